/*
 * Reports failure with no response, or nothing when callback is null.
 */
package com.soldeno.lysn.moim.repository

internal fun getMenuCoroutine(callback: MoimRepository.MoimResponseCallback?) {
    callback?.onResult(false, null)
}
