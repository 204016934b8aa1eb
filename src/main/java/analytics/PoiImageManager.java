/*
 * Downloads POI images and keeps them in two ImageCache instances, one for thumbnails and one for
 * large photos. insert and insertAll queue PoiDownloadItems on a DownloadManager2 for images not
 * yet cached; the downloader calls back to get URLs, deliver streams and report results, and each
 * image read is stored and passed to the listener. applyConfig rebuilds the downloader, then wipes
 * and reinitialises both caches. SdkRuntime lifecycle events trigger close or destroy.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.StateListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class PoiImageManager extends CacheManager implements StateListener, DownloadItemListener {

	private static final String LOG_PREFIX = "[PIM] ";

	private static final String THUMBNAIL_CACHE_NAME = "poi_thumbnail_images";
	private static final String LARGE_CACHE_NAME = "poi_large_images";

	private static final int CACHE_MODE_DEFAULT = 0;
	private static final int CACHE_MODE_FIRST = 1;
	private static final int CACHE_MODE_SECOND = 2;

	private RetryConfig config;
	private Listener listener;
	private DownloadManager2 downloader;
	private final ImageCache thumbnailCache;
	private final ImageCache largeCache;

	public PoiImageManager(RetryConfig config) {
		super();

		SdkRuntime.getInstance().addListener(this);

		thumbnailCache = new ImageCache("thumbnail");
		largeCache = new ImageCache("large");

		applyConfig(config);
	}

	/**
	 * Maps a downloader cache mode to a logged event type: 1 gives 3, 2 gives 2, and any other
	 * value, including 0, gives 1.
	 */
	private byte toDownloadType(int cacheMode) {
		int type = 1;

		switch (cacheMode) {
			case CACHE_MODE_FIRST:
				type = 3;
				break;

			case CACHE_MODE_SECOND:
				type = 2;
				break;
		}

		return (byte) type;
	}

	/**
	 * Thumbnails log as type 0 and large images as 1, the same codes ImageCache.onError derives
	 * from its name.
	 */
	private byte toTypeCode(boolean thumbnailImage) {
		return thumbnailImage ? (byte) 0 : (byte) 1;
	}

	/**
	 * Walks the store's records, decodes each non-empty one and logs it, passing the reason as the
	 * image type and the decoded data length as size.
	 */
	private void logCachedImages(FileCache cache, byte reason) {
		ProgressSource cursor = cache.openCursor(null);

		if (cursor != null) {
			while (cursor.isComplete()) {
				byte[] buffer = cache.readRecord(cursor.getProgress());

				if (buffer != null && buffer.length > 0) {
					CachedTile2 item = EntryCodec.deserialize(buffer);

					if (item != null) {
						logImageEvent((byte) 4, item.getKey(), "", reason,
								((byte[]) item.getData()).length, "");
					}
				}
			}
		}
	}

	/**
	 * Thumbnails take URL and key from the search options, large images the photo-url and name
	 * from the result settings; an empty URL queues nothing and returns false. place picks the
	 * downloader group, while the item's own mode is 0 for thumbnails and 1 for large images.
	 */
	private boolean enqueueImage(int place, SearchContext searchContext, boolean thumbnailImage) {
		boolean result = true;
		String url;
		String key;

		if (thumbnailImage) {
			Header searchOptions = searchContext.getSearchOptions();
			url = searchOptions.getValue("thumbnail-photo-url");
			key = searchOptions.getId();

		} else {
			PlaceDetails2 placeDetails = searchContext.getResultSettings();
			url = placeDetails.getAttribute("photo-url");
			key = placeDetails.getName();
		}

		if (!StringUtils2.isEmpty(url)) {
			PoiDownloadItem downloadItem =
					new PoiDownloadItem(thumbnailImage ? CACHE_MODE_DEFAULT : CACHE_MODE_FIRST, key, url, thumbnailImage);
			downloadItem.poiName = getPoiName(searchContext);

			downloader.addItemToGroup(place, downloadItem);
		} else {
			result = false;
		}

		return result;
	}

	private boolean putImage(String key, byte[] image, boolean thumbnailImage) {
		CachedTile2 cachedItem = new CachedTile2(key, image);

		return thumbnailImage ? thumbnailCache.put(cachedItem) : largeCache.put(cachedItem);
	}

	/**
	 * Copies the stream in 1000-byte chunks; an empty stream yields a zero-length array, while an
	 * IOException yields null.
	 */
	private byte[] readStream(InputStream stream) {
		int i;

		final byte[] buff = new byte[1000];
		byte[] byteArray = null;
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			while ((i = stream.read(buff, 0, buff.length)) != -1) {
				out.write(buff, 0, i);
			}
			out.flush();
			byteArray = out.toByteArray();

		} catch (IOException e) {
			Log2.log(LOG_PREFIX + "Image can't be read", 2L, (byte) 1);
			Log2.logThrowable(e, 2L, (byte) 1);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return byteArray;
	}

	/**
	 * Returns null when the key is absent or the cache is not READY, for example while suspended
	 * during close.
	 */
	private byte[] getImageBytes(String id, boolean thumbnail) {
		byte[] result = null;
		CachedTile2 image;

		if (thumbnail) {
			image = thumbnailCache.get(id);
		} else {
			image = largeCache.get(id);
		}

		if (image != null) {
			result = (byte[]) image.getData();
		}

		return result;
	}

	static void logImageEvent(byte eventType, String key, String poiName, byte imageType, int size, String url) {

		if (SdkConfig2.enableMaps) {
			TelemetryLogger.logEnhancedContentDownloadStatus(key, poiName, imageType, size, url, eventType);
		}
	}

	/**
	 * The downloader is rebuilt first and the caches are then wiped and reinitialised, so a new
	 * config starts with empty caches sized from it.
	 */
	private void applyConfig(RetryConfig config) {
		this.config = config;

		createDownloader();

		// close cache
		closeCaches();

		loadThumbnailCache();
		loadLargeCache();
	}

	private String getPoiName(SearchContext searchContext) {
		String poiName = null;
		Place2 place = searchContext.getRequest();

		if (place != null) {
			poiName = place.getName();
		}

		return poiName;
	}

	private void createDownloader() {

		releaseDownloader();
		downloader =
				new DownloadManager2(config.getHandler(), this, config.getMaxRetries(), 2);
	}

	private void loadThumbnailCache() {
		thumbnailCache.init(THUMBNAIL_CACHE_NAME, config.getInterval());
	}

	private void loadLargeCache() {
		// Integer division: a timeout of 4000 gives 100, and any timeout under 40 gives 0, which
		// leaves the large cache unable to store anything.
		int maxSize = config.getTimeout() / 40;

		largeCache.init(LARGE_CACHE_NAME, maxSize);
	}

	private void closeCaches() {
		Log2.log(LOG_PREFIX + "Closing cache...", 2L, (byte) 8);
		// close logs and wipes the current contents while the caches are still open; release then
		// leaves both EMPTY.
		close();

		largeCache.release();
		thumbnailCache.release();

		Log2.log(LOG_PREFIX + "... cache closed!", 2L, (byte) 8);
	}

	private void destroy() {

		Log2.log(LOG_PREFIX + "Destroying...", 2L, (byte) 8);

		releaseDownloader();
		closeCaches();

		Log2.log(LOG_PREFIX + "... destroyed", 2L, (byte) 8);
	}

	private void releaseDownloader() {

		// Pauses and empties the queue before destroying it; nulling the field makes a second call
		// a no-op.
		if (downloader != null) {
			downloader.pause();
			downloader.removeAllItems();
			downloader.destroy();
			downloader = null;
		}
	}

	private void logCacheClearing() {

		if (SdkConfig2.enableMaps) {
			try {
				// Locking each ImageCache blocks its synchronized methods, so its store cannot be
				// released while records are read; separate try blocks let one cache be logged
				// even if the other fails.
				synchronized (largeCache) {
					FileCache largeCacheStore = largeCache.getStore();
					if (null != largeCacheStore) {
						logCachedImages(largeCacheStore, (byte) 1);
					}
				}
			} catch (Exception e) {
				Log2.log(LOG_PREFIX + "Can't log Large cache clearing", 2L, (byte) 4);
			}

			try {
				synchronized (thumbnailCache) {
					FileCache thumbnailStore = thumbnailCache.getStore();
					if (null != thumbnailStore) {
						logCachedImages(thumbnailStore, (byte) 0);
					}
				}
			} catch (Exception e) {
				Log2.log(LOG_PREFIX + "Can't log Thumbnail cache clearing", 2L, (byte) 4);
			}
		}
	}

	@Override
	public int insertAll(Vector range) {
		int unique = 0;

		downloader.pause();
		downloader.removeAllItems();

		// Only thumbnails are queued, all in group 1; unique counts those with a non-empty id not
		// already cached, and a null or empty range just leaves the queue emptied.
		if (null != range && range.size() != 0) {
			int rangeSize = range.size();
			for (int i = 0; i < rangeSize; i++) {

				SearchContext searchContext = (SearchContext) range.elementAt(i);
				if (searchContext.getSearchOptions() != null) {
					String id = searchContext.getSearchOptions().getId();

					if (!StringUtils2.isEmpty(id)) {
						boolean valid = true;
						if (getImageBytes(id, true) != null) {
							valid = false;
						}

						if (valid && enqueueImage(CACHE_MODE_FIRST, searchContext, true)) {
							unique++;
						}
					}
				}
			}
			downloader.start();

		} else {
			downloader.removeAllItems();
		}

		return unique;
	}

	@Override
	public int insert(SearchContext searchContext) {
		// Counts up to two downloads, the thumbnail and the large photo, each only when not cached
		// and its URL is set.
		int counter = 0;

		downloader.pause();
		// Drops only the batch thumbnails from insertAll (group 1); items already in group 0 stay.
		downloader.removeGroup(CACHE_MODE_FIRST);

		if (searchContext != null) {
			if (searchContext.getSearchOptions() != null
					&& getImageBytes(searchContext.getSearchOptions().getId(), true) == null) {

				if (enqueueImage(CACHE_MODE_DEFAULT, searchContext, true)) {
					counter++;
				}
			}

			if (searchContext.getResultSettings() != null
					&& getImageBytes(searchContext.getResultSettings().getName(), false) == null) {

				if (enqueueImage(CACHE_MODE_DEFAULT, searchContext, false)) {
					counter++;
				}
			}

			downloader.start();
		}

		return counter;
	}

	@Override
	public void open() {
		// Tears down downloader and caches, then removes this listener from SdkRuntime.
		destroy();
		SdkRuntime.getInstance().removeListener(this);
	}

	@Override
	public void configure(RetryConfig config) {

		if (config == null || !config.isValid()) {
			throw new IllegalArgumentException("Config is null or invalid");
		}

		// An equal config is ignored, since reapplying it would wipe both caches and rebuild the
		// downloader.
		if (!config.equals(this.config)) {
			applyConfig(config);
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onStateChanged(short state) {

		Log2.log(LOG_PREFIX + "onLifeCycleEvent(" + state + ")", 2L, (byte) 8);

		// State 2 only empties the queue and wipes the caches; state 1 also destroys the
		// downloader and releases the caches.
		if (state == 2) {
			close();
		} else if (state == 1) {
			destroy();
		}
	}

	@Override
	public void close() {
		Log2.log(LOG_PREFIX + "Clearing cache...", 2L, (byte) 8);

		clear();

		// Suspending makes get and put inert while the stores stay open for logCacheClearing;
		// clear then deletes and recreates each cache file, and caches never initialised are left
		// alone.
		largeCache.suspend();
		thumbnailCache.suspend();

		if (SdkConfig2.enableMaps) {
			logCacheClearing();
		}

		largeCache.clear();
		thumbnailCache.clear();

		Log2.log(LOG_PREFIX + "... cache cleared!", 2L, (byte) 8);
	}

	@Override
	public byte[] get(SearchContext searchContext) {
		byte[] result = null;

		if (searchContext != null && searchContext.getSearchOptions() != null) {
			String sou = searchContext.getSearchOptions().getId();
			result = getImageBytes(sou, true);
		}

		return result;
	}

	@Override
	public void clear() {

		if (downloader != null) {

			downloader.pause();
			downloader.removeAllItems();
		}
	}

	@Override
	public byte[] getRaw(SearchContext searchContext) {
		byte[] result = null;

		if (searchContext != null && searchContext.getResultSettings() != null) {
			PlaceDetails2 placeDetails = searchContext.getResultSettings();
			result = getImageBytes(placeDetails.getName(), false);
		}

		return result;
	}

	@Override
	public String onBuildDownloadItemUrl(DataChunk chunk) {

		// Logs event 0 and returns the URL; byteSize is still 0 here unless a stream was already
		// read for this item.
		if (SdkConfig2.enableMaps) {
			PoiDownloadItem poiDownloadItem = (PoiDownloadItem) chunk;

			logImageEvent((byte) 0, poiDownloadItem.key, poiDownloadItem.poiName,
					toTypeCode(poiDownloadItem.thumbnail), poiDownloadItem.byteSize, poiDownloadItem.url);
		}

		return ((PoiDownloadItem) chunk).url;
	}

	@Override
	public void onDownloadItemError(int operationId, DataChunk item, NBException ex) {
		Log2.log(LOG_PREFIX + "Image - " + item + " error", 2L, (byte) 1);
		Log2.logThrowable(ex, 2L, (byte) 1);
	}

	@Override
	public void onDownloadItemProcessed(int operationId, DataChunk item, int cacheMode) {

		Log2.log(LOG_PREFIX + "Image - " + item + " processed: " + cacheMode, 2L, (byte) 8);

		if (SdkConfig2.enableMaps) {
			PoiDownloadItem downloadItem = (PoiDownloadItem) item;

			logImageEvent(toDownloadType(cacheMode), downloadItem.key, downloadItem.poiName,
					toTypeCode(downloadItem.thumbnail), downloadItem.byteSize, downloadItem.url);
		}
	}

	@Override
	public boolean onDownloadItemStreamAvailable(int operationId, DataChunk item, InputStream stream) {
		byte[] imageBytes = readStream(stream);

		// A zero-length stream still counts as success and is stored.
		boolean result = false;
		if (imageBytes != null) {
			result = true;

			PoiDownloadItem downloadItem = (PoiDownloadItem) item;
			// Set before storing so the failure event below reports the real size, as do later
			// events on this item.
			downloadItem.byteSize = imageBytes.length;

			// put fails when the cache is not READY or its size is 0; the listener is still given
			// the bytes either way.
			if (!putImage(downloadItem.key, imageBytes, downloadItem.thumbnail)) {
				logImageEvent((byte) 5, downloadItem.key, downloadItem.poiName,
						toTypeCode(downloadItem.thumbnail), downloadItem.byteSize, downloadItem.url);
			}

			if (listener != null) {
				ItemList results = new ItemList();
				results.add(new Entry(downloadItem.key, imageBytes, downloadItem.thumbnail));
				listener.onEvent(results);
			}
		}

		return result;
	}

}
