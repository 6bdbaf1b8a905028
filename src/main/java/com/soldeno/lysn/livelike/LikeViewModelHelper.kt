package com.soldeno.lysn.livelike

import com.soldeno.lysn.live.model.BaseLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/*
    다른 유저들의 like를 특정시간을 주기로 방출한다.
    free like와 pay like는 각각의 flow로 방출된다.
 */
interface LikeViewModelHelper {
    /**
     * init sets the starting counts, so likes that already exist are not emitted later.
     */
    fun init(baseLive: BaseLive)
    fun cancel()
    fun start(baseLive: StateFlow<BaseLive>)
    fun getEmitOtherFreeLikeFlow(): Flow<Long>
    fun getEmitOtherPayLikeFlow(): Flow<Long>
}
