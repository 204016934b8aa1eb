/*
 * A menu entry with an id, position and label; clicking it passes the item to its
 * PolylineListener.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.navigation.widget.MenuItem;

public class NavMenuItem implements MenuItem {

    private String name;
    private int position;
    private int id;

    /**
     * May be null, in which case onClick does nothing.
     */
    private PolylineListener handler;

    public NavMenuItem(int id, int position, String name, PolylineListener handler) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.handler = handler;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onClick() {
        if (handler != null) {
            handler.onChange(this);
        }
    }
}
