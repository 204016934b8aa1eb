/*
 * A singleton that turns an app-to-app URL into one callback on App2AppListener. handleAppCommand
 * partly decodes the URL and hands it to UrlParser; on completion the parsed parameters are
 * stored, the per-location state is reset and listener.startupApp is called, while a parse error
 * only sets an error flag before that same call. handleCommands then resolves up to two locations,
 * starting at most one geocode or reverse-geocode request per call. Each request's listener writes
 * the result into that location, marks it done and calls handleCommands again, until nothing is
 * left to look up and the command is dispatched. The context, LTKContext, listener and protocol
 * header come from the setters and must be set before a URL is handled.
 */
package com.evridor.app2app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evridor.app2app.internal.App2appParameters;
import com.evridor.app2app.internal.UrlParser;
import com.evridor.app2app.internal.UrlParser.OnParserListener;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Address;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;

public class App2AppController {

    static String TAG = "App2AppController";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static App2AppController instance = null;

    /**
     * Only the most recent geocode request is kept; each new lookup replaces it.
     */
    private SingleSearchRequest singleSearchGeocodeRequest;

    private ReverseGeocodeRequest revGeocodeRequest;

    /**
     * Checked first in handleCommands, so a parse error wins over every command;
     * initLocationSetting clears it.
     */
    boolean parserCommandError = false;

    /**
     * Null until a parse completes; a multi-result geocode rewrites its command to ADDR and its
     * location list.
     */
    App2appParameters params;

    /**
     * The parser's exception, passed on through listener.onParserError.
     */
    Exception exception;

    private LTKContext ltkContext;

    private App2AppListener listener;

    private Context context;

    private String protocolHeader;

    /**
     * True only when place1 exists and has a non-null location; otherwise location1 is ignored by
     * handleCommands.
     */
    private boolean isLocation1Set = false;

    private boolean isLocation2Set = false;

    /**
     * Each of these four flags marks a finished lookup for one location; a geocode flag also
     * blocks a reverse geocode of the same location, and the reverse does the same for geocoding.
     */
    boolean isLocation1Geocode = false;
    
    boolean isLocation2Geocode = false;
    
    boolean isLocation1RevGeocode = false;
    
    boolean isLocation2RevGeocode = false;

    /**
     * Lookups write their results into this object in place instead of replacing it.
     */
    MapLocation location1;

    MapLocation location2;

    /**
     * Receives the single-search result for one location; the location is identified by reference
     * so the right flag can be set.
     */
    class MySingleSearchGeocodeListener implements SingleSearchListener {

        private MapLocation loc;

        final App2AppController controller;

        MySingleSearchGeocodeListener(App2AppController controller,
                MapLocation loc) {
            this.controller = controller;
            this.loc = loc;
        }

        @Override
        public void onRequestCancelled(LTKRequest request) {

        }

        @Override
        public void onRequestComplete(LTKRequest request) {

        }

        /**
         * Only a toast is shown; no flag is set and handleCommands is not called, so the command
         * is not dispatched.
         */
        @Override
        public void onRequestError(LTKException exceptionVal, LTKRequest request) {

            Log
                    .d(App2AppController.TAG, "request geocode error:"
                            + exceptionVal.getErrorCode());
            controller.showToast("No data available for requested address.");

        }

        @Override
        public void onRequestProgress(int percentage, LTKRequest request) {

        }

        @Override
        public void onRequestStart(LTKRequest request) {

        }

        @Override
        public void onRequestTimeOut(LTKRequest request) {

        }

        @Override
        public void onSingleSearch(SingleSearchInformation info,
                SingleSearchRequest request) {

            // Zero results stop with a toast, several results turn the request into an ADDR
            // command, and exactly one result is copied into the location.
            if (info.getResultCount() == 0) {
                controller
                        .showToast("No data found for requested address.");
            } else if (info.getResultCount() > 1) {
                handleAddressCommand(info);
            } else {
                updateLatLon(info.getPOI(0).getPlace().getLocation());
            }

        }

