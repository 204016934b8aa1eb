package analytics;

public class ResultHandler3 {
}
