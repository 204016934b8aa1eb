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

    /** Playback of the announcement: started, stopped, whether stop has completed, its files. */
    public void play();

    public void stop();

    public boolean prepare();

    public java.util.Enumeration getAudioFileNames();

    public boolean isInProgress();

    /** As a request, cancelling it stops the playback. */
    default void cancelRequest() {
        stop();
    }

    default boolean isRequestInProgress() {
        return isInProgress();
    }
}
