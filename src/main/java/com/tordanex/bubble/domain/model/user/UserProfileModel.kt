/*
 * Mutable profile with a required useridx; every other field is nullable and has no default, so
 * each must be passed.
 */
package com.tordanex.bubble.domain.model.user

data class UserProfileModel (
    var useridx: String,
    var username: String?,
    var editedName: String?,
    var multiProfile: String?,
    var isActive:Boolean?,
    var isDropOut:Boolean?
)
