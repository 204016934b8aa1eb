package analytics;

public class ResourceLocation {
}
