package analytics;

public class ResultList2 {
}
