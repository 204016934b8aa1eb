/*
 * Holds one snapshot of turn-by-turn guidance: raw and snapped positions, the current and next
 * maneuver, street names, remaining trip and turn figures, and many display flags. Callers fill it
 * through setters and read it through the PositionData interface. Many interface getters read a
 * field of another name (getHeading returns segmentDistance, getLatitude returns
 * nextTurnDistance), so a setter's effect often shows under a different getter. getWeight walks
 * the session's route legs up to the current maneuver, and getDuration adds that to routeDistance.
 * The constructor needs a non-null session, whose nav settings seed the session id and the
 * decaying average.
 */
package analytics;

public class NavigationState implements PositionData {
   private double tripRemainingDist;
   private double turnProgress;
   private double adjustedDistance;
   private double currentSpeed;
   private double routeDistance;
   private double segmentDistance;
   private double maneuverDistance;
   private double nextTurnDistance;
   private double adjustedLon;
   private double adjustedLat;
   private double distanceToNextTurn;
   private double timeToNextTurn;
   private double leftOffset;
   private double rightOffset;
   private double remainingTime;
   private long turnRemainingTime;
   private long tripRemainingTime;
   private double speedKmh;
   private long elapsedTime;
   private long startTime;
   private long totalTripTime;
   private boolean flagged;
   private boolean paused;
   private boolean guiding;
   private boolean finished;
   private boolean routeValid;
   private boolean renderEnabled;
   private boolean muted;
   private boolean speedCamAhead;
   private boolean tollAhead;
   private boolean onFirstSegment;
   private boolean hasTurnImage;
   private boolean laneVisible;
   private boolean showJunction;
   private boolean signVisible;
   private boolean recalculating;
   private boolean turnSoon;
   private boolean lastTurn;
   private boolean lastSegment;
   private boolean alerted;
   private boolean offRoute;
   private boolean rerouting;
   private boolean arrived;
   /**
    * Volatile, so a setActive call on one thread is seen by isActive2 on another without locking;
    * no other field has that guarantee.
    */
   private volatile boolean active;
   private boolean ready;
   private int currentSegment;
   private int turnCounter;
   private int turnCount;
   private int nextTurnIndex;
   private int lastIndex;
   private int laneIndex;
   private int segmentCount;
   private int segmentIndex;
   private int currentManeuver;
   private int speedLimit;
   private int sessionId;
   private int turnIndex;
   /**
    * Starts at -999, and getBearing returns that until setBearing is called.
    */
   private double bearing;
   /**
    * Read through getKey; getWeight subtracts its getWeight from the current leg and toString
    * prints its getScale, so both need it non-null.
    */
   private NumericState segment;
   private NumericState nextSegment;
   private short turnDirection;
   private short roundaboutExit;
   private short turnType; 
   private short stepIndex;
   private short routeStatus;
   private Route route;
   private String promptText;
   private String currentStreet;
   private String upcomingStreet;
   private String turnText;
   private String nextStreet;
   private String fromStreet;
   private String toStreet;
   private String guidanceText;
   private String turnCode;
   private String turnImageId;
   private ResourceKey turnInfo;
   private ItemSource4 alert;
   /**
    * Returned by getSegment, and by getCurrentManeuver when it is a RouteManeuver; the destination
    * and origin names are read from it.
    */
   private MapSettings5 routeLeg;
   /**
    * getWeight reads the route legs from this session on every call, so setSession changes the
    * distances reported afterwards.
    */
   private MapSession session;
   private Storable sign;
   private ItemList2 currentTurn;
   private ItemList2 nextTurn;
   private ItemList2 turnEvent;
   private DecayingAverage routeParams;
   private Junction junction;
   private LaneGuidanceList laneGuidance;
   private ItemSource2 roadInfo;
   /**
    * Starts as a FixData so toString can print coordinates before any setLocation call.
    */
   private ZoomableViewport location;
   private ZoomableViewport snappedLocation;
   /**
    * Null until setFrustum; toString prints it only when non-null.
    */
   private GeoPoint[] frustum;

