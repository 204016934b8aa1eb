package analytics;

/**
 * Concrete definition for base class Payload.
 */
public class NamedByteData extends Payload
{

    /**
     * Stores the array as given, without copying it.
     */
    public NamedByteData(String name, byte[] data)
    {
        this.name = name;
        this.data = data;
    }
}
