package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Request listener that also receives a LocationHolder result.
 */
public interface ResultListener6 extends RequestListener {
    public void onResult(LocationHolder locHolder);
}
