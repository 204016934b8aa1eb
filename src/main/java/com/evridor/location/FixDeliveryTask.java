package com.evridor.location;

/**
 * Runs on the main loop after each received fix. Every one-shot listener is served once and
 * removed, then every continuous listener is served, each with its own copy of lastLocation.
 */
class FixDeliveryTask implements Runnable {
	final LocationProvider provider;

	FixDeliveryTask(LocationProvider provider)
	{
		this.provider = provider;
	}
	public void run() {
		synchronized( provider )	{
			// Nothing is delivered until a first fix has been stored.
			if( provider.lastLocation != null )	{
				
				//first one shots
				if( provider.oneShotListeners != null )	{
					while(true && provider.oneShotListeners.size() > 0	)	{
						//pick the first listener in the list.
						LocationListener currentListener = (LocationListener)provider.oneShotListeners.firstElement();
						if( currentListener != null )	{
							//deliver the call back to them
							currentListener.locationUpdated( new Location(provider.lastLocation) );
						} else	{//listener is null, stop delivering
							// A null entry stops one-shot delivery and stays at the head of the
							// list, so listeners behind it are not served.
							break;
						}
						//one shot listeners are removed once served
						provider.oneShotListeners.removeElement(currentListener);
					}
				}
				
				if( provider.continuousListeners != null )	{
					for (int i = 0; i <  provider.continuousListeners.size(); i++) {
						LocationListener currentListener = (LocationListener) provider.continuousListeners.elementAt(i);
						if (currentListener != null) {
							currentListener.locationUpdated( new Location( provider.lastLocation ) ); // send a quick copy of the original
						}
					}
				}
			}
		}
		return;
	}
}
