/*
 * Picks the bubble preview typeface: an args flag chooses between the default and a font kept
 * current by collecting the view's bubble-font flow for myUserIdx.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.preview

import android.graphics.Typeface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.userobject.UserInfoManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArtistBubblePreviewViewModelImpl @Inject constructor(
    private val view: ArtistBubblePreviewView,
    args: ArtistBubblePreviewArgs
) : ViewModel(), ArtistBubblePreviewViewModel {

    /**
     * A missing or null value counts as false.
     */
    private val isBubbleFontApplied = args.values["isBubbleFontApplied"] as Boolean? ?: false

    private var bubbleFont: Typeface = Typeface.DEFAULT

    init {
        // The user's bubble font is only loaded when a room repository key was passed in.
        if (args.values["roomRepositoryKey"] as String? != null) {
            viewModelScope.launch {
                // A null user index ends the coroutine, leaving the default font in place.
                val myUserIdx = UserInfoManager.inst().myUserIdx ?: return@launch
                view.observeBubbleFont(
                    myUserIdx
                ).collectLatest {
                    // A null emission falls back to the default.
                    bubbleFont = it ?: Typeface.DEFAULT
                }
            }
        }
    }

    override fun getBubbleTypeface(): Typeface {

        // Before the first emission arrives, this returns the default.
        return if (isBubbleFontApplied) {
            bubbleFont
        } else {
            Typeface.DEFAULT
        }
    }
}
