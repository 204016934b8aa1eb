/*
 * Abstract AbstractLocation subclass that adds only a constructor passing its int argument to the
 * superclass.
 */
package analytics;

public abstract class SizedIntBase extends AbstractLocation {
    public SizedIntBase(int speed) {
        super(speed);
    }
}
