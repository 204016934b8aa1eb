/*
 * Follows drawer slides to keep DrawerController.menuOpen in step and to move the content view
 * with the menu. Each slide event first refreshes the share entry's visibility, then acts only on
 * a change of state. An offset at or below 0 while the drawer is marked open means it has fully
 * closed, and any positive offset while it is marked closed means it has started opening.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class DrawerSlideListener extends android.support.v4.widget.DrawerLayout.SimpleDrawerListener
{
    final DrawerController drawer;
      DrawerSlideListener(DrawerController drawer_)
    {
        drawer = drawer_;
    }
    
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset)
    {
        drawer.menuPanel.setShareVisible(MainActions.getInstance().getController()
            .isShareAvailable());
        if (!drawer.menuOpen)
        {
            if (0 >= slideOffset)
            {
                MainActions.getInstance().getController().updateView();
                drawer.contentView.animate().translationX(0.0f);
                drawer.menuPanel.scrollToTop();
                drawer.menuOpen = true;
            }
        }

        else
        {
            if (0 < slideOffset)
            {
                MainActions.getInstance().getController().dismissCards();
                // Moves the content left by its own width so it slides out as the menu comes in.
                // For example, a 720 px wide view goes to translationX -720.
                drawer.contentView.animate().translationX(-drawer.contentView.getWidth());
                drawer.menuOpen = false;
            }
        }

    }
}
