package analytics;

/**
 * Route settings of the user-settings analytics event: vehicle mode and what routes avoid. Any
 * null field is left out of both output forms.
 */
public class RouteSettings2 {
    private Long vehicleMode;
    private Long avoidCarPool;
    private Long avoidFerries;
    private Long avoidHighways;
    private Long avoidTolls;

    /**
     * Returns null for a null node. Each field stays null unless its child is present.
     */
    public static RouteSettings2 parse(XmlNode node) {
        RouteSettings2 settings = null;
        if (node != null) {
            settings = new RouteSettings2();
            if (node.contains("vehicle-mode")) {
                settings.setVehicleMode(new Long(NumericXmlUtils.getLong(node, "vehicle-mode")));
            }
            if (node.contains("avoid-car-pool")) {
                settings.setAvoidCarPool(new Long(NumericXmlUtils.getLong(node, "avoid-car-pool")));
            }
            if (node.contains("avoid-ferries")) {
                settings.setAvoidFerries(new Long(NumericXmlUtils.getLong(node, "avoid-ferries")));
            }
            if (node.contains("avoid-highways")) {
                settings.setAvoidHighways(new Long(NumericXmlUtils.getLong(node, "avoid-highways")));
            }
            if (node.contains("avoid-tolls")) {
                settings.setAvoidTolls(new Long(NumericXmlUtils.getLong(node, "avoid-tolls")));
            }
        }
        return settings;
    }

    public Long getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(Long value) {
        this.vehicleMode = value;
    }

    public Long getAvoidCarPool() {
        return avoidCarPool;
    }

    public void setAvoidCarPool(Long value) {
        this.avoidCarPool = value;
    }

    public Long getAvoidFerries() {
        return avoidFerries;
    }

    public void setAvoidFerries(Long value) {
        this.avoidFerries = value;
    }

    public Long getAvoidHighways() {
        return avoidHighways;
    }

    public void setAvoidHighways(Long value) {
        this.avoidHighways = value;
    }

    public Long getAvoidTolls() {
        return avoidTolls;
    }

    public void setAvoidTolls(Long value) {
        this.avoidTolls = value;
    }

    public WrappedNode toElement() {
        WrappedNode element = new WrappedNode("route-settings");
        if (vehicleMode != null) {
            NumericXmlUtils.putLong(element, "vehicle-mode", vehicleMode.longValue());
        }
        if (avoidCarPool != null) {
            NumericXmlUtils.putLong(element, "avoid-car-pool", avoidCarPool.longValue());
        }
        if (avoidFerries != null) {
            NumericXmlUtils.putLong(element, "avoid-ferries", avoidFerries.longValue());
        }
        if (avoidHighways != null) {
            NumericXmlUtils.putLong(element, "avoid-highways", avoidHighways.longValue());
        }
        if (avoidTolls != null) {
            NumericXmlUtils.putLong(element, "avoid-tolls", avoidTolls.longValue());
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<route-settings attribute=\"false\">");
        if (vehicleMode != null) {
            buffer.append("<vehicle-mode attribute=\"true\" type=\"uint32\">").append(vehicleMode.longValue()).append("</vehicle-mode>");
        }
        if (avoidCarPool != null) {
            buffer.append("<avoid-car-pool attribute=\"true\" type=\"uint32\">").append(avoidCarPool.longValue()).append("</avoid-car-pool>");
        }
        if (avoidFerries != null) {
            buffer.append("<avoid-ferries attribute=\"true\" type=\"uint32\">").append(avoidFerries.longValue()).append("</avoid-ferries>");
        }
        if (avoidHighways != null) {
            buffer.append("<avoid-highways attribute=\"true\" type=\"uint32\">").append(avoidHighways.longValue()).append("</avoid-highways>");
        }
        if (avoidTolls != null) {
            buffer.append("<avoid-tolls attribute=\"true\" type=\"uint32\">").append(avoidTolls.longValue()).append("</avoid-tolls>");
        }
        return buffer.append("</route-settings>").toString();
    }
}
