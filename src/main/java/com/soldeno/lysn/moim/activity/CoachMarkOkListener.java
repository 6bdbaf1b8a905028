/*
 * Click handler for the OK button of the first coach-mark step. It holds the activity, frame,
 * ripple, overlay and button that CoachMarkFadeOutListener reads later, and on click fades the
 * frame from opaque to transparent over 200 ms.
 */
package com.soldeno.lysn.moim.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.soldeno.lysn.AppUtils;
import com.skyfishjy.library.RippleBackground;

class CoachMarkOkListener implements View.OnClickListener {
    final MoimActivity activity;
    final View frame;
    final RippleBackground background;
    final View coachMarkView;
    final TextView okButton;

    CoachMarkOkListener(MoimActivity activity, View frame, RippleBackground background, View coachMarkView, TextView okButton) {
        this.activity = activity;
        this.frame = frame;
        this.background = background;
        this.coachMarkView = coachMarkView;
        this.okButton = okButton;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the app is not ready or after the activity's onDestroy has set
        // destroyed.
        if (!AppUtils.isAppReady() || activity.destroyed)
            return;

        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new CoachMarkFadeOutListener(this));
        frame.startAnimation(animation);
        // The button is disabled right after the fade starts, so a second tap cannot start another
        // fade. The fade-in of the filter step re-enables the same button.
        okButton.setEnabled(false);
    }

}