        private void handleAddressCommand(SingleSearchInformation info) {
            // One entry per result, e.g. three matches give an array of length 3 that replaces the
            // parameters' location list.
            MapLocation[] locations = new MapLocation[info.getResultCount()];
            for (int i = 0; i < info.getResultCount(); i++) {
                locations[i] = info.getPOI(i).getPlace().getLocation();
            }
            controller.params.setCommands("ADDR");
            controller.params.setLocations(locations);
            
            // Reference comparison is intended: loc is the very object handed to the constructor.
            if(this.loc == controller.location1){
                controller.isLocation1Geocode = true;
            }else if(this.loc == controller.location2){
                controller.isLocation2Geocode = true;
            }
            
            // The ADDR result is dispatched once no other location still needs a lookup.
            controller.handleCommands();
        }

        private void updateLatLon(MapLocation loc2) {
            // For other types the city, state, postal and similar fields keep the values the
            // caller supplied; only street, address and coordinates are replaced.
            if(this.loc.getType() == MapLocation.FREE_FORM || this.loc.getType() == MapLocation.AIRPORT){
                this.loc.setAirport(loc2.getAirport());
                this.loc.setAreaName(loc2.getAreaName());
                this.loc.setCity(loc2.getCity());
                this.loc.setCountry(loc2.getCountry());
                this.loc.setCounty(loc2.getCounty());
                this.loc.setCrossStreet(loc2.getCrossStreet());
                this.loc.setPostal(loc2.getPostalCode());
                this.loc.setState(loc2.getState());
            }
            
            this.loc.setAddress(loc2.getAddress());
            this.loc.setStreet(loc2.getStreet());
            this.loc.setLatitude(loc2.getLatitude());
            this.loc.setLongitude(loc2.getLongitude());
            
            // Cleared first so that compact-address lines from an earlier value do not pile up
            // with the new ones.
            this.loc.clearCompactAddress();
            
            for(int i=0;i < loc2.getCompactAddressCount();i++){
            	String tmps = loc2.getCompactAddress(i);
                this.loc.addCompactAddress(tmps);
            }
            
            // The flag must be set before handleCommands runs, or the same location would be
            // chosen and geocoded again.
            if(this.loc == controller.location1){
                controller.isLocation1Geocode = true;
            }else if(this.loc == controller.location2){
                controller.isLocation2Geocode = true;
            }
        
            controller.handleCommands();

        }

    }

    class MyRevGeocodeListener implements ReverseGeocodeListener {

        private MapLocation loc;

        final App2AppController controller;

        MyRevGeocodeListener(App2AppController controller, MapLocation loc) {
            this.controller = controller;
            this.loc = loc;
        }

        /**
         * Copies the looked-up address fields into the location but leaves its latitude and
         * longitude untouched.
         */
        @Override
        public void onReverseGeocode(ReverseGeocodeInformation info,
                ReverseGeocodeRequest request) {
        	MapLocation loc2 = info.getMapLocation();
        	// With a null result nothing is copied and no flag is set, but handleCommands is still
        	// called.
        	if(loc2 != null){
        		 this.loc.setAddress(loc2.getAddress());
                 this.loc.setAirport(loc2.getAirport());
                 this.loc.setAreaName(loc2.getAreaName());
                 this.loc.setCity(loc2.getCity());
                 this.loc.setCountry(loc2.getCountry());
                 this.loc.setCounty(loc2.getCounty());
                 this.loc.setCrossStreet(loc2.getCrossStreet());
                 this.loc.setPostal(loc2.getPostalCode());
                 this.loc.setState(loc2.getState());
                 this.loc.setStreet(loc2.getStreet());
                 
                 this.loc.clearCompactAddress();
                 for(int i=0;i < loc2.getCompactAddressCount();i++){
                 	String tmps = loc2.getCompactAddress(i);
                     this.loc.addCompactAddress(tmps);
                 }
                 if(this.loc== controller.location1){
                     controller.isLocation1RevGeocode = true;
                 }else if(this.loc== controller.location2){
                     controller.isLocation2RevGeocode = true;
                 }
        	}
        	
            controller.handleCommands();

        }

