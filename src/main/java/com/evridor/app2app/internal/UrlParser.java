/*
 * Turns a map link or app command string into one App2appParameters record and reports the outcome
 * through OnParserListener. parse picks a path by prefix: "google.navigation", "http" and "geo"
 * strings are split on "&" and searched locally for a coordinate pattern, while any other string
 * goes to an App2appRequest whose App2appListener callbacks land in this same object. Each path
 * that succeeds writes a command name, the immediate flag and one or two places into the shared
 * parmeters field, then calls onParserComplete. setListener must be called before parse, since
 * completions and errors go to listener.
 */
package com.evridor.app2app.internal;

import android.content.Context;
import android.util.Log;

import com.evridor.appsupport.app2app.App2appListener;
import com.evridor.appsupport.app2app.App2appRequest;
import com.evridor.common.data.Category;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParser implements App2appListener {

    /**
     * Callback pair for parse results; onParserComplete means getParameters now holds the new
     * values.
     */
    public interface OnParserListener {
    	public void onParserComplete();
    	public void onParserError(Exception exception);
    }

    private Context context;
    private String protocolHeader;
    /**
     * Created once and reused for every parse, so a field that the new path does not set, such as
     * place2 from a navigation result, keeps its earlier value.
     */
    private App2appParameters parmeters;
    private OnParserListener listener;
    private String TAG = "UrlParser";
    /**
     * Matches a "lat,lon" pair with a decimal point in each part, optional minus signs and one
     * optional space after the comma, e.g. "25.0118414,121.5283064" or "-33.5, 151.2";
     * whole-number pairs such as "25,121" do not match.
     */
    private Pattern pattern = Pattern
            .compile("-?\\d{1,2}[.]\\d{1,15}[,]\\s?-?\\d{1,3}[.]\\d{1,15}");

    public UrlParser(Context context, String protocolHeader){
        this.context = context;
        this.protocolHeader = protocolHeader;
        parmeters = new App2appParameters();
    }
    
    /**     
     * Parse a string such as "google.navigation:ll=25.0118414,121.5283064&title=Taipei 101"
     * 
     * @param urlString 
     */
    private void parseGoogleMapUrl(String urlString){
        // "ll=" is checked first, so a string carrying both "ll=" and "q=" takes the coordinate
        // path, which also keeps a q= item as freeform text.
        if(urlString.contains("ll=")){
        	parseGoogleMapUrlWithLocation(urlString);
        }else if(urlString.contains("q=")){
        	parseGoogleMapUrlWithoutLocation(urlString);
        }else{
        	Log.e(TAG, "can't parse " + urlString);
        }
    }
    /**
     * Parse the string has location, such as "ll=25.036384,121.510695".
     *  
     * @param urlString
     */
    private void parseGoogleMapUrlWithLocation(String urlString){    	
        try{
            // 18 is the length of "google.navigation:", so the split below sees only the query
            // part.
            int position = 18;
            urlString = urlString.substring(position);
            String[] items = urlString.split("&");
            String[] location = null;
            String address = "";
            String name = "";

            for(int i = 0 ; i < items.length ; i++){
                if(items[i].contains("ll=")){
                    // Takes the text after "ll=" and splits it on commas, e.g.
                    // "ll=25.0118414,121.5283064" gives ["25.0118414", "121.5283064"].
                    location = items[i].substring(items[i].indexOf("ll=") + 3).split(",");
                }else if(items[i].startsWith("title=")){
                	name = items[i].substring(6);
                }else if(items[i].startsWith("q=")){
                	address = items[i].substring(2);
                }
            }
            
            MapLocation mapLocation = new MapLocation();
            
            // Type 9 is set together with freeform text here and in the other parsers; coordinates
            // are still added below when present.
            if(address.length() > 0){
            	
            	mapLocation.setType(9);
            	mapLocation.setFreeform(address);
            }
            
            // Without at least two coordinate parts the method returns with no parameters set and
            // no listener call.
            if(location == null || location.length < 2) return;

            // A non-numeric part throws here; the catch below prints it and reports it to the
            // listener.
            mapLocation.setLatLon(Double.valueOf(location[0]), Double.valueOf(location[1]));
            
            Place place = new Place(name, mapLocation);
            
            parmeters.setCommands("GoogleMap");
            parmeters.setImmediate(true);
            parmeters.setPlace1(place);

            listener.onParserComplete();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onParserError(e);
        }
    }
    /**
     * Parse the string without location, such as "q=UNIQLO 主題館"
     * 
     * @param urlString
     */
    private void parseGoogleMapUrlWithoutLocation(String urlString){
    	try{
            String searchKey = "q=";
            int position = urlString.indexOf(searchKey); 
            // Cuts everything before the first "q=", which parseGoogleMapUrl has already checked
            // is present, so the first item starts with "q=".
            urlString = urlString.substring(position);
            String[] items = urlString.split("&");

            for(int i = 0 ; i < items.length ; i++){
                String item = items[i];
                
                // Each item starting with "q=" builds its own place and calls onParserComplete, so
                // the last such item is the one left in parmeters.
                if(item.startsWith("q=")){
                	String address = item.substring(item.indexOf(searchKey) + searchKey.length());
        			
                	MapLocation mapLocation = new MapLocation();
        			mapLocation.setType(9);
        			mapLocation.setFreeform(address);
        			
        			Place place = new Place("", mapLocation);
        			
        		
        			parmeters.setCommands("GoogleMap");
        			parmeters.setImmediate(true);
        			parmeters.setPlace1(place);
        			
                	listener.onParserComplete();
                }
                              
            }
        } catch (Exception e) {
            // Failures here are only printed; the listener is not told.
            e.printStackTrace();
        }

    }
    /**
     * Parse a string is defferent with google map, such as "http://maps.google.com/maps?saddr=&daddr=@25.0118414,121.5283064"
     * 
     * @param urlString
     */
    private void parseHttpUrl(String urlString){
        if(urlString.contains("q=") || urlString.contains("daddr=") ||
        		urlString.contains("center=")){  
        	parseHttpUrlWithoutLocation(urlString);
        	
        	return;
        }
        	
        if(urlString.contains("@")){
        	parseHttpUrlWithLocation(urlString);
        	return;
        }

        if(urlString.startsWith("geo")){
        	parseGeoLocation(urlString);
        	return;
        }

        Log.e(TAG, "can't parse " + urlString);
    }
    
    private void parseHttpUrlWithoutLocation(String urlString){
    	try{
            // removeInvalidItems blanks parameters with empty values such as "saddr=", so an empty
            // "daddr=" or "q=" item is skipped below instead of yielding a place.
            String[] items = removeInvalidItems(urlString.split("&"));

            for(String item : items){
                if(item.contains("?q=") || item.startsWith("q=") || 
                		item.contains("daddr=") || item.contains("center=")){

                	// Trace for the example above: "daddr=@25.0118414,121.5283064" splits into
                	// "daddr=" and "25.0118414,121.5283064"; the first part gives type 9 with
                	// freeform "" through parseAddress, the second sets the coordinates on the
                	// same mapLocation the place was built from.
                	String[] addressAndLatLon = item.split("@");
                	MapLocation mapLocation = new MapLocation();              	
                	Place place = null;

                	for(String text : addressAndLatLon){      		                  		               		
                		if(text.contains("q=") || text.contains("daddr=") || text.contains("center=")){
                			String address = "";
                			
		        			if(text.contains("q=")){
		        				address = text.substring(text.indexOf("q=") + 2);
		        			}else if(text.contains("daddr=")){
		        				address = text.substring(text.indexOf("daddr=") + 6);
		        			}else if(text.contains("center=")){
		        				address = text.substring(text.indexOf("center=") + 7);
		        			}
		        			Log.i(TAG, "app2app freeform " + address);		        			
		        			
		        			parseAddress(mapLocation, address);
		        			
		        			place = new Place("", mapLocation);		        			
		        			
                		}else{
                			Matcher matcher = pattern.matcher(text.toString().trim());
                			
                	        if(matcher.find()) {
                	        	
                	            String s = matcher.group();
                	        
                	            String[] LatLong = s.split(",");
                	            mapLocation.setLatLon(Double.valueOf(LatLong[0].trim()),Double.valueOf(LatLong[1].trim()));
                	        }
                		}

	            	}	               		            	
                	
                	parmeters.setCommands("GoogleMap");
        			parmeters.setImmediate(true);
        			parmeters.setPlace1(place );
                	// Runs once per matching item, so a link with both q= and daddr= completes
                	// twice and the last item's place is the one kept.
                	listener.onParserComplete();                	
                }                
            }

        } catch (Exception e) {
            e.printStackTrace();
        }    	
    }

    /**
     * Fills mapLocation from the text after a key: a coordinate pair anywhere in it gives type 4
     * with those coordinates, e.g. "25.03,121.51" gives lat 25.03 and lon 121.51; otherwise the
     * text becomes type 9 freeform.
     */
    private void parseAddress(MapLocation mapLocation, String address){
    	
    	
    	Matcher matcher = pattern.matcher(address);

        if(matcher.find()) {
        			    	
        	mapLocation.setType(4);
        	String s = matcher.group();
            String[] LatLong = s.split(",");
            mapLocation.setLatLon(Double.valueOf(LatLong[0].trim()),Double.valueOf(LatLong[1].trim()));
            
            return;
        }

	    // Text with "@" is split and each part that is not a whole coordinate pair overwrites the
	    // freeform, so the last such part is kept, e.g. "A@B" leaves freeform "B".
	    if(address.contains("@")){
	        String[] addressAndLatLon = address.split("@");
	        
	        for(String adr : addressAndLatLon){
				Matcher m = pattern.matcher(adr);
				
	        	if(m.matches()) {				        			    	
		        	String[] LatLong = adr.split(",");
		            mapLocation.setLatLon(Double.valueOf(LatLong[0].trim()),Double.valueOf(LatLong[1].trim()));
		            
		            continue;
	            }else{
	            	
	            	mapLocation.setType(9);
	            	mapLocation.setFreeform(adr);
	            	
	            	continue;
	            }

	        }
	    }else{
	    	
	    	mapLocation.setType(9);
	    	mapLocation.setFreeform(address); 
	    	
	    	return;
	    }       	
    	
    }
    private void parseHttpUrlWithLocation(String urlString){
    	try{
            String[] items = removeInvalidItems(urlString.split("&"));
            String[] location = null;

            for(int i = 0 ; i < items.length ; i++){
                if(items[i].contains("@")){
                    // Only the first item containing "@" is used, and only its first two comma
                    // parts, e.g. "@25.0118414,121.5283064,17z" gives lat 25.0118414 and lon
                    // 121.5283064.
                    location = items[i].substring(items[i].indexOf("@") + 1).split(",");
                    break;
                }
            }

            MapLocation Location = new MapLocation();
        	// A missing pair returns with no listener call; a non-numeric part throws below and
        	// reaches onParserError.
        	if(location == null || location.length < 2) return;
        	   	
            Location.setLatLon(Double.valueOf(location[0]), Double.valueOf(location[1]));
            
            Place place = new Place("", Location);
        	
            parmeters.setCommands("GoogleMap");
            parmeters.setImmediate(true);
            parmeters.setPlace1(place);
            listener.onParserComplete();
            
        } catch (Exception e) {
            e.printStackTrace();
            listener.onParserError(e);
        } 	
    }
    /**
     * Parse a string is used "geo" as scheme, such as "geo:10.936766,76.945334". 
     * 
     * @param urlString
     */
    private void parseGeoLocation(String urlString){
    	Matcher matcher = pattern.matcher(urlString);

        // Takes the first pattern match, e.g. "geo:10.936766,76.945334" gives lat 10.936766 and
        // lon 76.945334; with no match, such as "geo:10,76", nothing is set and no listener method
        // runs.
        if(matcher.find()){
            String s = matcher.group();            
        
        	String[] LatLong = s.split(",");
        	
        	MapLocation Location = new MapLocation();
        	Location.setLatLon(Double.valueOf(LatLong[0].trim()),Double.valueOf(LatLong[1].trim()));

        	Place place = new Place("", Location);
        	
        	parmeters.setCommands("GoogleMap");
            parmeters.setImmediate(true);
            parmeters.setPlace1(place);
            listener.onParserComplete();
        }	
    }
    
    // Blanks out items whose value is empty (ending with '=')
    private String[] removeInvalidItems(String[] items){
    	// Changes the given array in place and returns it; blanked items stay as "", so indexes do
    	// not shift.
    	for(int i = 0 ; i < items.length ; i++){
            String item = items[i].trim();
            
            if(item.length() > 0 && item.charAt(item.length() - 1) == '='){
            	items[i] = "";           	
            }
        }
    	
    	return items;
    }

    public void parse(String urlString){
        if(urlString.startsWith("google.navigation")){
        	parseGoogleMapUrl(urlString);
        }else if(urlString.startsWith("http") || urlString.startsWith("geo")){  
        	parseHttpUrl(urlString);
        }else{

        	// Strings with any other prefix go to App2appRequest with this object as its
        	// App2appListener; the result arrives through one of the callbacks below, which fill
        	// parmeters and call onParserComplete.
        	App2appRequest appRequest = new App2appRequest(null, protocolHeader, 
					urlString, this);

			appRequest.startRequest();
      
        }
    }
    
    /**
     * Read after onParserComplete; the same object is returned each time and changes on later
     * parses.
     */
    public App2appParameters getParameters() {
		return parmeters;
	}
    
    public void setListener(OnParserListener listener){
		this.listener = listener;
	}

	/**
	 * Empty callbacks leave parmeters unchanged and call neither listener method.
	 */
	@Override
	public void onAnnouncementResult(int announcement) {
	}

	@Override
	public void onDestinationTurnMapResult() {		
	}

	@Override
	public void onDetourResult() {	
	}

	@Override
	public void onException(Exception exception) {
		// Errors from App2appRequest reach the caller here; some errors in the local parse methods
		// are only printed.
		listener.onParserError(exception);
	}

	@Override
	public void onFacebookResult(boolean immediate, Place place, String message) {
	}

	/**
	 * Each handled result sets a one-letter command, "F" here, with "L", "M", "N" and "R" for
	 * local search, map, navigation and recent.
	 */
	@Override
	public void onFavoriteResult(boolean immediate, Place place,
			Category category) {
		
    	parmeters.setCommands("F");
        parmeters.setImmediate(immediate);
        parmeters.setPlace1(place);
        parmeters.setCategory1(category);
        
        listener.onParserComplete();
	}

	@Override
	public void onLocalSearchResult(boolean immediate, Place place,
			String whatToSearch, String categoryCodeToSearch) {
		
    	parmeters.setCommands("L");
        parmeters.setImmediate(immediate);
        parmeters.setPlace1(place);
        parmeters.setWhatToSearch(whatToSearch);
        parmeters.setCategoryCodeToSearch(categoryCodeToSearch);
        
        listener.onParserComplete();
	}

	@Override
	public void onMapResult(boolean immediate, Place place) {
    	
    	parmeters.setCommands("M");
        parmeters.setImmediate(immediate);
        parmeters.setPlace1(place);
        
        listener.onParserComplete();
	}

	@Override
	public void onNavigationResult(boolean immediate, Place origin,
			Place destination, int navAvoidType, int navRouteType,
			int navRouteMode, int navShow, short navTrafficFor) {
	        	
    	// Origin goes to place1 and destination to place2; navRouteType is stored as the vehicle
    	// type and navRouteMode as the route type.
    	parmeters.setCommands("N");
        parmeters.setImmediate(immediate);
        parmeters.setPlace1(origin);
        parmeters.setPlace2(destination);
        parmeters.setNavShow(navShow);
        parmeters.setNavTrafficFor(navTrafficFor);
        parmeters.setAvoidType(navAvoidType);
        parmeters.setVehicleType(navRouteType);
        parmeters.setNavRouteType(navRouteMode);
        
        listener.onParserComplete();
	}

	@Override
	public void onNextTurnMapResult() {	
	}

	@Override
	public void onPlaceMessageResult(boolean immediate, Place place, String message) {
		
	}

	@Override
	public void onRecentResult(boolean immediate, Place place, Category category) {

    	parmeters.setCommands("R");
        parmeters.setImmediate(immediate);
        parmeters.setPlace1(place);
        parmeters.setCategory1(category);
        
        listener.onParserComplete();
	}

	@Override
	public void onSingleSearchPOIInNav(String poi) {
	}

	@Override
	public void onTrafficListResult() {
	}

	@Override
	public void onTripMapResult() {
	}

	@Override
	public void onTripSummaryResult() {
	}

}
