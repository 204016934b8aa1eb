package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation.SpeechSynthesis;
import com.evridor.navigation.widget.util.ToastManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * TTS engine manager to load and initialize TTS engine.
 */
public class TTSPlayer {
    private static final String TAG = "TTSEngineManager";

    TTSVoiceSet voiceSet;

    /**
     * Utterance ids of the speeches still pending.
     */
    Vector speeches; //<String markup + current time>

    /**
     * The announcement currently being spoken.
     */
    private AnnouncementInformation announcement;

    private AudioPlayerHelper helper;

    Context context;

    private static TTSPlayer instance;

    Vector availableLocals;

    TTSInitListener initListener;

    private TTSPlayer(Context context, String[] locales, TTSInitListener initListener) {
        helper = AudioPlayerHelper.getInstance(context);

        this.context = context;
        this.initListener = initListener;
        voiceSet = new TTSVoiceSet(this);

        speeches = new Vector();

        availableLocals = new Vector(locales.length);

        for (String locale : locales) {
            // Each entry must contain "-". The part before the first "-" is the language and the
            // rest is the country, so "en-US" gives language "en" and country "US". An entry
            // without "-" makes substring throw.
            String language = locale.substring(0, locale.indexOf("-"));
            String country = locale.substring(locale.indexOf("-") + 1);
            availableLocals.add(new Locale(language, country));
        }

        init();
    }

