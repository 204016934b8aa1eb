/*
 * CompletionCallback whose onFinished does nothing, for use where a callback is required but no
 * notice is needed.
 */
package analytics;

public class NoOpListener implements CompletionCallback {
    public void onFinished() {
    }
}
