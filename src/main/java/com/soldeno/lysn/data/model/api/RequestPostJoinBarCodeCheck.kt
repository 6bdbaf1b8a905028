/*
 * Request body carrying a moim index and member card number for a barcode check.
 */
package com.soldeno.lysn.data.model.api

class RequestPostJoinBarCodeCheck(moimIdx:Long,memberCardNo:String):BaseRequest() {
    val moimIdx = moimIdx
    var memberCardNo = memberCardNo
}
