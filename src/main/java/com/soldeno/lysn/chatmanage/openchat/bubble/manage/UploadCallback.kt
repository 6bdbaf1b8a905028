/*
 * Receives ChatUploadTask's outcome: onSuccess for 10000, onError otherwise.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

interface UploadCallback {
    fun onError(errorCode: Int)
    fun onSuccess()
}
