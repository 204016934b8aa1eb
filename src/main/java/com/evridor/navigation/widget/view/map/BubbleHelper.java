package com.evridor.navigation.widget.view.map;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class BubbleHelper {
  /**
   * Wrappers for the current bubbles, in the order given to initBubbles. Index i of any icon-type
   * array applies to lpmarks.get(i). CalculateTask also reads this list.
   */
  final List lpmarks = new ArrayList();

  BubbleLayerWidget mContainer;
  private CalculateTask mTask;
  /**
   * Maps a rating to a combination. firstKey() is the lowest rating, and an equal rating replaces
   * the earlier combination. It is cleared before every calculate.
   */
  private final TreeMap compoundModeMap = new TreeMap();
  private Rect bubbleLayerRect;
  // 1000 is used hard code a bigger weight for outside
  private final int bubbleOutsideWeight = 1000;
  /**
   * The order here is the search order, and the first combination with zero cost wins.
   */
  private final byte[] lableTypes = { RouteBubbleView.ICONTYPE_LEFT_UP,
      RouteBubbleView.ICONTYPE_RIGHT_UP, RouteBubbleView.ICONTYPE_RIGHT_DOWN,
      RouteBubbleView.ICONTYPE_LEFT_DOWN };
  /**
   * Every unordered pair of wrappers, n(n-1)/2 entries, rebuilt in initBubbles.
   */
  private BubbleWrapper[][] lableAssemArray;

  /**
   * Only the wrappers' icon types are chosen here. CalculateTask copies them to the views later on
   * the UI thread.
   */
  final void calculate() {
    if (lpmarks.isEmpty())
      return;
    compoundModeMap.clear();
    if (lpmarks.size() == 1) { // when there is only one lable
      setIconTypeForSingleRoute();
    } else if (lpmarks.size() == 2) { // when there is only two labels
      setIconTypeForTwoRoute();
    } else if (lpmarks.size() == 3) { // when there is three lables

      generateIconTypeForThreeRoute();
    } else { // when there is more than three lables

      // No search is done for four or more labels; every label gets the first type.
      for (Iterator i = lpmarks.iterator(); i.hasNext();) {
        BubbleWrapper label = (BubbleWrapper) i.next();
        label.setIconType(lableTypes[0]);
      }
    }
  }

  private void generateIconTypeForThreeRoute() {
    /**
     * create all the permutation for labels of each status. For each permutation compare the
     * overlap areas and get the permutation which has min overlap area
     */
    List assembleList = new ArrayList();
    // 4×4×4 = 64 combinations, tried in the order of lableTypes.
    for (int i = 0; i < lableTypes.length; i++) { // iterator 1
      for (int j = 0; j < lableTypes.length; j++) { // iterator 2
        for (int k = 0; k < lableTypes.length; k++) { // iterator 3
          assembleList.add(new byte[] { lableTypes[i], lableTypes[j], lableTypes[k] });
        }
      }
    }

    for (Iterator assemIt = assembleList.iterator(); assemIt.hasNext();) {
      byte[] assemble = (byte[]) assemIt.next();
      // Both calls set the wrappers' icon types to assemble as a side effect. The wrappers
      // therefore hold the last evaluated combination until they are set explicitly below.
      int lableOvrOverlapArea = getTotalBubbleOverlapArea(assemble, lableAssemArray);
      int totalBubblesOutsiddArea = getTotalBubblesOutsiddArea(assemble);
      // The first combination with neither overlap nor outside area is taken at once.
      if (lableOvrOverlapArea == 0 && totalBubblesOutsiddArea == 0) {
        ((BubbleWrapper) lpmarks.get(0)).setIconType(assemble[0]);
        ((BubbleWrapper) lpmarks.get(1)).setIconType(assemble[1]);
        ((BubbleWrapper) lpmarks.get(2)).setIconType(assemble[2]);
        return;
      } else {
        // outsideWeight is used to get minimum
        // area of outside, without
        // change the overlap area.
        int compoundRating = lableOvrOverlapArea + totalBubblesOutsiddArea;
        compoundModeMap.put(new Integer(compoundRating), assemble);
      }
    }

    // The map cannot be empty here, because reaching this line means all 64 combinations were
    // rated. This takes the lowest rating; on a tie, the later combination wins.
    byte[] rightAssemble = (byte[]) compoundModeMap.get(compoundModeMap.firstKey());
    ((BubbleWrapper) lpmarks.get(0)).setIconType(rightAssemble[0]);
    ((BubbleWrapper) lpmarks.get(1)).setIconType(rightAssemble[1]);
    ((BubbleWrapper) lpmarks.get(2)).setIconType(rightAssemble[2]);
  }

  /**
   * Measures how much of a bubble lies outside the bubble layer region, relative to the
   * region's center.
   * 
   * @param lpmark the bubble to check
   * @return the bubble's area outside the region
   */
  private int getBubbleOutsidearea(BubbleWrapper lpmark) {
    int outsideWidth = 0;
    int outsideHeight = 0;
    int regionWidth = bubbleLayerRect.width();
    int regionHeight = bubbleLayerRect.height();
    int halfRegionWidth = regionWidth / 2;
    int halfRegionHeight = regionHeight / 2;
    int regionCentX = bubbleLayerRect.centerX();
    int regionCentY = bubbleLayerRect.centerY();
    int lableR = lpmark.getRight();
    int lableL = lpmark.getLeft();
    // width caculate
    if (lableR - regionCentX > halfRegionWidth) {
      if (lableL - regionCentX > halfRegionWidth) {
        outsideWidth = lpmark.getWidth();
      } else {
        outsideWidth = lableR - regionCentX - halfRegionWidth;
      }
    } else if (regionCentX - lableL > halfRegionWidth) {
      if (regionCentX - lableR > halfRegionWidth) {
        outsideWidth = lpmark.getWidth();
      } else {
        outsideWidth = regionCentX - lableL - halfRegionWidth;
      }
    }

    // height caculate
    if (regionCentY - lpmark.getTop() > halfRegionHeight) {
      if (regionCentY - lpmark.getBottom() > halfRegionHeight) {
        outsideHeight = lpmark.getHeight();
      } else {
        outsideHeight = regionCentY - lpmark.getTop() - halfRegionHeight;
      }

    } else if (lpmark.getBottom() - regionCentY > halfRegionHeight) {
      if (lpmark.getTop() - regionCentY > halfRegionHeight) {
        outsideHeight = lpmark.getHeight();
      } else {
        outsideHeight = lpmark.getBottom() - regionCentY - halfRegionHeight;
      }

    }

    // When a label sticks out on both axes, the shared corner would be counted twice, so the width
    // strip uses height minus outsideHeight. Example: a 40×20 label with 20 out horizontally and 5
    // vertically gives 20*15 + 5*40 = 500.
    if (outsideWidth == 0 || outsideHeight == 0) {
      return outsideWidth * lpmark.getHeight() + outsideHeight * lpmark.getWidth();
    } else {
      return outsideWidth * (lpmark.getHeight() - outsideHeight) + outsideHeight
          * lpmark.getWidth();
    }
  }

  /**
   * Get overlap area of two rectangles from the vertices of each that lie inside the other.
   * 
   * @param re1
   *          label1
   * @param re2
   *          label2
   * @return the area of (re1&re2)
   */
  private float getOverlapArea(RectF re1, RectF re2) {
    float neatArea = 0;
    ArrayList intersection = getOverlapVertexs(re1, re2);
    if (intersection.size() == 2) { // two vertices inside, so take the rectangles' intersection
      RectF overlap = new RectF();
      neatArea = overlap.setIntersect(re1, re2) ? overlap.width() * overlap.height() : 0;
    } else
      neatArea = getOverlapArea(intersection);
    return neatArea;
  }

  /**
   * For vertex counts other than two, this takes the first consecutive pair that differs in both x
   * and y. Fewer than three vertices, including none, gives 0.
   */
  private float getOverlapArea(ArrayList intersection) {
    for (int i = 0; i < intersection.size() - 2; i++) {
      float X1 = ((float[]) intersection.get(i))[0];
      float Y1 = ((float[]) intersection.get(i))[1];
      float X2 = ((float[]) intersection.get(i + 1))[0];
      float Y2 = ((float[]) intersection.get(i + 1))[1];
      if (X1 != X2 && Y1 != Y2) {
        return Math.abs((Y1 - Y2) * (X1 - X2));
      }
    }
    return 0;
  }

  private float getOverlapArea(float[] point0, float point1[]) {
    return Math.abs((point0[0] - point1[0]) * (point0[1] - point1[1]));

  }

  private ArrayList getOverlapVertexs(RectF lable1, RectF lable2) {
    ArrayList intersection = new ArrayList();
    float[][] vertexOfLable1 = getVertex(lable1);
    float[][] vertexOfLable2 = getVertex(lable2);
    getOverlapVertexs(vertexOfLable1, lable2, intersection);
    getOverlapVertexs(vertexOfLable2, lable1, intersection);
    return intersection;
  }

  /**
   * RectF.contains is half-open: left and top are inclusive, right and bottom exclusive. It is
   * applied after the int cast.
   */
  private void getOverlapVertexs(float[][] vertexList, RectF lable, ArrayList intersection) {
    for (int i = 0; i < vertexList.length; i++) {
      if (lable.contains((int) vertexList[i][0], (int) vertexList[i][1])) {
        intersection.add(vertexList[i]);
      }
    }
  }

  /**
   * Get the overlap area of two labels.
   * 
   * @param bublewra1
   * @param bublewra2
   * @return overlap area of two labels
   */
  private int getSubBubbleOverlapArea(BubbleWrapper bublewra1, BubbleWrapper bublewra2) {
    RectF rect1 = new RectF(bublewra1.getLeft(), bublewra1.getTop(), bublewra1.getRight(),
        bublewra1.getBottom());
    RectF rect2 = new RectF(bublewra2.getLeft(), bublewra2.getTop(), bublewra2.getRight(),
        bublewra2.getBottom());
    return (int) getOverlapArea(rect1, rect2);
  }

  /**
   * Applies the given icon types to the labels and sums the overlap area of every label pair.
   */
  private int getTotalBubbleOverlapArea(byte[] iconTypeList, BubbleWrapper[][] lableAssemList) {
    // This mutates the wrappers. iconTypeList needs at least lpmarks.size() entries, and
    // lableAssemList must have been built from the current lpmarks.
    for (byte i = 0; i < lpmarks.size(); i++) {
      BubbleWrapper label = (BubbleWrapper) lpmarks.get(i);
      label.setIconType(iconTypeList[i]);
    }
    int totalOverlapArea = 0;
    // For example, 3 labels give 3 pairs.
    int N = lpmarks.size() * (lpmarks.size() - 1) / 2;

    for (int i = 0; i < N; i++) { // get overlap area for each two lables
      totalOverlapArea += getSubBubbleOverlapArea(lableAssemList[i][0], lableAssemList[i][1]);
    }
    return totalOverlapArea;
  }

  private int getTotalBubblesOutsiddArea(byte[] iconTypeList) {
    // apply the icon types the same way as getTotalBubbleOverlapArea
    int totalOutsidArea = 0;
    for (int i = 0; i < lpmarks.size(); i++) {
      BubbleWrapper label = (BubbleWrapper) lpmarks.get(i);
      label.setIconType(iconTypeList[i]);
      totalOutsidArea += getBubbleOutsidearea((BubbleWrapper) lpmarks.get(i));
    }
    // Each outside pixel weighs as much as 1000 overlap pixels, so less outside area is preferred
    // over less overlap.
    return totalOutsidArea * bubbleOutsideWeight;
  }

  /**
   * Right and bottom corners are pulled in by 0.1. After the int cast in contains, a rectangle
   * that only touches a neighbour's edge then adds no overlap. Example: right edge 100 becomes
   * 99.9, cast to 99, which is outside a neighbour starting at 100.
   */
  private float[][] getVertex(RectF rect) {
    float vertex[][] = new float[4][2];
    vertex[0][0] = rect.left;
    vertex[0][1] = rect.top;
    vertex[1][0] = rect.left;
    vertex[1][1] = rect.bottom - 0.1F;
    vertex[2][0] = rect.right - 0.1F;
    vertex[2][1] = rect.top;
    vertex[3][0] = rect.right - 0.1F;
    vertex[3][1] = rect.bottom - 0.1F; // Garantee to get right value ,we
    // have do a reduction not to get
    // the point on the edge
    return vertex;
  }

  /** build all the pairs of labels */
  private void initLableAssemArray() {
    int N = lpmarks.size() * (lpmarks.size() - 1) / 2;
    lableAssemArray = new BubbleWrapper[N][2];
    int k = 0; // assemblyArray index

    for (int i = 0; i < lpmarks.size(); i++) {
      for (int j = i + 1; j < lpmarks.size(); j++) {
        lableAssemArray[k][0] = (BubbleWrapper) lpmarks.get(i);
        lableAssemArray[k][1] = (BubbleWrapper) lpmarks.get(j);
        k++;
      }
    }
  }

  /**
   * Rates the types currently on the views, not those on the wrappers, and resets the wrappers to
   * those types. Returns true when anything overlaps or sticks out.
   */
  final boolean isNeedReLayout() {
    if (lpmarks.isEmpty())
      return false;

    byte[] iconTypeList = new byte[lpmarks.size()];
    for (int i = 0; i < lpmarks.size(); i++) {
      iconTypeList[i] = ((BubbleWrapper) lpmarks.get(i)).getBubble().getIconType();
    }

    int lableOvrOverlapArea = getTotalBubbleOverlapArea(iconTypeList, lableAssemArray);
    int totalBubblesOutsiddArea = getTotalBubblesOutsiddArea(iconTypeList);

    return (lableOvrOverlapArea != 0 || totalBubblesOutsiddArea != 0);
  }

  /**
   * Tries the four types; the first one fully inside the region wins, otherwise the one with least
   * outside area. Overlap plays no part with one label.
   */
  private void setIconTypeForSingleRoute() {

    for (int i = 0; i < lableTypes.length; i++) {
      ((BubbleWrapper) lpmarks.get(0)).setIconType(lableTypes[i]);
      int lpMarkOutsideArea = getBubbleOutsidearea((BubbleWrapper) lpmarks.get(0))
          * bubbleOutsideWeight; // outside area
      if (lpMarkOutsideArea == 0) {
        ((BubbleWrapper) lpmarks.get(0)).setIconType(lableTypes[i]);
        return;
      }
      compoundModeMap.put(new Integer(lpMarkOutsideArea), new byte[] { lableTypes[i] });
    }
    byte[] rightAssemble = (byte[]) compoundModeMap.get(compoundModeMap.firstKey());
    ((BubbleWrapper) lpmarks.get(0)).setIconType(rightAssemble[0]);
  }

  /**
   * 16 combinations, chosen by the same rules as for three labels.
   */
  private void setIconTypeForTwoRoute() {
    List assembleList = new ArrayList();
    for (int i = 0; i < lableTypes.length; i++) { // iterator 1
      for (int j = 0; j < lableTypes.length; j++) { // iterator 2
        assembleList.add(new byte[] { lableTypes[i], lableTypes[j] });
      }
    }

    for (Iterator assemIt = assembleList.iterator(); assemIt.hasNext();) {
      byte[] assemble = (byte[]) assemIt.next();
      int lableOvrOverlapArea = getTotalBubbleOverlapArea(assemble, lableAssemArray);
      int totalBubblesOutsiddArea = getTotalBubblesOutsiddArea(assemble);
      if (lableOvrOverlapArea == 0 && totalBubblesOutsiddArea == 0) {
        ((BubbleWrapper) lpmarks.get(0)).setIconType(assemble[0]);
        ((BubbleWrapper) lpmarks.get(1)).setIconType(assemble[1]);
        return;
      }
      int compoundRating = lableOvrOverlapArea + totalBubblesOutsiddArea;
      compoundModeMap.put(new Integer(compoundRating), assemble);
    }

    byte[] rightAssemble = (byte[]) compoundModeMap.get(compoundModeMap.firstKey());
    ((BubbleWrapper) lpmarks.get(0)).setIconType(rightAssemble[0]);
    ((BubbleWrapper) lpmarks.get(1)).setIconType(rightAssemble[1]);
  }

  /**
   * A null list leaves the previous state untouched. The wrappers start from the views' current
   * icon types.
   */
  public void initBubbles(List labels, Rect layerRect, BubbleLayerWidget container) {
    if (labels == null) {
      return;
    }
    compoundModeMap.clear();
    lpmarks.clear();
    this.mContainer = container;
    for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
      RouteBubbleView label = (RouteBubbleView) iterator.next();
      lpmarks.add(new BubbleWrapper(this, label));
    }
    bubbleLayerRect = layerRect;
    // Must run after lpmarks is filled, since the pair array is sized from its count.
    initLableAssemArray();
  }

  public void updateBubblesIcon(boolean force) {
    // A running forced task is left to finish, and a new task is started either way. A cancelled
    // AsyncTask does not run onPostExecute, so its result never reaches the views.
    if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED && !mTask.isForced()) {
      // If the task is not forced, try to cancel it.
      mTask.cancel(true);
    }

    mTask = new CalculateTask(this, force);
    mTask.execute(new Void[0]);
  }

  /**
   * A null rect is ignored and the previous region is kept.
   */
  public void updateRegionRect(Rect rect) {
    if (rect != null) {
      bubbleLayerRect = rect;
    }
  }
}
