/*
 * Declares what a map overlay toolbar must provide: access to its doppler bar and locate button,
 * showing and hiding the doppler bar, forwarding playback state and timestamps to it, debug view
 * control, and the NativeMapController it passes to its children.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.map3d.internal.jni.NativeMapController;

public abstract class MapToolBar extends FrameLayout {

	public MapToolBar(Context context) {
		super(context);
	}

	public MapToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void enableDebugView(boolean enabled);

	public abstract DopplerToolBar getDopplerToolBar();

	public abstract LocateMeButton getLocatmeButton();

	public abstract void hideDopplerToolBar();

	/**
	 * Reports the playback state from outside the toolbar, as opposed to a click on the bar's own
	 * button.
	 */
	public abstract void onDopplerButtonStateUpdate(boolean isRunning);

	public abstract void onDopplerTimestampUpdate(int timestamp);

	public abstract void setNativeMapController(
			NativeMapController nativeMapController);

	public abstract void showDopplerToolBar(MapLegendInfo mapLegendInfo);

	public abstract void toggleDebugInfo();

	public abstract void updateDebugInfo(String info);
}
