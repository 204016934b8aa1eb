/*
 * Wraps one queued audio announcement: its audio items, file names and a type byte that decides
 * what stop() does. The constructor records the start time and, when a distance tracker is given,
 * its weight at that moment. play() only sets the started flag. stop() marks the payload object
 * that matches the type as handled and, when maps are enabled, logs elapsed seconds and distance
 * travelled since construction. Its finally block then detaches this announcement from the shared
 * ViewState if it is that session's current route, and sets done, which prepare() reports.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The class for Audio nodes.
 */
public class AudioAnnouncement implements SearchResultInfo
{
    private Vector audioItems;
    private Vector fileNames;
    /**
     * Drives hasMore(), the switch in stop() and the category from getCategory().
     */
    private byte type;
    private boolean started;
    private boolean done;
    /**
     * Its expected class follows the type: SpeedLimitRegion for 10 and 11, GeoLocation for 20, a
     * Vector of TrafficRegion for 31 and 32, and TrafficIncident for 33. Any other class throws
     * ClassCastException inside stop(), which the outer catch logs.
     */
    private Object payload;
    /**
     * stop() calls this session directly for types 30 and 34, and the finally block clears it when
     * it still points at this announcement.
     */
    private ViewState playbackSession;
    private NavigationState distanceTracker;
    /**
     * Stays 0 without a tracker; playDistance is then left at -1.
     */
    private double startDistance;
    private long startTime;

