package analytics;

public class OnlineLocationCallback {
}
