/*
 * Stacks its children as vertically overlapping pages that slide by translationY between a middle
 * position, full screen at the top and a hidden position near the bottom. Each added child gets a
 * Page in mPages at its child index, and one-shot pre-draw listeners fill in its positions once
 * the layout is measured. A touch on a page's header drags that page and the pages that follow it.
 * On release, onTouchEvent picks a target state from distance thresholds, and onMoveEnd or
 * onPageClick moves every page to match. The header pass from addTouchHeader runs at the next
 * pre-draw and covers only pages present by then.
 */
package com.evridor.search.ui.widget.mainpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.evridor.search.ui.widget.mainpanel.MainPanelView.PanelState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OverlappingLayout extends FrameLayout {
  /**
   * Provisional header height in raw pixels, not converted through dip2px, used for bottom
   * positions until real headers are measured.
   */
  private static final int Default_Header_Height = 50;
  /**
   * A release within 5 pixels of the down position and within 200 ms counts as a click rather than
   * a drag.
   */
  private static final int ClickTrigger = 5;
  private static final int ClickTimeTrigger = 200;
  /**
   * Fraction of the available distance a drag must cover before the page switches state.
   */
  private static final float SlidingTrigger = 0.3f;
  private float mPrevY;
  /**
   * True from a down on a header until up or cancel; while set, movePage fires no state callbacks.
   */
  private boolean mIsMoveMode = false;

  private Page mSelectedPage = null;

  /**
   * Holds Integer ids; the first id found inside a page's view becomes that page's header.
   */
  private List mTouchHeaderIds = new ArrayList();

  /**
   * Ordered by child index, so later pages are drawn above earlier ones.
   */
  List mPages = new ArrayList();

  private Rect mTempRect = new Rect();
  /**
   * Offset added to each page's top to get its middle position; init sets it to half the screen
   * height.
   */
  int mMiddleTop = 0;

  private float mDownY = 0.0f;
  private long mDownTime = 0;
  /**
   * Pixels by which each header overlaps the previous one; subtracted when stacking tops and added
   * back when computing bottoms.
   */
  int mHeaderOverlapOffset = 0;

  private Interpolator mAnimationInterpolator = new DecelerateInterpolator(2.5f);
  private int mAnimationDuration = 512;

  public OverlappingLayout(Context context) {
    super(context);
    init();
  }

  public OverlappingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public OverlappingLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Rounds to the nearest pixel, e.g. 60 dip at density 2.0 gives 120.5, which truncates to 120.
   */
  private int dip2px(float dipValue) {
    final float scale = getContext().getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  /**
   * Out-of-range levels are ignored, and types other than MIDDLE and FULLSCREEN select the page
   * without moving it.
   */
  private void expand(int type, int level) {
    if (level < mPages.size()) {
      Page page = (Page) mPages.get(level);
      if (page != null) {
        mSelectedPage = page;
        if (type == Page.MIDDLE) {
          movePages(mSelectedPage.middleTop, type, true);
        } else if (type == Page.FULLSCREEN) {
          movePages(0, type, true);
        }
      }
    }
  }

  private void firePageCallback(Page page) {
    if (page != null) {
      // Any state other than full screen or middle is reported as Collapse.
      PanelState state = page.state == Page.FULLSCREEN ?
        PanelState.FullScreen : (page.state == Page.MIDDLE ? PanelState.Middle : PanelState.Collapse);
      onPanelStateChanged(page.index, state);
    }
  }

  /**
   * Hit-tests in raw screen coordinates to match the global visible rects. With a page in full
   * screen, only that page's header counts, minus its rightmost 60 dip.
   */
  private Page getSelectedPage(MotionEvent event) {
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    Page page = getFullScreenPage();
    if (page != null) {
      if (page.headerView == null) {
        return null;
      }
      page.headerView.getGlobalVisibleRect(mTempRect);
      mTempRect.right -= dip2px(60);
      if (!mTempRect.contains(x, y)) {
        page = null;
      }
    } else {
      // Searches from the last page down, so the topmost header wins where headers overlap.
      int i = mPages.size() - 1;
      for (; i >= 0; i--) {
        page = (Page) mPages.get(i);
        if (page.headerView != null) {
          page.headerView.getGlobalVisibleRect(mTempRect);
          if (mTempRect.contains(x, y)) {
            break;
          }
        }
      }
      if (i == -1) {
        page = null;
      }
    }
    return page;
  }

  private void init() {
    int middleTop = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5);
    setMiddleTop(middleTop);
  }

  /**
   * Runs at most once per page after a header is found, because of the null check, so top is not
   * accumulated twice. It depends on earlier pages' headers already being set. Example: two
   * earlier headers of 80 px with an overlap of 10 add 140 to top.
   */
  final void initHeader(Page page) {
    if (page.headerView == null) {
      for (Iterator iterator = mTouchHeaderIds.iterator(); iterator.hasNext(); ) {
        int id = ((Integer) iterator.next()).intValue();
        View header = page.view.findViewById(id);
        if (header != null) {
          page.headerView = header;
          if (page.index > 0) {
            for (int i = 0; i < page.index; i++) {
              if (((Page) mPages.get(i)).headerView != null) {
                page.top += ((Page) mPages.get(i)).headerView.getMeasuredHeight() - mHeaderOverlapOffset;
              }
            }
          }
          break;
        }
      }
    }
  }

  /**
   * Only direct children become pages, and a view already in mPages is skipped.
   */
  private void initOverlappingView(final View view) {
    if (view != null) {
      for (int i = 0; i < getChildCount(); i++) {
        if (view == getChildAt(i)) {
          for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
            Page pg = (Page) iterator.next();
            if (pg.view == view) {
              return;
            }
          }

          final Page page = new Page();
          mPages.add(i, page);
          page.view = view;
          page.index = i;

          ViewTreeObserver viewTreeObserver = getViewTreeObserver();
          viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            // Waits until measurement so the height is known. For example, with a height of 1000
            // and three pages, page 0 gets a provisional bottom of 1000 - 50 - 2*50 = 850.
            public boolean onPreDraw() {
              getViewTreeObserver().removeOnPreDrawListener(this);
              page.middleTop = page.top + mMiddleTop;
              page.view.setTranslationY(page.middleTop);
              page.bottom = getMeasuredHeight() - Default_Header_Height;
              for (int i = mPages.size() - 1; i > page.index; i--) {
                Page pg = (Page) mPages.get(i);
                if (pg != null) {
                  page.bottom -= Default_Header_Height;
                }
              }
              return true;
            }
          });

          return;
        }
      }
    }
  }

  /**
   * Moves every page for the chosen end state, using mSelectedPage as the pivot, so mSelectedPage
   * must be set.
   */
  private void onMoveEnd(int type, boolean animate) {
    switch (type) {
      case Page.FULLSCREEN:
        movePage(0, mSelectedPage, Page.FULLSCREEN, animate);
        for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
          Page pg = (Page) iterator.next();
          if (pg != mSelectedPage) {
            // Other pages slide off the bottom without a state change, so a later restore can
            // bring them back.
            pg.view.animate().translationY(getMeasuredHeight());
          }
        }
        break;
      case Page.MIDDLE:
        // Leaving full screen: the selected page and earlier pages go to the middle, and later
        // pages return to their own recorded states.
        if (mSelectedPage.state == Page.FULLSCREEN) {
          for (Iterator iterator1 = mPages.iterator(); iterator1.hasNext(); ) {
            Page pg1 = (Page) iterator1.next();
            if (pg1 != mSelectedPage && pg1.index >= mSelectedPage.index) {
              restorePageState(pg1, animate);
            } else {
              movePage(pg1.middleTop, pg1, type, animate);
            }
          }
        } else {
          for (Iterator iterator2 = mPages.iterator(); iterator2.hasNext(); ) {
            Page pg2 = (Page) iterator2.next();
            if (pg2.index <= mSelectedPage.index) {
              movePage(pg2.middleTop, pg2, type, animate);
            }
            // This runs for every page, so pages up to the selected one, now in middle state, are
            // restored to the same middle target.
            restorePageState(pg2, animate);
          }
        }
        break;
      case Page.HIDDING:
        for (Iterator iterator3 = mPages.iterator(); iterator3.hasNext(); ) {
          Page pg3 = (Page) iterator3.next();
          // The selected page and all later pages hide, and earlier pages keep their states.
          if (pg3.index >= mSelectedPage.index) {
            movePage(pg3.bottom, pg3, type, animate);
          } else {
            restorePageState(pg3, animate);
          }
        }
        break;
    }
  }

  public void addTouchHeader(int id) {
    mTouchHeaderIds.add(id);
    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

      public boolean onPreDraw() {
        // Listener removes itself so the layout runs only once.
        getViewTreeObserver().removeOnPreDrawListener(this);
        // Every header first, so that a page's bottom leaves room for the later pages' headers.
        for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
          initHeader((Page) iterator.next());
        }
        for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {

          Page page = (Page) iterator.next();
          initHeader(page);
          page.middleTop = page.top + mMiddleTop;
          page.view.setTranslationY(page.middleTop);
          if (page.headerView != null) {
            // The hidden position leaves room for this header and every later one. With a height
            // of 1000, three 80 px headers and an overlap of 10, the bottoms are 780, 850 and 920.
            page.bottom = getMeasuredHeight() - page.headerView.getMeasuredHeight();
            for (int i = mPages.size() - 1; i > page.index; i--) {
              Page pg = (Page) mPages.get(i);
              if (pg != null && pg.headerView != null) {
                page.bottom -= pg.headerView.getMeasuredHeight();
              }
            }
            if (page.index < mPages.size() - 1) {
              page.bottom += (mHeaderOverlapOffset * (mPages.size() - page.index - 1));
            }
          }
        }
        return true;
      }
    });

  }

  /**
   * Every addView variant registers the child after super adds it, so getChildAt can find it at
   * its index.
   */
  @Override
  public void addView(View child) {
    super.addView(child);
    initOverlappingView(child);
  }

  @Override
  public void addView(View child, int index) {
    super.addView(child, index);
    initOverlappingView(child);
  }

  @Override
  public void addView(View child, int width, int height) {
    super.addView(child, width, height);
    initOverlappingView(child);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    initOverlappingView(child);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    initOverlappingView(child);
  }

  public void expandFullScreen(int level) {
    expand(Page.FULLSCREEN, level);
  }

  public void expandMiddle(int level) {
    expand(Page.MIDDLE, level);
  }

  /**
   * Returns the first full-screen page in index order, or null.
   */
  Page getFullScreenPage() {
    for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
      Page page = (Page) iterator.next();
      if (page.state == Page.FULLSCREEN) {
        return page;
      }
    }

    return null;
  }

  /**
   * Moves views off screen without changing page states or firing callbacks.
   */
  public void hide(boolean animate) {
    Page page;
    for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
      page = (Page) iterator.next();
      if (animate) {
        page.view.animate().translationY(getMeasuredHeight());
      } else {
        page.view.setTranslationY(getMeasuredHeight());
      }
    }

  }

  /**
   * Sets the state first, then clamps top to be at least 0 and, unless in full screen, at most
   * page.bottom. The state callback fires right away, not when the animation ends.
   */
  void movePage(float top, final Page page, int type, boolean animate) {
    page.state = type;
    if (top < 0) {
      top = 0;
    } else if (top > page.bottom) {
      if (page.state != Page.FULLSCREEN) {
        top = page.bottom;
      }
    }
    if (animate) {
      // setListener on the view's animator replaces any listener from an earlier move of the same
      // page.
      page.view.animate()
        .setListener(new AnimatorListenerAdapter() {
          public void onAnimationEnd(Animator animator) {
            OverlappingLayout.this.onAnimationEnd(page.index);
          }

          public void onAnimationStart(Animator animator) {
            OverlappingLayout.this.onAnimationStart(page.index);
          }
        })
        .setDuration(mAnimationDuration)
        .setInterpolator(mAnimationInterpolator)
        .translationY(top);
    } else {
      page.view.setTranslationY(top);
    }
    if (!mIsMoveMode) {
      firePageCallback(page);
    }
  }

  /**
   * Moves the selected page to top and shifts the other pages by the same offset from their rest
   * tops. Full-screen pages are left alone. Example: offset 600 moves a later middle page with top
   * 80 and middleTop 580 to 680, which is then clamped to its bottom.
   */
  void movePages(float top, int type, boolean animate) {
    mSelectedPage.state = type;
    movePage(top, mSelectedPage, type, animate);
    float offset = top - mSelectedPage.top;
    for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
      Page page = (Page) iterator.next();
      float temp = page.top + offset;
      switch (page.state) {
      case Page.MIDDLE:
        // Later middle pages follow only once pushed below their middle position.
        if (temp > page.middleTop && page.index > mSelectedPage.index) {
          movePage(temp, page, page.state, animate);
        }
        break;
      case Page.HIDDING:
        // Earlier hidden pages follow only at or below their middle position.
        if (page.index < mSelectedPage.index) {
          if (temp >= page.middleTop) {
            movePage(temp, page, page.state, animate);
          }
        }
        break;
      }
    }
  }

  protected void onAnimationEnd(int i) {
  }

  protected void onAnimationStart(int i) {
  }

  protected void onDragEnd(int i) {
  }

  protected void onDragStart(int i) {
  }

  /**
   * Feeds single-pointer events to onTouchEvent so header drags are tracked even over children,
   * their cancel too. The superclass still decides interception.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean result;
    if (ev.getPointerCount() > 1) {
      result = super.onInterceptTouchEvent(ev);
    } else {
      onTouchEvent(ev);
      result = super.onInterceptTouchEvent(ev);
    }
    return result;
  }

  /**
   * Expects mSelectedPage to be this page, since onMoveEnd pivots on it.
   */
  void onPageClick(Page page) {
    int type = page.state;
    playSoundEffect(SoundEffectConstants.CLICK);
    switch (type) {
    case Page.MIDDLE:
      // The last page, or one whose next page is hidden, goes full screen; otherwise a click only
      // hides the pages after it.
      if (page.index == mPages.size() - 1 || ((Page) mPages.get(page.index + 1)).state == Page.HIDDING) {
        onMoveEnd(Page.FULLSCREEN, true);
      } else {
        for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
          Page pg = (Page) iterator.next();
          if (pg.index > page.index) {
            movePage(pg.bottom, pg, Page.HIDDING, true);
          }
        }
      }
      break;
    case Page.FULLSCREEN:
      movePage(page.middleTop, page, Page.MIDDLE, true);
      for (Iterator iterator1 = mPages.iterator(); iterator1.hasNext(); ) {
        Page pg1 = (Page) iterator1.next();
        if (pg1 == page || pg1.index <= page.index) {
          movePage(pg1.middleTop, pg1, Page.MIDDLE, true);
        } else {
          // Later pages keep full-screen or hidden states from before, so restoring brings back
          // pages that onMoveEnd had slid off screen.
          restorePageState(pg1, true);
        }
      }
      break;
    case Page.HIDDING:
      for (Iterator iterator2 = mPages.iterator(); iterator2.hasNext(); ) {
        Page pg2 = (Page) iterator2.next();
        // A hidden page and all pages before it return to the middle.
        if (pg2.index <= page.index) {
          movePage(pg2.middleTop, pg2, Page.MIDDLE, true);
        }
      }
      break;
    }
  }

  protected void onPanelStateChanged(int i, PanelState panelstate) {
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {

    // The new position is the page's current translation plus the finger's movement since the last
    // event; it is computed before the switch, so on a down it uses the old selection.
    float currentY = mSelectedPage == null ? 0 : mSelectedPage.view.getTranslationY() + ev.getRawY() - mPrevY;
    // The action is not masked, so secondary-pointer actions match no case and return false.
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      mSelectedPage = getSelectedPage(ev);
      if (mSelectedPage != null) {
        mDownY = mSelectedPage.view.getTranslationY();
        mDownTime = System.currentTimeMillis();
        mPrevY = ev.getRawY();
        mIsMoveMode = true;
        // Returning true claims the gesture so move and up events follow.
        return true;
      } else {
        mIsMoveMode = false;
        return false;
      }
    case MotionEvent.ACTION_MOVE:
      if (mIsMoveMode && mSelectedPage != null) {
        // Fires on every move event, not just the first.
        onDragStart(mSelectedPage.index);
        movePages(currentY, mSelectedPage.state, false);
        mPrevY = ev.getRawY();
        return true;
      }
      return false;
    case MotionEvent.ACTION_UP:
      mIsMoveMode = false;
      if (mSelectedPage == null) {
        return false;
      }
      onDragEnd(mSelectedPage.index);
      float distance = Math.abs(currentY - mDownY);
      if (distance < ClickTrigger && (System.currentTimeMillis() - mDownTime) < ClickTimeTrigger) {
        onPageClick(mSelectedPage);
        return true;
      }

      // Example with a height of 2000 and middleTop 1000: from the middle, a drag more than 300
      // down hides and more than 300 up goes full screen. From full screen, a move beyond 1300
      // hides; otherwise the page returns to the middle.
      float staticDistance = getMeasuredHeight() - mSelectedPage.middleTop;
      float fullScreenDistance = mSelectedPage.middleTop;
      switch (mSelectedPage.state) {
      case Page.MIDDLE:
        if (currentY > mSelectedPage.middleTop && distance > staticDistance * SlidingTrigger) {
          onMoveEnd(Page.HIDDING, true);
        } else if (currentY < mSelectedPage.middleTop && distance > fullScreenDistance * SlidingTrigger) {
          onMoveEnd(Page.FULLSCREEN, true);
        } else {
          onMoveEnd(Page.MIDDLE, true);
        }
        break;
      case Page.FULLSCREEN:
        if (distance > fullScreenDistance * SlidingTrigger) {
          if (currentY > mSelectedPage.middleTop + staticDistance * SlidingTrigger) {
            onMoveEnd(Page.HIDDING, true);
          } else {
            onMoveEnd(Page.MIDDLE, true);
          }
        } else {
          onMoveEnd(Page.FULLSCREEN, true);
        }
        break;
      case Page.HIDDING:
        // A hidden page dragged above 70% of the middle distance, for example translation under
        // 700, goes straight to full screen.
        if (mSelectedPage.view.getTranslationY() < fullScreenDistance * (1 - SlidingTrigger)) {
          onMoveEnd(Page.FULLSCREEN, true);
        } else {
          if (distance > staticDistance * SlidingTrigger) {
            onMoveEnd(Page.MIDDLE, true);
          } else {
            onMoveEnd(Page.HIDDING, true);
          }
        }
        break;
      }
      mSelectedPage = null;
      return true;
    case MotionEvent.ACTION_CANCEL:
      mIsMoveMode = false;
      if (mSelectedPage == null) {
        return false;
      }
      onDragEnd(mSelectedPage.index);
      // A cancelled drag snaps every page back to the position of its recorded state.
      restoreAllpageState(true);
      mSelectedPage = null;
      return true;
    }
    return false;
  }

  void restoreAllpageState(boolean animate) {
    for (Iterator iterator = mPages.iterator(); iterator.hasNext(); ) {
      Page page = (Page) iterator.next();
      restorePageState(page, animate);
    }

  }

  void restorePageState(Page page, boolean animate) {
    int state = page.state;
    switch (state) {
    case Page.MIDDLE:
      movePage(page.middleTop, page, state, animate);
      break;
    case Page.FULLSCREEN:
      // Full screen restores to page.top, which includes the offset of earlier headers.
      movePage(page.top, page, state, animate);
      break;
    case Page.HIDDING:
      movePage(page.bottom, page, state, animate);
      break;
    }
  }

  /**
   * Applies only to animations started afterwards.
   */
  public void setAnimationDuration(int duration) {
    mAnimationDuration = duration;
  }

  public void setAnimationInterpolator(Interpolator interpolator) {
    mAnimationInterpolator = interpolator;
  }

  public void setHeaderOverlapOffset(int offset) {
    mHeaderOverlapOffset = offset;
  }

  /**
   * Takes effect only for middle positions computed by pre-draw listeners that run later;
   * positions already computed keep the old value.
   */
  public void setMiddleTop(int middleTop) {
    mMiddleTop = middleTop;
  }

  /**
   * Model for a drag/drop page. All positions, heights, etc. are in pixels.
   */
  class Page {
    /**
     * The three state codes stored in state; index stays -1 until the page is placed.
     */
    static final int HIDDING = 3;
    static final int FULLSCREEN = 2;
    static final int MIDDLE = 1;
    View view;
    int index;
    int state;
    /**
     * Rest position below the stacked headers of earlier pages; middleTop is top plus mMiddleTop,
     * and bottom is the hidden position.
     */
    float top;
    float bottom;
    float middleTop;
    View headerView;

    Page() {
      index = -1;
      state = MIDDLE;
      top = 0;
      bottom = 0;
      middleTop = 0;
    }
  }

}
