package analytics;

import com.jalnetec.core.BaseListener;

public interface Callback extends BaseListener {

    public void handle(StoreData event);

}
