package analytics;

import analytics.BaseListener;

public interface Callback extends BaseListener {

    public void handle(CallbackEvent event);

}
