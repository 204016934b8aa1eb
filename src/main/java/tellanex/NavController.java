package tellanex;

/**
 * A controller that runs one server exchange at a time: it is started, can be cancelled, and
 * tells whether its request is still running (see MapTileLoader).
 */
public abstract class NavController
{
    public abstract void start();

    public abstract void cancelRequest();

    public abstract boolean isRequestInProgress();
}
