package shared

import com.soldeno.lysn.userobject.UserInfo
import com.soldeno.lysn.userobject.UserInfoManager

/** The row of the signed-in user at the top of the more-settings list. */
class SettingProfileItem(val profile: UserInfo?, val onClick: () -> Unit) : SettingListItem()

/** The signed-in user. */
fun currentProfile(): UserInfo? = UserInfoManager.inst().myUserInfo

fun profileItem(profile: UserInfo?, onClick: () -> Unit): SettingListItem =
    SettingProfileItem(profile, onClick)
