package tellanex;

/**
 * The error of a failed profile request, with the server's or network's error code, passed to
 * ResultsListener.onError.
 */
public class RequestError extends Exception
{
    private final int code;

    public RequestError(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
