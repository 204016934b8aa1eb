/*
 * Holds map data anchored at a geographic point with a scale and a rotation, read from an XML
 * node.
 */
package analytics;

/**
 * Map data with an attachment point and offset.
 */
public class PointVectorMap {

    public GeoPoint5 point;

    public RoadList vectorMap;

    public double scale;

    public double rotation;

    public PointVectorMap(XmlNode pvNode) {
        // With no node, point and map stay null and scale and rotation are zero; with a node, the
        // point and vector-map children must be present.
        if (pvNode != null) {
            point = new GeoPoint5(XmlElementUtil.getRequiredChild(pvNode, "point"));
            vectorMap = new RoadList(XmlElementUtil.getRequiredChild(pvNode, "vector-map"));
            scale = FloatAttributes.readFloat(pvNode, "scale");
            rotation = FloatAttributes.readFloat(pvNode, "rotation");
        } else {
            point = null;
            vectorMap = null;
            scale = 0;
            rotation = 0;
        }
    }

}
