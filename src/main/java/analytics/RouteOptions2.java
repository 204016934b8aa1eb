package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class encapsulates the parameters that describe the optimization and
 * content of a route.
 */
public class RouteOptions2 {
	/**
	 * Written first by write and checked by read, which rejects a stream carrying any other value.
	 * Change it whenever the field layout changes.
	 */
	private static final int FORMAT_VERSION = 1;

	/**
	 * Data option unset by user
	 */
	public static final int DATA_OPTION_UNSET = -1;

	/**
	 * Constant that represents an avoid value of None.
	 */
	public static final int AVOID_NONE = 0;
	/**
	 * Constant that represents an avoid value of high-occupancy vehicle lanes.
	 */
	public static final int AVOID_HOV = 1;
	/**
	 * Constant that represents an avoid value of tolls.
	 */
	public static final int AVOID_TOLL = 2;
	/**
	 * Constant that represents an avoid value of a highway.
	 */
	public static final int AVOID_HIGHWAY = 4;
	/**
	 * Constant that represents an avoid value of unpaved roads.
	 */
	public static final int AVOID_UNPAVED = 8;
	
	/**
     * Constant that represents an avoid value of ferries.
     */
    public static final int AVOID_FERRY = 16;
	
	/**
	 * Value indicating unset route optimization.
	 */
	public static final int ROUTE_TYPE_UNSET = -1;
	/**
	 * Route optimization value for fastest route.
	 */
	public static final int ROUTE_FASTEST = 0;
	/**
	 * Route optimization value for shortest route.
	 */
	public static final int ROUTE_SHORTEST = 1;
	/**
	 * Route optimization value for easiest route.
	 */
	public static final int ROUTE_EASIEST = 2;

	/**
	 * Value indicating vehicle type is unset.
	 */
	public static final int VEHICLE_TYPE_UNSET = -1;
	/**
	 * Vehicle type of car.
	 */
	public static final int VEHICLE_CAR = 0;
	/**
	 * Vehicle type of truck.
	 */
	public static final int VEHICLE_TRUCK = 1;
	/**
	 * Vehicle type of bicycle.
	 */
	public static final int VEHICLE_BICYCLE = 2;
	/**
	 * Vehicle type of pedestrian.
	 */
	public static final int VEHICLE_PEDESTRIAN = 3;

	/**
	 * no data option
	 */
	public static final int DATA_OPTION_NONE = -1;

	/**
	 * data option off
	 */

	public static final int DATA_OPTION_OFF = 0;

	/**
	 * data option on
	 */
	public static final int DATA_OPTION_ON = 1;
	/**
	 * navShow unset
	 */
	public static final int NAV_SHOW_UNSET = -1;
	/**
	 * Shows the route line but does not display any text guidance.
	 */
	public static final short NAV_SHOW_ROUTE = 1;

	/**
	 * Shows the route with map launch link.
	 */
	public static final short NAV_SHOW_MAP = 1 << 1;

	/**
	 * Displays turn by turn guidance in the final response.
	 */
	public static final short NAV_SHOW_TURNS = 1 << 2;

	/**
	 * Provides a summary of the route guidance.
	 * 
	 */
	public static final short NAV_SHOW_SUMMARY = 1 << 3;

	private String name;
	private int avoidFlags;
	private int routeType;
	private int vehicleType;
	/**
	 * DATA_OPTION_NONE and DATA_OPTION_UNSET are both -1, so the two cannot be told apart here.
	 */
	private int dataOption;
	private int navShow = 0;
	/**
	 * Only isAvoiding reads this. The copy constructor, write and equals leave it out, so copies
	 * and objects from read start enabled.
	 */
	private boolean enabled = true;

	/**
	 * Fields start at their -1 unset values. Only create and read use this constructor.
	 */
	private RouteOptions2() {
		name = null;
		navShow = NAV_SHOW_UNSET;
		routeType = ROUTE_TYPE_UNSET;
		vehicleType = VEHICLE_TYPE_UNSET;
		avoidFlags = DATA_OPTION_UNSET;
		dataOption = DATA_OPTION_UNSET;
	}

