package analytics;

import com.jalnetec.core.AudioPlayback;

import java.util.Vector;

/**
 * An interface to provide information about a generic search result.
 */
public interface SearchResultInfo extends AudioPlayback
{

    /**
     * Search result status, paging flag, item vector and message.
     */
    public byte getStatus();

    public boolean hasMore();

    public Vector getItems();

    public String getMessage();
}
