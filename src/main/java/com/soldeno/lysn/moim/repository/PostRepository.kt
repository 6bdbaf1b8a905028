/*
 * Keeps an in-memory cache of moim posts and their pick infos, and wraps the MoimPostApi endpoints
 * for posts, comments, emotions, notices, votes and attachments. Each request method checks its
 * ids locally, builds a request object, serializes list-shaped fields to JSON with Gson, and
 * enqueues a call through moimCallback with a listener that is often given this repository, so
 * responses can be merged back into the cache. When a guard rejects the input, the callback runs
 * at once: on the caller's thread for most methods, and through Dispatchers.Main for the vote and
 * boolean callbacks. Media preparation (prepareImageItem, prepareVideoItem,
 * preparePostItemForUpload) writes files under generated keys into the posting temp directory.
 * uploadItemSync then transcodes videos through downloadVideoItem and uploads the file and its
 * thumbnail.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils as AppHelper
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.data.model.api.RequestDeleteComment
import com.soldeno.lysn.data.model.api.RequestDeleteEmotion
import com.soldeno.lysn.data.model.api.RequestDeleteNotice
import com.soldeno.lysn.data.model.api.RequestDeletePost
import com.soldeno.lysn.data.model.api.RequestGetComments
import com.soldeno.lysn.data.model.api.RequestGetEmotions
import com.soldeno.lysn.data.model.api.RequestGetNotices
import com.soldeno.lysn.data.model.api.RequestGetPost
import com.soldeno.lysn.data.model.api.RequestGetPostSearch
import com.soldeno.lysn.data.model.api.RequestGetPosts
import com.soldeno.lysn.data.model.api.RequestGetSearchPosition
import com.soldeno.lysn.data.model.api.RequestPostComment
import com.soldeno.lysn.data.model.api.RequestPostEmotion
import com.soldeno.lysn.data.model.api.RequestPostNotice
import com.soldeno.lysn.data.model.api.RequestPostPosts
import com.soldeno.lysn.data.model.api.RequestPostRedbellComment
import com.soldeno.lysn.data.model.api.RequestPostRedbellPost
import com.soldeno.lysn.data.model.api.RequestPostVote
import com.soldeno.lysn.data.model.api.RequestPutComment
import com.soldeno.lysn.data.model.api.RequestPutEmotion
import com.soldeno.lysn.data.model.api.RequestPutPost
import com.soldeno.lysn.data.model.api.RequestPutPostMove
import com.soldeno.lysn.data.model.api.RequestPutVote
import com.soldeno.lysn.data.model.api.RequestPutVoteItem
import com.soldeno.lysn.domains.CombinationInfo
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.domains.PickInfo
import com.soldeno.lysn.domains.Vote
import com.soldeno.lysn.domains.VoteItem
import com.soldeno.lysn.moim.domain.Comment
import com.soldeno.lysn.moim.domain.Emotion
import com.soldeno.lysn.moim.domain.Location
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.PageInfo
import com.soldeno.lysn.moim.domain.Post
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.moim.domain.PostsViewOptions
import com.soldeno.lysn.moim.tools.MoimUtils
import com.soldeno.lysn.multiphoto.MultiPhotoSelectFragment
import com.soldeno.lysn.moim.ui.FileDownloadDialog
import com.soldeno.lysn.moim.upload.PostUploadManager
import com.soldeno.lysn.api.v1.MoimPostApi
import com.soldeno.lysn.api.v1.moimCallback
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.tools.ImageUtils
import com.soldeno.lysn.tools.audio.AudioStreamListener
import com.soldeno.lysn.upload.UploadManager
import com.soldeno.lysn.upload.UploadTask
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import net.ypresto.androidtranscoder.MediaTranscoder

/**
 * Process-wide repository obtained through getInstance. The constructor is internal, and the cache
 * maps are plain mutable maps that nothing in this class locks.
 */
class PostRepository internal constructor() {
    /**
     * Handed to uploadItemSync. isCancelled is read only after UploadManager.uploadFiles returns,
     * and a true value turns the result into 10010 whatever the upload reported.
     */
    interface ProgressListener {
        fun onProgressPercentage(key: String, progress: Long)
        val isCancelled: Boolean
    }

    /**
     * The client is fetched from MoimApiHolder on the first API call, not when the repository is
     * built.
     */
    private val moimClient: MoimPostApi by lazy { MoimApiHolder.instance }

    /**
     * Shared serializer that turns attachment maps, sticker lists and post item lists into the
     * JSON strings set on request fields.
     */
    val gson = Gson()
    /**
     * Cache keyed by postIdx. Incoming posts are applied onto one stored instance per idx, so a
     * Post returned by getPost or mergePost keeps seeing later merges. Only mergePost writes it,
     * and clearCache empties it.
     */
    private var postsByIdx = mutableMapOf<Long, Post>()
    /**
     * Per-moim list of post idxs, with newly merged posts at the front. mergePost and removePost
     * replace the list with an edited copy instead of changing it in place, so a list read earlier
     * is not altered by later merges.
     */
    internal val moimPostIdxs = mutableMapOf<Long, MutableList<Long>>()
    private val pendingPosts = mutableMapOf<Long, Post>()
    private val tempPosts = mutableMapOf<Long, Post>()
    /**
     * Pick infos per post. mergePost drops an entry when the merged post is not picked, and
     * removePost drops it too. pickInfosMap hands out this same mutable map, not a copy.
     */
    private val pickInfosByPostIdx = mutableMapOf<Long, MutableList<PickInfo>>()
    internal val pickInfosMap get() = pickInfosByPostIdx

    companion object {
        @Volatile
        private var instance: PostRepository? = null

        /**
         * Double-checked creation: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building a repository.
         */
        fun getInstance(): PostRepository {
            val repository = instance ?: synchronized(this) {
                instance ?: PostRepository().also { instance = it }
            }
            return repository
        }
    }

    /**
     * Every callback below reports a success flag, an optional payload and an error code. The
     * local guard paths in this class pass -1 as the code, except updateEmotion and deleteEmotion,
     * which pass 0.
     */
    interface PostsCallback {
        fun onResult(success: Boolean, posts: List<Post>?, pageInfo: PageInfo?, errorCode: Int)
    }

    interface CommentsCallback {
        fun onResult(success: Boolean, comments: List<Comment>?, pageInfo: PageInfo?, errorCode: Int)
    }

    interface EmotionsCallback {
        fun onResult(success: Boolean, emotions: List<Emotion>?, pageInfo: PageInfo?, errorCode: Int)
    }

    interface LocationsCallback {
        fun onResult(success: Boolean, locations: List<Location>?, errorCode: Int)
    }

    interface PostCallback {
        fun onResult(success: Boolean, post: Post?, errorCode: Int)
    }

    interface ResultCallback {
        fun onResult(success: Boolean, errorCode: Int)
    }

    /**
     * idx is the numeric value reported with the attachment result. The guard in deleteAttachment
     * reports -1 for it and a null attachKey.
     */
    interface AttachmentCallback {
        fun onResult(success: Boolean, idx: Long, attachKey: String?, errorCode: Int)
    }

    interface CommentCallback {
        fun onResult(success: Boolean, comment: Comment?, errorCode: Int)
    }

    interface ResponseCallback {
        fun onResult(success: Boolean, responseData: MoimAPIResponseData?, errorCode: Int)
    }

    /**
     * Returns the live list stored for the post, or null when none is cached. Changes made to the
     * returned list change the cache.
     */
    fun getPickInfos(postIdx: Long): List<PickInfo>? {
        return pickInfosByPostIdx[postIdx]
    }

    /**
     * Reads only the local cache and makes no network call, so a post that has never passed
     * through mergePost gives null.
     */
    fun getPost(postIdx: Long): Post? {
        return postsByIdx[postIdx]
    }

