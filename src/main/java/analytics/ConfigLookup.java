package analytics;

/**
 * The location engine behind the public LocationProvider: one instance per process, built for a
 * network config (LocationProvider3). requestFix, startContinuous, stopContinuous, unregister and
 * shutdown are the names the public provider uses for the engine's operations.
 */
public abstract class ConfigLookup {
    private static volatile ConfigLookup instance;

    /** The engine for this config; a different config replaces the current engine. */
    public static synchronized ConfigLookup forConfig(NetworkConfig config) throws ServiceException {
        ConfigLookup current = instance;
        if (current == null || (config != null && current.getConfig() != config)) {
            if (current != null) {
                current.dispose();
            }
            current = instance = new LocationProvider3(config);
        }
        return current;
    }

    /** The current engine, built with the default config when there is none. */
    public static synchronized ConfigLookup lookup(NetworkConfig config) throws ServiceException {
        ConfigLookup current = instance;
        return current != null ? current : forConfig(config);
    }

    public abstract NetworkConfig getConfig();

    public abstract void getLastLocationFix(LocationListener2 listener);

    public abstract void getOneFix(LocationListener2 listener, int mode);

    public abstract int getState();

    public abstract void beginTracking(LocationListener2 listener) throws ServiceException;

    public abstract void stopListener(LocationListener2 listener);

    public abstract void stopReceivingFixes(LocationListener2 listener);

    /**
     * Ends this engine; the next forConfig builds a new one. No class lock here: forConfig holds it
     * while it disposes, so taking it under this engine's lock (shutdown) could deadlock.
     */
    public synchronized void dispose() {
        if (instance == this) {
            instance = null;
        }
    }

    public void requestFix(LocationListener2 listener) throws ServiceException {
        getLastLocationFix(listener);
    }

    public void requestFix(LocationListener2 listener, int mode) throws ServiceException {
        getOneFix(listener, mode);
    }

    public void startContinuous(LocationListener2 listener) throws ServiceException {
        beginTracking(listener);
    }

    public void stopContinuous(LocationListener2 listener) throws ServiceException {
        stopReceivingFixes(listener);
    }

    public void unregister(LocationListener2 listener) throws ServiceException {
        stopListener(listener);
    }

    public void shutdown() {
        dispose();
    }
}
