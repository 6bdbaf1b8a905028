/*
 * Reports whether the running app is an instant app and remembers the answer for the application
 * context it was computed for. isInstantApp checks its cache under a class lock. On Android O and
 * later it builds a class name and a method name with decodeString, invokes that method
 * reflectively on the application context and asks the returned PackageManager. On older releases
 * it probes the context's class loader for a runtime class. decodeString runs 16 mixing rounds per
 * char pair through methods resolved via MethodCache, and getstringTable supplies one of their
 * lookup arguments.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.common.util.PlatformVersion;

import java.lang.reflect.Method;

import decoding.DecodeCursor;
import decoding.MethodCache;

public class InstantApps {
    private static final int tableOffset;
    /**
     * Byte deltas read by getstringTable; with the zero seeds passed from decodeString it is never
     * indexed, because the loop returns after its first write.
     */
    private static final byte[] stringTable;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        tableOffset = 40;
        stringTable = new byte[]{};
        // Keys for the rounds in decodeString: keyC and keyD feed the update of the right char,
        // while keyA and keyB feed the update of the left char.
        InstantApps.keyA = 3568;
        InstantApps.keyB = 17697;
        InstantApps.keyC = 60693;
        InstantApps.keyD = 59305;
    }

    /**
     * cachedContext is the application context that cachedIsInstantApp belongs to; both fields are
     * read and written only inside the class lock in isInstantApp.
     */
    private static Context cachedContext;
    private static Boolean cachedIsInstantApp;

    public static boolean isInstantApp(Context context) {
        try {
            synchronized (InstantApps.class) {
                Context applicationContext = context.getApplicationContext();
                // A hit needs both fields set and the very same application context object by
                // identity, so any other application context recomputes the answer.
                if (InstantApps.cachedContext != null && InstantApps.cachedIsInstantApp != null && InstantApps.cachedContext == applicationContext) {
                    return InstantApps.cachedIsInstantApp;
                }
                // Cleared before recomputing so that if the lookup throws, a later call cannot
                // return a value left over for another context; cachedContext is updated only
                // after a result is stored.
                InstantApps.cachedIsInstantApp = null;
                if (PlatformVersion.isAtLeastO()) {
                    PackageManager packageManager;
                    try {
                        Object[] className = new Object[1];
                        // Each decodeString call writes its String into slot 0 of the one-element
                        // array; the first string is loaded as a class, and the second is looked
                        // up on it as a public no-argument method.
                        decodeString(23 + (ViewConfiguration.getJumpTapTimeout() >> 16), new char[]{}, className);
                        Class<?> contextClass = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeString(18 + (byte) KeyEvent.getModifierMetaStateMask(), new char[]{}, methodName);
                        packageManager = (PackageManager) contextClass.getMethod((String) methodName[0], new Class[0]).invoke(applicationContext, new Object[0]);
                    } catch (Throwable error) {
                        // Reflective invocation wraps the target's exception, so the cause is
                        // thrown when present to surface the original error.
                        Throwable toThrow = error;
                        if (error.getCause() != null) {
                            toThrow = error.getCause();
                        }
                        throw toThrow;
                    }
                    InstantApps.cachedIsInstantApp = packageManager.isInstantApp();
                } else {
                    try {
                        // Below O, finding this class on the context's class loader is taken as
                        // the answer; ClassNotFoundException means false, while any other loading
                        // error leaves the cache null and propagates.
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        InstantApps.cachedIsInstantApp = Boolean.valueOf(true);
                    } catch (ClassNotFoundException notFound) {
                        InstantApps.cachedIsInstantApp = Boolean.valueOf(false);
                    }
                }
                InstantApps.cachedContext = applicationContext;
                return InstantApps.cachedIsInstantApp.booleanValue();
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from reflection escape without a throws clause on
            // this method.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes {@code encoded} two chars at a time in 16 rounds through reflectively resolved
     * helpers and stores the first {@code length} chars as a String in {@code out[0]}.
     */
    private static void decodeString(int length, char[] encoded, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            // The output matches the input length and only the first length chars become the
            // String, so length must not exceed encoded.length; encoded must also have even length
            // because each step reads index and index + 1.
            char[] decoded = new char[encoded.length];
            cursor.index = 0;
            char[] pair = new char[2];
            while (cursor.index < encoded.length) {
                pair[0] = encoded[cursor.index];
                pair[1] = encoded[cursor.index + 1];
                // sum starts at 58224 and drops by 40503 after each round, so after 16 rounds it
                // is 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    step: {
                        if (round < 16) {
                            char right = pair[1];
                            char left = pair[0];
                            // By Java precedence this is (left + sum) ^ ((left << 4) + k), where
                            // the cast keeps only the low 16 bits of keyC XOR the long constant.
                            int leftMix = left + sum ^ (left << 4) + (char) (int) (keyC ^ 0x2c6dc9257e0a9216L);
                            int leftShift = left >>> 5;
                            char rightKey = keyD;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightKey;
                                args[2] = leftShift;
                                args[1] = leftMix;
                                args[0] = (int) right;
                                // The resolved method is cached under this id, so the resolve
                                // arguments below are computed only on a cache miss; it takes the
                                // current right char, the mix, the shift and keyD, and returns the
                                // new right char.
                                Object method = MethodCache.get(-1595664337);
                                if (method == null) {
                                    int nameLength = AndroidCharacter.getMirror('0') - 28;
                                    int offset = 1279 - TextUtils.getCapsMode("", 0, 0);
                                    char seed = (char) (58551 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(nameLength, offset, seed, -48012975, false, getstringTable(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break step;
                            }
                            // The new right char is stored before the left update, so the second
                            // half of the round mixes the already updated right char.
                            pair[1] = newRight;
                            char currentLeft = pair[0];
                            int rightMix = newRight + sum ^ (newRight << 4) + (char) (int) (keyA ^ 0x2c6dc9257e0a9216L);
                            int rightShift = newRight >>> 5;
                            char leftKey = InstantApps.keyB;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) leftKey;
                                args[2] = rightShift;
                                args[1] = rightMix;
                                args[0] = (int) currentLeft;
                                Object method = MethodCache.get(-1595664337);
                                if (method == null) {
                                    // Same lookup id as the first half, so after the first resolve
                                    // both halves share the cached method and these arguments go
                                    // unused.
                                    int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int offset = 1280 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    char seed = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 58551);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(nameLength, offset, seed, -48012975, false, getstringTable(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break step;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the pair is copied to the output at the cursor position;
                        // the outer loop only ends if the resolved method moves cursor.index
                        // forward.
                        decoded[cursor.index] = pair[0];
                        decoded[cursor.index + 1] = pair[1];
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = MethodCache.get(-1692882958);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 18;
                                int offset = (byte) KeyEvent.getModifierMetaStateMask() + 1824;
                                char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(nameLength, offset, seed, -958407028, false, getstringTable(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            // advances the cursor to the next pair
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable error) {
                            failure = error;
                        }
                    }
                    // A failure in either half of a round or in advancing the cursor ends
                    // decoding; the wrapped cause is thrown when present.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            out[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String getstringTable(byte start, int lengthSeed, int valueSeed) {
        // With start and lengthSeed both zero, as decodeString passes them, index is 4 and length
        // is 1, so the result holds exactly one char derived from valueSeed.
        int index = 4 - start * 2;
        int value = valueSeed * 3 + 108;
        int length = 1 - lengthSeed * 4;
        byte[] table = InstantApps.stringTable;
        byte[] result = new byte[length];
        int position;
        // stringTable is given a non-null array in the static block, so only the else branch runs
        // here.
        if (table == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }

        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The int-hibyte String constructor builds each char as (0 << 8) | (b & 0xff), so
                // bytes map to chars 0 to 255.
                return new String(result, 0);
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
