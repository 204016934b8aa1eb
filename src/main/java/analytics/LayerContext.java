package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;

/**
 * Settings of a map layer: the view (zoom range, zoom, tile size, center, screen rectangle), the
 * zoom and traffic buttons, the tile source (map type, server URL, tile format) and the layer's
 * texts and state. Each layer gets its own copy.
 */
public class LayerContext extends MapViewState {
    private int tileSize;
    private boolean zoomButtons;
    private boolean trafficButton;
    private String mapType;
    private String serverUrl;
    private String tileFormat;
    private String title;
    private String subtitle;
    private String description;
    private boolean visible = true;
    private boolean ready;

    /** Zoom range, zoom, center, screen rectangle and state are copied through MapViewState. */
    public LayerContext copy() {
        LayerContext c = new LayerContext();
        copyTo(c);
        c.tileSize = tileSize;
        c.zoomButtons = zoomButtons;
        c.trafficButton = trafficButton;
        c.mapType = mapType;
        c.serverUrl = serverUrl;
        c.tileFormat = tileFormat;
        c.title = title;
        c.subtitle = subtitle;
        c.description = description;
        c.visible = visible;
        c.ready = ready;
        return c;
    }

    public void setZoom(int zoom) {
        setZoomLevel(zoom);
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public void setCenter(Coordinates center) {
        setCoordinates(center);
    }

    public void setViewRect(Rectangle viewRect) {
        setViewport(viewRect);
    }

    public void setZoomButtons(boolean zoomButtons) {
        this.zoomButtons = zoomButtons;
    }

    public boolean isZoomButtonsEnabled() {
        return zoomButtons;
    }

    public void setTrafficButton(boolean trafficButton) {
        this.trafficButton = trafficButton;
    }

    public boolean isTrafficButtonEnabled() {
        return trafficButton;
    }

    public String getMapType() {
        return mapType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getTileFormat() {
        return tileFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isReady() {
        return ready;
    }
}
