package analytics;

import android.os.Handler;
import android.util.Log;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.FavoritePlace.Type;
import com.evridor.common.data.Place;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.RecentPlaceManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton PlaceManager class implements stateful Place API for server
 * synchronized FavoritePlace, SuperFavoritePlace, and RecentPlace storage.
 */
public class PlaceManager {

	/** Logging tag for this class */
	private final static String TAG = "PlaceManager";
	/** Maximum number of FavoritePlaces that can be stored */
	private static final int MAX_FAVORITES = 200;
	/** Maximum number of SuperFavoritePlaces that can be stored */
	private static final int MAX_SUPER_FAVORITES = 4;
	/** Maximum number of RecentPlaces that can be stored */
	private static final int MAX_RECENTS = 100;
	
    /** Singleton instance */
	private static PlaceManager instance;
	/** Store of recent places */
	PlaceStore recents;
	/** Store of favorite places */
	PlaceStore favorites;
	/** Store of super favorite places */
	private PlaceStore superFavorites;
	/** Synchronization generations of the stores */
	KeyValueStore pairStatus;
	/** Synchronization manager for the place stores */
	PlaceSyncManager syncClient;
	/** Adapter for local storage */
	private PlaceDbHelper store;
	/** Persistent storage of favorite places used by the PlaceStore */
	PlaceStore2 favoriteStore;
	/** Persistent storage of recent places used by the PlaceStore */
	PlaceStore2 recentStore;
	/** Toolkit context */
	private LTKContext context;
	/** Sync notification for normal favorites */
	CompletionListener2 normalCallback;
	/** Sync notification for super favorites */
	private CompletionListener2 superCallback;
	/** Sync notification for recents */
	CompletionListener2 recentsCallback;	

	/** Run-once class flag */
	private boolean initialized = false;
	/* Work queue of pending tasks */
	ConcurrentLinkedQueue taskQueue;
	/** Set while a dispatch is scheduled */
	private AtomicBoolean dispatching;

	// --------------------------------------------------------------------
	// Public API
	// --------------------------------------------------------------------
	/** Package-private constructor for Singleton pattern */
	PlaceManager() {
		
	}

	/**
	 * Returns the existing instance, or creates it on first use
	 */
	public static synchronized PlaceManager getInstance() {
		// Creation happens under the class lock, so concurrent first callers all get the same
		// instance.
		if (instance == null) {
			instance = new PlaceManager();
		}
		return instance;
	}

	/**
	 * Perform one time initialization
	 */
	public synchronized void initialize(LTKContext context) {
		// Later calls do nothing, even with a different context; the first context stays in use.
		if (!initialized) {
			this.context = context;
			taskQueue = new ConcurrentLinkedQueue();
			dispatching = new AtomicBoolean();
			
			// The toolkit's internal object must be an AndroidMapHost, otherwise the cast throws
			// ClassCastException.
			AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
			store = new PlaceDbHelper(host.getContext());
			// All three place stores share one database helper and are kept apart by table name:
			// "recent", "favorite" and "super_favorite".
			recentStore = new PlaceStore2(store, "recent");
			recents = new PlaceStore(Place.class, recentStore, MAX_RECENTS);
			favoriteStore = new NamedRequest(store, "favorite");
			favorites = new PlaceStore(FavoritePlace.class, favoriteStore, MAX_FAVORITES);
			// The super favorite storage is not kept in a field, so performSync can only hand
			// recentStore and favoriteStore to the sync client.
			superFavorites = new PlaceStore(FavoritePlace.class, new NamedRequest(store, "super_favorite"), MAX_SUPER_FAVORITES);
			// Generations are kept in the "pair" table and read by needsSync and hasCountChanged.
			pairStatus = new KeyValueStore(new KeyValueTable(store, "pair"));

			syncClient = new PlaceSyncManager(pairStatus);

			// This is set before the status check is queued, and it is never cleared again.
			initialized = true;

			// Each first initialization queues one server status check.
			queueSyncStatus();
			
		}
	}

