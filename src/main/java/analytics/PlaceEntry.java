package analytics;

import com.evridor.common.data.FavoritePlace;

/**
 * An entry holds a favorite place together with its last operation and its sync state. All three
 * can be changed in place.
 */
class PlaceEntry {
	FavoritePlace place;
	OperationType operation;
	SyncState state;
	
	PlaceEntry(FavoritePlace p, OperationType o, SyncState s) {
		place = p;
		operation = o;
		state = s;
	}
	
	FavoritePlace getPlace() {
		return place;
	}
	
	void setPlace(FavoritePlace p) {
		place = p;
	}
	
	void setOperation(OperationType o) {
		operation = o;
	}
	
	void setState(SyncState s) {
		state = s;
	}
	
	OperationType getOperation() {
		return operation;
	}
	
	SyncState getState() {
		return state;
	}

}
