/*
 * Request body naming one setting by type, with its integer value for a user; detailViewFlag stays
 * null unless given.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSettings(useridx: String, settingType: String, settingValue: Int, detailViewFlag: Int? = null) :
    BaseRequest() {
    val useridx: String
    val settingType: String
    val settingValue: Int
    var detailViewFlag: Int? = null

    init {
        this.useridx = useridx
        this.settingType = settingType
        this.settingValue = settingValue
        this.detailViewFlag = detailViewFlag
    }
}
