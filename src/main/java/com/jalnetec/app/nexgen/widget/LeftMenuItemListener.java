/*
 * Handles a menu item pick. Every offset is first passed to the main controller, then the drawer
 * is closed, and offset 107 also opens the developer tools dialog with the drawer's context.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.devtools.DevToolsMenu;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.views.OffsetListener;

class LeftMenuItemListener implements OffsetListener {
	final DrawerController owner;

	LeftMenuItemListener(DrawerController owner_) {
		owner = owner_;
	}

	@Override
	public void onOffsetChanged(int offset) {
		MainActions.getInstance().getController()
				.onMenuItemSelected(offset);
		switch (offset) {
		case 107:
			owner.drawerLayout.closeDrawer(owner.menuPanel);
			DevToolsMenu.showDevToolsDialog(owner.context);
			break;
		default:
			owner.drawerLayout.closeDrawer(owner.menuPanel);
			break;
		}
	}
}
