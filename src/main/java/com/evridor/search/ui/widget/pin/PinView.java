/*
 * A map marker, built as a FrameLayout, that rebuilds its child views from a layout every time its
 * state changes. initalize stores the card and the selection flag, then updateView asks getPinType
 * for a style and calls one update method. That method clears the children, inflates a pin layout
 * and swaps drawables for the selected and cheapest states. setSelected and setDroppedPin change
 * the state and redraw, and setSelected refuses to run before initalize. The two anchor methods
 * measure and lay out the view without size limits so a map overlay can line up the pin image's
 * bottom-centre or top-centre with a coordinate.
 */
package com.evridor.search.ui.widget.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Card;

/**
 * Utility class for drawing markers on map.
 */

public class PinView extends FrameLayout {

  /**
   * Pin style codes handled by updateView; TYPE_MOVIE and TYPE_EVENT are drawn the same way.
   */
  public static final int TYPE_REGULAR = 0;
  public static final int TYPE_GAS = 1;
  public static final int TYPE_MOVIE = 2;
  public static final int TYPE_EVENT = 3;
  public static final int TYPE_PREMIUM = 4;
  public static final int TYPE_DROPPED = 5;
  
  private Card data;
  private boolean selected = false;
  /**
   * -1 means no forced style, so getPinType derives one from the card; once setDroppedPin sets it,
   * the forced style wins on every later redraw.
   */
  private int type = -1;

  public PinView(Context context) {
    super(context);
  }

  public PinView(Context context, AttributeSet attr) {
    super(context, attr);
  }


  /**
   * The checks run in order, so a forced type beats the card, and a premium fuel POI draws as
   * premium, not gas. When type is -1, data must be non-null because getPoi is called on it.
   */
  private int getPinType(){
    if (type != -1) {
      return type;      
    }
    if(data.getPoi()!=null && data.getPoi().isPremiumPOI()){
      return TYPE_PREMIUM;
    }
    if(isGasCard(data)){
      return TYPE_GAS;
    }
    return TYPE_REGULAR;
  }

  
  /**
   * Gives false when the card has no fuel information.
   */
  private boolean isCheapeast(){
    return data.getFuel() != null && data.getFuel().isCheapest();
  }
  
  /**
   * A null card or a card with no POI gives false rather than throwing.
   */
  private boolean isGasCard(Card card) {
    return (card != null) && (card.getPoi() != null) && (card.getPoi() instanceof FuelPOI);
  }
  
  private void updateDroppedPin() {
    this.removeAllViews();
    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin, this);
    // A dropped pin shows only the image, with no label.
    findViewById(R.id.pin_text_container).setVisibility(View.GONE);

    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
    pinImage.setImageResource(R.drawable.ltk_suk_pin_dropped);

