/*
 * Decides whether a chat room should show an anniversary notice and remembers which ones were
 * confirmed. State lives in the "bubbleplaym" SharedPreferences, under keys built by inserting
 * roomIdx into two templates. shouldShowAnniversary matches elapsed days against the room's own
 * list or the defaults. When the stored start date is unchanged, it also filters out days already
 * confirmed. A new start date is stored and clears the confirmed list. Callers record a shown
 * anniversary with saveConfirmedAnniversary.
 */
package com.soldeno.lysn.tordanex.view

import android.content.Context
import android.content.SharedPreferences
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.tools.AppUtils

object TordaNexAnniversaryStore {
    private const val KEY_CONFIRMED_ANNIVERSARIES = "%s_dear_u_confirmed_anniversaries"
    private const val KEY_LAST_SUBSCRIPTION_START_DATE = "%s_dear_u_last_subscription_start_date"
    /**
     * Used only when the room supplies no anniversary days, together with every multiple of 1000.
     */
    private val ANNIVERSARY_DAYS: IntArray = intArrayOf(1, 10, 30, 50, 77, 100, 150, 200, 300, 365, 400, 500, 600, 700, 800, 900)

    fun clearConfirmedAnniversaries(context: Context, roomIdx: String) {
        context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit().remove(KEY_CONFIRMED_ANNIVERSARIES.format(roomIdx)).apply()
    }

    // A changed subscription start date resets the confirmed anniversaries
    private fun checkSubscriptionStart(context: Context, roomIdx: String, subscriptionStartDate: String): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
        val sdKey: String = KEY_LAST_SUBSCRIPTION_START_DATE.format(roomIdx)
        // Returns true only when the stored date equals the given one. Otherwise it stores the new
        // date and clears this room's confirmed days before returning false.
        if (prefs.getString(sdKey, "") == subscriptionStartDate) {
            return true
        } else {
            prefs.edit().putString(sdKey, subscriptionStartDate).apply()
            clearConfirmedAnniversaries(context, roomIdx)
            return false
        }
    }

    private fun loadConfirmedAnniversaries(context: Context, roomIdx: String): ArrayList<Int> {
        val prefs: SharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
        val key: String = KEY_CONFIRMED_ANNIVERSARIES.format(roomIdx)
        return parseDays(prefs.getString(key, ""))
    }

    /**
     * Null or empty input gives an empty list; otherwise each comma-separated piece goes through
     * AppUtils.toInt, so "1,10,30" becomes [1, 10, 30].
     */
    fun parseDays(str: String?): ArrayList<Int> {
        val result: ArrayList<Int> = ArrayList<Int>()
        if (!str.isNullOrEmpty()) {
            for (day in str.split(",")) {
                result.add(com.soldeno.lysn.AppUtils.toInt(day))
            }
        }
        return result
    }

    @JvmStatic
    fun shouldShowAnniversary(context: Context?, roomIdx: String?, subscriptionStartDate: String, daysElapsed: Int): Boolean {
        if (context == null) return false
        if (roomIdx == null) return false
        // A missing room or info leaves days null, which selects the default list.
        val room: RoomInfo? = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx)
        val openChatInfo: OpenChatInfo? = room?.openChatInfo
        val days: List<Int>? = openChatInfo?.bubbleTalk?.anniversaryDays
        // Room-specific days take precedence over the default ones
        val isAnniversary: Boolean = if (!days.isNullOrEmpty()) days.contains(daysElapsed) else ANNIVERSARY_DAYS.contains(daysElapsed) || daysElapsed % 1000 == 0
        // Example: day 100 with the default list and an unchanged start date returns false once
        // 100 is confirmed. After a start-date change it returns true, because the list was just
        // cleared. With the default list, 2000 and 0 also qualify through the modulo check.
        if (isAnniversary && checkSubscriptionStart(context, roomIdx, subscriptionStartDate)) {
            return isNewAnniversary(context, roomIdx, daysElapsed)
        }
        return isAnniversary
    }

    private fun isNewAnniversary(context: Context, roomIdx: String, daysElapsed: Int): Boolean {
        // Reads the stored list fresh each time; nothing is cached in memory.
        val confirmed: ArrayList<Int> = loadConfirmedAnniversaries(context, roomIdx)
        return !confirmed.contains(daysElapsed)
    }

    /**
     * Appends without checking for duplicates, which only repeat an entry that contains() already
     * matches. The joined string replaces the stored value through apply, which writes
     * asynchronously.
     */
    fun saveConfirmedAnniversary(context: Context, roomIdx: String, daysElapsed: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
        val days: ArrayList<Int> = loadConfirmedAnniversaries(context, roomIdx)
        days.add(daysElapsed)
        val str: String = AppUtils.joinList(days, ",")
        val key: String = TordaNexAnniversaryStore.KEY_CONFIRMED_ANNIVERSARIES.format(roomIdx)
        prefs.edit().putString(key, str).apply()
    }
}
