/*
 * Turns XML search replies into result objects. A list of proxmatch elements becomes a
 * PoiSearchResult, and each match goes through one of several place parsers. These parsers share
 * parseDistance, parsePoiContent and addResultStyle. List parsers tag each result with a ByteSet
 * from buildMatchInfo, holding the request's query and the match's zero-based position, so a
 * result can be tied back to its query. file elements under the root are copied into the result as
 * named byte arrays. writeProviderRef does the reverse of parseProviderRef for outgoing nodes.
 */
package analytics;

import java.io.IOException;
import java.util.Enumeration;

public class ResultParser
{
    private static final String OPINION_INDICES = "OpinionIndices";

    public static SearchContext parsePoi(XmlNode proxmatchNode)
    {
        // 中文：判断 proxmatch 返回的是油价结果还是普通搜索结果，并分别解析为对应数据模型。
        SearchContext context = null;

        XmlNode placeElem = XmlElementUtil.getChild(proxmatchNode, "place");
        // A place with a fuel-product child goes through parseFuelPrice. All other places get the
        // full parse below: review summary, related search, events and the unmappable and accuracy
        // values.
        if(XmlElementUtil.hasChild(placeElem, "fuel-product")){
            context = parseFuelPrice(proxmatchNode);
        }else{
            double distance = parseDistance(proxmatchNode);
            Place2 place = PlaceXmlCodec.parsePlace(placeElem);

            context = new SearchContext(place, distance);
            Header searchOptions = parsePoiContent(proxmatchNode);
            context.setSearchOptions(searchOptions);
            addResultStyle(proxmatchNode, context);

            // The presence of an unmappable child, not its content, sets the cancelled flag.
            context.setCancelled(XmlElementUtil.hasChild(proxmatchNode, "unmappable"));
            if (proxmatchNode.hasAttribute("accuracy"))
            {
                // accuracy is read as a long and narrowed to int; values outside the int range
                // wrap.
                long accuracy = NumericXmlUtils.getLong(proxmatchNode, "accuracy");
                context.setMaxResults((int)accuracy);
            }

            Cache relatedSearch = parseRelatedSearch(proxmatchNode);
            // Only the last related-search element is returned by parseRelatedSearch, so at most
            // one result is added.
            if (relatedSearch != null)
                context.addResult(relatedSearch);
            XmlNode poiContent = XmlElementUtil.getChild(proxmatchNode, "poi-content");
            // The poi-content element is read here a second time. parsePoiContent already used it
            // above for the search options, and this pass builds the review summary, hours and
            // vendor content.
            if (poiContent != null)
                parseReviewSummary(context, poiContent);
            addEvents(proxmatchNode, context);
        }

        return context;
    }

    public static ByteSet buildMatchInfo(ProxPoiRequest request, int index)
    {
        ByteSet matchInfo = new ByteSet();
        // end holds the match's zero-based index: the first proxmatch gets 0, the fifth gets 4.
        matchInfo.setStart(request.buildQuery());
        matchInfo.setEnd(index);
        return matchInfo;
    }

    public static Payload parseProviderRef(XmlNode parentNode, String elementName)
    {
        Payload result = null;
        XmlNode refNode = XmlElementUtil.getChild(parentNode, elementName);
        // Returns null when the element is absent. The state attribute is taken as raw bytes,
        // which writeProviderRef writes back under the same name.
        if (refNode != null)
        {
            String providerId = XmlUtils.getString(refNode, "provider-id");
            byte[] data = refNode.getData("state");
            result = new ProviderCookie(providerId, data);
        }
        return result;
    }

    public static PoiSearchResult parseProxMatchResults(XmlNode root, ProxPoiRequest queryInfo)
    {
        PoiSearchResult result = new PoiSearchResult();
        int index = 0;
        // Every proxmatch here is parsed as a fuel result, whether or not its place has a
        // fuel-product child.
        for (Enumeration matches = root.getChildren("proxmatch"); matches.hasMoreElements(); index++)
        {
            XmlNode match = (XmlNode)matches.nextElement();
            ApiHolder poi = parseFuelPrice(match);
            ByteSet matchInfo = buildMatchInfo(queryInfo, index);
            poi.setUserData(matchInfo);
            poi.setCancelled(XmlElementUtil.hasChild(match, "unmappable"));
            result.addPoi(poi);
        }
        // The fuel price summary is read from the root after all matches are added, then any
        // files.
        FuelPriceParser.parseFuelPriceSummary(root, result);
        addFiles(root, result);
        return result;
    }

