package analytics;

/**
 * Storage failure: an unchecked exception with the file-operation error code (1 general, 2
 * timeout, 10 open, 11 permission, 12 write, 13 read, 14 archive) and the exception that caused
 * it.
 */
public class StorageException extends RuntimeException {

    /** The code given when only the cause is known. */
    public static final int GENERAL_ERROR = 1;

    private final int errorCode;
    private final Throwable detail;

    public StorageException(int errorCode) {
        this(errorCode, null, null);
    }

    public StorageException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public StorageException(int errorCode, String message, Throwable detail) {
        super(message);
        this.errorCode = errorCode;
        this.detail = detail;
    }

    public StorageException(Throwable detail) {
        this(GENERAL_ERROR, detail == null ? null : detail.getMessage(), detail);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getDetail() {
        return detail;
    }
}
