/*
 * Supplies the Lab-mode data parser for PSD images: it reports a channel count and turns each
 * pixel's L, a and b channel bytes into ARGB through ColorConversions. dump runs a reflective
 * check. It finds classes, fields and methods through ClassResolver, using names built by
 * decodeNameA, decodeNameB and decodeChars, and it caches the resolved Method and Constructor
 * objects in ClassResolver.methodCache. It reuses a stored result while that result's timestamp is
 * recent. Otherwise it builds a checker from the application Context and stores the new result and
 * the current time. The static counters stateIndex and stateNext are advanced mod 128 by all three
 * overriding methods, and their parity picks branches, so the order of earlier calls decides which
 * path dump takes.
 */
package org.apache.sanselan.formats.psd.dataparsers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.ClassResolver;
import runtime.Storage;

import org.apache.sanselan.color.ColorConversions;
import org.apache.sanselan.formats.psd.ImageContents;

/**
 * Parser for Lab-mode channel data; it shares all its static state with every instance, because
 * each field below is static.
 */
public class DataParserLab extends DataParser
{
    @Override
    public int getBasicChannelsCount()
    {
        int unused = 2 % 2;
        // The count comes from the parity of stateIndex + 61: an even sum gives 5 and an odd sum
        // gives 3. From the initial stateIndex of 0 the sum is 61, which is odd, so 3 is returned.
        int current = DataParserLab.stateIndex;
        int counter = current + 61;
        stateNext = counter % 128;
        int channels = counter % 2 == 0 ? 5 : 3;
        // stateNext is written twice, and only this second value survives. From stateIndex 0 it
        // ends as 73.
        current += 73;
        stateNext = current % 128;
        int parity = current % 2;
        return channels;
    }

    @Override
    protected int getRGB(int[][][] data, int x, int y, ImageContents contents)
    {
        int unused = 2 % 2;
        // The next stateIndex is derived from stateNext, so calls to getRGB and
        // getBasicChannelsCount keep feeding each other's counter.
        int counter = stateNext + 25;
        stateIndex = counter % 128;
        int parity = counter % 2;
        // Masking with 0xff reads each channel byte as 0 to 255 rather than as a signed value.
        int l = (data[0][y][x] & 0xff);
        // Subtracting 128 moves a and b into the signed range -128 to 127. For example, stored
        // bytes 200, 128 and 100 give l 200, a 0 and b -28.
        int a = (data[1][y][x] & 0xff) - 128;
        int b = (data[2][y][x] & 0xff) - 128;

        int argb = ColorConversions.convertCIELabtoARGBTest(l, a, b);
        // The counter is advanced again after the conversion, from the freshly written stateIndex.
        int after = stateIndex + 75;
        stateNext = after % 128;
        int afterParity = after % 2;
        return argb;
    }

