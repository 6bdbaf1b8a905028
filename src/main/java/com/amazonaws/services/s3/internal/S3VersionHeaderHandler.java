/*
 * Sets the version id of an S3 result from a response header, after obtaining a three-slot int
 * state that drives the choice of header key. handle either reuses a state held in a static field,
 * while the stored timestamp is recent enough, or builds one by calling a reflectively resolved
 * static method with an application Context, a hash of this handler and 39 strings from
 * decodeString, then caches that state and the current time when a Context was found. Class,
 * method and field names for reflection come from decodeString, decipherString and the three
 * byte-table decoders, which read the static tables set up by the static initializer. The third
 * slot is mixed with the handler's identity hash through xorshift steps, and the result picks the
 * suffix of a literal used as the header key. Every throwable leaves through rethrow unwrapped.
 */
package com.amazonaws.services.s3.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amazonaws.http.HttpResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;

import protection.CipherCursor;
import protection.DecodeCursor;
import protection.ReflectionCache;

/**
 * handle casts its argument to S3VersionResult rather than to T, so at run time any
 * S3VersionResult instance is accepted regardless of the type argument.
 */
public class S3VersionHeaderHandler<T extends S3VersionResult> implements HeaderHandler {
    /**
     * Char table read by decodeString at offset plus index, filled once by loadEncodedChars from
     * the static initializer.
     */
    private static char[] encodedChars;
    /**
     * Seed passed to the reflectively resolved mixing method for every char decodeString produces,
     * set together with encodedChars.
     */
    private static long charSeed;
    /**
     * Byte table for decodeMethodName, which subtracts one entry per output byte after the first.
     */
    private static final byte[] methodBytes = {};
    private static final int methodSeed;
    /**
     * decodeCounter and decodeToggle are stepped modulo 128 in decodeString and decipherString,
     * and decodeString branches on the parity of decodeCounter plus 77.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * Byte table for decodeReflectionName, which yields the class and method names of the checker
     * that handle calls on its fresh path.
     */
    private static final byte[] reflectionBytes;
    private static final int reflectionSeed;
    /**
     * Byte table for decodeFieldName, which yields the names of the two static fields that hold
     * the cached state and its timestamp.
     */
    private static final byte[] fieldBytes;
    private static final int fieldSeed;
    /**
     * handlerCounter and handlerToggle are stepped modulo 128 in handle and in the static
     * initializer, each step writing one from the other.
     */
    private static int handlerCounter;
    private static int handlerToggle;
    /**
     * Four 16-bit keys for decipherString: cipherKey2 and cipherKey0 enter the shifted-left term
     * of each half-round, and cipherKey3 and cipherKey1 are passed to the round method.
     */
    private static char cipherKey0;
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;

