/*
 * Extends ListenerBase with setters for a mode byte and a SearchResultInfo listener.
 */
package analytics;

public interface TileConfigListener extends ListenerBase {
	void setMode(byte mode);

	void setListener(SearchResultInfo listener);
}
