package analytics;

public class Response2 {
}
