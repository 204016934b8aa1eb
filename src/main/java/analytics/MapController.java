package analytics;

import java.util.Vector;

/**
 * The map part of a navigation session: it keeps the speed cameras along the route, which the
 * speed camera handler walks by index.
 */
public class MapController {

	private final MapSession session;
	private Vector locations = new Vector();

	public MapController(MapSession session) {
		this.session = session;
	}

	/** The speed cameras of the current route, in route order. */
	public Vector getLocations() {
		return locations;
	}

	/** Replaces the speed cameras with those of a new route. */
	public void setSpeedCameras(Vector cameras) {
		this.locations = cameras == null ? new Vector() : cameras;
	}
}
