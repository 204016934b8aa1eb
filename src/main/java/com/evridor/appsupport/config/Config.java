/*
 * Sets the analytics layer's global test-mode flag from the given switch.
 */
package com.evridor.appsupport.config;

import analytics.AppConfig;

public class Config {
	public static void setDebugJCC(boolean isDebug) {
		AppConfig.isTestMode = isDebug;
	}

}
