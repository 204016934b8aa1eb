/*
 * Indexed access to Entry objects through size and get only.
 */
package analytics;

public interface EntryList {
	int size();

	Entry get(int index);
}
