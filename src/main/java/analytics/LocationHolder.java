/*
 * A payload that carries a single PositionProvider, set and read through plain accessors.
 */
package analytics;

public class LocationHolder extends TypedPayload2
{
	PositionProvider location;
	

	public PositionProvider getLocation() {
		return location;
	}

	public void setLocation(PositionProvider location) {
		this.location = location;
	}

}
