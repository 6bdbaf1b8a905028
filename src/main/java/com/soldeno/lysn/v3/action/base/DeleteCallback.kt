package com.soldeno.lysn.v3.action.base

/**
 * Delete 를 완료하였을 때 사용하기 위한 callback.
 */
interface DeleteCallback : LoadingCallback {
    fun onCancel()
    /**
     * TalkMessageAction calls this only after the confirm button has deleted the message.
     */
    fun onDeleted()
}
