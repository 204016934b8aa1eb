package analytics;

public class MotionEventLogger {
}
