/*
 * Runs one bubble placement pass off the UI thread. The background step calls
 * BubbleHelper.calculate only when forced or when the current types still overlap or extend past
 * the layer. The UI-thread step then copies each wrapper's type into its view and requests layout.
 */
package com.evridor.navigation.widget.view.map;

import android.os.AsyncTask;

import java.util.Iterator;

class CalculateTask extends AsyncTask<Void, Void, Boolean> {
  final BubbleHelper helper;

  private final boolean isForced;

  public CalculateTask(BubbleHelper helper) {
    this.helper = helper;
    isForced = false;
  }

  public CalculateTask(BubbleHelper helper, boolean forced) {
    this.helper = helper;
    isForced = forced;
  }

  @Override
  protected Boolean doInBackground(Void... arg0) {
    if (isForced || helper.isNeedReLayout()) {
      helper.calculate();
      return true;
    }
    return false;
  }

  public boolean isForced() {
    return isForced;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    // A false result means no pass ran, so the views keep their types.
    if (result) {
      for (Iterator it = helper.lpmarks.iterator(); it.hasNext();) {
        BubbleWrapper lp = (BubbleWrapper) it.next();
        lp.getBubble().setIconType(lp.getIconType());
        lp.getBubble().invalidate();
      }
      helper.mContainer.requestLayout();
    }
  }
}
