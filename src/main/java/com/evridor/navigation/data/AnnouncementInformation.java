package com.evridor.navigation.data;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;

/**
 * One announcement as handed to AnnouncementListener.announce. getAudio and getText may each be
 * null, and audioClips elements may be null when the server sent no such data, so every getter
 * result needs a null check.
 */
public interface AnnouncementInformation {
    /**
     * Returned in {@link #getAnnouncementType()} if it is a navigation
     * announcement past an option.
     */
    public static final byte ANNOUNCEMENT_TYPE_NAV_PAST = 0;

    /**
     * Returned in {@link #getAnnouncementType()} if it is a navigation
     * announcement upon an option.
     */
    public static final byte ANNOUNCEMENT_TYPE_NAV_TURN = 1;

    /**
     * Returned in {@link #getAnnouncementType()} if it is a navigation
     * announcement prior to an option.
     */
    public static final byte ANNOUNCEMENT_TYPE_NAV_PREPARE = 2;

    /**
     * Returned in {@link #getAnnouncementType()} if it is a navigation
     * announcement to show a turn.
     */
    public static final byte ANNOUNCEMENT_TYPE_NAV_SHOW_TURN = 3;

    /**
     * Returned in {@link #getAnnouncementType()} if it is a navigation
     * announcement to indicate the app should continue its actions.
     */
    public static final byte ANNOUNCEMENT_TYPE_NAV_CONTINUE = 4;

    /**
     * Signals that the application should stop any current and future
     * announcement actions. This corresponds to instructing the user to make a
     * turn. Good place to cut off the audio playback. After the completion of
     * the announcement the announcementComplete() should be used to resume.
     */
    public void announcementStart();
 
 	/**
     * Signals that the application can resume any current and future
     * announcement actions. This can be the completion of the audio playback.
     * Good place to trigger the audio playback.
     */
    public void announcementComplete();
 
    /**
     * Returns the type of the announcement.<br> ANNOUNCEMENT_TYPE_NAV_PAST :
     * an announcement past an option. ANNOUNCEMENT_TYPE_NAV_TURN: a notification
     * to start turning ANNOUNCEMENT_TYPE_NAV_PREPARE: a notification to prepare
     * turning ANNOUNCEMENT_TYPE_NAV_SHOW_TURN: a notification to show a turn
     * ANNOUNCEMENT_TYPE_NAV_CONTINUE: a notification to continue with
     * current announcement
     * 
     * @return an announcement type
     * 
     */
    public byte getAnnouncementType();

    /**
     * Returns an InputStream that contains the provided audio file.<br> It is
     * the responsibility of the caller to ensure this audio file is encoded in
     * a MIME-compliant file format that the application can process.<br>
     * 
     * @return the audio stream, or null if not received from the LBS;
     */
    public InputStream getAudio();

    /**
     * Returns the names of all the files required to play the audio.
     * 
     * @return all the audio file names
     */
    public Enumeration getAudioFileNames();

    /**
     * Returns the special instruction text or NULL if not available.
     * 
     * @return the text to speech instruction
     * 
     */
    public String getText();

    /**
     * Returns the audio information provided by the LBS.
     * 
     * <br>This is a set of audio clips which must be strung together to provide
     * the complete audio instruction.<br> Each audio clip consists of:
     * <ul>
     * <li>AudioText: the text to display for the audio clip. This can be null
     * or empty, and
     * <li>AudioName: the audio file name to play for the audio clip, and
     * <li>Audio Locale: the locale or country code of the AudioName
     * </ul>
     * The AudioName must refer to a file name available on the device,
     * otherwise it can be ignored. The AudioName can also be an empty or null
     * string, in which case the AudioText should be displayed, or Text To Speech
     * used to audibly indicate the AudioText.
     * 
     * Optionally, if supported by the server, the phonetics for the word is
     * also returned.
     * 
     * All the elements are set to null if the server response does not include
     * these data. So it is recommended to add a timer to avoid waiting
     * indefinitely for the audio if no phonetics are retrieved after N seconds.
     * 
     * @return an array of audio clips
     */
    public AudioClip[] audioClips();
    
    /**
     * getMarkup returns a Content-Type style string whose charset parameter gives the text
     * encoding, so the media type and charset must both be read before speaking.
     */
    public interface SpeechSynthesis {
        /**
         * Returns the speech markup language, see visa a vis HTTP headers
         * Content-Type typically one of:
         * text/plain; charset=UTF-8 application/xml+ssml;
         * charset=iso-8859-1 application/x-ssml+xml
         * 
         * @return the speech markup language
         */
        public String getMarkup();
        /**
         * Returns the locale of the text to speak.
         * 
         * @return the locale of the text to speak
         */
        public Locale getLocale();
    }

    /**
     * Audio may reflect that in addition to the user's preferred locale, other
     * locales are required. Each AudioLocale represents a locale that is
     * expected to be required in order to adequately support audio based
     * navigation.
     * 
     * Each getAudio request should identify the preferred locale. You may
     * submit this request once for each suggested locale.
     * 
     * There is no guarantee that any of the locales will be available or
     * supported.
     */
    public interface AudioLocale {
        /**
         * The user's preferred locale, against which the available locales below are offered as
         * extra ones.
         */
        public Locale getUserLocale();
        /**
         * Locales expected to be needed for audio; none of them is guaranteed to be available or
         * supported.
         */
        public Locale[] getAvailableLocales();
    }

    /**
     * One entry of audioClips(). The clips together form one instruction, and any getter here may
     * return null.
     */
    public interface AudioClip {

        public Locale getAudioLocale();

        /**
         * Names the format that getPhoneticNotation is written in.
         */
        public String getPhoneticFormat();

        public String getPhoneticNotation();

        /**
         * May be null, empty or name a file absent from the device; then getAudioText should be
         * shown or spoken instead.
         */
        public String getAudioName();

        public String getAudioText();
        
        public String getTransliteratedText();
    }

}
