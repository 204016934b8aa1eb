/*
 * Opens the drawer when the content view is clicked, calling DrawerLayout directly instead of
 * DrawerController.openDrawer.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

class MenuButtonClickListener
    implements View.OnClickListener
{
    final DrawerController owner;
    
    MenuButtonClickListener(DrawerController owner_)
    {
        owner = owner_;
    }

    @Override
    public void onClick(View view_)
    {
        owner.drawerLayout.openDrawer(owner.menuPanel);
    }
}
