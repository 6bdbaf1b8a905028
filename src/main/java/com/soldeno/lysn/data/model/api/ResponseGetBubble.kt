package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponseGetBubble : BaseResponse() {
    var bubbleArtistStoreMap: Map<String, String>? = null        //bubble Artist 스토어 시간 map
    var bubbleArtistUserInfoList: List<UserInfo>? = null         //bubble Artist 개인 정보 리스트
    var myBubbleArtistUserList: List<String>? = null              //bubble Artist 유저 idx리스트
    var bubbleLiveListHashUrl:String? = null               //bubble Live리스트 해시 url
    /**
     * bubbleLiveListInterval is nullable, so a missing interval reaches callers as null, not zero.
     */
    var bubbleLiveListInterval:Int? = null                 //bubble Live 시간정보
}
