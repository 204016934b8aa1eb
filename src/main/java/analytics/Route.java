package analytics;

public class Route {
}
