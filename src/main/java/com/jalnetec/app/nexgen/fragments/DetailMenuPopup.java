/*
 * Popup list menu for the detail view with Plan Route, Give Feedback and, for a bookmarked card
 * while the fragment is transparent, Edit Favorite. The labels are built once into the fragment's
 * static menuItems array and reused by later popups. A tap dismisses the popup and forwards the
 * row to the listener given through setListener, which must be set before any tap; a
 * BackKeyListener is attached to the content view for key events.
 */
package com.jalnetec.app.nexgen.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evridor.search.ui.model.Card;
import com.vznavigator.SCHI545.R;

/**
 * A implementation of {@code PopupWindow} for showing menu items
 * in Detail view.
 *
 */
class DetailMenuPopup extends PopupWindow {

	/**
	 * Indexes into DetailFragment.menuItems; they must match the order in which the constructor
	 * builds that array.
	 */
	private static final int ITEM_PLAN_ROUTE = 0;
	private static final int ITEM_GIVE_FEEDBACK = 1;
	private static final int ITEM_EDIT_FAVORITE = 2;

	MenuItemListener listener;

	final DetailFragment fragment;

	public DetailMenuPopup(DetailFragment fragment, Context context, Card card) {
		super(context);

		this.fragment = fragment;

		if (DetailFragment.menuItems == null) {
			DetailFragment.menuItems = new String[] {
					fragment.getString(R.string.IDS_PLAN_ROUTE),
					fragment.getString(R.string.IDS_GIVE_FEEDBACK), fragment.getString(R.string.IDS_EDIT_FAVORITE)
			};
		}
		initMenu(context, card);
	}

	private String[] getMenuItems(Card card) {
		/*
		 * The "Edit Favorite" item is only there when the card is
		 * bookmarked and the fragment's transparent flag is set.
		 */
		if (!card.isBookmarked() || !fragment.transparent) { // no edit favorite item
			// Only the last entry is dropped, so a listener sees positions 0 and 1 for the same
			// items as in the full list.
			return new String[] { DetailFragment.menuItems[ITEM_PLAN_ROUTE], DetailFragment.menuItems[ITEM_GIVE_FEEDBACK] };
			
		}
		return DetailFragment.menuItems;
	}

	protected void initMenu(Context context, Card card) {

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.menu_list, null);

		ListView menuList = (ListView) contentView
				.findViewById(R.id.menu_container);
		String[] menuItems = getMenuItems(card);

		menuList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, menuItems));
		menuList.setDivider(fragment.getResources().getDrawable(R.drawable.ltk_suk_divider_horizontal_dim_gray));
	    menuList.setBackgroundResource(R.drawable.ltk_suk_bg_holo_light);
	    
	    setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setContentView(contentView);
		setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		
		contentView.setOnKeyListener(new BackKeyListener(this));
		
		final int width = fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.detail_menu_width);
		final int height = fragment.getResources().getDimensionPixelSize(R.dimen.detail_menu_height);

		// Height wraps the list contents, while the width comes from the detail_menu_width
		// dimension.
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(width);

	}

	public void setListener(MenuItemListener listener) {
		this.listener = listener;
	}
}
