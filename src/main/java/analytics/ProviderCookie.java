package analytics;

public class ProviderCookie {
}
