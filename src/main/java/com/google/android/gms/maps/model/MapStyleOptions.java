/*
 * Holds a JSON map styling string and writes it into a Parcel in SafeParcelable format, building
 * it either from a string or from a raw resource. For a resource, the bytes are turned into text
 * using a charset name that a() assembles at runtime, one character at a time, through
 * reflectively loaded methods. Those methods are looked up once and cached in
 * ReflectionCache.methodCache, and b() builds their names. The static initializer must set the
 * long key through write() before a() runs, and several static counters, updated modulo 128, pick
 * branches by their parity.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import decoder.DecodeState;
import decoder.ReflectionCache;

/**
 * Defines the styling to be applied onto a map, given as a JSON styling string.
 */
public final class MapStyleOptions extends AbstractSafeParcelable {
    /**
     * Long key read by a(), where it is combined with a fixed constant and XORed into each decoded
     * value; its only assignment is in write().
     */
    private static long RemoteActionCompatParcelizer;
    private static final String zza = "MapStyleOptions";
    private static final byte[] $$a = {};
    /**
     * Masked with 7 in a() to derive the byte arguments passed to b().
     */
    private static final int $$b;
    /**
     * $10/$11 and read/write are step counters, each kept in 0..127 by the modulo 128 updates, and
     * their parity chooses between branches.
     */
    private static int $10;
    private static int $11;
    private static int read;
    private static int write;
    public static final Parcelable.Creator<MapStyleOptions> CREATOR;
    /**
     * The styling JSON, set only by the constructor, which rejects null.
     */
    private String zzb;

    static {
        $$b = 73;
        $10 = 0;
        $11 = 1;
        read = 0;
        write = 1;
        // Runs before CREATOR and before any static method can be called, so a() always sees the
        // key already assigned.
        write();
        CREATOR = new zzh();
        // With write at 1 the sum is 100, so read becomes 100 and the even value skips the
        // following branch.
        int counter = write + 99;
        read = counter % 128;
        if (counter % 2 != 0) {
            int trap = 78 / 0;
        }
    }

    /**
     * Creates a new set of map style options with the provided JSON styling string.
     *
     * @param json JSON styling string defining the local {@code MapStyleOptions}.
     * @throws NullPointerException if {@code json} is null.
     */
    public MapStyleOptions(@SafeParcelable.Param(id = 2) final String json) {
        // Fails fast so zzb is never null when writeToParcel serializes it.
        Preconditions.checkNotNull(json, "json must not be null");
        this.zzb = json;
    }

