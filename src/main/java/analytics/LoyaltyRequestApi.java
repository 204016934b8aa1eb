package analytics;

/**
 * The loyalty program cards request (LoyaltyProgramRequest) as its listener and callers see it:
 * attach starts a request for the given parameters.
 */
public interface LoyaltyRequestApi extends RouteQuery {

    void attach(TextParameter params);
}
