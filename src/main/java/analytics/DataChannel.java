/*
 * Contract for a channel that is opened, read by AudioFormat and closed.
 */
package analytics;

public interface DataChannel {
    AudioFormat getInput();

    AudioFormat getOutput();

    void open();

    byte[] read(AudioFormat format);

    void send(EventListener4 filter, int priority);

    void close();
}
