/*
 * Keeps one shared Toast in a companion property, null until first created.
 */
package com.soldeno.lysn.service

import android.widget.Toast

class ToastHolder {

    companion object {

        var toast: Toast? = null
    }
}
