/*
 * Holds one page of POI search results: a kind, a start and end of the result range, entries in
 * the order they were added, an attribute list with optional metadata, and a label.
 */
package analytics;

import java.util.Vector;

public class PoiResultSet {
	private Url metadata;
	private ResultStyleBase itemList;
	private String label;
	/**
	 * Vector of MapRequestParams that starts with capacity 1. getEntry casts on read and throws
	 * ArrayIndexOutOfBoundsException for an index outside 0 to size minus one.
	 */
	private Vector entries = new Vector(1);
	private int kind;
	private long rangeStart;
	private long rangeEnd;

	public PoiResultSet(int kind, long cur, long end) {
		this.kind = kind;
		this.rangeStart = cur;
		this.rangeEnd = end;
	}

	/**
	 * Returns null while no item list is set, whereas getItem and getItemCount throw
	 * NullPointerException in that case.
	 */
	public String getAttribute(String key) {
		String s = null;
		if (this.itemList != null)
			s = this.itemList.getAttributeValue(key);
		
		return s;
	}

	public MapRequestParams getEntry(int index) {
		return (MapRequestParams) this.entries.elementAt(index);
	}

	public Url getMetadata() {
		return metadata;
	}

	public void addEntry(MapRequestParams poi) {
		this.entries.addElement(poi);
	}

	public void setMetadata(Url thing) {
		this.metadata = thing;
	}

	public void setItemList(ResultStyleBase list) {
		this.itemList = list;
	}

	public int getKind() {
		return this.kind;
	}

	public Pair3 getItem(int key) {
		return this.itemList.getAttribute(key);
	}

	public void setLabel(String s) {
		this.label = s;
	}

	public long getRangeStart() {
		return this.rangeStart;
	}

	public long getRangeEnd() {
		return this.rangeEnd;
	}

	public int getEntryCount() {
		return this.entries.size();
	}

	public int getItemCount() {
		return this.itemList.getAttributeCount();
	}

	public ResultStyleBase getItemList() {
		return this.itemList;
	}

	public String getLabel() {
		return label;
	}
}