    public AudioAnnouncement(Vector audioItems, Vector fileNames, byte type, ViewState playbackSession, NavigationState distanceTracker)
    {
        this.audioItems = audioItems;
        this.fileNames = fileNames;
        this.type = type;
        this.playbackSession = playbackSession;
        this.distanceTracker = distanceTracker;

        if (SdkConfig2.enableNavigation)
            Log2.log("Announcement " + fileNames, 2048L, (byte) 8);

        if (distanceTracker != null)
        {
            // Snapshot subtracted in stop(): a weight of 1200 here and 1450 at stop gives a play
            // distance of 250.
            this.startDistance = distanceTracker.getWeight();
        }
        // Taken at construction, not in play(), so playTime also counts any wait before playback
        // started.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Returns the announcement type, which affects playback behavior.
     * 
     * @return the announcement type
     */
    @Override
    public byte getStatus()
    {
        return type;
    }

    /**
     * Set the announcement payload for type that have specifically
     * defined data payload type.
     * 
     * @param payload
     */
    public void setPayload(Object payload)
    {
        this.payload = payload;
    }

    @Override
    public boolean hasMore()
    {
        byte type = getStatus();
        // True only for types 30 to 34, the same set that getCategory() maps to 3.
        return (type == 31) || (type == 32) || (type == 33) || (type == 30) || (type == 34);
    }

    @Override
    public Vector getItems()
    {
        return this.audioItems;
    }

    @Override
    public String getMessage()
    {
        //return the mime type of the audio.
        return "audio/MP4";
    }

    public Object getPayload()
    {
        return this.payload;
    }

    @Override
    public void play()
    {
        this.started = true;
    }

    @Override
    public void stop()
    {
        try
        {
            if (SdkConfig2.enableNavigation)
                Log2.log("On Audio Played " + AnnouncementTypes.getName(type), 2048L, (byte) 8);

            // Types with no case here, such as 0 to 8 or 21, change no payload state but still
            // reach the analytics and finally blocks.
            switch (type)
            {
                case 10:
                    if (payload != null)
                    {
                        if (SdkConfig2.enableNavigation)
                            Log2.log(AnnouncementTypes.getName(type) + " " + (SpeedLimitRegion) payload, 2048L, (byte) 8);
                        ((SpeedLimitRegion) payload).resetEntryState();
                    }
                    break;

                case 11:
                    if (payload != null)
                    {
                        if (SdkConfig2.enableNavigation)
                            Log2.log(AnnouncementTypes.getName(type) + " " + (SpeedLimitRegion) payload, 2048L, (byte) 8);
                        ((SpeedLimitRegion) payload).advanceExitState();
                    }
                    break;

                case 20:
                    if (payload != null)
                    {
                        if (SdkConfig2.enableNavigation)
                            Log2.log(AnnouncementTypes.getName(type) + " " + (GeoLocation) payload, 2048L, (byte) 8);
                        ((GeoLocation) payload).primary = true;
                    }
                    break;

                case 31:
                    if (payload != null)
                    {
                        // Each element is cast in turn, so a bad element throws after the earlier
                        // ones were already activated.
                        Vector samples = (Vector) payload;
                        int count = samples.size();
                        for (int j = 0; j < count; j++)
                        {
                            TrafficRegion ale = (TrafficRegion) samples.elementAt(j);
                            if (SdkConfig2.enableNavigation)
                                Log2.log(AnnouncementTypes.getName(type) + " " + ale, 2048L, (byte) 8);
                            ale.setActive(true);
                        }
                    }
                    break;

                case 32:
                    if (payload != null)
                    {
                        Vector samples = (Vector) payload;
                        int count = samples.size();
                        for (int j = 0; j < count; j++)
                        {
                            TrafficRegion ale = (TrafficRegion) samples.elementAt(j);
                            if (SdkConfig2.enableNavigation)
                                Log2.log(AnnouncementTypes.getName(type) + " " + ale, 2048L, (byte) 8);
                            ale.setActive(true);
                            // Differs from type 31 only by also setting the inverted flag.
                            ale.setInverted(true);
                        }
                    }
                    break;

                case 33:
                    if (payload != null)
                    {
                        if (SdkConfig2.enableNavigation)
                            Log2.log(AnnouncementTypes.getName(type) + " " + (TrafficIncident) payload, 2048L, (byte) 8);
                        ((TrafficIncident) payload).played = true;
                    }
                    break;

                case 30:
                    playbackSession.setAlerted(true);
                    break;

                case 34:
                    playbackSession.setStale(false);
                    break;

            }

            if (SdkConfig2.enableMaps)
            {
                // Both stay at -1 when there is no tracker or the tracker call fails.
                double progress = -1;
                double playDistance = -1;
                // Milliseconds converted to seconds, e.g. 2500 ms since construction gives 2.5.
                double playTime = (double) (System.currentTimeMillis() - startTime) / (double) 1000;

                if (distanceTracker != null)
                {
                    // Nested try so a tracker failure still lets the playback record be logged,
                    // with the -1 values.
                    try
                    {
                        progress = this.distanceTracker.getRadius();
                        playDistance = this.distanceTracker.getWeight() - this.startDistance;
                    }
                    catch (Exception ie)
                    {
                        Log2.log("Fail to get playDistance");
                        Log2.logThrowable(ie);
                    }
                }

                LogRecorder.logGuidancePlayed((byte) 0, getCategory(), progress, playTime, playDistance, fileNames);
            }
        }
        catch (Exception e)
        {
            // Catches failures from the switch and the logging, so the finally block always runs.
            Log2.logThrowable(e, 2048L, (byte) 4);
        }
        finally
        {
            // The identity check leaves a newer announcement already set on the session untouched.
            if (this.playbackSession != null && this.playbackSession.getRoute() == this)
            {
                this.playbackSession.setRoute((SearchResultInfo) null);
                this.playbackSession.setTimestamp(System.currentTimeMillis());
            }

            // Set even when stop() failed, so prepare() returns true from here on.
            this.done = true;
        }
    }

    @Override
    public boolean prepare()
    {
        return this.done;
    }

    public byte getCategory()
    {
        byte category;
        // Examples: 31 gives 3, 10 gives 4, 21 gives 2, and 9, which has no case, gives 0.
        switch (getStatus())
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                category = 1;
                break;
            case 10:
            case 11:
                category = 4;
                break;
            case 20:
            case 21:
                category = 2;
                break;
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                category = 3;
                break;
            default:
                category = 0;
                break;
        }
        return category;
    }

    @Override
    public Enumeration getAudioFileNames()
    {
        // Builds a new Enumeration over fileNames on each call.
        return fileNames.elements();
    }

    @Override
    public boolean isInProgress()
    {
        // Set by play() and never cleared, so it stays true after stop().
        return started;
    }
}
