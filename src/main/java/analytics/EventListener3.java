package analytics;

/**
 * Listener for map events.
 * 
 */
public interface EventListener3 {
	/**
	 * Notifies that a event as occured.
	 * 
	 */
	public void onEvent(MapEvent inEv);
}
