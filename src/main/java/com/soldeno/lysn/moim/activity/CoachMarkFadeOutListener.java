/*
 * Ends the first coach-mark step in MoimActivity. When the fade-out started by CoachMarkOkListener
 * finishes, it hides the frame, stops and removes the menu ripple, and hands the same overlay view
 * to showCoachMarkFilter for the second step.
 */
package com.soldeno.lysn.moim.activity;

import android.view.View;
import android.view.animation.Animation;

class CoachMarkFadeOutListener implements Animation.AnimationListener {
    final CoachMarkOkListener coachMarkOkListener;

    CoachMarkFadeOutListener(CoachMarkOkListener coachMarkOkListener) {
        this.coachMarkOkListener = coachMarkOkListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The frame stays visible while its alpha runs from 1 to 0 and is only set invisible once
        // the fade has ended.
        coachMarkOkListener.frame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        coachMarkOkListener.frame.setVisibility(View.INVISIBLE);
        coachMarkOkListener.frame.clearAnimation();
        coachMarkOkListener.background.stopRippleAnimation();
        coachMarkOkListener.background.setVisibility(View.GONE);

        coachMarkOkListener.activity.showCoachMarkFilter(coachMarkOkListener.coachMarkView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
