/*
 * Shows the detail pane for search results: a DetailView that presents a set of cards, a movie
 * list, a movie with its cards, or a theater with its events. showData picks among these by the
 * runtime types of the two objects it receives. It first rebuilds the favorite-route rows, then
 * sets the top empty space through adjustTopSpace, then hands the data to the view's control. The
 * top space moves between the static expandedTop and collapsedTop, and getScrollFraction and
 * getExpandFraction turn it into fractions. Listener classes created in onCreateView reach back
 * into package fields such as viewMode, lastPage, popupShowing and pageChanging.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.detail.DetailView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.vznavigator.SCHI545.R;

import java.util.Date;

public class DetailFragment extends Fragment {
	public static final int					MODE_SINGLE				= 0;
	public static final int							MODE_MULTI				= 1;
	/**
	 * Static, so every DetailFragment shares the values last computed by adjustTopSpace; both stay
	 * 0 until it first runs.
	 */
	public static int								expandedTop;
	public static int								collapsedTop;
	public static final int					STATE_CARD				= 0;
	public static final int					STATE_MOVIE				= 1;
	public static final int					STATE_THEATER			= 2;
	private static final String						TAG						= "DetailFragment";
	private Object									selectedItem			= null;

	private Date[]									dates					= null;
	private int										dateIndex				= 0;
	DetailView										detailView;
	/**
	 * Becomes true at the end of onCreateView. Until then setSelectedCard and adjustTopSpace leave
	 * detailView alone, and showData skips its view-mode branch.
	 */
	private boolean									ready					= false;
	private int										selectedPosition		= 0;
	/**
	 * Empty space above the detail content in pixels; after adjustTopSpace it is either
	 * expandedTop or collapsedTop.
	 */
	private int										currentTopSpace			= 0;
	/**
	 * Set by showData to MODE_SINGLE, MODE_MULTI or STATE_THEATER. DetailPageChangeListener
	 * compares it with STATE_CARD and STATE_MOVIE, which share the values 0 and 1 with the two
	 * MODE constants.
	 */
	int												viewMode;
	/**
	 * Page index last selected while in card mode, used to tell forward paging from backward
	 * paging.
	 */
	int												lastPage				= 0;
	/**
	 * True from showActionPopup until DetailPopupDismissListener clears it, so only one action
	 * popup opens at a time.
	 */
	boolean											popupShowing			= false;
	boolean											transparent				= false;
	/**
	 * Set on each page selection and cleared by ResetScrollFlagTask 300 ms later.
	 */
	boolean											pageChanging			= false;
	private DetailMenuPopup							actionPopup;
	private View									detailsPanel;
	int												scrollOffset;
	/**
	 * Created with the field, so the same instance is registered on each new view in onCreateView.
	 */
	AbsListView.OnScrollListener					scrollListener			= new HeaderScrollListener(
																					this);
	boolean											updating;
	
	/**
	 * Turns controller route data into a RouteInfo for a favorite row. The text is the formatted
	 * duration followed by the IDS_VIA string, a space and the route description.
	 */
	private RouteInfo buildRouteInfo(RouteInformation routeInfo) {
		String color = routeInfo.getTrafficColor();
		DisplayFormatter.formatDuration(getActivity(), (long) routeInfo.getTime());
		StringBuffer desc = new StringBuffer();
		desc.append(DisplayFormatter.formatDurationWithFlags(getActivity(),
				(long) routeInfo.getTime(), 3, false))
				.append(getActivity().getString(R.string.IDS_VIA)).append(" ")
				.append(routeInfo.getRouteDescription());
		// The code "G" maps to Green, "R" to Red and "Y" to Yellow; any other code, e.g. "X",
		// keeps the Green default. The code must not be null, since equals is called on it.
		RouteInfo.TrafficColor trafficColor = RouteInfo.TrafficColor.Green;
		if (color.equals("G")) {
			trafficColor = RouteInfo.TrafficColor.Green;
		} else if (color.equals("R")) {
			trafficColor = RouteInfo.TrafficColor.Red;
		} else if (color.equals("Y")) {
			trafficColor = RouteInfo.TrafficColor.Yellow;
		}
		return new RouteInfo(trafficColor, desc.toString());
	}

	/**
	 * Returns true for any phone type other than PHONE_TYPE_NONE, such as GSM or CDMA, and checks
	 * nothing else.
	 */
	static boolean hasImsFeature(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		int phoneType = tm.getPhoneType();

		if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Rebuilds every favorite-route row from scratch. For each favorite it tries three sources in
	 * order: full route data formatted by buildRouteInfo, then a ready RouteInfo from the
	 * controller, then a Spinner placeholder with empty text, so the row still appears while no
	 * route is known.
	 */
	private void refreshFavoriteRoutes() {
		// Clearing first drops rows for favorites that are no longer in the controller's list.
		detailView.getControl().clearSuperFavoriteRouteInfo();
		MapNavigationView controller = MainActions.getInstance().getController();
		Place place;
		for (FavoritePlace fav : controller.getFavoritePlaces()) {
			place = fav;
			RouteInformation routeInfo = controller
					.buildRouteInformation((Place) fav);
			if (routeInfo != null) {
				detailView.getControl().addSuperFavoriteRouteInfo(fav,
						buildRouteInfo(routeInfo));
			} else {
				RouteInfo routeDesc = controller.buildRouteInfo(place);
				if (routeDesc != null) {
					detailView.getControl().addSuperFavoriteRouteInfo(fav,
							routeDesc);
				} else {
					detailView.getControl().addSuperFavoriteRouteInfo(fav,
							new RouteInfo(RouteInfo.TrafficColor.Spinner, ""));
				}
			}
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Passes one favorite's newly arrived route to the control, but only if place equals one of
	 * the controller's current favorites. A null place, or one no longer in the list, is ignored,
	 * and the loop checks every favorite even after a match.
	 */
	public void updateFavoriteRoute(FavoritePlace place, RouteInformation route) {
		MapNavigationView controller = MainActions.getInstance().getController();
		boolean hasPlace = false;
		for (FavoritePlace fav : controller.getFavoritePlaces()) {
			if (place != null && place.equals(fav)) {
				hasPlace = true;
			}
		}
		if (hasPlace) {
			detailView.getControl().addSuperFavoriteRouteInfo(place,
					buildRouteInfo(route));
		}
	}

	/**
	 * Uses the same membership check as updateFavoriteRoute, but takes an already built RouteInfo
	 * and passes it on unchanged.
	 */
	public void updateFavoriteRouteInfo(FavoritePlace place, RouteInfo info) {
		MapNavigationView controller = MainActions.getInstance().getController();
		boolean hasPlace = false;
		for (FavoritePlace fav : controller.getFavoritePlaces()) {
			if (place != null && place.equals(fav)) {
				hasPlace = true;
			}
		}
		if (hasPlace) {
			detailView.getControl().addSuperFavoriteRouteInfo(place, info);
		}
	}

	/**
	 * Stores the card in every case, but tells the controller only once the view is ready. A null
	 * card is stored yet never forwarded, because instanceof fails on null.
	 */
	public void setSelectedCard(Card card) {
		selectedItem = card;
		if (ready) {
			if (selectedItem instanceof Card) {
				MapNavigationView controller = MainActions.getInstance()
						.getController();
				controller.selectCard((Card) selectedItem);
			}
		}
	}

	/**
	 * Opens the card's menu popup under btn unless one is already up. The dismiss listener resets
	 * popupShowing, and the item listener routes rows 0 to 2 to the controller's card actions.
	 */
	public void showActionPopup(Card card, View btn) {
		if (!popupShowing) {
			popupShowing = true;
			actionPopup = new DetailMenuPopup(this, getActivity(), card);
			actionPopup
					.setOnDismissListener(new DetailPopupDismissListener(this));
			actionPopup.setListener(new DetailPopupItemClickListener(this, card));
			actionPopup.showAsDropDown(btn);
		}
	}

	/**
	 * Recomputes the shared expandedTop (orientation-specific top space plus header height) and
	 * collapsedTop (header height alone), then resets currentTopSpace to expanded. It collapses
	 * the space again for a movie list with no previous item, a movie list over a card array, or a
	 * single event over a card array. Example: a 200 px top space with a 56 px header gives
	 * expandedTop 256 and collapsedTop 56. The first branch reads the field selectedItem, which
	 * showData sets to old beforehand.
	 */
	public void adjustTopSpace(Object old, Object n) {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			expandedTop = getResources().getDimensionPixelSize(
					R.dimen.detail_top_space_land)
					+ getResources().getDimensionPixelSize(
							R.dimen.screen_header_height);
		} else {
			expandedTop = getResources().getDimensionPixelSize(
					R.dimen.detail_top_space)
					+ getResources().getDimensionPixelSize(
							R.dimen.screen_header_height);
		}
		collapsedTop = getResources().getDimensionPixelSize(
				R.dimen.screen_header_height);
		currentTopSpace = expandedTop;
		if (ready) {
			if (selectedItem instanceof Card[] && n == null) {
				detailView.setTopEmptySpace(currentTopSpace);
			} else if (old == null && n instanceof ProxMatchContent[]) {
				currentTopSpace = collapsedTop;
				detailView.setTopEmptySpace(currentTopSpace);
			} else if (old instanceof Card[] && n instanceof ProxMatchContent[]) {
				currentTopSpace = collapsedTop;
				detailView.setTopEmptySpace(currentTopSpace);
			} else if (old instanceof Card && n instanceof EventContent[]) {
				detailView.setTopEmptySpace(currentTopSpace);
			} else if (old instanceof Card[] && n instanceof EventContent) {
				currentTopSpace = collapsedTop;
				detailView.setTopEmptySpace(currentTopSpace);
			}
		}
	}

	/**
	 * Order matters here. selectedItem is set to old before adjustTopSpace, whose first branch
	 * reads the field, and the top space is settled before the control receives data. The branch
	 * chosen by the types of old and n sets viewMode, the background, header visibility and the
	 * control's content. A combination matching no branch changes only the favorites and the top
	 * space. selectedPosition is reset to 0 at the end in every case.
	 */
	public void showData(Object old, Object n, int index, Date[] dates) {
		selectedItem = old;
		this.dateIndex = index;
		this.dates = dates;
		refreshFavoriteRoutes();
		// Searches the whole window's view tree from the root, not only this fragment's layout;
		// detailsPanel must already be set by onCreateView.
		View header = detailsPanel.getRootView().findViewById(R.id.fade_header);
		adjustTopSpace(old, n);
		if (ready) {
			if (selectedItem instanceof Card[] && n == null) {
				viewMode = MODE_SINGLE;
				detailsPanel
						.setBackgroundColor(getResources().getColor(
								R.color.transparent_bg));
				header.setVisibility(View.GONE);
				detailView.getControl().setData((Card[]) selectedItem, index);
			} else if (selectedItem == null
					&& n instanceof ProxMatchContent[]) {
				viewMode = MODE_MULTI;
				detailsPanel.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				header.setVisibility(View.VISIBLE);
				detailView.getControl().setMovie((ProxMatchContent[]) n, index,
						dates);

			} else if (selectedItem instanceof Card[]
					&& n instanceof ProxMatchContent[]) {
				viewMode = MODE_MULTI;
				// Only the first movie of n is shown alongside the card array, so n must hold at
				// least one entry.
				ProxMatchContent movieSummary = ((ProxMatchContent[]) n)[0];
				detailsPanel.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				header.setVisibility(View.VISIBLE);
				detailView.getControl().setMovie(movieSummary,
						(Card[]) selectedItem, null);
			} else if (selectedItem instanceof Card && n instanceof EventContent[]) {
				// STATE_THEATER (2) matches neither mode check in DetailPageChangeListener, so
				// paging in this state only toggles pageChanging.
				viewMode = STATE_THEATER;
				detailsPanel
						.setBackgroundColor(getResources().getColor(
								R.color.transparent_bg));
				header.setVisibility(View.VISIBLE);
				// dates must be non-null and dateIndex in range, since dates[dateIndex] picks the
				// date passed to the control.
				detailView.getControl().setTheater((Card) selectedItem,
						(EventContent[]) n, dates[dateIndex]);
			} else if (selectedItem instanceof Card[] && n instanceof EventContent) {
				viewMode = STATE_THEATER;
				detailsPanel.setBackgroundColor(getResources().getColor(
						R.color.bg_white));
				header.setVisibility(View.VISIBLE);
				detailView.getControl().setMovie((EventContent) n,
						(Card[]) old, dates[dateIndex]);
			}
		}
		selectedPosition = 0;
	}

	/**
	 * Hiding uses INVISIBLE, so the picker keeps its layout space.
	 */
	public void setDatePickerVisible(boolean visible) {
		if (visible) {
			detailView.setDatePickerVisibility(View.VISIBLE);
		} else {
			detailView.setDatePickerVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Maps a scroll offset to 0..1 over the collapsible range currentTopSpace - collapsedTop and
	 * clamps large offsets to the end of that range. Example: top space 256, collapsed 56, range
	 * 200; position 50 gives 0.25, and position 400 is clamped to 200 and gives 1. When nothing
	 * can collapse the result is 1. Negative positions are not clamped and give negative
	 * fractions.
	 */
	public float getScrollFraction(int position) {
		if (position > currentTopSpace - collapsedTop) {
			position = currentTopSpace - collapsedTop;
		}
		float val = 0;
		if (currentTopSpace > collapsedTop) {
			val = position / (float) (currentTopSpace - collapsedTop);
		} else {
			val = 1;
		}
		return val;
	}

	/**
	 * Stores and returns the detail view's top as a positive offset; e.g. a top of -120 gives 120.
	 */
	public int updateScrollPosition() {
		int top = Math.abs(detailView.getCurrentDetailViewTop());
		setSelectedPosition(top);
		return top;
	}

	public void setTransparent(boolean val) {
		transparent = val;
	}

	/**
	 * Retaining the instance keeps fields such as selectedItem, dates and currentTopSpace across
	 * configuration changes, while onCreateView rebuilds the view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public void dismissPopup() {
		if (actionPopup != null) {
			actionPopup.dismiss();
		}
	}

	/**
	 * Inflates without a parent, looks up the view and panel, then wires the page, search, event,
	 * three custom-action and empty-space listeners. ready is set last, so methods that check it
	 * wait until this wiring is done.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.detail, null);
		detailView = (DetailView) layout.findViewById(R.id.detail_view);
		detailsPanel = layout.findViewById(R.id.details_panel);
		detailView.initialize(NavigationApp.getInstance().getContext(),
				NavigationApp.getInstance().getLocationProvider());
		detailView.setOnPageChangeListener(new DetailPageChangeListener(this));
		detailView.setSearchListener(new DetailSearchListener(this));
		detailView.setViewlEventsListener(new DetailEventListener(this));
		detailView.addCustomAction(R.drawable.share_normal,
				new CardActionListener(this));
		detailView.addCustomAction(R.drawable.ltk_suk_go_icon,
				new GoButtonListener(this));
		detailView.addCustomAction(R.drawable.more_normal,
				new CardActionDelegate(this));
		detailView
				.setOnEmptySpaceClickListener(new ActionButtonListener(this));
		detailView.setOnScrollListener(new EmptyScrollListener(this));
		detailView.setOnScrollListener(scrollListener);
		ready = true;

		return layout;
	}

	public void refreshDistances() {
		detailView.refreshDistance();
	}

	public DetailView getDetailView() {
		return detailView;
	}

	/**
	 * Dropping the reference makes getCardBottom return 0 until a new view is created.
	 */
	@Override
	public void onDestroyView() {
		detailView = null;
		super.onDestroyView();
	}

	/** Where the card that shows ends in the window, 0 while none shows. */
	public int getCardBottom() {
		return detailView != null ? detailView.getCurrentDetailViewBottom() : 0;
	}

	public float getTopSpace() {
		return currentTopSpace;
	}

	/**
	 * Reports how far the top space has collapsed: 0 at expandedTop, 1 at collapsedTop. Example:
	 * 256 expanded, 56 collapsed and 56 current give 200/200 = 1.
	 */
	public float getExpandFraction() {
		return (float) (expandedTop - currentTopSpace)
				/ (expandedTop - collapsedTop);
	}

	public void clearDetail() {
		detailView.getControl().clear();
	}

	public boolean isTransparent() {
		return transparent;
	}

	static String[]	menuItems;
}
