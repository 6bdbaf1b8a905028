/*
 * Draws like icons that rise from the bottom edge, sway sideways, grow and fade out. The public
 * emit methods build batches of Like items from LikeAnimationHelper, can randomize their timing,
 * and post them through a Handler into the shared likes list after batchDelay. Each onDraw drops
 * items that are no longer alive and draws the rest. The first time an item is drawn, three
 * ValueAnimators start for it: fade, scale and rise. Each animator finds its item by UUID on every
 * frame. When alpha reaches 0 the item is marked dead and removed on the next draw.
 */
package com.soldeno.lysn.live.like.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.soldeno.lysn.livelike.Like
import java.util.UUID
import kotlin.math.sin
import kotlin.random.Random

open class LikeEmitterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Creates the Like items and also supplies the bitmap for each item's shape when it is drawn.
     */
    private val bitmaps: LikeAnimationHelper = LikeAnimationHelperImpl(context)
    /**
     * A var because onDraw replaces it with a filtered copy on each frame. Handler posts and
     * animator callbacks change it on the handler's looper.
     */
    private var likes: MutableList<Like>

    private val paint: Paint
    private var batchDelay = 0L
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the view.
     */
    private val handler = Handler()

    init {
        likes = ArrayList()
        // 딜레이 추가
        batchDelay = (likes.size * 10).toLong()

        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Uses dark and heart/particle both true, which gives heart bursts and strong particles.
     */
    fun emitBurst(batchSize: Int, particlesPerBatch: Int, randomDelay: Boolean = false) {
        spawnLikes(true, true, batchSize, randomDelay)
        spawnVariantLikes(true, true, particlesPerBatch, randomDelay)
    }

    /**
     * Uses dark with heart/particle false, which gives plain hearts and mixed particles. After
     * that come delayedBatch artist-ip items, and none if delayedBatch is 0 or less.
     */
    fun emitLikes(
        singlePerBatch: Int,
        quadPerBatch: Int,
        artistIp: String? = null,
        delayedBatch: Int = 0,
        randomDelay: Boolean = false
    ) {
        spawnLikes(true, false, singlePerBatch, randomDelay)
        spawnVariantLikes(true, false, quadPerBatch, randomDelay)
        emitDelayedLikes(artistIp, delayedBatch, randomDelay)
    }

    /**
     * Uses heart/particle with dark false, which gives small hearts and plain particles, always
     * with their default timing.
     */
    fun emitTrailingLikes(singlePerBatch: Int, quadPerBatch: Int) {
        spawnLikes(false, true, singlePerBatch, false)
        spawnVariantLikes(false, true, quadPerBatch, false)
    }

    /**
     * Both flags are false, which gives heart trails and weak particles, always with their default
     * timing.
     */
    fun emitLeadingLikes(singlePerBatch: Int, quadPerBatch: Int) {
        spawnLikes(false, false, singlePerBatch, false)
        spawnVariantLikes(false, false, quadPerBatch, false)
    }

    private fun emitDelayedLikes(artistIp: String?, delayedBatch: Int, randomDelay: Boolean) {
        if (delayedBatch <= 0) return
        val newLikes: MutableList<Like> = ArrayList()
        // Runs delayedBatch times. The counter itself is never used.
        for (i in delayedBatch downTo 1) {
            val likeItem = bitmaps.createArtistIpAnimation(artistIp ?: "")
            if (randomDelay) {
                likeItem.apply {
                    // nextLong excludes its upper bound, so duration falls in 1000 to 1499 ms and
                    // startDelay in 100 to 499 ms.
                    duration = Random.nextLong(MIN_DELAY, MAX_DELAY)
                    startDelay = Random.nextLong(100, 500)
                }
            }
            newLikes.add(likeItem)
        }
        // Items join the list only when the posted task runs on the handler's looper. Until then
        // they are neither drawn nor animated.
        handler.postDelayed({ addLikesNow(newLikes) }, batchDelay)
    }


    private fun addLikesNow(newLikes: List<Like>) {
        likes.addAll(newLikes)
        invalidate()
    }

    /**
     * The two flags choose the factory: dark and heart give a burst, heart alone gives a small
     * heart, dark alone gives a heart, and neither gives a trail. A count of zero or less adds
     * nothing and posts nothing.
     */
    private fun spawnLikes(dark: Boolean, heart: Boolean, count: Int, randomDelay: Boolean) {
        if (count <= 0) return

        val newLikes: MutableList<Like> = ArrayList()
        for (i in 0 until count) {

            val likeItem = if (heart && dark) {
                bitmaps.createHeartBurstAnimation()
            } else if (heart) {
                bitmaps.createSmallHeartAnimation()
            } else if (dark) {
                bitmaps.createHeartAnimation()
            } else {
                bitmaps.createHeartTrailAnimation()
            }

            if (randomDelay) {
                likeItem.apply {
                    duration = Random.nextLong(MIN_DELAY, MAX_DELAY)
                    startDelay = Random.nextLong(100, 500)
                }
            }
            newLikes.add(likeItem)
        }

        handler.postDelayed({ addNewLikes(newLikes) }, batchDelay)
    }

    private fun addNewLikes(newLikes: List<Like>) {
        likes.addAll(newLikes)
        invalidate()
    }

    /**
     * Works like spawnLikes but for particles: dark and particle give strong, particle alone gives
     * plain, dark alone gives mixed, and neither gives weak.
     */
    private fun spawnVariantLikes(
        dark: Boolean,
        particle: Boolean,
        count: Int,
        randomDelay: Boolean
    ) {
        if (count <= 0) return

        val newhearts: MutableList<Like> = ArrayList()
        for (i in 0 until count) {

            val likeItem = if (particle && dark) {
                bitmaps.createParticleAnimationStrong()
            } else if (particle) {
                bitmaps.createParticleAnimation()
            } else if (dark) {
                bitmaps.createParticleAnimationMixed()
            } else {
                bitmaps.createParticleAnimationWeak()
            }

            if (randomDelay) {
                likeItem.apply {
                    duration = Random.nextLong(MIN_DELAY, MAX_DELAY)
                    startDelay = Random.nextLong(100, 500)
                }
            }
            newhearts.add(likeItem)
        }

        handler.postDelayed({ addLikeBatch(newhearts) }, batchDelay)
    }


    private fun addLikeBatch(newLikes: List<Like>) {
        likes.addAll(newLikes)
        invalidate()
    }


    // 좋아요 아이템 업데이트 : 투명도를 0까지 줄임
    private fun updateLikeAlpha(uuid: UUID, revert: ValueAnimator) {
        // The cast to Int holds because the fade animator is built with ofInt.
        val newAlphaValue = revert.animatedValue as Int
        val currentLike = likes.find {
            it.uuid == uuid
        }
        if (currentLike != null) {
            currentLike.alpha = newAlphaValue
            // Once alpha reaches 0 the item is marked dead, and the invalidate lets the next
            // onDraw drop it.
            if (newAlphaValue <= 0) {
                currentLike.alive = false
                invalidate()
            }
        }
    }

    // 애니메이션 생성
    private fun createFadeAnimator(uniqueID: UUID, duration: Long, currentAlpha: Int): ValueAnimator {
        // Alpha drops linearly from its current value to 0 over 1000 ms, starting after half the
        // item's duration. For example, a 1200 ms item starts fading 600 ms after its animators
        // start and is gone at 1600 ms. This does not depend on the item's own startDelay.
        val animator = ValueAnimator.ofInt(currentAlpha, 0)
        animator.addUpdateListener { updateLikeAlpha(uniqueID, it) }
        animator.duration = FADE_OUT_DURATION
        animator.startDelay = duration / FADE_DELAY_FACTOR
        animator.interpolator = LinearInterpolator()
        return animator
    }


    // 좋아요 아이템 업데이트
    private fun updateLikePosition(
        uuid: UUID,
        waveLength: Int,
        waveDirection: Int,
        waveAmplitude: Int,
        driftDivisor: Int,
        driftDirection: Int,
        revert: ValueAnimator
    ) {
        val currentLike = likes.find {
            it.uuid == uuid
        }
        if (currentLike != null) {
            val newPositionValue = revert.animatedValue as Float
            currentLike.y = newPositionValue

            // 새로운 X 위치 계산
            val risen = height - newPositionValue
            // Type 0 is a sine with a period of about 628 px that uses the item's amplitude, and
            // type 1 is the same with a tenth of that amplitude. Other types use the random wave
            // plus a straight-line drift; type 3 is shifted left by amplitude and types above 3
            // right. For example, risen 300, waveLength 150, amplitude 80, direction -1 and
            // driftDivisor 50 with drift +1 give about -72.7 + 6 = -66.7 px. isRevers adds π,
            // which mirrors the sine.
            val newX = when (currentLike.graphType) {
                0 -> {
                    val angle = risen * 0.01f
                    sin(if (currentLike.isRevers) angle + Math.PI.toFloat() else angle) * currentLike.amplitude
                }
                1 -> {
                    val angle = risen * 0.01f
                    sin(if (currentLike.isRevers) angle + Math.PI.toFloat() else angle) * (currentLike.amplitude / 10f)
                }
                else -> {
                    val angle = risen / waveLength
                    val sway = (waveDirection * waveAmplitude).toFloat() *
                        sin(if (currentLike.isRevers) angle + Math.PI.toFloat() else angle) +
                        risen / driftDivisor * driftDirection
                    when (currentLike.graphType) {
                        2 -> sway
                        3 -> sway - currentLike.amplitude
                        else -> sway + currentLike.amplitude
                    }
                }
            }
            // Every offset is measured from the horizontal centre of the view.
            currentLike.x = newX + width / 2f
        }
        invalidate()
    }

    // 애니메이션 생성
    private fun createRiseAnimator(uniqueID: UUID, duration: Long, startDelay: Long): ValueAnimator {
        // y runs from the view height as it was when the item first drew, down to 0 at the top
        // edge.
        val animator = ValueAnimator.ofFloat(
            height.toFloat(), 0f
        )

        // nextInt excludes its upper bound, so amplitude is 50 to 99, wavelength 150 to 199 and
        // drift divisor 10 to 99. These are picked once per item.
        val waveAmplitude = Random.nextInt(WAVE_AMPLITUDE_MIN, WAVE_AMPLITUDE_MAX)
        val waveLength = Random.nextInt(WAVE_LENGTH_MIN, WAVE_LENGTH_MAX)
        val driftDivisor = Random.nextInt(DRIFT_DIVISOR_MIN, DRIFT_DIVISOR_MAX)
        val waveDirection = randomDirection()
        val driftDirection = randomDirection()
        animator.addUpdateListener {
            updateLikePosition(
                uniqueID,
                waveLength,
                waveDirection,
                waveAmplitude,
                driftDivisor,
                driftDirection,
                it
            )
        }

        animator.startDelay = startDelay
        // The rise lasts twice the item's duration, so it keeps going well after the fade has
        // hidden the item.
        animator.setDuration(duration * SCALE_REVERT_DURATION)
        // The item moves fast at first and slows as it nears the top.
        animator.interpolator = DecelerateInterpolator()

        return animator
    }

    private fun randomDirection(): Int {
        // nextInt(0, 2) gives 0 or 1, which maps to -1 or 1 with even odds.
        return if (Random.nextInt(0, 2) % 2 == 0) -1 else 1
    }

    // 좋아요 아이템 업데이트: 크기
    private fun updateLikeScale(uuid: UUID, maxSize: Float, revert: ValueAnimator) {
        val currentLike = likes.find {
            it.uuid == uuid
        }
        if (currentLike != null) {
            // size equals maxSize times a percentage from 0 to 100, so at 100 it equals
            // originSize. For example, an originSize of 80 gives 0.8 per step and 40 at step 50.
            currentLike.size = maxSize * (revert.animatedValue as Int)
        }
    }

    // 애니메이션 생성
    private fun createScaleAnimator(uniqueID: UUID, baseSize: Float): ValueAnimator {
        val maxSize = baseSize / MAX_SIZE_DIVISOR
        val animator = ValueAnimator.ofInt(0, 100)
        animator.addUpdateListener { updateLikeScale(uniqueID, maxSize, it) }
        animator.duration = SCALE_DURATION
        animator.startDelay = SCALE_START_DELAY
        animator.interpolator = LinearInterpolator()
        return animator
    }

    @SuppressLint("NewApi")
    private fun drawLikes(canvas: Canvas) {
        for (likeItem in likes) {
            // An item whose shape has no bitmap is never drawn or animated. It stays alive and is
            // kept in the list.
            val likeBitmap = bitmaps.loadShapeBitmap(likeItem.shape)
            if (likeBitmap != null && likeItem.alive) {
                // An x of 0 counts as unset, so until the rise animator moves it the item is
                // centred.
                if (likeItem.x == 0f) {
                    likeItem.x = width / 2f
                }

                paint.alpha = likeItem.alpha
                // The paint is shared by all items, so the filter is cleared when an item has
                // none, or the previous item's filter would carry over.
                if (likeItem.colorFilter != null) {
                    paint.colorFilter = likeItem.colorFilter
                } else {
                    paint.colorFilter = null
                }

                // Items at or above the top edge (y of 0 or less) are skipped, although their
                // animators keep running.
                if (likeItem.y > 0) {
                    // Half the size on each side centres the square on (x, y).
                    val plusHeartSize = likeItem.size / 2
                    canvas.drawBitmap(
                        likeBitmap,
                        null,
                        RectF(
                            likeItem.x - plusHeartSize,
                            likeItem.y - plusHeartSize,
                            likeItem.x + plusHeartSize,
                            likeItem.y + plusHeartSize
                        ),
                        paint
                    )
                }

                // This flag makes the three animators start only once per item, at its first draw
                // after it has been added and invalidated.
                if (!likeItem.animating) {
                    likeItem.animating = true
                    val alphaAnimator = createFadeAnimator(likeItem.uuid, likeItem.duration, likeItem.alpha)
                    alphaAnimator.start()

                    val scaleAnimator = createScaleAnimator(likeItem.uuid, likeItem.originSize)
                    scaleAnimator.start()

                    val riseAnimator = createRiseAnimator(likeItem.uuid, likeItem.duration, likeItem.startDelay)
                    riseAnimator.start()
                }
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A new list is built instead of removing items in place, which keeps drawLikes iterating
        // over a list that is not being changed. Animators of dropped items no longer find them by
        // UUID.
        val newHeartList: MutableList<Like> = ArrayList()
        for (likeItem in likes) {
            if (likeItem.alive) {
                newHeartList.add(likeItem)
            }
        }
        likes = newHeartList

        drawLikes(canvas)
    }

    companion object {
        private const val WAVE_AMPLITUDE_MIN = 50
        private const val WAVE_AMPLITUDE_MAX = 100
        private const val WAVE_LENGTH_MIN = 150
        private const val WAVE_LENGTH_MAX = 200
        private const val DRIFT_DIVISOR_MIN = 10
        private const val DRIFT_DIVISOR_MAX = 100
        /**
         * The multiplier for the item's duration that gives the length of the rise.
         */
        private const val SCALE_REVERT_DURATION = 2
        private const val MIN_DELAY = 1000L
        private const val MAX_DELAY = 1500L
        private const val FADE_OUT_DURATION = 1000L
        /**
         * The fade waits for the item's duration divided by this value.
         */
        private const val FADE_DELAY_FACTOR = 2L
        /**
         * Works with the scale animator's 0 to 100 range, so the final step equals originSize.
         */
        private const val MAX_SIZE_DIVISOR = 100f
        private const val SCALE_DURATION = 500L
        private const val SCALE_START_DELAY = 100L
    }
}
