/*
 * Shows a grid of images downloaded from URLs inside this frame, with two columns in portrait and
 * four in landscape. initialize inflates the layout and builds the GalleryControl, adapter and URL
 * list, so it must run before any other call. Each loadData clears the grid and requests every
 * URL, and each bitmap the loader returns is appended to the adapter together with its URL.
 * resetLayout runs at setup and on every configuration change, and sets the column count and side
 * margin that MyAdapter reads to size each cell.
 */
package com.evridor.search.ui.widget.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends FrameLayout implements GalleryWidget {
  private Context mcontext;
  /**
   * URLs of the images that actually loaded, kept in the same order as the bitmaps in mAdapter, so
   * grid position i maps to entry i here.
   */
  List imageUrls;
  int margin;
  MyAdapter mAdapter;
  private GridView mGridView;
  private GalleryControl mControl;
  /**
   * Read by MyAdapter to size cells, and kept equal to the GridView's column count by resetLayout.
   */
  int columnCount = 2;

  public GalleryView(Context context) {
    super(context);
    mcontext = context;
  }

  public GalleryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mcontext = context;
  }

  public GalleryView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mcontext = context;
  }

  /**
   * Requests one image. The bitmap and its URL are appended together in the callback, so entries
   * appear in the order the loader reports them.
   */
  private void loadImage(final String url) {
    ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(url, null),
            new ImageLoader.OnImageDownloadedListener() {
              @Override
              public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
                // A failed download (null bitmap) adds nothing, so neither the grid nor imageUrls
                // gets a gap for it.
                if (bitmap != null) {
                  mAdapter.add(bitmap);
                  mAdapter.notifyDataSetChanged();
                  imageUrls.add(url);
                }
              }
            });
  }

  /**
   * An orientation other than landscape or portrait keeps the previous column count, while the
   * margin falls back to the portrait dimension.
   */
  private void resetLayout(Configuration newConfig) {
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      columnCount = 4;
      mGridView.setNumColumns(4);
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      columnCount = 2;
      mGridView.setNumColumns(2);
    }

    margin = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ?
            (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin_landscape) :
            (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);

    ViewUtils.setLeftMargin(mGridView, margin);
    ViewUtils.setRightMargin(mGridView, margin);
  }

  @Override
  public GalleryControl getControl() {
    return mControl;
  }

  /**
   * Holds only URLs whose images loaded, in grid order.
   */
  @Override
  public String[] getImageUrls() {
    return (String[]) imageUrls.toArray(new String[imageUrls.size()]);
  }

  @Override
  public void initialize(LTKContext context, LocationProvider provider) {
    mControl = new GalleryControl(context, provider, this);

    View root = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_gallery, null);
    root.setVisibility(VISIBLE);
    addView(root);
    // The grid must be found before resetLayout, which sets its columns and margins.
    mGridView = (GridView) root.findViewById(R.id.ltk_suk_img_container);
    resetLayout(mcontext.getResources().getConfiguration());

    mAdapter = new MyAdapter(this, getContext());
    mGridView.setAdapter(mAdapter);
    imageUrls = new ArrayList();
  }

  @Override
  public void loadData(Card card) {
    // Both lists are cleared together so grid positions and imageUrls stay aligned. A card without
    // a POI or without photos leaves the grid empty.
    mAdapter.clear();
    imageUrls.clear();
    if (card.getPoi() != null) {
      List<String> urls = card.getPoi().getPhotoUrls();
      if (urls != null && urls.size() != 0) {
        for (String imgUrl : urls) {
          loadImage(imgUrl);
        }
      }
    }
  }

  @Override
  public void loadData(String[] imageUrls) {
    mAdapter.clear();
    this.imageUrls.clear();
    if (imageUrls != null && imageUrls.length != 0) {
      for (String imgUrl : imageUrls) {
        loadImage(imgUrl);
      }
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // Recomputes columns and margins for the new orientation before the change is passed on.
    resetLayout(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Depends on initialize having created mGridView.
   */
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    mGridView.setOnItemClickListener(listener);
  }

  @Override
  public void setOnLeftArrowClickListener(OnClickListener onLeftArrowClickListener) {
    // Looks up the arrow in the layout that initialize added to this frame.
    View leftArrow = findViewById(R.id.ltk_suk_left_arrow);
    leftArrow.setOnClickListener(onLeftArrowClickListener);
  }

  class MyAdapter extends ArrayAdapter {
    final GalleryView gallery;

    public MyAdapter(GalleryView gallery, Context context) {
      // Resource id 0 is passed because getView inflates its own item layout. The items are
      // Bitmaps.
      super(context, 0, new ArrayList());
      this.gallery = gallery;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // Reuses a recycled cell when the grid offers one.
      if (view == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_gallery_item, null);
      }

      View rootView = view.findViewById(R.id.ltk_suk_root);
      ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
      // Integer arithmetic: a 1080-pixel-wide screen in portrait with a 32-pixel margin gives 1080
      // / 2 - 32 = 508 pixels of height.
      layoutParams.height = WindowUtils.getScreenWidth(getContext()) / gallery.columnCount - gallery.margin;

      ImageView image = (ImageView) view.findViewById(R.id.ltk_suk_image);
      image.setImageBitmap((Bitmap) getItem(position));
      return view;
    }
  }
}
