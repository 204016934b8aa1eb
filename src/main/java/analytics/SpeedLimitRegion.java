package analytics;

import java.util.Enumeration;

/**
 * One speed limit span along a route, parsed from XML. Entry and exit flags control reporting, and
 * two StateMachines track the entry and exit warnings.
 */
public class SpeedLimitRegion implements UnitsInfo {
	/**
	 * <p> Whether entering the region has already been reported.</p>
	 */
	private boolean entered;
	/**
	 * <p> Whether exiting the region has already been reported.</p>
	 */
	private boolean exited;
	/**
	 * <p> Speed limit of the region.</p>
	 */
	private final double   speedLimit;
	/**
	 * <p> Sign id of the speed limit.</p>
	 */
	private final String signId;
	/**
	 * <p> Sign id of the highlighted sign.</p>
	 */
	private final String signIdHighlighted;
	/**
	 * <p> Version of the sign.</p>
	 */
	private final String version;
	/**
	 * <p> Version of the highlighted sign.</p>
	 */
	private final String versionHighlighted;
	/**
	 * <p> Dataset id.</p>
	 */
	private final String datasetId;
	/**
	 * <p> Index of the maneuver where the region starts.</p>
	 */
	private final int    startManeuverIndex;
	/**
	 * <p> Offset of the region start within the start maneuver.</p>
	 */
	private final double startManeuverOffset;
	/**
	 * <p> Index of the maneuver where the region ends.</p>
	 */
	private final int    endManeuverIndex;
	/**
	 * <p> Offset of the region end within the end maneuver.</p>
	 */
	private final double endManeuverOffset;
	/**
	 * <p> Special speed zone associated with the speed limit, or null.</p>
	 */
	private final SpeedZone specialSpeedZone;
	/**
	 * <p> The computed distance from the starting of route to start of the speed limit. </p>
	 */
	private final double startDistance;
	/**
	 * <p> Length of the speed limit region.</p>
	 */
	private final int    length;
	/**
	 * <p> Indicates the state machine that tracks the entry into the speed limit region.</p>
	 */
	private StateMachine entryState;
	/**
	 * <p> Indicates the state machine that tracks the exit from the speed limit region.</p>
	 */
	private StateMachine exitState;
	/**
	 * <p> Warning type for entering the region.</p>
	 */
	private int    entryWarningType;
	/**
	 * <p> Warning type for exiting the region.</p>
	 */
	private int    exitWarningType;
	
	/**
	 * Set by markEntryTime and cleared to zero by resetExitState. While it is zero, the next
	 * checkExitTimeout passes the 60-second test at once.
	 */
	private long lastUpdate;

	public SpeedLimitRegion(XmlNode speedLimitNode, DataAccessor routeSegments)
	{
		speedLimit = DoubleAttributes.readDouble(speedLimitNode, "speed-limit");
		signId = XmlUtils.getString(speedLimitNode, "sign-id");
		signIdHighlighted = XmlUtils.getString(speedLimitNode, "sign-id-highlighted");
		version = XmlUtils.getString(speedLimitNode, "version");
		versionHighlighted = XmlUtils.getString(speedLimitNode, "version-highlighted");
		datasetId = XmlUtils.getString(speedLimitNode, "dataset-id");
		startManeuverIndex = (int) NumericXmlUtils.getLong(speedLimitNode, "start-maneuver-index");
		startManeuverOffset = DoubleAttributes.readDouble(speedLimitNode, "start-maneuver-offset");
		endManeuverIndex = (int) NumericXmlUtils.getLong(speedLimitNode, "end-maneuver-index");
		endManeuverOffset = DoubleAttributes.readDouble(speedLimitNode, "end-maneuver-offset");
		Enumeration speedZones = speedLimitNode.getChildren("special-speed-zone");
		if(speedZones.hasMoreElements())
		{
			specialSpeedZone= new SpeedZone((XmlNode)speedZones.nextElement());
		}
		else
		{
			specialSpeedZone = null;
		}		
		// Add the start maneuver offset to produce final start distance
		startDistance = routeSegments.getManeuver(startManeuverIndex).getHeading() + startManeuverOffset;
		// Compute the total length of the speed limit
		int speedRegionLength = 0;
		// Sums the covered part of each maneuver from the start index to the end index. Start 2 at
		// offset 30 and end 4 at offset 50, with maneuver 2 of length 100 and maneuver 3 of length
		// 200, gives 70 + 200 + 50 = 320. Each addition truncates to int. If the end index is
		// below the start index, the length is zero.
		for(int index = startManeuverIndex; index <= endManeuverIndex; index++)
		{
			if((index == startManeuverIndex) || (index == endManeuverIndex))
			{
				if ((index == startManeuverIndex) && (index == endManeuverIndex))
				{
					// Difference of the offsets if this maneuver is the starting and stopping maneuver
					speedRegionLength += (endManeuverOffset - startManeuverOffset);
				}
				else if (index == startManeuverIndex)
				{
					// Length of this maneuver - starting offset
					speedRegionLength += (routeSegments.getManeuver(startManeuverIndex).getLatitude() - startManeuverOffset);
				}
				else
				{
					// Just the endoffset for ending maneuver.. 
					speedRegionLength += (int) endManeuverOffset;
				}
			}
			else
			{
				speedRegionLength += routeSegments.getManeuver(index).getLatitude();
			}
		}
		
		this.length=speedRegionLength;

		entryState = new StateMachine();
		exitState = new StateMachine();
	}

