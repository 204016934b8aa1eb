package analytics;

/**
 * A speed and its rate of change per second.
 */
public class SpeedAndAcceleration {

    private final double speed;
    private final double acceleration;

    public SpeedAndAcceleration(double speed, double acceleration) {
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
