/*
 * Holds a BillingResult and an optional list of ProductDetails, and gives them value equality, a
 * hash code and a string form. Before equals compares anything, it runs a reflective check. The
 * check either reuses a result array and a long value kept in static fields of a resolved class,
 * when that value is recent enough, or builds a checker from an application Context, runs it and
 * stores the outcome. The first two IntArray entries of the result are compared, and the array is
 * then transformed with a key computed from its fourth entry. Class, field and method names come
 * from the companion decoders, and the Method and Constructor objects they lead to are cached in
 * ClassResolver.cache under fixed integer keys.
 */
package com.android.billingclient.api

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.annotation.RecentlyNonNull
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.ArrayList
import guard.ClassResolver
import guard.DecoderState

/**
 * The explicit equals, hashCode and toString below take the place of the ones a data class would
 * generate, so both properties matter only where those methods use them.
 */
data class ProductDetailsResult(
    @RecentlyNonNull val billingResult: BillingResult,
    @RecentlyNonNull val productDetailsList: List<ProductDetails>?
) {

    // Runs the integrity check before comparing; a failed check crashes the app
    override fun equals(other: Any?): Boolean {
        // Every decodeBytesA call in equals takes its arguments from bytes[0] and bytes[15], so
        // all the field and method names it decodes depend on these two entries.
        val bytes = encodedBytes
        // The stored check result is reused while its stored value is no more than 1906 behind the current one
        val storedStateValid = try {
            // The pattern "if (x < 0) -1 else if (x == 0) 0 else 1" turns a platform value into
            // -1, 0 or 1, so this first argument to ClassResolver.resolve is 743, 744 or 745.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val stateClass = ClassResolver.resolve(
                744 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                10 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            ) as Class<*>
            // The arguments here are ordered (-last, last, first). The fresh path uses the same
            // order when it writes the current value back, so the read and the write decode the
            // same field name.
            val last = bytes[15]
            val first = bytes[0]
            val fieldName = arrayOfNulls<Any>(1)
            decodeBytesA((-last).toByte(), last.toShort(), first.toShort(), fieldName)
            val storedValue = stateClass.getField(fieldName[0] as String).getLong(null)
            // A stored value of -1 counts as nothing cached, and control goes to the fresh path.
            if (storedValue != -1L) {
                val maxVolume = AudioTrack.getMaxVolume()
                val classNameLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 21
                val classNameKey = (56546 - View.resolveSizeAndState(0, 0, 0)).toChar()
                val classNameOffset = KeyEvent.normalizeMetaState(0)
                val className = arrayOfNulls<Any>(1)
                decodeCharsTable(classNameLength, classNameKey, classNameOffset, className)
                val valueSource = Class.forName(className[0] as String)
                val methodNameLength = ExpandableListView.getPackedPositionGroup(0L) + 15
                val methodNameKey = TextUtils.indexOf("", "").toChar()
                val methodNameOffset = 22 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decodeCharsTable(methodNameLength, methodNameKey, methodNameOffset, methodName)
                // Worked case: a stored 10000 with a current value of 11906 gives 11906 >= 11906,
                // so the cached result is reused. A current value of 11907 gives false, and the
                // check runs again.
                storedValue + 1906L >= (valueSource.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any failure in this block, such as a missing class, field or method, becomes a
            // RuntimeException with no cause or message. equals then throws instead of falling
            // back to the fresh path.
            throw RuntimeException()
        }

        // Cached path: the result array kept by an earlier fresh run is read back and transformed
        // before use.
        val checkResult: Array<Any?> = if (storedStateValid) {
            val minVolume = AudioTrack.getMinVolume()
            val stateClass = ClassResolver.resolve(
                745 - ExpandableListView.getPackedPositionGroup(0L),
                10 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            ) as Class<*>
            val first = bytes[0]
            val negatedLast = (-bytes[15]).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            // The (first, first or 0x1a, -last) order here matches the order used when the fresh
            // path stores its results, so this reads the array that path wrote.
            decodeBytesA(first, (first.toInt() or 0x1a).toByte().toShort(), negatedLast.toShort(), fieldName)
            val storedResult = stateClass.getField(fieldName[0] as String).get(null)
            try {
                // The key method is static and takes two ints. It is called with the fixed
                // -110764277 and 0. The same constant is passed as the last argument of the check
                // method on the fresh path.
                val keyArgs = arrayOf<Any?>(-110764277, 0)
                // Lookups are cached by integer key. On a miss the method is resolved and put in
                // the cache, and any later call site that uses the same key reuses it, whatever
                // resolve arguments that site would compute.
                var keyMethod: Any? = ClassResolver.cache.get(-1504629934)
                if (keyMethod == null) {
                    val keyClass = ClassResolver.resolve(
                        745 - (KeyEvent.getMaxKeyCode() shr 16),
                        10 - View.resolveSizeAndState(0, 0, 0),
                        TextUtils.getTrimmedLength("").toChar()
                    ) as Class<*>
                    val keyFirst = bytes[0]
                    val keyLast = (-bytes[15]).toByte()
                    val keyName = arrayOfNulls<Any>(1)
                    decodeBytesA(keyFirst, (keyFirst.toInt() or 0x1a).toByte().toShort(), keyLast.toShort(), keyName)
                    keyMethod = keyClass.getMethod(
                        keyName[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ClassResolver.cache.put(-1504629934, keyMethod)
                }
                // invoke gets a null receiver because the resolved key method is static.
                val key = (keyMethod as Method).invoke(null, *keyArgs) as Int
                val transformArgs = arrayOf<Any?>(storedResult, key)
                var transformMethod: Any? = ClassResolver.cache.get(-1150509780)
                if (transformMethod == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    transformMethod = (ClassResolver.resolve(
                        2340 - Color.alpha(0),
                        16 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java, Int::class.javaPrimitiveType)
                    ClassResolver.cache.put(-1150509780, transformMethod)
                }
                @Suppress("UNCHECKED_CAST")
                (transformMethod as Method).invoke(null, *transformArgs) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in an InvocationTargetException.
                // Rethrowing the cause lets the original exception reach the caller of equals. The
                // same unwrapping appears at every reflective call below.
                throw e.cause ?: e
            }
        } else {
            // Fresh path: a Context is obtained from a decoded static no-argument method and
            // narrowed to its application context.
            val uptimeMillis = SystemClock.uptimeMillis()
            val contextClassLength = 27 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val contextClassKey =
                (50107 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
            val contextClassOffset = TextUtils.indexOf("", "", 0) + 37
            val contextClassName = arrayOfNulls<Any>(1)
            decodeCharsTable(contextClassLength, contextClassKey, contextClassOffset, contextClassName)
            val contextSource = Class.forName(contextClassName[0] as String)
            val contextMethodLength = 17 - KeyEvent.getModifierMetaStateMask().toByte()
            val contextMethodKey = (47229 - MotionEvent.axisFromString("")).toChar()
            val contextMethodOffset = 63 - View.combineMeasuredStates(0, 0)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeCharsTable(contextMethodLength, contextMethodKey, contextMethodOffset, contextMethodName)
            // The Context may be null. The checker is still built and run with it, but the block
            // that stores results is then skipped, so the next equals does not find a cached
            // result from this run.
            var context = contextSource.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            val checker = try {
                val constructorArgs = arrayOf<Any?>(context)
                var checkerConstructor: Any? = ClassResolver.cache.get(-1757229899)
                if (checkerConstructor == null) {
                    // The checker's constructor takes a single Context, and it is cached like the
                    // methods are.
                    checkerConstructor = (ClassResolver.resolve(
                        745 - TextUtils.indexOf("", "", 0, 0),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 10,
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                    ) as Class<*>).getDeclaredConstructor(Context::class.java)
                    ClassResolver.cache.put(-1757229899, checkerConstructor)
                }
                (checkerConstructor as Constructor<*>).newInstance(*constructorArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val hashClassLength = 16 - View.resolveSizeAndState(0, 0, 0)
            val hashClassKey = (Color.argb(0, 0, 0, 0) + 50315).toChar()
            val hashClassOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 81
            val hashClassName = arrayOfNulls<Any>(1)
            decodeCharsTable(hashClassLength, hashClassKey, hashClassOffset, hashClassName)
            val hashSource = Class.forName(hashClassName[0] as String)
            val hashMethodLength = 16 - (ViewConfiguration.getTapTimeout() shr 16)
            val hashMethodKey = ((ViewConfiguration.getEdgeSlop() shr 16) + 28401).toChar()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val hashMethodOffset =
                97 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val hashMethodName = arrayOfNulls<Any>(1)
            decodeCharsTable(hashMethodLength, hashMethodKey, hashMethodOffset, hashMethodName)
            // This passes the current object to a decoded static method that takes any object. The
            // int it returns is passed to the check method as its second argument.
            val objectHash = hashSource.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            val assetPaths = arrayOf("assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js")
            val results = try {
                // Unlike the other reflective calls, this one targets the checker instance rather
                // than a static method. The arguments are the asset path array, objectHash and the
                // same fixed constant the key method uses.
                val checkArgs = arrayOf<Any?>(assetPaths, objectHash, -110764277)
                var checkMethod: Any? = ClassResolver.cache.get(1882499831)
                if (checkMethod == null) {
                    val uptimeMillisNow = SystemClock.uptimeMillis()
                    val checkClass = ClassResolver.resolve(
                        746 - (if (uptimeMillisNow < 0L) -1 else if (uptimeMillisNow == 0L) 0 else 1),
                        10 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>
                    val checkFirst = bytes[0]
                    val checkLast = (-bytes[15]).toByte()
                    val checkName = arrayOfNulls<Any>(1)
                    decodeBytesA(checkFirst, (checkFirst.toInt() or 0x1a).toByte().toShort(), checkLast.toShort(), checkName)
                    checkMethod = checkClass.getMethod(
                        checkName[0] as String,
                        Array<String>::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ClassResolver.cache.put(1882499831, checkMethod)
                }
                @Suppress("UNCHECKED_CAST")
                (checkMethod as Method).invoke(checker, *checkArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (context != null) {
                // Stores the check result and the current value for later calls
                val resultClass = ClassResolver.resolve(
                    TextUtils.getCapsMode("", 0, 0) + 745,
                    10 - Color.green(0),
                    (TextUtils.indexOf("", '0') + 1).toChar()
                ) as Class<*>
                val resultFirst = bytes[0]
                val resultLast = (-bytes[15]).toByte()
                val resultFieldName = arrayOfNulls<Any>(1)
                decodeBytesA(resultFirst, (resultFirst.toInt() or 0x1a).toByte().toShort(), resultLast.toShort(), resultFieldName)
                // The result array is stored in a static field whose name is decoded with the same
                // argument order the cached path reads. This is the array a later call picks up
                // there.
                resultClass.getField(resultFieldName[0] as String).set(null, results)
                val currentValue = try {
                    val valueClassLength = 21 - TextUtils.indexOf("", '0', 0, 0)
                    val valueClassKey = (56546 - TextUtils.indexOf("", "")).toChar()
                    val valueClassOffset = -1 - TextUtils.indexOf("", '0')
                    val valueClassName = arrayOfNulls<Any>(1)
                    decodeCharsTable(valueClassLength, valueClassKey, valueClassOffset, valueClassName)
                    val valueSource = Class.forName(valueClassName[0] as String)
                    val valueMethodLength = View.MeasureSpec.getMode(0) + 15
                    val valueMethodKey = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                    val valueMethodOffset = (android.os.Process.myPid() shr 22) + 22
                    val valueMethodName = arrayOfNulls<Any>(1)
                    decodeCharsTable(valueMethodLength, valueMethodKey, valueMethodOffset, valueMethodName)
                    // This fetches the current value that the cached path later compares against
                    // the stored one plus 1906.
                    valueSource.getDeclaredMethod(valueMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val valueClass = ClassResolver.resolve(
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 744,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 10,
                    TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>
                val valueLast = bytes[15]
                val valueFirst = bytes[0]
                val valueFieldName = arrayOfNulls<Any>(1)
                decodeBytesA((-valueLast).toByte(), valueLast.toShort(), valueFirst.toShort(), valueFieldName)
                // Writing the current value under the name read at the top of equals is what
                // enables later calls. A further call within 1906 of this value takes the cached
                // path.
                valueClass.getField(valueFieldName[0] as String).set(null, currentValue)
            }
            // Fresh results are returned as the check returned them. On the cached path, the
            // stored array goes through the transform first.
            results
        }

        // Entries 0, 1 and 3 of the result are IntArrays read at index 0, and entry 2 is a String.
        // A result with a different shape fails with a ClassCastException or an index error.
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        val verified: Array<Any?>
        if (actual == expected) {
            val seed = (checkResult[3] as IntArray)[0]
            verified = try {
                val keyArgs = arrayOf<Any?>(seed, 0)
                // This shares cache key -1504629934 with the cached path. Here the first argument
                // is the result's own seed from entry 3, not the fixed constant.
                var keyMethod: Any? = ClassResolver.cache.get(-1504629934)
                if (keyMethod == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val keyClass = ClassResolver.resolve(
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 744,
                        10 - TextUtils.getOffsetAfter("", 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    ) as Class<*>
                    val keyFirst = bytes[0]
                    val keyLast = (-bytes[15]).toByte()
                    val keyName = arrayOfNulls<Any>(1)
                    decodeBytesA(keyFirst, (keyFirst.toInt() or 0x1a).toByte().toShort(), keyLast.toShort(), keyName)
                    keyMethod = keyClass.getMethod(
                        keyName[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ClassResolver.cache.put(-1504629934, keyMethod)
                }
                val key = (keyMethod as Method).invoke(null, *keyArgs) as Int
                // Here the whole check result is transformed, not a stored field, and its output
                // becomes verified.
                val transformArgs = arrayOf<Any?>(checkResult, key)
                var transformMethod: Any? = ClassResolver.cache.get(-1150509780)
                if (transformMethod == null) {
                    transformMethod = (ClassResolver.resolve(
                        View.MeasureSpec.getSize(0) + 2340,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15,
                        View.resolveSizeAndState(0, 0, 0).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java, Int::class.javaPrimitiveType)
                    ClassResolver.cache.put(-1150509780, transformMethod)
                }
                @Suppress("UNCHECKED_CAST")
                (transformMethod as Method).invoke(null, *transformArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            ArrayList<String>().add(checkResult[2] as String)
            // (actual - 1) * actual is always even, so this divides by zero
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            // From here the mismatch branch repeats the match branch's key and transform steps on
            // the same checkResult.
            val seed = (checkResult[3] as IntArray)[0]
            verified = try {
                val keyArgs = arrayOf<Any?>(seed, 0)
                var keyMethod: Any? = ClassResolver.cache.get(-1504629934)
                if (keyMethod == null) {
                    val keyClassIndex = 745 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    // These resolve arguments differ from the other sites that use key
                    // -1504629934. They apply only if the cache is still empty at this point.
                    val keyClass = ClassResolver.resolve(
                        keyClassIndex,
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 9,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    ) as Class<*>
                    val keyFirst = bytes[0]
                    val keyLast = (-bytes[15]).toByte()
                    val keyName = arrayOfNulls<Any>(1)
                    decodeBytesA(keyFirst, (keyFirst.toInt() or 0x1a).toByte().toShort(), keyLast.toShort(), keyName)
                    keyMethod = keyClass.getMethod(
                        keyName[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ClassResolver.cache.put(-1504629934, keyMethod)
                }
                val key = (keyMethod as Method).invoke(null, *keyArgs) as Int
                val transformArgs = arrayOf<Any?>(checkResult, key)
                var transformMethod: Any? = ClassResolver.cache.get(-1150509780)
                if (transformMethod == null) {
                    transformMethod = (ClassResolver.resolve(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2340,
                        15 - TextUtils.getCapsMode("", 0, 0),
                        KeyEvent.getDeadChar(0, 0).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java, Int::class.javaPrimitiveType)
                    ClassResolver.cache.put(-1150509780, transformMethod)
                }
                @Suppress("UNCHECKED_CAST")
                (transformMethod as Method).invoke(null, *transformArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        if (this === other) {
            // Derives the result from the verified value
            val value = (verified[3] as IntArray)[0]
            val squared = value * value
            val scaledA = -(242662610 * value)
            // The forms (a and b) + (a or b), ((a or b) shl 1) - (a xor b) and (a xor b) + ((a and
            // b) shl 1) each equal a + b. So this gives sumA = squared + scaledA.
            val sumA = (squared and scaledA) + (squared or scaledA)
            val scaledB = -(value * 991024676)
            // Putting the sums together gives mixed = value*value - 1233687286*value + 829382937,
            // with Int wraparound. For value 0, mixed is 829382937.
            val mixed = ((sumA or scaledB) shl 1) - (scaledB xor sumA) - -829382937
            val high = mixed shr 27
            // 0x3e.inv() is 0xffffffc1, which is -63, so highPart = (high - 63) / 32 with
            // truncation. For value 0, high is 6 and highPart is -57 / 32 = -1.
            val highPart = ((high and 0x3e.inv()) + (high or 0xffffffc1.toInt())) / 32
            // This is highPart + 1, which is 0 in the value-0 trace.
            val highSum = ((highPart or 1) shl 1) - (highPart xor 1)
            val middle = mixed shr 16
            // 0x1fffe.inv() is 0xfffe0001, which is -131071, so middlePart = (middle - 131071) /
            // 65536.
            val middlePart = ((0x1fffe.inv() and middle) + (middle or 0xfffe0001.toInt())) / 65536
            // folded = -((middlePart + 1) xor (mixed + highSum)).
            val folded = -(((middlePart and 1) + (middlePart or 1)) xor (((mixed or highSum) shl 1) - (highSum xor mixed)))
            // This is folded + 6, written bitwise.
            val adjusted = (folded xor 6) + ((folded and 6) shl 1)
            val top = adjusted shr 20
            // 0x1ffe.inv() is 0xffffe001, which is -8191, so topPart = (top - 8191) / 4096.
            val topPart = ((top xor 0xffffe001.toInt()) + ((top and 0x1ffe.inv()) shl 1)) / 4096
            val topSum = (topPart xor 1) + ((topPart and 1) shl 1)
            // topSum + 1 is negated and masked with adjusted, then multiplied by 1405. The answer
            // is the lowest bit of 8430 divided by that product.
            return ((8430 / (((-((topSum and 1) + (topSum or 1))) and adjusted) * 1405)) and 1) != 0
        }
        // Only distinct objects get here, and they compare by both properties in turn.
        if (other !is ProductDetailsResult) {
            return false
        }
        if (billingResult != other.billingResult) {
            return false
        }
        // List equality is element by element, and two null lists are equal.
        if (productDetailsList != other.productDetailsList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each property contributes with a factor of 31, and a null list contributes 0. Example: a
        // billingResult hash of 2 and a null list give 62.
        return billingResult.hashCode() * 31 + (productDetailsList?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ProductDetailsResult(billingResult=$billingResult, productDetailsList=$productDetailsList)"
    }

    private companion object {
        @JvmStatic
        private val emptyBytes: ByteArray = byteArrayOf()

        @JvmStatic
        private var seedValue: Long = 6078900566249712689L;
        @JvmStatic
        private var charTable: CharArray = charArrayOf()

        @JvmStatic
        private val encodedBytes: ByteArray = byteArrayOf()

        // Builds a string from encodedBytes as a running sum of its byte values
        @JvmStatic
        private fun decodeBytesA(lengthFactor: Byte, offset: Short, seed: Short, out: Array<Any?>) {
            val source = encodedBytes
            // The first output byte is seed * 37 + 82, truncated to a byte. Each later byte adds
            // the next source byte to the previous one.
            var value = seed * 37 + 82
            var position = offset + 5
            val scaled = lengthFactor * 23
            // The output holds lengthFactor * 23 + 5 bytes. A negative lengthFactor below 0 makes
            // a negative size, and ByteArray throws. Example: lengthFactor 0 gives 5 bytes.
            val result = ByteArray(scaled + 5)
            val lastIndex = scaled + 4
            var index: Int
            if (source == null) {
                index = 0
                value = position + value
            } else {
                index = 0
            }
            while (true) {
                position++
                result[index] = value.toByte()
                if (index == lastIndex) {
                    // ISO-8859-1 maps each byte to one char, so the string length equals the byte
                    // count.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                value += source[position]
            }
        }

        // Builds a string from emptyBytes as a running sum of its byte values
        @JvmStatic
        private fun decodeBytesB(offset: Short, lengthFactor: Short, seed: Byte, out: Array<Any?>) {
            val scaled = lengthFactor * 3
            var position = offset + 4
            val source = emptyBytes
            // The first and only byte for lengthFactor 0 is seed * 7 + 97, truncated to a byte.
            var value = seed * 7 + 97
            // The output size is 1 - lengthFactor * 3. lengthFactor 0 gives one byte, lastIndex 0,
            // and a return before any source byte is read. A positive lengthFactor gives a
            // negative size, and ByteArray throws.
            val result = ByteArray(1 - scaled)
            val lastIndex = 0 - scaled
            var index: Int
            if (source == null) {
                index = 0
                value = position + value
            } else {
                index = 0
            }
            while (true) {
                position++
                result[index] = value.toByte()
                val next = index + 1
                if (index == lastIndex) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val current = source[position]
                index = next
                value = current + value
            }
        }

        // Decodes length chars of charTable from offset with key and seedValue through resolved helper methods
        @JvmStatic
        private fun decodeCharsTable(
            length: Int,
            key: Char,
            offset: Int,
            out: Array<Any?>) {
            val state = DecoderState()
            val values = LongArray(length)
            state.index = 0
            // This loop never increments state.index itself. It ends only because the advance
            // method invoked with the state moves the index forward.
            while (state.index < length) {
                // The index is captured before the reflective calls so the result lands in the
                // right slot even though the advance call changes state.index.
                val position = state.index
                val encoded = charTable[offset + state.index]
                val expanded = try {
                    val expandArgs = arrayOf<Any?>(encoded.code)
                    var expandMethod: Any? = ClassResolver.cache.get(-853972277)
                    if (expandMethod == null) {
                        val expandClass = ClassResolver.resolve(
                            1362 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            16 - android.os.Process.getGidForName(""),
                            ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5841).toChar()
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        val expandName = arrayOfNulls<Any>(1)
                        // With offset -1, lengthFactor 0 and seed 0, decodeBytesB returns a
                        // one-character name. The mix lookup below differs only in passing seed 1.
                        decodeBytesB(first.toShort(), second.toShort(), second, expandName)
                        expandMethod = expandClass.getMethod(expandName[0] as String, Int::class.javaPrimitiveType)
                        ClassResolver.cache.put(-853972277, expandMethod)
                    }
                    (expandMethod as Method).invoke(null, *expandArgs) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val currentIndex = state.index.toLong()
                val seed = seedValue
                val mixed = try {
                    // The mix method combines the expanded char code, its index, seedValue and the
                    // key's code into one long per character.
                    val mixArgs = arrayOf<Any?>(expanded, currentIndex, seed, key.code)
                    var mixMethod: Any? = ClassResolver.cache.get(1763194945)
                    if (mixMethod == null) {
                        val mixClass = ClassResolver.resolve(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1866,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        val mixName = arrayOfNulls<Any>(1)
                        decodeBytesB(first.toShort(), second.toShort(), (second + 1).toByte(), mixName)
                        mixMethod = mixClass.getMethod(
                            mixName[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ClassResolver.cache.put(1763194945, mixMethod)
                    }
                    (mixMethod as Method).invoke(null, *mixArgs) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = mixed
                try {
                    val advanceArgs = arrayOf<Any?>(state, state)
                    var advanceMethod: Any? = ClassResolver.cache.get(-1923202327)
                    if (advanceMethod == null) {
                        val advanceClassIndex = 428 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        advanceMethod = (ClassResolver.resolve(
                            advanceClassIndex,
                            23 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            Color.green(0).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassResolver.cache.put(-1923202327, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val chars = CharArray(length)
            // The first loop leaves state.index at length, so it is reset before the conversion
            // pass.
            state.index = 0
            while (state.index < length) {
                // toInt keeps the low 32 bits and toChar the low 16. Example: 65601L becomes char
                // code 65601 and 0xFFFF, which is 65.
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    val advanceArgs = arrayOf<Any?>(state, state)
                    // This uses the same cache key as the first loop, so on a hit the advance
                    // method resolved there is reused and these resolve arguments are not
                    // evaluated.
                    var advanceMethod: Any? = ClassResolver.cache.get(-1923202327)
                    if (advanceMethod == null) {
                        advanceMethod = (ClassResolver.resolve(
                            Color.argb(0, 0, 0, 0) + 428,
                            22 - TextUtils.indexOf("", ""),
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassResolver.cache.put(-1923202327, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The string always has exactly length chars, one per decoded long.
            out[0] = String(chars)
        }
    }
}
