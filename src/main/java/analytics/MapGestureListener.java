package analytics;

public class MapGestureListener {
}
