package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.MoimApi
import com.soldeno.lysn.api.v1.MoimPostApi

/**
 * Lazily created API service used for post requests.
 */
internal object MoimApiHolder : () -> MoimApi {
    /**
     * Built once, on first access. Kotlin's lazy is synchronized by default, so concurrent callers
     * share one instance.
     */
    val instance: MoimPostApi by lazy {
        ApiClient()
            .createRetrofit(ServerUrls.getServerMoimApi())
            .create(MoimPostApi::class.java)
    }

    /**
     * 목적(Objective)
     * - MoimApi를 lazy로 생성한다.
     *
     * 역할(Responsibilities)
     * - 모임 서버 URL을 사용해 MoimApi 인스턴스를 생성한다.
     */
    override fun invoke(): MoimApi {
        // Built once on first access to value. The server URL is read only at that moment.
        return ApiClient().createRetrofit(ServerUrls.getServerMoimApi()).create(MoimApi::class.java)
    }
}
