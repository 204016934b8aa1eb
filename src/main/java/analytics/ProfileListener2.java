package analytics;

public class ProfileListener2 {
}
