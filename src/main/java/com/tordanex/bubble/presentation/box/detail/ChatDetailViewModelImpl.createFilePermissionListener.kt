/*
 * Builds the file permission listener: when access is already granted it opens the stored file or
 * asks the user to allow loading it, a new grant goes to onAllowClick with its request code, and a
 * denial is ignored.
 */
package com.tordanex.bubble.presentation.box.detail

import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.ArrayList
import common.FileLocator
import common.PermissionRequester
import kotlinx.coroutines.launch

internal fun ChatDetailViewModelImpl.createFilePermissionListener(
        access: PermissionRequester,
        url: String?
    ): PermissionRequester.Listener = object : PermissionRequester.Listener {

        override fun onAlreadyGranted(): Boolean {
            val context = access.getContext()
            val file: File = FileLocator.getFile(context, url)
            if (file.exists()) {
                // 파일이 저장되어 있음 -> 해당 파일 열기
                viewModelScope.launch {
                    openFile(file)
                }
            } else {
                // 저장되어 있지 않음 -> 권한확인
                viewModelScope.launch {
                    loadFile()
                }
            }
            // Returns true in both branches; the launched work runs later on viewModelScope.
            return true
        }

        override fun onGranted(
            requestCode: Int,
            grantAllList: ArrayList<String>
        ) {
            onAllowClick(requestCode)
        }

        override fun onDenied(deniedList: ArrayList<String>) {
            // DO NOTHING
        }
    }
