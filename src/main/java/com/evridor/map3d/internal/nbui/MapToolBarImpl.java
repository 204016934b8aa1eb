/*
 * Inflates the map toolbar layout and finds the sub-toolbar, the doppler bar, the locate button
 * and the debug view inside it. It rearranges the doppler bar and locate button whenever the
 * orientation changes. Most of the abstract calls are passed to the doppler bar.
 * setNativeMapController hands the controller to both children, and must be called before the
 * locate button is clicked or the doppler bar is used.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evridor.map3d.internal.MapDebugView;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.mapkit3d.R;

public class MapToolBarImpl extends MapToolBar {
    
    private Context mContext;
    
    private DopplerToolBar dopplerToolBar;
    private LocateMeButton  locatmeBtn;
    NativeMapController nativeMapController;
    private View mapToolbar;
    private MapDebugView  mapDebugView;
    
    private LinearLayout subToolBar;
    public MapToolBarImpl(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public MapToolBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public MapToolBarImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mapToolbar =inflater.inflate(R.layout.map_toolbar, null);
        addView(mapToolbar);
        subToolBar = (LinearLayout)mapToolbar.findViewById(R.id.sub_toolbar);
        dopplerToolBar = (DopplerToolBar)mapToolbar.findViewById(R.id.doppler_toolbar);
        locatmeBtn = (LocateMeButton)mapToolbar.findViewById(R.id.locate_me_btn);
        mapDebugView = (MapDebugView)mapToolbar.findViewById(R.id.map_debug_view);
        // Arranges the children for the orientation at construction; after that,
        // onConfigurationChanged arranges them again.
        updateScreenMode(getResources().getConfiguration());
        locatmeBtn.setOnClickListener( new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // Requires setNativeMapController to have been called first; otherwise the click
                // dereferences null.
                nativeMapController.switchGpsMode();
                
            }
        });
    }
    
    /**
     * Clears the sub-toolbar and adds the two views back in an order set by the orientation.
     * Orientations other than landscape and portrait leave the layout unchanged.
     */
    private void updateScreenMode(Configuration newConfig){
        LinearLayout.LayoutParams dopplerBarLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)mContext.getResources().getDimension(R.dimen.doppler_bar_height));
        int locatMeButtonSize =(int)mContext.getResources().getDimension(R.dimen.map_locate_me_btn_size);
        LinearLayout.LayoutParams locatMeButtonLP = new LinearLayout.LayoutParams(locatMeButtonSize, locatMeButtonSize);
        if (newConfig.orientation  == Configuration.ORIENTATION_LANDSCAPE){
            subToolBar.removeAllViews();
            subToolBar.setOrientation(LinearLayout.HORIZONTAL);
            locatMeButtonLP.gravity = Gravity.CENTER;
            locatmeBtn.setLayoutParams(locatMeButtonLP);
            // In landscape the locate button comes first in the row, and the right margin reserves
            // space equal to one button width.
            dopplerBarLP.rightMargin = locatMeButtonSize;
            dopplerBarLP.bottomMargin = 0;
            DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
            int screenWidth = metric.widthPixels;
            int screenHeight = metric.heightPixels;
            // Example: a 1920×1080 screen with a 96 px button gives 1920 − 1080 − 192 = 648, so
            // 324 px of padding on each side; a negative result gives no padding.
            int leftOver = screenWidth - screenHeight - locatMeButtonSize *2;
            int padding =0;
            if (leftOver > 0){
                padding = leftOver/2;
            }
            dopplerToolBar.setLayoutParams(dopplerBarLP);
            dopplerToolBar.setPadding(padding, 0, padding, 0);
            subToolBar.addView(locatmeBtn);
            subToolBar.addView(dopplerToolBar);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            subToolBar.removeAllViews();
            subToolBar.setOrientation(LinearLayout.VERTICAL);
            locatMeButtonLP.gravity = Gravity.LEFT;
            locatmeBtn.setLayoutParams(locatMeButtonLP);
            dopplerBarLP.rightMargin = 0;
            dopplerBarLP.bottomMargin = 0;
            dopplerToolBar.setLayoutParams(dopplerBarLP);
            dopplerToolBar.setPadding(0, 0, 0, 0);
            // In portrait the doppler bar goes above the locate button, with the landscape margin
            // and padding reset to zero.
            subToolBar.addView(dopplerToolBar);
            subToolBar.addView(locatmeBtn);
        }
    }
    @Override
    public void enableDebugView(boolean flag) {
         if (flag){
             mapDebugView.setVisibility(View.VISIBLE);
         }else{
             // GONE rather than INVISIBLE, so the hidden debug view gives up its layout space.
             mapDebugView.setVisibility(View.GONE);
         }
    }

    @Override
    public DopplerToolBar getDopplerToolBar() {
        return dopplerToolBar;
    }

    @Override
    public LocateMeButton getLocatmeButton() {
        return locatmeBtn;
    }

    @Override
    public void hideDopplerToolBar() {
        dopplerToolBar.hide();
        
    }

    @Override
    protected  void onConfigurationChanged(Configuration newConfig) {
       updateScreenMode(newConfig);
    }

    @Override
    public void onDopplerButtonStateUpdate(boolean isRunning) {
        dopplerToolBar.updateButtonState(isRunning);
        
    }

    @Override
    public void onDopplerTimestampUpdate(int timestamp) {
        dopplerToolBar.updateTime(timestamp);
        
    }

    @Override
    public void setNativeMapController(
            NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
        dopplerToolBar.setNativeMapController(nativeMapController);
        locatmeBtn.setNativeMapController(nativeMapController);
        
    }

    @Override
    public void showDopplerToolBar(MapLegendInfo mapLegendInfo) {
       dopplerToolBar.show(mapLegendInfo);
        
    }

    @Override
    public void toggleDebugInfo() {
            // Does not change the view itself; it asks the controller for the opposite of the
            // debug view's current visibility.
            if (mapDebugView.getVisibility() == View.VISIBLE){
                nativeMapController.enableDebugView(false);
            }else
                nativeMapController.enableDebugView(true);
        
    }

    @Override
    public void updateDebugInfo(String info) {
        mapDebugView.update(info);
    }

}
