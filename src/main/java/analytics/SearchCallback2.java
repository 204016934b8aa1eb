/*
 * Request listener that also receives an IndexedSource result with its RequestHandler2.
 */
package analytics;

import com.jalnetec.core.NBRequestListener;

public interface SearchCallback2 extends NBRequestListener
{

    void onSearchResult(IndexedSource result, RequestHandler2 request);

}
