package analytics;

/**
 * A single unit of work. Execute takes no arguments and returns nothing.
 */
public interface Task {
	void execute();
}