    /**
     * Builds a comment page request. A cursor and cursorType are sent only when currentPageInfo is
     * given, so a null page info requests the first page.
     */
    fun loadComments(
        context: Context?,
        postIdx: Long,
        moimIdx: Long,
        cursorType: String,
        currentPageInfo: PageInfo?,
        limit: Int,
        filterOptions: PostsViewOptions?,
        callback: CommentsCallback?,
    ) {
        // Invalid ids are reported as success with a null list, which lets callers treat the
        // result as simply empty.
        if (moimIdx <= 0 || postIdx <= 0) {
            callback?.onResult(true, null, null, -1)
            return
        }

        val reqMap = RequestGetComments()
        if (currentPageInfo != null) {
            reqMap.cursorType = cursorType
            // "next" pages forward from endCursor, and any other cursorType pages from
            // startCursor. A cursor of 0 or less is not sent, so with endCursor 0 the request
            // carries cursorType "next" but no cursor.
            if (cursorType == "next") {
                if (currentPageInfo.endCursor > 0)
                    reqMap.cursor = currentPageInfo.endCursor
            }
            else {
                if (currentPageInfo.startCursor > 0)
                    reqMap.cursor = currentPageInfo.startCursor
            }
        }
        reqMap.count = limit
        // The writer filter takes precedence: when both the writer and language flags are set,
        // only writerFilterOpt is sent. Each option list is sent as one string built by
        // AppUtils.joinList with a comma separator, and an empty list sends nothing.
        if (filterOptions != null && filterOptions.isUseFilter) {
            if (filterOptions.isUseWriterFilter) {
                if (!filterOptions.writerFilterOpt.isNullOrEmpty())
                    reqMap.writerFilterOpt = AppUtils.joinList(filterOptions.writerFilterOpt, ",")
            }
            else if (filterOptions.isUseLangFilter) {
                if (!filterOptions.langFilterOpt.isNullOrEmpty())
                    reqMap.langFilterOpt = AppUtils.joinList(filterOptions.langFilterOpt, ",")
            }
        }

        // Result parsing and any cache update happen in CommentListListener, which receives this
        // repository together with postIdx and moimIdx.
        val callApi = moimClient.getComments(postIdx, reqMap.toMap())
        callApi.enqueue(moimCallback(CommentListListener(callback, this, postIdx, context, moimIdx)))
    }

    /**
     * Only moimIdx is checked. postIdx is sent as given, and the result goes to
     * MoimPostDataListener with the context and without the repository.
     */
    fun loadPostSummary(context: Context?, moimIdx: Long, postIdx: Long, callback: ResponseCallback?) {
        if (moimIdx <= 0) {
            callback?.onResult(true, null, -1)
            return
        }
        val callApi = moimClient.getCommentRedbell(moimIdx, postIdx)
        callApi.enqueue(moimCallback(MoimPostDataListener(callback, context)))
    }

    fun loadEmotions(
        context: Context?,
        postIdx: Long,
        moimIdx: Long,
        cursor: Long,
        limit: Int,
        callback: EmotionsCallback?,
    ) {
        if (moimIdx <= 0 || postIdx <= 0) {
            callback?.onResult(true, null, null, -1)
            return
        }

        val reqMap = RequestGetEmotions(count = limit)
        // A cursor of 0 or less is left out, so the first page is requested. The page size is
        // always sent from limit.
        if (cursor > 0)
            reqMap.cursor = cursor
        val callApi = moimClient.getEmotions(postIdx, reqMap.toMap())
        callApi.enqueue(moimCallback(MoimUserInfoListener(callback, this, postIdx, context, moimIdx)))
    }

    /**
     * Fetches through getNoticeHome keyed by postIdx. MoimPostListListener2 gets the repository
     * and postIdx to handle the response.
     */
    fun loadPost(postIdx: Long, callback: ResponseCallback?) {
        if (postIdx <= 0) {
            callback?.onResult(true, null, -1)
            return
        }
        val callApi = moimClient.getNoticeHome(postIdx)

        callApi.enqueue(moimCallback(MoimPostListListener2(callback, postIdx, this)))
    }

    fun loadPostDetail(
        postIdx: Long,
        moimIdx: Long,
        noticeHomeFlag: String?,
        filterOptions: PostsViewOptions?,
        focCommentIdx: Long,
        callback: PostCallback?,
    ) {
        // Unlike the list loaders, invalid input here is reported as failure (false). A null or
        // empty noticeHomeFlag is rejected because RequestGetPost is built from it.
        if (moimIdx <= 0 || postIdx <= 0 || noticeHomeFlag.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }

        val reqParams = RequestGetPost(noticeHomeFlag)
        if (filterOptions != null && filterOptions.isUseFilter) {
            if (filterOptions.isUseWriterFilter) {
                if (!filterOptions.writerFilterOpt.isNullOrEmpty())
                    reqParams.writerFilterOpt = AppUtils.joinList(filterOptions.writerFilterOpt, ",")
            }
            else if (filterOptions.isUseLangFilter) {
                if (!filterOptions.langFilterOpt.isNullOrEmpty())
                    reqParams.langFilterOpt = AppUtils.joinList(filterOptions.langFilterOpt, ",")
            }
        }
        // A comment to focus on is sent only for positive idxs. The same writer-over-language
        // filter rule as loadComments applies above.
        if (focCommentIdx > 0)
            reqParams.focCommentIdx = focCommentIdx
        val callApi = moimClient.getPost(postIdx, reqParams.toMap())
        callApi.enqueue(moimCallback(MoimPostPickListener(callback, this, postIdx, moimIdx)))
    }

    /**
     * Only postIdx is checked. The response is handled by ErrorToastResponseListener, which is
     * given the context and the callback.
     */
    fun loadPostSnapshot(context: Context?, postIdx: Long, callback: ResponseCallback?) {
        if (postIdx <= 0) {
            callback?.onResult(true, null, -1)
            return
        }
        val callApi = moimClient.getPostRedbell(postIdx)
        callApi.enqueue(moimCallback(ErrorToastResponseListener(callback, context)))
    }

    fun loadPosts(
        context: Context?,
        moimIdx: Long,
        noticeType: Long,
        filterOptions: PostsViewOptions?,
        cursor: Long,
        limit: Int,
        homeNoticeOnly: Boolean,
        callback: PostsCallback?,
    ) {
        if (moimIdx <= 0) {
            callback?.onResult(true, null, null, -1)
            return
        }
        val reqMap = RequestGetPosts()
        // This loader treats -1 as "not given" for cursor and limit, while other loaders use
        // greater than 0. For example, cursor 0 with limit -1 sends cursor 0 and no count. menuIdx
        // is sent only when noticeType is positive.
        if (cursor != -1L)
            reqMap.cursor = cursor
        if (limit != -1)
            reqMap.count = limit
        if (noticeType > 0)
            reqMap.menuIdx = noticeType
        if (filterOptions != null && filterOptions.isUseFilter) {
            if (filterOptions.isUseWriterFilter) {
                if (!filterOptions.writerFilterOpt.isNullOrEmpty())
                    reqMap.writerFilterOpt = AppUtils.joinList(filterOptions.writerFilterOpt, ",")
            }
            else if (filterOptions.isUseLangFilter) {
                if (!filterOptions.langFilterOpt.isNullOrEmpty())
                    reqMap.langFilterOpt = AppUtils.joinList(filterOptions.langFilterOpt, ",")
            }
        }
        val callApi = moimClient.getMoimPosts(moimIdx, reqMap.toMap())
        // homeNoticeOnly, the original cursor and noticeType go to MoimPostListListener rather
        // than into the request, so any filtering they control happens when the response is
        // handled.
        callApi.enqueue(moimCallback(MoimPostListListener(callback, homeNoticeOnly, this, moimIdx, cursor, noticeType, context)))
    }

    /**
     * No local validation: keyword and coordinates are sent as given, and PositionInfoListener
     * reports the locations.
     */
    fun loadNearbyLocations(keyword: String, latitude: Double, longitude: Double, callback: LocationsCallback?) {
        val reqMap: BaseRequest = RequestGetSearchPosition(keyword, latitude, longitude)
        val callApi = moimClient.searchPosition(reqMap.toMap())
        callApi.enqueue(moimCallback(PositionInfoListener(callback)))
    }

