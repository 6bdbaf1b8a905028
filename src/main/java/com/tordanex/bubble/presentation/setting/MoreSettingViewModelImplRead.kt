/*
 * Passes the given setDebug value to MediaBrowserCompatCustomActionResultReceiver on the object
 * MediaBrowserCompatSearchResultReceiver returns for this view model.
 */
package com.tordanex.bubble.presentation.setting

import o.setDebug

internal suspend fun MoreSettingViewModelImpl.readSettingDebug(debug: setDebug) {
    MoreSettingViewModelImpl.MediaBrowserCompatSearchResultReceiver(this).MediaBrowserCompatCustomActionResultReceiver(debug)
}
