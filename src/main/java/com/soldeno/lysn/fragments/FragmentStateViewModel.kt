/*
 * Holds an enabled flag, true initially, writable only inside itself.
 */
package com.soldeno.lysn.fragments

import androidx.lifecycle.ViewModel

class FragmentStateViewModel : ViewModel() {
    var enabled: Boolean = true
        private set
}
