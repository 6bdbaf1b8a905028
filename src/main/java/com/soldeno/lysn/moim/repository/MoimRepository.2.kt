package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.PageInfo
import com.soldeno.lysn.moim.domain.PostItem

class MoimRepository {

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

    /**
     * Every listener reports through its callback exactly once per response or failure, returning
     * right after each early report.
     */
    companion object {
        /**
         * Callbacks here report false only when no usable response arrived; a server-side error
         * still comes back as true with the response.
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

                // Menu data is applied even when errorCode signals an error; the callback still
                // reports success.
                applyMenuDataFor(moimRepository, chatIdx, response.data)
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, response)
            }
        }

        class RelationStatusListener internal constructor(
            private val callback: StringCallback,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                // -1 marks a request that produced no response, as opposed to a server error code.
                callback.onResult(false, null, -1)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                if (response == null) {
                    callback.onResult(false, null, -1)
                    return
                }

                if (response.data == null) {
                    // A response without data passes the server error code with a failure flag.
                    callback.onResult(false, null, response.errorCode)
                    return
                }

                val data = response.data
                callback.onResult(true, data?.relationStatus, response.errorCode)
            }
        }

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
                        // Images are added without clearing openChatDefaultImages first, so
                        // entries from earlier responses remain.
                        moimRepository.openChatDefaultImages.addAll(it)
                    }
                }
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }
        }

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

                // Menu data is applied before and regardless of the error code, and response.data
                // may be null here.
                applyMenuDataFor(moimRepository, chatIdx, response.data)
                // The toast is suppressed only for codes in errorCodes; a null list lets every
                // code through to the toast.
                if (!(errorCodes?.contains(response.errorCode) == true))
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback?.onResult(true, response)
            }
        }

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
                    // Unlike onFailure, a null response reports success with a null moim and code
                    // 0, so callers cannot tell it apart from an empty result by the flag alone.
                    callback.onResult(true, null, 0)
                    return
                }

                val data = response.data
                if (data != null && data.moimInfo != null) {
                    var moimInfo = data.moimInfo
                    // The callback receives the value returned by cacheMoim, not the parsed
                    // object, while the alarm settings below are still read from the parsed
                    // response.
                    moimInfo = moimRepository.cacheMoim(moimInfo!!)

                    val settingInfo = data.moimInfo!!.settingInfo
                    if (settingInfo != null) {
                        moimRepository.applySettingAlarms(context, data.moimInfo!!.moimIdx, settingInfo)
                    }
                    callback.onResult(true, moimInfo, 0)
                    return
                }

                // The error toast is reached only when the response carries no moim info.
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, response.errorCode)
            }

        }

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
                    // A null response reports true with code -1, whereas a present data block
                    // always reports code 0 and shows no toast.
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

        class MoimPageListener internal constructor(
            private val callback: PostCallback,
            private val moimRepository: MoimRepository,
            private val moimIdx: Long,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                // The success flag is true even for a transport failure; only the -1 code marks
                // it, so callers must check the code.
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

                    // cacheMoim is given a possibly null moim here; when it yields null, the moim
                    // already cached under moimIdx is used instead.
                    var moimInfo = moimRepository.cacheMoim(data.moimInfo)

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
                        // toList gives the callback its own list, separate from the one held by
                        // the response data.
                        postList = data.fileItemList!!.toList()
                    }
                    pageInfo = data.pageInfo
                }
                // The server error code is passed on while the flag stays true, with null lists
                // when data is absent.
                callback.onResult(true, postList, pageInfo, response.errorCode)
            }
        }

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

                // The profile is stored only if the moim is already cached; otherwise it is
                // dropped, yet success is still reported.
                val moimInfo = moimRepository.getMoimInfoById(moimIdx)
                if (moimInfo != null) {
                    moimInfo.addMoimUserInfo(response.data?.moimUserProfileInfo)
                }
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }

        }

        class ResponseCheckListener internal constructor(
            private val callback: MoimResponseCallback,
            private val context: Context,
        ) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

            override fun onFailure(t: Throwable) {
                callback.onResult(false, null)
            }

            override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
                // A null response still reports success, with no response object.
                if (response == null) {
                    callback.onResult(true, null)
                    return
                }

                // The toast is shown only when data is absent; a response with data skips it
                // whatever its error code.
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
