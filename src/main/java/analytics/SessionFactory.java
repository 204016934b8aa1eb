/*
 * Factory returning a new TaskQueue named by the id on each call, typed as KeyedStore.
 */
package analytics;

public class SessionFactory {
	public static KeyedStore createSession(String id) {
		return new TaskQueue(id);
	}
}
