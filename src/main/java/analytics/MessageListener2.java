package analytics;

import com.jalnetec.core.BaseListener;

/**
 * An interface for classes that need to be notified of messages and status updates
 */
public abstract interface MessageListener2 extends BaseListener {

   /**
    * Implementers receive these in addition to the BaseListener callbacks.
    */
   public abstract void onStatusUpdate(OptionsProvider options, MapRequest request);

   public abstract void onMessage(ContentCatalog catalog, ServerMessageHandler detail);
}
