package analytics;

/**
 * Listener of an ObservableSource: told of each event the source fires, with its code and object.
 */
public interface SourceListener {

    void onSourceEvent(ObservableSource source, int eventCode, Object eventObject);
}
