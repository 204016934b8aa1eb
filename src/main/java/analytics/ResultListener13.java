/*
 * Callback interface that adds handleResult, which receives an ItemSource5.
 */
package analytics;

import com.jalnetec.core.idnppqfwkh;

public interface ResultListener13 extends idnppqfwkh {

  public void handleResult(ItemSource5 item);

}
