package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Wrapper class for EnhanceDataManager initialization parameters.
 */
public class EnhancedDataManagerParameters {

    /**
     * Optional: validate() never checks the location.
     */
    private GpsPoint location = null;

    private boolean cacheEnabled;

    private NavSessionManager nbContext;

    private ConnectionFactory connectionHandler;

    private String enhancedCityModelCachePath;

    private String motorwayJunctionCachePath;

    private String textureCachePath;

    private String sarCachePath;

    private String speedLimitSignCachePath;

    private String specialRegionSignCachePath;

    /**
     * Defaults to "1" and is not checked by validate(), so null is accepted.
     */
    private String nbgmVersion = "1";

    private String country;

    private String language;

    /**
     * These counts default to 0 and have no range checks here or in validate().
     */
    private int maxConnections;

    private int retryLimit;

    private int timeoutSeconds;

    private int downloadThreads;

    private int poolSize;

    private int threadLimit;

    /**
     * Defaults of 780 by 585 pixels.
     */
    private int screenWidth = 780;

    private int screenHeight = 585;

    /**
     * The default equals width times height: 780 * 585 = 456300. Setting width or height does not
     * recompute it.
     */
    private int screenResolution = 456300;

    /**
     * Format defaults are plain strings; the setters accept any value, including null.
     */
    private String tileImageFormat = "PNG";

    private String signImageFormat = "PNG";

    private String textureImageFormat = "PNG";

    private String ecmDataFormat = "BIN";

    private String mjoDataFormat = "BIN";

    private String archiveFormat = "zip";

    private boolean guidRequired;

    private String guid;

    /**
     * Feature flags default to enabled; callers opt out through the setters.
     */
    private boolean enableNbgm = true;

    private boolean enableTraffic = true;

    private boolean enableSigns = true;

    private boolean enableMotorway = true;

    private boolean enableEcm = true;

