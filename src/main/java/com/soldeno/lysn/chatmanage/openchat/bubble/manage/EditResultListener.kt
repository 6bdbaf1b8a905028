/*
 * Lets MessageEditFragment report edit results and check text for forbidden words.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.text.Editable

interface EditResultListener {
    fun onComplete(isSuccess: Boolean, text: String?)
    fun containsForbiddenWords(editable: Editable): Boolean
}
