/*
 * Declares one callback receiving RequestData and a ResultListener11; extends idnppqfwkh.
 */
package analytics;

import com.jalnetec.core.idnppqfwkh;

public interface ResultCallback extends idnppqfwkh

{
    public abstract void onResult(RequestData data, ResultListener11 result);
}
