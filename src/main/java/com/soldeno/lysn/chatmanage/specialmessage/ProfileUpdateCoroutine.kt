/*
 * Builds a show-profile event from the view model's owner name and user index, then emits it. The
 * image URL comes from the user's open chat profile in the current room when one exists. Otherwise
 * it comes from the user's default photo key. A missing name becomes an empty string.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import app.AppContextProvider
import app.ImageUrlHelper
import app.RoomRepository
import app.SpecialMessageEvent
import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.domains.OpenChatUserProfile
import com.soldeno.lysn.userobject.UserInfoManager

internal class ProfileUpdateCoroutine(
  private val impl: SpecialMessageViewModelImpl,
  private val text: String,
) {
  suspend fun run() {
    val context = AppContextProvider.getContext()
    val profileName = impl.ownerName.value.orEmpty()
    val roomId = impl.roomId
    val roomInfo = if (roomId != null) {
      RoomRepository.Holder.INSTANCE.roomMap?.get(roomId)
    } else {
      null
    }
    val openChatInfo: OpenChatInfo? = roomInfo?.openChatInfo
    val openChatUserProfile: OpenChatUserProfile? = openChatInfo?.getOpenChatUserProfile(
      impl.userIdx.value,
    )
    var profileImg = openChatUserProfile?.let { profile ->
      ImageUrlHelper.getUrl(context, profile.imageKey)
    }

    // Without an open chat profile image, fall back to the user's default photo.
    if (profileImg == null) {
      // This branch runs when there is no room, no open chat info or no profile, or when the URL
      // helper returned null.
      val userInfo = UserInfoManager.inst().getUserInfoWithIdx(impl.userIdx.value)
      profileImg = userInfo?.let { info ->
        ImageUrlHelper.getUrl(context, info.getDefaultPhotoKey(context))
      }.orEmpty()
    }

    impl.eventFlow.emit(
      SpecialMessageEvent.ShowProfile(text, profileName, profileImg ?: ""),
    )
  }
}
