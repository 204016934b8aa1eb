/*
 * Maps the generic map-state calls of LayerToggleManager onto a DrawerLayout that holds a
 * MenuPanel beside a content view. The constructor wires three listeners, and each keeps a
 * reference back here. The slide listener updates menuOpen as the drawer moves, a click on the
 * content opens the drawer, and a menu item pick closes it. menuOpen is the only state kept here,
 * and isOpen, isEmpty, isDrawerClosed, stop and reset all derive their answers from it.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapLayerType;
import com.jalnetec.app.nexgen.views.MenuPanel;

public class DrawerController
    extends LayerToggleManager
{
    DrawerLayout drawerLayout;
    MenuPanel menuPanel;
    View contentView;
    /**
     * Starts true, the value meaning closed, and DrawerSlideListener updates it as the drawer
     * slides.
     */
    boolean menuOpen = true;
    Context context;
    
    public DrawerController(Context context_, DrawerLayout drawerLayout_, MenuPanel panel_,
                            View contentView_)
    {
        drawerLayout = drawerLayout_;
        menuPanel = panel_;
        contentView = contentView_;
        context = context_;
        // The listeners reach drawerLayout, menuPanel, contentView and menuOpen through this
        // object rather than through copies, so they see later changes to those fields.
        drawerLayout.setDrawerListener(new DrawerSlideListener(this));
        contentView.setOnClickListener(new MenuButtonClickListener(this));
        menuPanel.setLeftMenuListener(new LeftMenuItemListener(this));
    }
    
    @Override
    public void toggleLayer(MapLayerType layerType_)
    {
        // Each case only asks the menu panel to refresh that layer's check mark, and no layer
        // state is held here. A layer type without a case does nothing, and a null argument throws
        // a NullPointerException at the switch.
        switch (layerType_)
        {
            case TRAFFIC_LAYER:
                {
                    menuPanel.updateTrafficCheck();
                    break;
                }

            case SATELLITE_LAYER:
                {
                    menuPanel.updateSatelliteCheck();
                    break;
                }

            case DOPPLER_LAYER:
                {
                    menuPanel.updateDopplerCheck();
                    break;
                }

            case FAV_LAYER:
                {
                    menuPanel.updateFavLayerCheck();
                    break;
                }

        }
    }
    
    @Override
    public boolean isDrawerClosed()
    {
        return menuOpen;
    }

    @Override
    public void openDrawer()
    {
        if (drawerLayout.getDrawerLockMode(menuPanel) != DrawerLayout.STATE_DRAGGING)
        {
            drawerLayout.openDrawer(menuPanel);
        }
    }

    @Override
    public void closeDrawer()
    {
        drawerLayout.closeDrawer(menuPanel);
    }

    @Override
    public void hideContentAndLock()
    {
        // INVISIBLE keeps the content's layout space, unlike hideContent, which uses GONE. Locking
        // closed stops user gestures from opening the drawer while the content is hidden.
        contentView.setVisibility(View.INVISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showContentAndUnlock()
    {
        contentView.setVisibility(View.VISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void lockDrawer()
    {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer()
    {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void hideContent()
    {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showContent()
    {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDrawerVisible()
    {
        return drawerLayout.getDrawerLockMode(menuPanel) == DrawerLayout.STATE_DRAGGING
            || drawerLayout.getDrawerLockMode(menuPanel) == DrawerLayout.STATE_SETTLING;
    }

    // The calls of the map states, on the drawer operations above.
    @Override
    public boolean isOpen()
    {
        // menuOpen is true while the drawer is closed
        return !menuOpen;
    }

    @Override
    public void close()
    {
        closeDrawer();
    }

    @Override
    public void start()
    {
        openDrawer();
    }

    /**
     * Closes an open drawer; false when there was nothing to close.
     */
    @Override
    public boolean stop()
    {
        if (isOpen())
        {
            closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * Pause and resume lock the drawer closed and unlock it, so a paused map state keeps the
     * drawer shut against gestures.
     */
    @Override
    public void pause()
    {
        lockDrawer();
    }

    @Override
    public void resume()
    {
        unlockDrawer();
    }

    @Override
    public void show()
    {
        showContent();
    }

    @Override
    public void hide()
    {
        hideContent();
    }

    /**
     * An overlay hides the content and locks the drawer in one call, and stopOverlay undoes both.
     */
    @Override
    public void startOverlay()
    {
        hideContentAndLock();
    }

    @Override
    public void stopOverlay()
    {
        showContentAndUnlock();
    }

    @Override
    public void clear()
    {
        closeDrawer();
    }

    /**
     * Brings every layer check mark of the menu in line with the controller.
     */
    @Override
    public void refresh()
    {
        // Runs toggleLayer once per MapLayerType value, so every layer that has a case gets its
        // menu check updated.
        for (MapLayerType layerType : MapLayerType.values())
        {
            toggleLayer(layerType);
        }
    }

    /**
     * Unlocks the drawer; true when it is open.
     */
    @Override
    public boolean reset()
    {
        unlockDrawer();
        return isOpen();
    }

    @Override
    public boolean isEmpty()
    {
        return isDrawerClosed();
    }

    @Override
    public boolean isLocked()
    {
        // Only LOCK_MODE_LOCKED_CLOSED counts as locked; any other lock mode gives false.
        return drawerLayout.getDrawerLockMode(menuPanel) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
    }

    /**
     * True when the drawer is at rest.
     */
    @Override
    public boolean isReady()
    {
        return !isDrawerVisible();
    }
}
