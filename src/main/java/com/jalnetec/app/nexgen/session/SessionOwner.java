package com.jalnetec.app.nexgen.session;

/**
 * Receives the session that attaches to it.
 */
public interface SessionOwner {
	
	void attachSession(Session2 session);
}
