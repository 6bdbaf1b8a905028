package com.soldeno.lysn.tordanex.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.SubscriptionCoachMarkBinding
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.tools.AppUtils

/**
 * Runs a one-time coach mark. The intro icon scales up while the heart pulses and a counter runs
 * from startCount to endCount. The icon then shrinks back, the arrow grows and the two messages
 * fade in one after another.
 */
class SubscriptionDateCoachMarkView(context: Context) : LinearLayout(context) {

    val binding: SubscriptionCoachMarkBinding = SubscriptionCoachMarkBinding.inflate(LayoutInflater.from(context), this, true)


    private val startCount = 1
    /**
     * The counter width follows this value. 100 has three digits, so countFormat becomes "%3d" and
     * the first frame shows "  1".
     */
    private val endCount = 100
    // Pads the counter to the width of the final value
    private val countFormat = "%${endCount.toString().length}d"

    init {
        tintHeart()
        binding.countText.text = countFormat.format(startCount)

        // Waits for the first layout so the arrow has a measured height by the time
        // animateArrowHeight reads it.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val sctx = context
                Handler().postDelayed({
                    // The context is checked again after the 300 ms delay, because the screen may
                    // have closed in the meantime.
                    if (AppUtils.isContextInvalid(sctx)) return@postDelayed
                    showIntro()
                }, 300)
                // Removing the listener means later layout passes never restart the intro.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

    }

    private fun startHeartAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.dear_u_heart_animation)
        binding.heartIcon.startAnimation(animation)
    }

    /**
     * The end callback comes from the update listener once the value reaches to, not from an end
     * listener. The text is still set on that last frame.
     */
    private fun animateCount(from: Int, to: Int, duration: Long, callback: AnimationEndCallback?) {
        val animation = ValueAnimator.ofInt(from, to)
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        animation.addUpdateListener {
            val value = AppUtils.toInt(it.animatedValue)
            if (value >= to) {
                callback?.onEnd()
            }
            binding.countText.text = countFormat.format(value)
        }
        animation.start()
    }

    private fun playIntroAnimations() {
        startHeartAnimation()
        // The count runs for 1000 ms. Only when it reaches endCount does the intro icon start
        // shrinking.
        animateCount(startCount, endCount, 1000, object : AnimationEndCallback {
            override fun onEnd() {
                shrinkIntroIcon()
            }
        })
    }

    private fun startMessageReveal() {
        animateArrowHeight(object : AnimationEndCallback {
            override fun onEnd() {
                revealMessages()
            }

        })
    }

    private fun revealMessages() {
        fadeInView(binding.msg1, object : AnimationEndCallback {
            override fun onEnd() {
                fadeInView(binding.msg2, null)
            }
        })
    }

    /**
     * The target is the arrow's laid-out height, so this must run after layout. The arrow grows
     * from 1 px back up to that size.
     */
    private fun animateArrowHeight(callback: AnimationEndCallback?) {
        val finalHeight = binding.arrow.height
        val animator = ValueAnimator.ofInt(1, finalHeight).apply {
            addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                setArrowHeight(height)
                binding.arrow.invalidate()
                // Becoming visible on the first update keeps the arrow from flashing at full
                // height before it drops to 1 px.
                binding.arrow.visibility = VISIBLE

                if (height >= finalHeight) {
                    callback?.onEnd()
                }
            }
            duration = 500
        }
        animator.start()
    }

    private fun tintHeart() {
        binding.heartIcon.setColorFilter(resources.getColor(R.color.clr_mgt), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Alpha is reset to 0 in the same frame the view becomes visible, so the view never appears at
     * full opacity first.
     */
    private fun fadeInView(view: View, callback: AnimationEndCallback?) {
        view.visibility = VISIBLE
        view.alpha = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                view.alpha = value
                if (value == 1f) {
                    callback?.onEnd()
                }
            }
            duration = 500
            start()
        }
    }

    /**
     * Reassigning layoutParams requests a new layout. Changing the height field alone would not
     * resize the arrow.
     */
    private fun setArrowHeight(height: Int) {
        val params: ViewGroup.LayoutParams = binding.arrow.layoutParams
        params.height = height
        binding.arrow.layoutParams = params
    }

    /**
     * The scale-up and the counter start together. The overshoot makes the icon briefly go past
     * 1.2.
     */
    fun showIntro() {
        val scale = 1.2f
        binding.introIcon.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(500L)
                .setInterpolator(OvershootInterpolator())
                .withLayer()
        playIntroAnimations()
    }

    /**
     * Returns to normal size 200 ms after the counter ends. The arrow and messages follow only
     * once this animation finishes.
     */
    fun shrinkIntroIcon() {
        val scale = 1.0f
        binding.introIcon.animate().scaleX(scale).scaleY(scale).setDuration(500L)
                .setStartDelay(200L)
                .withLayer()
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        startMessageReveal()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
    }

    interface AnimationEndCallback {
        fun onEnd()
    }

    fun setCloseBtnClickListener(closeClickListener: OnClickListener) {
        binding.closeButton.setOnClickListener(closeClickListener)
    }


}
