package analytics;

/**
 * Exception wrapper for error that occurred during communication
 */
public class ServiceException extends Exception {
	/**
	 * ID used during serialization
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Retry status code.
	 */
	public static final int CODE_RETRY = 2000;

	/**
	 * The request was cancelled
	 */
	public static final int CODE_CANCELLED = 9001;
	/**
	 * The requested resource is unavailable.
	 */
	public static final int CODE_UNAVAILABLE = 2000;
	/**
	 * The request was invalid/malformed.
	 */
	public static final int CODE_INVALID_REQUEST = 4003;
	/**
	 * Network error occurred
	 */
	public static final int CODE_NETWORK_ERROR = 9030;
	/**
	 * Request timeout
	 */
	public static final int CODE_TIMEOUT = 9031;
	
	/**
	 * Server error occurred
	 */
	public static final int CODE_SERVER_ERROR = 9032;
	/**
	 * Authorization failed
	 */
	public static final int CODE_AUTH_FAILED = 9033;
	/**
	 * Quota exceeded
	 */
	public static final int CODE_QUOTA_EXCEEDED = 9035;
	
	/**
	 * Invalid args
	 */
	private static final int CODE_INVALID_ARGS = 4003;
	/**
	 * Error code.
	 */
	private int code = 0;
	
	/**
	 * Constant to indicate no error.
	 */
	public static final int CODE_OK = 0;

	/**
	 * Constructor with error code.
	 * @param code The error code to wrap.
	 */
	public ServiceException(int code) {
		// Stored as given; mapErrorCode is not applied here.
		this.code = code;
	}

	/**
	 * Maps a plugin error code to an api error code.
	 * @param errorCode Error code from the plugin.
	 * @return API equivalent.
	 */
    public static int mapErrorCode(int errorCode) {
    	
    	int code = errorCode;
    	// When setting 42 is off, 9032 becomes CODE_TIMEOUT (9031), while 9030 stays 9030.
    	if(!SdkRuntime.getInstance().getBooleanSetting(42)){
    		//map the following error codes
    		switch(errorCode){    		
    			case 9030:
    				code = CODE_NETWORK_ERROR;
    				break;
    			case 9032:
    				code = CODE_TIMEOUT;
    				break;
    		}
    	}
		// 4003 maps to CODE_INVALID_ARGS. Codes not named in either switch pass through unchanged.
		switch(code){		
			case 4003:
				code = CODE_INVALID_ARGS;
				break;
		}
		return code;
	}

	/**
	 * Returns the error code of this exception
	 * @return Error code representing the exception
	 */
	public int getCode() {
		return code;
	}
}
