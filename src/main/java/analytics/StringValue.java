/*
 * ImageSettings subtype carrying a single string; value is null when the no-argument constructor
 * is used.
 */
package analytics;

/**
 * A string value
 *
 */
public class StringValue extends ImageSettings {
    String value;

    public StringValue() {
		
	}
    	
    public StringValue(String value) {
    	this.value = value;
    }
    
	public String getValue() {
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
