package analytics;

import java.util.Vector;

/**
 * The locations of a geocode reply, with the slice of the whole result list they are.
 */
public class ResultList2 implements IndexedSource {

    private Vector items = new Vector();
    private Range filter;

    /** The LocationInfo results in reply order. */
    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    /** The slice the results are. */
    public Range getFilter() {
        return filter;
    }

    public void setFilter(Range filter) {
        this.filter = filter;
    }

    public int size() {
        return items.size();
    }

    public Range getSource() {
        return filter;
    }

    /** The result at index as a Location2, its fields placed where Location2's getters read them. */
    public Location2 getEntry(int index) {
        LocationInfo info = (LocationInfo) items.elementAt(index);
        Location2 loc = new Location2();
        loc.setName(info.getName());
        Address2 a = info.getAddress();
        if (a != null) {
            if ("airport".equals(a.getType())) {
                loc.setType(3);
            }
            loc.setLabel(a.getSa());
            loc.setCounty(a.getXstr());
            loc.setState(a.getCity());
            loc.setCountry(a.getCounty());
            loc.setLatitude(a.getState());
            loc.setPostalCode(a.getCountry());
            loc.setDistrict(a.getAirport());
        }
        if (info.getPoint() != null && info.getPoint().getLatitude() != null && info.getPoint().getLongitude() != null) {
            loc.setCoordinatesOnly(info.getPoint().getLatitude().doubleValue(), info.getPoint().getLongitude().doubleValue());
        }
        return loc;
    }

    public PendingRequest getGroup(int index) {
        return new PendingRequest(getEntry(index), PendingRequest.UNSET_TYPE, false);
    }
}
