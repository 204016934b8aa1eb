package analytics;

/**
 * Receives the reply of a favorites query together with the request it answers.
 */
public interface RequestDispatcher {
    public void dispatch(QueryRequest query, FavoritesResponseListener request);
}
