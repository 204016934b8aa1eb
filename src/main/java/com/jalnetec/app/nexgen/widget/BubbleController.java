/*
 * Adapts a CustomBubbleView to the PinOverlay interface. Pin, visibility and bubble queries pass
 * straight through to the view, and a map location is turned into an address string before it
 * reaches the view.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.common.data.MapLocation;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.jalnetec.app.nexgen.cards.PinOverlay;
import com.jalnetec.app.nexgen.devtools.AddressFormatter;
import com.jalnetec.app.nexgen.map.CustomBubbleView;

public class BubbleController
    implements PinOverlay
{
    /**
     * Stays null until setBubbleView is called. Every overlay method uses it, so calling one of
     * them earlier throws a NullPointerException.
     */
    private CustomBubbleView bubbleView;
    private MapControllerWrapper owner;
    
    public BubbleController(MapControllerWrapper controller_)
    {
        owner = controller_;
    }
    
    @Override
    public Pin getPin()
    {
        return bubbleView.getPin();
    }
    
    @Override
    public void setPin(Pin pin_)
    {

        bubbleView.setPin(pin_);
    }

    @Override
    public void setLocation(MapLocation location_)
    {
        String addressStr = AddressFormatter.formatLocation(location_);
        bubbleView.setAddress(addressStr);
    }

    protected void setBubbleView(CustomBubbleView bubbleView_)
    {
        bubbleView = bubbleView_;
    }

    @Override
    public boolean isPinVisible()
    {
        return bubbleView.isVisible();
    }

    @Override
    public Bubble getBubble()
    {
        return bubbleView;
    }
}
