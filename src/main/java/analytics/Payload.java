package analytics;

/**
 * Named byte payload; subclasses set name and data directly. getData returns the held array
 * itself, so changes made through it show in this payload.
 */
public abstract class Payload implements Cookie {

    protected String name;
    protected byte[] data;

    protected Payload() {
    }

    /**
     * Return the name of this payload.
     * 
     * @return the name of this payload.
     */
    public String getName() {
        return name;
    }

    /**
     * Return the actual content of this payload.
     * 
     * @return the actual content
     */
    public byte[] getData() {
        return data;
    }

    @Override
    public String getContentType() {
        return name;
    }

    @Override
    public byte[] getContent() {
        return data;
    }
}
