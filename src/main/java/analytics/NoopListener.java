/*
 * A CompletionCallback whose onFinished takes no action.
 */
package analytics;

public class NoopListener implements CompletionCallback {
    @Override
    public void onFinished() {
        
    }
}
