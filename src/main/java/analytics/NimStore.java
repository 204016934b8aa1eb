package analytics;

public class NimStore {
}
