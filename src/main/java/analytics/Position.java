package analytics;

public class Position {
}