	/**
	 * Get maximum for recent places
	 */
	public int getMaxRecents() {
		return MAX_RECENTS;
	}

	/**
	 * Get maximum for favorite places
	 */
	public int getMaxCount(Type type) {
		// Any type other than NORMAL gets the super limit: NORMAL gives 200, SUPER gives 4.
		return type == Type.NORMAL ? MAX_FAVORITES : MAX_SUPER_FAVORITES;
	}

	/**
	 * Queue work performed locally and then synched with server
	 */
	public void deleteAllFavoritePlaces(FavoritePlace.Type type, FavoritePlaceManager.OnDeleteAllFavoritePlacesListener listener) {
		// Public operations only post a task to the host handler and return at once; results reach
		// the caller through the listener.
		postOnUiThread(new DeleteAllFavoritePlacesTask(this, type, listener));
	}

	public void getFavoritePlaces(Type type, FavoritePlaceManager.OnGetFavoritePlacesListener listener) {
		postOnUiThread(new GetFavoritePlacesTask(this, type, listener));
	}
	
	/**
	 * Queue work performed locally and then synched with server
	 */
	public void addFavoritePlaces(Type type, List places, FavoritePlaceManager.OnAddFavoritePlacesListener listener) {
		postOnUiThread(new AddFavoritePlacesTask(this, type, places, listener));
	}
	
	/**
	 * Queue work performed locally and then synched with server
	 */
	public void updateFavoritePlaces(Type type, List places, FavoritePlaceManager.OnUpdateFavoritePlacesListener listener) {
		postOnUiThread(new UpdateFavoritePlacesTask(this, type, places, listener));
		
	}
	
	/**
	 * Register for sync notification
	 */	
	public void setCallback(Type type, CompletionListener2 callback) {
		// Only NORMAL sets normalCallback; any other type replaces superCallback.
		if (type == Type.NORMAL) {
			normalCallback = callback;
		} else {
			superCallback = callback;
		}
	}
	
	/**
	 * Queue work performed locally and then synched with server
	 */
	public void deleteFavoritePlace(FavoritePlace place, FavoritePlaceManager.OnDeleteFavoritePlaceListener listener) {
		postOnUiThread(new DeleteFavoritePlaceTask(this, place, listener));
		
	}
	
	/**
	 * Queue work performed locally and then synched with server
	 */
	public void deleteRecentPlace(Place place, RecentPlaceManager.OnDeleteRecentPlaceListener listener) {
		postOnUiThread(new DeleteRecentPlaceTask(this, place, listener));
		
	}
	
    /**
     * queue work performed locally and then synchronized with server
     */
	public void updateRecentPlace(Place place, RecentPlaceManager.OnUpdateRecentPlaceListener listener) {
		postOnUiThread(new UpdateRecentPlaceTask(this, place, listener));
	}

    /**
     * queue work performed locally and then synchronized with server
     */
	public void deleteAllRecentPlaces(RecentPlaceManager.OnDeleteAllRecentPlacesListener listener) {
		postOnUiThread(new DeleteAllRecentPlacesTask(this, listener));
	}

    /**
     * queue a read of the recent places
     */
	public void getRecentPlaces(RecentPlaceManager.OnGetRecentPlacesListener listener) {
		postOnUiThread(new GetRecentPlacesTask(this, listener));
	}

	/**
	 * queue work performed locally and then synched with server
	 */
	public void addRecentPlaces(List places,
			RecentPlaceManager.OnAddRecentPlacesListener listener) {
		postOnUiThread(new AddRecentPlacesTask(this, places, listener));		
	}

	/**
	 * Register for sync notification
	 */	
	public void setSyncCallback(CompletionListener2 callback) {
		recentsCallback = callback;
	}
	
