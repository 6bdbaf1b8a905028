/*
 * Request carrying a single nullable file storage key and nothing else.
 */
package com.soldeno.lysn.data.model.api

class RequestGetFileBoxCheck(val fileStorageKey: String?) : BaseRequest()
