/*
 * Holds the generated Android resource IDs for the two app theme styles.
 */
package com.evridor.analytics;

public final class R$style {
	public static final int AppBaseTheme=0x7f090000;
	/** Application theme. */
	public static final int AppTheme=0x7f090001;
}
