package analytics;

/**
 * A checked exception that carries only a message and no cause.
 */
public class SdkException5 extends Exception {
	public SdkException5(String msg){
		super(msg);
	}
}
