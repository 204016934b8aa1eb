/*
 * Describes one audio encoding and renders it as a MIME type string. The constructor fixes the
 * audio type and rejects anything outside the five constants 0 to 4. Codec, bit depth, channels
 * and rate are plain mutable fields that toMimeType reads at call time, so set them before calling
 * it. toMimeType picks the subtype from the audio type and appends its parameters separated by
 * semicolons.
 */
package analytics;

public class AudioFormat {
	public static final int AUDIO_TYPE_WAV = 0;
    public static final int AUDIO_TYPE_AMR = 1;
	public static final int AUDIO_TYPE_QCELP = 2;
	public static final int AUDIO_TYPE_RESERVED = 3;
	public static final int AUDIO_TYPE_SPEEX = 4;
    
	public static final int CODEC_PCM = 1;

    /**
     * Final and checked in the constructor, so toMimeType only ever switches on one of the five
     * known values.
     */
    private final int audioType;

    private int codec;
    private int bitDepth;
    private int channels;
    private int rate;
    
    public AudioFormat(int type) {
    	
        // The cases fall through, so all five known types share one assignment. Any other int,
        // such as 5 or -1, throws IllegalArgumentException before the object exists.
        switch (type) {
        case AUDIO_TYPE_WAV:
        case AUDIO_TYPE_AMR:
        case AUDIO_TYPE_QCELP:
        case AUDIO_TYPE_RESERVED:
        	case AUDIO_TYPE_SPEEX:
                audioType = type;
                break;
        default:
            throw new IllegalArgumentException("Wrong audio type: " + type);
        }
    }
    
    private static void appendRate(StringBuffer buffer,int rate){
        buffer.append("rate=").append(rate);
    }
    
    private static void appendBitDepth(StringBuffer buffer,int bit){
        buffer.append("bit=").append(bit);
    }

	public int getAudioType() {
        return audioType;
    }
	
    public void setCodec(int codec) {
        this.codec = codec;
    }

    public int getCodec() {
        return codec;
    }
    
    public void setBitDepth(int bitDepth) {
			this.bitDepth = bitDepth;
		}

		public int getBitDepth() {
			return bitDepth;
		}

    

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }
    
    public String toMimeType(){
        
        StringBuffer mimeTypeBuffer = new StringBuffer();

        mimeTypeBuffer.append("audio/");

        // AUDIO_TYPE_RESERVED has no case and yields just "audio/". Channels never appear in any
        // output.
        switch (audioType) {
        case AUDIO_TYPE_AMR:
            mimeTypeBuffer.append("amr");
            break;
        case AUDIO_TYPE_QCELP:
            mimeTypeBuffer.append("QCELP").append(";");
            appendRate(mimeTypeBuffer, rate);
            break;
        case AUDIO_TYPE_SPEEX:
            mimeTypeBuffer.append("x-speex").append(";");
            appendRate(mimeTypeBuffer, rate);
            break;
        case AUDIO_TYPE_WAV:
            mimeTypeBuffer.append("x-wav").append(";");
            // Only CODEC_PCM adds a codec parameter, and codec defaults to 0. At 16 bits and 8000
            // Hz, a WAV format gives "audio/x-wav;bit=16;rate=8000", and with PCM set it gives
            // "audio/x-wav;codec=pcm;bit=16;rate=8000".
            switch (codec) {
            case CODEC_PCM:
                mimeTypeBuffer.append("codec=pcm").append(";");
            }
            appendBitDepth(mimeTypeBuffer, bitDepth);
            mimeTypeBuffer.append(";");
            appendRate(mimeTypeBuffer, rate);
            break;
        }

        return mimeTypeBuffer.toString();
    }
}
