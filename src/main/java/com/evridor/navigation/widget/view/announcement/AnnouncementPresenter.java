/*
 * Plays voice announcements from the navigation engine, choosing for each one between a lazily
 * created AAC player and the shared text-to-speech player. Activation decides whether TTS is used,
 * builds the user locale, registers as announcement listener and starts a dedicated handler thread
 * whose first task sets up the TTS player. Announcements that pass the mute and voice-call checks,
 * and stop requests, are posted to that thread, so player creation and playback run in order off
 * the caller's thread. Deactivation destroys the TTS player at once and leaves releasing the media
 * player and quitting the thread to a last task there.
 */
package com.evridor.navigation.widget.view.announcement;

import android.os.Handler;
import android.os.HandlerThread;

import com.evridor.common.util.Logt;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation.AudioClip;
import com.evridor.navigation.data.AnnouncementInformation.AudioLocale;
import com.evridor.navigation.data.AnnouncementInformation.SpeechSynthesis;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.widget.audio.AACPlayer;
import com.evridor.navigation.widget.audio.AudioPlayerHelper;
import com.evridor.navigation.widget.audio.TTSPlayer;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * A presenter class for an object that plays an speech-according-to-text
 * announcement.
 */
public class AnnouncementPresenter extends PresenterBase implements AnnouncementListener {
    /**
     * Log tag
     */
    private static final String TAG = "AnnouncementPresenter";

    /**
     * Maps a locale to its chart code
     */
    private static HashMap localeToChartCodeMap = null;
    static {
        // Keys are matched by Locale.equals on language and country; two locales may share a code,
        // as es-ES and es-MX both map to SPA. The whole map goes to NavUtils.speechSyntheses when
        // speaking through TTS.
        localeToChartCodeMap = new HashMap();
        localeToChartCodeMap.put(new Locale("ca", "ES"), "CAT");
        localeToChartCodeMap.put(new Locale("cs", "CZ"), "CZE");
        localeToChartCodeMap.put(new Locale("cy", "UK"), "WEL");
        localeToChartCodeMap.put(new Locale("da", "DK"), "DAN");
        localeToChartCodeMap.put(new Locale("de", "BE"), "BGR");
        localeToChartCodeMap.put(new Locale("de", "CH"), "SGR");
        localeToChartCodeMap.put(new Locale("de", "DE"), "GER");
        localeToChartCodeMap.put(new Locale("de", "LI"), "LIE");
        localeToChartCodeMap.put(new Locale("de", "LU"), "LGR");
        localeToChartCodeMap.put(new Locale("en", "IE"), "IRE");
        localeToChartCodeMap.put(new Locale("en", "UK"), "UKE");
        localeToChartCodeMap.put(new Locale("en", "US"), "ENG");
        localeToChartCodeMap.put(new Locale("en", "AU"), "AUE");
        localeToChartCodeMap.put(new Locale("en", "ZA"), "SAE");
        localeToChartCodeMap.put(new Locale("es", "ES"), "SPA");
        localeToChartCodeMap.put(new Locale("es", "US"), "ASP");
        localeToChartCodeMap.put(new Locale("es", "MX"), "SPA");
        localeToChartCodeMap.put(new Locale("eu", "ES"), "BAQ");
        localeToChartCodeMap.put(new Locale("fi", "FI"), "FIN");
        localeToChartCodeMap.put(new Locale("fr", "BE"), "BFR");
        localeToChartCodeMap.put(new Locale("fr", "CH"), "SFR");
        localeToChartCodeMap.put(new Locale("fr", "FR"), "FRE");
        localeToChartCodeMap.put(new Locale("fr", "LU"), "LFR");
        localeToChartCodeMap.put(new Locale("fr", "CA"), "CFR");
        localeToChartCodeMap.put(new Locale("gl", "ES"), "GAL");
        localeToChartCodeMap.put(new Locale("hu", "HU"), "HUN");
        localeToChartCodeMap.put(new Locale("it", "CH"), "SIT");
        localeToChartCodeMap.put(new Locale("it", "IT"), "ITA");
        localeToChartCodeMap.put(new Locale("nl", "BE"), "FLM");
        localeToChartCodeMap.put(new Locale("nl", "NL"), "DUT");
        localeToChartCodeMap.put(new Locale("no", "NO"), "NOR");
        localeToChartCodeMap.put(new Locale("pt", "PT"), "POR");
        localeToChartCodeMap.put(new Locale("pt", "BR"), "BRA");
        localeToChartCodeMap.put(new Locale("sv", "FI"), "FSW");
        localeToChartCodeMap.put(new Locale("sv", "SE"), "SWE");
    }

