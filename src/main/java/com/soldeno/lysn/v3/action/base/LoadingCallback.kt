package com.soldeno.lysn.v3.action.base

/**
 * Loading 화면 표시/미표시를 VIEW 에서 선택하기 위한 callback.
 */
interface LoadingCallback {
    /**
     * Callers pass true before an async request and false when it returns, on success or failure.
     */
    fun setLoading(loading: Boolean)
}
