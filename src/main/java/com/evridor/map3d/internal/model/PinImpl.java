/*
 * Creates and tracks one native map pin. The constructor stores all inputs and calls createPin.
 * createPin converts the optional selected and unselected images to PNG bytes and dip sizes, picks
 * a radius and fill colour, builds a default bubble from the title and subtitle when none is
 * given, and registers everything through addPin. A nonzero pin id also puts the pin into the
 * controller's pin set, which remove takes it out of before removing it natively. Position and
 * selection changes reach native only while the id is nonzero.
 */
package com.evridor.map3d.internal.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.BubbleView;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters.PinImageInfo;
import com.evridor.map3d.model.RadiusParameters;

import java.io.ByteArrayOutputStream;

public class PinImpl implements Pin {
    private Context context;
    private NativeMapController nativeMapController;
    private Coordinates position;
    private PinImageInfo selectedImageInfo;
    private PinImageInfo unselectedImageInfo;
    private Bubble bubble;
    private String title;
    private String subTitle;
    private RadiusParameters radiusParameters;
    private boolean visible;

    private int pinId;
    /**
     * Fill colour sent for the radius when no RadiusParameters are given.
     */
    private static final int DefaultRadiusFillColor = 0x6721D826;
    /**
     * PNG is lossless, so Android's compressor ignores this quality value; compress still requires
     * one.
     */
    private static final int ImageQuality = 100;

    public PinImpl(Context context, NativeMapController nativeMapController,
                   Coordinates position,
                   PinImageInfo selectedImageInfo,
                   PinImageInfo unselectedImageInfo,
                   RadiusParameters radiusParameters,
                   String title,
                   String subTitle,
                   Bubble bubble,
                   boolean visible) {
        this.context = context;
        this.nativeMapController = nativeMapController;
        this.position = position;
        this.selectedImageInfo = selectedImageInfo;
        this.unselectedImageInfo = unselectedImageInfo;
        this.radiusParameters = radiusParameters;
        this.title = title;
        this.subTitle = subTitle;
        this.bubble = bubble;
        this.visible = visible;
        createPin();
    }

    /**
     * Returns null for a null bitmap; otherwise returns the full PNG encoding of the bitmap held
     * in memory.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, ImageQuality, stream);
        return stream.toByteArray();
    }

    /**
     * Every image value starts as 0 or null, so a missing selected or unselected PinImageInfo
     * reaches addPin as a zero size with null buffer and anchors. A PinImageInfo that is present
     * must carry a bitmap, because its width is read with no null check.
     */
    private void createPin() {
        float selectedWidth = 0;
        float selectedHeight = 0;
        byte[] selectedPngBuffer = null;
        float[] selectedPinHotSpot = null;
        float[] selectedBubbleHotSpot = null;

        float unSelectedWidth = 0;
        float unSelectedHeight = 0;
        byte[] unSelectedPngBuffer = null;
        float[] unSelectedPinHotSpot = null;
        float[] unSelectedBubbleHotSpot = null;

        int radius = 0;
        int radiusFillColor = DefaultRadiusFillColor;

        if (selectedImageInfo != null) {
            // Sizes go to native in dip, converted from the bitmap's pixel width and height.
            selectedWidth = Utilities.px2dip(context, selectedImageInfo.getBitmap().getWidth());
            selectedHeight = Utilities.px2dip(context, selectedImageInfo.getBitmap().getHeight());
            selectedPngBuffer = bitmapToBytes(selectedImageInfo.getBitmap());
            selectedPinHotSpot = selectedImageInfo.getPinAnchor();
            selectedBubbleHotSpot = selectedImageInfo.getBubbleAnchor();
        }

        if (unselectedImageInfo != null) {
            unSelectedWidth = Utilities.px2dip(context, unselectedImageInfo.getBitmap().getWidth());
            unSelectedHeight = Utilities.px2dip(context, unselectedImageInfo.getBitmap().getHeight());
            unSelectedPngBuffer = bitmapToBytes(unselectedImageInfo.getBitmap());
            unSelectedPinHotSpot = unselectedImageInfo.getPinAnchor();
            unSelectedBubbleHotSpot = unselectedImageInfo.getBubbleAnchor();
        }

        // Without RadiusParameters the radius stays 0 and the default fill colour is sent.
        if (radiusParameters != null) {
            radius = radiusParameters.getWidth();
            radiusFillColor = radiusParameters.getColorFill();
        }
        // A bubble is built only when none was supplied and both title and subtitle are non-null.
        // The new BubbleView is stored in the field, so it is also what addPin receives.
        if (bubble == null && title != null && subTitle != null) {
            bubble = new BubbleView(title, subTitle);
        }
        // The argument order differs between the two kinds of data: unselected sizes come before
        // selected sizes, but the PNG buffers pass the selected one first.
        pinId = nativeMapController.addPin(position.getLatitude(), position.getLongitude(),
                unSelectedWidth, unSelectedHeight,
                selectedWidth, selectedHeight,
                selectedPngBuffer, unSelectedPngBuffer,
                selectedPinHotSpot, selectedBubbleHotSpot,
                unSelectedPinHotSpot, unSelectedBubbleHotSpot,
                radius, 0,
                radiusFillColor, 0,
                bubble
        );
        // Only pins with a nonzero id join the controller's pin set, which matches the id check in
        // remove.
        if (pinId != 0) {
            nativeMapController.getPinSet().add(this);
        }
    }

    /**
     * Clears the id without removing the pin from the pin set or from native.
     */
    public void detach() {
        pinId = 0;
    }

    public int getPinId() {
        return pinId;
    }

    @Override
    public Coordinates getPosition() {
        return position;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        // Leaves the pin set before the native removal and then zeroes the id, so a second call
        // does nothing.
        if (pinId != 0) {
            nativeMapController.getPinSet().remove(this);
            nativeMapController.removePin(pinId);
            pinId = 0;
        }
    }

    @Override
    public void setPosition(Coordinates position) {
        // The new position is stored even on a detached pin; only the native update depends on the
        // id.
        this.position = position;
        if (pinId != 0) {
            nativeMapController.updatePinPosition(pinId, position.getLatitude(), position.getLongitude());
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (pinId != 0) {
            nativeMapController.selectPin(pinId, isSelected);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Stores the flag without any native call.
        this.visible = visible;
    }
}
