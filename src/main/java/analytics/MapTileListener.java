package analytics;

import com.jalnetec.core.RequestListener;

import tellanex.NavRequestListener;

/**
 * Listener of maptile-source requests: the request callbacks and the tile sources received.
 */
public interface MapTileListener extends RequestListener, NavRequestListener {
}
