/*
 * Declares no members beyond those of PositionProvider.
 */
package analytics;

public interface TimerHandler extends PositionProvider {
}
