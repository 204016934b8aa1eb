/*
 * Holds three optional layer numbers (doppler, satellite and traffic). It reads them from an
 * XmlNode and writes them either as a WrappedNode or as a hand-built XML string. A null field
 * means the layer is absent: fromNode sets only the fields whose child exists, and both writers
 * skip null fields.
 */
package analytics;

/**
 * 
 * The <code>MapSettings2</code> class carries map layer configuration information.
 *
 * 
 */
public class MapSettings2 {
    
    private static final int TYPE_CODE = 57;
    private static final int TYPE_FLAGS = 7;
    
    private Long satelliteLayer;
    private Long dopplerLayer;
    private Long trafficLayer;
    
    /**
     * Creates an instance from a node.
     * @param node node
     * @return MapSettings2, or null if the node is null
     */
    public static MapSettings2 fromNode(XmlNode node) {
        MapSettings2 mapSettings = null;
        if ( node == null ) {
            return null;
        }
        mapSettings = new MapSettings2();
        // Each child is read on its own, so a node with only traffic-layer leaves doppler and
        // satellite null.
        if ( node.hasChild("doppler-layer") ) {
            mapSettings.setDopplerLayer(new Long(NumericXmlUtils.getLong(node, "doppler-layer")));
        }
        if ( node.hasChild("satellite-layer") ) {
            mapSettings.setSatelliteLayer(new Long(NumericXmlUtils.getLong(node, "satellite-layer")));
        }
        if ( node.hasChild("traffic-layer") ) {
            mapSettings.setTrafficLayer(new Long(NumericXmlUtils.getLong(node, "traffic-layer")));
        }
        return mapSettings;
    }
    
    
    public Long getDopplerLayer() {
        return dopplerLayer;
    }

    public void setDopplerLayer(Long dopplerLayer) {
        this.dopplerLayer = dopplerLayer;
    }

    public Long getSatelliteLayer() {
        return satelliteLayer;
    }

    public void setSatelliteLayer(Long satelliteLayer) {
        this.satelliteLayer = satelliteLayer;
    }

    public Long getTrafficLayer() {
        return trafficLayer;
    }

    public void setTrafficLayer(Long trafficLayer) {
        this.trafficLayer = trafficLayer;
    }

    /**
     * Converts this object to a WrappedNode.
     * @return WrappedNode
     */
    public WrappedNode toNode() {
        // Children are added in the order doppler, satellite, traffic. An object with every field
        // null gives an empty map-settings node.
        WrappedNode node = new WrappedNode("map-settings");
        if ( this.dopplerLayer != null ) {
            NumericXmlUtils.putLong(node, "doppler-layer", this.dopplerLayer.longValue());
        }
        if ( this.satelliteLayer != null ) {
            NumericXmlUtils.putLong(node, "satellite-layer", this.satelliteLayer.longValue());
        }
        if ( this.trafficLayer != null ) {
            NumericXmlUtils.putLong(node, "traffic-layer", this.trafficLayer.longValue());
        }
        return node;
    }
    
    /**
     * Converts this to a Xml string.
     * @return String
     */
    public String toXmlString() {
        // With only trafficLayer 5 set, the result is <map-settings
        // attribute="false"><traffic-layer attribute="true"
        // type="uint32">5</traffic-layer></map-settings>.
        StringBuffer xmlString = new StringBuffer();
        xmlString.append("<map-settings attribute=\"false\">");
        if ( this.dopplerLayer != null ) {
            xmlString.append("<doppler-layer attribute=\"true\" type=\"uint32\">").append(this.dopplerLayer.longValue()).append("</doppler-layer>");
        }
        if ( this.satelliteLayer != null ) {
            xmlString.append("<satellite-layer attribute=\"true\" type=\"uint32\">").append(this.satelliteLayer.longValue()).append("</satellite-layer>");
        }
        if ( this.trafficLayer != null ) {
            xmlString.append("<traffic-layer attribute=\"true\" type=\"uint32\">").append(this.trafficLayer.longValue()).append("</traffic-layer>");
        }
        xmlString.append("</map-settings>");
        return xmlString.toString();
    }
}
