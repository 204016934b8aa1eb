package analytics;

public class ResponseInfo {
}
