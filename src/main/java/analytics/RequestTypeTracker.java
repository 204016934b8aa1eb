/*
 * Maps a name to the list of type bytes reported for it. The same type may be added more than
 * once, and removeType removes one occurrence per call, so a name stays until every added entry is
 * removed. Example: addType(x, 2) twice, then removeType(x, 2) once, returns false.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

class RequestTypeTracker {
	private Hashtable typesByName;

	RequestTypeTracker() {
		super();
		typesByName = new Hashtable();
	}

	public void addType(String id, byte type) {
		Vector itemsWithId = (Vector) typesByName.get(id);
		if (itemsWithId != null) {
			itemsWithId.addElement(new Byte(type));
		} else {
			itemsWithId = new Vector();
			itemsWithId.addElement(new Byte(type));
			typesByName.put(id, itemsWithId);
		}
	}

	// returns true when the last type for the id was removed
	public boolean removeType(String id, byte type) {
		boolean barren = false;
		Vector itemsWithId = (Vector) typesByName.get(id);

		if (itemsWithId == null) {
			// done here
		} else {
			itemsWithId.removeElement(new Byte(type));

			if (itemsWithId.isEmpty()) {
				typesByName.remove(id);
				barren = true;
			}
		}

		return barren;
	}
}
