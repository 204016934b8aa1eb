/*
 * Keeps Place objects as serialized byte records in a PlaceStore2 and bounds how many are kept by
 * a capacity. Places are written with their own serialize method and rebuilt by creating an
 * instance of the configured class and calling deserialize. The record's row id ties each Place to
 * its record. Records with sync flag 1 are only marked deleted, while all others are removed
 * outright. Writes run inside store transactions that are begun, marked successful on success and
 * ended in a finally block.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class PlaceStore {

	private static final String LOG_TAG = "PlaceOrm";
	private PlaceStore2 store;
	private Class placeClass;
	/**
	 * The number of active records readPlaces keeps before deleting later ones; saveAllPlaces also
	 * rejects any batch that would go past it.
	 */
	private int capacity;

	public PlaceStore(Class cls, PlaceStore2 handler, int maxsize) {
		store = handler;
		capacity = maxsize;
		placeClass = cls;
	}

	private void logRecord(PlaceRecord r, String context) {
		// Records are logged only when the demo flag is set.
		if (AppConfig.isDemo) {
			Log.i(LOG_TAG, context + " " + r.toString());
		}
	}

	/**
	 * Returns error 4 when no record has the place's row id. Otherwise it rewrites that record's
	 * data, sets its modified flag and timestamp, and copies the order number for favorites. The
	 * caller owns the transaction.
	 */
	private PlaceError storePlace(Place place) throws IOException {
		PlaceRecord record = store.findByRid(place.getRowId());

		if (record == null) {
			return new PlaceError(4);
		} else {
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			DataOutputStream s = new DataOutputStream(bs);

			place.serialize(s);
			record.setData(bs.toByteArray());
			record.setModFlag(1);
			record.setTimestamp(System.currentTimeMillis());
			if (place instanceof FavoritePlace) {
				record.setOrderNo(((FavoritePlace) place).getOrderNumber());
			}
			store.update2(record);
		}

		return null;
	}

	/**
	 * Loads all non-deleted places from the store into the provided list,
	 * deleting the records beyond the store's capacity.
	 * 
	 * @param places
	 *            optional output for the records not marked as deleted
	 * @return operation error, or null on success
	 */
	private PlaceError readPlaces(List places) {
		try {
			List records = store.getActiveRecords();
			for (int i = 0; i < records.size(); ++i) {
				PlaceRecord record = (PlaceRecord) records.get(i);

				logRecord(record, "getPlaces");

				if (record.getDelFlag() != 1) {
					// load data into place object
					DataInputStream s = new DataInputStream(new ByteArrayInputStream(record.getData()));
					// placeClass needs an accessible no-argument constructor; any failure here
					// reaches the catch and yields error 2.
					Place place = (Place) placeClass.newInstance();
					place.deserialize(s);
					place.setRowId(record.getRid());
					// The id is the server id when nonzero, else the row id. A record with sync
					// flag 0 always uses the row id, so server id 55 with sync flag 0 still gives
					// the row id.
					if (record.getServerId() != 0) {
						place.setId(record.getServerId());
					} else {
						place.setId((int) record.getRid());
					}

					if (record.getSyncFlag() == 0) {
						place.setId((int) record.getRid());
					}
					// add to list, or delete if this is an overflow record
					if (i < capacity) {
						if (places != null) {
							places.add(place);
						}
					} else {
						// Overflow is judged by the index among all fetched records, flag-deleted
						// ones included. With capacity 3, the record at index 3 is removed through
						// deletePlace, which runs its own transaction.
						deletePlace(place);
					} // end if
				} // end if
			} // next i
		} catch (Exception ex) {
			ex.printStackTrace();
			return new PlaceError(2, ex);
		} // end try

		return null;
	} // end readPlaces

	public PlaceError deleteAllPlaces() {
		// fetch our set of records

		List list = store.getAll();
		// Both arrays are sized for every record; softstop and hardstop count the filled slots and
		// are passed on as lengths.
		long[] softdels = new long[list.size()];
		long[] harddels = new long[list.size()];
		int softstop = 0;
		int hardstop = 0;
		for (int i = 0; i < list.size(); ++i) {
			PlaceRecord record = (PlaceRecord) list.get(i);
			logRecord(record, "deleteAllPlaces");
			if (record.getSyncFlag() == 1) {
				softdels[softstop++] = record.getRid();
			} else {
				harddels[hardstop++] = record.getRid();
			}
		}

		store.beginTransaction2();
		try {
			store.deleteByIds(harddels, hardstop);
			store.markDeleted(softdels, softstop);
			store.setTransactionSuccessful2();
		} finally {
			store.endTransaction2();
		}
		// Returns null whether or not any record was deleted.
		return null;
	}

	public PlaceError savePlace(Place place) {
		PlaceError py = null;
		store.beginTransaction2();
		try {
			py = storePlace(place);
			// Commits only when storePlace succeeded; a missing record ends the transaction
			// uncommitted and returns its error.
			if (py == null) {
				store.setTransactionSuccessful2();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return new PlaceError(2, ex);
		} finally {
			store.endTransaction2();
		}
		return py;
	}

	public PlaceError saveAllPlaces(List places) {
		int[] ids = new int[places.size()];
		int current = -1;
		// perform all the updates to the places
		store.beginTransaction2();
		try {
			for (int i = 0; i < places.size(); ++i) {
				Place place = (Place) places.get(i);

				boolean haveCount = (current >= 0);

				if (!haveCount) {
					// The not-deleted count is read once, on the first place. With 8 stored, 3 new
					// and capacity 10, 8 + 3 = 11 exceeds 10, so error 1 is returned before any
					// insert.
					current = store.countNotDeleted();
					if (current + places.size() > capacity) {
						return new PlaceError(1);
					}
				}

				ByteArrayOutputStream bs = new ByteArrayOutputStream();
				DataOutputStream s = new DataOutputStream(bs);

				place.serialize(s);

				// Each record starts with -1 as its row id; the id read from the record after
				// insert2 is kept per place.
				PlaceRecord record = new PlaceRecord(-1, bs.toByteArray());

				if (place instanceof FavoritePlace) {
					record.setOrderNo(((FavoritePlace) place).getOrderNumber());
				}
				store.insert2(record);
				ids[i] = (int) record.getRid();
			}
			store.setTransactionSuccessful2();
			// Places get their new row id and id only after the transaction is marked successful,
			// and both take the same value.
			for (int i = 0; i < places.size(); i++) {
				Place place = (Place) places.get(i);
				place.setRowId(ids[i]);
				place.setId(ids[i]);
			}

		} catch (IOException ex) {
			ex.printStackTrace();
			// An IOException returns null, as success does, while the finally still ends the
			// transaction uncommitted.
			return null;
		} finally {
			store.endTransaction2();
		}
		return null;
	}

	/**
	 * Deletes all records and resets the values stored in prefs for the
	 * given key.
	 * 
	 * @param key
	 *            the key whose values are reset
	 * @param prefs
	 *            the store holding the values for the key
	 */
	public void clearSearchIndex(String key, KeyValueStore prefs) {
		store.beginTransaction2();
		try {
			store.deleteAll();

			// The key's db id and generation are reset to 0 after the delete, before the
			// transaction is marked successful.
			prefs.putDbId(key, 0);
			prefs.putGeneration(key, 0);

			store.setTransactionSuccessful2();
		} finally {
			store.endTransaction2();
		}
	}

	public PlaceError deletePlace(Place place) {
		store.beginTransaction2();
		try {
			PlaceRecord r = store.findByRid(place.getRowId());
			if (r == null) {
				return new PlaceError(4);
			}
			logRecord(r, "deletePlace record");
			// A synced record keeps its row with the delete flag and a new timestamp; any other
			// record is deleted by row id.
			if (r.getSyncFlag() == 1) {
				r.setDelFlag(1);
				r.setTimestamp(System.currentTimeMillis());
				store.update2(r);
			} else {
				store.deleteByRid(place.getRowId());
			}
			store.setTransactionSuccessful2();
		} finally {
			store.endTransaction2();
		}
		return null;
	}

	public PlaceError loadPlaces(List places) {
		return readPlaces(places);
	}

	public void dumpStore() {
		List list = store.getAll();
		for (int i = 0; i < list.size(); ++i) {
			PlaceRecord record = (PlaceRecord) list.get(i);
			logRecord(record, "dumpStore");
		}
	}

	public PlaceError savePlaces(List places) {
		PlaceError py = null;

		store.beginTransaction2();
		try {
			for (int i = 0; i < places.size(); ++i) {
				Place place = (Place) places.get(i);
				py = storePlace(place);
				if (py != null) {
					break;
				}
			} // end foreach
			// Commits even when a storePlace error stopped the loop early, so the places before
			// the failing one stay updated, and that error is returned.
			store.setTransactionSuccessful2();
		} catch (IOException ex) {
			ex.printStackTrace();
			return new PlaceError(2, ex);
		} finally {
			store.endTransaction2();
		} // end try

		return py;
	} // end savePlaces

	public boolean hasRecords() {
		int p = store.countPendingChanges();
		// True when the store reports any nonzero count of pending changes.
		return p != 0;
	}

	public void trimOverflow() {
		if (store.countNotDeleted() > capacity) {
			// Calls readPlaces with no output list only to delete the records past the capacity.
			readPlaces(null);
		} // end if
	} // end trimOverflow

}
