/*
 * Key-value configuration source with a shared debug key constant.
 */
package analytics;

public interface DebugConfigurable extends ContentSource {
    String DEBUG_KEY = "config.debug";
    void putValue(String key, Object value);

    Object getObject(String key);
}
