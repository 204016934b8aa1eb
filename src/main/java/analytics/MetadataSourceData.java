package analytics;

import java.util.Vector;

/**
 * What a metadata-source request asks for: language, extended maps, screen size and resolution,
 * and the wanted content entries in the order they were added.
 */
public class MetadataSourceData {

    private String language;
    private boolean extendedMaps;
    private int screenWidth;
    private int screenHeight;
    private int screenResolution;
    private Vector wantedContent = new Vector();

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isExtendedMaps() {
        return extendedMaps;
    }

    /**
     * Turns the request for extended maps on or off.
     */
    public void setExtendedMaps(boolean extendedMaps) {
        this.extendedMaps = extendedMaps;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(int screenResolution) {
        this.screenResolution = screenResolution;
    }

    public Vector getWantedContent() {
        return wantedContent;
    }

    public void addWantedContent(WantedContent content) {
        wantedContent.addElement(content);
    }
}
