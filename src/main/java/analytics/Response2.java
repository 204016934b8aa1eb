package analytics;

/**
 * A speed and its rate of change per second.
 */
public class Response2 {

    private final double speed;
    private final double acceleration;

    public Response2(double speed, double acceleration) {
        this.speed = speed;
        this.acceleration = acceleration;
    }

    public double getSpeed() {
        return speed;
    }

    public double getAcceleration() {
        return acceleration;
    }
}
