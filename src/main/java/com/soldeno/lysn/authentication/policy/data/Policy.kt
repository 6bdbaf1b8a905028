/*
 * One policy entry from the server response; @Keep stops shrinkers renaming or removing its
 * fields.
 */
package com.soldeno.lysn.authentication.policy.data

import androidx.annotation.Keep

@Keep
data class Policy(
        var msgType: String? = null,
        var isRequired: Boolean = true,
        var title: String? = null,
        var subTitle: String? = null,
        var detailFlag: Boolean? = null
)
