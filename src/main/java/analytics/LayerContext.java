package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;

/**
 * Settings of a map layer: the view (zoom range, zoom, tile size, center, screen rectangle), the
 * zoom and traffic buttons, the tile source (map type, server URL, tile format) and the layer's
 * texts and state. Each layer gets its own copy.
 */
public class LayerContext {
    private int minZoom;
    private int maxZoom;
    private int zoom;
    private int tileSize;
    private Coordinates center;
    private Rectangle viewRect;
    private boolean zoomButtons;
    private boolean trafficButton;
    private String mapType;
    private String serverUrl;
    private String tileFormat;
    private String title;
    private String subtitle;
    private String description;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean active;
    private boolean ready;

    public LayerContext copy() {
        LayerContext c = new LayerContext();
        c.minZoom = minZoom;
        c.maxZoom = maxZoom;
        c.zoom = zoom;
        c.tileSize = tileSize;
        c.center = center;
        c.viewRect = viewRect;
        c.zoomButtons = zoomButtons;
        c.trafficButton = trafficButton;
        c.mapType = mapType;
        c.serverUrl = serverUrl;
        c.tileFormat = tileFormat;
        c.title = title;
        c.subtitle = subtitle;
        c.description = description;
        c.visible = visible;
        c.enabled = enabled;
        c.active = active;
        c.ready = ready;
        return c;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public void setCenter(Coordinates center) {
        this.center = center;
    }

    public void setViewRect(Rectangle viewRect) {
        this.viewRect = viewRect;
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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ready;
    }
}
