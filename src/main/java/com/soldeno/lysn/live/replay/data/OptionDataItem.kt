/*
 * Pairs one quality option label with whether it is the default.
 */
package com.soldeno.lysn.live.replay.data

data class OptionDataItem(val option : String, val isDefault : Boolean)