   public NavigationState(MapSession session) {
      super();
      location = new FixData();
      bearing = -999;
      flagged = false;
      lastIndex = -1;
      turnCounter = 0;
      segment = new GpsFix();
      nextSegment = new GpsFix();
      stepIndex = 0;
      renderEnabled = true;
      // Starts at -1, and getIndex returns that until setNextTurnIndex is called.
      nextTurnIndex = -1;
      // Both adjusted coordinates start at -999.
      adjustedLat = -999;
      adjustedLon = -999;
      active = true;
      ready = false;
      lastSegment = false;
      routeValid = true;
      this.session = session;
      // The session is dereferenced here, so it must be non-null; getWeight later uses the stored
      // reference too.
      NavSettings navConfig = session.getNavSettings();
      sessionId = navConfig.getSessionId();
      // The six decay parameters are passed in order, first to sixth.
      routeParams = new DecayingAverage(navConfig.getFirstDecayParam(), navConfig.getSecondDecayParam(), navConfig.getThirdDecayParam(), navConfig.getFourthDecayParam(), navConfig.getFifthDecayParam(), navConfig.getSixthDecayParam());
   }

   @Override
   public ResourceKey getTurnInfo() {
      return turnInfo;
   }

   public int getSegmentIndex() {
      return segmentIndex;
   }

   /**
    * Returns segmentDistance, written by setSegmentDistance.
    */
   @Override
   public double getHeading() {
      return segmentDistance;
   }

   public double getManeuverDistance() {
      return maneuverDistance;
   }

   /**
    * Returns timeToNextTurn.
    */
   @Override
   public double getAltitude() {
      return timeToNextTurn;
   }

   /**
    * Returns distanceToNextTurn.
    */
   @Override
   public double getAccuracy() {
      return distanceToNextTurn;
   }

   /**
    * Reports offRoute, as set by setOffRoute.
    */
   @Override
   public boolean isValid() {
      return offRoute;
   }

   @Override
   public short getStatus() {
      return stepIndex;
   }

   public boolean isOnFirstSegment() {
      return onFirstSegment;
   }

   public double getTurnProgress() {
      return turnProgress;
   }

   public boolean isRecalculating() {
      return recalculating;
   }

   /**
    * Returns nextTurnDistance, written by setNextTurnDistance.
    */
   @Override
   public double getLatitude() {
      return nextTurnDistance;
   }

   /**
    * Reports arrived, set by setArrived; the volatile active flag is read by isActive2.
    */
   @Override
   public boolean isActive() {
      return arrived;
   }

   /**
    * Returns remainingTime.
    */
   @Override
   public double getLongitude() {
      return remainingTime;
   }

   @Override
   public String getName() {
      return turnText;
   }

   @Override
   public int getCount() {
      return turnCount;
   }

   @Override
   public ItemList2 getDescriptor() {
      return turnEvent;
   }

   public ItemList2 getNextTurn() {
      return nextTurn;
   }

   public double getAdjustedDistance() {
      return adjustedDistance;
   }

   /**
    * Returns totalTripTime.
    */
   @Override
   public long getTimestamp() {
      return totalTripTime;
   }

   /**
    * Returns tripRemainingDist, which toString prints as TRIP_REMAINING_DIST.
    */
   @Override
   public double getSpeed() {
      return tripRemainingDist;
   }

   @Override
   public double getDistance() {
      return routeDistance;
   }

   /**
    * Adds routeDistance to the walked leg distance; with routeDistance 1000 and getWeight 550 it
    * returns 1550. The legs are re-read from the session on every call.
    */
   @Override
   public double getDuration() {
      return routeDistance + getWeight();
   }

   /**
    * Returns tripRemainingTime, which toString prints as TRIP_REMAINING_TIME.
    */
   @Override
   public long getElapsedTime() {
      return tripRemainingTime;
   }

   @Override
   public String getLabel() {
      return turnImageId;
   }

   public String getNextStreet() {
      return nextStreet;
   }

   public String getCurrentStreet() {
      return currentStreet;
   }

   public String getUpcomingStreet() {
      return upcomingStreet;
   }

   public void setGuidanceText(String value) {
      guidanceText = value;
   }

   public void setRoute(Route value) {
      route = value;
   }

   public void setSegment(NumericState value) {
      segment = value;
   }

   public void setFrustum(GeoPoint[] value) {
      frustum = value;
   }

   public void setCurrentTurn(ItemList2 value) {
      currentTurn = value;
   }

   public void setTurnInfo(ResourceKey value) {
      turnInfo = value;
   }

   public void setRoadInfo(ItemSource2 value) {
      roadInfo = value;
   }

   public void setLaneGuidance(LaneGuidanceList value) {
      laneGuidance = value;
   }

   public void setAlert(ItemSource4 value) {
      alert = value;
   }

