package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;

/**
 * Mutable holder of per-request options, read by SingleSearchParameterFactory and the request
 * constructors. Setters do no checks. Several request constructors write a replaced slice size
 * back into this object, so one instance shared between requests keeps that change.
 */
public class SingleSearchConfiguration {
    /**
     * Default number of single search results.
     */
    private static final int SLICE_RESULTS_DEFAULT = 10;
    private boolean searchAddressOnly = false;
    private boolean wantContentWeather = false;
    /**
     * Poi cookies, compact address and extended address start on. Every other flag starts off.
     */
    private boolean wantPoiCookies = true;
    private boolean wantPremium = false;
    private boolean wantResultDescription = false;
    private boolean wantRelatedSearch = false;
    private boolean wantSearchResultId = false;
    private boolean wantSuggestDistance = false;
    /**
     * This field has no initializer, so it starts false, as wantIconId does.
     */
    private boolean wantStructuredHoursOfOperation;
    private boolean wantCompactAddress = true;
    private boolean wantExtendedAddress = true;
    /**
     * This may stay null, and the factory then sends no invocation context.
     */
    private InvocationContext invocationContext;
    /**
     * The keyword, suggestion and suggestion-list requests treat -1 as unset and replace it with
     * 10 or 50 before building parameters. Any other value, zero or negative included, reaches the
     * request unchanged.
     */
    private int sliceSize = SLICE_RESULTS_DEFAULT;
    /**
     * The factory reads each bit; see setExtendedConfiguration.
     */
    private int extendedConfiguration = 0;
    private boolean wantIconId; 
    

    /**
     * Return the configuration value for extra content to be returned in the result.
     * <table border="1">
     *   <th> Extended Flag </th>
     *   <th> Description </th>
     *   <tr><td>BIT 1</td><td>Content:
     *   <br>If set on (1), the content fields are requested to be included in the result. Note that these
     *   fields are currently optional and may or may not be included in the result irrespective of this
     *   setting. </td></tr>
     *
     *   <tr><td>BIT 2</td><td>Contact:
     *   <br>If set on (1), the contact fields are requested to be included in the result. Note that
     *   these fields are currently optional and may or may not be included in the result irrespective
     *   of this setting. </td></tr>
     *
     *   <tr><td>BIT 3</td><td>Image:
     *   <br>If set on (1), the image field is requested to be included in the result. Note that this
     *   field is currently optional and may or may not be included in the result irrespective of this
     *   setting. </td></tr>
     * </table>
     * @return integer result in terms of bitwise values
     */
    public int getExtendedConfiguration() {
        return extendedConfiguration;
    }

    /**
     * Gets the invocationContext associated with the request.
     * @return the invocationContext
     */
    public InvocationContext getInvocationContext() {
        return invocationContext;
    }

    /**
     * Return the slice size of the request.
     * @return the sliceSize
     */
    public int getSliceSize() {
        return sliceSize;
    }

    /**
     * Return the configuration value for address type search.
     * @return true if it is address type search
     */
    public boolean isSearchAddressOnly() {
        return searchAddressOnly;
    }

    public boolean isWantCompactAddress() {
        return wantCompactAddress;
    }

    /**
     * Get the wantContentWeather value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantContentWeather() {
        return wantContentWeather;
    }

    /**
     * Gets the wantExtendedAddress value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantExtendedAddress() {
        return wantExtendedAddress;
    }
    
    /**
     * Gets the iconId value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantIconId(){
        return wantIconId;
    }

    /**
     * Get the wantPoiCookies value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantPoiCookies() {
        return wantPoiCookies;
    }

    /**
     * Get the wantPremium value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantPremium() {
        return wantPremium;
    }

    /**
     * Get the wantRelatedSearch value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantRelatedSearch() {
        return wantRelatedSearch;
    }

    /**
     * Get the wantResultDescription value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantResultDescription() {
        return wantResultDescription;
    }

    /**
     * Get the wantSearchResultId value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantSearchResultId() {
        return wantSearchResultId;
    }

    /**
     * Returns the wantStructuredHoursOfOperation value of the configuration.
     * @return the wantStructuredHoursOfOperation
     */
    public boolean isWantStructuredHoursOfOperation() {
        return wantStructuredHoursOfOperation;
    }

    /**
     * Get the wantSuggestDistance value of the configuration.
     * @return true if enabled, otherwise false
     */
    public boolean isWantSuggestDistance() {
        return wantSuggestDistance;
    }

