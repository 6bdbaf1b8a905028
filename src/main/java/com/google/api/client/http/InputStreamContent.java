/*
 * Wraps an InputStream as HTTP content that carries a content type, a declared length that stays
 * -1 until setLength is called, and a retry flag, and hands the type and close-stream settings to
 * the superclass. Most methods first advance two shared static counters modulo 128 and branch on
 * their parity. setType runs a gate before applying the type. It loads a stored stamp and state
 * array through reflective helpers from ReflectionCache, rebuilds them when the stamp is missing
 * or stale, and compares two int entries of the state. The private decoders write the class,
 * method and field names that these lookups need into one-element output arrays.
 */
package com.google.api.client.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.util.Preconditions;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import support.ReflectionCache;
import support.Cursor;
import support.CharState;

/**
 * Input stream HTTP content.
 */
public final class InputStreamContent extends AbstractInputStreamContent {

  /**
   * Byte table that decodeHelperName reads when it builds the names of the per-character and
   * cursor helper methods.
   */
  private static final byte[] helperNameBytes = {};
  private static final int helperNameSalt = 52;
  /**
   * Counters used only by the decoder methods, each reduced modulo 128. They are static, so every
   * decode call shares and overwrites them.
   */
  private static int decodeCounter = 0, decodeCounterNext = 1;
  private static final byte[] lookupNameBytes = {};
  private static final int lookupNameSalt = 62;
  private static final byte[] nameBytes = {};
  private static final int nameSalt = 27;
  /**
   * Counters shared by every instance and every call, always reduced modulo 128. Nothing
   * synchronizes them, so concurrent calls can interleave their updates, and many methods branch
   * on the parity of the sum they compute from them.
   */
  private static int callCounter = 0, callCounterNext = 1;
  /**
   * Choose which source array decodeIndexed reads. initStatics sets both flags to true, so the
   * indexes branch runs first and the reverse branch is never reached while that holds.
   */
  private static boolean reverseFlag, useBytesFlag;
  private static int seedValue;
  /**
   * When non-null, decodeIndexed passes every entry of this table through a reflective helper
   * before it indexes into the result.
   */
  private static char[] charTable;
  /**
   * Second argument to the per-character helper in decodeShifted. It is applied to every character
   * that decodeShifted produces.
   */
  private static int charKey;

  static {
    // initStatics must run before any decoder is used because it sets the flags, the seed and the
    // character table. charKey is assigned right after and is not read inside initStatics.
    initStatics();
    charKey = 1826423508;
    int counter = callCounterNext + 107;
    callCounter = counter % 128;
    if (counter % 2 != 0) {
      // throws ArithmeticException
      int fail = 29 / 0;
    }
  }

  /** Whether the input stream would return markable {@code true} for mark support. */
  private boolean retrySupported;

  /**
   * -1 means the length is unknown. getLength reports -1 until setLength stores a value.
   */
  private long length = -1L;

  /** Input stream. */
  private final InputStream inputStream;

  /**
   * @param type content type
   * @param inputStream input stream
   */
  public InputStreamContent(String type, InputStream inputStream) {
    super(type);

    // checkNotNull throws NullPointerException for a null stream, so this field is never null
    // after construction.
    this.inputStream = Preconditions.checkNotNull(inputStream);
  }

  @Override
  public final AbstractInputStreamContent setCloseInputStream(boolean closeInputStream) {
    // Counter bookkeeping comes first, then the real work is delegated to
    // setCloseInputStreamChecked, which calls the superclass setter and returns this instance.
    int counter = callCounter + 103;
    callCounterNext = counter % 128;
    int parity = counter % 2;
    InputStreamContent content = setCloseInputStreamChecked(closeInputStream);
    if (parity == 0) {
      int fail = 28 / 0;
    }
    int next = callCounter + 121;
    callCounterNext = next % 128;
    return content;
  }

