/*
 * Static helpers that resolve a URL against a base URL and insert a port number after the base
 * part.
 */
package analytics;

public class UrlUtil
{
    private UrlUtil()
    {
    }

    /**
     * A null or empty url gives null, and text without "://" is appended to baseUrl. An absolute
     * url is returned unchanged if it starts with baseUrl, and gives null otherwise.
     */
    public static String resolveUrl(String baseUrl, String url)
    {
        if (url == null || url.length() == 0)
        {
            url = null;
        }
        else if (url.indexOf("://") == -1)
        {
            url = baseUrl + url;
        }
        else if (!url.startsWith(baseUrl))
        {
            url = null;
        }

        return url;
    }

    public static String withPort(String baseUrl, String url, int port)
    {
        if (port > 0)
        {
            int offset = url.indexOf("/", baseUrl.length());

            if (offset == -1)
            {
                offset = url.length();
            }

            StringBuffer buffer = new StringBuffer(url);
            buffer.insert(offset, ":" + port);
            url = buffer.toString();
        }

        return url;
    }
}
