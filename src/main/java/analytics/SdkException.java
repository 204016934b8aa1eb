package analytics;

/**
 * SdkException is an exception class of the SDK.
 * 
 */
public class SdkException extends Exception{

}
