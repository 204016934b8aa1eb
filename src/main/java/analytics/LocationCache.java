/*
 * Keeps the last location context (entry list, position, fix, and the time the fix was set) in a
 * lazily created singleton that shouldUpdate compares new data against. shouldUpdate reports a
 * change when the kind of position or any of its fields differ, or when the entry titles differ.
 * Apart from a null entry list, it stores nothing, so callers record new values through the
 * setters. A state value of 1 from SdkRuntime drops the singleton, and the next getInstance builds
 * and registers a new one.
 */
package analytics;

import com.jalnetec.core.StateListener;

import java.util.Vector;

public class LocationCache implements StateListener {
	private static LocationCache instance = null;
	
	private Vector entries = null;
	private AbstractLocation position = null;
	private SegmentStats fix = null; 
	private long timestamp = 0;
	
	public static LocationCache getInstance() {
		if (instance == null) {
			instance = new LocationCache();
			SdkRuntime.getInstance().addListener(instance);
		}
		
		return instance;
	}
	
	private boolean entriesChanged(Vector newEntries, Vector oldEntries) {
		boolean changed = false;

		// Returns false when either list is null. Otherwise a size difference, or any title that
		// differs at the same index, counts as a change. Example: [A, B] against [A, C] returns
		// true at index 1.
		if (newEntries != null && entries != null) {
			if (newEntries.size() != entries.size()) {
				changed = true;
			} else {

			    for (int i = 0, size = entries.size(); i < size; ++ i) {
			    	RouteSummary osmEntries = (RouteSummary)oldEntries.elementAt(i);
			    	
			    	// This loop runs exactly once per i and compares the two entries at the same
			    	// index.
			    	for (int j = i; j < i + 1; ++ j) {
			    	   RouteSummary nsmEntries = (RouteSummary)newEntries.elementAt(j);
			    	   if (osmEntries.getTitle().compareTo(nsmEntries.getTitle()) != 0) {
			    		  return true;
			    	   }
			    	}
			    }
			    
			    return false;
		    }
		}
		
		return changed;
	}
	
	private boolean positionChanged(TileKey newPosition, TileKey oldPosition) {
		boolean changed = false;

		// A missing position on either side always counts as changed.
		if (newPosition == null || oldPosition == null) {
			changed = true;
		} else {
			changed = (newPosition.getPriority() != oldPosition.getPriority()
					|| newPosition.getZ() != oldPosition.getZ()
					|| newPosition.getY() != oldPosition.getY()
					|| newPosition.getX() != oldPosition.getX());
		}
		return changed;
	}
	
	private boolean cellChanged(Dimensions3 newCell, Dimensions3 oldCell) {
		boolean changed = false;
		
		if (newCell == null || oldCell == null) {
			changed = true;
		} else {
			changed = (newCell.getWidth() != oldCell.getWidth() 
					|| newCell.getHeight() != oldCell.getHeight()
					|| newCell.getDepth() != oldCell.getDepth());
		}
		
		return changed;
	}
	
	public void setEntries(Vector entries) {
		this.entries = entries;
	}
	
	public void setPosition(AbstractLocation position) {
		this.position = position;
	}
	
	public void setFix(SegmentStats fix) {
		this.fix = fix;
		// getTimestamp therefore tells when the fix was last set; 0 means it was never set or has
		// been reset since.
		this.timestamp = System.currentTimeMillis();
	}
	
	@Override
	public void onStateChanged(short state) {
		if(state == 1) {
			instance = null;
		}
	}
	
	public boolean shouldUpdate(AbstractLocation newPosition, Vector newEntries) {
		boolean update = true;
		
		// A null entry list replacing a non-null one is stored and reported as an update, without
		// comparing positions.
		if (newEntries == null && this.entries != newEntries) {
			this.entries = newEntries;
		} else if (((newPosition != null) || (this.position == newPosition))
				   && ((newPosition != null) || (this.position == null)) 
		           && ((newPosition == null) || (this.position != null))) {
			
			// This is reached only when both positions are null or both are non-null; a mismatch
			// in nullness skips straight to reporting an update. Two nulls also report one,
			// because positionChanged treats null as changed.
			if(Dimensions3.class.isInstance(newPosition)) {
				update = !Dimensions3.class.isInstance(this.position)
						|| cellChanged((Dimensions3)newPosition, (Dimensions3)this.position);
			} else {
			    update = Dimensions3.class.isInstance(this.position)
			    		|| positionChanged((TileKey)newPosition, (TileKey)this.position);				
			}
			
			// Entries are compared only when the position is unchanged.
			if(!update) {
				update = entriesChanged(newEntries, this.entries);
			}
			
		}
		
		return update;
	}

	public SegmentStats getFix() { return fix; }
	public long getTimestamp() { return timestamp; }
	
	public void reset() {
		entries = null;
		position = null;
		fix = null;
		timestamp = 0;
	}
}