    if (selected) {
      pinImage.setImageResource(R.drawable.ltk_suk_pin_dropped_selected);
    }
  }

  /**
   * Shows the price label only when the card has a regular price. For example, unselected with a
   * price and the cheapest flag gives the green banner, the cheapest icons and the price text,
   * while the same case selected hides the label and uses the cheapest-selected image.
   */
  private void updateGasPin(){

    this.removeAllViews();
    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin_gas, this);

    ImageView gasIcon = (ImageView) findViewById(R.id.ltk_suk_gas_station);
    // The gas layout holds two station icons, and selection decides which one is made visible and
    // later recoloured.
    if (selected){
      gasIcon = (ImageView) findViewById(R.id.ltk_suk_gas_station_selected); 
    }
    gasIcon.setVisibility(View.VISIBLE);
    
    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image); 
    // Without fuel data or a regular price, the label stays hidden and only the image changes.
    if (data.getFuel() != null && data.getFuel().getRegularPrice()!=null) {
      findViewById(R.id.pin_text_container).setVisibility(View.VISIBLE);
      setLabelText(LocationUtils.formatPrice(data.getFuel()
          .getRegularPrice()));

      // Cheapest stations get green banner pieces, a green text strip and cheapest icons.
      if (isCheapeast()) {
        findViewById(R.id.ltk_suk_pin_banner_left).setBackgroundResource(R.drawable.ltk_suk_pin_banner_left_gr);
        findViewById(R.id.ltk_suk_pin_banner_right).setBackgroundResource(R.drawable.ltk_suk_pin_banner_right_gr);
        TextView textStrip = (TextView)findViewById(R.id.ltk_suk_pintext);
        textStrip.setBackgroundResource(R.drawable.ltk_suk_pin_banner_strip_gr);
        
        gasIcon.setImageResource(R.drawable.ltk_suk_generic_gas_cheapest_icon);
        pinImage.setImageResource(R.drawable.ltk_suk_pin_gas_cheapest);

        // Selection hides the label even when a price exists.
        if (selected) {
          findViewById(R.id.pin_text_container).setVisibility(View.GONE);
          pinImage.setImageResource(R.drawable.ltk_suk_pin_gas_cheapest_selected);
        }
      } else if (selected) {
        findViewById(R.id.pin_text_container).setVisibility(View.GONE);
        pinImage.setImageResource(R.drawable.ltk_suk_pin_gas_selected);
      }
    } else {
      findViewById(R.id.pin_text_container).setVisibility(View.GONE);
      if (selected) {
        pinImage.setImageResource(R.drawable.ltk_suk_pin_gas_selected);
      }
    }  
  }
  
  /**
   * Reuses the gas layout but sets no label text, so the container shows whatever the layout
   * holds, and only while unselected.
   */
  private void updateMoviePin(){
    
    this.removeAllViews();
    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin_gas, this);

    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image); 
    pinImage.setImageResource(R.drawable.ltk_suk_pin_normal);
    
    if (selected) {
      findViewById(R.id.pin_text_container).setVisibility(View.GONE);
    } else {
      findViewById(R.id.pin_text_container).setVisibility(View.VISIBLE);
    }
  }
  
  
  private void updatePremiumPin(){
    this.removeAllViews();
    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin, this);

    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
    pinImage.setImageResource(R.drawable.ltk_suk_pin_premium);

    if (selected) {
      pinImage.setImageResource(R.drawable.ltk_suk_pin_premium_selected);
    }
  }
  
  
  /**
   * Premium POIs still get premium drawables here, and selection only swaps to the selected
   * variant of the image.
   */
  private void updateRegularPin(){
    this.removeAllViews();
    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin, this);

    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
    if(data.getPoi() != null && data.getPoi().isPremiumPOI()){
      // for premium pin
      if (selected) {
        pinImage.setImageResource(R.drawable.ltk_suk_pin_premium_selected);
      }else{
        pinImage.setImageResource(R.drawable.ltk_suk_pin_premium);
      }
    }else{
      if (selected) {
        pinImage.setImageResource(R.drawable.ltk_suk_pin_normal_selected);
      } else {
        pinImage.setImageResource(R.drawable.ltk_suk_pin_normal);
      }
    }
  }
  
  
  /**
   * Every update method starts with removeAllViews, so children are replaced rather than stacked;
   * a type with no case keeps the current children.
   */
  private void updateView() {
    switch (this.getPinType()) {
      case TYPE_REGULAR :
        updateRegularPin();
        break;
      case TYPE_PREMIUM :
        updatePremiumPin();
        break;        
      case TYPE_GAS :
        updateGasPin();
        break;
      case TYPE_MOVIE :
      case TYPE_EVENT :  
        updateMoviePin();
        break;
      case TYPE_DROPPED :
        updateDroppedPin();
        break;
    }
  }

  /**
   * Get pin's bottom anchor point for map overlay
   * 
   * @return int[]   [0] is the x coordinate, [1] is the y coordinate
   */
  public int[] getBottomAnchorPoint() {
    // UNSPECIFIED specs let the pin take its natural size, and laying it out at the origin makes
    // the image's left and width valid even when the view is not attached. For example, an image
    // at left 10 with width 40 and height 60 gives (30, 60).
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
        MeasureSpec.UNSPECIFIED));
    layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    int[] coor = new int[2];
    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
    coor[0] = pinImage.getLeft() + pinImage.getWidth() / 2;
    // The image height equals its bottom edge only while the image sits at the top of the pin.
    coor[1] = pinImage.getHeight();

    return coor;
  }

  /**
   * Get pin's top anchor point for map overlay
   * 
   * @return int[]   [0] is the x coordinate, [1] is the y coordinate
   */
  public int[] getTopAnchorPoint() {
    // Measures and lays out the same way as getBottomAnchorPoint, with y fixed at 0.
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
        MeasureSpec.UNSPECIFIED));
    layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    int[] coor = new int[2];
    ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
    int left = pinImage.getLeft();
    coor[0] = pinImage.getWidth() / 2 + left;
    coor[1] = 0;

    return coor;
  }

  /**
   * Prepare the pin ui component. The caller must call this
   * method after constructing this object.
   * 
   * @param data card data
   * @param selected if the pin is selected first time
   */
  public void initalize(Card data, boolean selected) {
 
    // Must run before setSelected, which checks data.
    this.data = data;
    this.selected = selected;
    updateView();
  }
  
  
  public void setDroppedPin() {
    // Needs no card, because getPinType returns the forced type first and updateDroppedPin never
    // reads data.
    type = TYPE_DROPPED;
    updateView();
  }
  
  /**
   * Set the label text that will be displayed in the map pin image.
   * 
   * @param text is the label to display.
   */
  public void setLabelText(String text) {

    View pinText = findViewById(R.id.ltk_suk_pintext);
    // If the current layout has no such view, the call does nothing.
    if (pinText != null) {
      ((TextView) pinText).setText(text);
    }
  }

  /**
   * Set if the pin is selected or not
   * @param selected is true if the pin is selected in map view otherwise false.
   * @exception IllegalStateException if {@link #initalize(Card, boolean)} hasn't been called.
   */
  @Override
  public void setSelected(boolean selected) {
    // Does not call super, so the View's own selected state is left unchanged; only the pin
    // drawing follows the flag.
    if (this.data == null) {
      throw new IllegalStateException("You must call initalize before making this call");
    }
    this.selected = selected;
    updateView();
  }
}
