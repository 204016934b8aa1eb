/*
 * Derives hexadecimal MD5 digests of strings. logDeviceId hashes the telephony device ID joined
 * with the device model and prints the result. It sets appContext from ContextHolder on each call.
 */
package com.qualania.pdi.Omniture;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdentifier {

	private static Context appContext;
	public static final String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			md.update(message.getBytes());
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF maps a negative byte into 0–255, and the loop pads to two
				// digits, so byte 0x0A becomes "0a" and a digest always gives 32 characters.
				String strB = Integer.toHexString(b & 0xFF);
				while (strB.length() < 2) {
					strB = "0" + strB;
				}
				sb.append(strB);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// An empty string is returned only when the MD5 algorithm is unavailable.
		return "";
	} 

	// Converts bytes to lowercase hex, high nibble first.
	private static String toHex(byte[] raw)  {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < raw.length; i++) {
			// For byte 0x3C the high nibble 3 gives '3' (3 + 0x30), then the low nibble 12 gives
			// 'c' (12 + 'a' − 10).
			int i2 = (raw[i] >>> 4) & 0x0F;
			for (int j = 0;;) {
				hex.append((char) (i2 + ((i2 > 9) ? ('a' - 10) : 0x30)));
				i2 = raw[i] & 0x0F;
				if (j++ >= 1) {
					break;
				}
			}
		}
		return hex.toString();
	} 

	public static void logDeviceId(){
		appContext = ContextHolder.getInstance().getContext();
		TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// For example, device ID "123" and model "X" are hashed as the string "123_X".
		String idappend = deviceId+"_"+Build.MODEL;
		String userID = md5Hex(idappend);
		System.out.println("USERID:::::: " + userID);
	}

}
