/*
 * Carries a media inspection request as an immutable value: a URL, an integer code for image, GIF
 * or video, and user data. Its companion holds a static check of the app's installed package file.
 * The check gets the file path by calling a method on the Context through reflection, reads the
 * ZIP end record and central directory, and compares CRC-32 values of record prefixes and entry
 * names against fixed values. It reports a three-slot array of int[1] cells: the caller's token, a
 * status, and a hash derived from salt. Strings and member names come from decipher, decodeName
 * and decodeLiteral, and members are fetched through MemberCache.
 */
package com.soldeno.lysn.data.model.api;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

import runtime.DecodeCursor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import runtime.MemberCache;

/**
 * Holds three values fixed at construction and has no setters. After construction, url and
 * userData are never null, and mediaType is whatever int the caller passed.
 */
public final class MediaInspectInfoRequest {
    public static final int $stable = 0;
    /**
     * Single shared instance built through the marker constructor. Every member of Companion is
     * static, so this instance carries no state of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Codes for mediaType: image 0, GIF 1, video 2. Nothing in this class checks that a stored
     * mediaType is one of them.
     */
    public static final int MEDIA_INSPECT_TYPE_GIF = 1;
    public static final int MEDIA_INSPECT_TYPE_IMAGE = 0;
    public static final int MEDIA_INSPECT_TYPE_VIDEO = 2;
    private final String url;
    private final int mediaType;
    private final String userData;

