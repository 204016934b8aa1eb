/*
 * Collects device identity, display size and analytics settings into an SdkConfig at construction,
 * then serves the DebugConfigurable interface mostly by forwarding to it. The identifier is the
 * line-1 phone number, with fixed numbers for emulators and demo builds; when none is found, the
 * device serial and fixed values fill further fields. The brand string is a vendor customer id or
 * the build brand. It is replaced by a fixed carrier name when device features, the brand or the
 * network name point to that carrier.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jalnetec.app.nexgen.AppConstants;

import java.io.InputStream;

public class DeviceInfoProvider implements DebugConfigurable {
	
  private SdkConfig deviceInfo;
  private String deviceId;
  private String androidId;
  // Set by AndroidMapHost once its native context is created.
  long contextHandle;
  
  public DeviceInfoProvider(Context parentContext,String hostName,String apiToken)
  {
    // Also sets androidId as a side effect, which isEmulator depends on.
    deviceId = readPhoneNumber(parentContext);
    deviceInfo = new SdkConfig(0);
    deviceInfo.setUserIdentifier(deviceId);
    deviceInfo.setDeviceName(Build.MODEL);
    deviceInfo.setCarrier(resolveBrand(parentContext));
    deviceInfo.setAppVersion("Android");
    HostSplitter splitter = new HostSplitter(hostName);
    splitter.parse();
    // The host name is split once; its host part goes to the auth token and its domain to the
    // server host.
    deviceInfo.setAuthToken(splitter.getHost());
    deviceInfo.setServerHost(splitter.getDomain());
    if(deviceId == null)
    {
    	fillSerial();    
    }
    // Runs after fillSerial, so apiToken replaces the serial session token set there.
    deviceInfo.setSessionToken(apiToken);
    // The product's analytics switch: events are recorded (14) and the POI and feedback event
    // categories are asked for (47, 48).
    for (String setting : new String[] {"14", "47", "48"}) {
      deviceInfo.putValue(setting, String.valueOf(AppConstants.analyticsEnabled));
    }
    WindowManager manager  = (WindowManager)parentContext.getSystemService(Context.WINDOW_SERVICE);
    if (manager != null) {
			Display display = manager.getDefaultDisplay();
			if (display != null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				display.getMetrics(displayMetrics);
				// Density times 160 gives dots per inch, e.g. density 1.5 gives 240.
				deviceInfo.setDisplayDimensions(display.getWidth(), display
						.getHeight(), (int) (160 * displayMetrics.density));
			}
		}
  }
 
  private String readPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String number = tm.getLine1Number();

		// Read before isEmulator, which treats a null id as an emulator.
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (isEmulator()) {
			number = "5555550100";
		}

		// An empty number becomes null and a leading plus is removed, e.g. "+1234" becomes "1234".
		if (number != null && number.length() == 0) {
			number = null;
		} else if (number != null) {
			if (number.startsWith("+")) {
				number = number.substring(1);
			}
		}

		// The demo flag wins over everything, including a missing number.
		if (AppConfig.isDemo) {
			number = "5555550101";
		}
		return number;
	}
  
  public static boolean isKindle() {
		if( Build.MODEL.toLowerCase().contains("kindle")){
			return true;
		}
		return false;
	}
  
	private String resolveBrand(Context context) {
		String oem = null;
		// Reflection reads a vendor build field when the class exists. Any failure leaves oem
		// null, and Build.BRAND is used instead.
		try {
			Class<?> moto = Class.forName("com.motorola.os.Build");
			oem = (String) moto.getField("CUSTOMERID").get(null);
			oem = oem.toLowerCase();
		} catch (Exception e) {
		}
		if (oem == null || oem.length() == 0) {
			oem = Build.BRAND.toLowerCase();
		}
		 TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 String carrier = new String("Verizon").toLowerCase();
		 boolean isOnVZW = hasVerizonFeature(context);
		 String networkName = tm.getNetworkOperatorName().toLowerCase();
		 // Any one of the device features, or the brand or network operator name containing the
		 // lowercased carrier name, sets the result to the carrier's name.
		 if( isOnVZW || oem.contains(carrier) || networkName.contains(carrier))
		  {
		 	oem = "Verizon";
		  }  
		return oem;
	}
	
	private boolean isEmulator() {
		return androidId == null
				|| "google_sdk".equals(Build.PRODUCT)
				|| "sdk".equals(Build.PRODUCT);
	}

	private void fillSerial() {
		String serial = null;
		try {
			Class<?> android = Class.forName("android.os.Build");
			// Reflection reads Build.SERIAL. A missing field or any error leaves serial null, and
			// nothing is set.
			serial =  (String)android.getField("SERIAL").get(null);
		} catch (Exception e) {
		}
		if (deviceInfo != null && serial != null && serial.length()>0) {
				byte[] data = {123};
				// The serial becomes the session token, and the remaining fields get fixed values.
				deviceInfo.setSessionToken(serial);
				deviceInfo.setServerUrl(new String(data));
				deviceInfo.setClientVersion(new String(new byte[]{0000}));
				deviceInfo.setBuildId(new String("N/A"));
				deviceInfo.setRegion(new String(new byte[]{0000}));
				deviceInfo.setProfile(new String(new byte[]{0000}));
				deviceInfo.setSubscriptionId(new String("N/A"));
		}
	}
	
	private boolean hasVerizonFeature(Context  context) {
		PackageManager pm = context.getPackageManager();
		// True when the package manager reports any of four carrier-specific telephony features; a
		// null manager gives false.
		return( ( pm != null ) && 
				( pm.hasSystemFeature( "com.verizon.hardware.telephony.lte" ) || 
				     pm.hasSystemFeature( "com.vzw.hardware.lte" ) ||
				       pm.hasSystemFeature( "com.verizon.hardware.telephony.ehrpd" ) ||
				         pm.hasSystemFeature( "com.vzw.hardware.ehrpd" ) ) );
	}
	
	/**
	 * This and the following overrides, except getContextHandle and openStream, forward unchanged
	 * to deviceInfo.
	 */
	@Override
	public String getStringResource(int id) {
		return deviceInfo.getStringResource(id);
	}

	@Override
	public String resolveKey(Object object) {
		return deviceInfo.resolveKey(object);
	}

	@Override
	public void putValue(String propertyName, Object propertyValue) {
		deviceInfo.putValue(propertyName, propertyValue);
	}

	@Override
	public String resolveValue(Object resource) {
		return deviceInfo.resolveValue(resource);
	}

	@Override
	public boolean isResourceEnabled(int id) {
		return deviceInfo.isResourceEnabled(id);
	}

	@Override
	public String resolveName(Object resource) {
		return deviceInfo.resolveName(resource);
	}

	@Override
	public long getContextHandle() {
		return contextHandle;
	}

	@Override
	public RequestConfig getConfig() {
		return deviceInfo.getConfig();
	}

	@Override
	public Object getObject(String key) {
		return deviceInfo.getProperty(key);
	}

	@Override
	public InputStream openStream() {
		// Without a phone number, the stream comes from ResourceStreams.open(0) instead of
		// deviceInfo.
		if(deviceId == null)
		{
			return ResourceStreams.open(0);
		}
	    return deviceInfo.openStream();	
	}

	@Override
	public int getVersion() {
		return deviceInfo.getVersion();
	}	

}
