/*
 * Keeps one shared location service object that owns one location source and passes its callbacks
 * on to two listener lists, continuous and one-shot. The source comes from the settings or from
 * the runtime configuration. It starts when the first continuous listener joins, and it stops when
 * a fix arrives with no continuous listener or when removeListener leaves both lists empty. Each
 * accepted fix is recorded as lastLocation and sent to every continuous listener, then to each
 * one-shot listener, which is dropped from its list. Status, progress and failure callbacks reach
 * both lists in the same way, and shutdown releases the source and clears the shared instance.
 */
package analytics;

import java.util.Vector;

public class LocationProvider2 implements StatusListener2 {

  /**
   * Selectors that tell the helpers which listener list to act on; TYPE_ALL addresses both lists
   * in the removal, clearing and counting helpers.
   */
  private static final int TYPE_ALL = 0;
  private static final int TYPE_CONTINUOUS = 1;
  private static final int TYPE_ONE_SHOT = 2;
  /**
   * Shared instance, created lazily by getInstance and cleared by shutdown.
   */
  private static LocationProvider2 instance = null;
  /**
   * Threshold checked in onDataReceived before the heading-valid bit is set; a value must be
   * strictly greater than 5.5.
   */
  private float minHeadingSpeed = (float) 5.5;
  private Vector continuousListeners = new Vector();
  private Vector oneShotListeners = new Vector();
  private LocationSource provider = null;
  /**
   * Most recent fix accepted by onDataReceived; null until the first one arrives.
   */
  private SegmentStats lastLocation = null;
  /**
   * Settings object built from the settings given to the first getInstance call; its secure mode
   * decides whether mock fixes are accepted.
   */
  private NetworkConfig settings = null;

	/**
	 * Creates a new instance of LocationProvider
   * @param settings 
	 */
	private LocationProvider2(NetworkConfig settings) {
		continuousListeners = new Vector();
		oneShotListeners = new Vector();

    /* Try to load location provider. If there is an error, provider stays null,
     * so adding a listener will fail.
     */
    try {
      // With no settings this object keeps a null source; ensureProvider may still find the
      // default source later.
      if (settings == null) {
        return;
      }
      this.settings = NetworkConfig.getInstanceFrom(settings);

      // A source supplied through the settings takes priority over the runtime default.
      provider = settings.getListener();
      if (provider == null) {
        provider = createDefaultProvider();
      }

      if (provider != null) {
        // The constructor registers this object itself, while ensureProvider registers a
        // MainThreadListener that wraps it.
        provider.setStatusListener(this);
      }
    } catch (Exception e) {
      // Failures are swallowed; the stack trace is printed only when navigation is enabled in the
      // SDK config.
      if (SdkConfig2.enableNavigation) {
        e.printStackTrace();
      }
    }
	}

	/**
	 * Returns a snapshot, so callers can walk it and call listeners while the live lists change.
	 */
	private static Vector copyVector(Vector list) {
		Vector newVector = new Vector(list.size());

		for (int i = 0; i < list.size(); i++) {
			newVector.addElement(list.elementAt(i));
		}

		return newVector;
	}

	/**
	 * Only the first call uses its settings argument; later calls return the existing instance
	 * until shutdown clears it.
	 */
	public static LocationProvider2 getInstance(NetworkConfig settings) {
		if (instance == null) {
			instance = new LocationProvider2(settings);
		}

		return instance;
	}

	/**
	 * Returns whether any listener remains in the lists chosen by type; TYPE_ALL checks both lists
	 * and unknown types return false. Removing a listener that is not present leaves the lists
	 * unchanged.
	 */
	private synchronized boolean removeListenerOfType(int type, LocationListener2 listener) {
		boolean ret = true;

		switch (type) {
		case (TYPE_ALL):

			continuousListeners.removeElement(listener);
			oneShotListeners.removeElement(listener);
			ret = (continuousListeners.size() != 0 || oneShotListeners.size() != 0) ? true : false;
			break;
		case (TYPE_CONTINUOUS):
			continuousListeners.removeElement(listener);
			ret = (continuousListeners.size() != 0) ? true : false;
			break;
		case (TYPE_ONE_SHOT):
			oneShotListeners.removeElement(listener);
			ret = (oneShotListeners.size() != 0) ? true : false;
			break;
		default:
			ret = false;
		}
		return ret;
	}

