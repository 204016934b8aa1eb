package com.evridor.navigation.widget.view.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * AnimatorHelper provides a helper to show and hide widgets with animation.
 * <p>
 * When calling hide(), the visibility property of the target will be set to INVISIBLE (or GONE) after the specified
 * animation was performed.
 * <p>
 * When calling show(), the visibility property of the target will be set to VISIBLE when the specified animation
 * starts.
 */
public class AnimatorHelper {
    private static final String TYPE_ANIMATION = "anim";
    private static final String TYPE_ANIMATOR = "animator";

    /**
     * Holds the running Animator for each view, keyed by the container's hashCode when a container
     * is given, otherwise by the target's. A new show or hide on the same key cancels the entry
     * first. Entries are removed on end or cancel. View Animations are never stored here.
     */
    static Map cache = new HashMap();

    /**
     * The resource type decides the path, matched case-insensitively: "animator" loads an Animator
     * and "anim" loads a view Animation. Any other type throws IllegalArgumentException.
     */
    private static void doHide(final View container, final View target, final int resId, final int visibility,
                               final AnimationCallback callback) {
        Context context = target.getContext();
        Resources resources = context.getResources();
        String resourceTypeName = resources.getResourceTypeName(resId);
        if (TYPE_ANIMATOR.equalsIgnoreCase(resourceTypeName)) {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            doHideAnimator(container, target, animator, visibility, callback);
        } else if (TYPE_ANIMATION.equalsIgnoreCase(resourceTypeName)) {
            Animation animation = AnimationUtils.loadAnimation(context, resId);
            doHideAnimation(container, target, animation, visibility, callback);
        } else {
            throw new IllegalArgumentException("Illegal animation resource ID!");
        }
    }

