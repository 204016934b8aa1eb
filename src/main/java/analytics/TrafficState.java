package analytics;

/**
 * State of the next traffic announcement on the route: the distance, level and delay of the
 * upcoming congestion, or the distance and type of the upcoming incident, and the description that
 * is spoken.
 */
public class TrafficState {

    private double congestionDistance = -1;
    private int congestionLevel;
    private int congestionDelay;
    private double incidentDistance = -1;
    private int incidentType;
    private String description;

    public double getCongestionDistance() {
        return congestionDistance;
    }

    public void setCongestionDistance(double congestionDistance) {
        this.congestionDistance = congestionDistance;
    }

    public int getCongestionLevel() {
        return congestionLevel;
    }

    public void setCongestionLevel(int congestionLevel) {
        this.congestionLevel = congestionLevel;
    }

    public int getCongestionDelay() {
        return congestionDelay;
    }

    public void setCongestionDelay(int congestionDelay) {
        this.congestionDelay = congestionDelay;
    }

    public double getIncidentDistance() {
        return incidentDistance;
    }

    public void setIncidentDistance(double incidentDistance) {
        this.incidentDistance = incidentDistance;
    }

    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
