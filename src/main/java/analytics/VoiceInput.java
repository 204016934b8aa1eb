package analytics;

/**
 * Object that contains "voice" data. This object covers the text and audio components, using a
 * string (type) to specify which is present. The "format" field is used for audio values only.
 * 
 */

public class VoiceInput {
    /**
     * The caption.
     */
    protected String caption;

    /**
     * The kind of card the data is for.
     */
    protected int kind;

    /**
     * The text input. Notice that this is not the recognized text.
     */
    protected String text;

    /**
     * The recorded audio, if present.
     */
    protected byte[] audio;

    /**
     * The format of any recorded audio.
     */
    protected String format;

    /**
     * The type of voice input. Helps determine which data field to read.
     */
    protected String type;

    /**
     * The source of the input.
     */
    protected String source;

    /**
     * Field name values.
     */
    public static final String ADDRESS_STREET = "address-street";

    public static final String ADDRESS_CROSS_STREET = "address-cross-street";

    public static final String ADDRESS_CITY = "address-city";

    public static final String ADDRESS_STATE = "address-state";

    public static final String ADDRESS_POSTAL_CODE = "address-postalcode";

    public static final String ADDRESS_FULL = "address-full";

    public static final String AIRPORT = "airport";

    public static final String LOCAL_SEARCH_POI = "local-search-poi";

    /**
     * The data being supplied is a text string.
     */
    public static final String TYPE_TEXT = "text";

    /**
     * The data being supplied is speech.
     */
    public static final String TYPE_SPEECH = "speech";

    /**
     * Alternate name for the speech type.
     */
    public static final String TYPE_SPEECH_ALT = "speech";

    /**
     * A text string entered by the user.
     */
    public static final String TYPE_USERTEXT = "usertext";

    /**
     * A recognized text string.
     */
    public static final String TYPE_RECOTEXT = "recotext";

    /**
     * A geo text string.
     */
    public static final String TYPE_GEOTEXT = "geotext";

    /**
     * WAV audio format.
     */
    public static final String FORMAT_WAV = "wav";

    /**
     * AMR audio format.
     */
    public static final String FORMAT_AMR = "amr";

    /**
     * QCP audio format.
     */
    public static final String FORMAT_QCP = "qcp";

    // Shared empty audio buffer
    protected static byte[] EMPTY_BYTES = new byte[0];

    // Constructors

    /**
     * Constructs an empty object.
     */
    protected VoiceInput() {
        // Type and source stay null here. Every instance without audio shares the one zero-length
        // EMPTY_BYTES array.
        caption = "";
        kind = 0;
        text = "";
        audio = EMPTY_BYTES;
        format = "";
    } // end VoiceInput()

    /**
     * Constructs a new voice input object of text type.
     * 
     * @param src the source of the input.
     */
    public VoiceInput(String src) {
        // Calling this() first gives caption, text, audio and format their empty defaults.
        this();

        source = src;
        type = TYPE_TEXT;
    } // end VoiceInput(String)

    /**
     * Constructs a new voice input object of speech type with text data.
     * 
     * @param src the source of the input.
     * @param audioText the text data.
     * @param format the format.
     */
    public VoiceInput(String src, String audioText, String format) {
        this();

        source = src;
        // Input carrying text is still typed TYPE_SPEECH, not TYPE_TEXT, and audio stays empty.
        type = TYPE_SPEECH;
        text = audioText;
        this.format = format;
    } // end VoiceInput(String, String, String)

    /**
     * Constructs a new voice input object of speech type with audio data.
     * 
     * @param src the source of the input.
     * @param audioData the audio data.
     * @param format the format of the audio data.
     */
    public VoiceInput(String src, byte[] audioData, String format) {
        this();

        source = src;
        type = TYPE_SPEECH;
        // The array is stored as given, not copied, so later changes by the caller show through
        // getAudio. A null array is stored as null.
        audio = audioData;
        this.format = format;
    } // end VoiceInput(String, byte[], String)

    /**
     * Returns the source of the input.
     * 
     * @return the source that provides input values.
     */
    public String getSource() {
        return source;
    } // end of getSource()

    /**
     * Sets the "kind" of card the data is for.
     * 
     * @param kindValue the "kind" the data is for.
     */
    public void setKind(int kindValue) {

        kind = kindValue;
    }

    /**
     * Sets the type of data.
     * 
     * @param newType the type of data.
     */
    public void setType(String newType) {

        // Any string is accepted. TYPE_SPEECH_ALT equals TYPE_SPEECH, so the two cannot be told
        // apart.
        this.type = newType;
    }

    /**
     * Returns the type of the wrapped data.
     * 
     * @return the type of input data.
     */
    public String getType() {

        return this.type;
    }

    /**
     * Sets the caption.
     * 
     * @param label the text to set for the caption.
     */
    public void setCaption(String label) {

        this.caption = label;
    }

    /**
     * Returns the caption. This is an empty string unless it has been set.
     * 
     * @return the caption.
     */
    public String getCaption() {
        return this.caption;
    }

    /**
     * Sets the text to use as the base data. This changes the type to TYPE_SPEECH, and will remove any audio data that might
     * be present.
     * 
     * @param text the text to set.
     */
    public void setText(String text) {
        // Sets the type to speech even for input built as TYPE_TEXT, and keeps the format.
        this.text = text;
        this.type = TYPE_SPEECH;
        this.audio = EMPTY_BYTES;
    }

    /**
     * Returns the "kind" of card that the data is for.
     * 
     * @return the "kind".
     */
    public int getKind() {

        return this.kind;
    }

    /**
     * Returns the text data held by this item. This may be empty.
     * 
     * @return the text.
     */
    public String getText() {

        return this.text;
    }

    /**
     * Returns the format of the audio data. This is an empty string unless it has been set.
     * 
     * @return the format of any audio data.
     */
    public String getFormat() {

        return this.format;
    }

    /**
     * Returns the audio data held by this item. This may be empty.
     * 
     * @return the audio data.
     */
    public byte[] getAudio() {

        return this.audio;
    }

    /**
     * Clears the audio data from this object.
     */
    void clearAudio() {
        // Type and format are left as they were.
        audio = EMPTY_BYTES;
    }
}