    /**
     * Creates map style options from the specified raw JSON resource.
     *
     * @param context A valid context instance.
     * @param resId A raw resource ID pointing to a JSON styling resource.
     * @throws Resources.NotFoundException Thrown if the resource cannot be read.
     */
    public static MapStyleOptions loadRawResourceStyle(final Context context, int resId) throws Resources.NotFoundException {
        int ignored = 2 % 2;
        InputStream stream = context.getResources().openRawResource(resId);
        MapStyleOptions options;
        try {
            // Reads the whole stream into memory; an IOException from here is converted below.
            byte[] bytes = IOUtils.readInputStreamFully(stream);
            char[] encodedCharset = {};
            // Key handed to a(), which stores it in the DecodeState before decoding.
            int key = 41686 - TextUtils.indexOf("", '0', 0);
            Object[] decoded = new Object[1];
            // a() places its decoded string in decoded[0] and rethrows any failure from its
            // reflective calls.
            a(encodedCharset, key, decoded);
            String charsetName = ((String) decoded[0]).intern();
            // An unknown charset name raises UnsupportedEncodingException, an IOException subtype,
            // so it is reported through the same NotFoundException below.
            String json = new String(bytes, charsetName);
            options = new MapStyleOptions(json);
        }
        catch (IOException ex) {
            // Rewraps I/O failures in the exception type this method declares, naming the resource
            // ID.
            throw new Resources.NotFoundException("Failed to read resource " + resId + ": " + ex.toString());
        }
        // Advances the shared counter; the parity value is not consulted afterward.
        int counter = read + 97;
        write = counter % 128;
        int parity = counter % 2;
        return options;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        int ignored = 2 % 2;
        int counter = write + 55;
        read = counter % 128;
        int beginObjectHeader;
        if (counter % 2 != 0) {
            beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 3, this.zzb, true);
        } else {
            beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        }
        // Closes the object header opened above, recording the size of everything written since
        // beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        // Advances read from write for later parity checks.
        int nextCounter = write + 37;
        read = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Decodes an encoded char array into a string using reflectively loaded helper methods.
     */
    private static void a(final char[] encoded, final int key, final Object[] result) {
        // Two passes: first each encoded char becomes a long from a reflective call, XORed with a
        // key-derived mask; then each long is narrowed to a char and the chars become the result
        // string. The pass loops end only when state.index reaches the length, and in this code
        // only the reflectively invoked method can change the index.
        try {
            int ignored = 2 % 2;
            DecodeState state = new DecodeState();
            state.key = key;
            int length = encoded.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            // Any Throwable from a reflective call leaves this loop with error set, and the
            // failure is rethrown after the loop.
            decoding: while (true) {
                if (state.index >= encoded.length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (state.index < encoded.length) {
                        // With $11 at 1 the sum is 96, even, so the odd branch is skipped and the
                        // plain narrowing path below runs.
                        int counter = $11 + 95;
                        $10 = counter % 128;
                        if (counter % 2 != 0) {
                            chars[state.index] = (char) (int) values[state.index];
                            try {
                                Object[] args = {state, state};
                                // Cached by integer key, so the class load and name building
                                // happen only the first time; later calls reuse the Method.
                                Object method = ReflectionCache.methodCache.get(-2106393374);
                                if (method == null) {
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class<?> loaded = (Class<?>) ReflectionCache.loadClass(566
                                            - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18,
                                            (char) Color.argb(0, 0, 0, 0));
                                    byte first = (byte) ($$b & 7);
                                    byte second = (byte) (first - 1);
                                    Object[] name = new Object[1];
                                    // b() writes the method name into name[0], which getMethod
                                    // then resolves as a static method taking two Objects.
                                    b(first, second, (byte) (second - 1), name);
                                    method = loaded.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2106393374, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decoding;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        chars[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(-2106393374);
                            if (method == null) {
                                Class<?> loaded = (Class<?>) ReflectionCache.loadClass(566
                                        - Gravity.getAbsoluteGravity(0, 0), 19 - View.combineMeasuredStates(0, 0),
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                byte first = (byte) ($$b & 7);
                                byte second = (byte) (first - 1);
                                Object[] name = new Object[1];
                                b(first, second, (byte) (second - 1), name);
                                method = loaded.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-2106393374, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decoding;
                        }
                        int nextCounter = $10 + 109;
                        $11 = nextCounter % 128;
                        int parity = nextCounter % 2;
                    }
                    // Every position now holds a char, so the array becomes the result seen by
                    // loadRawResourceStyle.
                    result[0] = new String(chars);
                    return;
                }
                // Saved first because the reflective call below receives state and may move its
                // index; the value must land at the original position.
                int index = state.index;
                char current = encoded[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // Argument order matches the getMethod signature below: the char as int, then
                    // the state twice.
                    args[0] = (int) current;
                    Object method = ReflectionCache.methodCache.get(-664581879);
                    if (method == null) {
                        int classKey = TextUtils.indexOf("", "", 0, 0) + 1726;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class<?> loaded = (Class<?>) ReflectionCache.loadClass(classKey,
                                17 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), (char) Color.blue(0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        b(first, second, (byte) (second - 1), name);
                        method = loaded.getMethod((String) name[0], int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(-664581879, method);
                    }
                    // The reflective result is unboxed from Long; a different return type fails
                    // the cast and is handled as an error.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The mask is RemoteActionCompatParcelizer XOR a constant, and XOR undoes itself,
                // so applying the same mask twice restores the value.
                values[index] = longValue ^ (RemoteActionCompatParcelizer ^ 0x2bca1c6b59609022L);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methodCache.get(-2106393374);
                    if (method == null) {
                        Class<?> loaded = (Class<?>) ReflectionCache.loadClass(Color.blue(0)
                                + 566, 18 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte first = (byte) ($$b & 7);
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        b(first, second, (byte) (second - 1), name);
                        method = loaded.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2106393374, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Goes straight to the next character after the state-advancing call succeeds;
                    // only a failure reaches the break.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective invoke wraps a target's exception in InvocationTargetException, so the
            // cause is thrown when present to expose the real failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Lets checked Throwables escape a method that declares none.
            throw rethrow$(thrown);
        }
    }

    /**
     * Only assignment of the long key used by a(); called from the static initializer.
     */
    static void write() {
        MapStyleOptions.RemoteActionCompatParcelizer = -3791395864197051931L;
    }

    /**
     * Builds a method name from the bytes of {@code $$a}.
     */
    private static void b(
            final byte first,
            final byte second,
            final byte third,
            final Object[] result) {
        // Output length is 1 - 2*second, and the loop stops at position -2*second, filling every
        // slot; the first byte is first*6 + 115 and each later byte subtracts the next source byte
        // from the running value.
        int index = third + 4;
        int value = first * 6 + 115;
        final byte[] source = MapStyleOptions.$$a;
        final int doubled = second * 2;
        final byte[] output = new byte[1 - doubled];
        final int last = 0 - doubled;
        int position = -1;
        // Taken only when the source array is null, replacing the start value with its negation
        // offset by last.
        if (source == null) {
            value = -value + last;
            position = -1;
        }
        while (true) {
            position++;
            output[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor makes each char (0 << 8) | (byte & 0xff), so each output
                // byte maps to one char in 0..255.
                result[0] = new String(output, 0);
                return;
            }
            index++;
            value = -source[index] + value;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is thrown unchecked; the
     * RuntimeException return type lets callers write throw rethrow$(t) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
        throw (T) t;
    }
}