   /**
    * Copies only two values. When other is a NavigationState, its getDuration already includes its
    * own getWeight, so routeDistance here takes that sum, not the other's routeDistance.
    */
   public void copyFrom(PositionData other) {
      showJunction = other.isLocked();
      routeDistance = other.getDuration();
   }

   public void setLocation(ZoomableViewport value) {
      location = value;
   }

   public void setSign(Storable value) {
      sign = value;
   }

   public void setJunction(Junction value) {
      junction = value;
   }

   public void setRouteParams(DecayingAverage value) {
      routeParams = value;
   }

   public void setSession(MapSession value) {
      session = value;
   }

   public void setRouteLeg(MapSettings5 value) {
      routeLeg = value;
   }

   public void setRouteStatus(short value) {
      routeStatus = value;
   }

   public void setActive(boolean value) {
      active = value;
   }

   public void setBearing(double value) {
      bearing = value;
   }

   public void setCurrentManeuver(int value) {
      currentManeuver = value;
   }

   public void setStartTime(long value) {
      startTime = value;
   }

   /**
    * Reads the volatile active field, which the constructor sets true.
    */
   public boolean isActive2() {
      return active;
   }

   /**
    * Returns sign; toString prints its resource id and type.
    */
   @Override
   public Storable getSettings() {
      return sign;
   }

   @Override
   public boolean isEnabled() {
      return signVisible;
   }

   @Override
   public boolean isVisible() {
      return laneVisible;
   }

   /**
    * Returns showJunction, which copyFrom also reads from its source.
    */
   @Override
   public boolean isLocked() {
      return showJunction;
   }

   @Override
   public Junction getRenderer() {
      return junction;
   }

   @Override
   public boolean isReady() {
      return speedCamAhead;
   }

   @Override
   public boolean isConnected() {
      return tollAhead;
   }

   @Override
   public ItemSource2 getProvider() {
      return roadInfo;
   }

   public boolean isLastSegment() {
      return lastSegment;
   }

   public Route getRoute() {
      return route;
   }

   public boolean isRouteValid() {
      return routeValid;
   }

   public GeoPoint[] getFrustum() {
      return frustum;
   }

   /**
    * Reports muted.
    */
   @Override
   public boolean isPaused() {
      return muted;
   }

   @Override
   public String getTitle() {
      return fromStreet;
   }

   @Override
   public String getSubtitle() {
      return toStreet;
   }

   public double getLeftOffset() {
      return leftOffset;
   }

   public double getRightOffset() {
      return rightOffset;
   }

   /**
    * Returns maneuverDistance, the same field as getManeuverDistance.
    */
   @Override
   public double getRadius() {
      return maneuverDistance;
   }

   /**
    * Returns turnRemainingTime; the plain start time is read by getStartTime2.
    */
   @Override
   public long getStartTime() {
      return turnRemainingTime;
   }

   @Override
   public int getIndex() {
      return nextTurnIndex;
   }

   @Override
   public boolean hasError() {
      return hasTurnImage;
   }

   public boolean isRenderEnabled() {
      return renderEnabled;
   }

   public DecayingAverage getRouteParams() {
      return routeParams;
   }

   public short getTurnType() {
      return turnType;
   }

   public short getRoundaboutExit() {
      return roundaboutExit;
   }

   @Override
   public String getDescription() {
      return turnCode;
   }

   public short getTurnDirection() {
      return turnDirection;
   }

   public int getSpeedLimit() {
      return speedLimit;
   }

   public boolean isTurnSoon() {
      return turnSoon;
   }

   public boolean isLastTurn() {
      return lastTurn;
   }

   /**
    * getAdjustedLat and getAdjustedLon hold the adjusted latitude and longitude. toString prints them under
    * those labels, and both stay -999 until set.
    */
   @Override
   public double getAdjustedLat() {
      return adjustedLat;
   }

   @Override
   public double getAdjustedLon() {
      return adjustedLon;
   }

   @Override
   public boolean isMoving() {
      return guiding;
   }

   public int getTurnCounter() {
      return turnCounter;
   }

   /**
    * Returns routeLeg, the same object getCurrentManeuver casts.
    */
   @Override
   public MapSettings5 getSegment() {
      return routeLeg;
   }

   public double getCurrentSpeed() {
      return currentSpeed;
   }

   public long getElapsedTime2() {
      return elapsedTime;
   }

   @Override
   public boolean isOnline() {
      return alerted;
   }

   @Override
   public ItemSource4 getConfig() {
      return alert;
   }

   public void setSpeedKmh(double value) {
      speedKmh = value;
   }

