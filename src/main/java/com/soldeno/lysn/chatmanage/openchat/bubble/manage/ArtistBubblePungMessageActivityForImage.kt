package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import com.soldeno.lysn.chatmanage.activity.PungMessageActivityForImage

class ArtistBubblePungMessageActivityForImage : PungMessageActivityForImage() {

    /**
     * A non-empty local path wins over the key from PungMessageActivityForImage, so content still
     * on the device is read from disk.
     */
    override fun getContentsKey(): String {
        val lp = sTalkInfo.localPath
        return if (!lp.isNullOrEmpty()) lp else super.getContentsKey()
    }

    /**
     * Same local-path preference as getContentsKey, returned here as the URL.
     */
    override fun getContentsURL(): String {
        val lp = sTalkInfo.localPath
        return if (!lp.isNullOrEmpty()) lp else super.getContentsURL()
    }

    override fun startTimer() {
    }

    override fun loadIntentData() {
    }
}