    /**
     * This returns null before init() and after destroy().
     */
    public static synchronized TTSPlayer getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, String[] locales,
            TTSInitListener initListener) {
        // Later calls are ignored until destroy() clears the instance, including calls with
        // different locales or a different listener.
        if (instance == null) {
            instance = new TTSPlayer(context, locales, initListener);
        }
    }

    /**
     * Initializes the class TTSPlayer.
     */
    private void init() {
        // Voices and their TextToSpeech engines are created on the main thread. The constructor
        // returns before any voice exists, and until this runnable runs, findVoice returns null.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {

            @Override
            public void run() {
                voiceSet.init();

                Iterator it = availableLocals.iterator();

                // load TTS engines for available locales
                while (it.hasNext()) {
                    Locale locale = (Locale)it.next();
                    // A voice already loaded for this exact locale is only rechecked for
                    // availability. Otherwise a new engine is started.
                    TTSVoice voice = voiceSet.findVoice(locale, false, true);

                    if (voice != null) {
                        updateAvailability(voice);
                    } else {
                        voiceSet.addVoice(locale);
                    }
                }
            }
        });
    }

    /**
     * Three-letter country codes are mapped to the two-letter codes used by Locale. Unknown values
     * are returned unchanged, and null throws.
     */
    final String mapCountry(String TTSCountry) {
        if (TTSCountry != null) {
            if (TTSCountry.equalsIgnoreCase("deu")) { // "deu" (DEU)
                TTSCountry = "DE";
            } else if (TTSCountry.equalsIgnoreCase("esp")) { // "esp" (ESP)
                TTSCountry = "ES";
            } else if (TTSCountry.equalsIgnoreCase("fra")) { // "fra" (FRA)
                // French is mapped to Canadian French
                TTSCountry = "CA";
            } else if (TTSCountry.equalsIgnoreCase("gbr")) { // "gbr" (GBR)
                TTSCountry = "GB";
            } else if (TTSCountry.equalsIgnoreCase("ita")) { // "ita" (ITA)
                TTSCountry = "IT";
            } else if (TTSCountry.equalsIgnoreCase("usa")) { // "usa" (USA)
                TTSCountry = "US";
            }
        } else {
            throw new IllegalArgumentException("invalid TTS country");
        }

        return TTSCountry;
    }

    /**
     * Three-letter language codes are mapped to two-letter codes, for example "spa" to "es".
     * Unknown values pass through unchanged, and null throws.
     */
    final String mapLanguage(String TTSLanguage) {
        if (TTSLanguage != null) {
            if (TTSLanguage.equalsIgnoreCase("eng")) {
                TTSLanguage = "en";
            } else if (TTSLanguage.equalsIgnoreCase("ita")) {
                TTSLanguage = "it";
            } else if (TTSLanguage.equalsIgnoreCase("spa")) {
                TTSLanguage = "es";
            } else if (TTSLanguage.equalsIgnoreCase("fra")) {
                TTSLanguage = "fr";
            } else if (TTSLanguage.equalsIgnoreCase("deu")) {
                TTSLanguage = "de";
            }
        } else {
            throw new IllegalArgumentException("invalid TTS language");
        }

        return TTSLanguage;
    }

    private void showText(String text) {
        if (text != null && text.length() != 0) {
            ToastManager.showToast(context, text, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, 100);
        }
    }

    private void speak(Locale locale, String text, String speechMarkup, boolean dropPending) {
        if (dropPending) {
            voiceSet.stop();
        }

        TTSVoice voice = voiceSet.findVoice(locale, false, true);

        // This falls back to a language-only match, so a request for en_CA can use a loaded en_US
        // voice.
        if (voice == null) { // perform a non-exact match
            voice = voiceSet.findVoice(locale, false, false);
        }

        if (voice == null) {
            Log.w(TAG, "speak failed, cannot find TTS voice for locale: " + locale);
            speeches.remove(speechMarkup);
            return;
        }

        // This waits at most 10 × 200 ms = 2 s for the engine's onInit while holding the player
        // lock. An interrupt is swallowed, and after the timeout the text is still passed to the
        // engine, initialized or not.
        for (int i = 0; i < 10 && !voice.initialized; i++) { // wait max 2 seconds
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }

        if (voice.tts != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The utterance id is the marker stored in speeches, which lets the completion
            // listener remove exactly this entry.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, speechMarkup);
            int streamType = helper.prepareStream();
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
            // Only the first markup of an announcement flushes the engine queue. The later markups
            // are appended, so they are spoken in array order.
            voice.tts.speak(text, dropPending ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    params);
        }
    }

    final void stopSpeaking() {
        try {
            // A failure while restoring audio is only logged, so the announcement is still
            // completed.
            helper.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (announcement != null) {
            announcement.announcementComplete();
            announcement = null;
        }
    }

    final void updateAvailability(TTSVoice voice) {
        if (voice == null || voice.tts == null || voice.locale == null) {
            return;
        }
        // A voice counts as available only if the engine supports the language. Missing data or an
        // unsupported language leaves it unavailable.
        int result = voice.tts.setLanguage(voice.locale);
        if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
            voice.available = true;
        } else {
            voice.available = false;
        }
    }

    /**
     * Destroys the class TTSPlayer.
     */
    public synchronized void destroy() {
        // stopSpeaking completes any pending announcement before the engines are shut down.
        helper.onDestroy();
        
        stopSpeaking();

        voiceSet.destroy();
        // Clearing the singleton lets a later init() build a fresh player.
        instance = null;
    }

    /**
     * Retrieves the available TTSVoice with given locale.
     * 
     * @param currentLocale the locale to look up
     * @return <code>TTSVoice</code> or null if none is available
     * @see <code>TTSVoice</code>
     */
    public synchronized TTSVoice getTTSVoice(Locale currentLocale) {
        if (currentLocale != null) {
            // This needs both an exact locale match and an engine that reported the language
            // available.
            return voiceSet.findVoice(currentLocale, true, true);
        }
        return null;
    }

    /**
     * Gets voice set from this TTS engine.
     * 
     * @return <code>TTSVoiceSet</code>
     * @see <code>TTSVoiceSet</code>
     */
    public synchronized TTSVoiceSet getTTSVoiceSet() {
        return this.voiceSet;
    }

    /**
     * Speaks with the given markups.
     * 
     * @param markups the markup to be spoken
     * @param announcement the object containing this speech
     */
    public synchronized void speak(SpeechSynthesis[] markups, AnnouncementInformation announcement) {
        if (markups == null || markups.length == 0) {
            // nothing to speak
            return;
        }
        
        // A still-running announcement is reported complete before it is replaced, so every
        // announcement gets exactly one announcementComplete call.
        if (this.announcement != null) {
            this.announcement.announcementComplete();
        }
        
        this.announcement = announcement;
        // Pending ids of the previous announcement are dropped, so only the new markups decide
        // when speaking is finished.
        speeches.clear();
        
        StringBuffer sb = new StringBuffer();
        long time = System.currentTimeMillis();
        
        for (int index = 0; index < markups.length; index++) {
            String markup = markups[index].getMarkup();
            // The utterance id is the markup text followed by the shared timestamp, such as "Turn
            // left" + 1234 giving "Turn left1234". Identical markups in one call get identical
            // ids, and each completion removes only one of them.
            String marker = markup + time;
            speeches.addElement(marker);
            speak(markups[index].getLocale(), markup, marker, index == 0);

            sb.append(markup).append("\n");
        }

        if (speeches.isEmpty()) {
            stopSpeaking();
        }
    }

    /**
     * Stops the TTS engine from speaking by interrupting all queued speech.
     */
    public synchronized void stop() {
        voiceSet.stop();
    }

    public interface TTSInitListener {
        /**
         * Called when the initialization of all TTS voices is complete.
         */
        public void onInitComplete();
    }

    /**
     * Contains voice settings for one particular TTS engine.
     */
    static class TTSVoice implements Comparable {

        /**
         * Language reflects TTS language, Country identifies TTS country.
         */
        private String language;

        private String country;

        Locale locale;

        TTSVoiceSet voiceSet;

        final TTSPlayer player;

        TextToSpeech tts;

        /**
         * This voice is available in hardware.
         */
        boolean available;

        /**
         * The engine of this voice has been initialized.
         */
        boolean initialized;

        /**
         * Description from Locale.
         */
        String description;

        /**
         * Constructor for class TTSVoice.
         * 
         * @param player the owning player
         * @param voiceSet the set this voice belongs to
         * @param currentLocale the locale of this voice
         */
        TTSVoice(TTSPlayer player, TTSVoiceSet voiceSet, Locale currentLocale)
                throws InstantiationException {
            this.player = player;
            if (currentLocale == null || currentLocale.getLanguage() == null
                    || currentLocale.getCountry() == null || currentLocale.getVariant() == null) {
                throw new InstantiationException("invalid voice");
            }
            this.voiceSet = voiceSet;
            language = player.mapLanguage(currentLocale.getLanguage());
            country = player.mapCountry(currentLocale.getCountry());
            // The locale is rebuilt from the mapped codes with no variant, so a deu_DEU request
            // becomes de_DE.
            locale = new Locale(language, country);
            description = getDescription(locale);
            tts = new TextToSpeech(player.context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The engine initialized after destroy() had already shut it down.
                        if (tts == null) { // already destroyed
                            return;
                        }
                        initTTSEngine();
                        player.updateAvailability(TTSVoice.this);
                    }
                    // This is reported even when initialization failed, so the init listener still
                    // fires. A failed voice stays unavailable.
                    voiceSet.initComplete(TTSVoice.this);
                    initialized = true;
                }
            });
        }

        /**
         * Stops the TTS engine and shuts it down.
         */
        final void destroy() {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        }

        /**
         * Composes description from Locale.
         * 
         * @param currentLocale a Locale
         * @return description
         */
        private String getDescription(Locale currentLocale) {
            if (currentLocale == null) {
                return "";
            }
            return currentLocale.toString();
        }

        final void initTTSEngine() {
            tts
                    .setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                        @Override
                        public void onUtteranceCompleted(String utteranceId) {
                            // This uses the same lock as the player's synchronized methods, so a
                            // completion cannot interleave with speak() rebuilding the speeches
                            // list.
                            synchronized (player) {
                                player.speeches.remove(utteranceId);
                                // When the last pending utterance finishes, stopSpeaking restores
                                // the audio stream and reports the announcement complete.
                                if (player.speeches.isEmpty()) { // all speeches are finished
                                    player.stopSpeaking();
                                }
                            }
                        }
                    });
        }

        /**
         * Matches writeable properties of this voice with the given ones.
         * 
         * @param currentLocale
         * @param exactMatch true for exact match (including country), false for leading match
         * @return true if all non-null properties equal values of given properties
         */
        final boolean match(Locale currentLocale, boolean exactMatch) {
            if (currentLocale == null || currentLocale.getLanguage() == null
                    || currentLocale.getCountry() == null) {
                return false;
            }
            // The language always has to match. The country is compared only for an exact match.
            boolean lang = matchItem(language, player.mapLanguage(currentLocale.getLanguage()));
            if (!lang) {
                return false;
            }
            if (exactMatch) {
                boolean country = matchItem(this.country, player.mapCountry(currentLocale.getCountry()));
                if (!country) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Matches two items.
         * 
         * @param currentItem
         * @param givenItem
         * @return true if same
         */
        private boolean matchItem(String currentItem, String givenItem) {
            // A null or empty side matches anything, so a voice without a country matches every
            // country.
            if (currentItem == null || currentItem.equals("") || givenItem == null
                    || givenItem.equals("")) {
                return true; // null or empty matches to all
            }
            return currentItem.equalsIgnoreCase(givenItem);
        }

        /**
         * Stops the engine from speaking by interrupting all queued speech.
         */
        final void stop() {
            if (tts != null) {
                tts.stop();
            }
        }

        /**
         * Compares other with this TTSVoice instance.
         * 
         * @param other
         * @return -1, 0, 1 for desc < equal > desc
         */
        @Override
        public int compareTo(Object other) {
            return compareTo((TTSVoice) other);
        }

        /**
         * Compares other with this TTSVoice instance.
         * 
         * @param other
         * @return -1, 0, 1 for desc < equal > desc
         */
        public int compareTo(TTSVoice other) {
            // Voices sort by Locale.toString(), for example "de_DE" before "en_US".
            return description.compareTo(other.description);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (this == o) {
                return true;
            }
            if (o instanceof TTSVoice) {
                // Voices with the same language and country are equal, so addVoice keeps only the
                // first voice per locale.
                return this.language.equals(((TTSVoice)o).language)
                        && this.country.equals(((TTSVoice)o).country);
            }
            return false;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            return sb.append("locale: " + locale + ", available: " + available + ", description="
                    + description).toString();
        }
    }

    /**
     * Holds set of TTS voices.
     */
    public static class TTSVoiceSet {

        private Vector voices;

        final TTSPlayer player;

        TTSVoiceSet(TTSPlayer player) {
            this.player = player;
        }

        final void addVoice(Locale currentLocale) {
            try {
                TTSVoice voice = new TTSVoice(player, this, currentLocale);
                // A duplicate is not added to the list.
                if (!(voices.contains(voice))) {
                    voices.addElement(voice);
                }
            } catch (InstantiationException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        /**
         * Cleans up voice set.
         */
        final void destroy() {
            if (voices != null) {
                Iterator it = voices.iterator();
                while (it.hasNext()) {
                    TTSVoice voice = (TTSVoice)it.next();
                    if (voice != null) {
                        voice.destroy();
                    }
                }
                voices.clear();
                voices = null;
            }
        }

        /**
         * Finds voice with given properties.
         * 
         * @param currentLocale
         * @param available
         * @return voice or null if not found
         */
        final TTSVoice findVoice(Locale currentLocale, boolean available, boolean exactMatch) {
            if (voices != null) {
                Iterator iter = voices.iterator();
                while (iter.hasNext()) {
                    TTSVoice voice = (TTSVoice)iter.next();
                    if (voice.match(currentLocale, exactMatch)) {
                        // With available false, the first matching voice is returned whatever its
                        // availability.
                        if (!available || voice.available) {
                            return voice;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Provides all voices contained in this voice set, sorted by description.
         * 
         * @return array of voices
         */
        private TTSVoice[] getAvailableVoices() {
            // This copies the voices so that sorting leaves the set's own order untouched.
            Vector list = new Vector();
            if (this.voices != null) {
                Iterator iter = this.voices.iterator();
                while (iter.hasNext()) {
                    list.addElement(iter.next());
                }
            }
            TTSVoice[] result = new TTSVoice[list.size()];
            list.copyInto(result);
            Arrays.sort(result);
            return result;
        }

        /**
         * Creates the voice list if needed and marks all voices unavailable until their
         * engines are initialized.
         */
        final void init() {
            // The list is created once. Voices that already exist are marked unavailable until
            // updateAvailability checks them again.
            if (this.voices == null) {
                this.voices = new Vector();
            }
            if (voices != null) {
                for (int i = 0; i < voices.size(); i++) {
                    TTSVoice voice = (TTSVoice)voices.elementAt(i);
                    voice.available = false;
                }
            }
        }

        /**
         * Stops set of TTS engines from speaking.
         */
        final void stop() {
            if (voices != null) {
                Iterator it = voices.iterator();
                while (it.hasNext()) {
                    TTSVoice voice = (TTSVoice)it.next();
                    if (voice != null) {
                        voice.stop();
                    }
                }
            }
        }

        /**
         * Provides description for all voices contained in this set.
         * 
         * @return array of voice descriptions
         */
        public String[] getDescriptions() {
            TTSVoice[] voices = getAvailableVoices();
            String[] result = new String[voices.length];
            for (int i = 0; i < voices.length; i++) {
                result[i] = voices[i].description;
            }
            return result;
        };

        /**
         * Provides locale string for all voices contained in this set.
         * 
         * @return array of locale strings
         */
        public String[] getLocaleStrings() {
            TTSVoice[] voices = getAvailableVoices();
            String[] result = new String[voices.length];
            for (int i = 0; i < voices.length; i++) {
                // This produces the same "language-country" form the player's constructor accepts.
                result[i] = voices[i].locale.getLanguage() + "-" + voices[i].locale.getCountry();
            }
            return result;
        }

        /**
         * Gets all locales from this voice set.
         * 
         * @return array of locale
         */
        public Locale[] getLocales() {
            TTSVoice[] voices = getAvailableVoices();
            Locale[] result = new Locale[voices.length];
            for (int i = 0; i < voices.length; i++) {
                result[i] = voices[i].locale;
            }
            return result;
        }

        public void initComplete(TTSVoice voice) {
            int count = 0;
            // This counts the voices whose engines have not yet reported onInit.
            synchronized (voices) {
                for (Iterator it = voices.iterator(); it.hasNext();) {
                    TTSVoice ttsVoice = (TTSVoice)it.next();
                    if (ttsVoice == voice) {
                        ttsVoice.initialized = true;
                    }
                    if (!ttsVoice.initialized) {
                        count++;
                    }
                }
            }
            // The listener runs outside the lock, and only on a call that finds no voice still
            // pending.
            if (count == 0 && player.initListener != null) {
                player.initListener.onInitComplete();
            }
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            Iterator iter = voices.iterator();
            while (iter.hasNext()) {
                TTSVoice voice = (TTSVoice)iter.next();
                sb.append(voice).append("\n");
            }
            return sb.toString();
        }
    }
}
