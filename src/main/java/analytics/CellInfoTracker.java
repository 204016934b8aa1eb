package analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.LinkedList;
import java.util.List;

/**
 * Tracks the serving cell and signal strength through TelephonyManager. GSM cells come out of
 * getTarget and CDMA cells out of getLocation; callers share one instance through getInstance.
 */
public class CellInfoTracker implements Transaction
{
    private static final int MAX_CACHE_SIZE = 1000;
    private static final long REFRESH_INTERVAL_MS = 15 * 1000;
    private static CellInfoTracker instance = null;
    private static String CARRIER_NAME = "verizon";
    
    private int systemId;
    private int networkId;
    private int baseStationId;
    private TelephonyManager telephony = null;
    private int cellId = 0;
    private int locationAreaCode = 0;
    private int mobileCountryCode = 0;
    private int mobileNetworkCode = 0;
    boolean active;
    int rssi = 0;
    private long lastUpdateTime = 0;
    private boolean emulatorMode = false;
    long lastSignalTime = 0;
    private Context context = null;
    List neighboringCells = new LinkedList();
    private SignalStateListener phoneStateListener = new SignalStateListener(this);

    public CellInfoTracker(Context context)
    {
        this.context = context;
        try
        {
            // A build product of "google_sdk" or "sdk" turns on emulatorMode. In that mode
            // updateCellLocation does nothing, getKind reports CDMA, and getLocation returns fixed
            // values.
            if ("android_id" == null || 
                "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT))
            {
                emulatorMode = true;
            }
            if (telephony == null)
            {
                telephony = (TelephonyManager)this.context.getSystemService("phone");
                if (telephony != null)
                {
                    // Listens for signal strength and service state changes. reset undoes this by
                    // listening again with 0.
                    telephony.listen(phoneStateListener, 
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                | PhoneStateListener.LISTEN_SERVICE_STATE);
                }
            }
        }
        catch (Exception e)
        {
           // Any failure here is only logged and telephony stays null. getKind then returns 0, so
           // getTarget returns null, and so does getLocation outside emulatorMode.
           Log2.logThrowable(e);
        }
    }

    /**
     * The instance is created lazily and not synchronized, and only the first context is kept.
     * After reset clears instance, the next call builds a new tracker.
     */
    public static CellInfoTracker getInstance(Context context)
    {
        if (instance == null)
            instance = new CellInfoTracker(context);
        return instance;
    }

    /**
     * Kind 0 matches no case, so every cached id stays as it was, but lastUpdateTime is still
     * stamped.
     */
    final void updateCellLocation()
    {
      if ((telephony != null) && (!emulatorMode)) {
        switch (getKind()) {
        case 1:
          GsmCellLocation gl = (GsmCellLocation)telephony.getCellLocation();
          if (gl != null) {
            cellId = gl.getCid();
            locationAreaCode = gl.getLac();

            String networkOperator = telephony.getNetworkOperator();
            // The operator string is MCC followed by MNC. For example, "310260" gives MCC 310 and
            // MNC 260. If the text is not numeric, parsing stops at the first failing part and the
            // older values remain.
            if ((networkOperator != null) && (networkOperator.length() > 0))
              try {
                mobileCountryCode = Integer.parseInt(networkOperator.substring(0, 3));

                mobileNetworkCode = Integer.parseInt(networkOperator.substring(3));
              }
              catch (NumberFormatException e)
              {
              }
          } else {
            // -1 marks a missing GSM location.
            locationAreaCode = (this.cellId = -1);
            this.mobileNetworkCode = (this.mobileCountryCode = -1);
          }
          break;
        case 2:
          CdmaCellLocation cl = (CdmaCellLocation)telephony.getCellLocation();
          if (cl != null) {
            this.baseStationId = cl.getBaseStationId();
            this.systemId = cl.getSystemId();
            this.networkId = cl.getNetworkId();
          } else {
            this.baseStationId = (this.systemId = this.networkId = -1);
          }
          break;
        }
        // This timestamp throttles refreshes in getLocation and getTarget to one every
        // REFRESH_INTERVAL_MS (15000 ms).
        this.lastUpdateTime = System.currentTimeMillis();
      }
    }

    /**
     * Matches case-insensitively if CARRIER_NAME appears in the SIM operator name, the network
     * operator name or the build brand.
     */
    private boolean isCarrierNetwork()
    {
        String manufacturer = Build.BRAND.toLowerCase();

        TelephonyManager tm = 
            (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCarrier = tm.getSimOperatorName();
        String networkCarrier = tm.getNetworkOperatorName();

        return (simCarrier.toLowerCase().contains(CARRIER_NAME.toLowerCase())) ||
                               manufacturer.contains(CARRIER_NAME.toLowerCase()) ||
                               (networkCarrier.toLowerCase().contains(CARRIER_NAME.toLowerCase()));
    }

    public int getRssi()
    {
        return rssi;
    }

    /**
     * Returns the live neighbor list while telephony is set, otherwise the local list, which
     * nothing here fills.
     */
    public List getNeighboringCells()
    {
        if (telephony != null)
            return telephony.getNeighboringCellInfo();
        return neighboringCells;
    }

    /**
     * 1 means GSM, 2 means CDMA, and 0 means unknown or no telephony.
     */
    @Override
    public int getKind()
    {
      // the emulator reports the fixed CDMA cell used by getLocation()
      if (emulatorMode) {
        return 2;
      }
      if (telephony != null) {
        CellLocation currentLocation = telephony.getCellLocation();
        if (currentLocation != null) {
          if (GsmCellLocation.class.isInstance(currentLocation))
            return 1;
          if (CdmaCellLocation.class.isInstance(currentLocation)) {
            return 2;
          }

        }

      }

      return 0;
    }

    @Override
    public Dimensions3 getLocation()
    {
      if (emulatorMode)
      {
        return new Dimensions3(2, 55, 5777, -87);
      }
      if (getKind() == 2)
      {
        if (System.currentTimeMillis() - lastUpdateTime >= REFRESH_INTERVAL_MS) {
          updateCellLocation();
        }
        // All-zero CDMA ids count as no fix and give null.
        if ((systemId != 0) || (networkId != 0) || (baseStationId != 0))
        {
          // rssi is copied from the shared instance's getFlags, which returns that instance's
          // rssi.
          CellInfoTracker t = getInstance(null);
          if (t != null)
            rssi = t.getFlags();
          return new Dimensions3(systemId, networkId, baseStationId, rssi);
        }
      }

      return null;
    }

    @Override
    public TileKey getTarget()
    {
      if (getKind() == 1)
      {
        if (System.currentTimeMillis() - lastUpdateTime >= REFRESH_INTERVAL_MS) {
          updateCellLocation();
        }
        if ((mobileCountryCode != 0) || (mobileNetworkCode != 0) || (locationAreaCode != 0) || (cellId != 0))
        {
          CellInfoTracker t = getInstance(null);
          if (t != null)
            rssi = t.getFlags();
          return new TileKey(mobileCountryCode, mobileNetworkCode, locationAreaCode, cellId, rssi);
        }

      }

      return null;
    }

    @Override
    public boolean isActive()
    {
        // True when the device is not on the carrier network, when there is no context, or when
        // the allowed location providers include "vzw_lbs".
        return (!isCarrierNetwork()) ||
                context == null || 
                Settings.Secure.getString(context.getContentResolver(), 
                        "location_providers_allowed").toLowerCase().contains("vzw_lbs");
    }

    @Override
    public void close()
    {
    }

    @Override
    public synchronized void reset()
    {
        // Unregisters and detaches the listener before dropping it, then clears the singleton.
        if ((telephony != null) && (phoneStateListener != null))
        {
            telephony.listen(phoneStateListener, 0);
            phoneStateListener.detach();
        }

        phoneStateListener = null;
        telephony = null;
        instance = null;
    }

    @Override
    public String getName()
    {
        return telephony.getDeviceId();
    }

    @Override
    public String getLabel()
    {
        return telephony.getLine1Number();
    }

    @Override
    public int getFlags()
    {
        return rssi;
    }

    @Override
    public boolean isEmpty()
    {
        // True whenever the call state is not CALL_STATE_IDLE (0).
        return telephony.getCallState() != 0;
    }
}
