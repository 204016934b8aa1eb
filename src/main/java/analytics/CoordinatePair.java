/*
 * A NavSettings snapshot that also copies the x and y coordinates as primitives at construction,
 * so later changes to the settings leave getX and getY unchanged.
 */
package analytics;

public class CoordinatePair extends NavSettingsSnapshot {
	private double xCoordinate;
	private double yCoordinate;

	public CoordinatePair(NavSettings settings) {
		super(settings);
		this.readFrom(settings);
	}

	private void readFrom(NavSettings settings) {
		this.xCoordinate = settings.getXCoordinate();
		this.yCoordinate = settings.getYCoordinate();
	}

	public double getY() {
		return this.yCoordinate;
	}

	public double getX() {
		return this.xCoordinate;
	}
}
