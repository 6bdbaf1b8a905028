/*
 * Timer task that sends its Handler the seconds left in a 600-second countdown from startTime, in
 * message arg1, until cancelled.
 */
package com.soldeno.lysn.authentication.signup.email

import android.os.Handler
import java.util.TimerTask

class CountdownTask(private val startTime: Long, private val handler: Handler) : TimerTask() {
    private var cancelled = false
    fun setCancelled(value: Boolean) { cancelled = value }
    /**
     * Example: 90,500 ms elapsed gives 600 - 90 = 510; nothing clamps the value below zero.
     */
    override fun run() { if (cancelled) return; val i = 600 - ((System.currentTimeMillis() - startTime) / 1000).toInt(); handler.obtainMessage().apply { arg1 = i }.run { handler.sendMessage(this) } }
}
