/*
 * Builds the XML body of a "search" request from a SearchRequest5 parameter object and routes the
 * reply. The constructor fixes one of five request types, and populateQuery dispatches on it to a
 * writer that appends location, box, iteration, filter and option children to the query node,
 * mostly from flags in searchParams. onResult stores any returned "search-cookie" in a static
 * field shared by every instance; later route-corridor and premium queries echo it back unless the
 * parameters opt out. onResult then either reports a "search-error" code or passes the result on
 * to the listener.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

/**
 * SearchRequest builds the queries for the different types of search requests
 * and handles their results.
 */
public class SearchRequest4 extends ProxPoiRequest
{
    public static final int TYPE_ROUTE_CORRIDOR = 1;
    public static final int TYPE_SEARCH_MODE = 2;
    public static final int TYPE_PREMIUM = 3;
    public static final int TYPE_NEARBY = 4;
    public static final int TYPE_RESULT_ID = 5;

    /**
     * This cookie is to be used in future requests.
     */
    static Payload searchCookie2 = null;

    protected SearchRequest5 searchParams;

    private int requestType;

    /**
     * Receives successful results from onResult; a reply with a search error goes to onError
     * instead.
     */
    private ContentListener responseListener;

    /**
     * Creates a new SearchRequest.
     * 
     * @param _searchParams
     * @param _listener
     *            RequestListener that will respond to this invocation.
     * @param _requestType
     *            Type of search request to make.
     */
    public SearchRequest4(SearchRequest5 _searchParams, ContentListener _listener, int _requestType)
    {
        super(_searchParams, _listener);

        // Only the five TYPE_ constants are accepted, so populateQuery's default branch cannot be
        // reached. Any other value fails here, after the superclass constructor has already run
        // but before any field of this class is stored.
        if (_requestType != TYPE_PREMIUM && _requestType != TYPE_ROUTE_CORRIDOR && _requestType != TYPE_SEARCH_MODE
                && _requestType != TYPE_NEARBY && _requestType != TYPE_RESULT_ID)
        {
            throw new IllegalArgumentException("request type parameter is invalid");
        }

        searchParams = _searchParams;
        requestType = _requestType;
        responseListener = _listener;
    }

    /**
     * The cookie is static and process-wide, so a reply to any SearchRequest4 replaces the cookie
     * that every later request sends.
     */
    private static void setSearchCookie(Payload _cookie)
    {
        searchCookie2 = _cookie;
    }

    /**
     * Writes the TYPE_SEARCH_MODE query: location, optional box, iteration command and filter,
     * then the scheme and option flags, and finally the wanted content types. Unlike the corridor
     * writer, it never sends the search cookie or premium placement.
     */
    private void writeSearchMode(WrappedNode _query)
    {
        writeLocation(_query);
        writeBox2(_query);
        writeIterCommand2(_query);

        // A filter element is built only when criteria exist; null criteria mean the query carries
        // no filter.
        if (searchParams.getCriteria() != null)
        {
            _query.addChild(SearchElementFactory.buildSearchFilter(searchParams.getCriteria()));
        }

        XmlUtils.putString(_query, "scheme", searchParams.getScheme());

        if (searchParams.getLocale() != null)
        {
            XmlUtils.putString(_query, "language", searchParams.getLocale());
        }

        if (searchParams.isWantSuggestDistance())
        {
            _query.addChild(new WrappedNode("want-suggest-distance"));
        }

        if (searchParams.isWantDistanceToUser())
        {
            _query.addChild(new WrappedNode("want-distance-to-user"));
        }

        if (searchParams.isWantCompactAddress())
        {
            _query.addChild(new WrappedNode("want-compact-address"));
        }

        if (searchParams.isWantExtendedAddress())
        {
            _query.addChild(new WrappedNode("want-extended-address"));
        }

        if (searchParams.isWantIconId())
        {
            _query.addChild(new WrappedNode("want-icon-id"));
        }

        writeIterCommand(_query);
    }

