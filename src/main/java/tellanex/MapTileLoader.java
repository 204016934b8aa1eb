/*
 * Checks that a base-map tile can be fetched. start sends a tile-source query built from runtime
 * screen and map settings. onResult keeps the first source when one of its URL arguments matches
 * "base_map", then either reports success through the lifecycle or, during runTest, calls
 * loadTile. loadTile downloads one tile over HTTP and calls lifecycle.start for a non-empty body,
 * lifecycle.stop otherwise. The inTest flag and tileSource are shared across these calls and
 * cleared after each load attempt; cancel, error and timeout callbacks stop the lifecycle and end
 * the test.
 */
package tellanex;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import analytics.ConnectionFactory;
import analytics.HttpConstants;
import analytics.Lifecycle;
import analytics.Log2;
import analytics.MapTileKey;
import analytics.MapTileSource;
import analytics.MapTileSourceList;
import analytics.MapTileSourceQuery;
import analytics.NavRequest4;
import analytics.RequestParams5;
import analytics.SdkRuntime;
import analytics.StreamUtil;
import analytics.StringUtils2;
import analytics.UrlArgsTemplate;

public class MapTileLoader extends NavController implements analytics.MapTileListener
{

    private static final String MAP_TYPE = "map";
    private NavRequest4 request;
    /**
     * Set by onResult and required by loadTile; start, runTest and the end of every loadTile clear
     * it.
     */
    private MapTileSource tileSource;
    /**
     * True from runTest until the test ends; it decides whether onResult loads a tile or only
     * starts the lifecycle.
     */
    private boolean inTest;
    private NavSessionManager sessionManager;
    private Lifecycle lifecycle;

    /**
     * A null or invalid session manager, or a null lifecycle, is rejected with
     * IllegalArgumentException before anything is stored.
     */
    public MapTileLoader(NavSessionManager sessionManager, Lifecycle lifecycle)
    {
        if (sessionManager == null || !sessionManager.isValid())
        {
            throw new IllegalArgumentException("context is not valid");
        }
        else if (lifecycle == null)
        {
            throw new IllegalArgumentException("listener is not valid");
        }
        this.sessionManager = sessionManager;
        this.lifecycle = lifecycle;

    }


    public void start()
    {
        // Clearing the source first stops a stale one from being reused; the query result arrives
        // later in onResult.
        tileSource = null;
        MapTileSourceQuery query = new MapTileSourceQuery();
        // these setting should be not null.
        query.setScreenWidth(
            new Integer(SdkRuntime.getInstance().getIntSetting(28)));
        query.setScreenHeight(
            new Integer(SdkRuntime.getInstance().getIntSetting(29)));
        query.setScreenResolution(
            new Integer(SdkRuntime.getInstance().getIntSetting(30)));
        query.setWantExtendedMaps(
            SdkRuntime.getInstance().getSettings().getBoolean(31));
        query.setWantSharedMaps(SdkRuntime.getInstance().getBooleanSetting(38));

        request = NavRequest4.create(this, sessionManager);
        request.process(query);
    }

    public void onResult(MapTileSourceList result, NavRequest4 requestID)
    {
        // Only the first source in the list is examined, and an argument matches when its type
        // string occurs inside "base_map".
        Vector args = ((MapTileSource)result.getSources()
            .elementAt(0)).getUrlArgs();
        if (args != null)
        {
            for (int i = 0; i < args.size(); i++)
            {
                if ("base_map".indexOf(((UrlArgsTemplate)args.elementAt(i)).getType()) != -1)
                {
                    tileSource = (MapTileSource)result.getSources().elementAt(0);
                    if (inTest)
                    {
                        loadTile();
                    }
                    else
                    {
                        lifecycle.start();
                    }
                }
            }
        }
    }

