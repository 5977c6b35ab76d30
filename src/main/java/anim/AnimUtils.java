/*
 * Plays a one-off slide-in translation on a view.
 */
package anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {

    // Slides the view up from one own height below to toYDelta.
    public static void popUp(View view, int startOffset, int toYDelta, int duration) {
        // RELATIVE_TO_SELF with 1 starts the view one own height lower. For a 200 px tall view and
        // toYDelta 0, it moves from 200 px below its place up to its place.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.ABSOLUTE, toYDelta);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
