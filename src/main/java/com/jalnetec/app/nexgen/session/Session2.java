package com.jalnetec.app.nexgen.session;

/**
 * Session contract: set state, attach an owner, query activity, reset.
 */
public interface Session2 {

	int IDLE = 0;

	void setState(int state);
	
	void attach(SessionOwner owner);

	boolean isActive();

	void reset();
}
