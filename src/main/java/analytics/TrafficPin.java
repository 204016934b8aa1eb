package analytics;

import com.evridor.common.data.Place;
import com.evridor.map.android.Pin;

/**
 * Pin of a traffic layer: a map pin that keeps the traffic incident it marks, which a tap on the
 * pin reports.
 */
public class TrafficPin extends Pin {

    private final Incident sourcePlace;

    public TrafficPin(int pinType, Place place, Incident sourcePlace) {
        super(pinType, place);
        this.sourcePlace = sourcePlace;
    }

    /** The incident this pin marks. */
    public Incident getSourcePlace() {
        return sourcePlace;
    }
}
