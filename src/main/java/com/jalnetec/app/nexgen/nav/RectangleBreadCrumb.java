/*
 * Adapts a map Rectangle2D to NavBreadCrumb, forwarding remove and setVisible to it.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.model.Rectangle2D;
import com.evridor.navigation.widget.map.NavBreadCrumb;

public class RectangleBreadCrumb implements NavBreadCrumb {
    /**
     * Must not be null, since both methods call it unchecked.
     */
    private final Rectangle2D rectangle;

    public RectangleBreadCrumb(Rectangle2D rectangle) {
        this.rectangle = rectangle;
    }

    @Override
    public void remove() {
        this.rectangle.remove();
    }

    @Override
    public NavBreadCrumb setVisible(boolean visible) {
        this.rectangle.setVisible(visible);
        // Returns itself so calls can be chained.
        return this;
    }
}
