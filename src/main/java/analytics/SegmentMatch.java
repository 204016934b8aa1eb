/*
 * Plain mutable holder for the LocationMatch values: segment and maneuver numbers, a time,
 * distances, speed, projected coordinates, heading and two match fields. Every setter stores its
 * argument as given with no range check, and toString prints all eleven fields for logging.
 */
package analytics;

public class SegmentMatch implements LocationMatch {
    private int segment;
    private int maneuver;
    private long time;

    private double remain;
    private double distance;
    private double travelSpeed;
    /**
     * Latitude and longitude of the projected point; both are 0.0 until set.
     */
    private double projLat;
    private double projLon;
    private double heading;
    private boolean dirMatch;
    /**
     * Short code for the kind of match, stored and returned unchanged.
     */
    private short matchType;

    @Override
    public void setDistance(double distance_) {
        this.distance = distance_;
    }

    @Override
    public void setManeuver(int m_) {
        this.maneuver = m_;
    }

    @Override
    public void setTime(long time_) {
        this.time = time_;
    }

    @Override
    public void setMatchType(short type_) {
        matchType = type_;
    }

    @Override
    public void setDirMatch(boolean match_) {
        this.dirMatch = match_;
    }

    @Override
    public boolean isDirMatch() {
        return dirMatch;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    /**
     * Heading is kept as given, so values outside any angle range are not wrapped.
     */
    @Override
    public void setHeading(double heading_) {
        this.heading = heading_;
    }

    @Override
    public void setSegment(int segment_) {
        this.segment = segment_;
    }

    @Override
    public double getHeading() {
        return heading;
    }

    @Override
    public void setProjLat(double lat_) {
        this.projLat = lat_;
    }

    @Override
    public int getManeuver() {
        return maneuver;
    }

    @Override
    public void setProjLon(double lon_) {
        this.projLon = lon_;
    }

    @Override
    public short getMatchType() {
        return matchType;
    }

    @Override
    public void setRemain(double remain_) {
        this.remain = remain_;
    }

    @Override
    public double getProjLat() {
        return projLat;
    }

    @Override
    public void setTravelSpeed(double travelSpeed_) {
        this.travelSpeed = travelSpeed_;
    }

    @Override
    public double getProjLon() {
        return projLon;
    }

    @Override
    public double getRemain() {
        return remain;
    }

    @Override
    public int getSegment() {
        return segment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public double getTravelSpeed() {
        return travelSpeed;
    }

    /**
     * Prints the fields in a fixed order that differs from the order of declaration. A fresh
     * instance gives SegMatch [time=0, travelSpeed=0.0, maneuver=0, segment=0, remain=0.0,
     * distance=0.0, projLat=0.0, projLon=0.0, heading=0.0, dirMatch=false, matchType=0].
     */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("SegMatch [time=").append(time).append(", travelSpeed=")
                .append(travelSpeed).append(", maneuver=").append(maneuver)
                .append(", segment=").append(segment).append(", remain=")
                .append(remain).append(", distance=").append(distance)
                .append(", projLat=").append(projLat).append(", projLon=")
                .append(projLon).append(", heading=").append(heading)
                .append(", dirMatch=").append(dirMatch).append(", matchType=")
                .append(matchType).append("]");
        return buff.toString();
    }
}
