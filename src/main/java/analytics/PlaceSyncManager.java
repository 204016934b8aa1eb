/*
 * Synchronizes two local place stores, recents and favorites, through a route engine. syncAll
 * packs each store's pending deletions or modified records into a RouteSection and passes both to
 * RouteEngine.process; applySyncResults later writes returned updates into the matching store
 * inside a transaction. Places travel as RouteNodes whose child pairs carry favorite names, order
 * numbers and search filters, encoded by addFavoriteAttributes and decoded by restoreAttributes.
 * The shared KeyValueStore keeps a generation and db id per store name, read when sending and
 * overwritten when updates arrive.
 */
package analytics;

import android.util.Log;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Pair;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class PlaceSyncManager {
	KeyValueStore store=null;
	private static final String TAG = "SyncPlaceManager";
	public PlaceSyncManager(KeyValueStore store)
	{
		this.store=store;
	}
	/**
	 * cls needs an accessible no-argument constructor; the new instance takes the node's location
	 * through copy and then its encoded attributes.
	 */
	private Place createPlace(Class cls, RouteNode point) throws IllegalAccessException, InstantiationException {
		Place stmp = new Place(point.getLocation());
		Place nsp = (Place) cls.newInstance();
		nsp.copy(stmp);
		restoreAttributes(point, nsp);
		return nsp;
	}

	private RouteSection buildSyncData(String id, Class cls, PlaceStore2 placeStore) {
		int gen = store.getGeneration(id);
		int dbid = store.getDbId(id);
		RouteSection pointsData = new RouteSection(id, gen, dbid);
		if (AppConfig.isOffline) Log.d(TAG, "SyncData(name, generation, dbid) = (" + id + ", " + gen + ", " + dbid + ")");
		// Deletions go first: for favorites, modified places are added only when no deletions are
		// pending, so the two travel in separate rounds, while recents always sends both.
		loadDeletedIds(pointsData, placeStore);
		if(pointsData.getPointCount()==0x0
				|| id.equalsIgnoreCase("recents"))
			loadPlaces(pointsData, cls, placeStore);
		return pointsData;
	}

	private void clearChanges(PlaceStore2 placeStore) {
		placeStore.deleteMarkedDeleted();
	}

	private int updateStore2(AbstractLocalizedItem updates, Class cls, PlaceStore2 placeStore) {
		String id = updates.getName();
		// The update carries the db id in its end time and the generation in its start time; both
		// are narrowed to int before storing.
		long dbid = updates.getEndTime();
		long generation = updates.getStartTime();
		int len = updates.getPointCount();
		if (AppConfig.isOffline) Log.d(TAG, "updateStore(name, generation, dbid) = (" + id + ", " + generation + ", " + dbid + ")");
		placeStore.beginTransaction2();
		try {
			store.putDbId(id, (int)dbid);
			store.putGeneration(id, (int)generation);
			applyGenerations(placeStore, updates.getAttributes());
			for (int i = 0; i < len; i++) {
				RouteNode point = updates.getPoint(i);
				// Kind 1 inserts, kind 2 updates (or inserts when the server id is unknown), and
				// any other kind deletes by server id.
				byte rc = point.getKind();
				if (rc == 1) {
					addPlace(placeStore, cls, point);
				} else if (rc == 2) {
					updatePlace(placeStore, cls, point);
				} else {
					deleteRow(placeStore, point);
				}
			}
			// Records marked deleted are purged after applying; mod flags are cleared only when
			// none were pending, or always for recents, so favorites modified during a deletion
			// round stay flagged for the next sync.
			boolean hadDeleted = placeStore.hasDeletedRecords();
			if (hadDeleted) {
				clearChanges(placeStore);
			}

			if (!hadDeleted || id.equalsIgnoreCase("recents")) {
				finishSync(placeStore);
			}
			// Reached only when no caught exception occurred; a NumberFormatException from
			// applyGenerations is not caught here and propagates after the finally block.
			placeStore.setTransactionSuccessful2();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
finally{
	placeStore.endTransaction2();
}
		// Returns the point count of the update even when applying it failed.
		return len;
	}
	
	private void loadDeletedIds(RouteSection updatesData, PlaceStore2 placestore) {
		List data = placestore.getAll();
		for (int i = 0; i < data.size(); i++) {
			PlaceRecord pr = (PlaceRecord) data.get(i);
			// Only deleted records the server already knows, with a nonzero server id, are
			// reported, as nodes holding just that id.
			if(pr.getDelFlag()==1) 
				if (pr.getServerId() != 0) {
					Object p=new RouteNode(Integer.toString(pr.getServerId()));
					updatesData.addPoint((RouteNode) p);
				}
		}
	}
	private byte[] serializePlace(Place np) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		np.serialize(dos);

		return bos.toByteArray();
	}

	private void loadPlaces(RouteSection pointsData, Class cls, PlaceStore2 placestore) {
		List result = placestore.getAll();
		for (int i = 0; i < result.size(); i++) {
			PlaceRecord pr = (PlaceRecord) result.get(i);
			if(pr.getModFlag()!=0x0){
				byte[] data = pr.getData();
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bis);
				Place nsp = null;
				try {
					nsp = (Place) cls.newInstance();
					nsp.deserialize(dis);
					nsp.setRowId(pr.getRid());
				} catch (InstantiationException e) {
					e.printStackTrace();
					continue;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					continue;
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}

				// A record not yet on the server and without a local id gets its row id as local
				// id, saved so later syncs reuse it; for example row 7 is sent as id "7" with
				// localFlag true.
				if (pr.getServerId() == 0x0 && pr.getLocalId() == 0x0) {
					pr.setLocalId((int) pr.getRid());
					placestore.update2(pr);
				}
				Place2 sm = (Place2) nsp.getInternalObject();
				boolean localFlag = pr.getServerId() == 0;
				int id = localFlag ? pr.getLocalId() : pr.getServerId();
				Object p=new RouteNode(sm, Integer.toString(id), pr.getTimestamp(), localFlag);
				addFavoriteAttributes((RouteNode) p, nsp);
				pointsData.addPoint((RouteNode) p);
			}
		}
	}

	private void addFavoriteAttributes(RouteNode point, Place place) {
		if (place instanceof FavoritePlace) {
			point.addChild(new Pair3("favorite-name", ((FavoritePlace) place)
					.getName()));
			point.addChild(new Pair3("order-number", Integer
					.toString(((FavoritePlace) place).getOrderNumber())));
		}

		addSearchFilterAttributes(point, place);
	}

	private void addSearchFilterAttributes(RouteNode vector, Place point) {
		SearchFilter filter = point.getSearchFilter();
		if (filter != null) {
			int size = filter.getFilterCount();
			for (int i = 0; i < size; i++) {
				Pair pair = filter.getSearchPair(i);
				String key = pair.getKey();
				String value = pair.getValue();
				vector.addChild(new Pair3("search-filter:pair:" + key, value));
			}

			String resultStyle = filter.getResultStyle();
			// The result style is encoded in the key with an empty value, matching
			// restoreSearchFilter.
			vector.addChild(new Pair3("search-filter:result-style:"	+ resultStyle, ""));
		}
	}

	private void finishSync(PlaceStore2 placestore) {
		placestore.clearAllModFlags();
	}

	/**
	 * Each key is parsed as a server id and each value as the int passed first to markSynced; a
	 * non-numeric entry throws NumberFormatException.
	 */
	private void applyGenerations(PlaceStore2 placestore, Hashtable result) {
		Set keys = result.keySet();
		for (java.util.Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String e = (String) iterator.next();
			String v = (String) result.get(e);
			int server_id = Integer.parseInt(e);
			placestore.markSynced(Integer.parseInt(v), server_id);
		}

	}
	private void addPlace(PlaceStore2 placestore, Class cls, RouteNode point) throws IOException, IllegalAccessException, InstantiationException {
		PlaceRecord pr = new PlaceRecord();
		Place np = createPlace(cls, point);
		byte[] data = serializePlace(np);

		pr.setData(data);
		// Rows written from server data get mod flag 0 and sync flag 1, so they are not sent back
		// as local changes; the node offset becomes the timestamp.
		pr.setModFlag(0);
		pr.setServerId(Integer.parseInt(point.getName()));
		pr.setSyncFlag(1);
		pr.setTimestamp(point.getOffset());
		if (np instanceof FavoritePlace)
			pr.setOrderNo(((FavoritePlace) np).getOrderNumber());
		placestore.insert2(pr);
	}
	private void updatePlace(PlaceStore2 placestore, Class cls, RouteNode point) {
		try {
			PlaceRecord pr = placestore.findByServerId(Integer.parseInt(point.getName()));
			if (pr == null) {
				addPlace(placestore, cls, point);

			} else {
				Place np = createPlace(cls, point);
				byte[] data = serializePlace(np);
				pr.setData(data);
				pr.setSyncFlag(1);
				pr.setModFlag(0);
				pr.setTimestamp(point.getOffset());
				if (np instanceof FavoritePlace)
					pr.setOrderNo(((FavoritePlace) np).getOrderNumber());

				placestore.update2(pr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteRow(PlaceStore2 placestore, RouteNode point) {
		try {
			placestore.deleteByServerId(Integer.parseInt(point.getName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void restoreAttributes(RouteNode point, Place place) {

		// Keys match case-insensitively and apply only to FavoritePlace instances; a non-numeric
		// order number throws NumberFormatException.
		for (int i = 0; i < point.childCount(); i++) {
			Pair3 pair = point.getChild(i);
			String key = pair.getFirst();

			if (place instanceof FavoritePlace) {
				if (key.equalsIgnoreCase("favorite-name")) {
					((FavoritePlace) place).setName(pair.getSecond());
				} else if (key.equalsIgnoreCase("order-number")) {
					((FavoritePlace) place).setOrderNumber(Integer.parseInt(pair
							.getSecond()));
				}
			}
		}

		restoreSearchFilter(point, place);
	}
	private void restoreSearchFilter(RouteNode vector, Place point) {
		// A filter is built only when some child key has the search-filter prefix; otherwise
		// setSearchFilter is never called.
		SearchFilter filter = null;
		for (int i = 0; i < vector.childCount(); i++) {
			Pair3 pair = vector.getChild(i);
			if (pair.getFirst().startsWith("search-filter:")) {
				filter = new SearchFilter();
				break;
			}
		}

		if (filter != null) {
			for (int i = 0; i < vector.childCount(); i++) {
				Pair3 pair = vector.getChild(i);
				String key = pair.getFirst();
				if (key.startsWith("search-filter:pair:")) {
					// Example: key "search-filter:pair:cat" with value "x" adds the pair ("cat",
					// "x").
					filter.addKeyValuePair(key.replace("search-filter:pair:",""), pair.getSecond());
				} else if (key.startsWith("search-filter:result-style:")) {
					filter.setResultStyle(key.replace("search-filter:result-style:",""));
				}
			}

			point.setSearchFilter(filter);
		}
	}
	/**
	 * The listener is wrapped in a JccSyncListener handed to the engine, and both sections are
	 * built before process is called.
	 */
	public void syncAll(LTKContext ltk, PlaceStore2 recentplaces, PlaceStore2 favorites, RecordListener listener)
	{	JccSyncListener jsyncListener=new JccSyncListener(listener);
		RouteEngine engine = RouteEngine.create(jsyncListener, ((AndroidMapHost)ltk.getInternalObject()).getSessionManager());
		RouteSection recentsData = buildSyncData("recents", Place.class, recentplaces);
		RouteSection favoritesData = buildSyncData("favorites",FavoritePlace.class, favorites);
		RouteArray inputs = new RouteArray(new RouteSection[] { recentsData, favoritesData });
		engine.process(inputs);
	}
	public boolean isUpToDate(String id, int curDb) {
		// Up to date when the stored generation does not exceed curDb: stored 5 with curDb 5 gives
		// true, with curDb 4 false.
		if(store.getGeneration(id)>curDb) return false;
		else return true;
	}

	public void applySyncResults(AbstractLocalizedItem[] updates, PlaceStore2 recentplaces, PlaceStore2 favorites, ResultListener12 listener) {
		int numrecents = 0;
		int numfavorites = 0;
		for (int i = 0; i < updates.length; i++) {
			AbstractLocalizedItem iph = updates[i];
			// Any name other than "recents" goes to favorites; with several items for one store,
			// only the last count decides the notification.
			if (iph.getName().equals("recents")) {
				numrecents = updateStore2(iph, Place.class, recentplaces);
			} else {
				numfavorites = updateStore2(iph, FavoritePlace.class, favorites);
			}
		}
		// A store is reported only when its update carried points.
		if (numrecents > 0 && listener != null) {
			listener.onResult(recentplaces);
		}
		if (numfavorites > 0 && listener != null) {
			listener.onResult(favorites);
		}
	}
}
