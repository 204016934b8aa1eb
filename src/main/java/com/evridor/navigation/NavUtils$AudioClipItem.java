/*
 * Turns one announcement clip into a fragment of speech markup and then places that fragment into
 * its owning builder's current speech segment. The builder first calls resolve on every clip.
 * Resolve records whether the clip's locale, or just its language, is among the builder's
 * available locales, and fills markupBuffer with a phoneme element, plain text, address-wrapped
 * text or nothing. The builder then calls commit on every clip. Commit uses those flags and the
 * builder's shared currentLocale, speechBuffer and pendingBreak fields to either extend the
 * current segment or flush it and start a new one in the clip's locale. Commit reads state that
 * only resolve sets, so the two must run in that order.
 */
package com.evridor.navigation;

import com.evridor.common.DevToolsOptions;

import java.util.HashMap;
import java.util.Locale;

import analytics.Log2;
import analytics.StringUtils2;

/**
 * Builds the speech markup from the various sources that make up a speech clip.
 */
class NavUtils$AudioClipItem {
    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_PHONEME = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_TRANSLITERATED = 3;

    /**
     * Builder whose shared locale, buffer and break state commit reads and changes; it also
     * supplies the address tag markup.
     */
    private NavUtils$SpeechBuilder owner;
    private Locale audioLocale;
    private String phoneticFormat;
    private String phoneticNotation;
    private String audioText;
    private String audioName;
    private String transliteratedText;
    private HashMap notationMap;
    /**
     * True when some available locale matches both language and country; resolve sets it before
     * any default-locale substitution.
     */
    private boolean localeAvailable;
    /**
     * True when some available locale matches the language alone, ignoring country.
     */
    private boolean languageAvailable;
    /**
     * Set when the clip arrived with text but no locale; such a clip then uses the default locale,
     * skips address tags and requests a pending break on commit.
     */
    private boolean basicAudio;
    /**
     * Holds this clip's markup between resolve and commit; commit sets it to null on the paths
     * that append it directly.
     */
    private StringBuffer markupBuffer;
    /**
     * Unboxed in resolve, so it must not be null; the builder overwrites it before each stage.
     */
    private Boolean addressTagged = false;

    NavUtils$AudioClipItem(NavUtils$SpeechBuilder owner,
            Locale audioLocale, String phoneticFormat, String phoneticNotation,
            String audioText, String audioName, String transliteratedText,
            HashMap notationMap, Boolean addressTagged) {
        this.owner = owner;
        this.notationMap = notationMap;
        this.audioLocale = audioLocale;
        this.phoneticFormat = phoneticFormat;
        this.phoneticNotation = phoneticNotation;
        this.audioText = audioText;
        this.audioName = audioName;
        this.transliteratedText = transliteratedText;
        this.addressTagged = addressTagged;
        markupBuffer = new StringBuffer();
    }

