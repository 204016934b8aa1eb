package analytics;

import com.jalnetec.core.eubukhzmbo;
import com.jalnetec.core.wqumyihhna;

/**
 * Defines an abstract request
 *  
 */
public abstract class NavRequest2 implements eubukhzmbo {

    protected NavRequest2() {
    }

    /**
     * Factory method to create a request for the supplied context.
     * 
     * @param listener the content source for this request
     * @param upload the upload listener for this request
     * @param manager the context for this request; must be valid
     * @return a request
     */
    public static NavRequest2 create(final ContentSource listener, final UploadListener upload, final wqumyihhna manager) {
        // A null or invalid context throws IllegalStateException. A valid one always yields a
        // QaLogUploadRequest.
        if (manager == null || !manager.isValid()) {
            throw new IllegalStateException("Invalid Context!");
        }
        return new QaLogUploadRequest(listener, upload); 
    }

    public abstract void execute();
}
