/*
 * Android view that draws a road-sign bitmap for SARPresenter, scaled to fit the visible UI
 * rectangle. loadSAR picks the portrait or landscape image bytes for the current orientation,
 * decodes them and resizes them. The width limit is the visible width minus padding on both sides,
 * and the height limit is a configured percentage of the visible height. show animates the view in
 * and reports a header height built from that same maxHeight, so loadSAR must run before show for
 * the height to be current. A tap is forwarded to the presenter, and hide recycles the bitmap to
 * free its memory.
 */
package com.evridor.navigation.widget.view.sar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.UiUtilities;

public class SARWidget extends BaseWidget implements SARPresenter.SARView {

    /**
     * Set through setSARPresenter; it must be assigned before show, loadSAR or a tap, since all
     * three use it.
     */
    SARPresenter presenter;
    private ImageView imageView;
    private Bitmap sarImage;
    private int maxHeight;
    private int maxWidth;

    public SARWidget(Context context) {
        super(context);
    }

    public SARWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SARWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_sar, null);
        imageView = (ImageView) v.findViewById(R.id.com_evridor_navui_widget_sar_image);
        addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSarTapped();
            }
        });
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
        int paddingHeight = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_sar_padding);
        // Example: padding 16, a visible rectangle top of 40 and a maxHeight of 300 report a
        // header height of 16 + 40 + 300 = 356 pixels.
        presenter.headerHeightChanged(paddingHeight + presenter.getNavuiContext().getUiVisibleRect().getTop() + maxHeight);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
        // Clears the ImageView before recycling, so the view is not left holding a recycled
        // bitmap.
        if (sarImage != null && !sarImage.isRecycled()) {
            imageView.setImageDrawable(null);
            sarImage.recycle();
        }
    }

    @Override
    public void loadSAR(RoadSignInformation information) {
        byte[] image;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            image = information.getImageDataPortrait();
        else
            image = information.getImageData();
        // Missing or empty data returns early, leaving the current image state and maxHeight
        // unchanged.
        if (image == null || image.length == 0)
            return;
        // Frees the previous scaled bitmap before it is replaced; the isRecycled check skips a
        // bitmap that hide has already recycled.
        if (sarImage != null && !sarImage.isRecycled()) {
            sarImage.recycle();
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        int uiwidth = presenter.getNavuiContext().getUiVisibleRect().getWidth();
        // Example: a visible height of 800 and a configured limit of 25 give 800 * 25 / 100 = 200;
        // the cast truncates any fraction.
        maxHeight = (int) (presenter.getNavuiContext().getUiVisibleRect().getHeight() * ((float) getResources().getInteger(R.integer.com_evridor_navui_config_sar_scaling_limit_percentage)) / 100);
        // Example: a visible width of 480 with padding of 16 gives maxWidth 480 - 32 = 448.
        maxWidth = uiwidth - getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_sar_padding) * 2;
        sarImage = UiUtilities.resizeBitmap(bitmap, maxWidth, maxHeight);
        imageView.setImageBitmap(sarImage);
    }

    @Override
    public void setSARPresenter(SARPresenter presenter) {
        this.presenter = presenter;
    }
}
