package analytics;

/**
 * Receives the reply of a favorites query together with the request it answers.
 */
public interface RequestDispatcher extends com.jalnetec.core.BaseListener {
    public void dispatch(NamedEntity query, FavoritesResponseListener request);
}
