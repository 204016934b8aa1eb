package com.evridor.navigation.widget;

import com.evridor.navigation.widget.audio.AudioConfiguration;

/**
 * Holds navigation flags; the audio settings are not stored as fields here but delegated to
 * audioConfig.
 */
public class NavigationConfiguration {

    private boolean navigatingAllowed = true;
    private boolean isPlanTrip = false;
    /**
     * Default of 3. setNavRetryTimes stores any int as given, including zero or negative values.
     */
    private int navRetryTimes = 3;
    /**
     * Every in-call, volume and speaker getter and setter below reads or writes this object, not
     * this configuration.
     */
    private AudioConfiguration audioConfig = AudioConfiguration.getInstance();

    public NavigationConfiguration() {
    }

    /**
     * Sets only the two flags; navRetryTimes stays 3 and the audio settings come from audioConfig.
     */
    public NavigationConfiguration(boolean navigatingAllowed, boolean isPlanTrip) {
        this.navigatingAllowed = navigatingAllowed;
        this.isPlanTrip = isPlanTrip;
    }

    /**
     * returns the in-call stream volume held by the audio configuration.
     */
    public int getInCallStreamVolume() {
        return this.audioConfig.getInCallStreamVolume();
    }

    public int getNavRetryTimes() {
        return navRetryTimes;
    }

    /**
     * @return isInCallPromptEnabled
     */
    public boolean isInCallPromptEnabled() {
        return this.audioConfig.isInCallPromptEnabled();
    }

    /**
     * in default, navigation is allowed, so if caller do not invoked setNavigatingAllowed by themself, this method will return true
     * @return navigatingAllowed
     */
    public boolean isNavigatingAllowed() {
        return navigatingAllowed;
    }

    /**
     * in default, trip will be started instead of plan, so if caller do not invoked setPlanTrip by themself, this method will return false;
     * @return isPlanTrip
     */
    public boolean isPlanTrip() {
        return isPlanTrip;
    }

    /**
     * enables or disables the in-call prompt.
     * @param navInCallEnabled
     */
    public NavigationConfiguration setInCallPromptEnabled(boolean navInCallEnabled) {
        this.audioConfig.setInCallPromptEnabled(navInCallEnabled);
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be used in a setter chain.
     */
    public void setInCallStreamVolume(int dbvalue) {
        this.audioConfig.setInCallStreamVolume(dbvalue);
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * NavigationConfiguration().setPlanTrip(true).setNavRetryTimes(5).
     */
    public NavigationConfiguration setNavRetryTimes(int navRetryTimes) {
        this.navRetryTimes = navRetryTimes;
        return this;
    }


    /**
     * to enable/disable navigation
     * @param navigate
     */
    public NavigationConfiguration setNavigatingAllowed(boolean navigate) {
        this.navigatingAllowed = navigate;
        return this;
    }

    /**
     * set to "true" to plan a trip instead of start trip immediately
     * @param planTrip
     */
    public NavigationConfiguration setPlanTrip(boolean planTrip) {
        this.isPlanTrip = planTrip;
        return this;
    }

    /**
     * if set to true, voice guidance will be play by device's loudspeaker.
     * or the device's media audio stream will be used
     * @param useSpeaker
     */
    public NavigationConfiguration setUseSpeakerAlways(boolean useSpeaker) {
        this.audioConfig.setUseSpeakerAlways(useSpeaker);
        return this;
    }

    /**
     * NavigationFragment reads this to choose between STREAM_VOICE_CALL and STREAM_MUSIC for the
     * volume keys.
     */
    public boolean useSpeakerAlways() {
        return this.audioConfig.isUseSpeakerAlways();
    }
}
