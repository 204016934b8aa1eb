package analytics;

import java.util.Hashtable;

/**
 * 
 * The StoreProviderFactory creates {@link TileDownloadHandler} instances backed by a {@link TileStore}.
 */
public class StoreProviderFactory implements RequestFactory5 {

    private static final float DEFAULT_RATIO = 0.25f;

    @Override
    public TileSource2 createRequest(NamedValue2 id, Hashtable params) {
        TileStore store = new TileStore(100, String.valueOf(params.get("PARA_KEY_STORE_ROOT")));
        return new TileDownloadHandler(id, params, store);
    }


}
