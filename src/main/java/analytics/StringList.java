/*
 * Thin wrapper over a Vector of Strings. get casts each element, so a non-String element throws
 * ClassCastException.
 */
package analytics;

import java.util.Vector;

public class StringList {
	
	private Vector items;
	
	public StringList() {
		items = new Vector();
	}
	
	/**
	 * Keeps the given Vector itself, so changes made through either reference are visible to both.
	 */
	public StringList(Vector items) {
		this.items = items;
	}
	
	public int size() {
		return items.size();
	}
	
	public String get(int index) {
		return (String)items.elementAt(index);
	}
	
	public void add(String item) {
		items.addElement(item);
	}
	
	/**
	 * The copy gets its own new Vector holding the same String references.
	 */
	public StringList copy() {
		StringList copy = new StringList();
		
		for(int i = 0 ; i < size(); i++) {
			copy.add(get(i));
		}
		
		return copy;
	}

}
