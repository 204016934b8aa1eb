/*
 * Abstract request handle whose create factory returns a MapRequestTask built from the given job
 * status, session and listener. Subclasses supply handle.
 */
package analytics;

import com.jalnetec.core.RequestHandle;

public abstract class SearchCallback3 implements RequestHandle {
    protected SearchCallback3() {
    }

    public static SearchCallback3 create(JobStatus handler, MapSession session, LayerListener2 listener) {
        return new MapRequestTask(handler, session, listener);
    }

    public abstract void handle(JobStatus JobStatus);
}
