package analytics;

import com.jalnetec.core.NavSessionManager;

public class GeocodeRequest4 extends RequestHandler3
{
    private ReverseGeocodeRequest3 engine;
    private boolean inProgress;
    private DataCallback2 listener;
    
    /**
     * The handler is required, and the context must be non-null and valid. The context is only
     * checked, not stored.
     */
    public GeocodeRequest4(DataCallback2 handler, NavSessionManager context)
    {
        if (handler == null)
        {
            throw new IllegalArgumentException("Geocode listener cannot be null");
        }

        if ((context == null) || (!context.isValid()))
        {
            throw new IllegalArgumentException("Invalid Context");
        }

        listener = handler;
    }
    
    public void reset()
    {
    }

    @Override
    public void process(MapMarker target)
    {
        // Only one request runs at a time.
        if (inProgress == true)
        {
            throw new IllegalStateException("Another request is in progress");
        }

        engine = new ReverseGeocodeRequest3(target, this, listener);
        // The flag is set before onRequestStart and start, so callbacks fired from them see the
        // request as in progress.
        inProgress = true;

        listener.onRequestStart(this);
        engine.start();
    }

    /**
     * Clears the state so process may be called again.
     */
    void finish()
    {
        inProgress = false;
        engine = null;
    }

    @Override
    public void cancelRequest()
    {
        // Without an active engine, cancel only clears the flag.
        if ((inProgress == true) && (engine != null))
        {
            engine.cancel();
            engine = null;
        }

        inProgress = false;
    }

    @Override
    public boolean isRequestInProgress()
    {
        return inProgress;
    }
}
