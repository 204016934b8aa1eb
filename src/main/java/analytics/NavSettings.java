package analytics;

import java.util.Hashtable;

/**
 * Navigation settings: the options the app sets for a route (units, traffic, alerts, mode) and
 * the tuning values the route matcher, prompts, tile loaders and trip log read. One shared
 * instance serves the running session; create gives a fresh one with the defaults.
 */
public class NavSettings {

    private static final NavSettings INSTANCE = new NavSettings();
    private static final NavSettings DEFAULT = new NavSettings();

    private boolean metric = true;
    private boolean imperial;
    private boolean nonMetricYards;
    private boolean pedestrian;
    private boolean guidanceEnabled = true;
    private boolean trafficAnnouncementsEnabled = true;
    private boolean speedLimitAlertEnabled;
    private float speedingWarningLevel = 5.0f;
    private int positionUpdateRate = 1;
    private OrbitParams[] instructParams;
    private String[] roadNames = new String[0];
    private int[] roadPhraseIds = new int[0];
    private String[] typeNames = new String[0];
    private int[] typeIds = new int[0];
    /** The server's destination commands; every other turn is "normal". */
    private final Hashtable turnTable = new Hashtable();
    {
        turnTable.put("DT.", "destination");
        turnTable.put("DT.L", "destination");
        turnTable.put("DT.R", "destination");
    }
    private final Hashtable values = new Hashtable();
    private final Hashtable projections = new Hashtable();
    private final Hashtable tileSources = new Hashtable();

    private double angleOfView = 60.0;
    private double cameraDistance = 300.0;
    private double center = 0.5;
    private double closeMatchDistance = 25.0;
    private int defaultRouteLimit = 3;
    private int distanceOfView = 1000;
    private int entryWarningType = 1;
    private int exitWarningType = 2;
    private double fixedTileSize = 200.0;
    private int headingFilterSize = 3;
    private double headingTolerance = 30.0;
    private double lookahead = 0.3;
    private double maneuverDistance = 100.0;
    private double maneuverTileSize = 300.0;
    private double maxFixError = 100.0;
    private int maxSlowFixes = 5;
    private int maxTiles = 20;
    private int minTime = 0;
    private double nearbyMargin = 50.0;
    private int offRouteLimit = 3;
    private double offRouteThreshold = 60.0;
    private int passes = 1;
    private int preloadRange = 3000;
    private double recalcDistance = 100.0;
    private int recalcLimit = 3;
    private double refSpeed = 1.0;
    private double rerouteDistance = 20000.0;
    private int routeTileLimit = 100;
    private int screenWidth = 480;
    private int screenHeight = 800;
    private int screenDpi = 240;
    private int sessionId = 0;
    private double slowSpeedThreshold = 2.0;
    private double speedCamDistance = 0.0;
    private int styleVersion = 1;
    private double threshold = 50.0;
    private int tileLimit = 200;
    private double tileSizeFactor = 1.0;
    private int timeFormat = 0;
    private int timestampCount = 3;
    private long timestampWindow = 10000L;
    private double tollDistance = 0.0;
    private int tollMode = 0;
    private int tollRadius = 0;
    private int tripCount = 0;
    private int tripIntervalSeconds = 60;
    private int tripLimit = 0;
    private int tripMaxRetries = 3;
    private int tripQuality = 0;
    private double tripThreshold = 0.0;
    private int tripTimeoutSeconds = 30;
    private double turnHeadingTolerance = 45.0;
    private double turnSpeed = 15.0;
    private double unitScale = 1.0;
    private int updateThreshold = 5;
    private int visibleRange = 5000;
    private double xCoordinate = 0.0;
    private double yCoordinate = 0.0;
    private int zoomLevel = 16;
    private double firstDecayParam = 0.5;
    private int secondDecayParam = 3;
    private double thirdDecayParam = 0.0;
    private double fourthDecayParam = 0.0;
    private int fifthDecayParam = 1000;
    private int sixthDecayParam = 5000;
    private boolean alertTolls = false;
    private boolean announceTolls = false;
    private boolean basicMode = false;
    private boolean closeMatchEnabled = true;
    private boolean customProjection = false;
    private boolean dynamicWindow = false;
    private boolean followingNavigation = true;
    private boolean playTimesEnabled = false;
    private boolean prefetchEnabled = true;
    private boolean preloadMode = false;
    private boolean pronunEnabled = true;
    private boolean recalcDisabled = false;
    private boolean routeMapEnabled = false;
    private boolean speedCamerasEnabled = false;
    private boolean tileCacheEnabled = true;
    private boolean tripLoggingEnabled = false;
    private boolean turnPrefetchEnabled = true;
    private int cacheLength;
    private String clientInfo;
    private boolean extrapolationEnabled;
    private String locale = "en-US";
    private double minSpeedExtrapolationThreshold;
    private short navTraffic;
    private short navTrafficFor;
    private int offRouteIgnoreCount;
    private boolean pending;
    private int recalcCriteria;
    private boolean schoolZoneAlertEnabled;
    private int schoolZoneAlertMode;
    private int speedLimitAlertMode;
    private boolean speedLimitSignEnabled;
    private double speedThresholdForGpsHeading;
    private boolean speedingDisplayAlertEnabled;
    private String supportedPhoneticsFormats;
    private int tagListLimit;
    private boolean tunableParamsEnabled;
    private boolean navigating;

