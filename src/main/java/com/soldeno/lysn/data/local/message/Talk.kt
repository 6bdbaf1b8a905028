/*
 * Talk holds one chat message, and its metaData string is a JSON array of maps, each tagged by an
 * "os" field. The read-only properties parse that array on every access, take the entry tagged
 * "common", and wrap its subfields in domain types; nothing is cached. The setters copy the common
 * entry, or start a fresh one, change a key, and hand it to updateMetaData. That method removes
 * the old entry, appends the new one and re-serializes the whole array back into metaData.
 */
package com.soldeno.lysn.data.local.message

import com.soldeno.lysn.domains.BubbleMessageInfo
import com.soldeno.lysn.domains.CombinationInfo
import com.soldeno.lysn.LiveInfo
import com.soldeno.lysn.domains.MediaInfo
import com.soldeno.lysn.domains.OurBox
import com.soldeno.lysn.domains.TranslateInfo
import com.google.gson.reflect.TypeToken
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.domains.SpecialMessageInfo
import com.soldeno.lysn.domains.SpecialMessageParser
import com.soldeno.lysn.vcard.VCardContact

/**
 * Because this is a data class, equals, hashCode and copy only cover the constructor parameters,
 * so the body fields such as sendTime, progressPercentage and vCardList are neither compared nor
 * copied.
 */
