/*
 * Runs the main map screen and connects its views to the shared controller returned by
 * MainActions.getInstance().getController(). onAfterCreate sets the layout and the fragment
 * manager, which onReady then needs: onReady calls initServices, and initServices adds each
 * panel's fragment to its container and registers a wrapper for it with the controller, in a fixed
 * order. Intents that arrive later are read again for a search query and for the app-to-app and
 * notification startup flags. Lifecycle, menu-key and configuration events are passed on to the
 * controller, and a flag lets the activity drop all touch input.
 */
package com.jalnetec.app.nexgen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.analytics.AnalyticsService;
import com.evridor.app2app.App2AppController;
import com.evridor.notification.ui.NotificationController;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.core.startup.impl.AppConfig;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.devtools.DevToolsMenu;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.devtools.ScreenUtils;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.fragments.CategoryFragment;
import com.jalnetec.app.nexgen.fragments.GalleryFragment;
import com.jalnetec.app.nexgen.fragments.ImageSwitcherFragment;
import com.jalnetec.app.nexgen.fragments.MainPanelFragment;
import com.jalnetec.app.nexgen.fragments.ResultListFragment;
import com.jalnetec.app.nexgen.fragments.TrafficDetailFragment;
import com.jalnetec.app.nexgen.fragments.SearchFragment;
import com.jalnetec.app.nexgen.fragments.DetailFragment;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.nav.NKUIWrapper;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;
import com.jalnetec.app.nexgen.views.MenuPanel;
import com.jalnetec.app.nexgen.views.SlidingLayout;
import com.jalnetec.app.nexgen.views.SlidingMode;
import com.jalnetec.app.nexgen.views.TutorialView;
import com.jalnetec.app.nexgen.widget.ConditionListener;
import com.jalnetec.app.nexgen.widget.DrawerController;
import com.jalnetec.app.nexgen.widget.FragmentBackStackController;
import com.jalnetec.app.nexgen.widget.MainPanelWrapper;
import com.jalnetec.app.nexgen.widget.MapControllerWrapper;
import com.jalnetec.app.nexgen.widget.ResultDetailWrapper;
import com.jalnetec.app.nexgen.widget.SearchBoxController;
import com.jalnetec.app.nexgen.widget.SearchResultWrapper;
import com.jalnetec.app.nexgen.widget.ShareController;
import com.jalnetec.app.nexgen.widget.SlidingCardPanelWrapper;
import com.jalnetec.app.nexgen.widget.TrafficDetailView;
import com.jalnetec.app.nexgen.widget.WebAlertPresenter;
import com.jalnetec.app.nexgen.widget.AppDialogFactory;
import com.jalnetec.app.nexgen.widget.SlidingPanelWrapper;
import com.vznavigator.SCHI545.R;

public class MainActivity extends BaseActivity {

    /**
     * Log tag for the Logger calls in onReady, onNewIntent and logStartupTime.
     */
    private static String TAG = MainActivity.class.getSimpleName();

    /**
     * Set only in onAfterCreate; every init and show method starts its transactions from it, so
     * none of them may run before that.
     */
    private FragmentManager fragmentManager;

    private MapFragment mapFragment;

    private FragmentTransaction mapFragmentTransaction;

    private FrameLayout mainPanelContainer;

    /**
     * Null until initSideMenuController runs; getSideMenuController returns it as it is.
     */
    private NKUIWrapper sideMenuController;

    private DrawerLayout drawerLayout;

    /**
     * Set by showSearchSuggestion and checked by hideEditSearch; neither field is set back to null
     * anywhere here, so once assigned it stays non-null.
     */
    private SearchFragment searchSuggestionFragment;

    private CategoryFragment searchQueryFragment;

    private MainPanelFragment mainPanelFragment;

    private MenuPanel menuPanel;

