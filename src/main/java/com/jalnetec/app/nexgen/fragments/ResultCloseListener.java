/*
 * Notified when the result drawer is dismissed, through HeaderDrawerListener.
 */
package com.jalnetec.app.nexgen.fragments;

public interface ResultCloseListener {
	public void onClose();
}
