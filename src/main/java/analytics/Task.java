package analytics;

/**
 * A single unit of work. Execute takes no arguments and returns nothing.
 */
public interface Task extends PendingCallback {
	void execute();

	/** The runtime's pending callbacks run each task. */
	default void invoke() {
		execute();
	}
}
