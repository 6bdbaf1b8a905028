/*
 * Timer task that, unless marked cancelled, sends the handler a message whose arg1 is the seconds
 * left in a 600-second window starting at startTime.
 */
package com.soldeno.lysn.authentication

import android.os.Handler
import java.util.TimerTask

class CountdownTimerTask(private val startTime: Long, private val handler: Handler) : TimerTask() {
    private var cancelled: Boolean = false
    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    override fun run() {
        if (cancelled) {
            return
        }

        // Integer division truncates: 125,400 ms elapsed gives 125 s, so arg1 is 475; after ten
        // minutes the value goes negative.
        val remained = 600 - (((System.currentTimeMillis() - startTime) / 1000).toInt())

        val msg = handler.obtainMessage()
        msg.arg1 = remained
        handler.sendMessage(msg)
    }
}
