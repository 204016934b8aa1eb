package com.evridor.common.geocode;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Address;
import com.evridor.common.data.MapLocation;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GeocodeResultAdapter;
import analytics.IndexedSource;
import analytics.LocationLogger;
import analytics.Location2;
import analytics.Range;
import analytics.RequestHandler2;
import analytics.RouteRequest2;
import analytics.ServiceFactory;

/**
 * Geocode will search for locations in the form of an address, an address
 * with a cross street, a map location, an airport, or a free-form query with
 * a country. Results are returned in slices.
 */
public class GeocodeRequest implements LTKObject, LTKRequest {
  /**
   * These fields are set only by startGeocode or startIterativeGeocode. On an instance from the
   * package-private no-arg constructor they stay null, so the LTKRequest methods then throw
   * NullPointerException.
   */
  private LTKContext context;
  private RouteRequest2 jccQuery;
  private RequestHandler2 jccRequest;
  private GeocodeListener listener;

  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request.
   *
   * @param context Map Context for this request
   * @param address the address to search for
   * @param sliceSize this sliceSize only takes following values:
   *            <ul>
   *             <li> [1-50] - implies number of slice to be returned
   *             <li> -1     - returns 10 results
   *            </ul>
   *         Other values such as 0 and value > 50 are invalid.
   * @param listener Geocode Listener Object that will receive callback after
   *          this request is finished
   * 
   */

  public GeocodeRequest(LTKContext context, Address address, int sliceSize,
    GeocodeListener listener) {
    // The outer test repeats the inner checks so that a valid call goes straight to the else
    // branch. On failure, exactly one exception is thrown, in the order context, address,
    // sliceSize, listener. Valid sliceSize values are -1 and 1..50; for example, 0, -2 and 51 are
    // all rejected.
    if (context == null || address == null || sliceSize < -1 ||
      sliceSize > 50 || sliceSize == 0 || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (address == null) {
        throw new IllegalArgumentException("address is null");
      } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      Location2 jccLocation = new Location2();
      jccLocation.setFullAddress("", address.getNumber(), address.getStreet(),
        address.getCity(), address.getCounty(), address.getState(),
        address.getPostal(), address.getCountry());
      startGeocode(context, new RouteRequest2(jccLocation), sliceSize, listener);
    }
  }

  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request.
   *
   * @param context Map Context for this request
   * @param busInter The Address that you want to search from.
   * @param crossStreet The cross street that you want to search from.
   * @param sliceSize this sliceSize only takes following values:
   *            <ul>
   *             <li> [1-50] - implies number of slice to be returned
   *             <li> -1     - returns 10 results
   *            </ul>
   *         Other values such as 0 and value > 50 are invalid.
   * @param listener Geocode Listener Object that will receive callback after
   *          this request is finished
   * 
   */

  public GeocodeRequest(LTKContext context, Address busInter,
    String crossStreet, int sliceSize, GeocodeListener listener) {
    if (context == null || busInter == null || crossStreet == null ||
      sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (busInter == null) {
        // The message names "address", matching the single-address constructor.
        throw new IllegalArgumentException("address is null");
      } else if (crossStreet == null) {
        throw new IllegalArgumentException("crossStreet is null");
      } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      Location2 jccLocation = new Location2();
      // Only the street of busInter is used, not its number; the cross street is passed first.
      jccLocation.setIntersection(crossStreet, busInter.getStreet(), busInter.getCity(),
        busInter.getCounty(), busInter.getState(), busInter.getPostal(),
        busInter.getCountry());
      startGeocode(context, new RouteRequest2(jccLocation), sliceSize, listener);
    }
  }

  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request.
   *
   * @param context Map Context for this request
   * @param partialAddress The Partial Address that you want to search from.
   * @param sliceSize this sliceSize only takes following values:
   *            <ul>
   *             <li> [1-50] - implies number of slice to be returned
   *             <li> -1     - returns 10 results
   *            </ul>
   *         Other values such as 0 and value > 50 are invalid.
   * @param listener Geocode Listener Object that will receive callback after
   *          this request is finished
   * 
   */