	/**
	 * Builds a FixData from the fix's getters, or returns null when the fix is null; within this
	 * class it feeds only the telemetry log.
	 */
	private static FixData toLocationInfo(SegmentStats ls) {
		FixData info = new FixData();

		if (ls == null || info == null) {
			info = null;
		} else {
			info.setLatitude(ls.getLatitude());
			info.setLongitude(ls.getLongitude());
			info.setDuration(ls.getTimestamp());
			info.setBearing(ls.getAltitude());
			info.setSpeed(ls.getHeading());
			info.setZoomLevel((int) ls.getSpeed());
			info.setAccuracy(ls.getIndex());
		}

		return info;
	}

	/**
	 * Skips a listener that is already in the list, so adding the same listener twice keeps one
	 * entry; TYPE_ALL and unknown types add nothing.
	 */
	private synchronized void addListenerOfType(int type, LocationListener2 listener) {
		switch (type) {
		case (TYPE_CONTINUOUS):
			if (!continuousListeners.contains(listener)) {
				continuousListeners.addElement(listener);
			}
			break;
		case (TYPE_ONE_SHOT):
			if (!oneShotListeners.contains(listener)) {
				oneShotListeners.addElement(listener);
			}
			break;
		case (TYPE_ALL):
		default:
			break;
		}
	}

	private synchronized void clearListeners(int type) {
		switch (type) {
		case (TYPE_ALL):
			continuousListeners.removeAllElements();
			oneShotListeners.removeAllElements();
			break;
		case (TYPE_CONTINUOUS):
			continuousListeners.removeAllElements();
			break;
		case (TYPE_ONE_SHOT):
			oneShotListeners.removeAllElements();
			break;
		default:
			break;
		}
	}

	/**
	 * Unknown types report false.
	 */
	private synchronized boolean hasListeners(int type) {
		boolean ret = false;

		switch (type) {
		case (TYPE_ALL):
			ret = (continuousListeners.size() != 0 || oneShotListeners.size() != 0) ? true : false;
			break;
		case (TYPE_CONTINUOUS):
			ret = (continuousListeners.size() != 0) ? true : false;
			break;
		case (TYPE_ONE_SHOT):
			ret = (oneShotListeners.size() != 0) ? true : false;
			break;
		}
		return ret;
	}

	/**
	 * The continuous and one-shot types yield copies of their lists; TYPE_ALL and unknown types
	 * yield an empty vector.
	 */
	private synchronized Vector getListeners(int type) {
		Vector ret;

		switch (type) {
		case (TYPE_ALL):
			ret = new Vector();
			break;
		case (TYPE_CONTINUOUS):
			ret = copyVector(continuousListeners);
			break;
		case (TYPE_ONE_SHOT):
			ret = copyVector(oneShotListeners);
			break;
		default:
			ret = new Vector();
			break;
		}

		return ret;
	}

	/**
	 * Returns null when the runtime has no config, which leaves the caller without a source.
	 */
	protected static LocationSource createDefaultProvider() {
    LocationServiceApi config = SdkRuntime.getInstance().getConfig();
    return config != null ? config.getLocationSource() : null;
  }

  /**
   * Resolves the default source when none is held. On every call where a source exists, it
   * registers a new MainThreadListener that wraps this object as the source's status listener.
   */
  private void ensureProvider() {
    if (provider == null) {
      provider = createDefaultProvider();
    }

    if (provider != null) {
      MainThreadListener listener = new MainThreadListener(this);
      provider.setStatusListener(listener);
    }
  }

  /**
   * Returns false when no source can be found or when its start throws; the exception is printed
   * only when navigation is enabled.
   */
  private boolean startProvider() {
    boolean ret = false;

    ensureProvider();
    if (provider != null) {
      try {
        provider.start();
        ret = true;
      } catch (Exception e) {
        if (SdkConfig2.enableNavigation) {
          e.printStackTrace();
        }
      }
    }

    return ret;
  }

