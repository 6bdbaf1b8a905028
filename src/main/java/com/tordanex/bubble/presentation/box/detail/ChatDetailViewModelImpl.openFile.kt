/*
 * Emits an Open event carrying the given file to fileEventFlow collectors.
 */
package com.tordanex.bubble.presentation.box.detail

import java.io.File
import common.FileEvent

internal suspend fun ChatDetailViewModelImpl.openFile(file: File) {
                fileEventFlow.emit(FileEvent.Open(file))
            }
