package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.MoimApi

/**
 * 목적(Objective)
 * - MoimApi를 lazy로 생성한다.
 *
 * 역할(Responsibilities)
 * - 모임 서버 URL을 사용해 MoimApi 인스턴스를 생성한다.
 */
internal val MoimApiHolder = lazy {
    // Built once on first access to value. The server URL is read only at that moment.
    ApiClient().createRetrofit(ServerUrls.getServerMoimApi()).create(MoimApi::class.java)
}
