/*
 * Gathers facts about the host application when constructed: package name, version code and name,
 * target, minimum and compile SDK levels, and whether the device reports low RAM. The version data
 * comes from two reflective calls whose class and method names are produced by decode. decode
 * undoes a pairwise grid substitution over the static alphabet, using a width derived from
 * gridKey, and then XORs each character. decode calls helper methods that MemberCache supplies,
 * with names built by buildName from NAME_BYTES. Any failure is rethrown unchecked through
 * sneakyThrow.
 */
package com.amazonaws.ivs.broadcast;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import runtime.DecodeCursor;
import runtime.MemberCache;

/**
 * Contains some information about the host app.
 */
class HostInfoHelper {

    /**
     * Per-character deltas for buildName, read from index start+5 upward, one per character after
     * the first.
     */
    private static final byte[] NAME_BYTES = {};
    private static final int NAME_SEED;
    /**
     * Alphabet that decode indexes with row*width+column; decode transforms a local copy on each
     * call, so this field keeps its raw contents between calls.
     */
    private static char[] alphabet;
    /**
     * Raw value that decode passes through a cached helper to obtain the grid width used for
     * row/column arithmetic.
     */
    private static char gridKey;

    static {
        NAME_SEED = 214;
        alphabet = new char[]{};
        gridKey = '\u7395';
    }

    /**
     * see {@link PackageInfo#versionCode}.
     */
    int versionCode;

    /**
     * see {@link PackageInfo#versionName}.
     */
    String versionName;

    /**
     * Package name, see {@link Context#getPackageName()}.
     */
    String packageName;

    /**
     * see {@link ApplicationInfo#minSdkVersion}.
     * If {@link Build.VERSION#SDK_INT} on host device less than 24,
     * then will be used value -1.
     */
    int minSdkVersion = -1;

    /**
     * see {@link ApplicationInfo#targetSdkVersion}.
     */
    int targetSdkVersion;

    /**
     * see {@link ApplicationInfo#compileSdkVersion}.
     * If {@link Build.VERSION#SDK_INT} on host device less than 31,
     * then will be used value -1.
     */
    int compileSdkVersion = -1;

    /**
     * see {@link ActivityManager#isLowRamDevice}.
     */
    boolean isLowMemoryDevice;

