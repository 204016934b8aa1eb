package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class ExtendedAddress {
    private Vector addressLines;
    private static final int LINE_LIMIT = 33;
    private static final int INITIAL_SIZE = 0;

    public ExtendedAddress(){       
        addressLines = new Vector();
    }

    /**
     * @param xmlNode The xml node containing the element to extract data from.
     *
     * @return An ExtendedAddress object that represents the XML parameter
     */
    public static ExtendedAddress fromXml(XmlNode xmlNode) {
        // Stays null when xmlNode is null.
        ExtendedAddress toAddress = null;
        
        if ( xmlNode != null ) {
            toAddress = new ExtendedAddress();

            // Address lines are added in document order.
            Enumeration lines = xmlNode.getChildren("address-line");
            while ( lines.hasMoreElements() ) {
                XmlNode lineNode = (XmlNode)lines.nextElement();
                toAddress.addAddressLine( AddressLine.fromXml( lineNode ) );
            }
        }
        return toAddress;
    }
    
    /**
     * @return a Vector
     */
    public Vector getAddressLines() {
        // Returns the live vector, so changes made through it alter this address.
        return addressLines;
    }

    /**
     * @param addressLine to add
     */
    public void addAddressLine(AddressLine addressLine) {
        addressLines.addElement(addressLine);
    }

    /**
     *
     * @return WrappedNode
     */
    public WrappedNode toElement() {
        WrappedNode dest = new WrappedNode("extended-address");
        // Every element is cast to AddressLine; anything else placed in the vector throws
        // ClassCastException here and in toXmlString.
        for (int i = 0; i < addressLines.size(); i++){
            dest.appendChild( ((AddressLine)addressLines.elementAt(i)).toElement() );
        }
        return dest;
    }

    /**
     *
     * @return String
     */
    public String toXmlString() {
        StringBuffer buf = new StringBuffer();

        // begin the root element
        buf.append( "<extended-address attribute=\"false\">" );
        // add the address lines
        for (int i = 0; i < addressLines.size(); i++){
            buf.append( ((AddressLine)addressLines.elementAt(i)).toXmlString() );
        }
        // end the root element
        buf.append( "</extended-address>" );

        return buf.toString();
    }
}
