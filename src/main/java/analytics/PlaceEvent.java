/*
 * Carries one place analytics event and converts it between node and markup form. parse fills it
 * from a node: flags from whether empty child elements exist, strings through an empty fallback,
 * and optional integers only when their child exists. toElement and toXmlString write it back and
 * skip null or false fields. The two writers order children differently: toXmlString puts all
 * three cookies last, while toElement writes golden-cookie second.
 */
package analytics;

public class PlaceEvent {

    private static final int ENHANCED_TAG = 0x6;
    private static final int GPS_TAG = 0xF;

    /**
     * The three boolean flags are coded only by presence: true writes an empty child element,
     * false writes nothing.
     */
    private boolean enhancedPoi;
    private GoldenCookie goldenCookie;
    private boolean gpsBased;
    private String id;
    /**
     * index and searchQueryEventId are boxed so that null can mean absent; parse leaves them null
     * when their child is missing, and both writers then omit them.
     */
    private Integer index;
    private String origin;
    private PlaceEventCookie placeEventCookie;
    private CookieParser poiAttributeCookie;
    private boolean premiumPlacement;
    private Integer searchQueryEventId;

    /**
     * Returns null for a null node. Each cookie is whatever its fromXml returns for the child
     * lookup, and that lookup may be null when the child is missing.
     */
    public static PlaceEvent parse(XmlNode e) {

        PlaceEvent obj = null;

        if (e != null) {

            obj = new PlaceEvent();

            obj.setEnhancedPoi(XmlElementUtil.hasChild(e, "enhanced-poi"));

            obj.setGoldenCookie(GoldenCookie.fromXml(XmlElementUtil.getChild(e, "golden-cookie")));

            obj.setGpsBased(XmlElementUtil.hasChild(e, "gps-based"));

            // Unlike index, id and origin are read without a presence check.
            obj.setId(XmlUtils.getStringOrEmpty(e, "id"));

            // The presence check keeps index null instead of reading a value that is not there; a
            // node without an index child gives getIndex() null and no index in either output.
            if (e.hasChild("index")) {

                obj.setIndex(new Integer(IntAttributes.getIntAttribute(e, "index")));

            }

            obj.setOrigin(XmlUtils.getStringOrEmpty(e, "origin"));

            obj.setPlaceEventCookie(PlaceEventCookie.fromXml(XmlElementUtil.getChild(e, "place-event-cookie")));

            obj.setPoiAttributeCookie(CookieParser.fromXml(XmlElementUtil.getChild(e, "poi-attribute-cookie")));

            obj.setPremiumPlacement(XmlElementUtil.hasChild(e, "premium-placement"));

            if (e.hasChild("search-query-event-id")) {

                obj.setSearchQueryEventId(new Integer(IntAttributes.getIntAttribute(e, "search-query-event-id")));

            }

        }

        return obj;

    }

    public void setIndex(Integer newIndex) {

        index = newIndex;

    }

    public void setId(String newId) {

        id = newId;

    }

    public void setPlaceEventCookie(PlaceEventCookie newPlaceEventCookie) {

        placeEventCookie = newPlaceEventCookie;

    }

    public void setGoldenCookie(GoldenCookie newGoldenCookie) {

        goldenCookie = newGoldenCookie;

    }

    public void setPoiAttributeCookie(CookieParser newPoiAttributeCookie) {

        poiAttributeCookie = newPoiAttributeCookie;

    }

    public void setEnhancedPoi(boolean newEnhancedPoi) {

        enhancedPoi = newEnhancedPoi;

    }

    public boolean isEnhancedPoi() {

        return enhancedPoi;

    }

    public GoldenCookie getGoldenCookie() {

        return goldenCookie;

    }

    public void setSearchQueryEventId(Integer newSearchQueryEventId) {

        searchQueryEventId = newSearchQueryEventId;

    }

    public void setOrigin(String newOrigin) {

        origin = newOrigin;

    }

    public void setGpsBased(boolean newGpsBased) {

        gpsBased = newGpsBased;

    }