   public void setSessionId(int value) {
      sessionId = value;
   }

   public void setTotalTripTime(long value) {
      totalTripTime = value;
   }

   public void setUpcomingStreet(String value) {
      upcomingStreet = value;
   }

   public void setNextSegment(NumericState value) {
      nextSegment = value;
   }

   public void setTurnEvent(ItemList2 value) {
      turnEvent = value;
   }

   public void setSnappedLocation(ZoomableViewport value) {
      snappedLocation = value;
   }

   public void setStepIndex(short value) {
      stepIndex = value;
   }

   public void setRerouting(boolean value) {
      rerouting = value;
   }

   /**
    * Reports rerouting.
    */
   @Override
   public boolean isEmpty() {
      return rerouting;
   }

   @Override
   public LaneGuidanceList getSource() {
      return laneGuidance;
   }

   public void setSegmentDistance(double value) {
      segmentDistance = value;
   }

   public void setLastIndex(int value) {
      lastIndex = value;
   }

   public void setTripRemainingTime(long value) {
      tripRemainingTime = value;
   }

   public void setPromptText(String value) {
      promptText = value;
   }

   public void setNextTurn(ItemList2 value) {
      nextTurn = value;
   }

   public void setTurnType(short value) {
      turnType = value;
   }

   public void setFinished(boolean value) {
      finished = value;
   }

   /**
    * Sums the lengths of the route legs before the current maneuver, plus the
    * covered part of the current leg; never negative.
    */
   @Override
   public double getWeight() {
      double distance = 0.0D;
      // A negative current maneuver skips the walk, so the result is 0.
      if(currentManeuver >= 0) {
         DataAccessor legs = session.getSettings();
         int legCount = legs.getLegCount();
         double total = 0.0D;

         // Legs before the current maneuver count in full. The loop stops at the current leg, so
         // when currentManeuver is at or past legCount, every leg is summed.
         for(int index = 0; index < legCount; ++index) {
            if(currentManeuver == index) {
               // getSize returns currentManeuver, which equals index here, so this is the same leg
               // the loop has reached; it adds that leg's value less segment's weight.
               MapSettings5 currentLeg = legs.getLeg(this.getSize());
               if(currentLeg != null) {
                  total += currentLeg.getLatitude() - segment.getWeight();
               }
               // The loop breaks here even when the current leg is null, so later legs never
               // count.
               break;
            }

            // A null leg before the current one adds nothing.
            MapSettings5 leg = legs.getLeg(index);
            if(leg != null) {
               total += leg.getLatitude();
            }
         }

         // Clamped at 0. With currentManeuver 2, leg values 100, 200, 300 and segment weight 50,
         // the sum is 100 + 200 + 250 = 550. A segment weight of 700 gives -100, returned as 0.
         distance = total < 0.0D?0.0D:total;
      }

      return distance;
   }

   public void setManeuverDistance(double value) {
      maneuverDistance = value;
   }

   public void setTurnIndex(int value) {
      turnIndex = value;
   }

   public void setTurnRemainingTime(long value) {
      turnRemainingTime = value;
   }

   public void setCurrentStreet(String value) {
      currentStreet = value;
   }

   public void setRoundaboutExit(short value) {
      roundaboutExit = value;
   }

   public void setFlagged(boolean value) {
      flagged = value;
   }

   public void setTimeToNextTurn(double value) {
      timeToNextTurn = value;
   }

   public void setLaneIndex(int value) {
      laneIndex = value;
   }

   public void setElapsedTime(long value) {
      elapsedTime = value;
   }

   public void setTurnText(String value) {
      turnText = value;
   }

   public void setTurnDirection(short value) {
      turnDirection = value;
   }

   public void setOffRoute(boolean value) {
      offRoute = value;
   }

   public boolean isFinished() {
      return finished;
   }

   public void setTurnImageId(String value) {
      turnImageId = value;
   }

   public void setOnFirstSegment(boolean value) {
      onFirstSegment = value;
   }

   public void setDistanceToNextTurn(double value) {
      distanceToNextTurn = value;
   }

   public void setCurrentSegment(int value) {
      currentSegment = value;
   }

   /**
    * Returns currentManeuver, which getWeight uses as the leg index and toString prints as
    * CURRMAN.
    */
   @Override
   public int getSize() {
      return currentManeuver;
   }

   public void setNextStreet(String value) {
      nextStreet = value;
   }

   public void setTurnProgress(double value) {
      turnProgress = value;
   }

   public void setSegmentCount(int value) {
      segmentCount = value;
   }

