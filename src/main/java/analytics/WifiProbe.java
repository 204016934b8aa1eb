package analytics;

/**
 * This is the container class for WIFI probe parameters.
 */
public class WifiProbe {
    /**
     * The numeric fields stay null when the element lacks them; null fields are left out by
     * toElement and toXml.
     */
    private Integer frequency;
    private String macAddress;
    private Integer signalStrength;
    private String ssid;
    private Long timeDelta;
    private WifiCapabilities capabilities;

    /**
     * Parses a wifi-probe element and generates a
     * <code>WifiProbe</code> object to represent it.
     *
     * @param el XML element that must be a wifi-probe
     * @return a newly constructed WifiProbe object to represent
     * the supplied XML element
     */
    public static WifiProbe parse(XmlNode el) {
        // A null element yields null, not an empty probe.
        if (el == null) {
            return null;
        }

        WifiProbe wifiProbe = new WifiProbe();
        // frequency, signal-strength and time-delta are set only when present. mac-address and
        // ssid are set unconditionally.
        if (el.hasChild("frequency")) {
            wifiProbe.setFrequency(new Integer(IntAttributes.getIntAttribute(el, "frequency")));
        }
        wifiProbe.setMacAddress(XmlUtils.getStringOrEmpty(el, "mac-address"));
        if (el.hasChild("signal-strength")) {
            wifiProbe.setSignalStrength(
                    new Integer(IntAttributes.getIntAttribute(el, "signal-strength")));
        }
        wifiProbe.setSsid(XmlUtils.getStringOrEmpty(el, "ssid"));
        if (el.hasChild("time-delta")) {
            wifiProbe.setTimeDelta(new Long(NumericXmlUtils.getLong(el, "time-delta")));
        }
        // The wifi-capabilities child is passed on whether or not the element has one.
        wifiProbe.setCapabilities(WifiCapabilities.fromXml(
                XmlElementUtil.getChild(el, "wifi-capabilities")));
        return wifiProbe;
    }

    /**
     * Returns the frequency.
     *
     * @return the frequency
     */
    public Integer getFrequency() {
        return frequency;
    }

    /**
     * Sets the frequency.
     *
     * @param frequency the frequency to set
     */
    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    /**
     * Sets the time delta.
     *
     * @param timeDelta the time delta to set
     */
    public void setTimeDelta(Long timeDelta) {
        this.timeDelta = timeDelta;
    }

    /**
     * Sets the mac address of the wifi probe.
     *
     * @param macAddress the mac address to set
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Sets the capabilities of the Wifi Probe.
     *
     * @param capabilities The wifi probe capabilities to use.
     */
    public void setCapabilities(WifiCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Returns the MAC address of the wifi probe.
     *
     * @return MAC address
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Sets the signal strength.
     *
     * @param signalStrength the signal strength to set
     */
    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    /**
     * Sets the SSID name of the wifi probe.
     *
     * @param ssid the SSID of the wifi probe
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returns the signal strength.
     *
     * @return the signal strength
     */
    public Integer getSignalStrength() {
        return signalStrength;
    }

    /**
     * Returns the ssid of the wifi probe.
     *
     * @return SSID of wifi probe
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * Returns the time delta.
     *
     * @return the time delta
     */
    public Long getTimeDelta() {
        return timeDelta;
    }

    /**
     * Gets the wifi probe capabilities if they exist.
     *
     * @return The wifi probe capabilities.
     */
    public WifiCapabilities getCapabilities() {
        return capabilities;
    }

    /**
     * Only non-null fields are written, so a field that parse left unset is also absent from the
     * output.
     */
    public WrappedNode toElement() {
        WrappedNode e = new WrappedNode("wifi-probe");

        if (this.frequency != null) {
            IntAttributes.putIntAttribute(e, "frequency", this.frequency.intValue());
        }
        if (null != this.macAddress) {
            XmlUtils.putString(e, "mac-address", this.macAddress);
        }
        if (null != this.signalStrength) {
            IntAttributes.putIntAttribute(e, "signal-strength", this.signalStrength.intValue());
        }
        if (null != this.ssid) {
            XmlUtils.putString(e, "ssid", this.ssid);
        }
        if (null != this.timeDelta) {
            XmlLongAttributes.putLong(e, "time-delta", this.timeDelta.longValue());
        }
        if (null != this.capabilities) {
            e.addChild(this.capabilities.toWifiElement());
        }
        return e;
    }

    /**
     * Text counterpart of toElement with the same field order and null fields skipped. Each field
     * carries its wire type, and the capabilities XML is nested last.
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<wifi-probe attribute=\"false\">");

        if (this.frequency != null)
            sb.append("<frequency attribute=\"true\" type=\"int32\">").append(this.frequency.intValue()).append("</frequency>");
        if (null != this.macAddress)
            sb.append("<mac-address attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.macAddress)).append("</mac-address>");
        if (null != this.signalStrength)
            sb.append("<signal-strength attribute=\"true\" type=\"int32\">").append(this.signalStrength.intValue()).append("</signal-strength>");
        if (null != this.ssid)
            sb.append("<ssid attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.ssid)).append("</ssid>");
        if (null != this.timeDelta)
            sb.append("<time-delta attribute=\"true\" type=\"uint64\">").append(this.timeDelta.longValue()).append("</time-delta>");
        if (null != this.capabilities)
            sb.append(capabilities.toXml());

        sb.append("</wifi-probe>");

        return sb.toString();
    }
}