  public GeocodeRequest(LTKContext context, MapLocation partialAddress,
    int sliceSize, GeocodeListener listener) {
    if (context == null || partialAddress == null || sliceSize < -1 ||
      sliceSize > 50 || sliceSize == 0 || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (partialAddress == null) {
        throw new IllegalArgumentException("location is null");
      } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      // The internal object of partialAddress must be a Location2, or this cast throws
      // ClassCastException. That object is passed on directly; no new Location2 is built.
      startGeocode(context, new RouteRequest2(
        (Location2) partialAddress.getInternalObject()), sliceSize, listener);
    }
  }

  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request in an iterative fashion through a previous geocode request
   *
   * @param context Map Context for this request
   * @param geocodeInformation the information returned by a previous geocode request
   * @param iterationCommand either 2 or 3
   * @param listener Geocode Listener Object that will receive callback after
   *     this request is finished
   */
  public GeocodeRequest(LTKContext context, GeocodeInformation geocodeInformation,
    int iterationCommand, GeocodeListener listener)
  {
    // Only commands 2 and 3 are accepted, and both fit the byte cast below. No sliceSize is taken
    // here; the previous result's IndexedSource and location carry the query.
    if (context == null || geocodeInformation == null || listener == null ||
    		(iterationCommand != 2 &&
    				iterationCommand != 3)){
      if(context == null) {
          throw new IllegalArgumentException("context is null");
      } else if (geocodeInformation == null) {
          throw new IllegalArgumentException("information is null");
      } else if (listener == null){
          throw new IllegalArgumentException("listener is null");
      } else if (iterationCommand != 2 &&
      			iterationCommand != 3){
          throw new IllegalArgumentException("incorrect iterationCommand");
      }
    } else {
      // If the information never had its location set, null is passed here. Information delivered
      // by GeocodeListenerImpl always has it set. Its internal object must be an IndexedSource.
      startIterativeGeocode(context,
        new RouteRequest2(geocodeInformation.getJccLocation(), 
          (IndexedSource)geocodeInformation.getInternalObject(), (byte)iterationCommand), listener);
    }
  }
  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request.
   * 
   * @param context Map Context for this request
   * @param airportCode the free-form query to search for
   * @param country The Country Code
   * @param sliceSize this sliceSize only takes following values:
   *            <ul>
   *             <li> [1-50] - implies number of slice to be returned
   *             <li> -1     - returns 10 results
   *            </ul>
   *         Other values such as 0 and value > 50 are invalid.
   * @param listener Geocode Listener Object that will receive callback after
   *          this request is finished
   * 
   */

  public GeocodeRequest(LTKContext context, String airportCode, String country,
    int sliceSize, GeocodeListener listener) {
    if (context == null || airportCode == null || country == null ||
      sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (airportCode == null) {
        throw new IllegalArgumentException("freeform is null");
      } else if (country == null) {
        throw new IllegalArgumentException("country is null");
      } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      Location2 jccLocation = new Location2();
      jccLocation.setAirportCode(airportCode);
      // The country string is stored through setPostalCode; setAirportCode holds the free-form
      // query.
      jccLocation.setPostalCode(country);
      startGeocode(context, new RouteRequest2(jccLocation), sliceSize, listener);
    }
  }

  /**
   * Constructs the {@code GeocodeRequest}. After this request, use
   * {@link #startRequest()} to process this request.
   *
   * @param context Map Context for this request
   * @param city the airport to search for
   * @param sliceSize this sliceSize only takes following values:
   *            <ul>
   *             <li> [1-50] - implies number of slice to be returned
   *             <li> -1     - returns 10 results
   *            </ul>
   *         Other values such as 0 and value > 50 are invalid.
   * @param listener Geocode Listener Object that will receive callback after
   *          this request is finished
   * 
   */

