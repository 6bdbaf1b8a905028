/*
 * Shows a placeholder for a user's live stream: a profile cover image, a blurred profile thumbnail
 * behind it, and a status area. Construction starts the image loads and sizes the cover from the
 * screen. Later assignments to viewType move the cover and show at most one status view, with 4
 * animating a connecting text and 5 showing a partly bold message.
 */
package com.soldeno.lysn.live.broadcaster.view

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.databinding.LiveProfileBackgroundBinding
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.tools.image.BlurTransformation
import com.soldeno.lysn.tools.image.ProfileImageLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveProfileBackgroundView(context: Context, val userIdx: String) :
  LinearLayout(context) {

  /**
   * The view is inflated and attached before the init block runs, so every child view already
   * exists there.
   */
  val binding =
    LiveProfileBackgroundBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    ProfileImageLoader.loadProfileImage(
      context,
      userIdx,
      binding.coverImage
    )
    val memberInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx)
    // The blurred background loads only when member info exists and has a thumbnail key; otherwise
    // the background keeps its inflated content.
    if (!memberInfo?.defaultProfileThumbnailPhotoKey.isNullOrEmpty()) {
      val path = AppPreferences.buildProfileFilePath(context, memberInfo.defaultProfileThumbnailPhotoKey)
      // The blocking Glide submit().get() call runs on an IO coroutine, and runCatching turns any
      // load failure into null, which leaves the background untouched.
      CoroutineScope(Dispatchers.IO).launch {
        runCatching {
          GlideUtils.getRequestManager(this@LiveProfileBackgroundView)
            .asBitmap()
            .load(path)
            .submit()
            .get()
        }.getOrNull()?.let { bitmap ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, the unblurred bitmap is set and the view's RenderEffect blurs it at
            // draw time with radius 20 on both axes.
            withContext(Dispatchers.Main) {
              binding.profileBackground.setImageBitmap(bitmap)
              binding.profileBackground.setRenderEffect(
                RenderEffect.createBlurEffect(
                  20f,
                  20f,
                  Shader.TileMode.MIRROR
                )
              )
            }
          } else {
            // On earlier versions, the bitmap is blurred on the IO thread and only the result is
            // passed to the main thread.
            val blurredBitmap = BlurTransformation.blur(context, bitmap, 20f)
            withContext(Dispatchers.Main) { binding.profileBackground.setImageBitmap(blurredBitmap) }
          }
        }
      }

    }
    val w = AppUtils.getScreenWidth(context)
    val h = AppUtils.getScreenHeight(context)
    // The cover width is 276/720 of the screen width when the screen is narrower than 720:1280,
    // and 276/1280 of its height otherwise. For example, 1080x2400 has ratio 0.45, so the width is
    // 1080*276/720 = 414 px.
    val thumbSize = if (w.toFloat() / h < 720F / 1280) {
      w * 276 / 720
    } else {
      h * 276 / 1280
    }
    binding.coverImage.layoutParams.width = thumbSize

  }

  /**
   * The animation runs in the view-tree lifecycle owner's scope, so nothing happens while no owner
   * is set. When that scope is cancelled, the exception thrown from delay is caught below and the
   * loop ends.
   */
  private fun setConnectingMessage() {
    findViewTreeLifecycleOwner()?.let { owner ->
      owner.lifecycleScope.launch {
        val text = context.getString(R.string.live_background_connecting)

        // Trailing spaces give every frame the same length, so the text does not shift as dots are
        // added.
        val spaceList =
          arrayListOf("$text   ", "$text.  ", "$text.. ", "$text...")
        val listSize = spaceList.count()
        var i = 0

        try {
          binding.countText.text = spaceList.first()

          // Cycles the trailing dots every 500 ms until the owner is destroyed
          while (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // i keeps growing, and the modulo maps it onto frames 0, 1, 2, 3, 0 and so on.
            binding.statusText.text = spaceList[i++ % listSize]
            delay(500)
          }
        } catch (e: Throwable) {
        }
      }
    }
  }

  /**
   * Formats the waiting message from two string resources, then bolds the first occurrence of each
   * inserted string.
   */
  private fun showPlayWaitInfo() {
    val userName = context.getString(R.string.play_wait_info_1)
    val liveServiceName = context.getString(R.string.live_service_name)
    val fullString =
      String.format(context.getString(R.string.play_wait_info), userName, liveServiceName)

    val spannableString = SpannableStringBuilder(fullString)

    spannableString.setSpan(
      StyleSpan(Typeface.BOLD),
      fullString.indexOf(userName),
      fullString.indexOf(userName) + userName.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
      StyleSpan(Typeface.BOLD),
      fullString.indexOf(liveServiceName),
      fullString.indexOf(liveServiceName) + liveServiceName.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    binding.waitInfoText.text = spannableString
  }

  /**
   * Values 3, 4 and 5 raise the cover to a vertical bias of 0.25 with no bottom margin. Every
   * other value centres the cover with a 17dp bottom margin.
   */
  var viewType: Int = 0
    set(value) {
      field = value
      if (value == 3 || value == 4 || value == 5) {
        (binding.coverImage.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
          lp.bottomMargin = 0
          lp.verticalBias = 0.25f
        }
      } else {
        (binding.coverImage.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
          lp.bottomMargin = AppUtils.dpToPx(context, 17f)
          lp.verticalBias = .5f
        }
      }

      // Each status view belongs to one value, so 2 and unlisted values hide them all, and 6 shows
      // followersLayout without setting any content.
      binding.nameText.isVisible = value == 1
      binding.followingLayout.isVisible = value == 3
      binding.statusText.isVisible = value == 4
      binding.actionLayout.isVisible = value == 5
      binding.followersLayout.isVisible = value == 6

      when (value) {
        1 -> {
          val info = UserInfoManager.inst().getUserInfoWithIdx(userIdx)
          binding.nameText.text = info?.username
        }
        3 -> {
          val memberInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx)
          binding.followersCount.text = memberInfo?.username
          binding.followersCount.isSelected = true
        }

        4 -> {
          // Each assignment of 4 launches a new animation coroutine, and earlier ones keep running
          // until the owner is destroyed.
          setConnectingMessage()
        }

        5 -> {
          showPlayWaitInfo()
        }
      }
    }

  companion object
}
