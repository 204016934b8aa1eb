package analytics;

public class RecentPlacesProvider {
}
