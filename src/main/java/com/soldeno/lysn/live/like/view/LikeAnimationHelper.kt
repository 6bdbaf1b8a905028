package com.soldeno.lysn.live.like.view

import android.graphics.Bitmap
import com.soldeno.lysn.livelike.LikeItem
import com.soldeno.lysn.livelike.LikeShape

/**
 * Each create method returns a new LikeItem, and loadShapeBitmap gives the bitmap to draw for a
 * shape, or null.
 */
interface LikeAnimationHelper {
    fun createArtistIpAnimation(ip: String): LikeItem

    fun createHeartAnimation(): LikeItem
    fun createParticleAnimationStrong(): LikeItem
    fun createParticleAnimationWeak(): LikeItem
    fun createParticleAnimationMixed(): LikeItem
    fun createParticleAnimation(): LikeItem
    fun createSmallHeartAnimation(): LikeItem

    fun createHeartBurstAnimation(): LikeItem
    fun createHeartTrailAnimation(): LikeItem

    fun loadShapeBitmap(likeShape: LikeShape): Bitmap?
}
