/*
 * Enum with no constants, so EmptyAlert parameters can only receive null.
 */
package com.jalnetec.app.nexgen.startup;

public enum EmptyAlert {
;
	
}
