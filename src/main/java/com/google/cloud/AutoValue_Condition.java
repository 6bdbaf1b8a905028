/*
 * Holds an immutable condition made of a title, a description and an expression, with a Builder
 * that rejects nulls and reports any missing values. Every accessor, and most of the other
 * methods, advance two shared static counters, branchState and branchSeed, and keep them in the
 * range 0 to 127. getDescription runs a check before it returns: it reads a cached result and a
 * long stamp from static fields of a reflectively loaded class. It reuses that result while the
 * newly read long is within 1904 of the stamp; otherwise it recomputes the result through a
 * checker object and stores both values back. Class, method and field names are built at run time
 * by decodeName, decodeShortName and decodeString.
 */
package com.google.cloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import guard.CipherState;
import guard.ReflectionCache;

final class AutoValue_Condition extends Condition {
  /**
   * Delta bytes read by decodeShortName, starting from position 4 - offset * 3.
   */
  private static final byte[] SHORT_NAME_TABLE = {};

  private static final int SHORT_NAME_BASE;

  /**
   * Counter advanced on each pass of the decodeString loop; the % 128 keeps it between 0 and 127.
   */
  private static int stringState;

  /**
   * Partner counter for stringState, updated once at the end of each decodeString call.
   */
  private static int stringSeed;

  /**
   * Delta bytes read by decodeName; every caller takes its first arguments from byte 14 of this
   * table.
   */
  private static final byte[] NAME_TABLE;

  private static final int NAME_BASE;

  /**
   * Shared by every instance and changed by nearly every method here; each update adds a constant
   * and keeps the result modulo 128.
   */
  private static int branchState;

  /**
   * Partner counter for branchState, updated in the same add-and-modulo way.
   */
  private static int branchSeed;

  /**
   * keyLong, keyInt and keyChar are each XORed with the same 64-bit mask inside decodeString, and
   * the results are folded into every decoded character.
   */
  private static long keyLong;

  private static int keyInt;

  private static char keyChar;

  /**
   * Non-null when built through Builder, because its setters reject null and build refuses unset
   * values.
   */
  private final String title;

  private final String description;

  private final String expression;

  static {
    SHORT_NAME_BASE = 39;
    stringState = 0;
    stringSeed = 1;
    NAME_TABLE = new byte[] {};
    NAME_BASE = 206;
    branchState = 0;
    branchSeed = 1;
    keyLong = 3791067970707042572L;
    keyInt = -469164953;
    keyChar = '\ub10c';
  }
  
  /**
   * Performs no null checks of its own; in the shown code only Builder.build calls it, after that
   * method's checks.
   */
  private AutoValue_Condition(
      String title,
      String description,
      String expression) {
    this.title = title;
    this.description = description;
    this.expression = expression;
  }

  /**
   * Returns the stored title. The counter arithmetic leaves branchState at (branchSeed + 111) %
   * 128, for example 112 when branchSeed is 1; the first write is overwritten.
   */
  @Override
  public final String getTitle() {
    int i = 2 % 2;
    int seed = AutoValue_Condition.branchSeed;
    int next = seed + 45;
    branchState = next % 128;
    int parity = next % 2;
    String title = this.title;
    int after = seed + 111;
    branchState = after % 128;
    int afterParity = after % 2;
    return title;
  }

