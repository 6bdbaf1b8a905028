/*
 * Backs the player option sheet with two one-shot Boolean events, each exposed read-only as
 * LiveData. postNickName and postBan set true only when AppUtils.isClickAllowed() returns true,
 * otherwise the post is dropped.
 */
package com.soldeno.lysn.live.player.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.tools.SingleLiveEvent

class PlayOptionViewModelImpl : ViewModel(), PlayOptionViewModel {

    private val mutableNickNameEvent= SingleLiveEvent<Boolean>()
    private val nickNameEvent: LiveData<Boolean> = mutableNickNameEvent
    override fun getNickNameEvent(): LiveData<Boolean> = nickNameEvent
    override fun postNickName() {
        if(!AppUtils.isClickAllowed())return
        // Setting value directly requires a call from the main thread.
        mutableNickNameEvent.value = true
    }

    private val mutableBanEvent = SingleLiveEvent<Boolean>()
    private val banEvent: LiveData<Boolean> = mutableBanEvent
    override fun getBanEvent(): LiveData<Boolean> = banEvent
    override fun postBan() {
        if(!AppUtils.isClickAllowed())return
        mutableBanEvent.value = true
    }
}
