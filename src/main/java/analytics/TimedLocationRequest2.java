/*
 * Gets one location, first from a last known fix and otherwise by registering a callback on the
 * session, starting a timeout, and asking both a one-shot location provider and the session to
 * locate. start succeeds if either path was started; if neither was, the listener gets a mapped
 * error. stop detaches the provider listener and cancels the timer before calling the superclass
 * stop.
 */
package analytics;

import java.util.Timer;

public class TimedLocationRequest2 extends AbstractLocationProvider {
	private Timer timer2 = null;
	
	private LocationListener2 listener2 = new LocationListenerAdapter3 (this);
	
	IntListener callback = new ResponseHandler4 (this);

	public TimedLocationRequest2 (final LocationListener2 otherlistener_) {
		super (otherlistener_);
		// The inherited timeout field is set from the max-retries value.
		super.timeout = getMaxRetries ();
	}
	
	private boolean registerListeners () {
		
		// Any exception while looking up the provider or the session is swallowed and reported as
		// false, so start then returns false without starting the timeout.
		boolean result = false;
		try
		{
			LocationProvider2 locationProvider = LocationProvider2.getInstance ((NetworkConfig)null);
			
			session= super.getSessionOrDefault ();
			if (session != null && locationProvider != null) {
				session.onLocationResolved (callback, getProviderName ());
				result = true;
			}
			
		}
		catch (Exception e)
		{
		}
		
		return result;
	}
	
	private void cancelTimer () {
		if (timer2!=null) {
			timer2.cancel ();
			timer2 = null;
		}
	}
	
	@Override
	public boolean start () {
		boolean result = false;
		
		// Try last known location first, otherwise start the service
		if (tryLastKnown (getFixCount ())) {
			result = true;
		}
		else {
			if (registerListeners ()) {
				// Start timeout handling
				startTimeout ();
				
				boolean providerWorks = false,
							scaleFactor = false;
				LocationProvider2 providerInstance = LocationProvider2.getInstance ((NetworkConfig)null);
				if (providerInstance != null) {
					if (providerInstance.isAvailable ()) {
						providerWorks = providerInstance.addOneShotListener (listener2, getMaxRetries ());
					}
					else {
						// failed is set when the provider is missing or unavailable, yet start
						// still tries the session path below.
						failed = true;
					}
				}
				else {
					failed = true;
				}
				
				NavigationState3 nav = super.getPositioner ();
				if (nav != null) {
					// For status 2, the positioner's isReady is called before locating.
					if (nav.getStatus () == 2) {
						nav.isReady ();
					}
					// session is non-null here because registerListeners returned true.
					scaleFactor = session.locate ();
				}
				
				// Reports an error only when both the provider listener and session.locate
				// returned false; by then the timeout has already started.
				if (!providerWorks && !scaleFactor) {
					if (listener != null) {
						listener.onLocationError (ServiceException.mapErrorCode (9030));
					}
				}
				else {
					result = true;
				}
			}
		}
		
		return result;
	}
	
	@Override
	public boolean stop () {
		LocationProvider2 locController = LocationProvider2.getInstance ((NetworkConfig)null);
		if (locController!=null) {
			locController.removeListener (listener2);
		}
		cancelTimer ();
		return super.stop ();
	}
}
