/*
 * Turns the hashTags maps in the open chat home response into HashTagInfo objects, publishes the
 * list through ChatRepository.hashTagLiveDataOf, and then notifies the optional listener.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatHome
import com.soldeno.lysn.domains.HashTagInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오픈채팅 홈 조회 응답 콜백.
 * 해시태그 목록을 repo.hashTagLiveData 로 갱신한다.
 */
internal class OpenChatHomeCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChatHome>?,
    private val repo: ChatRepository,
) : Callback<ResponseGetOpenChatHome> {
    override fun onFailure(call: Call<ResponseGetOpenChatHome>, t: Throwable) {
        logApiFailure(call,t)
        // The listener is optional; with none, a failure is only logged.
        listener?.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChatHome>,
        response: Response<ResponseGetOpenChatHome>,
    ) {
        // Without hashTags, the LiveData keeps its previous value.
        if (response.body()?.hashTags != null) {
            val hashTags = response.body()?.hashTags

            val hashTagList: ArrayList<HashTagInfo> = ArrayList()
            var hashTagInfo: HashTagInfo
            for (hashTag in hashTags!!) {
                hashTagInfo = HashTagInfo()
                // Each entry maps keys to values. A missing idx or name leaves that field as the
                // new HashTagInfo set it, and idx is read from the value's string form through
                // AppUtils.parseLong.
                if (hashTag["idx"] != null) {
                    hashTagInfo.setIdx(AppUtils.parseLong(hashTag["idx"].toString()))
                }
                if (hashTag["name"] != null) {
                    hashTagInfo.setName(hashTag["name"].toString())
                }
                hashTagList.add(hashTagInfo)
            }
            // The list is assigned whole, so each response produces one update.
            ChatRepository.hashTagLiveDataOf(repo).value = hashTagList
        }
        listener?.onResult(
            response.body()?.ret == true,
            response.body()
        )
    }
}