    /**
     * Writes the complete TYPE_ROUTE_CORRIDOR query. It uses the same base as search mode and adds
     * route data, premium placement, result description, related search, cookie and address
     * options.
     */
    private void writeBox(WrappedNode _query)
    {
        writeLocation(_query);
        writeBox2(_query);
        writeIterCommand2(_query);

        if (searchParams.getCriteria() != null)
        {
            _query.addChild(SearchElementFactory.buildSearchFilter(searchParams.getCriteria()));
        }

        XmlUtils.putString(_query, "scheme", searchParams.getScheme());

        byte[] routeId = searchParams.getRouteId();

        // Without a route id, no route data is sent. Route mode 2 sends a "route-corridor" child
        // with the id, the corridor distance and, only when it is non-zero, the width. Any other
        // mode puts the id directly on the query as an attribute.
        if (routeId != null)
        {
            if (searchParams.getRouteMode() == 2)
            {
                // Created with _query as its parent argument rather than being added through
                // addChild.
                WrappedNode corridor = new WrappedNode("route-corridor", _query);
                corridor.putAttribute("route-id", routeId);
                NumericXmlUtils.putLong(corridor, "distance", searchParams.getCorridorDistance());

                if (searchParams.getCorridorWidth() != 0)
                {
                    NumericXmlUtils.putLong(corridor, "width", searchParams.getCorridorWidth());
                }

                // Telemetry for the along-route search is sent only when SdkConfig2.enableMaps is
                // set. It reports the position, corridor distance and width, scheme, iteration
                // number and the values of criteria attributes named "category"; getPosition is
                // dereferenced here without a null check.
                if (SdkConfig2.enableMaps)
                {
                    Vector categoryList = new Vector();
                    // When no criteria are set, the category list stays empty.
                    int c = searchParams.getCriteria() != null ? searchParams.getCriteria().getAttributeCount() : 0;

                    for (int i = 0; i < c; i++)
                    {
                        Pair3 crit = searchParams.getCriteria().getAttribute(i);

                        // Only attributes whose first element equals "category" contribute. For
                        // criteria holding (category, cafe) and (brand, x), the list contains just
                        // "cafe".
                        if (crit.getFirst().equals(("category")))
                        {
                            categoryList.addElement(crit.getSecond());
                        }
                    }

                    TelemetryLogger.logPoiSearchAlongRoute(searchParams.getPosition().getLatitude(), searchParams
                            .getPosition().getLongitude(), searchParams.getCorridorDistance(), searchParams
                            .getCorridorWidth(), "", searchParams.getScheme(), searchParams.getIterNumber(),
                            categoryList);
                }
            }
            else
            {
                _query.putAttribute("route-id", routeId);
            }
        }

        if (searchParams.getLocale() != null)
        {
            XmlUtils.putString(_query, "language", searchParams.getLocale());
        }

        // Each Pair3 in the placements vector becomes an attribute child. The image child is added
        // only when a format is set and both width and height are positive, so a width of 0 drops
        // the image request but keeps the placements.
        if (searchParams.isPremiumPlacement())
        {
            WrappedNode premiumPlacements = new WrappedNode("want-premium-placement", _query);

            if (searchParams.getPremiumPlacements() != null && searchParams.getPremiumPlacements().size() > 0)
            {
                Vector v = searchParams.getPremiumPlacements();

                for (int i = 0; i < v.size(); i++)
                {
                    premiumPlacements.addChild(SearchElementFactory.buildAttribute((Pair3) v.elementAt(i)));
                }
            }

            if (searchParams.getImageFormat() != null && searchParams.getImageWidth() > 0
                    && searchParams.getImageHeight() > 0)
            {
                WrappedNode imageNode = new WrappedNode("image", premiumPlacements);
                XmlUtils.putString(imageNode, "format", searchParams.getImageFormat());
                IntAttributes.putIntAttribute(imageNode, "width", searchParams.getImageWidth());
                IntAttributes.putIntAttribute(imageNode, "height", searchParams.getImageHeight());
            }
        }

        if (searchParams.isWantResultDescription())
        {
            _query.addChild(new WrappedNode("want-result-description"));
        }

        if (searchParams.isWantRelatedSearch())
        {
            _query.addChild(new WrappedNode("want-related-search"));
        }

        if (searchParams.isWantSearchResultId())
        {
            _query.addChild(new WrappedNode("want-search-result-id"));
        }

        if (searchParams.isWantCompactAddress())
        {
            _query.addChild(new WrappedNode("want-compact-address"));
        }

        if (searchParams.isWantExtendedAddress())
        {
            _query.addChild(new WrappedNode("want-extended-address"));
        }

        if (searchParams.isWantStructuredHours())
        {
            _query.addChild(new WrappedNode("want-structured-hours-of-operation"));
        }

        // The cookie stored from an earlier reply is echoed back unless isNoSearchCookie is set.
        // Until some reply has carried a cookie the field is null and nothing is written.
        if (searchCookie2 != null && !searchParams.isNoSearchCookie())
        {
            ResultParser.writeProviderRef(_query, searchCookie2, "search-cookie");
        }

        if (searchParams.isWantDistanceToUser())
        {
            _query.addChild(new WrappedNode("want-distance-to-user"));
        }

        if (searchParams.isWantPoiCookies())
        {
            _query.addChild(new WrappedNode("want-poi-cookies"));
        }

        writeIterCommand(_query);
    }

