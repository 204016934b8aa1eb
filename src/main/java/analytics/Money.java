package analytics;

public class Money {
}
