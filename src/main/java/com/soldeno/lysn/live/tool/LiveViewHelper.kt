/*
 * Top-level view helpers, exposed to Java as the class LiveViewHelper. Two of them show or hide a
 * view with slide or fade animations. bindLikeButton styles an ImageView by authority. With a
 * non-zero authority it layers a tinted background under an overlay, pads the view, and loads a
 * circular profile image with Glide. Otherwise it clears the background and padding and loads a
 * heart drawable.
 */
@file:JvmName("LiveViewHelper")

package com.soldeno.lysn.live.tool

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority
import com.soldeno.lysn.tools.image.ProfileImageLoader

fun setSlideVisibility(view: View, visible: Boolean) {
    // Stops any running animation before the visibility changes.
    view.clearAnimation()

    if (visible) {
        // Showing is instant; only hiding is animated.
        view.visibility = View.VISIBLE
    } else {

        val slideUp = AnimationUtils.loadAnimation(view.context, R.anim.slide_out_bottom)
        // The resource's duration is overridden to 500 ms.
        slideUp.duration = 500

        view.animation = slideUp
        view.visibility = View.GONE
    }
}

fun setFadeVisibility(view: View, visible: Boolean) {
    view.clearAnimation()
    view.apply {
        if (visible) {
            AnimationUtils.loadAnimation(context, R.anim.fade_in_fast).apply {
                duration = 500
                // Animation has no animation property, so this assigns the view's animation from
                // the outer apply.
                animation = this
                view.visibility = View.VISIBLE
            }

        } else {
            AnimationUtils.loadAnimation(context, R.anim.fade_out_fast).apply {
                duration = 500
                animation = this
                view.visibility = View.GONE
            }
        }
    }
}

fun bindLikeButton(view: ImageView?, authority: ResponseLiveItemAuthority?) {
    if (view == null) return
    val activity = view.context
    // The finishing and destroyed checks run only when the context is an Activity; any other
    // context goes straight on.
    if (activity is Activity) {
        if (activity.isDestroyed || activity.isFinishing) return
    }

    val auth = authority?.authority
    // A null authority, or an authority of 0, takes the plain heart branch.
    if (authority != null && auth != null && auth != 0) {
        val groupColor = authority.groupColor
        val colorInt = if (groupColor.isNullOrBlank()) {
            activity.let { ContextCompat.getColor(it, R.color.clr_wh) }
        } else {
            try {
                // groupColor is stored without '#', e.g. "FF0000" becomes "#FF0000". A value that
                // does not parse falls back to the clr_wh resource.
                Color.parseColor("#$groupColor")
            } catch (e: Throwable) {
                activity.let { ContextCompat.getColor(it, R.color.clr_wh) }
            }
        }

        val likeBgDrawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.play_like_btn, null)
        // SRC_ATOP tints only the drawn pixels of the background shape.
        likeBgDrawable?.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        val likeOverlayDrawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.play_like_btn_overlay, null)
        // Layers draw in array order, so the overlay sits on top of the tinted background.
        val layerDrawable = LayerDrawable(arrayOf(likeBgDrawable, likeOverlayDrawable))
        view.background = layerDrawable
        // The 3.5 dp padding lets the layered background show as a ring around the image.
        val padding = AppUtils.dpToPx(activity, 3.5f)
        view.setPadding(padding, padding, padding, padding)

        val profilePath = authority.artistIP

        // With no profile path, the bundled img_profile_02 is drawn with a bordered circle using
        // the stroke size and colour resources.
        if (profilePath.isNullOrEmpty()) {
            val profileStrokeSize = activity.resources.getDimensionPixelSize(R.dimen.comm_stroke_size).toFloat()
            val profileStrokeColor = activity.resources.getColor(R.color.clr_bk_10)
            (GlideUtils.getRequestManager(activity))
                    .load(R.drawable.img_profile_02)
                    .apply(
                            ProfileImageLoader
                                    .createBorderedCircleTransform(profileStrokeSize, profileStrokeColor, R.drawable.img_profile_02)
                    )
                    .into(view)
        } else {
            (GlideUtils.getRequestManager(activity))
                    .load(AppPreferences.buildProfileFilePath(activity, profilePath))
                    .apply(ProfileImageLoader.createDefaultCircleTransform(activity))
                    .into(view)
        }
    } else {
        // Clearing the background and padding undoes what the authority branch sets, so a view
        // bound earlier with authority looks plain again.
        view.background = null
        view.setPadding(0, 0, 0, 0)

        (GlideUtils.getRequestManager(activity))
                .load(R.drawable.btn_live_heart)
                .into(view)
    }
}
