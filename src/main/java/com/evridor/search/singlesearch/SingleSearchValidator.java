package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.StaticPOI;
import com.evridor.common.data.WeatherPOI;
import com.evridor.common.util.StringUtil;

import analytics.Location2;
import analytics.ValidationUtil;

/**
 * Static argument checks shared by the single search requests. Every failure is an
 * IllegalArgumentException with a message naming the argument.
 */
class SingleSearchValidator {

    private SingleSearchValidator() {
        // don't allow instance creation
    }

    static void validateMapLocationRequest(LTKContext ltkContext, MapLocation mapLocation,
            SearchRegion[] regions, SingleSearchListener listener,
            SingleSearchConfiguration searchConfiguration) {
        requireNonNull("Listener", listener);
        requireNonNull(LTKContext.class.getSimpleName(), ltkContext);

        requireNonNull("MapLocation", mapLocation);

        // The internal object is checked for null before the instanceof check. The configuration
        // is validated in between.
        requireNonNull("location", mapLocation.getInternalObject());

        validateConfiguration(searchConfiguration);

        if (!(mapLocation.getInternalObject() instanceof Location2)) {
            throw new IllegalArgumentException(
                    "mapLocation.getInternalObject() must  be com.jalnetec.nb.data.Location.");
        }
    }

    /**
     * Validation for place.
     * @param place
     *   - place is a required parameter
     */
    static void validatePlaceRequest(LTKContext ltkContext, Place place,
            SearchRegion[] queryAreas, SingleSearchListener listener,
            SingleSearchConfiguration searchConfiguration) {
        // The context, regions, listener and configuration are checked before the place.
        validateListenerConfiguration(ltkContext, queryAreas, listener, searchConfiguration);
        validatePlace(place);
    }

    /**
     * Validation for StaticPOI.
     * @param staticPOI
     *   - staticPOI is a required parameter
     *   - staticPOI.getSearchRegion() must be non-null.
     *   - staticPOI.getSearchRegion().getCenter() must be non-null.
     */
    public static void validateStaticPoiRequest(LTKContext ltkContext, StaticPOI staticPOI,
            Coordinates myPosition, SingleSearchListener listener,
            SingleSearchConfiguration searchConfiguration) {
        requireNonNull(LTKContext.class.getSimpleName(), ltkContext);
        requireNonNull("SingleSearchListener", listener);

        // The POI, its search region and that region's center must all be present.
        validateStaticPoi(staticPOI);
        // myPosition must be non-null and report isValid().
        validateCoordinates(myPosition);
        validateConfiguration(searchConfiguration);
    }

    /**
     * Validate WeatherPOI request.
     * @param wPOI
     * 	- wPOI is a required parameter.
     *  - wPOI.getSearchFilter() must be non-null.
     *  - wPOI.getSearchFilter().getInternalObject() must be non-null
     */
    static void validateWeatherRequest(LTKContext ltkContext,
            WeatherPOI wPOI, SingleSearchConfiguration singleSearchConfiguration) {
    	requireNonNull(LTKContext.class.getSimpleName(), ltkContext);
    	validateWeatherPoi(wPOI);
    	validateConfiguration(singleSearchConfiguration);
	}

    /**
     * validate SingleSearch request
     * @param request
     * 	- request is a required parameter.
     * @param info
     * 	- info is a required parameter
     * @param listener
     * 	- listener is a required parameter
     */
    public static void validateSingleSearchRequest(LTKContext ltkContext,
            SingleSearchRequest request, SingleSearchInformation info,
            SingleSearchListener listener) {
    	 requireNonNull(LTKContext.class.getSimpleName(), ltkContext);

    	requireNonNull(SingleSearchRequest.class.getSimpleName(), request);
    	requireNonNull(SingleSearchInformation.class.getSimpleName(), info);
    	requireNonNull("Listener", listener);
    }

