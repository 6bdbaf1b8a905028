package com.soldeno.lysn.data.model.api

/**
 * Place search around a position.
 */
class RequestGetSearchPosition(
    val keyword: String,
    val latitude: Double,
    val longitude: Double
) : BaseRequest()
