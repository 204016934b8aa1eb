package analytics;

import java.util.Vector;

/**
 * Instances of this class provide routing information for post processing.
 *
 */
public class TrackSegment implements RouteSummary {
	
	private long duration = -1;
	private String name;
	private String url = "";
	private int index = -1;
	private Vector items = null;
	private int type = 0;
	
	/**
	 * The TrackSegment's 2-param constructor saves params in local (class mem) var
	 */
	public TrackSegment(String name, int type) {
		this.type = type;
		this.name = name;
	}

	/**
	 * The TrackSegment's 3-param constructor saves params in local (class mem) var
	 */
	public TrackSegment(String name, int type, long duration) {
		this.type = type;
		this.name = name;
		this.duration = duration;
	}
	
	/**
	 * The TrackSegment's 5-param constructor saves params in local (class mem) var
	 */
	public TrackSegment(String name, int type, long duration, String url, int index) {
		this.type = type;
		this.name = name;
		this.duration = duration;
		this.url = url;
		this.index = index;
	}
	
	@Override
 	public String getTitle() {
		return this.name;
	}
	
	public void setDuration(long duration) { 
		this.duration = duration;
	}

	public void setEntries(Vector items) { 
		this.items = items;
	}
	
	@Override
	public int getLevel() {
		return this.type;
	}

	@Override
	public long getTime() {
		return this.duration;
	}

	@Override
	public String getAddress() {
		return this.url;
	}
	
	@Override
	public int getCode() {
		return this.index;
	}
	
	@Override
	public Vector getEntries() {
		return this.items;
	}	
}
