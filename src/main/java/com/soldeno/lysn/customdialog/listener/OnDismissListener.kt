/*
 * Single-method callback taking no arguments and returning nothing.
 */
package com.soldeno.lysn.customdialog.listener

interface OnDismissListener {
    fun onDismiss()
}
