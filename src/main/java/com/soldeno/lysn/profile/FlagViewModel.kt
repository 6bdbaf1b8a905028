/*
 * ViewModel holding one nullable Boolean flag that stays null until setFlag is called.
 */
package com.soldeno.lysn.profile

import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {

    private var flag: Boolean? = null

    fun getFlag(): Boolean? = flag

    fun setFlag(value: Boolean) {
        flag = value
    }
}
