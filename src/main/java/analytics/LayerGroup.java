package analytics;

import com.evridor.common.LTKContext;

import java.util.Vector;

/**
 * A map layer that holds child layers in an ItemRegistry, in draw order, and shows, hides and
 * updates them together.
 */
public abstract class LayerGroup extends MapLayer3 {
	protected ItemRegistry layers;

	protected LayerGroup(LTKContext ltkContext, String layerName, MapLayer3 parent, MapViewState settings) {
		super(ltkContext, layerName, parent, settings);
	}

	/** Shows or hides one layer and redraws the group. */
	public void setLayerVisible(MapLayer3 layer, boolean visible) {
		if (layer != null) {
			layer.setEnabled(visible);
			refresh();
		}
	}

	/** Shows or hides every child layer. */
	public void setChildrenVisible(boolean visible) {
		if (layers != null) {
			Vector layerList = layers.getAscending();
			for (int i = 0; i < layerList.size(); i++) {
				((MapLayer3) layerList.elementAt(i)).setEnabled(visible);
			}
			refresh();
		}
	}

	/** Updates the content of the enabled child layers, then redraws the group when asked. */
	public void updateLayers(boolean redraw, boolean periodic) {
		if (layers != null) {
			Vector layerList = layers.getAscending();
			for (int i = 0; i < layerList.size(); i++) {
				MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
				if (layer.isEnabled()) {
					layer.doUpdate(periodic);
				}
			}
		}
		if (redraw) {
			refresh();
		}
	}
}
