package analytics;

public class PlaceRequestListener {
}
