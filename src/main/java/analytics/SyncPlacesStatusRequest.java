/*
 * Asks the server for the generation of each named places database and passes the answers back to
 * the RouteRequest3 that created this request. populateQuery builds one
 * sync-places-db-status-query per name. onResult matches each reply's name against the list,
 * ignoring case, and builds one VersionedName per requested name in request order. Progress and
 * errors reach the SyncListener3 with the route request named as the source, and errors and
 * completion also clear the caller's in-progress state.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class SyncPlacesStatusRequest extends BaseRequest
{
    private SyncListener3 listener;

    private String[] dbNames;

    private RouteRequest3 target;

    SyncPlacesStatusRequest(final String[] dbNames, final SyncListener3 request, RouteRequest3 caller)
    {
        super();
        this.listener = request;
        this.dbNames = dbNames;
        this.target = caller;
    }

    protected String requestName()
    {
        return "sync-places-status";
    }

    public void onStarted(final RequestHandler4 task)
    {
        super.onStarted(task);
        listener.onRequestCancelled(target);
    }

    public void onProgress(final RequestHandler4 task, final int percentage)
    {
        super.onProgress(task, percentage);
        listener.onRequestProgress(percentage, target);
    }

    public void onError(final RequestHandler4 task, final NBException error)
    {
        super.onError(task, error);
        listener.onRequestError(error, target);
        // Runs after super and after the listener, so the caller is still marked busy while the
        // listener handles the error.
        target.clearInProgress();
    }

    public void onResult(final RequestHandler4 task, final XmlNode node)
    {
        final Enumeration replies = node.getChildren("sync-places-db-status-reply");
        // Java fills new arrays with zeros, so a name that gets no reply ends up with generation
        // 0.
        final long[] generations = new long[dbNames.length];
        while (replies.hasMoreElements())
        {
            final XmlNode reply = (XmlNode) replies.nextElement();
            final String name = XmlUtils.getString(reply, "name");
            final long generation = NumericXmlUtils.getLong(reply, "generation");

            for (int i = 0; i < dbNames.length; i++)
            {
                // The first matching slot wins, so a name listed twice only fills its first slot.
                // A later reply with the same name overwrites an earlier one. A reply whose name
                // matches nothing, or is read as null, is ignored.
                if (dbNames[i].equalsIgnoreCase(name))
                {
                    generations[i] = generation;
                    break;
                }
            }
        }

        // Example: for the names {"a","b"} and a single reply for "B" with generation 7, the
        // result is a:0, b:7.
        final VersionedName[] results = new VersionedName[dbNames.length];
        for (int idx = 0; idx < results.length; idx++)
        {
            results[idx] = new VersionedName(dbNames[idx], generations[idx]);
        }

        target.notifyStatus(results);
    }

    public void populateQuery(final WrappedNode query)
    {
        for (int i = 0; i < dbNames.length; i++)
        {
            // statusQuery is built with query as its second argument and stored nowhere else, so
            // any link to the parent comes from that constructor.
            final WrappedNode statusQuery = new WrappedNode("sync-places-db-status-query", query);
            XmlUtils.putString(statusQuery, "name", dbNames[i]);
        }
    }

    public void onCompleted(final RequestHandler4 task)
    {
        super.onCompleted(task);
        listener.onRequestTimedOut(target);
        target.clearInProgress();
    }
}
