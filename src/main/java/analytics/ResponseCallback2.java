/*
 * Receives a response as a collection source plus a result listener.
 */
package analytics;

import com.jalnetec.core.HandlerListener;

public interface ResponseCallback2 extends HandlerListener {
   void onResponse(CollectionSource source, ResultListener4 result);
}