  /**
   * Checks runtime state loaded through reflective helpers before applying the content type and
   * throws when the check fails.
   */
  @Override
  public final AbstractInputStreamContent setType(String type) {
    // The outer try catches every Throwable, checked reflection exceptions included, and passes it
    // to rethrow so that it escapes without a throws clause.
    try {
      int entryCounter = callCounterNext + 109;
      callCounter = entryCounter % 128;
      if (entryCounter % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      Throwable failure;
      // The labeled blocks set the control flow. Breaking out of failed unwraps the stored
      // throwable, breaking out of refresh rebuilds the state, and breaking out of resolved goes
      // on to compare state entries with a state that is ready.
      failed: {
        byte[] nameTable;
        Object[] state;
        resolved: {
          refresh: {
            try {
              int first = Gravity.getAbsoluteGravity(0, 0) + 13;
              float maxVolume = AudioTrack.getMaxVolume();
              // Loads the class that holds the stored stamp and state fields. The field name is
              // decoded from nameBytes with the seed and start taken from the same table entry.
              Class holder = (Class) ReflectionCache.loadClass(first,
                  (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                  KeyEvent.getDeadChar(0, 0) + 732);
              nameTable = nameBytes;
              byte nameSeed = nameTable[43];
              byte nameStart = nameSeed;
              Object[] fieldName = new Object[1];
              decodeName(nameSeed, nameStart, (byte) (nameStart + 1), fieldName);
              long stamp = holder.getField((String) fieldName[0]).getLong(null);
              // -1 in the stamp field means no state has been cached yet, so control jumps to the
              // rebuild path.
              if (stamp == -1L) {
                break refresh;
              }
              int clockOffset = TextUtils.indexOf("", "", 0, 0) + 127;
              byte[] clockIndexes = {};
              Object[] clockClassName = new Object[1];
              decodeIndexed(null, clockOffset, clockIndexes, null, clockClassName);
              Class<?> clock = Class.forName((String) clockClassName[0]);
              int methodOffset = 127 - View.resolveSizeAndState(0, 0, 0);
              byte[] methodIndexes = {};
              Object[] clockMethodName = new Object[1];
              decodeIndexed(null, methodOffset, methodIndexes, null, clockMethodName);
              // The cached state stays valid while the current clock value is at most the stamp
              // plus 2014. For example, with a stamp of 10000 a reading of 12000 reuses it,
              // because 12014 is not less than 12000, while a reading of 12100 forces a rebuild.
              if (stamp + 2014L
                  < ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                break refresh;
              }
            } catch (Exception e) {
              // Any failure while reading the stamp or the clock becomes a RuntimeException with
              // no message and no cause.
              throw new RuntimeException();
            }
            int branchCounter = callCounterNext + 23;
            callCounter = branchCounter % 128;
            Object cached;
            // The two branches differ only in the third key argument (106 here, 17 below) and in
            // how the loadClass arguments are computed. Each reads the stored object, derives an
            // int key and unpacks the object with setObjects.
            if (branchCounter % 2 != 0) {
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class holder = (Class) ReflectionCache.loadClass((zoomControlsTimeout
                  < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12,
                  (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                  android.os.Process.getGidForName("") + 733);
              int salt = nameSalt;
              // nameSalt is 27 and 27 & 5 is 1, so the field-name seed and start here are both 1,
              // with the size taken from the table.
              byte nameSeed = (byte) (salt & 5);
              byte nameSize = nameTable[43];
              Object[] fieldName = new Object[1];
              decodeName(nameSeed, (byte) nameSeed, nameSize, fieldName);
              Object stored = holder.getField((String) fieldName[0]).get(null);
              try {
                Object[] keyArgs = {1660656453, 0, 106};
                // Methods are cached under fixed int keys, so each reflective getMethod lookup
                // happens once and later calls reuse the stored Method.
                Object keyMethod = ReflectionCache.cache.get(1101776951);
                if (keyMethod == null) {
                  Class keyHolder = (Class) ReflectionCache.loadClass(13
                      - View.resolveSizeAndState(0, 0, 0),
                      (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                      732 - View.combineMeasuredStates(0, 0));
                  byte keySeed = (byte) (salt & 5);
                  byte keySize = nameTable[43];
                  Object[] keyName = new Object[1];
                  decodeName(keySeed, (byte) keySeed, keySize, keyName);
                  keyMethod = keyHolder.getMethod((String) keyName[0], int.class, int.class, int.class);
                  ReflectionCache.cache.put(1101776951, keyMethod);
                }
                // The key method takes three ints and returns an Integer. That key is the second
                // argument when the stored object is unpacked.
                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                Object[] unpackArgs = {stored, key};
                Object unpackMethod = ReflectionCache.cache.get(-1513020729);
                if (unpackMethod == null) {
                  int first = View.resolveSizeAndState(0, 0, 0) + 19;
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  unpackMethod = ((Class) ReflectionCache.loadClass(first,
                      (char) ((packedPositionForChild < 0L ? -1
                      : packedPositionForChild == 0L ? 0 : 1) + 1),
                      (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2272))
                      .getMethod("setObjects", Object[].class, int.class);
                  ReflectionCache.cache.put(-1513020729, unpackMethod);
                }
                // setObjects receives the stored object and the key, and its result becomes the
                // candidate state array.
                cached = ((Method) unpackMethod).invoke(null, unpackArgs);
              } catch (Throwable t) {
                failure = t;
                break failed;
              }
            } else {
              long uptimeMillis = SystemClock.uptimeMillis();
              Class holder = (Class) ReflectionCache.loadClass(14
                  - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                  (char) View.resolveSizeAndState(0, 0, 0),
                  732 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
              int salt = nameSalt;
              byte nameSeed = (byte) (salt & 5);
              byte nameSize = nameTable[43];
              Object[] fieldName = new Object[1];
              decodeName(nameSeed, (byte) nameSeed, nameSize, fieldName);
              Object stored = holder.getField((String) fieldName[0]).get(null);
              try {
                Object[] keyArgs = {1660656453, 0, 17};
                Object keyMethod = ReflectionCache.cache.get(1101776951);
                if (keyMethod == null) {
                  Class keyHolder = (Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0)
                      + 20 >> 6) + 13, (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                      732 - KeyEvent.getDeadChar(0, 0));
                  byte keySeed = (byte) (salt & 5);
                  byte keySize = nameTable[43];
                  Object[] keyName = new Object[1];
                  decodeName(keySeed, (byte) keySeed, keySize, keyName);
                  keyMethod = keyHolder.getMethod((String) keyName[0], int.class, int.class, int.class);
                  ReflectionCache.cache.put(1101776951, keyMethod);
                }
                int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                Object[] unpackArgs = {stored, key};
                Object unpackMethod = ReflectionCache.cache.get(-1513020729);
                if (unpackMethod == null) {
                  int first = -16777197 - Color.rgb(0, 0, 0);
                  char second = (char) (ViewConfiguration.getTouchSlop() >> 8);
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  unpackMethod = ((Class) ReflectionCache.loadClass(first, second,
                      2272
                      - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                      .getMethod("setObjects", Object[].class, int.class);
                  ReflectionCache.cache.put(-1513020729, unpackMethod);
                }
                cached = ((Method) unpackMethod).invoke(null, unpackArgs);
              } catch (Throwable t) {
                failure = t;
                break failed;
              }
            }
            try {
              // A failed cast to Object[] is caught and routed through the failure path like any
              // reflective error.
              state = (Object[]) cached;
              break resolved;
            } catch (Throwable t) {
              failure = t;
              break failed;
            }
          }
          // Rebuild path, reached when the stamp is -1 or older than the freshness window. It
          // recomputes the state, stores it, and stamps it with the current clock reading.
          int contextClassOffset = View.MeasureSpec.getSize(0) + 127;
          byte[] contextClassIndexes = {};
          Object[] contextClassName = new Object[1];
          decodeIndexed(null, contextClassOffset, contextClassIndexes, null, contextClassName);
          Class<?> contextSource = Class.forName((String) contextClassName[0]);
          int contextMethodOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
          byte[] contextMethodIndexes = {};
          Object[] contextMethodName = new Object[1];
          decodeIndexed(null, contextMethodOffset, contextMethodIndexes, null, contextMethodName);
          // The class and method names are decoded first. The method is static and takes no
          // arguments, so a null argument array is passed.
          Context context = (Context) contextSource.getMethod((String) contextMethodName[0])
              .invoke(null, (Object[]) null);
          // The application context is used when one is available. A null context is passed on
          // unchanged to the compute method.
          if (context != null) {
            context = context.getApplicationContext();
          }
          // A null type counts as length 0, so the compute call never dereferences a null type.
          int typeLength = type != null ? type.length() : 0;
          try {
            // The argument order must match the parameterTypes built below: a context-typed value
            // followed by three ints.
            Object[] computeArgs = {context, typeLength, 0, 1660656453};
            byte[] lookupTable = lookupNameBytes;
            byte classSeed = lookupTable[18];
            byte classStart = lookupTable[53];
            Object[] computeClassName = new Object[1];
            decodeLookupName(classSeed, classStart, (byte) classStart, computeClassName);
            Class<?> computeClass = Class.forName((String) computeClassName[0]);
            byte methodSeed = lookupTable[53];
            byte methodStart = lookupTable[18];
            Object[] computeMethodName = new Object[1];
            decodeLookupName(methodSeed, methodStart, (byte) methodStart, computeMethodName);
            String methodName = (String) computeMethodName[0];
            Class[] parameterTypes = new Class[4];
            // The length and rotation for decodeShifted come from platform timeouts shifted right
            // by 16, and they must match the length of the encoded name.
            int nameLength = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int rotation = 21 - (ViewConfiguration.getPressedStateDuration() >> 16);
            char[] encodedName = {};
            int offset = 238 - View.combineMeasuredStates(0, 0);
            Object[] contextTypeName = new Object[1];
            // reverse is true, so the decoded name is rotated and then reversed before it is used
            // as the class name of the first parameter.
            decodeShifted(true, nameLength, rotation, encodedName, offset, contextTypeName);
            parameterTypes[0] = Class.forName((String) contextTypeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            parameterTypes[3] = int.class;
            state = (Object[]) computeClass.getMethod(methodName, parameterTypes).invoke(null, computeArgs);
          } catch (Throwable t) {
            // Reflective invoke wraps exceptions thrown by the target, so the wrapped cause is
            // rethrown when present and the original throwable otherwise.
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
          Class stateHolder = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
              '0', 0, 0) + 14, (char) View.combineMeasuredStates(0, 0),
              (byte) KeyEvent.getModifierMetaStateMask() + 733);
          byte stateSeed = (byte) (nameSalt & 5);
          byte stateSize = nameTable[43];
          Object[] stateFieldName = new Object[1];
          decodeName(stateSeed, (byte) stateSeed, stateSize, stateFieldName);
          // Stores the fresh state in the static field that the cached path reads. It must be
          // written before the stamp, so that a stamp never points at a missing state.
          stateHolder.getField((String) stateFieldName[0]).set(null, state);
          long now;
          try {
            float zeroLength = PointF.length(0.0F, 0.0F);
            int clockOffset = 127 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
            byte[] clockIndexes = {};
            Object[] clockClassName = new Object[1];
            decodeIndexed(null, clockOffset, clockIndexes, null, clockClassName);
            Class<?> clock = Class.forName((String) clockClassName[0]);
            int methodOffset = 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            byte[] methodIndexes = {};
            Object[] clockMethodName = new Object[1];
            decodeIndexed(null, methodOffset, methodIndexes, null, clockMethodName);
            // Current clock reading, taken from the same decoded class and method that the
            // freshness check uses, so stamp and check compare like values.
            now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long stamp = now;
          Class stampHolder = (Class) ReflectionCache.loadClass(13
              - (ViewConfiguration.getLongPressTimeout() >> 16),
              (char) (TextUtils.indexOf("", '0', 0) + 1), 780 - AndroidCharacter.getMirror('0'));
          byte stampSeed = nameTable[43];
          byte stampStart = stampSeed;
          Object[] stampFieldName = new Object[1];
          decodeName(stampSeed, stampStart, (byte) (stampStart + 1), stampFieldName);
          // Writes the new stamp. Later calls that fall within 2014 units of it take the cached
          // path and skip the rebuild.
          stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
          int refreshCounter = callCounter + 39;
          callCounterNext = refreshCounter % 128;
        }
        // The state layout assumed here is: index 0 holds the actual value and index 1 the
        // expected value, both as one-element int arrays, and index 4 holds a seed used on the
        // success path.
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        // On a match the state is written back with a key derived from its own seed (with 17 as
        // the third argument), and only then is the type applied.
        if (actual == expected) {
          int matchCounter = callCounter + 45;
          callCounterNext = matchCounter % 128;
          int storedSeed = ((int[]) state[4])[0];
          try {
            Object[] keyArgs = {storedSeed, 0, 17};
            Object keyMethod = ReflectionCache.cache.get(1101776951);
            if (keyMethod == null) {
              Class keyHolder = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0)
                  + 13, (char) Drawable.resolveOpacity(0, 0), AndroidCharacter.getMirror('0') + 684);
              byte keySeed = (byte) (nameSalt & 5);
              byte keySize = nameTable[43];
              Object[] keyName = new Object[1];
              decodeName(keySeed, (byte) keySeed, keySize, keyName);
              keyMethod = keyHolder.getMethod((String) keyName[0], int.class, int.class, int.class);
              ReflectionCache.cache.put(1101776951, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] storeArgs = {state, key};
            Object storeMethod = ReflectionCache.cache.get(-1513020729);
            if (storeMethod == null) {
              storeMethod = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                  >> 16) + 19, (char) (48 - AndroidCharacter.getMirror('0')),
                  2272 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                  .getMethod("setObjects", Object[].class, int.class);
              ReflectionCache.cache.put(-1513020729, storeMethod);
            }
            ((Method) storeMethod).invoke(null, storeArgs);
          } catch (Throwable t) {
            failure = t;
            break failed;
          }
          // This is the only path that applies the content type. Every other path ends in a thrown
          // exception.
          return setTypeChecked(type);
        }
        List<Object> details = new ArrayList<>();
        Object firstDetail;
        try {
          // On a mismatch two detail methods are called with the state before the exception is
          // thrown. A failure in either one replaces that exception with the detail call's own
          // error.
          Object[] detailArgs = {state};
          Object detailMethod = ReflectionCache.cache.get(-457530093);
          if (detailMethod == null) {
            int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
            float complexToFloat = TypedValue.complexToFloat(0);
            detailMethod = ((Class) ReflectionCache.loadClass(first,
                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (android.os.Process.myTid() >> 22) + 2272))
                .getMethod("isLastSampleQueued", Object[].class);
            ReflectionCache.cache.put(-457530093, detailMethod);
          }
          firstDetail = ((Method) detailMethod).invoke(null, detailArgs);
        } catch (Throwable t) {
          failure = t;
          break failed;
        }
        details.add(firstDetail);
        Object secondDetail;
        try {
          Object[] detailArgs = {state};
          Object detailMethod = ReflectionCache.cache.get(-1960781808);
          if (detailMethod == null) {
            int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
            long uptimeMillis = SystemClock.uptimeMillis();
            detailMethod = ((Class) ReflectionCache.loadClass(first,
                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                2272 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                .getMethod("MapBackedMetadataContainer2", Object[].class);
            ReflectionCache.cache.put(-1960781808, detailMethod);
          }
          secondDetail = ((Method) detailMethod).invoke(null, detailArgs);
        } catch (Throwable t) {
          failure = t;
          break failed;
        }
        details.add(secondDetail);
        // The exception message is the actual value from state[0], written as a decimal string.
        throw new RuntimeException(String.valueOf(actual));
      }
      // Errors stored by a break out of failed are unwrapped the same way: the cause if present,
      // otherwise the throwable itself.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a string of length characters by adding offset to each source char and mapping it
   * through a helper keyed by charKey. It then rotates the result left by rotation places and, if
   * reverse is set, reverses it.
   */
  private static void decodeShifted(boolean reverse, int length, int rotation, char[] source, int offset,
      Object[] out) {
    try {
      CharState state = new CharState();
      char[] result = new char[length];
      state.index = 0;
      int counter = decodeCounterNext + 79;
      decodeCounter = counter % 128;
      // The loop has no increment of its own. It depends on the helper invoked with the state
      // twice to advance state.index, otherwise it would not end.
      while (state.index < length) {
        int loopCounter = decodeCounterNext + 123;
        decodeCounter = loopCounter % 128;
        state.current = source[state.index];
        // The offset is added before the helper call, so the helper sees the shifted code and its
        // result replaces the entry at the same position.
        result[state.index] = (char) (offset + state.current);
        int position = state.index;
        char encoded = result[position];
        int key = InputStreamContent.charKey;
        char decoded;
        try {
          Object[] args = {(int) encoded, key};
          Object method = ReflectionCache.cache.get(-556787817);
          if (method == null) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Class holder = (Class) ReflectionCache.loadClass(12
                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (char) (TextUtils.lastIndexOf("", '0') + 64364), KeyEvent.normalizeMetaState(0) + 1898);
            byte nameSeed = (byte) -1;
            byte nameStart = (byte) (nameSeed + 1);
            Object[] name = new Object[1];
            decodeHelperName(nameSeed, nameStart, (byte) nameStart, name);
            method = holder.getMethod((String) name[0], int.class, int.class);
            ReflectionCache.cache.put(-556787817, method);
          }
          // The helper takes the shifted code and charKey as ints and returns a Character that
          // overwrites the entry.
          decoded = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        result[position] = decoded;
        try {
          Object[] args = {state, state};
          Object method = ReflectionCache.cache.get(1080314570);
          if (method == null) {
            Class holder = (Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0,
                0) + 19, (char) (android.os.Process.myTid() >> 22),
                ExpandableListView.getPackedPositionChild(0L) + 1783);
            byte nameSeed = (byte) -1;
            byte nameStart = (byte) -nameSeed;
            Object[] name = new Object[1];
            decodeHelperName(nameSeed, nameStart, (byte) (nameStart - 1), name);
            method = holder.getMethod((String) name[0], Object.class, Object.class);
            ReflectionCache.cache.put(1080314570, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
      }
      // Left rotation through a copy. With "abcde" and rotation 2, copy[0..2) goes to the end and
      // copy[2..5) to the front, giving "cdeab". A rotation of 0 or less skips this step, and a
      // rotation larger than length would make arraycopy throw.
      if (rotation > 0) {
        state.shift = rotation;
        char[] copy = new char[length];
        System.arraycopy(result, 0, copy, 0, length);
        System.arraycopy(copy, 0, result, length - state.shift, state.shift);
        System.arraycopy(copy, state.shift, result, 0, length - state.shift);
      }
      // Reversal writes into a new array. Like the first loop, it relies on the helper to advance
      // state.index.
      if (reverse) {
        char[] reversed = new char[length];
        state.index = 0;
        int reverseCounter = decodeCounter + 29;
        decodeCounterNext = reverseCounter % 128;
        while (state.index < length) {
          reversed[state.index] = result[length - state.index - 1];
          try {
            Object[] args = {state, state};
            Object method = ReflectionCache.cache.get(1080314570);
            if (method == null) {
              Class holder = (Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                  >> 16) + 19, (char) View.combineMeasuredStates(0, 0),
                  (ViewConfiguration.getPressedStateDuration() >> 16) + 1782);
              byte nameSeed = (byte) -1;
              byte nameStart = (byte) -nameSeed;
              Object[] name = new Object[1];
              decodeHelperName(nameSeed, nameStart, (byte) (nameStart - 1), name);
              method = holder.getMethod((String) name[0], Object.class, Object.class);
              ReflectionCache.cache.put(1080314570, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
        }
        result = reversed;
      }
      // The single-element out array serves as the return value. Callers read out[0] as a String.
      out[0] = new String(result);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Decodes a string by reading characters from charTable at positions chosen by one of three
   * arrays, after mapping the table through a helper when it is non-null. A key derived from
   * seedValue is subtracted from each character, and the branch is picked by useBytesFlag and
   * reverseFlag.
   */
  private static void decodeIndexed(char[] data, int checkSum, byte[] indexes, int[] values, Object[] stringBuilders) {
    try {
      Cursor cursor = new Cursor();
      char[] tempChar = InputStreamContent.charTable;
      Throwable failure;
      failed: {
        // The mapping goes into a new array, so the static charTable itself is never modified.
        if (tempChar != null) {
          int tableLength = tempChar.length;
          char[] resp = new char[tableLength];
          for (int position = 0; position < tableLength; position++) {
            char encoded = tempChar[position];
            char decoded;
            try {
              Object[] args = {(int) encoded};
              Object method = ReflectionCache.cache.get(816217031);
              if (method == null) {
                Class holder = (Class) ReflectionCache.loadClass(android.os.Process.getGidForName("")
                    + 31, (char) (AndroidCharacter.getMirror('0') - 48),
                    View.combineMeasuredStates(0, 0) + 1909);
                byte nameSeed = (byte) -1;
                byte nameStart = (byte) (nameSeed + 3);
                Object[] name = new Object[1];
                decodeHelperName(nameSeed, nameStart, (byte) (nameStart - 2), name);
                method = holder.getMethod((String) name[0], int.class);
                ReflectionCache.cache.put(816217031, method);
              }
              decoded = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break failed;
            }
            resp[position] = decoded;
          }
          tempChar = resp;
        }
        // The key comes from a reflective helper applied to seedValue and is subtracted from every
        // output character.
        int seed = InputStreamContent.seedValue;
        int keyValue;
        try {
          Object[] args = {seed};
          Object method = ReflectionCache.cache.get(1037211225);
          if (method == null) {
            int first = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
            char second = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            method = ((Class) ReflectionCache.loadClass(first, second,
                533 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                .getMethod("", int.class);
            ReflectionCache.cache.put(1037211225, method);
          }
          keyValue = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          failure = t;
          break failed;
        }
        // Indexes branch: output position i reads indexes[length - 1 - i] plus checkSum, so the
        // result comes out in reverse order of indexes. For example, with 3 indexes, position 0
        // uses indexes[2] + checkSum.
        if (InputStreamContent.useBytesFlag) {
          int counter = decodeCounter + 45;
          decodeCounterNext = counter % 128;
          cursor.length = indexes.length;
          char[] resp = new char[cursor.length];
          cursor.index = 0;
          // Here too the loop itself never advances cursor.index. The cursor helper called with
          // (cursor, cursor) must advance it.
          while (cursor.index < cursor.length) {
            resp[cursor.index] = (char) (tempChar[indexes[cursor.length - 1
                - cursor.index] + checkSum] - keyValue);
            try {
              Object[] args = {cursor, cursor};
              Object method = ReflectionCache.cache.get(-836371976);
              if (method == null) {
                int first = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class holder = (Class) ReflectionCache.loadClass(first,
                    (char) (28011
                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    1614 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                byte nameSeed = (byte) -1;
                byte nameStart = (byte) (nameSeed + 4);
                Object[] name = new Object[1];
                decodeHelperName(nameSeed, nameStart, (byte) (nameStart - 3), name);
                method = holder.getMethod((String) name[0], Object.class, Object.class);
                ReflectionCache.cache.put(-836371976, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
          }
          stringBuilders[0] = new String(resp);
          return;
        }
        // Data branch: same reversed walk, but checkSum is subtracted from each data entry rather
        // than added.
        if (InputStreamContent.reverseFlag) {
          cursor.length = data.length;
          char[] resp = new char[cursor.length];
          cursor.index = 0;
          while (cursor.index < cursor.length) {
            resp[cursor.index] = (char) (tempChar[data[cursor.length - 1
                - cursor.index] - checkSum] - keyValue);
            try {
              Object[] args = {cursor, cursor};
              Object method = ReflectionCache.cache.get(-836371976);
              if (method == null) {
                int first = TextUtils.lastIndexOf("", '0') + 35;
                char second = (char) (TextUtils.getOffsetAfter("", 0) + 28010);
                float maxVolume = AudioTrack.getMaxVolume();
                Class holder = (Class) ReflectionCache.loadClass(first,
                    second, 1615 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte nameSeed = (byte) -1;
                byte nameStart = (byte) (nameSeed + 4);
                Object[] name = new Object[1];
                decodeHelperName(nameSeed, nameStart, (byte) (nameStart - 3), name);
                method = holder.getMethod((String) name[0], Object.class, Object.class);
                ReflectionCache.cache.put(-836371976, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break failed;
            }
            int counter = decodeCounter + 27;
            decodeCounterNext = counter % 128;
          }
          stringBuilders[0] = new String(resp);
          return;
        }
        // Values branch, used only when both flags are false. It advances the index itself through
        // next and subtracts checkSum like the data branch.
        int next = 0;
        cursor.length = values.length;
        char[] resp = new char[cursor.length];
        while (true) {
          cursor.index = next;
          if (cursor.index >= cursor.length) {
            break;
          }
          resp[cursor.index] = (char) (tempChar[values[cursor.length - 1
              - cursor.index] - checkSum] - keyValue);
          next = cursor.index + 1;
        }
        stringBuilders[0] = new String(resp);
        return;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public final long getLength() {
    // Counter bookkeeping runs before the length is returned.
    int counter = callCounter + 25;
    callCounterNext = counter % 128;
    if (counter % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    // The value set by setLength, or -1 when it has never been called.
    return length;
  }

  @Override
  public final boolean retrySupported() {
    int counter = callCounter + 83;
    int next = callCounterNext = counter % 128;
    // Defaults to false until setRetrySupported is called.
    boolean retrySupported = this.retrySupported;
    int after = next + 119;
    callCounter = after % 128;
    return retrySupported;
  }

  /**
   * Sets whether the input stream would return markable {@code true} for mark support as in {@link
   * InputStream#markSupported()}.
   */
  public final InputStreamContent setRetrySupported(boolean retrySupported) {
    // Both counter updates are computed from the same snapshot, so the second one wins, and
    // callCounterNext ends as (callCounter + 47) % 128.
    int counter = InputStreamContent.callCounter;
    int before = counter + 43;
    callCounterNext = before % 128;
    this.retrySupported = retrySupported;
    int after = counter + 47;
    callCounterNext = after % 128;
    return this;
  }

  @Override
  public final InputStream getInputStream() {
    int counter = InputStreamContent.callCounterNext;
    int before = counter + 69;
    callCounter = before % 128;
    // The stream is read into a local before the counter check, and the same instance given to the
    // constructor is returned.
    InputStream inputStream = this.inputStream;
    int after = counter + 91;
    callCounter = after % 128;
    if (after % 2 != 0) {
      int fail = 44 / 0;
    }
    return inputStream;
  }

  public final InputStreamContent setTypeChecked(String type) {
    int counter = callCounter + 43;
    callCounterNext = counter % 128;
    int parity = counter % 2;
    // The superclass setter stores the type. The cast is valid because the superclass setter
    // returns the same object it was called on.
    InputStreamContent content = (InputStreamContent) super.setType(type);
    if (parity == 0) {
      throw null;
    }
    int next = callCounter + 113;
    callCounterNext = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return content;
  }

  /** Sets whether the input stream is closed when {@link #writeTo} is called. */
  public final InputStreamContent setCloseInputStreamChecked(boolean closeInputStream) {
    int counter = callCounter + 15;
    callCounterNext = counter % 128;
    // The superclass records whether writeTo closes the stream. This instance is returned cast
    // back to the concrete type.
    InputStreamContent content = (InputStreamContent) super.setCloseInputStream(closeInputStream);
    int next = callCounterNext + 109;
    callCounter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return content;
  }

  public final InputStreamContent setLength(long length) {
    int counter = callCounter + 67;
    callCounterNext = counter % 128;
    int parity = counter % 2;
    // Stored as given, so negative values other than -1 are accepted too.
    this.length = length;
    if (parity == 0) {
      throw null;
    }
    return this;
  }

  static void initStatics() {
    // Both flags true selects the indexes branch in decodeIndexed.
    InputStreamContent.reverseFlag = true;
    InputStreamContent.useBytesFlag = true;
    // The seed is stored as a sum, which comes to -266895802. decodeIndexed passes it to its key
    // helper.
    InputStreamContent.seedValue = -281675770 + 14779968;
    InputStreamContent.charTable = new char[] {};
  }

  /** Decodes a name from {@link #nameBytes}. */
  private static void decodeName(byte seed, short start, short size, Object[] out) {
    // The result has size * 10 + 17 bytes. For example, a size of 0 gives 17 bytes and a size of 1
    // gives 27.
    int extra = size * 10;
    byte[] table = nameBytes;
    // The first byte comes from the seed alone: a seed of 1 starts at 117, and each later byte
    // subtracts the next table entry plus 9 from the previous value.
    int value = seed * 40 + 77;
    // The table read starts at 20 - start * 16. A start of 1 begins at position 4 and a start of 0
    // at position 20, and each step reads one entry further.
    int position = 20 - start * 16;
    byte[] result = new byte[extra + 17];
    int last = extra + 16;
    int index = 0;
    if (table == null) {
      position++;
      value = last + -value - 9;
    }
    while (true) {
      result[index] = (byte) value;
      if (index == last) {
        // The String(byte[], int) constructor with hibyte 0 turns each byte into a char in 0..255,
        // treating the bytes as unsigned.
        out[0] = new String(result, 0);
        return;
      }
      index++;
      byte step = table[position];
      position++;
      value = value + -step - 9;
    }
  }

  /** Decodes a name from {@link #lookupNameBytes}. */
  private static void decodeLookupName(int size, short start, byte seed, Object[] out) {
    // The position is incremented before every table read, so with start 0 the first entry read is
    // at index 13.
    int position = 12 - start * 9;
    // The output has size * 33 + 10 bytes, and the first byte is seed * 16 + 99. Each later byte
    // subtracts the next table entry plus 9.
    int length = size * 33 + 10;
    int value = seed * 16 + 99;
    byte[] table = lookupNameBytes;
    byte[] result = new byte[length];
    int index = 0;
    if (table == null) {
      value = length + -position - 9;
    }
    while (true) {
      position++;
      result[index] = (byte) value;
      if (++index == length) {
        out[0] = new String(result, 0);
        return;
      }
      value = value + -table[position] - 9;
    }
  }

  /** Decodes a name from {@link #helperNameBytes}. */
  private static void decodeHelperName(byte seed, short start, byte size, Object[] out) {
    // The output has 1 - 3 * size bytes. Every call shown passes size 0, so the result is one byte
    // equal to 105 - 2 * start, and the table is never read.
    int scaled = size * 3;
    int value = 105 - start * 2;
    byte[] table = helperNameBytes;
    // The position starts at seed + 4 and is incremented before each read, so the -1 seed used by
    // every caller would read the table from index 4.
    int position = seed + 4;
    byte[] result = new byte[1 - scaled];
    int last = 0 - scaled;
    int index = 0;
    if (table == null) {
      value = last + value;
    }
    while (true) {
      result[index] = (byte) value;
      int nextIndex = index + 1;
      if (index == last) {
        out[0] = new String(result, 0);
        return;
      }
      position++;
      value += table[position];
      index = nextIndex;
    }
  }

  /** Throws the given throwable without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so any Throwable, checked ones included, is thrown as-is.
    // Callers write throw rethrow(...) so that the compiler treats the call as ending the method.
    throw (T) thrown;
  }
}
