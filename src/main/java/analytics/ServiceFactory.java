/*
 * Static factories that build request objects for the session manager given to them. Each one
 * wraps the caller's listener in a new adapter, passes the adapter with the session manager to the
 * request type's create method, to RequestFactory.createRequest or to a constructor, and returns
 * the result, so every call gets its own adapter. The parameter types fix which adapter and which
 * request a listener gets, and several method names are overloaded by listener type.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public class ServiceFactory {
	
	public static SearchRequest2 createSearchRequest2(LocalSearchResponseHandler listener, NavSessionManager nsm) {
		// The adapter is built from the listener alone; nsm is passed unchanged to
		// SearchRequest2.create.
		return SearchRequest2.create( new AppRequestAdapter(listener), nsm);
	}

	public static MetadataListener createMetadataListener(ClippingRequestListener listener, NavSessionManager nsm) {
		// RequestFactory.createRequest serves many of these methods, and its result is returned
		// under the type that each method declares.
		return RequestFactory.createRequest( new LocationEventDispatcher(listener), nsm);
	}

	public static ImageStatus createImageStatus(CouponImageRequest listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new NBRequestForwarder(listener), nsm);
	}

	public static NavRequest2 createNavRequest2(UploadListener2 listener, NavSessionManager nsm, ContentSource source) {
		// source is passed through to NavRequest2.create ahead of the adapter.
		return NavRequest2.create( source, new UploadCompleteDispatcher(listener), nsm);
	}

	public static ImageDownloader createImageDownloader(RouteRequestAdapter2 listener, ConnectionFactory factory, NavSessionManager nsm) {
		// The DispatchingRequestListener made here can be reached only from the downloader;
		// createForwardingRequest builds the same pair and also hands the listener to the
		// ForwardingRequest it returns.
		return ImageDownloader.create( new DispatchingRequestListener(listener), factory, nsm);
	}

	public static RequestHandler2 createRequestHandler2(GeocodeResultAdapter listener, NavSessionManager nsm) {
		return RequestHandler2.create( new NBRequestHandler(listener), nsm);
	}

	public static ResultHandler2 createResultHandler2(ForwardingRequestListener listener, NavSessionManager nsm) {
		return ResultHandler2.create( new DispatchRequestHandler(listener), nsm);
	}

	public static LoyaltyRequestApi createLoyaltyCardsHandler(GetLoyaltyRequest listener, NavSessionManager nsm) {
		// The loyalty, coupon and clipping listeners all go through RequestFactory.createRequest,
		// each with its own adapter class.
		return RequestFactory.createRequest( new DispatchingListener(listener), nsm);
	}

	public static ResultListener4 createResultListener4(RequestStatusAdapter listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new ListenerRequestHandler(listener), nsm);
	}

	public static ResultCallback2 createResultCallback2(GetClippingRequest listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new DispatchingRequest5(listener), nsm);
	}

	public static RequestHandler3 createRequestHandler3(ReverseGeocodeRequest2 listener, NavSessionManager nsm) {
		return RequestHandler3.create( new DispatchingRequest3(listener), nsm);
	}

	public static AsyncRequest3 createAsyncRequest3(FuelSearchRequest listener, NavSessionManager nsm) {
		return AsyncRequest3.create( new ServiceRequestHandler(listener), nsm);
	}

	public static ResultListener6 createResultListener6(CouponSearchListener listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new RouteEventDispatcher(listener), nsm);
	}

	public static Callback createCallback(StoreSearchListener listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new AppRequest(listener), nsm);
	}

	public static Request createRequest(WeatherSearchListener listener, NavSessionManager nsm) {
		return Request.create( new LocationRequest(listener), nsm);
	}

	public static FavoritesResponseListener createFavoritesResponseListener(ClipCouponListener listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new DispatchingRequest4(listener), nsm);
	}

	public static StatusListener createStatusListener(EnrollLoyaltyRequest2 listener, NavSessionManager nsm) {
		return RequestFactory.createRequest( new DispatchingRequest2(listener), nsm);
	}

	public static ResultListener11 createResultListener11(UnenrollLoyaltyRequest listener, NavSessionManager nsm) {
        return RequestFactory.createRequest( new RequestDispatchListener(listener), nsm);
    }
    
	/**
	 * settings and options are passed unchanged to the RouteRequest4 that runs the request.
	 */
	public static LocationRequest2 createLocationRequest2(LicenseStatusListener listener, NavSessionManager nsm, NavSettings settings, PropertyReader[] options) {
		// Unlike its neighbours, this builds RouteRequest4 with new instead of a create method,
		// and the declared return type is LocationRequest2.
		return new RouteRequest4( new NBRequestDispatcher(listener), nsm, settings, options);
	}

	public static ProfileRequest3 createProfileRequest3(EventSearchRequest2 listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new AppRequestDispatcher(listener), nsm);
	}

	/**
	 * The event, movie and theater searches are ProfileRequest3 requests; each gets the
	 * dispatcher whose event code its listener handles (24 events, 23 event summaries, 88 venue
	 * performances, 20 movies, 25 theaters, 87 theater showtimes).
	 */
	public static ProfileRequest3 createProfileRequest(EventSearchRequest2 listener, NavSessionManager nsm) {
		// Forwards to createProfileRequest3, so both names build the same request with an
		// AppRequestDispatcher.
		return createProfileRequest3(listener, nsm);
	}

	public static ProfileRequest3 createProfileRequest(EventSummaryRequest listener, NavSessionManager nsm) {
		// The event summary and venue performance overloads differ from the event search only in
		// the adapter passed to ProfileRequest3.create.
		return ProfileRequest3.create( new DispatchingRequest(listener), nsm);
	}

	public static ProfileRequest3 createProfileRequest(VenuePerformanceSearch listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new NBRequestDispatcher2(listener), nsm);
	}

	public static ProfileRequest3 createMovieSearch(MovieSearchListener listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new PoiEventDispatcher(listener), nsm);
	}

	public static ProfileRequest3 createMovieShowtimeSearch(MovieSearchListener listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new PoiEventDispatcher(listener), nsm);
	}

	/**
	 * The theater searches follow the same pattern with their own adapter types: AppRequestHandler
	 * for the theater search and NbRequestHandler2 for showtimes.
	 */
	public static ProfileRequest3 createTheaterSearch(TheaterSearchHandler listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new AppRequestHandler(listener), nsm);
	}

	public static ProfileRequest3 createTheaterShowtimeSearch(TheaterShowtimeSearch listener, NavSessionManager nsm) {
		return ProfileRequest3.create( new NbRequestHandler2(listener), nsm);
	}

	/**
	 * Java picks among the createSearchRequest7 overloads at compile time by listener type. They
	 * lead to a suggestion search, a weather search, a plain search and auto-suggest. An argument
	 * whose type matches several overloads needs a cast.
	 */
	public static SearchRequest7 createSearchRequest7(SuggestionRequestHandler listener, NavSessionManager nsm) {
		// Each overload calls a different SearchRequest7 factory method, so the listener type
		// chooses the kind of search as well as the adapter.
		return SearchRequest7.createSuggestionSearch( new SuggestionResponseAdapter(listener), nsm);
	}

	public static SearchRequest7 createSearchRequest7(RouteListener3 listener, NavSessionManager nsm) {
		return SearchRequest7.createWeatherSearch( new DispatchRequest(listener), nsm);
	}

	public static SearchRequest7 createSearchRequest7(SingleSearchListener2 listener, NavSessionManager nsm) {
		return SearchRequest7.createSearch( new NBRequestAdapter(listener), nsm);
	}

	public static SearchRequest7 createSearchRequest7(SuggestionSearchRequest2 listener, NavSessionManager nsm) {
		return SearchRequest7.createAutoSuggest( new DispatchingRequestListener2(listener), nsm);
	}

	public static ForwardingRequest createForwardingRequest(RouteRequestAdapter2 listener, ConnectionFactory factory, NavSessionManager nsm) {
		// One DispatchingRequestListener is shared: the downloader reports to it, and the returned
		// ForwardingRequest holds both the downloader and that listener.
		DispatchingRequestListener drl = new DispatchingRequestListener(listener);
		ImageDownloader id = ImageDownloader.create( drl, factory, nsm);
		// The factory keeps no reference to what it builds, so the caller owns the returned
		// request.
		return new ForwardingRequest( id, drl);
	}

}
