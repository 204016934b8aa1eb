package analytics;

import java.io.IOException;

/**
 * An IOException subclass used only to wrap any arbitrary
 * Exception to allow it to be thrown while maintaining the
 * original as an item that can be inspected, retrieved,
 * and possibly re-thrown.
 */
public class WrappedIOException extends IOException {
    private Exception wrapped;

    /**
     * Delegation.
     */
    public WrappedIOException() {
    }

    /**
     * Delegation.
     *
     * @param e the original Exception to wrap
     */
    public WrappedIOException(Exception e) {
        // Takes its message from the wrapped exception, so e must not be null.
        super(e.getMessage());
        wrapped = e;
    }

    /**
     * Delegation.
     *
     * @param message the exception message
     */
    public WrappedIOException(String message) {
        // Nothing is wrapped here, so getWrappedException returns null.
        super(message);
    }

    /**
     * Delegation.
     *
     * @param message the exception message
     * @param e       the original Exception to wrap
     */
    public WrappedIOException(String message, Exception e) {
        super(message);
        wrapped = e;
    }

    /**
     * Retrieves the original wrapped exception.
     *
     * @return the original wrapped Exception
     */
    public Exception getWrappedException() {
        // The wrapped exception is kept only here, not passed to the superclass. It is null when
        // no exception was supplied.
        return wrapped;
    }
}
