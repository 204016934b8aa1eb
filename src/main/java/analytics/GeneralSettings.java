/*
 * Carries two optional numeric settings, distance-display and night-mode, between XML and Java:
 * fromXml reads them from an XmlNode, and toXmlElement and toXmlString write them back. A null
 * field means the setting is absent, and each writer then emits no child for it, so reading and
 * then writing keeps only the children that were present.
 */
package analytics;

public class GeneralSettings
{
    private static final int DEFAULT_DISTANCE = 38;
    private static final int DEFAULT_NIGHT = 3;

    private Long distanceDisplay;
    private Long nightMode;

    public static GeneralSettings fromXml(XmlNode xml)
    {
        GeneralSettings result;

        // A null node gives a null result rather than an empty settings object, so callers must
        // check for null.
        if (xml == null) {
            result = null;
        } else {
            result = new GeneralSettings();

            // A missing child leaves the field null instead of taking a default.
            if (xml.hasChild("distance-display")) {
                result.setDistanceDisplay(new Long(NumericXmlUtils.getLong(xml, "distance-display")));
            }

            if (xml.hasChild("night-mode")) {
                result.setNightMode(new Long(NumericXmlUtils.getLong(xml, "night-mode")));
            }
        }

        return result;
    }

    /**
     * @return the distanceDisplay
     */
    public Long getDistanceDisplay()
    {
        return distanceDisplay;
    }

    /**
     * @param theDistanceDisplay
     *            the distanceDisplay to set
     */
    public void setDistanceDisplay(Long theDistanceDisplay)
    {
        distanceDisplay = theDistanceDisplay;
    }

    /**
     * @return the nightMode
     */
    public Long getNightMode()
    {
        return nightMode;
    }

    /**
     * @param theNightMode
     *            the nightMode to set
     */
    public void setNightMode(Long theNightMode)
    {
        nightMode = theNightMode;
    }

    public WrappedNode toXmlElement()
    {
        WrappedNode result = new WrappedNode("general-settings");

        if (distanceDisplay != null) {
            NumericXmlUtils.putLong(result, "distance-display", distanceDisplay.longValue());
        }
        if (nightMode != null) {
            NumericXmlUtils.putLong(result, "night-mode", nightMode.longValue());
        }
        return result;
    }

    public String toXmlString()
    {
        StringBuffer result = new StringBuffer();
        // The markup is built by hand: the wrapper is tagged attribute false, and each child is
        // tagged attribute true with type uint32. For example, a distanceDisplay of 5 gives
        // <distance-display attribute="true" type="uint32">5</distance-display>.
        result.append("<general-settings attribute=\"false\">");

        if (distanceDisplay != null) {
            result.append("<distance-display attribute=\"true\" type=\"uint32\">").append(distanceDisplay.longValue())
                    .append("</distance-display>");
        }
        if (nightMode != null) {
            result.append("<night-mode attribute=\"true\" type=\"uint32\">").append(nightMode.longValue()).append(
                    "</night-mode>");
        }
        result.append("</general-settings>");
        return result.toString();
    }
}
