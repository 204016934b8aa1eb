/*
 * Holds five optional long settings, each null when absent, and converts them between XML and
 * objects. parse reads whichever of the five children an XmlNode has. toNode builds a WrappedNode
 * holding each set value. toXml writes the same elements as a string with attribute and type
 * markers. Unset fields are left out of both outputs, so parse followed by toNode keeps exactly
 * those of the five children that were present.
 */
package analytics;

/**
 * Abstraction of the navigation-settings XML data object.
 * 
 */
public class NavigationSettings {

    /**
     * The fields are boxed Long so that null can mean "not set".
     */
    private Long highwaySigns;

    private Long speedAlerts;

    private Long speedLimitSigns;

    private Long speedLimitsWarningTone;

    private Long warningSpeed;

    /**
     * No defaults are applied; every field starts null.
     */
    public NavigationSettings() {
        super();
    }

    /**
     * Creates an instance of the <code>NavigationSettings</code> object based
     * on the instance of the <code>XmlNode</code> object passed.
     * 
     * @param node
     *            The <code>XmlNode</code> object to create the
     *            <code>NavigationSettings</code> object from.
     * @return A reference to the created <code>NavigationSettings</code> object,
     *         or null if the node is null.
     */
    public static NavigationSettings parse(XmlNode node) {
        // A null node gives null back, not an empty settings object.
        NavigationSettings result = null;

        if (node != null) {
            result = new NavigationSettings();

            // hasChild is checked first, so a missing child leaves the field null instead of
            // storing whatever getLong would return for it.
            if (node.hasChild("highway-signs")) {
                result.setHighwaySigns(new Long(NumericXmlUtils.getLong(node,
                        "highway-signs")));
            }

            if (node.hasChild("speed-alerts")) {
                result.setSpeedAlerts(new Long(NumericXmlUtils.getLong(node,
                        "speed-alerts")));
            }

            if (node.hasChild("speed-limit-signs")) {
                result.setSpeedLimitSigns(new Long(NumericXmlUtils.getLong(
                        node, "speed-limit-signs")));
            }

            if (node.hasChild("speed-limits-warning-tone")) {
                result.setSpeedLimitsWarningTone(new Long(NumericXmlUtils
                        .getLong(node, "speed-limits-warning-tone")));
            }

            // The same presence check applies to each of the five children, and they are
            // independent, so any subset may be set.
            if (node.hasChild("warning-speed")) {
                result.setWarningSpeed(new Long(NumericXmlUtils
                        .getLong(node, "warning-speed")));
            }

        }
        return result;
    }

    public Long getHighwaySigns() {
        return highwaySigns;
    }

    /**
     * Passing null unsets the value, and it is then left out of toNode and toXml.
     */
    public void setHighwaySigns(Long highwaySigns) {
        this.highwaySigns = highwaySigns;
    }

    public Long getSpeedAlerts() {
        return speedAlerts;
    }

    public void setSpeedAlerts(Long speedAlerts) {
        this.speedAlerts = speedAlerts;
    }

    public Long getSpeedLimitSigns() {
        return speedLimitSigns;
    }

    public void setSpeedLimitSigns(Long speedLimitSigns) {
        this.speedLimitSigns = speedLimitSigns;
    }

    public Long getSpeedLimitsWarningTone() {
        return speedLimitsWarningTone;
    }

    public void setSpeedLimitsWarningTone(Long speedLimitsWarningTone) {
        this.speedLimitsWarningTone = speedLimitsWarningTone;
    }

    public Long getWarningSpeed() {
        return warningSpeed;
    }

    public void setWarningSpeed(Long warningSpeed) {
        this.warningSpeed = warningSpeed;
    }

    /**
     * Creates a node based on the current NavigationSettings object.
     * 
     * <pre>
     * &lt;navigation-settings&gt;
     * (1)&lt;highway-signs&gt;long&lt;/highway-signs&gt;
     * (2)&lt;speed-alerts&gt;long&lt;/speed-alerts&gt;
     * (3)&lt;speed-limit-signs&gt;long&lt;/speed-limit-signs&gt;
     * (4)&lt;speed-limits-warning-tone&gt;long&lt;/speed-limits-warning-tone&gt;
     * (5)&lt;warning-speed&gt;long&lt;/warning-speed&gt;
     * &lt;/navigation-settings&gt;
     * </pre>
     * 
     * @return The node representing the current NavigationSettings object.
     */
    public WrappedNode toNode() {
        // Children are added in a fixed order: highway-signs, speed-alerts, speed-limit-signs,
        // speed-limits-warning-tone and warning-speed.
        WrappedNode node = new WrappedNode("navigation-settings");

        // Null fields are skipped, so the node holds only the values that are set.
        if (this.highwaySigns != null) {
            NumericXmlUtils.putLong(node, "highway-signs", this.highwaySigns
                    .longValue());
        }

        if (this.speedAlerts != null) {
            NumericXmlUtils.putLong(node, "speed-alerts", this.speedAlerts
                    .longValue());
        }

        if (this.speedLimitSigns != null) {
            NumericXmlUtils.putLong(node, "speed-limit-signs",
                    this.speedLimitSigns.longValue());
        }

        if (this.speedLimitsWarningTone != null) {
            NumericXmlUtils.putLong(node, "speed-limits-warning-tone",
                    this.speedLimitsWarningTone.longValue());
        }

        if (this.warningSpeed != null) {
            NumericXmlUtils.putLong(node, "warning-speed", this.warningSpeed
                    .longValue());
        }

        return node;
    }

    /**
     * Builds the navigation-settings XML, writing each value that is set
     * as a uint32 attribute element.
     */
    public String toXml() {

        StringBuffer xml = new StringBuffer();
        // The root is marked attribute="false" and each child attribute="true" type="uint32". For
        // example, a speedAlerts of 65 writes <speed-alerts attribute="true"
        // type="uint32">65</speed-alerts>.
        xml.append("<navigation-settings attribute=\"false\">");
        if (this.highwaySigns != null) {
            xml
                    .append("<highway-signs attribute=\"true\" type=\"uint32\">")
                    .append(this.highwaySigns.longValue()).append(
                            "</highway-signs>");
        }

        if (this.speedAlerts != null) {
            xml.append("<speed-alerts attribute=\"true\" type=\"uint32\">")
                    .append(this.speedAlerts.longValue()).append(
                            "</speed-alerts>");
        }
        if (this.speedLimitSigns != null) {
            xml
                    .append(
                            "<speed-limit-signs attribute=\"true\" type=\"uint32\">")
                    .append(this.speedLimitSigns.longValue()).append(
                            "</speed-limit-signs>");
        }
        if (this.speedLimitsWarningTone != null) {
            xml
                    .append(
                            "<speed-limits-warning-tone attribute=\"true\" type=\"uint32\">")
                    .append(this.speedLimitsWarningTone.longValue()).append(
                            "</speed-limits-warning-tone>");
        }
        if (this.warningSpeed != null) {
            xml.append("<warning-speed attribute=\"true\" type=\"uint32\">")
                    .append(this.warningSpeed.longValue()).append(
                            "</warning-speed>");
        }

        // The closing tag is always written, so a settings object with nothing set still yields an
        // empty navigation-settings element.
        xml.append("</navigation-settings>");
        return xml.toString();
    }
}
