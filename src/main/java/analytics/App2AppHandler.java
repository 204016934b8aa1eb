package analytics;

/**
 * Takes an app-to-app message (the command string another application sent) and acts on it
 * (App2AppDispatcher).
 */
public abstract class App2AppHandler {
    public abstract void onMessage(String message);
}
