/*
 * Holds a provider id and an opaque state byte array, read from an XmlNode by parse and written
 * back either as a WrappedNode or as an XML string. Both writers skip a field that is null, and
 * parse leaves state null when the node has no state child.
 */
package tellanex;

import analytics.SdkRuntime;
import analytics.WrappedNode;
import analytics.XmlNode;

public class PoiAttributeCookie
{
  private static final int ELEMENT_TYPE = 73;
  private static final int ELEMENT_VERSION = 3;
  private String providerId;
  private byte[] state;
  
  /**
   * Returns null for a null node rather than an empty cookie.
   */
  public static PoiAttributeCookie parse(XmlNode paramWrappedNode)
  {
    if (paramWrappedNode == null) {
      return null;
    }
    PoiAttributeCookie localCookie = new PoiAttributeCookie();
    localCookie.setProviderId(EntityProperties.get(paramWrappedNode, "provider-id"));
    if (paramWrappedNode.hasChild("state")) {
      localCookie.setState(paramWrappedNode.getBinary("state"));
    }
    return localCookie;
  }
  
  /**
   * Returns the stored array itself, so changes made by the caller show up in this cookie.
   */
  public byte[] getState()
  {
    return this.state;
  }
  
  public String getProviderId()
  {
    return this.providerId;
  }
  
  public void setProviderId(String providerId)
  {
    this.providerId = providerId;
  }
  
  public void setState(byte[] state)
  {
    this.state = state;
  }
  
  public WrappedNode toNode()
  {
    WrappedNode localWrappedNode = new WrappedNode("poi-attribute-cookie");
    if (this.providerId != null) {
      EntityProperties.set(localWrappedNode, "provider-id", this.providerId);
    }
    if (this.state != null) {
      localWrappedNode.addBinary("state", this.state);
    }
    return localWrappedNode;
  }
  
  public String toXmlString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    // The outer element carries attribute="false" and each child element carries attribute="true"
    // with its type.
    localStringBuffer.append("<poi-attribute-cookie attribute=\"false\">");
    if (this.providerId != null) {
      localStringBuffer.append("<provider-id attribute=\"true\" type=\"string\">").append(this.providerId).append("</provider-id>");
    }
    if (this.state != null)
    {
      // The state bytes become text through the codec in the runtime configuration.
      String str = SdkRuntime.getInstance().getConfig().getCodec().encode(this.state);
      localStringBuffer.append("<state attribute=\"true\" type=\"binary\">").append(str).append("</state>");
    }
    localStringBuffer.append("</poi-attribute-cookie>");
    return localStringBuffer.toString();
  }
}
