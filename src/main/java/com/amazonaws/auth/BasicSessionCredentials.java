/*
 * Holds an access key, a secret key and a session token, and returns each as given; only the token
 * getter does extra work first. getSessionToken reads a timestamp from a class found by
 * ClassLocator and reuses a cached checker object while that timestamp is under 1988 ms old.
 * Otherwise it finds an application Context and an integer computed from this instance through
 * reflectively named methods, builds a new checker from both and stores it with the current time.
 * It then compares two integers taken from the checker and passes them, with two further values,
 * to MismatchReporter when they differ. The two decode methods build the reflective class and
 * method names from the byte tables, and any throwable on the way is rethrown unchecked.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.ClassLocator;
import o.MismatchReport;
import o.MismatchReporter;

/**
 * AWS session credentials made of an access key, a secret key and a session
 * token.
 */
public class BasicSessionCredentials implements AWSSessionCredentials {

    // Encoded names used by decodeInstanceName.
    private static byte[] instanceNameData = {120, 126, 74, -25, -7, -1, 7, 4, -13, 9, 3, -51,
            23, 16, -13, -39, 42, -13, -1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
    /**
     * Assigned in the static initializer rather than inline, so it is not a compile-time constant.
     */
    public static final int INSTANCE_DATA_TAG;
    // Encoded names used by decodeContextName.
    private static byte[] contextNameData;
    public static final int CONTEXT_DATA_TAG;

    /**
     * The three credential fields are set once in the constructor and never changed afterwards.
     */
    private final String accessKeyId;
    private final String secretKey;
    private final String sessionToken;

    static {
        // The static block runs before any instance exists, so contextNameData is filled before
        // getSessionToken can call decodeContextName.
        INSTANCE_DATA_TAG = 195;
        contextNameData = new byte[]{10, -35, -73, 115, 20, -3, 21, 4, 1, 2, -47, 58, 22, 7, -59, 26, 41, 24, -4,
                20, -6, 18, 12, -30, 27, 17, -6, 3, 10, 25, 4, 7, -6, 16, 13, -44, 54, 7, 3, 4, 1, 5, 26, -4, 13, 6};
        CONTEXT_DATA_TAG = 138;
    }

    /**
     * Constructs a new BasicSessionCredentials object, with the specified AWS
     * access key and AWS secret key and AWS session token.
     *
     * @param accessKeyId
     *            The AWS access key.
     * @param secretKey
     *            The AWS secret access key.
     * @param sessionToken
     *            The AWS session token.
     */
    public BasicSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        // No argument is checked, so a null passed here is returned unchanged by the matching
        // getter.
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    @Override
    public final String getAWSAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public final String getAWSSecretKey() {
        return secretKey;
    }

    /**
     * Returns the session token. Before that, a cached checker object is
     * refreshed when it is stale, and a report is posted when its two values
     * differ.
     */
    @Override
    public final String getSessionToken() {
        try {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float length = PointF.length(0.0F, 0.0F);
            // Each sign test gives -1, 0 or 1, which is added to a base value before
            // ClassLocator.locate is called. The field read holds the elapsed-realtime millis of
            // the last checker build, and -1 marks that none has been built.
            long lastUpdate = ((Class) ClassLocator.locate((char) ((complexToFraction > 0.0F ? 1
                    : complexToFraction == 0.0F ? 0 : -1) + 55182), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 409,
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 12)).getField("IconCompatParcelizer").getLong(null);
            Object checker;
            // For example, with lastUpdate 10000 the cached checker is reused up to
            // elapsedRealtime 11988 and rebuilt at 12000; -1 always forces a rebuild.
            if (lastUpdate != -1L && lastUpdate + 1988L >= SystemClock.elapsedRealtime()) {
                // The cached checker is still fresh.
                checker = ((Class) ClassLocator.locate((char) ((ViewConfiguration.getTouchSlop() >> 8) + 55182),
                        409 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        12 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
            } else {
                byte[] contextData = contextNameData;
                byte offsetSeed = (byte) contextData[8];
                byte lengthSeed = (byte) contextData[8];
                Object[] contextClassName = new Object[1];
                // Both seeds come from byte 8 of the table, and the decoded text names the class
                // whose static no-argument method supplies the Context.
                decodeContextName(offsetSeed, (byte) (offsetSeed - 1), lengthSeed, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                byte[] methodData = contextNameData;
                byte methodOffsetSeed = (byte) (methodData[8] - 1);
                byte methodValueSeed = (byte) methodData[8];
                Object[] contextMethodName = new Object[1];
                decodeContextName(methodOffsetSeed, methodValueSeed, (byte) (methodValueSeed - 1), contextMethodName);
                // invoke is called with a null receiver, so the decoded method must be static.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // The application-wide context is used in place of the one returned.
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context no checker is built, no cache entry is written and no
                    // report can be made, but the token is still returned.
                    return sessionToken;
                }
                int instanceCode;
                try {
                    // This credentials object is the only argument to a static method that must
                    // return an Integer.
                    Object[] instanceArgs = {this};
                    byte classValueSeed = (byte) (instanceNameData[5] + 1);
                    byte classLengthSeed = (byte) (instanceNameData[5] + 1);
                    Object[] instanceClassName = new Object[1];
                    decodeInstanceName(classValueSeed, (byte) (classValueSeed | 0xe), classLengthSeed, instanceClassName);
                    Class<?> instanceClass = Class.forName((String) instanceClassName[0]);
                    byte nameValueSeed = (byte) -instanceNameData[5];
                    byte nameOffsetSeed = (byte) instanceNameData[5];
                    Object[] instanceMethodName = new Object[1];
                    decodeInstanceName(nameValueSeed, nameOffsetSeed, (byte) (nameOffsetSeed + 1), instanceMethodName);
                    instanceCode = (Integer) instanceClass.getMethod((String) instanceMethodName[0], Object.class)
                            .invoke(null, instanceArgs);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown by the invoked method, so the underlying
                    // cause is rethrown when one exists, and the caught throwable itself
                    // otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The slot order matches the factory parameters, Context first and int second.
                    Object[] factoryArgs = new Object[2];
                    factoryArgs[1] = instanceCode;
                    factoryArgs[0] = context;
                    checker = ((Class) ClassLocator.locate((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55182),
                            Color.green(0) + 409, (android.os.Process.myTid() >> 22) + 12))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, int.class)
                            .invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cache the new checker together with the time it was created.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char classKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 55181);
                int classIndex = KeyEvent.keyCodeFromString("") + 409;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassLocator.locate(classKey, classIndex,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 13))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checker);
                // Boxed because Field.set takes an Object; the fresh-cache check reads it back
                // with getLong.
                Long updateTime = SystemClock.elapsedRealtime();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassLocator.locate((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 55181),
                        Color.blue(0) + 409, (KeyEvent.getMaxKeyCode() >> 16) + 12)).getField("IconCompatParcelizer")
                        .set(null, updateTime);
            }
            // The checker supplies two integers through two differently named methods, and only
            // inequality between them leads to a report.
            int expectedValue;
            try {
                expectedValue = (Integer) ((Class) ClassLocator.locate((char) ((ViewConfiguration.getScrollBarSize() >> 8)
                        + 22014), (android.os.Process.myTid() >> 22) + 1091, 56 - TextUtils.indexOf("", '0')))
                        .getMethod("RemoteActionCompatParcelizer", null).invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int actualValue;
            try {
                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 22015);
                float complexToFloat = TypedValue.complexToFloat(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                actualValue = (Integer) ((Class) ClassLocator.locate(classKey,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1091,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 56))
                        .getMethod("write", null).invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (actualValue != expectedValue) {
                // The list holds the two extra values from the checker, first the one from the
                // method also used as a factory name and then the one from IconCompatParcelizer.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    firstDetail = ((Class) ClassLocator.locate((char) (22062 - AndroidCharacter.getMirror('0')),
                            1091 - Color.blue(0), 57 - View.combineMeasuredStates(0, 0)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(checker, null);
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
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondDetail = ((Class) ClassLocator.locate((char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 22014),
                            1090 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 57)).getMethod("IconCompatParcelizer", null)
                            .invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The report carries the actual value, the expected value, the constant 32 and the
                // detail list.
                MismatchReporter.report(new MismatchReport(actualValue, expectedValue, 32, details));
            }
            // The token is returned whether or not a report was made, so a mismatch never blocks
            // the caller.
            return sessionToken;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; its declared RuntimeException return type lets
            // this be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds lengthSeed*8+18 bytes: the first is valueSeed*2+97, and each next one adds the
     * following table byte minus 7. With offsetSeed 1, index starts at 3 and the first byte added
     * is data[4]. A lengthSeed below -2 gives a negative length and a NegativeArraySizeException.
     */
    private static void decodeContextName(byte offsetSeed, byte valueSeed, byte lengthSeed, Object[] out) {
        byte[] data = contextNameData;
        int length = (lengthSeed << 3) + 18;
        int value = valueSeed * 2 + 97;
        int index = 28 - offsetSeed * 25;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = value + last - 7;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The index is moved before each write, so the first table byte read is one past the
            // start value.
            index++;
            // Only the low 8 bits of the running value are kept.
            result[position] = (byte) value;
            if (position == last) {
                // The deprecated String(byte[], int) constructor puts 0 in each char's high byte,
                // so each byte becomes the char with that low 8-bit value.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + data[index] - 7;
        }
    }

    /**
     * Builds 16-2*lengthSeed bytes: the first is 106-valueSeed, and each next one adds the
     * following table byte plus 2. With offsetSeed 0, the first byte added is data[5]; lengthSeed
     * 3 gives 10 characters, and lengthSeed 8 gives length 0, so the first write throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void decodeInstanceName(int valueSeed, int offsetSeed, short lengthSeed, Object[] out) {
        int index = offsetSeed + 4;
        byte[] data = instanceNameData;
        int value = 106 - valueSeed;
        int length = 16 - lengthSeed * 2;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = length + index + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            // Here the index moves after the write, unlike in decodeContextName, which shifts
            // which table byte pairs with each position.
            index++;
            // Stops once position reaches length, so the table is read length-1 times.
            if (++position == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[index] + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so checked throwables pass through without
        // being declared or wrapped.
        throw (T) thrown;
    }
}
