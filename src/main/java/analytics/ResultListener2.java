/*
 * Callbacks that report a completion flag and an item identifier, plus a time in onResultAt or an
 * exception in onError.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface ResultListener2 {

  public void onResult(boolean complete, DataItemIdentifier requestId);

  public void onResultAt(boolean complete, DataItemIdentifier id, long time);

  public void onError(boolean complete, DataItemIdentifier id, NBException e);
}
