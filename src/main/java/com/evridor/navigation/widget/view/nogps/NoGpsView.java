/*
 * Widget contract for the no-GPS banner: top padding offset and top or bottom placement.
 */
package com.evridor.navigation.widget.view.nogps;

import com.evridor.navigation.widget.view.Widget;

interface NoGpsView extends Widget {
    public void position(int paddingTop);
    public void showAtTop(boolean isOnTop);
}
