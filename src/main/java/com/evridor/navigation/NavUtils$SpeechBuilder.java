/*
 * Collects clip items, runs them through a resolve stage and then a commit stage, and gathers the
 * resulting per-locale speech segments. During commit, clips read and modify currentLocale,
 * speechBuffer and pendingBreak directly. flushSynthesis wraps the buffered text in a speak
 * element for the resolved locale and appends a synthesis item to synthesisList. Callers set the
 * address flag first, run stage 1 before stage 2, and read synthesisList afterwards.
 */
package com.evridor.navigation;

import com.evridor.navigation.data.AnnouncementInformation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Builds the speech markup from a set of audio clips.
 */
class NavUtils$SpeechBuilder {
    private static final int STAGE_PREPARE = 1;
    private static final int STAGE_FINALIZE = 2;
    private Vector clipItems;
    Locale defaultLocale;
    boolean pendingBreak;
    Locale[] availableLocales;
    Locale currentLocale;
    StringBuffer speechBuffer;
    Vector synthesisList;
  
    private Boolean addressTagged = false;

    NavUtils$SpeechBuilder(AnnouncementInformation.AudioClip[] audioClips,
            Locale defaultLocale, Locale[] availableLocales,
            HashMap notationMap) {
        // Only a null array is rejected; an empty one builds no items, leaves currentLocale null
        // and so yields no synthesis.
        if (audioClips == null) {
            throw new IllegalArgumentException("invalid audio clips");
        }

        clipItems = new Vector();
        for (int i = 0; i < audioClips.length; i++) {
            AnnouncementInformation.AudioClip localAudioClip = audioClips[i];
            // Items capture this builder before defaultLocale and availableLocales are assigned
            // below; they read those fields only during runStage. The address flag passed here is
            // the field's initial false, which runStage replaces.
            NavUtils$AudioClipItem clip = new NavUtils$AudioClipItem(
                    this, localAudioClip.getAudioLocale(),
                    localAudioClip.getPhoneticFormat(), localAudioClip
                            .getPhoneticNotation(), localAudioClip
                            .getAudioText(), localAudioClip.getAudioName(),
                    localAudioClip.getTransliteratedText(), notationMap,
                    addressTagged);

            clipItems.addElement(clip);
        }

        this.defaultLocale = defaultLocale;
        this.availableLocales = availableLocales;
        speechBuffer = new StringBuffer();
        synthesisList = new Vector();
    }

    int findLocaleIndex(Locale locale,
            Locale[] locales, boolean strict) {
        // Returns the first matching index, or -1 for a null array or no match; a null locale
        // matches index 0 of any non-empty array.
        int result = -1;

        if (locales != null) {
            for (int i = 0; i < locales.length; i++) {
                if (localeMatches(locale, locales[i],
                        strict)) {
                    result = i;
                    return result;
                }
            }
        }

        return result;
    }

    boolean localeMatches(Locale first, Locale second,
            boolean strict) {
        // Either side being null counts as a match. Otherwise the languages must be equal ignoring
        // case, and the countries too when strict: en_US against en_GB is false when strict and
        // true when not.
        boolean result = true;

        if ((first != null) && (second != null)) {
            result = ((!(strict)) || (first.getCountry()
                    .equalsIgnoreCase(second.getCountry())))
                    && (first.getLanguage().equalsIgnoreCase(
                            second.getLanguage()));
        }

        return result;
    }

    final NavUtils$SpeechBuilder runStage(int stage) {
        NavUtils$AudioClipItem[] arrayOfAudioClipItem = (NavUtils$AudioClipItem[]) clipItems
                .toArray(new NavUtils$AudioClipItem[clipItems.size()]);

        for (int i = 0; i < arrayOfAudioClipItem.length; i++) {
            NavUtils$AudioClipItem localAudioClipItem = arrayOfAudioClipItem[i];
            // The builder's flag is pushed to every item on each stage, so setAddressTagged must
            // be called before runStage.
            localAudioClipItem.setAddressTagged(addressTagged);
            // Stage 1 resolves each clip and stage 2 commits each clip; any other value only
            // refreshes the flag.
            switch (stage) {
            case 1:
                localAudioClipItem.resolve();
                break;
            case 2:
                localAudioClipItem.commit();
            }
        }

        // The last segment has no later locale change to flush it, so it is flushed here.
        if (stage == 2) {
            flushSynthesis();
        }

        return this;
    }

    private Locale resolveLocale() {
        // Prefers an exact available locale, then one with the same language, else keeps
        // currentLocale; for current fr_FR with only fr_CA available, the segment is labelled
        // fr_CA.
        int i = findLocaleIndex(currentLocale, availableLocales, true);
        if (i == -1) {
            i = findLocaleIndex(currentLocale, availableLocales, false);
        }
        return i == -1 ? currentLocale : availableLocales[i];
    }

    final void flushSynthesis() {
        // Nothing is produced until some clip has set currentLocale.
        if ((speechBuffer == null) || (currentLocale == null)) {
            return;
        }

        Locale locale = resolveLocale();
        String str = speechBuffer.toString().trim();
        // The buffer is rewritten in place to hold the whole speak element; text Turn left with
        // locale en_US becomes <speak xml:lang="en_US">Turn left</speak>.
        speechBuffer.delete(0, speechBuffer.length()).append(
                "<speak xml:lang=\"").append(locale).append("\">")
                .append(str).append("</speak>");

        synthesisList.addElement(new NavUtils$SpeechSynthesisItem(locale,
                speechBuffer.toString().trim()));
    }

    private void flushPendingBreak() {
        // Appends one break element when a default-locale clip has requested it, then clears the
        // request.
        if (pendingBreak) {
            speechBuffer.append("<break/>");
            pendingBreak = false;
        }
    }
   
    public void setAddressTagged(Boolean addressTagged) {
        this.addressTagged = addressTagged;
    }

    /**
     * Together with openAddressTag below, brackets text in an SSML say-as element interpreted as
     * an address; the two must be paired around the text.
     */
    public void closeAddressTag(StringBuffer markupBuffer) {
        markupBuffer.append("</say-as>");
    }

    public void openAddressTag(StringBuffer markupBuffer) {
        markupBuffer.append("<say-as interpret-as=\"address\">");
    }

    public Boolean getAddressTagged() {
        return addressTagged;
    }

}
