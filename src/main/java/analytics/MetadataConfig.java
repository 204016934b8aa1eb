/*
 * A mutable settings holder for map metadata: a MapDataModel manifest, two sync listener objects,
 * country and language, screen size and resolution, feature flags, online and offline
 * MetadataListener objects, and a NavSessionManager context. Each value is set through its own
 * setter, in any order, and nothing is checked until validate runs. validate throws
 * IllegalArgumentException for the first required value that is null or not positive. The boolean
 * flags and the two MetadataListener fields are not checked and may stay at their defaults.
 */
package analytics;

import com.jalnetec.core.MetadataListener;
import com.jalnetec.core.NavSessionManager;

public class MetadataConfig  {
    private MapDataModel manifest;
    private RouteResponseListener manifestSync;
    private ManifestReplyListener manifestSyncListener;
    private String country;
    private String language;

    /**
     * Screen values start at 0, which validate rejects, so each must be set to a positive number
     * such as 480 before validate passes.
     */
    private int screenHeight;
    private int screenWidth;
    private int screenResolution;

    /**
     * These flags default to false, and validate never checks them.
     */
    private boolean cacheEnabled;
    private boolean trackingEnabled;
    private boolean hdEnabled;
    private boolean offline;
    private boolean highRes;

    /**
     * validate does not check these, so either listener may be null.
     */
    private MetadataListener onlineListener;
    private MetadataListener offlineListener;
    /**
     * Required: validate throws "NBContext is null" when this is unset.
     */
    private NavSessionManager context;

    public MapDataModel getManifest() {
        return manifest;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setOnlineListener(MetadataListener onlineListener) {
        this.onlineListener = onlineListener;
    }

    public void setContext(NavSessionManager context) {
        this.context = context;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setManifestSync(RouteResponseListener manifestSync) {
        this.manifestSync = manifestSync;
    }

    public void setManifest(MapDataModel manifest) {
        this.manifest = manifest;
    }

    public void setManifestSyncListener(ManifestReplyListener manifestSyncListener) {
        this.manifestSyncListener = manifestSyncListener;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public RouteResponseListener getManifestSync() {
        return manifestSync;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setOfflineListener(MetadataListener offlineListener) {
        this.offlineListener = offlineListener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getCountry() {
        return country;
    }

    public void setScreenResolution(int screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getLanguage() {
        return language;
    }

    public void setHighRes(boolean highRes) {
        this.highRes = highRes;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setHdEnabled(boolean hdEnabled) {
        this.hdEnabled = hdEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isHighRes() {
        return highRes;
    }

    public boolean isHdEnabled() {
        return hdEnabled;
    }

    public ManifestReplyListener getManifestSyncListener() {
        return manifestSyncListener;
    }

    public MetadataListener getOnlineListener() {
        return onlineListener;
    }

    public MetadataListener getOfflineListener() {
        return offlineListener;
    }

    public NavSessionManager getContext() {
        return context;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each call reports only one
     * problem: with country null and width 0, the message is "Country is null". Country and
     * language are tested only for null, so empty strings pass.
     */
    public void validate() {
        if(manifest == null) {
            throw new IllegalArgumentException("MetadataManifest is null");
        }

        if(manifestSync == null) {
            throw new IllegalArgumentException("MetadataManifestSync is null");
        }

        if(manifestSyncListener == null) {
            throw new IllegalArgumentException("MetadataManifestSyncListener is null");
        }

        if(context == null) {
            throw new IllegalArgumentException("NBContext is null");
        }

        if(country == null) {
            throw new IllegalArgumentException("Country is null");
        }

        if(language == null) {
            throw new IllegalArgumentException("Language is null");
        }

        // Zero and negative sizes are both rejected; 1 is the smallest value accepted.
        if(screenHeight <= 0) {
            throw new IllegalArgumentException("Screen Height is invalid");
        }

        if(screenWidth <= 0) {
            throw new IllegalArgumentException("Screen Width is invalid");
        }

        if(screenResolution <= 0) {
            throw new IllegalArgumentException("Screen Resolution is invalid");
        }
    }

    /**
     * Getters return the stored value as it is, even before validate runs, so screen values that
     * were never set read as 0.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenResolution() {
        return screenResolution;
    }

}
