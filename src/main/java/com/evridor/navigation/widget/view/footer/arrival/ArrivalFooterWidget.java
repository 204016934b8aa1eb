/*
 * Arrival-screen footer view that hides the left button, shows a fixed arrival message, and
 * forwards taps on the message and the right button to its presenter as done and menu actions. The
 * presenter field is null until setStartingNavFooterPresenter runs, so a click or menu key before
 * then would throw. show and hide animate the view in and out.
 */
package com.evridor.navigation.widget.view.footer.arrival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.FooterWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class ArrivalFooterWidget extends FooterWidget implements ArrivalFooterPresenter.ArrivalFooterView
{
    private TextView messageText;
    ArrivalFooterPresenter presenter;

    public ArrivalFooterWidget(Context context)
    {
        super(context);
        init();
    }

    public ArrivalFooterWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ArrivalFooterWidget(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        this.getLeftButton().setVisibility(INVISIBLE);
        // Relies on the layout built by FooterWidget holding this id; findViewById returns null
        // otherwise and the next line throws.
        messageText = (TextView)findViewById(R.id.com_evridor_navui_arrival_footer_message_text);
        messageText.setText(getResources().getString(R.string.com_evridor_navui_arrival_navigation));
        messageText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                presenter.donePressed();
            }
        });
        getRightButton().setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                presenter.menuPressed(v);
            }
        });
    }

    public void handleMenuKey() {
        // The hardware menu key acts like a tap on the right button, which is passed as the
        // event's view.
        presenter.menuPressed(this.getRightButton());
    }

    public void hide()
    {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_footer_slide_down);
    }

    public void setStartingNavFooterPresenter(ArrivalFooterPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void show()
    {
        // Clears any vertical offset the slide-down hide animation may leave, so the fade-in
        // happens in place.
        setTranslationY(0.0F);
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in);
    }
}
