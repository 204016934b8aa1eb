package analytics;

public class PlaceDataSource {
}
