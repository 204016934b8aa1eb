package analytics;

/**
 * An ordered list of speech parameters.
 */
public interface ParamList {
    public int getParamCount();

    public VoiceInput getParam(int index);
}
