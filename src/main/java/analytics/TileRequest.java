/*
 * Supplies the parameters of one tile HTTP request for a TileDownloader, answering most lookups
 * from the SDK data store.
 */
package analytics;

class TileRequest implements RequestParams5 {
    String url;
    final TileDownloader downloader;


    TileRequest(TileDownloader downloader) {
        this.downloader = downloader;
        // The URL is fixed at construction from the downloader's current tile, which must already
        // be set.
        url =
                downloader.buildTileUrl(downloader.currentTile);
    }

    @Override
    public boolean hasParameter(String name) {
        return SdkRuntime.getInstance().getDataStore().getSetting(name) != null;
    }

    @Override
    public String getParameter(String name) {
        // request.type and replies_count get the fixed answers GET and 1 before the data store is
        // consulted.
        if ("request.type" == name) {
            return "GET";
        }
        if ("replies_count" == name) {
            return "1";
        }
        return SdkRuntime.getInstance().getDataStore().getSetting(name);
    }

    @Override
    public Object getParameterObject(String name) {
        // Only default_apn yields an object, and every other name gives null.
        if ("default_apn".equals(name))
            return SdkRuntime.getInstance().getDataStore().getSetting(name);
        return null;
    }

    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public String getRequestUrl() {
        if (SdkConfig2.enableMaps) {
            TelemetryLogger.logRequestRasterTile(downloader
                    .currentTile, url);
        }
        return url;
    }

    @Override
    public String getMethod() {
        // Returns the ByteEncoder text of the data store payload, or null with a warning when
        // there is no payload.
        String guid = null;
        byte[] clGuid =
                SdkRuntime.getInstance()
                        .getDataStore().getPayload();
        if (clGuid != null)
            guid = ByteEncoder.encode(clGuid);
        else {
            DebugLog.logWarning(
                    "clientGUID is null. Will not specify it in HTTP request");
        }

        return guid;
    }
}
