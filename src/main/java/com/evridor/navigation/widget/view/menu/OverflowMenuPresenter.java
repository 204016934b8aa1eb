/*
 * Builds the overflow menu's entries from the context's built-in menu keys and custom items,
 * passes them to a view, and turns menu presses and route events into showing, hiding or
 * rebuilding the menu. setWidget must come before activate, because activation hides the view and
 * loads items into it. A picked entry returns through onMenuSelected, which runs a custom item's
 * click handler or reports a built-in key as MENU_SELECTED.
 */
package com.evridor.navigation.widget.view.menu;

import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.internal.state.MenuHelper;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class OverflowMenuPresenter extends PresenterBase {
	interface OverflowMenuView extends Widget {
		public void setOverflowMenuPresenter(OverflowMenuPresenter presenter);

		public void showMenu(Object anchor);

		public void loadData(List items);
	}

	/**
	 * Wraps one entry from either source; an entry built from a custom item leaves internalKey at
	 * MenuKey.Invalid, and both getters prefer the custom item whenever it is set.
	 */
	static class AdapterMenuItem {
		private MenuKey internalKey;
		private MenuItem externalMenuItem;
		final OverflowMenuPresenter presenter;

		public AdapterMenuItem(OverflowMenuPresenter presenter,
				MenuKey internalItem) {
			this.presenter = presenter;
			this.internalKey = MenuKey.Invalid;
			this.internalKey = internalItem;
		}

		public AdapterMenuItem(OverflowMenuPresenter presenter,
				MenuItem externalMenuItem) {
			this.presenter = presenter;
			this.internalKey = MenuKey.Invalid;
			this.externalMenuItem = externalMenuItem;
		}

		public Object getInternalItem() {
			return (externalMenuItem != null) ? externalMenuItem
					: internalKey;
		}

		public String getName() {
			return (externalMenuItem != null) ? externalMenuItem.getName()
					: MenuHelper.getText(
					presenter.navuiContext.getContext(), internalKey);
		}
	}

	private OverflowMenuView view;
	/**
	 * The same list object is handed to the view by loadData, so the widget's click positions
	 * index these entries; it is cleared and refilled on every reload.
	 */
	private final List items = new ArrayList();
	/**
	 * Set while a route is recalculating, changing options or detouring; menu presses are ignored
	 * until a result or cancel event clears it.
	 */
	private boolean isInNavLoading = false;

	private void loadMenuItem() {
		items.clear();
		MenuKey[] internalMenus = navuiContext.getInternalMenus();
		if (null != internalMenus) {
			for (MenuKey key : internalMenus)
				items.add(new AdapterMenuItem(this, key));
		}

		MenuItem[] customizedMenus = navuiContext.getCustomizedMenus();
		if (null != customizedMenus) {
			Arrays.sort(customizedMenus, new Comparator<MenuItem>() {
				public int compare(MenuItem itemLhs, MenuItem itemRhs) {
					return itemRhs.getPosition() - itemLhs.getPosition();
				}
			});

			// After the descending sort, every positive item is inserted at this fixed index just
			// past the built-in keys before any item goes to the front, which leaves each group
			// ascending. Example: keys [A,B] with custom positions 5,3,0,-1 give [-1,0,A,B,3,5].
			int position = items.size();
			for (MenuItem item : customizedMenus) {
				if (item.getPosition() > 0)
					items.add(position, new AdapterMenuItem(this, item));
				else
					items.add(0, new AdapterMenuItem(this, item));
			}
		}
		view.loadData(items);
	}

	/**
	 * Keeps the first context given but reloads the menu on every call through onActivate.
	 */
	public void activate(NavuiContext navuiContext) {
		if (!isActived) {
			isActived = true;
			this.navuiContext = navuiContext;
		}

		onActivate(navuiContext);
	}

	public WidgetID getWidgetID() {
		return WidgetID.OVERFLOW_MENU;
	}

	public void notifyEvent(PresenterEvent event) {
		switch (event.getEventID()) {
		// The first event datum is the popup anchor; nothing shows while a route is loading, when
		// no data came with the event, or when the list is empty.
		case MENU_PRESSED:
			if ((!isInNavLoading) && (event.getData() != null)
					&& (event.getData().length > 0) && (!(items.isEmpty())))
				view.showMenu(event.getData()[0]);
			break;

		case RECALC:
		case CHANGING_OPTIONS:
		case DETOUR:
			isInNavLoading = true;
			view.hide();
			break;

		case RECALC_RECEIVED:
		case RECALC_ERROR:
		case CANCEL_DETOUR:
		case DETOUR_RECEIVED:
		case ROUTE_RECEIVED:
			isInNavLoading = false;
			view.hide();
			break;

		case MENU_RELOAD:
			loadMenuItem();
			break;
		}
	}

	protected void onActivate(NavuiContext navuiContext) {
		view.hide();
		loadMenuItem();
	}

	protected void onDeactivate() {
		view.hide();
	}

	/**
	 * Custom items handle their own click and send MENU_SELECTED with no parameters; built-in
	 * entries send their MenuKey as the only parameter.
	 */
	void onMenuSelected(AdapterMenuItem item) {
		Object internalItem = item.getInternalItem();
		Object[] paramters = null;
		if (internalItem instanceof MenuItem) {
			((MenuItem) internalItem).onClick();
			paramters = null;
		} else
			paramters = new Object[] { internalItem };
		sendEvent(EventID.MENU_SELECTED, paramters);
	}

	public void setWidget(Widget widget) {
		this.view = ((OverflowMenuView) widget);
		this.view.setOverflowMenuPresenter(this);
	}
}
