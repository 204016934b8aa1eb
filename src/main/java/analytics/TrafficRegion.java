/*
 * A stretch of route read from XML and exposed as a RoutePoint. The XML gives its location, length
 * and start, the constructor places its end on the current route, and setters fill in the signal,
 * speed bounds, category, status and other state. Several RoutePoint getters return fields with
 * different names; for example, getAltitude gives start and getHeading gives lowerBound. Equality
 * and hashing use location alone.
 */
package analytics;

import java.util.Date;

public class TrafficRegion implements RoutePoint {
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
	
	private String location;
	private double weight;
	/**
	 * Starts empty, so getMode gives 0 until setSignal supplies "R" or "Y"; a null signal would
	 * make getMode throw.
	 */
	private String signal = "";
	private boolean active;
	private double length;
	private int category;
	private double start;
	private double end;
	private double lowerBound;
	private double upperBound;
    private int status;
    private long timestamp;
    private boolean inverted;
    private int index;
	
	public TrafficRegion( XmlNode dataSet, double currentRouteLength,int recordNumber) {
		location = XmlUtils.getStringOrEmpty(dataSet, "location");
		length = DoubleAttributes.readDouble(dataSet, "length");
		start = DoubleAttributes.readDouble(dataSet, "start");
		// end is start shifted by the current route length: a start of 100 with a route length of
		// 500 gives an end of 600.
		end = start + currentRouteLength;
        index = recordNumber;
	}
	
	@Override
	public double getAccuracy() {
		return length;
	}

	@Override
	public double getAltitude() {
		return start;
	}

	@Override
	public double getDistance() {
		return end;
	}

	@Override
	public double getHeading() {
		return lowerBound;
	}

    @Override
    public byte getMode() {
        // Case-insensitive: "r" gives 2, "y" gives 1, and anything else gives 0.
        return signal.equalsIgnoreCase("R")?(byte) 2:
                (signal.equalsIgnoreCase("Y")?(byte) 1:(byte) 0);
    }

	@Override
	public double getSpeed ()
	{
		// The larger of the two bounds, whether or not clampUpperBound has run.
		return upperBound >= lowerBound ? upperBound : lowerBound;
	}

	@Override
	public boolean setSpeedIfValid ( double d )
	{
		// Only tests whether d lies in the closed range from end to end + length, and stores
		// nothing. With end 600 and length 50, 620 and 650 pass and 651 fails.
		return end<=d && end+length>=d;
	}

	@Override
	public boolean isValid ()
	{
		return category == CODE_1;
	}
	
	
	@Override
	public boolean equals(Object  o) {
		// location comes from getStringOrEmpty, so it is never null for a region built from XML.
		return o instanceof TrafficRegion && location.equals( ((TrafficRegion)o).getLocation());
	}

	public String getLocation()
	{
		return location;
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}
	
    public int getOrder() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLowerBound(double aLowerBound) {
        this.lowerBound = aLowerBound;
    }

    public void setCategory(int aCategory) {
        this.category = aCategory;
    }

    public void setTimestamp(long aTimestamp) {
        this.timestamp = aTimestamp;
    }

    public void setSignal(String aSignal) {
        this.signal = aSignal;
    }

    public void setActive(boolean aActive) {
        this.active = aActive;
    }

    public void setUpperBound(double aUpperBound) {
        this.upperBound = aUpperBound;
    }

    public void setStatus(int aStatus) {
        this.status = aStatus;
    }

    public void setInverted(boolean aInverted) {
        this.inverted = aInverted;
    }

    public void clampUpperBound() {
        // Raises upperBound to lowerBound when it is smaller, and never lowers it.
        this.upperBound = lowerBound>upperBound?lowerBound:upperBound;
    }

    public void setLength(double aLength) {
        this.length = aLength;
    }

    public void setWeight(double aWeight) {
        this.weight = aWeight;
    }

    @Override
    public boolean isMoving ()
    {
        return status == CODE_1;
    }

    @Override
    public String toString() {
        return new StringBuffer()
        .append( "Traffic Region " ).append(location)
        .append(' ').append(index)
        .append(' ').append(active)
        .append(' ').append(inverted)
        .append(' ').append(length)
        .append(' ').append(weight)
        .append(' ').append(start)
        .append(' ').append(end)
        .append(' ').append(signal)
        .append(' ').append(lowerBound)
        .append(' ').append(upperBound)
        .append(' ').append(category)
        .append(' ').append(status)
        .append(' ').append(new Date(timestamp))
        .toString();
    }

    public double getEnd() {
        return end;
    }

    public double getFinish() {
        return end+length;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInverted() {
        return inverted;
    }

    public double getLength() {
        return length;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public String getSignal() {
        return signal;
    }

    public double getWeight() {
        return weight;
    }

    // difference of the traversal times at the lower and at the upper bound
    public double computeGradient() {
        // Zero or negative inputs, or bounds that are not strictly increasing, yield 0 instead of
        // dividing by zero or giving a negative result.
        if (length <= 0 || lowerBound<=0 || upperBound<=0 || lowerBound>=upperBound) {
            return 0;
        }

        // Example: length 1000, lowerBound 10 and upperBound 20 give 100 - 50 = 50.
        return length / lowerBound - length / upperBound;
    }

    
    @Override
    public int getCount() {
        return index;
    }
    
    public boolean isRelevant() {
        // Relevant means a signal of R or Y together with a status of CODE_1.
        return getMode() != 0 && isMoving();
    }
}
