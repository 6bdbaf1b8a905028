/*
 * Wraps the file box endpoints (delete, list, check, upload) as a lazily created Retrofit service
 * behind one shared instance. Delete and list results trigger FileBoxManager to drop stale local
 * paths for the request's room before the listener sees the response. Upload success writes the
 * server's file metadata back into the chat message, the local store and FileBoxManager, then
 * reports a numeric result code. Any other upload outcome cancels the pending upload by its key
 * and reports a failure code.
 */
package com.soldeno.lysn.api

import android.os.Handler
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.TalkModel
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestDeleteFileBox
import com.soldeno.lysn.data.model.api.RequestGetFileBox
import com.soldeno.lysn.data.model.api.RequestGetFileBoxCheck
import com.soldeno.lysn.data.model.api.RequestPostFileBox
import com.soldeno.lysn.data.model.api.ResponseDeleteFileBox
import com.soldeno.lysn.data.model.api.ResponseGetFileBox
import com.soldeno.lysn.data.model.api.ResponsePostFileBox
import com.soldeno.lysn.file.FileBoxManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileBoxApi {
    /**
     * Built on first use, so the server URL is read once and later changes to ServerUrls do not
     * reach this instance.
     */
    private val apiClient: com.soldeno.lysn.api.v1.FileBoxApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(com.soldeno.lysn.api.v1.FileBoxApi::class.java)
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized means concurrent first calls
         * still create only one FileBoxApi.
         */
        @Volatile
        private var instance: FileBoxApi? = null

        fun getInstance(): FileBoxApi {
            return instance ?: synchronized(this) {
                instance ?: FileBoxApi().also { instance = it }
            }
        }
    }

    fun deleteFileBox(
        request: RequestDeleteFileBox,
        listener: IOnRequestListener<in ResponseDeleteFileBox>
    ) {
        val call = apiClient.deleteFileBox(request)

        call.enqueue(object : Callback<ResponseDeleteFileBox> {
            override fun onFailure(call: Call<ResponseDeleteFileBox>, t: Throwable) {
                logApiFailure(call, t)
                listener.onResult(false, null)
            }

            override fun onResponse(
                call: Call<ResponseDeleteFileBox>,
                response: Response<ResponseDeleteFileBox>
            ) {
                // Retrofit calls onResponse for error HTTP statuses too; body() is then null, so
                // ret is false and no cleanup runs.
                val ret = response.body()?.ret == true
                if (ret) {
                    // Cleanup runs before the listener is told, so the listener sees local paths
                    // already pruned for the files the server returned under request.roomIdx.
                    FileBoxManager.getInstance().removeStalePaths(
                        MyApplication.getAppContext(),
                        FileBoxManager.getInstance()
                            .groupByRoom(request.roomIdx, response.body()?.fileInfoList)
                    )
                }
                listener.onResult(ret, response.body())
            }
        })
    }

    fun getFileBox(
        request: RequestGetFileBox,
        listener: IOnRequestListener<in ResponseGetFileBox>
    ) {
        val call = apiClient.getFileBox(request.toMap())
        call.enqueue(object : Callback<ResponseGetFileBox> {
            override fun onFailure(call: Call<ResponseGetFileBox>, t: Throwable) {
                logApiFailure(call, t)
                listener.onResult(false, null)
            }

            override fun onResponse(
                call: Call<ResponseGetFileBox>,
                response: Response<ResponseGetFileBox>
            ) {
                // Same rule as deleteFileBox: only a body with ret true prunes stale paths for the
                // room.
                val ret = response.body()?.ret == true
                if (ret) {
                    FileBoxManager.getInstance().removeStalePaths(
                        MyApplication.getAppContext(),
                        FileBoxManager.getInstance()
                            .groupByRoom(request.roomIdx, response.body()?.fileInfoList)
                    )
                }
                listener.onResult(ret, response.body())
            }
        })
    }

    /**
     * Blocking call: execute() runs on the caller's thread, so this must be called off the main
     * thread; it returns null for an unsuccessful status and throws on network failure.
     */
    fun getFileBoxCheck(request: RequestGetFileBoxCheck): BaseResponse? {
        val call = apiClient.checkFileBox(request.toMap())
        return call.execute().body()
    }

    fun postFileBox(m: ChatMessage?, callback: AppUtils.ResultCallback2?) {
        if (m == null || m.fileInfo == null) {
            // Posting onto the calling thread's Looper delivers the failure after this method
            // returns, matching the asynchronous path.
            Handler().post { notifyFailure(callback) }
            return
        }

        val request = RequestPostFileBox(m)
        val call = apiClient.postFileBox(request)
        call.enqueue(object : Callback<ResponsePostFileBox> {
            override fun onFailure(call: Call<ResponsePostFileBox>, t: Throwable) {
                logApiFailure(call, t)
                // A transport failure reports the same code as an unrecognised server error.
                callback?.onResult(false, 10010)
            }

            override fun onResponse(
                call: Call<ResponsePostFileBox>,
                response: Response<ResponsePostFileBox>
            ) {
                val ret = response.body()?.ret == true
                val file = response.body()?.fileInfo
                if (ret && file != null) {
                    // The server's file info has no device path, so the message's local path is
                    // copied onto it before it is stored in the message and FileBoxManager.
                    file.localPath = m.localPath
                    m.setFileBoxMetaData(file)
                    // The message is persisted with its new file box metadata before the manager
                    // is notified and the callback fires.
                    TalkModel.updateItem(MyApplication.getAppContext(), m)
                    FileBoxManager.getInstance().saveLocalPath(
                        MyApplication.getAppContext(),
                        file,
                        file.localPath
                    )
                    FileBoxManager.getInstance().notifyUploadComplete(
                        MyApplication.getAppContext(),
                        file
                    )
                    callback?.onResult(true, 10000)
                    return
                }

                // A non-blank server message is passed to AppUtils.customTag; a null or blank msg
                // skips this step.
                val msg = response.body()?.msg
                if (!msg.isNullOrBlank()) {
                    AppUtils.customTag(MyApplication.getAppContext(), msg, 0)
                }

                // Every non-success response clears the pending upload under the request's ckey,
                // so the manager does not keep waiting on it.
                FileBoxManager.getInstance().cancelUploadByKey(request.ckey)
                // Server error codes mapped to upload result codes
                val callbackCode = when (response.body()?.errorCode) {
                    // For example, errorCode 6000002 gives 20001, while a null body or any
                    // unlisted code gives 10010.
                    6000001 -> 20000
                    6000002 -> 20001
                    6000003 -> 20002
                    else -> 10010
                }
                callback?.onResult(false, callbackCode)
            }
        })
    }

    private fun notifyFailure(callback: AppUtils.ResultCallback2?) {
        // Reserved for the case where there is no message or file info to upload.
        callback?.onResult(false, 10002)
    }
}
