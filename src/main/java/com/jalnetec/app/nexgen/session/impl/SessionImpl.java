package com.jalnetec.app.nexgen.session.impl;

import com.jalnetec.app.nexgen.session.Session2;
import com.jalnetec.app.nexgen.session.SessionOwner;

/**
 * setState and reset do nothing, and isActive always returns false.
 */
public class SessionImpl implements Session2 {

	private SessionOwner owner;

	@Override
	public void setState(int state) {

	}

	@Override
	public void attach(SessionOwner owner) {
		// The owner must be non-null; the call back gives both sides a reference to each other.
		this.owner = owner;
		this.owner.attachSession(this);
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void reset() {
		
	}

}
