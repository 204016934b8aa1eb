package analytics;

/**
 * Step source interface.
 *
 */

public interface StepSource{
	/**
	 * Retrieve the step at the given position.
	 */
	public abstract MapItemInfo getStep(int pos);

	/**
	 * Unlike getStep, takes no position and returns a SessionInfo2.
	 */
	public abstract SessionInfo2 getSteps();

	/**
	 * Retrieve the number of steps.
	 */
	public abstract int getSize();

	
}
