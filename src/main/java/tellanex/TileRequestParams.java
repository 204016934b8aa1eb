/*
 * Supplies the connection settings for one tile download. It gives the fixed URL from
 * MapTileLoader and fixed answers for the request type and reply count, and looks up other values
 * in the runtime data store.
 */
package tellanex;

import analytics.RequestParams5;
import analytics.SdkRuntime;

class TileRequestParams implements RequestParams5
{
    final MapTileLoader owner;
    final String url;

    TileRequestParams(MapTileLoader owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }

    public String getRequestUrl()
    {
        return url;
    }

    public boolean hasParameter(String name)
    {
        return SdkRuntime.getInstance().getDataStore().getSetting(name) != null;
    }

    public int getPort()
    {
        return 0;
    }

    public String getParameter(String name)
    {
        // These two names are answered here and never reach the data store.
        if ("request.type".equals(name))
        {
            return "GET";
        }
        else if ("replies_count".equals(name))
        {
            return "1";
        }
        return SdkRuntime.getInstance().getDataStore().getSetting(name);
    }

    public Object getParameterObject(String name)
    {
        // Only "default_apn" yields an object; every other name gives null.
        if ("default_apn".equals(name))
        {
            return SdkRuntime.getInstance().getDataStore().getSetting(name);
        }
        return null;
    }

    public String getMethod()
    {
        // Returns the data store payload as hex text, or null after logging an error when there is
        // no payload.
        String result = null;
        byte[] guidbytes =
            SdkRuntime.getInstance().getDataStore().getPayload();
        if (guidbytes != null)
        {
            result = ByteUtil.toHexString(guidbytes);
        }
        else
        {
            NavLog.logError("clientGUID is null. Will not specify it in HTTP request");
        }
        return result;

    }

}
