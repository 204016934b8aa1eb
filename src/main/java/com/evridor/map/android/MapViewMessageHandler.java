package com.evridor.map.android;

import android.os.Handler;
import android.os.Message;

/*
 * Defines the message handler for the MapView class.
 */
class MapViewMessageHandler extends Handler {
  
  MapView mMapView;
  TileMapView mController;
  MapZoomControls mControls;
  
	/**
	 * Holds the map view, tile map view and controls it acts on, all supplied by MapView.init.
	 */
	MapViewMessageHandler(MapView mapView, TileMapView controller, MapZoomControls controls) {
		mMapView = mapView;
	  mController = controller;
		mControls = controls;
	}

	@Override
	public void handleMessage(Message msg) {     
	  // Dispatch is on arg1, not what, so senders must put the code in arg1.
	  switch (msg.arg1) {
		  case MapView.MSG_CONTROLS_UPDATE:
			  mControls.refresh();
			  break;
			case MapView.MSG_INVALIDATE:
			  mController.invalidate();
			  break;
			case MapView.MSG_DESTROY:
			  mMapView.releaseControllers();
				// Clears its own references, so the handler no longer keeps the map view or its
				// parts reachable.
				mController = null;
				mControls = null;
				mMapView = null;
			  break;
			default:
			  break;	
		}
	  // Every message, handled or not, also goes on to Handler's default handling.
	  super.handleMessage(msg);
	}

}