    /**
     * Writes the "want-content-types" child, not an iteration command. It adds one "content" entry
     * per enabled flag, in the order poi, address, movie, event, fuel-price, weather.
     */
    private void writeIterCommand(WrappedNode _root)
    {
        // Content types
        WrappedNode contentTypes = new WrappedNode("want-content-types");

        if (searchParams.isWantPoiContent())
        {
            WrappedNode contentItem = new WrappedNode("content");
            XmlUtils.putString(contentItem, "type", "poi");
            contentTypes.addChild(contentItem);
        }

        if (searchParams.isWantAddressContent())
        {
            WrappedNode contentItem = new WrappedNode("content");

            XmlUtils.putString(contentItem, "type", "address");
            contentTypes.addChild(contentItem);
        }

        if (searchParams.isWantMovieContent())
        {
            WrappedNode contentItem = new WrappedNode("content");

            XmlUtils.putString(contentItem, "type", "movie");
            contentTypes.addChild(contentItem);
        }

        if (searchParams.isWantEventContent())
        {
            WrappedNode contentItem = new WrappedNode("content");

            XmlUtils.putString(contentItem, "type", "event");
            contentTypes.addChild(contentItem);
        }

        if (searchParams.isWantFuelPriceContent())
        {
            WrappedNode contentItem = new WrappedNode("content");
            XmlUtils.putString(contentItem, "type", "fuel-price");
            contentTypes.addChild(contentItem);
        }

        if (searchParams.isWantWeatherContent())
        {
            WrappedNode contentItem = new WrappedNode("content");
            XmlUtils.putString(contentItem, "type", "weather");
            contentTypes.addChild(contentItem);
        }

        // The container is added even when no flag is set, which gives an empty
        // "want-content-types" element.
        _root.addChild(contentTypes);
    }

