package analytics;

import java.util.Vector;

/**
 * The "hours-of-operation" of a place: its UTC offset (the name) and the opening time ranges
 * (IntTriple: day of week, start and end time) as children, read by
 * com.evridor.common.data.HoursOfOperation.
 */
public class HoursOfOperation implements NamedNode {
    private String utcOffset = "0";
    private final Vector ranges = new Vector();
    private Target target;

    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }

    public void addRange(IntTriple range) {
        ranges.addElement(range);
    }

    @Override
    public String getName() {
        return utcOffset;
    }

    @Override
    public void setName(String name) {
        this.utcOffset = name;
    }

    /** The object the hours belong to. */
    @Override
    public void setTarget(Target target) {
        this.target = target;
    }

    @Override
    public Vector getChildren() {
        return ranges;
    }
}
