/*
 * Holds an ordered list of address lines plus an optional line separator and converts between that
 * model and XML. parse builds it from an element's children, while toElement and toXml write it
 * back out with the lines first, in insertion order, and the separator last.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class CompactAddress {
  private static final int LINE_LIMIT = 18;
  private static final int DEFAULT_INDEX = 0;
  private LineSeparatorInfo lineSeparator;
  private Vector addressLines = new Vector();
  
  public static CompactAddress parse(XmlNode element) {
    // A null element yields null rather than an empty address, so callers must check the result.
    if (element == null) {
      return null;
    }
    CompactAddress compactAddress = new CompactAddress();
    for (Enumeration e = element.getChildrenNamed("address-line"); e.hasMoreElements();) {
      XmlNode addressLineEl = (XmlNode) e.nextElement();
      compactAddress.addAddressLine(AddressLine.parse(addressLineEl));
    }
    // The separator child is looked up after all lines are read and handed directly to
    // LineSeparatorInfo.parse.
    compactAddress.setLineSeparator(LineSeparatorInfo.parse(XmlElementUtil.getChild(element, "line-separator")));
    return compactAddress;
  }
  public Vector getAddressLines() {
    return addressLines;
  }
  public void setLineSeparator(LineSeparatorInfo lineSeparator) {
    this.lineSeparator = lineSeparator;
  }
  public void addAddressLine(AddressLine line) {
    addressLines.addElement(line);
  }
  public LineSeparatorInfo getLineSeparator() {
    return lineSeparator;
  }
  public WrappedNode toElement() {
    WrappedNode el = new WrappedNode("compact-address");
    for (int i = 0; i < addressLines.size(); i++) {
      el.addChild(((AddressLine)addressLines.elementAt(i)).toElement());
    }
    if (lineSeparator != null) {
      el.addChild(lineSeparator.toElement());
    }
    return el;
  }

  public String toXml() {
    StringBuffer sb = new StringBuffer();
    // The hand-built string follows the same order as toElement: the lines, then the separator
    // only when one is set.
    sb.append("<compact-address attribute=\"false\">");
    for (int i = 0; i < addressLines.size(); i++) {
      sb.append(((AddressLine)addressLines.elementAt(i)).toXml());
    }
    if (lineSeparator != null) {
      sb.append(lineSeparator.toXml());
    }
    sb.append("</compact-address>");
    return sb.toString();
  }
}
