/*
 * Holds process-wide app settings behind a lazily created singleton: server version info with
 * defaulting getters, and two values persisted in AppState as compressed, Base64-encoded text
 * through property delegates. Writes go through the delegate setters, and every read decodes the
 * stored string again. pickIotServer chooses from the decoded server list by wrapping an index.
 */
package com.soldeno.lysn.moim.repository

import android.util.Base64
import app.network.JsonCompressor
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.domains.AppVersionInfo
import com.soldeno.lysn.domains.IOTSettingInfo
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class AppConfig {

    /**
     * Held in memory only; while it is null, the getters below return 0, null or the fallback
     * store URL.
     */
    var versionInfo: AppVersionInfo? = null

    val androidFuNum: Int
        get() {
            return versionInfo?.android_fu_num ?: 0
        }

    val androidVer: String?
        get() {
            return versionInfo?.android_ver
        }

    val androidNum: Int
        get() {
            return versionInfo?.android_num ?: 0
        }

    val googleStoreUrl: String
        get() {
            val url = versionInfo?.google_store_url
            return url ?: "market://details?id=com.example.app"
        }

    var iotServerList: List<IOTSettingInfo>?
        by ListDelegate()

    // Kept in AppState as compressed, Base64-encoded JSON.
    private class ListDelegate {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): List<IOTSettingInfo>? {
            // Every read goes back to AppState and decodes again; nothing is cached in memory.
            val xss = AppState.getInstance().iotServerList
            // An empty stored string yields null. Only the Gson parse is inside the try, so a
            // parse failure returns null, but errors from the Base64 decode or the decompression
            // are not caught here.
            if (xss.isNotEmpty()) {
                val decode = Base64.decode(xss, Base64.DEFAULT)
                val deCompressed = JsonCompressor().decompressToString(decode)
                try {
                    return ApiClient.gson.fromJson<ArrayList<IOTSettingInfo>>(deCompressed, object: TypeToken<ArrayList<IOTSettingInfo>>(){}.type)
                }catch (e:Exception){}
            }
            return null
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<IOTSettingInfo>?) {
            // Assigning null is ignored, so this property cannot clear the stored list; an empty
            // list is stored as an encoded empty JSON array.
            value ?: return
            val json = ApiClient.gson.toJson(value)
            json ?: return
            val compressed = JsonCompressor().compress(json.toByteArray())
            val decoded = Base64.encode(compressed, Base64.DEFAULT)
            AppState.getInstance().iotServerList = decoded.toString(Charsets.UTF_8)
        }
    }

    fun pickIotServer(index: Int): IOTSettingInfo? {
        this.iotServerList?.let {
            if (it.isNotEmpty()) {
                // Wraps the index around the list: with 3 servers, index 7 picks row 1. The index
                // must be zero or more, because a negative remainder is not a valid position.
                val row = index % it.size
                return it[row]
            }
        }
        return null
    }

    var xApiKey: String? by ApiKeyDelegate()

    // Kept in AppState as a compressed, Base64-encoded string.
    private class ApiKeyDelegate {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            val xss = AppState.getInstance().xApiKey
            // Uses the same storage format as the server list but without JSON; empty stored text
            // reads as null, and decoding errors are not caught.
            if (xss.isNotEmpty()) {
                val decode = Base64.decode(xss, Base64.DEFAULT)
                val deCompressed = JsonCompressor().decompressToString(decode)
                return deCompressed
            }
            return null
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            value ?: return
            val compressed = JsonCompressor().compress(value.toByteArray())
            val decoded = Base64.encode(compressed, Base64.DEFAULT)
            AppState.getInstance().xApiKey = decoded.toString(Charsets.UTF_8)
        }
    }

    companion object {
        /** Whether large images download in parallel parts; off unless set. */
        @JvmField
        var splitDownloadEnabled: Boolean = false

        @Volatile
        private var instance: AppConfig? = null

        fun getInstance(): AppConfig {
            // Double-checked locking: the volatile field makes the instance visible across
            // threads, and the second null check stops a second AppConfig from being created.
            return instance ?: synchronized(this) {
                instance ?: AppConfig().also {
                    instance = it
                }
            }
        }
    }
}