    /**
     * Same guard and cursor rule as loadEmotions. MoimPostPageListener gets moimIdx and the
     * repository for the matched posts.
     */
    fun searchPosts(context: Context?, moimIdx: Long, keyword: String, cursor: Long, limit: Int, callback: PostsCallback?) {
        if (moimIdx <= 0) {
            callback?.onResult(true, null, null, -1)
            return
        }

        val reqMap = RequestGetPostSearch(keyword, count = limit)
        if (cursor > 0)
            reqMap.cursor = cursor
        val callApi = moimClient.searchMoim(moimIdx, reqMap.toMap())
        callApi.enqueue(moimCallback(MoimPostPageListener(callback, context, moimIdx, this)))
    }

    fun loadFavoritePosts(context: Context?, moimIdx: Long, callback: MoimRepository.VoteCallback?) {
        // A bad moimIdx and no network are reported alike, as a null result with -1. The callback
        // is launched on Dispatchers.Main in a new CoroutineScope, so it runs after this method
        // has returned.
        if (moimIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            // Report the failure on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(null, -1)
            }
            return
        }
        // Fetches through getVotes for the moim, and VoteResponseListener delivers the result.
        val callApi = moimClient.getVotes(moimIdx)
        callApi.enqueue(moimCallback(VoteResponseListener(callback)))
    }

    fun postComment(
        context: Context?,
        postIdx: Long,
        content: String?,
        mentionedIds: String?,
        mentionedNames: String?,
        attachItem: PostItem?,
        sticker: List<String>?,
        secretFlag: Boolean,
        callback: ResponseCallback?,
    ) {
        // A comment needs non-empty content. secretFlag is sent as 1 or 0.
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val postParam = RequestPostComment(content, mentionedIds, mentionedNames, null, null, if (secretFlag) 1 else 0)
        if (attachItem != null) {
            // The attachment is sent as a one-element JSON array of maps, with attachKeyThumb left
            // out when null. For example, key "k", type 1, 640x480 becomes
            // [{"attachKey":"k","itemType":1,"width":640,"height":480}].
            val itemAttach = mutableMapOf<String, Any>()
            itemAttach["attachKey"] = attachItem.attachKey
            if (attachItem.attachKeyThumb != null)
                itemAttach["attachKeyThumb"] = attachItem.attachKeyThumb
            itemAttach["itemType"] = attachItem.itemType
            itemAttach["width"] = attachItem.width
            itemAttach["height"] = attachItem.height

            val attachArray = listOf(itemAttach)
            postParam.attachFile = gson.toJson(attachArray)
        }
        // Stickers go into commentUserTag as a JSON array string. An empty list is still sent, as
        // "[]"; only null leaves the field unset.
        if (sticker != null) {
            postParam.commentUserTag = gson.toJson(sticker)
        }
        val callApi = moimClient.postComment(postIdx, postParam)
        // CommentWriteListener receives this repository and postIdx for the posted comment.
        callApi.enqueue(moimCallback(CommentWriteListener(callback, this, postIdx, context)))
    }

    fun postEmotion(context: Context?, postIdx: Long, content: String?, pickStatus: Int, callback: ResponseCallback?) {
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }

        // pickStatus is sent unchanged next to the emotion content. EmotionResponseListener gets
        // the repository and postIdx.
        val reqParam = RequestPostEmotion(content, pickStatus)
        val callApi = moimClient.postEmotion(postIdx, reqParam)
        callApi.enqueue(moimCallback(EmotionResponseListener(callback, this, postIdx, context)))
    }

    fun loadNotices(moimIdx: Long, cursor: Long, limit: Int, callback: PostsCallback?) {
        if (moimIdx <= 0) {
            callback?.onResult(true, null, null, -1)
            return
        }
        // Same guard and positive-cursor rule as loadEmotions. MoimPostsLoadListener gets moimIdx
        // and the repository.
        val reqMap = RequestGetNotices(count = limit)
        if (cursor > 0)
            reqMap.cursor = cursor
        val callApi = moimClient.getNotice(moimIdx, reqMap.toMap())
        callApi.enqueue(moimCallback(MoimPostsLoadListener(callback, moimIdx, this)))
    }

    fun postNotice(
        context: Context?,
        moimIdx: Long,
        noticeIdx: Long,
        noticeHomeFlag: String?,
        noticeType: Int,
        noticeFlag: Int,
        callback: PostCallback?
    ) {
        // noticeIdx is checked here but not sent in RequestPostNotice. It only reaches
        // PostDetailListener.
        if (noticeIdx <= 0 || moimIdx <= 0 || noticeHomeFlag.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val reqParams = RequestPostNotice(noticeHomeFlag, noticeType)
        // noticeFlag is sent as homeNoticeFlag only when noticeType is 2. For any other type it is
        // ignored.
        if (noticeType == 2)
            reqParams.homeNoticeFlag = noticeFlag
        val callApi = moimClient.postNotice(moimIdx, reqParams)
        callApi.enqueue(moimCallback(PostDetailListener(callback, this, moimIdx, context, noticeIdx)))
    }

    fun createPost(context: Context?, moimIdx: Long, post: Post, callback: PostCallback?) {
        // A missing user idx becomes "", which the guard below then rejects.
        val useridx = UserInfoManager.inst().getMyUserIdx() ?: ""
        if (moimIdx <= 0 || useridx.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }

        val reqParams = RequestPostPosts(useridx, post.menuIdx, post.title)
        // Items go through toPostItemMaps and then into one JSON string. A null or empty item list
        // leaves postItemList unset.
        val postItemList = post.postItemList
        if (postItemList != null) {
            val itemList = toPostItemMaps(postItemList)
            if (!itemList.isNullOrEmpty()) {
                reqParams.postItemList = gson.toJson(itemList)
            }
        }
        // postType and homeNoticeFlag are sent only for managers and sub-managers. homeNoticeFlag
        // is forced to 0 unless postType is 2, so a type-1 post with flag 1 sends 0.
        if (MoimUtils.isManagerUser(context, moimIdx, useridx)
            || MoimUtils.isSubManager(context, moimIdx, useridx)
        ) {
            reqParams.postType = post.postType
            reqParams.homeNoticeFlag = if (post.postType == 2) post.homeNoticeFlag else 0
        }
        // The alarm flag is sent only when the post has no server idx yet (postIdx of 0 or less).
        if (post.postIdx <= 0) {
            reqParams.userAlarmFlag = post.userAlarmFlag
        }
        reqParams.commentUseFlag = post.commentUseFlag
        reqParams.commentSecretFlag = post.commentSecretFlag
        reqParams.commentDuplicateFlag = post.commentDuplicateFlag
        reqParams.commentModifyFlag = post.commentModifyFlag
        reqParams.commentRemoveFlag = post.commentRemoveFlag
        reqParams.emotionUseFlag = post.emotionUseFlag

        val callApi = moimClient.createPost(moimIdx, reqParams)
        callApi.enqueue(moimCallback(object : IOnMoimBaseRequestListener<MoimAPIResponseData> {
            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                val data = response?.data
                var postInfo: Post? = null
                if (data != null)
                    postInfo = data.postInfo
                // success is response != null whatever its errorCode, and a response without
                // postInfo reports a null post. mergePost caches the post and returns the stored
                // instance, not the parsed one.
                postInfo = mergePost(postInfo)
                callback?.onResult(response != null, postInfo, if (response == null) -1 else response.errorCode)

                val errorCode = response?.errorCode
                // These steps run after the callback. Three codes cancel PostUploadManager tasks
                // and clear both the in-memory and saved post. Three other codes show a fixed
                // localized toast. Every remaining code, or -1 for a null response, goes to
                // ErrorCode.onShowErrorToast with the response detail.
                if (errorCode == 2070084
                    || errorCode == 2040017
                    || errorCode == 2040008
                ) {
                    PostUploadManager.getInstance().cancelTasks()
                    PostUploadManager.getInstance().clearPost()
                    PostUploadManager.getInstance().clearSavedPost()
                }
                else if (errorCode == 2070089
                    || errorCode == 2070087
                    || errorCode == 2030087
                ) {
                    val content = context?.getString(R.string.moim_menu_auth_changed_posting_error)
                    AppHelper.showToastMessage(context, content, Toast.LENGTH_SHORT)
                }
                else
                    ErrorCode.onShowErrorToast(context, if (response != null) response.errorCode else -1, response?.detail)
            }

            // A transport failure only reaches the callback. No toast is shown, and the upload
            // manager is left alone.
            override fun onFailure(t: Throwable) {
                callback?.onResult(false, null, -1)
            }
        }))
    }

    fun postRedbellComment(context: Context?, postIdx: Long, content: String?, commentIdx: Long, useridx: String?, callback: ResultCallback?) {
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, -1)
            return
        }
        // useridx is sent as given and may be null. The result is handled by CommentDeleteListener
        // with this repository and postIdx.
        val reqParams = RequestPostRedbellComment(content, useridx)
        val callApi = moimClient.postRedbellComment(postIdx, commentIdx, reqParams)
        callApi.enqueue(moimCallback(CommentDeleteListener(callback, this, postIdx, context)))
    }

    fun postRedbellPost(context: Context?, postIdx: Long, content: String?, useridx: String?, callback: ResultCallback?) {
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, -1)
            return
        }
        // The report content is required. RedbellResponseListener receives the repository and
        // postIdx.
        val reqParams = RequestPostRedbellPost(content, useridx)
        val callApi = moimClient.postRedbellPost(postIdx, reqParams)
        callApi.enqueue(moimCallback(RedbellResponseListener(callback, this, postIdx, context)))
    }

    fun completePostVote(context: Context?, postIdx: Long, callback: MoimRepository.VoteCallback?) {
        // Same main-thread failure delivery as loadFavoritePosts. No request is sent while the
        // network is unavailable.
        if (postIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(null, -1)
            }
            return
        }

        val callApi = moimClient.postVoteComplete(postIdx)
        callApi.enqueue(moimCallback(PostVoteResponseListener(callback)))
    }

    fun postVote(context: Context?, voteIdx: Long, itemIdxes: List<Long>, callback: MoimRepository.VoteCallback?) {
        if (voteIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(null, -1)
            }
            return
        }
        // The selected item idxs are sent as given. An empty list passes the guard.
        val reqParams = RequestPostVote(itemIdxes)
        val callApi = moimClient.postVoteResponse(voteIdx, reqParams)
        callApi.enqueue(moimCallback(VoteListener(callback)))
    }

    fun updateComment(
        context: Context?,
        postIdx: Long,
        moimIdx: Long,
        content: String?,
        commentIdx: Long,
        mentionedIds: String?,
        mentionedNames: String?,
        attachItem: PostItem?,
        sticker: List<String>?,
        secretFlag: Boolean,
        callback: CommentCallback?
    ) {
        // This check also needs moimIdx, because CommentListener is built with it. The attachment
        // and sticker encoding matches postComment.
        if (postIdx <= 0 || moimIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val postParam = RequestPutComment(content, mentionedIds, mentionedNames, null, null, if (secretFlag) 1 else 0)
        if (attachItem != null) {
            val itemAttach = mutableMapOf<String, Any>()
            itemAttach["attachKey"] = attachItem.attachKey
            if (attachItem.attachKeyThumb != null)
                itemAttach["attachKeyThumb"] = attachItem.attachKeyThumb
            itemAttach["itemType"] = attachItem.itemType
            itemAttach["width"] = attachItem.width
            itemAttach["height"] = attachItem.height

            val attachArray = listOf(itemAttach)
            postParam.attachFile = gson.toJson(attachArray)
        }
        if (sticker != null) {
            postParam.commentUserTag = gson.toJson(sticker)
        }

        val callApi = moimClient.putComment(postIdx, commentIdx, postParam)
        callApi.enqueue(moimCallback(CommentListener(callback, this, postIdx, context, moimIdx)))
    }

    fun updateEmotion(context: Context?, postIdx: Long, content: String?, pickStatus: Int, callback: ResponseCallback?) {
        // The post must already be cached, because the emotion idx to update comes from
        // post.myEmotionInfo. A missing post or empty content is reported with errorCode 0.
        val post = getPost(postIdx)
        if (post == null || content.isNullOrEmpty()) {
            callback?.onResult(false, null, 0)
            return
        }

        val reqParam = RequestPutEmotion(content, pickStatus)
        val callApi = moimClient.putEmotion(postIdx, post.myEmotionInfo.emotionIdx, reqParam)
        // EmotionListener receives the cached Post instance itself along with the repository.
        callApi.enqueue(moimCallback(EmotionListener(callback, this, postIdx, context, post)))
    }

    fun updatePost(context: Context?, post: Post, callback: PostCallback?) {
        val useridx = UserInfoManager.inst().getMyUserIdx() ?: ""
        // The moim comes from post.moimIdx and the endpoint key from post.postIdx. The body is
        // built exactly as in createPost.
        if (post.moimIdx <= 0 || useridx.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }

        val reqParams = RequestPutPost(useridx, post.menuIdx, post.title)
        val postItemList = post.postItemList
        if (postItemList != null) {
            val itemList = toPostItemMaps(postItemList)
            if (!itemList.isNullOrEmpty()) {
                reqParams.postItemList = gson.toJson(itemList)
            }
        }
        if (MoimUtils.isManagerUser(context, post.moimIdx, useridx)
            || MoimUtils.isSubManager(context, post.moimIdx, useridx)
        ) {
            reqParams.postType = post.postType
            reqParams.homeNoticeFlag = if (post.postType == 2) post.homeNoticeFlag else 0
        }
        // The same rule as createPost: the alarm flag is sent only when post.postIdx is 0 or less.
        if (post.postIdx <= 0) {
            reqParams.userAlarmFlag = post.userAlarmFlag
        }
        reqParams.commentUseFlag = post.commentUseFlag
        reqParams.commentSecretFlag = post.commentSecretFlag
        reqParams.commentDuplicateFlag = post.commentDuplicateFlag
        reqParams.commentModifyFlag = post.commentModifyFlag
        reqParams.commentRemoveFlag = post.commentRemoveFlag
        reqParams.emotionUseFlag = post.emotionUseFlag

        val callApi = moimClient.putPost(post.postIdx, reqParams)
        callApi.enqueue(moimCallback(object : IOnMoimBaseRequestListener<MoimAPIResponseData> {
            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                val data = response?.data
                var postInfo: Post? = null
                if (data != null)
                    postInfo = data.postInfo
                // Handled exactly as in createPost: merge into the cache, report, then cancel or
                // clear PostUploadManager work, show the fixed toast, or show the error toast,
                // depending on the code.
                postInfo = mergePost(postInfo)
                callback?.onResult(response != null, postInfo, if (response == null) -1 else response.errorCode)

                val errorCode = response?.errorCode
                if (errorCode == 2070084
                    || errorCode == 2040017
                    || errorCode == 2040008
                ) {
                    PostUploadManager.getInstance().cancelTasks()
                    PostUploadManager.getInstance().clearPost()
                    PostUploadManager.getInstance().clearSavedPost()
                }
                else if (errorCode == 2070089
                    || errorCode == 2070087
                    || errorCode == 2030087
                ) {
                    val content = context?.getString(R.string.moim_menu_auth_changed_posting_error)
                    AppHelper.showToastMessage(context, content, Toast.LENGTH_SHORT)
                }
                else
                    ErrorCode.onShowErrorToast(context, if (response != null) response.errorCode else -1, response?.detail)
            }

            override fun onFailure(t: Throwable) {
                callback?.onResult(false, null, -1)
            }
        }))
    }

    fun movePost(context: Context?, moimIdx: Long, movePostIdx: Long, newNoticeType: Long, forwardMembers: List<Int>?, callback: ResponseCallback?) {
        val useridx = UserInfoManager.inst().getMyUserIdx() ?: ""
        // Only movePostIdx and the user idx are checked. forwardMembers is not part of
        // RequestPutPostMove; it is passed to PostListener with moimIdx.
        if (movePostIdx <= 0 || useridx.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val reqParams = RequestPutPostMove(useridx, newNoticeType)
        val callApi = moimClient.putPostMove(movePostIdx, reqParams)
        callApi.enqueue(moimCallback(PostListener(callback, this, movePostIdx, forwardMembers, context, moimIdx)))
    }

    fun updateVote(context: Context?, moimIdx: Long, vote: Vote, callback: MoimRepository.VoteCallback?) {
        // Same main-thread failure delivery as the other vote methods.
        if (moimIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(null, -1)
            }
            return
        }
        // Sends the vote fields to the moim through the postVote endpoint. VoteItemRequestListener
        // reports the result.
        val reqParams = RequestPutVote(
                vote.title, vote.voteIdx, vote.endDate, vote.responseType,
                vote.isAnonymity, vote.allowAddItem
        )
        if (vote.voteItemList != null) {
            val list = ArrayList<Map<String, Any>>()
            // A description is added only when non-null, and attachment fields only for itemType
            // above 0. A type-0 item with text "A" becomes {"description":"A","itemType":0}.
            for (item in vote.voteItemList) {
                val param = mutableMapOf<String, Any>()
                if (item.description != null)
                    param["description"] = item.description

                param["itemType"] = item.itemType
                if (item.itemType > 0) {
                    param["attachKey"] = item.attachKey
                    param["attachKeyThumb"] = item.attachKeyThumb
                    param["width"] = item.width
                    param["height"] = item.height
                }
                list.add(param)
            }
            reqParams.voteItemList = list
        }

        val callApi = moimClient.postVote(moimIdx, reqParams)
        callApi.enqueue(moimCallback(VoteItemRequestListener(callback)))
    }

    fun updateVoteItems(context: Context?, voteIdx: Long, voteItemList: List<VoteItem>, callback: MoimRepository.VoteCallback?) {
        // Same guard as updateVote, checked on voteIdx.
        if (voteIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(null, -1)
            }
            return
        }
        val itemList = ArrayList<Map<String, Any>>()
        // Items are mapped with the same rule as updateVote and sent as RequestPutVoteItem to
        // putVoteItem.
        for (item in voteItemList) {
            val mapItem = mutableMapOf<String, Any>()
            if (item.description != null)
                mapItem["description"] = item.description

            mapItem["itemType"] = item.itemType
            if (item.itemType > 0) {
                mapItem["attachKey"] = item.attachKey
                mapItem["attachKeyThumb"] = item.attachKeyThumb
                mapItem["width"] = item.width
                mapItem["height"] = item.height
            }
            itemList.add(mapItem)
        }
        val reqParams = RequestPutVoteItem(itemList)
        val callApi = moimClient.putVoteItem(voteIdx, reqParams)
        callApi.enqueue(moimCallback(VoteListener2(callback)))
    }

    /**
     * Returns silently when the fragment manager, postIdx or attachKey is null. The dialog
     * downloads to media, stays open when done, and reports through DownloadToastCallback.
     */
    fun showPostContentsDownloadDialog(context: Context?, fragmentManager: FragmentManager?, postIdx: String?, attachKey: String?, fileName: String?) {
        if (fragmentManager == null || postIdx == null || attachKey == null)
            return
        val dialog = FileDownloadDialog()
        dialog.setDownloadToMedia(postIdx, attachKey, fileName)
        dialog.closeAfterDone = false
        dialog.setListener(DownloadToastCallback(context))
        dialog.show(fragmentManager, "PostContentsDownloadDialog")
    }

    // Merges the given post into the cache and registers it under its moim
    fun mergePost(post: Post?): Post? {
        if (post == null)
            return null

        // The cached instance is reused so that holders of an earlier result see the new fields. A
        // fresh Post is used only the first time an idx is seen.
        var postInfo = postsByIdx.get(post.postIdx)
        if (postInfo == null) {
            postInfo = Post()
        }
        postInfo.putAll(post)
        // Pick infos are dropped once the merged state says the post is not picked.
        if (!postInfo.isPick)
            pickInfosByPostIdx.remove(post.postIdx)
        // The key is the merged instance's postIdx, read after putAll, not the incoming one's.
        postsByIdx[postInfo.postIdx] = postInfo
        // A moimIdx of -1 leaves the post cached but absent from every moim list.
        if (postInfo.moimIdx != -1L) {
            var ids: MutableList<Long>? = moimPostIdxs[postInfo.moimIdx]
            // The list is copied, and a new idx is put at the front. An idx already present keeps
            // its place and the map is not rewritten. For example, [5,3] plus 7 gives [7,5,3],
            // while merging 5 changes nothing.
            ids = ids?.toMutableList()
            if (ids == null) {
                ids = mutableListOf()
            }
            if (!ids.contains(postInfo.postIdx)) {
                ids.add(0, postInfo.postIdx)
                moimPostIdxs[postInfo.moimIdx] = ids
            }
        }
        return postInfo
    }

    /**
     * Null or empty input returns null, not an empty list. Otherwise each merged instance is
     * returned in input order.
     */
    fun mergePosts(posts: List<Post>?): List<Post>? {
        if (posts.isNullOrEmpty())
            return null

        val mergedPosts = mutableListOf<Post>()
        for (post in posts) {
            val mergedPost = mergePost(post) ?: continue
            mergedPosts.add(mergedPost)
        }
        return mergedPosts
    }

    /**
     * Returns an error code. 10010 means a null context or info, no cache file, or cancellation.
     * 10003 means a missing source file, and is also returned unchanged when localPath is null.
     * 11000 means a failed video conversion. Anything else is UploadManager's result.
     */
    fun uploadItemSync(context: Context?, fileInfo: PostItem?, progressListener: ProgressListener?): Int {
        if (context == null || fileInfo == null)
            return 10010
        val attachType = fileInfo.itemType
        // Video items pass 50 to both the transcoding and upload progress listeners. All other
        // items are uploaded with 0.
        var fLoad = 50
        val key = fileInfo.attachKey
        val contentPath = fileInfo.localPath
        var thumbKey = fileInfo.attachKeyThumb
        var thumbPath = fileInfo.thumbLocalPath
        var nError = 10003

        if (contentPath != null) {
            val sourceFile = File(contentPath)
            if (!sourceFile.exists()) {
                return 10003
            }

            // These are set before any work. downloadVideoItem polls isUploadProgressing, so
            // clearing it from another thread stops a running transcode.
            fileInfo.sendTime = 0
            fileInfo.isUploadProgressing = true

            var isVideo = false
            // itemType 4 skips both branches and uploads from its existing path. Type 3 is
            // transcoded, and its thumbnail key and path are reread because conversion may create
            // them. Other types are moved into the cache under their key.
            if (attachType != 4) {
                isVideo = attachType == 3
                if (isVideo) {
                    val converted = downloadVideoItem(context, fileInfo, 50, CoroutineProgressListener(progressListener))
                    if (!converted) {
                        return 11000
                    }
                    thumbKey = fileInfo.attachKeyThumb
                    thumbPath = fileInfo.thumbLocalPath
                } else {
                    // Move the file into the posting cache under its attach key
                    val fFrom = File(contentPath)
                    if (fFrom.exists()) {
                        // getCacheFile keeps only the last path segment of the key, and a null key
                        // makes it return null, which ends the upload with 10010.
                        val fTo = getInstance().getCacheFile(context, key) ?: return 10010
                        fFrom.renameTo(fTo)
                        fileInfo.localPath = fTo.absolutePath
                    }
                }
            }

            val uploadPath = fileInfo.localPath
            if (!isVideo) {
                fLoad = 0
            }

            val moimPostsBucket = AppPreferences.getInstance().getAwsMoimPostsBucket(context)

            // Types 1, 2 and 3 are uploaded with the public flag. Type 4 and any other type are
            // not.
            val pubFlag = fileInfo.itemType == 1
                    || fileInfo.itemType == 3
                    || fileInfo.itemType == 2

            val taskList = ArrayList<UploadTask>()
            // Task 0 is the main file. Task 1, the thumbnail, is added only when a thumbnail path
            // exists. Both go to the same bucket from AppPreferences.
            taskList.add(UploadTask(0, key, uploadPath, moimPostsBucket, pubFlag, false))
            if (!thumbPath.isNullOrEmpty()) {
                taskList.add(UploadTask(1, thumbKey, thumbPath, moimPostsBucket, pubFlag, true))
            }

            nError = UploadManager.uploadFiles(context, taskList, false, UploadProgressListener(progressListener, fLoad, fileInfo))
            // Cancellation is checked only after the whole upload call returns, and it replaces
            // whatever code the upload produced.
            if (progressListener != null && progressListener.isCancelled) {
                return 10010
            }
            Logger.logInfo("PostRepository", "uploadContentInSync(), error is $nError")

            fileInfo.isUploadProgressing = false
            // The send time is stamped even when nError reports a failed upload.
            fileInfo.sendTime = System.currentTimeMillis()
        }
        return nError
    }

    fun clearCache() {
        // All cache maps are emptied, including the one pickInfosMap exposes, since it is the same
        // object.
        postsByIdx.clear()
        moimPostIdxs.clear()
        pendingPosts.clear()
        tempPosts.clear()
        pickInfosByPostIdx.clear()
    }

    fun buildShareMessage(context: Context?, post: Post): ChatMessage {
        val postIdx = post.postIdx
        val moimIdx = post.moimIdx
        val message = ChatMessage()
        var thumbKey: String? = null
        // The thumbnail comes from the first item of type 1, 2 or 3. If that item has no
        // attachKeyThumb, the message gets no thumbnail, even when a later item has one.
        val item0 = post.postItemList?.firstOrNull { it.itemType == 1 || it.itemType == 2 || it.itemType == 3 }
        if (item0 != null)
            thumbKey = item0.attachKeyThumb
        // The first item with a non-null description is chosen even if that description is empty.
        // In that case no text is set, and later items are not tried.
        val blind0 = post.postItemList?.firstOrNull { it.description != null }
        if (blind0 != null && !blind0.description.isNullOrEmpty()) {
            val title = MoimUtils.makeMentionSpannable(context, post.moimIdx, blind0.description, null)
            if (title != null)
                message.message = title.toString()
        }

        // The deep link carries postIdx and moimIdx as query parameters and goes into the message
        // metadata with the localized title.
        val url = "exampleapp://details?" + MainActivity.DEEP_LINK_ACTIVITY_ID + "=23&postIdx=" + postIdx + "&moimIdx=" + moimIdx
        val title = context?.getString(R.string.wibeetalk_moim_post_detail) ?: ""
        message.setOsMetaDataItem(title, url, null)

        val item = CombinationInfo(null)
        // The thumbnail URL is the CDN base, a path separator and the key, set on both the message
        // and the combination item.
        if (thumbKey != null) {
            val moimPostsCdn = AppPreferences.getInstance().getAwsMoimPostsCdn(context)
            message.setThumbUrl(moimPostsCdn + File.separator + thumbKey)
            item.senderThumbUrl = AppPreferences.getInstance().getAwsMoimPostsCdn(context) + File.separator + thumbKey
        }

        // The author's nickname fills both title fields. The variable is then reused for the
        // localized contract text.
        var titleText = MoimUtils.getUserNickname(context, post.moimIdx, post.useridx)
        item.senderTitleText = titleText
        item.titleText = titleText

        titleText = context?.getString(R.string.wibeetalk_moim_post) ?: ""
        item.contractText = titleText
        message.combinationInfo = item
        message.type = "combination"
        return message
    }

    /**
     * Only unlinks the post from its moim list and drops its pick infos. The Post stays in
     * postsByIdx, so getPost still returns it. An uncached post, or one whose moim has no list, is
     * left untouched.
     */
    fun removePost(postIdx: Long) {
        val post = postsByIdx[postIdx] ?: return
        val ids: MutableList<Long> = moimPostIdxs[post.moimIdx]?.toMutableList() ?: return
        ids.remove(postIdx)
        moimPostIdxs[post.moimIdx] = ids
        pickInfosByPostIdx.remove(post.postIdx)
    }

    // Transcodes the video into the cache directory and replaces the original with the result
    fun downloadVideoItem(context: Context?, fileInfo: PostItem, fLoad: Int, progressListener: AppHelper.ProgressListener?): Boolean {
        // Only itemType 3 is handled. Any other type returns false without touching files.
        if (fileInfo.itemType != 3)
            return false

        val key = fileInfo.attachKey
        val contentPath = fileInfo.localPath
        val thumbKey = fileInfo.attachKeyThumb
        val thumbPath = fileInfo.thumbLocalPath

        // A one-element array is passed to UploadProgressListener2 so that a cancel flag set
        // through it can be read here after the wait.
        val canceled = booleanArrayOf(false)
        val fListener = UploadProgressListener2(fileInfo, fLoad, progressListener, key, canceled)

        // The transcode target is the cache directory root plus the attach key. The result is then
        // moved into the posting temp directory. A null context throws here.
        val transcodeDir = context!!.cacheDir.path + File.separator
        val transcodeDirFile = File(transcodeDir)
        if (!transcodeDirFile.exists()) {
            transcodeDirFile.mkdirs()
        }
        val src = contentPath
        val dest = transcodeDir + key
        val fis: FileInputStream
        // If the source cannot be opened, false is returned before anything is transcoded.
        try {
            fis = FileInputStream(src)
        } catch (e: Exception) {
            return false
        }

        val future = MediaTranscoder.getInstance().transcodeVideo(fis.fd, dest, AudioStreamListener(), fListener)
        // Blocks the calling thread, checking every 10 ms, until the transcode ends. Clearing
        // isUploadProgressing cancels the future and leaves the loop.
        while (!future.isDone && !future.isCancelled) {
            if (!fileInfo.isUploadProgressing) {
                future.cancel(false)
                break
            } else {
                try {
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }

        fis.close()

        if (canceled[0])
            return false

        // 스레드가 종료되고난 뒤에 성공여부로 판단함.
        if (!fileInfo.isUploadProgressing) {
            // The partial output is deleted so a cancelled conversion leaves no file behind.
            File(dest).delete()
            return false
        }

        var result = true
        val fAudio = File(dest)
        if (fAudio.exists()) {
            // An empty output fails the conversion and leaves the original source in place.
            if (fAudio.length() <= 0) {
                result = false
            } else {

                // 원본 파일 삭제
                val fPhoto = File(contentPath)
                // The source is renamed with an extra suffix and then deleted, so only the
                // converted copy remains.
                if (fPhoto.exists()) {
                    val fRenamed = File(contentPath + ".\$\$\$")
                    fPhoto.renameTo(fRenamed)
                    fRenamed.delete()
                }

                // localPath now points at the converted file in the posting temp directory, under
                // the key's last path segment.
                val fTo = getInstance().getCacheFile(context, key)
                fAudio.renameTo(fTo)
                val convertedPath = fTo!!.absolutePath
                fileInfo.localPath = convertedPath

                // A thumbnail is made only when the item has none or carries the "no_thumbnail"
                // marker, so a failed attempt is retried on the next call. The stored ratio is
                // height over width: a 300x400 thumbnail gives 1.333.
                if (thumbKey == null || thumbKey == "no_thumbnail") {
                    val thumbKey2 = "i_t_" + AppUtils.createUniqueId()

                    val fPostingThumbFile = getInstance().getCacheFile(context, thumbKey2)
                    val thumbPath2 = fPostingThumbFile!!.absolutePath

                    val bitmap = ThumbnailUtils.createVideoThumbnail(convertedPath, MediaStore.Video.Thumbnails.MINI_KIND)
                    if (bitmap != null) {
                        ImageUtils.saveBitmap(ImageUtils.scaleToFitSize(bitmap, 584f, 780f), thumbPath2, true, false)
                        System.gc()
                        fileInfo.attachKeyThumb = thumbKey2
                        fileInfo.thumbLocalPath = thumbPath2
                        val options = ImageUtils.getImageOptionsFromPath(thumbPath2)
                        if (options != null && options.outWidth > 0) {
                            fileInfo.imageRate = options.outHeight.toFloat() / options.outWidth
                        }
                    } else {
                        fileInfo.attachKeyThumb = "no_thumbnail"
                    }
                }
            }
        } else {
            result = false
        }
        return result
    }

    /**
     * Only the key's last path segment is used: key "a/b/c.mp4" maps to c.mp4 in the posting temp
     * directory. The File is returned whether or not it exists, and an existing file gets its
     * modified time refreshed. Null comes back only for a null key.
     */
    fun getCacheFile(context: Context?, key: String?): File? {
        if (key == null) return null
        var f = File(AppUtils.getPostingTempDirectory(context))
        val dirs = key.split(File.separator.toRegex()).toTypedArray()
        val fileName = dirs[dirs.size - 1]
        f = File(f, fileName)
        if (f.exists()) {
            f.setLastModified(System.currentTimeMillis())
        }
        return f
    }

    /**
     * Unlike getCacheFile, the whole key is appended, so a key containing separators points into
     * subdirectories. The result is a file Uri.
     */
    fun getCacheUri(context: Context?, key: String): Uri {
        return Uri.fromFile(File(AppUtils.getPostingTempDirectory(context) + File.separator + key))
    }

    /**
     * Each item gets a 1-based sort index and its itemType. For example, [emoticon, image] gives
     * sort 1 with itemType 0 and sort 2 with itemType 1. An unknown type sends only those two
     * fields. Null or empty input returns null.
     */
    fun toPostItemMaps(postItemList: List<PostItem>?): MutableList<Map<String, Any>>? {
        if (postItemList.isNullOrEmpty())
            return null
        val items = mutableListOf<Map<String, Any>>()
        for ((i, item) in postItemList.withIndex()) {
            val itemIdx = i + 1
            val param = mutableMapOf<String, Any>()
            param["sort"] = itemIdx
            param["itemType"] = item.itemType
            when (item.itemType) {
                0 -> {
                    param["emoticon"] = item.emoticon
                }
                // Attachment types share one shape. fileName and sourceAttachKey are sent only
                // when non-null, and fileSize and albumIdx only when positive.
                1, 2, 3, 4 -> {
                    param["attachKey"] = item.attachKey
                    if (item.attachKeyThumb != null)
                        param["attachKeyThumb"] = item.attachKeyThumb
                    param["itemType"] = item.itemType
                    param["width"] = item.width
                    param["height"] = item.height
                    if (item.fileName != null)
                        param["fileName"] = item.fileName
                    if (item.fileSize > 0)
                        param["fileSize"] = item.fileSize
                    if(item.sourceAttachKey != null)
                        param["sourceAttachKey"] = item.sourceAttachKey
                    if(item.albumIdx > 0)
                        param["albumIdx"] = item.albumIdx
                }
                5 -> {
                    param["title"] = item.title
                    param["endDate"] = item.endDate
                    param["allowAddItem"] = item.allowAddItem
                    param["isAnonymity"] = item.isAnonymity
                    param["responseType"] = item.responseType
                    // The vote items are stored as objects and are serialized later, together with
                    // the whole list, by the caller's Gson call.
                    param["voteItemList"] = item.voteItemList
                }
                6 -> {
                    if (item.positionName != null)
                        param["positionName"] = item.positionName
                    if (item.address != null)
                        param["address"] = item.address
                    param["latitude"] = item.latitude
                    param["longitude"] = item.longitude
                }
                7 -> {
                    if (item.urlLink != null)
                        param["urlLink"] = item.urlLink
                    if (item.urlTitle != null)
                        param["urlTitle"] = item.urlTitle
                    if (item.urlDesc != null)
                        param["urlDesc"] = item.urlDesc
                    if (item.urlIcon != null)
                        param["urlIcon"] = item.urlIcon
                }
                8 -> {
                    param["description"] = item.description
                }
                9 -> {
                    param["title"] = item.title
                    param["startDate"] = item.startDate
                    param["endDate"] = item.endDate
                    param["allDayFlag"] = item.allDayFlag
                    if (item.description != null)
                        param["description"] = item.description
                    if(item.etcMetaData != null)
                        param["etcMetaData"] = item.etcMetaData
                    param["calendarIdx"] = item.calendarIdx
                    // calendarAuth is left out when 0. Attendees are converted one by one with
                    // toMap.
                    if(item.calendarAuth != 0) {
                        param["calendarAuth"] = item.calendarAuth
                    }
                    if(!item.attendeeList.isNullOrEmpty()) {
                        val attendeeMapList = ArrayList<Any?>()
                        for(i2 in item.attendeeList.indices) {
                            attendeeMapList.add(item.attendeeList[i2].toMap())
                        }
                        param["attendeeList"] = attendeeMapList
                    }
                    param["type"] = item.type
                }
            }
            items.add(param)
        }
        return items
    }

    fun deleteAttachment(context: Context?, moimIdx: Long, attachKey: String?, callback: AttachmentCallback?) {
        // Invalid input is reported as success with idx -1 and a null key.
        // PostAttachDeleteListener handles real responses with moimIdx and the repository.
        if (moimIdx <= 0 || attachKey.isNullOrEmpty()) {
            callback?.onResult(true, -1, null, -1)
            return
        }
        val callApi = moimClient.deleteAttachFile(moimIdx, attachKey)
        callApi.enqueue(moimCallback(PostAttachDeleteListener(callback, this, moimIdx, context)))
    }

    fun deleteComment(context: Context?, postIdx: Long, content: String?, commentIdx: Long, callback: ResponseCallback?) {
        // The delete reason in content is required and sent in the body. CommentWriteListener2
        // gets the repository and postIdx.
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }

        val reqParam = RequestDeleteComment(content)
        val callApi = moimClient.deleteComment(postIdx, commentIdx, reqParam)
        callApi.enqueue(moimCallback(CommentWriteListener2(callback, this, postIdx, context)))
    }

    fun deleteEmotion(context: Context?, postIdx: Long, content: String?, callback: ResponseCallback?) {
        // As in updateEmotion, the post must be cached so its emotion idx can be read, and a
        // failure is reported with errorCode 0.
        val post = getPost(postIdx)
        if (post == null || content.isNullOrEmpty()) {
            callback?.onResult(false, null, 0)
            return
        }
        val reqParam = RequestDeleteEmotion(content)

        val callApi = moimClient.deleteEmotion(postIdx, post.myEmotionInfo.emotionIdx, reqParam)
        callApi.enqueue(moimCallback(PostEmotionListener(callback, this, postIdx, context, post)))
    }

    fun deleteNotice(context: Context?, moimIdx: Long, noticeIdx: String?, callback: PostCallback?) {
        // The notice idx is a string here and is sent in the RequestDeleteNotice body, not in the
        // path.
        if (moimIdx <= 0 || noticeIdx.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val reqParams = RequestDeleteNotice(noticeIdx)
        val callApi = moimClient.deleteNotice(moimIdx, reqParams)
        callApi.enqueue(moimCallback(PostInfoListener(callback, this, moimIdx, context)))
    }

    fun deletePost(context: Context?, postIdx: Long, content: String?, callback: ResultCallback?) {
        // The cache is not changed here. DeleteListener receives the repository and postIdx to
        // handle the result.
        if (postIdx <= 0 || content.isNullOrEmpty()) {
            callback?.onResult(false, -1)
            return
        }
        val reqParams = RequestDeletePost(content)
        val callApi = moimClient.deletePost(postIdx, reqParams)
        callApi.enqueue(moimCallback(DeleteListener(callback, this, postIdx, context)))
    }

    fun loadPostStatus(context: Context?, moimIdx: Long, callback: MoimRepository.BooleanIntCallback?) {
        // A bad moimIdx or no network reports false and -1 on the main thread. Otherwise
        // moimClient.deleteVote is called with moimIdx, and DeleteVotesListener reports.
        if (moimIdx <= 0 || !AppHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onResult(false, -1)
            }
            return
        }

        val callApi = moimClient.deleteVote(moimIdx)
        callApi.enqueue(moimCallback(DeleteVotesListener(callback)))
    }

    fun preparePostItemForUpload(context: Context?, contentInfo: PostItem?): PostItem? {
        if (context == null || contentInfo == null)
            return null
        // Items that reference an existing attachment (sourceAttachKey) skip the local file check.
        // All others need an existing local file.
        if (contentInfo.sourceAttachKey == null) {
            val localPath = contentInfo.localPath ?: return null
            if (!File(localPath).exists()) {
                return null
            }
        }
        // A fresh key is assigned on every call, and the same object is changed and returned.
        contentInfo.attachKey = "mp_f_o_" + AppUtils.createUniqueId()
        return contentInfo
    }

    fun prepareImageItem(context: Context?, fileInfo: PostItem): PostItem? {
        val filePath = fileInfo.localPath
        val attachType = fileInfo.itemType

        var wh = 0
        var hh = 0

        val attachKey: String
        val thumbKey: String

        val fileTo: Uri?
        val fileThumb: Uri?

        if (attachType == 2) {
            val unique = AppUtils.createUniqueId()
            val originalKey = "mp_i_o_" + unique
            thumbKey = "mp_i_t_" + unique
            attachKey = originalKey + ".gif"

            fileTo = getInstance().getCacheUri(context, attachKey)
            fileThumb = getInstance().getCacheUri(context, thumbKey)

            if (filePath != null) {
                ImageUtils.makeThumbnailCopy(context, filePath, fileTo, fileThumb, 480)
                val opt = BitmapFactory.Options()
                opt.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileTo!!.path, opt)
                wh = opt.outWidth
                hh = opt.outHeight
            }
        } else {
            val unique = AppUtils.createUniqueId()
            attachKey = "mp_i_o_" + unique
            thumbKey = "mp_i_t_" + unique

            fileTo = getInstance().getCacheUri(context, attachKey)
            fileThumb = getInstance().getCacheUri(context, thumbKey)

            if (filePath != null) {
                // A failed decode returns null before fileInfo is changed. The bitmap is rotated
                // about its centre by the EXIF angle.
                val sampled = MultiPhotoSelectFragment.decodeSampledBitmap(context, filePath, 1280) ?: return null

                val rotateAngle = ImageUtils.getExifRotation(filePath)
                val matrix = Matrix()
                matrix.setRotate(rotateAngle.toFloat(), sampled.width / 2.toFloat(), sampled.height / 2.toFloat())
                var resized = Bitmap.createBitmap(sampled, 0, 0, sampled.width, sampled.height, matrix, true)
                // Only results wider or taller than 1280 are cropped and scaled. A 960x1280 bitmap
                // is kept as is, while 1280x1600 goes through cropScaled.
                if (resized != null && (resized.width > 1280 || resized.height > 1280)) {
                    resized = ImageUtils.cropScaled(resized, 1280f, 1280f, null)
                }
                // The full image and a 360x480 thumbnail are written to the two cache Uris, and
                // width and height come from the saved bitmap.
                ImageUtils.saveCroppedImage(context, resized, fileTo, fileThumb, 360f, 480f)
                if (resized != null) {
                    wh = resized.width
                    hh = resized.height
                }
            }
        }

        // With a null filePath, keys and paths are still assigned, but width and height stay 0.
        fileInfo.attachKey = attachKey
        if (fileTo!!.path != null) {
            fileInfo.localPath = fileTo.path
        }

        fileInfo.attachKeyThumb = thumbKey
        if (fileThumb!!.path != null) {
            fileInfo.thumbLocalPath = fileThumb.path
        }

        fileInfo.width = wh
        fileInfo.height = hh

        return fileInfo
    }

    fun prepareVideoItem(context: Context?, fileInfo: PostItem?): PostItem? {
        if (context == null || fileInfo == null)
            return null
        // A null path or a missing file returns null before any key is made.
        val localPath = fileInfo.localPath ?: return null
        val originalFile = File(localPath)
        if (!originalFile.exists()) {
            return null
        }

        try {
            val fileName = originalFile.name
            fileName.replace(" ", "")

            val unique = AppUtils.createUniqueId()
            val attachKeyThumb: String? = "mp_v_t_" + unique
            var attachKey: String? = null

            var attachKeyTo: Uri? = null
            var thumbKeyTo: Uri? = null
            // ".3gp" found anywhere after the first character selects a .3gp key. For example,
            // "/x/a.3gp.mp4" also matches. Every other path gets .mp4.
            if (localPath.indexOf(".3gp") > 0) {
                attachKey = "mp_v_o_" + unique + ".3gp"
                attachKeyTo = Uri.fromFile(getInstance().getCacheFile(context, attachKey))
                thumbKeyTo = Uri.fromFile(getInstance().getCacheFile(context, attachKeyThumb))
            }

            if (attachKeyTo == null) {
                attachKey = "mp_v_o_" + unique + ".mp4"
                attachKeyTo = Uri.fromFile(getInstance().getCacheFile(context, attachKey))
            }

            if (thumbKeyTo == null) {
                if (attachKey == null || attachKeyThumb == null) {
                    return null
                }
                thumbKeyTo = Uri.fromFile(getInstance().getCacheFile(context, attachKeyThumb))
            }

            var isMerged = false
            val userInfo = UserInfoManager.inst().getMyUserInfo()
            // Users with idType 5 first try mergeMp4Tracks into the cache file. If that returns
            // false, or for any other user, the source is copied byte for byte.
            if (userInfo != null && userInfo.idType == 5) {
                isMerged = ImageUtils.mergeMp4Tracks(localPath, attachKeyTo!!.path)
            }

            if (!isMerged) {
                FileInputStream(localPath).use { inputStream ->
                    FileOutputStream(attachKeyTo!!.path).use { outputStream ->
                        val buf = ByteArray(8192)
                        var length: Int

                        while (true) {
                            length = inputStream.read(buf, 0, buf.size)
                            if (length == -1) break
                            outputStream.write(buf, 0, length)
                        }
                        // The copy is flushed to disk before the thumbnail is read from it.
                        outputStream.fd.sync()
                    }
                }
            }

            val contentPath = attachKeyTo!!.path
            val thumbPath = thumbKeyTo!!.path

            try {
                // A thumbnail that cannot be made returns null. fileInfo is updated only after the
                // 360x480 thumbnail is saved, so any failure leaves its fields unchanged.
                val bitmap = ThumbnailUtils.createVideoThumbnail(contentPath!!, MediaStore.Video.Thumbnails.MINI_KIND) ?: return null
                val resized = ImageUtils.cropScaled(bitmap, 360f, 480f, null)
                ImageUtils.saveBitmap(resized, thumbPath, true, false)
                System.gc()

                fileInfo.localPath = contentPath
                fileInfo.thumbLocalPath = thumbPath
                fileInfo.attachKey = attachKey
                fileInfo.attachKeyThumb = attachKeyThumb
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return fileInfo
    }

    fun removePendingPost(clientIdx: Long) {
        // Removes by client-side idx and does nothing when the idx is absent.
        pendingPosts.remove(clientIdx)
    }

    fun showPostDownloadDialog(context: Context?, fragmentManager: FragmentManager?, postIdx: String?, attachKey: String?, fileName: String?) {
        // Unlike showPostContentsDownloadDialog, a null attachKey does not stop the dialog here.
        // The file is downloaded to public storage and FileSaveCallback reports the result.
        if (fragmentManager != null && postIdx != null) {
            val dialog = FileDownloadDialog()
            dialog.setDownloadToPublic(postIdx, attachKey, fileName)
            dialog.closeAfterDone = false
            dialog.setListener(FileSaveCallback(context))
            dialog.show(fragmentManager, "PostContentsDownloadDialog")
        }
    }
}