    public static PoiSearchResult parseProxMatchWithPoi(XmlNode root, ProxPoiRequest queryInfo, SearchContext poi)
    {
        PoiSearchResult result = new PoiSearchResult();
        // Only the first proxmatch is looked at. The caller's poi is filled in place and added
        // only when that match has poi-content. Otherwise the result is empty and files are not
        // read.
        XmlNode match = XmlElementUtil.getChild(root, "proxmatch");
        if (match != null)
        {
            XmlNode poiContent = XmlElementUtil.getChild(match, "poi-content");
            if (poiContent != null)
            {
                parseReviewSummary(poi, poiContent);
                result.addPoi(poi);
                addFiles(root, result);
            }
        }
        return result;
    }

    private static void parseReviewSummary(SearchContext poi, XmlNode poiContent)
    {
        String id = XmlUtils.getStringOrEmpty(poiContent, "id");
        PoiData summary = new PoiData(id);

        for (Enumeration pairs = poiContent.getChildren("pair"); pairs.hasMoreElements(); )
        {
            XmlNode node = (XmlNode)pairs.nextElement();
            Pair3 pair = SearchElementFactory.parseAttribute(node);
            String tag = pair.getTag();
            // Pairs tagged OpinionIndices, in any letter case, go to the opinion list; every other
            // pair goes to the content map.
            if ("OpinionIndices".equalsIgnoreCase(tag))
                summary.addOpinion(pair);
            else
                summary.putContent(pair);
        }

        // Hours and vendor content are set on the poi before the summary itself, all from the same
        // poi-content node.
        addHoursOfOperation(poiContent, poi);
        addVendorContent(poiContent, poi);
        poi.setResultSettings(summary);
    }

    private static void addVendorContent(XmlNode rootNode, SearchContext poi)
    {
        Enumeration vendorContents = null;
        for (vendorContents = rootNode.getChildren("vendor-content"); vendorContents.hasMoreElements(); )
        {
            XmlNode content = (XmlNode)vendorContents.nextElement();
            RatingSummary summary = new RatingSummary(content);
            // Each vendor-content element is turned into a RatingSummary and added through
            // addError, one per element in document order.
            poi.addError(summary);
        }
    }

    private static void addExtAppContent(XmlNode root, Place2 poi)
    {
        for (Enumeration extApps = root.getChildren("extapp-content"); extApps.hasMoreElements(); )
        {
            XmlNode filterGroup = (XmlNode) extApps.nextElement();
            // Each extapp-content child of the proxmatch node is parsed as a filter group and
            // added to the place as a review.
            poi.addReview(SearchElementFactory.parseFilterGroup(filterGroup));
        }
    }

    private static void addFiles(XmlNode root, PoiSearchResult result)
    {
        for (Enumeration files = root.getChildren("file"); files.hasMoreElements(); )
        {
            XmlNode filter = (XmlNode)files.nextElement();
            // Each file child gives one name and data pair; the data attribute is read as raw
            // bytes.
            String name = XmlUtils.getString(filter, "name");
            byte[] data = filter.getData("data");
            result.putData(name, data);
        }
    }

    public static void writeProviderRef(WrappedNode nbmElement, Payload providerRef, String elementName)
    {
        // A null reference writes nothing. Otherwise the child is built with provider-id and state
        // attributes, the same names parseProviderRef reads.
        if(providerRef != null){
            WrappedNode childElement = new WrappedNode(elementName, nbmElement);
            childElement.setAttribute("provider-id", providerRef.getName());
            childElement.setAttribute("state", providerRef.getData());
        }
    }

    public static ApiHolder parseFuelPrice(XmlNode proxmatchNode)
    {
        double distance = parseDistance(proxmatchNode);
        XmlNode placeNode = XmlElementUtil.getChild(proxmatchNode, "place");
        PlaceWithChildren fuelStation =  PlaceXmlCodec.parseFuelPlace(placeNode);
        // App content is attached to the place before it is wrapped with the distance, so the
        // ApiHolder sees it from the start.
        addExtAppContent(proxmatchNode, fuelStation);
        ApiHolder result = new ApiHolder(fuelStation, distance);
        Header searchOpts = parsePoiContent(proxmatchNode);
        result.setSearchOptions(searchOpts);
        addResultStyle(proxmatchNode, result);
        return result;
    }

