/*
 * An unchecked exception that carries only a message string.
 */
package analytics;

class LayerException extends RuntimeException
{
  public LayerException(String message)
  {
    super(message);
  }
}
