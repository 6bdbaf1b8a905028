package com.soldeno.lysn.v3.action.base

/**
 * [open] [download] [delete] [playAudio] 등
 * 리스트 아이템 타입에 따라 정의되어야 하는 실제 동작을 구현하기 위한 인터페이스
 */
interface ListItemActions<T> {
    fun select(listItem: T, callback: LoadingCallback?)
    fun stop()
    fun share(listItem: T, callback: LoadingCallback?)
    fun download(listItem: T, callback: LoadingCallback?)
    /**
     * DeleteCallback lets an implementation report either a completed deletion or a cancelled one.
     */
    fun delete(listItem: T, callback: DeleteCallback?)
    fun playAudio(listItem: T, callback: ProgressCallback?)
    fun open(listItem: T, callback: LoadingCallback?)
}
