/*
 * Item list query adding an optional star user index.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestGetItemList(val starUserIdx: String? = null) : BaseRequest()