    public void loadTile()
    {
        // Without a source from onResult, the lifecycle is stopped and an exception thrown, so
        // loadTile must follow a matching onResult.
        if (tileSource == null)
        {
            lifecycle.stop();
            throw new IllegalStateException("Maptile source info is not loaded.");
        }
        // The key values are fixed, so every test fetches the same base-map tile.
        MapTileKey key =
            new MapTileKey(1, 1, 1, "base_map", 1, 256, "96", "png", false);
        String template = null;
        // The first base_map template is used; a missing or empty one stops the lifecycle and ends
        // the test without any request.
        for (int i = 0; i < tileSource.getUrlArgs().size(); i++)
        {
            UrlArgsTemplate args = (UrlArgsTemplate)tileSource.getUrlArgs().elementAt(i);
            if ("base_map".indexOf(args.getType()) != -1)
            {
                template = args.getTemplate();
                if (template == null || template.length() == 0)
                {
                    lifecycle.stop();
                    inTest = false;
                    return;
                }
                break;
            }
        }
        String url =
            StringUtils2.replace(tileSource.getUrl()
                .getValue() + template, "", key.getX());
        url = StringUtils2.replace(url, "", key.getY());
        url = StringUtils2.replace(url, "", key.getZoom());
        url = StringUtils2.replace(url, "", key.getDpi());
        url = StringUtils2.replace(url, "", key.getDpi());
        url = StringUtils2.replace(url, "", key.getFormat());
        url = StringUtils2.replace(url, "", key.getResolution());
        url = StringUtils2.replace(url, "", key.getLabel());
        url = StringUtils2.replace(url, "", key.getTag() == null ? tileSource.getGenerator() : key.getTag());
        url = StringUtils2.replace(url, "", key.getSubKey());

        ConnectionFactory connectionFactory =
            SdkRuntime.getInstance()
                .getConfig().getConnectionFactory();
        HttpConstants response = null;
        try
        {
            RequestParams5 params = new TileRequestParams(this, url);
            response = connectionFactory.openHttp(params);
            String contentLength =
                response.resolveUrl("content-length");
            DataInputStream dis =
                new DataInputStream(response.openInputStream());
            byte data[];
            // When a content-length value is returned, the body is read into a buffer of exactly
            // that size; otherwise it is read to the end of the stream.
            if (contentLength != null)
            {
                data =
                    new byte[Integer.parseInt(contentLength)];
                dis.readFully(data);
            }
            else
            {
                data = StreamUtil.readAll(dis);
            }
            // A non-empty body counts as success.
            if (data.length > 0)
            {
                lifecycle.start();
            }
            else
            {
                lifecycle.stop();
            }

        } catch(Exception ex) {
            lifecycle.stop();
            NBException nbEx = null;
            // Other exceptions are wrapped in an NBException with code 2001 that carries the tile
            // key, so the log names the tile.
            if (ex instanceof NBException)
            {
                nbEx = (NBException)ex;
            }
            else
            {
                nbEx =
                    new NBException(2001,
                        "Failed to retrieve tile, key=" + key.getKey()
                            + ", exception=" + ex.getMessage(), key);
            }
            lifecycle.stop();
            Log2.logThrowable(nbEx);
        }
        finally
        {
            // Closing the connection closes its input stream too.
            if (response != null)
            {
                try
                {
                    response.close();
                }
                catch (IOException e)
                {
                    Log2.logThrowable(e);
                }
            }
            // Because the source is cleared here, each load, whether it succeeds or fails, needs a
            // new start and onResult before the next loadTile.
            tileSource = null;
            if (inTest)
            {
                inTest = false;
            }
        }
    }

    /**
     * A second runTest while a test is running throws IllegalStateException. Otherwise it marks
     * the test and starts the query, whose result then leads to loadTile.
     */
    public void runTest()
    {   
        tileSource = null;
        if(inTest){
            throw new IllegalStateException("Test in process.");
        }
        inTest = true;
        start();
    }

    public void cancelRequest()
    {
        if (request != null)
        {
            request.cancelRequest();
        }

    }

    public boolean isRequestInProgress()
    {
        // Returns false before any start call, because the request is created only there.
        return ((request != null) ? request.isRequestInProgress() : false);
    }

    /**
     * Cancel, error and timeout all stop the lifecycle and clear inTest, so a later runTest can
     * proceed.
     */
    public void onRequestCancelled(NBRequest requestID)
    {
        lifecycle.stop();
        inTest = false;
    }

    public void onRequestComplete(NBRequest requestID)
    {
    }

    public void onRequestError(NBException ex, NBRequest requestID)
    {
        lifecycle.stop();
        inTest = false;
    }

    public void onRequestProgress(int requestType, NBRequest requestID)
    {
    }

    public void onRequestStart(NBRequest requestID)
    {
    }

    public void onRequestTimedOut(NBRequest requestID)
    {
        lifecycle.stop();
        inTest = false;

    }

}
