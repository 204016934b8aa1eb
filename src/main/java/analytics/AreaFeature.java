package analytics;

/**
 * One area record read from an XML node. The kind comes from the element name; label, priority and
 * polyline come from its children.
 */
public class AreaFeature {

	/** Unknown area kind */
	public static final int UNKNOWN = -1;

	/** No area kind indicated */
	public static final int NONE = 0;

	/** Building area */
	public static final int BUILDING = 1;

	/** Interior area feature */
	public static final int INTERIOR = 2;

	/** Water area */
	public static final int WATER = 4;

	/** Campus area */
	public static final int CAMPUS = 8;

	/** Park area */
	public static final int PARKS = 16;

	/** Geopolitical area */
	public static final int GEOPOLITICAL = 32;

	/** The kind of area feature for the record */
	public int kind;

	/** The label to be used for annotation */
	public String label;

	/** Priority for labeling */
	public int priority;

	/** The packed polyline coordinates */
	public PairDecoder polyline;

	public AreaFeature(XmlNode source) {
		String name = source.getName();

		if (name.equals("area-building")) {
			kind = BUILDING;
		} else if (name.equals("area-interior")) {
			kind = INTERIOR;
		} else if (name.equals("area-water")) {
			kind = WATER;
		} else if (name.equals("area-campus")) {
			kind = CAMPUS;
		} else if (name.equals("area-parks")) {
			kind = PARKS;
		} else if (name.equals("area-geopolitical")) {
			kind = GEOPOLITICAL;
		} else {
			// Any unrecognised element name gives NONE, never UNKNOWN.
			kind = NONE;
		}

		label = XmlUtils.getString(source, "label");

		// The long is narrowed to int, so values outside int range wrap.
		priority = (int) NumericXmlUtils.getLong(source, "priority");

		XmlNode coordinates = XmlElementUtil.getChild(source, "polyline-pack");

		polyline = new PairDecoder(coordinates.getAttribute("value"));
	}

	/** Releases the polyline data. */
	public void release() {
		// Call at most once: polyline is null afterwards, so a second call or any later polyline
		// access fails.
		polyline.primary = null;
		polyline.secondary = null;
		polyline = null;
	}
}
