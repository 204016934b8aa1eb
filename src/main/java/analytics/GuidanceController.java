package analytics;

/**
 * Traffic state of a navigation session (MapSession): the next congestion along the route with
 * its distance, length, count, mode and accuracy, and the next incident with its distance,
 * severity and radius. The traffic processor keeps it up to date.
 */
public class GuidanceController {
    private final MapSession session;
    private TrafficRegion congestion;
    private double distance;
    private double congestionLength;
    private int count;
    private byte mode;
    private double accuracy;
    private Incident incident;
    private double incidentDistance;
    private int incidentSeverity;
    private int incidentRadius;

    public GuidanceController(MapSession session) {
        this.session = session;
    }

    public TrafficRegion getCongestion() {
        return congestion;
    }

    public void setCongestion(TrafficRegion congestion) {
        this.congestion = congestion;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCongestionLength(double length) {
        this.congestionLength = length;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public Incident getIncident() {
        return incident;
    }

    public void setIncident(Incident incident) {
        this.incident = incident;
    }

    public void setIncidentDistance(double distance) {
        this.incidentDistance = distance;
    }

    public void setIncidentSeverity(int severity) {
        this.incidentSeverity = severity;
    }

    public void setIncidentRadius(int radius) {
        this.incidentRadius = radius;
    }

    /** Distance to go to the announced congestion. */
    public double getDistance() {
        return distance;
    }

    public double getCongestionLength() {
        return congestionLength;
    }

    /** Count (record number) of the announced congestion. */
    public int getCongestionCount() {
        return count;
    }

    /** Level of the announced incident: its type. */
    public int getIncidentSeverity() {
        return incidentSeverity;
    }

    /** Level of the announced congestion: its signal mode (2 red, 1 yellow, 0 none). */
    public int getCongestionMode() {
        return mode;
    }

    public int getCongestionLevel() {
        return mode;
    }

    /** Delay through the announced congestion in minutes; 0 without one. */
    public double getDelayMinutes() {
        return congestion == null ? 0.0 : congestion.computeGradient() / 60.0;
    }

    public double getAccuracy() {
        return accuracy;
    }

    /** Distance to go to the announced incident. */
    public double getIncidentDistance() {
        return incidentDistance;
    }
}
