/*
 * Keeps one process-wide set of map tile sources and an access token, persisted as records in the
 * "map-info" file cache. Construction loads every stored record, and the key string at the start
 * of each record picks which field it fills. getSource and setSource route by type name to the
 * same fields. save rewrites the whole store from the fields and clear wipes both fields and
 * store. Runtime state changes trigger one or the other; a save also drops the singleton, so the
 * next getInstance reloads from disk.
 */
package analytics;

import com.jalnetec.core.StateListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MapInfoStore implements StateListener {
	private static final String MAP_INFO_STORE_NAME = "map-info";
	private static final String ROUTE_KEY = "rs";
	private static final String BASE_MAP_KEY = "ms";
	private static final String SATELLITE_KEY = "ss";
	private static final String HYBRID_KEY = "hs";
	private static final String TRAFFIC_KEY = "ts";
	private static final String ROUTE_SELECTOR1_KEY = "rs1s";
	private static final String ROUTE_SELECTOR2_KEY = "rs2s";
	private static final String ROUTE_SELECTOR3_KEY = "rs3s";
	private static final String TOKEN_KEY = "at";
	private static MapInfoStore instance;
	private MapSource routeSource;
	private MapSource baseMapSource;
	private MapSource satelliteSource;
	private MapSource hybridSource;
	private MapSource trafficSource;
	private MapSource routeSelector1Source;
	private MapSource routeSelector2Source;
	private MapSource routeSelector3Source;
	/**
	 * Starts as an empty string rather than null, so isEmpty stays false until clear or
	 * setToken(null) sets it to null.
	 */
	private String token = "";
	private ErrorLogger logger = Log2.createTrace(256L);

	private MapInfoStore() {
		super();
		this.loadFromStore();
	}

	/**
	 * Reads the source fields in exactly the order serializeSource writes them, after loadRecord
	 * has already consumed the key. Any read failure deletes the whole store file and yields null
	 * for this source, while fields already loaded stay in memory.
	 */
	private MapSource readTileSource(DataInputStream stream) {
		MapSource source;
		try {
			String type = stream.readUTF();
			String url = stream.readUTF();
			String generation = stream.readUTF();
			String projection = stream.readUTF();
			boolean secure = stream.readBoolean();
			int minZoom = stream.readInt();
			int maxZoom = stream.readInt();
			int margin = stream.readInt();
			String locale = stream.readUTF();
			String dpi = stream.readUTF();
			int tileSize = stream.readInt();
			String apiKey = stream.readUTF();
			// Field order in the store differs from the constructor's parameter order
			source = new MapSource(type, url, apiKey, generation, projection, secure, minZoom, maxZoom, margin, dpi, locale, tileSize);
		}
		catch(IOException e) {
			this.logger.error("IOException when parsing map source information from store");
			this.logger.error(e);
			FileCache.remove("map-info");
			source = null;
		}

		return source;
	}

	/**
	 * Lazily creates the singleton under the class lock and registers it for runtime state changes
	 * once per instance. After onStateChanged(1) clears the reference, the next call builds and
	 * registers a fresh instance loaded from the store.
	 */
	public static synchronized MapInfoStore getInstance() {
		if(MapInfoStore.instance == null) {
			MapInfoStore.instance = new MapInfoStore();
			SdkRuntime.getInstance().addListener(MapInfoStore.instance);
		}

		return MapInfoStore.instance;
	}

	/**
	 * Decodes one stored record: the leading key selects the target field, and an unknown key
	 * leaves every field unchanged. Records are applied in cursor order, so a later record with
	 * the same key overwrites an earlier one.
	 */
	private void loadRecord(byte[] record) {
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));
		try {
			String key = stream.readUTF();
			if("at".equals(key)) {
				this.token = stream.readUTF();
			}
			else if("ms".equals(key)) {
				this.baseMapSource = this.readTileSource(stream);
			}
			else if("ss".equals(key)) {
				this.satelliteSource = this.readTileSource(stream);
			}
			else if("hs".equals(key)) {
				this.hybridSource = this.readTileSource(stream);
			}
			else if("ts".equals(key)) {
				this.trafficSource = this.readTileSource(stream);
			}
			else if("rs".equals(key)) {
				this.routeSource = this.readTileSource(stream);
			}
			else if("rs1s".equals(key)) {
				this.routeSelector1Source = this.readTileSource(stream);
			}
			else if("rs2s".equals(key)) {
				this.routeSelector2Source = this.readTileSource(stream);
			}
			else if("rs3s".equals(key)) {
				this.routeSelector3Source = this.readTileSource(stream);
			}
		}
		catch(IOException e) {
			this.logger.error(e);
		}
		finally {
			try {
				stream.close();
			}
			catch(Exception e) {
				this.logger.debug(e);
			}
		}
	}

	/**
	 * Produces the key followed by the source fields, returning null for a null source or a write
	 * failure so callers can skip it. Example: the base map source is written as "ms", type, url,
	 * generation, projection, secure, minZoom, maxZoom, margin, locale, dpi, tileSize, apiKey.
	 */
	private byte[] serializeSource(String key, MapSource source) {
		byte[] data = null;
		if(source != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			try {
				out.writeUTF(key);
				out.writeUTF(source.getType());
				out.writeUTF(source.getUrl());
				out.writeUTF(source.getGeneration());
				out.writeUTF(source.getProjection());
				out.writeBoolean(source.isSecure());
				out.writeInt(source.getMinZoom());
				out.writeInt(source.getMaxZoom());
				out.writeInt(source.getMargin());
				out.writeUTF(source.getLocale());
				out.writeUTF(source.getDpi());
				out.writeInt(source.getTileSize());
				out.writeUTF(source.getApiKey());
				data = bytes.toByteArray();
			}
			catch(IOException e) {
				this.logger.error(e);
			}
			finally {
				try {
					out.close();
				}
				catch(Exception e) {
					this.logger.debug(e);
				}
			}
		}

		return data;
	}

	/**
	 * Opens the store without creating it and feeds each record from the cursor to loadRecord. A
	 * WrappedException is only logged and leaves the fields at their defaults.
	 */
	private void loadFromStore() {
		FileCache cache = null;
		try {
			cache = FileCache.open("map-info", false);
			ProgressSource cursor = cache.openCursor(null);
			while(cursor.isComplete()) {
				this.loadRecord(cache.readRecord(cursor.getProgress()));
			}
		}
		catch(WrappedException e) {
			this.logger.debug("Exception thrown when parsing map-info store");
		}
		finally {
			if(cache != null) {
				try {
					cache.close();
				}
				catch(Exception e) {
					this.logger.debug(e);
				}
			}
		}
	}

	/**
	 * Considers only the base, satellite, hybrid, route and traffic sources plus the token; route
	 * selector sources alone do not stop save from skipping the write.
	 */
	private boolean isEmpty() {
		return this.baseMapSource == null && this.satelliteSource == null && this.hybridSource == null && this.routeSource == null && this.trafficSource == null && this.token == null;
	}

	/**
	 * Always produces an "at" record, writing an empty string in place of a null token, so loading
	 * it back gives "" rather than null.
	 */
	private byte[] serializeToken() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		byte[] data = null;
		try {
			out.writeUTF("at");
			out.writeUTF(this.token == null ? "" : this.token);
			data = bytes.toByteArray();
		}
		catch(IOException e) {
			this.logger.error(e);
		}
		finally {
			try {
				out.close();
			}
			catch(Exception e) {
				this.logger.debug(e);
			}
		}

		return data;
	}

	/**
	 * Maps a type name onto its field. Unknown names log a warning and return null, as does a
	 * known type that has no source set; a null type throws NullPointerException from equals.
	 */
	public MapSource getSource(String type) {
		MapSource source;
		if(type.equals("base_map")) {
			source = this.baseMapSource;
		}
		else if(type.equals("satellite")) {
			source = this.satelliteSource;
		}
		else if(type.equals("hybrid")) {
			source = this.hybridSource;
		}
		else if(type.equals("traffic")) {
			source = this.trafficSource;
		}
		else if(type.equals("route")) {
			source = this.routeSource;
		}
		else if(type.equals("routeselector1")) {
			source = this.routeSelector1Source;
		}
		else if(type.equals("routeselector2")) {
			source = this.routeSelector2Source;
		}
		else if(type.equals("routeselector3")) {
			source = this.routeSelector3Source;
		}
		else {
			this.logger.warn("Unknown map tile source type: " + type);
			source = null;
		}

		return source;
	}

	/**
	 * Stores the source in the slot named by its own getType(). An unknown type is logged and
	 * dropped, and a null source throws NullPointerException.
	 */
	public void setSource(MapSource source) {
		if(source.getType().equals("base_map")) {
			this.baseMapSource = source;
		}
		else if(source.getType().equals("satellite")) {
			this.satelliteSource = source;
		}
		else if(source.getType().equals("hybrid")) {
			this.hybridSource = source;
		}
		else if(source.getType().equals("traffic")) {
			this.trafficSource = source;
		}
		else if(source.getType().equals("route")) {
			this.routeSource = source;
		}
		else if(source.getType().equals("routeselector1")) {
			this.routeSelector1Source = source;
		}
		else if(source.getType().equals("routeselector2")) {
			this.routeSelector2Source = source;
		}
		else if(source.getType().equals("routeselector3")) {
			this.routeSelector3Source = source;
		}
		else {
			this.logger.warn("Unknown map tile source type: " + source.getType());
		}
	}

	/**
	 * State 2 wipes memory and store, and state 1 persists the current fields and releases the
	 * singleton; any other state is ignored.
	 */
	@Override
	public void onStateChanged(short state) {
		if(state == 2) {
			this.clear();
		}
		else if(state == 1) {
			this.save();
			MapInfoStore.instance = null;
		}
	}

	/**
	 * Removes the old store first and then writes a fresh one, so the file holds records only for
	 * fields that are currently set; when isEmpty is true the store is left deleted. Records go
	 * through cache.read in the order token, base, satellite, hybrid, traffic, route, then the
	 * three selectors. The first four skip on a null record, and the rest check the field before
	 * serializing.
	 */
	public void save() {
		FileCache cache = null;
		try {
			FileCache.remove("map-info");
			if(this.isEmpty()) {
				return;
			}

			cache = FileCache.open("map-info", true);
			byte[] record = this.serializeToken();
			if(record != null) {
				cache.read(record, 0, record.length);
			}

			record = this.serializeSource("ms", this.baseMapSource);
			if(record != null) {
				cache.read(record, 0, record.length);
			}

			record = this.serializeSource("ss", this.satelliteSource);
			if(record != null) {
				cache.read(record, 0, record.length);
			}

			record = this.serializeSource("hs", this.hybridSource);
			if(record != null) {
				cache.read(record, 0, record.length);
			}

			if(this.trafficSource != null) {
				record = this.serializeSource("ts", this.trafficSource);
				cache.read(record, 0, record.length);
			}

			if(this.routeSource != null) {
				record = this.serializeSource("rs", this.routeSource);
				cache.read(record, 0, record.length);
			}

			if(this.routeSelector1Source != null) {
				record = this.serializeSource("rs1s", this.routeSelector1Source);
				cache.read(record, 0, record.length);
			}

			if(this.routeSelector2Source != null) {
				record = this.serializeSource("rs2s", this.routeSelector2Source);
				cache.read(record, 0, record.length);
			}

			if(this.routeSelector3Source != null) {
				record = this.serializeSource("rs3s", this.routeSelector3Source);
				cache.read(record, 0, record.length);
			}
		}
		catch(WrappedException e) {
			this.logger.debug("Exception thrown when saving map-info store");
		}
		finally {
			if(cache != null) {
				try {
					cache.close();
				}
				catch(Exception e) {
					this.logger.debug(e);
				}
			}
		}
	}

	/**
	 * Logs only that the token changed, never its value.
	 */
	public void setToken(String token) {
		this.logger.debug("Update map token");
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}

	/**
	 * Nulls all nine fields, the token included, so a following save finds isEmpty true and leaves
	 * no store behind; a failure to delete the store is only logged.
	 */
	public void clear() {
		this.baseMapSource = null;
		this.satelliteSource = null;
		this.hybridSource = null;
		this.routeSource = null;
		this.trafficSource = null;
		this.routeSelector1Source = null;
		this.routeSelector2Source = null;
		this.routeSelector3Source = null;
		this.token = null;
		try {
			FileCache.remove("map-info");
		}
		catch(WrappedException e) {
			this.logger.debug("Exception when deleting map information store");
		}
	}
}
