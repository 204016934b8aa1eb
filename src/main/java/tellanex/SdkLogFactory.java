package tellanex;

/**
 * Makes loggers for SDK log categories.
 */
public final class SdkLogFactory
{
    private SdkLogFactory()
    {
    }

    public static SdkLogger create(long category)
    {
        return new SdkLogger(category);
    }
}
