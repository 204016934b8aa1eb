package analytics;

/**
 * Download item of a time-of-day material: a DataChunk that MaterialManager queues, carrying the
 * options it was asked for, the listener to answer, the layer id it is pending under (the
 * time-of-day mode) and the URL to fetch.
 */
public class bubbleListener extends DataChunk {

    final TimeOfDayOptions options;
    final NavigationListener listener;
    final String layerId;
    final String url;

    public bubbleListener(TimeOfDayOptions options, NavigationListener listener,
            MaterialManager manager) {
        super(options.getModeId());
        this.options = options;
        this.listener = listener;
        this.layerId = options.getTodMode();
        this.url = options.getLabel();
        setResponseHandler(manager);
    }
}
