/*
 * Reads the current user's index, substituting an empty string when it is null.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.userobject.UserInfoManager

internal fun PlayRepositoryImpl.createMyUserIdx(): String = UserInfoManager.inst().myUserIdx ?: ""