    private SuggestionBoxView searchBoxView;
    private SlidingLayout searchBox;
    private FrameLayout resultListContainer;
    private ResultListFragment resultListFragment;
    private DetailViewSlidingLayout trafficDetailLayout;
    private SlidingLayout imageSwitcherContainer;
    private TrafficDetailFragment trafficDetailFragment;
    private View slideListView;
    /**
     * Both flags are read from intent extras in initServices and again in onNewIntent. A missing
     * extra reads as false, and handleStartupIntent tests the app-to-app flag first.
     */
    private boolean startupFromApp2App = false;
    private boolean startAppFromNotification = false;
    /**
     * Assigned in initMap, so setNoGpsFlagVisible needs initMap to have run first.
     */
    private TextView noGpsFlagView;
    /**
     * While true, dispatchTouchEvent returns false and does not pass the event on to the view
     * hierarchy.
     */
    private boolean blockTouches = false;
    /**
     * Assigned in initMainPanel; dispatchTouchEvent and hideTutorial dereference it, so touches
     * before that point would fail.
     */
    private MainPanelWrapper mainPanelController;

    /**
     * Puts a new TrafficDetailFragment in the traffic container and registers a TrafficDetailView
     * with the controller as its traffic model. The view combines the tab button, the sliding
     * layout and the fragment.
     */
    private void initTrafficDetail() {
        View trafficTabBtn = findViewById(R.id.traffic_detailLayout_container);
        trafficDetailLayout = (DetailViewSlidingLayout) findViewById(R.id.traffic_detail_container);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        trafficDetailFragment = new TrafficDetailFragment();
        // replace drops any fragment already in the container before adding this one, tagged with
        // the simple class name.
        transaction.replace(R.id.traffic_detail_container, trafficDetailFragment,
                TrafficDetailFragment.class.getSimpleName());
        MainActions.getInstance().getController().setTrafficModel(new com.jalnetec.app.nexgen.widget.TrafficDetailView(trafficTabBtn, trafficDetailLayout, trafficDetailFragment));
        // commit only schedules the transaction, so the fragment's views may not exist yet when
        // the wrapper above is registered.
        transaction.commit();
    }


