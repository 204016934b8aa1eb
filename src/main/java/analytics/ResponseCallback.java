/*
 * Declares one callback receiving a RouteProvider and a RouteQuery; extends idnppqfwkh.
 */
package analytics;

import com.jalnetec.core.idnppqfwkh;

public interface ResponseCallback extends idnppqfwkh {
    public abstract void onResponse(RouteProvider provider, RouteQuery query);
}
