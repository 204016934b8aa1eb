package analytics;

import java.io.IOException;

/**
 * Represent the exception that is thrown when a data error occurs.
 * <p/>
 * This is subclassed from IOException.
 */
public class DataException extends IOException
{
    /**
     * Initialize the exception object.
     */
    public DataException()
    {
    }
    
    /**
     * Initialize the exception object, with a specified error message.
     * 
     * @param msg
     *            Message describing the cause of the exception.
     */
    public DataException(String msg)
    {
        // Extending IOException lets callers that already handle I/O failures catch data errors as
        // well.
        super(msg);
    }
}
