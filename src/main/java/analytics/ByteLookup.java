/*
 * Maps a string id to a byte array through one lookup method.
 */
package analytics;

public interface ByteLookup {
    public byte[] lookup(String id);
}
