/*
 * Reacts to each special-message state: a loaded state fills the view model's live data with
 * message and profile fields, a failed state emits true on the failure flow, and any other state
 * is ignored.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import o.SpecialMessageState
import o.lambdarun0

internal class SearchResultHandler(
    private val impl: SpecialMessageViewModelImpl
) : lambdarun0<SpecialMessageState> {
    override suspend fun MediaBrowserCompatCustomActionResultReceiver(
        result: SpecialMessageState
    ) {
        when (result) {
            is SpecialMessageState.Loaded -> {
                SpecialMessageViewModelImpl.getContentLiveData(impl).RemoteActionCompatParcelizer(
                    result.message.content
                )
                // Besides its live data, the content is also stored on the view model itself.
                SpecialMessageViewModelImpl.setContent(impl, result.message.content)
                SpecialMessageViewModelImpl.getDetailsLiveData(impl)
                    .RemoteActionCompatParcelizer(result.message.details)
                // Every dash in the date becomes a dot, so a-b-c is shown as a.b.c.
                SpecialMessageViewModelImpl.getDateLiveData(impl).RemoteActionCompatParcelizer(
                    result.message.date.replace('-', '.')
                )
                SpecialMessageViewModelImpl.getProfileNameLiveData(impl).RemoteActionCompatParcelizer(
                    result.profile.profileName
                )
                SpecialMessageViewModelImpl.getUserIdxLiveData(impl).RemoteActionCompatParcelizer(
                    result.profile.userIdx
                )
            }

            is SpecialMessageState.Failed -> {
                // Only a true flag is emitted here, with no failure details.
                SpecialMessageViewModelImpl.getFailureEventFlow(impl)
                    .MediaBrowserCompatCustomActionResultReceiver(true)
            }

            else -> {}
        }
    }
}
