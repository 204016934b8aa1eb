package analytics;

/**
 * Where a position was matched on the route (SegmentMatch): segment and maneuver, the projected
 * point, distance, heading, remaining distance, travel speed, time and match type.
 */
public interface LocationMatch {
    void setDistance(double distance_);

    void setManeuver(int m_);

    void setTime(long time_);

    void setMatchType(short type_);

    void setDirMatch(boolean match_);

    boolean isDirMatch();

    double getDistance();

    void setHeading(double heading_);

    void setSegment(int segment_);

    double getHeading();

    void setProjLat(double lat_);

    int getManeuver();

    void setProjLon(double lon_);

    short getMatchType();

    void setRemain(double remain_);

    double getProjLat();

    void setTravelSpeed(double travelSpeed_);

    double getProjLon();

    double getRemain();

    int getSegment();

    long getTime();

    double getTravelSpeed();
}
