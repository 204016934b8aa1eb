/*
 * Builds a full-screen favorite editor once the base activity reports it is ready. The action bar
 * is hidden, and a FavoriteEditView is created, initialized with the application's context and
 * location provider, and loaded with the card the main controller marks as being edited. Both the
 * Done and left-arrow buttons simply finish the activity.
 */
package com.jalnetec.app.nexgen.fav;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite.FavoriteEditView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

/**
 * An activity for editing super favorite.
 *
 */
public class EditFavoriteActivity extends BaseActivity {

	private FavoriteEditView editView;
	private Card card;

	@Override
	public void onReady() {

		if (getActionBar() != null) {
			getActionBar().hide();
		}

		editView = new FavoriteEditView(getApplicationContext());

		editView.initialize(NavigationApp.getInstance().getContext(), NavigationApp.getInstance().getLocationProvider());

		card = MainActions.getInstance().getController().getEditingFavorite();

		editView.setTittle(getResources().getString(R.string.IDS_EDIT_FAVORITE_NAME));

		editView.getControl().setFavorite(card);
		editView.setOnDoneBtnClickListener(new DoneClickListener(this));
		editView.setOnLeftArrowClickListener(new BackClickListener(this));
		setContentView(editView);
	}

}
