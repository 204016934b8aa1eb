/*
 * Sends an "asr-stats" request whose query is filled from a StatsLogger session. Every lifecycle
 * callback (start, error, result, completion) wakes the waiters of the owning
 * AddressSearchRequest, so a thread waiting on the owner resumes however the request ends.
 * populateQuery adds one field-data child per route attribute, then the engine, language, id and
 * timing strings, and adds country only when one is set.
 */
package analytics;

import com.jalnetec.core.NBException;

public class AsrStatsRequest extends BaseRequest {

    StatsLogger           session;

    AddressSearchRequest listener;

    public AsrStatsRequest(StatsLogger stats, AddressSearchRequest owner) {
        session = stats;
        listener = owner;
    }

    private void addSessionStats(WrappedNode rootNode) {
        // The loop count comes from the route's getType(), and each index from 0 up to that count
        // is read with getAttribute.
        int len = session.getRoute().getType();
        for (int i = 0; i < len; i++) {
            rootNode.addChild(FieldDataXmlBuilder.buildFieldData(session.getRoute().getAttribute(i)));
        }
    }

    @Override
    protected String requestName() {
        return "asr-stats";
    }

    @Override
    public void onStarted(RequestHandler4 task) {
        listener.wakeWaiters();
    }

    @Override
    public void onError(RequestHandler4 task, NBException e) {
        listener.wakeWaiters();
    }

    @Override
    public void onResult(RequestHandler4 task, XmlNode root) {
        listener.wakeWaiters();
    }

    @Override
    public void populateQuery(WrappedNode rootNode) {
        addSessionStats(rootNode);
        XmlUtils.putString(rootNode, "asr-engine", session.getSource());
        XmlUtils.putString(rootNode, "user-lang", SdkRuntime.getInstance().getLanguage());
        XmlUtils.putString(rootNode, "asr-id", session.getRoute().getName());
        XmlUtils.putString(rootNode, "timing", session.getLog());
        String country = SdkRuntime.getInstance().getCountry();
        // A null country and an empty country both leave the "country" element out of the query.
        if (!(country == null || country.length() == 0))
            XmlUtils.putString(rootNode, "country", country);
    }

    @Override
    public void onCompleted(RequestHandler4 task) {
        listener.wakeWaiters();
    }

}
