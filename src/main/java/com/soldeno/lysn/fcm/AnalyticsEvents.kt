/*
 * Builds analytics payloads and hands them to AnalyticsHelper.instance, which is nullable; every
 * call here uses a safe call, so while the instance is null each event or user property is
 * silently dropped. Each function fills a fresh Bundle and either logs one named event or sets one
 * user property. All purchase and restore functions log under the single event name "INAPP" and
 * tell their stages apart by a "step" string, usually with "purchase_type" beside it. Optional
 * arguments become keys only when non-null, and the object keeps no state between calls, so calls
 * may come in any order.
 */
package com.soldeno.lysn.fcm

import android.app.Application
import android.os.Bundle

import com.soldeno.lysn.BuildConfig
import com.soldeno.lysn.domains.PackageItemInfo
import com.soldeno.lysn.userobject.UserInfoManager

/** Analytics events, called as AnalyticsEvents.x from Kotlin and Java. */
object AnalyticsEvents {
/**
 * The user id is read from UserInfoManager at call time rather than passed in, so it reflects
 * whoever is current when the error is reported.
 */
@JvmStatic fun logJavascriptException(url: String, line: Int, message: String) {
    val bundle = Bundle()
    bundle.putString("user_id", UserInfoManager.inst().myUserIdx)
    bundle.putString("url", url)
    bundle.putInt("line", line)
    bundle.putString("message", message)
    AnalyticsHelper.instance?.logEvent("javascript_exception", bundle)
}

/**
 * Logged with a null Bundle, so the event carries no parameters at all.
 */
@JvmStatic fun logRooting() {
    AnalyticsHelper.instance?.logEvent("rooting", null)
}

@JvmStatic fun logTranslate(isOn: Boolean, language: String, at: String) {
    val params = Bundle()
    params.putString("language", language)
    params.putString("at", at)
    // The flag only picks between two event names; both carry the same language and at parameters.
    if (isOn) {
        AnalyticsHelper.instance?.logEvent("translate_on", params)
    } else {
        AnalyticsHelper.instance?.logEvent("translate_off", params)
    }
}

@JvmStatic fun logFanclub(isFanclub: Boolean) {
    // Sent as a user property with the strings "TRUE"/"FALSE", not as an event and not as the
    // "1"/"0" form used by logCommunityJoinRequest.
    AnalyticsHelper.instance?.setUserProperty("fanclub", if (isFanclub) "TRUE" else "FALSE")
}

@JvmStatic fun logMemberType(memberType: String) {
    AnalyticsHelper.instance?.setUserProperty("member_type", memberType)
}

@JvmStatic fun setScreenName(screenName: String?) {
    // The possibly null name goes to setUserId2 on the helper; no event is logged by this
    // function.
    AnalyticsHelper.instance?.setUserId2(screenName)
}

@JvmStatic fun initialize(application: Application) {
    // If the helper instance is null at this point, init is skipped and no error is raised.
    AnalyticsHelper.instance?.init(application)
}

@JvmStatic fun logRestoreCheckStoreOrderEnd(status: Boolean, code: String?, message: String?) {
    val params = Bundle()
    params.putString("step", "step_restore_checkPlayStoreOrder_end")
    // Hard-codes "inapp" for this restore check, while the setAppStoreRestoreOrder, script and
    // subscribe-complete restore steps hard-code "subs".
    params.putString("purchase_type", "inapp")
    // Booleans become ints, so status=false is stored as "status"=0.
    params.putInt("status", if (status) 1 else 0)
    if (code != null) {
        params.putString("code", code)
    }
    if (message != null) {
        params.putString("message", message)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreCheckStoreOrderStart() {
    val params = Bundle()
    params.putString("step", "step_restore_checkPlayStoreOrder_start")
    params.putString("purchase_type", "inapp")
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

/**
 * Parameter names map to differently spelled keys ("productID", "dStoreOrderID"). Example:
 * ("subs", true, null, "ok", "p1", null) yields step, purchase_type=subs, status=1, message=ok,
 * productID=p1, with no code or dStoreOrderID keys.
 */
@JvmStatic fun logConfirmOrderEnd(
    purchaseType: String,
    status: Boolean,
    code: String?,
    message: String?,
    productId: String?,
    dStoreOrderId: String?
) {
    val params = Bundle()
    params.putString("step", "step_confirm_order_end")
    params.putString("purchase_type", purchaseType)
    params.putInt("status", if (status) 1 else 0)
    if (code != null) {
        params.putString("code", code)
    }
    if (message != null) {
        params.putString("message", message)
    }
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logConfirmOrderScript(purchaseType: String, productId: String?, dStoreOrderId: String?) {
    val params = Bundle()
    params.putString("step", "step_confirm_order_script")
    params.putString("purchase_type", purchaseType)
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logConfirmOrderStart(purchaseType: String, productId: String?, dStoreOrderId: String?) {
    val params = Bundle()
    params.putString("step", "step_confirm_order_start")
    params.putString("purchase_type", purchaseType)
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logFinish() {
    val params = Bundle()
    // The finish step carries only "step", with no purchase_type or status.
    params.putString("step", "step_finish")
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logSetOrderTempOrderEnd(
    status: Boolean,
    purchaseType: String,
    code: String?,
    message: String?,
    productId: String?,
    osId: String?,
    dStoreOrderId: String?
) {
    val params = Bundle()
    params.putString("step", "step_setOrderTempOrder_end")
    params.putString("purchase_type", purchaseType)
    params.putInt("status", if (status) 1 else 0)
    if (code != null) {
        params.putString("code", code)
    }
    if (message != null) {
        params.putString("message", message)
    }
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (osId != null) {
        // The OS order id is stored under the upper-case key "OSID".
        params.putString("OSID", osId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logSetOrderTempOrderStart(purchaseType: String, productId: String?) {
    val params = Bundle()
    params.putString("step", "step_setOrderTempOrder_start")
    params.putString("purchase_type", purchaseType)
    if (productId != null) {
        params.putString("productID", productId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreComplete(status: Boolean, purchaseType: String, billingResponseCode: Int?) {
    val params = Bundle()
    params.putString("step", "step_restore_complete")
    params.putInt("status", if (status) 1 else 0)
    params.putString("purchase_type", purchaseType)
    if (billingResponseCode != null) {
        // The response code is added as an int only when non-null, so a missing code leaves the
        // key absent rather than zero.
        params.putInt("billingResponseCode", billingResponseCode.toInt())
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreScript() {
    val params = Bundle()
    // The script step of restore is always tagged "subs", whatever was passed to logRestoreStart.
    params.putString("step", "step_restore_script")
    params.putString("purchase_type", "subs")
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreStart(purchaseType: String) {
    val params = Bundle()
    params.putString("step", "step_restore_start")
    params.putString("purchase_type", purchaseType)
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreSubscribeOrderComplete(status: Boolean) {
    val params = Bundle()
    params.putString("step", "step_onRestoreSubscribeOrderComplete")
    params.putString("purchase_type", "subs")
    params.putInt("status", if (status) 1 else 0)
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logStoreCanPayment(status: Boolean, billingResponseCode: Int?) {
    val params = Bundle()
    params.putString("step", "step_store_can_payment")
    params.putInt("status", if (status) 1 else 0)
    if (billingResponseCode != null) {
        params.putInt("billingResponseCode", billingResponseCode.toInt())
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logStorePurchaseEnd(
    purchaseType: String, status: Boolean, billingResponseCode: Int? = null, productId: String?,
    osId: String?, dStoreOrderId: String?, message: String?, behavior: String? = null, useridx: String? = null
) {
    val params = Bundle()
    params.putString("step", "step_store_purchase_end")
    params.putString("purchase_type", purchaseType)
    params.putInt("status", if (status) 1 else 0)
    if (billingResponseCode != null) {
        params.putInt("billingResponseCode", billingResponseCode.toInt())
    }
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (osId != null) {
        params.putString("OSID", osId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    if (message != null) {
        params.putString("message", message)
    }
    if (behavior != null) {
        params.putString("behavior", behavior)
    }
    if (useridx != null) {
        // The user index is taken from the caller here, unlike logJavascriptException, which reads
        // it from UserInfoManager.
        params.putString("useridx", useridx)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logStorePurchaseStart(purchaseType: String, productId: String?, osId: String?, dStoreOrderId: String?) {
    val params = Bundle()
    params.putString("step", "step_store_purchase_start")
    params.putString("purchase_type", purchaseType)
    if (productId != null) {
        params.putString("productID", productId)
    }
    if (osId != null) {
        params.putString("OSID", osId)
    }
    if (dStoreOrderId != null) {
        params.putString("dStoreOrderID", dStoreOrderId)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreSetAppStoreRestoreOrderEnd(status: Boolean, code: String?, message: String?) {
    val params = Bundle()
    params.putString("step", "step_restore_setAppStoreRestoreOrder_end")
    params.putString("purchase_type", "subs")
    params.putInt("status", if (status) 1 else 0)
    if (code != null) {
        params.putString("code", code)
    }
    if (message != null) {
        params.putString("message", message)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logRestoreSetAppStoreRestoreOrderStart() {
    val params = Bundle()
    params.putString("step", "step_restore_setAppStoreRestoreOrder_start")
    params.putString("purchase_type", "subs")
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logTempOrderScript(purchaseType: String, status: Boolean, billingResponseCode: Int?, message: String?) {
    val params = Bundle()
    params.putString("step", "step_tempOrder_script")
    params.putString("purchase_type", purchaseType)
    params.putInt("status", if (status) 1 else 0)
    if (billingResponseCode != null) {
        params.putInt("billingResponseCode", billingResponseCode.toInt())
    }
    if (message != null) {
        params.putString("message", message)
    }
    AnalyticsHelper.instance?.logEvent("INAPP", params)
}

@JvmStatic fun logTempOrderScriptMessage(purchaseType: String, status: Boolean, message: String?) {
    // Passes a null response code, so the logged bundle has no billingResponseCode key but uses
    // the same step as logTempOrderScript.
    logTempOrderScript(purchaseType, status, null, message)
}

@JvmStatic fun logJsonException(from: String, message: String?, url: String?, method: String?) {
    val params = Bundle()
    params.putString("from", from)
    // Unlike the other functions, nullable arguments are put directly, so a null message, url or
    // method is stored as a null value under its key instead of the key being left out.
    params.putString("message", message)
    params.putString("url", url)
    params.putString("method", method)
    AnalyticsHelper.instance?.logEvent("jsonException", params)
    // Outside release builds the JSON error is surfaced as an exception
    if (BuildConfig.BUILD_TYPE != "release") {
        // The event is logged before this line, so non-release builds both record it and throw;
        // callers there get an Exception whose message is null when message is.
        throw Exception(message)
    }
}

@JvmStatic fun logAppOpen() {
    // Logged with no parameters, like logRooting.
    AnalyticsHelper.instance?.logEvent("app_open", null)
}

@JvmStatic fun logChatroomOpened(roomIdx: String?) {
    // When roomIdx is null an empty Bundle is still sent, not a null one.
    val params = Bundle()
    if (roomIdx != null) {
        params.putString("roomIdx", roomIdx)
    }
    AnalyticsHelper.instance?.logEvent("chatroom_opened", params)
}

@JvmStatic fun logCommunityJoinRequest(communityId: Long, communityName: String, isFanclub: Boolean, from: String?) {
    val params = Bundle()
    // The numeric id is sent as a string, and the fanclub flag below as "1"/"0".
    params.putString("community_id", communityId.toString())
    params.putString("community_name", communityName)
    params.putString("fanclub", if (isFanclub) "1" else "0")
    if (from != null) {
        params.putString("from", from)
    }
    AnalyticsHelper.instance?.logEvent("community_join_request", params)
}

@JvmStatic fun logEmoticon(info: PackageItemInfo?, at: String) {
    // A null info logs nothing at all.
    if (info == null) {
        return
    }
    val params = Bundle()
    val itemId = info.itemId
    if (itemId != null) {
        params.putString("item_id", itemId)
    }
    val packageId = info.packageId
    if (packageId != null) {
        params.putString("set_id", packageId)
    }
    val itemType = info.itemType
    // Only itemType "102" or "2" yields "animated"; every other value, including null, yields
    // "image".
    params.putString("type", if (itemType == "102" || itemType == "2") "animated" else "image")
    params.putString("at", at)
    AnalyticsHelper.instance?.logEvent("emoticon", params)
}
}

/** Top-level form for the Kotlin callers that import it directly. */
fun logJsonException(from: String, message: String?, url: String?, method: String?) = AnalyticsEvents.logJsonException(from, message, url, method)
