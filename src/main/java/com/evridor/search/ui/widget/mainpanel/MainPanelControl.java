/*
 * Forwards panel animation, drag and state-change events to at most one registered listener. Each
 * package-private hook checks for a listener and does nothing when none is set, so events raised
 * before registration are dropped.
 */
package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.PanelState;

/**
 * Listener and general control for the widget. It is not thread safe.
 */
public class MainPanelControl {
  private OnPanelEventListener mOnPanelEventListener;

  MainPanelControl(Context context, LTKContext ltkContext, LocationProvider locationProvider) {
  }

  void onAnimationEnd(int panelCode) {
    if (mOnPanelEventListener != null) {
      mOnPanelEventListener.onAnimationEnd(panelCode);
    }
  }

  void onAnimationStart(int panelCode) {
    if (mOnPanelEventListener != null) {
      mOnPanelEventListener.onAnimationStart(panelCode);
    }
  }

  void onDragEnd(int panelCode) {
    if (mOnPanelEventListener != null) {
      mOnPanelEventListener.onDragEnd(panelCode);
    }
  }

  void onDragStart(int panelCode) {
    if (mOnPanelEventListener != null) {
      mOnPanelEventListener.onDragStart(panelCode);
    }
  }

  void onPanelStateChanged(int panelCode, PanelState state) {
    if (mOnPanelEventListener != null) {
      mOnPanelEventListener.onPanelStateChanged(panelCode, state);
    }
  }

  /**
   * Replaces any earlier listener; passing null stops all forwarding.
   */
  public void setOnPanelEventListener(OnPanelEventListener onPanelEventListener) {
    mOnPanelEventListener = onPanelEventListener;
  }

  /**
   * Gives empty bodies for every callback, so a subclass overrides only the events it cares about.
   */
  public static class OnPanelEventAdapter implements OnPanelEventListener {
    public void onAnimationEnd(int panelCode) {
    }

    public void onAnimationStart(int panelCode) {
    }

    public void onDragEnd(int panelCode) {
    }

    public void onDragStart(int panelCode) {
    }

    public void onPanelStateChanged(int panelCode, PanelState state) {
    }
  }

  /**
   * Each callback receives the code of the panel the event concerns.
   */
  public interface OnPanelEventListener {
    void onAnimationEnd(int panelCode);

    void onAnimationStart(int panelCode);

    void onDragEnd(int panelCode);

    void onDragStart(int panelCode);

    void onPanelStateChanged(int panelCode, PanelState state);
  }
}
