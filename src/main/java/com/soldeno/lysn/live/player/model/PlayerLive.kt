/*
 * Holds one live broadcast's state as nullable fields and exposes it through BaseLive with
 * non-null defaults. It also offers ban and manager lookups against its user lists. All its
 * properties are read-only, so changes need a new copy.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.BaseLive

data class PlayerLive(
    val liveID: String? = null,
    val starUserIdx: String? = null,
    val status: String? = null,
    val liveStartDT: String? = null,
    val maxStreamingTime: Int? = null,
    val playbackUrl: String? = null,
    val chatFlag: Boolean? = null,
    val likeHitList: List<Long>? = null,
    val countLikesFree: Long? = null,
    val likesPayMultiplePoint: Int? = null,
    val countLikesPay: Long? = null,
    val countViewer: Long? = null,
    val playerCommonTopic: String? = null,
    val chatBanUserList: List<String>? = null,
    val liveBanUserList: List<String>? = null,
    val managerList: List<String>? = null,
    val liveNickNameBanList: List<String>? = null,
    val traceIdx: Long? = null
): BaseLive {
    /**
     * Each BaseLive override replaces a missing field with a default: zero for counts and an empty
     * string or list otherwise.
     */
    override val freeLike: Long get() = countLikesFree ?: 0L
    override val hitList: List<Long> get() = likeHitList ?: listOf()
    override val liveStatus: String get() = status ?: ""
    override val maxStreamingMin: Int get() = maxStreamingTime ?: 0
    override val payLike: Long get() = countLikesPay ?: 0L
    /**
     * Defaults to 1 rather than 0, unlike the other numeric overrides.
     */
    override val payMultiplePoint: Int get() = likesPayMultiplePoint ?: 1
    override val startDate: String get() = liveStartDT ?: ""
    override val viewer: Long get() = countViewer ?: 0L

    // A missing user id counts as banned
    fun isLiveBanUser(userID: String?): Boolean {
        if(userID.isNullOrEmpty()) return true
        // A null ban list means no one is banned, so a real id passes. Matching is exact string
        // equality.
        return liveBanUserList?.contains(userID) ?: false
    }

    // A missing user id counts as banned
    fun isChatBanUser(userID: String?): Boolean {
        if(userID.isNullOrEmpty()) return true
        return chatBanUserList?.contains(userID) ?: false
    }

    fun isManager(userID: String?): Boolean {
        // Unlike the ban checks, a missing id gives the least privileged answer: not a manager.
        if(userID.isNullOrEmpty()) return false
        return managerList?.contains(userID) ?: false
    }
}
