/*
 * Takes an optional FileInfo as a mutable constructor property that defaults to null.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.file.FileInfo

class ResponsePostFileBox(
    var fileInfo: FileInfo? = null
) : BaseResponse()
