package analytics;

import java.util.Vector;

/**
 * Base of search requests (weather, POI detail, route options, single search, ...): everything
 * ProxPoiRequest writes into a "proxpoi" query and analytics records. Subclasses fill the
 * protected fields; callers read them through the getters.
 */
public abstract class SearchParams2 {

    /** Where to search around. */
    protected PositionProvider position;
    /** 0 normal, 2 along a route. */
    protected byte priority;
    /** The search scheme, e.g. "weather" or "poi". */
    protected String queryText;
    /** The search filter (categories, brands, ...). */
    protected ResultStyleBase criteria;
    protected TimerHandler originPoint;
    protected TimerHandler destPoint;
    /** Iteration state of the previous reply (byte[]); empty on a first page, as SearchRequestBase's. */
    protected Object searchParam = new byte[0];
    /** 1 start, 2 next, 3 previous page. */
    protected int searchStyle = 1;
    protected int pageSize = 10;
    /** Route id of a search along a route. */
    protected byte[] payload;
    protected int offset;
    protected int limit;
    /** Maneuver of a search on a route, -1 for none. */
    protected int searchRadius = -1;
    protected String locale;
    protected boolean useCurrentLocation;
    protected Vector filters;
    protected String sourceName;
    protected int sourceCount;
    protected int sourceIndex;
    protected boolean useLastKnown;
    /** Asks for results away from the position too. */
    public boolean enabled;
    protected boolean useRoute;
    protected boolean expanded;
    protected boolean allowSatellite;
    /** Set to search without the previous search's cookie. */
    protected boolean allowTraffic;
    protected boolean allowRoutes;
    protected Payload filterSet;
    protected InvocationContext2 sortOrder;
    protected String searchTag;
    protected String searchType;
    /** The "iter-result" state of the last reply to this request, for paging. */
    protected byte[] replyState;

    protected SearchParams2(PositionProvider position) {
        this.position = position;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public PositionProvider getPosition() {
        return position;
    }

    public String getQueryText() {
        return queryText;
    }

    public ResultStyleBase getCriteria() {
        return criteria;
    }

    public TimerHandler getOriginPoint() {
        return originPoint;
    }

    public TimerHandler getDestPoint() {
        return destPoint;
    }

    public Object getSearchParam() {
        return searchParam;
    }

    public int getSearchStyle() {
        return searchStyle;
    }

    public int getPageSize() {
        return pageSize;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getSearchRadius() {
        return searchRadius;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    public Vector getFilters() {
        return filters;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getSourceCount() {
        return sourceCount;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public boolean isUseLastKnown() {
        return useLastKnown;
    }

    public boolean isUseRoute() {
        return useRoute;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isAllowSatellite() {
        return allowSatellite;
    }

    public boolean isAllowTraffic() {
        return allowTraffic;
    }

    public boolean isAllowRoutes() {
        return allowRoutes;
    }

    public Payload getFilterSet() {
        return filterSet;
    }

    /** The search event cookie of the last reply, sent back with analytics. */
    public void setFilterSet(Payload filterSet) {
        this.filterSet = filterSet;
    }

    public InvocationContext2 getSortOrder() {
        return sortOrder;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public String getSearchType() {
        return searchType;
    }

    /** The search text, as the filter's "name" pair. */
    public void setQueryText(String text) {
        criteria.setName(text);
    }

    /** The result style key of the reply, e.g. "d". */
    public void setInfoType(String type) {
        criteria.setResultStyle(type);
    }

    /** Limits the search to a category. */
    public void addFilter(String category) {
        criteria.addCategoryName(category);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSliceSize(int size) {
        pageSize = size;
    }

    /** Limits the search to the box between the two corners. */
    public void setBoundingBox(GpsPoint corner1, GpsPoint corner2) {
        originPoint = corner1;
        destPoint = corner2;
    }

    /** Asks for premium placements, enhanced POIs and extended details. */
    public void setUseFlags(boolean premium, boolean enhanced, boolean extended) {
        useCurrentLocation = premium;
        useLastKnown = enhanced;
        allowSatellite = extended;
    }

    /** Keeps the iteration state of a reply to this request. */
    public void setReplyState(XmlNode reply) {
        XmlNode iter = XmlElementUtil.getChild(reply, "iter-result");
        replyState = iter == null ? null : iter.getBytes("state");
    }

    /** Next (2) or previous (3) page after the given reply to this request. */
    public void setIteration(byte command, DataSource previous) {
        searchStyle = command;
        searchParam = replyState;
    }

    public void setIteration(byte command, RecordCollection previous) {
        searchStyle = command;
        searchParam = replyState;
    }

    /** Route corridor distance, sent as "distance" of a search along the route (priority 2). */
    public void setSearchDistance(int distance) {
        offset = distance;
    }

    public void setResultCount(int count) {
        pageSize = count;
    }

    /** Route corridor width, sent as "width"; 0 leaves it out. */
    public void setRadius(int width) {
        limit = width;
    }

    /** The format and size of the images the reply carries (sent as width and height). */
    public void setImageFormat(String format, int width, int height) {
        sourceName = format;
        sourceCount = width;
        sourceIndex = height;
    }
}
