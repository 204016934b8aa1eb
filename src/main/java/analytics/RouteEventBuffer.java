/*
 * Collects route items in insertion order, together with a timestamp and an enabled flag that
 * starts as true.
 */
package analytics;

import java.util.Vector;

public class RouteEventBuffer {
    private long timestamp;
    private boolean enabled = true;
    private Vector items = new Vector();
    
    void setTimestamp(long newTimestamp){
        timestamp = newTimestamp;
    }
    
    void addItem(RouteItem item){
        items.addElement(item);
    }
    
    public void setEnabled(boolean value){
        enabled = value;
    }    
    
    public boolean isEnabled(){
        return enabled;
    }
    
    /**
     * This returns the live Vector, so changes a caller makes show up in the buffer.
     */
    public Vector getItems(){
        return items;
    } 
    
    public long getTimestamp(){
        return timestamp;
    }
}
