/*
 * A request listener that also receives an ItemList4 result together with a Callback.
 */
package analytics;

import com.jalnetec.core.NBRequestListener;

public interface ResponseListener3 extends NBRequestListener {

    void onResponse(ItemList4 itemlist, Callback cbck);

}
