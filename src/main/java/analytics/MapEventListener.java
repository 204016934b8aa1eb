/*
 * Event listener that can accept or reject a named payload and can handle events against a
 * resource store.
 */
package analytics;

import com.jalnetec.core.EventListener;

public interface MapEventListener extends EventListener {
  public void handleEvent(ResourceStore store, ContextualRequest request);
  public boolean acceptEvent(NamedPayload namedPayload, ContextualRequest request);
}
