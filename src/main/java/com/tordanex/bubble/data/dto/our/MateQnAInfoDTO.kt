/*
 * Wraps one nullable string whose getter runs a reflective check before returning the stored
 * value. It caches the check's result in static fields. The getter reuses a cached five-slot state
 * array while a stored timestamp is within 2032 units of a reflectively obtained clock. Otherwise
 * it gets a Context and asks a reflectively resolved static method for a fresh array, caching it
 * with the time only when a context was found. Class, method and field names are rebuilt at
 * runtime by the companion's decode helpers and looked up through MemberCache. The
 * data-class-style members read the property through this checking getter.
 */
package com.tordanex.bubble.data.dto.our

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import runtime.DecodeCursor
import runtime.MemberCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The constructor argument goes into the backing field once and no setter exists, so equality,
 * hashing and copying all depend on that single value.
 */
class MateQnAInfoDTO(mateQnaImageUrl: String? = null) {

    /**
     * The whole check runs on every read, and the backing field is returned unchanged; a failed
     * check shows up as an exception, never as a different return value.
     */
    val mateQnaImageUrl: String? = mateQnaImageUrl
        get() {
            // counterA and counterB are shared static counters; each update adds a constant and
            // keeps the remainder modulo 128, so both stay within 0..127 and the returned value
            // never depends on them.
            val entry = counterB + 85
            counterA = entry % 128
            // The timestamp field is looked up under id 530861862; when MemberCache holds nothing
            // for it, the name is rebuilt from fieldNameData and resolved, and the write-back near
            // the end uses the same id.
            var timeField = MemberCache.get(530861862)
            if (timeField == null) {
                val complexToFloat = TypedValue.complexToFloat(0)
                val b = fieldNameData[6]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), (b - 1).toByte().toInt(), nameOut)
                timeField = MemberCache.resolve(
                    View.combineMeasuredStates(0, 0) + 26,
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 1317,
                    compare(complexToFloat).toChar(),
                    1113798232, false, nameOut[0] as String, null
                )
            }
            // getLong(null) reads a static field; -1 means no time has been stored yet, which
            // skips the reuse branch and goes straight to computing a new state.
            val lastCheck = (timeField as Field).getLong(null)
            var state: Array<Any?>? = null
            var restored = false
            // A recent check result is reused while it is still fresh
            if (lastCheck != -1L) {
                val tick = counterA + 49
                counterB = tick % 128
                val clockNameOut = arrayOfNulls<Any>(1)
                decodeChars(ViewConfiguration.getScrollBarFadeDuration() shr 16, charArrayOf(), clockNameOut)
                val clock = Class.forName(clockNameOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(MotionEvent.axisFromString("") + 1, charArrayOf(), clockMethodOut)
                // The saved state is reused only while the stored time plus 2032 is at least the
                // current clock reading; for example, a time stored at 10000 stays usable until
                // the clock passes 12032.
                if (lastCheck + 2032L >= clock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long) {
                    // Id 1327002089 names the static field that holds the cached state array, the
                    // same field the fresh path writes after computing a new array.
                    var stateField = MemberCache.get(1327002089)
                    if (stateField == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        val b = fieldNameData[6]
                        val b1 = (b - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeFieldName(b1, b1.toShort(), b.toInt(), nameOut)
                        stateField = MemberCache.resolve(
                            TextUtils.indexOf("", '0') + 27,
                            1317 - compare(length),
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            316606615, false, nameOut[0] as String, null
                        )
                    }
                    @Suppress("UNCHECKED_CAST")
                    val saved = (stateField as Field).get(null) as Array<Any?>
                    // The cached array is copied slot by slot into a new five-slot array with
                    // fresh IntArray boxes, so writes to the copy never touch the shared cached
                    // array.
                    val restoredState = arrayOfNulls<Any>(5)
                    restoredState[0] = IntArray(1)
                    restoredState[1] = IntArray(1)
                    restoredState[4] = IntArray(1)
                    val first = (saved[0] as IntArray)[0]
                    val second = (saved[1] as IntArray)[0]
                    val firstText = saved[2] as String
                    val secondText = saved[3] as String
                    (restoredState[0] as IntArray)[0] = first
                    (restoredState[1] as IntArray)[0] = second
                    restoredState[2] = firstText
                    restoredState[3] = secondText
                    // Slot 4 gets a token derived from this instance's identity hash, so each
                    // object carries its own value even when slots 0 to 3 come from the shared
                    // cache.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = (0xcfb53c59.toInt() or identityHashCode).inv()
                    val invertedIdentity = identityHashCode.inv()
                    // The bitwise terms combine the identity hash with fixed masks and weights,
                    // then add 110093754, the same constant passed as the last argument on the
                    // fresh path.
                    val mixed = -972612652 + (0x200a42a0 or inverted) * -280 +
                        (inverted or (0xefbf42f1.toInt() or identityHashCode).inv()) * 140 +
                        ((invertedIdentity or 0xffffc3f7.toInt()).inv() or
                            ((0xefbf7ef9.toInt() or identityHashCode).inv() or (0xdff5bd5f.toInt() or invertedIdentity).inv())) * 140 +
                        110093754
                    // The three shift-and-xor steps (left 13, unsigned right 17, left 5) are the
                    // 32-bit xorshift scramble, applied to the mixed value to give the slot-4
                    // token.
                    val shifted = (mixed shl 13) xor mixed
                    val folded = shifted xor (shifted ushr 17)
                    (restoredState[4] as IntArray)[0] = folded xor (folded shl 5)
                    state = restoredState
                    restored = true
                }
            }
            // The fresh path runs when no time was stored or the stored time had gone stale.
            if (!restored) {
                val holderNameOut = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.indexOf("", ""), charArrayOf(), holderNameOut)
                val holder = Class.forName(holderNameOut[0] as String)
                val holderMethodOut = arrayOfNulls<Any>(1)
                decodeChars(View.resolveSize(0, 0), charArrayOf(), holderMethodOut)
                // A static no-argument method on a class whose name is rebuilt at runtime supplies
                // the Context; it may return null, and whether the result gets cached depends on
                // that.
                var context = holder.getMethod(holderMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    val tick = counterA + 77
                    counterB = tick % 128
                    // ContextWrapper.getApplicationContext delegates to its base context, so a
                    // wrapper whose base is still null is treated as no context instead of being
                    // asked.
                    context = if (context is ContextWrapper && context.baseContext == null) {
                        null
                    } else {
                        context.applicationContext
                    }
                }
                val systemNameOut = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.getOffsetAfter("", 0), charArrayOf(), systemNameOut)
                val system = Class.forName(systemNameOut[0] as String)
                val identityMethodOut = arrayOfNulls<Any>(1)
                decodeChars(View.combineMeasuredStates(0, 0), charArrayOf(), identityMethodOut)
                // The identity hash is fetched through a reflectively resolved method that takes
                // one Object, invoked with this instance.
                val identity = system.getMethod(identityMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                try {
                    // The four arguments line up with the parameter types built below: a type
                    // whose name comes from decodeString, then three ints carrying the identity
                    // hash, 0 and 110093754.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = 110093754
                    args[2] = 0
                    args[1] = identity
                    args[0] = context
                    val data = classNameData
                    val b = data[20]
                    val b1 = data[59]
                    val ownerOut = arrayOfNulls<Any>(1)
                    // The class name and the method name come from the same two bytes of
                    // classNameData passed in swapped order, so one pair of indexes yields both
                    // names.
                    decodeClassName(b.toInt(), b1.toInt(), b1, ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val b2 = data[59]
                    val b3 = data[20]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toInt(), b3.toInt(), b3, methodOut)
                    val methodName = methodOut[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(4)
                    // The first parameter type's name comes from decodeString, whose arguments are
                    // formed from framework readings passed through compare and shifts.
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeString(
                        compare(elapsedCpuTime) - 1101774600,
                        1422354804 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        -58 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        Color.argb(0, 0, 0, 0).toShort(),
                        (-32 - KeyEvent.getDeadChar(0, 0)).toByte(),
                        typeOut
                    )
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    parameterTypes[3] = Int::class.java
                    @Suppress("UNCHECKED_CAST")
                    state = owner.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>?
                } catch (e: Throwable) {
                    // Reflective calls report failures wrapped in another exception, so
                    // rethrowCause throws the underlying cause instead.
                    rethrowCause(e)
                }
                // The new state and the clock time are cached only when a context was found; with
                // a null context, every read repeats the whole fresh path.
                if (context != null) {
                    var stateField = MemberCache.get(1327002089)
                    if (stateField == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val b = fieldNameData[6]
                        val b1 = (b - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeFieldName(b1, b1.toShort(), b.toInt(), nameOut)
                        stateField = MemberCache.resolve(
                            -16777190 - Color.rgb(0, 0, 0),
                            1317 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (compare(packedPositionForChild) + 1).toChar(),
                            316606615, false, nameOut[0] as String, null
                        )
                    }
                    (stateField as Field).set(null, state)
                    // Any failure while resolving or calling the clock method becomes a bare
                    // RuntimeException; the state written just above then stays stored alongside
                    // the earlier time.
                    val now = try {
                        val clockNameOut = arrayOfNulls<Any>(1)
                        decodeChars(ViewConfiguration.getEdgeSlop() shr 16, charArrayOf(), clockNameOut)
                        val clock = Class.forName(clockNameOut[0] as String)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val clockMethodOut = arrayOfNulls<Any>(1)
                        decodeChars(compare(elapsedRealtime) - 1, charArrayOf(), clockMethodOut)
                        clock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // The time is written under the same id the getter reads at its top, which is
                    // what lets the next read treat the cached state as fresh.
                    var savedTimeField = MemberCache.get(530861862)
                    if (savedTimeField == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val b = fieldNameData[6]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeFieldName(b, b.toShort(), (b - 1).toByte().toInt(), nameOut)
                        savedTimeField = MemberCache.resolve(
                            26 - compare(complexToFloat),
                            1317 - TextUtils.getCapsMode("", 0, 0),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            1113798232, false, nameOut[0] as String, null
                        )
                    }
                    (savedTimeField as Field).set(null, now)
                }
            }
            // The non-null assertion throws NullPointerException when the reflective call returned
            // null instead of an array.
            val current = state!!
            val expected = (current[1] as IntArray)[0]
            // Slots 0 and 1 must hold the same integer. When they differ, the getter collects the
            // two strings and then throws NullPointerException, so the caller never receives the
            // URL.
            if ((current[0] as IntArray)[0] != expected) {
                val list = ArrayList<String>()
                list.add(current[2] as String)
                list.add(current[3] as String)
                throw NullPointerException()
            }
            // This array copies slots 0 to 3 of the checked state. Slot 4 comes from the previous
            // token plus a masked identity term, passed through the same left 13, right 17, left 5
            // xorshift steps.
            val next = arrayOfNulls<Any>(5)
            next[0] = IntArray(1)
            next[1] = IntArray(1)
            next[4] = IntArray(1)
            val token = (current[4] as IntArray)[0]
            val first = (current[0] as IntArray)[0]
            val second = (current[1] as IntArray)[0]
            val firstText = current[2] as String
            val secondText = current[3] as String
            (next[0] as IntArray)[0] = first
            (next[1] as IntArray)[0] = second
            next[2] = firstText
            next[3] = secondText
            val inverted = (System.identityHashCode(this) or 0x37f66c88).inv()
            val mixed = token + ((0x3f6378a4 or inverted) * -658 - 1686365772 + (inverted or 0x8011024) * 658)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (next[4] as IntArray)[0] = folded xor (folded shl 5)
            val exit = counterA + 111
            counterB = exit % 128
            // field is the constructor value, which nothing in the getter modifies.
            return field
        }

    /**
     * Builds the text a data class would produce, reading the URL through the checking getter, so
     * printing an instance also runs the check.
     */
    override fun toString(): String {
        val text = StringBuilder("MateQnAInfoDTO(mateQnaImageUrl=").append(mateQnaImageUrl).append(')').toString()
        val tick = counterA + 105
        counterB = tick % 128
        if (tick % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return text
    }

    /**
     * Returns 0 for a null URL and the string's own hash otherwise. This matches equals, which
     * also compares only the URL. The read goes through the getter, so hashing runs the check.
     */
    override fun hashCode(): Int {
        val tick = counterB + 107
        var mixed = tick % 128
        counterA = mixed
        if (tick % 2 != 0) {
            throw NullPointerException()
        }
        val value = mateQnaImageUrl
        val result: Int
        if (value == null) {
            mixed += 97
            counterB = mixed % 128
            result = 0
        } else {
            result = value.hashCode()
            val after = counterB + 69
            counterA = after % 128
        }
        return result
    }

    /**
     * Checks reference identity first, then type, then compares the two URLs with null-safe string
     * equality; both sides are read through the getter, so comparing two instances runs the check
     * twice.
     */
    override fun equals(other: Any?): Boolean {
        var base = counterA
        val tick = base + 99
        counterB = tick % 128
        if (tick % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is MateQnAInfoDTO) {
            base += 109
            counterB = base % 128
            return false
        }
        if (mateQnaImageUrl != other.mateQnaImageUrl) {
            return false
        }
        return true
    }

    /**
     * The default argument reads the current URL through the getter, so a plain copy() runs the
     * check before the new instance is built.
     */
    fun copy(mateQnaImageUrl: String? = this.mateQnaImageUrl): MateQnAInfoDTO {
        val copied = MateQnAInfoDTO(mateQnaImageUrl)
        val tick = counterB + 33
        counterA = tick % 128
        if (tick % 2 != 0) {
            throw NullPointerException()
        }
        return copied
    }

    /**
     * Supports destructuring by returning the URL read through the getter; counterA is updated
     * twice from the same counterB base.
     */
    operator fun component1(): String? {
        val base = counterB
        val tick = base + 113
        counterA = tick % 128
        if (tick % 2 != 0) {
            throw NullPointerException()
        }
        val value = mateQnaImageUrl
        val after = base + 89
        counterA = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Static state shared by all instances. It holds the keys and tables used by decodeString and
     * decodeChars and the byte data for the three name builders. helperCounterA/B are advanced by
     * the decode helpers, and counterA/B by the other members.
     */
    companion object {
        /**
         * Read only when byteTable is null, in which case decodeString takes both the length and
         * the character deltas from its entries.
         */
        private var shortTable: ShortArray? = null
        /**
         * Set by initCharKey; decodeChars xors it with a constant to form the decrypt key and also
         * passes it unchanged as the third argument of its per-character call.
         */
        private var charKey: Long = 0L
        /**
         * codeOffset and indexOffset are stored masked: in the table reads, each is xored with
         * 0x5af71db6685c6dd1 and narrowed to Int to get the working value.
         */
        private var codeOffset: Int = 0
        private var indexOffset: Int = 0
        private var byteTable: ByteArray? = null
        private var charSeed: Int = 0
        private val methodNameData: ByteArray = byteArrayOf()
        private const val METHOD_NAME_SEED = 108
        private var helperCounterA = 0
        private var helperCounterB = 1
        private val classNameData: ByteArray = byteArrayOf()
        private const val CLASS_NAME_SEED = 162
        private val fieldNameData: ByteArray = byteArrayOf()
        private const val FIELD_NAME_SEED = 186
        private var counterA = 0
        private var counterB = 1

        /**
         * Runs initCharKey and initTables when the companion is first initialized, so charKey, the
         * offsets and byteTable are set before any decode helper can use them.
         */
        init {
            initCharKey()
            initTables()
            val tick = counterB + 119
            counterA = tick % 128
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The three compare overloads return the sign of their argument as -1, 0 or 1. They turn
         * framework return values into small offsets, e.g. compare(0.0f) is 0. A NaN argument
         * falls through to -1.
         */
        private fun compare(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        private fun compare(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        private fun compare(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        // Reflective calls fail with a wrapper; the underlying cause is thrown instead
        private fun rethrowCause(e: Throwable): Nothing {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        /**
         * Decrypts data through DecodeCursor.decrypt and treats the first four chars as an xor
         * prefix. Each later char is rewritten through a reflectively resolved three-long method,
         * and the output excludes the prefix.
         */
        private fun decodeChars(offset: Int, data: CharArray, out: Array<Any?>) {
            val state = DecodeCursor()
            val chars = DecodeCursor.decrypt(charKey xor 0x9b5172f4e1ae55fcUL.toLong(), data, offset)
            state.index = 4
            // The loop body never increments state.index itself; it relies on the step method
            // invoked with the cursor to move it forward, otherwise the loop would not end.
            while (state.index < chars.size) {
                val tick = helperCounterA + 79
                helperCounterB = tick % 128
                // offset is the position within the payload, e.g. index 6 gives offset 2, and it
                // is passed as the shift argument of the per-char call.
                state.offset = state.index - 4
                val position = state.index
                // Each payload char is xored with a prefix char chosen by index modulo 4: index 4
                // pairs with prefix 0, index 7 with prefix 3, and index 8 with prefix 0 again.
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val shift = state.offset.toLong()
                val key = charKey
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = shift
                    args[0] = mixed
                    var method = MemberCache.get(784441582)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val friction = ViewConfiguration.getScrollFriction()
                        method = MemberCache.resolve(
                            compare(degrees) + 20,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 792,
                            (1 - compare(friction)).toChar(),
                            1929828752, false, decodeMethodName(0, 1, 0),
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        )
                    }
                    chars[position] = (method as Method).invoke(null, *args) as Char
                    val stepArgs = arrayOf<Any?>(state, state)
                    var stepMethod = MemberCache.get(996332818)
                    if (stepMethod == null) {
                        stepMethod = MemberCache.resolve(
                            46 - TextUtils.indexOf("", "", 0),
                            1612 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            1722133612, false, decodeMethodName(0, 3, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    rethrowCause(e)
                }
                val after = helperCounterB + 43
                helperCounterA = after % 128
            }
            // A four-char decrypted array yields an empty string, since the copy starts at index 4
            // with length size - 4.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Builds the string by summing deltas. The first char comes from a reflective call on the
         * cursor, and each later char adds ((table entry + shift) narrowed, xor mask) to the
         * previous one while the table position walks backward.
         */
        private fun decodeString(key: Int, start: Int, lengthKey: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            val state = DecodeCursor()
            val builder = StringBuilder()
            val base = codeOffset
            // The starting length comes from a reflective two-int call on lengthKey and
            // codeOffset; a result of -1 selects the branch below, which reads the length from the
            // tables instead.
            var length = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = base
                args[0] = lengthKey
                // Id 1638171080 resolves to a static two-int method reused for both this length
                // lookup and the position lookup below, so both calls share one cache entry.
                var method = MemberCache.get(1638171080)
                if (method == null) {
                    method = MemberCache.resolve(
                        22 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        Color.alpha(0) + 712,
                        (Drawable.resolveOpacity(0, 0) + 19749).toChar(),
                        1013184694, false, decodeMethodName(0, 0, 0),
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                rethrowCause(e)
            }
            val negative: Int
            if (length == -1) {
                val tick = helperCounterA + 99
                helperCounterB = tick % 128
                negative = 1
            } else {
                negative = 0
            }
            // negative is 1 only for the -1 result, so this condition holds exactly then; in that
            // case the start position below is also shifted by one.
            if ((negative xor 1) != 1) {
                val tick = helperCounterA + 17
                helperCounterB = tick % 128
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    // Each byte of byteTable goes through a reflective one-int method into
                    // decoded, and table then refers to that copy; byteTable itself keeps its
                    // original contents.
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        val decodedByte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = MemberCache.get(581602673)
                            if (method == null) {
                                // count is methodNameData's size narrowed to a byte, and count - 4
                                // is the offset, so this method name's length follows the amount
                                // of name data.
                                val count = methodNameData.size.toByte()
                                method = MemberCache.resolve(
                                    Color.green(0) + 29,
                                    963 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    (14882 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                    2137912335, false,
                                    decodeMethodName(0, count.toShort(), (count - 4).toByte()),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            rethrowCause(e)
                        }
                        decoded[index] = decodedByte
                    }
                    table = decoded
                }
                if (table != null) {
                    val source = byteTable!!
                    val indexBase = indexOffset
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexBase
                        args[0] = start
                        var method = MemberCache.get(1638171080)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = MemberCache.resolve(
                                compare(zoomControlsTimeout) + 21,
                                712 - compare(packedPositionForGroup),
                                (KeyEvent.getDeadChar(0, 0) + 19749).toChar(),
                                1013184694, false, decodeMethodName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        rethrowCause(e)
                    }
                    // The table entry and codeOffset are each unmasked with the shared constant,
                    // added and narrowed to a byte, so the length falls in -128..127.
                    length = ((source[position].toLong() xor 0x5af71db6685c6dd1L).toInt().toByte() +
                        (codeOffset.toLong() xor 0x5af71db6685c6dd1L).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the length is a short read at start plus the unmasked
                    // indexOffset, unmasked the same way and narrowed to a short.
                    length = ((shortTable!![start + (indexOffset.toLong() xor 0x5af71db6685c6dd1L).toInt()].toLong() xor
                        0x5af71db6685c6dd1L).toInt().toShort() +
                        (codeOffset.toLong() xor 0x5af71db6685c6dd1L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely and returns an empty string.
            if (length > 0) {
                // Reading starts at the last entry of the range and walks down. For example, start
                // 10 and length 5 give 13 before the offset, and the loop then reads 13, 12, 11
                // and 10, i.e. length - 1 entries.
                val position = start + length - 2 + (indexOffset.toLong() xor 0x5af71db6685c6dd1L).toInt()
                val extra: Int
                if (negative != 0) {
                    val tick = helperCounterB + 121
                    helperCounterA = tick % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.position = position + extra
                val seed = charSeed
                // The four-argument call receives the cursor, key, charSeed and builder and must
                // return the builder; state.current after the call is taken as the first character
                // and becomes previous.
                val result = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seed
                    args[1] = key
                    args[0] = state
                    var method = MemberCache.get(2046841642)
                    if (method == null) {
                        method = MemberCache.resolve(
                            22 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            712 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (TextUtils.getTrimmedLength("") + 19749).toChar(),
                            667363924, false, decodeMethodName(0, 2, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    rethrowCause(e)
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                // The unmasked copy of byteTable only decides useBytes; the loop below reads
                // byteTable directly and unmasks each entry itself.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor 0x5af71db6685c6dd1L).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes: Int
                if (table != null) {
                    val tick = helperCounterB + 3
                    val next = tick % 128
                    helperCounterA = next
                    val after = next + 35
                    helperCounterB = after % 128
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                state.index = 1
                while (state.index < length) {
                    val tick = helperCounterB + 83
                    helperCounterA = tick % 128
                    if (tick % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    if (useBytes == 0) {
                        val value = (shortTable!![state.position--].toLong() xor 0x5af71db6685c6dd1L).toInt().toShort()
                        // Worked step with a short entry: previous 65, entry plus shift narrowed
                        // to 3, mask 0 gives 65 + 3 = 68 as the next char code. A negative
                        // narrowed sum moves the code downward.
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (byteTable!![state.position--].toLong() xor 0x5af71db6685c6dd1L).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            // The output slot is always written, with an empty string when no characters were
            // produced.
            out[0] = builder.toString()
        }

        /**
         * Sets the fixed key that decodeChars combines with a second constant for decryption and
         * also passes unchanged to its per-character call.
         */
        private fun initCharKey() {
            charKey = -5695510083496137528L
        }

        /**
         * Sets indexOffset, codeOffset and charSeed in their masked form and assigns byteTable on
         * both sides of the parity test, so decodeString uses its byte path whenever it consults
         * the table.
         */
        private fun initTables() {
            val tick = counterB + 111
            counterA = tick % 128
            val parity = tick % 2
            indexOffset = -1016792227
            codeOffset = 1750887808
            charSeed = 704107193
            if (parity != 0) {
                byteTable = byteArrayOf()
                throw NullPointerException()
            }
            byteTable = byteArrayOf()
        }

        /**
         * Builds a name of count*4+1 bytes: the first byte is start+97, and each following byte
         * adds the next methodNameData entry read from offset*3+4 onward. With count 0 the name is
         * one byte and no data is read.
         */
        private fun decodeMethodName(count: Short, start: Short, offset: Byte): String {
            var index = offset * 3 + 4
            val length = count * 4 + 1
            val data = methodNameData
            var value = start + 97
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                index++
                value = length + value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // The String(bytes, hibyte) constructor with high byte 0 maps each byte to the
                    // char of the same low 8 bits, so values act modulo 256.
                    return java.lang.String(result, 0).toString()
                }
                val step = data[index]
                index++
                value += step
                position = next
            }
        }

        /**
         * Writes count*15+5 bytes, starting from start*46+73 and subtracting successive
         * fieldNameData entries read from index 23 - offset*19; for example, offset 1 starts
         * reading at index 4 and offset 0 at 23.
         */
        private fun decodeFieldName(offset: Byte, count: Short, start: Int, out: Array<Any?>) {
            val data = fieldNameData
            var index = 23 - offset * 19
            var value = start * 46 + 73
            val scaled = count * 15
            val result = ByteArray(scaled + 5)
            val last = scaled + 4
            var position: Int
            if (data == null) {
                var next = index
                next++
                position = 0
                value = -index + value
                index = next
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                val next = position + 1
                // The test compares the position just written with last, so the byte at index last
                // is written before returning and the array is filled exactly.
                if (position == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val step = data[index]
                index++
                position = next
                value = -step + value
            }
        }

        /**
         * Writes count*19+31 bytes, starting from 111 - offset*46 and subtracting successive
         * classNameData entries read from index start*49+4; for example, start 0 begins reading at
         * index 4.
         */
        private fun decodeClassName(count: Int, start: Int, offset: Byte, out: Array<Any?>) {
            val data = classNameData
            var value = 111 - offset * 46
            var index = start * 49 + 4
            val length = count * 19 + 31
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                index++
                value = -value + length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                // The pre-increment makes position the count of bytes written, so the loop returns
                // right after filling the final slot.
                if (++position == length) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val step = data[index]
                index++
                value = -step + value
            }
        }
    }
}
