/*
 * Holds two integer id constants, main and mainmenu, with consecutive values.
 */
package com.jalnetec.app.nexgen;

public final class IdResources {
	public static final int main=2131689472;
	public static final int mainmenu=2131689473;
}