    private static void doHideAnimation(
            final View container,
            final View target,
            final Animation animation,
            final int visibility,
            final AnimationCallback callback) {
        // Stops any view animation still running on the target, so the old listener cannot change
        // visibility after this one starts.
        target.clearAnimation();

        // Any value other than INVISIBLE or GONE, including VISIBLE, is treated as INVISIBLE. A
        // hide therefore never leaves the view visible.
        final int hideVisibility = (visibility == View.INVISIBLE || visibility == View.GONE) ? visibility
                                                                                            : View.INVISIBLE;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                target.setEnabled(true);
                target.setVisibility(hideVisibility);
                if (container != null) {
                    container.setVisibility(hideVisibility);
                }

                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The target stays disabled while it animates, and is enabled again when the
                // animation ends.
                target.setEnabled(false);

                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }
        });

        // Unlike the Animator path, this runs whatever the current visibility is, so hiding an
        // already hidden view still animates.
        target.startAnimation(animation);
    }

    private static void doHideAnimator(final View container, final View target, final Animator animator,
                                       final int visibility,
                                       final AnimationCallback callback) {
        final int key = container != null ? container.hashCode() : target.hashCode();
        final Animator pending = (Animator) cache.get(key);
        if (pending != null) {
            // This runs before the visibility check below. Cancelling a running Animator delivers
            // onAnimationCancel and then onAnimationEnd. A pending hide therefore still finishes
            // hiding, and a pending show restores the visibility it saw before starting. The check
            // then sees the settled state.
            pending.cancel();
        }

        // Animates only when the target, and the container if given, are both VISIBLE. Otherwise
        // nothing happens and the callback is never called.
        if (target.getVisibility() == View.VISIBLE && (container == null || container.getVisibility() == View.VISIBLE)) {
            // Stored before start, so the cancel and end listeners always find their own key to
            // remove.
            cache.put(key, animator);
            final int hideVisibility =
                    (visibility == View.INVISIBLE || visibility == View.GONE) ? visibility : View.INVISIBLE;

            // Animators passed in by callers may be reused. Clearing the old listeners stops an
            // earlier call's listener from firing too.
            animator.removeAllListeners();
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animator) {
                    target.setEnabled(true);
                    cache.remove(key);

                    if (callback != null) {
                        callback.onAnimationCancel(animator);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    target.setEnabled(true);
                    // Visibility changes only at the end, so the view stays visible and laid out
                    // while it animates out.
                    target.setVisibility(hideVisibility);

                    if (container != null) {
                        container.setVisibility(hideVisibility);
                    }

                    cache.remove(key);

                    if (callback != null) {
                        callback.onAnimationEnd(animator);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    target.setEnabled(false);

                    if (callback != null) {
                        callback.onAnimationStart(animation);
                    }
                }
            });
            animator.setTarget(target);
            animator.start();
        }
    }

    private static void doShow(final View container, final View target, final int resId,
                               final AnimationCallback callback) {
        Context context = target.getContext();
        Resources resources = context.getResources();
        // Uses the same resource-type dispatch as doHide, and rejects other types the same way.
        String resourceTypeName = resources.getResourceTypeName(resId);
        if (TYPE_ANIMATOR.equalsIgnoreCase(resourceTypeName)) {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            doShowAnimator(container, target, animator, callback);
        } else if (TYPE_ANIMATION.equalsIgnoreCase(resourceTypeName)) {
            Animation animation = AnimationUtils.loadAnimation(context, resId);
            doShowAnimation(container, target, animation, callback);
        } else {
            throw new IllegalArgumentException("Illegal animation resource ID!");
        }
    }

    private static void doShowAnimation(final View container, final View target, final Animation animation,
                                        final AnimationCallback callback) {
        target.clearAnimation();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                target.setEnabled(true);

                // Force a re-layout once the animation is over
                target.requestLayout();

                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                target.setEnabled(false);

                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }
        });
        // The Animation is started first and the view is made VISIBLE at once. The Animator path
        // instead waits for onAnimationStart.
        target.startAnimation(animation);

        target.setVisibility(View.VISIBLE);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    private static void doShowAnimator(final View container, final View target, final Animator animator,
                                       final AnimationCallback callback) {
        final int key = container != null ? container.hashCode() : target.hashCode();
        final Animator pending = (Animator) cache.get(key);
        if (pending != null) {
            pending.cancel();
        }

        // Runs only when the target or the container is not VISIBLE. A view that is already fully
        // shown gets no animation and no callback.
        if (target.getVisibility() != View.VISIBLE || (container != null && container.getVisibility() != View.VISIBLE)) {
            cache.put(key, animator);
            // Captured before the animator starts, so a cancel can put back the pre-show state. -1
            // marks that there is no container.
            final int targetVisibility = target.getVisibility();
            final int containerVisibility = container != null ? container.getVisibility() : -1;

            animator.removeAllListeners();
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animator) {
                    target.setEnabled(true);

                    target.setVisibility(targetVisibility);

                    // The container's visibility is restored only when one was captured. -1 never
                    // reaches setVisibility.
                    if (container != null && containerVisibility != -1) {
                        container.setVisibility(containerVisibility);
                    }

                    cache.remove(key);

                    if (callback != null) {
                        callback.onAnimationCancel(animator);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    target.setEnabled(true);

                    // Force a re-layout once the animation is over
                    target.requestLayout();

                    cache.remove(key);

                    if (callback != null) {
                        callback.onAnimationEnd(animator);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    target.setEnabled(false);

                    // The view becomes VISIBLE only when the animator actually starts, so during a
                    // start delay it stays hidden.
                    target.setVisibility(View.VISIBLE);
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }

                    if (callback != null) {
                        callback.onAnimationStart(animator);
                    }
                }
            });
            animator.setTarget(target);
            animator.start();
        }
    }

    /**
     * Hide the target view.
     *
     * @param target the target view
     * @param resId  the animation resource ID
     */
    public static void hide(final View target, final int resId) {
        // Defaults to INVISIBLE, with no container and no callback.
        doHide(null, target, resId, View.INVISIBLE, null);
    }

    /**
     * Hide the target view.
     *
     * @param target     the target view
     * @param resId      the animation resource ID
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View target, final int resId, final int visibility) {
        doHide(null, target, resId, visibility, null);
    }

    /**
     * Hide the target view.
     *
     * @param target   the target view
     * @param animator the animator
     */
    public static void hide(final View target, final Animator animator) {
        // Overloads that take an Animator skip the resource lookup. The caller's animator gets its
        // listeners replaced and its target set to the view.
        doHideAnimator(null, target, animator, View.INVISIBLE, null);
    }

    /**
     * Hide the target view.
     *
     * @param target     the target view
     * @param animator   the animator
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View target, final Animator animator, final int visibility) {
        doHideAnimator(null, target, animator, visibility, null);
    }

    /**
     * Hide the target view in the container.
     *
     * @param container the container, the target view should be part of the container
     * @param target    the target view
     * @param resId     the animation ID
     */
    public static void hide(final View container, final View target, final int resId) {
        doHide(container, target, resId, View.INVISIBLE, null);
    }

    /**
     * Hide the target view in the container.
     *
     * @param container  the container, the target view should be part of the container
     * @param target     the target view
     * @param resId      the animation ID
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View container, final View target, final int resId, final int visibility) {
        doHide(container, target, resId, visibility, null);
    }

    /**
     * Hide the target view in the container.
     *
     * @param container the container, which will also be set to INVISIBLE after the animator was performed
     * @param target    the target view
     * @param animator  the animator
     */
    public static void hide(final View container, final View target, final Animator animator) {
        doHideAnimator(container, target, animator, View.INVISIBLE, null);
    }

    /**
     * Hide the target view in the container.
     *
     * @param container  the container, which will also be hidden after the animator was performed
     * @param target     the target view
     * @param animator   the animator
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View container, final View target, final Animator animator, final int visibility) {
        doHideAnimator(container, target, animator, visibility, null);
    }

    /**
     * Hide the target view in the container with the animation.
     *
     * @param container the container, the target view should be part of the container
     * @param target    the target view
     * @param animation the animation
     */
    public static void hide(final View container, final View target, final Animation animation) {
        // Overloads that take an Animation ignore the animator cache. Earlier runs are stopped
        // only through clearAnimation.
        doHideAnimation(container, target, animation, View.INVISIBLE, null);
    }

    /**
     * Hide the target view in the container with the animation.
     *
     * @param container  the container, the target view should be part of the container
     * @param target     the target view
     * @param animation  the animation
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View container, final View target, final Animation animation, final int visibility) {
        doHideAnimation(container, target, animation, visibility, null);
    }

    /**
     * Hide the target view with the animation.
     *
     * @param target    the target view
     * @param animation the animation
     */
    public static void hide(final View target, final Animation animation) {
        doHideAnimation(null, target, animation, View.INVISIBLE, null);
    }

    /**
     * Hide the target view with the animation.
     *
     * @param target     the target view
     * @param animation  the animation
     * @param visibility could be INVISIBLE or GONE
     */
    public static void hide(final View target, final Animation animation, final int visibility) {
        doHideAnimation(null, target, animation, visibility, null);
    }

    /**
     * Show the target view with the animation specified by the resource ID.
     *
     * @param target the target view
     * @param resId  the animation to show the view
     */
    public static void show(final View target, final int resId) {
        doShow(null, target, resId, null);
    }

    /**
     * Show the target view with the animation specified by the resource ID.
     *
     * @param target   the target view
     * @param resId    the animation resource ID
     * @param callback the callback
     */
    public static void show(final View target, final int resId, final AnimationCallback callback) {
        // This is the only overload that accepts a callback. No hide overload takes one.
        doShow(null, target, resId, callback);
    }

    /**
     * Show the target view with the animation specified by the animator.
     *
     * @param target   the target view
     * @param animator the animator
     */
    public static void show(final View target, final Animator animator) {
        doShowAnimator(null, target, animator, null);
    }

    /**
     * Show the target view in the container with the animation specified by the resource ID.
     *
     * @param container the container, which will also be set to VISIBLE
     * @param target    the target view
     * @param resId     the animation to show the view
     */
    public static void show(final View container, final View target, final int resId) {
        doShow(container, target, resId, null);
    }

    /**
     * Show the target view in the container with the animation specified by the animator.
     *
     * @param container the container, which will also be set to VISIBLE
     * @param target    the target view
     * @param animator  the animator
     */
    public static void show(final View container, final View target, final Animator animator) {
        doShowAnimator(container, target, animator, null);
    }

    /**
     * Show the target view in the container with the animation.
     *
     * @param container the container, which will also be set to VISIBLE
     * @param target    the target view
     * @param animation the animation
     */
    public static void show(final View container, final View target, final Animation animation) {
        doShowAnimation(container, target, animation, null);
    }

    /**
     * Show the target view with the animation.
     *
     * @param target    the target view
     * @param animation the animation
     */
    public static void show(final View target, final Animation animation) {
        doShowAnimation(null, target, animation, null);
    }

    /**
     * Maps Animator and view Animation events onto two no-arg methods, so one callback serves both
     * paths. Repeat events are ignored.
     */
    public abstract static class AnimationCallback implements Animator.AnimatorListener, Animation.AnimationListener {

        public abstract void onAnimationEnd();

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancel is reported as an end. For a cancelled Animator, onAnimationEnd() therefore
            // runs once for the cancel and again for the end that follows it.
            onAnimationEnd();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // do nothing
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            onAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
            // do nothing
        }

        public abstract void onAnimationStart();

        @Override
        public void onAnimationStart(Animator animation) {
            onAnimationStart();
        }

        @Override
        public void onAnimationStart(final Animation animation) {
            onAnimationStart();
        }
    }

}