    /**
     * Writes the TYPE_PREMIUM query. It has the same base as the corridor query plus an address
     * filter, and it sends no route data, result description options or content types.
     */
    private void writePremiumRequest(WrappedNode _query)
    {
        writeLocation(_query);
        writeBox2(_query);
        writeIterCommand2(_query);

        if (searchParams.getCriteria() != null)
        {
            _query.addChild(SearchElementFactory.buildSearchFilter(searchParams.getCriteria()));
        }

        // The address element is written only for the location types that writeAddress accepts.
        writeAddress(_query);

        if (searchParams.isWantCompactAddress())
        {
            _query.addChild(new WrappedNode("want-compact-address"));
        }

        if (searchParams.isWantExtendedAddress())
        {
            _query.addChild(new WrappedNode("want-extended-address"));
        }

        XmlUtils.putString(_query, "scheme", searchParams.getScheme());

        if (searchParams.getLocale() != null)
        {
            XmlUtils.putString(_query, "language", searchParams.getLocale());
        }

        if (searchParams.isPremiumPlacement())
        {
            WrappedNode premiumPlacements = new WrappedNode("want-premium-placement", _query);

            if (searchParams.getPremiumPlacements() != null && searchParams.getPremiumPlacements().size() > 0)
            {
                Vector v = searchParams.getPremiumPlacements();

                for (int i = 0; i < v.size(); i++)
                {
                    premiumPlacements.addChild(SearchElementFactory.buildAttribute((Pair3) v.elementAt(i)));
                }
            }

            if (searchParams.getImageFormat() != null && searchParams.getImageWidth() > 0
                    && searchParams.getImageHeight() > 0)
            {
                WrappedNode imageNode = new WrappedNode("image", premiumPlacements);
                XmlUtils.putString(imageNode, "format", searchParams.getImageFormat());
                IntAttributes.putIntAttribute(imageNode, "width", searchParams.getImageWidth());
                IntAttributes.putIntAttribute(imageNode, "height", searchParams.getImageHeight());
            }
        }

        if (searchCookie2 != null && !searchParams.isNoSearchCookie())
        {
            ResultParser.writeProviderRef(_query, searchCookie2, "search-cookie");
        }

        if (searchParams.isWantPoiCookies())
        {
            _query.addChild(new WrappedNode("want-poi-cookies"));
        }
    }

    /**
     * Writes the TYPE_NEARBY query. Location and iteration command are written, but no box,
     * content types, search cookie or premium placement.
     */
    private void writeNearbyRequest(WrappedNode _query)
    {
        writeLocation(_query);
        writeIterCommand2(_query);

        if (searchParams.getCriteria() != null)
        {
            _query.addChild(SearchElementFactory.buildSearchFilter(searchParams.getCriteria()));
        }

        XmlUtils.putString(_query, "scheme", searchParams.getScheme());

        if (searchParams.getLocale() != null)
        {
            XmlUtils.putString(_query, "language", searchParams.getLocale());
        }

        if (searchParams.isWantIconId())
        {
            _query.addChild(new WrappedNode("want-icon-id"));
        }

        if (searchParams.isWantPoiCookies())
        {
            _query.addChild(new WrappedNode("want-poi-cookies"));
        }

    }

    /**
     * Writes the TYPE_RESULT_ID query. It writes no position, only the box, iteration command,
     * filter and options, and here the content types come before the POI cookie flag.
     */
    private void writeResultIdRequest(WrappedNode _query)
    {
        writeBox2(_query);
        writeIterCommand2(_query);

        if (searchParams.getCriteria() != null)
        {
            _query.addChild(SearchElementFactory.buildSearchFilter(searchParams.getCriteria()));
        }

        XmlUtils.putString(_query, "scheme", searchParams.getScheme());

        if (searchParams.getLocale() != null)
        {
            XmlUtils.putString(_query, "language", searchParams.getLocale());
        }

        if (searchParams.isWantSearchResultId())
        {
            _query.addChild(new WrappedNode("want-search-result-id"));
        }

        writeIterCommand(_query);

        if (searchParams.isWantPoiCookies())
        {
            _query.addChild(new WrappedNode("want-poi-cookies"));
        }

    }

