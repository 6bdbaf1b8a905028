/*
 * Handles the open chat default images response by replacing the contents of the list that
 * ChatRepository.getInboxList returns with the received images, then reporting to the listener.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오픈채팅 기본 이미지 조회 응답 콜백.
 * 받은 이미지 목록으로 저장소의 목록을 교체한다.
 */
internal class OpenChatDefaultImagesCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChatDefaultImages>,
    private val repo: ChatRepository,
) : Callback<ResponseGetOpenChatDefaultImages> {
    override fun onFailure(call: Call<ResponseGetOpenChatDefaultImages>, t: Throwable) {
        logApiFailure(call,t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChatDefaultImages>,
        response: Response<ResponseGetOpenChatDefaultImages>,
    ) {
        val images = response.body()?.images
        // A missing list leaves the stored one untouched, while an empty list still clears it.
        if (images != null) {
            ChatRepository.getInboxList(repo).clear()
            ChatRepository.getInboxList(repo).addAll(images)
        }
        // Success follows ret alone, so the list may be replaced even when false is reported.
        listener.onResult(
            response.body()?.ret == true,
            response.body()
        )
    }
}
