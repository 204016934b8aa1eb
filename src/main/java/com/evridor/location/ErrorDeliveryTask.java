/*
 * Passes provider.lastErrorCode, stored by ProviderCallback.onLocationError before it posts this
 * task, to every queued listener; one-shot listeners are dropped once told, continuous ones stay.
 */
package com.evridor.location;

class ErrorDeliveryTask implements Runnable {
	final LocationProvider provider;
	LocationListener currentListener = null;

	ErrorDeliveryTask(LocationProvider provider)
	{
		this.provider = provider;
		currentListener = null;
	}
	
	public void run() {
		// Each pass serves then removes the first entry, so a listener queued twice hears the
		// error twice.
		while( true && (provider.oneShotListeners.size() > 0) ) {
			currentListener = (LocationListener)provider.oneShotListeners.firstElement();
			if( currentListener != null	)	{
				currentListener.onLocationError(provider.lastErrorCode);
			}
			provider.oneShotListeners.removeElement(currentListener);
		}
		
		for (int i = 0; i <  provider.continuousListeners.size(); i++) {
	        currentListener = (LocationListener) provider.continuousListeners.elementAt(i);
	        if (currentListener != null) {
	            currentListener.onLocationError( provider.lastErrorCode );
	        }
		}
		return;
	}
}
