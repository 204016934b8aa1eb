package analytics;

/**
 * Base class for a location with a latitude, a longitude and an altitude,
 * together with four slot geometries. Subclasses fill these in from the
 * settings passed to the constructor.
 */
public abstract class BaseLocation {

	public static final byte TYPE_0 = 0;
	
	public static final byte TYPE_1 = 1;
	
	public static final byte TYPE_2 = 2;
	
	public static final byte TYPE_3 = 3;
	
	public static final byte TYPE_4 = 4;
	
	/**
	 * The latitude of this location. 
	 */
	protected double latitude = 0.;
	
	/**
	 * The longitude of this location. 
	 */
	protected double longitude = 0.;
	
	/**
	 * The altitude of this location. 
	 */
	protected double altitude = 0.;
	
	/**
	 * The {@link CameraGeometry}s held in the four slots.
	 */
	protected CameraGeometry[] slots = new CameraGeometry[4];
	
	/**
	 * Create a base location with the given {@link NavSettings}, which to read 
	 * any settings relevant to the location.
	 * 
	 * @param navSet Settings instance to use
	 */
	public BaseLocation (NavSettings navSet) {
		// initialize runs inside the superclass constructor, before subclass field initializers. A
		// subclass field that has an initializer is assigned again after initialize sets it.
		initialize (navSet);
	}
	
	/**
	 * Get the {@link CameraGeometry} for a particular slot index.
	 * @param slotIndex index of the slot, 0 to 3
	 * @return the geometry, or null if the index is out of range
	 */
	public CameraGeometry getSlot (byte slotIndex) {
		// An index outside 0 to 3 returns null instead of throwing. An index in range also returns
		// null if the subclass never filled that slot.
		return (slotIndex < 0 || slotIndex >= 4) ? null : slots[slotIndex];
	}
	
	/**
	 * Subclass should fill in information to initialize the base location, 
	 * such as the latitude, longitude and slot geometries.
	 * @param navSet A instance to read applicable settings from
	 */
	protected abstract void initialize (NavSettings navSet);

	/**
	 * Get the latitude of this location.
	 */
	public double getLatitude () {
		return latitude;
	}
	
	/**
	 * Get the longitude of this location.
	 */
	public double getLongitude () {
		return longitude;
	}

	/**
	 * Get the altitude of this location.
	 */
	public double getAltitude () {
		return altitude;
	}

}
