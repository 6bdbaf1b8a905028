package com.soldeno.lysn.data.local

import androidx.annotation.Keep

// 각 유져별 마지막 읽은 메세지 idx값 저장
@Keep
data class Verify(
    val _id: Long?,
    val roomidx: String?,
    val useridx: String?,
    val lastidx: Long?
) {
}
