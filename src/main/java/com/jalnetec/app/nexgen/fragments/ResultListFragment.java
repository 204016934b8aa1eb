package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.cardlist.SearchListView;
import com.evridor.search.ui.widget.movie.MovieTheaterListView;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.views.SlidingDrawerLayout;
import com.vznavigator.SCHI545.R;

import java.util.Date;

/**
 * The Class ResultListFragment.
 * @description This Fragment show all item in Result List view
 */
public class ResultListFragment extends Fragment {
	/** class name */
	private static final String TAG = "ResultListFragment";
	// mode for title
	public static final int TITLE_RESULTS = 0;
	public static final int TITLE_RECENTS = 1;
	public static final int TITLE_CUSTOM = 2;
	public static final int TITLE_HIDDEN = 3;
	// mode for tab
	public static final int TAB_LIST = 0;
	public static final int TAB_MOVIES = 1;
	public static final int TAB_THEATERS = 2;
	// content shown in the drawer
	public static final int DRAWER_MODE_A = 0;
	public static final int DRAWER_MODE_B = 1;
	// current shown tab
	int currentTab;
	//list header view
	private View headerView;
	private TextView titleView;
	// empty header view added on top of the result list
	private View spacerView;
	// layout containing the result list view
	private View resultContainer;
	// layout params for the header content
	ViewGroup.MarginLayoutParams headerLayoutParams;
	// list view for result cards
	SearchListView resultListView;
	// drawer list view
	MovieTheaterListView movieTheaterListView;
	// sliding drawer layout
	SlidingDrawerLayout drawerLayout;
	private ImageView listButton;
	private Card[] cards;
	private int listState = DRAWER_MODE_A;
	private int titleMode = TITLE_RESULTS;
	private boolean ready = false;
	private String title = "";
	Integer selectedPosition = null;

	int lastCardScrollPosition = -1;
	int lastMovieScrollPosition = -1;
	int firstVisiblePosition = -1;
	int totalItemCount = -1;
	int visibleItemCount = -1;

	DrawerCallback drawerCallback;
	ResultCloseListener closeListener;

	/**
	 * Inflates a separate list only to register its control with the controller. The
	 * resultListView field is not set here; it is assigned in onCreateView.
	 */
	public ResultListFragment(){
		// registers a result list control with the controller
		SearchListView resultListView;
		LayoutInflater inflater = LayoutInflater.from(NexgenApplication
				.getInstance().getApplicationContext());
		View resultListLayout = inflater.inflate(
				R.layout.result_list, null);
		resultListView = (SearchListView) resultListLayout.findViewById(R.id.result_list);
		resultListView.initialize(MainActions.getInstance().getController().getContext(),
				MainActions.getInstance().getController().getLocationProvider());
		MainActions.getInstance().getController().setCardList(resultListView.getControl());
	}
	/**
	 * Method to initialize the view with the search results, and reflect that in the
	 * drawer positioning
	 * @method setSearchData
	 */
	private void setSearchData(LTKRequest request, SingleSearchInformation info){
		// Pushes the cards field, so cards must be assigned before this call. It needs
		// drawerLayout, which exists only after onCreateView.
		resultListView.getControl().setData(request, info, cards);
		// Puts the card list back in the drawer and returns listState to DRAWER_MODE_A.
		drawerLayout.setDrawerViews(resultContainer, headerView);
		listState = DRAWER_MODE_A;

	}
	/**
	 * Clears any previous selection before showing the detail, then marks the detail as visible.
	 */
	private void showCardDetail(Card[] cards, int position){
		MainActions.getInstance().getController().clearSelection();
		MainActions.getInstance().getController().showCardsAt(cards, position);
		MainActions.getInstance().getController().setDetailVisible(true);
	}

