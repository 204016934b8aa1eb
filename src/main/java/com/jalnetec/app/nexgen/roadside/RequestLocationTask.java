/*
 * Wraps the activity's requestLocation call in a Runnable so it can be posted or run later.
 */
package com.jalnetec.app.nexgen.roadside;

public class RequestLocationTask
implements Runnable
{

	final RoadsideAssistanceActivity activity;

	public RequestLocationTask(RoadsideAssistanceActivity activity){
		this.activity= activity;
	}

	@Override
	public void run() {
		activity.requestLocation();
	}
}
