package com.soldeno.lysn.data.model.api

/**
 * Error of a BubbleResponse.
 */
class BubbleError {
    var code: Int = 0
}
