/*
 * A listener that receives a float value; NO_VALUE is a reserved -999.
 */
package analytics;

public interface ValueSetter extends EventListener3 {
    public static final float NO_VALUE = -999F;
    
    public void setValue ( float value );
}
