/*
 * Holds an optional receiver name and fills the "@@@" placeholder in message text with it, falling
 * back to the current user's name. For names starting with a Hangul syllable, a particle right
 * after the placeholder is first swapped to the form that matches whether that syllable has a
 * final consonant.
 */
package com.soldeno.lysn.domains

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.userobject.UserInfoManager
import java.io.Serializable

class BubbleMessageInfo(map: Map<String, Any?>?): Serializable {

    var receiverName: String? = null

    companion object {
        const val DATA_KEY_RECEIVERNAME = "receiverName"
        private const val serialVersionUID = -88465435135484638L

        private val postPositionArray1: Array<String> by lazy {
            MyApplication.getAppContext().resources.getStringArray(R.array.post_position_array1)
        }
        private val postPositionArray2: Array<String> by lazy {
            MyApplication.getAppContext().resources.getStringArray(R.array.post_position_array2)
        }

        /**
         * Precomposed Hangul syllables come in runs of 28 finals starting from 가, with index 0
         * meaning no final: 가 gives 0, so false; 각 gives 1, so true.
         */
        private fun hasFinalSound(cc: Int): Boolean {
            return (cc - '가'.toInt()) % 28 > 0
        }

        private fun isKorean(cc: Int): Boolean {
            return cc in '가'.toInt()..'힣'.toInt()
        }

        private fun replaceNameAndPostPosition(msg: String, name: String): String {
            var resultStr = msg
            val cc = name.first().toInt()
            if (isKorean(cc)) {
                val finalSound = hasFinalSound(cc)
                val preArr = if (finalSound) postPositionArray1 else postPositionArray2
                val aftArr = if (finalSound) postPositionArray2 else postPositionArray1
                // Both arrays are aligned by index; the lookahead only matches a particle not
                // followed by more Hangul, so it does not match the start of a longer word.
                postPositionArray1.forEachIndexed { index, _ ->
                    resultStr = resultStr.replace(Regex("@@@${preArr[index]}(?=[^ㄱ-ㅎㅏ-ㅣ가-힣]|\$)"), "$name${aftArr[index]}")
                }
            }
            return resultStr
        }

        fun replaceName(msg: String?, info: BubbleMessageInfo?): String? {
            if (msg == null) {
                return null
            }
            if (!msg.contains("@@@")) {
                return msg
            }
            val mentionReceiverName = info?.receiverName ?: UserInfoManager.inst().myUserInfo.username
            // Placeholders left without a matching particle are replaced by the bare name.
            return replaceNameAndPostPosition(msg, mentionReceiverName).replace("@@@", "$mentionReceiverName")
        }
    }

    init {
        receiverName = map?.get(DATA_KEY_RECEIVERNAME)?.let { it.toString() }
    }

    fun toMap(): MutableMap<String, Any> {
        val map : MutableMap<String, Any> = HashMap()
        receiverName?.let {
            map.put(DATA_KEY_RECEIVERNAME, it)
        }
        return map
    }
}