    /**
     * Validate Suggestion search request
     * @param info
     *  - info is a required parameter.
     */
    static void validateSuggestionRequest(LTKContext ltkContext,
            SuggestionSearchInformation info, SearchRegion[] queryAreas, SingleSearchListener listener,
            SingleSearchConfiguration searchConfiguration) {
        validateListenerConfiguration(ltkContext, queryAreas, listener, searchConfiguration);

        requireNonNull(SuggestionSearchInformation.class.getSimpleName(), info);
    }

    /**
     * Validates a request that uses a RelatedSearch.
     * @param searchInformation
     *  - searchInformation is a required parameter.
     */
    public static void validateRelatedSearchRequest(LTKContext ltkContext, SearchRegion[]  regions, MovieSingleSearchListener listener,
            RelatedSearch searchInformation, SingleSearchConfiguration searchConfiguration) {
        validateListenerConfiguration(ltkContext, regions, listener, searchConfiguration);
        requireNonNull(RelatedSearch.class.getSimpleName(), searchInformation);
    }

    // helper methods below

    /**
     * Validates the context, regions and listener.
     * @param ltkContext
     * 	- ltkContext must be non-null.
     * @param queryAreas
     * 	- queryAreas is validated in {@link #validateRegions(SearchRegion[])}
     * @param listener
     * 	- listener must be non-null.
     */
    static void validateRegionsListener(LTKContext ltkContext, SearchRegion[] queryAreas,
            Object listener) {
        requireNonNull(LTKContext.class.getSimpleName(), ltkContext);
        // This check runs first, so a null listener of any type is reported under the
        // MovieSingleSearchListener name.
        requireNonNull(MovieSingleSearchListener.class.getSimpleName(),listener);
        requireNonNull("Listener", listener);
        // Regions are checked after the context and listener, so a null context is reported first.
        validateRegions(queryAreas);
    }

    /**
     * validate singleSearchRequest's context, search regions, listener and search configuration.
     * @param regions - validated in {@link #validateRegions(SearchRegion[])}
     * @param listener - listener is also required parameter
     * @param singleSearchConfiguration - is a required parameter
     *  - singleSearchConfiguration.getSliceSize > 0
     *  - singleSearchConfiguration.getSliceSize <= 50
     */
    static void validateListenerConfiguration(LTKContext ltkContext,
            SearchRegion[] regions, Object listener,
            SingleSearchConfiguration singleSearchConfiguration){

        // Order of checks: context, listener, regions, then configuration. The first failure is
        // the one reported.
        validateRegionsListener(ltkContext, regions, listener);
        validateConfiguration(singleSearchConfiguration);
    }

    /**
     * Validation for StaticPOI.
     * This is a required parameter.
     * @param staticPOI
     *   - staticPOI.getSearchRegion() must be non-null.
     *   - staticPOI.getSearchRegion().getCenter() must be non-null.
     */
    static void validateStaticPoi(StaticPOI staticPOI) {
        requireNonNull(StaticPOI.class.getSimpleName(), staticPOI);
        // getSearchRegion() is called again for the center check, so it must return the same
        // region each time.
        if(staticPOI.getSearchRegion() == null){
        	throw new IllegalArgumentException("StaticPOI.getSearchRegion() == null");
        }
        if(staticPOI.getSearchRegion().getCenter() == null){
        	throw new IllegalArgumentException("StaticPOI.getSearchRegion().getCenter() == null");
        }
    }

    /**
     * Validates the weatherPOI.
     * This weatherPOI is required parameter.
     * @param wPOI
     *   - wPOI.getSearchFilter() must be non-null.
     *   - wPOI.getSearchFilter().getInternalObject() must be non-null.
     */
    static void validateWeatherPoi(WeatherPOI wPOI) {
    	requireNonNull(WeatherPOI.class.getSimpleName(), wPOI);
        requireNonNull("weatherPOI.getSearchFilter()", wPOI.getSearchFilter());
        requireNonNull("weatherPOI.getSearchFilter().getInternalObject()", wPOI.getSearchFilter().getInternalObject());
    }

