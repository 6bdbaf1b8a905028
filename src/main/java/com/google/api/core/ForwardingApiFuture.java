/*
 * Wraps another ApiFuture and forwards cancel, both get overloads, isCancelled, isDone and
 * addListener to it, returning the delegate's results. Before addListener forwards, it runs a
 * reflective step: it reads a stored long stamp and, if the stamp is recent enough, reuses a
 * stored table; otherwise it builds a new table from an application Context, 35 decoded strings
 * and a code computed from this wrapper, and stores the table and a fresh stamp back. Class, field
 * and method names for that step come from decodeCharString and decodeByteString, which read
 * tables filled once in the static initializer. Looked-up Method objects are memoized in
 * ReflectionCache.cache under fixed integer keys. Every public method also updates the shared
 * static counters readIndex and writeIndex without synchronization.
 */
package com.google.api.core;

import android.content.Context;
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

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import runtime.IndexHolder;
import runtime.ReflectionCache;

/** A convenience class for implementing {@link ApiFuture} via a delegate. */
public class ForwardingApiFuture<T> implements ApiFuture<T> {

  /**
   * Set once by the constructor; every public method calls through to it.
   */
  private final ApiFuture<T> delegate;

  /**
   * Stores the delegate without a null check, so a null delegate surfaces as a
   * NullPointerException on the first forwarded call.
   */
  public ForwardingApiFuture(ApiFuture<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    try {
      int unused = 2 % 2;
      int counter = readIndex + 93;
      writeIndex = counter % 128;
      int parity = counter % 2;
      reflectionFailed: {
        byte[] bytes;
        long storedValue;
        Exception exception;
        stampLoaded: {
          try {
            if (parity == 0) {
              char classKey = (char) KeyEvent.normalizeMetaState(0);
              int classOffset = MotionEvent.axisFromString("") + 440;
              double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              // The class is resolved by ReflectionCache.loadClass from a key, an offset and a
              // count, each computed from platform calls on zero or empty inputs.
              Class holderClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                  (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 17);
              bytes = encodedBytes;
              byte start = (byte) bytes[51];
              byte seed = (byte) bytes[52];
              byte length = (byte) -bytes[31];
              Object[] fieldName = new Object[1];
              decodeByteString(start, seed, length, fieldName);
              // getField finds only public fields, and getLong(null) requires the field to be
              // static and hold a value convertible to long.
              storedValue = holderClass.getField((String) fieldName[0]).getLong(null);
              break stampLoaded;
            }
            Class holderClass = (Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                438 - TextUtils.lastIndexOf("", '0', 0), 17 - (KeyEvent.getMaxKeyCode() >> 16));
            byte[] otherBytes = encodedBytes;
            byte start = (byte) otherBytes[51];
            byte seed = (byte) otherBytes[52];
            byte length = (byte) -otherBytes[31];
            Object[] fieldName = new Object[1];
            decodeByteString(start, seed, length, fieldName);
            holderClass.getField((String) fieldName[0]).getLong(null);
          } catch (Exception e) {
            exception = e;
            break reflectionFailed;
          }
          try {
            try {
              throw null;
            } catch (Exception e) {
              exception = e;
              break reflectionFailed;
            }
          } catch (Throwable t) {
            throw t;
          }
        }
        Throwable failure;
        invocationFailed: {
          Object[] table;
          tableReady: {
            // A stamp of -1 skips the reuse test and goes straight to rebuilding the table.
            if (storedValue != -1L) {
              // Advances the shared counters; the parity computed here decides nothing.
              int stampCounter = writeIndex + 125;
              readIndex = stampCounter % 128;
              int stampParity = stampCounter % 2;
              long threshold;
              long currentValue;
              try {
                // The stamp counts as fresh while the current value is at most 1902 above it.
                // Example: a stamp of 10000 gives a threshold of 11902, so a current value of
                // 11000 reuses the stored table while 12000 rebuilds it.
                threshold = storedValue + 1902L;
                int valueOffset = TextUtils.indexOf("", "", 0);
                int valueLength = TextUtils.indexOf("", '0') + 23;
                char valueKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                Object[] valueClassName = new Object[1];
                // Decodes the name of the class that supplies the current value; the method name
                // is decoded right after with its own offset, length and key.
                decodeCharString(valueOffset, valueLength, valueKey, valueClassName);
                Class<?> valueClass = Class.forName((String) valueClassName[0]);
                long uptimeMillis = SystemClock.uptimeMillis();
                int methodOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21;
                float complexToFloat = TypedValue.complexToFloat(0);
                int methodLength = 15 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                char methodKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                Object[] methodName = new Object[1];
                decodeCharString(methodOffset, methodLength, methodKey, methodName);
                // getDeclaredMethod with no parameter types plus invoke(null) require a static
                // no-argument method returning a Long, and the cast fails on any other type.
                currentValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                exception = e;
                break reflectionFailed;
              }
              if (threshold >= currentValue) {
                Class tableHolder = (Class) ReflectionCache.loadClass((char) (-1
                    - TextUtils.lastIndexOf("", '0', 0, 0)),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 439,
                    TextUtils.indexOf("", '0') + 18);
                byte seed = (byte) (bytes[14] - 1);
                Object[] fieldName = new Object[1];
                decodeByteString((byte) 26, seed, (byte) (seed | 0x28), fieldName);
                // get(null) reads a static field; the value may be any object and is handed as-is
                // to the table method.
                Object storedTable = tableHolder.getField((String) fieldName[0]).get(null);
                try {
                  Object[] mixArgs = new Object[2];
                  mixArgs[1] = 0;
                  mixArgs[0] = 222461914;
                  // A cache hit skips the class lookup and name decoding, so the loadClass
                  // arguments here matter only on the first call in the process.
                  Object mixMethod = ReflectionCache.cache.get(-883822137);
                  if (mixMethod == null) {
                    Class mixClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                        >> 8), 439 - (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17);
                    byte mixSeed = (byte) (bytes[9] + 1);
                    byte mixLength = (byte) (bytes[14] - 1);
                    Object[] mixName = new Object[1];
                    decodeByteString((byte) 69, mixSeed, mixLength, mixName);
                    mixMethod = mixClass.getMethod((String) mixName[0], int.class, int.class);
                    ReflectionCache.cache.put(-883822137, mixMethod);
                  }
                  int mixed = (Integer) ((Method) mixMethod).invoke(null, mixArgs);
                  Object[] tableArgs = new Object[2];
                  tableArgs[1] = mixed;
                  tableArgs[0] = storedTable;
                  Object tableMethod = ReflectionCache.cache.get(506374631);
                  if (tableMethod == null) {
                    tableMethod = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("",
                        0), 1761 - Color.argb(0, 0, 0, 0),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20))
                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                    ReflectionCache.cache.put(506374631, tableMethod);
                  }
                  table = (Object[]) ((Method) tableMethod).invoke(null, tableArgs);
                } catch (Throwable e) {
                  failure = e;
                  break invocationFailed;
                }
                int cachedCounter = writeIndex + 33;
                readIndex = cachedCounter % 128;
                int cachedParity = cachedCounter % 2;
                break tableReady;
              }
            }
            // No usable cached table: build it from the decoded string parts.
            int contextOffset = TextUtils.indexOf("", "", 0) + 37;
            int contextLength = 26 - (ViewConfiguration.getPressedStateDuration() >> 16);
            char contextKey = (char) (65504 - MotionEvent.axisFromString(""));
            Object[] contextClassName = new Object[1];
            decodeCharString(contextOffset, contextLength, contextKey, contextClassName);
            // Class.forName uses the caller's class loader and throws ClassNotFoundException if
            // the decoded name does not resolve; that exception reaches the outer catch.
            Class<?> contextSource = Class.forName((String) contextClassName[0]);
            int getterOffset = ExpandableListView.getPackedPositionChild(0L) + 64;
            int getterLength = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char getterKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
            Object[] getterName = new Object[1];
            decodeCharString(getterOffset, getterLength, getterKey, getterName);
            // invoke with a null argument array calls a no-argument static method; the result must
            // be a Context or null.
            Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, null);
            // A null context is kept as null; it is still passed to the table-producing method,
            // but the new table and stamp are then not stored, so the next call rebuilds again.
            if (context != null) {
              int contextCounter = writeIndex + 19;
              readIndex = contextCounter % 128;
              int contextParity = contextCounter % 2;
              // Uses the application context so that the value passed on is not tied to a
              // shorter-lived component.
              context = context.getApplicationContext();
            }
            int hashOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 81;
            int hashLength = 16 - Color.red(0);
            char hashKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] hashClassName = new Object[1];
            decodeCharString(hashOffset, hashLength, hashKey, hashClassName);
            Class<?> hashClass = Class.forName((String) hashClassName[0]);
            float minVolume = AudioTrack.getMinVolume();
            int hashMethodOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 97;
            int hashMethodLength = TextUtils.getTrimmedLength("") + 16;
            char hashMethodKey = (char) (MotionEvent.axisFromString("") + 17813);
            Object[] hashMethodName = new Object[1];
            decodeCharString(hashMethodOffset, hashMethodLength, hashMethodKey, hashMethodName);
            // Passes this wrapper to a static method taking one Object and unboxes the Integer it
            // returns; the result becomes the third argument of the table-producing call.
            int instanceCode = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                .intValue();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int offset0 = 114 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int length0 = 64 - KeyEvent.normalizeMetaState(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char key0 = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            // Holds exactly 35 strings, indices 0 to 34, each decoded from charTable with its own
            // offset, length and key; the offsets mostly rise in steps near 64 from one part to
            // the next.
            String[] parts = new String[35];
            Object[] decoded0 = new Object[1];
            // Each decodeCharString call requires offset plus length to stay within the 2289 chars
            // of charTable, and throws ArrayIndexOutOfBoundsException otherwise.
            decodeCharString(offset0, length0, key0, decoded0);
            parts[0] = (String) decoded0[0];
            int offset1 = TextUtils.lastIndexOf("", '0', 0, 0) + 178;
            float maxVolume = AudioTrack.getMaxVolume();
            int length1 = 65 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            char key1 = (char) (4876 - Drawable.resolveOpacity(0, 0));
            Object[] decoded1 = new Object[1];
            decodeCharString(offset1, length1, key1, decoded1);
            parts[1] = (String) decoded1[0];
            int offset2 = 241 - (ViewConfiguration.getTouchSlop() >> 8);
            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length2 = 64 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
            char key2 = (char) Color.alpha(0);
            Object[] decoded2 = new Object[1];
            decodeCharString(offset2, length2, key2, decoded2);
            parts[2] = (String) decoded2[0];
            int offset3 = (KeyEvent.getMaxKeyCode() >> 16) + 305;
            int length3 = Drawable.resolveOpacity(0, 0) + 64;
            char key3 = (char) (8741 - View.MeasureSpec.makeMeasureSpec(0, 0));
            Object[] decoded3 = new Object[1];
            decodeCharString(offset3, length3, key3, decoded3);
            parts[3] = (String) decoded3[0];
            int offset4 = 368 - TextUtils.indexOf("", '0', 0, 0);
            int length4 = TextUtils.getOffsetAfter("", 0) + 64;
            char key4 = (char) (KeyEvent.keyCodeFromString("") + 29088);
            Object[] decoded4 = new Object[1];
            decodeCharString(offset4, length4, key4, decoded4);
            parts[4] = (String) decoded4[0];
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset5 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 434;
            int length5 = 64 - ExpandableListView.getPackedPositionType(0L);
            char key5 = (char) TextUtils.indexOf("", "", 0);
            Object[] decoded5 = new Object[1];
            decodeCharString(offset5, length5, key5, decoded5);
            parts[5] = (String) decoded5[0];
            int offset6 = AndroidCharacter.getMirror('0') + 449;
            int length6 = KeyEvent.getDeadChar(0, 0) + 64;
            char key6 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 12644);
            Object[] decoded6 = new Object[1];
            decodeCharString(offset6, length6, key6, decoded6);
            parts[6] = (String) decoded6[0];
            int offset7 = 561 - TextUtils.getOffsetBefore("", 0);
            int length7 = TextUtils.lastIndexOf("", '0', 0, 0) + 65;
            char key7 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] decoded7 = new Object[1];
            decodeCharString(offset7, length7, key7, decoded7);
            parts[7] = (String) decoded7[0];
            int offset8 = 624 - TextUtils.indexOf("", '0', 0);
            int length8 = TextUtils.getTrimmedLength("") + 64;
            float maxVolume1 = AudioTrack.getMaxVolume();
            char key8 = (char) (1 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1));
            Object[] decoded8 = new Object[1];
            decodeCharString(offset8, length8, key8, decoded8);
            parts[8] = (String) decoded8[0];
            int offset9 = 689 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            float maxVolume2 = AudioTrack.getMaxVolume();
            int length9 = (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 63;
            char key9 = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13770);
            Object[] decoded9 = new Object[1];
            decodeCharString(offset9, length9, key9, decoded9);
            parts[9] = (String) decoded9[0];
            int offset10 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 753;
            int length10 = Color.blue(0) + 64;
            char key10 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            Object[] decoded10 = new Object[1];
            decodeCharString(offset10, length10, key10, decoded10);
            parts[10] = (String) decoded10[0];
            int offset11 = (ViewConfiguration.getTouchSlop() >> 8) + 817;
            int length11 = (android.os.Process.myTid() >> 22) + 64;
            char key11 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] decoded11 = new Object[1];
            decodeCharString(offset11, length11, key11, decoded11);
            parts[11] = (String) decoded11[0];
            int offset12 = 881 - TextUtils.indexOf("", "", 0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int length12 = 65 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            char key12 = (char) (ExpandableListView.getPackedPositionType(0L) + 11546);
            Object[] decoded12 = new Object[1];
            decodeCharString(offset12, length12, key12, decoded12);
            parts[12] = (String) decoded12[0];
            int offset13 = 945 - TextUtils.indexOf("", "");
            int length13 = 64 - Drawable.resolveOpacity(0, 0);
            char key13 = (char) View.MeasureSpec.getSize(0);
            Object[] decoded13 = new Object[1];
            decodeCharString(offset13, length13, key13, decoded13);
            parts[13] = (String) decoded13[0];
            int offset14 = 1009 - Color.alpha(0);
            int length14 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 64;
            char key14 = (char) (MotionEvent.axisFromString("") + 18166);
            Object[] decoded14 = new Object[1];
            decodeCharString(offset14, length14, key14, decoded14);
            parts[14] = (String) decoded14[0];
            int offset15 = Gravity.getAbsoluteGravity(0, 0) + 1073;
            int length15 = (byte) KeyEvent.getModifierMetaStateMask() + 65;
            char key15 = (char) (View.resolveSize(0, 0) + 63257);
            Object[] decoded15 = new Object[1];
            decodeCharString(offset15, length15, key15, decoded15);
            parts[15] = (String) decoded15[0];
            int offset16 = 1137 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int length16 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 63;
            char key16 = (char) (View.combineMeasuredStates(0, 0) + 23042);
            Object[] decoded16 = new Object[1];
            decodeCharString(offset16, length16, key16, decoded16);
            parts[16] = (String) decoded16[0];
            int offset17 = 1201 - Gravity.getAbsoluteGravity(0, 0);
            int length17 = 64 - (ViewConfiguration.getEdgeSlop() >> 16);
            char key17 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] decoded17 = new Object[1];
            decodeCharString(offset17, length17, key17, decoded17);
            parts[17] = (String) decoded17[0];
            int offset18 = Color.blue(0) + 1265;
            int length18 = 64 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char key18 = (char) (2576 - Color.alpha(0));
            Object[] decoded18 = new Object[1];
            decodeCharString(offset18, length18, key18, decoded18);
            parts[18] = (String) decoded18[0];
            int offset19 = TextUtils.indexOf("", '0', 0) + 1330;
            int length19 = (ViewConfiguration.getPressedStateDuration() >> 16) + 64;
            char key19 = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            Object[] decoded19 = new Object[1];
            decodeCharString(offset19, length19, key19, decoded19);
            parts[19] = (String) decoded19[0];
            float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset20 = 1393 - (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
            int length20 = 64 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            char key20 = (char) View.MeasureSpec.getMode(0);
            Object[] decoded20 = new Object[1];
            decodeCharString(offset20, length20, key20, decoded20);
            parts[20] = (String) decoded20[0];
            int offset21 = 1456 - MotionEvent.axisFromString("");
            int length21 = View.resolveSize(0, 0) + 64;
            char key21 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] decoded21 = new Object[1];
            decodeCharString(offset21, length21, key21, decoded21);
            parts[21] = (String) decoded21[0];
            int offset22 = (android.os.Process.myPid() >> 22) + 1521;
            int length22 = 64 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char key22 = (char) TextUtils.getTrimmedLength("");
            Object[] decoded22 = new Object[1];
            decodeCharString(offset22, length22, key22, decoded22);
            parts[22] = (String) decoded22[0];
            int offset23 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 305;
            int length23 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 64;
            char key23 = (char) (TextUtils.indexOf("", '0') + 8742);
            Object[] decoded23 = new Object[1];
            decodeCharString(offset23, length23, key23, decoded23);
            parts[23] = (String) decoded23[0];
            int offset24 = Gravity.getAbsoluteGravity(0, 0) + 1585;
            int length24 = KeyEvent.normalizeMetaState(0) + 64;
            char key24 = (char) (View.resolveSizeAndState(0, 0, 0) + 31489);
            Object[] decoded24 = new Object[1];
            decodeCharString(offset24, length24, key24, decoded24);
            parts[24] = (String) decoded24[0];
            int offset25 = TextUtils.lastIndexOf("", '0') + 1650;
            int length25 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 64;
            char key25 = (char) (25248 - TextUtils.indexOf("", '0'));
            Object[] decoded25 = new Object[1];
            decodeCharString(offset25, length25, key25, decoded25);
            parts[25] = (String) decoded25[0];
            int offset26 = 1713 - (ViewConfiguration.getScrollBarSize() >> 8);
            int length26 = 64 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            char key26 = (char) ExpandableListView.getPackedPositionType(0L);
            Object[] decoded26 = new Object[1];
            decodeCharString(offset26, length26, key26, decoded26);
            parts[26] = (String) decoded26[0];
            int offset27 = 1776 - ExpandableListView.getPackedPositionChild(0L);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length27 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 63;
            char key27 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] decoded27 = new Object[1];
            decodeCharString(offset27, length27, key27, decoded27);
            parts[27] = (String) decoded27[0];
            int offset28 = (android.os.Process.myPid() >> 22) + 1841;
            int length28 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 64;
            char key28 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] decoded28 = new Object[1];
            decodeCharString(offset28, length28, key28, decoded28);
            parts[28] = (String) decoded28[0];
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int offset29 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                + 1905;
            double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int length29 = 64 - (convertQuartSecToDecDegrees1 > 0.0 ? 1
                : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char key29 = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] decoded29 = new Object[1];
            decodeCharString(offset29, length29, key29, decoded29);
            parts[29] = (String) decoded29[0];
            int offset30 = View.resolveSizeAndState(0, 0, 0) + 1969;
            int length30 = 63 - TextUtils.lastIndexOf("", '0', 0, 0);
            char key30 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            Object[] decoded30 = new Object[1];
            decodeCharString(offset30, length30, key30, decoded30);
            parts[30] = (String) decoded30[0];
            int offset31 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2033;
            float pointLength = PointF.length(0.0F, 0.0F);
            int length31 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 64;
            char key31 = (char) (ViewConfiguration.getTouchSlop() >> 8);
            Object[] decoded31 = new Object[1];
            decodeCharString(offset31, length31, key31, decoded31);
            parts[31] = (String) decoded31[0];
            int offset32 = 2097 - View.resolveSizeAndState(0, 0, 0);
            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
            int length32 = (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 63;
            char key32 = (char) (KeyEvent.getMaxKeyCode() >> 16);
            Object[] decoded32 = new Object[1];
            decodeCharString(offset32, length32, key32, decoded32);
            parts[32] = (String) decoded32[0];
            int offset33 = 2161 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int length33 = (android.os.Process.myPid() >> 22) + 64;
            char key33 = (char) (57788 - TextUtils.lastIndexOf("", '0', 0));
            Object[] decoded33 = new Object[1];
            decodeCharString(offset33, length33, key33, decoded33);
            parts[33] = (String) decoded33[0];
            int offset34 = ExpandableListView.getPackedPositionChild(0L) + 2226;
            int length34 = View.getDefaultSize(0, 0) + 64;
            char key34 = (char) KeyEvent.getDeadChar(0, 0);
            Object[] decoded34 = new Object[1];
            decodeCharString(offset34, length34, key34, decoded34);
            parts[34] = (String) decoded34[0];
            try {
              Object[] checkArgs = new Object[5];
              checkArgs[4] = 222461914;
              checkArgs[3] = 1;
              checkArgs[2] = instanceCode;
              checkArgs[1] = parts;
              checkArgs[0] = context;
              Object checkMethod = ReflectionCache.cache.get(-488152702);
              if (checkMethod == null) {
                char checkKey = (char) Color.green(0);
                int checkOffset = 439 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float maxVolume3 = AudioTrack.getMaxVolume();
                Class checkClass = (Class) ReflectionCache.loadClass(checkKey, checkOffset,
                    (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) + 16);
                byte checkSeed = (byte) (bytes[15] - 1);
                byte checkLength = (byte) bytes[14];
                Object[] checkName = new Object[1];
                decodeByteString((byte) 72, checkSeed, checkLength, checkName);
                checkMethod = checkClass.getMethod((String) checkName[0], Context.class, String[].class, int.class,
                    int.class, int.class);
                ReflectionCache.cache.put(-488152702, checkMethod);
              }
              table = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
            } catch (Throwable e) {
              failure = e;
              break invocationFailed;
            }
            // These reads require table[0] and table[1] to be non-empty int arrays; a wrong shape
            // throws a runtime exception that the outer catch passes on unchanged.
            int entryOne = ((int[]) table[1])[0];
            int entryZero = ((int[]) table[0])[0];
            // The table and stamp are persisted only when a context was found, so that a reuse
            // within the 1902 window on the next call sees both.
            if (context != null) {
              long elapsedRealtime = SystemClock.elapsedRealtime();
              float minVolume1 = AudioTrack.getMinVolume();
              Class tableHolder = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime
                  < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                  439 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1),
                  17 - KeyEvent.getDeadChar(0, 0));
              byte seed = (byte) (bytes[14] - 1);
              Object[] fieldName = new Object[1];
              decodeByteString((byte) 26, seed, (byte) (seed | 0x28), fieldName);
              tableHolder.getField((String) fieldName[0]).set(null, table);
              long currentValue;
              try {
                int valueOffset = View.MeasureSpec.getSize(0);
                int valueLength = 22 - View.resolveSizeAndState(0, 0, 0);
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                char valueKey = (char) (1
                    - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1));
                Object[] valueClassName = new Object[1];
                decodeCharString(valueOffset, valueLength, valueKey, valueClassName);
                Class<?> valueClass = Class.forName((String) valueClassName[0]);
                long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                int methodOffset = 23 - (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1);
                int methodLength = View.MeasureSpec.getSize(0) + 15;
                char methodKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                Object[] methodName = new Object[1];
                decodeCharString(methodOffset, methodLength, methodKey, methodName);
                currentValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                // Any failure while taking the fresh stamp is replaced by a RuntimeException with
                // no cause.
                throw new RuntimeException();
              }
              Long boxedValue = currentValue;
              long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
              float maxVolume3 = AudioTrack.getMaxVolume();
              Class stampHolder = (Class) ReflectionCache.loadClass((char) ((packedPositionForChild1
                  < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 1),
                  440 - (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1),
                  17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
              byte stampStart = (byte) bytes[51];
              byte stampSeed = (byte) bytes[52];
              byte stampLength = (byte) -bytes[31];
              Object[] stampName = new Object[1];
              decodeByteString(stampStart, stampSeed, stampLength, stampName);
              stampHolder.getField((String) stampName[0]).set(null, boxedValue);
              // Only updates the shared counters; the parity is not used.
              int storeCounter = writeIndex + 97;
              readIndex = storeCounter % 128;
              int storeParity = storeCounter % 2;
            }
          }
          // Both paths meet here: a table whose first entries of table[0] and table[1] differ
          // raises a NullPointerException through throw null, and the listener is never added.
          int expected = ((int[]) table[1])[0];
          if (((int[]) table[0])[0] != expected) {
            throw null;
          }
          int mixInput = ((int[]) table[2])[0];
          try {
            Object[] mixArgs = new Object[2];
            mixArgs[1] = 0;
            mixArgs[0] = mixInput;
            Object mixMethod = ReflectionCache.cache.get(-883822137);
            if (mixMethod == null) {
              char mixKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              Class mixClass = (Class) ReflectionCache.loadClass(mixKey,
                  (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 438,
                  17 - View.MeasureSpec.getSize(0));
              byte mixSeed = (byte) (bytes[9] + 1);
              byte mixLength = (byte) (bytes[14] - 1);
              Object[] mixName = new Object[1];
              decodeByteString((byte) 69, mixSeed, mixLength, mixName);
              mixMethod = mixClass.getMethod((String) mixName[0], int.class, int.class);
              ReflectionCache.cache.put(-883822137, mixMethod);
            }
            int mixed = (Integer) ((Method) mixMethod).invoke(null, mixArgs);
            Object[] tableArgs = new Object[2];
            tableArgs[1] = mixed;
            // Applies the table method to the current table and the mixed value; the returned
            // array is discarded, so only the call itself and any exception it throws matter.
            tableArgs[0] = table;
            Object tableMethod = ReflectionCache.cache.get(506374631);
            if (tableMethod == null) {
              long uptimeMillis = SystemClock.uptimeMillis();
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              tableMethod = ((Class) ReflectionCache.loadClass((char) (1
                  - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                  (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1760,
                  20 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                  .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
              ReflectionCache.cache.put(506374631, tableMethod);
            }
            ((Method) tableMethod).invoke(null, tableArgs);
          } catch (Throwable e) {
            failure = e;
            break invocationFailed;
          }
          // Reached only after every reflective call succeeded; the listener and executor are
          // passed through unchanged.
          delegate.addListener(listener, executor);
          return;
        }
        // For a failure from Method.invoke the cause is the target's own exception, which is
        // rethrown directly; any other throwable without a cause is rethrown as it is.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      throw new RuntimeException();
    } catch (Throwable throwable) {
      // rethrow passes every throwable through unchanged, so checked exceptions can leave
      // addListener even though it declares none.
      throw rethrow(throwable);
    }
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    int unused = 2 % 2;
    // Worked example with readIndex 1: counter 72 sets writeIndex to 72, then nextCounter 193 sets
    // readIndex to 65 and is odd, so the delegate's result is returned.
    int counter = readIndex + 71;
    writeIndex = counter % 128;
    int parity = counter % 2;
    // The cancel request and its flag go to the delegate unchanged; this wrapper keeps no
    // cancellation state of its own.
    boolean cancelled = delegate.cancel(mayInterruptIfRunning);
    int nextCounter = writeIndex + 121;
    readIndex = nextCounter % 128;
    if (nextCounter % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return cancelled;
  }

  @Override
  public T get() throws InterruptedException, ExecutionException {
    int unused = 2 % 2;
    int counter = readIndex + 113;
    writeIndex = counter % 128;
    if (counter % 2 != 0) {
      delegate.get();
      ((Object) null).hashCode();
      throw null;
    }
    // Blocks in the delegate and returns its value; InterruptedException and ExecutionException
    // from the delegate propagate as declared.
    T result = delegate.get();
    int nextCounter = writeIndex + 87;
    readIndex = nextCounter % 128;
    if (nextCounter % 2 == 0) {
      int quotient = 76 / 0;
    }
    return result;
  }

  @Override
  public T get(long timeout, TimeUnit unit)
          throws InterruptedException, ExecutionException, TimeoutException {
    int unused = 2 % 2;
    int counter = readIndex + 5;
    writeIndex = counter % 128;
    if (counter % 2 != 0) {
      delegate.get(timeout, unit);
      throw null;
    }
    // The timeout and unit are forwarded unchanged, so TimeoutException comes from the delegate's
    // own wait.
    T result = delegate.get(timeout, unit);
    int nextCounter = writeIndex + 111;
    readIndex = nextCounter % 128;
    int nextParity = nextCounter % 2;
    return result;
  }

  @Override
  public boolean isCancelled() {
    int unused = 2 % 2;
    // Reads writeIndex rather than readIndex and assigns readIndex twice; only the second value,
    // writeIndex plus 1 modulo 128, remains.
    int counter = writeIndex + 59;
    readIndex = counter % 128;
    int parity = counter % 2;
    // Returns the delegate's flag unchanged; the counter updates around it do not affect the
    // result.
    boolean cancelled = delegate.isCancelled();
    int nextCounter = writeIndex + 1;
    readIndex = nextCounter % 128;
    int nextParity = nextCounter % 2;
    return cancelled;
  }

  @Override
  public boolean isDone() {
    int unused = 2 % 2;
    int counter = writeIndex + 103;
    readIndex = counter % 128;
    int parity = counter % 2;
    // Returns the delegate's completion state unchanged; the counter updates around it do not
    // affect the result.
    boolean done = delegate.isDone();
    int nextCounter = readIndex + 13;
    writeIndex = nextCounter % 128;
    int nextParity = nextCounter % 2;
    return done;
  }

  /**
   * Source array read by decodeShortString; its elements are read from index offset plus 5 onward.
   */
  private static final byte[] encodedEmptyBytes = {};
  private static final int seedA;
  /**
   * writeSlot and readSlot are counters updated only inside decodeCharString, separate from the
   * counters used by the public methods.
   */
  private static int writeSlot;
  private static int readSlot;
  /**
   * Source array for decodeByteString and for the seeds read by addListener; those reads use
   * indices up to 52.
   */
  private static final byte[] encodedBytes;
  private static final int seedB;
  // Counters that only steer the opaque branches above.
  private static int writeIndex;
  private static int readIndex;
  /**
   * Filled once by the static initializer with 2289 chars; decodeCharString reads its slices.
   */
  private static char[] charTable;
  /**
   * Passed unchanged as the third argument of every per-character decode call in decodeCharString.
   */
  private static long seedLong;

  /** Decodes {@code length} characters of {@link #charTable} starting at {@code offset} into {@code out[0]}. */
  private static void decodeCharString(int offset, int length, char key, Object[] out) {
    try {
      int unused = 2 % 2;
      // The holder carries the loop index; both loops rely on the cached advance call to move
      // holder.index forward, since no local increment exists.
      IndexHolder holder = new IndexHolder();
      long[] values = new long[length];
      holder.index = 0;
      Throwable failure;
      while (true) {
        // With a length of 0 both loops end at once and an empty string is stored, with no
        // reflective calls.
        if (holder.index >= length) {
          char[] chars = new char[length];
          holder.index = 0;
          while (true) {
            if (holder.index >= length) {
              String result = new String(chars);
              int counter = readSlot + 35;
              writeSlot = counter % 128;
              int parity = counter % 2;
              out[0] = result;
              return;
            }
            int counter = readSlot + 109;
            writeSlot = counter % 128;
            int parity = counter % 2;
            // Narrows each decoded long to a char by keeping its low 16 bits.
            chars[holder.index] = (char) (int) values[holder.index];
            try {
              Object[] advanceArgs = {holder, holder};
              Object advanceMethod = ReflectionCache.cache.get(1729793042);
              if (advanceMethod == null) {
                char classKey = (char) Color.alpha(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                float minVolume = AudioTrack.getMinVolume();
                advanceMethod = ((Class) ReflectionCache.loadClass(classKey,
                    1956 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                    .getMethod("", Object.class, Object.class);
                ReflectionCache.cache.put(1729793042, advanceMethod);
              }
              ((Method) advanceMethod).invoke(null, advanceArgs);
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          break;
        }
        int slot = holder.index;
        // First pass: reads the encoded char at offset plus the current index, then widens it
        // through a cached static method that takes an int and returns a Long.
        char encoded = charTable[offset + holder.index];
        long widened;
        try {
          Object[] widenArgs = {(int) encoded};
          Object widenMethod = ReflectionCache.cache.get(-493697247);
          if (widenMethod == null) {
            char classKey = (char) Drawable.resolveOpacity(0, 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Class widenClass = (Class) ReflectionCache.loadClass(classKey,
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 919,
                12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            byte start = (byte) 0;
            byte seed = (byte) (start + 1);
            Object[] methodName = new Object[1];
            // With halfLength 0, decodeShortString writes a single byte and returns without
            // reading its source array.
            decodeShortString(start, seed, (byte) -seed, methodName);
            widenMethod = widenClass.getMethod((String) methodName[0], int.class);
            ReflectionCache.cache.put(-493697247, widenMethod);
          }
          widened = (Long) ((Method) widenMethod).invoke(null, widenArgs);
        } catch (Throwable e) {
          failure = e;
          break;
        }
        long position = holder.index;
        long seedValue = ForwardingApiFuture.seedLong;
        long decoded;
        try {
          Object[] decodeArgs = new Object[4];
          // The decode method receives the widened value, the position, seedLong and the key, so
          // equal chars at different positions or with different keys can decode to different
          // values.
          decodeArgs[3] = (int) key;
          decodeArgs[2] = seedValue;
          decodeArgs[1] = position;
          decodeArgs[0] = widened;
          Object decodeMethod = ReflectionCache.cache.get(1377940214);
          if (decodeMethod == null) {
            char classKey = (char) (TextUtils.getOffsetAfter("", 0) + 60635);
            int classOffset = TextUtils.lastIndexOf("", '0') + 619;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Class decodeClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                13 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            byte start = (byte) 0;
            byte seed = (byte) start;
            Object[] methodName = new Object[1];
            decodeShortString(start, seed, (byte) (seed - 1), methodName);
            decodeMethod = decodeClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
            ReflectionCache.cache.put(1377940214, decodeMethod);
          }
          decoded = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
        } catch (Throwable e) {
          failure = e;
          break;
        }
        values[slot] = decoded;
        try {
          Object[] advanceArgs = {holder, holder};
          Object advanceMethod = ReflectionCache.cache.get(1729793042);
          if (advanceMethod == null) {
            char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int classOffset = 1955 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            advanceMethod = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17))
                .getMethod("", Object.class, Object.class);
            ReflectionCache.cache.put(1729793042, advanceMethod);
          }
          ((Method) advanceMethod).invoke(null, advanceArgs);
          continue;
        } catch (Throwable e) {
          failure = e;
        }
        break;
      }
      // Reflective failures arrive wrapped in InvocationTargetException, so the target's exception
      // is rethrown when present; rethrow keeps checked exceptions unwrapped.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static void decodeByteString(byte offset, byte seed, byte length, Object[] out) {
    // The first source byte read is at offset plus 5, because the position is moved forward before
    // each read.
    int position = offset + 4;
    byte[] source = encodedBytes;
    // Example: a seed of 3 makes the first output byte 80; each later byte is the previous value
    // minus the next source byte, narrowed to a byte.
    int value = seed + 77;
    // The result holds length plus 4 bytes, indices 0 to length plus 3, which is why last is
    // length plus 3.
    byte[] result = new byte[length + 4];
    int last = length + 3;
    int index;
    // With a null source the starting value is lowered by last, but the loop still reads source
    // unless last is 0.
    if (source == null) {
      index = 0;
      value += -last;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      if (index == last) {
        // The String constructor with a high byte of 0 maps each byte to a char from 0 to 255,
        // with no charset involved.
        out[0] = new String(result, 0);
        return;
      }
      position++;
      index++;
      value += -source[position];
    }
  }

  private static void decodeShortString(short halfLength, short seed, short offset, Object[] out) {
    // The result holds twice halfLength plus 1 bytes; the first byte is seed times 2 plus 117, and
    // each later byte adds the next source byte.
    int last = halfLength * 2;
    byte[] source = encodedEmptyBytes;
    int position = offset + 4;
    int value = seed * 2 + 117;
    byte[] result = new byte[last + 1];
    // Starts at -1 because the loop increments before writing, so the first write lands at index
    // 0.
    int index = -1;
    if (source == null) {
      value += position;
      index = -1;
    }
    while (true) {
      index++;
      result[index] = (byte) value;
      if (index == last) {
        // Same conversion as in decodeByteString: each byte becomes a char from 0 to 255.
        out[0] = new String(result, 0);
        return;
      }
      position++;
      value = source[position] + value;
    }
  }

  static {
    try {
      seedA = 102;
      // The slot counters start at 0 and 1, like writeIndex and readIndex below.
      writeSlot = 0;
      readSlot = 1;
      encodedBytes = new byte[]{};
      seedB = 99;
      writeIndex = 0;
      // readIndex starts at 1, which fixes the branch parities on the first calls, as traced for
      // addListener and cancel.
      readIndex = 1;
      char[] table = new char[2289];
      // ISO-8859-1 turns each char of the literal into one byte, and the default big-endian view
      // forms each table char from two bytes, high byte first.
      ByteBuffer.wrap((
              ""
              ).getBytes("ISO-8859-1"))
              .asCharBuffer()
              .get(table, 0, 2289);
      charTable = table;
      seedLong = -392105114156742695L;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown unchanged; the
   * RuntimeException return type lets callers write throw rethrow(t) so the compiler sees that the
   * method never completes normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
