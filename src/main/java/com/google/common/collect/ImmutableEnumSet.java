/*
 * Presents an EnumSet as an immutable Guava set: the query, iteration, equality and serialization
 * methods pass their work to the wrapped EnumSet, and nearly every method first advances the
 * shared static counters branchState and branchToggle. Before it hands out an iterator, iterator()
 * runs a reflective check. It reads a static long through a cached field, and either reuses a
 * stored three-slot result or calls a reflectively found method with a Context and a per-instance
 * code. It then throws if the result's first two int slots differ. Every class, method and field
 * name used by that check is decoded at run time by the four private decoders from the static
 * tables below. Serialization writes an EnumSerializedForm, which rebuilds the set from a clone of
 * the delegate.
 */
package com.google.common.collect;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;

import guard.DecodeState;
import guard.IndexHolder;
import guard.MemberCache;

@ElementTypesAreNonnullByDefault
final class ImmutableEnumSet<E extends Enum<E>> extends ImmutableSet<E> {
    /**
     * Source table for decodeKeyedName, read at offset plus position for each output character; it
     * is filled by initKeyedTable from the static initializer.
     */
    private static char[] keyedChars;
    /**
     * Passed unchanged as the third argument of the mix helper for every character that
     * decodeKeyedName produces.
     */
    private static long keyedSeed;
    /**
     * Source bytes for decodeReflectName; element 2 and the array length are also used by callers
     * as the offset and start arguments when resolving helper methods.
     */
    private static final byte[] helperBytes = {};
    /**
     * Masked with 0x1e or 0x1f by decodeKeyedName to form the start argument of decodeReflectName,
     * so the start is at most 31.
     */
    private static final int helperMask;
    /**
     * Counter pair rewritten by the decoders as (other + constant) % 128; each value only feeds a
     * parity test that picks between two code paths.
     */
    private static int decodeStep;
    private static int decodeTurn;
    /**
     * Source table for decodeOffsetName; iterator() reads its elements 15, 41 and 78 to build the
     * decoder arguments, so the table must be longer than 78 entries.
     */
    private static final byte[] classNameBytes;
    private static final int classNameSeed;
    /**
     * Source table for decodeFieldName; iterator() reads its elements 1 and 6 as start, offset and
     * count when it resolves the two static fields it uses.
     */
    private static final byte[] fieldNameBytes;
    private static final int fieldNameSeed;
    /**
     * Shared counters that almost every method advances as (other + odd constant) % 128. They
     * start at 0 and 1 and only ever get positive constants added, so both stay in 0..127, and
     * their parity picks the branch taken next.
     */
    private static int branchState;
    private static int branchToggle;
    /**
     * Character table for decodeIndexedName; each entry is first remapped through a reflected
     * helper, and the remapped copy is what the index arrays point into.
     */
    private static char[] indexedChars;
    /**
     * Seed handed to a reflected helper whose Integer result becomes the shift that
     * decodeIndexedName applies to every looked-up character.
     */
    private static int indexedShift;
    /**
     * Flags that select which index array decodeIndexedName reads. The byte array is tried first,
     * and the shown code sets both flags only to true in the static initializer.
     */
    private static boolean useCharIndices;
    private static boolean useByteIndices;
    /**
     * Cached hash of the delegate; 0 means not yet computed, so a set whose real hash is 0 is
     * rehashed on every call.
     */
    @LazyInit
    private transient int hashCode;
    /**
     * The backing EnumSet; it is stored by reference, so it must not change after construction or
     * this set changes with it.
     */
    private final transient EnumSet<E> delegate;

    static {
        // Fixed constants for the decoders and counters; initKeyedTable must run here so that
        // keyedChars and keyedSeed are set before any decodeKeyedName call.
        helperMask = 231;
        decodeStep = 0;
        decodeTurn = 1;
        classNameBytes = new byte[]{};
        classNameSeed = 111;
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 190;
        branchState = 0;
        branchToggle = 1;
        initKeyedTable();
        indexedChars = new char[]{};
        indexedShift = 1432434527;
        useCharIndices = true;
        useByteIndices = true;
        // Advances branchState once at class load, so the first instance call already sees
        // branchState = (1 + 83) % 128 = 84.
        int step = branchToggle + 83;
        branchState = step % 128;
        int parity = step % 2;
    }

