package analytics;

/**
 * Default implementation of <code>LocationHolder</code> holding a type, a
 * <code>byte[]</code>, a limit of default <code>{@value #DEFAULT_SIZE}</code>
 * and an enabled flag.
 */
public class ByteContainer extends LocationHolder
{
    /**
     * A "a" <code>byte[]</code> specifier.
     */
    public static final byte TYPE_A = 1;
    
    /**
     * A "b" <code>byte[]</code> specifier.
     */
    public static final byte TYPE_B = 2;
    
    /**
     * A "c" <code>byte[]</code> specifier.
     */
    public static final byte TYPE_C = 3;
    
    /**
     * The default "size" of the contained <code>byte[]</code>.
     */
    public static final int DEFAULT_SIZE = 10;
    
    /**
     * This empty array is shared by every instance as the default payload.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    
    /**
     * A "type" specifier of the contained <code>byte[]</code>.
     * <p/>
     * The default is <code>TYPE_A</code>.
     */
    byte type = TYPE_A;
    
    /**
     * The contained <code>byte[]</code>.
     * <p/>
     * The default is a zero length <code>byte[]</code>.
     */
    byte[]     bytes = EMPTY_BYTES;
    
    /**
     * A "size" specifier of the contained <code>byte[]</code>.
     * <p/>
     * The default is <code>{@value #DEFAULT_SIZE}</code>.
     */
    int        size  = DEFAULT_SIZE;
    
    /**
     * The "enabled" flag.
     * <p/>
     * The default is <code>true</code>.
     */
    boolean    flag  = true;
    
    /**
     * Set a new "type" specifier for this class instance.
     *
     * @param type
     *            The new "type" specifier.
     */
    @Override
    public void setType(byte type)
    {
        // Setters store values without checks. Any type byte, a null payload or a negative limit
        // is kept as given.
        this.type = type;
    }
    
    /**
     * Set the "enabled" value for this class instance.
     *
     * @param enabled
     *            <code>true</code> if enabled, otherwise <code>false</code>.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        this.flag = enabled;
    }
    
    /**
     * Set the contained <code>byte[]</code> for this class instance.
     *
     * @param bytes
     *            The new <code>byte[]</code>.
     */
    @Override
    public void setPayload(byte[] bytes)
    {
        // The array is stored by reference, so later changes by the caller show up here.
        this.bytes = bytes;
    }
    
    /**
     * Set the "size" specifier for this class instance.
     *
     * @param size
     *            The new "size" specifier.
     */
    @Override
    public void setLimit(int size)
    {
        // The limit is not compared with the payload length anywhere in this class.
        this.size = size;
    }
    
    /**
     * Get the "type" specifier for this class instance.
     */
    @Override
    public byte getType()
    {
        return type;
    }
    
    /**
     * Get the contained <code>byte[]</code>.
     */
    @Override
    public byte[] getPayload()
    {
        return bytes;
    }
    
    /**
     * Get the "size" specifier for this class instance.
     */
    @Override
    public int getLimit()
    {
        return size;
    }
    
    /**
     * Get the current "enabled" value for this class instance.
     */
    @Override
    public boolean isEnabled()
    {
        // True until setEnabled(false) is called.
        return flag;
    }
}
