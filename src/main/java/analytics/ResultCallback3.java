/*
 * A RequestListener that adds one callback taking an AbstractItemList and an AsyncRequest3.
 */
package analytics;

import com.jalnetec.core.RequestListener;

public interface ResultCallback3 extends RequestListener {

    public void onResult(AbstractItemList abstractitemlist, AsyncRequest3 asynrequest);

}
