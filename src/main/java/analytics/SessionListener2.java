package analytics;

/**
 * A listener that must be implemented by client to receive the result of the
 * session initialization.
 */
public interface SessionListener2 {
	/**
	 * Called when a session is established successfully.
	 * 
	 * @param sessionId
	 *            The sessionId identifying the current session
	 * @param remoteInfo
	 *            The remote info of the current session
	 */
	public void onSessionCreated(byte[] sessionId, byte[] remoteInfo);

}
