/*
 * Immutable value holder describing one turn: numeric measurements, a flags word, a level, two
 * state booleans, and references to its from, to and next MapSettings5 entries. Every field is set
 * once in the constructor and only read afterwards. Nothing is validated or copied, so nulls,
 * negative numbers and shared MapSettings5 objects pass through unchanged.
 */
package analytics;

public class TurnData {

    private double distance;

    private int index;

    private double heading;

    private boolean reachable;

    /**
     * The three MapSettings5 references are kept exactly as passed and may be null.
     */
    private MapSettings5 fromTurn;
    
    private MapSettings5 toTurn;

    private int segmentCount;

    private double speed;

    /**
     * The flags are stored raw, and no bits are interpreted in this class.
     */
    private int flags;

    private double time;

    private boolean valid;

    private MapSettings5 nextTurn;
    
    private int level;

    /**
     * The constructor takes thirteen positional arguments, several of the same type, so swapped
     * doubles, ints, booleans or MapSettings5 values compile without error; argument order must
     * match the field order exactly.
     */
    public TurnData(double distance,
            int index,
            double heading,
            boolean reachable,
            MapSettings5 fromTurn,
            MapSettings5 toTurn,
            int segmentCount,
            double speed,
            int flags,
            double time,
            boolean valid,
            MapSettings5 nextTurn,
            int level) {
        this.distance = distance;
        this.index = index;
        this.heading = heading;
        this.reachable = reachable;
        this.fromTurn = fromTurn;
        this.toTurn = toTurn;
        this.segmentCount = segmentCount;
        this.speed = speed;
        this.flags = flags;
        this.time = time;
        this.valid = valid;
        this.nextTurn = nextTurn;
        this.level = level;
    }

    public double getDistance() {
        return distance;
    }

    public int getIndex() {
        return index;
    }

    public double getHeading() {
        return heading;
    }

    public boolean isReachable() {
        return reachable;
    }

    public MapSettings5 getFromTurn() {
        return fromTurn;
    }

    public MapSettings5 getToTurn() {
        return toTurn;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public double getSpeed() {
        return speed;
    }

    public int getFlags() {
        return flags;
    }

    public double getTime() {
        return time;
    }

    public boolean isValid() {
        return valid;
    }

    public MapSettings5 getNextTurn() {
        return nextTurn;
    }

    public int getLevel() {
        return level;
    }

}
