package tellanex;

import analytics.Log2;

/**
 * A logger bound to one SDK log category; made by {@link SdkLogFactory#create(long)}.
 */
public class SdkLogger
{
    private final long category;

    SdkLogger(long category)
    {
        this.category = category;
    }

    public void log(String message)
    {
        Log2.log(message, category, (byte) 1);
    }

    public void warn(String message)
    {
        Log2.log(message, category, (byte) 2);
    }
}
