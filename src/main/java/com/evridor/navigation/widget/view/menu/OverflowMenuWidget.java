/*
 * Shows the menu entries as a modal popup list anchored to a view passed in at press time, and
 * forwards a tapped entry to the presenter before closing. The anchor is set in showMenu and
 * cleared on dismissal, and a global layout listener on it is added and removed in step with it.
 * That listener makes the popup follow the anchor's layout or close when the anchor disappears.
 */
package com.evridor.navigation.widget.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;

import java.util.ArrayList;
import java.util.List;

public class OverflowMenuWidget extends ListPopupWindow implements Widget, OverflowMenuPresenter.OverflowMenuView {
	private OverflowMenuPresenter presenter;
	/**
	 * Holds the list last passed to loadData, so click positions index the same entries the
	 * adapter shows.
	 */
	private List items = new ArrayList();

	private MenuAdapter mAdapter;
	View mAnchorView;

	public OverflowMenuWidget(Context a_Context) {
		super(a_Context, null, 0, R.style.com_evridor_navui_menu_style);
		initView(a_Context);
	}

	public OverflowMenuWidget(Context a_Context, AttributeSet a_AttributeSet) {
		super(a_Context, a_AttributeSet, 0, R.style.com_evridor_navui_menu_style);
		initView(a_Context);
	}

	public OverflowMenuWidget(Context a_Context, AttributeSet a_AttributeSet, int a_DefStyle) {
		super(a_Context, a_AttributeSet, a_DefStyle);
		initView(a_Context);
	}

	private void handleItemClick(int a_Position) {
		OverflowMenuPresenter.AdapterMenuItem item = (OverflowMenuPresenter.AdapterMenuItem) items.get(a_Position);
		presenter.onMenuSelected(item);
		dismiss();
	}

	public void hide() {
		dismiss();
	}

	protected void initView(Context a_Context) {
		mAdapter = new MenuAdapter(a_Context);
		setAdapter(mAdapter);
		setModal(true);
		setListSelector(a_Context.getResources().getDrawable(R.drawable.com_evridor_navui_list_selector_background));
		setContentWidth(a_Context.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_menu_width));
		// Height -2 wraps the content; input method mode 2 marks the popup as not needing the soft
		// keyboard.
		setHeight(-2);
		setInputMethodMode(2);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView a_AdapterView, View a_View, int a_Position, long a_ID) {
				handleItemClick(a_Position);
			}
		});
		// Undoes what showMenu set up, so the listener does not stay on an old anchor and the next
		// showMenu must supply a new one.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				mAnchorView.getViewTreeObserver().removeGlobalOnLayoutListener(gLayoutListener);
				mAnchorView = null;
			}
		});
	}

	public void loadData(List items) {
		this.items = items;
		mAdapter.loadData(items);
	}

	public void setOverflowMenuPresenter(OverflowMenuPresenter presenter) {
		this.presenter = presenter;
	}

	public void show() {
		if (mAnchorView == null) {
			throw new IllegalStateException("OverflowMenuWidget cannot be used without an anchor");
		}
		super.show();
	}

	public void showMenu(Object obj) {
		// Non-View anchors and calls made while already showing are ignored, so the layout
		// listener is registered at most once per showing.
		if ((obj == null) || (!(obj instanceof View)) || (isShowing())) {
			return;
		}

		mAnchorView = (View) obj;
		mAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(gLayoutListener);
		setAnchorView(mAnchorView);
		show();
		// The list view exists only after show, so the key listener is set here; releasing the
		// Menu key while open closes the popup, and other keys pass through.
		getListView().setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View a_View, int a_KeyCode, KeyEvent a_KeyEvent) {
				if ((a_KeyEvent.getAction() == KeyEvent.ACTION_UP) && (a_KeyCode == KeyEvent.KEYCODE_MENU) && isShowing())
				{
					dismiss();
				} else
					return false;
				return true;
			}
		});
	}

	/**
	 * On each layout pass while open, closes the popup if its anchor is gone or hidden, otherwise
	 * calls show again so the popup is placed against the anchor's new layout.
	 */
	ViewTreeObserver.OnGlobalLayoutListener gLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		public void onGlobalLayout() {
			if (isShowing()) {
				View anchor = getAnchorView();
				if ((anchor == null) || (!(anchor.isShown()))) {
					dismiss();
				} else if (isShowing()) {
					show();
				}
			}
		}
	};
}
