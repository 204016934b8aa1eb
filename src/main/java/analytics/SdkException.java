package analytics;

/**
 * SdkException is an exception class of the SDK. It is unchecked: the template decoder throws its
 * subclasses from methods that declare nothing, and callers catch it around those calls.
 */
public class SdkException extends RuntimeException{

}
