package com.evridor.search.ui.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.image.ImageLoader;

/**
 * Shows the photos of a place one at a time, full size; a horizontal fling shows the next or the
 * previous one.
 */
public class ImageSwitcherView extends FrameLayout implements ImageSwitcherWidget {
  private GalleryControl mControl;
  private ImageSwitcher mSwitcher;
  private String[] mImageUrls = new String[0];
  private int mIndex;
  private GestureDetector mGestureDetector;

  public ImageSwitcherView(Context context) {
    super(context);
  }

  public ImageSwitcherView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public GalleryControl getControl() {
    return mControl;
  }

  @Override
  public void initialize(LTKContext context, LocationProvider provider) {
    mControl = new GalleryControl(context, provider, this);
    View root = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_image_switcher, this, false);
    addView(root);
    mSwitcher = (ImageSwitcher) root.findViewById(R.id.ltk_suk_image_switcher);
    mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
      public View makeView() {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
      }
    });
    mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
          return false;
        }
        showImage(velocityX < 0 ? mIndex + 1 : mIndex - 1);
        return true;
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
  }

  /** Shows the photo at index of the given URLs. */
  public void loadData(String[] imageUrls, int index) {
    mImageUrls = imageUrls == null ? new String[0] : imageUrls;
    showImage(index);
  }

  private void showImage(int index) {
    if (index < 0 || index >= mImageUrls.length) {
      return;
    }
    mIndex = index;
    final String url = mImageUrls[index];
    ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(url, null),
        new ImageLoader.OnImageDownloadedListener() {
          public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
            // A late answer for a photo no longer shown is dropped.
            if (bitmap != null && mIndex < mImageUrls.length && url.equals(mImageUrls[mIndex])) {
              mSwitcher.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            }
          }
        });
  }

  @Override
  public void setOnLeftArrowClickListener(OnClickListener listener) {
    findViewById(R.id.ltk_suk_left_arrow).setOnClickListener(listener);
  }
}
