/*
 * Exposes step, remaining count, active and paused state, a SegmentStats target and elapsed time.
 */
package analytics;

public interface RouteGuidance
{
    int getStep();
    int getRemaining();
    boolean isActive();
    boolean isPaused();
    SegmentStats getTarget();
    long getElapsed();
    void setTarget(SegmentStats target);
    void advance();
}
