/*
 * Holds an immutable pair of a non-null Status and a boolean, read through getStatus and getValue
 * and compared field by field in equals. hashCode returns a value built from both fields, but
 * first runs a check through reflectively located classes. It reuses a cached result object while
 * its stored time is recent; otherwise it gets an application Context, computes an int from this
 * object, asks another class for a fresh result, and stores that result with the current time. It
 * then compares two ints read from the result and reports an event when they differ. The two
 * private decoders turn the static byte tables into the class and method names used by those
 * reflective calls.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;

import java.util.ArrayList;
import java.util.List;

import o.AlarmChangeEvent;
import o.ClassLocator;
import o.onFragmentDetached;

@KeepForSdk
public class BooleanResult implements Result {
    /**
     * Delta table for the second decoder: each entry plus 2 is added to the running character
     * value.
     */
    private static byte[] RemoteActionCompatParcelizer = {26, -84, 109, -118, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13,
            -39, 42, -13, -1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
    /**
     * Its low four bits, 62 & 0xf = 14, give the table offset used to name the class in hashCode.
     */
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Delta table for the first decoder, filled in the static block; each entry minus 7 is added
     * to the running character value.
     */
    private static byte[] write;
    public static final int read;
    /**
     * Never null, because the constructor rejects a null status; equals and hashCode call methods
     * on it without a check.
     */
    private final Status zaa;
    private final boolean zab;

    static {
        MediaBrowserCompat$CustomActionResultReceiver = 62;
        write = new byte[]{25, 101, 90, 69, 20, -3, 21, 4, 1, 2, -47, 58, 22, 7, -59, 26, 41, 24, -4, 20, -6, 18, 12,
                -30, 27, 17, -6, 3, 10, 25, 4, 7, -6, 16, 13, -44, 54, 7, 3, 4, 1, 5, 26, -4, 13, 6};
        read = 51;
    }

    // Decodes a string from the "write" table into result[0].
    private static void RemoteActionCompatParcelizer(short lengthKey, byte offsetKey, byte startKey, Object[] result) {
        // Reading starts 25 entries per offsetKey step past index 4, so offsetKey 1 starts at
        // index 29. lengthKey must keep length at least 1, and index plus length minus 2 must stay
        // inside the table.
        int index = 4 + offsetKey * 25;
        int length = (lengthKey << 3) + 18;
        byte[] table = write;
        int start = 97 + startKey * 2;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        int current;
        if (table == null) {
            pos = 0;
            current = index++ + last - 7;
        } else {
            pos = 0;
            current = start;
        }
        while (true) {
            // The first character is start itself. Each later character is the previous one plus
            // table[index] - 7, stored as a byte.
            chars[pos] = (byte) current;
            if (pos == last) {
                start = 0;
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // of its unsigned value.
                result[start] = new String(chars, start);
                return;
            }
            pos++;
            int delta = (-7 + table[index]);
            index++;
            current = current + delta;
        }
    }

    @KeepForSdk
    @ShowFirstParty
    public BooleanResult(Status paramStatus, boolean paramBoolean) {
        // Preconditions.checkNotNull throws with this message on a null status, so zaa is set only
        // to a real Status.
        this.zaa = Preconditions.checkNotNull(paramStatus, "Status must not be null");
        this.zab = paramBoolean;
    }

    @Override
    @KeepForSdk
    public final boolean equals(Object paramObject) {
        if (paramObject == null) {
            return false;
        }
        if (paramObject == this) {
            return true;
        }
        // instanceof also accepts subclasses, but equals is final, so they compare the same way.
        if (!(paramObject instanceof BooleanResult)) {
            return false;
        }
        BooleanResult localBooleanResult = (BooleanResult) paramObject;
        return (this.zaa.equals(localBooleanResult.zaa)) && (this.zab == localBooleanResult.zab);
    }

    // Decodes a string from the "RemoteActionCompatParcelizer" table into result[0].
    private static void MediaBrowserCompat$CustomActionResultReceiver(int offsetKey, byte startKey, int lengthKey, Object[] result)
    {
        int index = offsetKey + 4;
        // Each lengthKey step removes two characters, so lengthKey 3 gives 10. lengthKey 8 or more
        // leaves no room for the first character.
        int length = 16 - lengthKey * 2;
        byte[] table = RemoteActionCompatParcelizer;
        int current = 106 - startKey;
        byte[] chars = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            pos = -1;
            current = current + index + 2;
        }
        while (true) {
            // index is advanced before the character is stored. With offsetKey 0 and length 10,
            // the deltas come from entries 5 through 13, and no entry is read after the last
            // character.
            pos++;
            index++;
            chars[pos] = ((byte) current);
            if (pos == last) {
                result[0] = new String(chars, 0);
                return;
            }
            current = current + table[index] + 2;
        }
    }

    /**
     * Every throwable from the reflective work is caught at the end and rethrown unchecked, so
     * hashCode needs no throws clause.
     */
    @Override
    @KeepForSdk
    public final int hashCode() {
        try {
            // Integrity check whose result is cached and refreshed once it is older than 2019 ms.
            long lastCheck = ((Class) ClassLocator.write((char) (55181 - TextUtils.indexOf("", '0')),
                    409 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    12 - ExpandableListView.getPackedPositionGroup(0L))).getField("IconCompatParcelizer").getLong(null);
            Object checkResult;
            // A stored time of -1 means no result is cached yet. With a stored time of 10000, the
            // cached result is reused up to an elapsedRealtime of 12019 and rebuilt at 12020.
            if (lastCheck != -1L && lastCheck + 2019L >= SystemClock.elapsedRealtime()) {
                // Each argument expression reduces to a constant. For example, getMirror('0') is
                // '0', which is 48, and 48 - 36 = 12. This matches the triple used where the
                // fields are read and written.
                checkResult = ((Class) ClassLocator.write((char) (55182 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        Drawable.resolveOpacity(0, 0) + 409, AndroidCharacter.getMirror('0') - 36))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
            } else {
                // Both keys come from write[8]: the key and the key minus 1. The decoded names
                // give a class and the no-argument static method invoked on it to obtain a
                // Context.
                byte classKey = (byte) BooleanResult.write[8];
                byte classKeyLess = (byte) (classKey - 1);
                Object[] classNameHolder = new Object[1];
                RemoteActionCompatParcelizer(classKey, classKeyLess, (byte) classKeyLess, classNameHolder);
                Class<?> contextHolderClass = Class.forName((String) classNameHolder[0]);
                byte[] table = BooleanResult.write;
                byte methodKeyLess = (byte) (table[8] - 1);
                byte methodKey = (byte) table[8];
                Object[] methodNameHolder = new Object[1];
                RemoteActionCompatParcelizer(methodKeyLess, methodKey, (byte) methodKey, methodNameHolder);
                Context context = (Context) contextHolderClass.getMethod((String) methodNameHolder[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, the plain hash is returned before anything is cached or
                // compared. Nothing is stored, so the next call tries again.
                if (context == null) {
                    // For a status hash of 10 and zab true: (10 + 527) * 31 + 1 = 16648.
                    return (zaa.hashCode() + 527) * 31 + (zab ? 1 : 0);
                }
                int identityHash;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassOffset = (byte) (MediaBrowserCompat$CustomActionResultReceiver & 0xf);
                    // RemoteActionCompatParcelizer[5] is -1, so this start key is 0. The method
                    // name below uses offset -1 and start 1.
                    byte hashClassStart = (byte) (RemoteActionCompatParcelizer[5] + 1);
                    Object[] hashClassNameHolder = new Object[1];
                    MediaBrowserCompat$CustomActionResultReceiver(hashClassOffset, hashClassStart, (byte) hashClassStart,
                            hashClassNameHolder);
                    Class<?> hashClass = Class.forName((String) hashClassNameHolder[0]);
                    byte hashMethodOffset = (byte) RemoteActionCompatParcelizer[5];
                    byte hashMethodStart = (byte) -hashMethodOffset;
                    Object[] hashMethodNameHolder = new Object[1];
                    MediaBrowserCompat$CustomActionResultReceiver(hashMethodOffset, hashMethodStart,
                            (byte) (hashMethodStart - 1), hashMethodNameHolder);
                    identityHash = (Integer) hashClass.getMethod((String) hashMethodNameHolder[0], Object.class)
                            .invoke(null, hashArgs);
                } catch (Throwable e) {
                    // Unwraps the exception raised inside the invoked method, so that exception
                    // propagates rather than the reflective wrapper. Only one level is unwrapped.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = new Object[2];
                    // The argument order, Context then int, matches the parameter types passed to
                    // getMethod.
                    checkArgs[1] = identityHash;
                    checkArgs[0] = context;
                    checkResult = ((Class) ClassLocator.write((char) (55182 - TextUtils.getTrimmedLength("")),
                            (KeyEvent.getMaxKeyCode() >> 16) + 409, 60 - AndroidCharacter.getMirror('0')))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, int.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassLocator.write((char) (ExpandableListView.getPackedPositionGroup(0L) + 55182),
                        Color.alpha(0) + 409, TextUtils.indexOf("", "", 0, 0) + 12))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checkResult);
                // The time is written only after the new result is stored, so a later call within
                // 2019 ms reuses this result.
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassLocator.write((char) (View.resolveSize(0, 0) + 55182),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 409,
                        12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("IconCompatParcelizer")
                        .set(null, now);
            }
            int expected;
            try {
                // Both compared ints come from no-argument methods on the same result object.
                // Whether it came from the cache or was just rebuilt makes no difference.
                expected = (Integer) ((Class) ClassLocator.write((char) ((ViewConfiguration.getTapTimeout() >> 16)
                        + 22014), TextUtils.indexOf("", "", 0) + 1091, View.MeasureSpec.getSize(0) + 57))
                        .getMethod("RemoteActionCompatParcelizer", null).invoke(checkResult, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int actual;
            try {
                actual = (Integer) ((Class) ClassLocator.write((char) ((ViewConfiguration.getWindowTouchSlop() >> 8)
                        + 22014), 1091 - TextUtils.indexOf("", "", 0),
                        ExpandableListView.getPackedPositionChild(0L) + 58)).getMethod("write", null).invoke(checkResult, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Report a mismatch between the expected and actual values.
            if (actual != expected) {
                // The two extra values are added in a fixed order, first then second, and travel
                // with the report.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    firstDetail = ((Class) ClassLocator.write((char) (22014 - Color.alpha(0)),
                            1091 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            57 - TextUtils.getOffsetBefore("", 0)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    secondDetail = ((Class) ClassLocator.write((char) (22014 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            View.resolveSize(0, 0) + 1091, 57 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The report carries actual before expected. A mismatch is only reported; the hash
                // returned below is unchanged.
                onFragmentDetached.report(new AlarmChangeEvent(actual, expected, 32, details));
            }
            // The same formula as the no-context path, so equal objects get equal hashes whichever
            // path runs.
            return (zaa.hashCode() + 527) * 31 + (zab ? 1 : 0);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @KeepForSdk
    public Status getStatus() {
        return this.zaa;
    }

    @KeepForSdk
    public boolean getValue() {
        return this.zab;
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * throwable is thrown unchanged. The declared return type only lets callers write throw
     * rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