    /**
     * Dimension in unit of pixel.
     * 
     * @return
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Dimension in unit of pixel.
     * 
     * @return
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Screen resolution.
     * 
     * @return
     */
    public int getScreenResolution() {
        return screenResolution;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getGuid() {
        return guid;
    }

    public GpsPoint getLocation() {
        return location;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isGuidRequired() {
        return guidRequired;
    }

    /**
     * Check for valid parameters.
     * 
     */
    public void validate() {
        if (getNBContext() == null) {
            throw new IllegalArgumentException("NBContext is null");
        }

        if (getConnectionHandler() == null) {
            throw new IllegalArgumentException("IConnectionHandler is null");
        }

        if (getCountry() == null) {
            throw new IllegalArgumentException("Country is null");
        }

        if (getLanguage() == null) {
            throw new IllegalArgumentException("Language is null");
        }

        if (getEnhancedCityModelCachePath() == null) {
            throw new IllegalArgumentException("Enhanced City Model tile cache path is null");
        }

        if (getMotorwayJunctionCachePath() == null) {
            throw new IllegalArgumentException("Motorway Junction cache path is null");
        }

        if (getSarCachePath() == null) {
            throw new IllegalArgumentException("Realistic Sign cache path is null");
        }

        if (getTextureCachePath() == null) {
            throw new IllegalArgumentException("Texture cache path is null");
        }

        if (getSpeedLimitSignCachePath() == null) {
            throw new IllegalArgumentException("Speed Limit Sign cache path is null");
        }

        if (getSpecialRegionSignCachePath() == null) {
            throw new IllegalArgumentException("Special Region Sign cache path is null");
        }

        // A GUID is needed only when caching is on; with caching off a null GUID passes.
        if (isCacheEnabled() && getGuid() == null) {
            throw new IllegalArgumentException("GUID is null");
        }

        // Zero or negative dimensions are rejected. The defaults always pass.
        if (screenHeight <= 0) {
            throw new IllegalArgumentException("Screen Height is invalid");
        }

        if (screenWidth <= 0) {
            throw new IllegalArgumentException("Screen Width is invalid");
        }

        if (screenResolution <= 0) {
            throw new IllegalArgumentException("Screen Resolution is invalid");
        }
    }

    /**
     * Sets the maximum number of tiles to download at a time.
     * 
     * @param maxConnections
     *            maximum number of tiles to download at a time
     */
    public void setMaxConnections(int maxConnections) {
        // No range check here; any value, including zero or negative, is stored and validate()
        // does not reject it.
        this.maxConnections = maxConnections;
    }

    /**
     * Sets the Nav session manager
     * 
     * @param nbContext
     *            Nav session manager
     */
    public void setNbContext(NavSessionManager nbContext) {
        this.nbContext = nbContext;
    }

    /**
     * Sets file system location for Sign Above Roadway Cache
     * 
     * @param sarCachePath
     *            file system location for Sign Above Roadway Cache
     */
    public void setSarCachePath(String sarCachePath) {
        this.sarCachePath = sarCachePath;
    }

    /**
     * Set current location.
     * 
     * @param location
     *            current location
     */
    public void setLocation(GpsPoint location) {
        this.location = location;
    }

    /**
     * Sets connection handler
     * 
     * @param connectionHandler
     *            connection handler
     */
    public void setConnectionHandler(ConnectionFactory connectionHandler) {
        this.connectionHandler = connectionHandler;
    }

    /**
     * Sets whether Navigation Guidance Manager data download is enabled
     * 
     * @param enableNbgm
     *            true, if Navigation Guidance Manager data download is enabled
     */
    public void setEnableNbgm(boolean enableNbgm) {
        this.enableNbgm = enableNbgm;
    }

    /**
     * Get Navigation Session Manager
     * 
     * @return Navigation Session Manager
     */
    public NavSessionManager getNBContext() {
        return nbContext;
    }

    /**
     * Sets number of retries before aborting download
     * 
     * @param retryLimit
     *            number of retries before aborting download
     */
    public void setRetryLimit(int retryLimit) {
        // Stored as given; negative values are not rejected.
        this.retryLimit = retryLimit;
    }

    /**
     * Get connection handler
     * 
     * @return connection handler
     */
    public ConnectionFactory getConnectionHandler() {
        return connectionHandler;
    }

    /**
     * Sets file system location for Speed Limit Sign Cache
     * 
     * @param speedLimitSignCachePath
     *            file system location for Speed Limit Sign Cache
     */
    public void setSpeedLimitSignCachePath(String speedLimitSignCachePath) {
        this.speedLimitSignCachePath = speedLimitSignCachePath;
    }

    /**
     * Sets whether Traffic Manager is enabled
     * 
     * @param enableTraffic
     *            true, if Traffic Manager is enabled
     */
    public void setEnableTraffic(boolean enableTraffic) {
        this.enableTraffic = enableTraffic;
    }

    /**
     * Sets whether cache enabled
     * 
     * @param cacheEnabled
     *            whether cache enabled
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        // Turning this on makes validate() require a non-null GUID.
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Get file system location for Sign Above Roadway Cache
     * 
     * @return file system location for Sign Above Roadway Cache
     */
    public String getSarCachePath() {
        return sarCachePath;
    }

    /**
     * Sets timeout for connection
     * 
     * @param timeoutSeconds
     *            timeout for connection
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        // Stored as given; validate() does not check it.
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Sets file system location for Special Region Sign Cache
     * 
     * @param specialRegionSignCachePath
     *            file system location for Special Region Sign Cache
     */
    public void setSpecialRegionSignCachePath(String specialRegionSignCachePath) {
        this.specialRegionSignCachePath = specialRegionSignCachePath;
    }

    /**
     * Sets whether Signs are enabled
     * 
     * @param enableSigns
     *            Signs are enabled
     */
    public void setEnableSigns(boolean enableSigns) {
        this.enableSigns = enableSigns;
    }

    /**
     * Get file system location for Speed Limit Sign Cache
     * 
     * @return file system location for Speed Limit Sign Cache
     */
    public String getSpeedLimitSignCachePath() {
        return speedLimitSignCachePath;
    }

    /**
     * Sets number of download threads
     * 
     * @param downloadThreads
     *            number of download threads
     */
    public void setDownloadThreads(int downloadThreads) {
        this.downloadThreads = downloadThreads;
    }

    /**
     * Sets whether motorway junction is enabled
     * 
     * @param enableMotorway
     *            motorway junction is enabled
     */
    public void setEnableMotorway(boolean enableMotorway) {
        this.enableMotorway = enableMotorway;
    }

    /**
     * Sets file system location for Motorway Junction Object Cache
     * 
     * @param motorwayJunctionCachePath
     *            file system location for Motorway Junction Object Cache
     */
    public void setMotorwayJunctionCachePath(String motorwayJunctionCachePath) {
        this.motorwayJunctionCachePath = motorwayJunctionCachePath;
    }

    /**
     * Get file system location for Special Region Sign Cache
     * 
     * @return file system location for Special Region Sign Cache
     */
    public String getSpecialRegionSignCachePath() {
        return specialRegionSignCachePath;
    }

    /**
     * Sets pool size
     * 
     * @param poolSize
     *            pool size
     */
    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    /**
     * Sets file system location for Enhanced City Model tile cache
     * 
     * @param enhancedCityModelCachePath
     *            file system location for Enhanced City Model tile cache
     */
    public void setEnhancedCityModelCachePath(String enhancedCityModelCachePath) {
        this.enhancedCityModelCachePath = enhancedCityModelCachePath;
    }

    /**
     * Sets whether Enhanced City Model is enabled
     * 
     * @param enableEcm
     *            Enhanced City Model is enabled
     */
    public void setEnableEcm(boolean enableEcm) {
        this.enableEcm = enableEcm;
    }

    /**
     * Sets screen width
     * 
     * @param screenWidth
     *            screen width
     */
    public void setScreenWidth(int screenWidth) {
        // Not checked until validate(), which rejects zero or negative values.
        this.screenWidth = screenWidth;
    }

    /**
     * Sets file system location for Enhanced City Model texture cache
     * 
     * @param textureCachePath
     *            file system location for Enhanced City Model texture cache
     */
    public void setTextureCachePath(String textureCachePath) {
        this.textureCachePath = textureCachePath;
    }

    /**
     * Sets screen height
     * 
     * @param screenHeight
     *            screen height
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Sets NBGM version
     * 
     * @param nbgmVersion
     *            NBGM version
     */
    public void setNbgmVersion(String nbgmVersion) {
        this.nbgmVersion = nbgmVersion;
    }

    /**
     * Sets screen resolution
     * 
     * @param screenResolution
     *            screen resolution
     */
    public void setScreenResolution(int screenResolution) {
        // Independent of width and height; it is not derived from them when they change.
        this.screenResolution = screenResolution;
    }

    /**
     * Sets texture image format
     * 
     * @param textureImageFormat
     *            texture image format
     */
    public void setTextureImageFormat(String textureImageFormat) {
        this.textureImageFormat = textureImageFormat;
    }

    /**
     * Sets tile image format
     * 
     * @param tileImageFormat
     *            tile image format
     */
    public void setTileImageFormat(String tileImageFormat) {
        this.tileImageFormat = tileImageFormat;
    }

    /**
     * Sets sign image format
     * 
     * @param signImageFormat
     *            sign image format
     */
    public void setSignImageFormat(String signImageFormat) {
        this.signImageFormat = signImageFormat;
    }

    /**
     * Sets Enhanced City Model data format
     * 
     * @param ecmDataFormat
     *            Enhanced City Model data format
     */
    public void setEcmDataFormat(String ecmDataFormat) {
        this.ecmDataFormat = ecmDataFormat;
    }

    /**
     * Sets motorway junction data format
     * 
     * @param mjoDataFormat
     *            motorway junction data format
     */
    public void setMjoDataFormat(String mjoDataFormat) {
        this.mjoDataFormat = mjoDataFormat;
    }

    /**
     * Sets archive format
     * 
     * @param archiveFormat
     *            archive format
     */
    public void setArchiveFormat(String archiveFormat) {
        this.archiveFormat = archiveFormat;
    }

    /**
     * Sets country code
     * 
     * @param country
     *            country code
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Sets language code
     * 
     * @param language
     *            language code
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets guid
     * 
     * @param guid
     *            guid
     */
    public void setGuid(String guid) {
        // validate() requires this only when caching is enabled.
        this.guid = guid;
    }

    /**
     * Sets guid is required
     * 
     * @param guidRequired
     *            guid is required
     */
    public void setGuidRequired(boolean guidRequired) {
        this.guidRequired = guidRequired;
    }

    /**
     * Get file system location for Enhanced City Model tile cache
     * 
     * @return file system location for Enhanced City Model tile cache
     */
    public String getEnhancedCityModelCachePath() {
        return enhancedCityModelCachePath;
    }

    /**
     * Get file system location for Motorway Junction Object Cache path
     * 
     * @return file system location for Motorway Junction Object Cache path
     */
    public String getMotorwayJunctionCachePath() {
        return motorwayJunctionCachePath;
    }

    /**
     * Get file system location for Enhanced City Model texture cache
     * 
     * @return file system location for Enhanced City Model texture cache
     */
    public String getTextureCachePath() {
        return textureCachePath;
    }

    /**
     * Gets maximum number of tiles to download at a time
     * 
     * @return maximum number of tiles to download at a time
     */
    public int getMaxConnections() {
        return maxConnections;
    }

    /**
     * Gets number of retries before aborting download
     * 
     * @return number of retries before aborting download
     */
    public int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Gets timeout for connection
     * 
     * @return timeout for connection
     */
    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /**
     * Get pool size
     * 
     * @return pool size
     */
    public int getPoolSize() {
        return poolSize;
    }

    /**
     * Get number of download threads
     * 
     * @return number of download threads
     */
    public int getDownloadThreads() {
        return downloadThreads;
    }

    /**
     * Get texture image format
     * 
     * @return texture image format
     */
    public String getTextureImageFormat() {
        return textureImageFormat;
    }

    /**
     * Get tile image format
     * 
     * @return tile image format
     */
    public String getTileImageFormat() {
        return tileImageFormat;
    }

    /**
     * Get sign image format
     * 
     * @return sign image format
     */
    public String getSignImageFormat() {
        return signImageFormat;
    }

    /**
     * Get Enhanced City Model data format
     * 
     * @return Enhanced City Model data format
     */
    public String getEcmDataFormat() {
        return ecmDataFormat;
    }

    /**
     * Get motorway junction data format
     * 
     * @return motorway junction data format
     */
    public String getMjoDataFormat() {
        return mjoDataFormat;
    }

    /**
     * Get archive format
     * 
     * @return archive format
     */
    public String getArchiveFormat() {
        return archiveFormat;
    }

    /**
     * Lists only paths, version, location and screen values. Country, language, GUID, formats and
     * feature flags are left out. Null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("EnhancedDataManagerParameters: ").append("ECM Path=").append(
                enhancedCityModelCachePath). append(" MJO Path=").append(motorwayJunctionCachePath). append(
                " Texture Path=").append(textureCachePath).append(" SAR Path=").append(sarCachePath). append(
                " SPEED LIMIT SIGN Path=").append(speedLimitSignCachePath).append(
                " NBGM Version=").append(nbgmVersion).append(" Download Threads=").append(downloadThreads). append(
                " location=").append(location).append(" Screen Height=").append(screenHeight). append(
                " Screen Width=").append(screenWidth).append(" Screen Resolution=").append(screenResolution);

        return buf.toString();
    }

    /**
     * Gets NBGM version.
     * 
     * @return
     */
    public String getNbgmVersion() {
        return nbgmVersion;
    }

    /**
     * Is NBGM enabled.
     * 
     * @return
     */
    public boolean isEnableNbgm() {
        return enableNbgm;
    }

    /**
     * Is Traffic enabled.
     * 
     * @return
     */
    public boolean isEnableTraffic() {
        return enableTraffic;
    }

    /**
     * Is Signs enabled.
     * 
     * @return
     */
    public boolean isEnableSigns() {
        return enableSigns;
    }

    /**
     * Is Motorway enabled.
     * 
     * @return
     */
    public boolean isEnableMotorway() {
        return enableMotorway;
    }

    /**
     * Is ECM enabled.
     * 
     * @return
     */
    public boolean isEnableEcm() {
        return enableEcm;
    }

    // The names the navigation engine's setup uses: the sign, SAR and data cache paths, the
    // session context, the country, the display and the connection handler.
    public void setSpeedPath(String path) { setSpeedLimitSignCachePath(path); }

    public void setSpecialRegionPath(String path) { setSpecialRegionSignCachePath(path); }

    public void setSarPath(String path) { setSarCachePath(path); }

    public void setTempPath(String path) { setTextureCachePath(path); }

    public void setCachePath(String path) { setEnhancedCityModelCachePath(path); }

    public void setWorkPath(String path) { setMotorwayJunctionCachePath(path); }

    public void setDispatcher(NavSessionManager context) { setNbContext(context); }

    public void setUseCache(boolean enabled) { setCacheEnabled(enabled); }

    public void setRegion(String country) { setCountry(country); }

    public void setDisplayWidth(int width) { setScreenWidth(width); }

    public void setDisplayHeight(int height) { setScreenHeight(height); }

    public void setDisplayArea(int area) { setScreenResolution(area); }

    public void setConnectionManager(ConnectionFactory handler) { setConnectionHandler(handler); }

    // Cache size limits in bytes per data type (0 turns on-demand pruning off), the free space a
    // store keeps, and the engine's run flags, as the navigation engine's setup hands them in.
    private int speedLimitSignCacheSize;

    private int specialRegionSignCacheSize;

    private int sarCacheSize;

    private int motorwayJunctionCacheSize;

    private int reservedSpace;

    private boolean useNative;

    private boolean navigatingOnVehicle;

    private boolean applicationDebuggable;

    private boolean debugOn;

    public void setSpeedCacheSize(int size) { speedLimitSignCacheSize = size; }

    public void setSpecialRegionCacheSize(int size) { specialRegionSignCacheSize = size; }

    public void setSarCacheSize(int size) { sarCacheSize = size; }

    public void setMotorwayJunctionCacheSize(int size) { motorwayJunctionCacheSize = size; }

    public void setReservedSpace(int bytes) { reservedSpace = bytes; }

    public int getSpeedLimitSignCacheSize() { return speedLimitSignCacheSize; }

    public int getSpecialRegionSignCacheSize() { return specialRegionSignCacheSize; }

    public int getSarCacheSize() { return sarCacheSize; }

    public int getMotorwayJunctionCacheSize() { return motorwayJunctionCacheSize; }

    public int getReservedSpace() { return reservedSpace; }

    public void setUseNative(boolean useNative) { this.useNative = useNative; }

    public void setNavigatingOnVehicle(boolean onVehicle) { navigatingOnVehicle = onVehicle; }

    public void setApplicationDebuggable(boolean debuggable) { applicationDebuggable = debuggable; }

    public void setDebugOn(boolean debugOn) { this.debugOn = debugOn; }

    public boolean isUseNative() { return useNative; }

    public boolean isNavigatingOnVehicle() { return navigatingOnVehicle; }

    public boolean isApplicationDebuggable() { return applicationDebuggable; }

    public boolean isDebugOn() { return debugOn; }
}
