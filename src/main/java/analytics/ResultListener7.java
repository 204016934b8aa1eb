/*
 * Request listener extended with a callback that receives an ItemList3 result and its request.
 */
package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.RequestListener;

public abstract interface ResultListener7 extends RequestListener
{
  public abstract void onResult(ItemList3 items, NBRequest information);
}
