package analytics;

import com.jalnetec.core.NBRequest;

/**
 * The request a loyalty-card response answers; the dispatcher passes it on with the response.
 */
public interface RouteQuery extends NBRequest {
}
