/*
 * Normalizes a special speed zone's type to "sz", "cz" or "ez" whatever the input's case, and
 * turns any other value into "unknown". It also reads the warn-ahead distance.
 */
package analytics;

class SpeedZone
{
	final String zoneType;
	final double warnAhead;

	public SpeedZone(XmlNode specialSpeedZone)
	{		
		String speedZoneType = XmlUtils.getStringOrEmpty(specialSpeedZone,"speed-zone-type");
		
		if("sz".equalsIgnoreCase(speedZoneType))
		{
			zoneType ="sz";
		}
		else
		{
			if("cz".equalsIgnoreCase(speedZoneType))
			{
				zoneType ="cz";
			}
			else
			{
				if("ez".equalsIgnoreCase(speedZoneType))
				{
					zoneType ="ez";
				}
				else
				{ 
					zoneType ="unknown";
				}
			}
		}
		
		warnAhead = DoubleAttributes.readDouble(specialSpeedZone, "warn-ahead");
	}
}
