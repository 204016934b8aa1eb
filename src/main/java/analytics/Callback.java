/*
 * A request type that also receives StoreData events through handle.
 */
package analytics;

import com.jalnetec.core.NBRequest;

public interface Callback extends NBRequest {

    public void handle(StoreData event);

}
