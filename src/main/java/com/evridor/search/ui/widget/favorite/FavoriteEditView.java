/*
 * Shows the screen for renaming a favorite place. The constructors only keep the context.
 * initialize() must run first: it creates the FavoriteEditControl and inflates the layout, and
 * getControl() throws until then. When the control gets a card through setFavorite, it calls
 * refresh(), which fills the name and address fields and wires Done. Done trims the typed name and
 * asks the control to rename. The external Done listener fires only if that rename succeeds.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;

public class FavoriteEditView extends FrameLayout implements FavoriteEditWidget {

	/**
	 * The context passed to a constructor, later handed to the control for its toasts and used for
	 * inflation.
	 */
	private Context mContext;
	private TextView mFavoriteSubName;
	private EditText mFavoriteName;
	private FavoriteEditControl mControl;
	private View mDoneBtn;
	private RelativeLayout favoriteDoneBtn;
	private TextView mFavoriteTittle;
	private View mainContainer;

	/****** Constructor Methods ***/
	public FavoriteEditView(Context context) {
		super(context);

		init(context);
	}

	public FavoriteEditView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public FavoriteEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	/*********************************/
	/******* Private Methods *********/
	/*********************************/
	/**
	 * Initialize the view, call when the view is created
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// Layout inflation is deferred to initialize(), so the view fields stay null until then.
		mContext = context;
	}

	/**
	 * This handler will call when user click Done button
	 * 
	 * @return
	 */
	final boolean onDoneBtnClick() {
		// An empty or blank name makes editFavoriteName return false before any lookup. The
		// control trims again, so trimming here only affects what it compares.
		String newName = mFavoriteName.getText().toString().trim();
    	return getControl().editFavoriteName(newName);
	}

	private void resetLayout(Configuration newConfig) {
		int margin = 0;
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The side margin comes from a different dimension resource in each orientation and is
			// applied to both sides of the container.
			margin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin_landscape);
		} else {
			margin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
		}

		ViewUtils.setLeftMargin(mainContainer, margin);
		ViewUtils.setRightMargin(mainContainer, margin);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) favoriteDoneBtn.getLayoutParams();
		// In landscape the Done button width is the screen height minus twice its left margin;
		// e.g. height 720 and margin 40 give 640. In portrait, -1 is LayoutParams.MATCH_PARENT.
		margin = WindowUtils.getScreenHeight(mContext) - params.leftMargin * 2;
		params.width = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? margin : -1;
		favoriteDoneBtn.setLayoutParams(params);
	}

	@Override
	public FavoriteEditControl getControl() {
		if (mControl == null) {
			// Guards every method reached through the control against use before initialize().
			throw new IllegalStateException("Can't use widget before initialize it!");
		}

		return mControl;
	}

	@Override
	public void initialize(LTKContext context, LocationProvider provider) {
		// Passing this view as the widget lets the control call refresh() when a favorite is set.
		mControl = new FavoriteEditControl(context, mContext, provider, this);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		// With a non-null root, inflate attaches the layout to this FrameLayout and returns it, so
		// the lookups below search this view.
		View rootView = inflater.inflate(R.layout.ltk_suk_favorite_edit, this);
		
		mFavoriteTittle = (TextView) rootView.findViewById(R.id.ltk_suk_favorite_title);
		mFavoriteName = (EditText) rootView.findViewById(R.id.ltk_suk_favorite_name);
		mFavoriteSubName = (TextView) rootView.findViewById(R.id.ltk_suk_favorite_subname);
		mDoneBtn = rootView.findViewById(R.id.ltk_suk_btn_done);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		resetLayout(newConfig);
	}

	@Override
	public void refresh() {
		Card displayedFavorite = mControl.getFavorite();
		// With no card or place, Done is not wired and the fields keep their old text.
		if (displayedFavorite == null || displayedFavorite.getPlace() == null) return;

		/*****************************/
		/**** Set Done Button Click Listener ***/
		/*****************************/
		mDoneBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The rename result is ignored here; on a duplicate the control shows a toast and
				// nothing else happens.
				onDoneBtnClick();
			}
		});

		/*****************************/
		/******** Popular Info *******/
		/*****************************/
		String name = displayedFavorite.getName();
	
		mFavoriteName.setText(name);
		mFavoriteName.requestFocus();
		if (displayedFavorite.getName() != null) {
			// Puts the cursor after the last character of the current name so the user can keep
			// typing.
			mFavoriteName.setSelection(displayedFavorite.getName().length());
		}
		
		//Set sub name
		mFavoriteSubName.setText(displayedFavorite.getAddress());
	}

	@Override
	public void setOnDoneBtnClickListener(final OnClickListener listener) {
		// refresh() later replaces this listener with its own, so call this after setFavorite for
		// the external listener to stay in place.
		mDoneBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isValidInput = onDoneBtnClick();

				// The caller's listener runs only on a successful rename, so the screen stays open
				// when the name is empty or a duplicate.
				if (isValidInput) listener.onClick(v);
			}
		});
	}

	@Override
	public void setOnLeftArrowClickListener(OnClickListener listener) {
		// Looks the arrow up by id on each call, so it needs the layout that initialize()
		// inflates.
		findViewById(R.id.ltk_suk_left_arrow).setOnClickListener(listener);
	}

	@Override
	public void setTittle(String tittle) {
		mFavoriteTittle.setText(tittle);
	}

}
