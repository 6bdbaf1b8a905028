package com.soldeno.lysn.moim.repository

/**
 * Reports a failed result to [callback], if any.
 */
fun deleteMenuFavoriteCoroutine(callback: MoimRepository.MoimResponseCallback?){
    // Always reports failure with no response; a null callback does nothing.
    callback?.onResult(false, null)
}
