package analytics;

public class PlacemarkCollection {
}
