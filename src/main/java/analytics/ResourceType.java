/*
 * Two resource kinds, navres and mapres. parse matches names exactly and throws
 * IllegalArgumentException for unknown ones.
 */
package analytics;

public enum ResourceType {
    navres, mapres;

    public static ResourceType parse(String s) {
        return Enum.valueOf(analytics.ResourceType.class, s);
    }

    public static ResourceType[] all() {
        return values().clone();
    }
}
