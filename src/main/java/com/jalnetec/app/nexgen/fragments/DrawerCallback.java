/*
 * Lets a holder learn when the result drawer opens or closes.
 */
package com.jalnetec.app.nexgen.fragments;

public interface DrawerCallback{
	public void onDrawerOpened();
	public void onDrawerClosed();
}
