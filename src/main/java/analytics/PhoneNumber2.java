/*
 * Holds the five string parts of a phone number, read from an XML node and written back either as
 * a WrappedNode or as literal XML text. parse fills every field through getStringOrEmpty, while
 * the setters accept any value, null included. Both writers emit the same five elements in the
 * same order, and each skips any field that is null.
 */
package analytics;

public class PhoneNumber2 {
	private static final int HASH_BASE = 68;
	private static final int HASH_MULTIPLIER = 31;

	/** (attribute:yes, type:string) area code*/
	private String area;
	/** (attribute:yes, type:string) country code*/
	private String country;
	/** (attribute:yes, type:string) extension*/
	private String ext;
	/** (attribute:yes, type:string) phone number type*/
	private String kind;
	/** (attribute:yes, type:string) phone number*/
	private String number;

	public static PhoneNumber2 parse(XmlNode phone){
		
		// A null node yields null instead of an empty number, so callers must check the result
		// before use.
		if(phone == null)
			return null;
		
		PhoneNumber2 phoneNumber = new PhoneNumber2();
		
		phoneNumber.setArea( XmlUtils.getStringOrEmpty(phone, "area") );
		phoneNumber.setCountry( XmlUtils.getStringOrEmpty(phone, "country") );
		phoneNumber.setExt( XmlUtils.getStringOrEmpty(phone, "ext") );
		phoneNumber.setKind( XmlUtils.getStringOrEmpty(phone, "kind") );
		phoneNumber.setNumber( XmlUtils.getStringOrEmpty(phone, "number") );
		
		return phoneNumber;
	}
	
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public WrappedNode toDataNode() {
		WrappedNode root = new WrappedNode("phone");
		// A null field is left out entirely instead of being written as an empty child.
		if (area != null)
			XmlUtils.putString(root, "area", area);

		if (country != null)
			XmlUtils.putString(root, "country", country);

		if (ext != null)
			XmlUtils.putString(root, "ext", ext);

		if (kind != null)
			XmlUtils.putString(root, "kind", kind);

		if (number != null)
			XmlUtils.putString(root, "number", number);
		return root;
	}

	public String toXmlString() {
		StringBuffer result = new StringBuffer();
		// The root is marked as a non-attribute, and each child is marked as a string attribute,
		// matching the field docs. Field values are appended exactly as stored.
		result.append("<phone attribute=\"false\">");

		if (area != null)
			result.append("<area attribute=\"true\" type=\"string\">")
					.append(area).append("</area>");

		if (country != null)
			result.append(
					"<country attribute=\"true\" type=\"string\">")
					.append(country).append("</country>");

		if (ext != null)
			result.append("<ext attribute=\"true\" type=\"string\">")
					.append(ext).append("</ext>");

		if (kind != null)
			result.append("<kind attribute=\"true\" type=\"string\">")
					.append(kind).append("</kind>");

		if (number != null)
			result.append(
					"<number attribute=\"true\" type=\"string\">")
					.append(number).append("</number>");

		// The closing tag is written even when every field is null, giving an empty phone element.
		result.append("</phone>");
		return result.toString();
	}
}
