/*
 * Holds the generated Android resource ID for the app name string.
 */
package com.evridor.analytics;

public final class R$string {
	public static final int app_name=0x7f080000;
}