  // Runs a reflectively loaded integrity check before handing out the description.
  @Override
  public final String getDescription() {
    // The whole body sits in one try, so any checked throwable escapes unchecked through
    // sneakyThrow.
    try {
      int i = 2 % 2;
      int next = branchState + 121;
      branchSeed = next % 128;
      int parity = next % 2;
      // A reflection failure in this block exits to the bare RuntimeException further down, and
      // the caught exception is dropped.
      reflectionFailed: {
        byte[] table;
        long stamp;
        Exception failure;
        try {
          // Loads the holder class whose static fields keep the stamp and the cached result
          // between calls.
          Class holderClass = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "", 0,
              0) + 29271), TextUtils.lastIndexOf("", '0', 0) + 581, 15 - ImageFormat.getBitsPerPixel(0));
          // table stays bound to NAME_TABLE for the rest of the method; its byte 14 seeds each
          // later decodeName call.
          table = NAME_TABLE;
          byte tableByte = table[14];
          byte nameByte = (byte) tableByte;
          Object[] nameOut = new Object[1];
          decodeName(nameByte, (byte) (nameByte - 1), (byte) tableByte, nameOut);
          // getLong(null) reads a static field, so the stamp is shared by all instances.
          stamp = holderClass.getField((String) nameOut[0]).getLong(null);
        } catch (Exception caught) {
          failure = caught;
          break reflectionFailed;
        }
        Throwable invocationError;
        // Failures in the reflective calls below exit here, and the code after this block rethrows
        // the underlying cause.
        invocationFailed: {
          Object[] checkResult;
          resultReady: {
            // A stamp of -1 skips the cached path and forces a full recompute.
            if (stamp != -1L) {
              int step = branchState + 41;
              branchSeed = step % 128;
              int stepParity = step % 2;
              // Example: a stamp of 10000 gives a deadline of 11904, so the cached result is
              // reused while the newly read value is at most 11904.
              long deadline = stamp + 1904L;
              long now;
              try {
                char[] clockEncoded = {};
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char clockKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                char[] clockKeyChars = {};
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                char[] clockOffsetChars = {};
                Object[] clockClassOut = new Object[1];
                decodeString(clockEncoded, clockKey, clockKeyChars, resolveOpacity, clockOffsetChars, clockClassOut);
                Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                char[] clockMethodEncoded = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char clockMethodKey = (char) (9546 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                char[] clockMethodKeyChars = {};
                int clockMethodOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1207256483;
                char[] clockMethodOffsetChars = {};
                Object[] clockMethodOut = new Object[1];
                decodeString(clockMethodEncoded, clockMethodKey, clockMethodKeyChars, clockMethodOffset,
                    clockMethodOffsetChars, clockMethodOut);
                // The resolved method is static and takes no arguments; its Long result becomes
                // now.
                now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
              } catch (Exception caught) {
                failure = caught;
                break reflectionFailed;
              }
              // If the deadline has passed, control falls through to the recompute path below
              // instead of reusing the cache.
              if (deadline >= now) {
                char loaderKey = (char) (29270 - android.os.Process.getGidForName(""));
                int loaderId = 580 - ExpandableListView.getPackedPositionType(0L);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class holderClass = (Class) ReflectionCache.loadClass(loaderKey, loaderId,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17);
                byte tableByte = table[14];
                byte nameByte = (byte) tableByte;
                Object[] nameOut = new Object[1];
                decodeName((byte) (tableByte - 1), nameByte, (byte) (nameByte - 1), nameOut);
                // Reads the result that a previous recompute stored into the same holder field.
                Object cachedResult = holderClass.getField((String) nameOut[0]).get(null);
                try {
                  // Slot 0 is the first parameter, so the encode method is called as (54854699,
                  // 0).
                  Object[] encodeArgs = new Object[2];
                  encodeArgs[1] = 0;
                  encodeArgs[0] = 54854699;
                  // methodCache is keyed by fixed ints. A miss resolves the method and stores it,
                  // so the same id is shared with the second encode call near the end of this
                  // method.
                  Object encodeMethod = ReflectionCache.methodCache.get(162959273);
                  if (encodeMethod == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char methodKey = (char) (29272
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    int methodId = 580 - View.combineMeasuredStates(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class ownerClass = (Class) ReflectionCache.loadClass(methodKey, methodId,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15);
                    byte ownerByte = table[14];
                    byte ownerNameByte = (byte) ownerByte;
                    Object[] methodNameOut = new Object[1];
                    decodeName(ownerNameByte, (byte) (ownerNameByte - 1), (byte) ownerByte, methodNameOut);
                    encodeMethod = ownerClass.getMethod((String) methodNameOut[0], int.class, int.class);
                    ReflectionCache.methodCache.put(162959273, encodeMethod);
                  }
                  // The int returned by the encode method is passed with the cached result to
                  // RemoteActionCompatParcelizer(Object[], int), whose return value becomes
                  // checkResult.
                  int token = (Integer) ((Method) encodeMethod).invoke(null, encodeArgs);
                  Object[] unpackArgs = new Object[2];
                  unpackArgs[1] = token;
                  unpackArgs[0] = cachedResult;
                  Object unpackMethod = ReflectionCache.methodCache.get(1206836823);
                  if (unpackMethod == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    unpackMethod = ((Class) ReflectionCache.loadClass((char) (1
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        1828 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 19))
                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                    ReflectionCache.methodCache.put(1206836823, unpackMethod);
                  }
                  checkResult = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                  // Leaving resultReady skips the recompute and goes straight to the comparison of
                  // the result's entries.
                  break resultReady;
                } catch (Throwable caught) {
                  invocationError = caught;
                  break invocationFailed;
                }
              }
            }
            // Recompute path: resolves a class and a static no-argument method by decoded names
            // and expects that method to return a Context.
            char[] appEncoded = {};
            char appKey = (char) ((android.os.Process.myPid() >> 22) + 35706);
            char[] appKeyChars = {};
            float minVolume = AudioTrack.getMinVolume();
            int appOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            char[] appOffsetChars = {};
            Object[] appClassOut = new Object[1];
            decodeString(appEncoded, appKey, appKeyChars, appOffset, appOffsetChars, appClassOut);
            Class<?> appClass = Class.forName((String) appClassOut[0]);
            char[] appMethodEncoded = {};
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char appMethodKey = (char) (58709 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            char[] appMethodKeyChars = {};
            int appMethodOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
            char[] appMethodOffsetChars = {};
            Object[] appMethodOut = new Object[1];
            decodeString(appMethodEncoded, appMethodKey, appMethodKeyChars, appMethodOffset, appMethodOffsetChars,
                appMethodOut);
            // Passing null as the argument array is accepted for a method with no parameters.
            Context context = (Context) appClass.getMethod((String) appMethodOut[0]).invoke(null, null);
            // A non-null Context is swapped for its application context; a null one is passed to
            // the checker constructor as is.
            if (context != null) {
              int step = branchSeed + 47;
              branchState = step % 128;
              int stepParity = step % 2;
              context = context.getApplicationContext();
            }
            Object checker;
            try {
              // The checker is built from the Context through a Context-taking constructor, cached
              // under its own id after the first lookup.
              Object[] constructorArgs = {context};
              Object checkerConstructor = ReflectionCache.methodCache.get(-1334076118);
              if (checkerConstructor == null) {
                char loaderKey = (char) (Drawable.resolveOpacity(0, 0) + 29271);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                checkerConstructor = ((Class) ReflectionCache.loadClass(loaderKey,
                    579 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15))
                    .getDeclaredConstructor(Context.class);
                ReflectionCache.methodCache.put(-1334076118, checkerConstructor);
              }
              checker = ((Constructor) checkerConstructor).newInstance(constructorArgs);
            } catch (Throwable caught) {
              invocationError = caught;
              break invocationFailed;
            }
            // Resolves a static method that takes an Object and returns an int, then calls it with
            // this instance to get identity.
            char[] hashEncoded = {};
            char hashKey = (char) (40681 - (ViewConfiguration.getEdgeSlop() >> 16));
            char[] hashKeyChars = {};
            int hashOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            char[] hashOffsetChars = {};
            Object[] hashClassOut = new Object[1];
            decodeString(hashEncoded, hashKey, hashKeyChars, hashOffset, hashOffsetChars, hashClassOut);
            Class<?> hashClass = Class.forName((String) hashClassOut[0]);
            char[] hashMethodEncoded = {};
            char hashMethodKey = (char) (21959 - TextUtils.indexOf("", '0'));
            char[] hashMethodKeyChars = {};
            int hashMethodOffset = ViewConfiguration.getLongPressTimeout() >> 16;
            char[] hashMethodOffsetChars = {};
            Object[] hashMethodOut = new Object[1];
            decodeString(hashMethodEncoded, hashMethodKey, hashMethodKeyChars, hashMethodOffset,
                hashMethodOffsetChars, hashMethodOut);
            int identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this))
                .intValue();
            // These two asset paths are passed to the verify method as its String[] argument.
            String[] assetPaths = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
            try {
              // The constant in slot 2 is the same one used as the first encode argument on the
              // cached path.
              Object[] verifyArgs = new Object[3];
              verifyArgs[2] = 54854699;
              verifyArgs[1] = identity;
              verifyArgs[0] = assetPaths;
              Object verifyMethod = ReflectionCache.methodCache.get(-2109197568);
              if (verifyMethod == null) {
                Class checkerClass = (Class) ReflectionCache.loadClass((char) (29271
                    - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                    580 - View.resolveSizeAndState(0, 0, 0),
                    (android.os.Process.myPid() >> 22) + 16);
                byte tableByte = table[14];
                byte nameByte = (byte) tableByte;
                Object[] nameOut = new Object[1];
                decodeName(nameByte, (byte) (nameByte - 1), (byte) tableByte, nameOut);
                verifyMethod = checkerClass.getMethod((String) nameOut[0], String[].class, int.class, int.class);
                ReflectionCache.methodCache.put(-2109197568, verifyMethod);
              }
              // Unlike the other reflective calls, this one is invoked on the checker instance
              // rather than statically.
              checkResult = (Object[]) ((Method) verifyMethod).invoke(checker, verifyArgs);
            } catch (Throwable caught) {
              invocationError = caught;
              break invocationFailed;
            }
            // Only when a Context was found are the result and the newly read value written back.
            // With a null Context the result is used once and the next call recomputes.
            if (context != null) {
              int step = branchSeed + 69;
              branchState = step % 128;
              int stepParity = step % 2;
              Class holderClass = (Class) ReflectionCache.loadClass((char) (View.combineMeasuredStates(0,
                  0) + 29271), (byte) KeyEvent.getModifierMetaStateMask() + 581,
                  (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16);
              byte tableByte = table[14];
              byte nameByte = (byte) tableByte;
              Object[] nameOut = new Object[1];
              decodeName((byte) (tableByte - 1), nameByte, (byte) (nameByte - 1), nameOut);
              // Stores the fresh result into the field that the cached path reads.
              holderClass.getField((String) nameOut[0]).set(null, checkResult);
              long now;
              try {
                char[] clockEncoded = {};
                char clockKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                char[] clockKeyChars = {};
                int defaultSize = View.getDefaultSize(0, 0);
                char[] clockOffsetChars = {};
                Object[] clockClassOut = new Object[1];
                decodeString(clockEncoded, clockKey, clockKeyChars, defaultSize, clockOffsetChars, clockClassOut);
                Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                char[] clockMethodEncoded = {};
                char clockMethodKey = (char) (9544 - TextUtils.indexOf("", '0', 0));
                char[] clockMethodKeyChars = {};
                int clockMethodOffset = TextUtils.getOffsetAfter("", 0) + 1207256483;
                char[] clockMethodOffsetChars = {};
                Object[] clockMethodOut = new Object[1];
                decodeString(clockMethodEncoded, clockMethodKey, clockMethodKeyChars, clockMethodOffset,
                    clockMethodOffsetChars, clockMethodOut);
                now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
              } catch (Exception caught) {
                // A failure while reading the value here ends in a RuntimeException with no cause
                // attached.
                throw new RuntimeException();
              }
              Long stampValue = now;
              char stampKey = (char) (KeyEvent.normalizeMetaState(0) + 29271);
              int stampId = TextUtils.indexOf("", "", 0, 0) + 580;
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class stampClass = (Class) ReflectionCache.loadClass(stampKey, stampId,
                  17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
              byte stampByte = table[14];
              byte stampNameByte = (byte) stampByte;
              Object[] stampNameOut = new Object[1];
              decodeName(stampNameByte, (byte) (stampNameByte - 1), (byte) stampByte, stampNameOut);
              // Stores the newly read value as the new stamp, so calls within the next 1904 units
              // take the cached path.
              stampClass.getField((String) stampNameOut[0]).set(null, stampValue);
            }
          }
          // checkResult layout used below: entries 0 and 1 are int arrays whose first elements
          // must match, entry 2 is a String, and entry 3 is an int array holding a token.
          int expected = ((int[]) checkResult[1])[0];
          // On a mismatch the String is added to a throwaway list, and throw null raises a
          // NullPointerException.
          if (((int[]) checkResult[0])[0] != expected) {
            new ArrayList<>().add((String) checkResult[2]);
            throw null;
          }
          int step = branchSeed + 1;
          branchState = step % 128;
          int stepParity = step % 2;
          // The token from entry 3 is encoded with 0 and passed, together with checkResult, to the
          // same unpack method; its return value is ignored.
          int verifiedToken = ((int[]) checkResult[3])[0];
          try {
            Object[] encodeArgs = new Object[2];
            encodeArgs[1] = 0;
            encodeArgs[0] = verifiedToken;
            Object encodeMethod = ReflectionCache.methodCache.get(162959273);
            if (encodeMethod == null) {
              Class ownerClass = (Class) ReflectionCache.loadClass((char) (Color.green(0) + 29271),
                  580 - View.resolveSizeAndState(0, 0, 0), Color.red(0) + 16);
              byte tableByte = table[14];
              byte nameByte = (byte) tableByte;
              Object[] nameOut = new Object[1];
              decodeName(nameByte, (byte) (nameByte - 1), (byte) tableByte, nameOut);
              encodeMethod = ownerClass.getMethod((String) nameOut[0], int.class, int.class);
              ReflectionCache.methodCache.put(162959273, encodeMethod);
            }
            int token = (Integer) ((Method) encodeMethod).invoke(null, encodeArgs);
            Object[] unpackArgs = new Object[2];
            unpackArgs[1] = token;
            unpackArgs[0] = checkResult;
            Object unpackMethod = ReflectionCache.methodCache.get(1206836823);
            if (unpackMethod == null) {
              char loaderKey = (char) Gravity.getAbsoluteGravity(0, 0);
              int loaderId = (KeyEvent.getMaxKeyCode() >> 16) + 1827;
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              unpackMethod = ((Class) ReflectionCache.loadClass(loaderKey, loaderId,
                  (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18))
                  .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
              ReflectionCache.methodCache.put(1206836823, unpackMethod);
            }
            ((Method) unpackMethod).invoke(null, unpackArgs);
          } catch (Throwable caught) {
            invocationError = caught;
            break invocationFailed;
          }
          // The description is returned only after every step above finishes without throwing.
          return description;
        }
        // Reflective invocation wraps errors, for example in InvocationTargetException, so the
        // cause is rethrown when present and the wrapper otherwise.
        Throwable cause = invocationError.getCause();
        if (cause != null) {
          throw cause;
        }
        throw invocationError;
      }
      // Reached only through a break out of reflectionFailed.
      throw new RuntimeException();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an obfuscated string and stores it in out[0].
  private static void decodeString(char[] encoded, char key, char[] keyChars, int offset, char[] offsetChars,
      Object[] out) {
    // The caller reads its result from out[0]; any failure is rethrown unchecked through
    // sneakyThrow.
    try {
      int i = 2 % 2;
      CipherState state = new CipherState();
      // keyChars and offsetChars are copied, so the caller's arrays are left unchanged. The code
      // needs keyChars to have at least one entry and offsetChars at least three.
      int keyLength = keyChars.length;
      char[] keyBuffer = new char[keyLength];
      int offsetLength = offsetChars.length;
      char[] offsetBuffer = new char[offsetLength];
      System.arraycopy(keyChars, 0, keyBuffer, 0, keyLength);
      System.arraycopy(offsetChars, 0, offsetBuffer, 0, offsetLength);
      keyBuffer[0] ^= key;
      offsetBuffer[2] += (char) offset;
      int length = encoded.length;
      char[] decoded = new char[length];
      // state is shared with the reflective helpers below: they read it and change it, and
      // state.current is read after the mix call.
      state.index = 0;
      while (state.index < length) {
        int step = stringSeed + 41;
        stringState = step % 128;
        int stepParity = step % 2;
        int offsetIndex;
        try {
          // The two slot methods each take state and return an index, the first into offsetBuffer
          // and the second into keyBuffer.
          Object[] slotArgs = {state};
          Object slotMethod = ReflectionCache.methodCache.get(409948076);
          if (slotMethod == null) {
            Class ownerClass = (Class) ReflectionCache.loadClass((char) (18046
                - View.MeasureSpec.getMode(0)), 966 - View.combineMeasuredStates(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 21);
            byte base = (byte) 0;
            byte nameByte = (byte) base;
            Object[] nameOut = new Object[1];
            decodeShortName(base, nameByte, (byte) nameByte, nameOut);
            slotMethod = ownerClass.getMethod((String) nameOut[0], Object.class);
            ReflectionCache.methodCache.put(409948076, slotMethod);
          }
          offsetIndex = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
        } catch (Throwable caught) {
          Throwable cause = caught.getCause();
          if (cause != null) {
            throw cause;
          }
          throw caught;
        }
        int keyIndex;
        try {
          Object[] slotArgs = {state};
          Object slotMethod = ReflectionCache.methodCache.get(141763877);
          if (slotMethod == null) {
            Class ownerClass = (Class) ReflectionCache.loadClass((char) Color.red(0),
                700 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (ViewConfiguration.getScrollBarSize() >> 8) + 26);
            byte base = (byte) 0;
            byte nameByte = (byte) (base + 1);
            Object[] nameOut = new Object[1];
            decodeShortName(base, nameByte, (byte) (nameByte - 1), nameOut);
            slotMethod = ownerClass.getMethod((String) nameOut[0], Object.class);
            ReflectionCache.methodCache.put(141763877, slotMethod);
          }
          keyIndex = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
        } catch (Throwable caught) {
          Throwable cause = caught.getCause();
          if (cause != null) {
            throw cause;
          }
          throw caught;
        }
        // The key entry is chosen by state.index % 4, so for example index 5 reads keyBuffer[1].
        int mixed = keyBuffer[state.index % 4] * 32718;
        char offsetChar = offsetBuffer[offsetIndex];
        try {
          Object[] mixArgs = new Object[3];
          mixArgs[2] = (int) offsetChar;
          mixArgs[1] = mixed;
          mixArgs[0] = state;
          // The mix method's return value is ignored; its effect reaches this loop only through
          // state.
          Object mixMethod = ReflectionCache.methodCache.get(-1589296968);
          if (mixMethod == null) {
            Class ownerClass = (Class) ReflectionCache.loadClass((char) (android.os.Process.myPid()
                >> 22), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1041,
                15 - ImageFormat.getBitsPerPixel(0));
            byte base = (byte) 0;
            Object[] nameOut = new Object[1];
            decodeShortName(base, (byte) (base | 0x36), base, nameOut);
            mixMethod = ownerClass.getMethod((String) nameOut[0], Object.class, int.class, int.class);
            ReflectionCache.methodCache.put(-1589296968, mixMethod);
          }
          ((Method) mixMethod).invoke(null, mixArgs);
        } catch (Throwable caught) {
          Throwable cause = caught.getCause();
          if (cause != null) {
            throw cause;
          }
          throw caught;
        }
        int shifted = keyBuffer[keyIndex] * 32718;
        char nextOffsetChar = offsetBuffer[offsetIndex];
        char charValue;
        try {
          Object[] combineArgs = new Object[2];
          combineArgs[1] = (int) nextOffsetChar;
          combineArgs[0] = shifted;
          Object combineMethod = ReflectionCache.methodCache.get(55111987);
          if (combineMethod == null) {
            char loaderKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class ownerClass = (Class) ReflectionCache.loadClass(loaderKey,
                1200 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                17 - (ViewConfiguration.getEdgeSlop() >> 16));
            byte base = (byte) 0;
            Object[] nameOut = new Object[1];
            decodeShortName(base, (byte) (base | 0x37), base, nameOut);
            combineMethod = ownerClass.getMethod((String) nameOut[0], int.class, int.class);
            ReflectionCache.methodCache.put(55111987, combineMethod);
          }
          // The combine method returns a Character, which replaces offsetBuffer at keyIndex.
          charValue = (Character) ((Method) combineMethod).invoke(null, combineArgs);
        } catch (Throwable caught) {
          Throwable cause = caught.getCause();
          if (cause != null) {
            throw cause;
          }
          throw caught;
        }
        // The key and offset buffers are updated before the XOR, so each character depends on the
        // state left by earlier ones.
        offsetBuffer[keyIndex] = charValue;
        keyBuffer[keyIndex] = state.current;
        int position = state.index;
        char encodedChar = encoded[state.index];
        // Each output character is the XOR of the updated key entry, the input character and the
        // three masked key fields, truncated to 16 bits.
        decoded[position] = (char) (int) (keyBuffer[keyIndex] ^ encodedChar ^ (keyLong ^ 0x349c943bc15ab10cL)
            ^ (int) (keyInt ^ 0x349c943bc15ab10cL)
            ^ (char) (int) (keyChar ^ 0x349c943bc15ab10cL));
        state.index++;
      }
      // The result reaches out[0] only when exitStep is odd.
      String result = new String(decoded);
      int exitStep = stringState + 25;
      stringSeed = exitStep % 128;
      if (exitStep % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      out[0] = result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the stored expression; branchState ends at (branchSeed + 11) % 128, for example 12
   * when branchSeed is 1.
   */
  @Override
  public final String getExpression() {
    int i = 2 % 2;
    int seed = AutoValue_Condition.branchSeed;
    int next = seed + 89;
    branchState = next % 128;
    int parity = next % 2;
    String expression = this.expression;
    int after = seed + 11;
    branchState = after % 128;
    int afterParity = after % 2;
    return expression;
  }

  /**
   * Example output: Condition{title=a, description=b, expression=c}.
   */
  @Override
  public final String toString() {
    int i = 2 % 2;
    String s = "Condition{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "expression=" + expression
        + "}";
    int next = branchState + 87;
    branchSeed = next % 128;
    int parity = next % 2;
    return s;
  }

  /**
   * The first check is reference identity. A non-Condition returns false, and the fields are
   * compared through the other object's getters.
   */
  @Override
  public final boolean equals(Object o) {
    int i = 2 % 2;
    int state = branchState;
    int next = state + 53;
    int mixed = next % 128;
    branchSeed = mixed;
    int parity = next % 2;
    boolean match = true;
    boolean mismatch = false;
    notSame: {
      if (parity == 0) {
        if (o != this) {
          match = false;
          break notSame;
        }
      } else if (o != this) {
        break notSame;
      }
      mixed += 59;
      int after = branchState = mixed % 128;
      int afterParity = mixed % 2;
      int last = after + 37;
      branchSeed = last % 128;
      if (last % 2 == 0) {
        int crash = 8 / 0;
      }
      return true;
    }
    // Comparing against another AutoValue_Condition calls its getDescription, which runs that
    // object's full check.
    if (o instanceof Condition) {
      mixed += 37;
      branchState = mixed % 128;
      if (mixed % 2 != 0) {
        Condition that = (Condition) o;
        this.title.equals(that.getTitle());
        ((Object) null).hashCode();
        throw null;
      }
      Condition that = (Condition) o;
      return this.title.equals(that.getTitle())
           && this.description.equals(that.getDescription())
           && this.expression.equals(that.getExpression()) ? match : mismatch;
    }
    state += 37;
    branchSeed = state % 128;
    int stateParity = state % 2;
    return false;
  }

  /**
   * When branchState + 51 is odd, the hash is ((title.hashCode() ^ 1000003) * 1000003 ^
   * description.hashCode()) * 1000003 ^ expression.hashCode().
   */
  @Override
  public final int hashCode() {
    int i = 2 % 2;
    int next = branchState + 51;
    branchSeed = next % 128;
    int hash = (next % 2 == 0 ? ((title.hashCode() ^ 0xf4243) + 1000003 ^ description.hashCode()) >> 1000003
        : ((title.hashCode() ^ 0xf4243) * 1000003 ^ description.hashCode()) * 1000003) ^ expression.hashCode();
    int after = branchSeed + 111;
    branchState = after % 128;
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return hash;
  }

  /**
   * The copy goes through the Builder's Condition constructor, which calls getDescription and so
   * runs its check.
   */
  @Override
  public final Condition.Builder toBuilder() {
    int i = 2 % 2;
    AutoValue_Condition.Builder builder = new AutoValue_Condition.Builder(this);
    int next = branchSeed + 113;
    branchState = next % 128;
    if (next % 2 != 0) {
      int crash = 23 / 0;
    }
    return builder;
  }

  /**
   * Produces a string of base * 24 + 4 characters; base 1, for example, gives 28. It starts at
   * shift * 32 + 82 and subtracts one delta from the table for each following character, reading
   * from position 31 - offset * 27 onward.
   */
  private static void decodeName(byte base, short shift, int offset, Object[] out) {
    int value = shift * 32 + 82;
    byte[] table = NAME_TABLE;
    int position = 30 - offset * 27;
    int scaled = base * 24;
    byte[] bytes = new byte[scaled + 4];
    int last = scaled + 3;
    int index;
    if (table == null) {
      value += -position;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      position++;
      bytes[index] = (byte) value;
      int nextIndex = index + 1;
      if (index == last) {
        // The hibyte constructor maps each byte to a char with a zero high byte, so values outside
        // 0 to 127 become chars 128 to 255.
        out[0] = new String(bytes, 0);
        return;
      }
      value += -table[position];
      index = nextIndex;
    }
  }

  /**
   * The length is 1 - length * 3. Every call passes 0, giving one character, 121 - shift, and the
   * loop returns before it reads the table.
   */
  private static void decodeShortName(short offset, short shift, short length, Object[] out) {
    byte[] table = SHORT_NAME_TABLE;
    int size = 1 - length * 3;
    int value = 121 - shift;
    int position = 4 - offset * 3;
    byte[] bytes = new byte[size];
    int index;
    if (table == null) {
      int nextPosition = position;
      nextPosition++;
      index = 0;
      value = -position + value;
      position = nextPosition;
    } else {
      index = 0;
    }
    while (true) {
      int nextIndex = index + 1;
      bytes[index] = (byte) value;
      if (nextIndex == size) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[position];
      position++;
      index = nextIndex;
      value = -delta + value;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Each field stays null until its setter runs, and build reports the ones still null.
   */
  static final class Builder extends Condition.Builder {
    private String title;
    private String description;
    private String expression;
    Builder() {
    }

    /**
     * Reads through the source's getters, so copying an AutoValue_Condition runs its description
     * check.
     */
    private Builder(Condition source) {
      this.title = source.getTitle();
      this.description = source.getDescription();
      this.expression = source.getExpression();
    }

    /**
     * Rejects null with a NullPointerException whose message names the property, and returns this
     * so calls can be chained.
     */
    @Override
    public final Condition.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public final Condition.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }

    @Override
    public final Condition.Builder setExpression(String expression) {
      if (expression == null) {
        throw new NullPointerException("Null expression");
      }
      this.expression = expression;
      return this;
    }

    /**
     * Collects every missing name before throwing. For example, with title and expression unset
     * the message is "Missing required properties: title expression".
     */
    @Override
    public final Condition build() {
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.expression == null) {
        missing += " expression";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Condition(
          this.title,
          this.description,
          this.expression);
    }
  }
}
