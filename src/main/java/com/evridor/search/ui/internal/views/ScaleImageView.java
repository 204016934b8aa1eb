package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that takes the width it is given and a height that keeps the aspect ratio of its
 * image (or background). It tells its listener when the picture changes, since its height may
 * change with it.
 */
public class ScaleImageView extends ImageView {

    public interface ImageChangedListener {
        void changed();
    }

    private ImageChangedListener mImageChangedListener;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageChangedListener(ImageChangedListener listener) {
        mImageChangedListener = listener;
    }

    private void notifyChanged() {
        if (mImageChangedListener != null) {
            mImageChangedListener.changed();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        notifyChanged();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        notifyChanged();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        notifyChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable picture = getDrawable() != null ? getDrawable() : getBackground();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(width, width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth());
    }
}