	/**
	 * Constructor.
	 * 
	 * @param name
	 * @param routeType
	 * @param vehicleType
	 * @param avoidFlags
	 */
	public RouteOptions2(String name, int routeType, int vehicleType,
			int avoidFlags) {
		// Sets the data option to off and leaves navShow at 0.
		this(name, routeType, vehicleType, avoidFlags, DATA_OPTION_OFF);
	}

	/**
	 * Constructor.
	 * 
	 * @param name
	 * @param routeType
	 * @param vehicleType
	 * @param avoidFlags
	 * @param dataOption
	 */
	public RouteOptions2(String name, int routeType, int vehicleType,
			int avoidFlags, int dataOption) {
		// The range checks match the ROUTE_* constants (0..2) and VEHICLE_* constants (0..3).
		// Unset (-1) is rejected, so only create or read produce unset values.
		if ((routeType < 0) || (routeType > 2)) {
			throw new IllegalArgumentException("routeType is not valid");
		}

		if ((vehicleType < 0) || (vehicleType > 3)) {
			throw new IllegalArgumentException("vehicleType is not valid");
		}

		this.name = name;
		this.routeType = routeType;
		this.vehicleType = vehicleType;
		// Avoid flags and data option are stored without any check.
		this.avoidFlags = avoidFlags;
		this.dataOption = dataOption;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param name
	 * @param routeType
	 * @param vehicleType
	 * @param avoidFlags
	 * @param dataOption
	 * @param navShow
	 *            - display summary guidance data with routes
	 */
	public RouteOptions2(String name, int routeType, int vehicleType,
			int avoidFlags, int dataOption, int navShow) {
		this(name, routeType, vehicleType, avoidFlags, dataOption);

		// 0..15 covers every mix of the four NAV_SHOW bits, e.g. ROUTE|TURNS = 1|4 = 5. The unset
		// value -1 is rejected here.
		if (navShow < 0 || navShow > 15) {
			throw new IllegalArgumentException("navShow is not valid");
		}

		this.navShow = navShow;

	}
	
	/**
	 * Copy constructor.
	 * 
	 * @param other
	 */
	protected RouteOptions2(RouteOptions2 other) {
		// Copies every field except enabled, which stays at its initial true.
		this.name = other.name;
		this.routeType = other.routeType;
		this.vehicleType = other.vehicleType;
		this.avoidFlags = other.avoidFlags;
		this.dataOption = other.dataOption;
		this.navShow = other.navShow;
	}
	
	/**
	 * creator for empty route options.
	 * 
	 * @return A new RouteOptions object.
	 */
	public static RouteOptions2 create() {
		return new RouteOptions2();
	}
	
	/**
	 * Attempt to read a RouteOptions object from a stream.
	 * 
	 * @param in
	 *            the stream from which to read the RouteOptions object.
	 * @return A new RouteOptions object if successfully read.
	 * @throws IOException
	 *             if we fail to read in RouteOptions
	 */
	public static RouteOptions2 read(DataInputStream in) throws IOException {
		// Fields are read in the exact order write emits them. Any layout change must be made in
		// both methods and needs a new version.
		int versionRead = in.readInt();

		if (versionRead != FORMAT_VERSION) {
			throw new IOException(
			    "Unsupported data format version.  RouteOptions only supports version " + FORMAT_VERSION + ".");
		}

		RouteOptions2 options = new RouteOptions2();

		options.name = SerializationUtil.readOptionalString(in);
		options.navShow = in.readInt();
		options.routeType = in.readInt();
		options.vehicleType = in.readInt();
		options.avoidFlags = in.readInt();
		options.dataOption = in.readInt();

		return options;
	}

	/**
	 * Add all avoid types present in avoid flags
	 * 
	 * @param parent
	 */
	private void addAvoidElements(WrappedNode parent) {
		// Emits one avoid element per set bit, always in this order. For example, flags 6
		// (TOLL|HIGHWAY) give toll and then highway. Nothing is emitted while disabled.
		if (isAvoiding(AVOID_HOV)) {
			addAvoid(parent, "hov");
		}
		if (isAvoiding(AVOID_TOLL)) {
			addAvoid(parent, "toll");
		}
		if (isAvoiding(AVOID_HIGHWAY)) {
			addAvoid(parent, "highway");
		}
		if (isAvoiding(AVOID_UNPAVED)) {
			addAvoid(parent, "unpaved");
		}
		if (isAvoiding(AVOID_FERRY)) {
			addAvoid(parent, "ferry");
		}
	}

	/**
	 * Add single avoid xml node to parent
	 * 
	 * @param parent
	 * @param avoidValue
	 */
	private void addAvoid(WrappedNode parent, String avoidValue) {
		WrappedNode avoid = new WrappedNode("avoid", parent);
		XmlUtils.putString(avoid, "value", avoidValue);
	}

	/**
	 * Add optimize xml node to parent
	 * 
	 * @param parent
	 */
	private void addOptimize(WrappedNode parent) {
		XmlUtils.putString(parent, "optimize",
						getRouteTypeName());
	}

	/**
	 * Add vehicle type xml node to parent
	 * 
	 * @param parent
	 */
	private void addVehicleType(WrappedNode parent) {
		XmlUtils.putString(parent, "vehicle-type",
						getVehicleTypeName());
	}

	/**
	 * Indicates whether the route should avoid a given type(s)
	 * 
	 * @param avoidType
	 *            or combination of types
	 * @return true if desired avoid type is selected
	 */
	public boolean isAvoiding(int avoidType) {
		// True only when every bit of avoidType is set. With flags 3, isAvoiding(6) is false and
		// isAvoiding(2) is true. AVOID_NONE (0) is true whenever enabled, and disabled options
		// avoid nothing.
		return enabled && ((avoidFlags & avoidType) == avoidType);
	}

	/**
	 * Sets the avoid flags.
	 * 
	 * @param avoidFlags
	 */
	public void setAvoidFlags(int avoidFlags) {
		this.avoidFlags = avoidFlags;
	}
	
	/**
	 * Write this object to a stream.
	 * 
	 * @param out
	 *            the stream to which to write this RouteOptions object.
	 * @throws IOException
	 *             if we fail to write out RouteOptions
	 */
	public void write(DataOutputStream out) throws IOException {
		// Layout: version, optional name, then navShow, route type, vehicle type, avoid flags and
		// data option as ints. enabled is not written.
		out.writeInt(FORMAT_VERSION);
		SerializationUtil.writeOptionalString(out, name);
		out.writeInt(navShow);
		out.writeInt(routeType);
		out.writeInt(vehicleType);
		out.writeInt(avoidFlags);
		out.writeInt(dataOption);
	}
	
	/**
	 * Sets the name of this route options object.
	 * 
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets whether these route options are enabled or not.
	 * 
	 * @param enabled
	 *            the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Returns a bit field indicating which types should be avoided or
	 * unspecified
	 * 
	 * @return bit field of avoid types
	 */
	public int getAvoidFlags() {
		return avoidFlags;
	}

	/**
	 * Sets the display navigation summary data flag.
	 * 
	 * @param navShow
	 *            flag to show navigation summary
	 */
	public void setNavShow(int navShow) {
		// Accepts any value, including -1; the range check exists only in the constructor.
		this.navShow = navShow;
	}

	/**
	 * Returns a flag indicating the type of route to optimize
	 * 
	 * @return the type of route to optimize
	 */
	public int getRouteType() {
		return routeType;
	}
	
    public void setRouteType(int routeType) {
		// Same range as the constructor, so the unset value cannot be set back through here.
		if ((routeType < 0) || (routeType > 2)) {
			throw new IllegalArgumentException("routeType is not valid");
		}
	    this.routeType = routeType;
    }

	/**
	 * Returns the type of vehicle
	 * 
	 * @return the type of vehicle
	 */
	public int getVehicleType() {
		return vehicleType;
	}

    public void setVehicleType(int vehicleType) {
    	if ((vehicleType < 0) || (vehicleType > 3)) {
			throw new IllegalArgumentException("vehicleType is not valid");
		}
	    this.vehicleType = vehicleType;
    }

    public int getNavShow() {
		return navShow;
	}


	/**
	 * Sets the display data option flag.
	 * 
	 * @param dataOption
	 *            flag to show data when navigating an active route
	 */
	public void setDataOption(int dataOption) {
		this.dataOption = dataOption;
	}

	/**
	 * Returns a flag indicating the data option
	 * 
	 * @return the data option
	 */
	public int getDataOption() {
		return dataOption;
	}

	/**
	 * Child order is the avoid entries, then optimize, then vehicle-type.
	 */
	public WrappedNode toElement() {
		WrappedNode element = new WrappedNode("route-style");

		addAvoidElements(element);
		addOptimize(element);
		addVehicleType(element);

		return element;
	}

	/**
	 * Returns an empty string for an unset or unknown type, so an unset object writes an empty
	 * vehicle-type.
	 */
	public String getVehicleTypeName() {
		String ret = "";

		switch (vehicleType) {
		case VEHICLE_CAR:
			ret = "car";
			break;

		case VEHICLE_TRUCK:
			ret = "truck";
			break;

		case VEHICLE_BICYCLE:
			ret = "bicycle";
			break;

		case VEHICLE_PEDESTRIAN:
			ret = "pedestrian";
			break;
		}
		return ret;
	}

	/**
	 * Returns an empty string for an unset or unknown type, as getVehicleTypeName does.
	 */
	public String getRouteTypeName() {
		String ret = "";

		switch (routeType) {
		case ROUTE_FASTEST:
			ret = "fastest";
			break;

		case ROUTE_SHORTEST:
			ret = "shortest";
			break;

		case ROUTE_EASIEST:
			ret = "easiest";
			break;
		}

		return ret;
	}

	/**
	 * Returns the name of the route options.
	 * 
	 * @return The name of the route options.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns a copy of this RouteOptions object.
	 * 
	 * @return Returns a copy of this RouteOptions object.
	 */
	public RouteOptions2 copy() {
		return new RouteOptions2(this);
	}

	/**
	 * return qualify route style for pedestrian navigation
	 * 
	 * @return flag
	 */
	public boolean isNotPedestrian() {
		// An unset vehicle type counts as not pedestrian.
		return ((vehicleType != VEHICLE_PEDESTRIAN));
	}

	public boolean isPedestrian() {
		return ((vehicleType == VEHICLE_PEDESTRIAN));
	}

	/**
	 * return qualify for pedestrian data option
	 * 
	 * @return flag
	 */
	public boolean isDataOptionOn() {
		// Only DATA_OPTION_ON counts; off, none and unset all give false.
		return ((dataOption == DATA_OPTION_ON));
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal objects hash alike. enabled is
		// in neither.
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + dataOption;
		result = PRIME * result + navShow;
		result = PRIME * result + ((name == null) ? 0 : name.hashCode());

		result = PRIME * result + avoidFlags;
		result = PRIME * result + routeType;
		result = PRIME * result + vehicleType;
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		} else if (!(obj instanceof RouteOptions2)) {
			return false;
		} else {
			RouteOptions2 other = (RouteOptions2) obj;
			// Null-safe name comparison: two null names are equal.
			if ((name != null ? !name.equals(other.name) : other.name != null))
			{
				return false;
			} else if (routeType != other.routeType) {
				return false;
			} else if (vehicleType != other.vehicleType) {
				return false;
			} else if (avoidFlags != other.avoidFlags) {
				return false;
			} else if (dataOption != other.dataOption) {
				return false;
			} else if (navShow != other.navShow) {
				return false;
			}
			return true;
		}

	}
}
