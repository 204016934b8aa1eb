/*
 * Keeps one static root layout and the current manager instance; BubbleViewImpl calls its static
 * methods to attach or detach itself and to read the map size. getBubbleManager must run first:
 * until then add and remove return false, and each call replaces both the instance and the root.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleViewMgr extends FrameLayout
{

  private static FrameLayout viewRoot = null;
  private static BubbleViewMgr instance = null;

  public BubbleViewMgr(Context context, FrameLayout layout)
  {
    super(context);
    viewRoot = layout;
    setVisibility(View.GONE);
  }

  public static boolean addBubbleView(BubbleViewImpl bubbleViewImpl)
  {
    boolean result = false;
    if (instance != null)
    {
      try
      {
        // Inserted at child index 1, just above the root's first child; an out-of-range index or a
        // view that already has a parent throws, and that gives false.
        viewRoot.addView(bubbleViewImpl, 1);
        result = true;
      }
      catch (Exception e)
      {
        result = false;
      }
    }
    return result;
  }

  public static BubbleViewMgr getBubbleManager(Context context, FrameLayout layout)
  {
    if (instance != null)
    {
      instance.removeAllViews();
      instance.setVisibility(View.GONE);
    }
    instance = new BubbleViewMgr(context, layout);
    return instance;
  }

  public static Context getBubbleViewMgrContext()
  {
    return instance == null ? null : viewRoot.getContext();
  }

  public static int getMapHeight()
  {
    return viewRoot.getHeight();
  }

  public static int getMapWidth()
  {
    return viewRoot.getWidth();
  }

  public static boolean removeBubbleView(BubbleViewImpl bubbleViewImpl)
  {

    if (instance != null)
    {
      try
      {
        viewRoot.removeView(bubbleViewImpl);
        return true;
      }
      catch (Exception e)
      {
        return false;
      }
    }
    return false;
  }

}
