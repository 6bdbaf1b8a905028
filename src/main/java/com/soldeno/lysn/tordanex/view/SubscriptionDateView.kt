/*
 * Shows a room's subscription state from OpenChatInfo. With no subscription, a first row is shown.
 * Otherwise a second row appears with a tinted, animated heart, a day count and, in the paused
 * case, an artist message. Two stacked layouts, expanded and reduced, slide vertically. Tapping
 * one sets mode, whose setter calls applyMode to slide one in and the other out. bindOpenChatInfo
 * can be called again to refresh the view with new data.
 */
package com.soldeno.lysn.tordanex.view

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.SubscriptionDateLayoutBinding
import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.AppUtils

class SubscriptionDateView(context: Context, openChatInfo: OpenChatInfo) : LinearLayout(context) {

    /**
     * Replaced on every bindOpenChatInfo call; showSubscriptionState reads it rather than a
     * parameter.
     */
    var openChatInfo: OpenChatInfo = openChatInfo

    private val binding: SubscriptionDateLayoutBinding = SubscriptionDateLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {

    }

    /**
     * Runs after binding is initialised because binding is declared above this block.
     */
    init {
        bindOpenChatInfo(this.openChatInfo)
        setupListeners()
    }

    private fun startHeartAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.dear_u_heart_animation)
        binding.secondImage.startAnimation(animation)
    }

    private fun setupListeners() {
        // Uses the layoutParams height because views are not measured yet during init; when params
        // are null, no shift is applied.
        moveOutOfView(binding.expandedLayout)
        binding.expandedLayout.setOnClickListener {
            // Taps are ignored whenever AppUtils.isClickAllowed() returns false.
            if (AppUtils.isClickAllowed().not()) return@setOnClickListener
            // Tapping the expanded layout switches to mode 1, which slides the reduced one in.
            mode = 1
        }

        moveOutOfView(binding.reducedLayout)
        binding.reducedLayout.setOnClickListener {
            if (AppUtils.isClickAllowed().not()) return@setOnClickListener
            mode = 0
        }
        val target = HeartImageTarget(binding.firstImage)

        // The memory cache is skipped so this view gets its drawable from a fresh load, and the
        // target limits a GIF result to one loop.
        Glide.with(this).load(R.drawable.ic_heart_02)
                .skipMemoryCache(true)
                .into(target)

        // Applies the starting mode 0, sliding the expanded layout into place from its shifted
        // start.
        applyMode()
    }

    private fun moveOutOfView(view: View) {
        val params = view.layoutParams
        if (params != null){
            view.translationY = -1f*params.height
        }
    }

    /**
     * Both directions take 250 ms. Hiding translates by the measured height, which is zero before
     * layout, so the view then moves no distance. The listeners set VISIBLE when a show starts and
     * GONE when a hide ends.
     */
    private fun animateSlide(view: View, show: Boolean) {
        if (show) {
            view.animate().translationY(0f)
                    .setDuration(250)
                    .withLayer()
                    .setListener(ShowAnimatorListener(view))
        } else {
            view.animate().translationY(-1f * view.height)
                    .setDuration(250)
                    .withLayer()
                    .setListener(HideAnimatorListener(view))
        }
    }

    fun bindOpenChatInfo(openChatInfo: OpenChatInfo) {
        this.openChatInfo = openChatInfo
        // Flag values other than 0 to 3 leave both rows as they were.
        when (openChatInfo.subscribeFlag) {
            0 -> showNoSubscriptionState()
            1, 2, 3 -> showSubscriptionState()
        }
    }

    private fun showNoSubscriptionState() {
        binding.secondRow.visibility = GONE
        binding.firstRow.visibility = VISIBLE
    }

    private fun showSubscriptionState() {
        // Flag 2 shows the pause content and divider, with the artist's pause message or, when
        // that is null or empty, the contact_again string.
        if (openChatInfo.subscribeFlag == 2) {
            setSubscriptionPauseViewVisible(true)
            if (openChatInfo.bubbleTalk?.artistPauseMsg.isNullOrEmpty()) {
                binding.titleText.text = context.getString(R.string.contact_again)
            } else {
                binding.titleText.text = openChatInfo.bubbleTalk?.artistPauseMsg ?: ""
            }
        } else {
            setSubscriptionPauseViewVisible(false)
        }
        binding.secondRow.visibility = VISIBLE
        binding.firstRow.visibility = GONE
        binding.secondImage.setColorFilter(resources.getColor(R.color.clr_mgt), PorterDuff.Mode.SRC_ATOP)
        // The day count is only rewritten when a start date is present, otherwise the previous
        // text stays. "%3d" turns 7 into "  7", and values above 999 grow wider.
        if (openChatInfo.tordaNexBubbleSubscriptionDate != null) {
            val elapsedDays: Int = openChatInfo.tordaNexBubbleSubscriptionDays
            binding.dayCount.text = String.format("%3d", elapsedDays)
        }
        // Restarts the heart animation on every bind into the subscribed state.
        startHeartAnimation()
    }

    private fun setSubscriptionPauseViewVisible(visible: Boolean) {
        if (visible) {
            binding.contentLayout.visibility = VISIBLE
            binding.secondDivider.visibility = VISIBLE
            binding.firstDivider.visibility = VISIBLE
        } else {
            binding.contentLayout.visibility = GONE
            binding.secondDivider.visibility = GONE
            binding.firstDivider.visibility = GONE
        }
    }

    /**
     * Declared below init, so during init applyMode reads the backing field's default 0. The later
     * "= 0" initializer writes the field directly and does not call applyMode again.
     */
    var mode: Int = 0
        set(value) {
            field = value
            applyMode()
        }

    // Mode 0 shows the expanded layout, mode 1 the reduced one
    fun applyMode() {
        when (mode) {
            0 -> {
                animateSlide(binding.expandedLayout, true)
                animateSlide(binding.reducedLayout, false)
            }
            1 -> {
                animateSlide(binding.expandedLayout, false)
                animateSlide(binding.reducedLayout, true)
            }
        }

    }

    /**
     * Makes the view visible as the slide-in starts and clears any view animation when it ends.
     */
    class ShowAnimatorListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            view.clearAnimation()
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {
            view.visibility = VISIBLE
        }

    }

    /**
     * Leaves the view visible during the slide-out and sets it GONE only when the animation ends.
     */
    class HideAnimatorListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            view.visibility = GONE
            view.clearAnimation()
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}

    }

    // Plays an animated heart only once
    class HeartImageTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            super.onResourceReady(resource, transition)
            // Only GIF results get a loop count; other drawables are shown unchanged.
            if (resource is GifDrawable){
                resource.setLoopCount(1)
            }
        }
    }
}
