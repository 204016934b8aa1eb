/*
 * Runs a worker thread that takes tile keys from a RequestQueue2, fetches each tile over HTTP, and
 * hands the bytes or the failure to the key's MapTileRequestHandler. buildTileUrl fills the map
 * layer's URL template from the key, and TileRequest calls it while currentTile is set. A volatile
 * cancelled flag, set by cancel or by an SDK state change, is checked between the blocking steps.
 * lastActivity records when the current download last made progress.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;
import com.jalnetec.core.NBException;
import com.jalnetec.core.StateListener;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * A thread that downloads map tiles.
 *
 */
public class TileDownloader extends ExceptionReportingThread implements StateListener {

	/**
	 * Nothing here ever resets it. Once it is true, the loop exits at its next check, and failures
	 * that arrive afterwards are not reported.
	 */
	private volatile boolean cancelled = false;

	/**
	 * Holds -1 while the thread waits on the queue or once the body has been read, and otherwise
	 * the time in milliseconds of the latest download step.
	 */
	private volatile long lastActivity = -1;

	private RequestQueue2 tileSource;

	/**
	 * TileRequest reads this while building its URL, so it must be set before the connection is
	 * opened. It is cleared after each attempt.
	 */
	MapTileKey currentTile;

	private static final String URL_QUERY_KEY = "$q";

	private static final String URL_X_KEY = "$x";

	private static final String URL_Y_KEY = "$y";

	private static final String URL_Z_KEY = "$z";

	private static final String URL_SIZE_KEY = "$sz";

	private static final String URL_FORMAT_KEY = "$fmt";

	private static final String URL_RESOLUTION_KEY = "$res";

	private static final String URL_LOCALE_KEY = "$loc";

	private static final String URL_VERSION_KEY = "$v";

	private static final String URL_USER_KEY = "$user";

	private static byte[] EMPTY_BYTES = new byte[0];


	/**
	 * Constructor for Tile downloader
	 * @param tileSource the queue that supplies the tiles to download
	 */
	public TileDownloader(RequestQueue2 tileSource) {
		this.tileSource = tileSource;

		// Registers for SDK state changes, so that state 1 stops the downloader.
		SdkRuntime.getInstance().addListener(this);
	}


	private String replaceWithInt(String str, String subStr, int value) {
		return replaceFirst(str, subStr, String.valueOf(value));
	}

	/**
	 * Replaces only the first occurrence. For example, replacing "$x" in "/$z/$x/$y" with "10"
	 * gives "/$z/10/$y", and a template without the key comes back unchanged.
	 */
	private String replaceFirst(String str, String subStr, String value) {
		StringBuffer sb = new StringBuffer();
		int pos = str.indexOf(subStr);

		if (pos != -1) {
			sb.append(str.substring(0, pos) + value);
			str = str.substring(pos + subStr.length());
		}

		sb.append(str);
		return sb.toString();
	}

	/**
	 * A null or empty value leaves the URL as it is. Otherwise "&name=" followed by the
	 * ByteEncoder text of the bytes is appended.
	 */
	private String appendBytesParam(String url, byte[] value, String paramName) {
		if (value != null && value.length > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("&");
			sb.append(paramName).append("=");
			sb.append(new String(ByteEncoder.encode(value)));
			return sb.toString();
		}
		return url;
	}

	private String appendBytesParams(String url, byte[] value, String id, String paramNameValue, String paramNameId) {
		if (value != null && value.length > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("&");
			sb.append(paramNameValue).append("=");
			sb.append(new String(ByteEncoder.encode(value)));

			// The id parameter is added only together with a non-empty value, and only when the id
			// is non-empty.
			if (id != null && !id.equals("")) {

				sb.append("&");
				sb.append(paramNameId).append("=");
				sb.append(id);
			}
			return sb.toString();
		}
		return url;
	}


