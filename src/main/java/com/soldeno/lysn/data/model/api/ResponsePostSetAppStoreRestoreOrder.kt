/*
 * Specializes BaseStoreResponse with Any as its type argument, leaving that parameter
 * unconstrained, and has no body.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSetAppStoreRestoreOrder : BaseStoreResponse<Any>()
