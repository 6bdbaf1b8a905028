/*
 * Adapts the pung message screen for artist bubbles: names in bold through BubbleNameFormatter,
 * and nothing done when a pung is created or resumed.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import android.os.Bundle
import android.text.Spannable
import com.soldeno.lysn.chatmanage.activity.PungMessageActivity
import com.soldeno.lysn.chatmanage.openchat.bubble.BubbleNameFormatter

class ArtistBubblePungMessageActivity : PungMessageActivity() {

    companion object

    private var useMovementMethod: Boolean = true

    override fun isUseMovementMethod(): Boolean {
        return useMovementMethod
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "isUseMovementMethod" extra gives false. Only a null intent keeps the field's
        // initial true.
        useMovementMethod = intent?.getBooleanExtra("isUseMovementMethod", false) ?: true
    }

    override fun getNameSpannable(nickname: String?): Spannable? {
        return BubbleNameFormatter.createBoldNameSpannable(this, nickname)
    }

    override fun onPungCreated() {
    }

    override fun onPungResumed() {
    }
}