    public MediaInspectInfoRequest(String url, int mediaType, String userData) {
        // Intrinsics.checkNotNull throws for a null url or userData before any field is assigned.
        // The empty message means the exception does not name the offending argument.
        Intrinsics.checkNotNull(url, "");
        Intrinsics.checkNotNull(userData, "");
        this.url = url;
        this.mediaType = mediaType;
        this.userData = userData;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getMediaType() {
        return this.mediaType;
    }

    public final String getUserData() {
        return this.userData;
    }

    /**
     * Apart from the tables and round keys, its static state is two counter pairs. Every call
     * rewrites them, keeping them in 0..127 by % 128. They are read only to compute later counters
     * or to choose between two branches by parity. They are shared by all calls and all threads.
     */
    public static final class Companion {
        /**
         * Read by decodeName as a run of byte differences. The calls in decipher ask for a
         * single-byte name, which returns before any table byte is read.
         */
        private static final byte[] nameTable = {};
        private static final int nameTableKey;
        private static int decipherState;
        private static int decipherCounter;
        /**
         * Read by decodeLiteral as a run of byte differences. checkIntegrity also reads its
         * element at index 6 (or that value minus one) and passes it as the base, offset and
         * length code for the member names it decodes.
         */
        private static final byte[] literalTable;
        private static final int literalTableKey;
        private static int branchState;
        private static int branchCounter;
        /**
         * Round keys for decipher. firstRoundKey and firstRoundMixKey serve the half-round that
         * rewrites block[1], and the second pair serves the half-round that rewrites block[0].
         * Each RoundKey is XORed with a long and narrowed to char, so only the low 16 bits of that
         * long reach the result. Each MixKey is passed as a plain int to the reflected round
         * method.
         */
        private static char secondRoundKey;
        private static char secondRoundMixKey;
        private static char firstRoundKey;
        private static char firstRoundMixKey;

        static {
            // Both counter pairs start at state 0 and counter 1. Those starting values fix which
            // branch each method takes first, as traced in decipher.
            nameTableKey = 78;
            decipherState = 0;
            decipherCounter = 1;
            literalTable = new byte[]{};
            literalTableKey = 91;
            branchState = 0;
            branchCounter = 1;
            secondRoundKey = '\ubcdb';
            secondRoundMixKey = '\u7daf';
            firstRoundKey = '\u266f';
            firstRoundMixKey = '\ubeed';
        }

        // Decrypts the input two characters at a time in 16 rounds; the round steps are reflected helper methods.
        private static void decipher(int length, char[] input, Object[] out) {
            // The whole body sits in one try, so any Throwable, checked or not, leaves through
            // rethrow unchanged. Failures of the reflected calls are first unwrapped by the code
            // after the labeled block.
            try {
                int i1 = 2 % 2;
                // cursor.position is the index of the first char of the pair being processed. In
                // this method it is set only once here, to 0.
                DecodeCursor cursor = new DecodeCursor();
                // Output has the same length as input and is filled two chars per pass. Input is
                // taken in pairs, so an odd length makes the read of position + 1 run past the end
                // and throw.
                char[] output = new char[input.length];
                cursor.position = 0;
                char[] block = new char[2];
                while (cursor.position < input.length) {
                    // decipherCounter starts at 1 and is only ever set to an even state plus 77,
                    // so it stays odd. Adding 9 therefore gives an even value, i3 is 0, and the
                    // else branch reading input[position] and input[position + 1] is the one
                    // taken. First pass: 1 + 9 = 10, decipherState becomes 10, and 10 % 2 = 0.
                    int i2 = decipherCounter + 9;
                    decipherState = i2 % 128;
                    int i3 = i2 % 2;
                    // sum restarts at 58224 for every pair and drops by 40503 after each of the 16
                    // rounds, wrapping as int arithmetic. After the last round it is 58224 - 16 *
                    // 40503 = -589824, and the next pair resets it.
                    int sum = 58224;
                    if (i3 != 0) {
                        block[1] = input[cursor.position];
                        block[0] = input[cursor.position << 1];
                    } else {
                        block[0] = input[cursor.position];
                        block[1] = input[cursor.position + 1];
                    }
                    int round = 0;
                    while (true) {
                        Throwable failure;
                        failed: {
                            // Each round has two half-rounds: block[1] is replaced using a value
                            // mixed from block[0], then block[0] is replaced using the new
                            // block[1]. The order matters because the second half-round must read
                            // the updated right half.
                            if (round < 16) {
                                char right = block[1];
                                char left = block[0];
                                // Because + binds tighter than ^, this is (left + sum) XOR ((left
                                // << 4) + keyChar). keyChar is firstRoundKey XORed with the long
                                // and cut to 16 bits. This value and left >>> 5 become the round
                                // method's second and third arguments, after the right half and
                                // before the mix key.
                                int i6 = left + sum
                                        ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x2c6dc9257e0a9216L);
                                int i7 = left >>> 5;
                                char mixKey = firstRoundMixKey;
                                char newRight;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) mixKey;
                                    args[2] = i7;
                                    args[1] = i6;
                                    args[0] = (int) right;
                                    // The round method is fetched from MemberCache under a fixed
                                    // key. Only on a miss is it resolved from the computed
                                    // numbers, a decoded name and four int parameter types. The
                                    // second half-round uses the same key, so both halves call the
                                    // same method with different inputs.
                                    Object cipherMethod = MemberCache.lookup(-1595664337);
                                    if (cipherMethod == null) {
                                        // Color.red(0) is 0, so i8 is 20.
                                        // AudioTrack.getMinVolume() returns 0.0, so the sign term
                                        // is 0 and i9 is 1279. These numbers reach resolve only
                                        // when the cache lookup missed.
                                        int i8 = Color.red(0) + 20;
                                        float minVolume = AudioTrack.getMinVolume();
                                        int i9 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1279;
                                        char lookupKey = (char) (58551 - (android.os.Process.myPid() >> 22));
                                        // nameCount 0 makes decodeName build a single byte and
                                        // return before reading nameTable. Here the base passed is
                                        // nameCount + 1.
                                        byte nameOffset = (byte) -1;
                                        byte nameCount = (byte) (nameOffset + 1);
                                        cipherMethod = MemberCache.resolve(i8, i9, lookupKey, -48012975, false,
                                                decodeName(nameOffset, nameCount, (byte) (nameCount + 1)),
                                                new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    // The call is static (null receiver) and its result must be a
                                    // Character. Any other type raises ClassCastException, which
                                    // the catch below handles like any invocation failure.
                                    newRight = (Character) ((Method) cipherMethod).invoke(null, args);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break failed;
                                }
                                // block[1] is updated before the second half-round starts, so
                                // currentLeft is mixed with the new right half rather than the old
                                // one.
                                block[1] = newRight;
                                char currentLeft = block[0];
                                // Mirror of the first half-round with the second key pair, now
                                // mixing the fresh block[1] into a value that replaces block[0].
                                int i8 = newRight + sum ^ (newRight << 4) + (char) (int) (secondRoundKey ^ 0x2c6dc9257e0a9216L);
                                int i9 = newRight >>> 5;
                                char secondMixKey = secondRoundMixKey;
                                char newLeft;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) secondMixKey;
                                    args[2] = i9;
                                    args[1] = i8;
                                    args[0] = (int) currentLeft;
                                    Object cipherMethod = MemberCache.lookup(-1595664337);
                                    if (cipherMethod == null) {
                                        // Built from other platform calls than the first site, but
                                        // passed with the same cache key and resolver key. They
                                        // affect nothing unless the lookup missed.
                                        int i10 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                                        int i11 = 1279 - View.getDefaultSize(0, 0);
                                        char lookupKey = (char) (AndroidCharacter.getMirror('0') + 58503);
                                        byte nameOffset = (byte) -1;
                                        byte nameCount = (byte) (nameOffset + 1);
                                        cipherMethod = MemberCache.resolve(i10, i11, lookupKey, -48012975, false,
                                                decodeName(nameOffset, nameCount, (byte) (nameCount + 1)),
                                                new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    newLeft = (Character) ((Method) cipherMethod).invoke(null, args);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break failed;
                                }
                                // Writing block[0] completes the round; both halves now feed the
                                // next round, or the output once 16 rounds are done.
                                block[0] = newLeft;
                                sum -= 40503;
                                round++;
                                int i10 = decipherState + 77;
                                decipherCounter = i10 % 128;
                                int i11 = i10 % 2;
                                continue;
                            }
                            // After 16 rounds the pair is written back to the same two positions,
                            // so output keeps input's layout pair by pair.
                            output[cursor.position] = block[0];
                            output[cursor.position + 1] = block[1];
                            try {
                                // The same cursor is passed as both arguments. position changes
                                // nowhere else in this loop, so the outer loop ends only because
                                // this call moves it forward.
                                Object[] args = {cursor, cursor};
                                Object advanceMethod = MemberCache.lookup(-1692882958);
                                if (advanceMethod == null) {
                                    // View.combineMeasuredStates(0, 0) and Color.argb(0, 0, 0, 0)
                                    // are both 0, giving 18 and 1823. Here decodeName gets base
                                    // nameCount rather than nameCount + 1, and the parameter types
                                    // are two Objects.
                                    int i6 = 18 - View.combineMeasuredStates(0, 0);
                                    int i7 = 1823 - Color.argb(0, 0, 0, 0);
                                    char lookupKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                    byte nameOffset = (byte) -1;
                                    byte nameCount = (byte) (nameOffset + 1);
                                    advanceMethod = MemberCache.resolve(i6, i7, lookupKey, -958407028, false,
                                            decodeName(nameOffset, nameCount, (byte) nameCount),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advanceMethod).invoke(null, args);
                                // Leaves the inner loop once the pair is stored and the cursor
                                // moved. The outer loop then tests the new position.
                                break;
                            } catch (Throwable caught) {
                                failure = caught;
                            }
                        }
                        // Reflection wraps an exception thrown inside the invoked method in
                        // InvocationTargetException. Throwing its cause surfaces the inner
                        // exception, while a throwable with no cause is thrown as it is.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                // Only the first length chars become the string. A length above input.length, or a
                // negative one, makes the String constructor throw IndexOutOfBoundsException.
                String decoded = new String(output, 0, length);
                int i2 = decipherCounter + 79;
                decipherState = i2 % 128;
                int i3 = i2 % 2;
                // The result comes back through out[0], so every caller passes a one-element array
                // and reads slot 0 afterwards.
                out[0] = decoded;
            } catch (Throwable thrown) {
                // rethrow has a return type only so this line can be a throw statement. The
                // throwable itself leaves unchanged.
                throw rethrow(thrown);
            }
        }

        /**
         * Private, so outside code reaches the single instance only through the marker constructor
         * used by the Companion field.
         */
        private Companion() {}

        // Checks the installed package file against expected CRC values. The first slot echoes the token,
        // the second differs from it when a check fails, the third holds a hash derived from the salt.
        public static Object[] checkIntegrity(Context context, int token, int salt) {
            // Checks run in order. A null context returns at once. Otherwise a reflected call made
            // under a time mask must give back token, then a static int field must read 0, then
            // the archive is walked. Errors while resolving the path or reading the archive become
            // a status in the last step. Errors from the first two stages, or from reading that
            // stack frame, leave through rethrow.
            try {
                int i2 = 2 % 2;
                // With no context nothing is read from disk. The status slot is set to token and
                // the hash slot to a value derived from salt and token.
                if (context == null) {
                    Object[] slots = {new int[1], new int[1], new int[1]};
                    int i3 = branchCounter;
                    // (a ^ b) + ((a & b) << 1) equals a + b, so i4 is branchCounter + 0x57. With
                    // the starting counter 1 that is 88, which is even, so token goes into slot 0.
                    int i4 = (i3 ^ 0x57) + ((i3 & 0x57) << 1);
                    int i5 = i4 % 128;
                    branchState = i5;
                    if (i4 % 2 != 0) {
                        ((int[]) slots[1])[0] = token;
                    } else {
                        ((int[]) slots[0])[0] = token;
                    }
                    ((int[]) slots[1])[0] = token;
                    // (a & b) + (a | b) is another form of a + b, so i6 is i5 + 0x71. Only its
                    // remainders by 128 and 2 are used.
                    int i6 = (i5 & 0x71) + (i5 | 0x71);
                    branchCounter = i6 % 128;
                    int i7 = i6 % 2;
                    int i8 = ~token;
                    int i9;
                    if (i7 == 0) {
                        i9 = salt - ~-((1361861356 + (~(0x5fff177c | i8) | 0xc000) * -108
                                + (~(i8 | 0x1952d240) | (~(0xe6ad2dbf | token) | 0x46ad053c)) * 54 + (token | 0x46ad053c) * 54)
                                % 0) - 1;
                    } else {
                        int i10 = -1959524172 + ~(0x86d05c35 | i8) * 979 + (token | 0x2245f2) * -979
                                + (~(i8 | 0x2245f2) | ~(token | 0x86d05c35)) * 979;
                        i9 = (salt ^ i10) + ((salt & i10) << 1);
                    }
                    // Three xorshift steps: left 13, unsigned right 17, left 5. Each XOR is
                    // written as an identity: ~a & b | ~b & a and (a | b) & ~(a & b) both equal a
                    // ^ b. For x = 1: 1 ^ 8192 = 8193; 8193 >>> 17 is 0, so it stays 8193; 8193 ^
                    // 262176 = 270369.
                    int i10 = i9 << 13;
                    int i11 = ~i9 & i10 | ~i10 & i9;
                    int i12 = i11 >>> 17;
                    int i13 = (i11 | i12) & ~(i11 & i12);
                    int i14 = i13 << 5;
                    int i15 = (i13 | i14) & ~(i13 & i14);
                    ((int[]) slots[2])[0] = i15;
                    return slots;
                }
                Object[] result;
                if (context == null) {
                    result = new Object[]{new int[1], new int[1], new int[1]};
                    int i3 = branchCounter;
                    int i4 = ((i3 | 0x15) << 1) - (i3 ^ 0x15);
                    branchState = i4 % 128;
                    int i5;
                    if (i4 % 2 != 0) {
                        i5 = 1;
                    } else {
                        i5 = 0;
                    }
                    ((int[]) result[0])[0] = token;
                    ((int[]) result[1])[0] = token;
                    int i6 = 480031796 + (0x3c000ac2 | ~(0xc3afb135 | ~token)) * 446 + (0x1019030 | ~(0xffafbbf7 | token)) * 446
                            - 2012037636;
                    int i7 = i5 * 567 - ~(i6 * -565) - 1;
                    int i8 = ~i5;
                    int i9 = ~(i8 ^ i6 | i8 & i6);
                    int i10 = ~i5;
                    int i11 = ~(i10 & token | i10 ^ token);
                    int i12 = (i11 & i9 | i9 ^ i11) * -566;
                    int i13 = ~i6;
                    int i14 = ((i3 | 0x7b) << 1) - (i3 ^ 0x7b);
                    branchState = i14 % 128;
                    int i15 = i14 % 2;
                    int i16 = i13 & i8 | i8 ^ i13;
                    int i17 = -(-((i7 & i12) + (i7 | i12) + ~(i13 ^ i5 | i13 & i5) * 566 + 566 * ~(i16 & token | i16 ^ token)));
                    int i18 = ((salt | i17) << 1) - (i17 ^ salt);
                    int i19 = i18 << 13 ^ i18;
                    int i20 = i19 ^ i19 >>> 17;
                    int i21 = i20 << 5;
                    ((int[]) result[2])[0] = ~i20 & i21 | ~i21 & i20;
                } else {
                    // Mask from the low 32 bits of the current time XORed with a constant, since
                    // (a | b) & ~(a & b) is a ^ b. The token is XORed with this mask before being
                    // passed out, and the same mask i4 is XORed back out at i10.
                    int i3 = (int) System.currentTimeMillis();
                    int i4 = (0x1476e95c | i3) & ~(i3 & 0x1476e95c);
                    int i5 = token ^ i4;
                    long timeValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = new int[]{};
                        args[0] = i5;
                        Object[] invokeArgs = args;
                        // Looked up by a fixed key. On a miss it is resolved with a name decoded
                        // from literalTable and parameter types (int, int[]). It receives the
                        // masked token and an empty int array, and its reply is unboxed from Long.
                        Object timeMethod = MemberCache.lookup(-507088395);
                        if (timeMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int i6 = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int i7 = 552 - KeyEvent.getDeadChar(0, 0);
                            char lookupKey = (char) (37106 - TextUtils.indexOf("", '0', 0, 0));
                            byte literalBase = (byte) literalTable[6];
                            byte literalOffset = (byte) literalBase;
                            Object[] name = new Object[1];
                            decodeLiteral(literalBase, literalOffset, (byte) literalOffset, name);
                            timeMethod = MemberCache.resolve(i6, i7, lookupKey, -1140782965, false, (String) name[0],
                                    new Class[]{int.class, int[].class});
                        }
                        timeValue = (Long) ((Method) timeMethod).invoke(null, invokeArgs);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    // The reply and token are blended with fixed coefficients in long arithmetic,
                    // which wraps silently on overflow. XOR with allOnes is bitwise NOT, so
                    // maskedA and maskedB are AND-NOT combinations of base and the reply.
                    long base = 1186001382;
                    long factor = 262;
                    long allOnes = -1;
                    long maskedA = (base ^ allOnes | timeValue) ^ allOnes;
                    long invertedTime = timeValue ^ allOnes;
                    long maskedB = (base | invertedTime) ^ allOnes;
                    long tokenWide = token;
                    long combined = -523 * base + 263 * timeValue + (maskedA | maskedB | (invertedTime | tokenWide) ^ allOnes) * factor + -786 * maskedB
                            + factor * ((tokenWide ^ allOnes | invertedTime) ^ allOnes | maskedA | maskedB) + 670506075;
                    int i6 = token;
                    int i7 = ~token;
                    int i8 = ~(0xc27d140f | i7);
                    // Precedence makes this (high half & A) | (low half & B), because + binds
                    // tighter than & and & tighter than |. A and B are sums of fixed constants and
                    // token-derived bit patterns.
                    int i9 = (int) (combined >> 32) & -2055567968 + (~(0xbe4b12b2 | i7) | 0x13f5685d) * 226
                            + (~(0xec0a97a2 | token) | 0x12410010 | ~(0xbfff7aff | i7)) * -113 + ~(0xbe4b12b2 | token) * 113
                            | (int) combined & -1864903859 + (0x25808240 | i8) * -712
                            + (~(0xda7f7dbf | i7) | ~(0xe7fd964f | token)) * -712 + (i8 | 0x182769b9) * 712;
                    // XOR with i4 strips the time mask. The check passes only when the result
                    // equals token exactly, bit for bit.
                    int i10 = (i9 | i4) & ~(i9 & i4);
                    if (i10 != token) {
                        // On a mismatch slot 1 holds i10, which differs from token, so the test
                        // after this whole branch returns this result unchanged.
                        Object[] slots = {new int[1], new int[1], new int[1]};
                        ((int[]) slots[0])[0] = token;
                        ((int[]) slots[1])[0] = i10;
                        int i11 = -1195501820 + (~(0x76bfffff | i7) | 0x291e9bd) * 220
                                + (~(i7 | 0x729ffbbf) | 0x6b1edfd) * -440 + (0x76bfffff | token) * 220;
                        // (a & b) + (a | b) is a + b, so i12 is i11 + 16. Weighted with salt, it
                        // is then passed through the xorshift steps to give the hash slot.
                        int i12 = (i11 & 0x10) + (i11 | 0x10);
                        int i13 = ~token;
                        int i14 = i12 * -755;
                        int i15 = salt * -755;
                        int i16 = ~i12;
                        int i17 = ~salt;
                        int i18 = ~i12;
                        int i19 = ~salt;
                        int state = branchState;
                        int i20 = (state ^ 0x73) + ((state & 0x73) << 1);
                        branchCounter = i20 % 128;
                        int i21 = i20 % 2;
                        int i22 = i12 ^ salt | i12 & salt;
                        int i23 = ((i14 | i15) << 1) - (i14 ^ i15) + ~(i16 & i17 | i16 ^ i17) * 1512
                                + -756 * (~(i18 & i19 | i18 ^ i19) | ~(i22 & token | i22 ^ token));
                        int i24 = i12 | salt;
                        int i25 = (i24 & i13 | i24 ^ i13) * 756;
                        int i26 = (i23 ^ i25) + ((i25 & i23) << 1);
                        int i27 = i26 << 13;
                        int i28 = i27 & ~i26 | ~i27 & i26;
                        int i29 = i28 >>> 17;
                        int i30 = ~i28 & i29 | ~i29 & i28;
                        int i31 = i30 << 5;
                        ((int[]) slots[2])[0] = ~i30 & i31 | ~i31 & i30;
                        result = slots;
                    } else {
                        // A static int field fetched from MemberCache under a fixed key. On a miss
                        // it is resolved with a name decoded from literalTable[6] - 1 and null
                        // parameter types. getInt(null) then reads it as static.
                        Object statusField = MemberCache.lookup(-776257042);
                        if (statusField == null) {
                            int i11 = 35 - TextUtils.indexOf("", '0', 0, 0);
                            int i12 = TextUtils.indexOf("", "", 0, 0) + 471;
                            char lookupKey = (char) View.resolveSize(0, 0);
                            byte literalBase = (byte) (literalTable[6] - 1);
                            byte literalOffset = (byte) literalBase;
                            Object[] name = new Object[1];
                            decodeLiteral(literalBase, literalOffset, (byte) literalOffset, name);
                            statusField = MemberCache.resolve(i11, i12, lookupKey, -1938016112, false, (String) name[0], null);
                        }
                        // ~(t & 9) & (t | 9) is t ^ 9, so a nonzero field makes the status differ
                        // from token. Example: token 32 gives status 41. A zero field leaves the
                        // status equal to token through i6.
                        int i11 = ((Field) statusField).getInt(null) != 0 ? ~(token & 9) & (token | 9) : i6;
                        // The field is read a second time under the same key. A nonzero value adds
                        // 16 to the hash input through i12, and zero adds nothing.
                        Object statusFieldAgain = MemberCache.lookup(-776257042);
                        if (statusFieldAgain == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int i12 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 35;
                            int i13 = (ViewConfiguration.getLongPressTimeout() >> 16) + 471;
                            char lookupKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            byte literalBase = (byte) (literalTable[6] - 1);
                            byte literalOffset = (byte) literalBase;
                            Object[] name = new Object[1];
                            decodeLiteral(literalBase, literalOffset, (byte) literalOffset, name);
                            statusFieldAgain = MemberCache.resolve(i12, i13, lookupKey, -1938016112, false, (String) name[0], null);
                        }
                        int i12 = ((Field) statusFieldAgain).getInt(null) != 0 ? 16 : 0;
                        Object[] slots = new Object[3];
                        // Each assignment stores a new cell in the result and keeps a typed handle
                        // to it in one step. Slot 2 is attached a few lines later.
                        int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                        int[] statusSlot = (int[]) (slots[1] = new int[1]);
                        int[] hashSlot = new int[1];
                        int state = branchState;
                        int i13 = state + 25;
                        branchCounter = i13 % 128;
                        int i14 = i13 % 2;
                        slots[2] = hashSlot;
                        result = slots;
                        ((int[]) tokenSlot)[0] = token;
                        int[] statusTarget = (int[]) statusSlot;
                        int i15 = state + 95;
                        branchCounter = i15 % 128;
                        int i16 = i15 % 2;
                        // The status cell gets the value chosen from the first field read: token
                        // or token ^ 9.
                        statusTarget[0] = i11;
                        int i17 = ~(i7 | 0x644bcbfe);
                        int i18 = (0x6049c240 | i17) * -970 + 554894928 + (i17 | 0x40209be) * 970;
                        int i19 = -(-i12);
                        // ((a | b) << 1) - (a ^ b) is a + b, so i20 is i18 + i12. The next line
                        // adds salt by the XOR-plus-carry form before the xorshift steps.
                        int i20 = ((i18 | i19) << 1) - (i19 ^ i18);
                        int i21 = (salt ^ i20) + ((salt & i20) << 1);
                        int i22 = i21 << 13;
                        int i23 = ~i21 & i22 | ~i22 & i21;
                        int i24 = i23 >>> 17;
                        int i25 = (i23 | i24) & ~(i23 & i24);
                        int i26 = i25 << 5;
                        int i27 = (i25 | i26) & ~(i25 & i26);
                        int i28 = ((state | 0x5d) << 1) - (state ^ 0x5d);
                        branchCounter = i28 % 128;
                        // Both branches store the same hash, so this parity test only affects the
                        // counter written just above.
                        if (i28 % 2 == 0) {
                            ((int[]) hashSlot)[0] = i27;
                        } else {
                            ((int[]) hashSlot)[0] = i27;
                        }
                    }
                }
                // Any status other than token ends the check here. The archive is read only when
                // both the time stage and the field stage have left the status equal to token.
                if (((int[]) result[1])[0] != token) {
                    return result;
                }
                if (context == null) {
                    Object[] slots = {new int[1], new int[1], new int[1]};
                    ((int[]) slots[0])[0] = token;
                    ((int[]) slots[1])[0] = token;
                    int i3 = ~token;
                    int i4 = salt + (1175648604 + ~(0x774f7dba | i3) * 52
                            + (~(0x334e7c1a | i3) | (~(0xb9fc925d | i3) | 0x440101a0)) * -52
                            + (~(i3 | 0xccb183e5) | 0x314c1018) * 52);
                    int i5 = i4 << 13;
                    int i6 = (i4 | i5) & ~(i4 & i5);
                    int i7 = i6 >>> 17;
                    int i8 = ~i6 & i7 | ~i7 & i6;
                    int i9 = i8 << 5;
                    ((int[]) slots[2])[0] = ~i8 & i9 | ~i9 & i8;
                    return slots;
                }
                // Two labeled blocks route errors. Breaking out of reflectionFailed leads to
                // unwrapping of an InvocationTargetException cause. Breaking out of failed sends
                // the throwable to the stack-frame step, which folds it into the status.
                Throwable failure;
                failed: {
                    Throwable reflectionFailure;
                    reflectionFailed: {
                        CRC32 crc;
                        byte[] buffer;
                        Class contextClass;
                        int keyCodeFromString;
                        try {
                            // One CRC32 and one 8-byte buffer serve the end record and every
                            // directory entry. The CRC is reset at the start of each entry, not
                            // between an entry's prefix and its name.
                            crc = new CRC32();
                            buffer = new byte[8];
                            try {
                                int i3 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                char[] cipherText = {};
                                Object[] className = new Object[1];
                                // Deciphers a class name and loads it with Class.forName. A second
                                // decipher names a no-argument method on that class, which is
                                // called on context to obtain the package file path. The length
                                // passed here is i3 + 23 by the AND-plus-OR identity.
                                decipher((i3 & 0x17) + (i3 | 0x17), cipherText, className);
                                contextClass = Class.forName((String) className[0]);
                                keyCodeFromString = KeyEvent.keyCodeFromString("");
                            } catch (Throwable caught) {
                                reflectionFailure = caught;
                                break reflectionFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        int i3 = keyCodeFromString * -167;
                        int i4 = (i3 ^ 0xfffff442) + ((i3 & ~0xbbd) << 1);
                        int i5 = ~keyCodeFromString;
                        int i6 = branchCounter;
                        // i7 is branchCounter + 0x71 by the AND-plus-OR identity. Its parity
                        // chooses which of two formulas forms i8, and from it i11, the length base
                        // for the method-name decipher.
                        int i7 = (i6 & 0x71) + (i6 | 0x71);
                        branchState = i7 % 128;
                        int i8;
                        int i9;
                        if (i7 % 2 != 0) {
                            try {
                                int i10 = ~(i5 ^ 0xffffffed | i5 & ~0x12);
                                int i11 = ~(~token | 0xffffffed);
                                i8 = i4 << 168 % (i10 ^ i11 | i11 & i10);
                                i9 = i5;
                            } catch (Throwable caught) {
                                reflectionFailure = caught;
                                break reflectionFailed;
                            }
                        } else {
                            int i10 = ~(i5 ^ 0xffffffed | i5 & ~0x12);
                            int i11 = ~token;
                            int i12 = ~(0xffffffed ^ i11 | i11 & ~0x12);
                            i8 = (i10 ^ i12 | i10 & i12) * 168 + i4;
                            i9 = ~keyCodeFromString;
                        }
                        int i10 = i9 & ~0x12 | i9 ^ 0xffffffed;
                        int i11 = i8 - ~-(-(168 * ~(i10 & token | i10 ^ token))) - 1;
                        int i12 = ~token;
                        int i13 = ~(i5 & i12 | i5 ^ i12);
                        int i14 = ~keyCodeFromString;
                        // ((a | b) << 1) - (a ^ b) is a + b, so i15 is branchCounter + 0x5d. Its
                        // parity picks between a modulo form and a sum form for the decipher
                        // length.
                        int i15 = ((i6 | 0x5d) << 1) - (i6 ^ 0x5d);
                        branchState = i15 % 128;
                        int i16 = i15 % 2;
                        String filePath;
                        try {
                            Object decodedName;
                            if (i16 != 0) {
                                int i17 = ~(i14 ^ 0x12 | i14 & 0x12);
                                int i18 = i13 & i17 | i13 ^ i17;
                                int i19 = keyCodeFromString & ~0x12 | 0xffffffed ^ keyCodeFromString;
                                int i20 = ~(i19 & token | i19 ^ token);
                                int i21 = i11 % (168 / (i20 & i18 | i18 ^ i20));
                                char[] cipherText = {};
                                Object[] methodName = new Object[1];
                                decipher(i21, cipherText, methodName);
                                decodedName = methodName[0];
                            } else {
                                int i17 = ~(i14 ^ 0x12 | i14 & 0x12);
                                int i18 = i13 & i17 | i13 ^ i17;
                                int i19 = keyCodeFromString & ~0x12 | 0xffffffed ^ keyCodeFromString;
                                int i20 = ~(i19 & token | i19 ^ token);
                                int i21 = (i20 & i18 | i18 ^ i20) * 168;
                                char[] cipherText = {};
                                Object[] methodName = new Object[1];
                                decipher(((i11 | i21) << 1) - (i11 ^ i21), cipherText, methodName);
                                decodedName = methodName[0];
                            }
                            // getMethod with null parameter types means no parameters, and invoke
                            // with null arguments passes none. The result must be a String path,
                            // or a ClassCastException lands in reflectionFailed.
                            filePath = (String) contextClass.getMethod((String) decodedName, null).invoke(context, null);
                        } catch (Throwable caught) {
                            reflectionFailure = caught;
                            break reflectionFailed;
                        }
                        DataInputStream footerStream;
                        Throwable footerFailure;
                        footerStreamFailed: {
                            int footerStatusValue;
                            int[] footerStatus;
                            int[] footerHash;
                            Object[] footerResult;
                            footerMismatch: {
                                DataInputStream entryStream;
                                Throwable entryFailure;
                                entryStreamFailed: {
                                    firstEntryMismatch: {
                                        int[] offsetHash;
                                        Object[] offsetResult;
                                        negativeOffset: {
                                            offsetOutOfOrder: {
                                                int[] exhaustedToken;
                                                int[] exhaustedStatus;
                                                int[] exhaustedHash;
                                                Object[] exhaustedResult;
                                                entriesExhausted: {
                                                    try {
                                                        // The first stream reads only the end record. It is
                                                        // closed before a second stream rereads the file
                                                        // from the start for the directory, since
                                                        // DataInputStream cannot seek backwards.
                                                        File file = new File(filePath);
                                                        FileInputStream footerInput = new FileInputStream(file);
                                                        BufferedInputStream footerBuffer = new BufferedInputStream(footerInput);
                                                        footerStream = new DataInputStream(footerBuffer);
                                                        int entryCount;
                                                        int directoryOffset;
                                                        try {
                                                            // Reads the end-of-central-directory record of the package file.
                                                            footerStream.skipBytes((int) (file.length() - 22L));
                                                            // The skip lands 22 bytes before the end, the size
                                                            // of an end record with an empty archive comment. A
                                                            // file carrying a comment is read at another place
                                                            // and fails the CRC below. The 8 bytes read are the
                                                            // signature and the two disk-number fields.
                                                            footerStream.readFully(buffer);
                                                            crc.update(buffer);
                                                            if (crc.getValue() != 2844092735L) {
                                                                // A mismatching end record gives status token ^ 1.
                                                                // The footer stream stays open here, and the hash is
                                                                // filled in after the footerMismatch block, where
                                                                // the stream is closed.
                                                                footerStatusValue = token ^ 1;
                                                                Object[] slots = new Object[3];
                                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                footerStatus = (int[]) (slots[1] = new int[1]);
                                                                footerHash = (int[]) (slots[2] = new int[1]);
                                                                footerResult = slots;
                                                                ((int[]) tokenSlot)[0] = token;
                                                                break footerMismatch;
                                                            }
                                                            // ZIP fields are little-endian while DataInputStream
                                                            // reads big-endian, hence reverseBytes: stored bytes
                                                            // 05 00 are read as 0x0500 and become 5. This is the
                                                            // entry count on this disk. skipBytes(6) passes the
                                                            // total count and the directory size, and the int is
                                                            // the directory's start offset. A count above 32767
                                                            // turns negative as a short.
                                                            entryCount = Short.reverseBytes(footerStream.readShort());
                                                            footerStream.skipBytes(6);
                                                            directoryOffset = Integer.reverseBytes(footerStream.readInt());
                                                        } catch (Throwable caught) {
                                                            footerFailure = caught;
                                                            break footerStreamFailed;
                                                        }
                                                        try {
                                                            // Close errors are ignored, and the count and offset
                                                            // already read are kept.
                                                            footerStream.close();
                                                        } catch (IOException ignored) {}
                                                        FileInputStream entryInput = new FileInputStream(file);
                                                        BufferedInputStream entryBuffer = new BufferedInputStream(entryInput);
                                                        entryStream = new DataInputStream(entryBuffer);
                                                        Object[] headerResult;
                                                        badEntryHeader: {
                                                            Object[] orderResult;
                                                            try {
                                                                // Walks the central directory entries.
                                                                entryStream.skipBytes(directoryOffset);
                                                                // -1 marks that no entry has been accepted yet. The
                                                                // first accepted entry replaces it with that entry's
                                                                // local header offset.
                                                                int firstOffset = -1;
                                                                while (true) {
                                                                    // ((a | b) << 1) - (a ^ b) is a + b, and the next
                                                                    // line subtracts 98, so remaining is entryCount - 1.
                                                                    // With 5 entries: 5 + 97 = 102, then 102 - 98 = 4.
                                                                    int i19 = ((entryCount | 0x61) << 1)
                                                                            - (entryCount ^ 0x61);
                                                                    int remaining = (i19 | 0xffffff9e) + (i19 & ~0x61);
                                                                    // When the count reaches zero, or was zero or
                                                                    // negative from the start, every counted entry has
                                                                    // passed and the exhausted result is built, with
                                                                    // status token.
                                                                    if (entryCount <= 0) {
                                                                        Object[] slots = new Object[3];
                                                                        exhaustedToken = (int[]) (slots[0] = new int[1]);
                                                                        exhaustedStatus = (int[]) (slots[1] = new int[1]);
                                                                        exhaustedHash = (int[]) (slots[2] = new int[1]);
                                                                        exhaustedResult = slots;
                                                                        break entriesExhausted;
                                                                    }
                                                                    // Each entry starts with 8 bytes: signature, version
                                                                    // made by and version needed. The CRC is reset
                                                                    // first, so this comparison covers only those bytes.
                                                                    entryStream.readFully(buffer);
                                                                    crc.reset();
                                                                    crc.update(buffer);
                                                                    // A bad prefix gives status token ^ 2, written as
                                                                    // ~(t & 2) & (t | 2). The method returns at once
                                                                    // without reading the remaining entries.
                                                                    if (crc.getValue() != 1388741895L) {
                                                                        Object[] slots = new Object[3];
                                                                        int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                        int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                                        int[] hashSlot = (int[]) (slots[2] = new int[1]);
                                                                        headerResult = slots;
                                                                        ((int[]) tokenSlot)[0] = token;
                                                                        ((int[]) statusSlot)[0] = ~(token & 2) & (token | 2);
                                                                        int i21 = ~token;
                                                                        int i22 = -796009612
                                                                                + (~(0xc4ff39d3 | i21) | 0x100c42c) * 98
                                                                                + (~(0xc1aedc6f | i21) | 0xc4ff39d3
                                                                                | ~(0x3e512390 | token)) * -49
                                                                                + (~(0xc4ff39d3 | token) | 0xc0ae1843) * 49;
                                                                        int i23 = ~(0xffffffef ^ i21 | ~0x10 & i21);
                                                                        int i24 = ~i22;
                                                                        int i25 = ~(i24 | token);
                                                                        int i26 = -9185 - ~-(-(i22 * -574))
                                                                                - ~-(-((i23 & i25 | i23 ^ i25) * 1150))
                                                                                - 1;
                                                                        int i27 = -(-((~(i24 ^ token | i24 & token)
                                                                                | ~(i22 & i21 | i21 ^ i22)) * -575));
                                                                        int i28 = (i26 & i27) + (i26 | i27) + (~(i21
                                                                                & 0x10 | i21 ^ 0x10)
                                                                                | ~(0xffffffef ^ token | ~0x10 & token)) * 575;
                                                                        int i29 = (salt & i28) + (salt | i28);
                                                                        int i30 = i29 << 13;
                                                                        int i31 = ~i29 & i30 | ~i30 & i29;
                                                                        int i32 = i31 >>> 17;
                                                                        int i33 = (i31 | i32) & ~(i31 & i32);
                                                                        ((int[]) hashSlot)[0] = i33 ^ i33 << 5;
                                                                        break badEntryHeader;
                                                                    }
                                                                    // Positions follow the central directory layout.
                                                                    // After the 8 bytes read, skipping 20 lands on the
                                                                    // name length at offset 28, skipping 12 more lands
                                                                    // on the local header offset at 42, and the name
                                                                    // starts at 46. The next entry is read right after
                                                                    // the name, with no skip for extra or comment
                                                                    // fields.
                                                                    entryStream.skipBytes(20);
                                                                    // The name length is a signed short as well. A
                                                                    // negative value throws NegativeArraySizeException,
                                                                    // which the catch below sends through
                                                                    // entryStreamFailed into the stack-frame status.
                                                                    byte[] nameBytes = new byte[Short.reverseBytes(entryStream.readShort())];
                                                                    entryStream.skipBytes(12);
                                                                    int localHeaderOffset = Integer.reverseBytes(entryStream.readInt());
                                                                    entryStream.readFully(nameBytes);
                                                                    // The CRC is not reset before the name, so value
                                                                    // covers the 8-byte prefix followed by the name, not
                                                                    // the name alone.
                                                                    crc.update(nameBytes);
                                                                    long value = crc.getValue();
                                                                    // The first entry must match one fixed value, or the
                                                                    // firstEntryMismatch result follows. Its local
                                                                    // header offset becomes the reference for all later
                                                                    // entries.
                                                                    if (firstOffset < 0L) {
                                                                        if (value != 3286905046L) {
                                                                            break firstEntryMismatch;
                                                                        }
                                                                        entryCount = remaining;
                                                                        firstOffset = localHeaderOffset;
                                                                    } else {
                                                                        // Later entries split in two. Names matching one of
                                                                        // three values need offsets at or above firstOffset;
                                                                        // any other name needs an offset from 0 to
                                                                        // firstOffset. Example with firstOffset 1000: an
                                                                        // unlisted entry at 1200 gives token ^ 7, one at 800
                                                                        // passes, and a listed entry at 800 goes to
                                                                        // offsetOutOfOrder.
                                                                        if (value != 2305745111L && value != 4254087999L
                                                                                && value != 3845907709L) {
                                                                            if (localHeaderOffset < 0) {
                                                                                Object[] slots = new Object[3];
                                                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                                int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                                                offsetHash = (int[]) (slots[2] = new int[1]);
                                                                                offsetResult = slots;
                                                                                ((int[]) tokenSlot)[0] = token;
                                                                                ((int[]) statusSlot)[0] = token ^ 6;
                                                                                // A negative offset gets status token ^ 6. Its hash
                                                                                // is computed after the negativeOffset block, where
                                                                                // offsetHash is filled.
                                                                                break negativeOffset;
                                                                            }
                                                                            if (localHeaderOffset > firstOffset) {
                                                                                Object[] slots = new Object[3];
                                                                                int[] tokenSlot = (int[]) (slots[0] = new int[1]);
                                                                                int[] statusSlot = (int[]) (slots[1] = new int[1]);
                                                                                int[] hashSlot = (int[]) (slots[2] = new int[1]);
                                                                                orderResult = slots;
                                                                                ((int[]) tokenSlot)[0] = token;
                                                                                ((int[]) statusSlot)[0] = ~(token & 7) & (token | 7);
                                                                                int i21 = ~token;
                                                                                int i22 = ~(0x78fdbd7b | token);
                                                                                int i23 = 509653298 + (~(0xf722c3ae | i21)
                                                                                        | 0x542c41 | i22) * -502
                                                                                        + (~(i21 | 0xf776efef) | i22) * 502 + 16;
                                                                                int i24 = ~salt;
                                                                                int i25 = ~(i23 ^ token | i23 & token);
                                                                                int i26 = i23 * -1335 - ~(salt * -667) - 1
                                                                                        - ~((i25 & i24 | i24 ^ i25) * -668) - 1;
                                                                                int i27 = ~(i24 & token | i24 ^ token);
                                                                                int i28 = (i27 & i23 | i23 ^ i27) * 1336;
                                                                                int i29 = i23 | token;
                                                                                int i30 = ~salt;
                                                                                int i31 = ((i26 | i28) << 1) - (i26 ^ i28)
                                                                                        + (i29 & i30 | i29 ^ i30) * 668;
                                                                                int i32 = i31 << 13 ^ i31;
                                                                                int i33 = i32 >>> 17;
                                                                                int i34 = ~i32 & i33 | ~i33 & i32;
                                                                                int i35 = i34 << 5;
                                                                                ((int[]) hashSlot)[0] = ~i34 & i35 | ~i35 & i34;
                                                                                // This unlabeled break leaves the while loop. The
                                                                                // entry stream is then closed and orderResult
                                                                                // returned.
                                                                                break;
                                                                            }
                                                                        } else if (localHeaderOffset < firstOffset) {
                                                                            break offsetOutOfOrder;
                                                                        }
                                                                        // The count drops only after an entry passes, so the
                                                                        // loop ends either on a failure or after the counted
                                                                        // entries.
                                                                        entryCount = remaining;
                                                                    }
                                                                }
                                                            } catch (Throwable caught) {
                                                                // Read errors inside the walk, including
                                                                // EOFException from readFully at the end of the
                                                                // file, go to entryStreamFailed. That path closes
                                                                // the stream and passes the error on to the
                                                                // stack-frame step.
                                                                entryFailure = caught;
                                                                break entryStreamFailed;
                                                            }
                                                            try {
                                                                entryStream.close();
                                                                // The result is returned whether or not close
                                                                // succeeds.
                                                                return orderResult;
                                                            } catch (IOException closeFailure) {
                                                                IOException ignored = closeFailure;
                                                                return orderResult;
                                                            }
                                                        }
                                                        try {
                                                            entryStream.close();
                                                            return headerResult;
                                                        } catch (IOException closeFailure) {
                                                            IOException ignored = closeFailure;
                                                            return headerResult;
                                                        }
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break failed;
                                                    }
                                                }
                                                // Every entry passed: slots 0 and 1 both get token.
                                                // This is the only archive outcome whose status
                                                // equals token; each other one XORs token with a
                                                // nonzero code.
                                                int i18 = branchCounter;
                                                int i19 = i18 + 1;
                                                branchState = i19 % 128;
                                                int i20 = i19 % 2;
                                                try {
                                                    ((int[]) exhaustedToken)[0] = token;
                                                    ((int[]) exhaustedStatus)[0] = token;
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                                int i21 = ~token;
                                                // Hash for the success result. A token-derived
                                                // constant and salt are combined through the same
                                                // identities, such as a - ~b - 1 being a + b and
                                                // -(-x) being x, then passed through the 13/17/5
                                                // xorshift at the end.
                                                int i22 = -24655460 + (~(i21 | 0x3bf7ca55) | 0xc0002088) * -160
                                                        + (0x3bf7ca55 | ~(0xc2a5e098 | i21)) * 160;
                                                int i23 = -(-(i22 * 868));
                                                int i24 = (i23 << 1) - i23;
                                                int i25 = ~(0xffffffff ^ i12 | i12);
                                                int i26 = ~i22;
                                                int i27 = ~(i26 ^ i21 | i26 & i21);
                                                int i28 = (i25 & i27 | i25 ^ i27) * -867;
                                                int i29 = (i24 ^ i28) + ((i28 & i24) << 1);
                                                int i30 = ~i22;
                                                int i31 = ~(i30 | 0xffffffff ^ i30) | ~(0xffffffff ^ token | token);
                                                int i32 = ~(i26 ^ token | i26 & token);
                                                int i33 = (i31 & i32 | i31 ^ i32) * -1734;
                                                int i34 = 0xffffffff ^ i26 | i26;
                                                int i35 = i18 + 107;
                                                int i36 = branchState = i35 % 128;
                                                int i37 = i35 % 2;
                                                int i38 = ~(i34 & i12 | i34 ^ i12);
                                                int i39 = 0xffffffff ^ i22 | i22;
                                                int i40 = ~(i39 & token | i39 ^ token);
                                                int i41 = i38 & i40 | i38 ^ i40;
                                                int i42 = ~(i26 | token);
                                                int i43 = (i29 ^ i33) + ((i33 & i29) << 1)
                                                        - ~-(-(867 * (i41 & i42 | i41 ^ i42))) - 1;
                                                int i44 = ~salt;
                                                int i45 = ~(i44 ^ i21 | i44 & i21) | ~(i44 ^ i43 | i44 & i43);
                                                int i46 = ~(i21 ^ i43 | i21 & i43);
                                                int i47 = i45 & i46 | i45 ^ i46;
                                                int i48 = ~(~i43 | salt | token);
                                                int i49 = i43 * -589 - ~-(-(salt * 591)) - 1
                                                        + (i47 & i48 | i47 ^ i48) * 590;
                                                int i50 = i36 + 113;
                                                int i51 = i50 % 128;
                                                branchCounter = i51;
                                                int i52 = i50 % 2;
                                                int i53 = ~(i44 | i21);
                                                int i54 = ~(i44 & i43 | i44 ^ i43);
                                                int i55 = i54 & i53 | i53 ^ i54;
                                                int i56 = (i55 & i46 | i55 ^ i46) * -1180;
                                                int i57 = ~(~i43 | i21);
                                                int i58 = (i51 ^ 0x5d) + ((i51 & 0x5d) << 1);
                                                branchState = i58 % 128;
                                                int i59 = i58 % 2;
                                                int i60 = ~(i21 & salt | i21 ^ salt);
                                                int i61 = ((i49 | i56) << 1) - (i56 ^ i49)
                                                        - ~(590 * (i60 & i57 | i57 ^ i60)) - 1;
                                                int i62 = i61 << 13;
                                                int i63 = (i62 | i61) & ~(i61 & i62);
                                                int i64 = i63 >>> 17;
                                                int i65 = (i63 | i64) & ~(i63 & i64);
                                                int i66 = i65 << 5;
                                                int i67 = (i65 | i66) & ~(i65 & i66);
                                                try {
                                                    ((int[]) exhaustedHash)[0] = i67;
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                                try {
                                                    try {
                                                        entryStream.close();
                                                    } catch (IOException closeFailure) {
                                                        IOException ignored = closeFailure;
                                                    }
                                                    // Close errors are ignored before the three-slot
                                                    // success result is returned.
                                                    return exhaustedResult;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                            }
                                            // A listed entry lies below firstOffset. When
                                            // branchState + 111 is odd, a fresh three-slot result
                                            // gets status token ^ 5.
                                            int i18 = branchState + 111;
                                            int i19 = i18 % 128;
                                            branchCounter = i19;
                                            int i20 = i18 % 2;
                                            int i21;
                                            Object[] orderSlots;
                                            int[] orderStatus;
                                            int[] orderHash;
                                            try {
                                                if (i20 == 0) {
                                                    i21 = ~(token & 3) & (token | 3);
                                                    try {
                                                        Object[] slots = new Object[2];
                                                        slots[0] = new int[0];
                                                        orderSlots = slots;
                                                        orderStatus = new int[1];
                                                    } catch (Throwable caught) {
                                                        entryFailure = caught;
                                                        break entryStreamFailed;
                                                    }
                                                } else {
                                                    try {
                                                        i21 = token ^ 5;
                                                        Object[] slots = new Object[3];
                                                        slots[0] = new int[1];
                                                        orderSlots = slots;
                                                        orderStatus = new int[1];
                                                    } catch (Throwable caught) {
                                                        entryFailure = caught;
                                                        break entryStreamFailed;
                                                    }
                                                }
                                                try {
                                                    orderSlots[1] = orderStatus;
                                                    orderHash = (int[]) (orderSlots[2] = new int[1]);
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break failed;
                                            }
                                            int i22 = ((i19 | 0x1f) << 1) - (i19 ^ 0x1f);
                                            branchState = i22 % 128;
                                            int i23 = i22 % 2;
                                            try {
                                                try {
                                                    ((int[]) orderSlots[0])[0] = token;
                                                    ((int[]) orderStatus)[0] = i21;
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break failed;
                                            }
                                            int i24 = ~token;
                                            int i25 = (~(0xa1d1fa40 | token) | 0x450de642) * 262 + 1645269814
                                                    + (~(0xa1d1fa40 | i24) | 0x450de642) * 262;
                                            int i26 = ((i19 | 0x17) << 1) - (i19 ^ 0x17);
                                            branchState = i26 % 128;
                                            int i27 = i26 % 2;
                                            // i28 and i29 add 0xcaf to a token-derived product by
                                            // the OR-shift identity. The sum then joins salt in
                                            // the hash for this result.
                                            int i28 = -6096 + i25 * 192;
                                            int i29 = ((i28 | 0xcaf) << 1) - (i28 ^ 0xcaf);
                                            int i30 = ~(i25 | token);
                                            int i31 = (i30 & 0x10 | i30 ^ 0x10) * 191;
                                            int i32 = (i29 & i31) + (i29 | i31);
                                            i19 += 7;
                                            branchState = i19 % 128;
                                            int i33 = i19 % 2;
                                            try {
                                                int i34;
                                                if (i33 != 0) {
                                                    int i35 = salt - ~(i32 >>> (191 >>> (~(0xffffffef ^ i25 | ~0x10 & i25)
                                                            | ~(i25 & i12 | i12 ^ i25)))) - 1;
                                                    try {
                                                        int i36 = i35 % 111;
                                                        i34 = (i35 | i36) & ~(i35 & i36);
                                                    } catch (Throwable caught) {
                                                        entryFailure = caught;
                                                        break entryStreamFailed;
                                                    }
                                                } else {
                                                    try {
                                                        int i35 = ~(0xffffffef ^ i25 | ~0x10 & i25);
                                                        int i36 = ~(i25 & i24 | i24 ^ i25);
                                                        int i37 = -(-(i32 - ~-(-((i35 & i36 | i35 ^ i36) * 191)) - 1));
                                                        int i38 = (salt ^ i37) + ((i37 & salt) << 1);
                                                        int i39 = i38 << 13;
                                                        i34 = i39 & ~i38 | ~i39 & i38;
                                                    } catch (Throwable caught) {
                                                        entryFailure = caught;
                                                        break entryStreamFailed;
                                                    }
                                                }
                                                // Both branches end with the >>> 17 and << 5 steps
                                                // here. The else branch has already applied the <<
                                                // 13 step to salt plus the derived value.
                                                try {
                                                    int i35 = i34 >>> 17;
                                                    int i36 = (i34 | i35) & ~(i34 & i35);
                                                    int i37 = i36 << 5;
                                                    int i38 = (i36 | i37) & ~(i36 & i37);
                                                    ((int[]) orderHash)[0] = i38;
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                                try {
                                                    entryStream.close();
                                                } catch (IOException closeFailure) {
                                                    IOException ignored = closeFailure;
                                                }
                                                return orderSlots;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break failed;
                                            }
                                        }
                                        // Hash for the negative-offset result, whose status is
                                        // already token ^ 6. The token-derived constant i19 gets
                                        // 16 added by the XOR-plus-carry identity and is then
                                        // combined with salt.
                                        int i18 = ~token;
                                        int i19 = -860356664 + (~(0x8c6757ae | i18) | 0x5b9416b) * -90
                                                + (~(0x8c6757ae | token) | 0x88461684) * -45
                                                + (0x8c6757ae | ~(0xfa46be94 | token) | ~(i18 | 0x5b9416b)) * 45;
                                        int i20 = (i19 ^ 0x10) + ((i19 & 0x10) << 1);
                                        int i21 = branchCounter;
                                        int i22 = ((i21 | 0x51) << 1) - (i21 ^ 0x51);
                                        branchState = i22 % 128;
                                        int i23 = i22 % 2;
                                        try {
                                            int i24;
                                            int i25;
                                            if (i23 != 0) {
                                                try {
                                                    int i26 = -405 / i20;
                                                    int i27 = -salt;
                                                    int i28 = ~salt;
                                                    i24 = ~(i28 & token | i28 ^ token);
                                                    i25 = i26 * ((i27 & 0x197) + (i27 | 0x197));
                                                    i18 = i12;
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                            } else {
                                                try {
                                                    i25 = i20 * -405 - ~(salt * 407) - 1;
                                                    i24 = ~(~salt | token);
                                                } catch (Throwable caught) {
                                                    entryFailure = caught;
                                                    break entryStreamFailed;
                                                }
                                            }
                                            try {
                                                int i26 = i18 & i20 | i18 ^ i20;
                                                int i27 = ~(i26 & salt | i26 ^ salt);
                                                int i28 = -406 * (i27 & i24 | i24 ^ i27);
                                                int i29 = (i25 & i28) + (i25 | i28);
                                                int i30 = ~salt;
                                                int i31 = i30 & i12 | i30 ^ i12;
                                                int i32 = -(-(~(i31 & i20 | i31 ^ i20) * -406));
                                                int i33 = ~i20;
                                                int i34 = ~(i33 & token | i33 ^ token);
                                                int i35 = ~(i12 ^ salt | i12 & salt);
                                                int i36 = (i29 & i32) + (i29 | i32)
                                                        - ~-(-((i34 & i35 | i34 ^ i35) * 406)) - 1;
                                                // Same xorshift tail as elsewhere: each XOR is
                                                // written as ~a & b | ~b & a or (a | b) & ~(a & b).
                                                int i37 = i36 << 13;
                                                int i38 = (i37 | i36) & ~(i36 & i37);
                                                int i39 = i38 >>> 17;
                                                int i40 = ~i38 & i39 | ~i39 & i38;
                                                int i41 = i40 << 5;
                                                int i42 = ~i40 & i41 | ~i41 & i40;
                                                ((int[]) offsetHash)[0] = i42;
                                            } catch (Throwable caught) {
                                                entryFailure = caught;
                                                break entryStreamFailed;
                                            }
                                            try {
                                                entryStream.close();
                                            } catch (IOException closeFailure) {
                                                IOException ignored = closeFailure;
                                            }
                                            return offsetResult;
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            break failed;
                                        }
                                    }
                                    // The first entry did not match. When (branchState + 0x45) is
                                    // odd, a three-slot result gets status token ^ 3, written as t
                                    // & ~3 | ~t & 3.
                                    int state = branchState;
                                    int i18 = (state & 0x45) + (state | 0x45);
                                    branchCounter = i18 % 128;
                                    int i19 = i18 % 2;
                                    int i20;
                                    Object[] entrySlots;
                                    int[] entryHash;
                                    try {
                                        try {
                                            if (i19 == 0) {
                                                i20 = ~(token & 4) & (token | 4);
                                                Object[] slots = new Object[4];
                                                slots[1] = new int[0];
                                                slots[1] = new int[1];
                                                entrySlots = slots;
                                            } else {
                                                i20 = token & ~3 | ~token & 3;
                                                Object[] slots = new Object[3];
                                                slots[0] = new int[1];
                                                slots[1] = new int[1];
                                                entrySlots = slots;
                                            }
                                            entryHash = (int[]) (entrySlots[2] = new int[1]);
                                        } catch (Throwable caught) {
                                            entryFailure = caught;
                                            break entryStreamFailed;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failed;
                                    }
                                    // ((a | b) << 1) - (a ^ b) gives branchState + 0x67. When this
                                    // is odd, token and the status go into slot 0 and slot 1.
                                    int i21 = ((state | 0x67) << 1) - (state ^ 0x67);
                                    branchCounter = i21 % 128;
                                    int i22 = i21 % 2;
                                    try {
                                        try {
                                            if (i22 == 0) {
                                                Object tokenArray;
                                                Object sameArray = tokenArray = entrySlots[0];
                                                ((int[]) tokenArray)[1] = token;
                                                ((int[]) sameArray)[1] = i20;
                                            } else {
                                                ((int[]) entrySlots[0])[0] = token;
                                                ((int[]) entrySlots[1])[0] = i20;
                                            }
                                            // Hash for the first-entry result: a token-derived
                                            // constant is weighted, added to salt, and passed
                                            // through the xorshift steps.
                                            int i23 = -100354930 + ~(~token | 0xfed6aa5f) * 433
                                                    + (~(0x8be975e8 | token) | 0xfac4a05a) * -433
                                                    + (~(0xfac4a05a | token) | 0x8ac02048) * 433;
                                            int i24 = -(-(i23 * -751));
                                            int i25 = ((0xffffd110 | i24) << 1) - (i24 ^ 0xffffd110);
                                            int i26 = (~(~i23 | 0xffffffef) | ~(0xffffffef ^ token | ~0x10 & token)) * 1504;
                                            int i27 = (i25 & i26) + (i26 | i25);
                                            int i28 = ~(0xffffffef ^ i23 | ~0x10 & i23 | token) * -1504;
                                            int i29 = (i27 ^ i28) + ((i28 & i27) << 1);
                                            int i30 = ~(0xffffffef ^ i23 | ~0x10 & i23);
                                            int i31 = ~(~i23 | 0x10);
                                            int i32 = (i30 & i31 | i30 ^ i31) * 752;
                                            int i33 = salt - ~-(-((i29 & i32) + (i32 | i29))) - 1;
                                            int i34 = i33 ^ i33 << 13;
                                            int i35 = i34 >>> 17;
                                            int i36 = ~i34 & i35 | ~i35 & i34;
                                            int i37 = i36 << 5;
                                            int i38 = (i36 | i37) & ~(i36 & i37);
                                            ((int[]) entryHash)[0] = i38;
                                        } catch (Throwable caught) {
                                            entryFailure = caught;
                                            break entryStreamFailed;
                                        }
                                        try {
                                            entryStream.close();
                                        } catch (IOException closeFailure) {
                                            IOException ignored = closeFailure;
                                        }
                                        return entrySlots;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failed;
                                    }
                                }
                                // The entry stream is closed before rethrowing, so the file is not
                                // left open. The throwable then moves on to the stack-frame step.
                                try {
                                    try {
                                        entryStream.close();
                                    } catch (IOException ignored) {}
                                    throw entryFailure;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break failed;
                                }
                            }
                            // Footer mismatch: status token ^ 1 is stored here and a hash derived
                            // from token and salt is computed. The footer stream, left open when
                            // the CRC failed, is closed before returning.
                            int state = branchState;
                            int i18 = (state ^ 0x61) + ((state & 0x61) << 1);
                            branchCounter = i18 % 128;
                            int i19 = i18 % 2;
                            try {
                                try {
                                    ((int[]) footerStatus)[0] = footerStatusValue;
                                    int i20 = -291680414 + (~(0x8f0ca51a | token) | 0x85e8ed7) * -366
                                            + (~(0x8f5eafdf | token) | 0x80c8412) * 366;
                                    int i21 = -(-(i20 * 829));
                                    int i22 = ~i20;
                                    int i23 = ~(i22 & ~0x10 | 0xffffffef ^ i22);
                                    int i24 = ~token;
                                    int i25 = i24 ^ 0x10 | i24 & 0x10;
                                    int i26 = ~(i25 & i20 | i25 ^ i20);
                                    int i27 = i20 ^ 0x10 | i20 & 0x10;
                                    int i28 = ((0x33d0 | i21) << 1) - (i21 ^ 0x33d0) - ~((i23 & i26 | i23 ^ i26) * -828)
                                            - 1 - ~-(-((i27 | i24) * -828)) - 1;
                                    int i29 = -(-(~i27 * 828));
                                    int i30 = (i28 ^ i29) + ((i29 & i28) << 1);
                                    // salt joins with weights 370 and -369 alongside i30, a value
                                    // built from token alone. i12 here is ~token from earlier in
                                    // this block.
                                    int i31 = i30 * 370 - ~-(-(salt * 370)) - 1 - ~((i30 | salt | i24) * -369) - 1;
                                    int i32 = ~i30;
                                    int i33 = ~(i32 | i12);
                                    int i34 = (i33 & salt | salt ^ i33) * -369;
                                    int i35 = ~salt;
                                    int i36 = i32 & i24 | i32 ^ i24;
                                    int i37 = (i31 & i34) + (i31 | i34) - ~-(-((~(i35 & i30 | i35 ^ i30)
                                            | ~(i30 ^ token | i30 & token) | ~(i36 & salt | i36 ^ salt)) * 369)) - 1;
                                    int i38 = i37 << 13;
                                    int i39 = i38 & ~i37 | ~i38 & i37;
                                    int i40 = i39 >>> 17;
                                    int i41 = (i39 | i40) & ~(i39 & i40);
                                    int i42 = i41 << 5;
                                    ((int[]) footerHash)[0] = ~i41 & i42 | ~i42 & i41;
                                } catch (Throwable caught) {
                                    footerFailure = caught;
                                    break footerStreamFailed;
                                }
                                try {
                                    footerStream.close();
                                } catch (IOException closeFailure) {
                                    IOException ignored = closeFailure;
                                }
                                return footerResult;
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                        }
                        // Errors while reading the end record close the footer stream, then carry
                        // on to the stack-frame step.
                        try {
                            try {
                                footerStream.close();
                            } catch (IOException ignored) {}
                            throw footerFailure;
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                    // Errors from resolving or calling the path method are unwrapped the same way
                    // as reflected calls elsewhere, then folded into the status.
                    try {
                        Throwable cause = reflectionFailure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionFailure;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                }
                // Any failure above is folded into the status slot through a value read from its top stack frame.
                StackTraceElement[] stackTrace = failure.getStackTrace();
                int frameValue;
                // A throwable with an empty or null stack trace gives frameValue 0.
                if (stackTrace != null && stackTrace.length > 0) {
                    StackTraceElement element = failure.getStackTrace()[0];
                    try {
                        int i3 = -MotionEvent.axisFromString("");
                        char[] classCipher = {};
                        Object[] className = new Object[1];
                        // The class name length is i3 + 26 by the XOR-plus-carry identity. The
                        // method named by the second decipher is called on the top frame with no
                        // arguments and must return an Integer.
                        decipher((i3 ^ 0x1a) + ((i3 & 0x1a) << 1), classCipher, className);
                        Class<?> elementClass = Class.forName((String) className[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int i4 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                        int i5 = i4 * -129;
                        int i6 = ~token;
                        int i7 = i6 & ~0xc | 0xfffffff3 ^ i6;
                        int i8 = (i5 ^ 0x624) + ((i5 & 0x624) << 1) + ~(i7 & i4 | i7 ^ i4) * 130
                                - ~(~(0xfffffff3 ^ i4 | ~0xc & i4) * -260) - 1;
                        int i9 = ~i4;
                        int i10 = ~(i9 & 0xc | i9 ^ 0xc);
                        int i11 = 0xfffffff3 | i4;
                        int i12 = ~(i11 & token | i11 ^ token);
                        int i13 = -(-((i10 & i12 | i10 ^ i12) * 130));
                        char[] methodCipher = {};
                        Object[] methodName = new Object[1];
                        decipher((i8 ^ i13) + ((i13 & i8) << 1), methodCipher, methodName);
                        frameValue = ((Integer) elementClass.getMethod((String) methodName[0], null).invoke(element, null)).intValue();
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                } else {
                    frameValue = 0;
                }
                // i3 is frameValue + 8 and i5 is token ^ i3, so the status differs from token
                // unless frameValue is -8. Example: frameValue 42 gives i3 50 and status token ^
                // 50. No frames gives token ^ 8.
                int i3 = ((frameValue | 8) << 1) - (frameValue ^ 8);
                int i4 = ~token;
                int i5 = ~i3 & token | i3 & i4;
                Object[] slots = {new int[1], new int[1], new int[1]};
                ((int[]) slots[0])[0] = token;
                int[] statusSlot = (int[]) slots[1];
                int i6 = branchCounter + 93;
                // i7 is stored as branchState and is also the base for the branchCounter update
                // that chooses how i19 is formed.
                int i7 = branchState = i6 % 128;
                int i8 = i6 % 2;
                statusSlot[0] = i5;
                int i9 = ~(0xaff69fe7 | token);
                int i10 = -2117843372 + (0x26a481a2 | i9) * -476 + i9 * 952 + ~(0xaff69fe7 | i4) * 476;
                int i11 = i10 * -518;
                int i12 = (~0x205f & i11) + (i11 | 0xffffdfa0);
                int i13 = ~(0xffffffef ^ i4 | ~0x10 & i4);
                int i14 = (i13 & i10 | i10 ^ i13) * 519;
                int i15 = (i12 ^ i14) + ((i14 & i12) << 1);
                int i16 = 0xffffffef ^ i4 | ~0x10 & i4;
                int i17 = ~(i16 & i10 | i16 ^ i10);
                int i18 = i7 + 119;
                branchCounter = i18 % 128;
                int i19;
                if (i18 % 2 == 0) {
                    int i20 = ~(i10 ^ 0x10 | i10 & 0x10 | token);
                    int i21 = -(-519 >> (i17 & i20 | i17 ^ i20));
                    i19 = (i15 & i21) + (i21 | i15) >>> 519 / (~(i10 ^ token | i10 & token) | 0x10);
                } else {
                    int i20 = i10 ^ 0x10 | i10 & 0x10;
                    int i21 = ~(i20 & token | i20 ^ token);
                    int i22 = -(-((i17 & i21 | i17 ^ i21) * -519));
                    i19 = ((i15 | i22) << 1) - (i22 ^ i15) - ~-(-((~(i10 | token) | 0x10) * 519)) - 1;
                }
                // salt enters here with weight -496, next to the token-derived i19. The sum is
                // then passed through the xorshift steps into the hash slot.
                int i20 = -496 * i19;
                int i21 = salt * -496;
                int i22 = ~i19;
                int i23 = ~salt;
                int i24 = i22 ^ i23 | i22 & i23;
                int i25 = i23 & i4 | i23 ^ i4;
                int i26 = (i20 & i21) + (i20 | i21) + ~i24 * 497
                        - ~-(-((~(i25 & i19 | i25 ^ i19) | ~(i24 & token | i24 ^ token)) * 497)) - 1;
                int i27 = ~(i22 & i4 | i22 ^ i4);
                int i28 = ~i19;
                int i29 = ~(i28 & salt | i28 ^ salt);
                int i30 = i27 & i29 | i27 ^ i29;
                int i31 = ~salt;
                int i32 = i19 & i31 | i31 ^ i19;
                int i33 = ~(i32 & token | i32 ^ token);
                int i34 = (i33 & i30 | i30 ^ i33) * 497;
                int i35 = (i26 & i34) + (i34 | i26);
                int i36 = i35 << 13;
                int i37 = i36 & ~i35 | ~i36 & i35;
                int i38 = i37 >>> 17;
                int i39 = (i37 | i38) & ~(i37 & i38);
                int i40 = i39 << 5;
                int i41 = ~i39 & i40 | ~i40 & i39;
                ((int[]) slots[2])[0] = i41;
                return slots;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Used for the Companion field with a null marker. It only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Builds a member name from the name table.
        private static String decodeName(short offset, int count, int base) {
            // Builds last + 1 bytes, where last is count * 3. The first byte is 111 - base * 3,
            // and each later one is the previous minus the next table byte, read from offset + 5
            // onward.
            byte[] source = nameTable;
            int current = 111 - base * 3;
            int last = count * 3;
            int position = offset + 4;
            byte[] decoded = new byte[last + 1];
            int index;
            // Without a table the start value is shifted down by offset + 4. Every later byte
            // reads the table, so only count 0 finishes without touching it.
            if (source == null) {
                index = 0;
                current = -position + current;
            } else {
                index = 0;
            }
            while (true) {
                decoded[index] = (byte) current;
                if (index == last) {
                    // String(byte[], int hibyte) with hibyte 0 maps each byte to the char with the
                    // same low 8 bits. Negative bytes therefore become chars 128 to 255.
                    return new String(decoded, 0);
                }
                index++;
                position++;
                // Each step subtracts a signed table byte, so a negative table byte raises the
                // next value.
                current = -source[position] + current;
            }
        }

        // Builds a member name from the literal table.
        private static void decodeLiteral(int base, int offset, byte lengthCode, Object[] out) {
            // Reads differences from offset * 19 + 4 onward. The length is 20 - lengthCode * 16,
            // so code 0 gives 20 bytes and code 1 gives 4. The first byte is base * 41 + 73, cut
            // to a byte.
            int position = offset * 19 + 4;
            int shrink = lengthCode * 16;
            byte[] source = literalTable;
            int current = base * 41 + 73;
            byte[] decoded = new byte[20 - shrink];
            int last = 19 - shrink;
            int index;
            if (source == null) {
                int previous = position;
                index = 0;
                position++;
                // Without a table the start value becomes last minus the initial position, and the
                // read position moves one ahead before the loop.
                current = last + -previous;
            } else {
                index = 0;
            }
            while (true) {
                decoded[index] = (byte) current;
                if (index == last) {
                    // The string comes back through out[0], the same one-element convention
                    // decipher uses.
                    out[0] = new String(decoded, 0);
                    return;
                }
                index++;
                byte step = source[position];
                position++;
                // Subtracting each step keeps a running value, and only its low 8 bits are stored
                // when it is cast to byte.
                current += -step;
            }
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Type erasure makes the cast to T unchecked at run time, so the throwable, checked or
            // not, is thrown unchanged. The RuntimeException return type never produces a value;
            // it lets callers write throw rethrow(x).
            throw (T) thrown;
        }
    }
}
