/*
 * Runs the download, open, select and delete actions for a post item on behalf of its activity.
 * Download and open turn the item plus the constructor's extras into a PostViewState via
 * PostContentsBuilder, then hand it to the base class's loadContents or playVideoFile. Select
 * fetches the post detail and opens MoimPostDetailActivity on success. Delete branches on
 * extras.selectedIndex to remove an attachment through PostRepository, remove an album file
 * through MoimRepository, or just report the item index back. Each asynchronous result first
 * checks that the activity still exists before it clears loading, sets the activity result or
 * shows an error.
 */
package com.soldeno.lysn.v3.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.contentsViewer.view.item.PostContentsBuilder
import com.soldeno.lysn.contentsViewer.view.item.PostExtras
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.Post
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.moim.repository.MoimRepository
import com.soldeno.lysn.moim.repository.PostRepository
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.v3.action.base.ContentsActionBase
import com.soldeno.lysn.v3.action.base.DeleteCallback
import com.soldeno.lysn.v3.action.base.LoadingCallback
import com.soldeno.lysn.v3.action.base.ProgressCallback
import com.soldeno.lysn.v3.audio.PostViewState

internal class PostItemActionHandler(activity: AppCompatActivity, extras: PostExtras) :
    ContentsActionBase<PostItem>(activity) {
    /**
     * Set once in init and read by buildViewState and every delete path for postIdx, moimIdx,
     * itemIdx and selectedIndex.
     */
    private val extras: PostExtras

    public override fun stop() {
    }

    /**
     * The result may be null, and download and open then do nothing; deleteComment also returns
     * early on null.
     */
    private fun buildViewState(context: Context, post: PostItem): PostViewState? {
        return PostContentsBuilder.create(context, post, extras)
    }

    public override fun playAudio(post: PostItem, callback: ProgressCallback?) {
    }

    public override fun download(post: PostItem, callback: LoadingCallback?) {
        // Returns silently when no context is available, without touching the callback.
        val context = getContext() ?: return
        val vs = buildViewState(context, post)
        if (vs != null) {
            // The storage bucket name comes from app preferences and is passed with the view state
            // to the base loader.
            val bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(context)
            loadContents(vs, bucket, callback)
        }
    }

    public override fun open(post: PostItem, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val vs = buildViewState(context, post)
        if (vs != null) {
            playVideoFile(vs)
        }
    }

    public override fun select(post: PostItem, callback: LoadingCallback?) {
        val context = getContext() ?: return
        callback?.setLoading(true)
        val myUserIndex = UserInfoManager.inst().myUserIdx
        PostRepository.getInstance().loadPostDetail(
            post.postIdx,
            post.moimIdx,
            myUserIndex,
            null,
            0,
            object : PostRepository.PostCallback {
                override fun onResult(success: Boolean, post: Post?, errorCode: Int) {
                    // The result arrives after the request, so the activity is rechecked before
                    // any UI work or navigation.
                    if (isActivityGone()) return
                    val activity = getActivity() ?: return

                    callback?.setLoading(false)
                    if (post != null && success) {
                        val intent = Intent(activity, MoimPostDetailActivity::class.java)
                        intent.putExtra(MainActivity.KEY_POST_IDX, post.postIdx)
                        intent.putExtra(MainActivity.KEY_MOIM_IDX, post.moimIdx)
                        intent.putExtra("needRefreshPost", false)
                        activity.startActivity(intent)
                    } else {
                        // A failed request or a null post shows a toast for the returned error
                        // code.
                        ErrorCode.onShowErrorToast(activity, errorCode, null)
                    }
                }
            })
    }

    public override fun share(post: PostItem, callback: LoadingCallback?) {
    }

    public override fun delete(post: PostItem, callback: DeleteCallback?) {
        val context = getContext() ?: return
        // Values other than 100, 101 and 102 match no branch, so nothing happens and the callback
        // is not invoked.
        when (extras.selectedIndex) {
            100 -> {
                val postViewState = buildViewState(context, post)
                deleteComment(postViewState, callback)
            }

            101 -> finishWithDeletedComment(callback)
            102 -> deleteAttachment(post, callback)
        }
    }

    private fun deleteComment(viewState: PostViewState?, callback: DeleteCallback?) {
        val context = getContext() ?: return
        // The view state's uploadUrl serves as the attachment code, and if it is missing, loading
        // is never started.
        val attachmentCode = viewState?.uploadUrl ?: return
        callback?.setLoading(true)
        PostRepository.getInstance().deleteAttachment(
            context,
            extras.postIdx,
            attachmentCode,
            object : PostRepository.AttachmentCallback {
                override fun onResult(
                    success: Boolean,
                    postIdx: Long,
                    attachmentCode: String?,
                    errorCode: Int
                ) {
                    if (isActivityGone()) return
                    val activity = getActivity() ?: return

                    callback?.setLoading(false)
                    // On failure only loading is cleared, and no error is shown.
                    if (success) {
                        if (attachmentCode == null) return

                        // Reports RESULT_OK to the caller, then notifies through onCancel rather
                        // than onDeleted.
                        activity.setResult(Activity.RESULT_OK)
                        callback?.onCancel()
                    }
                }
            })
    }

    /**
     * Does no network work: it returns itemIdx to the calling activity under the
     * "image_detail_comment_delete" key and reports the deletion at once.
     */
    private fun finishWithDeletedComment(callback: DeleteCallback?) {
        val activity = getActivity() ?: return

        val intent = Intent()
        intent.putExtra("image_detail_comment_delete", extras.itemIdx)
        activity.setResult(Activity.RESULT_OK, intent)
        callback?.onDeleted()
    }

    private fun deleteAttachment(item: PostItem, callback: DeleteCallback?) {
        val context = getContext() ?: return
        callback?.setLoading(true)
        // The album file is identified by the moim index from extras and the attachment index from
        // the item.
        MoimRepository.getInstance()
            .deleteAlbumFile(
                context,
                extras.moimIdx,
                item.attachIdx,
                object : MoimRepository.MoimResponseCallback {
                    override fun onResult(
                        isSuccess: Boolean,
                        response: MoimBaseResponse<MoimAPIResponseData>?
                    ) {
                        if (isActivityGone()) return
                        val activity = getActivity() ?: return

                        callback?.setLoading(false)
                        // Success needs a true flag, a non-null response and an error code of 0
                        // together, and the activity result is then set to code 3.
                        if(isSuccess && response != null && response.errorCode == 0){
                            activity.setResult(3)
                            callback?.onDeleted()
                        }else{
                            var hasBeenChangedErrorText = false;
                            if(response != null){
                                val errorCode = response.errorCode
                                // These three codes get the dedicated auth-changed message, and
                                // every other code uses the generic lookup.
                                hasBeenChangedErrorText = errorCode == 2070089 || errorCode == 2070087 || errorCode == 2030087
                            }
                            var displayText: String?
                            displayText = if(hasBeenChangedErrorText){
                                context.getString(R.string.moim_album_auth_changed_delete_error)
                            }else{
                                // With no response, -1 is passed to getErrorMessage.
                                ErrorCode.getErrorMessage(context, response?.errorCode?:-1, null)
                            }
                            AppUtils.showToast(context, displayText, Toast.LENGTH_SHORT)
                        }
                    }
                })
    }

    init {
        this.extras = extras
    }
}