        @Override
        public void onRequestCancelled(LTKRequest request) {

        }

        @Override
        public void onRequestComplete(LTKRequest request) {

        }

        /**
         * Only a toast is shown; handleCommands is not called.
         */
        @Override
        public void onRequestError(LTKException exceptionVal, LTKRequest request) {
            Log.d(App2AppController.TAG, "request revGeocode error:"
                    + exceptionVal.getErrorCode());
            controller.showToast("No data available for requested location.");

        }

        @Override
        public void onRequestProgress(int percentage, LTKRequest request) {

        }

        @Override
        public void onRequestStart(LTKRequest request) {

        }

        @Override
        public void onRequestTimeOut(LTKRequest request) {

        }

    }

    /**
     * Private so that instances come only from getInstance.
     */
    private App2AppController() {
    }

    private String decodeURLCharacter(String url) {
    	// Decodes only a few percent-encoded characters: space, newline, comma and period
    	    url = url.replaceAll("%20", " ");
    	    // A newline escape becomes a space, not a line break. The patterns are case-sensitive,
    	    // so "%2c" stays as is; e.g. "Main%20St%2C" becomes "Main St,".
    	    url = url.replaceAll("%0A", " ");
    	    url = url.replaceAll("%2C", ",");
    	    url = url.replaceAll("%2E", ".");
    	    return  url;
    }
    
    
    /**
     * Picks the geocode overload by type: free-form text with an empty country, the airport value
     * alone, or a copy of the whole location.
     */
    private void doGeocodeRequset(MapLocation loc2) {
        
    	if(loc2.getType() == MapLocation.FREE_FORM){	    
    	    requestGeoCode(loc2.getFreeform(),"",new MySingleSearchGeocodeListener(
                this, loc2));
        }else if (loc2.getType() == MapLocation.AIRPORT ){
            requestGeoCode(loc2.getAirport(), new MySingleSearchGeocodeListener(
                    this, loc2));
        }else{    	
            requestGeoCode(loc2,new MySingleSearchGeocodeListener(
                    this, loc2));}
       
    }

    private void doRevGeocodeRequest(MapLocation loc2) {

        // Queries by the location's stored coordinates; the result arrives in
        // MyRevGeocodeListener.
        revGeocodeRequest = new ReverseGeocodeRequest(ltkContext, loc2
                .getLatitude(), loc2.getLongitude(), false,
                new MyRevGeocodeListener(this, loc2));
        revGeocodeRequest.startRequest();
    }

    public static App2AppController getInstance() {
        if (instance == null) {
            instance = new App2AppController();
        }
        return instance;
    }

    /**
     * Called after each successful parse, so no flag or location from an earlier URL carries over;
     * params must already be set.
     */
    final void initLocationSetting() {
        this.parserCommandError = false;
        this.isLocation1Set = false;
        this.isLocation2Set = false;
        this.isLocation1Geocode = false;
        this.isLocation2Geocode = false;
        this.isLocation1RevGeocode = false;
        this.isLocation2RevGeocode = false;
        this.location1 = null;
        this.location2 = null;
        
        Place place1 = params.getPlace1();
        Place place2 = params.getPlace2();

        if (place1 != null) {
            if (place1.getLocation() != null) {
                isLocation1Set = true;
                location1 = place1.getLocation();
            }
        }

        if (place2 != null) {
            if (place2.getLocation() != null) {
                isLocation2Set = true;
                location2 = place2.getLocation();
            }
        }
    }

    /**
     * A lookup is needed when both coordinates are INVALID_LOCATION and the type is not MY_GPS, or
     * when the type is ADDRESS, AIRPORT or FREE_FORM. It is skipped once that location has been
     * reverse geocoded.
     */
    private boolean isNecessaryGeocodeLocation(MapLocation loc2) {
        // E.g. a LAT_LON location with valid coordinates gives false, as does a MY_GPS location
        // whose coordinates are both invalid.
        if((loc2 == location1 && isLocation1RevGeocode)||
            (loc2 == location2 && isLocation2RevGeocode)){
              return false;  
        }else if ((loc2.getLatitude() == MapLocation.INVALID_LOCATION && loc2.getLongitude() == MapLocation.INVALID_LOCATION && loc2.getType() != MapLocation.MY_GPS)
                || loc2.getType() == MapLocation.ADDRESS
                || loc2.getType() == MapLocation.AIRPORT ||loc2.getType() == MapLocation.FREE_FORM) {
            return true;
        }
           return false;
    }
    
