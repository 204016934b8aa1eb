/*
 * Holds the optional fields of a map tile source query (language, screen width, height and
 * resolution) plus two boolean wants. It renders them as a WrappedNode or as an XML string. A null
 * Integer or String is left out. Each true boolean becomes an empty child element whose presence
 * alone carries the value, and a false boolean produces nothing.
 */
package analytics;

public class MapTileSourceQuery {
    private static final int TYPE_CODE = 59;
    private static final int TYPE_FLAGS = 15;

    public String getLanguage() {
        return language;
    }

    public void setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setWantExtendedMaps(boolean wantExtendedMaps) {
        this.wantExtendedMaps = wantExtendedMaps;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public void setScreenResolution(Integer screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setWantSharedMaps(boolean wantSharedMaps) {
        this.wantSharedMaps = wantSharedMaps;
    }

    public Integer getScreenResolution() {
        return screenResolution;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public boolean isWantExtendedMaps() {
        return wantExtendedMaps;
    }

    public boolean isWantSharedMaps() {
        return wantSharedMaps;
    }

    public WrappedNode toQueryNode() {
        WrappedNode result = new WrappedNode("maptile-source-query");
        // Child order is language, screen-height, screen-resolution, screen-width, then the two
        // flags; toXmlString follows the same order.
        if (language != null) {
            XmlUtils.putString(result, "language", language);
        }
        if (screenHeight != null) {
            // intValue is called only after the null check, so an unset height never throws.
            IntAttributes.putIntAttribute(result, "screen-height", screenHeight.intValue());
        }
        if (screenResolution != null) {
            IntAttributes.putIntAttribute(result, "screen-resolution", screenResolution.intValue());
        }
        if (screenWidth != null) {
            IntAttributes.putIntAttribute(result, "screen-width", screenWidth.intValue());
        }
        if (wantExtendedMaps) {
            new WrappedNode("want-extended-maps", result);
        }
        if (wantSharedMaps) {
            new WrappedNode("want-shared-maps", result);
        }
        return result;
    }

    public String toXmlString() {
        // With only language "en" and screenWidth 320 set, the output is <maptile-source-query
        // attribute="false"><language attribute="true" type="string">en</language><screen-width
        // attribute="true" type="int32">320</screen-width></maptile-source-query>.
        StringBuffer xmlString = new StringBuffer();
        xmlString.append("<maptile-source-query attribute=\"false\">");
        if (language != null) {
            xmlString.append("<language attribute=\"true\" type=\"string\">").append(language).append("</language>");
        }
        if (screenHeight != null) {
            xmlString.append("<screen-height attribute=\"true\" type=\"int32\">").append(screenHeight.intValue())
                    .append("</screen-height>");
        }
        if (screenResolution != null) {
            xmlString.append("<screen-resolution attribute=\"true\" type=\"int32\">")
                    .append(screenResolution.intValue()).append("</screen-resolution>");
        }
        if (screenWidth != null) {
            xmlString.append("<screen-width attribute=\"true\" type=\"int32\">").append(screenWidth.intValue())
                    .append("</screen-width>");
        }
        // A true flag is written as an empty element marked attribute="false" with no type, unlike
        // the typed value elements above.
        if (wantExtendedMaps) {
            xmlString.append("<want-extended-maps attribute=\"false\">").append("</want-extended-maps>");
        }
        if (wantSharedMaps) {
            xmlString.append("<want-shared-maps attribute=\"false\">").append("</want-shared-maps>");
        }
        xmlString.append("</maptile-source-query>");
        return xmlString.toString();
    }

    /**
     * Both booleans default to false, so a new query asks for neither extended nor shared maps
     * until the setters are called.
     */
    private boolean wantExtendedMaps;
    private boolean wantSharedMaps;
    private String language;
    private Integer screenWidth;
    private Integer screenHeight;
    private Integer screenResolution;
}
