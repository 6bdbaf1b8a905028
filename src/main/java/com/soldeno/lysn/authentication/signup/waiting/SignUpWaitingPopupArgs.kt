/*
 * Builds this dialog's typed navigation arguments from a Bundle and requires the "waiting_minutes"
 * long.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpWaitingPopupArgs(
    val waitingMinutes: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpWaitingPopupArgs {
            bundle.classLoader = SignUpWaitingPopupArgs::class.java.classLoader
            val __waitingMinutes : Long
            // The key is checked first, because getLong would return 0 for a missing key. A
            // missing argument throws instead.
            if (bundle.containsKey("waiting_minutes")) {
                __waitingMinutes = bundle.getLong("waiting_minutes")
            } else {
                throw IllegalArgumentException("Required argument \"waiting_minutes\" is missing and does not have an android:defaultValue")
            }
            return SignUpWaitingPopupArgs(__waitingMinutes)
        }
    }
}
