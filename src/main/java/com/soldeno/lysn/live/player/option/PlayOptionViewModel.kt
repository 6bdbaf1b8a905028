package com.soldeno.lysn.live.player.option

import androidx.lifecycle.LiveData

/**
 * Each event carries true to fire, and the fragment's observers ignore false.
 */
interface PlayOptionViewModel {
    /*
    닉네임 팝업 호출용
     */
    fun getNickNameEvent(): LiveData<Boolean>
    fun postNickName()

    /*
    밴 완료 알림
     */
    fun getBanEvent(): LiveData<Boolean>
    fun postBan()
}