	/**
	 * Build the URL template for the given {@link MapTileKey}.
	 *
	 * @param tileKey the key for the tile
	 *
	 * @return the URL template for creating HTTP connection.
	 */
	String buildTileUrl(MapTileKey tileKey) {
		// Stays empty, with mapLayer null, when the map type matches none of the branches below.
		String url = "";

		MapLayerManager mapLayersNetwork = ((MapTileRequestHandler)tileKey.getStyle()).getNetwork();

		MapSource mapLayer = null;
		if (tileKey.getMapType() == "base_map") {
			mapLayer = mapLayersNetwork.getBaseMapLayer();
			url = mapLayer.getUrl();
		} else if (tileKey.getMapType() == "traffic") {
			mapLayer = mapLayersNetwork.getTrafficLayer();
			url = mapLayer.getUrl();
		} else if (tileKey.getMapType() == "route") {
			mapLayer = mapLayersNetwork.getRouteLayer();
			url = mapLayer.getUrl();
			byte[] data = tileKey.getRouteData();
			String id = tileKey.getRouteSuffixA();
			byte[] data1 = tileKey.getRouteExtraA();
			String id1 = tileKey.getRouteSuffixB();
			// Route tiles carry up to two route blobs, each with an optional id, sent as rid1/rc1
			// and rid2/rc2.
			url = appendBytesParams(url,data, id, "rid1", "rc1");
			url = appendBytesParams(url,data1, id1, "rid2", "rc2");
		}  else if (isRouteSelector(tileKey.getMapType())){
			mapLayer = getRouteSelector(tileKey.getMapType(), mapLayersNetwork);
			url = mapLayer.getUrl();
			byte[] data = tileKey.getRouteData();
			byte[] data1 = tileKey.getRouteExtraA();
			byte[] data2 = tileKey.getRouteExtraB();

			url = appendBytesParam(url, data, "rid1");
			url = appendBytesParam(url, data1, "rid2");
			url = appendBytesParam(url, data2, "rid3");
		} else if (tileKey.getMapType() == "satellite") {
			mapLayer = mapLayersNetwork.getSatelliteLayer();
			// Satellite and hybrid tiles fall back to the base map layer when the network has no
			// such layer.
			if (mapLayer == null) {
				mapLayer = mapLayersNetwork.getBaseMapLayer();
			}
			url = mapLayer.getUrl();
		} else if (tileKey.getMapType() == "hybrid") {
			mapLayer = mapLayersNetwork.getHybridLayer();
			if (mapLayer == null) {
				mapLayer = mapLayersNetwork.getBaseMapLayer();
			}
			url = mapLayer.getUrl();
		} else if (tileKey.getMapType() == "custom_base_map" ||
				tileKey.getMapType() == "custom_overlay_map"
						||  "auto_pin".equals(tileKey.getMapType())) {
			mapLayer = tileKey.getOverlay();
			url = mapLayer.getUrl();
		}

		// A template containing $q is addressed by quadkey and skips $x, $y and $z. Otherwise
		// those three are filled from the key's x, y and zoom, so "/$z/$x/$y.$fmt" at zoom 5, x
		// 10, y 12 with format png gives "/5/10/12.png".
		if (url.indexOf(URL_QUERY_KEY) != -1) {
			url = replaceFirst(url, URL_QUERY_KEY, tileKey.toQuadKey());
			url = replaceWithInt(url, URL_SIZE_KEY, tileKey.getDpi());
		} else {
			url = replaceWithInt(url, URL_X_KEY, tileKey.getX());
			url = replaceWithInt(url, URL_Y_KEY, tileKey.getY());
			url = replaceWithInt(url, URL_Z_KEY, tileKey.getZoom());
			url = replaceWithInt(url, URL_SIZE_KEY, tileKey.getDpi());
		}

		url = replaceWithInt(url, URL_SIZE_KEY, tileKey.getDpi());
		url = replaceFirst(url, URL_FORMAT_KEY, tileKey.getFormat());
		url = replaceFirst(url, URL_RESOLUTION_KEY, tileKey.getResolution());
		url = replaceFirst(url, URL_LOCALE_KEY, tileKey.getLabel());
		url = replaceFirst(url, URL_VERSION_KEY, tileKey.getTag() == null? mapLayer.getGeneration() : tileKey.getTag());
		url = replaceFirst(url, URL_USER_KEY, tileKey.getSubKey());
		Log2.log(url, 256L, (byte) 8);

		// Setting 26, when non-empty, is appended as raw query text, and only for a layer marked
		// secure.
		String extra = SdkRuntime.getInstance().getSettings().getStringSetting(26);

		if (!StringUtils2.isEmpty(extra) && mapLayer != null && mapLayer.isSecure()) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("&").append(extra);
			return sb.toString();
		}

