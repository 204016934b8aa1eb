/*
 * Drives a sliding detail panel for results, pins and routes. scheduleUpdate reads the runtime
 * types of its object and route to pick the title, sliding flag, fade-header visibility and
 * selected card, then passes the data to the DetailFragment. showPanel, hidePanel, activate and
 * deactivate move the panel, and listener classes finish the visibility changes when each
 * animation ends. Those listeners read the package-visible fields. detailShown is set before each
 * animation and checked at its end, so an earlier hide cannot undo a later show. Most other
 * overrides forward to the fragment or the main controller.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.route.RouteInformation;
import com.evridor.map3d.MapController;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.DetailFragment;
import com.jalnetec.app.nexgen.cards.RouteNavigationController;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;
import com.vznavigator.SCHI545.R;

import java.util.Date;

public class ResultDetailWrapper extends RouteNavigationController {

    private static final String TAG = "ResultDetailWrapper";
    /**
     * Visibility applied to fadeHeader after a show animation: View.VISIBLE or
     * View.INVISIBLE.
     */
    int fadeVisibility = View.VISIBLE;
    DetailFragment detailFragment;
    DetailViewSlidingLayout slidingLayout;
    View contentView;
    RelativeLayout fadeHeader;
    /**
     * Set true by showPanel and activate and false by hidePanel and deactivate, always before the
     * animation starts. The hide listeners check it when their animation ends.
     */
    boolean detailShown;
    /**
     * Written only by setRerouting. When a card is also set, it makes activate call showCard2 and
     * lets the activate listener pass the card bottom.
     */
    boolean rerouting;
    private TextView headerTitle;
    private View headerButton;
    /**
     * Reset to null at the start of every scheduleUpdate. Only the single-Card branch and the
     * Card[]-without-route branch set it.
     */
    Card card;

    public ResultDetailWrapper(DetailFragment detailFragment, DetailViewSlidingLayout slidingLayout, View contentView) {
        this.detailFragment = detailFragment;
        this.slidingLayout = slidingLayout;
        this.contentView = contentView;

        this.slidingLayout.setDetailFragment(detailFragment);

        // contentView must contain fade_header and header_title, because setTitle and the
        // animation listeners use them unchecked. header_button may be missing, and that case is
        // handled.
        this.fadeHeader = ((RelativeLayout) this.contentView.findViewById(R.id.fade_header));
        this.headerTitle = ((TextView) this.contentView.findViewById(R.id.header_title));
        this.headerButton = this.contentView.findViewById(R.id.header_button);
        if (this.headerButton != null) {
            this.headerButton.setOnClickListener(new HeaderButtonClickListener(this));
        }
        // SlideListener reports a collapse of the panel to the main controller.
        this.slidingLayout.setOnSlideListener(new SlideListener(this));
    }

    @Override
    public void bindData(Object objectData, Object routeData) {
        this.detailFragment.adjustTopSpace(objectData, routeData);
    }

    @Override
    public void selectCard(Card card) {
        MainActions.getInstance().getController().selectCard(card);
    }

    @Override
    public float getSpeed() {
        // The result is the midpoint between the header height and the fragment's top space, in
        // pixels. For example, header 100 and top 300 give 100 + (300 - 100) / 2 = 200, and top 60
        // gives 80.
        float header = this.detailFragment.getResources().getDimensionPixelSize(R.dimen.screen_header_height);
        float top = this.detailFragment.getTopSpace();
        return header + (top - header) / 2.0F;
    }

    @Override
    public boolean isNavigating() {
        // Reports the fragment's transparent state, which setFullscreen sets.
        return this.detailFragment.isTransparent();
    }

    @Override
    public void refreshDistances() {
        this.detailFragment.refreshDistances();
    }

    @Override
    public void reset() {
        MainActions.getInstance().getController().onDetailReset();
    }

    @Override
    public void clearDetail() {
        this.detailFragment.clearDetail();
    }

    @Override
    public void scheduleUpdate(Object object, Object route, int index, Date[] dates, int routeType) {
        // The defaults are reset on every call. The show listeners read fadeVisibility when their
        // animation ends, so this call's choice applies to the next show.
        this.fadeVisibility = View.VISIBLE;
        this.card = null;

        // The branch follows the runtime types. If none matches, for example a single Card with a
        // null route, the title and sliding flag stay as they were and only showData runs.
        if ((object instanceof Card) && (route instanceof EventContent[])) {
            this.fadeVisibility = View.INVISIBLE;
            this.card = ((Card) object);
            setTitle(this.card.getName());
            this.slidingLayout.setSlidingEnabled(true);

        } else if ((object instanceof Card[]) && (route instanceof EventContent)) {
            // A Card[] with one EventContent takes its title from the event; sliding is off and
            // the card stays null.
            setTitle(((EventContent) route).getName());
            this.slidingLayout.setSlidingEnabled(false);

        } else if ((object instanceof Card[]) && route == null) {
            this.fadeVisibility = View.INVISIBLE;
            // index must lie inside the array, or this throws ArrayIndexOutOfBoundsException
            // before showData is reached.
            this.card = ((Card[]) object)[index];
            setTitle(this.card.getName());

            // pins without a name of their own get a generic title
            if (routeType == 1004) {
                // Code 1004 replaces even a non-blank name. Codes 1005 and 1006 share one title
                // and 1003 has another, but both apply only to a blank name. For example, name "
                // " with 1003 gives the avatar-pin string, and any other code keeps the card name.
                setTitle(this.detailFragment.getResources().getString(R.string.IDS_DROP_PIN));
            } else if ((this.card.getName().trim().equals("")) && ((routeType == 1005) || (routeType == 1006))) {
                setTitle(this.detailFragment.getResources().getString(R.string.IDS_FAVORITE_PIN));
            } else if ((this.card.getName().trim().equals("")) && (routeType == 1003)) {
                setTitle(this.detailFragment.getResources().getString(R.string.IDS_AVATAR_PIN));
            }
            this.slidingLayout.setSlidingEnabled(true);

        } else if (object == null && route instanceof ProxMatchContent[]) {
            // With a null object and a ProxMatchContent array, a fixed title resource is used,
            // sliding is off and the card stays null.
            setTitle(this.contentView.getResources().getString(R.string.IDS_MOVIES_TITLE));
            this.slidingLayout.setSlidingEnabled(false);

        } else if ((object instanceof Card[]) && (route instanceof ProxMatchContent[])) {
            // index is used on the ProxMatchContent array here, so it must be valid for that
            // array.
            setTitle(((ProxMatchContent[]) route)[index].getEventContent().getName());
            this.slidingLayout.setSlidingEnabled(false);

        }
        // showData receives the original arguments in every case, including when no branch
        // matched.
        this.detailFragment.showData(object, route, index, dates);
    }

    /**
     * Does nothing; the selected card comes only from scheduleUpdate.
     */
    @Override
    public void setCard(Card card) {
    }

    @Override
    public void setFullscreen(boolean enable) {
        this.detailFragment.setTransparent(enable);
    }

    @Override
    public void setDatePickerVisible(boolean visible) {
        this.detailFragment.setDatePickerVisible(visible);
    }

    /**
     * Does nothing; isNavigating reflects setFullscreen instead.
     */
    @Override
    public void setNavigating(boolean enable) {
    }

    @Override
    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    @Override
    public void setRoute(FavoritePlace place, RouteInformation route) {
        this.detailFragment.updateFavoriteRoute(place, route);
    }

    @Override
    public void setRouteInfo(FavoritePlace place, RouteInfo info) {
        this.detailFragment.updateFavoriteRouteInfo(place, info);
    }

    @Override
    public void showPanel(boolean animate) {
        // This is set before the animation, so a hide listener still pending from an earlier hide
        // sees true and leaves the views visible.
        this.detailShown = true;
        this.slidingLayout.show(animate, new ShowAnimationListener(this));
    }

    @Override
    public void hidePanel(boolean animate) {
        // This is cleared first; HideAnimationListener hides the views at the end only if no show
        // has set it again.
        this.detailShown = false;
        this.slidingLayout.hide(animate, new HideAnimationListener(this));
    }

    @Override
    public void setTitle(String text) {
        // A null text keeps the current title, but the fragment's scroll update still runs.
        if (text != null) {
            this.headerTitle.setText(text);
        }
        this.detailFragment.getScrollFraction(this.detailFragment.updateScrollPosition());
    }

    @Override
    public void setStep(int index) {
        // This makes the same fragment call as setTitle, but with the given index instead of
        // updateScrollPosition's result.
        this.detailFragment.getScrollFraction(index);
    }

    @Override
    public void activate() {
        this.detailShown = true;
        // Controls and toolbar are hidden and GPS is set to stand-by before the panel slides in.
        // deactivate restores the controls and toolbar, but not the GPS mode.
        MainActions.getInstance().getController().setControlsVisible(false);
        MainActions.getInstance().getController().setToolbarVisible(false);
        MainActions.getInstance().getController().setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);

        // Always animated. The listener reports onDetailShown and sets the visibilities when the
        // animation ends.
        this.slidingLayout.show(true, new ActivateAnimationEndListener(this));
        // This is the same condition the activate listener uses to decide whether to pass the card
        // bottom.
        if ((this.card != null) && (this.rerouting)) {
            MainActions.getInstance().getController().showCard2(this.card);
        }
    }

    @Override
    public void deactivate() {
        // Cleared before the hide starts; the views are hidden when the animation ends unless
        // activate runs in between.
        this.detailShown = false;
        MainActions.getInstance().getController().setControlsVisible(true);
        MainActions.getInstance().getController().setToolbarVisible(true);
        // Always animated; DeactivateAnimationListener hides the views and reports onDetailHidden
        // when the animation ends.
        this.slidingLayout.hide(true, new DeactivateAnimationListener(this));
    }
}
