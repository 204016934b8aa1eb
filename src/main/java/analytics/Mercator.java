package analytics;

/**
 * Mercator projection helpers for MapTransform: the projection itself is GeoMath's; angles are
 * brought back into range here.
 */
public class Mercator {

	private static final double HALF_PI = Math.PI / 2.0;

	private Mercator() {
	}

	public static void toMercator(double latDeg, double lonDeg, double[] x, double[] y) {
		GeoMath.toMercator(latDeg, lonDeg, x, y);
	}

	public static void fromMercator(double x, double y, double[] lat, double[] lon) {
		GeoMath.fromMercator(x, y, lat, lon);
	}

	/**
	 * Clamps a latitude in radians to [-pi/2, pi/2].
	 */
	public static double normalizeLatitude(double radians) {
		return Math.max(-HALF_PI, Math.min(HALF_PI, radians));
	}

	/**
	 * Wraps a longitude in radians into [-pi, pi].
	 */
	public static double normalizeLongitude(double radians) {
		while (radians < -Math.PI) {
			radians += 2.0 * Math.PI;
		}
		while (radians > Math.PI) {
			radians -= 2.0 * Math.PI;
		}
		return radians;
	}
}