	private boolean isSpeedZoneCode(String zone)
	{
		return zone.equalsIgnoreCase("sz") || zone.equalsIgnoreCase("ez") || zone.equalsIgnoreCase("cz");
	}
	
	/**
	 * Only 0 and 1 pass this check. Both warning-type setters throw IllegalArgumentException for
	 * any other value.
	 */
	private boolean isValidWarningType(int warningType)
	{
		boolean result = false;
		
		switch(warningType)
		{
			case 0:
			case 1:
			{
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns 1 if this limit is higher and -1 if it is lower. With equal limits the result is 0,
	 * unless exactly one side has an unknown zone type; then it is 1 when this side has the zone
	 * and -1 when this side is unknown.
	 */
	public int compareWith(SpeedLimitRegion other)
	{
		int result = 1;
		
		if( this != other )
		{
			if ((this.speedLimit != other.speedLimit) || 
				(!this.getUnitName().equalsIgnoreCase(other.getUnitName())))
			{
				if (this.speedLimit == other.speedLimit)
				{
					if ((!this.getUnitName().equalsIgnoreCase("unknown")) 
					&& (!other.getUnitName().equalsIgnoreCase("unknown")))
					{
						result = 0;
					}
					else
					{
						if (!isSpeedZoneCode(this.getUnitName()))
						{
							result = -1;
						}
					}
				}
				else
				{
					boolean bCond1 = (this.speedLimit - other.speedLimit) > 0.0;					
					if( !bCond1 )
					{
						result = -1;
					}
				}
			}
			else
			{
				result = 0;
			}
		}
		else
		{
			result = 0;
		}
		
		return result;
	}

	public void setEntryWarningType(int entry)
	{
		if(!isValidWarningType(entry))
		{
			// Throw invalid argument exception...
			throw new IllegalArgumentException("Unknow warning type (" + entry + ")");
		}
		entryWarningType = entry;
	}
	
	public boolean isEntryActive()
	{
		return entryState.isActive();
	}
	
	/**
	 * Logs and records telemetry only when not already entered, meaning the first call or the
	 * first call after exit. Repeated calls just return true.
	 */
	public boolean enter(double lat, double lng)
	{
		if( !this.entered )
		{
			this.entered = true;

			if( SdkConfig2.enableNavigation )
			{
				DebugLog.logFlag17592186044416Level8("Enter " + toString());
			}

			if( SdkConfig2.enableMaps )
			{
				TelemetryLogger.logEnhancedContentState(this.signId,
							(byte) 8,
							(byte) 1, lat, lng);
			}

		}

		return this.entered;
	}
	
	public void setExitWarningType(int exit)
	{
		if(!isValidWarningType(exit))
		{
			// Throw invalid argument exception...
			throw new IllegalArgumentException("Unknow warning type (" + exit + ")");
		}
		exitWarningType = exit;
	}

	/**
	 * True only when this call moved the entry machine out of its initial state. False if entry
	 * had already started.
	 */
	public boolean startEntry()
	{
		boolean rc;
		
		if( this.entryState.getState() == 0 )
		{
			this.entryState.begin();
			rc = true;
		}
		else
		{
			rc = false;
		}
		
		return(rc);
	}

	/**
	 * Exited is never cleared, so this logs only once per region. It also clears entered, so a
	 * later enter reports again.
	 */
	public boolean exit(double lat, double lng)
	{
		if( !this.exited )
		{
			this.exited = true;
			this.entered = false;

			if( SdkConfig2.enableNavigation )
			{
				DebugLog.logFlag17592186044416Level8("Exit " + toString());
			}

			if( SdkConfig2.enableMaps )
			{
				TelemetryLogger.logEnhancedContentState(this.signId,
							(byte) 8,
							(byte) 2, lat, lng);
			}
		}

		return this.exited;
	}
	
	public void advanceEntryState()
	{
		this.entryState.complete();
	}

	public void resetEntryState()
	{
		this.entryState.finish();
	}

	/**
	 * True for any state past the initial one, including active and done, not only STATE_PENDING.
	 */
	public boolean isEntryPending()
	{
		return(this.entryState.getState() != 0);
	}

	public boolean isExitActive()
	{
		return this.exitState.isActive();
	}

	/**
	 * After 60000 ms without markEntryTime, this starts the exit machine, or restarts it if it is
	 * done, and returns true. It returns false before the timeout, or while the exit machine is
	 * active or pending.
	 */
	public boolean checkExitTimeout()
	{	
		boolean rc = false;
		
		long currTime = System.currentTimeMillis();	
		
		// Check if sixty seconds elapsed since the last update
		if(currTime - this.lastUpdate >= 60000L)
		{
			if( this.exitState.getState() == 0 )
			{
				// Exit state machine wasn't started yet
				this.exitState.begin();
			}
			else if( this.exitState.getState() == 3 )
			{
				// Exit state machine is done; restart it
				this.exitState.reset();
				this.exitState.begin();
			}
			else // Exit state machine is still in progress
			{
				return rc;
			}

			rc = true;
		}
		
		return rc;
	}
	
	/**
	 * Besides restarting the timeout, this moves an active exit machine to pending. In any other
	 * state, complete leaves it as it is.
	 */
	public void markEntryTime()
	{
		// Remember the time for the exit timeout check.
		this.lastUpdate = System.currentTimeMillis();
		this.exitState.complete();
	}

	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		if (o instanceof SpeedLimitRegion)
		{
			SpeedLimitRegion other = (SpeedLimitRegion) o;
			// Any null sign id, version or dataset id on this side makes the result false, even
			// when compared with itself. Speed limit and zone are not compared.
			if (this.signId != null && this.signId.equals(other.signId)
				&& this.signIdHighlighted != null && this.signIdHighlighted.equals(other.signIdHighlighted)
				&& this.version != null && this.version.equals(other.version)
				&& this.versionHighlighted != null && this.versionHighlighted.equals(other.versionHighlighted)
				&& this.datasetId != null && this.datasetId.equals(other.datasetId)
				&& this.startManeuverIndex == other.startManeuverIndex
				&& this.startManeuverOffset == other.startManeuverOffset
				&& this.endManeuverIndex == other.endManeuverIndex
				&& this.endManeuverOffset == other.endManeuverOffset)
			{
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		// Uses only the maneuver indices and truncated offsets, all of which equals compares, so
		// equal regions hash alike.
		return (((this.startManeuverIndex + 296)*37 + (int)this.startManeuverOffset)*37 
								+ this.endManeuverIndex)*37 + (int)this.endManeuverOffset;
	}

	
	public void advanceExitState()
	{
		this.exitState.finish();
	}

	public void resetExitState()
	{
		this.exitState.reset();

		this.lastUpdate = 0L;
	}
	
	@Override
	public double getScale() {
		return speedLimit;
	}
	public String getSignId() {
		return signId;
	}
	public String getSignIdHighlighted() {
		return signIdHighlighted;
	}
	public String getVersion() {
		return version;
	}
	public String getVersionHighlighted() {
		return versionHighlighted;
	}
	public String getDatasetId() {
		return datasetId;
	}
	public double getStartDistance() {
		return startDistance;
	}
	public int getLength() {
		return length;
	}
	
	public int getStartManeuverIndex(){
		return this.startManeuverIndex;
	}
	
	public double getStartManeuverOffset(){
		return this.startManeuverOffset;
	}
		
	public String toString() {
		
		StringBuffer sb =new StringBuffer();
		sb.append("SpeedLimitRegion [Speed Limit=").append(speedLimit).append(", ")
		.append("signId=").append(this.signId).append(", ")
		.append("signIdHighlighted=").append(this.signIdHighlighted).append(", ")
		.append("startManIndex=").append(this.startManeuverIndex).append(", ")
		.append("startManOffset=").append(this.startManeuverOffset).append(", ")
		.append("endManIndex=").append(this.endManeuverIndex).append(", ")
		.append("endManOffset=").append(this.endManeuverOffset).append(']');
	
		return sb.toString();
	}

	
	@Override
	public String getUnitName() {
		return specialSpeedZone==null?"unknown":specialSpeedZone.zoneType;
	}

	
	/**
	 * Maps unknown to 0, sz to 1, cz to 2 and ez to 3. Any other unit name throws.
	 */
	public byte getZoneTypeCode() {
		byte code = 0;
		if("unknown".equalsIgnoreCase(getUnitName())){
			code = 0;
		}else{
			if("sz".equalsIgnoreCase(getUnitName())){
				code = 1;
			}else if("cz".equalsIgnoreCase(getUnitName())){
				code = 2;
			}else if("ez".equalsIgnoreCase(getUnitName())){
				code = 3;
			}else{
				throw new IllegalArgumentException("Unknow zone type (" + getUnitName() + ")");
			}
		}
		return code;
	}

	
	/**
	 * -1 means there is no special speed zone and therefore no warn-ahead distance.
	 */
	public double getWarningDistance() {
		return specialSpeedZone==null?-1:specialSpeedZone.warnAhead;
	}

	
	public int getEntryWarningType() {
		return entryWarningType;
	}

	
	public int getExitWarningType() {
		return exitWarningType;
	}

	/** The telemetry view of the region: its sign, where it starts and ends on the route, its limit and zone. */
	public String getRegionId() {
		return signId;
	}

	public int getStartPosition() {
		return (int) startDistance;
	}

	public double getEndPosition() {
		return startDistance + length;
	}

	public double getSpeedLimit() {
		return speedLimit;
	}

	public byte getUnits() {
		return getZoneTypeCode();
	}
}