    /**
     * Writes the position elements, if set
     * 
     * @param _query
     */
    private void writeLocation(WrappedNode _query)
    {
        // getPosition is dereferenced without a null check, so the parameters must always supply a
        // position object. A coordinate equal to -999 leaves the position out of the query.
        PositionProvider pos = searchParams.getPosition();

        if (pos.getLatitude() != -999 && pos.getLongitude() != -999)
        {
            _query.addChild(PositionXmlBuilder.toPositionElement(pos));

            // Queries with route mode 2 never get the "directed" marker, even for a position of
            // kind 2.
            if (pos.getKind() == 2 && searchParams.getRouteMode() != 2)
            {
                _query.addChild(new WrappedNode("directed"));
            }
        }

        // The geo position is optional. When both of its coordinates are valid, it is written as a
        // second position element by a separate call.
        PositionProvider gPos = searchParams.getGeoPosition();

        if (gPos != null && gPos.getLatitude() != -999 && gPos.getLongitude() != -999)
        {
            _query.addChild(PositionXmlBuilder.toPositionElement(gPos));
        }
    }

    /**
     * Writes optional box element
     * 
     * @param _query
     */
    private void writeBox2(WrappedNode _query)
    {
        // A box needs both corners; if either point is missing, no box is written. The origin
        // point is added before the destination point.
        if (searchParams.getOriginPoint() != null && searchParams.getDestPoint() != null)
        {
            WrappedNode box = new WrappedNode("box");
            _query.addChild(box);
            box.addChild(GeoPoint5.fromPoint(searchParams.getOriginPoint()));
            box.addChild(GeoPoint5.fromPoint(searchParams.getDestPoint()));
        }
    }

    /**
     * Writes required iter-command element
     * 
     * @param _query
     */
    private void writeIterCommand2(WrappedNode _query)
    {
        // Every one of the five request types calls this, so each query carries an "iter-command"
        // element.
        WrappedNode iterCommand = new WrappedNode("iter-command");
        _query.addChild(iterCommand);
        // The search state is cast to byte[]; a non-null value of another type fails with
        // ClassCastException.
        iterCommand.putAttribute("state", (byte[]) searchParams.getSearchState());

        String tmpCurCmd = "start";

        // Command 2 maps to "next" and 3 to "prev"; every other value, such as 0 or 1, maps to
        // "start".
        if (searchParams.getIterCommand() == 2)
        {
            tmpCurCmd = "next";
        }
        else if (searchParams.getIterCommand() == 3)
        {
            tmpCurCmd = "prev";
        }

        XmlUtils.putString(iterCommand, "command", tmpCurCmd);
        IntAttributes.putIntAttribute(iterCommand, "number", searchParams.getIterNumber());
    }

