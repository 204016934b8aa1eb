package analytics;

/**
 * The archive a navigation resource is read from: the common archive, the localized archive or
 * the voices archive of a language.
 */
public enum ResourceLocation {
    common,
    localized,
    voices
}
