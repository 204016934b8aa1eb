package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;

import analytics.AndroidMapHost;
import analytics.InvocationContext2;
import analytics.GpsPoint;
import analytics.ResultStyleBase;
import analytics.SearchRequest5;
import analytics.GeoPoint4;

/**
 * This factory creates the search parameters used by the single search requests.
 *
 */
public class SingleSearchParameterFactory {

    /**
     * Create a search parameters object using the information provided by the 
     * search request
     * 
     * @param context - the LTKContext (required)
     * @param criteria - user query (optional)
     * @param regions - the search regions (optional)
     * @param searchType - the type of the search, used when no searchCriteria is given
     * @param searchCriteria - usually a ResultStyleBase with the data related to a search
     * @param configuration - the singleSearch configuration 
     * 
     * @return the new search parameters
     */
    public static SearchRequest5 createSingleSearchParameters(final LTKContext context, final String criteria, 
                        final SearchRegion[] regions,  final int searchType, final ResultStyleBase searchCriteria,
                        final SingleSearchConfiguration configuration) {
        
        // Whenever regions is not null, regions[0] is read, so an empty array throws
        // ArrayIndexOutOfBoundsException. Only the first two regions are used: the first gives the
        // center and the bounding box, and the second becomes the secondary point.
        SearchRequest5 params = null;
        if (regions != null) {
            // A non-null searchCriteria wins and searchType is then ignored, so the place and
            // suggestion requests can pass type 0.
            if (searchCriteria != null) {
                params = new SearchRequest5(new GpsPoint(regions[0].getCenter().getLatitude(),
                            regions[0].getCenter().getLongitude()), "tcs-single-search-2", searchCriteria);
             } else {
                 params = new SearchRequest5(new GpsPoint(regions[0].getCenter().getLatitude(),
                            regions[0].getCenter().getLongitude()), "tcs-single-search-2", searchType);
             } 
            
            // set multiple regions flag to true if 2 points are provided.
            if (regions.length > 1) {
                params.setSecondaryPoint((new GeoPoint4(regions[1].getCenter().getLatitude(),
                        regions[1].getCenter().getLongitude(), 0, 0L)));
                params.setMultipleRegions(true);
            }
        } else {
            // Without regions, no position and no bounding box are sent.
            if (searchCriteria != null) {
                params = new SearchRequest5(null, "tcs-single-search-2", searchCriteria);
            } else {
                params = new SearchRequest5(null, "tcs-single-search-2", searchType);
            }
        }
        
        // Null or empty criteria leaves the criteria text unset. Whitespace-only text is still
        // sent.
        if (criteria != null && criteria.length() > 0) {
            params.setCriteriaText(criteria);
        }    
        
        // The context's internal object must be an AndroidMapHost, or this cast throws
        // ClassCastException.
        params.setLocale(((AndroidMapHost) context.getInternalObject()).getLocale());
        params.setSliceSize(configuration.getSliceSize());
        params.setPoiCookies(configuration.isWantPoiCookies());
        
        // set InvocationContext for generate UserActionMessage when searching
        if (configuration.getInvocationContext() != null) {
            
            InvocationContext2 invocatContext2 = new InvocationContext2();
            invocatContext2.setInputSource(configuration.getInvocationContext().getInputSource());
            invocatContext2.setInvocationMethod(configuration.getInvocationContext().getInvocationMethod());
            invocatContext2.setScreenId(configuration.getInvocationContext().getScreenId());
            invocatContext2.setSourceModule(configuration.getInvocationContext().getSourceModule());
            
            params.setInvocationContext(invocatContext2);
        }
        
        // set bounding box if available
        if (regions != null
                && regions[0].getBoundingBox() != null
                && regions[0].getBoundingBox().getPoint1() != null
                && regions[0].getBoundingBox().getPoint2() != null) {
            params.setBoundingBox(new GpsPoint(regions[0].getBoundingBox()
                    .getPoint1().getLatitude(), regions[0].getBoundingBox()
                    .getPoint1().getLongitude()), new GpsPoint(regions[0]
                    .getBoundingBox().getPoint2().getLatitude(), regions[0]
                    .getBoundingBox().getPoint2().getLongitude()));
        }
        
        // set extra flags if content is needed
        
        // Each bit of the extended configuration is read on its own, so combined values apply.
        final int extendedConfiguration = configuration.getExtendedConfiguration();
        params.setUseFlags((extendedConfiguration & 1) != 0, (extendedConfiguration & 2) != 0,
                (extendedConfiguration & 4) != 0);
       
        params.setSuggestDistance(configuration.isWantSuggestDistance());
        params.setSearchResultId(configuration.isWantSearchResultId());
        params.setRelatedSearch(configuration.isWantRelatedSearch());
        params.setResultDescription(configuration.isWantResultDescription());
        params.setStructuredHours(configuration.isWantStructuredHoursOfOperation());
        params.setExtendedAddress(configuration.isWantExtendedAddress());
        params.setCompactAddress(configuration.isWantCompactAddress());
        params.setIconId(configuration.isWantIconId());
        
        // set image if it is necessary
        if (configuration.isWantPremium()) {
            params.setPremium(true);
            params.setImage("png", 400, 200);
        }
        
        // The include flags below are set only when weather content is not requested.
        if (configuration.isWantContentWeather()) {
            params.setContentWeather(true);
        } else {
            params.setIncludeAddress(true);
            params.setIncludeCategory(false);
            params.setIncludeBrand(true);
            params.setIncludeAirport(true);
            params.setIncludePoi(true);
        }
        
        return params;
    }
}
