/*
 * Plays a "like hit" overlay each time the observed LiveData emits a count: a ticker rolls from
 * zeros up to the formatted count, a hit image bounces up, then pulses and fades, and the view
 * hides again. Each positive count cancels the running sequence and starts a new one in the
 * owner's lifecycle scope, so only the latest count plays. A count of zero or less resets the main
 * ticker to "0" with no animation and hides the view. The timeline runs as bounce and ticker at 0
 * ms, pulse at 1000 ms, fade at 3500 ms and hidden at 4000 ms.
 */
package com.soldeno.lysn.live.like.hit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.LiveLikeHitBinding
import com.soldeno.lysn.live.tool.LikeCountFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveLikeHitView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    likeHitAnimation: LiveData<Long>
) :
    ConstraintLayout(context) {

    val binding: LiveLikeHitBinding = LiveLikeHitBinding.inflate(LayoutInflater.from(context), this, true)
    val util = LikeCountFormatter()
    /**
     * Holds the sequence that is running, so a newer count can cancel it partway through.
     */
    private var animationJob: Job? = null

    init {
        // The observer is tied to lifecycleOwner, so updates stop once that owner is destroyed.
        likeHitAnimation.observe(lifecycleOwner) {
            onLikeCountChanged(lifecycleOwner, it)
        }
    }


    // 애니메이션 재생
    private fun playLikeHitAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.live_like_hit_animation)
        binding.pulseImage.startAnimation(anim)
        binding.pulseImageShadow.startAnimation(anim)
    }


    private fun onLikeCountChanged(lifecycleOwner: LifecycleOwner, likeCount: Long) {
        if (likeCount <= 0) {
            // A duration of 0 makes the reset to "0" jump instead of rolling.
            binding.likeCountTicker.setAnimationDuration(0)
            binding.setLikeCount("0")
            visibility = View.INVISIBLE
            return
        }

        animationJob?.cancel()
        animationJob = lifecycleOwner.lifecycleScope.launch {
            // 0xx 100xx
            val likeCountText = util.formatLikeCount(likeCount)
            // Each non-zero digit becomes 0 and all other characters stay as they are. For
            // example, a formatted "1,234" gives "0,000", so the ticker rolls each digit up from 0
            // while the separator keeps its place.
            val likeCountTextNoZero = likeCountText.replace("[1-9]".toRegex(), "0")

            binding.likeCountTicker.setText(likeCountTextNoZero, false)
            binding.likeCountTickerShadow.setText(likeCountTextNoZero, false)

            // 텍스트 애미메이션이 끝나면서 invisible 처리 되었으므로 다시 visible
            visibility = VISIBLE
            // bounce animator
            bounceViews()
            // The 2000 ms roll is set only after the zero text is in place, so only the move to
            // the real count is animated.
            binding.likeCountTicker.setAnimationDuration(2000)
            binding.likeCountTickerShadow.setAnimationDuration(2000)
            binding.setLikeCount(likeCountText)

            // The pulse starts 1000 ms in, while the 2000 ms roll is still running.
            delay(1000)
            // pulse animator
            playLikeHitAnimation()


            // The fade begins 3500 ms after the start of the sequence.
            delay(2500)
            // alpha animator
            fadeOutViews()

            // This 500 ms wait matches the fade duration set in fadeOutViews, so the view hides
            // just as the fade ends.
            delay(500)
            visibility = INVISIBLE
        }
    }

    private fun fadeOutViews() {
        val alphaAnimation =
            AnimationUtils.loadAnimation(binding.hitImage.context, R.anim.fade_out_fast)
        // This replaces any duration in the animation resource so the fade lines up with the final
        // 500 ms delay.
        alphaAnimation.duration = 500
        binding.hitImage.startAnimation(alphaAnimation)
        // Both views share one Animation object, so they fade in step.
        binding.hitImageShadow.startAnimation(alphaAnimation)

    }

    /**
     * 56 dp converted to pixels once, on first use. It is the distance below the resting position
     * where the bounce starts.
     */
    val bounce by lazy { AppUtils.dpToPx(context, 56f).toFloat() }

    private fun bounceViews() {
        binding.hitImage.apply {
            visibility = View.VISIBLE
            // The image starts pushed down by bounce, and translationY(0f) then brings it back to
            // its layout position.
            translationY = bounce
            // animate() returns the same ViewPropertyAnimator for a view each time, so the alpha
            // from this block and the translation from the next run together. Both last 600 ms,
            // use the BounceInterpolator and start with the single start() call.
            animate().apply {
                alpha(1f)
                duration = 600
                withLayer()
            }
            animate().apply {
                translationY(0f)
                duration = 600
                interpolator = BounceInterpolator()
            }.start()
        }

        binding.hitImageShadow.apply {
            visibility = View.VISIBLE
            translationY = bounce
            animate().apply {
                // The shadow fades in only to 0.3 alpha, while the main image goes to full alpha.
                alpha(0.3f)
                duration = 600
                withLayer()
            }
            animate().apply {
                translationY(0f)
                duration = 600
                interpolator = BounceInterpolator()
            }.start()
        }
    }
}