	final void selectCard(Card[] cards, int position){
		MainActions.getInstance().getController().clearSelection();
		// Throws if position is outside cards. The earlier selection is cleared before the new
		// card is set.
		MainActions.getInstance().getController().setSelectedCard(cards[position]);
		MainActions.getInstance().getController().showCardsDated(cards, position, null);
	}
	/**
	 * Method for setting the current title mode.
	 * @method updateTitle
	 */
	private void updateTitle() {
		// Set header Text
		titleView.setVisibility(View.GONE);
		switch (titleMode) {
			case TITLE_RESULTS:
				// An empty title falls back to the default results string.
				if (title.equals("")){
					titleView.setText(R.string.IDS_RESULTS_LIST);
				} else{
					titleView.setText(title);
				}
				titleView.setVisibility(View.VISIBLE);
				break;
			case TITLE_RECENTS:
				// FIXME - add string to resources
				titleView.setText("Recents");
				titleView.setVisibility(View.VISIBLE);
				break;
			case TITLE_HIDDEN:
				titleView.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Show the movie/theater list in the drawer.
	 */
	public void showMovieTheaters(){
		listState = DRAWER_MODE_B;
		// Clears the card list views first, so only the movie/theater list is left in the drawer.
		drawerLayout.removeAllViews(); //remove the current drawer views
		drawerLayout.setDrawerViews(movieTheaterListView, movieTheaterListView.findViewById(R.id.ltk_suk_header_indicator));
	}

	/**
	 * Method to set the title view within the drawer
	 * @method setTitleMode
	 * @param int mode
	 */
	public void setTitleMode(int mode){
		// Before onCreateView the mode is only stored. onCreateView applies it through
		// updateTitle.
		this.titleMode = mode;
		if (ready){
			updateTitle();
		}
	}

	/**
	 * Show movies tab.
	 *
	 * @param request the request
	 * @param info the info
	 * @param eventSummaries the event summaries
	 * @param movieBases the movie bases
	 */
	public void showMovies(LTKRequest request, SingleSearchInformation info, EventSummary[] eventSummaries, ProxMatchContent[] movieBases)
	{
		// Theaters are cleared first so the drawer shows movie data only.
		movieTheaterListView.getControl().clearTheaters();
		movieTheaterListView.getControl().setMovies(request, info, eventSummaries, movieBases);
		showMovieTheaters();
	}

	/**
	 * Show theaters tab.
	 *
	 * @param request the request
	 * @param info the info
	 * @param summaries the summaries
	 * @param poi the poi
	 */
	public void showTheaters(LTKRequest request, SingleSearchInformation info, EventSummary[] summaries, Card[] poi)
	{
		// The theater cards replace the stored cards, so selectCardPosition bounds-checks against
		// the theater count.
		cards=poi;
		movieTheaterListView.getControl().setTheaters(request, info, summaries, poi);
		showMovieTheaters();
	}

	/**
	 * Methods to handle the response from search widgets
	 *
	 * @param request the request
	 * @param info the info
	 * @param result the result
	 */
	public void handleSearchResult(LTKRequest request, SingleSearchInformation info, Object result[]) {
		// A "view all" result has cards in slot 0 and nothing in slot 1. result must have at least
		// two entries.
		if (result[1] == null && result[0] != null && result[0] instanceof Card[]) { //view all
			cards = (Card[])result[0];
			// Before the view exists, the cards are only kept. currentTab is not changed until
			// ready.
			if (ready){
				setSearchData(request, info);
				currentTab = TAB_LIST;
			}
		} else {//movies or theaters
			if (result[0] != null) {
				if (result[0] instanceof ProxMatchContent[]) {
					// Slot 1 is cast to EventSummary[]. Any other non-null type there throws
					// ClassCastException. A null slot 0 changes nothing.
					showMovies(request, info, (EventSummary[])result[1], (ProxMatchContent[])result[0]);
					currentTab = TAB_MOVIES;
				} else if (result[0] instanceof Card[]) {
					showTheaters(request, info, (EventSummary[])result[1], (Card[])result[0]);
					currentTab = TAB_THEATERS;
				}
			}
		}
	}

	/**
	 * Set the listener for drawer open and close events
	 * @param callback
	 */
	public void setDrawerCallback(DrawerCallback callback){
		this.drawerCallback = callback;
	}

	/**
	 * Set close callback listener, called when the drawer is dismissed
	 */
	public void setCloseListener(ResultCloseListener listener){
		this.closeListener = listener;
	}

	/**
	 * Method to set the current title for mode TITLE_RESULTS
	 * @method setTitle
	 * @param String title
	 */
	public void setTitle(String title){
		this.title = title;
	}

	/**
	 * Method to set this drawer to the open position
	 * @method setDrawerOpen
	 * @param boolean openDrawer
	 */
	public void setDrawerOpen(boolean openDrawer){
		if (openDrawer)
			drawerLayout.open();
		else
			drawerLayout.openImmediately();
	}

	/**
	 * Method for drawer states
	 * @method setDrawerExpanded
	 * @param expanded
	 */
	public void setDrawerExpanded(boolean expanded, boolean snap){
		if (expanded){
			// snap is true when a card opens over the list and when the list state resumes
			// (ResultListState), where the list goes at once; Back's close slides.
			if (snap){
				drawerLayout.snapClosed();
			} else {
				drawerLayout.animateClose();
			}
		} else {
			drawerLayout.closeImmediately();
		}
	}

	/**
	 * Method to display movie theater detail view
	 *
	 * @param movieBases the movie bases
	 * @param location the location
	 * @param dates the dates
	 */
	public void selectMovie(ProxMatchContent[] movieBases, int location, Date[] dates) {
		MainActions.getInstance().getController().showProxDates(movieBases, location, dates);
	}

	/**
	 * Setting the result data for Card search.
	 *
	 * @param result the result
	 * @param viewId 0 to show the card list, otherwise the movie/theater list
	 */
	public void handleCardResult(Object[] result, int viewId){

		// viewId 0 with cards shows the card list. Any other non-null result shows the
		// movie/theater list.
		if (viewId == 0 && result[0] != null && result[0] instanceof Card[]) {
			cards = (Card[])result[0];
			drawerLayout.setDrawerViews(resultContainer, headerView);
			listState = DRAWER_MODE_A;
		} else if (result[0] != null) {
			// Movie content leaves the stored cards untouched. Only theater cards replace them.
			if (result[0] instanceof ProxMatchContent[]) {
			} else if (result[0] instanceof Card[]) {
				cards = (Card[])result[0];
			}
			showMovieTheaters();
		}
	}

	/**
	 * Retrieve the current state of the drawer
	 * @method getListState
	 * @return int state
	 */
	public int getListState(){
		return listState;
	}

	/**
	 * Method to collapse the drawer
	 * @method setDrawerLocked
	 * @param lockDrawer
	 */
	public void setDrawerLocked(boolean lockDrawer){
		if (lockDrawer){
			drawerLayout.collapse();
		} else {
			drawerLayout.collapseImmediately();
		}
	}

	/**
	 * Select the card at position and scroll the list to it
	 * @param position
	 */
	public void selectCardPosition(int position){
		// Stored even when out of range. The next scroll callback reports it in place of the first
		// visible row, then clears it.
		selectedPosition = new Integer(position);
		if (cards != null && cards instanceof Card[]){
			if(position < cards.length)
				resultListView.setSelection(resultListView.getHeaderViewsCount()+position);
		}
	}

	/**
	 * Method to clear the result list
	 */
	public void clearResults(){
		handleSearchResult(null, null, new Object[]{new Card[0], null});
	}

	/**
	 * Method to scroll to the specific list position, the position becomes
	 * selected and shown in the movie tab specified;
	 * @param position
	 */
	public void scrollToPosition(int position){
		// Only the movie and theater tabs scroll. On TAB_LIST only the position is not stored.
		if (currentTab == TAB_MOVIES){
			selectedPosition = new Integer(position);
			// Only data rows scroll. Example: 12 rows with 2 headers accept positions 0 to 9.
			if (position >= movieTheaterListView.getMovieListView().getCount() -
					movieTheaterListView.getMovieListView().getHeaderViewsCount()){

			} else {
				movieTheaterListView.setSelection(position+
							movieTheaterListView.getMovieListView().getHeaderViewsCount());
			}
		} else if (currentTab==TAB_THEATERS){
			selectedPosition = new Integer(position);
			if (position >= movieTheaterListView.getTheaterListView().getCount() -
					movieTheaterListView.getTheaterListView().getHeaderViewsCount()){
			} else {
				movieTheaterListView.setSelection(position+
						movieTheaterListView.getTheaterListView().getHeaderViewsCount());
			}
		}
	}

	/**
	 * Drops these view references only. Methods using these views must not run again until
	 * onCreateView rebuilds them.
	 */
	public void releaseViews(){
		titleView = null;
		resultListView = null;
		movieTheaterListView = null;
	}

	/**
	 * Reset the title text
	 */
	public void resetTitle(){
		title = "";
	}

	/**
	 * Simply return whether current drawer is open
	 * @return
	 */
	public boolean isDrawerOpen(){
		return drawerLayout.getDrawerState() == 100;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so cards, title and mode survive. The
		// views are rebuilt in onCreateView.
		setRetainInstance(true);

	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LayoutInflater tempInflater = LayoutInflater.from(getActivity());
		// The layout is inflated without a parent and returned as the fragment's root view.
		View resultView = tempInflater.inflate(R.layout.result_list, null);

		// initialize views
		headerView = resultView.findViewById(R.id.header);
		headerLayoutParams = (ViewGroup.MarginLayoutParams) resultView.findViewById(R.id.header_content).getLayoutParams();

		drawerLayout = (SlidingDrawerLayout) resultView.findViewById(R.id.sliding_drawer);
		resultContainer = resultView.findViewById(R.id.result_list_container);
		// Each listener keeps a reference to this fragment and reads or writes its fields
		// directly.
		drawerLayout.setDrawerListener(new HeaderDrawerListener(this));
		drawerLayout.setInterceptScrollLinester(new HeaderScrollInterceptor(this));

		titleView = (TextView) resultView.findViewById(R.id.header_title);

		//result list
		resultListView = (SearchListView) resultView.findViewById(R.id.result_list);
		resultListView.initialize(MainActions.getInstance().getController().getContext(),
				MainActions.getInstance().getController().getLocationProvider());
		resultListView.getControl().setOnViewEventListener(new CardListEventListener(this));
		resultListView.getControl().setOnCardSelectedListener(new CardSelectionListener(this));
		spacerView = new View(getActivity());
		// A full-width, 1px-high header. Because of it, list positions are offset by
		// getHeaderViewsCount. It is also row 0 checked by isListAtTop.
		spacerView.setLayoutParams(new ViewGroup.LayoutParams(-1,1));
		resultListView.addHeaderView(spacerView);
		resultListView.setOnScrollListener(new ResultScrollListener(this));
		resultListView.getControl().setOnDataUpdatedListener(new CardDataListener(this));

		//list button back to result list
		listButton = (ImageView)resultView.findViewById(R.id.list_button);

		// drawer list
		movieTheaterListView = new MovieTheaterListView(NexgenApplication.getInstance().getApplicationContext());
		movieTheaterListView.initialize(MainActions.getInstance().getController().getContext(),
				MainActions.getInstance().getController().getLocationProvider());
		movieTheaterListView.getControl().setOnTheaterClickListener(new TheaterClickListener(this));
		movieTheaterListView.getControl().setOnMovieClickListener(new MovieClickListener(this));
		movieTheaterListView.getControl().setOnDataUpdatedListener(new MovieTheaterDataListener(this));
		movieTheaterListView.setOnTheaterListScrollListener(new MovieListScrollListener(this));
		movieTheaterListView.setOnMovieTabClickListener(new MovieTabClickListener(this));
		movieTheaterListView.setOnTheaterTabClickListener(new TheaterTabClickListener(this));
		movieTheaterListView.getControl().setOnViewEventListener(new MovieTheaterEventListener(this));
		movieTheaterListView.getControl().setSearchListener(new SearchResultListener(this));

		// The title is applied before ready is set. From here on, setTitleMode and
		// handleSearchResult act on the views immediately.
		updateTitle();
		ready = true;

		return resultView;
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Drops the retained cards when the fragment is finally destroyed.
		cards = null;
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onDestroyView()
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
