/*
 * Wraps one required Long moimIdx.
 */
package com.soldeno.lysn.data.model.api

class RequestPostApply(
    val moimIdx: Long
): BaseRequest()
