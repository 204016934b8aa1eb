/*
 * A phone-state listener bound to a TileMapControl and a View. When the phone goes idle it posts a
 * CallEndRunnable to the view's thread, and every other state is only logged. detach clears both
 * references. Because detach and the callback are synchronized, the callback never sees owner set
 * while view is already null.
 */
package analytics;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

class CallStateListener extends PhoneStateListener
{

    TileMapControl owner;

    View view;

    CallStateListener(TileMapControl owner, View view)
    {

        this.owner = owner;
        this.view = view;
    }

    synchronized void detach()
    {

        owner = null;
        view = null;
    }

    @Override
    public synchronized void onCallStateChanged(int state,
            String incommingNumber)
    {

        // After detach, every state change is ignored.
        if (owner != null)
        {
            switch (state)
            {

                case TelephonyManager.CALL_STATE_IDLE:
                {
                    DebugLog2.log("TileMapControl", "Idle");
                    // The post runs on the view's thread, where CallEndRunnable checks owner again
                    // because detach may happen before it runs.
                    view.post(new CallEndRunnable(this));
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK:
                {
                    DebugLog2.log("TileMapControl", "Offhook");
                    break;
                }

                case TelephonyManager.CALL_STATE_RINGING:
                {
                    DebugLog2.log("TileMapControl", "Ringing");
                    break;
                }

                default:
                {
                    DebugLog2.log("TileMapControl", "Unknown phone state="
                            + state);
                }
            }
        }
    }
}
