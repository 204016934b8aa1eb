package com.evridor.navigation.widget.view;

/**
 * A navigation UI element that a presenter drives; NavWidgetContainer shows and hides it as the
 * navigation state changes.
 */
public interface Widget {
    void show();

    void hide();
}
