package analytics;

public class MovieShowtimeListener {
}