  /**
   * Reports true even when there is no source to stop.
   */
  private boolean stopProvider() {
    if (provider != null) {
      provider.stop();
    }

    return true;
  }

  /**
   * Returns 0 when no source is available.
   */
  public long getLastFixTime() {
    ensureProvider();
    long ts = 0;
    if (provider != null) {
      ts = provider.getLastFixTime();
    }
    return ts;
  }

  /**
   * Works on snapshots taken under the lock, so listeners run without the lock and may add or
   * remove listeners; each one-shot listener is removed after it is told the new state.
   */
  @Override
  public void onStatusChanged(int state) {
    int i;
    Vector listeners = getListeners(TYPE_CONTINUOUS);
    for (i = 0; i < listeners.size(); i++) {
      LocationListener2 listener = (LocationListener2) listeners.elementAt(i);
      if (listener != null) {
        listener.providerStateChanged(state);
      }
    }

    listeners = getListeners(TYPE_ONE_SHOT);
		for (i = 0; i < listeners.size(); i++) {
			LocationListener2 listener = (LocationListener2) listeners.elementAt(i);
			if (listener != null) {
				listener.providerStateChanged(state);
				removeListenerOfType(TYPE_ONE_SHOT, listener);
			}
		}
	}

  @Override
  public void onDataReceived(SegmentStats location) {
    boolean skip = false;

    // The whole delivery runs under this object's lock, so the listener callbacks here run while
    // it is locked.
    synchronized (this) {
      if (location == null) {
        return;
      }

      // mark the heading valid when the speed is above the threshold
      if (location.getLongitude() > minHeadingSpeed) {
				// Example: if getLongitude returns 6.0, which exceeds 5.5, bit 0x0008 is ORed into
				// the count; at 5.5 or below the count stays unchanged.
				int tempCount = location.getCount();
	  	 tempCount |= 0x0008; /*set heading valid mask*/
	  	 location.setCount(tempCount);
      }

      /* Skip this position update when the settings are not in secure mode
       * and the default provider gives mock locations.
       */
      if (settings == null || createDefaultProvider() == null ||
          settings.isSecureMode() || !createDefaultProvider().isMockLocationEnabled()) {
        lastLocation = new SegmentStats(location);
      } else {
        // Returning here skips every listener, the provider stop and the telemetry log for this
        // fix.
        return;
      }

			// With no continuous listener the source is stopped once the lock is released, but the
			// one-shot listeners below still receive this fix.
			if (continuousListeners.size() == 0) {
				skip = true;
			} else {
				for (int i = 0; i < continuousListeners.size(); i++) {
					LocationListener2 listener = (LocationListener2) continuousListeners.elementAt(i);

					if (listener != null) {
						listener.onLocationReceived(location);
					}
				}
			}

			// Each one-shot listener is removed before it is called, so it receives this fix once
			// and is not called by later fixes.
			while (oneShotListeners.size() > 0) {
				LocationListener2 listener = (LocationListener2) oneShotListeners.elementAt(0);

				if (listener != null) {
					oneShotListeners.removeElementAt(0);
					listener.onLocationReceived(location);
				}
			}
		}

		if (skip) {
			stopProvider();
		}
		
	    // Telemetry runs outside the lock and only when maps are enabled.
	    if (SdkConfig2.enableMaps) {
		TelemetryLogger.logGpsFix(toLocationInfo(location));
	    }
  }

	/**
	 * Returns false for a null listener or for a missing or unavailable source. The first
	 * continuous listener restarts the source by stopping it and then starting it, and the
	 * listener is added only if that start succeeds; later listeners join the source that is
	 * already running.
	 */
	public boolean addContinuousListener(LocationListener2 listener) {
		ensureProvider();

		boolean ret = true;

	    if (listener == null || provider == null || !provider.isAvailable()) {
	      ret = false;
	    } else {
	      if (!hasListeners(TYPE_CONTINUOUS)) {
	        stopProvider();
	        ret = startProvider();
	      }
	      if (ret) {
	        addListenerOfType(TYPE_CONTINUOUS, listener);
	      }
	    }

		return (ret);
	}

