/*
 * Compares the server's ban-word list version with keyCommonBanWordVersion from AppPreferences.
 * Only when the stored version is lower does it start BanWordFilter.BanWordLoadTask on
 * BackgroundExecutor with the URL and version. Nothing is reported back to a caller.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.ResponseGetBanWordsInfo
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.tools.BackgroundExecutor
import com.soldeno.lysn.tools.banword.BanWordFilter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetBanWordsInfoCallback : Callback<ResponseGetBanWordsInfo> {
    /**
     * Failure is only logged.
     */
    override fun onFailure(call: Call<ResponseGetBanWordsInfo>, t: Throwable) {
        logApiFailure(call, t)
    }

    override fun onResponse(
        call: Call<ResponseGetBanWordsInfo>,
        response: Response<ResponseGetBanWordsInfo>
    ) {
        response.body()?.run {
            // An empty URL skips the load, but a null URL does not, because null == true is false.
            if (banWordsUrl?.isEmpty() == true) {
                return@run
            }
            AppPreferences.getInstance().keyCommonBanWordVersion.let {
                // only download when the server has a newer word list
                if (it < banWordsVersion) {
                    BanWordFilter.BanWordLoadTask()
                        .executeOnExecutor(
                            BackgroundExecutor.executor, banWordsUrl, banWordsVersion
                        )
                }
            }
        }
    }
}
