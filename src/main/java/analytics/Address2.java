/*
 * Holds one postal address as fourteen string or sub-object fields and converts it between XML
 * forms. parse builds an instance from an XmlNode by reading each child through XmlUtils and
 * handing the compact and extended parts to their own parsers. toXmlElement and toXmlString go the
 * other way and emit a child only for a field that is not null, so unset parts leave no trace. The
 * two writers order their children differently: toXmlElement places compact-address after city and
 * extended-address after county, while toXmlString appends both after all plain string fields.
 */
package analytics;

/**
 * Represents an address structure. 
 */
public class Address2 {
	
	private static final int VERSION = 1;
	private static final int FLAG_MASK = 0xFFF;

	private String airport;
	private String city;
	private CompactAddress compactAddress;
	private String country;
	private String countryName;
	private String county;
	private ExtendedAddress extendedAddress;
	private String freeform;
	private String postal;
	private String sa; 
	private String state;
	private String str;
	private String type;
	private String xstr;  
	
	public Address2() {		
	}

	/**
	 * Parse an address from XML.
	 * 
	 * @param xml The XmlNode.
	 * 
	 * @return The parsed address.
	 */
	static public Address2 parse(XmlNode xml) {
		if (xml == null) 
			return null;			
        
		
		// A null node returns null before this point, so every address built here has had all of
		// its setters called once.
		Address2 adr = new Address2();
		
		adr.setAirport(XmlUtils.getStringOrEmpty(xml, "airport"));
		adr.setCity(XmlUtils.getStringOrEmpty(xml, "city"));
		// The child lookup result goes straight to the sub-parser, so whether a missing
		// compact-address child yields null depends on CompactAddress.parse.
		adr.setCompactAddress(CompactAddress.parse(XmlElementUtil.getChild(xml, "compact-address")));
		adr.setCountry(XmlUtils.getStringOrEmpty(xml, "country"));
		adr.setCountryName(XmlUtils.getStringOrEmpty(xml, "country-name"));
		adr.setCounty(XmlUtils.getStringOrEmpty(xml, "county"));	
		// The extended part uses its own fromXml entry point, and its result is written back out
		// through toElement or toXmlString.
		adr.setExtendedAddress(ExtendedAddress.fromXml(XmlElementUtil.getChild(xml, "extended-address")));
		adr.setFreeform(XmlUtils.getStringOrEmpty(xml, "freeform"));
		adr.setPostal(XmlUtils.getStringOrEmpty(xml, "postal"));
		adr.setSa(XmlUtils.getStringOrEmpty(xml, ""));
		adr.setState(XmlUtils.getStringOrEmpty(xml, "state"));
		adr.setStr(XmlUtils.getStringOrEmpty(xml, "str"));
		adr.setType(XmlUtils.getStringOrEmpty(xml, "type"));
		adr.setXstr(XmlUtils.getStringOrEmpty(xml, ""));
		
		return adr;
	}
	
	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}
	
	
	public void setCompactAddress(CompactAddress compactAddress) {
		this.compactAddress = compactAddress;
	}

	public void setExtendedAddress(ExtendedAddress extendedAddress) {
		this.extendedAddress = extendedAddress;
	}

	/**
	 * Get the city of this address (if present). 
	 * 
	 * @return The city name.
	 */
	public String getCity() {
		return city;
	}
	
	/**
	 * Set the city of this address. 
	 * 
	 * @param city The city.
	 */
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * Get the compact address elements (if any).
	 * 
	 * @return Instance of compact address or null.
	 */
	public CompactAddress getCompactAddress() {
		return compactAddress;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getCounty() {
		return county;
	}

	public void setFreeform(String freeform) {
		this.freeform = freeform;
	}

	public ExtendedAddress getExtendedAddress() {
		return extendedAddress;
	}

	public String getFreeform() {
		return freeform;
	}
	
	public void setPostal(String postal) {
		this.postal = postal;
	}

	public String getPostal() {
		return postal;
	}

	public void setSa(String sa) {
		this.sa = sa;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSa() {
		return sa;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public String getState() {
		return state;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStr() {
		return str;
	}

	public void setXstr(String xstr) {
		this.xstr = xstr;
	}

	public String getType() {
		return type;
	}

	public String getXstr() {
		return xstr;
	}
	
	

	/**
	 * Create the XML definition for this address element.
	 * The address is optimized (the elements are removed if the respective variable is not set). 
	 * @return A filled XmlElement holding all values of this address instance.
	 */
	public WrappedNode toXmlElement() {
		// Each field is checked for null on its own, so an address with only a city set produces
		// an address element with one city child.
		WrappedNode e = new WrappedNode("address");		

		if (airport != null) {
			XmlUtils.putString(e, "airport", airport);
		}
		if (city != null) {
			XmlUtils.putString(e, "city", city);
		}
		// Sub-objects are added as whole child elements rather than as strings, keeping their own
		// inner structure.
		if (compactAddress != null) {
			e.addChild(compactAddress.toElement());
		}
		if (country != null) {
			XmlUtils.putString(e, "country", country);
		}
		if (countryName != null) {
			XmlUtils.putString(e, "country-name", countryName);
		}
		if (county != null) {
			XmlUtils.putString(e, "county", county);
		}
		if (extendedAddress != null) {
			e.addChild(extendedAddress.toElement());
		}
		if (freeform != null) {
			XmlUtils.putString(e, "freeform", freeform);
		}
		if (postal != null) {
			XmlUtils.putString(e, "postal", postal);
		}
		if (sa != null) {
			XmlUtils.putString(e, "", sa);
		}	
		if (state != null) {
			XmlUtils.putString(e, "state", state);
		}
		if (str != null) {
			XmlUtils.putString(e, "str", str);
		}	
		if (type != null) {
			XmlUtils.putString(e, "type", type);
		}
		if (xstr != null) {
			XmlUtils.putString(e, "", xstr);
		}			
						
		return e;
	}
	
	
	/**
	 * Create the XML definition for this address element.
	 * The address is optimized (the elements are removed if the respective variable is not set). 
	 * @return A string containing the definition with opening and closing address tag.
	 */
	public String toXmlString() {
        // Builds the markup by hand: the root carries attribute="false" and each string child
        // carries attribute="true" type="string". With only city set to "Berlin", the result is
        // <address attribute="false"><city attribute="true" type="string">Berlin</city></address>.
        StringBuffer sb = new StringBuffer();
        sb.append("<address attribute=\"false\">");		
                
		if (this.airport != null) {
            sb.append("<airport attribute=\"true\" type=\"string\">").append(airport).append("</airport>");
		}
		if (this.city != null) {
            sb.append("<city attribute=\"true\" type=\"string\">").append(city).append("</city>");
		}
		if (this.country != null) {
            sb.append("<country attribute=\"true\" type=\"string\">").append(country).append("</country>");
		}
		if (this.countryName != null) {
            sb.append("<country-name attribute=\"true\" type=\"string\">").append(countryName).append("</country-name>");
		}
		if (this.county != null) {
            sb.append("<county attribute=\"true\" type=\"string\">").append(county).append("</county>");
		}
		if (this.freeform != null) {
            sb.append("<freeform attribute=\"true\" type=\"string\">").append(freeform).append("</freeform>");
		}
		if (this.postal != null) {
            sb.append("<postal attribute=\"true\" type=\"string\">").append(postal).append("</postal>");
		}
		if (this.sa != null) {
            sb.append("<sa attribute=\"true\" type=\"string\">").append(sa).append("");
		}	
		if (this.state != null) {
            sb.append("<state attribute=\"true\" type=\"string\">").append(state).append("</state>");
		}
		if (this.str != null) {
            sb.append("<str attribute=\"true\" type=\"string\">").append(str).append("</str>");
		}	
		if (this.type != null) {
            sb.append("<type attribute=\"true\" type=\"string\">").append(type).append("</type>");
		}
		if (this.xstr != null) {
            sb.append("<xstr attribute=\"true\" type=\"string\">").append(xstr).append("");
		}
		
		// The sub-objects are appended here after every string field, which is a different order
		// from toXmlElement.
		if (this.compactAddress != null)
			sb.append(this.compactAddress.toXml());
		
		if (this.extendedAddress != null)
			sb.append(this.extendedAddress.toXmlString());
		
		// The closing tag is always written, so an address with no fields set still yields an
		// empty but complete address element.
		sb.append("</address>");
		return sb.toString();
	}
}
