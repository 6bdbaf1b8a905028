/*
 * ImageView that keeps a rotate animation and a scale animation and combines them into one
 * AnimationSet to turn its image. Callers first set both animations, where null builds defaults.
 * They may give bitmap options for the current and rotated images beforehand, so that the scale
 * matches their widths. Then they call createAnimationSet and start the result. resetAnimations
 * cancels and clears all of this, options included, before the next turn. nextRotation steps an
 * angle through 0, 90, 180 and 270 and back to 0.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class AnimationRotateImageView extends ImageView {
    private RotateAnimation rotateAnimation;
    private ScaleAnimation scaleAnimation;
    private AnimationSet animationSet;

    private BitmapFactory.Options nowBitmapOptions;
    private BitmapFactory.Options rotateBitmapOptions;

    /**
     * Milliseconds used by every animation this view builds and by the combined set.
     */
    public final int duration = 200;

    public AnimationRotateImageView(Context context) {
        super(context);
    }

    public AnimationRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationRotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The set is created on first use only. AnimationSet(true) makes the children share the set's
     * linear interpolator, and the duration and fill-after here keep the final turned state on
     * screen.
     */
    public AnimationSet createAnimationSet() {
        if (getAnimationSet() == null) {
            setAnimationSet(new AnimationSet(true));
        }
        if (rotateAnimation != null) {
            getAnimationSet().addAnimation(rotateAnimation);
        }
        if (scaleAnimation != null) {
            getAnimationSet().addAnimation(scaleAnimation);
        }
        getAnimationSet().setInterpolator(new LinearInterpolator());  //匀速
        getAnimationSet().setDuration(duration);
        getAnimationSet().setFillAfter(true);
        return getAnimationSet();
    }

    /**
     * Only 0, 90, 180 and 270 advance; any other value, such as 45 or 360, comes back unchanged.
     */
    public int nextRotation(int degree) {
        if (degree == 0) {
            degree = 90;
        } else if (degree == 90) {
            degree = 180;
        } else if (degree == 180) {
            degree = 270;
        } else if (degree == 270) {
            degree = 0;
        }
        return degree;
    }

    public void setRotateAnimation(RotateAnimation rotateAnimation) {
        // A null argument builds the default quarter turn, 0 to 90 degrees about the view's
        // centre.
        if (rotateAnimation == null) {
            RotateAnimation mAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setInterpolator(new LinearInterpolator());  //匀速
            mAnimation.setDuration(duration);
            mAnimation.setFillAfter(true);
            this.rotateAnimation = mAnimation;
        } else {
            this.rotateAnimation = rotateAnimation;
        }
    }

    public void setScaleAnimation(ScaleAnimation scaleAnimation) {
        if (scaleAnimation == null) {
            // The width-matching scale needs both options. With only one of them set,
            // scaleAnimation keeps its previous value, which may be null. With neither set, an
            // identity scale from 1 to 1 is used, so the set still has a scale part.
            if (nowBitmapOptions != null || rotateBitmapOptions != null) {
                if (nowBitmapOptions != null && rotateBitmapOptions != null) {
                    float ratio_h, ratio_w;
                    // Both axes use the width ratio. For example, a rotated width of 300 and a
                    // current width of 600 give 0.5, so the view shrinks to half its size while
                    // turning.
                    ratio_h = ratio_w = (float) rotateBitmapOptions.outWidth / (float) nowBitmapOptions.outWidth;
                    ScaleAnimation animation = new ScaleAnimation(
                            1f, ratio_w,
                            1f, ratio_h,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    animation.setInterpolator(new LinearInterpolator());  //匀速
                    animation.setDuration(duration);
                    animation.setFillAfter(true);
                    this.scaleAnimation = animation;
                }
            } else {
                ScaleAnimation animation = new ScaleAnimation(
                        1f, 1f,
                        1f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                animation.setInterpolator(new LinearInterpolator());  //匀速
                animation.setDuration(duration);
                animation.setFillAfter(true);
                this.scaleAnimation = animation;
            }
        } else {
            this.scaleAnimation = scaleAnimation;
        }
    }

    /**
     * Cancels and resets each animation before dropping it, so a running turn stops. Clearing the
     * options means a later setScaleAnimation(null) builds the identity scale until new options
     * are given.
     */
    public void resetAnimations() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation.reset();
            rotateAnimation = null;
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            scaleAnimation.reset();
            scaleAnimation = null;
        }
        if (getAnimationSet() != null) {
            getAnimationSet().cancel();
            getAnimationSet().reset();
            setAnimationSet(null);
        }
        nowBitmapOptions = null;
        rotateBitmapOptions = null;
    }

    public AnimationSet getAnimationSet() {
        return animationSet;
    }

    public void setAnimationSet(AnimationSet animationSet) {
        this.animationSet = animationSet;
    }

    public void setNowBitmapOptions(BitmapFactory.Options nowBitmapOptions) {
        this.nowBitmapOptions = nowBitmapOptions;
    }

    public void setRotateBitmapOpts(BitmapFactory.Options rotateBitmapOpts) {
        this.rotateBitmapOptions = rotateBitmapOpts;
    }
}
