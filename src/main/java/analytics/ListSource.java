package analytics;

/**
 * Root of the result lists that hand out located items by index (ItemSource).
 */
public abstract class ListSource {
}
