/*
 * Decodes each response body and reacts to error codes in the parsed result before returning it.
 * The raw bytes go through JsonCompressor.decompress, then the TypeAdapter reads them as JSON. A
 * BaseResponse can trigger re-login, logout, or notice, system-info and update broadcasts, and a
 * MoimBaseResponse can trigger re-login, toasts, alerts or navigation. The parsed object is
 * returned whichever action ran.
 */
package com.soldeno.lysn.api.v1

import android.content.Context
import android.content.Intent
import app.network.JsonCompressor
import app.network.RequestManager
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.Logger
import com.soldeno.lysn.MainMenuActivity
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.tools.MoimUtils
import com.soldeno.lysn.moim.repository.UserRepository
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

class JsonResponseBodyConverter<T>(private val  gson: Gson,private val adapter: TypeAdapter<T>): Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T?{
        // bytes() loads the whole body into memory. The new body keeps the original content type,
        // so charStream decodes with its charset, or UTF-8 if there is none.
        var array = value.bytes()
        val decompressed = JsonCompressor().decompress(array)
        val body = ResponseBody.create(value.contentType(), decompressed)
        val jsonReader = gson.newJsonReader(body.charStream())
        try{
            val returned = adapter.read(jsonReader)
            // Trailing data after the first JSON value, such as "{}{}", fails the conversion
            // instead of being ignored.
            if(jsonReader.peek() != JsonToken.END_DOCUMENT){
                throw JsonIOException("JSON document was not fully consumed.")
            }
            if (returned is BaseResponse) {
                val baseResponse: BaseResponse = returned
                var message: String? = baseResponse.msg
                var errCode: Int = baseResponse.getErrorCode()
                // A result with code 0 but a non-null msg also enters this block. The branches are
                // tried in order, so a re-login code wins over the message checks.
                if (errCode > 0 || message != null) {
                    if (AppUtils.isReLoginError(errCode)) {
                        // Failures in the re-login path are printed and swallowed, so the parsed
                        // response is still returned.
                        try {
                            if (RequestManager.getInstance().reLoginOnError) {
                                Logger.logInfo(
                                        "BaseGsonResponseBodyConverter",
                                        "requestApi(), start re-login activity"
                                )
                                RequestManager.getInstance()
                                        .sendBroadcastReLogin2(
                                                MyApplication.getAppContext(),
                                                errCode
                                        )
                            } else {
                                val intent = Intent(
                                        MyApplication.getAppContext(),
                                        MainMenuActivity::class.java
                                )
                                // NEW_TASK is needed to start an activity from the application
                                // context. CLEAR_TOP returns to an existing MainMenuActivity
                                // instead of stacking a new one.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.getAppContext().startActivity(intent)
                            }
                            // logout runs after either re-login path and passes the response's
                            // cause.
                            val userRepository = UserRepository.getInstance()
                            userRepository.logout(baseResponse.cause)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (AppUtils.isForceUpdateMessage(message)) {
                        RequestManager.broadcastNotice(MyApplication.getAppContext())
                    } else if (AppUtils.isSystemCheckingMessage(message)) {
                        RequestManager.broadcastSystemInfo(
                                        MyApplication.getAppContext(),
                                        baseResponse.systemInfo
                                )
                    } else if (errCode == 50014) {
                        RequestManager.broadcastUpdate(MyApplication.getAppContext())
                    }
                }
            } else if (returned is MoimBaseResponse<*>) {
                val moimBaseResponse: MoimBaseResponse<*> = returned
                // runCatching discards any exception from these handlers; codes not listed do
                // nothing.
                runCatching {
                    when (moimBaseResponse.getErrorCode()) {
                        1030009 -> {
                            RequestManager.getInstance().sendBroadcastReLogin2(
                                    MyApplication.getAppContext(), moimBaseResponse.getErrorCode()
                            )
                            // Unlike the BaseResponse path, this logout is passed no cause.
                            UserRepository.getInstance().logout(null)
                        }
                        2070039 -> {
                            ErrorCode.onShowErrorToast(
                                    MyApplication.getAppContext(),
                                    moimBaseResponse.getErrorCode(), moimBaseResponse.getDetail()
                            )
                            showLoginPrompt(MyApplication.getAppContext())
                        }
                        2070055 -> MoimUtils.showBlindAlert(
                                MyApplication.getAppContext()
                        ) { showLoginPrompt(MyApplication.getAppContext()) }
                        2070063 -> showRetryPrompt(MyApplication.getAppContext())
                        else -> {}
                    }
                }
            }
            return returned
        }finally{
            // Closes the original body whether reading succeeds or throws.
            value.close()
        }
    }

    /**
     * Does nothing for a null context or when MyApplication reports no started activities.
     * Otherwise it opens the main screen on the community tab with ACTION_MOIM_LIST. The call goes
     * to the tools AppUtils, while the constant comes from the imported com.soldeno.lysn.AppUtils.
     */
    private fun showLoginPrompt(context: Context?) {
        if (context == null) {
            return
        }
        if (MyApplication.hasStartedActivities()) {
            com.soldeno.lysn.tools.AppUtils.startMainActivity(
                    context,
                    AppUtils.ACTION_MOIM_LIST, null, MainMenuActivity.communityTabPosition
            )
        }
    }

    /**
     * A null context does nothing; the dialog's callback leads to showLoginPrompt with the same
     * context.
     */
    private fun showRetryPrompt(context: Context?) {
        if (context == null) {
            return
        }
        AppUtils.showRetryDialog(context) { showLoginPrompt(context) }
    }
}
