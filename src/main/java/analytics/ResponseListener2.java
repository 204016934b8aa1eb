package analytics;

import com.jalnetec.core.ServiceListener;

/**
 * A ServiceListener that also receives the map request together with its request when a response
 * arrives.
 */
public abstract interface ResponseListener2 extends ServiceListener
{
    public abstract void onResponse(BaseMapRequest mapRequest,
                                    Request request);
}
