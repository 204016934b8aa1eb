/*
 * Lets a listener hear when a map animation starts or ends.
 */
package analytics;

import android.view.animation.Animation;

public interface AnimationCallback {
    void animationStarted(Animation animation);
    
    void animationEnded(Animation animation);
}
