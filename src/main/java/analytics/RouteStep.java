package analytics;

/**
 * One step of the path a PathHolder keeps, in path order. No method of it is called yet.
 */
public interface RouteStep {
}
