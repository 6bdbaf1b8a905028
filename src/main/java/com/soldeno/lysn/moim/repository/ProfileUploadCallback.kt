/*
 * Handles the end of a profile upload. It may first clear the user-info cache directory, then
 * reports success for result 10000 or otherwise sends a profile update through the repository.
 */
package com.soldeno.lysn.moim.repository

import app.storage.cache.dir.CacheDirs
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile
import com.soldeno.lysn.api.v1.ApiClient
import java.io.File

class ProfileUploadCallback(
        private val clearCache: Boolean,
        private val callback: AppUtils.ActionCallback?,
        private val username: String?,
        private val repository: UserRepository
) : AppUtils.ProgressListener {

    override fun onProgressPercentage(path: String?, progress: Long) {
        //Do nothing
    }

    override fun onResult(path: String?, resultCode: Int) {
        if (clearCache) {
            com.soldeno.lysn.tools.AppUtils.deleteDirectory(File(CacheDirs.getUserInfoCacheDirPath(MyApplication.getAppContext())))
        }
        if (10000 == resultCode) {
            callback?.onSuccess()
        } else {
            RequestPutMyUserProfile().run {
                // multiProfile becomes an empty JSON list, "[]". The username is set only when one
                // was given; otherwise the request keeps its own value.
                multiProfile = ApiClient.toJson2(ArrayList<Any>())
                this@ProfileUploadCallback.username?.let {
                    this.username = it
                }
                // ProfileUpdateListener calls onSuccess when this request returns, even if it
                // failed.
                repository.updateMyUserProfile(this,
                        ProfileUpdateListener(callback)
                )
            }
        }
    }

}
