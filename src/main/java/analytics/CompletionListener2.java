/*
 * Single-method callback interface that signals some work has completed.
 */
package analytics;

public interface CompletionListener2 {
    void onComplete();
}
