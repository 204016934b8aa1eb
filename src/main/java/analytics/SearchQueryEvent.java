/*
 * Holds the fields of a search-query event: session id, input method, point, scheme, event cookie
 * and search filter. It can be built from an XML node through fromXml and written back either as a
 * WrappedNode or as an XML string. In both output forms, null fields are left out.
 */
package analytics;

public class SearchQueryEvent {
  private static final int SCHEMA_VERSION = 88;
  private static final int REVISION = 7;
  private String sessionId;
  private String inputMethod;
  private GeoPoint3 point;
  private String scheme;
  private SearchEventCookie searchEventCookie;
  private SearchFilter2 searchFilter;

  /**
   * Returns null for a null node. Otherwise the string fields come from getStringOrEmpty, and the
   * nested objects come from the matching child nodes through each type's parse method.
   */
  public static SearchQueryEvent fromXml(XmlNode structure) {
    SearchQueryEvent parsed = null;
    if (structure != null) {
      parsed = new SearchQueryEvent();
      parsed.setSessionId(XmlUtils.getStringOrEmpty(structure, "asr-provider-session-id"));
      parsed.setInputMethod(XmlUtils.getStringOrEmpty(structure, "input-method"));
      parsed.setPoint(GeoPoint3.parse(XmlElementUtil.getChild(structure, "point")));
      parsed.setScheme(XmlUtils.getStringOrEmpty(structure, "scheme"));
      parsed.setSearchEventCookie(SearchEventCookie.parse(XmlElementUtil.getChild(structure, "search-event-cookie")));
      parsed.setSearchFilter(SearchFilter2.parse(XmlElementUtil.getChild(structure, "search-filter")));
    }

    return parsed;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setSearchEventCookie(SearchEventCookie eventCookie) {
    this.searchEventCookie = eventCookie;
  }

  public void setSearchFilter(SearchFilter2 filter) {
    this.searchFilter = filter;
  }

  public void setPoint(GeoPoint3 point) {
    this.point = point;
  }

  public String getInputMethod() {
    return inputMethod;
  }

  public void setInputMethod(String inputMethod) {
    this.inputMethod = inputMethod;
  }

  public GeoPoint3 getPoint() {
    return point;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public String getScheme() {
    return scheme;
  }

  public SearchEventCookie getSearchEventCookie() {
    return searchEventCookie;
  }

  public SearchFilter2 getSearchFilter() {
    return searchFilter;
  }

  /**
   * Child order is session id, input method, point, scheme, cookie, then filter; only non-null
   * fields are added.
   */
  public WrappedNode toEvent() {
    WrappedNode node = new WrappedNode("search-query-event");
    if (sessionId != null) {
      XmlUtils.putString(node, "asr-provider-session-id", sessionId);
    }
    if (inputMethod != null) {
      XmlUtils.putString(node, "input-method", inputMethod);
    }
    if (point != null) {
      node.addChild(point.toElement());
    }
    if (scheme != null) {
      XmlUtils.putString(node, "scheme", scheme);
    }
    if (searchEventCookie != null) {
      node.addChild(searchEventCookie.toElement());
    }
    if (searchFilter != null) {
      node.addChild(searchFilter.toXml());
    }

    return node;
  }

  /**
   * Writes the three string fields first and then the point, cookie and filter, so the order
   * differs from toEvent, where the point comes before the scheme.
   */
  public String toXml() {
    StringBuffer buf = new StringBuffer();
    buf.append("<search-query-event attribute=\"false\">");
    if (sessionId != null) {
      // Field values are appended as they are, between the fixed opening and closing tags.
      buf.append("<asr-provider-session-id attribute=\"true\" type=\"string\">").append(sessionId)
          .append("</asr-provider-session-id>");
    }
    if (inputMethod != null) {
      buf.append("<input-method attribute=\"true\" type=\"string\">").append(inputMethod).append("</input-method>");
    }
    if (scheme != null) {
      buf.append("<scheme attribute=\"true\" type=\"string\">").append(scheme).append("</scheme>");
    }
    if (point != null) {
      buf.append(point.toXmlString());
    }
    if (searchEventCookie != null) {
      buf.append(searchEventCookie.toXmlString());
    }
    if (searchFilter != null) {
      buf.append(searchFilter.toXmlString());
    }
    buf.append("</search-query-event>");

    return buf.toString();
  }
}
