/*
 * Stores one position update for one listener and delivers it when run executes. The fix type,
 * speed, heading, coordinates, satellite count, quality, error code, average speed and timestamp
 * are kept in final fields and passed back in the order they were received.
 */
package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.model.listeners.PositionUpdateListener;

class PositionUpdateNotifyTask
    implements Runnable
{

    final NavigationImpl navigation;
    final PositionUpdateListener listener;
    final int fixType;
    final double speed;
    final int heading;
    final Coordinates coordinates;
    final int satellites;
    final int quality;
    final int errorCode;
    final double averageSpeed;
    final int timestamp;

    /**
     * Values are stored without checks or conversion. The coordinates reference is kept as given,
     * so the listener sees that object as it is when run executes.
     */
    PositionUpdateNotifyTask(NavigationImpl navigation,
                             PositionUpdateListener positionupdatelistener, int type, double d,
                             int head, Coordinates coordinates, int satelliteCount, int quality, int error,
                             double avgSpeed, int time)
    {

        this.navigation = navigation;
        listener = positionupdatelistener;
        fixType = type;
        speed = d;
        heading = head;
        this.coordinates = coordinates;
        satellites = satelliteCount;
        this.quality = quality;
        errorCode = error;
        averageSpeed = avgSpeed;
        timestamp = time;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifyPositionUpdateListeners: " + listener);
        // The call is positional, so the argument order must match the listener's parameters;
        // swapping two int slots would compile silently.
        listener.positionUpdateListener(fixType, speed, heading, coordinates, satellites, quality, errorCode, averageSpeed, timestamp);
    }
}