    /**
     * validate single search request configuration.
     * @param singleSearchConfiguration
     *  - singleSearchConfiguration is required parameter.
     *  - singleSearchConfiguration.getSliceSize must be larger than 0 and at most 50.
     *  - the extended configuration must be a known value.
     */
	static void validateConfiguration(SingleSearchConfiguration singleSearchConfiguration) {
        requireNonNull(SingleSearchConfiguration.class.getSimpleName(), singleSearchConfiguration);
        // The accepted slice size is 1 to 50 inclusive. For example, 50 passes, while 0 and 51
        // throw.
        if(singleSearchConfiguration.getSliceSize() <= 0){
        	throw new IllegalArgumentException("SingleSearchConfiguration.getSliceSize() must larger than 0");
        }
        if(singleSearchConfiguration.getSliceSize() > 50){
        	throw new IllegalArgumentException("SingleSearchConfiguration.getSliceSize() must less than 50");
        }
        // Any extended configuration value that ValidationUtil.isKnownType rejects fails here.
        if(!ValidationUtil.isKnownType(singleSearchConfiguration.getExtendedConfiguration())){
            throw new IllegalArgumentException("extendedConfiguration is incorrect(SingleSearchConfiguration.getExtendedConfiguration()).");
        }
    }

	/**
	 * validate if a object is null.
	 * @param prefix
	 *  -the prefix string for the error message
	 * @param arg
	 *  -the Object for the examination
	 */
    static void requireNonNull(String prefix, Object arg) {
        // Null arguments throw IllegalArgumentException rather than NullPointerException, with the
        // message "<prefix> must not be null."
        if (arg == null) {
            throw new IllegalArgumentException(prefix + " must not be null.");
        }
    }

    /**
     * validate if search regions are valid.
     * @param queryAreas
     *  - the queryAreas is required parameter
     *  - queryAreas must not be empty
     *  - queryAreas[0].getCenter() must be non-null
     */
    static void validateRegions(SearchRegion[] queryAreas) {
    	requireNonNull(SearchRegion.class.getSimpleName(), queryAreas);
        // An array length cannot be negative, so this rejects only an empty array.
        if (queryAreas.length <= 0) {
            throw new IllegalArgumentException("SearchRegion[] must not be empty.");
        }
        // Only the first region is checked. Later elements are not inspected and may be null.
        if(queryAreas[0].getCenter() == null){
        	throw new IllegalArgumentException("SearchRegion[0].getCenter() must not be null.");
        }
    }

    static void validateCoordinates(Coordinates coordinates) {
        requireNonNull(Coordinates.class.getSimpleName(), coordinates);
        if (!coordinates.isValid()) {
            throw new IllegalArgumentException(
                    "Coordinates is not valid(Coordinates.isValid() == false)");
        }
    }

    static void validateNotEmptyArray(String prefix, String[] array) {
        requireNonNull(prefix, array);
        if (array.length <= 0) {
            throw new IllegalArgumentException(prefix + " must not be empty(length == 0)");
        }
    }

    static void validatePlace(Place place) {
        requireNonNull(Place.class.getSimpleName(), place);
        requireNonNull("place.getSearchFilter()", place.getSearchFilter());
        requireNonNull("place.getSearchFilter().getInternalObject()", place.getSearchFilter().getInternalObject());
    }

    /**
     * Zero is accepted. Only negative values throw.
     */
    static void validateNonNegative(String prefix, int number) {
        if (number < 0) {
            throw new IllegalArgumentException(prefix + " must >= 0");
        }
    }

    static void validateNotEmpty(String prefix, String str) {
        // Rejected whenever StringUtil.stringEmpty reports the string as empty.
        if (StringUtil.stringEmpty(str)) {
            throw new IllegalArgumentException(prefix + " must not be null or empty.");
        }
    }
}