    public static NavSettings create() {
        return new NavSettings();
    }

    /**
     * The settings of the running navigation session.
     */
    public static NavSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Settings holding only the defaults, never changed.
     */
    public static NavSettings getDefault() {
        return DEFAULT;
    }

    /** Route map angle of view in degrees. */
    public double getAngleOfView() {
        return angleOfView;
    }

    /** Distance of the turn map camera in meters. */
    public double getCameraDistance() {
        return cameraDistance;
    }

    /** Share of the view height at which the prefetch center lies. */
    public double getCenter() {
        return center;
    }

    /** Meters within which a fix counts as a close route match. */
    public double getCloseMatchDistance() {
        return closeMatchDistance;
    }

    /** Number of routes asked for. */
    public int getDefaultRouteLimit() {
        return defaultRouteLimit;
    }

    /** Route map distance of view in meters. */
    public int getDistanceOfView() {
        return distanceOfView;
    }

    /** Warning type of entering a speed warning region. */
    public int getEntryWarningType() {
        return entryWarningType;
    }

    /** Warning type of leaving a speed warning region. */
    public int getExitWarningType() {
        return exitWarningType;
    }

    /** Size in meters of the tile at the current position. */
    public double getFixedTileSize() {
        return fixedTileSize;
    }

    /** Number of fixes averaged for the heading. */
    public int getHeadingFilterSize() {
        return headingFilterSize;
    }

    /** Degrees a fix heading may differ from the segment heading. */
    public double getHeadingTolerance() {
        return headingTolerance;
    }

    /** Share of the view that looks ahead of the turn. */
    public double getLookahead() {
        return lookahead;
    }

    /** Meters before a maneuver at which it counts as reached. */
    public double getManeuverDistance() {
        return maneuverDistance;
    }

    /** Size in meters of a maneuver tile. */
    public double getManeuverTileSize() {
        return maneuverTileSize;
    }

    /** Largest accuracy in meters of a usable fix. */
    public double getMaxFixError() {
        return maxFixError;
    }

    /** Slow fixes in a row before the heading is no longer trusted. */
    public int getMaxSlowFixes() {
        return maxSlowFixes;
    }

    /** Most route map tiles asked for. */
    public int getMaxTiles() {
        return maxTiles;
    }

    /** Least route map time asked for. */
    public int getMinTime() {
        return minTime;
    }

    /** Meters around the route searched for a nearby segment. */
    public double getNearbyMargin() {
        return nearbyMargin;
    }

    /** Off-route fixes in a row before the route counts as left. */
    public int getOffRouteLimit() {
        return offRouteLimit;
    }

