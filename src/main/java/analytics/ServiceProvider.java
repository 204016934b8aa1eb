/*
 * Builds and hands out the Android-backed services behind LocationServiceApi from a single
 * context. The constructor rejects a null context, substitutes a default FlagHolder, and creates
 * or looks up each service once into fields. Most getters return those fields, while some look up
 * a shared instance or build a new object on every call. shutdown closes and stops what was set
 * up, unregisters the Wi-Fi receiver and nulls most fields, after which getters backed by the
 * nulled fields return null.
 */
package analytics;

import android.content.Context;

import com.jalnetec.pal.android.ndk.PalDisplay;

import java.io.InputStream;

public class ServiceProvider implements LocationServiceApi {
	Context context;
	FlagHolder options;
	ConnectionFactory store;
	CacheManager2 cache;
	NavigationState3 listener;
	MathProvider storage;
	Logger tracker;
	LocationSource session;
	Transaction settings;
	TileSourceProvider rules;
	NbTileCache monitor;
	DateRangeProvider network;
	FileManager broker;
	ByteScorer notifier;

	public ServiceProvider(Context c) {
		this(c, null);
	}

	public ServiceProvider(Context c, FlagHolder p) {
		if (c == null) {
			throw new IllegalArgumentException();
		}
		if (p == null) {
			p = new FlagHolder();
		}
		// All services are built from the application context, not from the context passed in.
		context = c.getApplicationContext();
		this.options = p;
		store = new ApnConnectionManager(context);
		cache = CacheManager2.getInstance(context);
		listener = new WifiScanReceiver(context);
		storage = new DefaultMathProvider();
		tracker = new AndroidLogger();
		// The location, cell and device services come from getInstance lookups keyed on the
		// context, while the others are constructed here.
		session = LocationTracker.getInstance(context, options);
		settings = CellInfoTracker.getInstance(context);
		rules = DeviceIdentity.getInstance(context);
		monitor = new NbTileCache(context);
		network = new AndroidLocationProvider(context);
		broker = FileManager.getInstance(context);
		notifier = MediaDurationCalculator.getInstance(context);
		// The native display layer is initialised once here, as a side effect of creating the
		// provider.
		PalDisplay.init(context);
	}

	@Override
	public InputStream wrapStream(InputStream in, boolean autoClose) {
		return new InflatingInputStream(in, autoClose);
	}

	@Override
	public CapabilityFlags getCapabilities(RequestEventListener eventListener) {
		return null;
	}

	/**
	 * Each call re-anchors the Wi-Fi receiver to the given listener before returning it; after
	 * shutdown it returns null.
	 */
	@Override
	public NavigationState3 getNavigationState(LicenseListListener co) {
		if (this.listener != null) {
			this.listener.setAnchor(co);
		}
		return this.listener;
	}

	@Override
	public ConnectionFactory getConnectionFactory() {
		return this.store;
	}

	@Override
	public void setEnabled(boolean b) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ServiceLookup getServiceLookup() {
		return this.cache;
	}

	@Override
	public CacheStorage getCacheStorage() {
		return this.broker;
	}

	@Override
	public boolean isReady() {
		throw new UnsupportedOperationException();
	}

	@Override
	public MathProvider getStorage() {
		return this.storage;
	}

	@Override
	public Logger getLogger() {
		return this.tracker;
	}

	@Override
	public Transaction getTransaction() {
		// Looks up the shared instance on each call instead of returning the settings field, so it
		// still returns an instance after shutdown; getLocationSource below works the same way.
		return CellInfoTracker.getInstance(context);
	}

	@Override
	public LocationSource getLocationSource() {
		return LocationTracker.getInstance(context, this.options);
	}

	@Override
	public LocalStorage getLocalStorage() {
		return this.monitor;
	}

	@Override
	public LocationCallback getLocationCallback() {
		// A new object is built on every call, as are the result store lookup, data channel and
		// cipher below.
		return new TowerLocationProvider();
	}

	@Override
	public ResultStore2 getResultStore() {
		return SqliteTileStore.getInstance(context, "LocCache");
	}

	@Override
	public TileSourceProvider getTileSourceProvider() {
		return this.rules;
	}

	/**
	 * Must run only once: a second call would dereference the already nulled store. The unregister
	 * cast relies on the constructor having created the listener as a WifiScanReceiver.
	 */
	@Override
	public void shutdown() {
		this.store.close();
		this.settings.reset();
		this.session.stop();
		this.rules.close();
		CacheManager2.closeAll();
		this.broker.clearInstance();
		// The context holds the Wi-Fi receiver, so its finalize never runs to unregister it.
		this.context.unregisterReceiver((WifiScanReceiver) this.listener);
		this.store = null;
		this.cache = null;
		this.listener = null;
		this.storage = null;
		this.monitor = null;
		this.settings = null;
		this.session = null;
		this.rules = null;
		this.notifier = null;
	}

	@Override
	public DateRangeProvider getDateRangeProvider() {
		return this.network;
	}

	@Override
	public DataChannel getDataChannel() {
		return new AudioRecorderImpl();
	}

	@Override
	public CryptoCodec getCryptoCodec() {
		return new AesCipher();
	}

	@Override
	public LocationCallback getFallbackCallback() {
		return null;
	}

	@Override
	public ByteScorer getByteScorer() {
		return notifier;
	}

	public Context getContext() {
		return context;
	}

	/** The SDK tuning values (speech buffer size and limit), one set per provider. */
	private final SdkSettings sdkSettings = new SdkSettings();

	@Override
	public SdkSettings getSettings() {
		return sdkSettings;
	}

	@Override
	public DeviceIdentity getDeviceInfo() {
		return DeviceIdentity.getInstance(context);
	}
}
