/*
 * Result code plus optional intent; PolicyViewModel sends RESULT_CANCELED without an intent,
 * RESULT_OK with one.
 */
package com.soldeno.lysn.authentication.policy.data

import android.content.Intent

data class PolicyResult(
        val resultCode: Int,
        val intent: Intent? = null
)
