/*
 * Wraps Firebase Analytics and Crashlytics behind one lazily created shared instance. init must be
 * called first, because until then the analytics reference is null and the analytics calls do
 * nothing.
 */
package com.soldeno.lysn.fcm

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class AnalyticsHelper {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private fun truncate(value: String): String {
        return if (value.length > MAX_VALUE_LENGTH) value.substring(0, MAX_VALUE_LENGTH) else value
    }

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(eventName: String, params: Bundle?) {
        params?.let {
            // String values over 99 characters are cut to their first 99 inside the caller's own
            // bundle, so the caller sees the shortened values. Other value types are left
            // unchanged.
            for (key in params.keySet()) {
                val value = params[key]
                if (value is String) {
                    params.putString(key, truncate(value))
                }
            }
        }
        firebaseAnalytics?.logEvent(eventName, params)
    }

    fun setUserId2(id: String?) {
        // A null id is sent to both services as an empty string. Crashlytics uses its own
        // instance, so it receives the id even before init.
        firebaseAnalytics?.setUserId(id ?: "")
        FirebaseCrashlytics.getInstance().setUserId(id ?: "")
    }
    fun setUserProperty(propertyName: String, value: String) {
        firebaseAnalytics?.setUserProperty(propertyName, value.take(MAX_USER_PROPERTY_LENGTH))
    }

    companion object {
        private val MAX_VALUE_LENGTH = 99
        private val MAX_USER_PROPERTY_LENGTH = 36

        @Volatile
        private var sInstance: AnalyticsHelper? = null

        val instance: AnalyticsHelper?
            get() {
                // Double-checked locking on the volatile field creates a single instance, and the
                // getter returns it after the null checks despite the nullable type.
                if (sInstance == null) {
                    synchronized(this) {
                        if (sInstance == null) {
                            sInstance =
                                AnalyticsHelper()
                        }
                    }
                }
                return sInstance
            }
    }
}
