/*
 * Holds the fields of one announcement clip and returns them unchanged through the AudioClip
 * getters. The only derived value is the locale, which the constructor parses once from a language
 * code. There are no setters, so values are fixed at construction.
 */
package analytics;

import com.evridor.navigation.data.AnnouncementInformation;

import java.util.Locale;

class AudioClipImpl implements AnnouncementInformation.AudioClip
{

    /**
     * Stays null when the language is null or has no hyphen, so callers of getAudioLocale must
     * handle null.
     */
    private Locale audioLocale;
    private String phoneticFormat;
    private String phoneticNotation;
    private String audioText;
    private String audioName;
    private String transliteratedText;

    /**
     * The Constructor.
     * 
     * @param language language code in the form "xx-YY"
     * @param phoneticsFormat phonetic format
     * @param phoneticNotation phonetic notation
     * @param audioText audio text
     * @param audioName audio name
     * @param transliteratedText transliterated text
     */
    public AudioClipImpl(
        String language, 
        String phoneticsFormat, String phoneticNotation, String audioText,
        String audioName, String transliteratedText) 
    {
        // "en-US" splits into "en" and "US" and gives Locale("en", "US"). Any parts after the
        // second, as in "en-US-x", are ignored.
        if (language != null && (language.indexOf("-") > -1)) {
            String[] lang = language.split("-");
            audioLocale = new Locale(lang[0], lang[1]);
        }
        this.phoneticFormat = phoneticsFormat;
        this.phoneticNotation = phoneticNotation;
        this.audioText = audioText;
        this.audioName = audioName;
        this.transliteratedText = transliteratedText;
    }

    @Override
    public Locale getAudioLocale()
    {
        return audioLocale;
    }

    @Override
    public String getAudioName()
    {
        return audioName;
    }

    @Override
    public String getAudioText()
    {
        return audioText;
    }

    @Override
    public String getPhoneticFormat()
    {
        return phoneticFormat;
    }

    @Override
    public String getPhoneticNotation()
    {
        return phoneticNotation;
    }

    @Override
    public String getTransliteratedText()
    {
        return transliteratedText;
    }

    @Override
    public String toString()
    {
        // The debug text lists the locale, phonetic fields, text and name.
        return "AudioClipImpl [audioLocale=" + audioLocale
            + ", phoneticFormat=" + phoneticFormat + ", phoneticNotation="
            + phoneticNotation + ", audioText=" + audioText + ", audioName="
            + audioName + "]";
    }

}