	// --------------------------------------------------------------------
	// Housekeeping methods
	// --------------------------------------------------------------------

	/**
	 * Get a reference to the appropriate store
	 */
	PlaceStore storageForType(Type type) {
		// Normal favorites are the default; only SUPER selects the super store.
		PlaceStore store = favorites;
		if (type == Type.SUPER) {
			store = superFavorites;
		}
		return store;
	}

	/**
	 * Get a reference to the appropriate store
	 */
	PlaceStore storageForPlace(FavoritePlace place) {
		// The store is chosen by the place's own favorite type.
		Type type = place.getFavoriteType();
		return storageForType(type);
	}
		
	/**
	 * Post work on the host's handler
	 */
	private void postOnUiThread(Runnable runnable) {
		// ------------------------------------------
		// Get the handler from the host
		// ------------------------------------------
		AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
		// The handler comes from the context saved by initialize, so every posting method needs
		// initialize to have run first.
		Handler handler = host.getHandler();
		handler.post(runnable);
	}

	/**
	 * Post a place task through the work queue, whose dispatcher runs one task at a time on the
	 * host's handler
	 */
	private void postOnUiThread(Lifecycle2 task) {
		enqueueTask(task);
	}

	/**
	 * Add a task to the work queue and schedule the dispatcher
	 */
	private void enqueueTask(Lifecycle2 task) {
		taskQueue.add(task);
		scheduleDispatcher("enqueue...");
	}
	
	/**
	 * Schedule the dispatcher unless one is already scheduled
	 */
	private void scheduleDispatcher(String from) {
		// Only one caller can flip the flag from false to true, so at most one dispatcher is
		// pending at a time.
		if (dispatching.compareAndSet(false, true)) {
			if (AppConfig.isDemo) {
				Log.i(TAG, "scheduleJccDispatcher from: " + from);
			}
			postOnUiThread(new JccDispatcherRunnable(this, from));
		}
	}

	/**
	 * Clear the dispatch flag and reschedule if work remains
	 */
	void onDispatchFinished(String from) {
		// The flag is cleared before the queue is checked, so a task added at the same moment is
		// either picked up here or schedules its own dispatcher.
		dispatching.set(false);
		if (!taskQueue.isEmpty()) {
			scheduleDispatcher(from);
		}
	}

	/**
	 * Retry the sync request after a failed server request
	 */
	final void scheduleSyncRetry() {
		// The delay is a fixed 60000 ms, and each failure schedules one more attempt with no limit
		// on the count.
		MainThreadPoster.getInstance().postDelayed(new DelayedSyncRequest(this), 
				60000L // Retry every minute
				);
	}

	/**
	 * Retry the sync status after a failed server request
	 */
	final void scheduleSyncStatusRetry() {
		MainThreadPoster.getInstance().postDelayed(new DelayedSyncStatus(this), 
				60000L // Retry every minute
				);
	}

	/**
	 * Schedule a delayed sync check if the store has records
	 */
	void scheduleRetry(PlaceStore store) {
		// Nothing is scheduled when the store reports no records.
		if (store.hasRecords()) {
			// Demo builds wait 5000 ms and other builds wait 50000 ms.
			MainThreadPoster.getInstance().postDelayed(new DelayedSyncIfNeeded(this), 
					AppConfig.isDemo 
					? 5000L // Retry after 5 seconds
					: 50000L // Retry after 50 seconds
					);
		}
	}
	
	/**
	 * Post the sync notification, if one is registered
	 */
	void notifyCallback(CompletionListener2 callback) {
		// A null callback means no one registered, so nothing is posted.
		if (callback != null) {
			MainThreadPoster.getInstance().post(new CallbackRunnable(this,
					callback));
		}
	}
	
	/**
	 * Trim recents and request synchronization of both stores
	 */
	final void performSync() {
		// Recents are trimmed before the sync reads the store.
		recents.trimOverflow();
		// Only recents and normal favorites are passed on; super favorites take no part in this
		// sync.
		syncClient.syncAll(context, recentStore, favoriteStore,
				new SyncRequestListener(this));		
	}
	
