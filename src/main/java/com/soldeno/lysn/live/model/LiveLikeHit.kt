package com.soldeno.lysn.live.model

/**
 * Like counts at which a hit effect is shown.
 */
interface LiveLikeHit {
    val hitList: List<Long>
}
