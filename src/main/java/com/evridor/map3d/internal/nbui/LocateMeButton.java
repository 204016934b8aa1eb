/*
 * An image button that shows one of three icons for the location modes, but only while it has been
 * enabled. Each show method sets its icon and makes the button visible. When the button is
 * disabled they do nothing, so a button that is already visible stays as it is. hide works
 * regardless of the enabled flag.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.mapkit3d.R;

public class LocateMeButton extends ImageView {
    /**
     * Defaults to false, so no show method has any effect until setLocateMeButtonEnabled(true).
     */
    private boolean locateMeButtonEnabled;
    NativeMapController nativeMapController;
    private Context context;

    public LocateMeButton(Context context) {
        super(context);
        this.context = context;
    }

    public LocateMeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LocateMeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    /**
     * Unlike the show methods, this ignores locateMeButtonEnabled.
     */
    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }

    public void setLocateMeButtonEnabled(boolean locateMeButtonEnabled) {
        this.locateMeButtonEnabled = locateMeButtonEnabled;
    }

    public void setNativeMapController(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
    }
    
    public void showFollowMe(){
        if (locateMeButtonEnabled){
            setImageResource(R.drawable.followme_compass);
            this.setVisibility(View.VISIBLE);
        }
    }
    
    public void showFollowMeAnyHeading(){
        if (locateMeButtonEnabled){
            setImageResource(R.drawable.followme_on);
            this.setVisibility(View.VISIBLE);
        }
    }
    
    public void showLocateMe(){
        if (locateMeButtonEnabled){
            setImageResource(R.drawable.followme_off);
            this.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Passes seek progress straight to the layer opacity without storing it, and requires
     * nativeMapController to be set.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            nativeMapController.setAnimationLayerOpacity(progress);
            
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
    }
}
