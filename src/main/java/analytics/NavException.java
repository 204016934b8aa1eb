package analytics;

public class NavException extends Exception {
}
