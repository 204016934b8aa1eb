/*
 * Pairs an id and label, fixed at construction, with a mutable flag that starts false.
 */
package analytics;

public class IdLabel {
	private long id;
	private String label;
	private boolean flag;
	
    public IdLabel(long id, String label) {
    	this.id = id;
    	this.label = label;
    }

	public long getId() {
		return id;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getLabel() {
		return label;
	}

	public boolean isFlag() {
		return flag;
	}
    
    
}
