package com.soldeno.lysn.live.like.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.livelike.Like
import com.soldeno.lysn.livelike.LikeShape
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds randomized Like values and caches one scaled bitmap per shape. All pixel sizes come
 * from the display density at construction.
 */
class LikeAnimationHelperImpl(private val context: Context) : LikeAnimationHelper {

    private val heartSizes = listOf(
        dpToPx(context, 20F),
        dpToPx(context, 18F),
        dpToPx(context, 16F),
        dpToPx(context, 14F)
    )
    private val heartColors = listOf(
        ContextCompat.getColor(context, R.color.clr_mgt),
        ContextCompat.getColor(context, R.color.clr_cr),
        ContextCompat.getColor(context, R.color.clr_pk),
        ContextCompat.getColor(context, R.color.clr_pv),
        ContextCompat.getColor(context, R.color.clr_lm)
    )

    private val particleShapes = listOf(
        LikeShape.PARTICLE1,
        LikeShape.PARTICLE2,
        LikeShape.PARTICLE3,
        LikeShape.PARTICLE4,
        LikeShape.PARTICLE5
    )

    private val particle1Sizes = listOf(
        dpToPx(context, 4F),
        dpToPx(context, 3F),
        dpToPx(context, 2F)
    )
    private val particle2Sizes = listOf(
        dpToPx(context, 6F)
    )
    private val particle3Sizes = listOf(
        dpToPx(context, 14F),
        dpToPx(context, 12F),
        dpToPx(context, 10F),
        dpToPx(context, 8F)
    )
    private val particle4Sizes = listOf(
        dpToPx(context, 14F)
    )
    private val particle5Sizes = listOf(
        dpToPx(context, 12F)
    )

    private val artistIpSize = dpToPx(context, 26F)

    /**
     * Truncates toward zero, so 20dp at density 2.625 gives 52.5 and becomes 52 px.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        val d = context.resources.displayMetrics.density
        return (dp * d).toInt()
    }

    /**
     * Alpha is on a 0..255 scale, so 76 is about 30% opacity.
     */
    private val baseAlpha = 76
    private val whiteTint = ContextCompat.getColor(context, R.color.clr_wh)
    private val maxAlpha = 0b11111111
    /**
     * In decimal these are 229, 178 and 127.
     */
    private val alphaLevels = listOf(
        0b11100101,
        0b10110010,
        0b01111111
    )
    private val whiteColor = ContextCompat.getColor(context, R.color.clr_wh)

    /**
     * Weak references let these bitmaps be reclaimed, and each miss in loadShapeBitmap rebuilds
     * the bitmap from its resource.
     */
    private var heartBitmap: WeakReference<Bitmap?>? = null
    private var particle1Bitmap: WeakReference<Bitmap?>? = null
    private var particle2Bitmap: WeakReference<Bitmap?>? = null
    private var particle3Bitmap: WeakReference<Bitmap?>? = null
    private var particle4Bitmap: WeakReference<Bitmap?>? = null
    private var particle5Bitmap: WeakReference<Bitmap?>? = null
    private var artistBitmap: WeakReference<Bitmap?>? = null
    private var fallbackArtistBitmap: WeakReference<Bitmap?>? = null

    private var artistIp: String? = null

    /**
     * Returns 0..4 inclusive.
     */
    private fun randomOffset(): Int {
        return Random.nextInt(5)
    }

