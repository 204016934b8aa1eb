/*
 * Holds two integer constants, preference and searchable, with consecutive values.
 */
package com.jalnetec.app.nexgen;

public final class XmlResources {
	public static final int preference=2131099648;
	public static final int searchable=2131099649;
}