	/**
	 * Request the sync status of recents and favorites
	 */
	final void requestSyncStatus() {
		// These names must match the keys checked in needsSync and hasCountChanged.
		new PlaceSearchTask(new String[] { 
				"recents", "favorites" }, 
				new SyncStatusListener(this)
				).execute(context);
	}
		
	/**
	 * Check whether the stores have records or a generation is missing
	 */
	final boolean needsSync() {
		// A sync is needed if either store has records, or if no generation has been stored yet
		// for "recents" or "favorites".
		return favorites.hasRecords() || recents.hasRecords()
				|| !pairStatus.hasGeneration("recents")
				|| !pairStatus.hasGeneration("favorites");
	}
	
	/**
	 * Safely determine if an active task is queued
	 */
	final boolean hasPendingTasks() {
		// The queue holds raw elements; any exception, such as a failed cast, makes this report no
		// pending work, and a retry is then allowed.
		try {
			Iterator iterator = taskQueue.iterator();
			while (iterator.hasNext()) {
				if (((Lifecycle2) iterator.next()).isActive()) {
					return true;
				}
			}
		} catch (Exception e) {
			// Ignore and report no pending work
		}
		return false;
	}

	/**
	 * check for changes in sync status
	 */
	boolean hasChanges(SyncStatusItem[] updates) {
		// Both checks always run; a sync is requested if either one is true.
		boolean addressHasChanged = needsSync();
		boolean recentsHasChanged = hasCountChanged(updates);
		return addressHasChanged || recentsHasChanged;
	}
	
    /**
     * check for newer server generations
     */
	protected boolean hasCountChanged(SyncStatusItem[] updates) {
		boolean recentsHasChanged = false;
		boolean favoritesHasChanged = false;
		// Names are trimmed and compared ignoring case, so " Recents " matches. A later item with
		// the same name overwrites the earlier result. Only a strictly newer value counts: a
		// server value of 5 against a stored 4 is a change, 4 against 4 is not.
		for (SyncStatusItem status : updates) {
			if (status.getName().trim().equalsIgnoreCase("recents")) {
				recentsHasChanged = status.getTimestamp() > pairStatus
						.getGeneration("recents");
			} else if (status.getName().trim().equalsIgnoreCase("favorites")) {
				favoritesHasChanged = status.getTimestamp() > pairStatus
						.getGeneration("favorites");
			}
		}
		return recentsHasChanged || favoritesHasChanged;
	}
	
    /**
     * whether initialization has run
     */
	public boolean isInitialized() {
		return initialized;
	}
	
	// ------------------------------------------------------------------------
	// Queue work
	// ------------------------------------------------------------------------
	
	public void queueSyncStatus() {
		postOnUiThread(new SyncStatusTask(this));
	}
	
	public void queueSyncRequest() {
		postOnUiThread(new SyncRequestTask(this));
	}
	
	public void queueSyncIfNeeded() {
		postOnUiThread(new SyncRequestIfNeedTask(this));
	}
	
	public void queueMasterClearFavorites() {
		postOnUiThread(new MasterClearFavoritesTask(this));
	}
	
	public void queueMasterClearRecents() {
		postOnUiThread(new MasterClearRecentsTask(this));
	}

	public void queueDumpFavorites() {
		postOnUiThread(new DumpFavoritesTask(this));
	}
	
	public void queueDumpRecents() {
		postOnUiThread(new DumpRecentsTask(this));
	}
	

	/**
	 * Tells the callback registered for the store's type that its favorites changed, and schedules
	 * their sync as the other favorite tasks do.
	 */
	void fireFavoritesUpdated(PlaceStore store) {
		notifyCallback(store == superFavorites ? superCallback : normalCallback);
		scheduleRetry(store);
	}
}
