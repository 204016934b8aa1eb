/*
 * Intercepts status updates whose id is 49 and passes the reason and request to the
 * RequestCallback's onResponse. Every other id goes to BaseListener.
 */
package analytics;

import com.jalnetec.core.NBRequest;

import com.jalnetec.core.NBException;
import com.jalnetec.core.eubukhzmbo;

public class ForwardingRequestListener extends BaseListener {
  public ForwardingRequestListener(RequestCallback callback) {
    super(callback);
  }

  public void dispatch(ItemSource src, ResultHandler2 handler) {
    if (listener != null) {
      ((RequestCallback) listener).onResponse(src, handler);
    }
  }

  @Override
  public void onRequestStatusUpdate(NBRequest eubukhzmboRef, int id, NBException e, int percentCompl,
      Object reason) {
    if (id == 49) {
      // Both casts throw ClassCastException if the objects are not ItemSource and ResultHandler2.
      dispatch((ItemSource) reason, (ResultHandler2) eubukhzmboRef);
    } else {
      super.onRequestStatusUpdate(eubukhzmboRef, id, e, percentCompl, reason);
    }
  }

}
