/*
 * A checked exception that carries only a message string.
 */
package analytics;

public class SdkException2 extends Exception {

    public SdkException2(final String msg) {
        super(msg);
    }
}
