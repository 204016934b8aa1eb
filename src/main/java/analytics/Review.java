package analytics;

public class Review {
}
