package com.soldeno.lysn.live.like.view

import android.graphics.Bitmap
import com.soldeno.lysn.livelike.Like
import com.soldeno.lysn.livelike.LikeShape

/**
 * Each create method returns a new Like, and loadShapeBitmap gives the bitmap to draw for a
 * shape, or null.
 */
interface LikeAnimationHelper {
    fun createArtistIpAnimation(ip: String): Like

    fun createHeartAnimation(): Like
    fun createParticleAnimationStrong(): Like
    fun createParticleAnimationWeak(): Like
    fun createParticleAnimationMixed(): Like
    fun createParticleAnimation(): Like
    fun createSmallHeartAnimation(): Like

    fun createHeartBurstAnimation(): Like
    fun createHeartTrailAnimation(): Like

    fun loadShapeBitmap(likeShape: LikeShape): Bitmap?
}