    /**
     * qualify the audio clip context to determine which type of audio markup to use 
     * @return the proper speech type
     */
    private int selectType() {
        // A clip with a locale needs that locale or its language to be available. Phonemes win
        // over text only when format and notation are both non-empty and the phonetics developer
        // option is on. Resolve substitutes the default locale for a locale-less clip with text,
        // so the null-locale branches only see such clips when the default locale is itself null.
        if (audioLocale != null) {
            if ((this.localeAvailable) || (this.languageAvailable)) {
                if ((!(StringUtils2.isEmpty(this.phoneticFormat))
                        && !(StringUtils2
                                .isEmpty(this.phoneticNotation)) && (DevToolsOptions
                                .getDevToolsOptions().isPhoneticsEnabled()))) {
                    return TYPE_PHONEME;
                } else if (!(StringUtils2.isEmpty(this.audioText))) {
                    return TYPE_TEXT;
                } else {
                    return TYPE_UNKNOWN;
                }
            } else {
                return TYPE_UNKNOWN;
            }
        } else if (!(StringUtils2.isEmpty(this.audioText))) {
            return TYPE_TEXT;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    /**
     * append a markup that phonetic audio clips should have
     */
    private void appendPhoneme() {
        String str = phoneticFormat;
        // Only the NT-SAMPA format, matched ignoring case, gets a locale-specific suffix, and only
        // when the map has an entry for the clip's locale; format nt-sampa with mapped value S
        // yields alphabet nt-sampa-S.
        if (("NT-SAMPA".equalsIgnoreCase(str)) && (notationMap != null)
                && (notationMap.get(audioLocale) != null)) {
            str = phoneticFormat + "-" + (String) notationMap.get(audioLocale);
        }
        markupBuffer.append("<phoneme alphabet=\"" + str + "\" ph=\""
                + phoneticNotation + "\"/>");
    }

    /**
     * append a markup that text-to-speech audio clips should have
     */
    private void appendText() {
        markupBuffer.append(audioText).toString();
    }

    /**
     * build an address markup structure
     */
    private void appendAddress() {
        // Clips that fell back to the default locale get plain text without the address wrapper.
        if (!(this.basicAudio)) {
            owner.openAddressTag(markupBuffer);
        }

        markupBuffer.append(audioText).toString();
        if (!(this.basicAudio))
            owner.closeAddressTag(markupBuffer);
    }

    /**
     * append a markup that transliterated audio clips should have
     */
    private void appendTransliterated() {
        markupBuffer.append(transliteratedText).toString();
    }

    /**
     * Adds the resolved markup to the owner's speech buffer, starting a new
     * synthesis when the clip's locale differs from the current one.
     */
    final void commit() {
        // A null current locale is taken from this clip, so the first clip with a locale decides
        // the first segment's locale.
        if (owner.currentLocale == null) {
            owner.currentLocale = audioLocale;
        }
        // The clip stays in the current segment on a full language-and-country match, or on a
        // language-only match when its exact locale is not available; null locales count as
        // matches. Example: current en_US, clip en_GB. If en_GB is available, the clip goes to the
        // else branch and opens its own segment; otherwise it joins the en_US segment.
        if ((owner.localeMatches(audioLocale, owner.currentLocale, true))
                || ((owner.localeMatches(audioLocale, owner.currentLocale,
                        false)) && (!(localeAvailable)))) {
            if (basicAudio) {
                // Records that a default-locale clip was appended, for the builder's pending break
                // handling.
                owner.pendingBreak = true;
            }
            owner.speechBuffer.append(markupBuffer.toString()).append(" ");
            markupBuffer = null;
        } else {
            String str = markupBuffer.toString();
            // A clip in another locale opens a new segment only if its locale or language is
            // available; flushSynthesis wraps and stores the old buffer before it is replaced.
            // Otherwise the markup joins the current segment, so it is still spoken.
            if ((localeAvailable) || (languageAvailable)) {
                owner.flushSynthesis();
                owner.currentLocale = audioLocale;
                owner.speechBuffer = new StringBuffer();
                owner.speechBuffer.append(str).append(" ");
            } else {
                owner.speechBuffer.append(markupBuffer.toString()).append(" ");
                markupBuffer = null;
            }
        }
    }

    /**
     * Resolves the clip's locale availability and builds its markup.
     */
    final void resolve() {
        // Both flags are computed before the default-locale substitution below. A null clip locale
        // therefore matches the first available locale, and both flags are true whenever that list
        // is non-empty.
        localeAvailable = (owner.findLocaleIndex(audioLocale,
                owner.availableLocales, true) != -1);
        languageAvailable = (owner.findLocaleIndex(audioLocale,
                owner.availableLocales, false) != -1);

        if ((audioLocale == null) && (!(StringUtils2.isEmpty(audioText)))) {
            this.basicAudio = true;
            audioLocale = owner.defaultLocale;
        }
        // An unknown type leaves markupBuffer empty, so commit contributes only a separating
        // space.
        switch (selectType()) {
        case TYPE_PHONEME:
            appendPhoneme();
            break;
        case TYPE_TEXT:
            // Address tagging applies only to text clips, never to phonemes.
            if (addressTagged) {
                appendAddress();
            } else {
                appendText();
            }
            break;
        case TYPE_TRANSLITERATED:
            appendTransliterated();
            break;
        default:
            Log2.log("NavUtils: failed to parse announcement type for: "
                    + toString());
        }
    }

    public void setAddressTagged(Boolean addressTagged) {
        this.addressTagged = addressTagged;
    }

    public Boolean getAddressTagged() {
        return addressTagged;
    }

    /**
     * Used by resolve's failure log; it lists every source field and the three availability flags,
     * but not the markup or the address flag.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AudioClipItem [audioLocale=").append(audioLocale)
                .append(", phoneticFormat=").append(phoneticFormat).append(
                        ", phoneticNotation=").append(phoneticNotation).append(
                        ", audioText=").append(audioText).append(
                        ", audioName=").append(audioName).append(
                        ", transliteratedText=").append(transliteratedText)
                .append(", localeAvailable=").append(localeAvailable).append(
                        ", languageAvailable=").append(languageAvailable)
                .append(", basicAudio=").append(basicAudio).append("]");
        return builder.toString();
    }

}
