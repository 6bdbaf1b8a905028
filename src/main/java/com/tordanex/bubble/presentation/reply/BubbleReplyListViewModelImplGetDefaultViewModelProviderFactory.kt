/*
 * Passes a box-setting response to loadSetting from within launchInViewModel.
 */
package com.tordanex.bubble.presentation.reply

import shared.ResponsePostBoxSetting

internal fun BubbleReplyListViewModelImpl.handleBoxSetting(event: ResponsePostBoxSetting) = launchInViewModel {
    loadSetting(setting = event)
}
