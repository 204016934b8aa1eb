package analytics;

public class Photo {
}
