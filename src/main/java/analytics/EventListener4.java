/*
 * Callbacks through which a request reports an error, its completion or its cancellation.
 */
package analytics;

public interface EventListener4 {
	public void onRequestError2(StatusException exception);
	public void onRequestComplete2(ByteBlock service);
	public void onRequestCancel(ByteBlock registered);
}
