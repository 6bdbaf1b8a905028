/*
 * Allows a resend once more than 60 of 600 seconds have passed.
 */
package com.soldeno.lysn.authentication.signup.email

object TimeLimitChecker {
fun isResendAvailable(remainingTime: Int): Boolean {
    val maxTime = 600
    return maxTime - remainingTime > 60
}
}