    public static PoiSearchResult parseSearchResults(XmlNode root, ProxPoiRequest queryInfo){
        PoiSearchResult result = null;

        // A root carrying fuel-price-summary is read as a pure fuel list. In that branch the
        // search-event-cookie is not read, because only the other branch calls parseProviderRef
        // for it.
        if(XmlElementUtil.hasChild(root, "fuel-price-summary")){
            result = parseProxMatchResults(root, queryInfo);
        }else{
            result = new PoiSearchResult();
            result.setSearchEventCookie(parseProviderRef(root, "search-event-cookie"));

            int index = 0;
            for(Enumeration matches = root.getChildren("proxmatch"); matches.hasMoreElements(); ++index){
                XmlNode proxmatchNode = (XmlNode)matches.nextElement();
                SearchContext poi = parsePoi(proxmatchNode);
                // parsePoi may itself return a fuel result when that match's place has a
                // fuel-product child, so one list can mix both kinds.
                poi.setUserData(buildMatchInfo(queryInfo, index));
                result.addPoi(poi);
            }
            addFiles(root, result);
        }
        return result;
    }

    private static void addResultStyle(XmlNode placeNode, SearchContext poi)
    {
        SearchOptions filter = parseSearchFilter(placeNode);
        // With no search-filter child the poi's search type is left as it was.
        if (filter != null)
            poi.setSearchType(filter);
    }

    /**
     * Same shape as parseFuelPrice, but the place is parsed with its events (the event place).
     */
    public static ItemWrapper parseOrderedPoi(XmlNode proxmatchNode)
    {
        double distance = parseDistance(proxmatchNode);
        XmlNode placeNode = XmlElementUtil.getChild(proxmatchNode, "place");
        // The place comes from parseEventPlace, unlike the fuel parser's parseFuelPlace.
        ItemList fuelStation = PlaceXmlCodec.parseEventPlace(placeNode);
        addExtAppContent(proxmatchNode, fuelStation);
        ItemWrapper result = new ItemWrapper(fuelStation, distance);

        Header searchOpts = parsePoiContent(proxmatchNode);
        result.setSearchOptions(searchOpts);
        addResultStyle(proxmatchNode, result);
        return result;
    }

    public static PoiSearchResult parseAimMatches(XmlNode root, ProxPoiRequest poi)
    {
        // 中文：把每个 proxmatch 解析为 RouteLayer 并加入结果列表。
        PoiSearchResult result = new PoiSearchResult();

        int index = 0;
        // Weather-place matches get only distance, result style and match info: no poi-content,
        // files or cookie are read.
        for (Enumeration proxmatches = root.getChildren("proxmatch");proxmatches.hasMoreElements(); index++)
        {
            XmlNode proxmatchNode = (XmlNode)proxmatches.nextElement();
            double distance = parseDistance(proxmatchNode);
            XmlNode placeNode = XmlElementUtil.getChild(proxmatchNode,"place");
            PathHolder aim = PlaceXmlCodec.parseWeatherPlace(placeNode);
            RouteLayer poia = new RouteLayer(aim, distance);
            addResultStyle(proxmatchNode, poia);
            ByteSet matchInfo = buildMatchInfo(poi, index);
            poia.setUserData(matchInfo);
            result.addPoi(poia);
        }
        return result;
    }

