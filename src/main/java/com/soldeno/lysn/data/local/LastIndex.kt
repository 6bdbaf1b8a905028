package com.soldeno.lysn.data.local

import androidx.annotation.Keep

/*
로컬디비에 저장된 각 방번호별 받은메시지 인덱스와, 아직 받지 못한 전송메시지의 인덱스
* */
@Keep
data class LastIndex(
    val _id: Long?,
    //방번호
    val roomidx: String?,
    //최종받은메시지 인덱스
    val lastidx: Long?,
    //연달아 받은메시지 인덱스의 끝지점
    val lastdidx: Long?,
    //최종전송메시지 인덱스
    val lastreqidx: Long?,
    //연달아 받은 전송메세지의 끝지점
    val lastreqdidx: Long?
) {
}