    public void setPremiumPlacement(boolean newPremiumPlacement) {

        premiumPlacement = newPremiumPlacement;

    }

    public boolean isGpsBased() {

        return gpsBased;

    }

    public String getId() {

        return id;

    }

    public Integer getIndex() {

        return index;

    }

    public String getOrigin() {

        return origin;

    }

    public PlaceEventCookie getPlaceEventCookie() {

        return placeEventCookie;

    }

    public CookieParser getPoiAttributeCookie() {

        return poiAttributeCookie;

    }

    public boolean isPremiumPlacement() {

        return premiumPlacement;

    }

    public Integer getSearchQueryEventId() {

        return searchQueryEventId;

    }

    /**
     * Flags are written by constructing a named WrappedNode with e as its second argument, and
     * that new node is not kept. Cookies are appended as child elements.
     */
    public WrappedNode toElement() {

        WrappedNode e = new WrappedNode("analytics-event-place");

        if (enhancedPoi) {

            new WrappedNode("enhanced-poi", e);

        }

        if (goldenCookie != null) {

            e.appendChild(goldenCookie.toElement());

        }

        if (gpsBased) {

            new WrappedNode("gps-based", e);

        }

        if (id != null) {

            XmlUtils.putString(e, "id", id);

        }

        if (index != null) {

            IntAttributes.putIntAttribute(e, "index", index.intValue());

        }

        if (origin != null) {

            XmlUtils.putString(e, "origin", origin);

        }

        if (placeEventCookie != null) {

            e.appendChild(placeEventCookie.toXmlElement());

        }

        if (poiAttributeCookie != null) {

            e.appendChild(poiAttributeCookie.toElement());

        }

        if (premiumPlacement) {

            new WrappedNode("premium-placement", e);

        }

        if (searchQueryEventId != null) {

            IntAttributes.putIntAttribute(e, "search-query-event-id", searchQueryEventId.intValue());

        }

        return e;

    }

    /**
     * Builds markup text directly. Scalar elements carry attribute true and a type, and flag or
     * container elements carry attribute false. For example, id "a", index 2 and gpsBased true
     * give the opening analytics-event-place tag, then an empty gps-based element, then id holding
     * a, then index holding 2 tagged int32, then the closing tag.
     */
    public String toXmlString() {

        StringBuffer xml = new StringBuffer();

        xml.append("<analytics-event-place attribute=\"false\">");

        if (enhancedPoi) {

            xml.append("<enhanced-poi attribute=\"false\">");
            xml.append("</enhanced-poi>");

        }

        if (gpsBased) {

            xml.append("<gps-based attribute=\"false\">");
            xml.append("</gps-based>");

        }

        if (id != null) {

            xml.append("<id attribute=\"true\" type=\"string\">");
            xml.append(id);
            xml.append("</id>");

        }

        if (index != null) {

            xml.append("<index attribute=\"true\" type=\"int32\">");
            xml.append(index.intValue());
            xml.append("</index>");

        }

        if (origin != null) {

            xml.append("<origin attribute=\"true\" type=\"string\">");
            xml.append(origin);
            xml.append("</origin>");

        }

        if (premiumPlacement) {

            xml.append("<premium-placement attribute=\"false\">");
            xml.append("</premium-placement>");

        }

        if (searchQueryEventId != null) {

            xml.append("<search-query-event-id attribute=\"true\" type=\"int32\">");
            xml.append(searchQueryEventId.intValue());
            xml.append("</search-query-event-id>");

        }

        // Cookies come after every scalar field here, whereas toElement writes golden-cookie
        // second, so code that compares the two outputs must not rely on child order.
        if (goldenCookie != null) {

            xml.append(goldenCookie.toXmlString());

        }

        if (placeEventCookie != null) {

            xml.append(placeEventCookie.toXmlString());

        }

        if (poiAttributeCookie != null) {

            xml.append(poiAttributeCookie.toXmlString());

        }

        xml.append("</analytics-event-place>");

        return xml.toString();

    }

}
