package common

import com.soldeno.lysn.userobject.UserInfoManager

/** The session of the signed-in user. */
interface UserSession {
    /** Opens the emoticon shop at the given emoticon. */
    suspend fun openEmoticonShop(emoticonKey: String)

    companion object {
        /** The user index of the signed-in user. */
        fun current(): String? = UserInfoManager.inst().myUserIdx
    }
}
