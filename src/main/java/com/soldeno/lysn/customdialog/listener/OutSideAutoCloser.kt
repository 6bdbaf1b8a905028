/*
 * Setter returning the type parameter T, with the listener defaulting to null.
 */
package com.soldeno.lysn.customdialog.listener

import android.view.View

interface OutSideAutoCloser<T> {
    fun setOutSideAutoClose(isClosingFragment: Boolean, listener: View.OnClickListener? = null): T
}