    /**
     * Same pattern as the other panels: the gallery fragment and its sliding container are wrapped
     * in a SlidingPanelWrapper and registered as the card view state.
     */
    private void initGallery() {
        galleryContainer = (SlidingLayout)findViewById(R.id.gallery_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        galleryFragment = new GalleryFragment();
        transaction.replace(R.id.gallery_container, galleryFragment, GalleryFragment.class.getSimpleName());
        transaction.commit();
        MainActions.getInstance().getController().setCardViewState(new SlidingPanelWrapper(galleryFragment, galleryContainer));
    }

    /**
     * Wraps the image switcher fragment and its container in a SlidingCardPanelWrapper and
     * registers it as the card selection controller.
     */
    private void initImageSwitcher() {
        imageSwitcherContainer = (SlidingLayout)findViewById(R.id.image_switcher_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        imageSwitcherFragment = new ImageSwitcherFragment();
        transaction.replace(R.id.image_switcher_container, imageSwitcherFragment, ImageSwitcherFragment.class.getSimpleName());
        transaction.commit();
        MainActions.getInstance().getController().setCardSelectionController(new SlidingCardPanelWrapper(imageSwitcherFragment, imageSwitcherContainer));
    }

    /**
     * Adds the map fragment with add rather than replace, so the map container does not remove a
     * fragment it already holds. Also caches the no-GPS flag view.
     */
    private void initMap() {
        noGpsFlagView = (TextView) findViewById(R.id.no_gps_flag);
        mapFragmentTransaction = fragmentManager.beginTransaction();
        mapFragment = new MapFragment();
        // The tag is MapFragment.class.toString(), which gives "class " plus the full class name
        // rather than the simple name, so a tag lookup must use that exact string.
        mapFragmentTransaction.add(R.id.map_container, mapFragment, MapFragment.class.toString());
        mapFragmentTransaction.commit();
        MainActions.getInstance().getController().setMapViewController(new MapControllerWrapper(mapFragment));
    }

    /**
     * Only logs an analytics event, with the value true.
     */
    private void enableGpsProbes() {
        AnalyticsService.getInstance().handleLogEnableGpsProbesEvent(true);
    }

    /**
     * Acts only on ACTION_SEARCH intents. It logs the query with the current session id, then
     * places the query into the search box. This relies on initSearchBox having already set
     * searchBoxView.
     */
    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);

            MapNavigationView controller = MainActions.getInstance().getController();
            if (controller.getSearchBox() == null) {
            }

            AnalyticsService.getInstance().handleLogASREvent(query, NavigationApp.getInstance().getSessionId());

            searchBoxView.setQuery(query, true, true);
        }
    }

    private SlidingLayout galleryContainer;


    private DetailFragment detailFragment;
    private DetailFragment subDetailFragment;

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    @Override
    public void onAfterCreate() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        fragmentManager = getFragmentManager();
    }

    public void setBlockTouches (boolean blockTouches) {
        this.blockTouches = blockTouches;
    }

    /**
     * GONE removes the flag from layout entirely, so surrounding views reclaim its space when it
     * is hidden.
     */
    public void setNoGpsFlagVisible(boolean visible) {
        if (visible) {
            noGpsFlagView.setVisibility(View.VISIBLE);
        } else {
            noGpsFlagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReady() {
        Logger.info(TAG, "Normal branch");

        // Called with this activity before MainActions receives it as context; the setContext call
        // here comes before any getController() call in onReady.
        ActivityStack.getInstance().finishOthers(this);

        MainActions.setContext(this);

        // The item counter is a FragmentBackStackController built on the same fragment manager
        // that every transaction in this class uses.
        MainActions.getInstance().getController().setItemCounter(new FragmentBackStackController(fragmentManager));
        MainActions.getInstance().getController().setSharePresenter(new ShareController(this));

        initServices();

        // Runs last, so the logged time to map also covers all of initServices.
        logStartupTime();
    }

    /**
     * Builds the search box hidden: sliding is disabled, the box is INVISIBLE and hide(false) is
     * applied. showSearchBox later makes it visible and calls show(true).
     */
    private void initSearchBox() {

        searchBox = (SlidingLayout)findViewById(R.id.search_box_container);
        searchBox.setSlidingMode(SlidingMode.SlidingYReverse);
        searchBox.setSlidingEnabled(false);
        searchBox.setVisibility(View.INVISIBLE);
        searchBox.hide(false);
        searchBoxView = (SuggestionBoxView) findViewById(R.id.search_box);
        searchBoxView.setIconifiedByDefault(false);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration is looked up for this activity's own component.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        MapNavigationView controller = MainActions.getInstance().getController();
        searchBoxView.setSearchableInfo(searchableInfo);
        searchBoxView.initialize(controller.getContext(), controller.getLocationProvider());
        searchBoxView.getQueryTextView().setTextAppearance(this, R.style.add_interest_suggestion_box_text);
        View ssbMask = findViewById(R.id.ssb_mask);
        LinearLayout mainMask = (LinearLayout) findViewById(R.id.main_mask);
        searchBoxView.hideSearchIcon();
        searchBoxView.getQueryTextView().setHint(getString(R.string.IDS_SSB_HINT));

        // The size is overridden only when the dimension resource is nonzero, so a value of 0
        // keeps the text view's default size. The value is passed as COMPLEX_UNIT_PX because
        // getDimension already returns pixels, so it is not scaled a second time.
        if(getResources().getDimension(R.dimen.ssb_text_height) !=0) {
            searchBoxView.getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ssb_text_height));
        }
        // The height is written straight into the existing layout params and takes effect on the
        // next layout pass.
        searchBoxView.getQueryTextView().getLayoutParams().height = (int) getResources().getDimension(R.dimen.suggestion_box_text_height);


        // The SearchBoxController receives the sliding container, the suggestion view and both
        // masks, and is registered as the map view state.
        MainActions.getInstance().getController().setMapViewState(new SearchBoxController(this, searchBox, searchBoxView, ssbMask, mainMask));
    }

    private void initSideMenuController() {
        sideMenuController = new NKUIWrapper(this);
        MainActions.getInstance().getController().setNavigationView(sideMenuController);
    }

    /**
     * Adds a drawer shadow on the left edge, then registers a DrawerController built from the
     * drawer, the menu panel and the slide list.
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.slide_menu_shadow, Gravity.LEFT);
        menuPanel = (MenuPanel)findViewById(R.id.menu_panel);
        slideListView = findViewById(R.id.slidlist);
        MainActions.getInstance().getController().setLayerToggleManager(new DrawerController(this, drawerLayout, menuPanel, slideListView));
    }

    /**
     * The right margin is the same in both orientations; only the bottom margin switches between
     * the landscape and portrait dimension resources.
     */
    private void updateMainPanelButtonMargins(boolean isLandscape) {
        View mainPanelBtn = findViewById(R.id.main_panel_btn);
        RelativeLayout.LayoutParams mainPanelBtnMargin = (RelativeLayout.LayoutParams) mainPanelBtn.getLayoutParams();
        if (isLandscape == true) {
            mainPanelBtnMargin.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.main_panel_btn_margin_right), getResources().getDimensionPixelSize(R.dimen.main_panel_btn_margin_bottom_land));
        } else {
            mainPanelBtnMargin.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.main_panel_btn_margin_right), getResources().getDimensionPixelSize(R.dimen.main_panel_btn_margin_bottom));
        }
    }

    /**
     * Shows exactly one of the two result-list button containers and shows the portrait spacer
     * only in portrait. It then reports the usable screen size to the controller.
     */
    private void updateLayoutForOrientation(boolean isLandscape) {
        if ( isLandscape ) {
            findViewById(R.id.result_list_btn_container).setVisibility(View.GONE);
            findViewById(R.id.result_list_btn_landscape_container).setVisibility(View.VISIBLE);
            findViewById(R.id.portrait_space).setVisibility(View.GONE);
        } else {
            findViewById(R.id.result_list_btn_container).setVisibility(View.VISIBLE);
            findViewById(R.id.result_list_btn_landscape_container).setVisibility(View.GONE);
            findViewById(R.id.portrait_space).setVisibility(View.VISIBLE);
        }

        updateMainPanelButtonMargins( isLandscape );

        // get usable display size
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is taken as the status bar height. For example,
        // heightPixels 1920 with rect.top 75 gives a screenHeight of 1845, while screenWidth stays
        // the full width.
        int statusBarHeight = rect.top;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels - statusBarHeight ;
        MainActions.getInstance().getController().onScreenLayoutChanged(isLandscape, screenWidth, screenHeight);
    }

    /**
     * Puts the main panel fragment in its container and keeps the MainPanelWrapper in
     * mainPanelController, which dispatchTouchEvent and hideTutorial later use. The wrapper is
     * registered as the route selection controller.
     */
    private void initMainPanel() {
        MapNavigationView controller = MainActions.getInstance().getController();
        int mainPanelWidthLandscape = (int)((float)ScreenUtils.getScreenWidth((Context) this) * 0.5f);

        mainPanelContainer = (FrameLayout) findViewById(R.id.main_panel_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mainPanelFragment = new MainPanelFragment();
        View mainPanelBtn = findViewById(R.id.main_panel_btn);
        TextView mainPanelBtnPrompt = (TextView)findViewById(R.id.main_panel_btn_prompt);
        transaction.replace(R.id.main_panel_container, mainPanelFragment, MainPanelFragment.class.getSimpleName());
        transaction.commit();
        mainPanelController = new MainPanelWrapper(mainPanelContainer, mainPanelFragment, mainPanelBtn, mainPanelBtnPrompt);
        controller.setRouteSelectionController(mainPanelController);
    }

    /**
     * Both the portrait and the landscape button go to the SearchResultWrapper;
     * updateLayoutForOrientation decides which button's container is visible.
     */
    private void initResultList() {
        resultListContainer = (FrameLayout) findViewById(R.id.result_list_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resultListFragment = new ResultListFragment();
        View btnPortrait = findViewById(R.id.result_list_btn);
        View btnLandscape = findViewById(R.id.result_list_btn_landscape);
        transaction.replace(R.id.result_list_container, resultListFragment, ResultListFragment.class.getSimpleName());
        transaction.commit();
        MainActions.getInstance().getController().setCameraViewController(new SearchResultWrapper(resultListFragment, resultListContainer, btnPortrait, btnLandscape));
    }

    /**
     * Also registers a WebAlertPresenter for this activity as the notification presenter. The
     * detail fragment set here is the one getMapTopOffset reads.
     */
    private void initDetail() {
        View detailTabView = findViewById(R.id.detailLayout_container);
        DetailViewSlidingLayout detailSlidingLayout = (DetailViewSlidingLayout) findViewById(R.id.detail_container);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailFragment = new DetailFragment();
        MainActions.getInstance().getController().setNotificationPresenter(new WebAlertPresenter(this));
        MainActions.getInstance().getController().setRouteNavigationController(new ResultDetailWrapper(detailFragment, detailSlidingLayout, detailTabView));
        transaction.replace(R.id.detail_container, detailFragment, DetailFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Calls the same setRouteNavigationController setter as initDetail, and initServices calls it
     * second. Both detail fragments are tagged with DetailFragment's simple name, so a tag lookup
     * cannot tell them apart.
     */
    private void initSubDetail() {
        View detailTabView = findViewById(R.id.sub_detailLayout_container);
        DetailViewSlidingLayout subDetailSlidingLayout = (DetailViewSlidingLayout) findViewById(R.id.sub_detail_container);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        subDetailFragment = new DetailFragment();
        MainActions.getInstance().getController().setRouteNavigationController(new ResultDetailWrapper(subDetailFragment, subDetailSlidingLayout, detailTabView));
        transaction.replace(R.id.sub_detail_container, subDetailFragment, DetailFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * The dialog and progress presenters are set before controller.initialize(). The panels are
     * then built in a fixed order, and saved navigation state is restored, only when NavigationApp
     * is active, after the map, search box, result list and detail panels are in place. The main
     * panel, side menu, gallery, image switcher and traffic panels are built after that. The
     * layout is sized for the current orientation before onLayoutReady. Finally the startup flags
     * are read, GPS probes are logged and the screen receiver is registered.
     */
    public void initServices() {
        MainActions.getInstance().getController().setDialogBuilder(new AppDialogFactory(this));
        MainActions.getInstance().getController().setProgressPresenter(new ConditionListener(this));
        MainActions.getInstance().getController().initialize();

        LocationProvider locationProvider = MainActions.getInstance().getController().getLocationProvider();
        // With no location provider, the one-shot location request is skipped and startup
        // continues.
        if(locationProvider != null) {
            locationProvider.requestOneShotLocation(new LocationListenerAdapter(this), 0);
        }

        initDrawer();
        initMap();
        initSearchBox();
        initResultList();
        initDetail();
        initSubDetail();

        if ( NavigationApp.getInstance().isActive() ) {
            NavigationApp.getInstance().restoreState();
        }

        initMainPanel();
        initSideMenuController();
        initGallery();
        initImageSwitcher();
        initTrafficDetail();
        updateLayoutForOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        MainActions.getInstance().getController().onLayoutReady();
        startupFromApp2App = getIntent().getBooleanExtra("startup_from_app2app", false);
        startAppFromNotification = getIntent().getBooleanExtra("start_app_from_notification", false);

        enableGpsProbes();
        registerScreenReceiver();
    }

    /**
     * Every touch event, not only a press, hides the prompt and collapses the main panel before
     * blockTouches is checked, so both happen even while touches are blocked.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TextView mainPanelBtnPrompt = (TextView) findViewById(R.id.main_panel_btn_prompt);
        mainPanelBtnPrompt.setVisibility(View.GONE);

        mainPanelController.setExpanded(false);
        return blockTouches ? false : super.dispatchTouchEvent(ev);
    }

    /**
     * When both flags are set, only the app-to-app branch runs. That branch sets the App2App
     * controller's activity context, finishes the other activities and stops NavigationApp
     * tracking. When neither flag is set, nothing happens.
     */
    public void handleStartupIntent() {
        if (startupFromApp2App) {
            App2AppController app2AppController = com.evridor.app2app.App2AppController.getInstance();
            app2AppController.setActivityContext(ActivityStack.getInstance().findMainActivity());
            ActivityStack.getInstance().finishOthers(this);
            NavigationApp navigationApp = NavigationApp.getInstance();

            navigationApp.stopTracking();
        } else if(startAppFromNotification) {
            NotificationController.MessageType messageType = NotificationController.getUnSyncMessageType(this);
            MainActions.getInstance().getController().showNotification(messageType);
        }
    }

    /**
     * showSearchQuery and showSearchSuggestion both replace the contents of the edit-search
     * container and add the change to the back stack. A new fragment is created on each call,
     * overwriting the field.
     */
    public void showSearchQuery() {
        searchQueryFragment = new CategoryFragment(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.edit_search_fragment_container, searchQueryFragment, CategoryFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showSearchSuggestion() {
        searchSuggestionFragment = new SearchFragment(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.edit_search_fragment_container, searchSuggestionFragment, SearchFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Pops the back stack once for each of the two fragment fields that is non-null and removes
     * that fragment in one new transaction. popBackStack is asynchronous, so the pops and this
     * commit are queued rather than applied at once.
     */
    public void hideEditSearch() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (searchQueryFragment != null) {
            fragmentManager.popBackStack();
            transaction.remove(searchQueryFragment);
        }
        if (searchSuggestionFragment != null) {
            fragmentManager.popBackStack();
            transaction.remove(searchSuggestionFragment);
        }
        transaction.commit();
    }

    /**
     * The visibility is set back to VISIBLE before show(true) because initSearchBox left the
     * container INVISIBLE.
     */
    public void showSearchBox() {
        searchBox.setVisibility(View.VISIBLE);
        searchBox.requestLayout();
        searchBox.show(true);
    }

    public MapFragment getMapFragment() {
        return mapFragment;
    }

    private GalleryFragment galleryFragment;
    private ImageSwitcherFragment imageSwitcherFragment;

    /**
     * Shows a PrivacyFragment with a CancelAction listener in the eula container, on the back
     * stack.
     */
    public void showEula() {
        PrivacyFragment eulaFragment = new PrivacyFragment();
        eulaFragment.setListener( new CancelAction(this) );
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.eula_containter, eulaFragment, PrivacyFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Shows an EulaFragment with a DismissAction callback in the same eula container, also on the
     * back stack.
     */
    public void showTerms() {
        EulaFragment eulaFragment = new EulaFragment();
        eulaFragment.setCallback( new DismissAction(this) );
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.eula_containter, eulaFragment, EulaFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onEmptyHook() {
    }
    /**
     * Package-private. It is non-null once showTutorial has run and is never cleared here, so
     * onPause and onConfigurationChanged keep acting on it afterward.
     */
    TutorialView tutorialView;
    /**
     * Removes any previous tutorial view first so two never stack in the container. It then adds a
     * full-size view, shows the container and locks the screen to portrait; hideTutorial does not
     * undo that lock.
     */
    public void showTutorial() {

        RelativeLayout container = (RelativeLayout) findViewById(R.id.main_thumb);
        if(tutorialView != null) {
            container.removeView(tutorialView);
        }
        tutorialView = new TutorialView(this);

        tutorialView.setOnSkipListener(new RefreshAction(this));

        container.addView(tutorialView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Expands the main panel and shows its prompt only when the panel button is visible. It then
     * fades the tutorial container to alpha 0 over 500 ms, but only if the container is currently
     * visible.
     */
    public void hideTutorial() {
        View mainPanelBtn = findViewById(R.id.main_panel_btn);
        mainPanelController.setExpanded(true);
        if (mainPanelBtn.getVisibility() == View.VISIBLE) {
            TextView mainPanelBtnPrompt = (TextView)findViewById(R.id.main_panel_btn_prompt);
            mainPanelBtnPrompt.setVisibility(View.VISIBLE);
        }

        RelativeLayout container = (RelativeLayout) findViewById(R.id.main_thumb);
        if (container.getVisibility() == View.VISIBLE) {
            container.animate().setDuration(500).alpha(0).setListener(new HideViewAnimatorListener(MainActivity.this, container));
        }
    }

    /**
     * Android calls this only for the changes the activity declares it handles itself; other
     * changes recreate the activity. An orientation that is neither landscape nor portrait leaves
     * the layout as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if ( tutorialView != null ) {
            tutorialView.handleConfiguration(newConfig);
        }

        if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            updateLayoutForOrientation(true);
        } else if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
            updateLayoutForOrientation(false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        // The menu key is consumed, returning true, and goes to the controller; every other key
        // goes through the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            MainActions.getInstance().getController().onMenuKey();
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Returning false stops the options menu from opening, so the menu action is left to the
     * controller.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        MainActions.getInstance().getController().onMenuKey();
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so the flags below are read from it.
        // Extras that are absent reset both flags to false before handleStartupIntent runs.
        setIntent(intent);
        handleSearchIntent(intent);
        startupFromApp2App = getIntent().getBooleanExtra("startup_from_app2app", false);
        Logger.debug(TAG, "[onNewIntent]isApp2App:" +startupFromApp2App);
        startAppFromNotification = getIntent().getBooleanExtra("start_app_from_notification", false);
        handleStartupIntent();
    }

    /**
     * Returns the midpoint between the header height and the detail fragment's top space. For
     * example, a header of 100 and a top space of 300 give 100 + (300 - 100) / 2 = 200. The
     * fragment must be attached, because Fragment.getResources fails otherwise.
     */
    public float getMapTopOffset() {
        float headerHeight = detailFragment.getResources().getDimensionPixelSize(R.dimen.screen_header_height);

        return headerHeight + (detailFragment.getTopSpace() - headerHeight) / 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainActions.getInstance().getController().onPause();
        // Once a tutorial has ever been shown, voice is re-enabled on every pause, because
        // tutorialView is never reset.
        if (tutorialView != null) {
            ((NexgenAppController) NexgenAppController.getInstance()).setVoiceEnabled(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MainActions.getInstance().getController().onRestart();
    }

    public NKUIWrapper getSideMenuController() {
        return sideMenuController;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActions.getInstance().getController().onResume();
    }

    private void logStartupTime() {
        // The time is measured from the static StartupActivity.startTimeMillis, and the result is
        // sent both to the developer-tools startup log and to the debug log.
        long timeTake = System.currentTimeMillis() - StartupActivity.startTimeMillis;
        DevToolsMenu.appendStartupLog(AppConfig.getTimeLog());
        Logger.debug(TAG, AppConfig.getTimeLog());
        DevToolsMenu.appendStartupLog("\nStartup Time to Map = " + timeTake);
        Logger.debug(TAG, "\nStartup Time to Map = " + timeTake);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Passes the current offline-mode state to the controller when the activity stops.
        MainActions.getInstance().getController().onStop(DisplayFormatter.isOfflineMode(this));
    }

    /**
     * ACTION_SCREEN_ON can only be received through a receiver registered at runtime, so it is
     * registered here together with ACTION_USER_PRESENT, which signals an unlock.
     */
    private void registerScreenReceiver() {
        ScreenReceiver receiver = new ScreenReceiver(this);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, screenFilter);
    }
}
