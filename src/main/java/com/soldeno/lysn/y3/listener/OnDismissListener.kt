package com.soldeno.lysn.y3.listener

interface OnDismissListener {
    /**
     * Takes no arguments, so no dismissal reason is passed.
     */
    fun onDismiss()
}
