/*
 * ChatMessage variant carrying a msg_idx, which putAll reads after the base fields and which
 * equals compares alongside idx and type.
 */
package com.soldeno.lysn.domains

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage

class BubbleManageTalkInfo : ChatMessage {

    var msg_idx: Long = 0L

    constructor() : super()
    @Throws(Exception::class)
    constructor(map: Map<String, Any>?) : super(map as MutableMap<String, Any>?)
    /**
     * The copy constructor sets id explicitly after the base copy; msg_idx stays 0.
     */
    constructor(talkInfo: ChatMessage) : super(talkInfo) {
        this.id = talkInfo.id
    }

    override fun chatToMap(): MutableMap<String, Any> {
        val map = super.chatToMap()
        // Maps produced here never carry a roomidx entry, whatever the base class put in.
        map.remove("roomidx")
        return map
    }

    override fun equals(m: ChatMessage?): Boolean {
        return if (m is BubbleManageTalkInfo) {
            this.idx == m.idx && this.msg_idx == m.msg_idx && this.type == m.type
        } else {
            super.equals(m)
        }
    }

    @Throws(Exception::class)
    override fun putAll(map: MutableMap<String, Any>?) {
        super.putAll(map)
        map?.get("msg_idx")?.toString()?.let {
            msg_idx = AppUtils.parseLong(it)
        }
    }
}
