/*
 * Shows route maneuvers in a swipeable pager, where page 0 is the live ongoing maneuver and each
 * later page previews one maneuver of the current list in a dimmed look-ahead style. A presenter
 * pushes live turn, distance, exit and road-name updates through the widget's update methods.
 * These go to the ongoing page, and the distance and exit number are also copied onto the first
 * look-ahead page. Each page view saves the values it is given in fields and draws from them, so a
 * configuration change can inflate a fresh layout and show the same content again.
 * updateManeuverList rebuilds all pages and tries to keep the selected maneuver by ID, while
 * swipes and header taps are reported to the presenter with -1 standing for the ongoing maneuver.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.TurnView;
import com.evridor.navigation.widget.view.utils.UiUtilities;
import com.evridor.navigation.widget.view.utils.Utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A next maneuver widget that displays the current ongoing maneuver and the next look ahead maneuvers
 * <br />
 * <br />Presenter: {@link NextManeuverPresenter}
 */
public class NextManeuverWidget extends BaseWidget implements NextManeuverView {
  /**
   * Supplies the navigation context, audio toggling and selection callbacks; it must be set before
   * content updates reach the page views, because distance and road-name rendering read its
   * context.
   */
  NextManeuverPresenter mPresenter;
  
  /**
   * Maneuvers shown by the look-ahead pages; null until updateManeuverList and again after reset,
   * in which case getManeuverList falls back to the active route's list.
   */
  ManeuverList mManeuvers;
  
  private MyPagerAdapter mPagerAdapter;
  private ViewPager mViewPager;
  private ManeuverView mOnGoingManeuverView;
  /**
   * The page at pager index 1, which shows maneuver 0 in look-ahead style and receives live
   * distance and exit-number updates alongside the ongoing view.
   */
  private ManeuverView mOnGoingManeuverViewLookAhead;
  
  /**
   * Serves the views list as pages; each page object is the view itself, which is why
   * isViewFromObject compares by identity.
   */
  class MyPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return views.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      ManeuverView view = null;
      // getCount is views.size(), so this branch runs only if the pager asks for a position past
      // the list; it then appends a non-look-ahead view for that position.
      if (position >= views.size()) {
        view = new ManeuverView(getContext(), position, false);
        views.add(view);
      }
      else {
        view = (ManeuverView) views.get(position);
      }

