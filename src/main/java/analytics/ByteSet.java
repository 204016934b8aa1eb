package analytics;

import java.util.Vector;

public class ByteSet {
	private int start;
	private int end;
	private Vector items;
	
	/**
	 * Returns the start.
	 * @return int
	 */
	public int getStart() {
		return start;
	}

	/**
	 * Sets the start.
	 * @param start The start to set
	 */
	public void setStart(int start) {
		this.start = start;
	}
	
	public boolean containsValue(byte value) {
		if (items == null) return false;
		return items.contains(new Byte(value));
	}

	/**
	 * Returns the end.
	 * @return int
	 */
	public int getEnd() {
		return end;
	}

	public void addValue(byte b) {
		if (items == null) {
			items = new Vector();
		}
		
		items.addElement(new Byte(b));
	}

	/**
	 * Sets the end.
	 * @param end The end to set
	 */
	public void setEnd(int end) {
		this.end = end;
	}

}
