/*
 * Request body for a moim join action. Only useridx and action are required, and both are
 * read-only after construction. Every other field defaults to null and stays mutable, so a caller
 * can build the object with the two required values and then fill in just the fields the chosen
 * action needs.
 */
package com.soldeno.lysn.data.model.api

class RequestPostJoinMoim(
    useridx:String,
    action:String,
    policyTypeList: List<String>? = null,
    policyType: Int? = null,
    nickname: String? = null,
    profileMessage: String? = null,
    profileImg: String? = null,
    profileThumbImg: String? = null,
    profileBgImg: String? = null,
    activeOpenFlag: Int? = null,
    addFriendFlag: Int? = null,
    gender: Int? = null,
    countryCode: String? = null,
    birthday: String? = null,
    protectorName: String? = null,
    protectorEmail: String? = null,
    name: String? = null,
    englishName: String? = null,
    englishFamilyName: String? = null,
    targetUserIdx: String? = null,
    yes24PurchaseNo: String? = null
):BaseRequest() {
    val useridx = useridx
    val action = action
    /**
     * The list and the single policyType are separate nullable fields, and neither is derived from
     * the other.
     */
    var policyTypeList: List<String>? = policyTypeList
    var policyType: Int? = policyType
    var nickname: String? = nickname
    var profileMessage: String? = profileMessage
    var profileImg: String? = profileImg
    var profileThumbImg: String? = profileThumbImg
    var profileBgImg: String? = profileBgImg
    var activeOpenFlag: Int? = activeOpenFlag
    var addFriendFlag: Int? = addFriendFlag
    var gender: Int? = gender
    var countryCode: String? = countryCode
    var birthday: String? = birthday
    var protectorName: String? = protectorName
    var protectorEmail: String? = protectorEmail
    var name: String? = name
    var englishName: String? = englishName
    var englishFamilyName: String? = englishFamilyName
    /**
     * Kept apart from useridx, which cannot be reassigned after construction, while this field can
     * be set later.
     */
    var targetUserIdx: String? = targetUserIdx
    var yes24PurchaseNo: String? = yes24PurchaseNo
}
