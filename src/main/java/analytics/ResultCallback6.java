/*
 * Declares a BaseCallback with one method, which receives a ResultSet together with a
 * ResultListener6.
 */
package analytics;

import com.jalnetec.core.BaseCallback;

public interface ResultCallback6 extends BaseCallback {
    void onResult(ResultSet resultSet, ResultListener6 listener);
}
