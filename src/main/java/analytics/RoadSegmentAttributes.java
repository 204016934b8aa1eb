package analytics;

/**
 * Attributes of a road segment.
 */
public interface RoadSegmentAttributes {
	/**
	 * Closure type.
	 *
	 */
	public static final String CLOSURE = "closure";

	/**
	 * Seasonal closure type.
	 *
	 */
	public static final String SEASONAL_CLOSURE = "seasonal-closure";

	/**
	 * Toll booth type.
	 *
	 */
	public static final String TOLL_BOOTH = "toll-booth";

	/**
	 * Time dependent closure type.
	 *
	 */
	public static final String TIME_DEPENDENCY = "time-dependency";

	/**
	 * Restricted turn type.
	 *
	 */
	public static final String RESTRICTED_TURN = "restricted-turn";

	/**
	 * Entry to the state type.
	 *
	 */
	public static final String ENTERING_STATE = "entering-state";

	/**
	 * <p>Returns the type of this segment.</p>
	 *
	 * @return Returns the type.
	 */
	public int getType();

	/**
	 * <p>Returns the user readable name of this segment.</p>
	 *
	 * @return Returns the user readable name of this segment.
	 */
	public String getLabel();

	/**
	 * <p>Returns the code of this segment.</p>
	 *
	 * @return Returns the code of this segment.
	 */
	public String getCode();

	/**
	 * <p>Returns the description of the segment.</p>
	 *
	 * @return Returns the description of the segment.
	 */
	public String getDescription();

	/**
	 * <p>Returns the start name.</p>
	 *
	 * @return Returns the start name.
	 */
	public String getStartName();

	/**
	 * <p>Returns the end name.</p>
	 *
	 * @return Returns the end name.
	 */
	public String getEndName();

	/**
	 * <p>Returns the number of lanes.</p>
	 *
	 * @return the lane count.
	 */
	public int getLaneCount();

	/**
	 * <p>Returns the width of the road.</p>
	 *
	 * @return Returns the width of the road.
	 */
	public double getWidth();

	/**
	 * <p>Returns the speed limit.</p>
	 *
	 * @return Returns the speed limit.
	 */
	public int getSpeedLimit();

	/**
	 * <p>Returns the length of the road.</p>
	 *
	 * @return Returns the length of the road.
	 */
	public double getLength();

	/**
	 * <p>Returns the start time.</p>
	 *
	 * @return Returns the start time.
	 */
	public long getStartTime();

	/**
	 * <p>Returns the end time.</p>
	 *
	 * @return Returns the end time.
	 */
	public long getEndTime();

	/**
	 * <p>Returns the weight limit of the road.</p>
	 *
	 * @return Returns the weight of the road.
	 */
	public double getWeight();

	/**
	 * <p>Returns priority of the segment.</p>
	 *
	 * @return Returns the priority of the segment.
	 */
	public int getPriority();

	/**
	 * <p>Returns the geometry of the road segment, encoded as a byte array.</p>
     *
     * @return Returns the geometry of the road segment
	 */
	public byte[] getGeometry();
}
