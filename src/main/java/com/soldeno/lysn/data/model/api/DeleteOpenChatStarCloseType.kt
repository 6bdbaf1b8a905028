package com.soldeno.lysn.data.model.api

/**
 * Marks the close type sent when an open chat's star room is deleted. Kept at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DeleteOpenChatStarCloseType
