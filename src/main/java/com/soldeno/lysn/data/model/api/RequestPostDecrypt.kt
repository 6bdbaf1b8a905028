/*
 * Request body carrying one nullable hash key to be decrypted.
 */
package com.soldeno.lysn.data.model.api

class RequestPostDecrypt(
    val hashKey: String?
) : BaseRequest()
