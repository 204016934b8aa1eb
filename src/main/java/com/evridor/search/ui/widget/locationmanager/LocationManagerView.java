/*
 * Shows a collapsed summary of the current result's location and an expandable panel with a
 * location search box and a list of saved locations. initialize must run first: it stores the
 * context, builds a LocationManagerControl whose listener calls back into this view, and then
 * inflates and wires the layout. Tapping the summary opens or closes the panel. Picking "my
 * location", a suggestion or a list entry records the search type, notifies the control and hides
 * the panel; only suggestions and list entries are saved. Each description update from the control
 * rebuilds the collapsed content for that description's type.
 */
package com.evridor.search.ui.widget.locationmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.util.Logt;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.ResultDescription;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerView extends FrameLayout {

  final String TAG = LocationManagerView.class.getSimpleName();

  private LinearLayout collapsedLayout;

  private TextView myLocation;

  private ListView locationList;

  private LocationManagerSearchBoxView searchBox;

  /**
   * Shown or hidden by expandedLocation, and hidden again after any location is picked.
   */
  LinearLayout expandedLayout;

  private TextView address;

  private TextView movieLine1;

  private TextView movieLine2;

  private TextView movieLine3;

  private ImageView movieImage;

  /**
   * Null until initialize runs, and almost every method here dereferences it.
   */
  LocationManagerControl mControl;

  /**
   * Set in initialize and used for the adapter and the delete dialog, rather than getContext().
   */
  private Context context;

  /**
   * The last description delivered through the control's listener; a poster tap hands it back to
   * the control.
   */
  ResultDescription description;

  /**
   * Created on the first refreshLocations call and reused after that, so later refreshes only swap
   * its data.
   */
  LocationAdapter mAdapter = null;

  private final int MY_LOCATIN_SEARCH = 1000;

  private final int SPECIAL_SEARCH = 1001;

  /**
   * Written as MY_LOCATIN_SEARCH or SPECIAL_SEARCH by the selection handlers.
   */
  int searchType = MY_LOCATIN_SEARCH;

  /**
   * Index of the last list entry picked; reset to 0 when a suggestion is picked instead.
   */
  int position;

  /**
   * None of the constructors build child views, so initialize has to be called before any other
   * method here.
   */
  public LocationManagerView(Context context) {
    super(context);
  }

  public LocationManagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LocationManagerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Hides the keyboard, clears the query without submitting it (false), and closes any open
   * suggestion popup.
   */
  final void cleanSearchBox() {
    WindowUtils.hideKeyboard(this.getContext(), this.getWindowToken());
    searchBox.setQuery("", false);
    searchBox.getSuggestionPopup().dismiss();
  }

  /**
   * Closing clears the search box so no query or popup is left behind. Opening reloads the list
   * from the control, so it shows the current saved locations.
   */
  final void expandedLocation() {
    if (expandedLayout.getVisibility() == View.VISIBLE) {
      Logt.d(TAG, "[expandedLocation]gone expanded location");
      cleanSearchBox();
      expandedLayout.setVisibility(View.GONE);
    } else {
      Logt.d(TAG, "[expandedLocation]display expanded location");
      refreshLocations();
      expandedLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Inflates the collapsed layout that matches the given description type
   * (TYPE_MOVIE for movie, anything else for the default layout).
   */
  private void loadCollapsedLocation(int type) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view;
    if (type == ResultDescription.TYPE_MOVIE) {
      view = inflater.inflate(R.layout.ltk_suk_movie_collapsed_location, null);
      movieLine1 = (TextView) view.findViewById(R.id.ltk_suk_movie_line1);
      movieLine2 = (TextView) view.findViewById(R.id.ltk_suk_movie_line2);
      movieLine3 = (TextView) view.findViewById(R.id.ltk_suk_movie_line3);
      movieImage = (ImageView) view.findViewById(R.id.ltk_suk_movie_image);

      movieLine2.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          expandedLocation();
        }
      });
      movieLine3.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          expandedLocation();
        }
      });
      movieImage.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          // Passes the stored description field, which is assigned just before updateDescription
          // rebuilds this layout, so the poster reported is the one on screen.
          mControl.onPosterSelected(description);
        }
      });
    } else {// default collapsed locatoin
      view = inflater.inflate(R.layout.ltk_suk_default_collapsed_location, null);
      address = (TextView) view.findViewById(R.id.ltk_suk_around_address);
      address.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          expandedLocation();
        }

      });
    }

    // Replaces the previous collapsed content, so the movie and address fields refer to views from
    // the latest inflation.
    collapsedLayout.removeAllViews();
    collapsedLayout.addView(view);
    collapsedLayout.requestLayout();
  }

  /**
   * Returns true only when it used the back press to dismiss the suggestion popup. An open panel
   * is not closed here.
   */
  final boolean onBackPressed() {
    boolean dismiss = false;
    if (searchBox.getSuggestionPopup().isShowing()) {
      searchBox.getSuggestionPopup().dismiss();
      dismiss = true;
    }
    return dismiss;
  }

  /**
   * mControl must already exist, since the search box gets it and refreshLocations calls it.
   * initialize creates the control before calling this.
   */
  private void onCreateView() {

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.ltk_suk_location_management, null);

    collapsedLayout = (LinearLayout) view.findViewById(R.id.ltk_suk_collapsed_location_layout);
    expandedLayout = (LinearLayout) view.findViewById(R.id.ltk_suk_expanded_location_layout);
    myLocation = (TextView) view.findViewById(R.id.ltk_suk_my_location);
    myLocation.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Unlike the other two choices, "my location" is not saved to history. The handler only
        // clears the search box, notifies the control and closes the panel.
        searchType = MY_LOCATIN_SEARCH;
        cleanSearchBox();
        mControl.onMyLocationSelected();
        expandedLayout.setVisibility(View.GONE);
      }
    });
    searchBox = (LocationManagerSearchBoxView) view.findViewById(R.id.ltk_suk_lm_search_box);
    searchBox.setControl(mControl);
    searchBox
      .setOnSuggestionSelectedListener(new LocationManagerSearchBoxView.OnSuggestionSelectedListener() {

        @Override
        public void onSuggestionSelected(LocationHistory history) {
          Logt.d(TAG, "[onSuggestionSelected]location name:" + history.getName());
          // The suggestion is saved and the list reloaded before the control is told and the panel
          // is closed.
          position = 0;
          searchType = SPECIAL_SEARCH;
          cleanSearchBox();
          saveLocation(history);
          refreshLocations();

          mControl.onSpecialLocationSelected(history);
          expandedLayout.setVisibility(View.GONE);
        }
      });

    locationList = (ListView) view.findViewById(R.id.ltk_suk_location_item);
    // This builds the adapter with the context field, so initialize must assign that field before
    // calling onCreateView.
    refreshLocations();
    locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The qualifier is needed because the handler's position parameter shadows the field.
        LocationManagerView.this.position = position;
        searchType = SPECIAL_SEARCH;
        // The list is not reloaded after this save, unlike the suggestion path. It is reloaded the
        // next time the panel opens.
        LocationHistory history = (LocationHistory) mAdapter.getItem(position);
        saveLocation(history);
        mControl.onSpecialLocationSelected(history);
        expandedLayout.setVisibility(View.GONE);
      }
    });
    addView(view);
  }

  final void refreshLocations() {
    Logt.d(TAG, "[refreshLocations]refresh location item");

    // The adapter keeps the returned list itself as its data.
    List<LocationHistory> datas = mControl.getLocations();

    if (mAdapter == null) {
      mAdapter = new LocationAdapter(context);
      locationList.setAdapter(mAdapter);
    }

    mAdapter.updateData(datas);
  }

  final void saveLocation(LocationHistory location) {
    mControl.saveLocation(location);
  }

  /**
   * position is the adapter index captured when the row was bound. Cancel does nothing beyond
   * closing the dialog.
   */
  final void showDeleteDialog(final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage("Delete this item?");
    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });

    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        Logt.d(TAG, "[showDeleteDialog]delete item");
        // The entry is looked up only when OK is tapped, from whatever data the adapter holds at
        // that moment, and the list is then reloaded.
        mControl.deleteLocation((LocationHistory) mAdapter.getItem(position));
        refreshLocations();
      }
    });
    builder.show();
  }

  class LocationAdapter extends BaseAdapter {

    private Context mCtx;

    private List data = new ArrayList();

    public LocationAdapter(Context ctx) {
      this.mCtx = ctx;
    }

    @Override
    public int getCount() {
      return data.size();
    }

    @Override
    public Object getItem(int position) {
      return data.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every id is 0, so item clicks rely on the position argument rather than the id.
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = convertView;

      // The entry is read before the row is reused, because binding depends only on position.
      final LocationHistory history = (LocationHistory) data.get(position);

      if (convertView == null) {
        view = LayoutInflater.from(mCtx).inflate(R.layout.ltk_suk_location_item, null);
      }

      ImageView arrow = (ImageView) view.findViewById(R.id.ltk_suk_location_item_arrow);
      // A new listener is set on every bind, so a recycled row deletes its current position and
      // not the one it first showed.
      arrow.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          showDeleteDialog(position);
        }
      });

      TextView text = (TextView) view.findViewById(R.id.ltk_suk_location_item);
      // The null check lets the row bind even if the inflated layout lacks that text view.
      if (text != null) {
        text.setText(history.getName());
      }

      return view;
    }

    /**
     * Replaces the whole list and notifies the ListView so it redraws.
     */
    public void updateData(List<LocationHistory> list) {
      this.data = list;
      this.notifyDataSetChanged();
    }
  };

  /**
   * A null description hides the summary. Any other description re-inflates the collapsed layout
   * every time. A type that is neither movie nor normal gets the default layout with its text left
   * unset.
   */
  final void updateDescription(ResultDescription description) {

    if (description == null) {
      Logt.d(TAG, "[updateLocationDesc]description is null");
      collapsedLayout.setVisibility(View.GONE);
    } else {
      loadCollapsedLocation(description.getType());
      if (description.getType() == ResultDescription.TYPE_MOVIE) {

        movieLine1.setText(description.getLine1());
        movieLine2.setText(description.getLine2());
        movieLine3.setText(description.getLine3());

      } else if (description.getType() == ResultDescription.TYPE_NORMAL) {
        // The first line of the normal layout is not kept in a field, so it is looked up in the
        // freshly inflated content.
        TextView line1 = (TextView) collapsedLayout.findViewById(R.id.ltk_suk_desc_line1);
        line1.setText(description.getLine1());
        address.setText(description.getLine2());
      }

      collapsedLayout.setVisibility(View.VISIBLE);
    }
  }

  public void initialize(Context context, LTKContext ltkContext,
                         LocationProvider locationProvider) {
    this.context = context;
    // The listener routes back presses, description changes and suggestion results from the
    // control into this view.
    mControl = new LocationManagerControl(context, ltkContext, locationProvider,
                                          new LocationManagerControl.OnLocationManagerControlListener() {

                                            @Override
                                            public boolean onBackKeyPressed() {
                                              return LocationManagerView.this.onBackPressed();
                                            }

                                            @Override
                                            public void updateLocationDescription(ResultDescription description) {
                                              LocationManagerView.this.description = description;
                                              LocationManagerView.this.updateDescription(description);
                                            }

                                            @Override
                                            public void updateLocationList(SearchResult result, String keyword) {
                                              // The search box is fetched when the callback runs.
                                              // It is only set once onCreateView has run, just
                                              // after the control is built.
                                              LocationManagerView.this.getSearchBox().updateLocationList(result, keyword);
                                            }
                                          });
    
    onCreateView();

  }
  
  /**
   * Returns null before initialize has been called.
   */
  public LocationManagerControl getControl() {
    return mControl;
  }

  LocationManagerSearchBoxView getSearchBox() {
    return searchBox;
  }
}