    /**
     * Does nothing until createArtistIpAnimation has stored a non-empty ip. The image arrives
     * asynchronously, so callers get the fallback bitmap until it lands.
     */
    private fun loadArtistIpBitmap() {
        val ip = artistIp
        if (ip.isNullOrEmpty()) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            Glide.with(context)
                .asBitmap()
                .load(artistIp)
                .override(artistIpSize)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        //변환
                        val modifyBitmap = toCircleBitmap(resource) ?: return
                        // The cached reference is written on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            artistBitmap = scaleToWeakReference(modifyBitmap, artistIpSize)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

        }
    }

    override fun createArtistIpAnimation(ip: String): Like {
        // Stored so a later loadShapeBitmap(ARTIST_IP) fetches this image. An artist bitmap
        // already cached is kept while it is still reachable.
        artistIp = ip
        return buildArtistIpAnimation()
    }

    private fun buildArtistIpAnimation(): Like {
        val id = UUID.randomUUID()
        val minAmplitude = 0
        val maxAmplitude = 50
        // True for about half of the items.
        val revers = Random.nextInt(0, 2) == 0
        val minDuration = 1000
        val maxDuration = 3000
        val startDelay = Random.nextLong(250)
        // Amplitude falls in [0, 50), duration in 1000..2999 because nextInt excludes the upper
        // bound, and start delay in 0..249.
        val amplitude = Random.nextFloat() * (maxAmplitude - minAmplitude) + minAmplitude
        val duration = Random.nextInt(minDuration, maxDuration).toLong()
        val shape = LikeShape.ARTIST_IP
        val alpha = maxAlpha
        val size = artistIpSize.toFloat()

        // DST mode keeps the destination pixels, so the white colour filter leaves the artist
        // image untinted.
        return Like(
            id,
            size,
            alpha,
            shape,
            randomOffset(),
            startDelay = startDelay,
            amplitude = amplitude,
            alpha = alpha,
            colorFilter = PorterDuffColorFilter(whiteTint, PorterDuff.Mode.DST),
            isRevers = revers,
            duration = duration
        )
    }

    /**
     * White and not small, which is the same item createHeartTrailAnimation builds.
     */
    override fun createHeartAnimation(): Like {
        return this.createHeart(true, false)
    }

    override fun createParticleAnimation(): Like {
        return this.createParticle(true, false)
    }

    override fun createParticleAnimationStrong(): Like {
        return this.createParticle(true, true)
    }

    override fun createParticleAnimationWeak(): Like {
        return this.createParticle(false, false)
    }

    override fun createParticleAnimationMixed(): Like {
        return this.createParticle(false, true)
    }

    /**
     * Gets a random palette colour plus the small-heart alpha levels.
     */
    override fun createSmallHeartAnimation(): Like {
        return this.createHeart(false, true)
    }

    /**
     * Each shape is cached at the first, largest entry of its size list, and item sizes can be
     * smaller than that.
     */
    override fun loadShapeBitmap(likeShape: LikeShape): Bitmap? {
        when (likeShape) {
            LikeShape.PARTICLE1 -> {
                particle1Bitmap?.get()?.let { return it }
                val size = this.particle1Sizes[0]
                // The resource must be a BitmapDrawable, or the cast throws, for example on a
                // vector drawable.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_particle_01) as BitmapDrawable
                val bitmap = drawable.bitmap
                // After this call only the weak reference holds the scaled bitmap.
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                particle1Bitmap = modifyBitmap
                return particle1Bitmap?.get()
            }
            LikeShape.PARTICLE2 -> {
                particle2Bitmap?.get()?.let { return it }
                val size = this.particle2Sizes[0]
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_particle_02) as BitmapDrawable
                val bitmap = drawable.bitmap
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                particle2Bitmap = modifyBitmap
                return particle2Bitmap?.get()
            }
            LikeShape.PARTICLE3 -> {
                particle3Bitmap?.get()?.let { return it }
                val size = this.particle3Sizes[0]
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_particle_03) as BitmapDrawable
                val bitmap = drawable.bitmap
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                particle3Bitmap = modifyBitmap
                return particle3Bitmap?.get()
            }
            LikeShape.PARTICLE4 -> {
                particle4Bitmap?.get()?.let { return it }
                val size = this.particle4Sizes[0]
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_particle_04) as BitmapDrawable
                val bitmap = drawable.bitmap
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                particle4Bitmap = modifyBitmap
                return particle4Bitmap?.get()
            }
            LikeShape.PARTICLE5 -> {
                particle5Bitmap?.get()?.let { return it }
                val size = this.particle5Sizes[0]
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_particle_05) as BitmapDrawable
                val bitmap = drawable.bitmap
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                particle5Bitmap = modifyBitmap
                return particle5Bitmap?.get()
            }
            LikeShape.ARTIST_IP -> {
                // A new Glide load starts on every call until artistBitmap holds a live bitmap.
                artistBitmap?.get()?.let { return it }
                loadArtistIpBitmap()
                // A circular copy of the default profile image stands in until the download lands.
                fallbackArtistBitmap?.get()?.let { return it }
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.img_profile_02) as BitmapDrawable
                val bitmap = drawable.bitmap

                val newBitmap = toCircleBitmap(bitmap)

                val modifyBitmap = scaleToWeakReference(newBitmap, artistIpSize)
                fallbackArtistBitmap = modifyBitmap
                return fallbackArtistBitmap?.get()
            }
            else -> {
                // Covers HEART and every shape not listed above.
                heartBitmap?.get()?.let { return it }

                val size = this.heartSizes[0]
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_heart_03) as BitmapDrawable
                val bitmap = drawable.bitmap
                val modifyBitmap = scaleToWeakReference(bitmap, size)
                heartBitmap = modifyBitmap
                return heartBitmap?.get()
            }
        }
    }

    private fun createHeart(white: Boolean, small: Boolean): Like {
        val id = UUID.randomUUID()
        val minAmplitude = 0
        val maxAmplitude = 50
        val revers = Random.nextInt(0, 2) == 0
        val minDuration = 1000
        val maxDuration = 3000
        val startDelay = Random.nextLong(250)
        val amplitude = Random.nextFloat() * (maxAmplitude - minAmplitude) + minAmplitude
        val duration = Random.nextInt(minDuration, maxDuration).toLong()
        var size = heartSizes[Random.nextInt(0, heartSizes.size)].toFloat()
        val shape = LikeShape.HEART
        // Non-small hearts are shrunk while small ones keep the picked size, so 20dp stays 20dp
        // for a small heart and becomes 14dp otherwise.
        if (!small) {
            size *= 0.7F
        }
        // SRC_ATOP paints the colour only over the heart's opaque pixels, which keeps its outline.
        val color = if (white) {
            PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            PorterDuffColorFilter(
                heartColors[Random.nextInt(0, heartColors.size)],
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // Small hearts get 229, 178 or 127, and all others get the fixed 76.
        val alpha = if (small) {
            alphaLevels[Random.nextInt(0, alphaLevels.size)]
        } else {
            baseAlpha
        }

        return Like(
            id,
            size,
            alpha,
            shape,
            randomOffset(),
            startDelay = startDelay,
            amplitude = amplitude,
            alpha = alpha,
            colorFilter = color,
            isRevers = revers,
            duration = duration
        )
    }

    private val fullAlpha = 0b11111111
    private val highAlpha = 0b11100101
    private val lowAlpha = 0b01111111

    override fun createHeartBurstAnimation(): Like {
        return this.createHeart(true, true)
    }

    override fun createHeartTrailAnimation(): Like {
        return this.createHeart(true, false)
    }

    /**
     * Shape picking relies on the order of particleShapes. sizeUp draws PARTICLE1 or 2, strong
     * without sizeUp draws any of the five, and otherwise PARTICLE3 to 5.
     */
    private fun createParticle(sizeUp: Boolean, strong: Boolean): Like {
        val id = UUID.randomUUID()
        val minAmplitude = 0
        val maxAmplitude = 50
        val revers = Random.nextInt(0, 2) == 0
        val minDuration = 1000
        val maxDuration = 3000
        val startDelay = Random.nextLong(250)
        val amplitude = Random.nextFloat() * (maxAmplitude - minAmplitude) + minAmplitude
        val duration = Random.nextInt(minDuration, maxDuration).toLong()
        val shape: LikeShape = when {
            sizeUp -> {
                // The upper bound is exclusive, so the index is 0 or 1.
                particleShapes[Random.nextInt(0, 2)]
            }
            strong -> {
                particleShapes[Random.nextInt(0, particleShapes.size)]
            }
            else -> {
                // The index is 2, 3 or 4.
                particleShapes[Random.nextInt(2, 5)]
            }
        }
        val size = when (shape) {
            LikeShape.PARTICLE1 -> {
                particle1Sizes[Random.nextInt(0, particle1Sizes.size)]
            }
            LikeShape.PARTICLE2 -> {
                particle2Sizes[Random.nextInt(0, particle2Sizes.size)]
            }
            LikeShape.PARTICLE3 -> {
                particle3Sizes[Random.nextInt(0, particle3Sizes.size)]
            }
            LikeShape.PARTICLE4 -> {
                particle4Sizes[Random.nextInt(0, particle4Sizes.size)]
            }
            LikeShape.PARTICLE5 -> {
                particle5Sizes[Random.nextInt(0, particle5Sizes.size)]
            }
            else -> {
                0
            }
        }
        // Weak particles, with neither flag set, shrink to 0.7, so 14dp becomes 9.8dp worth of
        // pixels, and they get alpha 127.
        val finalSize = if (sizeUp || strong) {
            size.toFloat()
        } else {
            size * 0.7F
        }

        val alpha = if (!sizeUp && !strong) {
            lowAlpha
        } else {
            // Among full-strength particles only PARTICLE3 is drawn at 229, and the rest at 255.
            if (shape == LikeShape.PARTICLE3) {
                highAlpha
            } else {
                fullAlpha
            }
        }

        // The DST filter leaves particle colours as drawn.
        return Like(
            id,
            finalSize,
            alpha,
            shape,
            randomOffset(),
            startDelay = startDelay,
            amplitude = amplitude,
            alpha = alpha,
            colorFilter = PorterDuffColorFilter(whiteTint, PorterDuff.Mode.DST),
            isRevers = revers,
            duration = duration
        )
    }

    private fun scaleToWeakReference(bitmap: Bitmap, size: Int): WeakReference<Bitmap?> {
        // Scales to a size-by-size square with filtering and ignores the source aspect ratio.
        val newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
        return WeakReference(newBitmap)
    }

    /**
     * Crops to a circle whose diameter is the shorter edge, so 300x200 gives a 200x200 bitmap with
     * radius 100.
     */
    fun toCircleBitmap(originBitmap: Bitmap): Bitmap {
        val newBitmap = if (originBitmap.width > originBitmap.height) {
            Bitmap.createBitmap(
                originBitmap.height,
                originBitmap.height,
                Bitmap.Config.ARGB_8888
            )
        } else {
            Bitmap.createBitmap(
                originBitmap.width,
                originBitmap.width,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(newBitmap)
        // Only this colour's alpha matters, since SRC_IN later keeps source pixels where this
        // circle is opaque.
        val color = -0xbdbdbe

        val paint = Paint()
        val originRect = Rect(0, 0, originBitmap.width, originBitmap.height)
        val radius = if (originBitmap.width > originBitmap.height) {
            originBitmap.height / 2
        } else {
            originBitmap.width / 2
        }.toFloat()

        paint.isAntiAlias = true
        // Clears to transparent so the area outside the circle stays empty.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The source and destination rects are equal, so the image is drawn unscaled from the
        // top-left, and for a wide or tall image the circle shows its top-left square.
        canvas.drawBitmap(originBitmap, originRect, originRect, paint)

        //테두리
        paint.color = ContextCompat.getColor(context, R.color.clr_bk_10)
        // SRC_IN is still set, so the border only paints over pixels the circle already covers and
        // its outer half is dropped.
        paint.strokeWidth = AppUtils.dpToPx(context, 0.5F)
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(radius, radius, radius, paint)

        return newBitmap
    }
}
