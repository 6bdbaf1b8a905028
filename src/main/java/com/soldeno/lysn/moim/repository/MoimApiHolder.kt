package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.MoimPostApi

/**
 * Lazily created API service used for post requests.
 */
internal object MoimApiHolder {
    /**
     * Built once, on first access. Kotlin's lazy is synchronized by default, so concurrent callers
     * share one instance.
     */
    val instance: MoimPostApi by lazy {
        ApiClient()
            .createRetrofit(ServerUrls.getServerMoimApi())
            .create(MoimPostApi::class.java)
    }
}
