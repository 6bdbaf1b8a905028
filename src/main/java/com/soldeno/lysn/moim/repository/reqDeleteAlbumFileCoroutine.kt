package com.soldeno.lysn.moim.repository

/**
 * 목적(Objective)
 * - deleteAlbumFile 요청의 실패 결과를 전달하는 코루틴 함수다.
 *
 * 역할(Responsibilities)
 * - 콜백에 실패만 전달한다.
 */
internal suspend fun reqDeleteAlbumFileCoroutine(mCallback: MoimRepository.MoimResponseCallback) {
    // Every call reports false with a null response. No request is made here.
    mCallback.onResult(false, null)
}
