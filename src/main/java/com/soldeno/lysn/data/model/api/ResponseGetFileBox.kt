/*
 * Exposes the nullable fileInfoList passed in through its constructor.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.file.FileInfo

class ResponseGetFileBox(val fileInfoList: List<FileInfo>?) : BaseResponse()