   @Override
   public ZoomableViewport getGeometry() {
      return location;
   }

   public void setRecalculating(boolean value) {
      recalculating = value;
   }

   public long getStartTime2() {
      return startTime;
   }

   public void setNextTurnDistance(double value) {
      nextTurnDistance = value;
   }

   public void setSegmentIndex(int value) {
      segmentIndex = value;
   }

   public void setFromStreet(String value) {
      fromStreet = value;
   }

   public void setArrived(boolean value) {
      arrived = value;
   }

   @Override
   public ZoomableViewport getBounds() {
      return snappedLocation;
   }

   public void setRemainingTime(double value) {
      remainingTime = value;
   }

   public void setTurnCount(int value) {
      turnCount = value;
   }

   public void setToStreet(String value) {
      toStreet = value;
   }

   public void setHasTurnImage(boolean value) {
      hasTurnImage = value;
   }

   public double getBearing() {
      return bearing;
   }

   public void setAdjustedDistance(double value) {
      adjustedDistance = value;
   }

   public void setNextTurnIndex(int value) {
      nextTurnIndex = value;
   }

   public void setTurnCode(String value) {
      turnCode = value;
   }

   public void setRenderEnabled(boolean value) {
      renderEnabled = value;
   }

   public void setTripRemainingDist(double value) {
      tripRemainingDist = value;
   }

   public void setSpeedLimit(int value) {
      speedLimit = value;
   }

   public void setTurnSoon(boolean value) {
      turnSoon = value;
   }

   @Override
   public boolean isFlagged() {
      return flagged;
   }

   public int getSessionId() {
      return sessionId;
   }

   public void setRouteDistance(double value) {
      routeDistance = value;
   }

   public void setTurnCounter(int value) {
      turnCounter = value;
   }

   public void setLastTurn(boolean value) {
      lastTurn = value;
   }

   public double getSpeedKmh() {
      return speedKmh;
   }

   public void setLeftOffset(double value) {
      leftOffset = value;
   }

   public void setGuiding(boolean value) {
      guiding = value;
   }

   public int getLastIndex() {
      return lastIndex;
   }

   public void setRightOffset(double value) {
      rightOffset = value;
   }

   public void setAlerted(boolean value) {
      alerted = value;
   }

   public int getTurnIndex() {
      return turnIndex;
   }

   /**
    * Writes maneuverDistance, the same field setManeuverDistance writes, so the later call wins;
    * getRadius and getManeuverDistance both read it.
    */
   public void setTurnRemainingDist(double value) {
      maneuverDistance = value;
   }

   public void setSignVisible(boolean value) {
      signVisible = value;
   }

   public int getLaneIndex() {
      return laneIndex;
   }

   public void setAdjustedLat(double value) {
      adjustedLat = value;
   }

   public void setLaneVisible(boolean value) {
      laneVisible = value;
   }

   public int getCurrentSegment() {
      return currentSegment;
   }

   public void setAdjustedLon(double value) {
      adjustedLon = value;
   }

   public void setShowJunction(boolean value) {
      showJunction = value;
   }

   public int getSegmentCount() {
      return segmentCount;
   }

   public void setCurrentSpeed(double value) {
      currentSpeed = value;
   }

   public void setSpeedCamAhead(boolean value) {
      speedCamAhead = value;
   }

   @Override
   public short getType() {
      // Returns routeStatus, as set by setRouteStatus.
      return routeStatus;
   }

   public void setTollAhead(boolean value) {
      tollAhead = value;
   }

   @Override
   public NumericState getKey() {
      return segment;
   }

   public void setLastSegment(boolean value) {
      lastSegment = value;
   }

   public NumericState getNextSegment() {
      return nextSegment;
   }

   public void setRouteValid(boolean value) {
      routeValid = value;
   }

   @Override
   public ItemList2 getPreview() {
      return currentTurn;
   }

   public void setMuted(boolean value) {
      muted = value;
   }

   public void setPaused(boolean value) {
      paused = value;
   }

   @Override
   public String getCode() {
      return guidanceText;
   }

   @Override
   public String getUrl() {
      return upcomingStreet;
   }

   @Override
   public String getLocale() {
      return promptText;
   }

