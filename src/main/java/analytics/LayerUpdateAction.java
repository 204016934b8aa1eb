package analytics;

import java.util.Vector;

/*
 * Runs the pending layer callbacks and then reschedules itself
 * for its layer.
 */
public final class LayerUpdateAction extends ScheduledTask {
	
    /**
     * The layer ID of the entity to be updated.
     */
    private int value;
	
	public LayerUpdateAction(int layerID) {
		value = layerID;
	}
	
	public static LayerUpdateAction of (int layerId) {
		return new LayerUpdateAction(layerId);
	}
	
	/**
	 * Equality depends only on the layer ID, which keeps it consistent with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
	    boolean equal = false;
	    
	    if (this == obj) {
	        equal = true;
	    } else if (obj instanceof LayerUpdateAction) {
			equal = this.value == ((LayerUpdateAction) obj).value;
		} else
	        equal = false;
	      
	    return equal;
	  }
	
	// No point in using anything other than the layerId
	// to compute the hash code.
	@Override
	public int hashCode() {
	    return value + 527;
	  }
	      
	@Override
	public void execute() {
    
	  // Runs every pending callback, not only those for this layer. It reschedules even when there
	  // are none.
	  Vector layerUpdates = SdkRuntime.getInstance().getPendingCallbacks();
	  
	  if (layerUpdates != null) {
	    // The size is read once, so callbacks added during the loop wait for the next run.
	    for (int i = 0, size = layerUpdates.size(); i < size; i++) {
          ((PendingCallback) layerUpdates
            .elementAt(i)).invoke();
        }
	  }
	  
	  // Reschedule
	  SdkRuntime.getInstance().getScheduler().schedule(this, value);
	  
	}
}
