/*
 * Widget whose refresh redraws it from the latest weather data.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.widget.Widget;

public interface WeatherDetailWidget extends Widget
{
    public void refresh();
    
}
