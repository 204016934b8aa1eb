/*
 * Declares the contract for route-guidance state. It covers per-segment queries keyed by an int
 * index, per-route queries keyed by a route index, whole-route figures such as distances and
 * times, lifecycle calls, and many setters for options and loaded data. It declares no constants
 * or default methods, so every implementation must supply all of these members. Collections cross
 * it as raw Vector and Hashtable, so the compiler does not check their element types.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public interface NavigationState2 {
	/**
	 * Segment queries like this one take the segment index as their only parameter. No valid range
	 * is declared, so bounds handling is left to each implementation.
	 */
	public double getSegmentLength(int segmentIndex);

	public int getCurrentSegmentIndex();

	public double getTotalDistance();

	public void selectNode(int nodeIndex);

	public double getSegmentHeading(int segmentIndex);

	public boolean hasRoute();

	public double getRemainingDistance();

	public double getSegmentSpeed(int segmentIndex);

	public int getSegmentTurnType(int segmentIndex);

	public double getSegmentTime(int segmentIndex);

	public boolean isArrived();

	public String getSegmentStreetName(int segmentIndex);

	public Incident getIncident();

	public boolean hasTraffic();

	public boolean hasTrafficOnSegment(int segmentIndex);

	public boolean isRecalculating();

	public boolean isSegmentHighway(int segmentIndex);

	/**
	 * initialize, reset, clear, start, stop and resetState take no arguments and return void, so
	 * none of them reports success or failure to the caller.
	 */
	public void initialize();

	public boolean isSegmentToll(int segmentIndex);

	public String getSegmentExitNumber(int segmentIndex);

	public void reset();

	public String getSegmentPronunciation(int segmentIndex);

	/**
	 * getCache and setCache exchange a raw Hashtable, with no key or value types declared.
	 */
	public Hashtable getCache();

	public String getSegmentSignText(int segmentIndex);

	public boolean isPedestrian();

	public String getSegmentCrossStreet(int segmentIndex);

	public boolean isTrafficEnabled();

	public String getSegmentDescription(int segmentIndex);

	public boolean isLastLeg();

	public String getSegmentRoadClass(int segmentIndex);

	public boolean hasDestination();

	public String getSegmentManeuverText(int segmentIndex);

	public boolean isRouteValid();

	public String getSegmentTurnText(int segmentIndex);

	public void clear();

	public void start();

	public boolean isSegmentValid(int segmentIndex);

	public void stop();

	/**
	 * Route-level queries take a route index that is separate from segment indices. getRouteCount
	 * and getNbmRouteCount are two distinct counts.
	 */
	public boolean isNbmRoute(int routeIndex);

	public boolean isSuspended();

	public boolean isSegmentFerry(int segmentIndex);

	public boolean isStarted();

	public boolean isPaused();

	public boolean isFinished();

	public String getRouteId();

	public boolean isDetour();

	public int getSegmentCount();

	public void setDistanceUnit(int origDistanceUnit);

	/**
	 * setNextNodeIds, setNodeList, setNodeLengths and setNodeQualities each take an int first and
	 * then a raw Vector whose element type is not stated.
	 */
	public void setNextNodeIds(int i, Vector nextNodeIds);

	public void setCache(Hashtable cache);

	public void setSegments(Vector newSegments);

	public void setNavSettings(NavSettings navSettings);

	public void setLocationInfo(Place2 locationInfo);

	public void setRouteOptions(RouteOptions2 ros);

	public void setIncident(Incident location);

	public void setFirstLeg(boolean isFirstLeg);

	public boolean isRouteExpired(int segmentIndex, int estimateTime);

	/**
	 * prepareRange and updateDirectionGroup both take a screen width and report their outcome as a
	 * boolean.
	 */
	public boolean prepareRange(int startIndex, int endIndex, int screenWidth, boolean destChanged);

	public boolean matches(String query);

	public String getNavPathText();

	public boolean hasNavPath();

	public boolean isNavPathReady();

	public String getNavPathDescription();

	public double getSegmentLatitude(int segmentIndex);

	public void refresh();

	public void setSourceNodes(int screenWidth, Vector sourceMiNBMNodes);

	public void addSegments(Vector newSegments);

	public void setDrivingCorrectApplied(boolean drivingCorrectApplied);

	public boolean updateDirectionGroup(int directionGroup, int screenWidth);

	public double getSegmentLongitude(int segmentIndex);

	public void setNodeList(int i, Vector nodes);

	public void setDisableNbmFormatting(boolean disableNBMFormatting);

	public boolean isReady();

	public int getNbmRouteCount();

	public String getNbmRouteId(int routeIndex);

	public void setNodeLengths(int i, Vector lengths);

	public void setUnitOfLength(boolean unitOfLength);

	public double getEstimatedTime();

	public String getNbmRouteName(int routeIndex);

	public void setNodeQualities(int i, Vector qualities);

	public void setHasSvdt(boolean hasSVDT);

	/**
	 * Time values come back as long here and in getElapsedTime, getRemainingTime and
	 * getArrivalTime, while getEstimatedTime returns a double.
	 */
	public long getStartTime();

	public void setUnitOfSpeed(boolean unitOfSpeed);

	public boolean isRouteSelected(int routeIndex);

	public String getSegmentInstruction(int segmentIndex);

	public Place2 getOrigin();

	public void setHasDais(boolean hasDAIS);

	public Place2 getDestination();

	public void setDisableTrafficIncidentSubstitution(boolean disableTrafficIncidentSubstitution);

	public boolean isRouteActive(int routeIndex);

	public int getRouteCount();

	public String getSegmentRoadName(int segmentIndex);

	public void setPreCalculated(boolean preCalculated);

	public String getLanguage();

	public String getSegmentInfo(int segmentIndex);

	public void setEnabled(boolean enabled);

	public double getSpeedLimit();

	public String getSegmentAnnouncement(int segmentIndex);

	public void setUseLanguage(boolean language);

	public String getRouteLabel(int routeIndex);

	public RouteOptions2 getRouteOptions();

	public void setFromItineraryFragment(boolean fromItineraryFragment);

	public String getSegmentIcon(int segmentIndex);

	public void setFromItineraryUpdate(boolean fromItineraryUpdate);

	public boolean isMultiLeg();

	public double getCurrentSpeed();

	public String getSegmentLaneInfo(int segmentIndex);

	public void setShowDetails(boolean showDetails);

	public long getElapsedTime();

	public String getSegmentPhonetic(int segmentIndex);

	public int getSegmentPriority(int segmentIndex);

	public long getRemainingTime();

	public int getManeuverCount();

	public String getSegmentRouteNumber(int segmentIndex);

	public double getHeading();

	public String getSegmentDirection(int segmentIndex);

	public int getStatus();

	public int getSegmentStatus(int segmentIndex);

	public String getSegmentTrafficText(int segmentIndex);

	public boolean isTrafficAvailable();

	public double getProgress();

	public boolean isSegmentCongested(int segmentIndex);

	public int getVersion();

	public boolean isRouteAvailable(int routeIndex);

	public double getTrafficDelay();

	public boolean isSegmentRestricted(int segmentIndex);

	public int getSegmentDuration(int segmentIndex);

	public long getArrivalTime();

	public int getSegmentNodeIndex(int segmentIndex);

	public boolean isNavigating();

	public double getSegmentElevation(int segmentIndex);

	public boolean isLoaded();

	public boolean canRetry();

	public void setRetryEnabled(boolean retryEnabled);

	public void setManualRequest(boolean manualRequest);

	public boolean isButtonPressed();

	public void setPromptEnabled(boolean promptEnabled);

	public void resetState();

	public void setShortPrompt(boolean shortPrompt);

	public void setOneLine(boolean oneLine);

	public void clearPromptOptions();

	public void setShowDistance(boolean showDistance);

	public void setShowStreet(boolean showStreet);

	public void setShowExit(boolean showExit);

	public void setVoiceFormat(int voiceFormat);

	public void setVoiceQuality(int voiceQuality);

	public int getDistanceUnits();

	public String getDistanceLocale();

	public boolean isShowSpeedCamera();

	public boolean isVehicleTypePedestrian();

	public boolean isFirstManeuverHeading(int segmentIndex);

	public String getTiRoadPronun();

	public int getCongestionIndex();

	public double getCongestionDistance();

	public double getCongestionLength();

	public boolean isInCongestion();

	public boolean hasTrafficDelayThreshold();

	public double getSpeedCameraRemaining();
}
