/*
 * Download chunk that copies the label and mode from the time-of-day options when it is built. It
 * keeps the options, navigation listener and response handler for later use, and passes the mode
 * id to the DataChunk constructor.
 */
package tellanex;

import analytics.DataChunk;
import analytics.DownloadItemListener;
import analytics.NavigationListener;
import analytics.TimeOfDayOptions;

class TodDataChunk extends DataChunk
{

    final String label;

    final String todMode;

    final NavigationListener navListener;

    final TimeOfDayOptions options;

    public TodDataChunk(TimeOfDayOptions options,
        NavigationListener navListener,
        DownloadItemListener responseHandler)
    {
        super(options.getModeId());
        this.label = options.getLabel();
        this.todMode = options.getTodMode();
        this.navListener = navListener;
        this.responseHandler = responseHandler;
        this.options = options;
    }
}
