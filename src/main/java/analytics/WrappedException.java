/*
 * Runtime exception that keeps its cause in its own field and takes the cause's message as its
 * own.
 */
package analytics;

public class WrappedException extends RuntimeException
{
    private Throwable cause;

    public WrappedException()
    {
    }

    public WrappedException(String message)
    {
        super(message);
    }

    /**
     * The message argument is not used; the text comes from cause, so a null cause throws
     * NullPointerException.
     */
    public WrappedException(String message, Throwable cause)
    {
        super(cause.getMessage());
        this.cause = cause;
    }

    public WrappedException(Throwable cause)
    {
        super(cause.getMessage());
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
