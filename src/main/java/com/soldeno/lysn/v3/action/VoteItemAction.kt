/*
 * Carries out viewer actions for vote items, where only saving and opening do anything. Both build
 * a PostViewState through VoteItemMapper with the given extras and then choose their behaviour by
 * extras.selectedIndex. Sharing, selecting, deleting, stopping and audio playback are empty.
 */
package com.soldeno.lysn.v3.action

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.contentsViewer.view.item.VoteExtras
import com.soldeno.lysn.contentsViewer.view.item.VoteItemMapper
import com.soldeno.lysn.domains.VoteItem
import com.soldeno.lysn.v3.action.base.ContentsActionBase
import com.soldeno.lysn.v3.action.base.DeleteCallback
import com.soldeno.lysn.v3.action.base.LoadingCallback
import com.soldeno.lysn.v3.action.base.ProgressCallback
import com.soldeno.lysn.v3.audio.PostViewState

/**
 * Both selectedIndex branches in download and open read the extras passed in here.
 */
class VoteItemAction(
    activity: AppCompatActivity,
    private val extras: VoteExtras) : ContentsActionBase<VoteItem>(activity) {

    private fun buildContents(context: Context, listItem: VoteItem): PostViewState? {
        return VoteItemMapper.createContentsData(context, listItem, extras)
    }

    override fun select(listItem: VoteItem, callback: LoadingCallback?) {

    }

    override fun stop() {
    }

    override fun share(listItem: VoteItem, callback: LoadingCallback?) {
    }

    override fun download(
        listItem: VoteItem,
        callback: LoadingCallback?
    ) {
        val context = getContext() ?: return
        val contents = buildContents(context, listItem) ?: return
        // Index 2 saves into the profile bucket and index 103 into the moim posts bucket; any
        // other index uses the else branch.
        val bucket = when (extras.selectedIndex) {
            2 -> {
                AppPreferences.getInstance().awsProfileBucket
            }
            103 -> {
                AppPreferences.getInstance().getAwsMoimPostsBucket(context)
            }
            else -> ""
        }
        loadContents(contents, bucket, callback)
    }

    override fun delete(
        listItem: VoteItem,
        callback: DeleteCallback?) {

    }

    override fun playAudio(listItem: VoteItem, callback: ProgressCallback?) {

    }

    override fun open(listItem: VoteItem, callback: LoadingCallback?) {
        val context = getContext() ?: return
        val contents = buildContents(context, listItem) ?: return
        // Index 2 opens a cached copy or downloads it first (that download always uses the profile
        // bucket), index 103 plays the video file, and other indexes do nothing.
        when (extras.selectedIndex) {
            2 -> {
                openOrDownload(contents, callback)
            }
            103 -> {
                playVideoFile(contents)
            }
        }
    }
}
