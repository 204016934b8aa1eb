package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.widget.explore.ExploreView;
import com.evridor.search.ui.widget.favorite.FavoritesView;
import com.evridor.search.ui.widget.recent.RecentsView;

/**
 * The main panel: the favorites, recents and explore pages stacked over each other. Each page is
 * dragged or tapped by its title header between the middle of the screen, full screen and
 * hidden. Panel codes are the page indexes: 0 favorites, 1 recents, 2 explore.
 */
public class MainPanelView extends OverlappingLayout implements MainPanelWidget {

  public enum PanelState {
    FullScreen, Middle, Collapse
  }

  public interface OnEditModeChandeListener {
    /** Edit mode of the favorites or recents list was turned on or off. */
    void OnEditMode(boolean isEditMode);

    /** Remove mode of the explore shortcuts was turned on or off. */
    void onRemoveMode(boolean isRemoveMode);
  }

  private MainPanelControl mControl;
  private FavoritesView mFavoritesView;
  private RecentsView mRecentsView;
  private ExploreView mExploreView;

  public MainPanelView(Context context) {
    super(context);
  }

  public MainPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MainPanelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void initialize(LTKContext context, LocationProvider locationProvider) {
    mControl = new MainPanelControl(getContext(), context, locationProvider);
    mFavoritesView = new FavoritesView(getContext());
    mRecentsView = new RecentsView(getContext());
    mExploreView = new ExploreView(getContext());
    addPage(R.string.ltk_suk_mainpanel_title_favorites, mFavoritesView);
    addPage(R.string.ltk_suk_mainpanel_title_recents, mRecentsView);
    addPage(R.string.ltk_suk_mainpanel_title_explore, mExploreView);
    mFavoritesView.initialize(context, locationProvider);
    mRecentsView.initialize(context, locationProvider);
    mExploreView.initialize(context, locationProvider);
  }

  /**
   * The pages' places follow their headers' heights, so the headers are taken once the panel has its size,
   * the middle at half the present screen's height (a turn may come before the panel is first shown).
   * After a turn they follow the new size, the middle again at half the screen's height, each page in its state.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (h > 0 && !mPages.isEmpty() && ((Page) mPages.get(0)).headerView == null) {
      addTouchHeader(R.id.ltk_suk_mainpanel_header_layout);
      setMiddleTop((int) (getResources().getDisplayMetrics().heightPixels * 0.5));
    } else if (h > 0 && h != oldh) {
      setMiddleTop((int) (getResources().getDisplayMetrics().heightPixels * 0.5));
      Page full = getFullScreenPage();
      for (Object o : mPages) {
        Page page = (Page) o;
        page.middleTop = page.top + mMiddleTop;
        page.bottom += h - oldh;
        if (full == null || page == full) {
          restorePageState(page, false);
        } else {
          page.view.setTranslationY(h); // under a full screen page, as onMoveEnd leaves them
        }
      }
    }
  }

  /** A page: its title header over the widget. */
  private void addPage(int titleId, View widget) {
    LinearLayout page = new LinearLayout(getContext(), null, 0, R.style.ltk_suk_mainpanel_background);
    page.setOrientation(LinearLayout.VERTICAL);
    TextView header = new TextView(getContext(), null, 0, R.style.ltk_suk_mainpanel_title);
    header.setId(R.id.ltk_suk_mainpanel_header_layout);
    header.setText(titleId);
    page.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    page.addView(widget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  public MainPanelControl getControl() {
    return mControl;
  }

  public FavoritesView getFavoritesWidget() {
    return mFavoritesView;
  }

  public RecentsView getRecentsWidget() {
    return mRecentsView;
  }

  public ExploreView getExploreWidget() {
    return mExploreView;
  }

  /**
   * Brings a full screen page back to the middle. Returns true when one was full screen.
   */
  @Override
  public boolean exitFullScreenState() {
    Page page = getFullScreenPage();
    if (page == null) {
      return false;
    }
    expandMiddle(page.index);
    return true;
  }

  @Override
  public int getFullScreenPanelCode() {
    Page page = getFullScreenPage();
    return page == null ? -1 : page.index;
  }

  @Override
  public PanelState getPanelState(int panelCode) {
    int state = ((Page) mPages.get(panelCode)).state;
    return state == Page.FULLSCREEN ? PanelState.FullScreen
        : (state == Page.MIDDLE ? PanelState.Middle : PanelState.Collapse);
  }

  @Override
  public void invisibleAllPanels(boolean animate) {
    hide(animate);
  }

  @Override
  public void setPanelState(PanelState state, boolean animate, int... panelCodes) {
    for (int code : panelCodes) {
      Page page = (Page) mPages.get(code);
      if (state == PanelState.FullScreen) {
        expandFullScreen(code);
      } else if (state == PanelState.Middle) {
        movePage(page.middleTop, page, Page.MIDDLE, animate);
      } else {
        movePage(page.bottom, page, Page.HIDDING, animate);
      }
    }
  }

  @Override
  protected void onAnimationEnd(int i) {
    mControl.onAnimationEnd(i);
  }

  @Override
  protected void onAnimationStart(int i) {
    mControl.onAnimationStart(i);
  }

  @Override
  protected void onDragEnd(int i) {
    mControl.onDragEnd(i);
  }

  @Override
  protected void onDragStart(int i) {
    mControl.onDragStart(i);
  }

  @Override
  protected void onPanelStateChanged(int i, PanelState panelstate) {
    mControl.onPanelStateChanged(i, panelstate);
  }
}