    /**
     * Fills every field in one pass. A NameNotFoundException from the package lookup is absorbed,
     * leaving versionCode at 0 and versionName "?". Any other throwable escapes unchecked, so the
     * object is either fully built or never returned.
     */
    HostInfoHelper(Context context) {
        try {
            packageName = context.getPackageName();

            try {
                // Both the class and the method are resolved through obfuscated names.
                Object packageManager;
                // The first reflective call resolves a class, then a no-argument method on it, and
                // invokes that method on the context; its result is the receiver of the second
                // call.
                try {
                    // getThreadPriority returns -20..19, so priority+20 lies in 0..39 and shifting
                    // right by 6 gives 0, leaving a length of 23.
                    int classNameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 23;
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the sign term is 0 and the offset is 80.
                    byte classNameOffset = (byte) ((zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 80);
                    Object[] className = new Object[1];
                    decode(classNameLength, classNameOffset, new char[]{}, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int methodNameLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
                    // Color.alpha(0) is 0, so the offset is 98.
                    byte methodNameOffset = (byte) (98 - Color.alpha(0));
                    Object[] methodName = new Object[1];
                    decode(methodNameLength, methodNameOffset, new char[]{}, methodName);
                    packageManager = contextClass.getMethod((String) methodName[0], (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable th) {
                    // Method.invoke wraps anything thrown by the target in
                    // InvocationTargetException; rethrowing the cause exposes the real exception
                    // to the callers' catch clauses.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }

                PackageInfo packageInfo;
                try {
                    // The package name and flags 0 match the (String, int) signature looked up
                    // below.
                    Object[] args = {packageName, 0};
                    // getDefaultSize(0, 0) returns the size 0 for an unspecified spec, so the
                    // length is 33.
                    int classNameLength = 33 - View.getDefaultSize(0, 0);
                    byte classNameOffset = (byte) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    Object[] className = new Object[1];
                    decode(classNameLength, classNameOffset, new char[]{}, className);
                    Class<?> managerClass = Class.forName((String) className[0]);
                    int methodNameLength = View.getDefaultSize(0, 0) + 14;
                    // getPackedPositionGroup(0) is 0, so the offset is 65.
                    byte methodNameOffset = (byte) (65 - ExpandableListView.getPackedPositionGroup(0L));
                    Object[] methodName = new Object[1];
                    decode(methodNameLength, methodNameOffset, new char[]{}, methodName);
                    packageInfo = (PackageInfo) managerClass.getMethod((String) methodName[0], String.class, int.class)
                            .invoke(packageManager, args);
                } catch (Throwable th) {
                    // Unwrapping here is what lets a NameNotFoundException raised by the invoked
                    // method reach the catch around this block.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }

                versionCode = packageInfo.versionCode;
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                versionName = "?";
            }

            ApplicationInfo appInfo = context.getApplicationInfo();
            targetSdkVersion = appInfo.targetSdkVersion;
            // ApplicationInfo.minSdkVersion exists from API 24 and compileSdkVersion from API 31,
            // so each read is gated on the running platform level.
            if (Build.VERSION.SDK_INT >= 24) {
                minSdkVersion = appInfo.minSdkVersion;
            }
            if (Build.VERSION.SDK_INT >= 31) {
                compileSdkVersion = appInfo.compileSdkVersion;
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            isLowMemoryDevice = activityManager.isLowRamDevice();
        } catch (Throwable th) {
            // sneakyThrow always throws; the throw keyword only tells the compiler that control
            // ends here.
            throw sneakyThrow(th);
        }
    }

    /**
     * Decodes an obfuscated string of the given length and stores it in {@code result[0]}.
     */
    private static void decode(int length, byte offset, char[] encoded, Object[] result) {
        try {
            // Carries the pair index, the two characters and their rows and columns. The row and
            // column fields read below are not set in this method, so they come from the helper
            // invoked for each pair.
            DecodeCursor state = new DecodeCursor();
            char[] alphabet = HostInfoHelper.alphabet;
            // Each alphabet character is mapped through the helper cached under -138941553 into a
            // fresh array. The result is assigned to the local variable only.
            if (alphabet != null) {
                int alphabetLength = alphabet.length;
                char[] decodedAlphabet = new char[alphabetLength];
                for (int i = 0; i < alphabetLength; i++) {
                    char c = alphabet[i];
                    char decodedChar;
                    try {
                        Object[] args = {(int) c};
                        Object method = MemberCache.get(-138941553);
                        // MemberCache.get is tried first, and MemberCache.load runs only on a
                        // miss, so the helper is resolved once and reused.
                        if (method == null) {
                            method = MemberCache.load(14 - TextUtils.getOffsetAfter("", 0),
                                    1584 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) (24563 - (android.os.Process.myTid() >> 22)), -1435462927, false,
                                    buildName((byte) -1, (byte) 0, (byte) 0x35), new Class[]{int.class});
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedAlphabet[i] = decodedChar;
                }
                alphabet = decodedAlphabet;
            }

            char key = gridKey;
            char gridWidth;
            try {
                Object[] args = {(int) key};
                // Same cache key and signature as the alphabet loop, so a helper loaded there is
                // reused here.
                Object method = MemberCache.get(-138941553);
                if (method == null) {
                    int nameLength = 62 - AndroidCharacter.getMirror('0');
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int classIndex = 1584 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char nameKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24563);
                    method = MemberCache.load(nameLength, classIndex, nameKey, -1435462927, false,
                            buildName((byte) -1, (byte) 0, (byte) 0x35), new Class[]{int.class});
                }
                gridWidth = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            char[] decoded = new char[length];
            int pairedLength;
            // An odd length leaves the last character without a partner, so it is only shifted
            // back by offset. For example, length 5 gives pairedLength 4 and decodes index 4
            // alone.
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (encoded[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                state.index = 0;
                while (state.index < pairedLength) {
                    state.first = encoded[state.index];
                    state.second = encoded[state.index + 1];
                    // A pair of identical characters skips the grid and is just shifted back by
                    // offset.
                    if (state.first == state.second) {
                        decoded[state.index] = (char) (state.first - offset);
                        decoded[state.index + 1] = (char) (state.second - offset);
                    } else {
                        int column;
                        try {
                            // The helper under 1447777145 receives state and gridWidth and returns
                            // a column; comparing that with secondColumn picks one of three cases
                            // below.
                            Object[] args = {state, state, (int) gridWidth, state, state, (int) gridWidth, state,
                                    state, (int) gridWidth, state, state, (int) gridWidth, state};
                            Object method = MemberCache.get(1447777145);
                            if (method == null) {
                                method = MemberCache.load(ExpandableListView.getPackedPositionGroup(0L) + 29,
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 963,
                                        (char) (14882 - Color.argb(0, 0, 0, 0)), 193735175, false,
                                        buildName((byte) -1, (byte) 0, (byte) 0x37),
                                        new Class[]{Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class});
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // Same-column case: another cached helper yields the first index, while
                        // the second is computed directly from row and column.
                        if (column == state.secondColumn) {
                            int firstPosition;
                            try {
                                Object[] args = {state, state, (int) gridWidth, (int) gridWidth, state, state,
                                        (int) gridWidth, (int) gridWidth, state, (int) gridWidth, state};
                                Object method = MemberCache.get(-1781539278);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = MemberCache.load(
                                            58 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            1184 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            (char) (58028 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            -938956980, false, buildName((byte) -1, (byte) 0, (byte) 0),
                                            new Class[]{Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class});
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            // With gridWidth 5, row 2 and column 3 give index 2*5+3 = 13.
                            int secondPosition = state.secondRow * gridWidth + state.secondColumn;
                            decoded[state.index] = alphabet[firstPosition];
                            decoded[state.index + 1] = alphabet[secondPosition];
                        } else if (state.firstRow == state.secondRow) {
                            // Same-row case: each column steps one left with wraparound. Adding
                            // gridWidth-1 before the modulo keeps the value non-negative, so with
                            // width 5, column 0 becomes (0+4)%5 = 4 and column 3 becomes 2.
                            state.firstColumn = (state.firstColumn + gridWidth - 1) % gridWidth;
                            state.secondColumn = (state.secondColumn + gridWidth - 1) % gridWidth;
                            int firstPosition = state.firstRow * gridWidth + state.firstColumn;
                            int secondPosition = state.secondRow * gridWidth + state.secondColumn;
                            decoded[state.index] = alphabet[firstPosition];
                            decoded[state.index + 1] = alphabet[secondPosition];
                        } else {
                            // Rectangle case: each character keeps its row and takes the other's
                            // column. With width 5, cells (1,0) and (3,4) map to indices 1*5+4 = 9
                            // and 3*5+0 = 15.
                            int firstPosition = state.firstRow * gridWidth + state.secondColumn;
                            int secondPosition = state.secondRow * gridWidth + state.firstColumn;
                            decoded[state.index] = alphabet[firstPosition];
                            decoded[state.index + 1] = alphabet[secondPosition];
                        }
                    }
                    // Steps by a whole pair; pairedLength is even, so index+1 never reaches it.
                    state.index += 2;
                }
            }
            // The XOR covers all length characters, including an unpaired last one and pairs that
            // took the offset path.
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result[0] = new String(decoded);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds a method name from {@link #NAME_BYTES}.
     */
    private static String buildName(int start, byte count, byte seed) {
        // Produces size = 1 - 4*count characters. The first is seed+67, and each later one
        // subtracts the next NAME_BYTES entry from the running value. With count 0 the size is 1,
        // so the loop writes only seed+67 and returns before reading NAME_BYTES.
        int index = start + 4;
        byte[] source = NAME_BYTES;
        int size = 1 - count * 4;
        int value = seed + 67;
        byte[] name = new byte[size];
        int position;
        if (source == null) {
            value += -size;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            index++;
            name[position] = (byte) value;
            if (next == size) {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff); with hibyte 0, each byte becomes a char in 0..255, with no charset
                // decoding.
                return new String(name, 0);
            }
            value += -source[index];
            position = next;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged and
        // callers need no throws clause. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(th)"; no value is ever returned.
        throw (T) thrown;
    }
}
