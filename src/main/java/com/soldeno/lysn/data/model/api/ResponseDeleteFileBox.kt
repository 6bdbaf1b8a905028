/*
 * Response holding a nullable FileInfo list passed in at construction.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.file.FileInfo

class ResponseDeleteFileBox(val fileInfoList: List<FileInfo>?) : BaseResponse()
