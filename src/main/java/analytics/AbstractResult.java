/*
 * Base for results that carry a value, a reader and a payload; isEnabled reports the inverse of
 * disabled, so a new instance is enabled.
 */
package analytics;

public abstract class AbstractResult {
	protected boolean disabled;
	protected Object value;
	protected AttributeReader reader;
	protected Payload payload;
	
	protected AbstractResult(){
		
	}
	
    public boolean isEnabled() {
        return !this.disabled;
    }
	
    public Object getValue(){
    	return this.value;
    }
    
    public AttributeReader getReader(){
    	return this.reader;
    }
    
    public Payload getPayload() {
        return this.payload;
    }
	
}