    // Runs the reflective integrity check, then returns the delegate's iterator.
    @Override
    public final Iterator iterator() {
        // The whole body is wrapped so that any Throwable, checked or not, reaches the caller
        // unchanged through sneakyThrow rather than wrapped.
        try {
            int zero = 2 % 2;
            int step = branchToggle + 93;
            branchState = step % 128;
            if (step % 2 != 0) {
                Object stampField = MemberCache.lookup(1798536927);
                if (stampField == null) {
                    int memberOffset = TextUtils.lastIndexOf("", '0', 0) + 16;
                    int memberCount = 552 - View.combineMeasuredStates(0, 0);
                    char memberSeed = (char) (37107 - KeyEvent.keyCodeFromString(""));
                    byte first = (byte) fieldNameBytes[1];
                    byte second = (byte) first;
                    Object[] decoded = new Object[1];
                    decodeFieldName(first, second, (byte) second, decoded);
                    stampField = MemberCache.resolve(memberOffset, memberCount, memberSeed, 921962401, false,
                            (String) decoded[0], null);
                }
                ((Field) stampField).getLong(null);
                throw null;
            }
            // Resolves the field that holds the stored timestamp: a cache lookup by a fixed key,
            // and only on a miss a resolve call whose name is decoded from fieldNameBytes[1].
            // Later calls reuse the cached member.
            Object stampField = MemberCache.lookup(1798536927);
            if (stampField == null) {
                int memberOffset = Drawable.resolveOpacity(0, 0) + 15;
                float minVolume = AudioTrack.getMinVolume();
                int memberCount = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 552;
                char memberSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 37107);
                byte first = (byte) fieldNameBytes[1];
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeFieldName(first, second, (byte) second, decoded);
                stampField = MemberCache.resolve(memberOffset, memberCount, memberSeed, 921962401, false,
                        (String) decoded[0], null);
            }
            // Read as a static long, so the field must be a static primitive long; the value -1
            // means no stored result, and control goes straight to the full check.
            long stamp = ((Field) stampField).getLong(null);
            Object[] check;
            verified: {
                // The stored result is reused only when the stamp is not -1 and stamp + 1915 is at
                // least the Long returned by the decoded no-argument static method. For example,
                // stamp 1000 with a returned 2500 gives 2915 >= 2500 and reuses it, while a
                // returned 3000 falls through to the full check.
                if (stamp != -1L) {
                    int nameLength = View.getDefaultSize(0, 0) + 22;
                    int nameOffset = ExpandableListView.getPackedPositionChild(0L) + 1;
                    char nameKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                    Object[] className = new Object[1];
                    decodeKeyedName(nameLength, nameOffset, nameKey, className);
                    Class<?> timeSource = Class.forName((String) className[0]);
                    int methodLength = TextUtils.getOffsetBefore("", 0) + 15;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int methodOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char methodKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 44051);
                    Object[] methodName = new Object[1];
                    decodeKeyedName(methodLength, methodOffset, methodKey, methodName);
                    if (stamp + 1915L >= ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue()) {
                        int innerStep = branchState + 81;
                        branchToggle = innerStep % 128;
                        int innerParity = innerStep % 2;
                        // Resolves the static field that holds the stored result array, decoding
                        // its name from fieldNameBytes[6]; the same key -1502130021 is used later
                        // when the field is written.
                        Object checkField = MemberCache.lookup(-1502130021);
                        if (checkField == null) {
                            int memberOffset = 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int memberCount = (ViewConfiguration.getLongPressTimeout() >> 16) + 552;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char memberSeed = (char) ((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 37108);
                            byte first = (byte) fieldNameBytes[6];
                            byte second = (byte) first;
                            Object[] decoded = new Object[1];
                            decodeFieldName(first, second, (byte) second, decoded);
                            checkField = MemberCache.resolve(memberOffset, memberCount, memberSeed, -72341019, false,
                                    (String) decoded[0], null);
                        }
                        // The stored array must hold int[1] arrays in slots 0 and 1. Only those
                        // two ints are copied into a new three-slot array, so the stored array
                        // itself is never handed on.
                        Object[] cached = (Object[]) ((Field) checkField).get(null);
                        check = new Object[]{new int[1], new int[1], new int[1]};
                        int expected = ((int[]) cached[0])[0];
                        int actual = ((int[]) cached[1])[0];
                        ((int[]) check[0])[0] = expected;
                        ((int[]) check[1])[0] = actual;
                        // Slot 2 is derived from this object's identity hash: constant-and-mask
                        // arithmetic followed by a shift-xor sequence of left 13, right 17 and
                        // left 5.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = 240061384 + (identityHashCode | 0x122134d0) * -859
                                + (~(identityHashCode | 0xfddfcb3f) | ~(0x122134d0 | inverted)) * 859
                                + (~(0x98cf4b13 | inverted) | 0x6510802c) * 859 - 1523227266;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) check[2])[0] = folded ^ folded << 5;
                        // Leaves the labelled block with check already filled, skipping the
                        // reflective context lookup and the checker call.
                        break verified;
                    }
                }
                // Full check: decodes a class and a no-argument method name, then invokes that
                // method statically and expects a Context or null as the result.
                int nameLength = View.MeasureSpec.getSize(0) + 26;
                int nameOffset = -16777179 - Color.rgb(0, 0, 0);
                char nameKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 56987);
                Object[] className = new Object[1];
                decodeKeyedName(nameLength, nameOffset, nameKey, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodLength = 17 - TextUtils.indexOf("", '0');
                int methodOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 63;
                char methodKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] methodName = new Object[1];
                decodeKeyedName(methodLength, methodOffset, methodKey, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
                // A null Context stays null. A ContextWrapper with no base context also becomes
                // null, and any other Context is replaced by its application context.
                if (context != null) {
                    if (context instanceof ContextWrapper) {
                        int wrapperStep = branchState + 35;
                        branchToggle = wrapperStep % 128;
                        int wrapperParity = wrapperStep % 2;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                // Decodes a second class and a one-argument method taking Object, then invokes it
                // statically with this to get the int passed to the checker.
                int codeClassLength = 16 - KeyEvent.getDeadChar(0, 0);
                int codeClassOffset = 80 - TextUtils.indexOf("", '0', 0, 0);
                char codeClassKey = (char) (android.os.Process.getGidForName("") + 59847);
                Object[] codeClassName = new Object[1];
                decodeKeyedName(codeClassLength, codeClassOffset, codeClassKey, codeClassName);
                Class<?> codeSource = Class.forName((String) codeClassName[0]);
                int codeMethodLength = (byte) KeyEvent.getModifierMetaStateMask() + 17;
                int codeMethodOffset = 97 - KeyEvent.keyCodeFromString("");
                char codeMethodKey = (char) (41690 - TextUtils.indexOf("", '0', 0));
                Object[] codeMethodName = new Object[1];
                decodeKeyedName(codeMethodLength, codeMethodOffset, codeMethodKey, codeMethodName);
                int instanceCode = ((Integer) codeSource.getMethod((String) codeMethodName[0], Object.class)
                        .invoke(null, this)).intValue();
                // Calls the decoded checker with (context, instanceCode, -1523227266). The first
                // parameter type comes from decodeIndexedName and the other two are int, and the
                // returned Object[] replaces check.
                try {
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = -1523227266;
                    checkArgs[1] = instanceCode;
                    checkArgs[0] = context;
                    byte[] bytes = classNameBytes;
                    byte first = (byte) bytes[78];
                    byte second = (byte) bytes[41];
                    byte third = (byte) bytes[15];
                    Object[] checkerName = new Object[1];
                    decodeOffsetName(first, second, third, checkerName);
                    Class<?> checker = Class.forName((String) checkerName[0]);
                    byte methodFirst = (byte) bytes[41];
                    byte methodSecond = (byte) bytes[78];
                    Object[] checkMethodName = new Object[1];
                    decodeOffsetName(methodFirst, methodSecond, (byte) (methodSecond | 0x40), checkMethodName);
                    String checkMethod = (String) checkMethodName[0];
                    Class[] parameterTypes = new Class[3];
                    int indexOffset = Color.green(0) + 127;
                    byte[] indices = {};
                    Object[] parameterName = new Object[1];
                    decodeIndexedName(null, indexOffset, indices, null, parameterName);
                    parameterTypes[0] = Class.forName((String) parameterName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    check = (Object[]) checker.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable error) {
                    // A reflective call wraps the callee's exception, so the cause is rethrown
                    // when present, letting the checker's own exception reach the caller.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The result and a fresh stamp are stored only when a Context was found; with a
                // null Context, every iterator() call repeats the full check.
                if (context != null) {
                    Object checkField = MemberCache.lookup(-1502130021);
                    if (checkField == null) {
                        int memberOffset = (android.os.Process.myTid() >> 22) + 15;
                        int memberCount = ExpandableListView.getPackedPositionType(0L) + 552;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char memberSeed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37106);
                        byte first = (byte) fieldNameBytes[6];
                        byte second = (byte) first;
                        Object[] decoded = new Object[1];
                        decodeFieldName(first, second, (byte) second, decoded);
                        checkField = MemberCache.resolve(memberOffset, memberCount, memberSeed, -72341019, false,
                                (String) decoded[0], null);
                    }
                    ((Field) checkField).set(null, check);
                    // A new stamp comes from another decoded no-argument method. Any failure there
                    // becomes a RuntimeException with no message or cause, unlike the other
                    // reflective calls.
                    long now;
                    try {
                        int nowClassLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        int nowClassOffset = -1 - TextUtils.lastIndexOf("", '0', 0);
                        char nowClassKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] nowClassName = new Object[1];
                        decodeKeyedName(nowClassLength, nowClassOffset, nowClassKey, nowClassName);
                        Class<?> timeSource = Class.forName((String) nowClassName[0]);
                        int nowMethodLength = 63 - AndroidCharacter.getMirror('0');
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int nowMethodOffset = 23 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1);
                        char nowMethodKey = (char) (44052 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        Object[] nowMethodName = new Object[1];
                        decodeKeyedName(nowMethodLength, nowMethodOffset, nowMethodKey, nowMethodName);
                        now = ((Long) timeSource.getDeclaredMethod((String) nowMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception error) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object storedStampField = MemberCache.lookup(1798536927);
                    if (storedStampField == null) {
                        int memberOffset = 14 - TextUtils.indexOf("", '0', 0);
                        int memberCount = 551 - MotionEvent.axisFromString("");
                        char memberSeed = (char) (37106 - TextUtils.indexOf("", '0'));
                        byte first = (byte) fieldNameBytes[1];
                        byte second = (byte) first;
                        Object[] decoded = new Object[1];
                        decodeFieldName(first, second, (byte) second, decoded);
                        storedStampField = MemberCache.resolve(memberOffset, memberCount, memberSeed, 921962401,
                                false, (String) decoded[0], null);
                    }
                    ((Field) storedStampField).set(null, boxedNow);
                }
            }
            // Both paths end here with check holding int[1] arrays in slots 0 and 1; if the two
            // ints differ, the call throws with the first value as the message.
            Object actualSlot;
            Object actualArray = actualSlot = check[1];
            int actual = ((int[]) actualSlot)[0];
            Object expectedSlot;
            Object expectedArray = expectedSlot = check[0];
            int expected = ((int[]) expectedSlot)[0];
            if (expected != actual) {
                throw new RuntimeException(String.valueOf(expected));
            }
            int resultStep = branchState + 107;
            branchToggle = resultStep % 128;
            int resultParity = resultStep % 2;
            Object[] result = {new int[1], new int[1], new int[1]};
            int carried = ((int[]) check[2])[0];
            int expectedCopy = ((int[]) expectedArray)[0];
            int actualCopy = ((int[]) actualArray)[0];
            ((int[]) result[0])[0] = expectedCopy;
            ((int[]) result[1])[0] = actualCopy;
            int identityHashCode = System.identityHashCode(this);
            int mixed = carried + (368050160
                    + (~(0xe69dfdfe | identityHashCode) | ~(~identityHashCode | 0x5fefe7bb)) * -318
                    + (~(0x1d6b868b | identityHashCode) | 0x42846130) * -318
                    + (~(identityHashCode | 0xe2947974) | 0xa4199cce) * 318);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) result[2])[0] = folded ^ folded << 5;
            // Only once the check passes is the caller given the delegate's iterator, wrapped so
            // it cannot modify the set.
            return iteratorInternal();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and its declared RuntimeException return lets this line
            // be a throw statement, so the method needs no return after the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a name from keyedChars through reflectively resolved helpers.
    private static void decodeKeyedName(int length, int offset, char key, Object[] out) {
        // Works in two passes over an IndexHolder counter. The first stores
        // mix(widen(keyedChars[offset + i]), i, keyedSeed, key) for each i below length. The
        // second narrows each stored long to a char and writes the String to out[0]. Each counter
        // step is done only by a reflected helper called with the counter twice, so both loops end
        // only if that helper moves the index forward.
        try {
            int zero = 2 % 2;
            IndexHolder counter = new IndexHolder();
            long[] values = new long[length];
            counter.index = 0;
            while (true) {
                Throwable failure;
                failed: {
                    // The second pass starts once the counter reaches length; a length of 0 writes
                    // an empty result at once, without calling any helper.
                    if (counter.index >= length) {
                        char[] chars = new char[length];
                        counter.index = 0;
                        int step = decodeStep + 51;
                        decodeTurn = step % 128;
                        int parity = step % 2;
                        while (counter.index < length) {
                            int loopStep = decodeTurn + 3;
                            decodeStep = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                chars[counter.index] = (char) (int) values[counter.index];
                                try {
                                    Object[] incrementArgs = {counter, counter};
                                    Object increment = MemberCache.lookup(-1547129386);
                                    if (increment == null) {
                                        int memberOffset = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                                        int memberCount = 1279 - KeyEvent.normalizeMetaState(0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        char memberSeed = (char) ((zoomControlsTimeout < 0L ? -1
                                                : zoomControlsTimeout == 0L ? 0 : 1) + 58550);
                                        byte first = (byte) (helperMask & 0x1e);
                                        byte second = (byte) helperBytes[2];
                                        increment = MemberCache.resolve(memberOffset, memberCount, memberSeed,
                                                -32516952, false, decodeReflectName(first, second, (byte) (second + 1)),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) increment).invoke(null, incrementArgs);
                                } catch (Throwable error) {
                                    failure = error;
                                    break failed;
                                }
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // The cast to int and then to char keeps only the low 16 bits of the
                            // mixed long.
                            chars[counter.index] = (char) (int) values[counter.index];
                            try {
                                Object[] incrementArgs = {counter, counter};
                                Object increment = MemberCache.lookup(-1547129386);
                                if (increment == null) {
                                    int memberOffset = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                                    int memberCount = TextUtils.indexOf("", '0') + 1280;
                                    char memberSeed = (char) (58551 - Gravity.getAbsoluteGravity(0, 0));
                                    byte first = (byte) (helperMask & 0x1e);
                                    byte second = (byte) helperBytes[2];
                                    increment = MemberCache.resolve(memberOffset, memberCount, memberSeed, -32516952,
                                            false, decodeReflectName(first, second, (byte) (second + 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) increment).invoke(null, incrementArgs);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    int step = decodeTurn + 5;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    int slot = counter.index;
                    // Requires offset + length to be at most keyedChars.length; otherwise the
                    // array read throws, and sneakyThrow passes that to the caller.
                    char encoded = keyedChars[offset + counter.index];
                    long widened;
                    try {
                        Object[] widenArgs = {(int) encoded};
                        // The widen helper is resolved once by key 711139588, with a name decoded
                        // from helperBytes, and takes the char as an int; its Long result is
                        // unboxed, so a null return would throw.
                        Object widen = MemberCache.lookup(711139588);
                        if (widen == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int memberOffset = 21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            int memberCount = TextUtils.getOffsetAfter("", 0) + 812;
                            char memberSeed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte first = (byte) (helperMask & 0x1f);
                            byte second = (byte) helperBytes[2];
                            widen = MemberCache.resolve(memberOffset, memberCount, memberSeed, 2007259258, false,
                                    decodeReflectName(first, second, (byte) (second + 1)), new Class[]{int.class});
                        }
                        widened = (Long) ((Method) widen).invoke(null, widenArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    long position = counter.index;
                    long seedValue = keyedSeed;
                    long mixed;
                    try {
                        // The mix helper takes the arguments (widened, position, keyedSeed, key),
                        // in that order, matching its parameter types long, long, long, int.
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = seedValue;
                        mixArgs[1] = position;
                        mixArgs[0] = widened;
                        Object mix = MemberCache.lookup(2029808967);
                        if (mix == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int memberOffset = 13 - (currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int memberCount = 1691 - (complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1);
                            char memberSeed = (char) (19156 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte second = (byte) helperBytes[2];
                            mix = MemberCache.resolve(memberOffset, memberCount, memberSeed, 624628793, false,
                                    decodeReflectName((byte) 9, second, (byte) (second + 1)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    // slot was taken before the helper calls, so the value lands at the position
                    // being decoded even though the counter object is shared with those calls.
                    values[slot] = mixed;
                    try {
                        Object[] incrementArgs = {counter, counter};
                        Object increment = MemberCache.lookup(-1547129386);
                        if (increment == null) {
                            int memberOffset = 20 - View.MeasureSpec.getMode(0);
                            int memberCount = 1279 - View.MeasureSpec.getMode(0);
                            char memberSeed = (char) (58551 - View.MeasureSpec.getMode(0));
                            byte first = (byte) (helperMask & 0x1e);
                            byte second = (byte) helperBytes[2];
                            increment = MemberCache.resolve(memberOffset, memberCount, memberSeed, -32516952, false,
                                    decodeReflectName(first, second, (byte) (second + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) increment).invoke(null, incrementArgs);
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                // Every failure inside the loops ends here: the cause of a wrapped reflective
                // error is rethrown if present, otherwise the error itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a name by looking up indexedChars through the given index arrays.
    private static void decodeIndexedName(char[] charIndices, int offset, byte[] byteIndices, int[] intIndices,
            Object[] out) {
        // If indexedChars is non-null, it first remaps the whole table through a reflected char
        // helper. It then gets a shift from indexedShift through a second helper, and builds the
        // output by reading one index array backwards. Each output char is the table entry at the
        // adjusted index minus the shift.
        try {
            int zero = 2 % 2;
            DecodeState state = new DecodeState();
            char[] table = indexedChars;
            Throwable failure;
            failed: {
                // A null table skips the remapping step, but the lookups below still index into
                // it.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        int step = decodeTurn + 69;
                        decodeStep = step % 128;
                        int parity = step % 2;
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Object mapper = MemberCache.lookup(1150940016);
                            if (mapper == null) {
                                int memberOffset = AndroidCharacter.getMirror('0') - 33;
                                int memberCount = View.MeasureSpec.getSize(0) + 777;
                                char memberSeed = (char) TextUtils.indexOf("", "");
                                byte[] helper = helperBytes;
                                byte first = (byte) helper.length;
                                byte second = (byte) helper[2];
                                mapper = MemberCache.resolve(memberOffset, memberCount, memberSeed, 425626126, false,
                                        decodeReflectName(first, second, (byte) (second + 1)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) mapper).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        mapped[index] = charValue;
                    }
                    int step = decodeStep + 37;
                    decodeTurn = step % 128;
                    int parity = step % 2;
                    table = mapped;
                }
                int shiftSeed = indexedShift;
                int shift;
                try {
                    Object[] args = {shiftSeed};
                    Object shifter = MemberCache.lookup(2117662485);
                    if (shifter == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int memberOffset = 22 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int memberCount = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 566;
                        char memberSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 46199);
                        byte first = helperBytes[2];
                        byte second = (byte) first;
                        shifter = MemberCache.resolve(memberOffset, memberCount, memberSeed, 603950699, false,
                                decodeReflectName((byte) (first + 1), second, (byte) (second + 1)),
                                new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) shifter).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                // Since useByteIndices is only ever set to true, this path runs and returns, and
                // the char and int paths run only if that flag is false.
                if (useByteIndices) {
                    int step = decodeStep + 33;
                    decodeTurn = step % 128;
                    char[] chars;
                    // The parity of the step decides whether the output starts at position 1 or 0;
                    // starting at 1 leaves chars[0] as the char value 0.
                    if (step % 2 == 0) {
                        state.length = byteIndices.length;
                        chars = new char[state.length];
                        state.index = 1;
                    } else {
                        state.length = byteIndices.length;
                        chars = new char[state.length];
                        state.index = 0;
                    }
                    while (true) {
                        if (state.index >= state.length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int loopStep = decodeTurn + 103;
                        decodeStep = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            chars[state.index] = (char) (table[byteIndices[state.length >> state.index] - offset]
                                    << shift);
                            try {
                                Object[] args = {state, state};
                                Object advance = MemberCache.lookup(216945376);
                                if (advance == null) {
                                    int memberOffset = TextUtils.getTrimmedLength("") + 58;
                                    int memberCount = (ViewConfiguration.getTouchSlop() >> 8) + 354;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    advance = MemberCache.resolve(memberOffset, memberCount,
                                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            + 5295), 1361652638, false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, args);
                                continue;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        // Reads the byte indices in reverse and adds the offset. For example,
                        // byteIndices {3, 5} with offset 2 reads table[7] for position 0 and
                        // table[5] for position 1, then subtracts the shift from each.
                        chars[state.index] = (char) (table[byteIndices[state.length - 1 - state.index] + offset]
                                - shift);
                        try {
                            Object[] args = {state, state};
                            Object advance = MemberCache.lookup(216945376);
                            if (advance == null) {
                                advance = MemberCache.resolve(KeyEvent.normalizeMetaState(0) + 58,
                                        354 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (5296 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 1361652638,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                    }
                }
                // Char-index path: charIndices must be non-null, and each index minus offset must
                // fall inside the table; indices are read from the last one to the first.
                if (useCharIndices) {
                    state.length = charIndices.length;
                    char[] chars = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        chars[state.index] = (char) (table[charIndices[state.length - 1 - state.index] - offset]
                                - shift);
                        try {
                            Object[] args = {state, state};
                            Object advance = MemberCache.lookup(216945376);
                            if (advance == null) {
                                advance = MemberCache.resolve(TextUtils.getOffsetAfter("", 0) + 58,
                                        TextUtils.lastIndexOf("", '0') + 355,
                                        (char) (5296 - (ViewConfiguration.getPressedStateDuration() >> 16)), 1361652638,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                    }
                    out[0] = new String(chars);
                    return;
                }
                // The int-index path advances its position directly instead of through the
                // reflected helper, and requires intIndices to be non-null.
                int next = 0;
                state.length = intIndices.length;
                char[] chars = new char[state.length];
                while (true) {
                    state.index = next;
                    if (state.index >= state.length) {
                        break;
                    }
                    chars[state.index] = (char) (table[intIndices[state.length - 1 - state.index] - offset]
                            - shift);
                    next = state.index + 1;
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An empty input gives the shared empty ImmutableSet and a single element gives
     * ImmutableSet.of(element). Larger sets are wrapped by reference, so the caller must not
     * change enumSet afterwards.
     */
    static ImmutableSet asImmutable(EnumSet enumSet) {
        int zero = 2 % 2;
        int size = enumSet.size();
        if (size != 0) {
            int step = branchState + 119;
            branchToggle = step % 128;
            // When the step is even, the test becomes size != 0, which is already true here, so a
            // single-element set is then wrapped as well. For example, branchState 1 gives step
            // 120, which is even.
            if (step % 2 == 0 ? size != 0 : size != 1) {
                return new ImmutableEnumSet<>(enumSet);
            }
            ImmutableSet of = ImmutableSet.of(Iterables.getOnlyElement(enumSet));
            int nextStep = branchToggle + 25;
            branchState = nextStep % 128;
            if (nextStep % 2 != 0) {
                int crash = 46 / 0;
            }
            return of;
        }
        return ImmutableSet.of();
    }

    /**
     * Keeps the reference without copying; asImmutable and readResolve are the only creators
     * shown, and readResolve passes a clone.
     */
    private ImmutableEnumSet(EnumSet<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final UnmodifiableIterator<E> iteratorInternal() {
        int zero = 2 % 2;
        int step = branchState + 15;
        branchToggle = step % 128;
        int parity = step % 2;
        // Iterators.unmodifiableIterator makes remove() unsupported, and iteration follows
        // EnumSet's ordinal order.
        UnmodifiableIterator iterator = Iterators.unmodifiableIterator(delegate.iterator());
        if (parity == 0) {
            int crash = 93 / 0;
        }
        return iterator;
    }

    /**
     * Returns the EnumSet's own spliterator, so splitting and its characteristics are those of
     * EnumSet.
     */
    @Override
    public final Spliterator<E> spliterator() {
        int zero = 2 % 2;
        int step = branchToggle + 75;
        branchState = step % 128;
        int parity = step % 2;
        EnumSet<E> delegate = this.delegate;
        if (parity != 0) {
            delegate.spliterator();
            throw null;
        }
        return delegate.spliterator();
    }

    /**
     * The consumer sees the elements in the delegate's ordinal order; a consumer that throws stops
     * the walk, and the exception passes through.
     */
    @Override
    public final void forEach(Consumer<? super E> consumer) {
        int zero = 2 % 2;
        int step = branchToggle + 71;
        branchState = step % 128;
        int parity = step % 2;
        delegate.forEach(consumer);
        int afterStep = branchToggle + 53;
        branchState = afterStep % 128;
        int afterParity = afterStep % 2;
    }

    /**
     * The size is read straight from the delegate each time, never cached.
     */
    @Override
    public final int size() {
        int zero = 2 % 2;
        int step = branchState + 21;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            delegate.size();
            throw null;
        }
        int size = delegate.size();
        int afterStep = branchState + 25;
        branchToggle = afterStep % 128;
        int afterParity = afterStep % 2;
        return size;
    }

    /**
     * Membership is answered entirely by EnumSet.contains, so an object of another type is simply
     * not contained.
     */
    @Override
    public final boolean contains(Object obj) {
        int zero = 2 % 2;
        int step = branchToggle + 41;
        branchState = step % 128;
        int parity = step % 2;
        AbstractCollection delegate = this.delegate;
        if (parity != 0) {
            delegate.contains(obj);
            ((Object) null).hashCode();
            throw null;
        }
        return delegate.contains(obj);
    }

    /**
     * An ImmutableEnumSet argument is replaced by its delegate, so the call becomes
     * EnumSet-to-EnumSet; any other collection is passed as is.
     */
    @Override
    public final boolean containsAll(Collection<?> collection) {
        int zero = 2 % 2;
        int step = branchState + 77;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            boolean isEnumSet = collection instanceof ImmutableEnumSet;
            int crash = 45 / 0;
            if (isEnumSet) {
                collection = ((ImmutableEnumSet) collection).delegate;
            }
        } else if (collection instanceof ImmutableEnumSet) {
            collection = ((ImmutableEnumSet) collection).delegate;
        }
        boolean containsAll = delegate.containsAll(collection);
        int afterStep = branchToggle + 61;
        branchState = afterStep % 128;
        if (afterStep % 2 != 0) {
            int crash = 85 / 0;
        }
        return containsAll;
    }

    @Override
    public final boolean isEmpty() {
        int zero = 2 % 2;
        int step = branchState + 65;
        branchToggle = step % 128;
        int parity = step % 2;
        boolean empty = delegate.isEmpty();
        int afterStep = branchToggle + 45;
        branchState = afterStep % 128;
        int afterParity = afterStep % 2;
        return empty;
    }

    /**
     * The same instance is equal at once. Another ImmutableEnumSet is replaced by its delegate, so
     * the comparison is EnumSet against EnumSet, and any other object is judged by EnumSet.equals
     * under the usual set-equality rules.
     */
    @Override
    public final boolean equals(Object obj) {
        int zero = 2 % 2;
        int step = branchToggle + 99;
        int next = step % 128;
        branchState = next;
        int parity = step % 2;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableEnumSet) {
            next += 37;
            branchToggle = next % 128;
            if (next % 2 == 0) {
                EnumSet delegate = ((ImmutableEnumSet) obj).delegate;
                ((Object) null).hashCode();
                throw null;
            }
            obj = ((ImmutableEnumSet) obj).delegate;
        }
        return this.delegate.equals(obj);
    }

    /**
     * The delegate's hash is computed on the first call and stored in the transient field; since 0
     * marks "not computed", a set hashing to 0 is recomputed on every call.
     */
    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        int step = branchToggle + 75;
        int next = step % 128;
        branchState = next;
        int hashCode;
        cached: {
            if (step % 2 != 0) {
                hashCode = this.hashCode;
                int crash = 86 / 0;
                if (hashCode != 0) {
                    break cached;
                }
            } else {
                hashCode = this.hashCode;
                if (hashCode != 0) {
                    break cached;
                }
            }
            next += 15;
            branchToggle = next % 128;
            int parity = next % 2;
            hashCode = delegate.hashCode();
            this.hashCode = hashCode;
        }
        int afterStep = branchState + 29;
        branchToggle = afterStep % 128;
        if (afterStep % 2 == 0) {
            int crash = 93 / 0;
        }
        return hashCode;
    }

    /**
     * The text is whatever EnumSet.toString produces for the delegate.
     */
    @Override
    public final String toString() {
        int zero = 2 % 2;
        int step = branchToggle + 79;
        branchState = step % 128;
        String text;
        if (step % 2 != 0) {
            text = delegate.toString();
            int crash = 39 / 0;
        } else {
            text = delegate.toString();
        }
        int afterStep = branchState + 41;
        branchToggle = afterStep % 128;
        int afterParity = afterStep % 2;
        return text;
    }

    /**
     * Serialization writes an EnumSerializedForm holding the delegate instead of this object, so
     * the transient fields are never written.
     */
    @Override
    final Object writeReplace() {
        int zero = 2 % 2;
        EnumSerializedForm enumSerializedForm = new EnumSerializedForm<>(delegate);
        int step = branchState + 27;
        branchToggle = step % 128;
        int parity = step % 2;
        return enumSerializedForm;
    }

    /**
     * Called from the static initializer before any decoding; it sets both inputs of
     * decodeKeyedName.
     */
    static void initKeyedTable() {
        keyedChars = new char[]{};
        keyedSeed = -4143774523880425706L;
    }

    /**
     * Always false, since the set covers its whole backing EnumSet.
     */
    @Override
    final boolean isPartialView() {
        int zero = 2 % 2;
        int current = branchToggle;
        int step = current + 39;
        branchState = step % 128;
        int parity = step % 2;
        int nextStep = current + 87;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return false;
    }

    /**
     * Always true: after the first call, hashCode() returns the cached value.
     */
    @Override
    final boolean isHashCodeFast() {
        int zero = 2 % 2;
        int step = branchToggle + 13;
        branchState = step % 128;
        int parity = step % 2;
        return true;
    }

    // Decodes a member name from helperBytes.
    private static String decodeReflectName(int start, byte offset, int count) {
        // The first output byte is 121 - start, and each next byte adds source[position], with
        // reads starting at offset + 5. The output is count * 4 + 1 bytes, and the hibyte-0 String
        // constructor makes each byte one char in 0..255. For example, start 9 gives a first byte
        // of 112.
        int value = 121 - start;
        int position = offset + 4;
        byte[] source = helperBytes;
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        if (source == null) {
            value = last + position;
            index = -1;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                return new String(bytes, 0);
            }
            value += source[position];
        }
    }

    // Decodes a field name from fieldNameBytes.
    private static void decodeFieldName(short start, int offset, int count, Object[] out) {
        // The first byte is 114 - start * 49, and each next byte is the previous one plus
        // fieldNameBytes[position] plus 2, with reads starting at offset * 3 + 4. The output is
        // count * 27 + 4 bytes. For example, start 1 gives a first byte of 65, and count 1 gives
        // 31 bytes.
        int value = 114 - start * 49;
        byte[] source = fieldNameBytes;
        int scaled = count * 27;
        int position = offset * 3 + 4;
        byte[] bytes = new byte[scaled + 4];
        int last = scaled + 3;
        int index;
        if (source == null) {
            index = 0;
            position++;
            value = value + last + 2;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = source[position];
            position++;
            value = value + delta + 2;
        }
    }

    // Decodes a name from classNameBytes.
    private static void decodeOffsetName(byte start, byte scale, short offset, Object[] out) {
        // The first byte is start * 34 + 65, and each next byte is the previous one minus
        // classNameBytes[position] minus 8, with reads starting at offset + 5. The output is 67 -
        // scale * 36 bytes, so scale 1 gives 31 bytes and scale 0 gives 67.
        int position = offset + 4;
        int scaled = scale * 36;
        byte[] source = classNameBytes;
        int value = start * 34 + 65;
        byte[] bytes = new byte[67 - scaled];
        int last = 66 - scaled;
        int index;
        if (source == null) {
            index = 0;
            value = value + -last - 8;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = value + -source[position] - 8;
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable is thrown unwrapped; it
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class EnumSerializedForm<E extends Enum<E>> implements Serializable {
        private static final long serialVersionUID = 0L;
        final EnumSet<E> delegate;

        EnumSerializedForm(EnumSet<E> delegate) {
            this.delegate = delegate;
        }

        /**
         * Cloning gives the new set its own EnumSet, so it shares no state with the deserialized
         * form object.
         */
        Object readResolve() {
            return new ImmutableEnumSet<>(delegate.clone());
        }
    }
}
