/*
 * Tile layer that overlays a main route and an optional alternate route. setRoutes resets the
 * layer, records each route's bounding box and a color, and turns the boxes into pixel rectangles.
 * loadTiles then walks the primary renderer's tiles: a tile outside both rectangles gets an empty
 * payload, and any other tile gets a labelled key that is sent to the fetcher when forced.
 * lastZoom caches the zoom the rectangles were built for.
 */
package analytics;

import android.graphics.Canvas;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Rectangle;

import java.util.Iterator;
import java.util.Vector;

public class RouteLayer2 extends TileLayer2 {
  private static final String LAYER_NAME = "RouteLayer";
  private static final String COLOR_SUFFIX = "19";
  private static final String DEFAULT_COLOR = "80008019";
  private static final String ALT_COLOR = "0000FF19";
  /**
   * A single color is shared by both routes; when setRoutes gets both paths, the alternate route's
   * color is the one kept.
   */
  private String color;
  byte[] routeData;
  BoundingBox routeBounds;
  byte[] extraData;
  BoundingBox altBounds;
  /**
   * Pixel rectangles of the main and alternate routes, rebuilt by updateBounds and tested against
   * each tile by coversRect.
   */
  private final Rectangle dirtyRect = new Rectangle();
  private final Rectangle altDirtyRect = new Rectangle();
  /**
   * Zoom the rectangles were last built for; reset sets it back to zero.
   */
  int lastZoom = 0;
  
  protected RouteLayer2(LTKContext context, String layerName, TileLayer2 rootLayer, LayerContext layerContext) {
    super(context, layerName, rootLayer, layerContext);
  }
  private void sendRender(TileState tile, MapTileKey key) {
    // Attaches a zero-length response for this layer to the tile, which answers the tile without a
    // fetch.
    tile.putItem(this, new ResponsePayload(key, new byte[0]));
  }
  
  private void renderRoute(TileState tile, boolean forceLoad) {
    ImageDownloader fetcher = this.getTileFetcher();
    
    TileKeyCollection res = new TileKeyCollection();
    
    updateBounds();
    
    MapTileKey key = createTileInfo(tile);
    // Tiles outside both route rectangles get the empty response and are never fetched.
    if (!coversRect(tile)) {
      sendRender(tile,key);
      return;
    } else {
      // The layer context's internal object must be an AndroidMapHost, or this cast throws.
      AndroidMapHost mapHost = (AndroidMapHost) getLtkContext().getInternalObject();
      key.setLabel(mapHost.getLabel());
    }
    // Without forceLoad the key is built and labelled, but no request is made and nothing is added
    // to tiles.
    if (forceLoad) {
      res.addKey(key);
      tiles.addAll(fetcher.query(res));
    }
    
  }

  private boolean coversRect(TileState tile) {
    // The tile's square starts at its grid position times scale and has scale as its side; for
    // example, x=3, y=2, scale=256 gives left 768, top 512, 256 wide. The alternate rectangle
    // counts only while altBounds is set.
    return dirtyRect.intersects(tile.getX() * tile.getScale(), tile.getY() * tile.getScale(), tile.getScale(), tile.getScale())
        || (altBounds != null && altDirtyRect.intersects(tile.getX() * tile.getScale(), tile.getY() * tile.getScale(), tile.getScale(), tile.getScale()));
  }

