/*
 * Asks the user, through a message resource, to allow file access.
 */
package com.tordanex.bubble.presentation.box.detail

import com.tordanex.bubble.R

internal suspend fun ChatDetailViewModelImpl.loadFile() {
                messageResIdFlow.emit(R.string.message_are_you_allow_to_access_file)
            }