    static {
        methodSeed = 179;
        decodeCounter = 0;
        decodeToggle = 1;
        reflectionBytes = new byte[]{};
        reflectionSeed = 77;
        fieldBytes = new byte[]{};
        fieldSeed = 94;
        handlerCounter = 0;
        handlerToggle = 1;
        // Running this in the static initializer puts encodedChars and charSeed in place before
        // handle can reach decodeString.
        loadEncodedChars();
        cipherKey0 = '\uf2a0';
        cipherKey1 = '\u47c6';
        cipherKey2 = '\ufeee';
        cipherKey3 = '\u8683';
        // handlerToggle was set to 1 just above, so step is 68 and handlerCounter becomes 68 %
        // 128, which is 68.
        int step = handlerToggle + 67;
        handlerCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Gets the state, from cache or fresh, derives next from it, and uses next to choose the
     * header key whose value is stored with setVersionId.
     */
    @Override
    public final void handle(Object resultObject, HttpResponse response) {
        try {
            int i = 2 % 2;
            // The cast throws ClassCastException for anything that is not an S3VersionResult, and
            // the outer catch passes it on unchanged.
            S3VersionResult result = (S3VersionResult) resultObject;
            // Static long field holding the time of the last state computation. It is looked up in
            // ReflectionCache by numeric key and, on a miss, resolved from a name built by
            // decodeFieldName.
            Object timestampField = ReflectionCache.get(-596690653);
            if (timestampField == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // With a positive uptime the sign term is 1, so the length is 16.
                int length = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                // getScrollBarFadeDuration is far below 65536, so the shift adds 0 and the offset
                // is 536.
                int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 536;
                // Thread priorities run from -20 to 19, so priority plus 20 shifted right by 6 is
                // 0 and the key is 11045.
                char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 11045);
                byte[] bytes = fieldBytes;
                byte first = bytes[25];
                byte second = (byte) bytes[32];
                Object[] nameOut = new Object[1];
                decodeFieldName((byte) -first, (byte) first, second, nameOut);
                // The numeric key passed here matches the one given to get, and the name comes
                // from decodeFieldName.
                timestampField = ReflectionCache.resolve(length, offset, key, -2119679907, false, (String) nameOut[0], null);
            }
            // getLong(null) reads a static field. The value -1 skips the reuse test and sends
            // control to the fresh computation.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            // Labeled block: break check skips the fresh computation once a cached state has been
            // copied into state.
            check: {
                // Reuse the cached integrity state while it is still fresh
                if (lastCheck != -1L) {
                    int clockLength = KeyEvent.keyCodeFromString("") + 22;
                    int clockOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the key is 15338.
                    char clockKey = (char) (Color.rgb(0, 0, 0) + 16792554);
                    Object[] clockOut = new Object[1];
                    // Decodes the name of the class whose static no-argument method supplies the
                    // current time compared with lastCheck.
                    decodeString(clockLength, clockOffset, clockKey, clockOut);
                    Class<?> clockClass = Class.forName((String) clockOut[0]);
                    int methodLength = TextUtils.indexOf("", "", 0) + 15;
                    int methodOffset = 21 - android.os.Process.getGidForName("");
                    char methodKey = (char) (View.resolveSize(0, 0) + 42638);
                    Object[] methodOut = new Object[1];
                    decodeString(methodLength, methodOffset, methodKey, methodOut);
                    // The cache is reused while lastCheck plus 1860 is at least the current
                    // reading. With lastCheck 10000, a reading of 11860 reuses it and 11861
                    // recomputes. Units are those of the invoked clock method.
                    if (lastCheck + 1860L >= ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                        int counter = handlerCounter + 11;
                        handlerToggle = counter % 128;
                        int parity = counter % 2;
                        // Static field holding the cached Object[] state. The store on the fresh
                        // path uses the same numeric key and name decoding, so both paths address
                        // one field.
                        Object cachedField = ReflectionCache.get(1688106394);
                        if (cachedField == null) {
                            // With positive uptime and CPU time these evaluate to 16, 536 and
                            // 11045, the same first three arguments as the timestamp lookup.
                            int length = 16 - View.MeasureSpec.getMode(0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int offset = 537 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 11044);
                            byte[] bytes = fieldBytes;
                            byte first = (byte) bytes[32];
                            byte second = (byte) bytes[19];
                            byte third = (byte) -bytes[25];
                            Object[] nameOut = new Object[1];
                            decodeFieldName(first, second, third, nameOut);
                            cachedField = ReflectionCache.resolve(length, offset, key, 962137316, false, (String) nameOut[0], null);
                        }
                        // Only slots 0 and 1 of the cached array are read here. Each is cast to
                        // int[] and its first element taken.
                        Object[] cached = (Object[]) ((Field) cachedField).get(null);
                        // A new array is built instead of handing out the cached one, so the
                        // per-handler third slot written below never changes what other handlers
                        // reuse.
                        state = new Object[]{new int[1], new int[1], new int[1]};
                        int cachedFirst = ((int[]) cached[0])[0];
                        int cachedSecond = ((int[]) cached[1])[0];
                        ((int[]) state[0])[0] = cachedFirst;
                        ((int[]) state[1])[0] = cachedSecond;
                        // Slot 2 is recomputed from this handler's identity hash, so two handlers
                        // reusing the same cache can get different third values.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mask = ~(0x9e7004a | identityHashCode);
                        // Mixes the identity hash with fixed masks and multipliers in wrapping int
                        // arithmetic. The constant 561981303 added here is also the last argument
                        // passed to the checker on the fresh path.
                        int mixed = 1107539558 + (~(0xc8467f21 | inverted) | mask) * 1150 + (~(0xf618ffb5 | inverted) | mask) * -575
                                + (~(identityHashCode | 0xc8467f21) | ~(inverted | 0x37b980de)) * 575 + 561981303;
                        // These three steps are the 32-bit xorshift with shifts 13, 17 and 5. It
                        // is a bijection on int, so zero maps to zero and any nonzero input gives
                        // a nonzero output.
                        int shifted = mixed << 13 ^ mixed;
                        int xored = shifted ^ shifted >>> 17;
                        ((int[]) state[2])[0] = xored ^ xored << 5;
                        break check;
                    }
                }
                // Fresh path, reached when lastCheck is -1 or stale. It first resolves the class
                // whose static no-argument getter returns the Context.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int contextLength = 26 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int contextOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 36;
                char contextKey = (char) (View.resolveSize(0, 0) + 31580);
                Object[] contextOut = new Object[1];
                decodeString(contextLength, contextOffset, contextKey, contextOut);
                Class<?> contextClass = Class.forName((String) contextOut[0]);
                int getterLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18;
                int getterOffset = 63 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char getterKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] getterOut = new Object[1];
                decodeString(getterLength, getterOffset, getterKey, getterOut);
                // invoke accepts a null argument array for a method with no parameters. The result
                // is cast to Context and may be null.
                Context context = (Context) contextClass.getMethod((String) getterOut[0]).invoke(null, null);
                if (context != null) {
                    // getApplicationContext on a ContextWrapper delegates to its base context. A
                    // wrapper whose base is still null is therefore turned into a null context
                    // instead of being called.
                    if (!(context instanceof ContextWrapper) || ((ContextWrapper) context).getBaseContext() != null) {
                        context = context.getApplicationContext();
                    } else {
                        context = null;
                    }
                }
                int hashLength = TextUtils.getTrimmedLength("") + 16;
                int hashOffset = 81 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char hashKey = (char) (View.getDefaultSize(0, 0) + 51892);
                Object[] hashOut = new Object[1];
                decodeString(hashLength, hashOffset, hashKey, hashOut);
                // Class whose static method taking one Object returns an int for this handler.
                // That int becomes the third checker argument.
                Class<?> hashSourceClass = Class.forName((String) hashOut[0]);
                int hashMethodLength = ExpandableListView.getPackedPositionType(0L) + 16;
                int hashMethodOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 97;
                char hashMethodKey = (char) View.combineMeasuredStates(0, 0);
                Object[] hashMethodOut = new Object[1];
                decodeString(hashMethodLength, hashMethodOffset, hashMethodKey, hashMethodOut);
                int intValue = ((Integer) hashSourceClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
                // Each of the 39 entries gets its own length, table offset and key. Lengths come
                // out near 64, and offsets mostly advance by about 64, so the entries read
                // successive stretches of encodedChars.
                int length0 = TextUtils.indexOf("", '0', 0, 0) + 65;
                int offset0 = ExpandableListView.getPackedPositionChild(0L) + 114;
                char key0 = (char) ExpandableListView.getPackedPositionType(0L);
                // Fixed size of 39. Every slot is assigned below before the array is passed on.
                String[] names = new String[39];
                Object[] out0 = new Object[1];
                decodeString(length0, offset0, key0, out0);
                names[0] = (String) out0[0];
                int length1 = View.MeasureSpec.getSize(0) + 64;
                int offset1 = TextUtils.indexOf("", '0', 0, 0) + 178;
                char key1 = (char) (4799 - Color.blue(0));
                Object[] out1 = new Object[1];
                decodeString(length1, offset1, key1, out1);
                names[1] = (String) out1[0];
                int length2 = View.MeasureSpec.getMode(0) + 64;
                int offset2 = (ViewConfiguration.getScrollBarSize() >> 8) + 241;
                char key2 = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18476);
                Object[] out2 = new Object[1];
                decodeString(length2, offset2, key2, out2);
                names[2] = (String) out2[0];
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length3 = 64 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int offset3 = 305 - Color.alpha(0);
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                char key3 = (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
                Object[] out3 = new Object[1];
                decodeString(length3, offset3, key3, out3);
                names[3] = (String) out3[0];
                int length4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 64;
                int offset4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 369;
                char key4 = (char) (TextUtils.lastIndexOf("", '0') + 3493);
                Object[] out4 = new Object[1];
                decodeString(length4, offset4, key4, out4);
                names[4] = (String) out4[0];
                int length5 = 63 - TextUtils.lastIndexOf("", '0', 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int offset5 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 432;
                char key5 = (char) (43857 - TextUtils.indexOf("", ""));
                Object[] out5 = new Object[1];
                decodeString(length5, offset5, key5, out5);
                names[5] = (String) out5[0];
                int length6 = -16777152 - Color.rgb(0, 0, 0);
                int offset6 = (ViewConfiguration.getEdgeSlop() >> 16) + 497;
                char key6 = (char) (TextUtils.lastIndexOf("", '0') + 1);
                Object[] out6 = new Object[1];
                decodeString(length6, offset6, key6, out6);
                names[6] = (String) out6[0];
                int length7 = 64 - TextUtils.getCapsMode("", 0, 0);
                int offset7 = 561 - TextUtils.getCapsMode("", 0, 0);
                char key7 = (char) View.MeasureSpec.getSize(0);
                Object[] out7 = new Object[1];
                decodeString(length7, offset7, key7, out7);
                names[7] = (String) out7[0];
                int length8 = 64 - (KeyEvent.getMaxKeyCode() >> 16);
                int offset8 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 625;
                char key8 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] out8 = new Object[1];
                decodeString(length8, offset8, key8, out8);
                names[8] = (String) out8[0];
                int length9 = 64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset9 = (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 689;
                char key9 = (char) (ExpandableListView.getPackedPositionType(0L) + 8828);
                Object[] out9 = new Object[1];
                decodeString(length9, offset9, key9, out9);
                names[9] = (String) out9[0];
                int length10 = 64 - View.resolveSizeAndState(0, 0, 0);
                int offset10 = (ViewConfiguration.getTouchSlop() >> 8) + 753;
                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                char key10 = (char) (15274 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1));
                Object[] out10 = new Object[1];
                decodeString(length10, offset10, key10, out10);
                names[10] = (String) out10[0];
                int length11 = TextUtils.getTrimmedLength("") + 64;
                int offset11 = TextUtils.indexOf("", '0', 0, 0) + 818;
                char key11 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41281);
                Object[] out11 = new Object[1];
                decodeString(length11, offset11, key11, out11);
                names[11] = (String) out11[0];
                float maxVolume = AudioTrack.getMaxVolume();
                int length12 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 63;
                int offset12 = 881 - (ViewConfiguration.getScrollBarSize() >> 8);
                char key12 = (char) (15885 - TextUtils.indexOf("", '0', 0, 0));
                Object[] out12 = new Object[1];
                decodeString(length12, offset12, key12, out12);
                names[12] = (String) out12[0];
                int length13 = 64 - Color.red(0);
                int offset13 = TextUtils.indexOf("", '0') + 946;
                char key13 = (char) (android.os.Process.myTid() >> 22);
                Object[] out13 = new Object[1];
                decodeString(length13, offset13, key13, out13);
                names[13] = (String) out13[0];
                int length14 = Color.green(0) + 64;
                int offset14 = TextUtils.getOffsetBefore("", 0) + 1009;
                char key14 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] out14 = new Object[1];
                decodeString(length14, offset14, key14, out14);
                names[14] = (String) out14[0];
                int length15 = TextUtils.indexOf("", "") + 64;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int offset15 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1072;
                float pointLength = PointF.length(0.0F, 0.0F);
                char key15 = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 57164);
                Object[] out15 = new Object[1];
                decodeString(length15, offset15, key15, out15);
                names[15] = (String) out15[0];
                int length16 = Gravity.getAbsoluteGravity(0, 0) + 64;
                int offset16 = ExpandableListView.getPackedPositionType(0L) + 1137;
                long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                char key16 = (char) (1 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1));
                Object[] out16 = new Object[1];
                decodeString(length16, offset16, key16, out16);
                names[16] = (String) out16[0];
                int length17 = 64 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset17 = 1201 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                float pointLength1 = PointF.length(0.0F, 0.0F);
                char key17 = (char) (56856 - (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1));
                Object[] out17 = new Object[1];
                decodeString(length17, offset17, key17, out17);
                names[17] = (String) out17[0];
                int length18 = 112 - AndroidCharacter.getMirror('0');
                int offset18 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1265;
                char key18 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] out18 = new Object[1];
                decodeString(length18, offset18, key18, out18);
                names[18] = (String) out18[0];
                int length19 = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
                int offset19 = 1329 - TextUtils.getCapsMode("", 0, 0);
                char key19 = (char) (39448 - TextUtils.lastIndexOf("", '0'));
                Object[] out19 = new Object[1];
                decodeString(length19, offset19, key19, out19);
                names[19] = (String) out19[0];
                int length20 = 64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset20 = KeyEvent.normalizeMetaState(0) + 1393;
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                char key20 = (char) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1);
                Object[] out20 = new Object[1];
                decodeString(length20, offset20, key20, out20);
                names[20] = (String) out20[0];
                float maxVolume1 = AudioTrack.getMaxVolume();
                int length21 = (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 63;
                int offset21 = TextUtils.getOffsetAfter("", 0) + 1457;
                char key21 = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                Object[] out21 = new Object[1];
                decodeString(length21, offset21, key21, out21);
                names[21] = (String) out21[0];
                int length22 = 63 - TextUtils.indexOf("", '0', 0);
                float maxVolume2 = AudioTrack.getMaxVolume();
                int offset22 = (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 1520;
                char key22 = (char) (5794 - Color.alpha(0));
                Object[] out22 = new Object[1];
                decodeString(length22, offset22, key22, out22);
                names[22] = (String) out22[0];
                int length23 = 64 - Drawable.resolveOpacity(0, 0);
                // getOffsetBefore of an empty string at 0 is 0, so this starts at offset 305, like
                // the entry at index 3, and reads the same stretch with the key computed here.
                int offset23 = 305 - TextUtils.getOffsetBefore("", 0);
                char key23 = (char) View.resolveSizeAndState(0, 0, 0);
                Object[] out23 = new Object[1];
                decodeString(length23, offset23, key23, out23);
                names[23] = (String) out23[0];
                int length24 = TextUtils.getOffsetBefore("", 0) + 64;
                int offset24 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1585;
                char key24 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] out24 = new Object[1];
                decodeString(length24, offset24, key24, out24);
                names[24] = (String) out24[0];
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length25 = 65 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                float minVolume = AudioTrack.getMinVolume();
                int offset25 = 1649 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                char key25 = (char) KeyEvent.getDeadChar(0, 0);
                Object[] out25 = new Object[1];
                decodeString(length25, offset25, key25, out25);
                names[25] = (String) out25[0];
                int length26 = 64 - TextUtils.getOffsetAfter("", 0);
                int offset26 = 1713 - View.MeasureSpec.getSize(0);
                char key26 = (char) Color.blue(0);
                Object[] out26 = new Object[1];
                decodeString(length26, offset26, key26, out26);
                names[26] = (String) out26[0];
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int length27 = 65 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int offset27 = 1777 - TextUtils.indexOf("", "", 0, 0);
                char key27 = (char) (TextUtils.indexOf("", "", 0, 0) + 12575);
                Object[] out27 = new Object[1];
                decodeString(length27, offset27, key27, out27);
                names[27] = (String) out27[0];
                int length28 = TextUtils.lastIndexOf("", '0', 0, 0) + 65;
                int offset28 = MotionEvent.axisFromString("") + 1842;
                char key28 = (char) (60410 - TextUtils.lastIndexOf("", '0', 0, 0));
                Object[] out28 = new Object[1];
                decodeString(length28, offset28, key28, out28);
                names[28] = (String) out28[0];
                int length29 = 64 - View.MeasureSpec.getSize(0);
                int offset29 = (ViewConfiguration.getTouchSlop() >> 8) + 1905;
                char key29 = (char) (ImageFormat.getBitsPerPixel(0) + 42274);
                Object[] out29 = new Object[1];
                decodeString(length29, offset29, key29, out29);
                names[29] = (String) out29[0];
                int length30 = TextUtils.lastIndexOf("", '0', 0, 0) + 65;
                float minVolume1 = AudioTrack.getMinVolume();
                int offset30 = 1969 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                char key30 = (char) (-16777216 - Color.rgb(0, 0, 0));
                Object[] out30 = new Object[1];
                decodeString(length30, offset30, key30, out30);
                names[30] = (String) out30[0];
                int length31 = 64 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int offset31 = 2033 - Drawable.resolveOpacity(0, 0);
                float maxVolume3 = AudioTrack.getMaxVolume();
                char key31 = (char) ((maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) - 1);
                Object[] out31 = new Object[1];
                decodeString(length31, offset31, key31, out31);
                names[31] = (String) out31[0];
                int length32 = TextUtils.indexOf("", "") + 64;
                int offset32 = 2096 - TextUtils.lastIndexOf("", '0', 0, 0);
                char key32 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                Object[] out32 = new Object[1];
                decodeString(length32, offset32, key32, out32);
                names[32] = (String) out32[0];
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int length33 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 63;
                int offset33 = (ViewConfiguration.getTapTimeout() >> 16) + 2161;
                char key33 = (char) Color.blue(0);
                Object[] out33 = new Object[1];
                decodeString(length33, offset33, key33, out33);
                names[33] = (String) out33[0];
                int length34 = 64 - (android.os.Process.myPid() >> 22);
                int offset34 = Color.argb(0, 0, 0, 0) + 2225;
                char key34 = (char) View.resolveSizeAndState(0, 0, 0);
                Object[] out34 = new Object[1];
                decodeString(length34, offset34, key34, out34);
                names[34] = (String) out34[0];
                long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                int length35 = 65 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1);
                int offset35 = 2289 - TextUtils.getOffsetAfter("", 0);
                char key35 = (char) (TextUtils.indexOf("", '0') + 63696);
                Object[] out35 = new Object[1];
                decodeString(length35, offset35, key35, out35);
                names[35] = (String) out35[0];
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                int length36 = (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 63;
                int offset36 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2353;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char key36 = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                Object[] out36 = new Object[1];
                decodeString(length36, offset36, key36, out36);
                names[36] = (String) out36[0];
                int length37 = 63 - android.os.Process.getGidForName("");
                int offset37 = 2417 - TextUtils.getTrimmedLength("");
                char key37 = (char) (12558 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                Object[] out37 = new Object[1];
                decodeString(length37, offset37, key37, out37);
                names[37] = (String) out37[0];
                int length38 = KeyEvent.normalizeMetaState(0) + 64;
                float maxVolume4 = AudioTrack.getMaxVolume();
                int offset38 = 2482 - (maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1);
                char key38 = (char) Color.red(0);
                Object[] out38 = new Object[1];
                decodeString(length38, offset38, key38, out38);
                names[38] = (String) out38[0];
                // namesArg is the same array as names, not a copy.
                String[] namesArg = names;
                int countStep = handlerToggle + 81;
                handlerCounter = countStep % 128;
                int countParity = countStep % 2;
                // Calls the checker with the context, the names, the hash, 1 and 561981303, and
                // takes its Object[] result as the state.
                try {
                    Object[] args = new Object[5];
                    args[4] = 561981303;
                    args[3] = 1;
                    args[2] = intValue;
                    args[1] = namesArg;
                    args[0] = context;
                    Object[] invokeArgs = args;
                    byte[] bytes = reflectionBytes;
                    // The class name and the method name are both seeded from index 13 of
                    // reflectionBytes and differ only in which decoder argument is reduced by one.
                    byte seed = bytes[13];
                    byte seedCopy = (byte) seed;
                    Object[] classOut = new Object[1];
                    decodeReflectionName(seedCopy, (byte) (seedCopy - 1), (byte) seed, classOut);
                    Class<?> checkerClass = Class.forName((String) classOut[0]);
                    byte nextSeed = bytes[13];
                    byte nextSeedCopy = (byte) nextSeed;
                    Object[] methodNameOut = new Object[1];
                    decodeReflectionName((byte) (nextSeed - 1), nextSeedCopy, (byte) (nextSeedCopy - 1), methodNameOut);
                    String methodName = (String) methodNameOut[0];
                    // getMethod needs the exact declared parameter types: the decoded first type,
                    // String[] and three int. invoke then unboxes the Integer arguments to those
                    // int parameters.
                    Class[] parameterTypes = new Class[5];
                    int typeLength = 23 - Color.green(0);
                    char[] typeChars = {};
                    Object[] typeOut = new Object[1];
                    decipherString(typeLength, typeChars, typeOut);
                    parameterTypes[0] = Class.forName((String) typeOut[0]);
                    parameterTypes[1] = String[].class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    parameterTypes[4] = int.class;
                    // The returned array replaces state. Slots 0, 1 and 2 must each be an int[]
                    // with at least one element, as the casts after the labeled block require.
                    state = (Object[]) checkerClass.getMethod(methodName, parameterTypes).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resultSecond = ((int[]) state[1])[0];
                int resultFirst = ((int[]) state[0])[0];
                // Cache the fresh state together with the time it was computed
                if (context != null) {
                    int saveStep = handlerCounter + 5;
                    handlerToggle = saveStep % 128;
                    int saveParity = saveStep % 2;
                    // Storing only with a non-null context means a run that found no context
                    // leaves the old cache and timestamp untouched, so the next call computes
                    // again.
                    Object cachedField = ReflectionCache.get(1688106394);
                    if (cachedField == null) {
                        int length = 16 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        // Color.rgb(0, 0, 0) is -16777216, and 16777752 minus 16777216 is 536, so
                        // this is the same offset as the other field lookups.
                        int offset = Color.rgb(0, 0, 0) + 16777752;
                        char key = (char) (11045 - TextUtils.getOffsetAfter("", 0));
                        byte[] bytes = fieldBytes;
                        byte first = (byte) bytes[32];
                        byte second = (byte) bytes[19];
                        byte third = (byte) -bytes[25];
                        Object[] nameOut = new Object[1];
                        decodeFieldName(first, second, third, nameOut);
                        cachedField = ReflectionCache.resolve(length, offset, key, 962137316, false, (String) nameOut[0], null);
                    }
                    ((Field) cachedField).set(null, state);
                    // The state is written before the timestamp. If reading the clock then fails,
                    // the new state stays cached while the old timestamp remains.
                    long longValue;
                    try {
                        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockLength = (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 22;
                        float minVolume2 = AudioTrack.getMinVolume();
                        int clockOffset = minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1;
                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                        // With a positive global-action timeout the sign term is 1 and the key is
                        // 15338, the value the reuse path gets from Color.rgb(0, 0, 0) plus
                        // 16792554.
                        char clockKey = (char) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)
                                + 15337);
                        Object[] clockOut = new Object[1];
                        decodeString(clockLength, clockOffset, clockKey, clockOut);
                        Class<?> clockClass = Class.forName((String) clockOut[0]);
                        int methodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
                        int methodOffset = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        char methodKey = (char) (42638 - TextUtils.getTrimmedLength(""));
                        Object[] methodOut = new Object[1];
                        decodeString(methodLength, methodOffset, methodKey, methodOut);
                        longValue = ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Autoboxed because Field.set takes an Object. A field of type long unboxes it
                    // again.
                    Long now = longValue;
                    // Same timestamp field as at the start of handle, reached through the same
                    // numeric key.
                    Object timestampTarget = ReflectionCache.get(-596690653);
                    if (timestampTarget == null) {
                        int length = 16 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int offset = 536 - (android.os.Process.myTid() >> 22);
                        // AndroidCharacter.getMirror('0') returns '0', which is 48, since digits
                        // have no mirror, so the key is 11045 like the other field lookups.
                        char key = (char) (11093 - AndroidCharacter.getMirror('0'));
                        byte[] bytes = fieldBytes;
                        byte first = bytes[25];
                        byte second = (byte) bytes[32];
                        Object[] nameOut = new Object[1];
                        decodeFieldName((byte) -first, (byte) first, second, nameOut);
                        timestampTarget = ReflectionCache.resolve(length, offset, key, -2119679907, false, (String) nameOut[0], null);
                    }
                    ((Field) timestampTarget).set(null, now);
                    int doneStep = handlerCounter + 23;
                    handlerToggle = doneStep % 128;
                    int doneParity = doneStep % 2;
                }
            }
            // secondAlias and firstAlias keep the int[] slots so the equal branch can read them
            // again.
            Object secondSlot;
            Object secondAlias = secondSlot = state[1];
            int stateSecond = ((int[]) secondSlot)[0];
            Object firstSlot;
            Object firstAlias = firstSlot = state[0];
            int stateFirst = ((int[]) firstSlot)[0];
            Object[] next;
            // When the first two slots match, next copies them and adds a fixed identity-hash term
            // to the previous third slot before the xorshift.
            if (stateFirst == stateSecond) {
                next = new Object[]{new int[1], new int[1], new int[1]};
                // previous is the third slot of whichever state is current, reused or freshly
                // returned.
                int previous = ((int[]) state[2])[0];
                int firstValue = ((int[]) firstAlias)[0];
                int secondValue = ((int[]) secondAlias)[0];
                ((int[]) next[0])[0] = firstValue;
                ((int[]) next[1])[0] = secondValue;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                // Only previous and this handler's identity hash enter the sum, so the same
                // handler and state always give the same value.
                int mixed = previous + (1841061444 + (~(0xe06cb62e | inverted) | ~(0x1fbf7fd3 | identityHashCode)) * -831
                        + ~(0xee7fb6ee | identityHashCode) * -1662 + (~(identityHashCode | 0x1f9349d1)
                        | (~(inverted | 0xf1c0c93d) | ~(0xe3f36c2 | identityHashCode))) * 831);
                int shifted = mixed << 13 ^ mixed;
                int xored = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = xored ^ xored << 5;
            } else {
                Toast.makeText(null, stateFirst / ((stateFirst - 1) * stateFirst % 2), 0).show();
                // Builds next in the same shape from state, with a different identity-hash term
                // added to the third slot.
                next = new Object[]{new int[1], new int[1], new int[1]};
                int previous = ((int[]) state[2])[0];
                int firstValue = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[1])[0];
                ((int[]) next[0])[0] = firstValue;
                ((int[]) next[1])[0] = secondValue;
                int identityHashCode = System.identityHashCode(this);
                int mixed = previous
                        + (~(0xc9ebf7e7 | identityHashCode) * -283 + 768770195 + ~(identityHashCode | 0xc9ebf7e7) * 283);
                // Shift binds tighter than xor, so this is mixed ^ (mixed << 13), the same first
                // xorshift step as the other branch.
                int shifted = mixed ^ mixed << 13;
                int xored = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = xored ^ xored << 5;
            }
            // Header map of the response. Map.get returns null when the chosen key is absent, and
            // that null is then passed to setVersionId.
            Map<String, String> map = response.headers;
            // Every value below is derived only from this third slot of next.
            int mixSeed = ((int[]) next[2])[0];
            int squared = mixSeed * mixSeed;
            int negScaled = -(1847417740 * mixSeed);
            // ((a | b) << 1) - (a ^ b) equals a + b in wrapping arithmetic. For a = 9 and b = -6:
            // a | b is -5, doubled -10, a ^ b is -13, and -10 + 13 gives 3. So sum is squared +
            // negScaled.
            int sum = ((squared | negScaled) << 1) - (squared ^ negScaled);
            int negScaled2 = -(mixSeed * 447397692);
            // (a ^ b) + ((a & b) << 1) is also a + b, so total is squared + negScaled +
            // negScaled2, wrapping on overflow.
            int total = (sum ^ negScaled2) + ((negScaled2 & sum) << 1);
            // Adds 0x96d34f10 by the same identity. The int wraps on overflow.
            int offsetTotal = (total ^ 0x96d34f10) + ((0x96d34f10 & total) << 1);
            int high22 = offsetTotal >> 22;
            // The masked form is high22 + 0xfffff801, that is high22 - 2047, divided by 1024 with
            // truncation toward zero. It gives -1 when offsetTotal is non-negative and -2 when it
            // is negative.
            int scaled22 = (((high22 | 0xfffff801) << 1) - (high22 ^ 0xfffff801)) / 1024;
            // Adds 1 by the first identity, so scaled22Plus is 0 or -1.
            int scaled22Plus = ((scaled22 | 1) << 1) - (scaled22 ^ 1);
            // offsetTotal >> 25 lies in -64 to 63, so after subtracting 255 the quotient is -1 for
            // non-negative offsetTotal and -2 for negative.
            int scaled25 = ((offsetTotal >> 25) - 255) / 128;
            // + binds tighter than ^ and each bracketed pair is a sum by the identities above, so
            // this is -((offsetTotal + scaled22Plus) ^ (scaled25 + 1)).
            int negated = -((offsetTotal & scaled22Plus) + (scaled22Plus | offsetTotal) ^ (scaled25 ^ 1) + ((scaled25 & 1) << 1));
            // Adds 6 by the second identity.
            int adjusted = (negated ^ 6) + ((negated & 6) << 1);
            int high23 = adjusted >> 23;
            // Same form as above: high23 - 1023 divided by 512. It gives -1 when adjusted is
            // non-negative and -2 when it is negative, so scaled23Plus below is 0 or -1.
            int scaled23 = (((high23 | 0xfffffc01) << 1) - (high23 ^ 0xfffffc01)) / 512;
            int scaled23Plus = (scaled23 ^ 1) + ((scaled23 & 1) << 1);
            // The mask is -(scaled23Plus + 1), which is -1 when adjusted is non-negative and
            // leaves adjusted unchanged. For adjusted 6 the divisor is 11982 and substring keeps
            // the suffix starting at index 9.
            result.setVersionId(map.get("19|28|29|x-amz-version-id"
                    .substring(107838 / ((-((scaled23Plus & 1) + (scaled23Plus | 1)) & adjusted) * 1997))));
        } catch (Throwable undeclared) {
            // Every throwable, checked ones included, leaves handle without wrapping through
            // rethrow.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the packed character table
    private static void decodeString(int length, int offset, char key, Object[] out) {
        // Fills out[0] with a string of length chars. Each char of encodedChars from offset on is
        // widened to long by one resolved method, then combined with its index, charSeed and key
        // by another. A second pass narrows the results to chars. Both loops end only when the
        // invoked cursor method has moved cursor.index to length.
        try {
            int i = 2 % 2;
            // The cursor holds the shared index and is passed twice to the reflectively invoked
            // method.
            DecodeCursor cursor = new DecodeCursor();
            // One long per output char. Only the low 16 bits survive the later cast to char.
            long[] decoded = new long[length];
            cursor.index = 0;
            while (true) {
                Throwable failure;
                failed: {
                    // Second phase, entered once the first loop has moved cursor.index to length.
                    if (cursor.index >= length) {
                        char[] chars = new char[length];
                        cursor.index = 0;
                        while (cursor.index < length) {
                            // The narrowing cast keeps the low 16 bits of the mixed value.
                            chars[cursor.index] = (char) (int) decoded[cursor.index];
                            try {
                                Object[] cursorArgs = {cursor, cursor};
                                // Method taking two Object parameters, found by numeric key or
                                // resolved through ReflectionCache.resolve with a name from
                                // decodeMethodName.
                                Object advance = ReflectionCache.get(-1547129386);
                                if (advance == null) {
                                    int nameLength = View.combineMeasuredStates(0, 0) + 20;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int nameOffset = 1280 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                    char nameKey = (char) (Color.green(0) + 58551);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    advance = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -32516952, false, decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, cursorArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break failed;
                            }
                            int step = decodeCounter + 65;
                            decodeToggle = step % 128;
                            int parity = step % 2;
                        }
                        // out[0] is set only after every char is filled, so a failure part-way
                        // leaves it untouched.
                        out[0] = new String(chars);
                        return;
                    }
                    // The parity of decodeCounter plus 77 picks the branch that decodes the
                    // current char. Only decipherString changes decodeCounter.
                    int step = decodeCounter + 77;
                    decodeToggle = step % 128;
                    if (step % 2 != 0) {
                        int position = cursor.index;
                        // The caller's offset and length must keep offset plus index within the
                        // 2545 entries of encodedChars, or the read throws
                        // ArrayIndexOutOfBoundsException.
                        char encoded = encodedChars[offset + cursor.index];
                        long longValue;
                        try {
                            Object[] charArgs = {(int) encoded};
                            Object expand = ReflectionCache.get(711139588);
                            if (expand == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int nameLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19;
                                int nameOffset = 812 - TextUtils.getOffsetBefore("", 0);
                                char nameKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                expand = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 2007259258, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                        new Class[]{int.class});
                            }
                            // The resolved method takes an int and returns a boxed Long, which is
                            // unboxed here.
                            longValue = (Long) ((Method) expand).invoke(null, charArgs);
                        } catch (Throwable e1) {
                            // Failures from the invoked method arrive wrapped, and the cause is
                            // rethrown when present.
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        long index = cursor.index;
                        long seed = charSeed;
                        long longValue1;
                        try {
                            // The argument order matches the resolved signature of long, long,
                            // long and int: the widened char, its index, charSeed and key.
                            Object[] mixArgs = new Object[4];
                            mixArgs[3] = (int) key;
                            mixArgs[2] = seed;
                            mixArgs[1] = index;
                            mixArgs[0] = longValue;
                            Object mixer = ReflectionCache.get(2029808967);
                            if (mixer == null) {
                                int nameLength = TextUtils.indexOf("", "", 0) + 12;
                                int nameOffset = TextUtils.getOffsetBefore("", 0) + 1691;
                                char nameKey = (char) (TextUtils.lastIndexOf("", '0') + 19157);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                mixer = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 624628793, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 3)),
                                        new Class[]{long.class, long.class, long.class, int.class});
                            }
                            longValue1 = (Long) ((Method) mixer).invoke(null, mixArgs);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        decoded[position] = longValue1;
                        try {
                            Object[] cursorArgs = {cursor, cursor};
                            Object advance = ReflectionCache.get(-1547129386);
                            if (advance == null) {
                                int nameLength = Color.red(0) + 20;
                                int nameOffset = TextUtils.indexOf("", "", 0, 0) + 1279;
                                char nameKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58551);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                advance = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -32516952, false, decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, cursorArgs);
                            // continue returns to the loop head, which compares cursor.index with
                            // length again.
                            continue;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    }
                    int position = cursor.index;
                    char encoded = encodedChars[offset % cursor.index];
                    long longValue;
                    try {
                        Object[] charArgs = {(int) encoded};
                        Object expand = ReflectionCache.get(711139588);
                        if (expand == null) {
                            int nameLength = View.MeasureSpec.getMode(0) + 20;
                            int nameOffset = 812 - TextUtils.indexOf("", "", 0, 0);
                            char nameKey = (char) (android.os.Process.myPid() >> 22);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            expand = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 2007259258, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                    new Class[]{int.class});
                        }
                        longValue = (Long) ((Method) expand).invoke(null, charArgs);
                    } catch (Throwable e1) {
                        // In this branch failures are recorded in failure and rethrown after the
                        // labeled block, with the same unwrapping of the cause.
                        failure = e1;
                        break failed;
                    }
                    long index = cursor.index;
                    long seed = charSeed;
                    long longValue1;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = seed;
                        mixArgs[1] = index;
                        mixArgs[0] = longValue;
                        Object mixer = ReflectionCache.get(2029808967);
                        if (mixer == null) {
                            int nameLength = 11 - TextUtils.indexOf("", '0', 0, 0);
                            int nameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 1691;
                            char nameKey = (char) (19156 - TextUtils.indexOf("", "", 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            mixer = ReflectionCache.resolve(nameLength, nameOffset, nameKey, 624628793, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 3)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        longValue1 = (Long) ((Method) mixer).invoke(null, mixArgs);
                    } catch (Throwable e1) {
                        failure = e1;
                        break failed;
                    }
                    decoded[position] = longValue1;
                    try {
                        Object[] cursorArgs = {cursor, cursor};
                        Object advance = ReflectionCache.get(-1547129386);
                        if (advance == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int nameLength = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            int nameOffset = 1278 - TextUtils.indexOf("", '0', 0);
                            char nameKey = (char) (58551 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            advance = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -32516952, false, decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, cursorArgs);
                        continue;
                    } catch (Throwable e1) {
                        failure = e1;
                    }
                }
                // Shared exit for every failure recorded inside the labeled block. The cause is
                // preferred over its wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decrypts a string two characters at a time with a 16-round block cipher
    private static void decipherString(int length, char[] encrypted, Object[] out) {
        // Decrypts encrypted in blocks of two chars and returns its first length chars in out[0].
        // Each block reads index and index + 1, so the array length must be even.
        try {
            int i = 2 % 2;
            CipherCursor cursor = new CipherCursor();
            char[] plain = new char[encrypted.length];
            cursor.index = 0;
            // Reused for every block, with the left half at 0 and the right half at 1.
            char[] block = new char[2];
            int step = decodeToggle + 15;
            decodeCounter = step % 128;
            int parity = step % 2;
            while (cursor.index < encrypted.length) {
                block[0] = encrypted[cursor.index];
                block[1] = encrypted[cursor.index + 1];
                // sum and round restart for each block. sum begins at 58224 and drops by 40503
                // after each of the 16 rounds, wrapping as an int.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        if (round < 16) {
                            char right = block[1];
                            char left = block[0];
                            // + binds tighter than ^, so this is (left + sum) ^ ((left << 4) +
                            // keyTerm). keyTerm is cipherKey2 xor a long constant, cast to char,
                            // which keeps the low 16 bits of that xor.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (cipherKey2 ^ 0x2c6dc9257e0a9216L);
                            int shifted = left >>> 5;
                            char roundKey = cipherKey3;
                            char charValue;
                            try {
                                Object[] roundArgs = new Object[4];
                                roundArgs[3] = (int) roundKey;
                                roundArgs[2] = shifted;
                                roundArgs[1] = mixed;
                                roundArgs[0] = (int) right;
                                Object roundMethod = ReflectionCache.get(-1595664337);
                                if (roundMethod == null) {
                                    int nameLength = 20 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int nameOffset = 1278 - TextUtils.lastIndexOf("", '0', 0);
                                    char nameKey = (char) (58551 - (ViewConfiguration.getTapTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -48012975, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy | 7)),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // The round method receives the old right half, the mixed term,
                                // left >>> 5 and cipherKey3, and returns the new right half as a
                                // boxed Character.
                                charValue = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break failed;
                            }
                            block[1] = charValue;
                            // Second half-round: the new right half is mixed with cipherKey0 and
                            // cipherKey1 to produce the new left half.
                            char left2 = block[0];
                            int mixed2 = charValue + sum ^ (charValue << 4)
                                    + (char) (int) (cipherKey0 ^ 0x2c6dc9257e0a9216L);
                            int shifted2 = charValue >>> 5;
                            char roundKey2 = cipherKey1;
                            char charValue1;
                            try {
                                Object[] roundArgs = new Object[4];
                                roundArgs[3] = (int) roundKey2;
                                roundArgs[2] = shifted2;
                                roundArgs[1] = mixed2;
                                roundArgs[0] = (int) left2;
                                Object roundMethod = ReflectionCache.get(-1595664337);
                                if (roundMethod == null) {
                                    int nameLength = (android.os.Process.myPid() >> 22) + 20;
                                    int nameOffset = Color.red(0) + 1279;
                                    char nameKey = (char) (58551 - ExpandableListView.getPackedPositionType(0L));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    roundMethod = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -48012975, false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy | 7)),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                charValue1 = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break failed;
                            }
                            block[0] = charValue1;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the block is written back at the positions it was read
                        // from.
                        plain[cursor.index] = block[0];
                        plain[cursor.index + 1] = block[1];
                        try {
                            Object[] cursorArgs = {cursor, cursor};
                            Object advance = ReflectionCache.get(-1692882958);
                            if (advance == null) {
                                int nameLength = 18 - View.getDefaultSize(0, 0);
                                int nameOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1823;
                                char nameKey = (char) Drawable.resolveOpacity(0, 0);
                                byte zero = (byte) 0;
                                advance = ReflectionCache.resolve(nameLength, nameOffset, nameKey, -958407028, false, decodeMethodName(zero, (byte) zero, (byte) methodBytes.length),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, cursorArgs);
                            // break leaves only the round loop. The outer while then tests
                            // cursor.index as moved by the invoked method.
                            break;
                        } catch (Throwable e1) {
                            failure = e1;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Throws StringIndexOutOfBoundsException when length exceeds the decrypted array, and
            // rethrow passes it on.
            String s = new String(plain, 0, length);
            int finalStep = decodeCounter + 63;
            decodeToggle = finalStep % 128;
            if (finalStep % 2 == 0) {
                int trap = 30 / 0;
                out[0] = s;
                return;
            }
            out[0] = s;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer. Each char of the ISO-8859-1 literal becomes one byte,
     * and the bytes are read as big-endian chars, two per char. 2545 chars need 5090 bytes, and
     * fewer makes get throw BufferUnderflowException, passed on by rethrow. Also sets charSeed.
     */
    static void loadEncodedChars() {
        try {
            char[] cs = new char[2545];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2545);
            encodedChars = cs;
            charSeed = -8027816641942909007L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The first byte is 115 - valueSeed, and each later byte subtracts the next methodBytes entry,
     * starting at start * 4 + 4. The output has 1 - lengthSeed * 4 bytes. Every call here passes
     * 0, so the result has one byte and the method returns before the table is read. new
     * String(bytes, 0) uses 0 as the high byte, giving chars from U+0000 to U+00FF.
     */
    private static String decodeMethodName(short lengthSeed, int start, int valueSeed) {
        int value = 115 - valueSeed;
        byte[] table = methodBytes;
        int length = 1 - lengthSeed * 4;
        int position = start * 4 + 4;
        byte[] result = new byte[length];
        int written;
        if (table == null) {
            int nextPosition = position;
            nextPosition++;
            written = 0;
            value = -position + length;
            position = nextPosition;
        } else {
            written = 0;
        }
        while (true) {
            int count = written + 1;
            result[written] = (byte) value;
            if (count == length) {
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            written = count;
            value = -delta + value;
        }
    }

    /**
     * Writes lengthSeed * 26 + 5 bytes. The first is valueSeed * 54 + 65, and each later byte is
     * the previous value minus the next fieldBytes entry plus 2. position is incremented before
     * each write, so lengthSeed 0 gives five bytes and reads entries start + 5 through start + 8.
     */
    private static void decodeFieldName(byte valueSeed, int start, short lengthSeed, Object[] out) {
        int scaled = lengthSeed * 26;
        byte[] table = fieldBytes;
        int position = start + 4;
        int value = valueSeed * 54 + 65;
        byte[] result = new byte[scaled + 5];
        int last = scaled + 4;
        int written;
        if (table == null) {
            value = last + -value + 2;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            result[written] = (byte) value;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            written++;
            value = value + -table[position] + 2;
        }
    }

    /**
     * The output length is 28 - lengthSeed * 6. The first byte is valueSeed * 29 + 82, and each
     * later byte adds the next reflectionBytes entry minus 10, starting at startSeed * 21 + 4. For
     * lengthSeed 2 it writes 16 bytes and reads 15 table entries.
     */
    private static void decodeReflectionName(int valueSeed, short startSeed, byte lengthSeed, Object[] out) {
        int value = valueSeed * 29 + 82;
        int position = startSeed * 21 + 4;
        byte[] table = reflectionBytes;
        int scaled = lengthSeed * 6;
        byte[] result = new byte[28 - scaled];
        int last = 27 - scaled;
        int written = -1;
        if (table == null) {
            value = value + last - 10;
            position++;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[position] - 10;
            position++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased, so nothing is checked and the original
        // throwable propagates even when it is checked. The RuntimeException return type lets
        // callers write throw rethrow(e), so the compiler sees that path end.
        throw (T) thrown;
    }
}
