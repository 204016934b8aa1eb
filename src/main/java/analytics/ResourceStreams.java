package analytics;

import com.evridor.common.plugin.PluginConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The numbered built-in resources of the application. Resource 0 is the template library (asset
 * tpslib/n2), as PluginConfig hands it on.
 */
final class ResourceStreams {

    private ResourceStreams() {
    }

    /** Opens built-in resource index; null when there is no such resource. */
    static InputStream open(int index) {
        if (index == 0) {
            byte[] body = new PluginConfig().getTpsBody();
            return body != null ? new ByteArrayInputStream(body) : null;
        }
        return null;
    }
}
