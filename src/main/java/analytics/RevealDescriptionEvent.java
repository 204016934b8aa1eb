package analytics;

public class RevealDescriptionEvent {
}
