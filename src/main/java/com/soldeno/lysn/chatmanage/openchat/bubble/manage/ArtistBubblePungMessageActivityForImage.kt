package com.soldeno.lysn.chatmanage.openchat.bubble.manage

import com.soldeno.lysn.chatmanage.activity.PungMessageActivityForImage

class ArtistBubblePungMessageActivityForImage : PungMessageActivityForImage() {

    /**
     * A non-empty local path wins over the path from PungMessageActivityForImage, so content still
     * on the device is read from disk.
     */
    override fun getLocalPath(): String? {
        val lp = pungMessageItem?.localPath
        return if (!lp.isNullOrEmpty()) lp else super.getLocalPath()
    }

    /**
     * Same local-path preference as getLocalPath, returned here as the URL.
     */
    override fun getImageUrl(): String? {
        val lp = pungMessageItem?.localPath
        return if (!lp.isNullOrEmpty()) lp else super.getImageUrl()
    }

    override fun startTimer() {
    }

    override fun loadIntentData() {
    }
}
