/*
 * Holds a room's publish and subscribe topic strings and writes them into ContentValues under keys
 * equal to the field names. It can also merge values from another instance or from a string-keyed
 * map. Both merges copy only non-null incoming values, so a topic that is already set is never
 * cleared by a merge. Only the setters can reset a topic to null.
 */
package com.soldeno.lysn.service

import android.content.ContentValues
import androidx.annotation.Keep

@Keep
class MqttRoomTopicInfo {

    private var IOT_ROOM_PUB_TOPIC: String? = null
    private var IOT_ROOM_SUB_TOPIC: String? = null

    /**
     * Takes MqttRoomTopicInfo? rather than Any?, so it overloads instead of overriding
     * Object.equals. Two instances whose topics are both null compare equal.
     */
    fun equals(other: MqttRoomTopicInfo?): Boolean {
        other ?: return false

        return other.IOT_ROOM_PUB_TOPIC == this.IOT_ROOM_PUB_TOPIC && other.IOT_ROOM_SUB_TOPIC == this.IOT_ROOM_SUB_TOPIC
    }

    fun getPublishTopic() = IOT_ROOM_PUB_TOPIC

    fun setPublishTopic(value: String?) {
        IOT_ROOM_PUB_TOPIC = value
    }

    fun getSubscribeTopic() = IOT_ROOM_SUB_TOPIC

    fun setSubscribeTopic(value: String?) {
        IOT_ROOM_SUB_TOPIC = value
    }

    /**
     * Null topics are put into the ContentValues as null values, not left out.
     */
    fun onAddToDatabase(values: ContentValues) {
        values.put("IOT_ROOM_PUB_TOPIC", IOT_ROOM_PUB_TOPIC)
        values.put("IOT_ROOM_SUB_TOPIC", IOT_ROOM_SUB_TOPIC)
    }

    fun putAll(info: MqttRoomTopicInfo) {
        info.IOT_ROOM_PUB_TOPIC?.let { IOT_ROOM_PUB_TOPIC = it }
        info.IOT_ROOM_SUB_TOPIC?.let { IOT_ROOM_SUB_TOPIC = it }
    }

    /**
     * Any non-null map value is turned into a string with toString(), so non-string values are
     * accepted. A missing key leaves the current topic unchanged.
     */
    fun putAll(map: Map<String, *>) {
        val pubTopic = map["IOT_ROOM_PUB_TOPIC"]?.toString()
        pubTopic?.let { IOT_ROOM_PUB_TOPIC = it }
        val subTopic = map["IOT_ROOM_SUB_TOPIC"]?.toString()
        subTopic?.let { IOT_ROOM_SUB_TOPIC = it }
    }
}
