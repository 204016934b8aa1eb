/*
 * Reports provider.state to each one-shot and then each continuous listener in list order,
 * skipping null entries; unlike the error and fix tasks it removes no listener, so one-shot
 * requests stay queued.
 */
package com.evridor.location;

class StateChangeTask implements Runnable {
	final LocationProvider provider;

	StateChangeTask(LocationProvider provider)	{
		this.provider = provider;
	}
	
	public void run() {
		for (int i = 0; i <  provider.oneShotListeners.size(); i++) {
		
			LocationListener currentListener = (LocationListener)provider.oneShotListeners.elementAt(i);
			if( currentListener != null )	{
				currentListener.providerStateChanged( provider.state );
			}
		}
		
		for (int i = 0; i <  provider.continuousListeners.size(); i++) {
			LocationListener currentListener = (LocationListener)provider.continuousListeners.elementAt(i);
			if( currentListener != null )	{
				currentListener.providerStateChanged( provider.state );
			}
		}
	}
}
