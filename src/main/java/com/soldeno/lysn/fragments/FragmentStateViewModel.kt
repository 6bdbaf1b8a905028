package com.soldeno.lysn.fragments

import androidx.lifecycle.o0

class FragmentStateViewModel : o0() {
    /**
     * Anyone can read enabled, but only this class can change it; it starts as true.
     */
    var enabled: Boolean = true
        private set
}
