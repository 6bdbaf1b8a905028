/*
 * Request body listing ban words to add and to remove; either list may be null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostMoimBanWords(addBanWordList:List<String>? = null, delBanWordList:List<String>? = null):BaseRequest() {
    var addBanWordList = addBanWordList
    var delBanWordList = delBanWordList
}
