package com.android.billingclient.api;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.IndexHolder;
import runtime.ReflectionCache;

public final class BillingResult {
    private String zzb;
    private int zza;
    public static final int $$b = 132;
    private static byte[] isValidPerfMetric = {};
    private static char[] setObjects = {};
    public static final byte[] $$a = {};
    public static final int MapBackedMetadataContainer2 = 70;
    public static final byte[] $$d = {};
    public static final int $$e = 156;

    @Override // java.lang.Object
    public final String toString() {
        String codeName = com.google.android.gms.internal.play_billing.zzb.zzg(this.zza);
        String str = this.zzb;
        StringBuilder sb = new StringBuilder(codeName.length() + 27 + String.valueOf(str).length());
        sb.append("Response Code: ");
        sb.append(codeName);
        sb.append(", Debug Message: ");
        sb.append(str);
        return sb.toString();
    }

    public static class Builder {
        private String zzb = "";
        private int zza;

        public BillingResult build() {
            BillingResult billingResult = new BillingResult();
            BillingResult.zzb(billingResult, this.zza);
            BillingResult.zza(billingResult, this.zzb);
            return billingResult;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.zzb = debugMessage;
            return this;
        }

        public Builder setResponseCode(int responseCode) {
            this.zza = responseCode;
            return this;
        }

        private Builder() {
        }

        Builder(zzbb unused) {
        }
    }

