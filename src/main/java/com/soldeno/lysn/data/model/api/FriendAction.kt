package com.soldeno.lysn.data.model.api

/**
 * Marks the action of a friend request body. Kept at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FriendAction
