/*
 * Drives a map overlay bar with a play/pause button, an opacity seek bar, a time label and a
 * colour legend, all inflated from one layout. Button clicks and seek bar changes call the
 * NativeMapController directly, so setNativeMapController must run before show or any user input.
 * show builds the legend once and starts playback. updateButtonState and updateTime let the caller
 * push the playback state and the frame time back in. isDopplerPlaying tracks the icon, and
 * isPausedByClicking stops outside state reports from undoing a pause the user chose.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.util.DateTimeUtil;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.mapkit3d.R;

import java.util.ArrayList;

public class DopplerToolBar extends FrameLayout {
    /**
     * The same sp size is used to measure the label widths and to draw the labels, so the swatch
     * width worked out in createMapLenged matches the text that is drawn.
     */
    private static float LEGEND_LABLE_SIZE=7.8f;
    private Context context ;
    LinearLayout mapLegend;
    ImageView palyPauseBtn; 
    NativeMapController nativeMapController ;
    View view ;
    boolean isDopplerPlaying = false;
    /**
     * Starts at 50 to match the seek bar's initial progress, and is sent to the controller again
     * on every show.
     */
    int currentOpacity=50;
    private SeekBar seekBar;
    private TextView timeView;
    private TextView opacityView;
    private boolean mapLegendCreated = false;
    /**
     * Set by a manual pause and cleared by a manual play or by show; while it is set,
     * updateButtonState ignores every report.
     */
    boolean isPausedByClicking = false;
    /**
     * Zero means swatches use the dimension resource width. createMapLenged writes this field and
     * createColorBar reads it; if the legend has no colours, the previous value is kept.
     */
    private float colorWidth =0;
    private final int legendLableLeftPanding = 5;
    private final int legendLableRightPanding = 3;
    private final int legendColorRightPanding = 3;                            
    MapLegendInfo mapLengendInfo;
    public DopplerToolBar(Context context) {
        super(context);
        initView(context);
    }

    public DopplerToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DopplerToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    /**
     * Appends a grey title and then a row of equally sized swatches to parent, one swatch per int
     * in the bar.
     */
    private View createColorBar(MapLegendInfo.ColorBar colorBar, LinearLayout parent){
        LinearLayout colorsView = new LinearLayout(context);
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f);
        
        colorsView.setLayoutParams(params);
        colorsView.setOrientation(LinearLayout.HORIZONTAL);
        colorsView.setGravity(Gravity.CENTER);
        
        for (Integer color : (ArrayList<Integer>) colorBar.getColors()){
            View colorView = new View(context);
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f);
            int itemWidth = (int) context.getResources().getDimension(R.dimen.doppler_layer_legend_item_width);
            // A non-positive width falls back to the resource dimension; a legend that has not
            // been laid out yet has width 0, which makes colorWidth negative.
            if (colorWidth>0){
                itemWidth = (int) (colorWidth);
            }
            params.width=itemWidth;
            params.height = (int) context.getResources().getDimension(R.dimen.doppler_layer_legend_item_height);
            params.gravity=Gravity.CENTER;
            colorView.setLayoutParams(params);
            int colorInt = color;
            // red is taken from bits 8-15, green from 16-23, blue from 24-31
            colorView.setBackgroundColor(Color.rgb(
                    (colorInt >> 8) & 0xFF, (colorInt >> 16) & 0xFF, (colorInt >> 24) & 0xFF));
            colorsView.addView(colorView);
        }
        
        TextView titleView = new TextView(context);
        params = new LinearLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(legendLableLeftPanding, 0,legendLableRightPanding, 0);
        params.gravity = Gravity.CENTER;
        titleView.setLayoutParams(params);
        titleView.setText(colorBar.getName());
        titleView.setTextColor(Color.GRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LEGEND_LABLE_SIZE);
        titleView.setGravity(Gravity.CENTER);
        
       parent.addView(titleView);

       parent.addView(colorsView);
        // Returns the parent passed in, not the new swatch row.
        return parent;
    }
    
     /**
      * Works in two passes over the bars: the first sums the label text widths and the colour
      * count, and the second builds each bar into one horizontal row using the computed swatch
      * width.
      */
     final View createMapLenged(MapLegendInfo mapLegendInfo){
        LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.0f);
        parent.setLayoutParams(params);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);

        TextView legendName = new TextView(context);
        legendName.setTextSize(TypedValue.COMPLEX_UNIT_SP, LEGEND_LABLE_SIZE);
        int colorCount =0;
        float percentageWidth =0;
        for (int i = 0 ; i< mapLegendInfo.GetTotalColorBars();i++){
            MapLegendInfo.ColorBar colorBar = mapLegendInfo.GetColorBar(i);
            legendName.setText(colorBar.getName());
            // setText does not affect the result; measureText uses the label paint at legend size
            // on each name.
            percentageWidth += legendName.getPaint().measureText(colorBar.getName());
            colorCount  += colorBar.getColors().size();
        }
        float totalColors = colorCount;
        float pixelLegendColorRightPanding = Utilities.dipToPix(context, legendColorRightPanding);
        if (totalColors >0 ){
            // Example: a legend 600 px wide, labels 40 and 60 px, 2 bars, and 3 dp equal to 6 px
            // gives (600 − 100 − 2×8 − 6) / 12 colours = 39.8, which createColorBar truncates to
            // 39.
            colorWidth = (mapLegend.getWidth() -percentageWidth - mapLegendInfo.GetTotalColorBars()* (legendLableLeftPanding + legendLableRightPanding) - pixelLegendColorRightPanding)/totalColors;
        }
        for (int i = 0 ; i< mapLegendInfo.GetTotalColorBars();i++){
            MapLegendInfo.ColorBar colorBar = mapLegendInfo.GetColorBar(i);
            createColorBar( colorBar, parent);
        }
        
        
        return  parent;
    }
    
    
    
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view =inflater.inflate(R.layout.doppler_toolbar, null);
        
        seekBar = (SeekBar)view.findViewById(R.id.seekbar_def);
        // This runs before the listener is attached below, so it never reaches the controller,
        // which is still null during construction.
        seekBar.setProgress(50);
        timeView = (TextView ) view.findViewById(R.id.doppler_time);
        opacityView = (TextView) view.findViewById(R.id.doppler_opacity);
        opacityView.setText(context.getResources().getString(R.string.opacity));
        
        timeView.setText("-- : --");
        timeView.setTextColor(Color.BLACK);
        timeView.setGravity(Gravity.CENTER);
        palyPauseBtn  = (ImageView)view.findViewById(R.id.doppler_play_pause);
        palyPauseBtn.setImageResource(R.drawable.start);
        palyPauseBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                if (isDopplerPlaying){
                    palyPauseBtn.setImageResource(R.drawable.start);
                    isDopplerPlaying = false;
                    nativeMapController.pauseDoppler();
                    isPausedByClicking  = true;
                    
                }else{
                    palyPauseBtn.setImageResource(R.drawable.pause);
                    isDopplerPlaying = true;
                    nativeMapController.playDoppler();
                    isPausedByClicking = false;
                }
                
            }
        });
        
        mapLegend = (LinearLayout)view.findViewById(R.id.maplegend_bar);
        SeekBarListener seekBarListener= new SeekBarListener();
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        addView(view);    
        // Touches are consumed only while the inflated content is visible, so a hidden bar lets
        // them through to the views beneath.
        this.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (view.getVisibility() == View.VISIBLE);
            }
        });
        // Starts hidden; hide changes only the inflated child, not this FrameLayout.
        hide();
    }

    public void hide() {
        view.setVisibility(View.INVISIBLE);
    }

    
    @Override
    protected  void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds only a legend that show has already created. The rebuild is posted instead of
        // run inline, and it reads mapLegend's width when it runs.
        if (mapLegendCreated){
            post(new Runnable(){
                @Override
                public void run() {
                    mapLegend = (LinearLayout)view.findViewById(R.id.maplegend_bar);
                    if (mapLegend !=null && mapLengendInfo != null){
                        mapLegend.removeAllViews();
                        View mapLegendView = createMapLenged(mapLengendInfo);
                        mapLegend.addView(mapLegendView);
                    }
                }
                
            });
        }    
    }

    public void setNativeMapController(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
        
    }
    /**
     * The legend is built only on the first call; later calls keep it, even if a different
     * MapLegendInfo is passed.
     */
    public void show(MapLegendInfo mapLegendInfo){
        if (!mapLegendCreated){
            this.mapLengendInfo = mapLegendInfo;
            View mapLegendView = createMapLenged(mapLegendInfo);
            mapLegend.addView(mapLegendView);
            mapLegendCreated = true;
        }
        nativeMapController.setAnimationLayerOpacity(currentOpacity);
        // Must be cleared before updateButtonState, which does nothing while a manual pause is
        // recorded, so show always switches the icon to pause.
        isPausedByClicking = false;
        if (!isDopplerPlaying ){
            updateButtonState(true);
            nativeMapController.playDoppler();
        }
        this.view.setVisibility(View.VISIBLE);
    }
    
    /**
     * Changes the icon only when the reported state differs from isDopplerPlaying, and never after
     * a manual pause.
     */
    public void updateButtonState(boolean isRunning){
        if (!isPausedByClicking){
            if (isRunning && !isDopplerPlaying){
                palyPauseBtn.setImageResource(R.drawable.pause);
                isDopplerPlaying = true;
            }else if (!isRunning && isDopplerPlaying){
                palyPauseBtn.setImageResource(R.drawable.start);
                isDopplerPlaying = false;
            }
        }
        
    }
    
    public void updateTime(int seconds){
        String timeString;
        // Zero shows the placeholder; any other value is read as GPS seconds and converted to Java
        // time before formatting.
        if (seconds == 0){
            timeString = "-- : --";
        }else{
            timeString = Utilities.getTimeFormatByMillis(DateTimeUtil.getJavaTimeFromGPSTime(seconds));
        }
        timeView.setText(timeString);
    }
    
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for programmatic changes as well as user drags, since fromUser is not checked.
            currentOpacity = progress;
            nativeMapController.setAnimationLayerOpacity(currentOpacity);
            
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
    }
}
