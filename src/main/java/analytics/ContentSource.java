package analytics;

import java.io.InputStream;

/**
 * Supplies resources, configuration and an input stream to the request built by
 * NavRequest2.create.
 */
public interface ContentSource {

    String getStringResource(int resID);

    String resolveKey(Object key);

    String resolveValue(Object id);

    boolean isResourceEnabled(int res);

    String resolveName(Object id);

    RequestConfig getConfig();

    InputStream openStream();

    int getVersion();
}
