/*
 * Holds confirm-star-user responses in a process-wide map keyed by id; putting an existing id
 * replaces its entry, and an unknown id returns null.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser

object ConfirmStarUserCache {

    private val confirmStarUsers: HashMap<String, ResponseGetConfirmStarUser> = hashMapOf()

    fun getConfirmStarUser(id: String): ResponseGetConfirmStarUser? {
        return confirmStarUsers[id]
    }

    fun putConfirmStarUser(id: String, responseData: ResponseGetConfirmStarUser) {
        confirmStarUsers[id] = responseData
    }
}
