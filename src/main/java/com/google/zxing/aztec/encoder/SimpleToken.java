/*
 * A Token that holds one value and a bit count, writes those bits into a BitArray, and renders
 * them as a prefix, exactly bitCount binary digits and a closing '>'. Rendering first obtains a
 * state array: it reuses state kept in reflectively resolved static fields while their timestamp
 * is fresh, and otherwise loads new state through a Context and stores it with the current clock
 * value. Field, class and method names used along the way are produced at run time by decodeName,
 * decodeString and decodeShortName from the static tables. Resolved methods are kept in
 * ReflectionCache.methodCache under fixed integer keys, and failures are unwrapped and rethrown
 * unchecked through sneakyThrow.
 */
package com.google.zxing.aztec.encoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.zxing.common.BitArray;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.ReflectionCache;
import runtime.IndexHolder;

/**
 * Simple token that contains only a value and a bit count.
 *
 */
final class SimpleToken extends Token {

  /**
   * Byte table that decodeShortName reads for every byte after the first; with the zero seeds its
   * callers pass, only one byte is built and no entry is read.
   */
  private static final byte[] SHORT_NAME_DATA = {};
  private static final int SHORT_NAME_SEED;
  /**
   * Counter pair updated by decodeString; each new value is a sum taken mod 128, so both stay
   * within 0..127.
   */
  private static int decodeCounter;
  private static int decodeRemainder;
  /**
   * Table walked by decodeName, where each entry adds its value minus 10 to the running byte;
   * toString also indexes it directly at 5, 9, 14, 19 and 48 to form decodeName seeds, so those
   * reads need at least 49 entries.
   */
  private static final byte[] NAME_DATA;
  /**
   * toString subtracts 1 from this to form the zero seeds it passes to decodeName.
   */
  private static final int NAME_BASE;
  /**
   * Counter pair for toString and appendTo, kept within 0..127 by mod 128; tokenCounter is only
   * reassigned after a Context was found.
   */
  private static int tokenRemainder;
  private static int tokenCounter;
  /**
   * Source characters for decodeString; while non-null, each one is mapped into a fresh array
   * before a slice is taken, so the table itself is never changed.
   */
  private static char[] charTable;
  /**
   * Narrowed to short in the constructor, so only the low 16 bits of the passed value are kept.
   */
  private final short value;
  /**
   * Number of low bits of value that appendTo writes and toString prints, also narrowed to 16
   * bits.
   */
  private final short bitCount;

  static {
    SHORT_NAME_SEED = 93;
    decodeCounter = 0;
    decodeRemainder = 1;
    NAME_DATA = new byte[]{};
    NAME_BASE = 1;
    tokenRemainder = 0;
    tokenCounter = 1;
    charTable = new char[]{};
  }

