/*
 * Builds the dialog's typed navigation arguments from a Bundle and requires the "waiting_minutes"
 * long.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpRegistWaitingPopupArgs(
    val waitingMinutes: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpRegistWaitingPopupArgs {
            bundle.classLoader = SignUpRegistWaitingPopupArgs::class.java.classLoader
            val __waitingMinutes : Long
            // The key is checked before it is read, because getLong would quietly return 0 for a
            // missing key. A missing key throws instead.
            if (bundle.containsKey("waiting_minutes")) {
                __waitingMinutes = bundle.getLong("waiting_minutes")
            } else {
                throw IllegalArgumentException("Required argument \"waiting_minutes\" is missing and does not have an android:defaultValue")
            }
            return SignUpRegistWaitingPopupArgs(__waitingMinutes)
        }
    }
}
