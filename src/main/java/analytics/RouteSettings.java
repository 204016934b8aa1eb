/*
 * Mutable holder for a route's origin, destination, mode, label and version, plus an ordered list
 * of BundleEntry rows. Both constructors create the entries Vector, so getEntries never returns
 * null. addEntry appends one new BundleEntry per call and allows duplicates.
 */
package analytics;

import java.util.Vector;

public class RouteSettings
{
	public static final String EMPTY_A = "";
	public static final String EMPTY_B = "";
	public static final String EMPTY_C = "";
	public static final String EMPTY_D = "";
	public static final String EMPTY_E = "";
	public static final String EMPTY_F = "";
	public static final String EMPTY_G = "";
	public static final String[] EMPTY_LIST = {"", "", "", "", "", "", ""};
	private String label = null;
	private Vector entries = null;
	private String origin = null;
	private String destination = null;
	private String mode = null;
	private String version = null;
	public RouteSettings()
	{
		entries = new Vector();
	}
	public RouteSettings(final String origin0, final String destination0, final String mode0)
	{
		entries = new Vector();
		origin = origin0;
		destination = destination0;
		mode = mode0;
	}
	/**
	 * Returns the live Vector, so changes made by callers change this object's entries.
	 */
	public Vector getEntries()
	{
		return entries;
	}
	public void setLabel(final String label0)
	{
		// The label is assigned only when ServiceRequest.validateAction returns normally. If it
		// throws, the previous label stays.
		ServiceRequest.validateAction(label0, ServiceRequest.ERROR_CODES);
		label = label0;
	}
	
	public void addEntry(final String s0, final String s1, final String s2)
	{
		entries.addElement(new BundleEntry(s0, s1, s2));
	}

	public String getLabel()
	{
		return label;
	}
	
	public void setDestination(final String st)
	{
		destination = st;
	}
	public String getDestination()
	{
		return destination;
	}
	public void setMode(final String str)
	{
		mode = str;
	}
	public String getMode()
	{
		return mode;
	}
	public void setOrigin(final String str)
	{
		origin = str;
	}
	public String getOrigin()
	{
		return origin;
	}
	public void setVersion(final String s)
	{
		version = s;
	}
	public String getVersion()
	{
		return version;
	}
}
