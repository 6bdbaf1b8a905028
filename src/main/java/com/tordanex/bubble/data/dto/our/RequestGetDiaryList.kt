/*
 * Bundles a diary index and a count into a BaseRequest subclass.
 */
package com.tordanex.bubble.data.dto.our

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestGetDiaryList(
    val diaryIdx : Long,
    val count : Int
) : BaseRequest()
