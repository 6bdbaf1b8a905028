/*
 * Shows a welcome panel built from a layout, with a confetti burst on top. All three constructors
 * inflate the same layout into this view and bind the message text and bottom button, which
 * callers fill in and wire up. showConfetti then starts a long particle stream from just above the
 * top edge.
 */
package com.soldeno.lysn.authentication.signup.email

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class WelcomeView : ConstraintLayout {
    lateinit var msgView: TextView
    lateinit var btnOK: View

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_sign_up_by_email_welcome, this)
        msgView = findViewById(R.id.tv_sub_msg)
        btnOK = findViewById(R.id.v_dialog_bottom)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_sign_up_by_email_welcome, this)
        msgView = findViewById(R.id.tv_sub_msg)
        btnOK = findViewById(R.id.v_dialog_bottom)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_sign_up_by_email_welcome, this)
        msgView = findViewById(R.id.tv_sub_msg)
        btnOK = findViewById(R.id.v_dialog_bottom)
    }

    /**
     * Resolved lazily on first use, after a constructor has already inflated the layout that holds
     * it.
     */
    private val konfettiViewHolder by lazy { findViewById<KonfettiView>(R.id.v_konfetti_view) }

    /**
     * The eight particle colours are read from resources again on each call.
     */
    private fun getAnimationColors(): List<Int> {
        return listOf(
            ContextCompat.getColor(context, R.color.clr_welcome_particle_01),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_02),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_03),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_04),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_05),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_06),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_07),
            ContextCompat.getColor(context, R.color.clr_welcome_particle_08)
        )
    }

    private fun getKonfettiView(): KonfettiView {
        return konfettiViewHolder
    }

    /**
     * Emits 50 particles per second for 180000 ms, which is three minutes, in every direction from
     * 0 to 359 degrees. Each particle lives 3000 ms and fades out. The emitter runs from x -50 to
     * screen width plus 50 at y -50, a line just above the top edge that reaches past the screen
     * on both sides.
     */
    fun showConfetti() {
        getKonfettiView()
            .build()
            .addColors(getAnimationColors())
            .setDirection(0.0, 359.0)
            .setSpeed(0f, 5f)
            .setTimeToLive(3000L)
            .setFadeOutEnabled(true)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(
                Size(6, 20f),
                Size(6, 40f),
                Size(6, 60f)
            )
            .setPosition(-50f, AppUtils.getScreenWidth(context) + 50f, -50f, -50f)
            .streamFor(50, 180000L)
    }
}
