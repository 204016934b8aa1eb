/*
 * Holds the generated Android resource ID for the launcher icon drawable.
 */
package com.evridor.analytics;

public final class R$drawable {
	public static final int ic_launcher=0x7f020117;
}
