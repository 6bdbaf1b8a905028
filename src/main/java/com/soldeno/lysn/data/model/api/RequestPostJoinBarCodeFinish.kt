/*
 * Request body holding only the moim index for finishing a barcode join.
 */
package com.soldeno.lysn.data.model.api

class RequestPostJoinBarCodeFinish(moimIdx:Long):BaseRequest() {
    val moimIdx=moimIdx
}
