package com.soldeno.lysn.chatmanage.openchat.bubble.avatarstack

import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarUserJoinInfo

// A single avatar (voucher) or, for the last slot, the overflow list shown as a "+N" count
class AvatarStackItem(value: StarUserJoinInfo) {
    var voucher: StarUserJoinInfo? = value
    /**
     * Set only on the last row, and voucher is null while it is set. The adapter turns the row
     * back into a voucher once one entry remains.
     */
    var subVouchers: ArrayList<StarUserJoinInfo>? = null
}
