package analytics;

/**
 * An unchecked exception that carries only a message and no cause; the readers throw it
 * undeclared, and their callers catch it where nothing declares it.
 */
public class SdkException5 extends RuntimeException {
	public SdkException5(String msg){
		super(msg);
	}
}
