/*
 * Mutable user profile with a required useridx and nullable details.
 */
package com.tordanex.bubble.domain.model.user

data class UserProfileExtensionModel (
    var useridx: String,
    var username: String?,
    var editedName: String?,
    var profileMessage: String?,
    var multiProfile: String?,
    var updatedNotiTime: Long? = 0,
    var isActive: Boolean?,
    var isDropOut: Boolean?
)
