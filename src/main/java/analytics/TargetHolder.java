/*
 * Holds one RouteSegment; the constructor keeps nothing from its argument, so target stays null
 * until setTarget.
 */
package analytics;

/**
 * Holds a target route segment.
 */
public class TargetHolder {
    RouteSegment target;
    
    public TargetHolder(NavigationSession route){
     
    }
    public RouteSegment getTarget() {
        return target;
    }
    public void setTarget(RouteSegment target) {
        this.target = target;
    }
}
