package analytics;

public class NavRequest4 {
}
