/*
 * View for the starting-navigation footer, built on LoadingFooterWidget. show runs the parent's
 * show with a callback that tells the presenter when the animation ends, which is one of the two
 * conditions the presenter waits for before starting navigation. Style changes from the presenter
 * are passed to showAsFooter.
 */
package com.evridor.navigation.widget.view.footer.startingnav;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.footer.LoadingFooterWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class StartingNavFooterWidget extends LoadingFooterWidget implements StartingNavFooterPresenter.StartingNavFooterView
{
    StartingNavFooterPresenter presenter;

    public StartingNavFooterWidget(Context context)
    {
        super(context);
    }

    public StartingNavFooterWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StartingNavFooterWidget(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setStartingNavFooterPresenter(StartingNavFooterPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void show()
    {
        super.show(new AnimatorHelper.AnimationCallback()
        {
            @Override
            public void onAnimationEnd()
            {
                // If the presenter has not been set yet, the end of the transition is not
                // reported, and the presenter does not start navigation for that showing.
                if (presenter != null)
                    presenter.transitionDone();
            }

            @Override
            public void onAnimationStart()
            {

            }
        });
    }

    @Override
    public void styleChanged(boolean isFooterStyle)
    {
        // True shows the bar in footer style; false shows it in header style.
        showAsFooter(isFooterStyle);
    }

}
