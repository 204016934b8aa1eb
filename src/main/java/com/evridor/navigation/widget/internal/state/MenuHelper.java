/*
 * Turns a menu key into its localized label through the context's string resources. Any key
 * without a label, such as Invalid, yields an empty string.
 */
package com.evridor.navigation.widget.internal.state;

import android.content.Context;

import com.evridor.navigation.ui.R;

public class MenuHelper {

	public static String getText(Context context, MenuKey menuKey) {
		if (menuKey == MenuKey.Detour) {
			return context.getString(R.string.com_evridor_navui_menu_item_detour);
		}

		if (menuKey == MenuKey.Recalc) {
			return context.getString(R.string.com_evridor_navui_menu_item_recalc);
		}

		return "";
	}
}
