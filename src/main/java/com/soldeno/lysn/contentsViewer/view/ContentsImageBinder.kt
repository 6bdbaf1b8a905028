/*
 * Loads viewer page images, either tiled from a file by SubsamplingScaleImageView or directly by
 * Glide, and reports how each load ended through the state's progressValue; it also animates the
 * top and bottom bars in and out. Views here may be reused, so both binders first drop old
 * listeners and Glide requests. Every later async callback then checks the bound state against
 * itemView.tag, so only results for the state the row still shows are applied. On a load failure
 * the page position is handed to ContentsViewModel.setPageIndexValue, so its observers can react.
 * The bar animations share no state with the binders.
 */
package com.soldeno.lysn.contentsViewer.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.v3.audio.PostViewState
import java.io.File
import java.io.FileNotFoundException

/** 콘텐츠 뷰어 이미지 바인딩 및 show/hide 애니메이션 공통 유틸 */
object ContentsImageBinder {

    /** SubsamplingScaleImageView 기반 이미지 바인딩 */
    @JvmStatic
    fun <T> bindSubsampledImage(
        subsamplingView: SubsamplingScaleImageView?,
        itemView: ConstraintLayout,
        secondaryImageView: ImageView,
        viewState: PostViewState?,
        viewModel: ContentsViewModel<T>,
        position: Int
    ) {
        // Missing view or state ends the call quietly with no progress change.
        subsamplingView ?: return
        viewState ?: return
        val context = subsamplingView.context
        // Binding is skipped while the host activity is finishing or destroyed, so no Glide
        // request is started for it.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return

        // Detaching the previous listener first keeps callbacks from an earlier image from
        // touching this binding.
        subsamplingView.setOnImageEventListener(null)
        // Pending loads on both views are cancelled and the fallback view hidden, so a reused row
        // starts clean.
        GlideUtils.getRequestManager(context).clear(subsamplingView)
        secondaryImageView.visibility = View.INVISIBLE
        GlideUtils.getRequestManager(context).clear(secondaryImageView)

        // progressValue: 100 로딩 중, 200 실패, 201 파일 없음, 0 완료
        if (viewState.uploadUrl == "expired") {
            // An expired upload starts no load; only the tagged state gets the missing-file code,
            // and only if its description matches, so with no tag nothing is marked.
            val preViewState = itemView.tag as PostViewState? ?: return
            if (viewState.hasSameDescription(preViewState)) preViewState.progressValue.set(201)
            return
        }

        val path = viewState.description
        // An empty path is treated as a failed load without asking Glide.
        if (path.isEmpty()) {
            viewState.progressValue.set(200)
            return
        }

        // The full image hides the fallback view once loaded; if the subsampled decode fails, the
        // same path is loaded by Glide into secondaryImageView instead.
        subsamplingView.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onReady() {}
            override fun onImageLoaded() {
                val preViewState = itemView.tag as PostViewState?
                if (viewState.hasSameDescription(preViewState)) secondaryImageView.visibility = View.INVISIBLE
            }

            override fun onPreviewLoadError(e: Exception?) {}
            override fun onImageLoadError(e: Exception?) {
                // This runs later than the bind, so the context is checked again before Glide is
                // used.
                if (AppUtils.isContextInvalid(context)) return
                val preViewState = itemView.tag as PostViewState?
                if (viewState.hasSameDescription(preViewState)) {
                    secondaryImageView.visibility = View.VISIBLE
                    GlideUtils.getRequestManager(context).load(path).into(secondaryImageView)
                }
            }

            override fun onTileLoadError(e: java.lang.Exception?) {}
            override fun onPreviewReleased() {}
        })
        // A selected item whose local file exists is shown straight from disk and skips Glide;
        // here the done code goes to the tagged state, not viewState. If the file is gone, the
        // Glide path below is used.
        if (viewState.isSelected) {
            val file = File(path)
            if (file.exists()) {
                (itemView.tag as PostViewState?)?.let {
                    it.progressValue?.set(0)
                }
                subsamplingView.setImage(ImageSource.uri(Uri.fromFile(file)))
                return
            }
        }
        viewState.progressValue.set(100)
        // Receives the File Glide fetched and passes its uri to the subsampling view, but only
        // while the row still shows the same description.
        val coverPathTarget = object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                val preViewState = itemView.tag as PostViewState?
                if (viewState.hasSameDescription(preViewState)) subsamplingView.setImage(ImageSource.uri(Uri.fromFile(resource)))
            }
        }
        // asFile yields a file on disk rather than a decoded bitmap, which is what ImageSource.uri
        // needs for tiled decoding.
        GlideUtils.getRequestManager(context).asFile().load(path).listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean
            ): Boolean {
                (itemView.tag as PostViewState?)?.let {
                    if (viewState.hasSameDescription(it)) {
                        // Only a FileNotFoundException as the first root cause gives 201; a null
                        // exception, an empty cause list or any other cause gives 200.
                        if (e != null && e.rootCauses != null && e.rootCauses.size > 0 && e.rootCauses[0] is FileNotFoundException) it.progressValue.set(201)
                        else it.progressValue.set(200)
                        viewModel.setPageIndexValue(position)
                    }
                    // Returning false lets Glide go on to notify the target as usual.
                    return false
                }
                return false
            }

            override fun onResourceReady(resource: File?, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                (itemView.tag as PostViewState?)?.let {
                    if (viewState.hasSameDescription(it)) it.progressValue.set(0)
                    // Returning false is required here: it lets coverPathTarget.onResourceReady
                    // run, which is what actually sets the image.
                    return false
                }
                return false
            }
        }).into(coverPathTarget)
    }

    /** Glide 기반 이미지 바인딩 */
    @JvmStatic
    fun <T> bindImage(
        view: ImageView?,
        itemView: ConstraintLayout,
        viewState: PostViewState?,
        viewModel: ContentsViewModel<T>,
        position: Int
    ) {
        // Same guards and cleanup as bindSubsampledImage, with no fallback view.
        view ?: return
        viewState ?: return
        val context = view.context
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        GlideUtils.getRequestManager(context).clear(view)

        if (viewState.uploadUrl == "expired") {
            val preViewState = itemView.tag as PostViewState? ?: return
            if (viewState.hasSameDescription(preViewState)) preViewState.progressValue.set(201)
            return
        }

        // A progress of 2 loads description; any other value loads originalPath. The callbacks
        // still match rows by description, whichever path was loaded.
        val desc = if (viewState.progress == 2) {
            viewState.description
        } else {
            viewState.originalPath
        }
        // A null or empty path fails at once with 200.
        if (desc.isNullOrEmpty()) {
            viewState.progressValue.set(200)
            return
        }

        viewState.progressValue.set(100)
        // The listener mirrors the subsampled variant: matching rows get 201 or 200 and the
        // position on failure, 0 on success.
        GlideUtils.getRequestManager(context).load(desc).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                (itemView.tag as PostViewState?)?.let {
                    if (viewState.hasSameDescription(it)) {
                        if (e != null && e.rootCauses != null && e.rootCauses.size > 0 && e.rootCauses[0] is FileNotFoundException) it.progressValue.set(201)
                        else it.progressValue.set(200)
                        viewModel.setPageIndexValue(position)
                    }
                    return false
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                (itemView.tag as PostViewState?)?.let {
                    if (viewState.hasSameDescription(it)) it.progressValue.set(0)
                    // Returning false lets Glide place the drawable into view.
                    return false
                }
                return false
            }
        }).into(view)
    }

    /** 뷰어 상단 바 show/hide 애니메이션 */
    @JvmStatic
    fun animateTopVisibility(view: View, hide: Boolean) {
        // Hiding cancels any running animation before starting a 400 ms slide-out.
        if (hide) {
            view.clearAnimation()
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_out_top)
            animation.duration = 400
            // The animation is attached before the visibility change, so the slide is set on the
            // view as it becomes GONE.
            view.setAnimation(animation)
            view.visibility = View.GONE
        } else {
            // Showing sets a 400 ms slide-in and re-enables the view.
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_top)
            animation.duration = 400
            view.setAnimation(animation)
            view.visibility = View.VISIBLE
            view.isEnabled = true
        }
    }

    /** 뷰어 하단 바 show/hide 애니메이션 */
    @JvmStatic
    fun animateBottomVisibility(view: View, hide: Boolean) {
        // Hiding also disables the bar, so it cannot be used while gone.
        if (hide) {
            view.clearAnimation()
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_out_bottom)
            animation.duration = 400
            view.setAnimation(animation)
            view.visibility = View.GONE
            view.isEnabled = false
        } else {
            // Unlike the top bar, showing also clears any running animation first.
            view.clearAnimation()
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_bottom)
            animation.duration = 400
            view.setAnimation(animation)
            view.visibility = View.VISIBLE
            view.isEnabled = true
        }
    }
}
