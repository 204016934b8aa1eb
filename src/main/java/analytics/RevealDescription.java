package analytics;

public class RevealDescription {
}
