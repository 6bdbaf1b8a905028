/*
 * Request carrying userIdx, mateIdx and answer as required strings, extending BaseRequest.
 */
package com.tordanex.bubble.data.dto.our

import com.soldeno.lysn.data.model.api.BaseRequest

data class SaveArtistQnAAnswerRequest(
    val userIdx:String,
    val mateIdx:String,
    val answer:String
) : BaseRequest()
