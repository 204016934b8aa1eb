package com.evridor.messagekit.internal;

import com.evridor.appsupport.servermessage.ServerMessageInformation;
import com.evridor.appsupport.servermessage.ServerMessageListener;
import com.evridor.appsupport.servermessage.ServerMessageStatusInformation;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;

/**
 * This is a helper convenience class that implements the ServerMessageListener interface with
 * empty methods, so that subclasses only override the callbacks they are interested in.
 */
class ServerMessageAdapter implements ServerMessageListener {

	final ServerMessageControllerImpl controller;

	/**
	 * Instantiates a new server message adapter.
	 *
	 * @param controller the owning controller
	 */
	ServerMessageAdapter(ServerMessageControllerImpl controller) {
		this.controller = controller;
	}

	@Override
	public void onMessage(ServerMessageInformation data) {
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
	}

	@Override
	public void onRequestError(LTKException e, LTKRequest ltkRequest) {
	}

	@Override
	public void onRequestProgress(int arg0, LTKRequest ltkRequest) {
	}

	@Override
	public void onRequestStart(LTKRequest ltkRequest) {
	}

	@Override
	public void onRequestTimeOut(LTKRequest ltkRequest) {
	}

	@Override
	public void onStatusUpdate(ServerMessageStatusInformation data) {
	}
}
