/*
 * Feeds phone-state callbacks into a CellInfoTracker. Service state sets its active flag. Signal
 * changes, at most once per second, refresh its cell location and store an rssi reading chosen by
 * network kind. detach clears the owner, so later callbacks do nothing.
 */
package analytics;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

class SignalStateListener
  extends PhoneStateListener
{
  CellInfoTracker owner;
  
  public SignalStateListener(CellInfoTracker p)
  {
    owner = p;
  }
  
  public void detach()
  {
    owner = null;
  }
  
  @Override
  public void onServiceStateChanged(ServiceState serviceState)
  {
    // The owner is read once into a local, so a concurrent detach cannot clear it between the
    // check and the write.
    CellInfoTracker o = owner;
    if (o == null) {
      return;
    }
    if (serviceState.getState() == 0) {
      o.active = true;
    } else {
      o.active = false;
    }
  }
  
  @Override
  public void onSignalStrengthsChanged(SignalStrength signalStrength)
  {
    synchronized (this)
    {
      try
      {
        if (owner != null)
        {
          long time = System.currentTimeMillis();
          // Strictly more than 1000 ms must pass; for example, with a last time of 5000, a call at
          // 6000 is skipped and a call at 6001 updates.
          if (time - owner.lastSignalTime > 1000L)
          {
            owner.lastSignalTime = time;
            owner.updateCellLocation();
            super.onSignalStrengthsChanged(signalStrength);
            if (owner.getKind() == 2) {
              owner.rssi = signalStrength.getCdmaDbm();
            } else if (owner.getKind() == 1) {
              owner.rssi = signalStrength.getGsmSignalStrength();
            } else {
              owner.rssi = -1;
            }
          }
        }
      }
      catch (Exception e) {}
    }
  }
}
