package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The configuration filesets of a navigation session, registered under a key and a file name and
 * served as prompt builders once committed.
 */
class ResourceRegistry {
    private Hashtable readers = new Hashtable();
    private Hashtable names = new Hashtable();
    private Hashtable builders = new Hashtable();

    void register(String key, String name, final PropertyReader reader) {
        readers.put(key, reader);
        names.put(name, key);
    }

    /** Builds one prompt builder for each registered fileset. */
    void commit() {
        Enumeration keys = readers.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            final PropertyReader reader = (PropertyReader) readers.get(key);
            PromptBuilder builder = new PromptBuilder();
            builder.setConfig(new ConfigSource() {
                @Override
                public Object getValue() {
                    return reader.getNode();
                }
            });
            builders.put(key, builder);
        }
    }

    /** Looks a builder up by its key or by its file name. */
    PromptBuilder get(String keyOrName) {
        PromptBuilder builder = (PromptBuilder) builders.get(keyOrName);
        if (builder == null && names.containsKey(keyOrName)) {
            builder = (PromptBuilder) builders.get(names.get(keyOrName));
        }
        return builder;
    }

    boolean contains(String keyOrName) {
        return readers.containsKey(keyOrName) || names.containsKey(keyOrName);
    }

    void release() {
        readers.clear();
        names.clear();
        builders.clear();
    }
}
