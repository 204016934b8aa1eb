/*
 * Adds an Android Context setter to the CacheEventListener contract.
 */
package analytics;

import android.content.Context;

public interface ContextAware extends CacheEventListener {
    void setContext(Context c);
}