    /**
     * Set the configuration value for extra content to be returned in the result.
     * <table border="1">
     *   <th> Extended Flag </th>
     *   <th> Description </th>
     *   <tr><td>BIT 1</td><td>Content:
     *   <br>If set on (1), the content fields are requested to be included in the result. Note that these
     *   fields are currently optional and may or may not be included in the result irrespective of this
     *   setting. </td></tr>
     *
     *   <tr><td>BIT 2</td><td>Contact:
     *   <br>If set on (1), the contact fields are requested to be included in the result. Note that
     *   these fields are currently optional and may or may not be included in the result irrespective
     *   of this setting. </td></tr>
     *
     *   <tr><td>BIT 3</td><td>Image:
     *   <br>If set on (1), the image field is requested to be included in the result. Note that this
     *   field is currently optional and may or may not be included in the result irrespective of this
     *   setting. </td></tr>
     * </table>
     * @param extendedConfiguration integer result in terms of bitwise values
     */
    public void setExtendedConfiguration(int extendedConfiguration) {
        // The factory reads this bit by bit: 1 requests the content fields, 2 the contact fields
        // and 4 the image field. The validator accepts only 0, 2 and 4.
        this.extendedConfiguration = extendedConfiguration;
    }

    /**
     * Sets the invocationContext to search request.
     * @param invocationContext the invocationContext to set
     */
    public void setInvocationContext(InvocationContext invocationContext) {
        this.invocationContext = invocationContext;
    }

    /**
     * Sets the search address only flag (default is false).
     */
    public void setSearchAddressOnly(boolean searchAddressOnly) {
        // The keyword constructor of SingleSearchRequest reads this flag and then sets the search
        // option value "address-only".
        this.searchAddressOnly = searchAddressOnly;
    }

    /**
     * Set the slice size of the actual result of single search request.
     * @param sliceSize the sliceSize to set
     */
    public void setSliceSize(int sliceSize) {
        // There is no range check here. In the keyword, suggestion and suggestion-search requests
        // a value of -1 is replaced by 10, and in SuggestionListRequest by 50. The map location,
        // place and static POI requests pass it through as is.
        this.sliceSize = sliceSize;
    }

    /**
     * Indicates if the response should return the compact address of the results. The default is true.
     * @param wantCompactAddress True if the compact address should be requested, otherwise false.
     */
    public void setWantCompactAddress(boolean wantCompactAddress) {
        this.wantCompactAddress = wantCompactAddress;
    }

    /**
     * Indicates if weather information of POI result should be returned. The default is false.
     * @param wantContentWeather True if searched result should contain weather in the POI properties,
     *  otherwise False.
     */
    public void setWantContentWeather(boolean wantContentWeather) {
        // When this is true, the factory sets content weather and skips the include address,
        // category, brand, airport and poi flags it otherwise sets.
        this.wantContentWeather = wantContentWeather;
    }

    /**
     * Indicates if the response should return the extended address of the results. The default is true.
     * @param wantExtendedAddress True if the extended address should be requested, otherwise false.
     */
    public void setWantExtendedAddress(boolean wantExtendedAddress) {
        this.wantExtendedAddress = wantExtendedAddress;
    }

    /**
     * Indicates if request should include the cookie tag in the response for poi results.
     * This contains the extra information that will be necessary to further process a POI
     * with User Provided Content. The default is true.
     * @param wantPoiCookies True if the poi cookies should be requested, otherwise false.
     */
    public void setWantPoiCookies(boolean wantPoiCookies) {
        this.wantPoiCookies = wantPoiCookies;
    }

    /**
     * Indicates if premium icon based on clients colors and formatting customer. The default is false.
     * @param wantPremium True if premium icon are returned, otherwise false.
     */
    public void setWantPremium(boolean wantPremium) {
        // When this is true, the factory also requests a png image of 400 by 200.
        this.wantPremium = wantPremium;
    }

    /**
     * Indicates if the request should return the related search. The default is false.
     * @param wantRelatedSearch True if related search should be requested, otherwise false.
     */
    public void setWantRelatedSearch(boolean wantRelatedSearch) {
        this.wantRelatedSearch = wantRelatedSearch;
    }

    /**
     * Indicates if the response should return the result description. The default is false.
     * @param wantResultDescription True if the result description should be requested,
     * otherwise false.
     */
    public void setWantResultDescription(boolean wantResultDescription) {
        this.wantResultDescription = wantResultDescription;
    }

    /**
     * Indicates if the response should return the search result id. The default is false.
     * @param wantSearchResultId True if the search result id should be requested,
     * otherwise false.
     */
    public void setWantSearchResultId(boolean wantSearchResultId) {
        this.wantSearchResultId = wantSearchResultId;
    }

    /**
     * Sets the wantStructuredHoursOfOperation value of the configuration.
     * @param wantStructuredHoursOfOperation the wantStructuredHoursOfOperation to set
     */
    public void setWantStructuredHoursOfOperation(boolean wantStructuredHoursOfOperation) {
        this.wantStructuredHoursOfOperation = wantStructuredHoursOfOperation;
    }

    /**
     * Indicates if distance information should be returned. The default is false.
     * @param wantSuggestDistance True if searched result should contain distance in the POI properties,
     *  otherwise False.
     */
    public void setWantSuggestDistance(boolean wantSuggestDistance) {
        this.wantSuggestDistance = wantSuggestDistance;
    }
    
    /**
     * Sets the wantIconId value of the configuration to the search request.
     * @param wantIconId True if the icon id should be requested, otherwise false.
     */
    public void setWantIconId(boolean wantIconId){
        this.wantIconId = wantIconId;
    }
}
