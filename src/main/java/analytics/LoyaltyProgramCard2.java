/*
 * Holds a loyalty program card's name and number and converts them to and from XML. fromXml reads
 * both child strings from a node, toElement builds a node tree, and toXml writes the same
 * structure as a string with attribute markers.
 */
package analytics;

/**
 * represents the loyalty program card information.
 */
public class LoyaltyProgramCard2 {
	private static final int DEFAULT_NAME_LENGTH = 55;
	private static final int DEFAULT_NUMBER_LENGTH = 3;
	private String name;
	private String number;

	public LoyaltyProgramCard2() {
	}

	/**
	 * Returns null for a null node; the child values are read through getStringOrEmpty rather than
	 * looked up directly.
	 */
	public static LoyaltyProgramCard2 fromXml(XmlNode xmlNode) {
		LoyaltyProgramCard2 card = null;
		
		if (xmlNode != null) {
			card = new LoyaltyProgramCard2();
			String str;
			
			str = XmlUtils.getStringOrEmpty(xmlNode, "loyalty-program-name");
			card.setName(str);
		    
			str = XmlUtils.getStringOrEmpty(xmlNode, "loyalty-program-number");
			card.setNumber(str);
		}
		return card;
	}

	/**
	 * 
	 * @return name of the loyalty program card.
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            name of the loyalty program card.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return number of the loyalty program card.
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * 
	 * @param number
	 *            number of the loyalty program card.
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Null fields are left out, so a card with no values yields only the loyalty-program-card
	 * element.
	 */
	public WrappedNode toElement() {
		WrappedNode element = new WrappedNode("loyalty-program-card");

		if (name != null) {
			XmlUtils.putString(element, "loyalty-program-name", name);
		}
		if (number != null) {
			XmlUtils.putString(element, "loyalty-program-number", number);
		}
		return element;
	}
	
	/**
	 * Writes the same element as toElement, as a string: the card is marked attribute false and
	 * each child is marked as a string attribute. Null fields are omitted.
	 */
	public String toXml() {
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("<loyalty-program-card attribute=\"false\">");
		
		if (name != null) {
			strBuf.append("<loyalty-program-name attribute=\"true\" type=\"string\">");
			strBuf.append(name);
			strBuf.append("</loyalty-program-name>");
		}
		
		if (number != null) {
			strBuf.append("<loyalty-program-number attribute=\"true\" type=\"string\">");
			strBuf.append(number);
			strBuf.append("</loyalty-program-number>");
		}
		
		strBuf.append("</loyalty-program-card>");
		
		return strBuf.toString();
	}
}
