/*
 * Model of a map tile source: generator and projection strings, an optional internal source and
 * URL, and an ordered list of URL argument templates. parse fills it from an element's children,
 * and toElement and toXml write it back, each skipping null fields. The two writers order children
 * differently: toElement puts internal-source before projection, while toXml writes projection
 * first.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class MapTileSource {
  private static final int SIZE_LIMIT = 0x3a;
  private String generator;
  private InternalSource internalSource;
  private String projection;
  private UrlInfo url;
  private Vector urlArgs = new Vector();

  public static MapTileSource parse(XmlNode element) {
    // A null element returns null instead of an empty source.
    if (element == null) {
      return null;
    }
    MapTileSource tileSource = new MapTileSource();
    // Generator and projection are read with getStringOrEmpty, while internal source and url each
    // come from a single child lookup.
    tileSource.setGenerator(XmlUtils.getStringOrEmpty(element, "gen"));
    tileSource.setInternalSource(InternalSource.parse(XmlElementUtil.getChild(element, "internal-source")));
    tileSource.setProjection(XmlUtils.getStringOrEmpty(element, "projection"));
    tileSource.setUrl(UrlInfo.parse(XmlElementUtil.getChild(element, "url")));
    // Every url-args-template child is appended in document order, so repeated templates are all
    // kept.
    for (Enumeration e = element.getChildrenNamed("url-args-template"); e.hasMoreElements();) {
      XmlNode urlArgEl = (XmlNode) e.nextElement();
      tileSource.addUrlArg(UrlArgsTemplate.fromElement(urlArgEl));
    }

    return tileSource;
  }

  public String getGenerator() {
    return generator;
  }
  public void setGenerator(String generator) {
    this.generator = generator;
  }
  public void addUrlArg(UrlArgsTemplate urlArg) {
    urlArgs.addElement(urlArg);
  }
  public void setInternalSource(InternalSource internalSource) {
    this.internalSource = internalSource;
  }
  public void setUrl(UrlInfo url) {
    this.url = url;
  }
  public InternalSource getInternalSource() {
    return internalSource;
  }
  public void setProjection(String projection) {
    this.projection = projection;
  }

  public String getProjection() {
    return projection;
  }

  public UrlInfo getUrl() {
    return url;
  }

  /**
   * Returns the live list, so changes a caller makes to it show up in later serialization.
   */
  public Vector getUrlArgs() {
    return urlArgs;
  }
  public WrappedNode toElement() {
    WrappedNode el = new WrappedNode("maptile-source");
    if (generator != null) {
      XmlUtils.putString(el, "gen", generator);
    }
    if (internalSource != null) {
      el.addChild(internalSource.toElement());
    }
    if (projection != null) {
      XmlUtils.putString(el, "projection", projection);
    }
    if (url != null) {
      el.addChild(url.toElement());
    }
    for (int i = 0; i < urlArgs.size(); i++) {
      // URL argument templates are written through toEvent, not toElement.
      el.addChild(((UrlArgsTemplate)urlArgs.elementAt(i)).toEvent());
    }
    return el;
  }
  public String toXml() {
    StringBuffer sb = new StringBuffer();
    sb.append("<maptile-source attribute=\"false\">");
    if (generator != null) {
      sb.append("<gen attribute=\"true\" type=\"string\">").append(generator).append("</gen>");

    }
    if (projection != null) {
      sb.append("<projection attribute=\"true\" type=\"string\">").append(projection).append("</projection>");

    }
    if (internalSource != null) {
      sb.append(internalSource.toXmlString());
    }
    if (url != null) {
      sb.append(url.toXmlString());
    }
    for (int i = 0; i < urlArgs.size(); i++) {
      sb.append(((UrlArgsTemplate)urlArgs.elementAt(i)).toXml());
    }
    sb.append("</maptile-source>");
    return sb.toString();
  }
}
