/*
 * Suspends the caller until the given view reports its next layout change, then resumes it. The
 * listener is detached both when it fires and when the coroutine is cancelled.
 */
package com.soldeno.lysn.live.broadcaster.surface

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitLayout(view: View) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, 
                left: Int, 
                top: Int, 
                right: Int, 
                bottom: Int, 
                oldLeft: Int, 
                oldTop: Int, 
                oldRight: Int, 
                oldBottom: Int
            ) {
                // Detaching on the first callback lets the continuation resume only once; a second
                // resume would throw.
                v?.removeOnLayoutChangeListener(this)
                continuation.resume(Unit)
            }
        }

        // Cancellation removes the listener so that a later layout cannot resume a cancelled
        // continuation.
        continuation.invokeOnCancellation {
            view.removeOnLayoutChangeListener(listener)
        }

        // The wait lasts until the next layout pass, even if the view has already been laid out.
        view.addOnLayoutChangeListener(listener)
    }
}
