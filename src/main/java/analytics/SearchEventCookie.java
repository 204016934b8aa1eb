/*
 * Maps a search-event-cookie element, with a provider id and optional binary state, to an object
 * and back, either as a WrappedNode or as an XML string. The string form encodes the state through
 * the codec held in SdkRuntime's config, while toElement uses putBinary. Null fields are left out
 * of both outputs.
 */
package analytics;

public class SearchEventCookie
{
  private static final int KIND_CODE = 86;
  private static final int VERSION_CODE = 3;
  private String providerId;
  private byte[] state;

  /**
   * Null input yields null. State stays null when the element has no state child, and is then left
   * out on output.
   */
  public static SearchEventCookie parse(XmlNode element)
  {
    if (element == null) {
      return null;
    }

    SearchEventCookie cookie = new SearchEventCookie();

    cookie.setProviderId(XmlUtils.getStringOrEmpty(element, "provider-id"));

    if (element.hasChild("state")) {
      cookie.setState(element.getBinary("state"));
    }

    return cookie;
  }

  public String getProviderId() {
    return this.providerId;
  }

  public void setProviderId(String providerId) {
    this.providerId = providerId;
  }

  /**
   * Stores the caller's array itself, so later changes to it show up in toElement and toXmlString.
   */
  public void setState(byte[] state) {
    this.state = state;
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public byte[] getState() {
    return this.state;
  }

  public WrappedNode toElement() {
    WrappedNode searchEventCookie = new WrappedNode("search-event-cookie");

    if (this.providerId != null)
      XmlUtils.putString(searchEventCookie, "provider-id", this.providerId);

    if (this.state != null) {
      searchEventCookie.putBinary("state", this.state);
    }
    return searchEventCookie;
  }

  public String toXmlString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<search-event-cookie attribute=\"false\">");

    if (this.providerId != null) {
      sb.append("<provider-id attribute=\"true\" type=\"string\">");
      sb.append(this.providerId);
      sb.append("</provider-id>");
    }

    if (this.state != null) {
      String encodedCookie = SdkRuntime.getInstance().getConfig().getCodec().encode(this.state);
      sb.append("<state attribute=\"true\" type=\"binary\">");
      sb.append(encodedCookie);
      sb.append("</state>");
    }

    sb.append("</search-event-cookie>");

    return sb.toString();
  }
}
