package analytics;

import java.util.Vector;

/**
 * Base of style-based searches (SearchRequest5): a search with a scheme, a text criterion and a
 * result style (markerPanel) that is sent as its search filter, and everything SearchRequest4
 * writes into a "search" query.
 */
public abstract class SearchRequestBase extends SearchParams2 {

    /** The result style; it is the search filter of the request. */
    protected ResultStyleBase markerPanel;
    private String criteriaText;
    /** The search scheme that the caller names, e.g. "tcs-single-search-2". */
    private final String scheme;

    protected SearchRequestBase(PositionProvider position, String scheme) {
        super(position);
        this.scheme = scheme;
    }

    /** The text searched for; it is sent as the "name" pair of the search filter. */
    public void setCriteriaText(String criteriaText) {
        this.criteriaText = criteriaText;
        if (markerPanel != null) {
            markerPanel.setName(criteriaText);
        }
    }

    public String getCriteriaText() {
        return criteriaText;
    }

    @Override
    public ResultStyleBase getCriteria() {
        return markerPanel;
    }

    private boolean wantSuggestDistance;
    private boolean wantDistanceToUser;
    private boolean wantCompactAddress;
    private boolean wantExtendedAddress;
    private boolean wantIconId;
    private boolean wantResultDescription;
    private boolean wantRelatedSearch;
    private boolean wantSearchResultId;
    private boolean wantStructuredHours;
    private boolean wantPoiCookies;
    private boolean wantPoiContent;
    private boolean wantAddressContent;
    private boolean wantMovieContent;
    private boolean wantEventContent;
    private boolean wantFuelPriceContent;
    private boolean wantWeatherContent;
    private boolean includeCategory;
    private boolean includeBrand;
    private boolean includeAirport;
    private boolean premiumPlacement;
    private boolean multipleRegions;
    private boolean noSearchCookie;
    private boolean compactResult;
    private int resultFormat;
    private String imageFormat;
    private int imageWidth;
    private int imageHeight;
    private PositionProvider geoPosition;
    private Vector premiumPlacements = new Vector();
    private byte iterCommand = 1;
    /** A first search sends an empty state: SearchRequest4 writes it on every query. */
    private Object searchState = new byte[0];
    private Payload eventCookie;
    private InvocationContext2 invocationContext;

    /** The result style: the search filter and the options of the search. */
    public ResultStyleBase getSearchOptions() {
        return markerPanel;
    }

    public ResultStyleBase getResultStyle() {
        return markerPanel;
    }

    public ResultStyleBase getFilterParameters() {
        return markerPanel;
    }

    public ResultStyleBase getSearchSource() {
        return markerPanel;
    }

    /** Adds a category to the search filter. */
    public void addCategory(String category) {
        markerPanel.addCategoryName(category);
    }

    /** The search scheme that the constructor was given. */
    public String getScheme() {
        return scheme;
    }

    public void setSuggestDistance(boolean value) {
        wantSuggestDistance = value;
    }

    public boolean isWantSuggestDistance() {
        return wantSuggestDistance;
    }

    public boolean isWantDistanceToUser() {
        return wantDistanceToUser;
    }

    public void setCompactAddress(boolean value) {
        wantCompactAddress = value;
    }

    public boolean isWantCompactAddress() {
        return wantCompactAddress;
    }

    public void setExtendedAddress(boolean value) {
        wantExtendedAddress = value;
    }

    public boolean isWantExtendedAddress() {
        return wantExtendedAddress;
    }

    public void setIconId(boolean value) {
        wantIconId = value;
    }

    public boolean isWantIconId() {
        return wantIconId;
    }

    public void setResultDescription(boolean value) {
        wantResultDescription = value;
    }

    public boolean isWantResultDescription() {
        return wantResultDescription;
    }

    public void setRelatedSearch(boolean value) {
        wantRelatedSearch = value;
    }

    public boolean isWantRelatedSearch() {
        return wantRelatedSearch;
    }

