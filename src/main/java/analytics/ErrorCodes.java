/*
 * Short error codes from 3000 to 3014 for JSON reading, pack and metadata checks, event queue file
 * access, the file system, index and download failures.
 */
package analytics;

public interface ErrorCodes
{
    /**
     * The codes are consecutive and distinct, and each must fit in a signed 16-bit short.
     */
    public static final short JSON_READ_SEGMENT_ERROR = 3000;

    public static final short JSON_PARSE_ERROR = 3001;

    public static final short METADATA_LENGTH_ERROR = 3002;

    public static final short PACK_CORRUPT_ERROR = 3003;

    public static final short SINGLE_FILE_PACK_NULL = 3004;

    public static final short SOURCE_OUT_OF_SEEK_RANGE = 3005;

    public static final short EVENT_QUEUE_CAN_NOT_READ = 3006;

    public static final short EVENT_QUEUE_CAN_NOT_WRITE = 3007;

    public static final short EVENT_QUEUE_CAN_NOT_DELETE_FILE = 3008;

    public static final short EVENT_QUEUE_CAN_NOT_RENAME_FILES = 3009;

    public static final short FILE_SYSTEM_ERROR = 3010;

    public static final short INDEX_OUT_OF_BOUND_ERROR = 3011;

    public static final short FILE_INDEX_ERROR = 3012;

    public static final short DOWNLOAD_PACK_ERROR = 3013;

    public static final short FILE_OPERATION_ERROR = 3014;
}