      // Pages are attached here and removed again in destroyItem, so a view sits in the container
      // only while the pager keeps that page.
      container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      if (object instanceof View) {
        container.removeView((View) object);
      }
    }
  }
  
  /**
   * One pager page, either the live ongoing header or a look-ahead preview of the maneuver at
   * index. Public update methods save their arguments into fields before rendering, and
   * createView(true) replays those fields into a newly inflated layout.
   */
  class ManeuverView extends FrameLayout {
    private LinearLayout destinationManeuver;
    private LinearLayout normalNextManeuver;
    ImageView audioToggle;
    
    private TextView nextTurnDis;
    private TextView routeName;
    TextView destinationName;
    String primaryName;
    private TextView secondName;
    String secondaryName;
    private String imageId;
    /**
     * Position in the maneuver list, used both when a look-ahead page loads its maneuver and when
     * a header tap looks up the maneuver to report; the ongoing view uses 0.
     */
    int index;
    private TextView firstName;

    private TurnView nextTurn;
    private TextView exitNum;
    private View exitNumContainer;
    
    private double distanceToNextManeuver;
    private String exitNumber;
    private Maneuver maneuver;
    Maneuver.ManeuverCode turnType;
    
    private boolean mIsLookAhead;
    private boolean showHeadToward;
    /**
     * Kept so createView can unregister the previous listener before adding a new one; without
     * that, each rebuild would add another icon-refresh listener.
     */
    private OnPreDrawListener audioPreDrawListener;

    public ManeuverView(Context context, int index, boolean lookAhead) {
      super(context);
      this.index = index;
      mIsLookAhead = lookAhead;
      createView(false);
    }
    
    public boolean isShowHeadToward() {
      return showHeadToward;
    }

    /**
     * Inflates the layout and rewires every child reference, so fields pointing at child views are
     * valid only after this runs; shouldUpdateContent replays stored values into the new children.
     */
    private void createView(boolean shouldUpdateContent) {
      removeAllViews();
      
      View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_nextmaneuver, null);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      addView(view, layoutParams);
      
      // One padding dimension is applied to the left, right and top margins; the bottom margin is
      // left alone.
      int padding = (int) this.getContext().getResources().getDimension(R.dimen.com_evridor_navui_nextmaneuver_padding);
      // Margins are set by reflection on the inflated view's layout params.
      setMargin(view, padding, "leftMargin");
      setMargin(view, padding, "rightMargin");
      setMargin(view, padding, "topMargin");
      
      normalNextManeuver = (LinearLayout)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_normal);
      destinationManeuver = (LinearLayout)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_destination);
      
      destinationName = (TextView)findViewById(R.id.com_evridor_navui_destination_header_destination_name);
      routeName = (TextView)findViewById(R.id.com_evridor_navui_offroute_header_routename);
      
      nextTurnDis = (TextView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_nextturn_distance);
      nextTurn = (TurnView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_nextturn);
      firstName = (TextView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_firstname);
      secondName = (TextView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_secondname);
      exitNum = (TextView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_exitnumber);
      exitNumContainer = findViewById(R.id.com_evridor_navui_widget_nextmaneuver_exitnumber_layout);
      audioToggle = (ImageView)findViewById(R.id.com_evridor_navui_widget_nextmaneuver_audio_toggle);
      view.setSoundEffectsEnabled(false);
      
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {          
          ManeuverList maneuvers = getManeuverList();
          if (maneuvers != null) {            
            Maneuver m = maneuvers.getManeuver(index);
            if (m != null) {
              // With nothing selected (mSelectedManeuverId is -1) the presenter gets -1 whichever
              // page is tapped; otherwise it gets the ID of this page's maneuver, for example 7
              // when index points at a maneuver with ID 7.
              mPresenter.headerIsTouched(mSelectedManeuverId != -1 ? m.getManeuverID() : -1);
            }
          }
        }
      });
      
      if (!mIsLookAhead) {
        audioToggle.setSoundEffectsEnabled(false);
        audioToggle.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View view) {
            // Toggle Audio
            mPresenter.toggleAudio();
            // Muted state is read back from the context after toggling, so the icon follows the
            // presenter's result rather than assuming a flip.
            boolean isMuted = mPresenter.getNavuiContext().isMuted();
            audioToggle.setImageResource(isMuted ?
                R.drawable.com_evridor_navui_nextmaneuver_audio_off : 
                R.drawable.com_evridor_navui_nextmaneuver_audio_on);
          }
        });
        
        if (audioPreDrawListener != null) {
          getViewTreeObserver().removeOnPreDrawListener(audioPreDrawListener);
        }
        // Refreshes the audio icon before every draw, keeping it in step with mute changes made
        // elsewhere; returning true lets the draw go ahead.
        audioPreDrawListener = new OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            
            boolean isMuted = mPresenter.getNavuiContext().isMuted();
            audioToggle.setImageResource(isMuted ? 
                R.drawable.com_evridor_navui_nextmaneuver_audio_off :
                R.drawable.com_evridor_navui_nextmaneuver_audio_on);
            return true;
          }
        };
        getViewTreeObserver().addOnPreDrawListener(audioPreDrawListener);
        
        // Only a rebuild after a configuration change asks for this; the constructor passes false
        // because no values have been stored yet.
        if (shouldUpdateContent && mPresenter != null) {
          loadContentInternally();
        }
      }
      else {
        // Look-ahead pages hide the audio control and recolor every text line, including the exit
        // label, with the look-ahead font color over an overlay background.
        audioToggle.setVisibility(INVISIBLE);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation_lookahead_overlay));
        destinationName.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        routeName.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        nextTurnDis.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        firstName.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        secondName.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        exitNum.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        TextView exit = (TextView)view.findViewById(R.id.com_evridor_navui_widget_nextmaneuver_exit);
        if (exit != null) {
          exit.setTextColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
        }
        
        // Look-ahead content comes straight from the maneuver list rather than from stored fields;
        // updateManeuverList assigns mManeuvers before creating these views so this lookup sees
        // the new list.
        ManeuverList maneuvers = getManeuverList();
        
        if (maneuvers != null) {
          loadManeuver(maneuvers.getManeuver(index));
        }
      }
    }
    
    private void loadContentInternally() {
      updateExitNumberInternal();
      updateRoadNameInternal();
      updateDistanceInternal();
      updateNextTurnInternal();
    }

    /**
     * A null maneuver leaves the page with its freshly inflated defaults; otherwise the exit, turn
     * icon, distance and road name are filled from the maneuver, with head-toward taken from this
     * view's stored flag.
     */
    private void loadManeuver(Maneuver maneuver) {
      if (maneuver != null) {
        updateManeuverExitNumber(maneuver.getExitNumber());
        updateNextTurn(maneuver.getRoutingTTF(), maneuver.getManeuverCode());
        updateNextTurnDis(maneuver.getDistance());
        updateNextRoadName(maneuver.getPrimaryStreet(), maneuver.getSecondaryStreet(), 
            maneuver.getManeuverCode(), showHeadToward);
      }
    }

    /**
     * Writes a public int field such as leftMargin on whatever layout params class the view holds;
     * any failure, including a missing field or null params, is caught and the margin stays as it
     * was.
     */
    private void setMargin(View view, int padding, String name) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      try {
        Field f = params.getClass().getField(name);
        f.set(params, padding);
      } catch (Exception e) {
        // Layout params without such a field are left unchanged.
      }      
    }

    private void updateDestination(final Place destination, final Maneuver.ManeuverCode code) {
      // Waits for the next pre-draw pass, when destinationName has a measured width, and
      // unregisters itself first so the measurement runs once per call.
      getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          getViewTreeObserver().removeOnPreDrawListener(this);
          String localizedDestinationString = TripUtils.getDestinationLineString(getContext(), destination, code);
          float width = UiUtilities.getTextWidth(destinationName, localizedDestinationString);
          
          // Available width excludes padding: for example, a 300 px text in a 280 px view with 10
          // px padding on each side exceeds the 260 px left, so the generic destination word
          // replaces the place name.
          if (width >= destinationName.getWidth() - destinationName.getPaddingLeft() - destinationName.getPaddingRight()) {
            // If the destination text does not fit the available width then use the "destination" string
            localizedDestinationString = TripUtils.getDestinationLineString(getContext(), 
                getResources().getString(R.string.com_evridor_navui_destination), code);
          }
          
          updateText(localizedDestinationString, destinationName);          
          return true;
        }
      });
    }
    
    private void updateDistanceInternal() {
      // Formatting follows the units in the presenter's preferences, so this needs mPresenter to
      // be set.
      String dis = Utilities.getDistanceByPreference(getContext(), mPresenter.getNavuiContext().getPreference(), distanceToNextManeuver);
      nextTurnDis.setText(dis);
    }
    
    private void updateExitNumberInternal() {
      // An empty or null exit number hides the whole container, not just the number text.
      if (StringUtil.stringEmpty(exitNumber)) {
        exitNumContainer.setVisibility(GONE);
      } else {
        exitNumContainer.setVisibility(VISIBLE);
        exitNum.setText(" " + exitNumber);
      }
    }

    private void updateNextTurnInternal() {
      // Look-ahead pages always use the look-ahead color; the ongoing page picks one color for the
      // three destination codes, one for ORIGIN and a default for every other code. The icon is
      // set from imageId in every case.
      if (mIsLookAhead) {
        nextTurn.setNextTurnColor(getResources().getColor(R.color.com_evridor_navui_fontcolor_look_ahead));
      } else {
        if (turnType == Maneuver.ManeuverCode.DESTINATION_STRAIGHT_AHEAD
            || turnType == Maneuver.ManeuverCode.DESTINATION_RIGHT
            || turnType == Maneuver.ManeuverCode.DESTINATION_LEFT) {
            nextTurn.setNextTurnColor(getResources().getColor(R.color.com_evridor_navuii_widget_maneuver_destination));
        } else if (turnType == Maneuver.ManeuverCode.ORIGIN) {
          nextTurn.setNextTurnColor(getResources().getColor(R.color.com_evridor_navui_widget_maneuver_origin));
        }
        else {
          nextTurn.setNextTurnColor(getResources().getColor(R.color.com_evridor_navui_maneuver_nextturn));
        }
      }
      nextTurn.setNextTurn(imageId);
    }

    private void updateRoadNameInternal() {
      // The three destination codes switch to the destination header, whose first line is measured
      // and filled on the next draw.
      if (turnType == Maneuver.ManeuverCode.DESTINATION_STRAIGHT_AHEAD
          || turnType == Maneuver.ManeuverCode.DESTINATION_RIGHT
          || turnType == Maneuver.ManeuverCode.DESTINATION_LEFT) {
        normalNextManeuver.setVisibility(View.GONE);
        destinationManeuver.setVisibility(View.VISIBLE);

        Place destination = mPresenter.getNavuiContext().getDestination();
        updateDestination(destination, turnType);
        // Without a location the route line keeps whatever text it had before.
        if (destination.getLocation() != null) {
          updateText(LocationUtils.formatLocationStreetInfo(destination.getLocation()), routeName);
        }
      }
      else {
        // Head-toward mode reuses the destination header with a fixed head-toward line and the
        // primary street as the route line.
        if (showHeadToward) {
          normalNextManeuver.setVisibility(View.GONE);
          destinationManeuver.setVisibility(View.VISIBLE);
          destinationName.setText(getResources().getString(R.string.com_evridor_navui_head_toward));
          
          // Set the primary name to route name
          updateText(primaryName, routeName);
        }
        else {
          destinationManeuver.setVisibility(View.GONE);
          normalNextManeuver.setVisibility(View.VISIBLE);
          updateText(primaryName, firstName);
          updateText(secondaryName, secondName);
        }
      }
    }
    
    /**
     * Empty text also hides the view, so a missing street name takes no space in the layout.
     */
    final void updateText(String text, TextView textView) {
      if (StringUtil.stringEmpty(text)) {
        textView.setText("");
        textView.setVisibility(View.GONE);
      }
      else {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
      }
    }

    public void updateManeuverExitNumber(String exitNumber) {
      this.exitNumber = exitNumber;
      updateExitNumberInternal();
    }

    /**
     * turnType is also written by updateNextTurn; whichever runs last decides the code used on the
     * next render of both the road name and the turn color.
     */
    public void updateNextRoadName(String primaryName, String secondaryName,
        ManeuverCode maneuverCode, boolean showHeadToward) {
      this.primaryName = primaryName;
      this.secondaryName = secondaryName;
      this.turnType = maneuverCode;
      this.showHeadToward = showHeadToward;
      
      updateRoadNameInternal();
    }

    public void updateNextTurn(String imageId, ManeuverCode maneuverCode) {
      this.imageId = imageId;
      this.turnType = maneuverCode;
      
      updateNextTurnInternal();
    }

    public void updateNextTurnDis(double distToGo) {
      this.distanceToNextManeuver = distToGo;
      
      updateDistanceInternal();
    }
    
    /**
     * Nothing is stored here, so the next updateNextRoadName or a configuration rebuild draws from
     * the stored road-name fields and replaces this header.
     */
    public void updatePedestrianOffRoute() {
      normalNextManeuver.setVisibility(View.GONE);
      destinationManeuver.setVisibility(View.VISIBLE);
      destinationName.setText(getResources().getString(R.string.com_evridor_navui_head_toward));
      updateText(getResources().getString(R.string.com_evridor_navui_highlighted_route), routeName);
    }
    
    /**
     * Restores the default turn color without changing the icon; distance 0 goes through the
     * preference formatter, and the name lines are hidden without clearing the stored names.
     */
    public void reset() {
      nextTurn.setNextTurnColor(getResources().getColor(R.color.com_evridor_navui_maneuver_nextturn));
      updateManeuverExitNumber(null);
      updateNextTurnDis(0);
      
      routeName.setVisibility(GONE);
      firstName.setVisibility(GONE);
      secondName.setVisibility(GONE);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Rebuilds with stored content, then resets the page height from the dimension resource,
      // which can differ per configuration; the height is skipped while the view has no layout
      // params.
      createView(true);

      if (getLayoutParams() != null) {
        getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nextmaneuver_nextturn_layout_height);
      }
    }
  }
  
  /**
   * Views of the pager: the ongoing maneuver view followed by the look ahead views.
   */
  List views = new ArrayList();

  /**
   * Maneuver ID of the selected look-ahead page, or -1 when the ongoing page is shown;
   * updateManeuverList uses it to find the same maneuver in a new list.
   */
  protected int mSelectedManeuverId = -1;

  public NextManeuverWidget(Context context) {
    super(context);
  }

  public NextManeuverWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NextManeuverWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  /**
   * Prefers the list given to updateManeuverList and otherwise falls back to the active route's
   * list; it returns null when the presenter, its context or the active route is missing.
   */
  final ManeuverList getManeuverList() {
    ManeuverList maneuvers = null;
    if (mManeuvers != null) {
      maneuvers = mManeuvers;
    }
    else if (mPresenter != null && mPresenter.getNavuiContext() != null && mPresenter.getNavuiContext().getActiveRoute() != null) {
      maneuvers = mPresenter.getNavuiContext().getActiveRoute().getManeuverList();
    }
    return maneuvers;
  }
  
  @Override
  public boolean hasManeuvers() {
    // Counts only the list set through updateManeuverList, not the active-route fallback.
    return mManeuvers != null && mManeuvers.getNumberOfManeuvers() > 0;
  }
  
  @Override
  public void hide() {
    AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
  }
  
  @Override
  protected void initView() {
    Context context = getContext();
    // The ongoing view created below becomes page 0 only once updateManeuverList receives a
    // non-empty list.
    mViewPager = new ViewPager(context);
    addView(mViewPager);
    
    mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // skip the first ongoing view
        position--;
        
        // After the shift, page p stands for maneuver p-1, so page 0 gives -1 and page 3 gives
        // maneuver 2; the size check keeps the index inside the list.
        if (mManeuvers != null && mManeuvers.getNumberOfManeuvers() > position) {
          // Pages 0 and 1 are always reported; other pages are reported only when their maneuver
          // differs from the stored selection, so restoring the same page after a list rebuild
          // does not report again.
          if (position <= 0 || mSelectedManeuverId != mManeuvers.getManeuver(position).getManeuverID()) {
            mPresenter.maneuverSelected(mManeuvers, position);
          }

          // For page 0 the ID of maneuver 0 is stored briefly, then resetToFirstManeuver sets it
          // back to -1 and reports index -1 once more.
          mSelectedManeuverId = position >= 0 ? mManeuvers.getManeuver(position).getManeuverID() : mManeuvers.getManeuver(0).getManeuverID();
          if (position < 0) {
            resetToFirstManeuver();
          }
        }
      }
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      @Override
      public void onPageScrollStateChanged(int position) {}
    });
    
    // The first maneuver view is the current maneuver
    mOnGoingManeuverView = new ManeuverView(context, 0, false);
  }
  
  @Override
  public void setNextManeuverPresenter(NextManeuverPresenter presenter) {
    mPresenter = presenter;
  }
  
  @Override
  public void show() {
    AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
  }
  
  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);    
    getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nextmaneuver_nextturn_layout_height);             

    // The ongoing view is in views whenever the list is non-empty, so either branch rebuilds it
    // exactly once.
    if (views != null && !views.isEmpty()) {
      // Multiple views exist
      Iterator itr = views.iterator();
      while (itr.hasNext()) {
        ManeuverView m = (ManeuverView) itr.next();
        m.onConfigurationChanged(newConfig);
      }
    }
    else {
      mOnGoingManeuverView.onConfigurationChanged(newConfig);
    }
  }
  
  @Override
  public void reset() {
    // Only the ongoing page is cleared; the pager and its look-ahead pages stay until the next
    // updateManeuverList.
    mManeuvers = null;
    mOnGoingManeuverView.reset();
  }
  
  @Override
  public void resetToFirstManeuver() {
    mViewPager.setCurrentItem(0);
    mPresenter.maneuverSelected(mManeuvers, -1);
    mSelectedManeuverId = -1;
  }
  
  @Override
  public void updateNextTurn(String imageId, ManeuverCode turnCode) {
    // Turn icons and road names go only to the ongoing page; look-ahead pages keep the values
    // loaded from the maneuver list.
    if (mOnGoingManeuverView != null) {
      mOnGoingManeuverView.updateNextTurn(imageId, turnCode);
    }
  }
  
  @Override
  public void updateNextTurnDis(double disToGo) {
    if (mOnGoingManeuverView != null) {
      mOnGoingManeuverView.updateNextTurnDis(disToGo);
    }
    
    // The first look-ahead page copies the live distance, except while the ongoing page shows
    // head-toward text.
    if (!mOnGoingManeuverView.isShowHeadToward() && mOnGoingManeuverViewLookAhead != null) {
      mOnGoingManeuverViewLookAhead.updateNextTurnDis(disToGo);
    }
    
  }
  
  @Override
  public void updateNextRoadName(String firstName, String secondName, ManeuverCode maneuverCode, boolean showHeadToward) {
    if (mOnGoingManeuverView != null) {
      mOnGoingManeuverView.updateNextRoadName(firstName, secondName, maneuverCode, showHeadToward);
    }
    
  }
  
  @Override
  public void updatePedestrianOffRoute() {
    if (mOnGoingManeuverView != null) {
      mOnGoingManeuverView.updatePedestrianOffRoute();
    }
  }
  
  @Override
  public void updateManeuverExitNumber(String exitNumber) {
    if (mOnGoingManeuverView != null) {
      mOnGoingManeuverView.updateManeuverExitNumber(exitNumber);
    }
    
    // The exit number is copied to the first look-ahead page under the same head-toward rule as
    // the distance.
    if (!mOnGoingManeuverView.isShowHeadToward() && mOnGoingManeuverViewLookAhead != null) {
      mOnGoingManeuverViewLookAhead.updateManeuverExitNumber(exitNumber);
    }
  }
  
  @Override
  public void updateManeuverList(ManeuverList maneuvers) {
    // Assigned first so the look-ahead views created below read this list in createView; a null or
    // empty list leaves the pager with no adapter and no pages.
    mManeuvers = maneuvers;
    // The pager is detached from its adapter before the shared views list is cleared, and a fresh
    // adapter is attached only after the list has been rebuilt.
    mViewPager.setAdapter(null);
    views.clear();
    
    // Rebuild the pages: the ongoing view first, then one look ahead view per maneuver
    if (mManeuvers != null && mManeuvers.getNumberOfManeuvers() > 0) {
      views.add(mOnGoingManeuverView);
      int selectedNewPosition = -1;
      for (int i = 0; i < mManeuvers.getNumberOfManeuvers(); i++) {
        views.add(new ManeuverView(this.getContext(), i, true));
        
        // Looks for the previously selected maneuver ID; for example, if ID 42 was selected and
        // now sits at index 2, page 3 is restored.
        if (mManeuvers.getManeuver(i).getManeuverID() == mSelectedManeuverId) {
          selectedNewPosition = i + 1;
        }
      }
      
      // Index 1 is the look-ahead page for maneuver 0, because index 0 holds the ongoing view.
      mOnGoingManeuverViewLookAhead = (ManeuverView)views.get(1);
      mPagerAdapter = new MyPagerAdapter();
      mViewPager.setAdapter(mPagerAdapter);
      // If the old selection is gone, the widget returns to the ongoing page and tells the
      // presenter the current maneuver is selected; if it is found, only the page moves, and
      // onPageSelected handles any report.
      if (selectedNewPosition == -1) {
        mSelectedManeuverId = -1;
        mViewPager.setCurrentItem(0);
        mPresenter.maneuverSelected(mManeuvers, NextManeuverPresenter.CURRENT_MANEUVER_INDEX);
      }
      else {
        mViewPager.setCurrentItem(selectedNewPosition);
      }
    }
  }
  
}
