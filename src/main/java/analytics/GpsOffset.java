package analytics;

/**
 * Configurable Gps Offset. 
 */
public class GpsOffset
{
    private static final int TYPE_ID = 43;
    private static final int VERSION = 1;
    private byte[] packedData;

    /**
     * A null element gives null. The packed data stays null when there is no "packed" child.
     */
    public static GpsOffset fromElement(XmlNode element)
    {
        GpsOffset gpsOffset;
        if (element == null)
            gpsOffset = null;
        else
        {
            gpsOffset = new GpsOffset();
            if (element.hasChild("packed"))
                gpsOffset.setPackedData(element.getBinary("packed"));
        }

        return gpsOffset;
    }

    /**
     * Set packed data for Gps Offset.
     */
    public void setPackedData(byte[] data)
    {
        // Keeps the caller's array itself. Later changes to it show up here.
        packedData = data;
    }
    
    /**
     * Get current packed data
     * 
     * @return current packed data
     */
    public byte[] getPackedData()
    {
        return packedData;
    }

    /**
     * Convert current GpsOffset object to xml element
     * 
     * @return result WrappedNode
     */
    public WrappedNode toElement() 
    {
        WrappedNode element = new WrappedNode("gps-offset");

        // The child is omitted when there is no data, so fromElement on the result leaves packed
        // data null.
        if (packedData != null)
            element.setBinary("packed", packedData);

        return element;
    }

    /**
     * Convert GpsOffset data to xml format
     * 
     * @return GpsOffset data in xml format.
     */
    public String toXmlString()
    {
        StringBuffer sb = new StringBuffer();
        // Built as literal text. Without data this gives an empty gps-offset element.
        sb.append("<gps-offset attribute=\"false\">");

        if (packedData != null) {
            // The binary data goes through the runtime codec before it is placed inside the packed
            // element.
            String xmlDataText = SdkRuntime.getInstance().getConfig().getCodec().encode(packedData);
            sb.append("<packed attribute=\"true\" type=\"binary\">");
            sb.append(xmlDataText);
            sb.append("</packed>");
        }

        sb.append("</gps-offset>");

        return sb.toString();
    }

}
