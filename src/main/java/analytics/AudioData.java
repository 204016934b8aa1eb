/*
 * Wraps one audio clip as a format tag and its raw bytes; the FORMAT constants give the tag
 * values, and both fields are fixed once constructed.
 */
package analytics;

public class AudioData {
	
	public static final String FORMAT_WAV = "wav";
	public static final String FORMAT_WAV16 = "wav16";
	public static final String FORMAT_SPX = "spx";
	public static final String FORMAT_SPX16 = "spx16";
	public static final String FORMAT_AMR = "amr";
	public static final String FORMAT_QCP= "qcp";
		
	private final String format;
	private final byte[] data;
	
	public AudioData(String format, byte[] data) {
		super();
		this.format = format;
		this.data = data;
	}
	
	public String getFormat() {
		return format;
	}
	/**
	 * Returns the stored array itself, so writes through it change this clip's bytes.
	 */
	public byte[] getData() {
		return data;
	}
    
}