    @Override
    public void dump()
    {
        try
        {
            int unused = 2 % 2;
            // parity is taken from stateIndex + 33 and selects the first branch below. From
            // stateIndex 0 the sum is 33, which is odd, so the stored-result branch runs.
            int counter = stateIndex + 33;
            stateNext = counter % 128;
            int parity = counter % 2;
            Throwable error;
            // Labelled blocks stand in for gotos. Leaving cached reuses the stored result, leaving
            // fresh recomputes it, leaving load goes straight to the comparison, and leaving
            // failure rethrows the captured error.
            failure:
            {
                byte[] key;
                Object[] result;
                load:
                {
                    fresh:
                    {
                        cached:
                        {
                            invalid:
                            {
                                Exception caught;
                                try
                                {
                                    // On odd parity the stored timestamp is read first, to decide
                                    // whether the cached result can be reused.
                                    if (parity != 0)
                                    {
                                        Class resolvedClass = (Class) ClassResolver.resolve(11
                                                - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52458),
                                                (android.os.Process.myPid() >> 22) + 745);
                                        key = encodedBytesA;
                                        // The field name's index, length and seed are taken from
                                        // fixed positions in encodedBytesA. The same three
                                        // positions are used again later to write the time back,
                                        // so reading and writing name the same field.
                                        byte nameIndex = (byte) key[69];
                                        byte nameLength = (byte) (key[27] - 1);
                                        byte nameSeed = (byte) -key[14];
                                        Object[] fieldName = new Object[1];
                                        decodeNameA(nameIndex, nameLength, nameSeed, fieldName);
                                        long timestamp = resolvedClass.getField((String) fieldName[0]).getLong(null);
                                        // A timestamp of -1 is treated as "nothing stored yet" and
                                        // forces the fresh path without consulting the clock.
                                        if (timestamp != -1L)
                                        {
                                            int classSeed = 43777 - View.getDefaultSize(0, 0);
                                            char[] classChars = {};
                                            Object[] className = new Object[1];
                                            decodeChars(classSeed, classChars, className);
                                            Class<?> clockClass = Class.forName((String) className[0]);
                                            int methodSeed = 65519 - Color.blue(0);
                                            char[] methodChars = {};
                                            Object[] methodName = new Object[1];
                                            decodeChars(methodSeed, methodChars, methodName);
                                            // a stored result younger than 2029 time units is reused
                                            if (timestamp + 2029L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                                    .longValue())
                                            {
                                                break cached;
                                            }
                                        }
                                        // Reached both when nothing is stored and when the stored
                                        // result is too old.
                                        break fresh;
                                    }
                                    // On even parity the field is only read and its value is
                                    // dropped. Control then falls into the block that ends in a
                                    // RuntimeException.
                                    Class resolvedClass = (Class) ClassResolver.resolve(11
                                            - Color.blue(0), (char) (52457 - android.os.Process.getGidForName("")),
                                            745 - Color.blue(0));
                                    byte[] keyBytes = encodedBytesA;
                                    byte nameIndex = (byte) keyBytes[69];
                                    byte nameLength = (byte) (keyBytes[27] - 1);
                                    byte nameSeed = (byte) -keyBytes[14];
                                    Object[] fieldName = new Object[1];
                                    decodeNameA(nameIndex, nameLength, nameSeed, fieldName);
                                    resolvedClass.getField((String) fieldName[0]).getLong(null);
                                }
                                catch (Exception ex)
                                {
                                    // A reflective failure while reading the timestamp is kept in
                                    // caught, and control leaves the invalid block for the
                                    // RuntimeException below.
                                    caught = ex;
                                    break invalid;
                                }
                                // throw null raises a NullPointerException, which the inner catch
                                // stores in caught. Control then leaves the invalid block and
                                // reaches the RuntimeException.
                                try
                                {
                                    try
                                    {
                                        throw null;
                                    }
                                    catch (Exception ex)
                                    {
                                        caught = ex;
                                    }
                                }
                                catch (Throwable ex)
                                {
                                    throw ex;
                                }
                            }
                            // The outer catch passes this exception through sneakyThrow, so dump
                            // ends with it.
                            throw new RuntimeException();
                        }
                        // Reuse path: the stored result object is read from a static field whose
                        // name comes from other positions of key than the timestamp's.
                        Class resolvedClass = (Class) ClassResolver.resolve(11
                                - TextUtils.getCapsMode("", 0, 0), (char) (View.getDefaultSize(0, 0) + 52458),
                                View.resolveSize(0, 0) + 745);
                        byte nameIndex = (byte) (key[27] - 1);
                        byte nameLength = (byte) key[12];
                        byte nameSeed = (byte) key[9];
                        Object[] fieldName = new Object[1];
                        decodeNameA(nameIndex, nameLength, nameSeed, fieldName);
                        Object stored = resolvedClass.getField((String) fieldName[0]).get(null);
                        try
                        {
                            // seedArgs is passed positionally to a static method taking (int,
                            // int). The same first value, 1141031359, is also handed to the
                            // checker on the fresh path.
                            Object[] seedArgs = new Object[2];
                            seedArgs[1] = 0;
                            seedArgs[0] = 1141031359;
                            // Each methodCache entry is keyed by a fixed id. Id 420972015 is
                            // filled by whichever of the three call sites runs first, and every
                            // later site reuses that Method, so all of them must resolve the same
                            // signature.
                            Object seedMethod = ClassResolver.methodCache.get(420972015);
                            if (seedMethod == null)
                            {
                                int classIndex = Color.blue(0) + 11;
                                char classKey = (char) (52458 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                float length = PointF.length(0.0F, 0.0F);
                                Class helperClass = (Class) ClassResolver.resolve(classIndex,
                                        classKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 745);
                                byte methodIndex = (byte) (key[32] + 1);
                                byte methodLength = (byte) -key[19];
                                byte methodSeed = (byte) key[9];
                                Object[] methodName = new Object[1];
                                decodeNameA(methodIndex, methodLength, methodSeed, methodName);
                                seedMethod = helperClass.getMethod((String) methodName[0], int.class, int.class);
                                ClassResolver.methodCache.put(420972015, seedMethod);
                            }
                            // The int this returns becomes the second argument of the lookup call.
                            int mixed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = mixed;
                            lookupArgs[0] = stored;
                            Object lookupMethod = ClassResolver.methodCache.get(-805747666);
                            if (lookupMethod == null)
                            {
                                // Unlike the other lookups, this method name is a literal string.
                                // Only the class comes from ClassResolver.
                                lookupMethod = ((Class) ClassResolver.resolve(26
                                        - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        2291 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("isLastSampleQueued", Object[].class, int.class);
                                ClassResolver.methodCache.put(-805747666, lookupMethod);
                            }
                            // result must be an Object[], because the comparison after load
                            // indexes its elements 0 to 3.
                            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
                            // Skips the whole fresh path, including storing, since the result came
                            // from storage.
                            break load;
                        }
                        catch (Throwable e)
                        {
                            // Any failure while loading the stored result ends dump through the
                            // failure block.
                            error = e;
                            break failure;
                        }
                    }
                    double appDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int appClassSeed = 59651
                            - (appDegrees > 0.0 ? 1 : appDegrees == 0.0 ? 0 : -1);
                    char[] appClassChars = {};
                    Object[] appClassName = new Object[1];
                    decodeChars(appClassSeed, appClassChars, appClassName);
                    // Fresh path: a class is loaded by name and a static no-argument method on it
                    // is invoked to obtain a Context, which may be null.
                    Class<?> appClass = Class.forName((String) appClassName[0]);
                    long appThreadTime = SystemClock.currentThreadTimeMillis();
                    int getterSeed = (appThreadTime < -1L ? -1 : appThreadTime == -1L ? 0 : 1) + 23226;
                    char[] getterChars = {};
                    Object[] getterName = new Object[1];
                    decodeChars(getterSeed, getterChars, getterName);
                    Context context = (Context) appClass.getMethod((String) getterName[0]).invoke(null, null);
                    if (context != null)
                    {
                        // stateIndex is advanced from stateNext + 59, and that sum's parity picks
                        // one of two paths. Both paths call getApplicationContext, but only the
                        // even path keeps the value.
                        int branch = stateNext + 59;
                        stateIndex = branch % 128;
                        if (branch % 2 != 0)
                        {
                            context.getApplicationContext();
                            throw null;
                        }
                        context = context.getApplicationContext();
                    }
                    Object checker;
                    try
                    {
                        Object[] ctorArgs = {context};
                        // The checker's Context constructor is resolved once and cached under its
                        // own id. Later runs only call newInstance.
                        Object ctor = ClassResolver.methodCache.get(-792037914);
                        if (ctor == null)
                        {
                            float complex = TypedValue.complexToFloat(0);
                            ctor = ((Class) ClassResolver.resolve(11
                                    - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52458),
                                    744 - TextUtils.indexOf("", '0', 0, 0))).getDeclaredConstructor(Context.class);
                            ClassResolver.methodCache.put(-792037914, ctor);
                        }
                        // A null context is passed through unchanged here, and the stored write
                        // below is then skipped.
                        checker = ((Constructor) ctor).newInstance(ctorArgs);
                    }
                    catch (Throwable e)
                    {
                        error = e;
                        break failure;
                    }
                    long hashThreadTime = SystemClock.currentThreadTimeMillis();
                    int hashClassSeed = (hashThreadTime < -1L ? -1 : hashThreadTime == -1L ? 0 : 1) + 26316;
                    char[] hashClassChars = {};
                    Object[] hashClassName = new Object[1];
                    decodeChars(hashClassSeed, hashClassChars, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    double hashDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int hashMethodSeed = 8467
                            - (hashDegrees > 0.0 ? 1 : hashDegrees == 0.0 ? 0 : -1);
                    char[] hashMethodChars = {};
                    Object[] hashMethodName = new Object[1];
                    decodeChars(hashMethodSeed, hashMethodChars, hashMethodName);
                    // identity is the int returned by invoking a static one-argument method on
                    // this object. It is passed to the check alongside the asset list.
                    int identity = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    // The two asset paths are passed as the String[] first argument of the check
                    // method.
                    String[] assets = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    store:
                    {
                        try
                        {
                            // checkArgs follows the resolved signature (String[], int, int): the
                            // assets, then identity, then the same 1141031359 used for seedArgs.
                            Object[] checkArgs = new Object[3];
                            checkArgs[2] = 1141031359;
                            checkArgs[1] = identity;
                            checkArgs[0] = assets;
                            Object checkMethod = ClassResolver.methodCache.get(1268647023);
                            if (checkMethod == null)
                            {
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                int checkClassIndex = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 12;
                                char checkClassKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 52458);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class checkerClass = (Class) ClassResolver.resolve(checkClassIndex,
                                        checkClassKey, 746 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                                // The method name for the check is built with a fixed index of 51,
                                // plus a length and seed read from key.
                                byte methodLength = (byte) key[1];
                                byte methodSeed = (byte) (key[27] - 1);
                                Object[] methodName = new Object[1];
                                decodeNameA((byte) 51, methodLength, methodSeed, methodName);
                                checkMethod = checkerClass.getMethod((String) methodName[0], String[].class, int.class, int.class);
                                ClassResolver.methodCache.put(1268647023, checkMethod);
                            }
                            // Unlike the static calls above, this call is an instance call on the
                            // checker built from the Context.
                            result = (Object[]) ((Method) checkMethod).invoke(checker, checkArgs);
                            // Without a Context the fresh result is used but neither it nor a
                            // timestamp is stored, so the next dump computes it again.
                            if (context == null)
                            {
                                break store;
                            }
                        }
                        catch (Throwable e)
                        {
                            error = e;
                            break failure;
                        }
                        Class storeClass = (Class) ClassResolver.resolve(11
                                - Drawable.resolveOpacity(0, 0), (char) (TextUtils.indexOf("", '0', 0, 0) + 52459),
                                View.combineMeasuredStates(0, 0) + 745);
                        byte nameIndex = (byte) (key[27] - 1);
                        byte nameLength = (byte) key[12];
                        byte nameSeed = (byte) key[9];
                        Object[] fieldName = new Object[1];
                        decodeNameA(nameIndex, nameLength, nameSeed, fieldName);
                        // Writes the fresh result into the same static field that the reuse path
                        // reads.
                        storeClass.getField((String) fieldName[0]).set(null, result);
                        long now;
                        // Reads the current clock through the same reflectively found class and
                        // method as the freshness test, so stored and compared times share one
                        // source.
                        try
                        {
                            int clockClassSeed = Color.green(0) + 43777;
                            char[] clockClassChars = {};
                            Object[] clockClassName = new Object[1];
                            decodeChars(clockClassSeed, clockClassChars, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodSeed = (ViewConfiguration.getTouchSlop() >> 8) + 65519;
                            char[] clockMethodChars = {};
                            Object[] clockMethodName = new Object[1];
                            decodeChars(clockMethodSeed, clockMethodChars, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        }
                        catch (Exception e)
                        {
                            // A clock failure here is replaced by a bare RuntimeException and
                            // loses its cause.
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        Class timeClass = (Class) ClassResolver.resolve(11
                                - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (52506 - AndroidCharacter.getMirror('0')),
                                745 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte timeIndex = (byte) key[69];
                        byte timeLength = (byte) (key[27] - 1);
                        byte timeSeed = (byte) -key[14];
                        Object[] timeField = new Object[1];
                        decodeNameA(timeIndex, timeLength, timeSeed, timeField);
                        // Stores the time last, after the result, under the same field that the
                        // freshness test reads.
                        timeClass.getField((String) timeField[0]).set(null, boxedNow);
                        // The counter is advanced once more before the comparison.
                        int tail = stateIndex + 81;
                        stateNext = tail % 128;
                        int tailParity = tail % 2;
                    }
                }
                // result[0] and result[1] are int arrays, and their first elements are compared.
                // result[2] is a String, and result[3] is an int array holding the token used
                // next.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                if (actual == expected)
                {
                    // On a match the token goes through the same seed and lookup calls as the
                    // reuse path, but with the result array itself as the lookup's first argument.
                    int token = ((int[]) result[3])[0];
                    try
                    {
                        Object[] seedArgs = new Object[2];
                        seedArgs[1] = 0;
                        seedArgs[0] = token;
                        Object seedMethod = ClassResolver.methodCache.get(420972015);
                        if (seedMethod == null)
                        {
                            Class helperClass = (Class) ClassResolver.resolve(11
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (ExpandableListView.getPackedPositionType(0L) + 52458), Color.alpha(0) + 745);
                            byte methodIndex = (byte) (key[32] + 1);
                            byte methodLength = (byte) -key[19];
                            byte methodSeed = (byte) key[9];
                            Object[] methodName = new Object[1];
                            decodeNameA(methodIndex, methodLength, methodSeed, methodName);
                            seedMethod = helperClass.getMethod((String) methodName[0], int.class, int.class);
                            ClassResolver.methodCache.put(420972015, seedMethod);
                        }
                        int mixed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = mixed;
                        lookupArgs[0] = result;
                        Object lookupMethod = ClassResolver.methodCache.get(-805747666);
                        if (lookupMethod == null)
                        {
                            lookupMethod = ((Class) ClassResolver.resolve(26
                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16), Gravity.getAbsoluteGravity(0, 0) + 2291))
                                    .getMethod("isLastSampleQueued", Object[].class, int.class);
                            ClassResolver.methodCache.put(-805747666, lookupMethod);
                        }
                        ((Method) lookupMethod).invoke(null, lookupArgs);
                        // This return is the only successful exit on the matching branch.
                        return;
                    }
                    catch (Throwable e)
                    {
                        error = e;
                    }
                }
                else
                {
                    // On a mismatch the String at result[2] is cast, so a non-String there raises
                    // a ClassCastException first.
                    new ArrayList<>().add((String) result[2]);
                    // divides by zero on purpose when the check fails
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                    // Reached only if the Toast line completes. It repeats the token lookup of the
                    // matching branch.
                    int token = ((int[]) result[3])[0];
                    try
                    {
                        Object[] seedArgs = new Object[2];
                        seedArgs[1] = 0;
                        seedArgs[0] = token;
                        Object seedMethod = ClassResolver.methodCache.get(420972015);
                        if (seedMethod == null)
                        {
                            int classIndex = Color.rgb(0, 0, 0) + 16777227;
                            char classKey = (char) (52458 - KeyEvent.getDeadChar(0, 0));
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class helperClass = (Class) ClassResolver.resolve(classIndex,
                                    classKey,
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                    + 745);
                            byte methodIndex = (byte) (key[32] + 1);
                            byte methodLength = (byte) -key[19];
                            byte methodSeed = (byte) key[9];
                            Object[] methodName = new Object[1];
                            decodeNameA(methodIndex, methodLength, methodSeed, methodName);
                            seedMethod = helperClass.getMethod((String) methodName[0], int.class, int.class);
                            ClassResolver.methodCache.put(420972015, seedMethod);
                        }
                        int mixed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = mixed;
                        lookupArgs[0] = result;
                        Object lookupMethod = ClassResolver.methodCache.get(-805747666);
                        if (lookupMethod == null)
                        {
                            lookupMethod = ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                                    >> 24) + 26, (char) (TextUtils.lastIndexOf("", '0') + 1),
                                    2290 - android.os.Process.getGidForName("")))
                                    .getMethod("isLastSampleQueued", Object[].class, int.class);
                            ClassResolver.methodCache.put(-805747666, lookupMethod);
                        }
                        ((Method) lookupMethod).invoke(null, lookupArgs);
                        return;
                    }
                    catch (Throwable e)
                    {
                        error = e;
                    }
                }
            }
            // Method.invoke and Constructor.newInstance wrap exceptions in
            // InvocationTargetException, so the cause, when present, is the exception that was
            // actually thrown.
            Throwable cause = error.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw error;
        }
        catch (Throwable thrown)
        {
            // Every Throwable, including checked ones, leaves dump unchanged in type, despite dump
            // declaring no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Its low bit supplies the start and offset arguments of the advance-method name in
     * decodeChars.
     */
    private static final int keySeed;
    /**
     * cursorA and cursorB are the counter pair for decodeChars, in the same way that stateIndex
     * and stateNext serve the parser methods.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * The byte source for decodeNameA, and also the key array from which dump reads name arguments
     * at fixed positions.
     */
    private static final byte[] encodedBytesA;
    private static final int keyBase;
    /**
     * Shared mod-128 counters. Each parser method reads one and writes the other, and the parity
     * of the sums drives dump's branches.
     */
    private static int stateIndex;
    private static int stateNext;
    /**
     * The byte source that decodeNameB reads after its first byte.
     */
    private static final byte[] emptyBytes = {};
    /**
     * Not final, so any change to it alters every later decodeChars result.
     */
    private static long xorMask;

    static
    {
        keySeed = 103;
        cursorA = 0;
        cursorB = 1;
        encodedBytesA = new byte[]{};
        keyBase = 97;
        stateIndex = 0;
        stateNext = 1;
        xorMask = 4427496246088160659L;
    }

    /**
     * Builds a String from an encoded char array in two passes. The first pass maps each char
     * through a reflective transform and XOR mask into a long. The second pass narrows each long
     * to a char. Both passes rely on a reflective advance call, because nothing else here moves
     * storage.index, and the loops end only when that index reaches the array length. Reflective
     * failures are unwrapped to their cause and rethrown unchecked. The result is written to
     * out[0], and callers read it from there.
     */
    private static void decodeChars(int seed, char[] encoded, Object[] out)
    {
        try
        {
            int unused = 2 % 2;
            // storage carries the seed and the running index to the transform and advance calls,
            // which receive it as both of their Object arguments.
            Storage storage = new Storage();
            storage.element = seed;
            int length = encoded.length;
            long[] decoded = new long[length];
            storage.index = 0;
            int counter = cursorA + 123;
            cursorB = counter % 128;
            int parity = counter % 2;
            Throwable error;
            decode:
            while (true)
            {
                // The first pass is finished once the index reaches the length. The second pass
                // then starts again from 0.
                if (storage.index >= encoded.length)
                {
                    char[] chars = new char[length];
                    storage.index = 0;
                    while (storage.index < encoded.length)
                    {
                        int step = cursorA + 19;
                        cursorB = step % 128;
                        int stepParity = step % 2;
                        // The double cast keeps only the low 16 bits of the long. For example,
                        // 0x12345 becomes char 0x2345.
                        chars[storage.index] = (char) (int) decoded[storage.index];
                        try
                        {
                            Object[] advanceArgs = {storage, storage};
                            // The advance method is cached under id 1625613405, which both passes
                            // share.
                            Object advance = ClassResolver.methodCache.get(1625613405);
                            if (advance == null)
                            {
                                Class advanceClass = (Class) ClassResolver.resolve(15
                                        - View.combineMeasuredStates(0, 0),
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 39863),
                                        756 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                // keySeed & 1 takes the low bit of keySeed, and offset is one less
                                // than that bit.
                                byte start = (byte) (keySeed & 1);
                                byte offset = (byte) (start - 1);
                                Object[] advanceName = new Object[1];
                                decodeNameB(start, offset, (byte) offset, advanceName);
                                advance = advanceClass.getMethod((String) advanceName[0], Object.class, Object.class);
                                ClassResolver.methodCache.put(1625613405, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        }
                        catch (Throwable e)
                        {
                            error = e;
                            break decode;
                        }
                        int next = cursorA + 95;
                        cursorB = next % 128;
                        int nextParity = next % 2;
                    }
                    out[0] = new String(chars);
                    return;
                }
                int step = cursorA + 117;
                cursorB = step % 128;
                int stepParity = step % 2;
                int position = storage.index;
                // position is saved before the transform call, so the result lands in the slot for
                // this char even if the called code moves storage.index.
                char current = encoded[storage.index];
                long value;
                try
                {
                    Object[] transformArgs = new Object[3];
                    transformArgs[2] = storage;
                    transformArgs[1] = storage;
                    transformArgs[0] = (int) current;
                    // The transform is resolved once with signature (int, Object, Object) and
                    // cached under id 1137732579.
                    Object transform = ClassResolver.methodCache.get(1137732579);
                    if (transform == null)
                    {
                        Class transformClass = (Class) ClassResolver.resolve(24
                                - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (ViewConfiguration.getTouchSlop() >> 8), View.combineMeasuredStates(0, 0) + 2055);
                        byte start = (byte) 0;
                        byte offset = (byte) start;
                        Object[] transformName = new Object[1];
                        decodeNameB(start, offset, (byte) offset, transformName);
                        transform = transformClass.getMethod((String) transformName[0], int.class, Object.class, Object.class);
                        ClassResolver.methodCache.put(1137732579, transform);
                    }
                    value = (Long) ((Method) transform).invoke(null, transformArgs);
                }
                catch (Throwable e)
                {
                    error = e;
                    break;
                }
                // The mask is recomputed as xorMask XOR a constant on every char. Because XOR is
                // its own inverse, applying the same mask twice restores the value.
                decoded[position] = value ^ (xorMask ^ 0xdcdddaa0c3375536L);
                try
                {
                    Object[] advanceArgs = {storage, storage};
                    Object advance = ClassResolver.methodCache.get(1625613405);
                    if (advance == null)
                    {
                        Class advanceClass = (Class) ClassResolver.resolve(15
                                - Gravity.getAbsoluteGravity(0, 0),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39863),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 756);
                        byte start = (byte) (keySeed & 1);
                        byte offset = (byte) (start - 1);
                        Object[] advanceName = new Object[1];
                        decodeNameB(start, offset, (byte) offset, advanceName);
                        advance = advanceClass.getMethod((String) advanceName[0], Object.class, Object.class);
                        ClassResolver.methodCache.put(1625613405, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // Only a successful advance continues the first pass. A failure falls to the
                    // break below with error set.
                    continue;
                }
                catch (Throwable e)
                {
                    error = e;
                }
                break;
            }
            // As in dump, the exception wrapped by a reflective call is rethrown in place of its
            // wrapper.
            Throwable cause = error.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw error;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast erases to Throwable, so checked exceptions leave callers that do not
     * declare them. The RuntimeException return type only lets callers write throw sneakyThrow(t);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Builds a String of 27 - length bytes. Its first byte is 115 - 2 * seed, and each following
     * byte adds the next byte of encodedBytesA minus 10, starting just after position 54 - index.
     * For example, seed 3, index 50 and length 24 give a first byte of 109, a start position of 4
     * and three bytes in all.
     */
    private static void decodeNameA(short index, short length, int seed, Object[] out)
    {
        int value = 115 - seed * 2;
        byte[] source = encodedBytesA;
        int position = 54 - index;
        int size = 27 - length;
        // A length of 27 gives a zero-size array, so the first write throws
        // ArrayIndexOutOfBoundsException. A length above 27 throws NegativeArraySizeException
        // here.
        byte[] bytes = new byte[size];
        int written;
        if (source == null)
        {
            written = 0;
            value = position + value - 10;
        }
        else
        {
            written = 0;
        }
        while (true)
        {
            // Narrowing to byte keeps the low 8 bits, so the running sum may exceed 127 without
            // error.
            bytes[written] = (byte) value;
            written++;
            position++;
            if (written == size)
            {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff). With hibyte 0, every char is in the range 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            // position is advanced before this read, so the byte at the starting position itself
            // is never read.
            value = value + source[position] - 10;
        }
    }

    /**
     * Builds a String of 2 * size + 1 bytes. The first byte is 3 * start + 113, and each following
     * byte subtracts the next byte of emptyBytes, read from position 4 - 2 * offset onward. For
     * example, size 2 gives five bytes and reads four source bytes.
     */
    private static void decodeNameB(short start, int offset, byte size, Object[] out)
    {
        int value = start * 3 + 113;
        // last is the final index, not the count, so the array is one byte longer than 2 * size.
        int last = size * 2;
        byte[] source = emptyBytes;
        int position = 3 - offset * 2;
        byte[] bytes = new byte[last + 1];
        int written;
        if (source == null)
        {
            written = 0;
            value = position + -last;
        }
        else
        {
            written = 0;
        }
        while (true)
        {
            position++;
            bytes[written] = (byte) value;
            // The check comes before the increment and the read, so with size 0 a single byte is
            // written and no source byte is touched.
            if (written == last)
            {
                out[0] = new String(bytes, 0);
                return;
            }
            written++;
            // Each step subtracts the source byte, which is the opposite sign from the addition in
            // decodeNameA.
            value += -source[position];
        }
    }
}