    /** Meters from the route beyond which a fix is off route. */
    public double getOffRouteThreshold() {
        return offRouteThreshold;
    }

    /** Route map passes asked for. */
    public int getPasses() {
        return passes;
    }

    /** Meters of vector map preloaded ahead. */
    public int getPreloadRange() {
        return preloadRange;
    }

    /** Meters from the destination within which no recalculation is asked. */
    public double getRecalcDistance() {
        return recalcDistance;
    }

    /** Recalculations in a row before giving up. */
    public int getRecalcLimit() {
        return recalcLimit;
    }

    /** Factor applied to the turn speed. */
    public double getRefSpeed() {
        return refSpeed;
    }

    /** Least corridor length in meters of a reroute. */
    public double getRerouteDistance() {
        return rerouteDistance;
    }

    /** Most route tiles kept. */
    public int getRouteTileLimit() {
        return routeTileLimit;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenDpi() {
        return screenDpi;
    }

    /** Id of the navigation session. */
    public int getSessionId() {
        return sessionId;
    }

    /** Meters per second below which the heading is not trusted. */
    public double getSlowSpeedThreshold() {
        return slowSpeedThreshold;
    }

    /** Meters before a speed camera at which it is announced; 0 is off. */
    public double getSpeedCamDistance() {
        return speedCamDistance;
    }

    /** Style version of vector tiles. */
    public int getStyleVersion() {
        return styleVersion;
    }

    /** Meters from a point within which a fix counts as at it. */
    public double getThreshold() {
        return threshold;
    }

    /** Most tiles kept. */
    public int getTileLimit() {
        return tileLimit;
    }

    /** Factor applied to the maneuver tile size. */
    public double getTileSizeFactor() {
        return tileSizeFactor;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    /** Number of recent fix times kept. */
    public int getTimestampCount() {
        return timestampCount;
    }

    /** Milliseconds the recent fix times may span. */
    public long getTimestampWindow() {
        return timestampWindow;
    }

    public double getTollDistance() {
        return tollDistance;
    }

    public int getTollMode() {
        return tollMode;
    }

    public int getTollRadius() {
        return tollRadius;
    }

    public int getTripCount() {
        return tripCount;
    }

    public int getTripIntervalSeconds() {
        return tripIntervalSeconds;
    }

    public int getTripLimit() {
        return tripLimit;
    }

    public int getTripMaxRetries() {
        return tripMaxRetries;
    }

    public int getTripQuality() {
        return tripQuality;
    }

    public double getTripThreshold() {
        return tripThreshold;
    }

    public int getTripTimeoutSeconds() {
        return tripTimeoutSeconds;
    }

    /** Degrees of heading change that count as a turn. */
    public double getTurnHeadingTolerance() {
        return turnHeadingTolerance;
    }

    /** Meters per second assumed through a turn. */
    public double getTurnSpeed() {
        return turnSpeed;
    }

    public double getUnitScale() {
        return unitScale;
    }

    /** Meters moved before a position update is sent. */
    public int getUpdateThreshold() {
        return updateThreshold;
    }

    /** Meters of vector map visible. */
    public int getVisibleRange() {
        return visibleRange;
    }

    public double getXCoordinate() {
        return xCoordinate;
    }

    public double getYCoordinate() {
        return yCoordinate;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * The traffic mode set by setNavTraffic (0 alerts only, 1 for navigation, 2 none); it also picks
     * the prompt section of traffic announcements.
     */
    public short getTrafficSectionType() {
        return navTraffic;
    }

    /** Decay of the speed average. */
    public double getFirstDecayParam() {
        return firstDecayParam;
    }

    /** Samples before the speed average is used. */
    public int getSecondDecayParam() {
        return secondDecayParam;
    }

    /** Speed average before the first sample. */
    public double getThirdDecayParam() {
        return thirdDecayParam;
    }

    /** Least speed average. */
    public double getFourthDecayParam() {
        return fourthDecayParam;
    }

    /** Least milliseconds between samples. */
    public int getFifthDecayParam() {
        return fifthDecayParam;
    }

    /** Milliseconds after which the average restarts. */
    public int getSixthDecayParam() {
        return sixthDecayParam;
    }

    public boolean isAlertTolls() {
        return alertTolls;
    }

    public boolean isAnnounceTolls() {
        return announceTolls;
    }

    public boolean isBasicMode() {
        return basicMode;
    }

    public boolean isCloseMatchEnabled() {
        return closeMatchEnabled;
    }

    public boolean isCustomProjection() {
        return customProjection;
    }

    public boolean isDynamicWindow() {
        return dynamicWindow;
    }

    public boolean isFollowingNavigation() {
        return followingNavigation;
    }

    public boolean isPlayTimesEnabled() {
        return playTimesEnabled;
    }

    public boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    public boolean isPreloadMode() {
        return preloadMode;
    }

    public boolean isPronunEnabled() {
        return pronunEnabled;
    }

    public boolean isRecalcDisabled() {
        return recalcDisabled;
    }

    public boolean isRouteMapEnabled() {
        return routeMapEnabled;
    }

    public boolean isSpeedCamerasEnabled() {
        return speedCamerasEnabled;
    }

    public boolean isTileCacheEnabled() {
        return tileCacheEnabled;
    }

    public boolean isTripLoggingEnabled() {
        return tripLoggingEnabled;
    }

    public boolean isTurnPrefetchEnabled() {
        return turnPrefetchEnabled;
    }

    public void setCacheLength(int value) {
        this.cacheLength = value;
    }

    public void setClientInfo(String value) {
        this.clientInfo = value;
    }

    public void setExtrapolationEnabled(boolean value) {
        this.extrapolationEnabled = value;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isExtrapolationEnabled() {
        return extrapolationEnabled;
    }

    public double getMinSpeedExtrapolationThreshold() {
        return minSpeedExtrapolationThreshold;
    }

    public boolean isSpeedLimitSignEnabled() {
        return speedLimitSignEnabled;
    }

    public boolean isSpeedingDisplayAlertEnabled() {
        return speedingDisplayAlertEnabled;
    }

    public void setMinSpeedExtrapolationThreshold(double value) {
        this.minSpeedExtrapolationThreshold = value;
    }

    public void setNavTraffic(short value) {
        this.navTraffic = value;
    }

    public void setNavTrafficFor(short value) {
        this.navTrafficFor = value;
    }

    public void setOffRouteIgnoreCount(int value) {
        this.offRouteIgnoreCount = value;
    }

    public void setPending(boolean value) {
        this.pending = value;
    }

    public void setRecalcCriteria(int value) {
        this.recalcCriteria = value;
    }

    public void setSchoolZoneAlertEnabled(boolean value) {
        this.schoolZoneAlertEnabled = value;
    }

    public void setSchoolZoneAlertMode(int value) {
        this.schoolZoneAlertMode = value;
    }

    public void setSpeedLimitAlertMode(int value) {
        this.speedLimitAlertMode = value;
    }

    public void setSpeedLimitSignEnabled(boolean value) {
        this.speedLimitSignEnabled = value;
    }

    public void setSpeedThresholdForGpsHeading(double value) {
        this.speedThresholdForGpsHeading = value;
    }

    public void setSpeedingDisplayAlertEnabled(boolean value) {
        this.speedingDisplayAlertEnabled = value;
    }

    public void setSupportedPhoneticsFormats(String value) {
        this.supportedPhoneticsFormats = value;
    }

    public void setTagListLimit(int value) {
        this.tagListLimit = value;
    }

    public void setTunableParamsEnabled(boolean value) {
        this.tunableParamsEnabled = value;
    }

    public void setNavigating(boolean value) {
        this.navigating = value;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public void setImperial(boolean imperial) {
        this.imperial = imperial;
    }

    public void setNonMetricYards(boolean nonMetricYards) {
        this.nonMetricYards = nonMetricYards;
    }

    /**
     * 0 metric, 1 imperial in feet, 2 imperial in yards.
     */
    public int getUnits() {
        if (metric) {
            return 0;
        }
        return nonMetricYards ? 2 : 1;
    }

    public void setPedestrian(boolean pedestrian) {
        this.pedestrian = pedestrian;
    }

    /**
     * 1 on foot, 0 by car.
     */
    public int getTravelMode() {
        return pedestrian ? 1 : 0;
    }

    public void setGuidanceEnabled(boolean enabled) {
        this.guidanceEnabled = enabled;
    }

    /** Whether guidance prompts are announced. */
    public boolean isPrimaryAnnounce() {
        return guidanceEnabled;
    }

    public void setTrafficAnnouncementsEnabled(boolean enabled) {
        this.trafficAnnouncementsEnabled = enabled;
    }

    /** Whether traffic prompts are announced. */
    public boolean isSecondaryAnnounce() {
        return trafficAnnouncementsEnabled;
    }

    public void setSpeedLimitAlertEnabled(boolean enabled) {
        this.speedLimitAlertEnabled = enabled;
    }

    public boolean isAnnounceSpeedLimit() {
        return speedLimitAlertEnabled;
    }

    public void setSpeedingWarningLevel(float level) {
        this.speedingWarningLevel = level;
    }

    /** Speed above the limit, in the speed unit, from which a warning is given. */
    public double getWarningThreshold() {
        return speedingWarningLevel;
    }

    public void setPositionUpdateRate(int rate) {
        this.positionUpdateRate = rate;
    }

    public int getPositionUpdateRate() {
        return positionUpdateRate;
    }

    /** Whether a fix is matched by distance as well as by heading. */
    public boolean useDistanceTolerance() {
        return true;
    }

    /** Whether the server must speak at least protocol 101. */
    public boolean requiresMinimumProtocol() {
        return navigating;
    }

    /** The prompt languages voices may use: the locale the app set. */
    public String[] getLanguages() {
        return locale == null ? new String[0] : new String[] {locale};
    }

    public void setInstructParams(OrbitParams[] params) {
        this.instructParams = params;
    }

    /** The instruction timing parameters of each road kind, from the navigation config. */
    public OrbitParams[] getOrbitParams() {
        return instructParams;
    }

    public String[] getRoadNames() {
        return roadNames;
    }

    public int[] getRoadPhraseIds() {
        return roadPhraseIds;
    }

    public String[] getTypeNames() {
        return typeNames;
    }

    public int[] getTypeIds() {
        return typeIds;
    }

    /** Server turn type names mapped to "normal", "highway" or "destination". */
    public Hashtable getTurnTable() {
        return turnTable;
    }

    /** The camera geometry set for the given parameter key, or null. */
    public CameraGeometry getValue(byte key) {
        return (CameraGeometry) values.get(new Byte(key));
    }

    public CameraGeometry getDefaultValue(byte key) {
        return new CameraGeometry();
    }

    /** The camera projection set for the given type, or null. */
    public CameraGeometry getProjection(byte type) {
        return (CameraGeometry) projections.get(new Byte(type));
    }

    public CameraGeometry getDefaultProjection(byte type) {
        return new CameraGeometry();
    }

    /** The tile geometry of the given kind, or null before createTileSource made it. */
    public synchronized CameraGeometry getTileSource(byte kind) {
        return (CameraGeometry) tileSources.get(new Byte(kind));
    }

    public synchronized CameraGeometry createTileSource(byte kind) {
        CameraGeometry source = new CameraGeometry();
        tileSources.put(new Byte(kind), source);
        return source;
    }

    /** Error radius limits and distance/heading bands of the route matcher. */
    private final OffRouteThreshold offRouteThresholds = new OffRouteThreshold();

    public OffRouteThreshold getOffRouteThresholds() {
        return offRouteThresholds;
    }

    /** Stop extrapolation: points per second, longest run and time limit in ms. */
    private int sampleRate = 5;
    private long maxDuration = 3000;
    private long timeLimit = 1000;

    public int getSampleRate() {
        return sampleRate;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    /** Voice prompts: turn and prepare prompts on, full prompts (0 none, 1 short, 2 full). */
    private boolean turnAnnouncementEnabled = true;
    private boolean prepareAnnouncementEnabled = true;
    private boolean prepareAnnouncementSuppressed = false;
    private short ttsOption = 2;
    /** The prompt option of repeated and in-segment announcements. */
    public short announceCount = 2;
    private int voiceFormat = 0;
    private int voiceQuality = 0;
    /** Traffic ahead is announced up to this distance in meters. */
    private double trafficAnnouncementRange = 5000.0;
    /** Least speed in m/s that prompt timing and smoothing use. */
    private double fallbackSpeed = 5.0;
    private boolean alwaysRefresh = false;
    private boolean localSearchEnabled = true;

    public boolean isTurnAnnouncementEnabled() {
        return turnAnnouncementEnabled;
    }

    public boolean isPrepareAnnouncementEnabled() {
        return prepareAnnouncementEnabled;
    }

    public boolean isPrepareAnnouncementSuppressed() {
        return prepareAnnouncementSuppressed;
    }

    public short getTtsOption() {
        return ttsOption;
    }

    public int getVoiceFormat() {
        return voiceFormat;
    }

    public int getVoiceQuality() {
        return voiceQuality;
    }

    public double getTrafficAnnouncementRange() {
        return trafficAnnouncementRange;
    }

    public double getFallbackSpeed() {
        return fallbackSpeed;
    }

    /** Whether the arrival search runs again on each arrival check. */
    public boolean isAlwaysRefresh() {
        return alwaysRefresh;
    }

    public boolean isLocalSearchEnabled() {
        return localSearchEnabled;
    }

    /** Prefetching is blocked while it is switched off. */
    public boolean isPrefetchBlocked() {
        return !prefetchEnabled;
    }

    /** The phonetics format that the app set for pronunciations. */
    public String getPronunciationStyle() {
        return supportedPhoneticsFormats;
    }

    // Settings the position processor reads; they keep these defaults until a setter is added.
    /** Whether fixes pass through the position and heading smoother. */
    private boolean positionSmoothingEnabled = false;
    /** Smoothing factor of the position filters. */
    private double positionSmoothingFactor = 0.5;
    /** Smoothing factor of the heading filters. */
    private double headingSmoothingFactor = 0.5;
    /** Whether the smoother derives the heading from the fix history. */
    private boolean headingSmoothingEnabled = true;
    /** Whether a sharp turn is shown as a U turn on exit signs. */
    private boolean sharpTurnAsUTurnSign = false;
    /** Seconds added to a prompt's play time when spacing announcements. */
    private double announceGapSeconds = 1.0;
    /** Cap in meters of the arrival radius kept for a stacked destination. */
    private double maxArrivalRadius = 500.0;
    /** Within this many meters of a turn followed by a close second turn, the last stage plays. */
    private double closeTurnDistance = 50.0;
    /** Whether a short ramp before the turn is announced. */
    private boolean rampAnnouncementEnabled = true;

    public boolean isPositionSmoothingEnabled() {
        return positionSmoothingEnabled;
    }

    public double getPositionSmoothingFactor() {
        return positionSmoothingFactor;
    }

    public double getHeadingSmoothingFactor() {
        return headingSmoothingFactor;
    }

    public boolean isHeadingSmoothingEnabled() {
        return headingSmoothingEnabled;
    }

    public double getSpeedThresholdForGpsHeading() {
        return speedThresholdForGpsHeading;
    }

    public boolean isSharpTurnAsUTurnSign() {
        return sharpTurnAsUTurnSign;
    }

    public double getAnnounceGapSeconds() {
        return announceGapSeconds;
    }

    public double getMaxArrivalRadius() {
        return maxArrivalRadius;
    }

    public double getCloseTurnDistance() {
        return closeTurnDistance;
    }

    public boolean isRampAnnouncementEnabled() {
        return rampAnnouncementEnabled;
    }
}
