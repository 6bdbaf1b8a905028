package com.soldeno.lysn.data.model.api

/**
 * Membership fields sent to putMembershipInfo. Every field may be null; protectorReqType is always
 * sent.
 */
class RequestPutMembershipInfo(var gender: Int?,
                               var countryCode: String?,
                               var birthday: String?,
                               var protectorName: String?,
                               var protectorEmail: String?,
                               var name: String?,
                               var englishName: String?,
                               var englishFamilyName: String?,
                               var jobCode: Int?,
                               var postalCode: String?,
                               var address: String?,
                               var streetAddress: String?,
                               var protectorReqType: String?) : BaseRequest()
