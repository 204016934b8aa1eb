package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Listener of weather requests: it hands the weather reply (status 21) to the callback and leaves
 * every other status to the base listener.
 */
public class WeatherSearchListener extends BaseListener {

    public WeatherSearchListener(ResponseListener2 listener) {
        super(listener);
    }

    /** Without a listener the reply is dropped. */
    protected void deliverWeather(BaseMapRequest result, Request request) {
        log("WeatherSearch got a reply.");
        if (listener != null) {
            ((ResponseListener2) listener).onResponse(result, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException ex, int state,
            Object data) {
        // For status 21 the data is the weather reply and the request the service request.
        if (status == 21) {
            deliverWeather((BaseMapRequest) data, (Request) request);
        } else {
            super.onRequestStatusUpdate(request, status, ex, state, data);
        }
    }
}
