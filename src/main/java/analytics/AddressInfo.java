/*
 * Holds one postal address as public string fields plus optional display lines, built either from
 * a Location2 or from an XML node and written back out by toXml. The Location2 constructor runs
 * each source value through StringUtils2.normalize, while the XML constructor copies attributes
 * and then fills compactLines and extendedLines from optional child elements. toXml emits only the
 * ten scalar fields as attributes, so the line vectors and lineSeparator are not written out.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/** Address info object */
public class AddressInfo{
	/** STREET type */
	public static final String TYPE_STREET="street";
	/** INTERSECTION type*/
	public static final String TYPE_INTERSECTION="intersect";
	/** Airport type */
	public static final String TYPE_AIRPORT="airport";
	/**
	 * Stays empty unless the compact-address element has a line-separator child.
	 */
	public String lineSeparator = "";
	public Vector compactLines;
	public Vector extendedLines;
	/**
	 * Both vectors are created before any field is set, so they are never null even when the
	 * source has no lines.
	 */
	public AddressInfo(Location2 v){
		compactLines=new Vector(1);
		extendedLines=new Vector(1);
		// Type is derived, not copied: a location type of 3 gives airport; otherwise a null or
		// empty getCounty() gives street and any other value gives intersection, the same value
		// that becomes crossStreet.
		if(v.getType()==3)type=TYPE_AIRPORT;
		else type=(v.getCounty()==null||v.getCounty().equals(""))?TYPE_STREET:TYPE_INTERSECTION;
		streetAddress=StringUtils2.normalize(v.getStreet());
		street=StringUtils2.normalize(v.getAirportName());
		crossStreet=StringUtils2.normalize(v.getCounty());
		city=StringUtils2.normalize(v.getState());
		county=StringUtils2.normalize(v.getCountry());
		state=StringUtils2.normalize(v.getDistrict());
		postalCode=StringUtils2.normalize(v.getLabel());
		country=StringUtils2.normalize(v.getPostalCode());
		airport=StringUtils2.normalize(v.getSecondaryLine());
		}
	
	/** Creates AddressInfo object initialized by xml node
	 * @param xml XML element
	 */
	public AddressInfo(XmlNode xml){
		compactLines = new Vector(1);
		extendedLines = new Vector(1);
		type=XmlUtils.getAttribute(xml,"type");
		streetAddress=XmlUtils.getAttribute(xml, "sa");
		street=XmlUtils.getAttribute(xml,"str");
		crossStreet=XmlUtils.getAttribute(xml,"xstr");
		city=XmlUtils.getAttribute(xml,"city");
		county=XmlUtils.getAttribute(xml,"county");
		state=XmlUtils.getAttribute(xml,"state");
		postalCode=XmlUtils.getAttribute(xml,"postal");
		country=XmlUtils.getAttribute(xml,"country");
		airport=XmlUtils.getAttribute(xml,"airport");
		// Both child elements are optional; a missing one leaves its vector empty.
		XmlNode node=XmlElementUtil.getChild(xml,"compact-address");
		if (node!=null ) {
			parseCompactAddress(node);
		}
		node=XmlElementUtil.getChild(xml,"extended-address");
		if (node!=null ) {
			parseExtendedAddress(node);
		}
		}
	/**
	 * Appends the text of each address-line child in document order; null entries from the
	 * enumeration are skipped.
	 */
	private void parseExtendedAddress(XmlNode node) {
		String elName = "address-line";
		Enumeration i = node.getChildren(elName);
		while (i.hasMoreElements()) {
			XmlNode addressEl = (XmlNode) i.nextElement();
			if (addressEl != null) {
				extendedLines.addElement(XmlUtils.getString(addressEl, "text"));
			}
		}
	}
	private void parseCompactAddress(XmlNode node) {
		// The separator is read before the lines, but it is only stored, not inserted between
		// them.
		XmlNode n2 = XmlElementUtil.getChild(node, "line-separator");
		if (n2 != null) {
			lineSeparator = XmlUtils.getAttribute(n2, "separator");
		}
		String elName = "address-line";
		Enumeration i = node.getChildren(elName);
		while (i.hasMoreElements()) {
			XmlNode addressEl = (XmlNode) i.nextElement();
			if (addressEl != null) {
				compactLines.addElement(XmlUtils.getString(addressEl, "text"));
			}
		}
				
	}
	/**Converts addressinfo to XML according schema
	 * @return XML address element
	 * */
	public WrappedNode toXml(){
		WrappedNode xml=new WrappedNode("address");
		XmlUtils.putString(xml, "type", type);
		XmlUtils.putString(xml, "sa", streetAddress);
		XmlUtils.putString(xml, "xstr", crossStreet);
		XmlUtils.putString(xml, "str", street);
		XmlUtils.putString(xml, "city", city);
		XmlUtils.putString(xml, "state", state);
		XmlUtils.putString(xml, "postal", postalCode);
		XmlUtils.putString(xml, "airport", airport);
		XmlUtils.putString(xml, "county", county);
		XmlUtils.putString(xml, "country", country);
		return xml;
		}
	/** Street address */
	public String streetAddress;
	/** Street */
	public String street;
	/** Cross street */
	public String crossStreet;
	/** Field containing address type (street, intersection or airport) */
	public String type;
	/** City name */
	public String city;
	/** County name */
	public String county;
	/** State name */
	public String state;
	/** Postal code */
	public String postalCode;
	/** Country */
	public String country;
	/** Airport name */
	public String airport;
}