  /**
   * The previous token goes to the Token constructor; both ints are cast to short, so a value of
   * 65537 is stored as 1.
   */
  SimpleToken(Token previous, int value, int bitCount) {
    super(previous);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  final void appendTo(BitArray bitArray, byte[] text) {
    int i = 2 % 2;
    int step = tokenCounter + 47;
    tokenRemainder = step % 128;
    int parity = step % 2;
    // ZXing's appendBits writes the most significant of the bitCount bits first, so value 5 with
    // bitCount 4 appends 0, 1, 0, 1; it rejects a bit count outside 0..32.
    bitArray.appendBits(value, bitCount);
    int nextStep = tokenCounter + 5;
    tokenRemainder = nextStep % 128;
    if (nextStep % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  @Override
  public final String toString() {
    // One outer try catches any throwable, checked or not, so it leaves through sneakyThrow
    // unchanged.
    try {
      int i = 2 % 2;
      int counter = tokenCounter;
      int step = counter + 75;
      tokenRemainder = step % 128;
      int stepParity = step % 2;
      short value = this.value;
      short bitCount = this.bitCount;
      int nextStep = counter + 3;
      tokenRemainder = nextStep % 128;
      int nextParity = nextStep % 2;
      Throwable error;
      // Labelled blocks steer the flow: leaving invokeFailed means a reflective call failed and
      // error is set, leaving loaded means state is ready, and leaving reload means the cache must
      // be rebuilt.
      invokeFailed: {
        byte[] nameData;
        Object[] state;
        loaded: {
          reload: {
            // Reuses the cached state unless it is missing or stale
            try {
              // The timestamp field's name comes from decodeName with seeds read from NAME_DATA; a
              // stored -1 means nothing is cached, and either that or a stale timestamp breaks out
              // of reload to rebuild.
              Class cacheClass = (Class) ReflectionCache.loadClass(16
                      - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                      (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                      1095 - TextUtils.indexOf("", '0', 0));
              nameData = NAME_DATA;
              byte first = (byte) nameData[9];
              byte second = (byte) nameData[48];
              byte third = (byte) -nameData[19];
              Object[] nameOut = new Object[1];
              decodeName(first, second, third, nameOut);
              long timestamp = cacheClass.getField((String) nameOut[0]).getLong(null);
              if (timestamp == -1L) {
                break reload;
              }
              byte[] classMask = {};
              int[] classParams = {};
              Object[] classOut = new Object[1];
              decodeString(false, classMask, classParams, classOut);
              Class<?> clockClass = Class.forName((String) classOut[0]);
              byte[] methodMask = {};
              int[] methodParams = {};
              Object[] methodOut = new Object[1];
              decodeString(false, methodMask, methodParams, methodOut);
              // Stale means more than 1939 clock units behind the current clock value: stored 1000
              // against a clock of 3000 gives 2939 < 3000 and a rebuild, while a clock of 2900
              // keeps the cached state.
              if (timestamp + 1939L < ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                break reload;
              }
            } catch (Exception ex) {
              // Any failure during the freshness check becomes a plain RuntimeException that does
              // not carry the original exception.
              throw new RuntimeException();
            }
            // Fresh cache: reads the stored state object from a second field, derives a key and
            // passes both to setObjects to get the state array.
            Class cacheClass = (Class) ReflectionCache.loadClass(View.resolveSizeAndState(0,
                    0, 0) + 16, (char) Color.alpha(0), ExpandableListView.getPackedPositionType(0L) + 1096);
            byte first = (byte) -nameData[14];
            int base = NAME_BASE;
            byte second = (byte) (base - 1);
            Object[] nameOut = new Object[1];
            decodeName(first, second, (byte) second, nameOut);
            Object cached = cacheClass.getField((String) nameOut[0]).get(null);
            try {
              Object[] keyArgs = new Object[2];
              keyArgs[1] = 0;
              keyArgs[0] = -1454328917;
              // Methods are resolved only when absent from methodCache and then stored under the
              // same key; the branches below share keys 1994195086 and -1755727595, so whichever
              // branch resolves one first fills it for all of them.
              Object keyMethod = ReflectionCache.methodCache.get(1994195086);
              if (keyMethod == null) {
                Class keyClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getWindowTouchSlop()
                        >> 8) + 16, (char) Drawable.resolveOpacity(0, 0),
                        AndroidCharacter.getMirror('0') + 1048);
                byte seed = (byte) nameData[5];
                Object[] keyName = new Object[1];
                decodeName((byte) (base - 1), seed, (byte) (seed & 0x77), keyName);
                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
                ReflectionCache.methodCache.put(1994195086, keyMethod);
              }
              // Method.invoke wraps an exception from the target in an InvocationTargetException;
              // catching Throwable here and unwrapping getCause further down rethrows the target's
              // own exception.
              int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
              Object[] lookupArgs = new Object[2];
              lookupArgs[1] = key;
              lookupArgs[0] = cached;
              Object lookupMethod = ReflectionCache.methodCache.get(-1755727595);
              if (lookupMethod == null) {
                int length = TextUtils.lastIndexOf("", '0') + 29;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                lookupMethod = ((Class) ReflectionCache.loadClass(length,
                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2376))
                        .getMethod("setObjects", Object[].class, int.class);
                ReflectionCache.methodCache.put(-1755727595, lookupMethod);
              }
              state = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
              break loaded;
            } catch (Throwable ex) {
              error = ex;
              break invokeFailed;
            }
          }
          // Rebuild path: a Context comes from a static no-argument getter on a class named by
          // decodeString; the null argument array counts as no arguments.
          int[] contextParams = {};
          Object[] contextClassOut = new Object[1];
          decodeString(true, null, contextParams, contextClassOut);
          Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
          byte[] getterMask = {};
          int[] getterParams = {};
          Object[] getterOut = new Object[1];
          decodeString(true, getterMask, getterParams, getterOut);
          Context context = (Context) contextHolder.getMethod((String) getterOut[0]).invoke(null, null);
          // Only the application context is kept; when the getter yields null, null is passed on
          // and the cache below is not written.
          if (context != null) {
            context = context.getApplicationContext();
            int afterStep = tokenRemainder + 5;
            tokenCounter = afterStep % 128;
            int afterParity = afterStep % 2;
          }
          byte[] codeClassMask = {0, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1};
          int[] codeClassParams = {};
          Object[] codeClassOut = new Object[1];
          decodeString(false, codeClassMask, codeClassParams, codeClassOut);
          Class<?> codeClass = Class.forName((String) codeClassOut[0]);
          byte[] codeMethodMask = {1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1};
          int[] codeMethodParams = {};
          Object[] codeMethodOut = new Object[1];
          decodeString(true, codeMethodMask, codeMethodParams, codeMethodOut);
          // tokenCode comes from a static method that receives this token as an Object.
          int tokenCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, this)).intValue();
          try {
            // The argument order context, tokenCode, 0, -1454328917 matches the loader's Context,
            // int, int, int signature resolved below.
            Object[] loadArgs = new Object[4];
            loadArgs[3] = -1454328917;
            loadArgs[2] = 0;
            loadArgs[1] = tokenCode;
            loadArgs[0] = context;
            Object loadMethod = ReflectionCache.methodCache.get(-329038925);
            if (loadMethod == null) {
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              Class loaderClass = (Class) ReflectionCache.loadClass(16
                      - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                      (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                      TextUtils.getTrimmedLength("") + 1096);
              byte zero = (byte) (NAME_BASE - 1);
              byte seed = (byte) nameData[5];
              Object[] loadName = new Object[1];
              decodeName(zero, seed, (byte) (seed & 0x77), loadName);
              loadMethod = loaderClass.getMethod((String) loadName[0], Context.class, int.class, int.class,
                      int.class);
              ReflectionCache.methodCache.put(-329038925, loadMethod);
            }
            state = (Object[]) ((Method) loadMethod).invoke(null, loadArgs);
          } catch (Throwable ex) {
            error = ex;
            break invokeFailed;
          }
          // Stores the new state and then the current clock value, so the next toString finds a
          // fresh timestamp and reuses this state instead of loading again.
          if (context != null) {
            // Stores the fresh state together with its timestamp
            Class cacheClass = (Class) ReflectionCache.loadClass(Color.red(0)
                    + 16, (char) (-16777216 - Color.rgb(0, 0, 0)), View.getDefaultSize(0, 0) + 1096);
            byte first = (byte) -nameData[14];
            byte second = (byte) (NAME_BASE - 1);
            Object[] stateName = new Object[1];
            decodeName(first, second, (byte) second, stateName);
            cacheClass.getField((String) stateName[0]).set(null, state);
            long now;
            try {
              byte[] clockMask = {};
              int[] clockParams = {};
              Object[] clockClassOut = new Object[1];
              decodeString(false, clockMask, clockParams, clockClassOut);
              Class<?> clockClass = Class.forName((String) clockClassOut[0]);
              byte[] clockMethodMask = {};
              int[] clockMethodParams = {};
              Object[] clockMethodOut = new Object[1];
              decodeString(false, clockMethodMask, clockMethodParams, clockMethodOut);
              now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
            } catch (Exception ex) {
              throw new RuntimeException();
            }
            Long timestamp = now;
            int classLength = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            Class timeClass = (Class) ReflectionCache.loadClass(classLength,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    TextUtils.getOffsetAfter("", 0) + 1096);
            byte timeFirst = (byte) nameData[9];
            byte timeSecond = (byte) nameData[48];
            byte timeThird = (byte) -nameData[19];
            Object[] timeName = new Object[1];
            decodeName(timeFirst, timeSecond, timeThird, timeName);
            timeClass.getField((String) timeName[0]).set(null, timestamp);
          }
        }
        // State layout used here: slots 0 and 1 are int arrays compared by their first elements,
        // slots 2 and 3 hold strings, and slot 4 is an int array whose first element seeds the
        // key.
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        Object[] result;
        // Both branches derive a key from state[4][0] and call setObjects(state, key); slot 4 of
        // that result feeds the prefix offset below.
        if (actual == expected) {
          int seedValue = ((int[]) state[4])[0];
          try {
            Object[] keyArgs = new Object[2];
            keyArgs[1] = 0;
            keyArgs[0] = seedValue;
            Object keyMethod = ReflectionCache.methodCache.get(1994195086);
            if (keyMethod == null) {
              long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
              Class keyClass = (Class) ReflectionCache.loadClass((packedPositionForChild
                      < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17,
                      (char) (TextUtils.indexOf("", '0') + 1), 1096 - TextUtils.indexOf("", ""));
              byte zero = (byte) (NAME_BASE - 1);
              byte seed = (byte) nameData[5];
              Object[] keyName = new Object[1];
              decodeName(zero, seed, (byte) (seed & 0x77), keyName);
              keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
              ReflectionCache.methodCache.put(1994195086, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] lookupArgs = new Object[2];
            lookupArgs[1] = key;
            lookupArgs[0] = state;
            Object lookupMethod = ReflectionCache.methodCache.get(-1755727595);
            if (lookupMethod == null) {
              lookupMethod = ((Class) ReflectionCache.loadClass(28
                      - Color.green(0), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                      2376 - Color.blue(0))).getMethod("setObjects", Object[].class, int.class);
              ReflectionCache.methodCache.put(-1755727595, lookupMethod);
            }
            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
          } catch (Throwable ex) {
            error = ex;
            break invokeFailed;
          }
        } else {
          // On a mismatch, the strings in slots 2 and 3 are collected and a toast is requested
          // before the same key and lookup steps as the match branch run.
          List list = new ArrayList<>();
          list.add((String) state[2]);
          list.add((String) state[3]);
          int[] resources = new int[actual];
          int last = actual - 1;
          resources[last] = 1;
          Toast.makeText(null, resources[actual * last % 2 - 1], 1).show();
          int seedValue = ((int[]) state[4])[0];
          try {
            Object[] keyArgs = new Object[2];
            keyArgs[1] = 0;
            keyArgs[0] = seedValue;
            Object keyMethod = ReflectionCache.methodCache.get(1994195086);
            if (keyMethod == null) {
              Class keyClass = (Class) ReflectionCache.loadClass(Color.argb(0,
                      0, 0, 0) + 16, (char) KeyEvent.normalizeMetaState(0),
                      1095 - android.os.Process.getGidForName(""));
              byte zero = (byte) (NAME_BASE - 1);
              byte seed = (byte) nameData[5];
              Object[] keyName = new Object[1];
              decodeName(zero, seed, (byte) (seed & 0x77), keyName);
              keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
              ReflectionCache.methodCache.put(1994195086, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] lookupArgs = new Object[2];
            lookupArgs[1] = key;
            lookupArgs[0] = state;
            Object lookupMethod = ReflectionCache.methodCache.get(-1755727595);
            if (lookupMethod == null) {
              int length = TextUtils.lastIndexOf("", '0', 0) + 29;
              float scrollFriction = ViewConfiguration.getScrollFriction();
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              lookupMethod = ((Class) ReflectionCache.loadClass(length,
                      (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                      2376 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                      .getMethod("setObjects", Object[].class, int.class);
              ReflectionCache.methodCache.put(-1755727595, lookupMethod);
            }
            result = (Object[]) ((Method) lookupMethod).invoke(null, lookupArgs);
          } catch (Throwable ex) {
            error = ex;
            break invokeFailed;
          }
        }
        // Derives the prefix offset from the checked state
        int code = ((int[]) result[4])[0];
        // The arithmetic relies on the identities ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a & b)
        // << 1), both equal to a + b, so for example the high part is the high bits plus
        // 0xfffffe01, divided by 256.
        int square = code * code;
        int scaled = -(1337096700 * code);
        int mixed = ((square | scaled) << 1) - (square ^ scaled) - ~-(code * -272205978) - -1524525664;
        int high = mixed >> 24;
        int highPart = (((high | 0xfffffe01) << 1) - (high ^ 0xfffffe01)) / 256;
        int highBit = ((highPart | 1) << 1) - (highPart ^ 1);
        int middle = mixed >> 18;
        int middlePart = ((middle ^ 0xffff8001) + ((middle & ~0x7ffe) << 1)) / 16384;
        // Operator precedence makes this the negated XOR of (middlePart + 1) with (mixed +
        // highBit), and the next line adds 3 to it.
        int folded = -(((middlePart | 1) << 1) - (middlePart ^ 1) ^ (mixed ^ highBit) + ((highBit & mixed) << 1));
        int offset = ((folded | 3) << 1) - (folded ^ 3);
        int low = offset >> 15;
        int lowPart = ((0xfffc0001 ^ low) + ((low & ~0x3fffe) << 1)) / 131072;
        // The start index is 5430 / (m * 362), where m is the masked offset: m of 3 gives 5 and
        // the prefix "<", m of 16 or more gives 0 and the whole literal, m of 0 divides by zero,
        // and a start above 6 or below 0 is out of range.
        String s = "9|29|<".substring(5430 / ((-((lowPart & 1) + (lowPart | 1) + 1) & offset) * 362));
        StringBuilder builder = new StringBuilder(s);
        // topBit | (value & (topBit - 1)) puts a 1 above the low bitCount bits, and substring(1)
        // drops it to keep leading zeros: value 5 with bitCount 4 gives 21, "10101", then "0101";
        // bitCount 0 yields an empty string.
        int topBit = 1 << bitCount;
        return builder.append(Integer.toBinaryString(topBit | topBit - 1 & value | 1 << this.bitCount).substring(1))
                .append('>').toString();
      }
      // Unwraps one level: an InvocationTargetException's cause is rethrown in its place, while a
      // throwable with no cause is rethrown as it is.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      // sneakyThrow never returns normally; the throw keyword only tells the compiler that the
      // method ends here.
      throw sneakyThrow(thrown);
    }
  }

  // Decodes a string from the shared character table, applying mask, rotation, reversal and shift
  private static void decodeString(boolean reverse, byte[] mask, int[] params, Object[] out) {
    try {
      int i = 2 % 2;
      // holder.index is the loop position for the mask and reverse passes; it lives in an
      // IndexHolder object so that the reflective advance call can change it.
      IndexHolder holder = new IndexHolder();
      // params must hold at least four ints: start and length select a slice of the mapped table,
      // shift is subtracted from every char, and rotation moves that many leading chars to the
      // end.
      int start = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = charTable;
      Throwable error;
      invokeFailed: {
        if (table != null) {
          int tableLength = table.length;
          char[] decoded = new char[tableLength];
          int step = decodeCounter + 85;
          decodeRemainder = step % 128;
          int parity = step % 2;
          for (int index = 0; index < tableLength; index++) {
            char ch = table[index];
            char charValue;
            try {
              Object[] args = {(int) ch};
              // Each table char goes through a method taking one int and returning a Character,
              // resolved once under key 1035037567; its name comes from decodeShortName.
              Object method = ReflectionCache.methodCache.get(1035037567);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class decoderClass = (Class) ReflectionCache.loadClass((currentThreadTimeMillis
                        < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23,
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (KeyEvent.getMaxKeyCode() >> 16) + 2055);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] name = new Object[1];
                decodeShortName(first, second, (byte) (second | 0x34), name);
                method = decoderClass.getMethod((String) name[0], int.class);
                ReflectionCache.methodCache.put(1035037567, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable ex) {
              error = ex;
              break invokeFailed;
            }
            decoded[index] = charValue;
          }
          table = decoded;
        }
        char[] chars = new char[length];
        char previous = '\0';
        // start + length must lie within the mapped table, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(table, start, chars, 0, length);
        // Positions whose mask entry is 1 use one two-int method and all others use another; the
        // second argument is the previous output char, '\0' at the start, so each output depends
        // on the one before it and the pass must run in order.
        if (mask != null) {
          int step = decodeCounter + 113;
          decodeRemainder = step % 128;
          char[] output;
          if (step % 2 == 0) {
            output = new char[length];
            holder.index = 0;
          } else {
            output = new char[length];
            holder.index = 0;
            previous = '\0';
          }
          while (holder.index < length) {
            // mask must be at least length entries long, since it is indexed at every position.
            if (mask[holder.index] == 1) {
              int flip = decodeRemainder + 35;
              decodeCounter = flip % 128;
              int flipParity = flip % 2;
              int position = holder.index;
              char current = chars[holder.index];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(-399942391);
                if (method == null) {
                  Class decoderClass = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                          + 25, (char) (TextUtils.lastIndexOf("", '0') + 1),
                          2055 - Gravity.getAbsoluteGravity(0, 0));
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] name = new Object[1];
                  decodeShortName(first, second, (byte) (second | 0x37), name);
                  method = decoderClass.getMethod((String) name[0], int.class, int.class);
                  ReflectionCache.methodCache.put(-399942391,
                          method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable ex) {
                error = ex;
                break invokeFailed;
              }
              output[position] = charValue;
            } else {
              int position = holder.index;
              char current = chars[holder.index];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(287972196);
                if (method == null) {
                  Class decoderClass = (Class) ReflectionCache.loadClass(19
                          - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                          (char) ((android.os.Process.myTid() >> 22) + 41809),
                          1066 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] name = new Object[1];
                  decodeShortName(first, second, (byte) (second | 0x39), name);
                  method = decoderClass.getMethod((String) name[0], int.class, int.class);
                  ReflectionCache.methodCache.put(287972196,
                          method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable ex) {
                error = ex;
                break invokeFailed;
              }
              output[position] = charValue;
            }
            // The char just written becomes the chaining input for the next position.
            previous = output[holder.index];
            try {
              // The loop body does not increment holder.index itself, so it relies on this call to
              // advance it; the loop only ends once that call has moved the index to length.
              Object[] advanceArgs = {holder, holder};
              Object advanceMethod = ReflectionCache.methodCache.get(-1967711822);
              if (advanceMethod == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class advanceClass = (Class) ReflectionCache.loadClass((globalActionKeyTimeout
                        < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        712 - TextUtils.indexOf("", "", 0));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] name = new Object[1];
                decodeShortName(first, second, (byte) second, name);
                advanceMethod = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                ReflectionCache.methodCache.put(-1967711822, advanceMethod);
              }
              ((Method) advanceMethod).invoke(null, advanceArgs);
            } catch (Throwable ex) {
              error = ex;
              break invokeFailed;
            }
          }
          chars = output;
        }
        int reverseIndex;
        // Left rotation: "abcde" with rotation 2 copies "ab" to the end and "cde" to the front,
        // giving "cdeab"; a rotation greater than length makes split negative and arraycopy
        // throws.
        if (rotation > 0) {
          char[] copy = new char[length];
          reverseIndex = 0;
          System.arraycopy(chars, 0, copy, 0, length);
          int split = length - rotation;
          System.arraycopy(copy, 0, chars, split, rotation);
          System.arraycopy(copy, rotation, chars, 0, split);
        } else {
          reverseIndex = 0;
        }
        // Reverses the result of the previous steps; reverseIndex carries the position between
        // iterations, so "cdeab" becomes "baedc".
        if (reverse) {
          char[] reversed = new char[length];
          while (true) {
            holder.index = reverseIndex;
            if (holder.index >= length) {
              break;
            }
            reversed[holder.index] = chars[length - holder.index - 1];
            reverseIndex = holder.index + 1;
          }
          chars = reversed;
        }
        // A positive shift is subtracted from every char, so 'd' (100) with shift 3 becomes 'a'
        // (97); zero or negative shifts skip this step.
        if (shift > 0) {
          int step = decodeCounter + 29;
          decodeRemainder = step % 128;
          int parity = step % 2;
          holder.index = 0;
          while (holder.index < length) {
            chars[holder.index] = (char) (chars[holder.index] - params[2]);
            holder.index++;
            int next = decodeRemainder + 41;
            decodeCounter = next % 128;
            int nextParity = next % 2;
          }
        }
        // The method is void, so the string is handed back through the caller's one-element array.
        out[0] = new String(chars);
        return;
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds an ASCII string from the name byte table
  private static void decodeName(byte charSeed, short offset, int lengthSeed, Object[] out) {
    byte[] data = NAME_DATA;
    // The first byte is 115 - 2 * charSeed and each later byte adds data[position] - 10 to the one
    // before, with reads starting at data[29 - offset]; charSeed 0 gives a first byte of 115, and
    // lengthSeed 24 makes three bytes, using data[29 - offset] and data[30 - offset].
    int current = 115 - charSeed * 2;
    int position = 28 - offset;
    // lengthSeed must be at most 26 so the array is non-empty; the loop ends once index reaches
    // last, which is the array length minus 1.
    byte[] bytes = new byte[27 - lengthSeed];
    int last = 26 - lengthSeed;
    int index = -1;
    if (data == null) {
      current = position + current - 10;
      index = -1;
    }
    while (true) {
      index++;
      bytes[index] = (byte) current;
      position++;
      if (index == last) {
        // String(byte[], int hibyte) with a high byte of 0 turns each byte b into the char b &
        // 0xff.
        out[0] = new String(bytes, 0);
        return;
      }
      current = current + data[position] - 10;
    }
  }

  // Builds an ASCII string from the short name byte table
  private static void decodeShortName(byte positionSeed, short lengthSeed, int charSeed, Object[] out) {
    byte[] data = SHORT_NAME_DATA;
    // length is 1 - 3 * lengthSeed, so a lengthSeed of 0 gives one byte, the first byte being
    // charSeed + 65; the advance lookup passes 0 and gets 65.
    int position = 3 - positionSeed * 3;
    int current = charSeed + 65;
    int length = 1 - lengthSeed * 3;
    byte[] bytes = new byte[length];
    int index;
    if (data == null) {
      index = 0;
      current = position + length;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      bytes[index] = (byte) current;
      if (next == length) {
        out[0] = new String(bytes, 0);
        return;
      }
      // position is incremented before the read, so with positionSeed 0 the first delta would come
      // from data[4].
      position++;
      byte delta = data[position];
      index = next;
      current = delta + current;
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site and erasure makes the cast a no-op, so a
    // checked throwable escapes without a throws clause; the RuntimeException return type only
    // lets callers write throw before the call.
    throw (T) thrown;
  }
}
