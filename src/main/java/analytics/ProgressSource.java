/*
 * Reports an integer progress value and whether the work is complete.
 */
package analytics;

public interface ProgressSource {

    boolean isComplete();

    int  getProgress();
}
