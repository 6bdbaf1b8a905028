package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.MoimInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * In-memory cache of MoimInfo objects. cacheMoim keeps at most one entry per moimIdx, and the
 * nested listeners apply server responses to the cached entries.
 */
class MoimRepository {
    private var moimInfoList: MutableList<MoimInfo> = mutableListOf()

    fun cacheMoim(moimInfo: MoimInfo): MoimInfo? {
        // A new moimIdx is appended, so the list keeps the order in which moims were first cached.
        if (moimInfoList.none { it.moimIdx == moimInfo.moimIdx }) {
            moimInfoList.add(moimInfo)
            return moimInfo
        }
        // For a known moimIdx the entry is replaced at the same index. Users, drop info or menus
        // added to the old object are not carried over to the replacement.
        val idx = getMoimInfoIdxById(moimInfo.moimIdx)
        return if (idx >= 0) {
            moimInfoList[idx] = moimInfo
            // Returns the stored instance, so later add calls from the caller change the cached
            // entry.
            moimInfoList[idx]
        } else null
    }

    /**
     * Returns null when the moim is not cached, which makes the apply blocks in the listeners do
     * nothing.
     */
    fun getMoimInfoById(moimIdx: Long): MoimInfo? = moimInfoList.firstOrNull { it.moimIdx == moimIdx }

    private fun getMoimInfoIdxById(moimIdx: Long): Int = moimInfoList.indexOfFirst { it.moimIdx == moimIdx }

    fun deleteMoimData(context: Context, moimIdx: Long) {
        val idx = getMoimInfoIdxById(moimIdx)
        // An unknown moimIdx leaves the cache unchanged.
        if (idx >= 0) moimInfoList.removeAt(idx)
    }

    // Reports a failed request to the callback on the main thread.
    fun reqGetCalendars(notifyCallback: MoimResponseCallback) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback.onResult(false, null) }
    }

    // Reports a failed request to the callback on the main thread.
    fun reqPutMenus(notifyCallback: MoimResponseCallback?) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback?.onResult(false, null) }
    }

    // Reports a failed request to the callback on the main thread.
    fun reqDeleteLeaveRequest(notifyCallback: StringCallback) {
        CoroutineScope(Dispatchers.Main).launch { notifyCallback.onResult(false, null, -1) }
    }

    private fun applyMenuDataFor(moimIdx: Long, menuData: MoimAPIResponseData?) {
        getMoimInfoById(moimIdx)?.apply {
            // Calendar info is added before menu info, and only when the moim is already cached.
            menuData?.moimCalendarInfoList?.apply { addCalendarInfoList(this) }
            menuData?.moimMenuInfoList?.apply { addMenuInfoList(this) }
        }
    }

    class MoimInfoListener(private val callback: MoimInfoCallback?, private val context: Context, private val repository: MoimRepository, private val moimIdx: Long) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                // A null response is reported as completed with code -1, while onFailure reports
                // false.
                callback?.onResult(true, null, -1)
                return
            }
            val data = response.data
            if (data == null) {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, null, response.errorCode)
                return
            }
            val moimInfo = repository.cacheMoim(data.moimInfo)
            moimInfo?.run {
                data.moimUserProfileList?.apply { addMoimUserInfoList(this) }
                // Only the drop entry for this listener's moimIdx is attached, and any others in
                // the list are ignored.
                data.dropUserInfoList?.find { this@MoimInfoListener.moimIdx == it.moimIdx }?.run { addDropUserInfo(this) }
            }
            callback?.onResult(true, moimInfo, 0)
        }

        override fun onFailure(t: Throwable) {
            callback?.onResult(false, null, -1)
        }
    }

    class MoimListListener(private val callback: BannerPageCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, null, null, -1)
                return
            }
            val data = response.data
            if (data == null || data.moimInfoList == null) {
                // The error toast is shown only when data is present but has no moim list. A null
                // data payload is reported without a toast.
                if (data != null) ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, null, null, response.errorCode)
                return
            }
            // Ids follow the server's list order. A repeated moimIdx appears twice here but is
            // cached only once.
            val idxList = mutableListOf<Long>()
            data.moimInfoList.forEach {
                idxList.add(it.moimIdx)
                // Every moim is cached before profiles and drop info are applied, so the lookups
                // below find the new instances.
                repository.cacheMoim(it)
            }
            data.moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
            data.dropUserInfoList?.forEach { dropUserInfo -> repository.getMoimInfoById(dropUserInfo.moimIdx)?.apply { addDropUserInfo(dropUserInfo) } }
            callback.onResult(true, idxList, data.pageInfo, data.bannerInfoList, 0)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, null, null, -1)
        }
    }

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
            // The toast call runs on every non-null response, including ones whose data was
            // applied.
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }

    class MoimUserProfileListener(private val callback: MoimResponseCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(false, null)
                return
            }
            // Profiles for moims that are not cached are dropped.
            response.data?.moimUserProfileList?.forEach { profile -> repository.getMoimInfoById(profile.moimIdx)?.apply { addMoimUserInfo(profile) } }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null)
        }
    }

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

    class MoimMenusListener(private val callback: MoimResponseCallback?, private val repository: MoimRepository, private val moimIdx: Long, private val ignoreErrorCodeList: List<Int>?, private val context: Context) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback?.onResult(false, null)
                return
            }
            // Menu data is applied whatever errorCode says.
            repository.applyMenuDataFor(moimIdx, response.data)
            // A null ignore list means the toast call always runs.
            if (ignoreErrorCodeList?.contains(response.errorCode) != true) ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, response)
        }

        override fun onFailure(t: Throwable) {
            callback?.onResult(false, null)
        }
    }

    class MoimTargetUsersListener(private val callback: StringListCallback, private val context: Context, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, null, null, -1)
                return
            }
            response.data?.apply {
                moimInfo?.apply { repository.cacheMoim(this) }
                // This return leaves onResponse, so the error path below runs only when data is
                // null. Success is always reported with code 0, not response.errorCode.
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
            // The cached moim is removed only when data is present. Success may still carry a null
            // relationStatus.
            repository.deleteMoimData(context, moimIdx)
            callback.onResult(true, data.relationStatus, response.errorCode)
        }

        override fun onFailure(t: Throwable) {
            callback.onResult(false, null, -1)
        }
    }

    class RelationStatusFetchListener(private val callback: StringCallback, private val context: Context) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
        override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
            if (response == null) {
                callback.onResult(true, null, -1)
                return
            }
            // A missing relationStatus takes the error path even when data is present.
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
}
