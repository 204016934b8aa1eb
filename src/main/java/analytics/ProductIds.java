/*
 * Groups string product identifiers as shared constants for the classes that use them.
 */
package analytics;

/**
 * Product ID values.
 */
public interface ProductIds {

    public static final String VZW_PREMIUM = "vzw-premium";

    public static final String AAA_PREMIUM = "aaa-premium";

    public static final String ATLASBOOK_STANDARD = "atlasbook-standard";
}
