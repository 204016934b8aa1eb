package analytics;

import tellanex.PoiAttributeCookie;

/**
 * The poi-attribute-cookie of a place or attribute (provider id and opaque state), as the
 * analytics events and search results carry it.
 */
public class CookieParser extends PoiAttributeCookie {

    /** Null for a null element. */
    public static CookieParser parse(XmlNode element) {
        PoiAttributeCookie read = PoiAttributeCookie.parse(element);
        if (read == null) {
            return null;
        }
        CookieParser cookie = new CookieParser();
        cookie.setProviderId(read.getProviderId());
        cookie.setState(read.getState());
        return cookie;
    }

    public static CookieParser fromXml(XmlNode element) {
        return parse(element);
    }

    public WrappedNode toElement() {
        return toNode();
    }
}