  // Recomputes the pixel rectangle covered by the route when the zoom level changes.
  private void updateBounds() {
    if (lastZoom == getCurrentZoom()) {
      return;
    }
    MapTransform mapTransform = getProjection();
    // Without a projection the method returns before updating lastZoom, so the next call tries
    // again.
    if (mapTransform == null) {
      return;
    }
    lastZoom = getCurrentZoom();
    dirtyRect.set(0, 0, 0, 0);
    Rectangle routeRect = new Rectangle();
    Rectangle altRect = new Rectangle();

    int[] point1 = new int[2];
    int[] point2 = new int[2];
    if (routeBounds != null) {
      double north;
      double south;
      double east;
      double west;
      // The corner order in the box is not assumed: latitudes and longitudes are sorted so that
      // north/east and south/west are the true extremes.
      if (routeBounds.getPoint1().getLatitude() < routeBounds.getPoint2().getLatitude()) {
        south = routeBounds.getPoint1().getLatitude();
        north = routeBounds.getPoint2().getLatitude();
      } else {
        north = routeBounds.getPoint1().getLatitude();
        south = routeBounds.getPoint2().getLatitude();
      }
      if (routeBounds.getPoint1().getLongitude() < routeBounds.getPoint2().getLongitude()) {
        west = routeBounds.getPoint1().getLongitude();
        east = routeBounds.getPoint2().getLongitude();
      } else {
        east = routeBounds.getPoint1().getLongitude();
        west = routeBounds.getPoint2().getLongitude();
      }
      
      // point1 receives the north-east corner in pixels and point2 the south-west corner; the same
      // arrays are reused for the alternate route.
      mapTransform.latLonToPixel(north, east, point1);
      mapTransform.latLonToPixel(south, west, point2);
      
      int left = point2[0];
      int right = point1[0];
      int width;
      int top;
      int bottom;
      
      // The width counts both edge pixels, and left becomes the smaller x; for example, point2
      // x=100 and point1 x=40 give width 61 and left 40.
      if (left < right) {
        width = (right - left) + 1;
      } else {
        width = (left - right) + 1;
        left = right;
      }
      top = point2[1];
      bottom = point1[1];
      int height;
      if (top < bottom) {
        height = (bottom - top) + 1;
      } else {
        height = (top - bottom) + 1;
        top = bottom;
      }
      
      routeRect.setLeft(left);
      routeRect.setTop(top);
      
      routeRect.setWidth(width);
      routeRect.setHeight(height);
    }
    
    if (altBounds != null) {
      double north;
      double south;
      double east;
      double west;
      if (altBounds.getPoint1().getLatitude() < altBounds.getPoint2().getLatitude()) {
        south = altBounds.getPoint1().getLatitude();
        north = altBounds.getPoint2().getLatitude();
      } else {
        north = altBounds.getPoint1().getLatitude();
        south = altBounds.getPoint2().getLatitude();
      }
      if (altBounds.getPoint1().getLongitude() < altBounds.getPoint2().getLongitude()) {
        west = altBounds.getPoint1().getLongitude();
        east = altBounds.getPoint2().getLongitude();
      } else {
        east = altBounds.getPoint1().getLongitude();
        west = altBounds.getPoint2().getLongitude();
      }
      
      mapTransform.latLonToPixel(north, east, point1);
      mapTransform.latLonToPixel(south, west, point2);
      
      int left = point2[0];
      int top = point2[1];
      int right = point1[0];
      int bottom = point1[1];
      int width;
      int height;
      
      if (left < right) {
        width = (right - left) + 1;
      } else {
        width = (left - right) + 1;
        left = right;
      }
      
      if (top < bottom) {
        height = (bottom - top) + 1;
      } else {
        height = (top - bottom) + 1;
        top = bottom;
      }
      
      altRect.setLeft(left);
      altRect.setTop(top);
      
      altRect.setWidth(width);
      altRect.setHeight(height);
    }
    
    // The dirty areas take the main route's and the alternate route's rectangles.
    dirtyRect.set(routeRect);
    altDirtyRect.set(altRect);
    
  }
  
  @Override
  protected MapTileKey createTileInfo(TileState tile) {
    // The key carries the tile's position, size and scale plus the layer's map type, format,
    // server URL and routeData, and it is tagged with the current route color.
    MapTileKey tileRequest = new MapTileKey(tile.getX(), tile.getY(), tile.getZ(), getMapType(), tile.getTileSize(), tile.getScale(), getTileFormat(), getServerUrl(), routeData, false);
    tileRequest.setTag(color);
    return tileRequest;
  }
  
  @Override
  public void draw(Canvas bmp, Rectangle rect, boolean redraw) {
   
      if (isEnabled()) {
        super.draw(bmp, rect, redraw);
      }
  }
  public void setRoutes(ManeuverList travelPath, ManeuverList altPath, String travelColor, String altColor) {
    // Clearing first drops earlier routes, rectangles and tile lists, and zeroes lastZoom, so the
    // updateBounds below recomputes unless the current zoom is 0.
    reset();
    if (travelPath != null) {
      routeBounds = travelPath.routeBoundingBox();
      
      // A supplied color gets the 19 suffix appended, so FF0000 becomes FF000019; a null color
      // picks the default.
      this.color = (travelColor == null) ? DEFAULT_COLOR : travelColor + COLOR_SUFFIX;
    }
    
    if (altPath != null) {
      altBounds = altPath.routeBoundingBox();
      this.color = (altColor == null) ? ALT_COLOR : altColor + COLOR_SUFFIX;
    }
    updateBounds();
    
  }
  @Override
  protected void loadTiles(boolean forceDownload) {
    // The parent must be a TileMapControl, whose primary renderer lists this layer's tile states.
    MapViewport ts = ((TileMapControl) getParent()).getPrimaryRenderer();
    Vector tileStates = ts.getItems(this);

    // Both lists are emptied before the pass, so only this pass's tiles and fetch results remain.
    pendingTiles.removeAllElements();
    tiles.removeAllElements();
    for (Iterator iter  = tileStates.iterator(); iter.hasNext();) {
      TileState tile = (TileState)iter.next();
      renderRoute(tile, forceDownload);
    }
    
  }
  
  public void reset() {
    routeData = null;
    routeBounds = null;
    extraData = null;
    altBounds = null;
    color = "";
    pendingTiles.removeAllElements();
    tiles.removeAllElements();
    dirtyRect.set(0,0,0,0);
    altDirtyRect.set(0,0,0,0);
    lastZoom  = 0;
  }
  
}
