/*
 * Contract the host side supplies to the app core: creating message and upgrade controllers,
 * opening assets, looking up strings, and receiving location, state, mode and lifecycle changes.
 * NavigationApp.configure takes one as its first argument, and many of its method names and
 * signatures match abstract methods on NavigationApp.
 */
package com.jalnetec.app.nexgen.core;

import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.search.place.DataSetObserver;

import java.io.IOException;
import java.io.InputStream;

public abstract interface AppHost {

	public abstract ServerMessageController createMessageController(MessageListener listener);

	public abstract UpgradeController createUpgradeController(UpgradeListener upgradeListener);

	/**
	 * Declares IOException, so each caller must handle or pass on a failed open.
	 */
	public abstract InputStream openAsset(String name) throws IOException;

	public abstract String getStringResource(int id);

	public abstract void setLocation(double latitude, double longitude);

	/**
	 * Takes the State type nested in the search library's DataSetObserver.
	 */
	public abstract void setState(DataSetObserver.State state);

	public abstract void setBackgroundMode(BackgroundMode mode);

	public abstract void setEntryPoint(EntryPoint entry);

	public abstract void setActive(boolean active);

	public abstract void setMapMode(int mode);

	public abstract String getStringByKey(int key);

	public abstract void onStop();

	public abstract boolean isReady();

	public abstract void onResume();

	public abstract int getMode();

	public abstract String getSessionId();

	public abstract long getLastFixTime();

	public abstract long getElapsedTime();

	public abstract void startTracking();

	public abstract void stopTracking();

	public abstract void startNavigation();

	public abstract void stopNavigation();

	public abstract void refresh();

}
