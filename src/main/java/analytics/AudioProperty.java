package analytics;

/**
 * Describes an audio clip together with its text and phonetic data.
 */
public class AudioProperty{
	private String audioName;	// This may be file name, id, etc
	private String audioTime;		// This may be number of seconds
	private String phoneticNotation; // Phonetic notation of audio
	private String audioText;		// Audio text - if it will be converted to phonetics then 
									// this is the word used for that.
	private byte[] audioData;		// Audio byte data
	private String language;		// Language of audio
	private String phoneticsFormat; //Phonetic format if any
	/**
	 * Stays false until setPhonetic is called; the constructor does not set it.
	 */
	private boolean isPhonetic = false; // TRUE if the audio is within a phonetics tag
	private String phoneticText; // transliterated audio text for text-to-speech, if any
	private String transliteratedText;


	/** Creates the audio property
	 * 
	 * @param audioName name of audio 
	 */
	public AudioProperty(String audioName){
			// Only the name is set here; every other field stays null, and isPhonetic false, until
			// its setter runs.
			this.audioName = audioName;
	}
	
	/**
	 * Get the audio name/id
	 * @return audio name/id
	 */
	public String getAudioName(){
		return audioName;
	}

	/**
	 * Set the audio time/length
	 * @param audioTime in second
	 */
	public void setAudioTime(String audioTime) {
		this.audioTime = audioTime;
	}

	public void setPhonetic(boolean isPhonetic) {
		this.isPhonetic = isPhonetic;
	}
	
	public void setAudioData(byte[] data){
		// The array reference is stored as given, so later changes by the caller show through
		// getAudioData.
		audioData = data;
	}

	
	/**
	 * Gets the audio time/length
	 * @return audio time/length in second.
	 */
	public String getAudioTime() {
		return this.audioTime;
	}

	public void setPhoneticNotation(String phoneticNotation){
		this.phoneticNotation = phoneticNotation;
	}

	/** 
	 * Gets the Phonetic-notation.  If the audio text is phonetics then this will represent the PHONETIC TEXT
	 * @return PhoneticNotation 
	 */
	public String getPhoneticNotation(){
		return phoneticNotation;
	}
	
	
	public void setLanguage(String language){
		this.language = language;
	}
	
	
	public void setPhoneticsFormat(String phoneticsFormat){
		this.phoneticsFormat = phoneticsFormat;
	}
	
	/**
	 * This tells whether the audio is within phonetics-tag or not.
	 * @return TRUE if contents inside phonetic tag, else, return FALSE
	 */
	public boolean isPhonetic(){
		return isPhonetic;
	}

	public void setAudioText(String audioText){
		this.audioText = audioText;
	}
	
	/**
	 * Get the audio data in byte format.
	 * 
	 * @return byte data of audio file
	 */
	public byte[] getAudioData(){
		return audioData;
	}
	/**
	 * Gets the language for audio
	 * @return language of audio
	 */
	public String getLanguage(){
		return language;
	}
	
	public void setPhoneticText(String phoneticText){
		this.phoneticText = phoneticText;
	}
	
	/**
	 * Gets the phonetic format, if the audio has phonetic notations
	 * else, returns null.
	 * 
	 * @return phonetic format, if available
	 */
	public String getPhoneticsFormat() {
		return phoneticsFormat;
	}

	public void setTransliteratedText( String transliteratedText) {
		this.transliteratedText=transliteratedText;
	}

	
	
	/**
	 * Audio text - if it will be converted to phonetics 
	 * then this is the word used for that.
 	 * @return Audio text
	 */
	public String getAudioText(){
		return audioText;
	}

	
	/**
	 * Returns the audio text to use for passing to an audio synthesizer.  Prefer the phonetic text.
	 * @return phonetic text, if set, else audio text.
	 */
	public String getSpeechText() {
		// phoneticText wins whenever it is non-null, even if empty. Only a null phoneticText falls
		// back to audioText, which may itself be null.
		return (phoneticText == null) ? this.getAudioText() : phoneticText ;
	}

	/**
	 * Returns the transliterated text
	 * @return transliterated text
	 */
	public String getTransliteratedText() {
		return transliteratedText;
	}

	
	/** Set once the server has delivered the clip or its pronunciation. */
	private boolean ready;

	// The names the route reply and the announcement builders use for the fields above.
	public void setAudioName(String audioName) { this.audioName = audioName; }

	public String getKey() { return audioName; }

	public String getId() { return audioName; }

	public String getAudioId() { return audioName; }

	public byte[] getAudio() { return audioData; }

	public void setAudio(byte[] data) { setAudioData(data); }

	public void setPlayTime(String playTime) { setAudioTime(playTime); }

	public void setPhonetic(String notation) { setPhoneticNotation(notation); }

	public String getPhonetic() { return getPhoneticNotation(); }

	public void setOriginalText(String text) { setAudioText(text); }

	public String getLabelText() { return getAudioText(); }

	public String getTranscript() { return getAudioText(); }

	public String getDisplayText() { return getSpeechText(); }

	public String getLabelAudio() { return getAudioTime(); }

	public void setReady(boolean ready) { this.ready = ready; }

	public boolean isReady() { return ready; }

	@Override
	public String toString() {
		// audioData and phoneticText are not part of this string; everything else is printed, with
		// null fields shown as "null".
		return "AudioProperty [audioName=" + audioName + ", audioTime=" + audioTime + ", phoneticNotation="
				+ phoneticNotation  + ", audioText=" + audioText + ", language="
				+ language + ", phoneticsFormat=" + phoneticsFormat + ", isPhonetic=" + isPhonetic + ", transliteratedText=" + transliteratedText +"]";
	}
}
