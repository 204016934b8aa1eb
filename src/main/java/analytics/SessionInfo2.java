/*
 * Read-only session view: account, id, server URL, version, vectors of entries, messages and
 * favorites, and a status provider.
 */
package analytics;

import java.util.Vector;

public interface SessionInfo2 {

    public Place2 getAccount();

    public String getSessionId();

    public String getServerUrl();

    public int getVersion();

    public Vector getEntries();

    public Vector getMessages();

    public Vector getFavorites();

    public LabelProvider getStatus();
}