    public void setSearchResultId(boolean value) {
        wantSearchResultId = value;
    }

    public boolean isWantSearchResultId() {
        return wantSearchResultId;
    }

    public void setStructuredHours(boolean value) {
        wantStructuredHours = value;
    }

    public boolean isWantStructuredHours() {
        return wantStructuredHours;
    }

    public void setPoiCookies(boolean value) {
        wantPoiCookies = value;
    }

    public boolean isWantPoiCookies() {
        return wantPoiCookies;
    }

    public void setIncludePoi(boolean value) {
        wantPoiContent = value;
    }

    public boolean isWantPoiContent() {
        return wantPoiContent;
    }

    public void setIncludeAddress(boolean value) {
        wantAddressContent = value;
    }

    public boolean isWantAddressContent() {
        return wantAddressContent;
    }

    public boolean isWantMovieContent() {
        return wantMovieContent;
    }

    public boolean isWantEventContent() {
        return wantEventContent;
    }

    public boolean isWantFuelPriceContent() {
        return wantFuelPriceContent;
    }

    public void setContentWeather(boolean value) {
        wantWeatherContent = value;
    }

    public boolean isWantWeatherContent() {
        return wantWeatherContent;
    }

    public void setIncludeCategory(boolean value) {
        includeCategory = value;
    }

    public void setIncludeBrand(boolean value) {
        includeBrand = value;
    }

    public void setIncludeAirport(boolean value) {
        includeAirport = value;
    }

    /** Extended details, contact (address) content and the premium placement image. */
    public void setUseFlags(boolean details, boolean contact, boolean image) {
        wantResultDescription = details;
        wantAddressContent = contact;
        premiumPlacement = image;
    }

    public void setPremium(boolean value) {
        premiumPlacement = value;
    }

    public boolean isPremiumPlacement() {
        return premiumPlacement;
    }

    public Vector getPremiumPlacements() {
        return premiumPlacements;
    }

    public void setImage(String format, int width, int height) {
        imageFormat = format;
        imageWidth = width;
        imageHeight = height;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** A second search position (of a second search region). */
    public void setSecondaryPoint(GeoPoint4 point) {
        geoPosition = point;
    }

    public PositionProvider getGeoPosition() {
        return geoPosition;
    }

    public void setMultipleRegions(boolean value) {
        multipleRegions = value;
    }

    public boolean isMultipleRegions() {
        return multipleRegions;
    }

    public byte[] getRouteId() {
        return payload;
    }

    /** 2 for a search along the route corridor. */
    public int getRouteMode() {
        return priority;
    }

    public int getCorridorDistance() {
        return offset;
    }

    public int getCorridorWidth() {
        return limit;
    }

    public int getIterNumber() {
        return pageSize;
    }

    /** 1 start, 2 next, 3 previous page. */
    public byte getIterCommand() {
        return iterCommand;
    }

    /** The iteration state of the previous reply (byte[]). */
    public Object getSearchState() {
        return searchState;
    }

    /** Next (2) or previous (3) page after the given reply; its data "iter-state" is the state. */
    public void setIterator(byte command, RecordCollection previous) {
        iterCommand = command;
        searchState = ((java.util.Hashtable) previous.getData()).get("iter-state");
    }

    public void setIteration(byte command, RecordCollection previous) {
        setIterator(command, previous);
    }

    public void setIteratorCommand(byte command, ResponseContext previous) {
        iterCommand = command;
        searchState = previous;
    }

    public boolean isNoSearchCookie() {
        return noSearchCookie;
    }

    public boolean isCompactResult() {
        return compactResult;
    }

    public int getResultFormat() {
        return resultFormat;
    }

    /** The search event cookie to send back with analytics. */
    public void setEventCookie(Payload cookie) {
        eventCookie = cookie;
        setFilterSet(cookie);
    }

    public void setInvocationContext(InvocationContext2 context) {
        invocationContext = context;
        sortOrder = context;
    }
}