    /**
     * Writes optional address element
     * 
     * @param _query
     */
    private void writeAddress(WrappedNode _query)
    {
        // Only freeform, street and airport locations produce an address. Any other type, or a
        // null filter, leaves the query without one.
        Location2 loc = searchParams.getFilter();

        // 9 = freeform, 1 = street, 3 = airport
        if ((loc != null)
                && ((loc.getType() == 9) || (loc.getType() == 1) || (loc
                        .getType() == 3)))
        {
            WrappedNode addrNode = new WrappedNode("address");
            _query.addChild(addrNode);

            if (loc.getType() == 9)
                addrNode.putAttribute("type", "freeform");
            else if (loc.getType() == 1)
                addrNode.putAttribute("type", "street");
            else if (loc.getType() == 3)
                addrNode.putAttribute("type", "airport");

            // The freeform attribute is optional. It comes from the airport code when that is
            // non-empty, or is an empty string for the freeform type only, so a street location
            // without an airport code gets no freeform attribute.
            if (loc.getAirportCode() != null && !loc.getAirportCode().equals(""))
                addrNode.putAttribute("freeform", loc.getAirportCode());
            else if (loc.getType() == 9)
                addrNode.putAttribute("freeform", "");

            // From here on every attribute is always written, each filled from the getter tested
            // in its condition and falling back to an empty string when that getter returns null
            // or "".
            if (loc.getStreet() != null && !loc.getStreet().equals(""))
                addrNode.putAttribute("sa", loc.getStreet());
            else
                addrNode.putAttribute("sa", "");

            if (loc.getCounty() != null && !loc.getCounty().equals(""))
                addrNode.putAttribute("xstr", loc.getCounty());
            else
                addrNode.putAttribute("xstr", "");

            if (loc.getAirportName() != null && !loc.getAirportName().equals(""))
                addrNode.putAttribute("str", loc.getAirportName());
            else
                addrNode.putAttribute("str", "");

            if (loc.getState() != null && !loc.getState().equals(""))
                addrNode.putAttribute("city", loc.getState());
            else
                addrNode.putAttribute("city", "");

            if (loc.getDistrict() != null && !loc.getDistrict().equals(""))
                addrNode.putAttribute("state", loc.getDistrict());
            else
                addrNode.putAttribute("state", "");

            if (loc.getLabel() != null && !loc.getLabel().equals(""))
                addrNode.putAttribute("postal", loc.getLabel());
            else
                addrNode.putAttribute("postal", "");

            if (loc.getCountry() != null && !loc.getCountry().equals(""))
                addrNode.putAttribute("county", loc.getCountry());
            else
                addrNode.putAttribute("county", "");

            if (loc.getPostalCode() != null && !loc.getPostalCode().equals(""))
                addrNode.putAttribute("country", loc.getPostalCode());
            else
                addrNode.putAttribute("country", "");

            if (loc.getSecondaryLine() != null && !loc.getSecondaryLine().equals(""))
                addrNode.putAttribute("airport", loc.getSecondaryLine());
            else
                addrNode.putAttribute("airport", "");
        }
    }

    @Override
    protected String requestName()
    {
        return "search";
    }

    /**
     * The cookie is stored before the error check, so even a reply carrying "search-error" updates
     * the shared cookie. A reply without a cookie leaves the earlier one in place.
     */
    @Override
    public void onResult(RequestHandler4 handler, XmlNode result)
    {
        Payload cookie = ResultParser.parseProviderRef(result, "search-cookie");

        if (cookie != null)
        {
            setSearchCookie(cookie);
        }

        // When boolean setting 14 is on, the event cookie from the reply is attached to the
        // parameters, and the value returned by AnalyticsLogger.logRecord is kept in the inherited
        // state field.
        if (SdkRuntime.getInstance().getSettings().getBooleanSetting(14))
        {
            Payload eventCookie = ResultParser.parseProviderRef(result, "search-event-cookie");
            searchParams.setEventCookie(eventCookie);
            state = (AnalyticsLogger.logRecord(searchParams));
        }

        XmlNode errorNode = XmlElementUtil.getChild(result, "search-error");

        if (errorNode != null)
        {
            // The error code is read as a long and narrowed to int for NBException; the response
            // listener is not called in this branch.
            onError(handler, new NBException((int) NumericXmlUtils.getLong(errorNode, "code")));
        }
        else
        {
            responseListener.onResult(handler, result);
        }

    }

    @Override
    public void populateQuery(WrappedNode _query)
    {
        // requestType is assigned only in the constructor, so every call on an instance takes the
        // same branch.
        switch (requestType)
        {
            case TYPE_PREMIUM:
                writePremiumRequest(_query);
                break;
            case TYPE_ROUTE_CORRIDOR:
                writeBox(_query);
                break;
            case TYPE_SEARCH_MODE:
                writeSearchMode(_query);
                break;
            case TYPE_NEARBY:
                writeNearbyRequest(_query);
                break;
            case TYPE_RESULT_ID:
                writeResultIdRequest(_query);
                break;
            // Cannot be reached, because the constructor rejects every other type.
            default:
                // invalid
        }
    }

    /**
     * Returns the result style name from the parameters, not a built query string.
     */
    public String getQuery()
    {
        return searchParams.getResultStyleName();
    }

    public SearchRequest5 getSearchParams()
    {
        return searchParams;
    }

}
