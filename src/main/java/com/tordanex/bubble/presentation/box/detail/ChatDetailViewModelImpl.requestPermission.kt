/*
 * Hands the permission requester to whoever collects permissionRequestFlow.
 */
package com.tordanex.bubble.presentation.box.detail

import common.PermissionRequester

internal suspend fun ChatDetailViewModelImpl.requestPermission(access: PermissionRequester) {
        permissionRequestFlow.emit(access)
    }
