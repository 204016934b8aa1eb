/*
 * Holds an integer code together with enabled and visible flags. All three are set only in the
 * constructor and exposed only through getters.
 */
package analytics;

/**
 * 
 * <p>A flag holding a code and its enabled and visible state.</p>
 * 
 */
public class Flags2
{
    public static final int TYPE_SIMPLE = 0;
    
    public static final int TYPE_EXTENDED = 1;

    private int code;

    private boolean enabled;

    private boolean visible;

    /**
     * No setters exist, so these values stay as passed here for the object's lifetime.
     */
    public Flags2(int code, boolean enabled, boolean visible)
    {
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
    }

    public int getCode()
    {
        return code;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

}
