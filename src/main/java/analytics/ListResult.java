/*
 * Plain holder for a Vector of items and a label; both stay null until their setters are called.
 */
package analytics;

import java.util.Vector;

public class ListResult {

	private Vector items;
	
	private String label;
	
	public ListResult() {
		
	}
	
	public Vector getItems() {
		return this.items;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setItems(Vector items) {
		this.items = items;
	}

    public String getLabel() {        
        return label;
    }
	
}
