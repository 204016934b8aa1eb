package analytics;

/**
 * handle() has no effect; it fits where a handler is required but nothing should happen.
 */
public class EmptyHandler {
   public void handle() {
      // do nothing
   }
}
