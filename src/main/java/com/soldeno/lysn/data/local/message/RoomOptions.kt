/*
 * Carries three nullable Int flags, with companion constants ENABLE as 1 and DISABLE as 0.
 */
package com.soldeno.lysn.data.local.message

data class RoomOptions(
    val chatDeliveryFlag: Int?,
    val roomOutFlag: Int?,
    val readVerifyFlag: Int?
) {
    companion object {
        const val ENABLE = 1
        const val DISABLE = 0
    }
}