    private static void addHoursOfOperation(XmlNode rootNode, SearchContext poi){
        XmlNode openHours = XmlElementUtil.getChild(rootNode, "hours-of-operation");

        if (openHours != null)
        {
            HoursOfOperation serviceHours = new HoursOfOperation();

            String utcOffset = XmlUtils.getStringOrEmpty(openHours, "utc-offset");

            // getStringOrEmpty already gives an empty string when the attribute is missing, so an
            // absent or empty offset leaves the default offset in place.
            if(utcOffset != null && utcOffset.equals("") == false){
                serviceHours.setUtcOffset(utcOffset);
            }

            for(Enumeration timeRanges = openHours.getChildren("time-range"); timeRanges.hasMoreElements();)
            {
                XmlNode timeRange = (XmlNode)timeRanges.nextElement();
                // Each time-range adds one range of day, start and end, each narrowed from long to
                // int, in document order.
                int day = (int)NumericXmlUtils.getLong(timeRange, "day-of-week");
                int startTime = (int)NumericXmlUtils.getLong(timeRange, "start-time");
                int endTime = (int)NumericXmlUtils.getLong(timeRange, "end-time");
                IntTriple range = new IntTriple(day, startTime, endTime);
                serviceHours.addRange(range);
            }

            poi.setFilter(serviceHours);
        }
    }

    public static ScaledLocation parseLdPlace(XmlNode proxmatchNode)
    {
        double distance = parseDistance(proxmatchNode);
        XmlNode placeNode = XmlElementUtil.getChild(proxmatchNode, "place");
        Incident trafficIncident =  PlaceXmlCodec.parseTrafficPlace(placeNode);
        ScaledLocation result = new ScaledLocation(trafficIncident, distance);
        addResultStyle(proxmatchNode, result);
        return result;
    }
    private static void addEvents(XmlNode rootNode, SearchContext poi)
    {
        ResultSetWrapper warning = null;
        for (Enumeration events = rootNode.getChildren("event"); events.hasMoreElements(); )
        {
            XmlNode eventNode = (XmlNode)events.nextElement();
            // A null child is skipped, and so is an event that EventXmlCodec.parseEvent returns as
            // null.
            if (eventNode != null)
            {
                warning = EventXmlCodec.parseEvent(eventNode);
                if (warning != null)
                    poi.addWarning(warning);
            }
        }
    }


    public static RouteLayer parseAimPlace(XmlNode routeDataNode)
    {
        // 中文：从节点读取距离和地点数据并生成 RouteLayer。
        double distance = parseDistance(routeDataNode);
        XmlNode placeNode = XmlElementUtil.getChild(routeDataNode,"place");
        PathHolder aim = PlaceXmlCodec.parseWeatherPlace(placeNode);
        RouteLayer result = new RouteLayer(aim, distance);
        addResultStyle(routeDataNode, result);
        return result;
    }

    public static Cache parseRelatedSearch(XmlNode proxmatchNode)
    {
        Cache relatedSearch = null;
        // Each related-search element builds a new Cache that replaces the last one, so with three
        // elements only the third is returned. With none, null is returned.
        Enumeration searches = proxmatchNode.getChildren("related-search");
        if (searches != null)
        {
            while (searches.hasMoreElements())
            {
                XmlNode xItem = (XmlNode)searches.nextElement();
                relatedSearch = new Cache();
                relatedSearch.setName(XmlUtils.getStringOrEmpty(xItem, "line1"));
                XmlNode xStyle = XmlElementUtil.getChild(xItem, "search-filter");
                if (xStyle != null)
                {
                    // A related search without a search-filter keeps a null value.
                    SearchOptions searchFilter = parseResultStyleFilter(xStyle);
                    relatedSearch.setValue(searchFilter);

                }
            }
        }
        return relatedSearch;
    }

