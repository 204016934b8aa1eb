/*
 * Plain mutable record of trip figures (weight, timestamp, cost, distance, duration, speed) and
 * integer tags (priority, count, mode, type), all starting at zero. Values are stored exactly as
 * set, with no range checks.
 */
package analytics;

public class TripMetrics
{
	/**
	 * Each non-zero option is a single distinct bit, so options combine with bitwise OR and are
	 * tested with AND. For example, OPTION_2 | OPTION_8 gives 0x0A, and OPTION_NONE means no bit
	 * is set.
	 */
	public static final int OPTION_NONE = 0x00;
	public static final int OPTION_1 = 0x01;
	public static final int OPTION_2 = 0x02;
	public static final int OPTION_4 = 0x04;
	public static final int OPTION_8 = 0x08;
	public static final int OPTION_16 = 0x10;
	public static final int OPTION_32 = 0x20;
	public static final int OPTION_64 = 0x40;
	public static final int OPTION_128 = 0x80;
	private double weight = 0.0;
 
	private long timestamp = 0;
	private double cost = 0.0;
	private double distance = 0.0;
 
	private double duration = 0.0;
	private double speed = 0.0;
	private int priority = 0;
	private int count = 0;
	private int mode = 0;
	private int type = 0;
	public TripMetrics()
	{
	}

	/**
	 * Copies every field through the other object's getters; a null argument leaves all defaults
	 * at zero instead of throwing.
	 */
	public TripMetrics(final TripMetrics other)
	{
		if (other != null)
		{
			this.weight = other.getWeight();
			this.timestamp = other.getTimestamp();
			this.cost = other.getCost();
			this.distance = other.getDistance();
			this.duration = other.getDuration();
			this.speed = other.getSpeed();
			this.priority = other.getPriority();
			this.count = other.getCount();
			this.mode = other.getMode();
			this.type = other.getType();
		}
	}
 
	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double d)
	{
		this.weight = d;
	}

	public void setPriority(int i)
	{
		this.priority = i;
	}
 
	public void setTimestamp(long l)
	{
		this.timestamp = l;
	}
   
	public double getCost()
	{
		return cost;
	}

	public void setCost(double d)
	{
		cost = d;
	}

	public void setCount(int i)
	{
		this.count = i;
	}

	public double getDistance()
	{
		return distance;
	}

	public void setDistance(double d)
	{
		distance = d;
	}

	public void setMode(int i)
	{
		mode = i;
	}

	public double getDuration()
	{
		return duration;
	}

	public void setDuration(double d)
	{
		duration = d;
	}
	public void setType(int i)
	{
		type = i;
	}
	
	public double getSpeed()
	{
		return speed;
	}
	
	public void setSpeed(double speed)
	{
		this.speed = speed;
	}
	
	public void skipLevel(int i0)
	{
		return;
	}
	
	public int getPriority()
	{
		return priority;
	}
	public int getCount()
	{
		return count;
	}
	public int getMode()
	{
		return mode;
	}
	public long getTimestamp()
	{
		return timestamp;
	}
	public int getType()
	{
		return type;
	}
}