  /**
   * Returns false only for a null listener or a missing source; it does not check availability.
   * When both lists are empty, a single-fix request is sent with the given interval, and a
   * telemetry event is logged when maps are enabled. Otherwise the listener only joins the list
   * and receives the next delivered fix.
   */
  public boolean addOneShotListener(LocationListener2 listener, long interval) {
    ensureProvider();

    if (listener == null || provider == null || oneShotListeners == null) {
      return false;
    } else {
      synchronized (this) {
        if (continuousListeners.size() == 0 && oneShotListeners.size() == 0) {
          if (SdkConfig2.enableMaps) {
            TelemetryLogger.logGpsFixRequest(false);
          }
          if (!hasListeners(TYPE_ALL)) {
            provider.requestLocation(interval);
          }

        }

        boolean found = false;

        for (int i = 0; i < oneShotListeners.size(); i++) {
          if ((LocationListener2) oneShotListeners.elementAt(i) == listener) {
            found = true;
            break;
          }
        }

        if (!found) {
          oneShotListeners.addElement(listener);
        }

        addListenerOfType(TYPE_ONE_SHOT, listener);
      }

      return true;
    }
  }

	/**
	 * Returns null until a fix has been accepted; calling it also resolves the source.
	 */
	public SegmentStats getLastLocation() {
		ensureProvider();
		return lastLocation;
	}

	/**
	 * Stops the source once neither list holds a listener.
	 */
	public void removeListener(LocationListener2 listener) {
		boolean hasMoreListeners = removeListenerOfType(TYPE_ALL, listener);

		if (!hasMoreListeners) {
			stopProvider();
		}
	}

	/**
	 * Passes the percent value to each listener's onLocationError, using snapshots as
	 * onStatusChanged does, and drops each one-shot listener after it is told.
	 */
	@Override
	public void onProgress(int percent) {
		int i;
		Vector listeners = getListeners(TYPE_CONTINUOUS);

		for (i = 0; i < listeners.size(); i++) {
			LocationListener2 listener = (LocationListener2) listeners.elementAt(i);

			if (listener != null) {
				listener.onLocationError(percent);
			}
		}

		listeners = getListeners(TYPE_ONE_SHOT);
		for (i = 0; i < listeners.size(); i++) {
			LocationListener2 listener = (LocationListener2) listeners.elementAt(i);

			if (listener != null) {
				listener.onLocationError(percent);
				removeListenerOfType(TYPE_ONE_SHOT, listener);
			}
		}
	}

  /**
   * Unlike the other status callbacks, this one runs listeners under the lock; continuous
   * listeners stay registered, and one-shot listeners are removed from the front after they are
   * notified.
   */
  @Override
  public void onFailed(int state) {
    synchronized (this) {

      for (int i = 0; i < continuousListeners.size(); i++) {
                LocationListener2 listener = (LocationListener2) continuousListeners.elementAt(i);
                if (listener != null) {
        listener.onStatusChanged(state);
			}
    }
      while (oneShotListeners.size() > 0) {
        LocationListener2 listener = (LocationListener2) oneShotListeners.elementAt(0);
		    	if (listener != null) {
          listener.onStatusChanged(state);
        oneShotListeners.removeElementAt(0);
		    	}
		    }
	  }
  }

	/**
	 * Returns false when no source can be found.
	 */
	public boolean isAvailable() {
		ensureProvider();
		return provider != null ? provider.isAvailable() : false;
	}

	/**
	 * Returns 0 when no source can be found; isTracking returns false and getProviderStatus
	 * returns 0 in the same case.
	 */
	public int getState() {
		ensureProvider();
		return provider != null ? provider.getState() : 0;
  }

  public boolean isTracking() {
    ensureProvider();
    return provider != null ? provider.isTracking() : false;
  }

	public int getProviderStatus() {
		ensureProvider();
		return provider != null ? provider.getProviderStatus() : 0;
	}

	/**
	 * Stops the source and clears both lists. Only when a source exists is it released and the
	 * shared instance reset, so the next getInstance call builds a fresh object.
	 */
	public void shutdown() {
		stopProvider();
		this.clearListeners(TYPE_ALL);
		if (provider != null) {
		  provider.release();
		  provider = null;
		  settings = null;
			instance = null;
		}
	}
}
