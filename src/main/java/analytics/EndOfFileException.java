/*
 * Signals end of input, always with the message "EOF reached".
 */
package analytics;

public class EndOfFileException extends SdkException5 {
  public EndOfFileException() {
    super("EOF reached");
  }
}
