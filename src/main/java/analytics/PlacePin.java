/*
 * A map Pin built from an Incident: the Incident is wrapped as a Place for the base class and also
 * kept as is for getSourcePlace.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.map.android.Pin;

public class PlacePin extends Pin {
    Incident place2;

    public PlacePin(int minZoom, Incident pl) {
        super(minZoom, new Place(pl));
        place2 = pl;
    }

    public Incident getSourcePlace() {
        return place2;
    }
}
