package analytics;

public class ResultData {
}
