/*
 * Index-based read and write access; set takes the value first, then the index.
 */
package analytics;

public interface IndexedList {
	public int size();

	public Object get(int idx);

	public void set(Object o, int idx);
}
