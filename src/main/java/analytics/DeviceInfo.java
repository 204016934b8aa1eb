package analytics;

import java.util.Hashtable;

/**
 * Container for device information.
 */
public class DeviceInfo 
{
    /**
     * These caches are static, so every instance in the process shares them.
     */
    private static final Hashtable serialCache = new Hashtable(4);
    private static final Hashtable uniqueIdCache = new Hashtable(4);
                                                                      
    private String serialNumber;
    private String uniqueId;
    
    /**
     * Gets the DeviceInfo object from an element.
     * @param node The XML node that contains the data
     * @return The DeviceInfo object that was parsed from the XML
     */
    public static DeviceInfo fromXml(XmlNode node)
    {
        // A null node yields null. Otherwise both fields are set from the node's
        // device-serial-number and device-unique-id children.
        DeviceInfo deviceInfo = null;
        if (node == null) {
            deviceInfo = null;
        } else {
            deviceInfo = new DeviceInfo();

            deviceInfo.setSerialNumber(XmlUtils.getStringOrEmpty(node, "device-serial-number"));
            deviceInfo.setUniqueId(XmlUtils.getStringOrEmpty(node, "device-unique-id"));
        }
        return deviceInfo;
    }


    /**
     * Gets the serialNumber attribute.
     * @return The serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the serialNumber attribute.
     * @param serialNumber The serialNumber to set.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Gets the uniqueId attribute.
     * @return The uniqueId
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Sets the uniqueId attribute.
     * @param uniqueId The uniqueId to set.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Converts the object into an XML Element.
     * @return The element representation of this DeviceInfo
     */
    public WrappedNode toElement()
    {
        // Null fields are omitted. The element names match the ones fromXml reads, so this output
        // parses back.
        WrappedNode node = new WrappedNode("device-info");
        if (serialNumber != null) {
            XmlUtils.putString(node, "device-serial-number", serialNumber);
        }
        
        if (uniqueId != null) {
            XmlUtils.putString(node, "device-unique-id", uniqueId);
        }
        return node;
    }

    /**
     * Converts the result of toElement to XML.
     * @return The XML string representation of this DeviceInfo
     */
    public String toXmlString() 
    {
        // Same layout as toElement in text form, with attribute and type markers added. Values are
        // appended with no escaping. With both fields null, an empty device-info wrapper is still
        // returned.
        StringBuffer xml = new StringBuffer();
        xml.append("<device-info attribute=\"false\">");
        
        if (serialNumber != null) {
            xml.append("<device-serial-number")
            .append(" attribute=\"true\"")
            .append(" type=\"string\"")
            .append(">")
            .append(serialNumber)
            .append("</device-serial-number>");
        }          
        
        if (uniqueId != null) {
            xml.append("<device-unique-id")
            .append(" attribute=\"true\"")
            .append(" type=\"string\"")
            .append(">")
            .append(uniqueId)
            .append("</device-unique-id>");
        }        

        xml.append("</device-info>");
        return xml.toString();
    }    
}
