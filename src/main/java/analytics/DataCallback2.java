/*
 * Listener that receives a source provider together with the request handler that produced it.
 */
package analytics;

import com.jalnetec.core.NBListener;

public interface DataCallback2 extends NBListener {
    void onResult(SourceProvider sourceProvider, RequestHandler3 requestHandler3);
}