    /**
     * Created on first use in playAACData on the announcer thread; released by the last task of
     * onDeactivate or by finalize.
     */
    AACPlayer mMediaPlayer;
    /**
     * Assigned by the first task on the announcer thread, and only when useTTSEngine is true; it
     * stays null until that task runs, which is why the stop path checks it.
     */
    TTSPlayer ttsEngineManager;
    Locale locale;
    /**
     * True exactly when downloadable audio is turned off in preferences; set again on every
     * activation.
     */
    boolean useTTSEngine;
    /**
     * Both are created on each activation; before the first activation the handler is null.
     */
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Built-in start-navigation prompt: it has no clips, text or stream, only one audio file name,
     * and its start and complete callbacks do nothing. notifyEvent announces it only when TTS is
     * off, so it reaches the AAC player.
     */
    private AnnouncementInformation instructionStartNav = new AnnouncementInformation() {

        final static String AUDIO_PRESS_START_TO_NAV = "press-start-to-navigate";
        private Vector audioFileNames = new Vector(Arrays.asList(AUDIO_PRESS_START_TO_NAV));

        @Override
        public byte getAnnouncementType() {
            return 0;
        }

        @Override
        public AudioClip[] audioClips() {
            return null;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public InputStream getAudio() {
            return null;
        }

        @Override
        public Enumeration getAudioFileNames() {
            // Each call returns a new Enumeration over the same one-element vector.
            return audioFileNames.elements();
        }

        @Override
        public void announcementStart() {
        }

        @Override
        public void announcementComplete() {
        }
    };

    @Override
    protected void finalize() throws Throwable {

        // The media player is released here as well if it is still set when the presenter is
        // collected.
        super.finalize();

        if (mMediaPlayer != null) {
            mMediaPlayer.destroy();
            mMediaPlayer = null;
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ANNOUNCER;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case AUDIO_TOGGLE:
                // A stop is posted only while the context reports muted and at least one player
                // may exist; otherwise the toggle does nothing here.
                if (navuiContext.isMuted() && ((useTTSEngine && ttsEngineManager != null) || (mMediaPlayer != null))) {
                    // Because the stop is posted, it runs after any announcement tasks already
                    // queued on the announcer thread.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (useTTSEngine && ttsEngineManager != null) {
                                ttsEngineManager.stop();
                            }
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stopPlaying();
                            }
                        }
                    });
                }
                break;
            case ANNOUNCE_INSTRUCTION_STARTNAV:
                // don't play instruction message if TTS engine is being used
                if (!(navuiContext.isMuted()) && !useTTSEngine) {
                    announce(instructionStartNav);
                }
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        useTTSEngine = (navuiContext.getPreference().getDownloadableAudioEnabled() == false);
        // The user locale comes from the LTK language and country code; the TTS path reports it as
        // the preferred locale.
        locale = new Locale(navuiContext.getLtkContext().getLanguage(), navuiContext.getLtkContext().getCountryCode());
        // The players and announce read this field, so it must be set before any announcement
        // arrives.
        this.navuiContext = navuiContext;
        navuiContext.getNavigation().addAnnouncementListener(this);
        handlerThread = new HandlerThread("Announcer");
        handlerThread.start();
        // Everything posted through this handler runs one task at a time, in order, on the new
        // thread.
        handler = new Handler(handlerThread.getLooper());
        // Setup is the first task posted, so announcements posted later find ttsEngineManager
        // already assigned when they run.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (useTTSEngine) {
                    TTSPlayer.init(navuiContext.getContext(), navuiContext.getLtkContext().getAvailableLocales(), null);
                    ttsEngineManager = TTSPlayer.getInstance();
                }
            }
        });
    }

    @Override
    protected void onDeactivate() {
        // The TTS player is the shared TTSPlayer instance, which the next activation's init reuses
        // while it exists, so it is destroyed here, not later on the announcer thread. destroy waits
        // for a speak already running.
        if (ttsEngineManager != null) {
            ttsEngineManager.destroy();
            ttsEngineManager = null;
        }
        // Posted tasks that have not started yet are discarded; the media player is released and
        // the thread quits on the announcer thread, after any task already running there.
        if (handlerThread != null) {
            // Captured so the final task quits this thread even if a later activation replaces the
            // field first.
            final HandlerThread thread = handlerThread;
            // A null token removes every pending task, including queued announcements and stops.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.destroy();
                        mMediaPlayer = null;
                    }
                    thread.quit();
                }
            });
        }
        navuiContext.getNavigation().removeAnnouncementListener(this);
    }

    /**
     * Runs on the announcer thread. The pronunciation style from route options is read only when
     * the player is created, and the chosen route is read on each play.
     */
    final void playAACData(AnnouncementInformation announcementInformation) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new AACPlayer(navuiContext.getContext(), navuiContext.getLtkContext(), navuiContext.getRouteOptions()
                    .getPronunStyle());
        }
        mMediaPlayer.play(announcementInformation, navuiContext.getChosenRoute());
    }

    final void playUsingTTSEngine(final AnnouncementInformation announcementInformation) {
        // NavUtils turns the announcement's clips into speech syntheses, given the user locale,
        // the locales offered by the TTS voice set and the locale code map; the result and the
        // announcement go to the TTS player.
        SpeechSynthesis[] speechSyntheses = NavUtils.speechSyntheses(navuiContext.getLtkContext(),
                announcementInformation.audioClips(), new AudioLocale() {

                    @Override
                    public Locale getUserLocale() {
                        // return the user's locale
                        return locale;
                    }

                    @Override
                    public Locale[] getAvailableLocales() {
                        // return the locales available to the TTS engine
                        return ttsEngineManager.getTTSVoiceSet().getLocales();
                    }
                }, localeToChartCodeMap);
        ttsEngineManager.speak(speechSyntheses, announcementInformation);
    }

    @Override
    public void announce(AnnouncementInformation announcementInformation) {

        // When muted, the announcement is completed at once without playing, so the caller still
        // gets its completion callback.
        if (navuiContext.isMuted()) {

            if (announcementInformation != null) {
                announcementInformation.announcementComplete();
            }
            return;
        }
        // do not speak during a voice call
        else if (TripUtils.isCurrentlyVoiceCalling(navuiContext.getContext())) {
            // During a voice call only a tone may play, and only if in-call prompts are
            // configured; the announcement is then completed unspoken.
            if (navuiContext.getConfiguration().isInCallPromptEnabled()) {
                AudioPlayerHelper.playTone();
            }
            if (announcementInformation != null) {
                announcementInformation.announcementComplete();
            }
            return;
        }

        // A null announcement that passes both checks is ignored.
        if (announcementInformation != null) {

            final AnnouncementInformation announcementInformationFinal = announcementInformation;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        AudioClip[] audioclips = announcementInformationFinal.audioClips();
                        boolean useDownloadableAudio = false;
                        // A single clip with only an audio name (no locale, phonetic notation or
                        // text) goes to the AAC player even when TTS is selected. Example: one
                        // clip with a name and the other three fields null gives true and
                        // playAACData runs; two clips, or one clip with text, go to TTS when
                        // useTTSEngine is true.
                        if (audioclips != null && audioclips.length == 1) {
                            if (audioclips[0].getAudioLocale() == null &&
                                    audioclips[0].getPhoneticNotation() == null && audioclips[0].getAudioText() == null
                                    && audioclips[0].getAudioName() != null) {
                                useDownloadableAudio = true;
                            }
                        }
                        if (!useTTSEngine || useDownloadableAudio) {
                            playAACData(announcementInformationFinal);
                        }
                        else {
                            playUsingTTSEngine(announcementInformationFinal);
                        }
                    }
                    catch (Exception e) {
                        // Exceptions from either player are logged and dropped, so the announcer
                        // thread survives to run later tasks.
                        Logt.e(TAG, "Error when play announcement:" + e.getMessage());
                    }
                }
            });
        }
    }

}
