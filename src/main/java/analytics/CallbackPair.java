/*
 * Holds a name and value string pair plus a position provider handler, each reached through plain
 * getters and setters. The no-argument constructor leaves all three fields null, and the
 * two-argument one leaves the handler null.
 */
package analytics;

public class CallbackPair
        extends ImageSettings {
    PositionProvider handler;
    String name;
    String value;

    public CallbackPair() {
    }

    public CallbackPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHandler(PositionProvider handler) {
        this.handler = handler;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PositionProvider getHandler() {
        return this.handler;
    }
}