    /**
     * Only LAT_LON locations are reverse geocoded, and never one that was already geocoded.
     */
    private boolean isNecessaryRevGeocodeLocation(MapLocation loc2){
        // E.g. an ADDRESS location gives false, and so does a LAT_LON location after geocoding has
        // filled it in.
        if((loc2 == location1 && isLocation1Geocode)||
           (loc2 == location2 && isLocation2Geocode)){
             return false;  
        }else if(loc2.getType() == MapLocation.LAT_LON){
            return true;
        }
        return false;      
    }

    private Address locationToAddress(MapLocation loc) {
        // Starts from eight empty strings so any field not copied stays empty rather than null;
        // the location's address goes to number and its cross street to street2.
        Address addr = new Address("", "", "", "", "", "", "", "");
        addr.setCity(loc.getCity());
        addr.setCountry(loc.getCountry());
        addr.setCounty(loc.getCounty());
        addr.setNumber(loc.getAddress());
        addr.setPostal(loc.getPostalCode());
        addr.setState(loc.getState());
        addr.setStreet(loc.getStreet());
        addr.setStreet2(loc.getCrossStreet());
        return addr;
    }

    private void parseUrl(String urlString) {
        // A new parser is made for every URL; exactly one of the two callbacks below reports the
        // outcome.
        final UrlParser parser = new UrlParser(context, protocolHeader);
        parser.setListener(new OnParserListener() {

            @Override
            public void onParserComplete() {
                params = parser.getParameters();
                initLocationSetting();
                startupApp();
            }

            @Override
            public void onParserError(Exception e) {
                // params keeps whatever it held before; handleCommands will report the error
                // instead of reading it.
                parserCommandError = true;
                exception = e;
                startupApp();
            }

        });
        parser.parse(urlString);
    }

    private void requestGeoCode(MapLocation loc, SingleSearchListener listener) {
        // Works on a copy so that changing the type leaves the caller's location as it was.
        MapLocation loc2 = loc.copy();
        loc2.setType(1);
        SingleSearchConfiguration configuration = new SingleSearchConfiguration();
        configuration.setWantCompactAddress(true);
        configuration.setWantExtendedAddress(true);
        singleSearchGeocodeRequest = new SingleSearchRequest(ltkContext, loc2,
                null, listener, configuration);
        singleSearchGeocodeRequest.startRequest();
    }

    /**
     * The airport lookup builds a fresh location holding only the airport value.
     */
    private void requestGeoCode(String airport, SingleSearchListener listener) {
        MapLocation loc = new MapLocation();
        loc.setAirport(airport);
        loc.setType(3);
        SingleSearchConfiguration configuration = new SingleSearchConfiguration();
        configuration.setWantCompactAddress(true);
        configuration.setWantExtendedAddress(true);
        singleSearchGeocodeRequest = new SingleSearchRequest(ltkContext, loc,
                null, listener, configuration);
        singleSearchGeocodeRequest.startRequest();
    }

    /**
     * The free-form lookup builds a fresh location from the text and the country.
     */
    private void requestGeoCode(String address,String country, SingleSearchListener listener) {
        MapLocation loc = new MapLocation();
        loc.setFreeform(address);
        loc.setCountry(country);
        loc.setType(9);
        SingleSearchConfiguration configuration = new SingleSearchConfiguration();
        configuration.setWantCompactAddress(true);
        configuration.setWantExtendedAddress(true);
        singleSearchGeocodeRequest = new SingleSearchRequest(ltkContext, loc,
                null, listener, configuration);
        singleSearchGeocodeRequest.startRequest();
    }