  public GeocodeRequest(LTKContext context, String city, int sliceSize,
    GeocodeListener listener) {
    if (context == null || city == null || sliceSize < -1 || sliceSize > 50 ||
      sliceSize == 0 || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (city == null) {
        throw new IllegalArgumentException("airport is null");
      } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      Location2 jccLocation = new Location2();
      // Only the city is set on the location, and the null message names "airport".
      jccLocation.setCity(city);
      startGeocode(context, new RouteRequest2(jccLocation), sliceSize, listener);
    }
  }

  // package private without any params
  GeocodeRequest() {}

  /**
   * Private method that is called by the sliced geocoding constructors to
   * set up the request; a sliceSize of -1 is turned into 10.
   * 
   * @param context - the LTK context for this request
   * @param jccGeocodeRequest - the internal query object used for this request.
   * @param sliceSize - number of results to retrieve as a slice
   * @param listener - the listener for this request
   */
  private void startGeocode(LTKContext context, RouteRequest2 jccGeocodeRequest,
      int sliceSize, GeocodeListener listener) {
    // The query must be stored before setRange below, so the range lands on the object that
    // startRequest sends. context and listener are set before GeocodeListenerImpl receives this
    // instance.
    this.jccQuery = jccGeocodeRequest;

    this.context = context;
    this.listener = listener;

    // -1 means the default slice of 10. For example, sliceSize 25 gives Range(0, 25) and -1 gives
    // Range(0, 10); the first slice always starts at index 0.
    if (sliceSize == -1) {
      sliceSize = 10;
    }

    jccQuery.setRange(new Range(0, sliceSize));

    GeocodeListenerImpl jccListener = new GeocodeListenerImpl(this, this.listener);
    GeocodeResultAdapter jccResultAdapter = new GeocodeResultAdapter(jccListener);

    // The context's internal object must be an AndroidMapHost, or this cast throws
    // ClassCastException.
    AndroidMapHost jccServiceProvider = (AndroidMapHost) this.context
        .getInternalObject();

    // Only creates the handler; nothing is sent until startRequest.
    jccRequest = ServiceFactory.createRequestHandler2(jccResultAdapter,
        jccServiceProvider.getServiceContext());
  }

  /**
   * Unlike startGeocode, no Range is set here; the iterative query is sent as built by the
   * constructor.
   */
  private void startIterativeGeocode(LTKContext context, RouteRequest2 iterativeGeocodeQuery,
      GeocodeListener listener) {
    this.jccQuery = iterativeGeocodeQuery;

    this.context = context;
    this.listener = listener;

    GeocodeListenerImpl jccListener = new GeocodeListenerImpl(this, this.listener);
    GeocodeResultAdapter jccResultAdapter = new GeocodeResultAdapter(jccListener);

    AndroidMapHost jccServiceProvider = (AndroidMapHost) this.context
        .getInternalObject();

    jccRequest = ServiceFactory.createRequestHandler2(jccResultAdapter,
        jccServiceProvider.getServiceContext());
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#cancelRequest()
   */
  @Override
  public void cancelRequest() {
    // In debug builds, log codes 0 and 1 bracket the call as entry and exit.
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeRequest.cancelRequest()", "");
    }
    jccRequest.cancelRequest();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeRequest.cancelRequest()", "");
    }
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKObject#getInternalObject()
   */
  @Override
  public Object getInternalObject() {
    return jccRequest;
  }

  // Returns the query object that was used in this request.
  Location2 getJccLocation() {
    // Read by GeocodeListenerImpl and attached to each result, so that a later iterative request
    // can reuse the location.
    return jccQuery.getLocation();
  }
  
  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#isRequestInProgress()
   */
  @Override
  public boolean isRequestInProgress() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeRequest.isRequestInProgress()", "");
    }
    boolean returnValue = jccRequest.isRequestInProgress();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeRequest.isRequestInProgress()", "" + returnValue);
    }
    return returnValue;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#startRequest()
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeRequest.startRequest()", "");
    }
    // Every call sends the same stored query object.
    jccRequest.handleResult(jccQuery);
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeRequest.startRequest()", "");
    }
  }
}