    public static Header parsePoiContent(XmlNode rootNode)
    {
        Response poiContent = null;
        // These two flags are read from the proxmatch node, not from poi-content. Without
        // poi-content the method returns null and the flags are dropped.
        boolean premiumPlacement = XmlElementUtil.hasChild(rootNode, "premium-placement");
        boolean enhancedPOI = XmlElementUtil.hasChild(rootNode,"enhanced-poi");
        XmlNode xmlPoiContent = XmlElementUtil.getChild(rootNode, "poi-content");

        if (xmlPoiContent != null)
        {
            poiContent = new Response();
            poiContent.setFlagB(enhancedPOI);
            poiContent.setFlagC(premiumPlacement);

            String id = XmlUtils.getString(xmlPoiContent, "id");
            poiContent.setContentType(id);

            poiContent.setMetadata(EventXmlCodec.parseFormattedText(XmlElementUtil.getChild(xmlPoiContent, "formatted-text")));

            for (Enumeration pairs = xmlPoiContent.getChildren("pair"); pairs.hasMoreElements();)
            {
                XmlNode pair = (XmlNode)pairs.nextElement();
                Pair3 attr = SearchElementFactory.parseAttribute(pair);
                poiContent.addHeader(attr);
            }

            XmlNode overallRatingNode = XmlElementUtil.getChild(xmlPoiContent, "overall-rating");
            if (overallRatingNode != null)
            {
                // flagA records that an overall rating was present. The average rating is narrowed
                // from double to float, and the count from long to int.
                poiContent.setFlagA(true);
                double overallRating = DoubleAttributes.readDouble(overallRatingNode, "average-rating");
                poiContent.setBoost((float)overallRating);

                int ratingCount = (int)NumericXmlUtils.getLong(overallRatingNode, "rating-count");
                poiContent.setStatusCode(ratingCount);
            }

            XmlNode taglineNode = XmlElementUtil.getChild(xmlPoiContent, "tagline");
            if (taglineNode != null)
            {
                String tagline = XmlUtils.getStringOrEmpty(taglineNode, "text");
                poiContent.setEncoding(tagline);
            }

            XmlNode iconNode = XmlElementUtil.getChild(xmlPoiContent, "icon");
            if (iconNode != null)
            {
                try{
                    // The icon image is Base64-decoded. If decoding throws IOException the error
                    // is logged, the body stays unset and the rest of the content is still parsed.
                    byte[] logoImage = Base64Codec.getInstance().decode(XmlUtils.getBytesOrEmpty(iconNode, "image"));
                    poiContent.setBody(logoImage);
                }catch(IOException ioe){
                    Log2.logThrowable(ioe, 2199023255552L, (byte) 1);
                }
            }

            // Both cookies are optional; each setter gets null when its element is absent.
            Payload ref = parseProviderRef(xmlPoiContent, "golden-cookie");
            poiContent.setBodyTypeA(ref);

            ref = parseProviderRef(xmlPoiContent, "place-event-cookie");
            poiContent.setBodyTypeB(ref);

            XmlNode hasExtendedDetails = XmlElementUtil.getChild(xmlPoiContent, "has-extended-details");
            // Only the presence of has-extended-details matters; its attributes are not read.
            if(hasExtendedDetails != null){
                poiContent.setFlagD(true);
            }
        }
        return  poiContent;
    }

    public static AttributeReader parseSpellingSuggestion(XmlNode query)
    {
        AttributeReader result = null;

        XmlNode spellingSuggestion = XmlElementUtil.getChild(query, "spelling-suggestion");
        if (spellingSuggestion != null)
        {
            // The result wraps the key-value list of the suggestion's search-filter child.
            XmlNode searchFilterNode = XmlElementUtil.getChild(spellingSuggestion,"search-filter");
            KeyValueList attributes = new KeyValueList(searchFilterNode);
            result = new AttributeReader(attributes);
        }
        return result;
    }

    public static SearchOptions parseSearchFilter(XmlNode rootNode){
        SearchOptions searchFilter = null;
        // Unlike parseResultStyleFilter, this takes the parent and looks up its search-filter
        // child first.
        XmlNode searchFilterNode = XmlElementUtil.getChild(rootNode,"search-filter");
        if(searchFilterNode != null){
            searchFilter = new SearchOptions(searchFilterNode);
            XmlNode resultStyleNode = XmlElementUtil.getChild(searchFilterNode,"result-style");
            if(resultStyleNode != null){
                String resultStyleKey = XmlUtils.getString(resultStyleNode, "key");
                searchFilter.setResultStyle(resultStyleKey);
            }
        }
        return searchFilter;
    }

    public static SearchOptions parseResultStyleFilter(XmlNode xStyle)
    {
        SearchOptions result = null;
        if (xStyle != null)
        {
            result = new SearchOptions(xStyle);
            // The parameter is reused to hold the result-style child; the filter object was
            // already built from the original node.
            xStyle = XmlElementUtil.getChild(xStyle, "result-style");
            if (xStyle != null)
            {
                String styleKey = XmlUtils.getString(xStyle, "key");
                result.setResultStyle(styleKey);
            }
        }
        return result;
    }

    private static double parseDistance(XmlNode rootNode)
    {
        // The distance attribute is read as a float and widened to double.
        return FloatAttributes.readFloatOrZero(rootNode, "distance");
    }



}
