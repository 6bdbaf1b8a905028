/*
 * Wraps the moim server API in callback methods and keeps an in-memory cache of moims and menus
 * that the responses fill. Almost every method first checks its ids, the signed-in user or the
 * network and reports failure at once. It then builds a request object, enqueues it on the MoimApi
 * client wrapped by moimCallback, and maps onSuccess or onMoimError onto one of the nested
 * callback interfaces. Responses that carry a moim summary go through cacheMoim, which merges into
 * the instance already held, and responses with menus go through updateMenuTemp, which fills
 * menuIdxMap, menuMap and favoriteMenuIdxMap under keys from buildCacheKey. The nested listener
 * classes do the same caching and error-toast work for calls made through
 * IOnMoimBaseRequestListener, and the companion object hands out one shared instance.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.api.v1.MoimApi
import com.soldeno.lysn.api.v1.MoimApiCallback
import com.soldeno.lysn.moim.repository.MoimApiHolder
import com.soldeno.lysn.api.v1.moimCallback
import com.soldeno.lysn.calendar.domains.Alarm
import com.soldeno.lysn.calendar.domains.CalendarInfo
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.data.model.api.RequestApplied
import com.soldeno.lysn.data.model.api.RequestApplies
import com.soldeno.lysn.data.model.api.RequestApplyResult
import com.soldeno.lysn.data.model.api.RequestDelete
import com.soldeno.lysn.data.model.api.RequestDeleteAlbum
import com.soldeno.lysn.data.model.api.RequestDeleteAlbumFile
import com.soldeno.lysn.data.model.api.RequestDeleteAlbumFiles
import com.soldeno.lysn.data.model.api.RequestDeleteCalendar
import com.soldeno.lysn.data.model.api.RequestDeleteManagers
import com.soldeno.lysn.data.model.api.RequestDeleteMenu
import com.soldeno.lysn.data.model.api.RequestDeleteMoim
import com.soldeno.lysn.data.model.api.RequestDeletePaidUser
import com.soldeno.lysn.data.model.api.RequestDeleteVotes
import com.soldeno.lysn.data.model.api.RequestGetAlarms
import com.soldeno.lysn.data.model.api.RequestGetAlbum
import com.soldeno.lysn.data.model.api.RequestGetAlbumFiles
import com.soldeno.lysn.data.model.api.RequestGetCalendars
import com.soldeno.lysn.data.model.api.RequestGetFiles
import com.soldeno.lysn.data.model.api.RequestGetInviteLink
import com.soldeno.lysn.data.model.api.RequestGetJoinRequest
import com.soldeno.lysn.data.model.api.RequestGetMembershipCards
import com.soldeno.lysn.data.model.api.RequestGetMembershipInfo
import com.soldeno.lysn.data.model.api.RequestGetMenu
import com.soldeno.lysn.data.model.api.RequestGetMoim
import com.soldeno.lysn.data.model.api.RequestGetMoimPolicyList
import com.soldeno.lysn.data.model.api.RequestGetOptions
import com.soldeno.lysn.data.model.api.RequestGetPostUserCheck
import com.soldeno.lysn.data.model.api.RequestGetSaveCalendar
import com.soldeno.lysn.data.model.api.RequestGetSearch
import com.soldeno.lysn.data.model.api.RequestGetSettings
import com.soldeno.lysn.data.model.api.RequestGetUsers
import com.soldeno.lysn.data.model.api.RequestMenuFavorite
import com.soldeno.lysn.data.model.api.RequestPostAlbum
import com.soldeno.lysn.data.model.api.RequestPostAlbumFiles
import com.soldeno.lysn.data.model.api.RequestPostApply
import com.soldeno.lysn.data.model.api.RequestPostCalendar
import com.soldeno.lysn.data.model.api.RequestPostCalendarDetail
import com.soldeno.lysn.data.model.api.RequestPostExtendPaidCode
import com.soldeno.lysn.data.model.api.RequestPostExtendPaidUser
import com.soldeno.lysn.data.model.api.RequestPostInvite
import com.soldeno.lysn.data.model.api.RequestPostJoinBarCodeCheck
import com.soldeno.lysn.data.model.api.RequestPostJoinBarCodeFinish
import com.soldeno.lysn.data.model.api.RequestPostJoinMoim
import com.soldeno.lysn.data.model.api.RequestPostLeaveRequest
import com.soldeno.lysn.data.model.api.RequestPostManagers
import com.soldeno.lysn.data.model.api.RequestPostMenu
import com.soldeno.lysn.data.model.api.RequestPostMoim
import com.soldeno.lysn.data.model.api.RequestPostMoimBanWords
import com.soldeno.lysn.data.model.api.RequestPostMoimUserPolicyAgreement
import com.soldeno.lysn.data.model.api.RequestPostPaidCode
import com.soldeno.lysn.data.model.api.RequestPostPaidUser
import com.soldeno.lysn.data.model.api.RequestPostProfile
import com.soldeno.lysn.data.model.api.RequestPostRedbell
import com.soldeno.lysn.data.model.api.RequestPostSaveCalendar
import com.soldeno.lysn.data.model.api.RequestPostSettings
import com.soldeno.lysn.data.model.api.RequestPutAlbum
import com.soldeno.lysn.data.model.api.RequestPutAlbumFiles
import com.soldeno.lysn.data.model.api.RequestPutAlbums
import com.soldeno.lysn.data.model.api.RequestPutCalendar
import com.soldeno.lysn.data.model.api.RequestPutMembershipInfo
import com.soldeno.lysn.data.model.api.RequestPutMenu
import com.soldeno.lysn.data.model.api.RequestPutMenus
import com.soldeno.lysn.data.model.api.RequestPutMoim
import com.soldeno.lysn.data.model.api.RequestPutProfile
import com.soldeno.lysn.data.model.api.RequestRecommend
import com.soldeno.lysn.domains.BanWordAIPResponse
import com.soldeno.lysn.domains.BannerInfo
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse
import com.soldeno.lysn.domains.OpenChatDefaultImageItem
import com.soldeno.lysn.domains.VoteAPIResponse
import com.soldeno.lysn.fcm.AnalyticsEvents.logCommunityJoinRequest
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity
import com.soldeno.lysn.moim.domain.AlarmInfo
import com.soldeno.lysn.moim.domain.InviteInfo
import com.soldeno.lysn.moim.domain.MembershipInfo
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.MoimAlbum
import com.soldeno.lysn.moim.domain.MoimInfo
import com.soldeno.lysn.moim.domain.MoimMenu
import com.soldeno.lysn.moim.domain.MoimMenuAuth
import com.soldeno.lysn.moim.domain.MoimPolicyResponseData
import com.soldeno.lysn.moim.domain.MoimUserProfile
import com.soldeno.lysn.moim.domain.PageInfo
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.moim.domain.SettingInfo
import com.soldeno.lysn.moim.tools.MoimUtils
import com.soldeno.lysn.settings.BanWordsManageActivity
import com.soldeno.lysn.tools.AppUtils.sha512Hex
import com.soldeno.lysn.tools.ImageUtils
import com.soldeno.lysn.upload.UploadManager
import com.soldeno.lysn.upload.UploadTask
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.domains.ErrorCode

class MoimRepository {
    internal var ready: Boolean = false
    /**
     * The API client is built from MoimApiHolder the first time getMoimClient is called and then
     * reused, so every request in this class goes through one client object.
     */
    private val moimApi by lazy(MoimApiHolder)
    /**
     * One Gson instance, also handed out by getGson, turns user-index lists into single JSON
     * strings for request fields such as targetUserIdx.
     */
    private val gson = Gson()
    /**
     * Moims by moimIdx as stored by cacheMoim. Entries are merged in place, so a MoimInfo handed
     * out earlier keeps seeing later updates. None of the caches here uses locking, so callers
     * share them as plain collections.
     */
    private val moimInfoMap = mutableMapOf<Long, MoimInfo>()
    /**
     * Handed out by getMoimIdxList and emptied by clearCaches; no method in this class adds to it.
     */
    internal val moimIdxList = mutableListOf<Long>()
    /**
     * Menu ids in the order the server sent them, keyed by buildCacheKey, for example "12" or
     * "12_tag"; written only by updateMenuTemp.
     */
    private val menuIdxMap = mutableMapOf<String, List<Long>>()
    /**
     * Menus grouped first by moim and then by menuIdx; filled by cacheMenus using each menu's own
     * moimIdx. clearCaches does not empty this map.
     */
    private val menuMap = mutableMapOf<Long, HashMap<Long, MoimMenu>>()
    /**
     * Favorite menu ids under the same keys as menuIdxMap, stored exactly as the response lists
     * them.
     */
    private val favoriteMenuIdxMap = mutableMapOf<String, List<Long>>()
    /**
     * Default images appended by getMoimDefaults and DefaultImageListListener; only clearCaches
     * empties it, so each successful load adds to what is already there.
     */
    private val openChatDefaultImages = mutableListOf<OpenChatDefaultImageItem>()
    /**
     * Only handed out through getCachedIdxList; this class neither fills nor clears it.
     */
    private val cachedIdxList = mutableListOf<Long>()

    /**
     * Result for calls that end in one moim. On onMoimError errorCode is the server's code;
     * success paths pass -1, 0 or ErrorCode.ERROR_CODE_NONE depending on the method, so callers
     * read success first.
     */
    interface MoimInfoCallback {
        fun onResult(success: Boolean, moim: MoimInfo?, errorCode: Int)
    }

    /**
     * The raw response is handed on. Several methods put only an error code into a freshly built
     * response when the server refuses, so data can be null even when a response is present.
     */
    interface MoimResponseCallback {
        fun onResult(success: Boolean, response: MoimBaseResponse<MoimAPIResponseData>?)
    }

    interface InviteInfoCallback {
        fun onResult(success: Boolean, moim: MoimInfo?, inviteInfo: InviteInfo?, errorCode: Int)
    }

    /**
     * moimIdList holds ids of moims already stored by cacheMoim, in server order; pushList is
     * passed through as the server sent it.
     */
    interface MoimIdListCallback {
        fun onResult(
            success: Boolean,
            moimIdList: List<Long>?,
            pushList: List<Long>?,
            errorCode: Int
        )
    }

    interface MoimInfoListCallback {
        fun onResult(
            success: Boolean,
            moimIdList: List<Long>?,
            nextMoimIdInfo: MoimInfo?,
            totalMoimIdList: List<Long>?,
            errorCode: Int
        )
    }

    /**
     * resultList holds ids of moims already stored by cacheMoim, so each can be resolved with
     * getMoimInfoById while onResult runs.
     */
    interface PageCallback {
        fun onResult(
            success: Boolean,
            resultList: List<Long>?,
            page: PageInfo?,
            errorCode: Int
        )
    }

    /**
     * Same as PageCallback, with the server's banner list passed through unchanged.
     */
    interface BannerPageCallback {
        fun onResult(
            success: Boolean,
            resultList: List<Long>?,
            page: PageInfo?,
            banners: List<BannerInfo>?,
            errorCode: Int
        )
    }

    interface StringCallback {
        fun onResult(success: Boolean, result: String?, errorCode: Int)
    }

    /**
     * getUsers fills the two lists and the page and passes -1 for userCount, guestCount and
     * banCount on each of its paths.
     */
    interface UserListCallback {
        fun onResult(
            success: Boolean,
            userList: List<String>?,
            guestUserList: List<String>?,
            page: PageInfo?,
            errorCode: Int,
            userCount: Int,
            guestCount: Int,
            banCount: Int
        )
    }

    /**
     * album is null on failure; errorCode is then -1 for a local check (invalid id or no network)
     * or the server's code.
     */
    interface AlbumCallback {
        fun onResult(album: MoimAlbum?, errorCode: Int)
    }

    interface AlarmCallback {
        fun onResult(success: Boolean, userIdx: List<AlarmInfo>?, page: PageInfo?, errorCode: Int)
    }

    interface BooleanIntCallback {
        fun onResult(success: Boolean, errorCode: Int)
    }

    /**
     * The parameter names follow the manager calls; the target-user listeners put target, success
     * and fail user lists into these same three slots in that order.
     */
    interface StringListCallback {
        fun onResult(
            success: Boolean,
            requestUserIdx: List<String>?,
            requestImgList: List<String>?,
            requestThumbImgList: List<String>?,
            errorCode: Int
        )
    }

    interface StringPageCallback {
        fun onResult(success: Boolean, result: List<String>?, page: PageInfo?, errorCode: Int)
    }

    interface PostCallback {
        fun onResult(
            success: Boolean,
            postList: List<PostItem>?,
            pageInfo: PageInfo?,
            errorCode: Int
        )
    }

    interface SettingCallback {
        fun onResult(success: Boolean, setting: SettingInfo?, errorCode: Int)
    }

    interface OfficialJoinCallback {
        fun onResult(success: Boolean, response: MoimBaseResponse<OfficialJoinCheckAPIResponse>?)
    }

    interface MembershipCallback {
        fun onResult(info: MembershipInfo?, errorCode: Int)
    }

    interface ListsCallback {
        fun onResult(success: Boolean, moimKeyList: List<String>?, moimIdxList: List<String>?)
    }

    interface VoteCallback {
        fun onResult(response: VoteAPIResponse?, errorCode: Int)
    }

    interface ResultCallback<T> {
        fun onResult(success: Boolean, result: T?)
    }

    /**
     * Copies the picked image to imageUri, writes a copy scaled to fit 426 by 240 to tImageUri,
     * then uploads both to the moim posts bucket from AppPreferences. The file work runs on the
     * calling thread before the upload starts, and the listener hears only the batch result.
     */
    fun uploadMoimImages(
        context: Context?,
        imagePath: String?,
        albumName: String?,
        imageUri: Uri,
        description: String?,
        tImageUri: Uri,
        listener: AppUtils.ActionCallback?
    ) {
        // A null path returns without calling the listener, so a caller waiting for a result hears
        // nothing.
        if (imagePath == null) {
            return
        }
        // An image that cannot be decoded also ends the call without reaching the listener, and
        // nothing is copied or uploaded.
        val bitmap: Bitmap = ImageUtils.decodeSampledBitmap(context, imagePath) ?: return
        // The original file is copied as is to imageUri.path; only the thumbnail is produced from
        // the decoded bitmap.
        ImageUtils.copyFile(imagePath, imageUri.path)
        ImageUtils.saveBitmap(ImageUtils.scaleToFit(bitmap, 426, 240), tImageUri.path, true, false)

        val strMoimBucketName = AppPreferences.getInstance().getAwsMoimPostsBucket(context)

        // Task 0 carries the full image labelled with albumName; task 1, added below, carries the
        // thumbnail labelled with description. The last UploadTask argument is false for the full
        // image and true for the thumbnail.
        val uploadTasks: MutableList<UploadTask> = ArrayList()
        uploadTasks.add(
            UploadTask(
                0,
                albumName,
                imageUri.path,
                strMoimBucketName,
                true,
                false
            )
        )
        // The thumbnail task is skipped when tImageUri has no path, which leaves a batch of one
        // task.
        if (!tImageUri.path.isNullOrEmpty()) {
            uploadTasks.add(
                UploadTask(
                    1,
                    description,
                    tImageUri.path,
                    strMoimBucketName,
                    true,
                    true
                )
            )
        }

        // Progress is not forwarded; the batch result 10000 is success, any other code failure.
        val listener3: AppUtils.ProgressListener =
            object : AppUtils.ProgressListener {
                override fun onProgressPercentage(url: String?, percents: Long) {}

                override fun onResult(url: String?, actionId: Int) {
                    if (actionId == 10000) listener?.onSuccess() else listener?.onFailure()
                }
            }

        // UploadManager runs the batch asynchronously, so this method returns before any upload
        // has finished.
        UploadManager.uploadFilesAsync(context, uploadTasks, false, listener3)
    }

    /**
     * Asks the server whether the signed-in user may join moimIdx. An invalid id or no signed-in
     * user answers at once on the caller's thread, and on a server error the code is dropped and
     * only false with null goes out.
     */
    fun checkOfficialJoin(moimIdx: Long, listener: OfficialJoinCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty()) {
            listener.onResult(false, null)
            return
        }
        getMoimClient().getMoimJoinAble(myUserIdx, moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<OfficialJoinCheckAPIResponse>> {
                override fun onSuccess(response: MoimBaseResponse<OfficialJoinCheckAPIResponse>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener.onResult(false, null)
                }
            }))
    }

    /**
     * Pages through the signed-in user's alarms. leaveIdx and count use -1 for "not set":
     * getAlarms(-1, 20) sends only count 20, and getAlarms(4512, -1) sends only cursor 4512.
     */
    fun getAlarms(leaveIdx: Long, count: Int, callback: AlarmCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null, null, -1)
            return
        }

        val request = RequestGetAlarms()
        if (leaveIdx != -1L) {
            request.cursor = leaveIdx
        }
        if (count != -1) {
            request.count = count
        }

        getMoimClient().getMoimAlarmList(myUserIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }
                    // Moims referenced by the alarms are cached first, so the UI can resolve them
                    // by id when the callback runs.
                    data.moimList?.forEach { cacheMoim(it) }
                    callback.onResult(true, data.alarmList, data.pageInfo, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    fun getMoimSummary(activityContext: Context?, capacity: String?) {
        if (capacity.isNullOrEmpty()) {
            return
        }
        getMoimClient().getNewAlarm(capacity)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                }

                override fun onMoimError(errorCode: Int) {
                }
            }))
    }

    /**
     * Fetches the signed-in user's relation to moimIdx through getRelation and hands the raw
     * response on. Server error codes are not passed to the callback.
     */
    fun getMoimUserStatus(
        activityContext: Context?,
        moimIdx: Long,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null)
            return
        }
        getMoimClient().getRelation(myUserIdx, moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Sends memberCardNo for moimIdx to the barcode check endpoint, with albumId as the path
     * value.
     */
    fun checkBarCodeJoin(
        moimIdx: Long,
        albumId: Long,
        memberCardNo: String,
        listener: MoimResponseCallback
    ) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestPostJoinBarCodeCheck(moimIdx, memberCardNo)
        getMoimClient().postBarCodeCheck(albumId, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // The refusal's code reaches the reader, which tells it in words.
                    listener.onResult(false, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                }
            }))
    }

    /**
     * Posts the barcode finish request for moimIdx to albumId; like checkBarCodeJoin, a refusal
     * still delivers a response object.
     */
    fun finishBarCodeJoin(moimIdx: Long, albumId: Long, listener: MoimResponseCallback) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestPostJoinBarCodeFinish(moimIdx)
        getMoimClient().postBarCodeFinish(albumId, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // End check reads the code (2070112: the check had already ended).
                    listener.onResult(false, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                }
            }))
    }

    /**
     * Loads the moims listed for capacity through getManagerMoims, caches each one and returns
     * their ids together with the push list.
     */
    fun getMoimListsByMoimKey(
        activityContext: Context?,
        capacity: String?,
        callback: MoimIdListCallback
    ) {
        if (capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, -1)
            return
        }
        getMoimClient().getManagerMoims(capacity)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }

                    // mapNotNull drops entries cacheMoim rejects (null or a negative moimIdx), so
                    // the id list can be shorter than moimList.
                    callback.onResult(
                        true,
                        data.moimList?.mapNotNull { cacheMoim(it)?.moimIdx },
                        data.pushList,
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Loads the signed-in user's moim profiles through getProfiles and hands the raw response on.
     */
    fun getMoimSettingsList(activityContext: Context?, callback: MoimResponseCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            // This failure is posted to the main thread in a new coroutine, so it arrives after
            // this method has returned; code after the call runs before the callback.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        getMoimClient().getProfiles(myUserIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Fetches the member key list and member index list of moimIdx from getMember. No moim is
     * cached, and the error code is not passed on.
     */
    fun getMoimInfo(moimIdx: Long, callback: ListsCallback) {
        if (moimIdx <= 0) {
            callback.onResult(false, null, null)
            return
        }
        getMoimClient().getMember(moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null)
                        return
                    }
                    callback.onResult(true, data.moimKeyList, data.moimIdxList)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null)
                }
            }))
    }

    /**
     * Loads the default images and appends them to openChatDefaultImages before the callback, so
     * onResult can already read them through getOpenChatDefaultImages. The list is not cleared
     * first, so a second call appends the same images again.
     */
    fun getMoimDefaults(activityContext: Context?, callback: MoimResponseCallback) {
        getMoimClient().getDefaultImages()
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.defaultImageList?.let { openChatDefaultImages.addAll(it) }
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Creates a moim from moimInfo and the owner's profile; the created summary is cached and
     * returned as the cached instance.
     */
    fun postMoim(
        activityContext: Context?,
        moimInfo: MoimInfo,
        profile: MoimUserProfile,
        exceptErrorList: List<Int>,
        callback: MoimInfoCallback
    ) {
        val moimRequest = RequestPostMoim(
            moimInfo.name, moimInfo.description, moimInfo.settingInfo.moimType,
            moimInfo.settingInfo.detailViewFlag, moimInfo.settingInfo.moimConfirmFlag,
            moimInfo.moimProfileImg, moimInfo.moimProfileThumbImg, profile.nickname,
            profile.profileMessage, profile.profileImg,
            profile.profileThumbImg, profile.profileBgImg
        )
        // A negative flag means not chosen and is left out of the request.
        if (profile.activeOpenFlag >= 0) {
            moimRequest.activeOpenFlag = profile.activeOpenFlag
        }
        if (profile.addFriendFlag >= 0) {
            moimRequest.addFriendFlag = profile.addFriendFlag
        }
        getMoimClient().postMoim(moimRequest)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val updateMoimInfo = cacheMoim(response?.data?.moimSummary)
                    // A response without a summary, or with a negative moimIdx, is reported as
                    // failure with -1.
                    if (updateMoimInfo == null) {
                        callback.onResult(false, null, -1)
                    } else {
                        callback.onResult(true, updateMoimInfo, -1)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    // With exceptErrorList [17], a server code 17 reaches the caller and a code 42
                    // arrives as -1.
                    if (exceptErrorList.contains(errorCode)) {
                        callback.onResult(false, null, errorCode)
                        return
                    }
                    callback.onResult(false, null, -1)
                }
            }))
    }

    /**
     * Updates name, description, type, confirm flag and images of an existing moim; capacity is
     * sent in the request body.
     */
    fun putMoim(context: Context?, moimInfo: MoimInfo, capacity: String?, callback: MoimInfoCallback) {
        if (moimInfo.moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        val request = RequestPutMoim(
            capacity, moimInfo.name, moimInfo.description,
            moimInfo.settingInfo.moimType, moimInfo.settingInfo.moimConfirmFlag,
            moimInfo.moimProfileImg, moimInfo.moimProfileThumbImg
        )
        getMoimClient().putMoim(moimInfo.moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // Success is reported even when the response has no summary; moim is then
                    // null.
                    callback.onResult(
                        true,
                        cacheMoim(response?.data?.moimSummary),
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Sends capacity and lastUpdateTime through the client's deleteFavorite call and caches the
     * returned summary. Success is reported even when no summary comes back.
     */
    fun fetchMoimByKey(activityContext: Context?, capacity: String?, lastUpdateTime: Long, listener: MoimInfoCallback?) {
        if (lastUpdateTime <= 0 || capacity.isNullOrEmpty()) {
            listener?.onResult(false, null, -1)
            return
        }
        getMoimClient().deleteFavorite(capacity, lastUpdateTime)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener?.onResult(
                        true,
                        cacheMoim(response?.data?.moimSummary),
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Sends moimToken and updateTime through the client's postFavorite call. Unlike
     * fetchMoimByKey, a response without a summary counts as failure here.
     */
    fun refreshMoimByKey(activityContext: Context?, moimToken: String?, updateTime: Long, listener: MoimInfoCallback?) {
        if (updateTime <= 0 || moimToken.isNullOrEmpty()) {
            listener?.onResult(false, null, -1)
            return
        }
        getMoimClient().postFavorite(moimToken, updateTime)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val moimSummary = response?.data?.moimSummary
                    if (moimSummary == null) {
                        listener?.onResult(false, null, -1)
                    } else {
                        listener?.onResult(true, cacheMoim(moimSummary), -1)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Loads the menus of moimIdx. moimMenuIdx is both sent and used as the cache tag, so menus
     * land under "moimIdx_tag" and must be read back with getMenuIdxs(moimIdx, moimMenuIdx); with
     * null they land under the plain id.
     */
    fun getMenu(activityContext: Context?, moimIdx: Long, moimMenuIdx: String?, listener: MoimResponseCallback?) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }

        val request = RequestGetMenu(myUserIdx, moimMenuIdx)
        getMoimClient().getMoimMenu(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        listener?.onResult(false, null)
                        return
                    }
                    // Menus are cached before the summary and before the callback, so a listener
                    // can read them through getMenuIdxs inside onResult.
                    updateMenuTemp(moimIdx, data, moimMenuIdx)
                    data.moimSummary?.let { cacheMoim(it) }
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Deletes one menu; the menu list in the response replaces the untagged cache entry for
     * moimIdx.
     */
    fun deleteMenu(
        activityContext: Context?,
        moimIdx: Long,
        moimMenuIdx: Long,
        exceptErrors: List<Int>?,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }
        val request = RequestDeleteMenu(myUserIdx)
        getMoimClient().deleteMenu(moimIdx, moimMenuIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        listener?.onResult(false, null)
                        return
                    }

                    updateMenuTemp(moimIdx, data)
                    data.moimSummary?.let { cacheMoim(it) }
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // Codes in exceptErrors are reported as success with a response that carries
                    // only that code, which the callers read. Any other error reports failure.
                    if (exceptErrors != null && exceptErrors.contains(errorCode)) {
                        listener?.onResult(true, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                    } else {
                        listener?.onResult(false, null)
                    }
                }
            }))
    }

    /**
     * Saves the whole menu list of moimIdx in one request, in the order given; each entry's
     * position becomes its sort value.
     */
    fun putMenus(activityContext: Context?, moimIdx: Long, moimMenuList: List<MoimMenu>, listener: MoimResponseCallback?) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }

        val request = RequestPutMenus(myUserIdx)
        // Example: [A with menuIdx 7, B with menuIdx -1] becomes {menuIdx 7, sort 0} and {sort 1};
        // B, having no id, goes without menuIdx.
        val moimRequestMenuList = moimMenuList.mapIndexed { index, moimMenu ->
            val map = HashMap<String, Any>()
            if (moimMenu.menuIdx >= 0) {
                map["menuIdx"] = moimMenu.menuIdx
            }
            map["menuProperty"] = moimMenu.menuProperty
            if (moimMenu.parentMenuIdx >= 0) {
                map["parentMenuIdx"] = moimMenu.parentMenuIdx
            }
            if (moimMenu.menuLinkURL != null) {
                map["menuLinkURL"] = moimMenu.menuLinkURL
            }
            if (moimMenu.menuName != null) {
                map["menuName"] = moimMenu.menuName
            }
            map["sort"] = index
            // Zero authorities are left out, so a menuAuth whose three values are all 0 sends an
            // empty map.
            if (moimMenu.menuAuth != null) {
                val authInfoMap = HashMap<String, Any>()
                if (moimMenu.menuAuth.readAuth != 0) {
                    authInfoMap["readAuth"] = moimMenu.menuAuth.readAuth
                }

                if (moimMenu.menuAuth.writeAuth != 0) {
                    authInfoMap["writeAuth"] = moimMenu.menuAuth.writeAuth
                }
                if (moimMenu.menuAuth.commentWriteAuth != 0) {
                    authInfoMap["commentWriteAuth"] = moimMenu.menuAuth.commentWriteAuth
                }
                map["menuAuth"] = authInfoMap
            }

            map
        }

        request.menuList = moimRequestMenuList
        getMoimClient().putMenus(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        listener?.onResult(false, null)
                        return
                    }

                    // The response's menus replace only the untagged entry, not entries stored by
                    // getMenu under a tag.
                    updateMenuTemp(moimIdx, data)
                    data.moimSummary?.let { cacheMoim(it) }
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller change the cache.
     */
    fun getMenuIdxMap(): MutableMap<String, List<Long>> {
        return this.menuIdxMap
    }

    /**
     * Returns the live favorite map, not a copy.
     */
    fun getFavoriteMenuIdxMap(): MutableMap<String, List<Long>> {
        return this.favoriteMenuIdxMap
    }

    /**
     * Updates album index with albumName and a view flag of 1 or 0. Zero authorities are omitted
     * rather than defaulted: readAuth 0 with writeAuth 300 sends only writeAuth 300.
     */
    fun putAlbum(
        context: Context?,
        moimIdx: Long,
        index: Long,
        albumName: String,
        authInfo: MoimMenuAuth?,
        viewAuth: Boolean,
        callback: AlbumCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }

            return
        }

        val request = RequestPutAlbum(index, albumName, null, if (viewAuth) 1 else 0)
        if (authInfo != null) {
            val authInfoMap = mutableMapOf<String, Int>()
            if (authInfo.readAuth != 0) {
                authInfoMap["readAuth"] = authInfo.readAuth
            }
            if (authInfo.writeAuth != 0) {
                authInfoMap["writeAuth"] = authInfo.writeAuth
            }
            if (authInfo.commentWriteAuth != 0) {
                authInfoMap["commentWriteAuth"] = authInfo.commentWriteAuth
            }
            request.menuAuth = authInfoMap
        }
        getMoimClient().putAlbum(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAlbum>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAlbum>?) {
                    callback.onResult(response?.data, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Deletes album index of moimIdx; on success the callback gets whatever album data the
     * response carries, which may be null.
     */
    fun deleteAlbum(context: Context?, moimIdx: Long, index: Long, callback: AlbumCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }
            return
        }

        val request = RequestDeleteAlbum(index)
        getMoimClient().deleteAlbum(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAlbum>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAlbum>?) {
                    callback.onResult(response?.data, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Deletes one album file; fileId goes both into the path and into the request body. Error
     * codes are not passed on.
     */
    fun deleteAlbumFile(
        activityContext: Context?,
        moimIdx: Long,
        fileId: Long,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        val request = RequestDeleteAlbumFile(fileId)
        getMoimClient().deleteAlbumFile(moimIdx, fileId, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Deletes all listed attachments in one request; error codes are not passed on.
     */
    fun deleteAlbumFiles(
        context: Context?,
        moimIdx: Long,
        attachIdxList: List<Long>,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }

        val request = RequestDeleteAlbumFiles(attachIdxList)
        getMoimClient().deleteAlbumFiles(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Creates an album with a view flag of 1 or 0, and every authority gets a value.
     */
    fun postAlbum(context: Context?, moimIdx: Long, albumName: String, authInfo: MoimMenuAuth?, viewAuth: Boolean, callback: AlbumCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }

            return
        }
        val request = RequestPostAlbum(albumName, null, if (viewAuth) 1 else 0)
        // Unset authorities fall back to 900.
        val authInfoMap = mutableMapOf<String, Int>()
        // With readAuth 0, writeAuth 300 and commentWriteAuth 0 the map becomes 900, 300, 900;
        // with no authInfo all three are 900.
        if (authInfo != null) {
            authInfoMap["readAuth"] = if (authInfo.readAuth == 0) 900 else authInfo.readAuth
            authInfoMap["writeAuth"] = if (authInfo.writeAuth == 0) 900 else authInfo.writeAuth
            authInfoMap["commentWriteAuth"] =
                if (authInfo.commentWriteAuth != 0) authInfo.commentWriteAuth else 900
        } else {
            authInfoMap["readAuth"] = 900
            authInfoMap["writeAuth"] = 900
            authInfoMap["commentWriteAuth"] = 900
        }
        request.menuAuth = authInfoMap

        getMoimClient().postAlbum(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAlbum>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAlbum>?) {
                    callback.onResult(response?.data, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Sends the album id list in one request and hands back the album data from the response.
     */
    fun putAlbums(
        activityContext: Context?,
        moimIdx: Long,
        albumList: List<Long>,
        callback: AlbumCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }
            return
        }
        val request = RequestPutAlbums(albumList)
        getMoimClient().putAlbums(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAlbum>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAlbum>?) {
                    callback.onResult(response?.data, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Sends attachIdxList together with albumId in one request; only success or failure goes back.
     */
    fun putAlbumFiles(
        context: Context?,
        moimIdx: Long,
        albumId: Long,
        attachIdxList: List<Long>,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        val request = RequestPutAlbumFiles(albumId, attachIdxList)
        getMoimClient().putAlbumFiles(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Takes the target out of the moim (a manager removing a member, or me leaving when the target
     * is me); the flags are sent as 1 or 0. The refreshed moim summary is cached and handed on.
     */
    fun removeMoimUser(
        context: Context?,
        moimIdx: Long,
        managerUserIdx: String?,
        targetUserIdx: String?,
        redbellFlag: Int?,
        postDeleteFlag: Int,
        inviteFlag: Int,
        blockFlag: Int,
        description: String?,
        callback: MoimInfoCallback
    ) {
        if (moimIdx <= 0 || targetUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            callback.onResult(false, null, -1)
            return
        }
        // The flags go into RequestDelete unchanged; redbellFlag and managerUserIdx may be null.
        val request = RequestDelete(targetUserIdx, postDeleteFlag, inviteFlag, blockFlag, managerUserIdx, redbellFlag, description)
        getMoimClient().deleteLeave(moimIdx, targetUserIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // Success carries 0 as its code, and moim is null when the response has no
                    // summary.
                    callback.onResult(true, cacheMoim(response?.data?.moimSummary), 0)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Files a leave request; the Boolean targetUserIdx and includeWaiting are sent as 1 or 0. On
     * success the summary is cached and data.result is returned as the string.
     */
    fun postLeaveRequest(context: Context?, moimIdx: Long, targetUserIdx: Boolean, includeWaiting: Boolean, callback: StringCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null, -1)
            }
            return
        }
        val request = RequestPostLeaveRequest(
            if (targetUserIdx) 1 else 0,
            if (includeWaiting) 1 else 0
        )
        getMoimClient().postLeaveRequest(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, -1)
                        return
                    }

                    data.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(true, data.result, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Loads the album of moimIdx with filter as a query value; the album data may be null even on
     * success.
     */
    fun getAlbum(context: Context?, moimIdx: Long, filter: String?, callback: AlbumCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }
            return
        }

        val request = RequestGetAlbum(filter)
        getMoimClient().getAlbum(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAlbum>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAlbum>?) {
                    callback.onResult(response?.data, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Pages album items. fileId above 0 narrows the query to that album, and isPhotoOnly false
     * adds itemType "file". Menus in the response are cached and success reports code 0.
     */
    fun getAlbumFiles(
        context: Context?,
        moimIdx: Long,
        fileId: Long,
        filter: String?,
        count: Int,
        isPhotoOnly: Boolean,
        callback: PostCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null, null, -1)
            }
            return
        }

        val request = RequestGetAlbumFiles(filter, count)
        if (fileId > 0) {
            request.albumIdx = fileId
        }
        if (!isPhotoOnly) {
            request.itemType = "file"
        }
        getMoimClient().getAlbumFiles(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }

                    updateMenuTemp(moimIdx, data)
                    callback.onResult(
                        true,
                        data.postList,
                        data.pageInfo,
                        0
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Loads one album item. Success follows data presence: a response without data reports false
     * but is still handed on.
     */
    fun getAlbumItem(
        activityContext: Context?,
        moimIdx: Long,
        albumItemIdx: Long,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }
        getMoimClient().getAlbumFile(moimIdx, albumItemIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.let {
                        updateMenuTemp(moimIdx, it)
                    }
                    callback.onResult(response?.data != null, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads details for eventList through postCalendar; the list is copied into the request, so
     * later changes by the caller do not reach it.
     */
    fun getCalendarItem(
        activityContext: Context?,
        moimIdx: Long,
        eventList: List<Long>,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }

        val request = RequestPostCalendarDetail(myUserIdx, moimIdx, eventList.toMutableList())
        getMoimClient().postCalendar(request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null)
                        return
                    }

                    updateMenuTemp(moimIdx, data)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Queries getJoinMy at albumId for moimIdx and hands the raw response on; error codes are
     * dropped.
     */
    fun getApplied(
        moimIdx: Long,
        albumId: Long,
        listener: MoimResponseCallback
    ) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestApplied(moimIdx)
        getMoimClient().getJoinMy(albumId, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener.onResult(false, null)
                }
            }))
    }

    /**
     * Queries getJoinMyResult at albumId for moimIdx; error codes are dropped.
     */
    fun getApplyResult(moimIdx: Long, albumId: Long, listener: MoimResponseCallback) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestApplyResult(moimIdx)
        getMoimClient().getJoinMyResult(albumId, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener.onResult(false, null)
                }
            }))
    }

    /**
     * Posts an application for moimIdx to albumId.
     */
    fun postApply(moimIdx: Long, albumId: Long, listener: MoimResponseCallback) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestPostApply(moimIdx)
        getMoimClient().postApply(albumId, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // handleJoin reads the server's code (closed, not yet open, refused, already applied) from a
                    // response without data.
                    if (errorCode > 0) listener.onResult(true, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                    else listener.onResult(false, null)
                }
            }))
    }

    /**
     * Pages files of moimIdx. An invalid moimIdx reports success with null lists, and a response
     * without data also reports success, with null posts and page.
     */
    fun getFiles(moimIdx: Long, filter: String?, count: Int, callback: PostCallback) {
        if (moimIdx <= 0) {
            callback.onResult(true, null, null, -1)
            return
        }

        val request = RequestGetFiles(filter, count)
        getMoimClient().getFiles(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // Menus are cached only when the response has data; updateMenuTemp ignores
                    // null.
                    updateMenuTemp(moimIdx, response?.data)
                    callback.onResult(
                        true,
                        response?.data?.postList,
                        response?.data?.pageInfo,
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Sends options as a query value and hands the raw response on.
     */
    fun getOptions(moimIdx: Long, options: String, listener: MoimResponseCallback) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }

        val request = RequestGetOptions(options)
        getMoimClient().getOptions(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener.onResult(false, null)
                }
            }))
    }

    /**
     * Extends the paid membership of moimIdx with paidCode; error codes are dropped.
     */
    fun postExtendPaidUser(moimIdx: Long, paidCode: String, callback: MoimResponseCallback) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }

        val request = RequestPostExtendPaidUser(paidCode)
        getMoimClient().postExtendPaidUser(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Posts paidCode to the extend-code endpoint of moimIdx; error codes are dropped.
     */
    fun postExtendPaidCode(moimIdx: Long, paidCode: String, callback: MoimResponseCallback) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }

        val request = RequestPostExtendPaidCode(paidCode)
        getMoimClient().postExtendPaidCode(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Registers a paid membership with paidCode and, when given, the profile data and the policy
     * agreement.
     */
    fun postPaidUser(
        activityContext: Context?,
        moimIdx: Long,
        moimUserProfileInfo: MembershipInfo?,
        paidCode: String,
        policyCode: List<String>?,
        policyAuth: Int,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }
        val cofidentialFlag: Boolean
        val request = RequestPostPaidUser(paidCode)
        // policyAuth is sent only together with a policy list.
        if (policyCode != null) {
            request.policyTypeList = policyCode
            request.policyType = policyAuth
        }
        if (moimUserProfileInfo == null) {
            cofidentialFlag = false
        } else {
            request.englishName = moimUserProfileInfo.englishName
            request.englishFamilyName = moimUserProfileInfo.englishFamilyName
            request.gender = moimUserProfileInfo.gender
            request.countryCode = moimUserProfileInfo.countryCode
            request.birthday = moimUserProfileInfo.birthday
            // isWithinTwoWeeks on the birthday decides whether protector name and email are sent;
            // with no profile the flag stays false.
            cofidentialFlag = MoimUtils.isWithinTwoWeeks(moimUserProfileInfo.birthday)
            if (cofidentialFlag) {
                request.protectorName = moimUserProfileInfo.protectorName
                request.protectorEmail = moimUserProfileInfo.protectorEmail
            }
            request.name = moimUserProfileInfo.name
            request.jobCode = moimUserProfileInfo.jobCode
            request.postalCode = moimUserProfileInfo.postalCode
            request.address = moimUserProfileInfo.address
            request.streetAddress = moimUserProfileInfo.streetAddress
        }

        // True when exactly one of ageStatus == 1 and cofidentialFlag holds: ageStatus 1 with the
        // flag false gives true, ageStatus 1 with the flag true gives false.
        val sendConfidentialFlag =
            (UserInfoManager.inst().myUserInfo.ageStatus == 1) != cofidentialFlag
        getMoimClient().postPaidUser(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // The dialog is dismissed with that flag before the caller hears success.
                    MoimUtils.dismissConfidentialDialog(activityContext, sendConfidentialFlag)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Delegates to inviteMembers with no policy list, policy type 0 and an empty invite reason, so
     * requestUserIdx becomes targetUserIdx there.
     */
    fun joinMoim(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        action: String,
        requestUserIdx: List<String>?,
        moimUserProfileInfo: MoimUserProfile?,
        callback: MoimInfoCallback
    ) {
        inviteMembers(
            context, moimIdx, capacity, action, requestUserIdx, moimUserProfileInfo,
            null, 0, "", callback
        )
    }

    /**
     * Delegates to joinMoimWithProfile with no profile, reason as inviteReason, no target users,
     * policyIdx -1 and an empty join reason.
     */
    fun joinMoimByInvite(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        action: String,
        reason: String?,
        callback: MoimInfoCallback
    ) {
        joinMoimWithProfile(
            context, moimIdx, capacity, action, null,
            reason, null, -1, "", callback
        )
    }

    /**
     * Sends a join request with the given action, an optional profile with membership fields, and
     * the two reasons; the returned summary is cached and handed back.
     */
    fun joinMoimWithProfile(
        activityContext: Context?,
        moimIdx: Long,
        capacity: String?,
        action: String,
        moimUserProfileInfo: MoimUserProfile?,
        inviteReason: String?,
        requestUserIdx: List<String>?,
        policyIdx: Int,
        joinReason: String?,
        callback: MoimInfoCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        // Analytics is logged only for action "join" and only when the moim is already cached,
        // since its name and fan-club flag are read from the cache.
        if ("join" == action) {
            getMoimInfoById(moimIdx)?.let {
                logCommunityJoinRequest(
                    moimIdx,
                    it.name,
                    it.isFanClub,
                    MoimProfileSetActivity.schemeFrom
                )
            }
        }
        // A gender of 0 is sent as null.
        val moimRequest = RequestPostJoinMoim(
            capacity, action, requestUserIdx, policyIdx,
            moimUserProfileInfo?.nickname, moimUserProfileInfo?.profileMessage,
            moimUserProfileInfo?.profileImg, moimUserProfileInfo?.profileThumbImg,
            moimUserProfileInfo?.profileBgImg, moimUserProfileInfo?.activeOpenFlag,
            moimUserProfileInfo?.addFriendFlag,
            if (moimUserProfileInfo != null && moimUserProfileInfo.gender != 0) moimUserProfileInfo.gender else null,
            moimUserProfileInfo?.countryCode, moimUserProfileInfo?.birthday,
            null, null,
            moimUserProfileInfo?.name,
            moimUserProfileInfo?.englishName, moimUserProfileInfo?.englishFamilyName,
            inviteReason, joinReason
        )
        // With no profile the birthday passed is null; protector fields are copied only when
        // isWithinTwoWeeks returns true.
        val cofidentialFlag = MoimUtils.isWithinTwoWeeks(moimUserProfileInfo?.birthday)
        if (cofidentialFlag) {
            moimRequest.protectorName = moimUserProfileInfo?.protectorName
            moimRequest.protectorEmail = moimUserProfileInfo?.protectorEmail
        }

        // Same rule as in postPaidUser: true when exactly one of the two conditions holds.
        val sendConfidentialFlag =
            (UserInfoManager.inst().myUserInfo.ageStatus == 1) != cofidentialFlag
        getMoimClient().postJoinMoim(moimIdx, moimRequest)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val moimIdInfo = response?.data?.moimSummary
                    if (moimIdInfo == null) {
                        callback.onResult(false, null, -1)
                        return
                    }
                    MoimUtils.dismissConfidentialDialog(activityContext, sendConfidentialFlag)
                    // Its callers (profile setting and select, membership) finish only on ERROR_CODE_NONE.
                    callback.onResult(true, cacheMoim(moimIdInfo), ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Deletes moimIdx; the summary in the response is cached, merging into any entry still held,
     * and returned.
     */
    fun deleteMoim(capacity: String?, moimIdx: Long, callback: MoimInfoCallback) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        val request = RequestDeleteMoim(capacity)
        getMoimClient().deleteMoim(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, -1)
                        return
                    }

                    callback.onResult(
                        true,
                        cacheMoim(data.moimSummary),
                        ErrorCode.ERROR_CODE_NONE
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Posts paidCode for moimIdx; error codes are dropped.
     */
    fun postPaidCode(moimIdx: Long, paidCode: String, callback: MoimResponseCallback) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }

        val request = RequestPostPaidCode(paidCode)
        getMoimClient().postPaidCode(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    fun deletePaidUser(moimIdx: Long, password: String, callback: MoimResponseCallback) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }
        // The password is sent only as the SHA-512 hex digest from sha512Hex.
        val sha512 = sha512Hex(password)
        val request = RequestDeletePaidUser(sha512)
        getMoimClient().deletePaidUser(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // A returned summary is cached before the caller hears success.
                    response?.data?.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // The refusal's code (a wrong password, 2070108) reaches the caller, which tells it in words.
                    callback.onResult(false, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                }
            }))
    }

    /**
     * Pages applications to moimIdx; getAll becomes 1 or 0 and leaveIdx above 0 becomes the
     * cursor.
     */
    fun getApplies(
        moimIdx: Long,
        getAll: Boolean,
        leaveIdx: Long,
        filter: Int,
        listener: MoimResponseCallback
    ) {
        if (moimIdx <= 0) {
            listener.onResult(false, null)
            return
        }
        val request = RequestApplies(
            if (getAll) 1 else 0, null,
            filter
        )
        if (leaveIdx > 0) {
            request.cursor = leaveIdx
        }

        getMoimClient().getJoinPosts(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    listener.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener.onResult(false, null)
                }
            }))
    }

    /**
     * Sends a manager change for the listed users and caches the returned summary.
     */
    fun postManagers(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        requestUserIdx: List<String>?,
        actionType: String?,
        callback: StringListCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, null, -1)
            return
        }
        val request = RequestPostManagers(capacity)
        if (requestUserIdx != null) {
            // The list travels as one JSON string: ["a","b"] becomes the text ["a","b"] in
            // targetUserIdx.
            request.targetUserIdx = getGson().toJson(requestUserIdx)
        }
        if (actionType != null) {
            request.action = actionType
        }
        getMoimClient().postManagers(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, null, -1)
                        return
                    }

                    data.moimSummary?.let { cacheMoim(it) }
                    // Success passes ERROR_CODE_NONE here, while deleteManagers passes -1.
                    callback.onResult(
                        true, data.requestUserIdx,
                        data.requestImgList, data.requestThumbImgList, ErrorCode.ERROR_CODE_NONE
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, null, errorCode)
                }
            }))
    }

    /**
     * Mirrors postManagers through deleteManagers, with the same JSON list and caching.
     */
    fun deleteManagers(
        activityContext: Context?,
        moimIdx: Long,
        capacity: String?,
        requestUserIdx: List<String>?,
        actionType: String?,
        callback: StringListCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, null, -1)
            return
        }
        val request = RequestDeleteManagers(capacity)
        if (requestUserIdx != null) {
            request.targetUserIdx = getGson().toJson(requestUserIdx)
        }
        if (actionType != null) {
            request.action = actionType
        }
        getMoimClient().deleteManagers(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, null, -1)
                        return
                    }

                    data.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(
                        true, data.requestUserIdx,
                        data.requestImgList, data.requestThumbImgList, -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, null, errorCode)
                }
            }))
    }

    /**
     * Pages the member list. Parameters map to request fields by position, not by name:
     * targetUserIdx is the cursor, requestUserIdx the count, type the searchType and option the
     * searchUserAuth.
     */
    fun getUsers(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        targetUserIdx: Long,
        requestUserIdx: Int,
        condition: Int,
        type: Int,
        option: Int,
        callback: UserListCallback
    ) {
        // An invalid moimIdx reports success with null lists.
        if (moimIdx <= 0) {
            callback.onResult(true, null, null, null, -1, -1, -1, -1)
            return
        }
        // Each optional field below is sent only when positive or, for option, non-zero.
        val request = RequestGetUsers(capacity, null, null, null, condition)
        if (targetUserIdx > 0) {
            request.cursor = targetUserIdx
        }
        if (type > 0) {
            request.searchType = type
        }
        if (requestUserIdx > 0) {
            request.count = requestUserIdx
        }
        if (option != 0) {
            request.searchUserAuth = option
        }
        getMoimClient().getUsers(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, null, -1, -1, -1, -1)
                        return
                    }
                    updateMenuTemp(moimIdx, data)
                    callback.onResult(
                        true,
                        data.moimUserList,
                        data.guestUserList,
                        data.pageInfo,
                        -1,
                        -1,
                        -1,
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, null, errorCode, -1, -1, -1)
                }
            }))
    }

    /**
     * Fetches getRedbell for modifyTime; a non-positive time fails at once and error codes are
     * dropped.
     */
    fun getMoimNotice(activityContext: Context?, modifyTime: Long, callback: MoimResponseCallback) {
        if (modifyTime <= 0) {
            callback.onResult(false, null)
            return
        }
        getMoimClient().getRedbell(modifyTime)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads the ban words of moimIdx into the activity's load callback.
     */
    fun getBanUsers(moimIdx: Long, listener: BanWordsManageActivity.BanWordLoadCallback?) {
        if (moimIdx <= 0) {
            listener?.onLoaded(false, null, -1)
            return
        }
        getMoimClient().getBanWords(moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<BanWordAIPResponse>> {
                override fun onSuccess(response: MoimBaseResponse<BanWordAIPResponse>?) {
                    // The word list goes to the listener as it is and may be null on success.
                    listener?.onLoaded(true, response?.data?.banWords, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onLoaded(false, null, errorCode)
                }
            }))
    }

    /**
     * Pages join requests for moimIdx; requestTime above 0 becomes the cursor. The summary is
     * cached before the raw response goes on.
     */
    fun getJoinRequests(
        context: Context?,
        moimIdx: Long,
        requestTime: Long,
        filter: Int,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null)
            return
        }
        val request = RequestGetJoinRequest(myUserIdx, null, filter)
        if (requestTime > 0) {
            request.cursor = requestTime
        }
        getMoimClient().getJoinRequest(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null)
                        return
                    }

                    data.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Sends a join or invite request built from the profile. joinAction becomes targetUserIdx, and
     * policyResponse with protectorEmail becomes policyTypeList and policyType. The returned
     * summary is cached; a missing one is failure.
     */
    fun inviteMembers(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        action: String,
        joinAction: List<String>?,
        moimUserProfile: MoimUserProfile?,
        policyResponse: List<String>?,
        protectorEmail: Int,
        inviteReason: String?,
        callback: MoimInfoCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        // Only profile text and image fields and the reason are set here; flags, protector data,
        // policy fields and targets are filled in below.
        val request = RequestPostInvite(
            capacity, action, null, null, null, null,
            moimUserProfile?.nickname, moimUserProfile?.profileMessage,
            moimUserProfile?.profileImg, moimUserProfile?.profileThumbImg,
            moimUserProfile?.profileBgImg, null, null, null, null,
            null, null, null, moimUserProfile?.name,
            moimUserProfile?.englishName, moimUserProfile?.englishFamilyName, inviteReason
        )
        if (policyResponse != null) {
            request.policyTypeList = policyResponse.toMutableList()
            request.policyType = protectorEmail
        }
        if (moimUserProfile != null) {
            // Negative flags are left out.
            if (moimUserProfile.activeOpenFlag >= 0) {
                request.activeOpenFlag = moimUserProfile.activeOpenFlag
            }
            if (moimUserProfile.addFriendFlag >= 0) {
                request.addFriendFlag = moimUserProfile.addFriendFlag
            }
        }
        val cofidentialFlag = MoimUtils.isWithinTwoWeeks(moimUserProfile?.birthday)
        if (cofidentialFlag) {
            request.protectorName = moimUserProfile?.protectorName
            request.protectorEmail = moimUserProfile?.protectorEmail
        }
        if (joinAction != null) {
            request.targetUserIdx = getGson().toJson(joinAction)
        }

        // Same rule as in postPaidUser: true when exactly one of the two conditions holds.
        val sendConfidentialFlag =
            (UserInfoManager.inst().myUserInfo.ageStatus == 1) != cofidentialFlag
        getMoimClient().postInvite(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val moimIdInfo = response?.data?.moimSummary
                    if (moimIdInfo == null) {
                        callback.onResult(false, null, -1)
                        return
                    }
                    MoimUtils.dismissConfidentialDialog(context, sendConfidentialFlag)
                    callback.onResult(true, cacheMoim(moimIdInfo), -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Sends an invite action for requestUserIdx, which goes as one JSON string or, when null or
     * empty, as null. The moim is not cached.
     */
    fun inviteWithPolicy(
        activityContext: Context?,
        moimIdx: Long,
        capacity: String?,
        requestUserIdx: List<String>?,
        protectorEmail2: Int,
        callback: StringListCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, null, -1)
            return
        }
        val request = RequestPostInvite(
            capacity, "invite",
            if (requestUserIdx.isNullOrEmpty()) null else gson.toJson(requestUserIdx),
            protectorEmail2
        )
        getMoimClient().postInvite(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, null, -1)
                        return
                    }

                    callback.onResult(
                        true, data.requestUserIdx,
                        data.requestImgList, data.requestThumbImgList, -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, null, errorCode)
                }
            }))
    }

    /**
     * Loads the signed-in user's membership data for moimIdx; policyType becomes protectorReqType
     * when not empty.
     */
    fun getMembershipInfo(
        context: Context?,
        moimIdx: Long,
        policyType: String?,
        callback: MembershipCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }
            return
        }
        val request = RequestGetMembershipInfo(myUserIdx)
        if (moimIdx > 0) {
            request.moimIdx = moimIdx
        }
        if (!policyType.isNullOrEmpty()) {
            request.protectorReqType = policyType
        }
        getMoimClient().getMembershipInfo(myUserIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(response?.data?.membershipInfo, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Saves membership data for useridx. Every field starts as null and only fields from
     * membershipInfo are filled; gender -1 is left out.
     */
    fun putMembershipInfo(
        context: Context?,
        useridx: String?,
        membershipInfo: MembershipInfo?,
        protectorReqType: String,
        callback: MembershipCallback
    ) {
        if (useridx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }
            return
        }
        val request =
            RequestPutMembershipInfo(null, null, null, null, null, null, null, null, null, null, null, null, protectorReqType)
        var cofidentialFlag = false
        if (membershipInfo != null) {
            if (membershipInfo.gender != -1) {
                request.gender = membershipInfo.gender
            }
            request.countryCode = membershipInfo.countryCode
            request.birthday = membershipInfo.birthday
            cofidentialFlag = MoimUtils.isWithinTwoWeeks(membershipInfo.birthday)
            if (cofidentialFlag) {
                request.protectorName = membershipInfo.protectorName
                request.protectorEmail = membershipInfo.protectorEmail
            }
            request.name = membershipInfo.name
            request.englishName = membershipInfo.englishName
            request.englishFamilyName = membershipInfo.englishFamilyName
            request.jobCode = membershipInfo.jobCode
            request.postalCode = membershipInfo.postalCode
            request.address = membershipInfo.address
            request.streetAddress = membershipInfo.streetAddress
        }
        // Same rule as in postPaidUser; with no membershipInfo the flag is false.
        val sendConfidentialFlag =
            (UserInfoManager.inst().myUserInfo.ageStatus == 1) != cofidentialFlag
        getMoimClient().putMembershipInfo(useridx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    MoimUtils.dismissConfidentialDialog(context, sendConfidentialFlag)
                    callback.onResult(response?.data?.membershipInfo, ErrorCode.ERROR_CODE_NONE)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Lists the signed-in user's membership cards; moimIdx above 0 narrows the query.
     */
    fun getMembershipCards(moimIdx: Long, callback: MoimResponseCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null)
            return
        }
        val request = RequestGetMembershipCards()
        if (moimIdx > 0) {
            request.moimIdx = moimIdx
        }
        getMoimClient().getMembershipCards(myUserIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Returns the same Gson used for JSON list fields in requests.
     */
    fun getGson(): Gson {
        return gson
    }

    /**
     * Stores or merges a moim and returns the instance kept in the cache. If moim 5 is cached, a
     * new summary for 5 is copied into the old object with putAll and the old object is returned,
     * so holders of it see the change; otherwise the new object itself is stored.
     */
    fun cacheMoim(moim: MoimInfo?): MoimInfo? {
        // Null or negative ids return null; 0 is accepted here, although most request methods
        // reject it.
        if (moim != null && moim.moimIdx >= 0) {
            if (moimInfoMap.containsKey(moim.moimIdx)) {
                val cachedMoim = moimInfoMap[moim.moimIdx]
                cachedMoim?.putAll(moim)
                return cachedMoim
            }
            moimInfoMap[moim.moimIdx] = moim
            return moim
        }
        return null
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getMoimInfoMap(): MutableMap<Long, MoimInfo> {
        return this.moimInfoMap
    }

    /**
     * Cache lookup only; no request is made, so null means the moim has not been cached yet.
     */
    fun getMoimInfoById(moimIdx: Long): MoimInfo? {
        return moimInfoMap[moimIdx]
    }

    fun getMoimIdxList(): MutableList<Long> {
        return this.moimIdxList
    }

    fun getCachedIdxList(): MutableList<Long> {
        return this.cachedIdxList
    }

    fun getOpenChatDefaultImages(): MutableList<OpenChatDefaultImageItem> {
        return this.openChatDefaultImages
    }

    /**
     * Stores each menu under its own moimIdx and menuIdx and returns the menu ids in input order.
     * A repeated menuIdx overwrites the earlier menu but appears twice in the result.
     */
    private fun cacheMenus(menus: List<MoimMenu>?): List<Long>? {
        if (menus == null) {
            return null
        }
        val result: MutableList<Long> = ArrayList()
        for (moimMenu in menus) {
            val existMoimIdx = moimMenu.moimIdx
            var menuMap = menuMap[existMoimIdx]
            if (menuMap == null) {
                menuMap = HashMap()
                this.menuMap[existMoimIdx] = menuMap
            }
            menuMap[moimMenu.menuIdx] = moimMenu
            result.add(moimMenu.menuIdx)
        }
        return result
    }

    /**
     * Copies the setting's alarm modes into AppPreferences for moimIdx. A null setting writes
     * nothing.
     */
    fun applySettingAlarms(context: Context?, moimIdx: Long, setting: SettingInfo?) {
        if (moimIdx <= 0) {
            return
        }
        setting?.let {
            // Mode 1 is stored as 2 and any other value as is: 0 stays 0, 3 stays 3.
            AppPreferences.getInstance().setMoimPostAlarmSettingMode(
                context, moimIdx,
                if (it.alarmPost == 1) 2 else it.alarmPost
            )
            AppPreferences.getInstance().setMoimCommentAlarmSettingMode(
                context, moimIdx,
                if (it.alarmComment == 1) 2 else it.alarmComment
            )
            // alarmFlag and artistAlarmFlag are stored as enabled when non-zero.
            AppPreferences.getInstance().setMoimAlarmEnabled(context, moimIdx, it.alarmFlag != 0)
            AppPreferences.getInstance().setMoimArtistAlarmEnabled(
                context,
                moimIdx,
                it.artistAlarmFlag != 0
            )
        }
    }

    /**
     * tag must match the one the favorites were cached with; null reads the untagged entry.
     */
    fun getFavoriteMenuIdxs(moimIdx: Long, tag: String?): List<Long>? {
        return favoriteMenuIdxMap[buildCacheKey(moimIdx, tag)]
    }

    /**
     * moimMenuIdx must match the tag getMenu used; null reads the untagged entry.
     */
    fun getMenuIdxs(moimIdx: Long, moimMenuIdx: String?): List<Long>? {
        return menuIdxMap[buildCacheKey(moimIdx, moimMenuIdx)]
    }

    /**
     * Reads menuMap, which survives clearCaches.
     */
    fun getMoimMenu(moimIdx: Long, menuId: Long): MoimMenu? {
        return menuMap[moimIdx]?.get(menuId)
    }

    /**
     * Empties the moim, id, menu id, favorite and default image caches; menuMap and cachedIdxList
     * are left as they are.
     */
    fun clearCaches() {
        moimInfoMap.clear()
        moimIdxList.clear()
        menuIdxMap.clear()
        favoriteMenuIdxMap.clear()
        openChatDefaultImages.clear()
    }

    /**
     * Writes the alarm settings of all given moims to AppPreferences as four lists; null or empty
     * input writes nothing.
     */
    fun saveMoimInfos(context: Context?, moims: List<MoimInfo>?) {
        if (moims == null || moims.isEmpty()) {
            return
        }
        AppPreferences.getInstance().saveMoimPostAlarmSettingMode(context, moims)
        AppPreferences.getInstance().saveMoimCommentAlarmSettingMode(context, moims)
        AppPreferences.getInstance().saveMoimAlarmEnableList(context, moims)
        AppPreferences.getInstance().saveMoimArtistAlarmEnableList(context, moims)
    }

    /**
     * Untagged form: caches under the plain moim id.
     */
    private fun updateMenuTemp(moimIdx: Long, data: MoimAPIResponseData?) {
        updateMenuTemp(moimIdx, data, null)
    }

    // Caches the menus and favorite menus of a response under the moim/tag key.
    private fun updateMenuTemp(
        moimIdx: Long,
        data: MoimAPIResponseData?,
        tag: String?
    ) {
        // A null response leaves the caches unchanged.
        if (data == null) {
            return
        }
        val cacheKey = buildCacheKey(moimIdx, tag)
        val menuList = data.menuList
        // A null menu list keeps the old entry; an empty list replaces it with an empty one.
        if (menuList != null) {
            menuIdxMap[cacheKey] = cacheMenus(menuList) ?: emptyList()
        }
        val favoriteMenuList = data.favoriteMenuList
        // Favorites are stored only when the response has a list, so a missing list keeps the old
        // favorites.
        if (favoriteMenuList != null) {
            favoriteMenuIdxMap[cacheKey] = favoriteMenuList
        }
    }

    /**
     * The first call triggers the lazy creation of the client.
     */
    private fun getMoimClient(): MoimApi {
        return moimApi
    }

    /**
     * Loads the votes of moimIdx. The callback gets -1 even on success, so callers tell success by
     * a non-null response.
     */
    fun getMoimVotes(activityContext: Context?, moimIdx: Long, callback: VoteCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }

            return
        }

        getMoimClient().getVotes(moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<VoteAPIResponse>> {
                override fun onSuccess(response: MoimBaseResponse<VoteAPIResponse>?) {
                    callback.onResult(response?.data, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Deletes the listed votes in one request; as in getMoimVotes, success is marked by a non-null
     * response.
     */
    fun deleteVotes(activityContext: Context?, moimIdx: Long, voteIdxList: List<Long>, callback: VoteCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(null, -1)
            }

            return
        }

        val request = RequestDeleteVotes(voteIdxList)
        getMoimClient().deleteVotes(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<VoteAPIResponse>> {
                override fun onSuccess(response: MoimBaseResponse<VoteAPIResponse>?) {
                    callback.onResult(response?.data, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(null, errorCode)
                }
            }))
    }

    /**
     * Creates a menu from moimMenu; menuIdx is not part of this request.
     */
    fun postMenu(
        activityContext: Context?,
        moimIdx: Long,
        moimMenu: MoimMenu,
        exceptErrors: List<Int>?,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }
        val request = RequestPostMenu(
            myUserIdx, moimMenu.menuProperty, moimMenu.parentMenuIdx,
            moimMenu.menuLinkURL, moimMenu.menuName, null,
            moimMenu.useFlag
        )
        // Unset authorities fall back to 900.
        val authInfoMap: MutableMap<String, Int> = mutableMapOf()
        // With readAuth 0 and writeAuth 300 the map sends 900 and 300, and commentWriteAuth 0 also
        // becomes 900.
        if (moimMenu.menuAuth != null) {
            authInfoMap["readAuth"] =
                if (moimMenu.menuAuth.readAuth == 0) 900 else moimMenu.menuAuth.readAuth
            authInfoMap["writeAuth"] =
                if (moimMenu.menuAuth.writeAuth == 0) 900 else moimMenu.menuAuth.writeAuth
            authInfoMap["commentWriteAuth"] =
                if (moimMenu.menuAuth.commentWriteAuth != 0) moimMenu.menuAuth.commentWriteAuth else 900
        } else {
            authInfoMap["readAuth"] = 900
            authInfoMap["writeAuth"] = 900
            authInfoMap["commentWriteAuth"] = 900
        }
        request.menuAuth = authInfoMap
        getMoimClient().postMenu(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        listener?.onResult(false, null)
                        return
                    }

                    updateMenuTemp(moimIdx, data)
                    data.moimSummary?.let { cacheMoim(it) }
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // As in deleteMenu, a listed error code is reported as success with a response
                    // carrying that code.
                    if (exceptErrors != null && exceptErrors.contains(errorCode)) {
                        listener?.onResult(true, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                        return
                    }
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Updates one menu. menuIdx and parentMenuIdx are sent only when 0 or more, and zero
     * authorities are omitted, so unlike postMenu nothing defaults to 900.
     */
    fun putMenu(
        activityContext: Context?,
        moimIdx: Long,
        moimMenu: MoimMenu,
        exceptErrors: List<Int>?,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }
        val request = RequestPutMenu(
            myUserIdx, null, moimMenu.menuProperty, null,
            moimMenu.menuLinkURL, moimMenu.menuName,
            null, moimMenu.useFlag
        )
        if (moimMenu.menuIdx >= 0) {
            request.menuIdx = moimMenu.menuIdx
        }
        if (moimMenu.parentMenuIdx >= 0) {
            request.parentMenuIdx = moimMenu.parentMenuIdx
        }
        if (moimMenu.menuAuth != null) {
            val authInfoMap = mutableMapOf<String, Int>()
            if (moimMenu.menuAuth.readAuth != 0) {
                authInfoMap["readAuth"] = moimMenu.menuAuth.readAuth
            }
            if (moimMenu.menuAuth.writeAuth != 0) {
                authInfoMap["writeAuth"] = moimMenu.menuAuth.writeAuth
            }
            if (moimMenu.menuAuth.commentWriteAuth != 0) {
                authInfoMap["commentWriteAuth"] = moimMenu.menuAuth.commentWriteAuth
            }
            request.menuAuth = authInfoMap
        }
        getMoimClient().putMenu(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        listener?.onResult(false, null)
                        return
                    }
                    updateMenuTemp(moimIdx, data)
                    data.moimSummary?.let { cacheMoim(it) }
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    // As in deleteMenu, a listed error code is reported as success with a response
                    // carrying that code.
                    if (exceptErrors != null && exceptErrors.contains(errorCode)) {
                        listener?.onResult(true, MoimBaseResponse<MoimAPIResponseData>().apply { this.errorCode = errorCode })
                        return
                    }
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Sends moimMenuIdx through the client's deleteMenuFavorite call; menus and favorites in the
     * response replace the untagged cache entry.
     */
    fun favoriteMenu(
        activityContext: Context?,
        moimIdx: Long,
        moimMenuIdx: Long,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }
        val request = RequestMenuFavorite(myUserIdx, moimIdx)
        getMoimClient().deleteMenuFavorite(moimIdx, moimMenuIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Sends moimMenuIdx through the client's postMenuFavorite call; caching is the same as in
     * favoriteMenu.
     */
    fun unfavoriteMenu(
        activityContext: Context?,
        moimIdx: Long,
        moimMenuIdx: Long,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onResult(false, null)
            }
            return
        }

        val request = RequestMenuFavorite(myUserIdx, moimIdx)
        getMoimClient().postMenuFavorite(moimIdx, moimMenuIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Saves both ban word lists; the saved list comes back, and a response without data is failure
     * with -1.
     */
    fun postMoimBanWords(
        moimIdx: Long,
        banWords: List<String>?,
        banWordsExtra: List<String>?,
        listener: BanWordsManageActivity.BanWordLoadCallback?
    ) {
        if (moimIdx <= 0) {
            listener?.onLoaded(false, null, -1)
            return
        }
        val request = RequestPostMoimBanWords(banWords, banWordsExtra)
        getMoimClient().postBanWords(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<BanWordAIPResponse>> {
                override fun onSuccess(response: MoimBaseResponse<BanWordAIPResponse>?) {
                    response?.data?.let {
                        listener?.onLoaded(true, it.banWords, ErrorCode.ERROR_CODE_NONE)
                    } ?: run {
                        listener?.onLoaded(false, null, -1)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onLoaded(false, null, errorCode)
                }
            }))
    }

    /**
     * Removes the per-moim alarm preferences and the menu new-marker of moimIdx; view options are
     * left to deleteMoimData.
     */
    fun deleteMoimCalendarData(context: Context?, moimIdx: Long) {
        if (moimIdx <= 0) {
            return
        }
        AppPreferences.getInstance().removeMoimPostAlarmSetting(context, moimIdx)
        AppPreferences.getInstance().removeMoimCommentAlarmSetting(context, moimIdx)
        AppPreferences.getInstance().removeMoimAlarmEnabled(context, moimIdx)
        AppPreferences.getInstance().removeMoimArtistAlarmEnabled(context, moimIdx)
        AppPreferences.getInstance().removeMoimMenuNewMarker(context, moimIdx)
    }

    /**
     * Removes the post and comment view options of moimIdx; RelationStatusUpdateListener calls it
     * when a relation change succeeds.
     */
    fun deleteMoimData(context: Context?, moimIdx: Long) {
        if (moimIdx <= 0) {
            return
        }
        AppPreferences.getInstance().removeMoimPostsViewOptions(context, moimIdx)
        AppPreferences.getInstance().removeMoimCommentsViewOptions(context, moimIdx)
    }

    /**
     * leaveIdx is the path value of getCalendarMainMember; the signed-in user goes in the query.
     */
    fun getSaveCalendar(activityContext: Context?, leaveIdx: Long, callback: MoimResponseCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }
        val request = RequestGetSaveCalendar(myUserIdx)
        getMoimClient().getCalendarMainMember(leaveIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Saves calendarIdx for the signed-in user in moimIdx; menus in the response are cached.
     */
    fun postSaveCalendar(
        context: Context?,
        moimIdx: Long,
        calendarIdx: Long,
        alarmList: List<Alarm>?,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }
        val request = RequestPostSaveCalendar(myUserIdx, moimIdx)
        // Each alarm is converted by toMap in list order; with no alarms the alarmList field is
        // not set.
        if (!alarmList.isNullOrEmpty()) {
            val alarmInfoMapList = mutableListOf<HashMap<String, Any>>()
            var i = 0
            while (i < alarmList.size) {
                val alarmMap = alarmList[i].toMap()
                alarmInfoMapList.add(alarmMap)
                ++i
            }
            request.alarmList = alarmInfoMapList
        }
        getMoimClient().postCalendarMainMember(calendarIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Pages recommended moims for direction and cursor. Returned moims are cached and their ids
     * handed back in order with page and banners.
     */
    fun getRecommendations(
        context: Context?,
        direction: Int,
        cursor: String?,
        startIndex: Long,
        count: Int,
        callback: BannerPageCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null, null, null, -1)
            return
        }
        val request = RequestRecommend(myUserIdx, direction, cursor)
        // startIndex of 0 or more is assigned to cursor after construction; count is set only when
        // positive.
        if (startIndex >= 0) {
            request.cursor = startIndex
        }
        if (count > 0) {
            request.count = count
        }
        getMoimClient().getRecommendMoims(request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, null, -1)
                        return
                    }

                    callback.onResult(
                        true,
                        data.moimList?.mapNotNull { cacheMoim(it)?.moimIdx },
                        data.pageInfo,
                        data.bannerList,
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, null, errorCode)
                }
            }))
    }

    /**
     * Updates event calendarInfo.calendarIdx of moimIdx; menus in the response are cached.
     */
    fun putCalendar(context: Context?, moimIdx: Long, calendarInfo: CalendarInfo, callback: MoimResponseCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }
        val request = RequestPutCalendar(
            myUserIdx, moimIdx, calendarInfo.title, calendarInfo.startDate,
            calendarInfo.endDate, calendarInfo.allDayFlag, calendarInfo.description,
            calendarInfo.calendarIdx, calendarInfo.etcMetaData, null,
            calendarInfo.calendarAuth, null, calendarInfo.type
        )
        // Attachments and attendees are converted item by item; an empty or null list is not sent.
        if (!calendarInfo.attachFileInfo.isNullOrEmpty()) {
            val attachItemList = mutableListOf<HashMap<String, Any>>()
            for (i in calendarInfo.attachFileInfo.indices) {
                attachItemList.add(calendarInfo.attachFileInfo[i].toMapForCalendar())
            }
            request.attachFileInfo = attachItemList
        }
        if (!calendarInfo.attendeeList.isNullOrEmpty()) {
            val attendeeInfoList = mutableListOf<HashMap<String, Any>>()
            for (i in calendarInfo.attendeeList.indices) {
                attendeeInfoList.add(calendarInfo.attendeeList[i].toMap())
            }
            request.attendeeList = attendeeInfoList
        }
        getMoimClient().putCalendar(calendarInfo.calendarIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Requests the profiles of the listed users; the list is sent as one JSON string and menus in
     * the response are cached.
     */
    fun postProfiles(
        activityContext: Context?,
        moimIdx: Long,
        useridxList: List<String>,
        listener: MoimResponseCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty()) {
            listener?.onResult(false, null)
            return
        }
        val serialTargetUserIdx = gson.toJson(useridxList)
        val request = RequestPostProfile(serialTargetUserIdx)
        getMoimClient().postProfile(myUserIdx, moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    listener?.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    listener?.onResult(false, null)
                }
            }))
    }

    /**
     * Deletes the listed events in one request; a returned summary is cached.
     */
    fun deleteCalendarEvents(
        activityContext: Context?,
        moimIdx: Long,
        eventList: List<Long>,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }

            return
        }
        val request = RequestDeleteCalendar(myUserIdx, moimIdx, eventList)
        getMoimClient().deleteCalendar(request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads the signed-in user's moims and hands the response to MoimListListener2 along with this
     * instance.
     */
    fun getRecentMoims(activityContext: Context?, listener: MoimInfoListCallback?) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (myUserIdx.isNullOrEmpty()) {
            listener?.onResult(false, null, null, null, -1)
            return
        }
        getMoimClient().getUserMoim(myUserIdx)
            .enqueue(moimCallback(MoimListListener2(listener, activityContext, this)))
    }

    /**
     * Posts redbellMessage to moimIdx; menus in the response are cached and error codes dropped.
     */
    fun postRedbell(
        activityContext: Context?,
        moimIdx: Long,
        redbellMessage: String?,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }
        val request = RequestPostRedbell(redbellMessage)
        getMoimClient().postRedbell(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads one moim with capacity and flag as query values, and returns it with any invite info.
     */
    fun getMoim(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        flag: String?,
        useRefresh: Boolean,
        callback: InviteInfoCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, -1)
            return
        }
        val request = RequestGetMoim(moimIdx, capacity, flag)
        getMoimClient().getMoim(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.moimSummary?.let {
                        // After caching, the moim is read back by the requested moimIdx, which
                        // gives the merged object held in the cache.
                        cacheMoim(it)
                        // Its callers (moim, post detail, group profile) go on only on ERROR_CODE_NONE.
                        callback.onResult(
                            true,
                            getMoimInfoById(moimIdx),
                            response.data?.inviteInfo,
                            ErrorCode.ERROR_CODE_NONE
                        )
                    } ?: run {
                        callback.onResult(false, null, null, -1)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * linkKey goes into the path and inviteLink into the query; the summary is cached and returned
     * with its invite info.
     */
    fun getInviteLink(
        context: Context?,
        linkKey: String,
        inviteLink: String?,
        callback: InviteInfoCallback
    ) {
        if (inviteLink.isNullOrEmpty()) {
            callback.onResult(false, null, null, -1)
            return
        }
        val request = RequestGetInviteLink(inviteLink)
        getMoimClient().getInviteLink(linkKey, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.moimSummary?.let {
                        callback.onResult(
                            true,
                            cacheMoim(it),
                            response.data?.inviteInfo,
                            -1
                        )
                    } ?: run {
                        callback.onResult(false, null, null, -1)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Reads getHeader for moimIdx and returns data.result; success follows data presence.
     */
    fun getRecentAlbum(activityContext: Context?, moimIdx: Long, callback: StringCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(activityContext)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null, -1)
            }
            return
        }
        getMoimClient().getHeader(moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(response?.data != null, response?.data?.result, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Lists the policies of listType for moimIdx; checkUpgrade adds upgradeYn "Y". Success
     * requires data in the response.
     */
    fun getMoimPolicyList(
        moimIdx: Long,
        listType: String,
        checkUpgrade: Boolean,
        callback: ResultCallback<MoimPolicyResponseData>
    ) {
        if (moimIdx <= 0) {
            callback.onResult(false, null)
            return
        }
        val request = RequestGetMoimPolicyList(listType)
        if (checkUpgrade) {
            request.upgradeYn = "Y"
        }

        getMoimClient().getPolicyList(moimIdx, request.toMap())
            .enqueue(object : MoimApiCallback<MoimBaseResponse<MoimPolicyResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimPolicyResponseData>?) {
                    if (response?.data != null) {
                        callback.onResult(true, response.data)
                    } else {
                        callback.onResult(false, null)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            })
    }

    /**
     * Posts agreement to the listed policy types with withPolicy. An invalid moimIdx reports
     * success with null.
     */
    fun agreePolicy(
        moimIdx: Long,
        policyTypeList: List<String>,
        withPolicy: Int,
        callback: ResultCallback<MoimPolicyResponseData>
    ) {
        if (moimIdx <= 0) {
            callback.onResult(true, null)
            return
        }
        val request = RequestPostMoimUserPolicyAgreement(policyTypeList, withPolicy)
        getMoimClient().postUserPolicyAgreement(moimIdx, request)
            .enqueue(object : MoimApiCallback<MoimBaseResponse<MoimPolicyResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimPolicyResponseData>?) {
                    callback.onResult(true, response?.data)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            })
    }

    /**
     * Loads the moim's settings and copies their alarm parts into AppPreferences before the
     * callback.
     */
    fun getSettings(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        callback: SettingCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        val request = RequestGetSettings(capacity)
        getMoimClient().getSettings(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val moimIdInfo = response?.data?.setting
                    if (moimIdInfo == null) {
                        callback.onResult(false, null, -1)
                        return
                    }
                    applySettingAlarms(context, moimIdx, moimIdInfo)
                    callback.onResult(true, moimIdInfo, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Changes one setting type with alarmFlag; inviteFlag -1 leaves detailViewFlag out of the
     * request.
     */
    fun updateSettings(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        settingType: String,
        alarmFlag: Int,
        inviteFlag: Int,
        callback: SettingCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        val request = RequestPostSettings(capacity, settingType, alarmFlag)
        if (inviteFlag != -1) {
            request.detailViewFlag = inviteFlag
        }
        getMoimClient().postSettings(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val setting = response?.data?.setting
                    if (setting == null) {
                        callback.onResult(false, null, -1)
                        return
                    }
                    // Alarm preferences are written before the callback, as in getSettings; the
                    // cached moim, which its settings screen shows, takes the new settings.
                    applySettingAlarms(context, moimIdx, setting)
                    getMoimInfoById(moimIdx)?.settingInfo?.putAll(setting)
                    callback.onResult(true, setting, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Same as updateSettings without detailViewFlag.
     */
    fun updateSettingsSimple(
        context: Context?,
        moimIdx: Long,
        capacity: String?,
        settingType: String,
        alarmFlag: Int,
        callback: SettingCallback
    ) {
        updateSettings(context, moimIdx, capacity, settingType, alarmFlag, -1, callback)
    }

    /**
     * Pages users for moimIdx through getPostUserCheck. albumIdx is only checked, not sent, and 0
     * or less reports success with null lists.
     */
    fun getPostUserCheck(
        context: Context?,
        moimIdx: Long,
        albumIdx: Long,
        requestUserIdx: Long,
        postAlarmMode: Int,
        callback: StringPageCallback
    ) {
        if (albumIdx <= 0) {
            callback.onResult(true, null, null, -1)
            return
        }
        val request = RequestGetPostUserCheck()
        // requestUserIdx above 0 becomes the cursor and postAlarmMode above 0 the count.
        if (requestUserIdx > 0) {
            request.cursor = requestUserIdx
        }
        if (postAlarmMode > 0) {
            request.count = postAlarmMode
        }

        getMoimClient().getPostUserCheck(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }
                    callback.onResult(true, data.userList, data.pageInfo, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Same parameters and checks as getPostUserCheck, but the query goes to getPostUserUncheck.
     */
    fun getPostUserCheckRemote(
        context: Context?,
        moimIdx: Long,
        albumIdx: Long,
        requestUserIdx: Long,
        postAlarmMode: Int,
        callback: StringPageCallback
    ) {
        if (albumIdx <= 0) {
            callback.onResult(true, null, null, -1)
            return
        }
        val request = RequestGetPostUserCheck()
        if (requestUserIdx > 0) {
            request.cursor = requestUserIdx
        }
        if (postAlarmMode > 0) {
            request.count = postAlarmMode
        }

        getMoimClient().getPostUserUncheck(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }
                    callback.onResult(true, data.userList, data.pageInfo, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Loads getSharedPost for albumIdx and caches the summary. An invalid moimIdx reports success
     * with null.
     */
    fun getMoimOwnerStatus(
        context: Context?,
        moimIdx: Long,
        albumIdx: Long,
        callback: MoimInfoCallback
    ) {
        if (moimIdx <= 0) {
            callback.onResult(true, null, -1)
            return
        }
        getMoimClient().getSharedPost(moimIdx, albumIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, cacheMoim(response?.data?.moimSummary), -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Calls getRelation with capacity in place of the user index and returns data.result as a
     * string.
     */
    fun getMoimUserCount(
        context: Context?,
        capacity: String?,
        moimIdx: Long,
        callback: StringCallback
    ) {
        if (moimIdx <= 0 || capacity.isNullOrEmpty()) {
            callback.onResult(false, null, -1)
            return
        }
        getMoimClient().getRelation(capacity, moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(response?.data != null, response?.data?.result, -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * Saves the signed-in user's profile in moimIdx; negative flags are omitted.
     */
    fun putProfile(
        activityContext: Context?,
        moimIdx: Long,
        profile: MoimUserProfile,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty()) {
            callback.onResult(false, null)
            return
        }
        val request = RequestPutProfile(
            myUserIdx, profile.nickname,
            profile.profileMessage, profile.profileImg,
            profile.profileThumbImg, profile.profileBgImg
        )
        if (profile.activeOpenFlag >= 0) {
            request.activeOpenFlag = profile.activeOpenFlag
        }
        if (profile.addFriendFlag >= 0) {
            request.addFriendFlag = profile.addFriendFlag
        }
        getMoimClient().putProfile(myUserIdx, moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // Menus and the saved profile are cached first. Success is reported only when
                    // the response carries data.
                    updateMenuTemp(moimIdx, response?.data)
                    response?.data?.let {
                        getMoimInfoById(moimIdx)?.addMoimUserInfo(it.moimUserProfileInfo)
                        callback.onResult(true, response)
                    } ?: run {
                        callback.onResult(false, null)
                    }
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Sends the prebuilt item maps as given, in one request.
     */
    fun postAlbumFiles(
        context: Context?,
        moimIdx: Long,
        albumItemList: List<Map<String, Any>>,
        callback: MoimResponseCallback
    ) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        val request = RequestPostAlbumFiles(albumItemList)
        getMoimClient().postAlbumFiles(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Builds its request like putCalendar but creates the event in moimIdx; a returned summary is
     * cached, menus are not.
     */
    fun postCalendar(context: Context?, moimIdx: Long, calendarInfo: CalendarInfo, callback: MoimResponseCallback) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        val request = RequestPostCalendar(
            myUserIdx, moimIdx, calendarInfo.title, calendarInfo.startDate,
            calendarInfo.endDate, calendarInfo.allDayFlag, calendarInfo.description,
            calendarInfo.calendarIdx, calendarInfo.etcMetaData, null,
            calendarInfo.calendarAuth, null, calendarInfo.type
        )
        if (!calendarInfo.attachFileInfo.isNullOrEmpty()) {
            val attachItemList = mutableListOf<HashMap<String, Any>>()
            for (i in calendarInfo.attachFileInfo.indices) {
                attachItemList.add(calendarInfo.attachFileInfo[i].toMapForCalendar())
            }
            request.attachFileInfo = attachItemList
        }
        if (!calendarInfo.attendeeList.isNullOrEmpty()) {
            val attendeeInfoList = mutableListOf<HashMap<String, Any>>()
            for (i in calendarInfo.attendeeList.indices) {
                attendeeInfoList.add(calendarInfo.attendeeList[i].toMap())
            }
            request.attendeeList = attendeeInfoList
        }
        getMoimClient().postCalendars(moimIdx, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.moimSummary?.let { cacheMoim(it) }
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads events between the two date strings, sent as given; menus in the response are cached.
     */
    fun getCalendars(
        context: Context?,
        moimIdx: Long,
        searchStartDate: String,
        searchEndDate: String,
        callback: MoimResponseCallback
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || myUserIdx.isNullOrEmpty() || !AppUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onResult(false, null)
            }
            return
        }
        val request = RequestGetCalendars(myUserIdx, searchStartDate, searchEndDate)
        getMoimClient().getCalendars(moimIdx, request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    updateMenuTemp(moimIdx, response?.data)
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Loads the job code list through getJobs; no user or network check is made.
     */
    fun getMoimCodes(callback: MoimResponseCallback) {
        getMoimClient().getJobs()
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    callback.onResult(true, response)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null)
                }
            }))
    }

    /**
     * Searches moims for capacity and category; returned moims are cached and their ids listed in
     * order.
     */
    fun searchMoims(
        context: Context?,
        capacity: String?,
        keyword: String?,
        category: String?,
        cursor: Long,
        count: Int,
        callback: PageCallback
    ) {
        if (capacity.isNullOrEmpty()) {
            callback.onResult(false, null, null, -1)
            return
        }
        val request = RequestGetSearch(capacity, count, null, null, category)
        // A cursor continues the previous search; otherwise the keyword starts a new one.
        if (cursor > 0) {
            request.cursor = cursor
        } else if (keyword != null) {
            request.keyword = keyword
        }
        getMoimClient().searchMoims(request.toMap())
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    val data = response?.data
                    if (data == null) {
                        callback.onResult(false, null, null, -1)
                        return
                    }
                    callback.onResult(
                        true,
                        data.moimList?.mapNotNull { cacheMoim(it)?.moimIdx },
                        data.pageInfo,
                        -1
                    )
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, null, errorCode)
                }
            }))
    }

    /**
     * Deletes postKey written by userIdx with the given delete type, target type and option;
     * message goes last in RequestDelete.
     */
    fun deletePost(
        context: Context?,
        moimIdx: Long,
        postKey: String?,
        userIdx: String?,
        message: String?,
        deleteType: Int,
        targetType: Int,
        option: Int,
        description: String?,
        callback: MoimInfoCallback?
    ) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        if (moimIdx <= 0 || postKey.isNullOrEmpty() || userIdx.isNullOrEmpty() || myUserIdx.isNullOrEmpty()) {
            callback?.onResult(false, null, -1)
            return
        }
        val request = RequestDelete(userIdx, deleteType, targetType, option, message)
        // redbellFlag is set only for one's own post: 1 with the description when one is given,
        // else 0.
        if (myUserIdx == userIdx) {
            if (!description.isNullOrEmpty()) {
                request.redbellFlag = 1
                request.description = description
            } else {
                request.redbellFlag = 0
            }
        }
        getMoimClient().deletePost(moimIdx, postKey, request)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    // The returned summary is cached; moim is null when there is none.
                    callback?.onResult(true, cacheMoim(response?.data?.moimSummary), -1)
                }

                override fun onMoimError(errorCode: Int) {
                    callback?.onResult(false, null, errorCode)
                }
            }))
    }

    /**
     * moimIdx 12 with tag null gives "12"; with tag "notice" it gives "12_notice".
     */
    private fun buildCacheKey(moimIdx: Long, tag: String?): String {
        return if (tag == null) moimIdx.toString() else String.format(
            "%s_%s",
            moimIdx.toString(),
            tag
        )
    }

    // Reports a failed request to the callback on the main thread.
    fun reqGetCalendars(notifyCallback: MoimResponseCallback) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback.onResult(false, null) }
    }

    // Reports a failed request to the callback on the main thread.
    fun reqPutMenus(notifyCallback: MoimResponseCallback?) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback?.onResult(false, null) }
    }

    /** Cancels my pending drop-out from the moim; the refreshed moim summary is cached. */
    fun deleteLeaveRequest(context: Context?, moimIdx: Long, callback: StringCallback) {
        if (moimIdx <= 0 || !AppUtils.isNetworkAvailable(context)) {
            // Invalid input or no network fails on the main thread through reqDeleteLeaveRequest.
            reqDeleteLeaveRequest(callback)
            return
        }
        getMoimClient().deleteLeaveRequest(moimIdx)
            .enqueue(moimCallback(object : MoimApiCallback<MoimBaseResponse<MoimAPIResponseData>> {
                override fun onSuccess(response: MoimBaseResponse<MoimAPIResponseData>?) {
                    response?.data?.moimSummary?.let { cacheMoim(it) }
                    // Success carries no result string and code 0.
                    callback.onResult(true, null, 0)
                }

                override fun onMoimError(errorCode: Int) {
                    callback.onResult(false, null, errorCode)
                }
            }))
    }

    // Reports a failed request to the callback on the main thread.
    fun reqDeleteLeaveRequest(notifyCallback: StringCallback) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback.onResult(false, null, -1) }
    }

    /**
     * Entry point for MoimMenusListener, ReqPostListener and FilteredErrorListener to cache menus
     * under the untagged key.
     */
    fun applyMenuDataFor(moimIdx: Long, menuData: MoimAPIResponseData?) {
        // Menus and favorite menus are cached the same way as for the repository's own calls.
        updateMenuTemp(moimIdx, menuData)
    }

    /**
     * Tagged form, matching the key getMenu uses.
     */
    fun applyMenuDataKeyFor(moimIdx: Long, menuData: MoimAPIResponseData?, tag: String?) = updateMenuTemp(moimIdx, menuData, tag)

    /**
     * Handles a one-moim response: caches data.moimInfo, attaches the user profiles and adds the
     * drop entry of moimIdx.
     */
    class MoimInfoListener(private val callback: MoimInfoCallback?, private val context: Context, private val repository: MoimRepository, private val moimIdx: Long) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            // A null response still reports success, with no moim and -1.
            if (response == null) {
                callback?.onResult(true, null, -1)
                return
            }
            val data = response.data
            // Without data the server's error is shown as a toast and its code passed on, with
            // success still true.
            if (data == null) {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, null, response.errorCode)
                return
            }
            val moimInfo = repository.cacheMoim(data.moimInfo)
            moimInfo?.run {
                data.moimUserProfileList?.apply { addMoimUserInfoList(this) }
                // find takes the first drop entry whose moimIdx matches the one this listener was
                // built with.
                data.dropUserInfoList?.find { this@MoimInfoListener.moimIdx == it.moimIdx }?.run { addDropUserInfo(this) }
            }
            callback?.onResult(true, moimInfo, 0)
        }

        override fun onFailure(t: Throwable) {
            callback?.onResult(false, null, -1)
        }
    }

    /**
     * Caches the moims of data.moimInfoList in order and returns their ids with page and banners.
     */
    class MoimListListener(private val callback: BannerPageCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, null, null, -1)
                return
            }
            val data = response.data
            if (data == null || data.moimInfoList == null) {
                // The toast is shown only when data exists but its list is missing; with no data
                // at all only the code goes on.
                if (data != null) ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, null, null, response.errorCode)
                return
            }
            val idxList = mutableListOf<Long>()
            data.moimInfoList.forEach {
                idxList.add(it.moimIdx)
                repository.cacheMoim(it)
            }
            // Profiles and drop entries attach only to moims found in the cache, which includes
            // those just stored above.
            data.moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
            data.dropUserInfoList?.forEach { dropUserInfo -> repository.getMoimInfoById(dropUserInfo.moimIdx)?.apply { addDropUserInfo(dropUserInfo) } }
            callback.onResult(true, idxList, data.pageInfo, data.bannerInfoList, 0)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, null, null, -1)
        }
    }

    /**
     * Attaches profiles to their cached moims and the first drop entry of moimIdx, then passes the
     * response's code to the error toast and hands the response on with success true.
     */
    class MoimUserAndDropListener(private val callback: MoimResponseCallback, private val context: Context, private val repository: MoimRepository, private val moimIdx: Long) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null)
                return
            }
            response.data?.apply {
                moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
                dropUserInfoList?.find { this@MoimUserAndDropListener.moimIdx == it.moimIdx }?.run { repository.getMoimInfoById(this@MoimUserAndDropListener.moimIdx)?.apply { addDropUserInfo(this@run) } }
            }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }

    /**
     * Attaches each profile to its cached moim, passes the code to the error toast and hands the
     * response on with success true.
     */
    class MoimUserProfileListener(private val callback: MoimResponseCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null)
                return
            }
            response.data?.moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }

    /**
     * Same steps as MoimUserAndDropListener.
     */
    class MoimDropUserListener(private val callback: MoimResponseCallback, private val context: Context, private val repository: MoimRepository, private val moimIdx: Long) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null)
                return
            }
            response.data?.apply {
                moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
                dropUserInfoList?.find { this@MoimDropUserListener.moimIdx == it.moimIdx }?.run { repository.getMoimInfoById(this@MoimDropUserListener.moimIdx)?.apply { addDropUserInfo(this@run) } }
            }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }

    /**
     * Caches menus from any non-null response, then toasts unless the code is in
     * ignoreErrorCodeList; with a null list every code is passed to the toast.
     */
    class MoimMenusListener(private val callback: MoimResponseCallback?, private val repository: MoimRepository, private val moimIdx: Long, private val ignoreErrorCodeList: List<Int>?, private val context: Context) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback?.onResult(false, null)
                return
            }
            repository.applyMenuDataFor(moimIdx, response.data)
            if (ignoreErrorCodeList?.contains(response.errorCode) != true) ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback?.onResult(false, null)
        }
    }

    /**
     * Target, success and fail user lists go into the requestUserIdx, requestImgList and
     * requestThumbImgList slots of StringListCallback. A returned moim is cached first.
     */
    class MoimTargetUsersListener(private val callback: StringListCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, null, null, -1)
                return
            }
            response.data?.apply {
                moimInfo?.apply { repository.cacheMoim(this) }
                callback.onResult(true, targetUserIdxList, successUserList, failUserList, 0)
                return
            }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, null, null, null, response.errorCode)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, null, null, -1)
        }
    }

    /**
     * On a response with data, the moim's view options are removed before relationStatus goes out
     * with the response's own code.
     */
    class RelationStatusUpdateListener(private val callback: StringCallback, private val repository: MoimRepository, private val context: Context, private val moimIdx: Long) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null, -1)
                return
            }
            val data = response.data ?: run {
                callback.onResult(false, null, response.errorCode)
                return
            }
            repository.deleteMoimData(context, moimIdx)
            callback.onResult(true, data.relationStatus, response.errorCode)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, -1)
        }
    }

    /**
     * Reports success true even for a null response; a missing relationStatus leads to a toast and
     * passes the code.
     */
    class RelationStatusFetchListener(private val callback: StringCallback, private val context: Context) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, -1)
                return
            }
            response.data?.relationStatus?.apply { callback.onResult(true, this, 0) } ?: run {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, response.errorCode)
            }
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, -1)
        }
    }

    class MoimErrorToastListener(private val callback: MoimResponseCallback, private val context: Context) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null)
                return
            }
            // No toast for error code 2040074
            if (response.errorCode != 2040074) ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }


    // Reports a failed request to the callback.
    private suspend fun reqGetSaveCalendarCoroutine(
        callback: MoimResponseCallback,
    ) {
        callback.onResult(false, null)
    }

    // Reports a failed request to the callback, if any.
    private suspend fun reqPostMenuFavoriteCoroutine(
        callback: MoimResponseCallback?,
    ) {
        callback?.onResult(false, null)
    }

    // Reports a failed request to the callback, if any.
    private suspend fun reqPostMenuCoroutine(
        callback: MoimResponseCallback?,
    ) {
        callback?.onResult(false, null)
    }

    // Reports a failed request to the callback, if any.
    private suspend fun reqDeleteMenuCoroutine(
        callback: MoimResponseCallback?,
    ) {
        callback?.onResult(false, null)
    }

    companion object {
        @Volatile
        private var instance: MoimRepository? = null

        /**
         * The constructor stays public, so this guarantees one shared instance, not the only one.
         */
        fun getInstance(): MoimRepository {
            return instance ?: synchronized(this) {
                instance ?: MoimRepository().also { instance = it }
            }
        }
        /**
         * chatIdx is used as the moim index for the menu cache; the response code is passed to the
         * toast on each non-null response.
         */
        class ReqPostListener internal constructor(
            private val callback: MoimResponseCallback?,
            private val moimRepository: MoimRepository,
            private val chatIdx: Long,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback?.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback?.onResult(false, null)
                    return
                }

                moimRepository.applyMenuDataFor(chatIdx, response.data)
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, response)
            }
        }

        /**
         * Like RelationStatusFetchListener but shows no toast, and reports false when the response
         * or its data is missing.
         */
        class RelationStatusListener internal constructor(
            private val callback: StringCallback,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null, -1)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(false, null, -1)
                    return
                }

                if (response.data == null) {
                    callback.onResult(false, null, response.errorCode)
                    return
                }

                val data = response.data
                callback.onResult(true, data?.relationStatus, response.errorCode)
            }
        }

        /**
         * Appends default images the same way getMoimDefaults does, then passes the code to the
         * toast.
         */
        class DefaultImageListListener internal constructor(
            private val callback: MoimResponseCallback,
            private val context: Context,
            private val moimRepository: MoimRepository,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(false, null)
                    return
                }

                val data = response.data
                if (data != null) {
                    data.defaultImageList?.let {
                        moimRepository.openChatDefaultImages.addAll(it)
                    }
                }
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }
        }

        /**
         * Same behaviour as MoimMenusListener, with chatIdx as the moim index.
         */
        class FilteredErrorListener internal constructor(
            private val callback: MoimResponseCallback?,
            private val moimRepository: MoimRepository,
            private val chatIdx: Long,
            private val errorCodes: List<Int>?,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback?.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback?.onResult(false, null)
                    return
                }

                moimRepository.applyMenuDataFor(chatIdx, response.data)
                if (!(errorCodes?.contains(response.errorCode) == true))
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, response)
            }
        }

        /**
         * Caches data.moimInfo and copies its alarm settings into AppPreferences.
         */
        class MoimInfoListener2 internal constructor(
            private val callback: MoimInfoCallback,
            private val context: Context,
            private val moimRepository: MoimRepository,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null, -1)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    // A null response reports success with code 0 and no moim.
                    callback.onResult(true, null, 0)
                    return
                }

                val data = response.data
                if (data != null && data.moimInfo != null) {
                    var moimInfo = data.moimInfo
                    moimInfo = moimRepository.cacheMoim(moimInfo!!)

                    // settingInfo is read from the response object, which cacheMoim may have
                    // merged into an older cached instance.
                    val settingInfo = data.moimInfo!!.settingInfo
                    if (settingInfo != null) {
                        moimRepository.applySettingAlarms(context, data.moimInfo!!.moimIdx, settingInfo)
                    }
                    callback.onResult(true, moimInfo, 0)
                    return
                }

                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, response.errorCode)
            }

        }

        /**
         * Same outcome as MoimTargetUsersListener, written with explicit null checks.
         */
        class UserResultListener internal constructor(
            private val callback: StringListCallback,
            private val context: Context,
            private val moimRepository: MoimRepository,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null, null, null, -1)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(true, null, null, null, -1)
                    return
                }

                val data = response.data
                if (data != null) {
                    if (data.moimInfo != null) moimRepository.cacheMoim(data.moimInfo!!)
                    callback.onResult(true, data.targetUserIdxList, data.successUserList, data.failUserList, 0)
                    return
                }

                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, null, null, response.errorCode)
            }
        }

        /**
         * Turns a page of file items into a PostCallback result after updating the moim's users
         * and drop entry.
         */
        class MoimPageListener internal constructor(
            private val callback: PostCallback,
            private val moimRepository: MoimRepository,
            private val moimIdx: Long,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                // Transport failure is reported with success true, no posts and -1.
                callback.onResult(true, null, null, -1)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(true, null, null, -1)
                    return
                }

                val data = response.data
                var postList: List<PostItem>? = null
                var pageInfo: PageInfo? = null
                if (data != null) {

                    var moimInfo = moimRepository.cacheMoim(data.moimInfo)

                    // Without moimInfo in the response, the profiles attach to the moim already
                    // cached under moimIdx.
                    if (moimInfo == null) {
                        moimInfo = moimRepository.getMoimInfoById(moimIdx)
                    }

                    if (moimInfo != null) {
                        moimInfo.addMoimUserInfoList(data.moimUserProfileList)
                        val dropUserInfoList = data.dropUserInfoList
                        if (dropUserInfoList != null) {
                            // Only the first drop entry of this moim is added.
                            for (dropInfo in dropUserInfoList) {
                                if (moimIdx == dropInfo.moimIdx) {
                                    moimInfo.addDropUserInfo(dropInfo)
                                    break
                                }
                            }
                        }
                    }

                    if (data.fileItemList != null) {
                        // toList makes a new list, so later changes to the response's list do not
                        // reach the caller.
                        postList = data.fileItemList!!.toList()
                    }
                    pageInfo = data.pageInfo
                }
                // The response's own code goes out whether or not data was present.
                callback.onResult(true, postList, pageInfo, response.errorCode)
            }
        }

        /**
         * Passes the code to the toast and hands the response on with success true.
         */
        class SimpleResponseListener internal constructor(
            private val callback: MoimResponseCallback,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(false, null)
                    return
                }
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }
        }

        /**
         * Adds response.data?.moimUserProfileInfo to the moim cached under moimIdx; the value
         * passed may be null.
         */
        class MoimUserProfileListener2 internal constructor(
            private val callback: MoimResponseCallback,
            private val moimRepository: MoimRepository,
            private val moimIdx: Long,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(false, null)
                    return
                }

                val moimInfo = moimRepository.getMoimInfoById(moimIdx)
                if (moimInfo != null) {
                    moimInfo.addMoimUserInfo(response.data?.moimUserProfileInfo)
                }
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }

        }

        /**
         * A non-null response always reports success true; one without data passes its code to the
         * toast first. A null response reports success with null.
         */
        class ResponseCheckListener internal constructor(
            private val callback: MoimResponseCallback,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(true, null)
                    return
                }

                if (response.data == null) {
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                    callback.onResult(true, response)
                    return
                }

                callback.onResult(true, response)
            }

        }

    }
}
