/*
 * Presents a RoadSegmentAttributes object through the SpecialRegionInformation interface by
 * mapping fields one to one. The end name becomes the description, the start name becomes the
 * type, the numeric type becomes the region id, and second-based start and end times become Date
 * values.
 */
package analytics;

import com.evridor.navigation.data.SpecialRegionInformation;

import java.util.Calendar;
import java.util.Date;

public class SpecialRegionAdapter implements SpecialRegionInformation {
	public SpecialRegionAdapter(Object roadSegmentAttributes) {
		// Any other argument type makes the constructor throw ClassCastException.
		this.source = (RoadSegmentAttributes) roadSegmentAttributes;
	}
	
	private Date toDate(long sec)
	{
		Date tmDate = null;
		Calendar tmCal;
		
		try {
			// Convert seconds to a Date
			tmCal = Calendar.getInstance();
			// Seconds become milliseconds, e.g. 90 becomes 90000; any exception leaves the result
			// as null.
			tmCal.setTimeInMillis(sec*1000);
			tmDate = tmCal.getTime();
		} catch (Exception ex) {}
		return tmDate;
	}

	private RoadSegmentAttributes source;

	public String getDescription() {
		return source.getEndName();
	}

	public byte[] getImage() {
		return source.getGeometry();
	}

	public Date getNextOccurrenceEndTime() {
		return toDate(source.getEndTime());
	}

	public Date getNextOccurrenceStartTime() {
		return toDate(source.getStartTime());
	}

	public int getRegionId() {
		return source.getType();
	}

	public String getType() {
		return source.getStartName();
	}

}
