/*
 * Holds a time value and a target object; execute does nothing in this class.
 */
package analytics;

public class ScheduledTask {
    
    long when;
    Object target;

    public ScheduledTask() {
    }
    
    public void execute() {
    }
}
