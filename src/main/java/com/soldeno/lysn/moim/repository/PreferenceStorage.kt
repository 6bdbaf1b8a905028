/*
 * Lazily created singleton that opens two private SharedPreferences files from the application
 * context, one through UserPrefsProvider and one through RoomPrefsProvider, and can wipe both.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.content.SharedPreferences
import com.soldeno.lysn.MyApplication

class PreferenceStorage {

    /**
     * Each file is opened on first access; lazy with no mode argument is synchronized, so
     * concurrent first reads open it only once.
     */
    val userPref: SharedPreferences by lazy(UserPrefsProvider)
    val roomPref: SharedPreferences by lazy(RoomPrefsProvider)

    fun clearPreferences() {
        try {
            // apply saves in the background. Both clears share one try, so if clearing the first
            // file throws, the second is skipped.
            userPref.edit()?.clear()?.apply()
            roomPref.edit()?.clear()?.apply()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: PreferenceStorage? = null

        /**
         * The volatile field and the second null check inside the lock keep concurrent first calls
         * from creating two instances.
         */
        fun getInstance(): PreferenceStorage {
            return instance ?: synchronized(this) {
                instance ?: PreferenceStorage().also {
                    instance = it
                }
            }
        }
    }

    private object RoomPrefsProvider : () -> SharedPreferences {
        override operator fun invoke(): SharedPreferences {
            return MyApplication.getAppContext()
                .getSharedPreferences("bubbleplaym_ROOM", Context.MODE_PRIVATE)
        }
    }

    private object UserPrefsProvider : () -> SharedPreferences {
        override operator fun invoke(): SharedPreferences {
            return MyApplication.getAppContext()
                .getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
        }
    }
}