    public final int getResponseCode() {
        // The cached check result is refreshed when unset or stale; a mismatch in it ends in an exception.
        try {
            Object[] checkResult;
            checked: {
                byte[] table;
                refresh: {
                    try {
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 194, 13 - View.resolveSize(0, 0));
                        table = $$a;
                        byte key = table[33];
                        byte negatedKey = (byte) -key;
                        Object[] fieldName = new Object[1];
                        a((byte) (key + 1), negatedKey, (byte) (negatedKey - 1), fieldName);
                        long lastCheck = holderClass.getField((String) fieldName[0]).getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        int[] clockClassParams = {};
                        byte[] clockClassFlags = {};
                        Object[] clockClassName = new Object[1];
                        b(clockClassParams, clockClassFlags, false, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodParams = {};
                        byte[] clockMethodFlags = {};
                        Object[] clockMethodName = new Object[1];
                        b(clockMethodParams, clockMethodFlags, false, clockMethodName);
                        if (lastCheck + 1969L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    char loadKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class holderClass = (Class) ReflectionCache.loadClass(loadKey,
                            195 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            TextUtils.indexOf("", '0', 0) + 14);
                    byte negatedKey = (byte) -table[33];
                    byte fieldKey = (byte) (negatedKey - 1);
                    Object[] fieldName = new Object[1];
                    a(negatedKey, fieldKey, (byte) fieldKey, fieldName);
                    checkResult = (Object[]) holderClass.getField((String) fieldName[0]).get(null);
                    break checked;
                }
                int[] contextClassParams = {};
                byte[] contextClassFlags = {};
                Object[] contextClassName = new Object[1];
                b(contextClassParams, contextClassFlags, true, contextClassName);
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                int[] contextMethodParams = {};
                byte[] contextMethodFlags = {};
                Object[] contextMethodName = new Object[1];
                b(contextMethodParams, contextMethodFlags, false, contextMethodName);
                Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return zza;
                }
                Object checker;
                try {
                    Object[] constructorArgs = {context};
                    Object constructor = ReflectionCache.cache.get(-1873228490);
                    if (constructor == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        constructor = ((Class) ReflectionCache.loadClass((char) (1
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 193,
                                13 - View.getDefaultSize(0, 0))).getDeclaredConstructor(Context.class);
                        ReflectionCache.cache.put(-1873228490, constructor);
                    }
                    checker = ((Constructor) constructor).newInstance(constructorArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int seed;
                try {
                    Object[] seedArgs = {this};
                    byte classKey = (byte) (isValidPerfMetric[5] - 1);
                    byte classKeyCopy = (byte) classKey;
                    Object[] seedClassName = new Object[1];
                    c(classKey, classKeyCopy, (byte) (classKeyCopy | 0xe), seedClassName);
                    Class<?> seedClass = Class.forName((String) seedClassName[0]);
                    byte methodKey = isValidPerfMetric[5];
                    byte methodKeyCopy = (byte) methodKey;
                    Object[] seedMethodName = new Object[1];
                    c((byte) (methodKey - 1), methodKeyCopy, (byte) -methodKeyCopy, seedMethodName);
                    seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                String[] assets = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                try {
                    Object[] checkArgs = new Object[2];
                    checkArgs[1] = seed;
                    checkArgs[0] = assets;
                    Object method = ReflectionCache.cache.get(2046219680);
                    if (method == null) {
                        Class checkerClass = (Class) ReflectionCache.loadClass((char) Color.green(0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 194, Color.rgb(0, 0, 0) + 16777229);
                        byte key = table[33];
                        byte negatedKey = (byte) -key;
                        Object[] methodName = new Object[1];
                        a((byte) (key + 1), negatedKey, (byte) (negatedKey - 1), methodName);
                        method = checkerClass.getMethod((String) methodName[0], String[].class, int.class);
                        ReflectionCache.cache.put(2046219680, method);
                    }
                    checkResult = (Object[]) ((Method) method).invoke(checker, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultHolder = (Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0,
                        0), 194 - TextUtils.getCapsMode("", 0, 0),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13);
                byte negatedKey = (byte) -table[33];
                byte fieldKey = (byte) (negatedKey - 1);
                Object[] resultFieldName = new Object[1];
                a(negatedKey, fieldKey, (byte) fieldKey, resultFieldName);
                resultHolder.getField((String) resultFieldName[0]).set(null, checkResult);
                long now;
                try {
                    int[] clockClassParams = {};
                    byte[] clockClassFlags = {};
                    Object[] clockClassName = new Object[1];
                    b(clockClassParams, clockClassFlags, false, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int[] clockMethodParams = {};
                    byte[] clockMethodFlags = {};
                    Object[] clockMethodName = new Object[1];
                    b(clockMethodParams, clockMethodFlags, false, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeHolder = (Class) ReflectionCache.loadClass((char) (-1
                        - MotionEvent.axisFromString("")), 194 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte timeKey = table[33];
                byte negatedTimeKey = (byte) -timeKey;
                Object[] timeFieldName = new Object[1];
                a((byte) (timeKey + 1), negatedTimeKey, (byte) (negatedTimeKey - 1), timeFieldName);
                timeHolder.getField((String) timeFieldName[0]).set(null, timestamp);
            }
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkResult[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            return zza;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public static Builder newBuilder() {
        return new Builder((zzbb) null);
    }

    static void zza(BillingResult billingResult, String debugMessage) {
        billingResult.zzb = debugMessage;
    }

    static void zzb(BillingResult billingResult, int responseCode) {
        billingResult.zza = responseCode;
    }

    public final String getDebugMessage() {
        return this.zzb;
    }

    // Builds a string from the $$a table.
    private static void a(int offset, int index, byte lengthFactor, Object[] result) {
        byte[] table = $$a;
        int value = 117 - offset * 12;
        int position = 20 - index * 16;
        int scaled = lengthFactor * 3;
        byte[] bytes = new byte[scaled + 17];
        int last = scaled + 16;
        int count;
        if (table == null) {
            count = 0;
            position++;
            value = value + last - 1;
        } else {
            count = 0;
        }
        while (true) {
            bytes[count] = (byte) value;
            if (count == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            count++;
            int next = value + table[position];
            position++;
            value = next - 1;
        }
    }

    // Builds a string from the character table, transformed through reflectively loaded helpers.
    private static void b(int[] params, byte[] flags, boolean reverse, Object[] result) {
        try {
            IndexHolder holder = new IndexHolder();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = BillingResult.setObjects;
            if (table != null) {
                int tableLength = table.length;
                char[] decoded = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char original = table[index];
                    char converted;
                    try {
                        Object[] args = {(int) original};
                        Object method = ReflectionCache.cache.get(-1187559781);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class loaded = (Class) ReflectionCache.loadClass((char) (29170
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    1018 - (ViewConfiguration.getTouchSlop() >> 8),
                                    3 - ExpandableListView.getPackedPositionType(0L));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            d(zero, zeroCopy, (byte) (zeroCopy + 2), name);
                            method = loaded.getMethod((String) name[0], int.class);
                            ReflectionCache.cache.put(-1187559781, method);
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = converted;
                }
                table = decoded;
            }
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (flags != null) {
                char[] mixed = new char[length];
                holder.index = 0;
                char previous = '\0';
                while (holder.index < length) {
                    if (flags[holder.index] == 1) {
                        int position = holder.index;
                        char current = chars[holder.index];
                        char converted;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.cache.get(1613120633);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                        '0') + 1), 615 - ExpandableListView.getPackedPositionType(0L),
                                        13 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                d(zero, zeroCopy, (byte) zeroCopy, name);
                                method = loaded.getMethod((String) name[0], int.class, int.class);
                                ReflectionCache.cache.put(1613120633, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[position] = converted;
                    } else {
                        int position = holder.index;
                        char current = chars[holder.index];
                        char converted;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.cache.get(1788118843);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                        ExpandableListView.getPackedPositionType(0L) + 981,
                                        MotionEvent.axisFromString("") + 14);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                d(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                                method = loaded.getMethod((String) name[0], int.class, int.class);
                                ReflectionCache.cache.put(1788118843, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[position] = converted;
                    }
                    previous = mixed[holder.index];
                    // Advances holder.index.
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectionCache.cache.get(-1543845037);
                        if (method == null) {
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class loaded = (Class) ReflectionCache.loadClass((char) ((actionKeyTimeout
                                    < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
                                    427 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                    View.resolveSizeAndState(0, 0, 0) + 37);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            d(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                            method = loaded.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.cache.put(-1543845037, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = mixed;
            }
            int counter;
            if (rotation > 0) {
                char[] copy = new char[length];
                counter = 0;
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            } else {
                counter = 0;
            }
            if (reverse) {
                char[] reversed = new char[length];
                while (true) {
                    holder.index = counter;
                    if (holder.index >= length) {
                        break;
                    }
                    reversed[holder.index] = chars[length - holder.index - 1];
                    counter = holder.index + 1;
                }
                chars = reversed;
            }
            if (shift > 0) {
                int next = 0;
                while (true) {
                    holder.index = next;
                    if (holder.index >= length) {
                        break;
                    }
                    chars[holder.index] = (char) (chars[holder.index] - params[2]);
                    next = holder.index + 1;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Builds a string from the isValidPerfMetric table.
    private static void c(int lengthFactor, byte offset, short start, Object[] result) {
        int value = 106 - offset;
        int position = start + 4;
        byte[] table = BillingResult.isValidPerfMetric;
        int length = 16 - lengthFactor * 3;
        byte[] bytes = new byte[length];
        int count;
        if (table == null) {
            count = 0;
            value = position - length + 2;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            bytes[count] = (byte) value;
            position++;
            if (next == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            count = next;
            value = value - delta + 2;
        }
    }

    // Builds a string from the $$d table.
    private static void d(short offset, short lengthFactor, int base, Object[] result) {
        int value = base + 65;
        int length = lengthFactor * 4 + 1;
        byte[] table = $$d;
        int position = 3 - offset * 4;
        byte[] bytes = new byte[length];
        int count;
        if (table == null) {
            count = 0;
            value = position + -length;
        } else {
            count = 0;
        }
        while (true) {
            bytes[count] = (byte) value;
            position++;
            if (++count == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            value += -table[position];
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