   @Override
   public String getCategory() {
      return currentStreet;
   }

   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      // The cast truncates, so a walked distance of 550.9 prints as 550.
      buffer.append("DIST_FROM_START=" + (int)this.getWeight());
      buffer.append(",CURRMAN=" + this.getSize());
      buffer.append(",CURRSEG=" + this.getCurrentSegment());
      // sign is dereferenced only when signVisible is true, so sign must be non-null whenever
      // setSignVisible(true) is in effect; an empty resource id is left out.
      if(signVisible && !StringUtils2.isEmpty(sign.getResourceId())) {
         buffer.append(",SIGN=").append(sign.getResourceId()).append(" ").append(this.getSettings().getType());
      }

      // getGeometry returns location, which must be non-null here.
      buffer.append(",ORIGINAL LAT=" + this.getGeometry().getLatitude());
      buffer.append(",ORIGINAL LON=" + this.getGeometry().getLongitude());
      buffer.append(",ADJUSTED LAT=" + this.getAdjustedLat());
      buffer.append(",ADJUSTED LON=" + this.getAdjustedLon());
      buffer.append(",CURRSTREET=" + this.getCategory());
      // getKey returns segment, which must be non-null here.
      buffer.append(",SEGREMAINING=" + this.getKey().getScale());
      // The next four labels read interface getters: getStartTime gives turnRemainingTime,
      // getRadius gives maneuverDistance, getElapsedTime gives tripRemainingTime and getSpeed
      // gives tripRemainingDist.
      buffer.append(",TURN_REMAINING_TIME=" + this.getStartTime());
      buffer.append(",TURN_REMAINING_DIST=" + this.getRadius());
      buffer.append(",TURN_CODE=" + this.getDescription());
      buffer.append(",TURN_IMAGE_ID=" + this.getLabel());
      buffer.append(",TRIP_REMAINING_TIME=" + this.getElapsedTime());
      buffer.append(",TRIP_REMAINING_DIST=" + this.getSpeed());
      if(frustum != null) {
         buffer.append(",FRUSTUM=");

         for(int index = 0; index < frustum.length; ++index) {
            // Each point must be non-null; two points print as lat1,lon1;lat2,lon2; with a
            // trailing semicolon.
            buffer.append(frustum[index].lat + "," + frustum[index].lon + ";");
         }
      }

      return buffer.toString();
   }

   // Secondary (stacked) guidance of the current turn; the position processor clears it.
   private SecondaryGuidance secondaryGuidance;

   public void setSecondaryGuidance(SecondaryGuidance value) {
      secondaryGuidance = value;
   }

   public SecondaryGuidance getSecondaryGuidance() {
      return secondaryGuidance;
   }

   /** The leg of the next maneuver, as PositionProcessor stores it with setRouteLeg. */
   public RouteManeuver getCurrentManeuver() {
      // Gives null when no leg is set or when the leg is some other MapSettings5, so callers get
      // null rather than a ClassCastException.
      return routeLeg instanceof RouteManeuver ? (RouteManeuver) routeLeg : null;
   }

   public PlaceName getDestination() {
      // Null when no leg is set.
      return routeLeg != null ? routeLeg.getDestination() : null;
   }

   public PlaceName getExitInfo() {
      // Returns the same place as getDestination.
      return getDestination();
   }

   public String getManeuverSecondaryName() {
      // Null when there is no leg or the leg has no destination; otherwise it is the destination's
      // secondary name.
      return routeLeg != null && routeLeg.getDestination() != null ? routeLeg.getDestination().getSecondary() : null;
   }

   public String getCurrentRoadSecondaryName() {
      // Same checks as the maneuver name, but on the leg's origin.
      return routeLeg != null && routeLeg.getOrigin() != null ? routeLeg.getOrigin().getSecondary() : null;
   }

   public double getManeuverHeading() {
      // Gives 0 when routeLeg is not a RouteManeuver; getCurrentManeuver runs twice and re-reads
      // routeLeg each time.
      return getCurrentManeuver() != null ? getCurrentManeuver().getCurrentHeading() : 0;
   }

   /** The sign of the stacked (second) turn, set by PositionProcessor with setTurnText. */
   public String getStackedManeuverImageId() {
      return turnText;
   }

   public String getRouteName() {
      // Returns turnText, the field also behind getName and getStackedManeuverImageId.
      return turnText;
   }

   public long getMinutesRemaining() {
      // Integer division truncates: 119 gives 1, and 59 gives 0.
      return tripRemainingTime / 60;
   }

   public String getManeuverType() {
      // Returns turnCode, the same field as getDescription.
      return turnCode;
   }

   public int getRequestResultId() {
      // Returns sessionId, taken from the nav settings at construction unless setSessionId has
      // replaced it.
      return sessionId;
   }
}
