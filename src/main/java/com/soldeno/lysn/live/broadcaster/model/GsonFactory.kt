/*
 * Function object that builds a new default Gson on each invocation.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
