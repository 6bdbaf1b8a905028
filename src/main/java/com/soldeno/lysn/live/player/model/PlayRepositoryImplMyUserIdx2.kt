package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.userobject.UserInfoManager

/**
 * Falls back to an empty string when no user index is set.
 */
internal val PlayRepositoryImpl.myUserIdx: String get() = UserInfoManager.inst().myUserIdx ?: ""