data class Talk(
    var _id: Long?,
    var container: Int? = 1,
    var roomidx: String?,
    var idx: Long?,
    var type: String?,
    var ckey: String?,
    var text: String?,
    var delidx: Long? = 0,
    var sticon: String?,
    var anicon: String?,
    var sender: String?,
    var listener: String?,
    var time: String?,
    var pung: Int? = -1,
    var url: String?,
    var thumburl: String?,
    var users: String?,
    var roomname: String?,
    var imagerate: String?,
    var metaData: String?,
    var failed: Boolean? = false,
    var pungclick: Long? = -1,
    var localPath: String?,
    var thumbLocalPath: String?,
    var emoticonId: String?,
    var metaFlag: Int? = -1,
    var mVer: String?,
    var receiver: String?,
    var mediaTime: Long?,
    var c_hash: String?,
    var reply_idx: Long?,
    var notUsedSendTime: Long? = 0,
    var c_idx: Long? = null,
    var autopung: Int? = null
) {
    var sendTime: Long = 0
    var didx: Long = 0
    var progressPercentage: Int = 0
    var localObjectSize: Long = 0
    var localThumbnailSize: Long = 0
    var isCanceled: Boolean = false
    var isRocketAnimationExecuted: Boolean = false

    var isUploadProgressing: Boolean = false

    var refIdx: Long = 0
    var redbellidx: Long = 0
    var lastidx: Long = -1
    var announceData: Map<String, Any?>? = null
    var announceTalk: Talk? = null
    var contentText: String? = null
    var contentPath: String? = null
    var vCardList: MutableList<VCardContact>? = null

    /**
     * All 34 parameters are passed explicitly as null, so defaults such as container = 1 or pung =
     * -1 are not applied here. This constructor also sets lastidx to 0 instead of -1.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null
    ) {
        this.lastidx = 0
    }

    /**
     * A found common entry always holds its "os" key, so the emptiness check passes whenever the
     * entry exists. The constructor then gets null when "bubbleTalk" is absent or is not a map.
     */
    val bubbleTalk: BubbleMessageInfo?
        get() = getMetaDataMap("common")?.takeIf { !it.isNullOrEmpty() }?.let {
            BubbleMessageInfo(it["bubbleTalk"] as? Map<String, Any?>)
        }

    val combinationInfo: CombinationInfo?
        get() = getMetaDataMap("common")?.takeIf { it.containsKey("combination") }
            ?.let {
                CombinationInfo(
                    it["combination"] as Map<String, Any?>?
                )
            }

    val translateInfo: TranslateInfo?
        get() = getMetaDataMap("common")?.takeIf { it.containsKey("translateInfo") }
            ?.let {
                TranslateInfo(
                    it["translateInfo"] as Map<String, Any?>?
                )
            }

    val specialMessageInfo: SpecialMessageInfo?
        get() = getMetaDataMap("common")?.takeIf { !it.isNullOrEmpty() }?.let {
            SpecialMessageParser.read(it["specialMessage"] as? Map<String, Any?>)
        }

    /**
     * Each key of the nested map becomes a TranslateInfo built from its own value, and the result
     * is copied into a HashMap.
     */
    val specialMessageTranslateInfo: Map<String, TranslateInfo>?
        get() = getMetaDataMap("common")?.takeIf { it.containsKey("specialMessageTranslateInfo") }
            ?.let { metaDataMap ->
                val infoMap = metaDataMap["specialMessageTranslateInfo"] as Map<String, Any?>?
                HashMap(infoMap!!.keys.associateWith { key -> TranslateInfo(infoMap[key] as Map<String, Any?>?) })
            }

    val live: LiveInfo?
        get() = getMetaDataMap("common")?.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            LiveInfo(it["live"] as? Map<String, Any?>)
        }

    val ourBox: OurBox?
        get() = getMetaDataMap("common")?.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            OurBox.createOurBoxFromMap(it["ourBox"] as? Map<String, Any?>)
        }
    val mediaInfo: MediaInfo?
    get() = getMetaDataMap("common")?.takeIf{
        !it.isNullOrEmpty()
    }?.let {
        MediaInfo(it["media"] as? Map<String, Any?>)
    }
    /**
     * The result is false when there is no common entry or no "readOnly" key. Otherwise
     * AppUtils.toBoolean decides from the stored value.
     */
    val isReadOnly: Boolean
        get() = getMetaDataMap("common")?.run {
            if (containsKey("readOnly")) {
                AppUtils.toBoolean(this["readOnly"])
            } else null
        } ?: false

    val replaceTextList: MutableList<String>?
        get() = getMetaDataMap("common")?.takeIf { it.containsKey("replaceTextList") }
            ?.get("replaceTextList")?.let {
                @Suppress("UNCHECKED_CAST")
                it  as MutableList<String>
            }

    /**
     * The stored value is a generic Gson map, so it is written back to JSON and read again as a
     * BubbleVote. Any failure in that round trip yields null.
     */
    val bubbleVote: BubbleVote?
        get() = getMetaDataMap("common")?.takeIf {
            it.containsKey("bubbleVote")
        }?.let { runCatching {
                val json = ApiClient.gson.toJson(it["bubbleVote"])
                val type = object : TypeToken<BubbleVote>(){}.type
                ApiClient.gson.fromJson<BubbleVote>(json,type)
            }.getOrNull() }

    /**
     * The BubbleVote object is stored as is, and the Gson serialization in updateMetaData turns it
     * into JSON.
     */
    fun setBubbleVote(bubbleVote: BubbleVote){
        commonMetaDataMapOrMake.also {
            it["bubbleVote"] = bubbleVote
        }.run {
            updateMetaData("common", this)
        }
    }

    /**
     * Yields null when "combination" is not a map or its "contractText" is not a String.
     */
    val contractText: String?
    get() = getMetaDataMap("common")?.get("combination")
        ?.let { me -> me as? Map<String, Any?> }
        ?.let {
            it["contractText"] as? String
        }

    /**
     * When there is no diary map, null is passed to AppUtils.toLong.
     */
    val diaryIdx: Long
        get() = AppUtils.toLong(
            (getMetaDataMap("common")?.get("diary") as? Map<String, Any?>)?.get("diaryIdx")
        )

    /**
     * A null argument removes "translateInfo" entirely. Otherwise the new fields are merged into
     * the existing nested map, so old keys survive. For example, {a:1, b:2} merged with {b:3}
     * gives {a:1, b:3}.
     */
    fun setTranslateInfo(translateInfo: TranslateInfo?) {
        this.commonMetaDataMapOrMake.also {
            val translateInfoMap = if (it.containsKey("translateInfo")) {
                @Suppress("UNCHECKED_CAST")
                it["translateInfo"] as Map<String, Any?>?
            } else HashMap<String, Any?>().also { hashMap ->
                it["translateInfo"] = hashMap
            }
            translateInfo?.run { (translateInfoMap as MutableMap<String, Any?>).putAll(toMap()) }
                ?: it.remove("translateInfo")
        }.run {
            updateMetaData("common", this)
        }
    }

    /**
     * Entries with a null TranslateInfo are dropped. An empty but non-null map still keeps, or
     * creates, an empty "specialMessageTranslateInfo", because putAll returns Unit and the remove
     * branch is skipped.
     */
    fun setSpecialMessageTranslateInfo(infoRaw: HashMap<String, TranslateInfo>?) {
        this.commonMetaDataMapOrMake.also { metaDataMap ->
            val translateInfoMap = if (metaDataMap.containsKey("specialMessageTranslateInfo")) {
                @Suppress("UNCHECKED_CAST")
                metaDataMap["specialMessageTranslateInfo"] as Map<String, Any?>?
            } else HashMap<String, Any?>().also { hashMap ->
                metaDataMap["specialMessageTranslateInfo"] = hashMap
            }
            infoRaw?.mapNotNull { (k, v) -> v?.let { k to it.toMap() } }?.toMap()
                ?.let { (translateInfoMap as MutableMap<String, Any?>).putAll(it) }
                ?: metaDataMap.remove("specialMessageTranslateInfo")
        }.run {
            updateMetaData("common", this)
        }
    }

    // Returns the metadata entry whose "os" field equals the given key.
    private fun getMetaDataMap(type: String?): Map<String, Any?>? {
        // A null or empty type never matches, so it returns null without parsing.
        if (type.isNullOrEmpty()) {
            return null
        }
        // Unparseable JSON, a null metaData that makes the non-null assertion fail, or no matching
        // entry all yield null.
        return runCatching {
            val mapType = object : TypeToken<MutableList<Map<String, Any?>>>() {}.type
            ApiClient.gson.fromJson<MutableList<Map<String, Any?>>>(this.metaData, mapType)!!
                .firstOrNull { it["os"] == type }
        }.getOrNull()
    }

    /**
     * Each access builds a new map, so edits to it only persist once passed to updateMetaData. The
     * fresh map holds only "os" = "common".
     */
    private val commonMetaDataMapOrMake: MutableMap<String, Any?>
        get() = getMetaDataMap("common")?.toMutableMap() ?: LinkedHashMap<String, Any?>().also {
            it["os"] = "common"
        }

    // Replaces the metadata entry whose "os" field equals the given key with the given map.
    private fun updateMetaData(type: String?, map: Map<String, Any?>) {
        if (type.isNullOrEmpty()) return
        // When metaData cannot be parsed, the method returns early, so the stored string is left
        // unchanged. A null metaData makes Gson return null, and the list then starts empty.
        val list = runCatching {
            val mapType = object : TypeToken<MutableList<Map<String, Any?>>>() {}.type
            val metaDataList: MutableList<Map<String, Any?>>? = ApiClient.gson.fromJson(this.metaData, mapType)
            (metaDataList ?: mutableListOf()).toMutableList().apply {
                // If no entry has this "os" value, nothing is removed and the map is simply added.
                indexOfFirst { it["os"] == type }.takeIf { it >= 0 }?.let { removeAt(it) }
            }
        }.getOrNull() ?: return
        // The entry is appended rather than put back at its old index, so [common, x] becomes [x,
        // common] after an update.
        list.add(map)
        this.metaData = ApiClient.gson.toJson(list)
    }
}
