/*
 * Holds a carrier name and two optional numeric codes, mcc and mnc, and moves them between XML
 * forms. parse reads them from an XmlNode. toRequestElement writes them into a WrappedNode, and
 * toXml builds the same content as a hand-assembled string. Both writers skip any field that is
 * null.
 */
package analytics;

public class CarrierInfo {
	private final static int CARRIER_CODE_LENGTH = 16;
	private final static int MCC_LENGTH = 7;
    private String carrier;
    
    private Long   mcc;
    private Long   mnc;
    
    /**
     * Returns null for a null node. Otherwise carrier is always set to whatever
     * XmlUtils.getStringOrEmpty returns. mcc and mnc are set only when their child element exists,
     * so an absent code stays null and both writers later leave it out.
     */
    public static CarrierInfo parse(XmlNode in) {    	
    	CarrierInfo out = null;    	

    	if(in != null) {
    		out = new CarrierInfo();
    		out.setCarrier(XmlUtils.getStringOrEmpty(in, "carrier"));
    		
    		if(in.hasChild("mcc")) {
    			out.setMcc(new Long(NumericXmlUtils.getLong(in, "mcc")));
    		} 
    		
    		if(in.hasChild("mnc")) {
    			out.setMnc(new Long(NumericXmlUtils.getLong(in, "mnc")));
    		} 
    	}
    	
    	return out;
    }
    
    public String getCarrier() {
    	return carrier;
    }
    
    public void setMcc(Long value) {
    	mcc = value;
    }
    
    public void setCarrier(String carrier) {
    	this.carrier = carrier;
    }

	public Long getMcc() {
		return mcc;
	}

	public void setMnc(Long mnc) {
		this.mnc = mnc;
	}

	public Long getMnc() {
		return mnc;
	}

	/**
     * @return the carrier-info request element
     */
    public WrappedNode toRequestElement() {
    	WrappedNode child = new WrappedNode("carrier-info");
        
        if (carrier != null) {
            XmlUtils.putString(child, "carrier", carrier);
        }
        
        if (mcc != null) {
            XmlLongAttributes.putLongAttribute(child, "mcc", mcc.longValue());
        }

        if (mnc != null) {
            XmlLongAttributes.putLongAttribute(child, "mnc", mnc.longValue());
        }
        
        return child;
    }

    /**
     * @return the XML representation of this object
     */
    public String toXml() {
    	StringBuffer sb = new StringBuffer();
    	
    	// Only the carrier text is escaped. The numeric codes are appended as decimal digits, so
    	// an mcc of 310 is written as the text 310.
    	sb.append("<carrier-info attribute=\"false\">");
    	
    	if(carrier != null) {    		
    		sb.append("<carrier attribute=\"true\" type=\"string\">");
    		sb.append(escapeXml(carrier));
    		sb.append("</carrier>");
    	}

    	if(mcc != null) {
    		sb.append("<mcc attribute=\"true\" type=\"uint64\">");
    		sb.append(mcc.longValue());
    		sb.append("</mcc>");
    	}

    	if(mnc != null) {
    		sb.append("<mnc attribute=\"true\" type=\"uint64\">");
    		sb.append(mnc.longValue());
    		sb.append("</mnc>");
    	}
    	
    	sb.append("</carrier-info>");
    	
    	return sb.toString();
    }

    // escapes XML markup characters in element text
    static String escapeXml(String s) {
    	// Reads the string one char at a time, so a null argument throws NullPointerException.
    	// Apostrophes and all other characters are copied unchanged; for example, A<B&C becomes
    	// A&lt;B&amp;C.
    	StringBuffer out = new StringBuffer(s.length());
    	for (int i = 0; i < s.length(); i++) {
    		char ch = s.charAt(i);
    		switch (ch) {
    		case '&':
    			out.append("&amp;");
    			break;
    		case '<':
    			out.append("&lt;");
    			break;
    		case '>':
    			out.append("&gt;");
    			break;
    		case '"':
    			out.append("&quot;");
    			break;
    		default:
    			out.append(ch);
    		}
    	}
    	return out.toString();
    }
}
