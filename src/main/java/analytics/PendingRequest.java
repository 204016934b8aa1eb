package analytics;

import java.util.Vector;

/**
 * Holds a request's target, type and urgency. Results are appended to a Vector as they arrive.
 */
public class PendingRequest
{
    /**
     * -1 means no type is set. The field is not final.
     */
    public static byte UNSET_TYPE = -1;
    private Location2 target;
    private byte type;
    private boolean urgent;
    private Vector results = new Vector();

    public PendingRequest(Location2 loc, byte reqType, boolean isUrgent)
    {
        target = loc;
        type = reqType;
        urgent = isUrgent;
    }

    public Location2 getTarget()
    {
        return target;
    }

    public void addResult(NamedList result)
    {
        results.addElement(result);
    }

    public byte getType()
    {
        return type;
    }

    public boolean isUrgent()
    {
        return urgent;
    }

    public Vector getResults()
    {
        return results;
    }
}