		return url;
	}



	/**
	 * Returns null for any name other than the three selectors, and the caller checks
	 * isRouteSelector first.
	 */
	private MapSource getRouteSelector(String mapType, MapLayerManager mapLayersNetwork) {
		MapSource mapLayer = null;
		if(mapType.equals("routeselector1")) {
			mapLayer = mapLayersNetwork
					.getRouteSelector1();
		} else if(mapType.equals("routeselector2")){
			mapLayer = mapLayersNetwork
					.getRouteSelector2();
		} else if(mapType.equals("routeselector3")){
			mapLayer = mapLayersNetwork
					.getRouteSelector3();
		}
		return mapLayer;
	}

	private boolean isRouteSelector(String mapType) {
		return (mapType.equals("routeselector1") ||
				mapType.equals("routeselector2") ||
		mapType.equals("routeselector3"));
	}

	private boolean isImageData(byte[] imageData) {
		// This is a simple check for PNG header. It may not work for GIF files.
		if (imageData != null && imageData.length >= 4) {
			return ((imageData[0] == (byte) 0x89) && (imageData[1] == (byte) 0x50)
					&& (imageData[2] == (byte) 0x4E) && (imageData[3] == (byte) 0x47));
		}
		return false;
	}

	/**
	 * Reads exactly length bytes in chunks of up to 8192, and throws EOFException if the stream
	 * ends first. For 20000 bytes with full reads, that is 8192, 8192 and 3616. A length of 0
	 * returns an empty array without reading.
	 */
	private static byte[] readExactly(DataInputStream dis, int length) throws IOException {
		byte[] chunk = new byte[8192];
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
		int remaining = length;
		while (remaining > 0) {
			int n = dis.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Unlike cancel, this also shuts down the tile queue and does not interrupt the thread.
	 */
	private void stopDownload() {
		cancelled = true;
		tileSource.shutdown();
	}

	long getLastActivity() {
		return lastActivity;
	}

	@Override
	public void onStateChanged(short state) {
		if (state == 1) {
			stopDownload();
		}
	}

	MapTileKey getCurrentTile() {
		return currentTile;
	}

	void cancel() {
		// A second call does nothing. The interrupt wakes the thread if it is blocked, and any
		// exception from it is ignored.
		if (!cancelled) {
			cancelled = true;
			try {
				interrupt();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/**
	 * Downloads tiles loop.
	 *
	 * @see Runnable#run()
	 */
	@Override
	public void run() {

		// Each running downloader is counted on the queue. The matching decrement after the loop
		// also runs when a cancel check breaks out, because finally closes the streams first.
		tileSource.incrementActive();
	    while (!cancelled) {
	    	lastActivity = -1;
	        currentTile = tileSource.takeRequest();
			if (cancelled) {
				break; // exit the thread
			}
			// A null key, or one without a handler, is skipped, and the thread takes the next
			// request.
			if (currentTile == null || currentTile.getStyle() == null) {
				continue;
			}
	        lastActivity = System.currentTimeMillis();
			DebugLog.logFlagOrArgOrLevel(268435456L, "Getting tile (" + currentTile.getKey() +
					") for downloading");

			MapTileRequestHandler mapHandler = (MapTileRequestHandler) currentTile.getStyle();
			DataInputStream dis = null;
			HttpConstants connection = null;

			try {
				// TileRequest builds its URL from currentTile here, so this call must follow the
				// assignment above.
				connection = mapHandler.getContext().openHttp(new TileRequest(this));

				if (cancelled) {
					break;
				}
				lastActivity = System.currentTimeMillis();
				dis = new DataInputStream(connection.openInputStream());

				lastActivity = System.currentTimeMillis();

				String contentLength = connection.resolveUrl("content-length");
				byte[] bytes;
				// A declared content length is read exactly and a negative one is rejected. A
				// non-numeric value throws and reaches the general handler, and without the header
				// the stream is read to its end.
				if (contentLength != null) {
					int length = Integer.parseInt(contentLength);
					if (length < 0) {
						throw new IOException("Invalid content length: " + contentLength);
					}
					bytes = readExactly(dis, length);
				} else {
					bytes = StreamUtil.readAll(dis);
				}
				DebugLog.logFlagOrArgOrLevel(268435456L, "Downloading tile (" +
							currentTile.getKey() + ") complete");
				if (cancelled) {
					break;
				}

				lastActivity = -1;

				ResponsePayload result;
				// Custom and auto-pin tiles keep their bytes as received. A png tile lacking the
				// PNG signature, or a jpg tile carrying it, is delivered as an empty payload
				// instead, and telemetry then logs length 0.
				if (currentTile.getMapType() == "custom_base_map" ||
						currentTile.getMapType() == "custom_overlay_map"
									||  "auto_pin".equals(currentTile.getMapType())) {
					// Custom maps are always accepted
					result = new ResponsePayload(currentTile, bytes);
				}
				else if (currentTile.getFormat().equals("png") &&
						!isImageData(bytes)) {
					bytes = EMPTY_BYTES;
					result = new ResponsePayload(currentTile,
							bytes);					} else if (currentTile.getFormat().equals("jpg") &&
							isImageData(bytes)) {
						bytes = EMPTY_BYTES;
						result = new ResponsePayload(currentTile,
								bytes);					} else {
					result = new ResponsePayload(currentTile, bytes);
				}

				mapHandler.onResult(result);
				if (SdkConfig2.enableMaps) {
					TelemetryLogger.logReceiveRasterTile(currentTile, bytes.length,
							(byte) 0);
				}
			} catch (CauseIoException e) {
				// The HTTP status code is translated into an NBException code that both the
				// handler and telemetry receive. Errors that arrive after cancellation are
				// dropped.
				if (!cancelled) {
					NBException ex = new NBException(NBException.translateHttpStatusErrorCode(e.getCode()),
														e.getMessage(), currentTile);
					mapHandler.onError(currentTile, ex);
					if (SdkConfig2.enableNavigation) {
						Log2.logThrowable(e, 268435456L);
					}
					if (SdkConfig2.enableMaps) {
						TelemetryLogger.logRasterTileReplyError(currentTile, 0,
								ex.getErrorCode(),
								StringUtils2.sanitize(ex.getMessage()));
					}
				}
			} catch (IOException e) {
				if (!cancelled) {
					mapHandler.onError(currentTile, e);
					if (SdkConfig2.enableNavigation) {
						Log2.logThrowable(e, 268435456L);
					}
					if (SdkConfig2.enableMaps) {
						// Telemetry uses code 51 for other I/O failures and code 99 for any other
						// exception.
						TelemetryLogger.logRasterTileReplyError(currentTile, 0,
								51,
								StringUtils2.sanitize(e.getMessage()));
					}
				}
			} catch (Exception e) {
				if (!cancelled) {
					mapHandler.onError(currentTile, e);
					if (SdkConfig2.enableNavigation) {
						Log2.logThrowable(e, 268435456L);
					}
					if (SdkConfig2.enableMaps) {
						TelemetryLogger.logRasterTileReplyError(currentTile, 0,
								99,
								StringUtils2.sanitize(e.getMessage()));
					}
				}
			} finally {
				// Close failures are ignored, and clearing currentTile makes getCurrentTile return
				// null between downloads.
				if (dis != null) {
					try {
						dis.close();
					} catch (Exception exc) {
						// ignore
					}
				}
				if (connection != null) {
					try {
						connection.close();
					} catch (IOException exio) {
						// ignore
					}
				}
				currentTile = null;
			}
		}
		tileSource.decrementActive();

	}
}