    /**
     * Requires a context from handleAppCommand or setActivityContext; with a null context the
     * toast cannot be made.
     */
    final void showToast(String sb) {
        Toast.makeText(context, sb, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing while no listener is set.
     */
    final void startupApp() {
        if (listener != null) {
            listener.startupApp();
        }
    }

    /**
     * The context is replaced on every call. urlString must not be null, since decoding calls
     * replaceAll on it.
     */
    public void handleAppCommand(Context _context, String urlString) {
        this.context = _context;
        urlString = decodeURLCharacter(urlString);
        parseUrl(urlString);
    }

    /**
     * Checks run in a fixed order: geocode location1, geocode location2, reverse-geocode
     * location1, reverse-geocode location2, then dispatch. For example, N with an ADDRESS place1
     * and a LAT_LON place2 first geocodes place1, then reverse-geocodes place2 on the next call,
     * and calls onNavigationResult on the third.
     */
    public void handleCommands() {

        Log.d("", "[dispatchCommand]start");

        // With no listener nothing is done and no request is started.
        if (listener != null) {

            if (parserCommandError) {
                listener.onParserError(exception);
            } else if (params != null) {

                if (isLocation1Set && (!isLocation1Geocode) &&(isNecessaryGeocodeLocation(location1))) {
                    doGeocodeRequset(location1);
                } else if (isLocation2Set &&  (!isLocation2Geocode)&& (isNecessaryGeocodeLocation(location2))) {
                    doGeocodeRequset(location2);
                } else if(isLocation1Set && (!isLocation1RevGeocode) && isNecessaryRevGeocodeLocation(location1)){
                        doRevGeocodeRequest(location1);
                }else if(isLocation2Set && (!isLocation2RevGeocode) && isNecessaryRevGeocodeLocation(location2)){
                         doRevGeocodeRequest(location2);
                } else {
                    // Commands are compared ignoring case, so "n" acts as "N"; an unknown command
                    // is only logged.
                    String commands = params.getCommands();

                    if (commands.equalsIgnoreCase("ADDR")) {

                        // The success argument is always true here.
                        listener.onAddressResult(true, params.getLocations());

                    } else if (commands.equalsIgnoreCase("R")) {

                        listener.onRecentResult(params.isImmediate(), params
                                .getPlace1(), params.getCategory1());
                    } else if (commands.equalsIgnoreCase("FB")) {

                    } else if (commands.equalsIgnoreCase("F")) {

                        listener.onFavoriteResult(params.isImmediate(), params
                                .getPlace1(), params.getCategory1());
                    } else if (commands.equalsIgnoreCase("L")) {
                        listener.onLocalSearchResult(params.isImmediate(),
                                params.getPlace1(),
                                params.getWhatToSearch(), 
                                params.getCategoryCodeToSearch());
                    }else if (commands.equalsIgnoreCase("M")) {

                        listener.onMapResult(params.isImmediate(), params
                                .getPlace1());
                    } else if (commands.equalsIgnoreCase("N")) {

                        listener.onNavigationResult(params.isImmediate(),
                                params.getPlace1(), params.getPlace2(), params
                                        .getAvoidType(), params
                                        .getVehicleType(), params
                                        .getNavRouteType(),params.getNavShow(),
                                        params.getNavTrafficFor()
                                        );

                    }else if(commands.equalsIgnoreCase("GoogleMap")){
                        listener.onGoogleMapResult(params.isImmediate(), params
                                .getPlace1());
                    }else {
                        Log.d(TAG, "Invalid command = " + commands);
                    }

                }

            }

        }
    }

    /**
     * Sets the context used for the parser and for toasts without handling a URL.
     */
    public void setActivityContext(Context activityContext){
        this.context = activityContext;
    }
    public void setLTKContext(LTKContext context){
        this.ltkContext = context; 
    }
    
    public void setListener(App2AppListener listener){   
        this.listener = listener;
    }
    
    public void setProtocolHeader(String protocolHeader){
        this.protocolHeader = protocolHeader;
    }
   
}
