/*
 * Orders values by their rank in a fixed map: compare subtracts the ranks that rank looks up, and
 * rank throws IncomparableValueException for any value the map lacks. equals and toString depend
 * only on that map. hashCode returns the map's hash only after a reflective check. The check reads
 * a stored timestamp and a stored result array from classes loaded through HiddenClasses, reuses
 * the stored result while the timestamp is recent, otherwise computes and stores a fresh one, and
 * throws if two entries of that result differ. The static counters IconCompatParcelizer and read
 * are stepped modulo 128 by compare, rank, equals, hashCode and toString, and are shared by every
 * instance with no synchronization. The private helpers a, b, c and $$g build the strings that
 * name the reflective targets.
 */
package com.google.common.collect;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.CipherState;
import guard.HiddenClasses;

/**
 * An Ordering whose sort order comes entirely from rankMap; two instances compare the same way
 * exactly when their maps are equal.
 */
@ElementTypesAreNonnullByDefault
final class ExplicitOrdering<T> extends Ordering<T> implements Serializable {

  private static final long serialVersionUID = 0;
  private static final byte[] $$c = {};
  private static final int $$f;
  private static int $10;
  private static int $11;
  private static final byte[] $$d;
  private static final int $$e;
  private static final byte[] $$a;
  private static final int $$b;
  private static int IconCompatParcelizer;
  /**
   * Together with IconCompatParcelizer, a counter kept in 0..127 by the % 128 steps; its parity
   * picks one of two branches in hashCode.
   */
  private static int read;
  /**
   * Key for b: XORed with a constant before CipherState.prepare, and passed unchanged to each
   * per-character call.
   */
  private static long write;
  /**
   * Maps each comparable value to its integer rank; a lower rank sorts first.
   */
  final ImmutableMap<T, Integer> rankMap;

  static {
    $$f = 252;
    $10 = 0;
    $11 = 1;
    $$d = new byte[]{};
    $$e = 154;
    $$a = new byte[]{};
    $$b = 21;
    IconCompatParcelizer = 0;
    read = 1;
    write = 3156321734820964569L;
  }

  ExplicitOrdering(List<T> valuesInOrder) {
    // The list's order becomes the ranks through Maps.indexMap, so values earlier in valuesInOrder
    // sort first.
    this(Maps.<T>indexMap(valuesInOrder));
  }

  ExplicitOrdering(ImmutableMap<T, Integer> rankMap) {
    // The map is stored as given, so it is the only source of ranks for this instance.
    this.rankMap = rankMap;
  }

  @Override
  public final int compare(T left, T right) {
    int zero = 2 % 2;
    // These counter updates only touch shared static state; the returned difference does not
    // depend on them.
    int step = read + 111;
    IconCompatParcelizer = step % 128;
    int stepParity = step % 2;
    // Left is ranked before right, so an unranked left throws before right is looked up. A
    // negative result puts left first: ranks 2 and 5 give -3.
    int iRank = rank(left) - rank(right);
    int nextStep = IconCompatParcelizer + 81;
    read = nextStep % 128;
    int nextParity = nextStep % 2;
    return iRank;
  }

  private int rank(T value) {
    int zero = 2 % 2;
    int step = IconCompatParcelizer + 27;
    read = step % 128;
    int stepParity = step % 2;
    // A value with no entry, null included, yields null here and is rejected below instead of
    // being given a default rank.
    Integer valueOf = rankMap.get(value);
    if (valueOf == null) {
      throw new IncomparableValueException(value);
    }
    int iIntValue = valueOf.intValue();
    int nextStep = read + 95;
    IconCompatParcelizer = nextStep % 128;
    int nextParity = nextStep % 2;
    return iIntValue;
  }

  // Decodes the given chars into a string stored in result[0].
  private static void b(int offset, char[] chars, Object[] result) {
    try {
      int zero = 2 % 2;
      // prepare receives the XORed key, the chars and the offset. The first four decoded chars act
      // as a rolling key and are left out of the returned string.
      CipherState state = new CipherState();
      char[] decoded = CipherState.prepare(ExplicitOrdering.write ^ 0x70957a12685f91a1L, chars, offset);
      state.index = 4;
      // Nothing in this loop body assigns state.index directly. The loop ends only when the step
      // method invoked below moves it past the last char.
      while (state.index < decoded.length) {
        int step = $10 + 119;
        $11 = step % 128;
        int stepParity = step % 2;
        // keyIndex counts from zero at the first char after the four-char prefix, so index 4 gives
        // keyIndex 0.
        state.keyIndex = state.index - 4;
        int position = state.index;
        // Each char is XORed with one of the four prefix chars, chosen by index mod 4. Index 6
        // uses decoded[2], and index 8 wraps back to decoded[0].
        long mixed = decoded[state.index] ^ decoded[state.index % 4];
        long keyIndex = state.keyIndex;
        long key = ExplicitOrdering.write;
        char decodedChar;
        try {
          Object[] args = new Object[3];
          args[2] = key;
          args[1] = keyIndex;
          args[0] = mixed;
          // Resolved Method objects are cached in HiddenClasses.methodCache under a fixed int key,
          // so the class load and lookup run only on the first miss.
          Object method = HiddenClasses.methodCache.get(-856167960);
          if (method == null) {
            method = ((Class) HiddenClasses.load(246 - TextUtils.indexOf("", '0', 0, 0),
                (char) (TextUtils.lastIndexOf("", '0') + 29187),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 26))
                .getMethod("", long.class, long.class, long.class);
            HiddenClasses.methodCache.put(-856167960, method);
          }
          decodedChar = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          // Reflective calls wrap failures. The cause is rethrown when present, so callers see the
          // underlying exception rather than the wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // Writing the result back in place is safe because the mixing step only reads the prefix
        // chars at positions 0 to 3, which this loop never overwrites.
        decoded[position] = decodedChar;
        try {
          Object[] args = {state, state};
          Object method = HiddenClasses.methodCache.get(-1363398356);
          if (method == null) {
            Class stepClass = (Class) HiddenClasses.load(667 - ImageFormat.getBitsPerPixel(0),
                (char) TextUtils.getOffsetAfter("", 0), 28 - View.MeasureSpec.getMode(0));
            byte nameSeed = (byte) 0;
            byte nameSeedCopy = (byte) nameSeed;
            method = stepClass.getMethod($$g(nameSeed, nameSeedCopy, (byte) (nameSeedCopy - 1)),
                Object.class, Object.class);
            HiddenClasses.methodCache.put(-1363398356, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int nextStep = $10 + 101;
        $11 = nextStep % 128;
        int nextParity = nextStep % 2;
      }
      // The string skips the four prefix chars: a decoded array of length 10 yields 6 characters.
      result[0] = new String(decoded, 4, decoded.length - 4);
    } catch (Throwable undeclared) {
      // rethrow$ lets checked throwables leave a method that declares none.
      throw rethrow$(undeclared);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    int zero = 2 % 2;
    int step = IconCompatParcelizer + 105;
    int next = step % 128;
    read = next;
    if (step % 2 == 0) {
      boolean zIsInstance = obj instanceof ExplicitOrdering;
      ((Object) null).hashCode();
      throw null;
    }
    // Any object that is not an ExplicitOrdering, null included, is unequal.
    if (!(obj instanceof ExplicitOrdering)) {
      next += 101;
      IconCompatParcelizer = next % 128;
      int nextParity = next % 2;
      return false;
    }
    ExplicitOrdering explicitOrdering = (ExplicitOrdering) obj;
    // Equal rank maps mean the same values with the same ranks, so both instances order every pair
    // alike. This matches hashCode, which returns rankMap.hashCode().
    return rankMap.equals(explicitOrdering.rankMap);
  }

  @Override
  public final int hashCode() {
    try {
      int zero = 2 % 2;
      int step = IconCompatParcelizer + 99;
      read = step % 128;
      int stepParity = step % 2;
      int stampClassId = 410 - TextUtils.indexOf("", '0', 0, 0);
      char stampClassKey = (char) TextUtils.getOffsetBefore("", 0);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      Class stampClass = (Class) HiddenClasses.load(stampClassId, stampClassKey,
          18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
      byte[] fieldTable = $$a;
      byte seed = fieldTable[6];
      byte seedCopy = (byte) seed;
      Object[] stampFieldName = new Object[1];
      a((byte) (seed - 1), seedCopy, (byte) seedCopy, stampFieldName);
      // The stamp is a static long read from a field whose name a builds from $$a. It records when
      // the stored check result was produced.
      long stamp = stampClass.getField((String) stampFieldName[0]).getLong(null);
      Object[] checkResult = null;
      boolean reused = false;
      // A stamp of -1 skips the reuse path, so a fresh result is computed below.
      if (stamp != -1L) {
        int clockNameOffset = ViewConfiguration.getScrollBarSize() >> 8;
        char[] clockNameChars = {};
        Object[] clockName = new Object[1];
        b(clockNameOffset, clockNameChars, clockName);
        Class<?> clockClass = Class.forName((String) clockName[0]);
        int clockMethodOffset = TextUtils.getOffsetAfter("", 0);
        char[] clockMethodChars = {};
        Object[] clockMethodName = new Object[1];
        b(clockMethodOffset, clockMethodChars, clockMethodName);
        // Reuse requires the stamp plus 1865 to reach at least the current clock reading. With
        // stamp 10000, a clock of 11000 reuses (11865 >= 11000), while 12000 recomputes.
        if (stamp + 1865L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
            .longValue()) {
          Class resultClass = (Class) HiddenClasses.load(410 - ImageFormat.getBitsPerPixel(0),
              (char) (TextUtils.indexOf("", '0', 0, 0) + 1), TextUtils.indexOf("", "", 0, 0) + 17);
          byte resultSeed = (byte) fieldTable[6];
          byte resultSeedLess = (byte) (resultSeed - 1);
          Object[] resultFieldName = new Object[1];
          a(resultSeed, resultSeedLess, (byte) resultSeedLess, resultFieldName);
          // The stored result array is passed back to the check method with mode 0. That method's
          // return value replaces checkResult.
          Object storedResult = resultClass.getField((String) resultFieldName[0]).get(null);
          try {
            Object[] args = new Object[3];
            args[2] = 0;
            args[1] = -1480335584;
            args[0] = storedResult;
            Object method = HiddenClasses.methodCache.get(1916945071);
            if (method == null) {
              int checkClassId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1903;
              char checkClassKey = (char) (27891 - AndroidCharacter.getMirror('0'));
              long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
              method = ((Class) HiddenClasses.load(checkClassId, checkClassKey,
                  (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27))
                  .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
              HiddenClasses.methodCache.put(1916945071, method);
            }
            checkResult = (Object[]) ((Method) method).invoke(null, args);
            // Marks that checkResult came from the stored value, so the fresh computation below is
            // skipped.
            reused = true;
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
      }
      if (!reused) {
        int hashNameOffset = ExpandableListView.getPackedPositionChild(0L) + 1;
        char[] hashNameChars = {};
        Object[] hashClassName = new Object[1];
        b(hashNameOffset, hashNameChars, hashClassName);
        Class<?> hashClass = Class.forName((String) hashClassName[0]);
        int hashMethodOffset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        char[] hashMethodChars = {};
        Object[] hashMethodName = new Object[1];
        b(hashMethodOffset, hashMethodChars, hashMethodName);
        // The fresh path starts from an int computed from this instance by a reflectively named
        // static method. That int and a fixed constant are then passed to a second method, which
        // returns the result array.
        int identity = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
            .intValue();
        int counterStep = IconCompatParcelizer + 125;
        read = counterStep % 128;
        int counterParity = counterStep % 2;
        try {
          Object[] args = new Object[2];
          args[1] = -1480335584;
          args[0] = identity;
          byte[] classTable = $$d;
          byte classSeed = (byte) classTable[12];
          byte classSeedNegated = (byte) -classTable[45];
          Object[] checkClassName = new Object[1];
          c(classSeed, classSeedNegated, (byte) classSeedNegated, checkClassName);
          Class<?> checkClass = Class.forName((String) checkClassName[0]);
          byte methodSeedNegated = (byte) -classTable[45];
          byte methodSeed = (byte) classTable[12];
          Object[] checkMethodName = new Object[1];
          c(methodSeedNegated, methodSeed, (byte) methodSeed, checkMethodName);
          checkResult = (Object[]) checkClass.getMethod((String) checkMethodName[0], int.class, int.class)
              .invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class resultClass = (Class) HiddenClasses.load(411 - KeyEvent.normalizeMetaState(0),
            (char) (ViewConfiguration.getFadingEdgeLength() >> 16), Drawable.resolveOpacity(0, 0) + 17);
        byte resultSeed = (byte) fieldTable[6];
        byte resultSeedLess = (byte) (resultSeed - 1);
        Object[] resultFieldName = new Object[1];
        a(resultSeed, resultSeedLess, (byte) resultSeedLess, resultFieldName);
        // The result is stored before the new stamp. The stamp that enables reuse is therefore
        // written only after its result is in place.
        resultClass.getField((String) resultFieldName[0]).set(null, checkResult);
        long longValue;
        try {
          int clockNameOffset = ViewConfiguration.getTapTimeout() >> 16;
          char[] clockNameChars = {};
          Object[] clockName = new Object[1];
          b(clockNameOffset, clockNameChars, clockName);
          Class<?> clockClass = Class.forName((String) clockName[0]);
          int argb = Color.argb(0, 0, 0, 0);
          char[] clockMethodChars = {};
          Object[] clockMethodName = new Object[1];
          b(argb, clockMethodChars, clockMethodName);
          longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long newStamp = longValue;
        Class newStampClass = (Class) HiddenClasses.load((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 411,
            (char) TextUtils.getTrimmedLength(""), (android.os.Process.myPid() >> 22) + 17);
        byte stampSeed = fieldTable[6];
        byte stampSeedCopy = (byte) stampSeed;
        Object[] newStampFieldName = new Object[1];
        a((byte) (stampSeed - 1), stampSeedCopy, (byte) stampSeedCopy, newStampFieldName);
        // The clock reading just taken becomes the stamp that the reuse test compares on later
        // calls.
        newStampClass.getField((String) newStampFieldName[0]).set(null, newStamp);
        int endStep = read + 83;
        IconCompatParcelizer = endStep % 128;
        if (endStep % 2 != 0) {
          int remainder = 2 % 5;
        }
      }
      // The first ints of checkResult[0] and checkResult[1] must match. A mismatch throws a
      // RuntimeException whose message is the value from checkResult[0].
      int expected = ((int[]) checkResult[1])[0];
      int actual = ((int[]) checkResult[0])[0];
      if (actual != expected) {
        new ArrayList<>().add((String) checkResult[2]);
        throw new RuntimeException(String.valueOf(actual));
      }
      // The shared counter's parity picks the follow-up call. Odd passes checkResult[2][1] with
      // mode 1, even passes checkResult[3][0] with mode 0, and both pass the whole array.
      int branchStep = read + 1;
      IconCompatParcelizer = branchStep % 128;
      if (branchStep % 2 != 0) {
        int argument = ((int[]) checkResult[2])[1];
        try {
          Object[] args = new Object[3];
          args[2] = 1;
          args[1] = argument;
          args[0] = checkResult;
          Object method = HiddenClasses.methodCache.get(1916945071);
          if (method == null) {
            int checkClassId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1903;
            char checkClassKey = (char) (27843 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            method = ((Class) HiddenClasses.load(checkClassId, checkClassKey,
                27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
            HiddenClasses.methodCache.put(1916945071, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } else {
        int argument = ((int[]) checkResult[3])[0];
        try {
          Object[] args = new Object[3];
          args[2] = 0;
          args[1] = argument;
          args[0] = checkResult;
          Object method = HiddenClasses.methodCache.get(1916945071);
          if (method == null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            method = ((Class) HiddenClasses.load(1904
                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                (char) (27843 - Color.argb(0, 0, 0, 0)),
                ExpandableListView.getPackedPositionGroup(0L) + 26))
                .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
            HiddenClasses.methodCache.put(1916945071, method);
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
      // Once the checks pass, the hash depends only on rankMap, in line with equals.
      return rankMap.hashCode();
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  @Override
  public final String toString() {
    int zero = 2 % 2;
    String strValueOf = String.valueOf(this.rankMap.keySet());
    // The fixed text "Ordering.explicit(" plus ")" is 19 chars, so the builder is sized exactly.
    // Keys [a, b] print as Ordering.explicit([a, b]).
    StringBuilder sb = new StringBuilder(strValueOf.length() + 19);
    sb.append("Ordering.explicit(");
    sb.append(strValueOf);
    sb.append(")");
    String string = sb.toString();
    int step = IconCompatParcelizer + 9;
    read = step % 128;
    if (step % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return string;
  }

  private static String $$g(byte lengthSeed, byte valueSeed, byte tableSeed) {
    // The output holds 1 - 4 * lengthSeed bytes, so lengthSeed -1 gives 5 bytes and a non-negative
    // seed gives 1 byte.
    int scaledLength = lengthSeed * 4;
    byte[] table = $$c;
    // The first byte is valueSeed * 3 + 122. Each later byte adds the next table entry to the
    // running value.
    int value = valueSeed * 3 + 122;
    int tableIndex = tableSeed + 4;
    byte[] out = new byte[1 - scaledLength];
    int lastIndex = 0 - scaledLength;
    int outIndex = 0;
    if (table == null) {
      value += tableIndex;
    }
    while (true) {
      out[outIndex] = (byte) value;
      if (outIndex == lastIndex) {
        // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each byte to
        // the char of its unsigned value.
        return new String(out, 0);
      }
      outIndex++;
      tableIndex++;
      value = table[tableIndex] + value;
    }
  }

  private static void a(short valueSeed, byte lengthSeed, int tableSeed, Object[] result) {
    int value = valueSeed * 4 + 73;
    // The length is 44 - 24 * lengthSeed: lengthSeed 1 gives 20 bytes and 0 gives 44. It must be
    // at least 1, or the first store fails.
    int length = 44 - lengthSeed * 24;
    // The table index is incremented before it is used, so with tableSeed 1 the first entry read
    // is index 4.
    int tableIndex = 22 - tableSeed * 19;
    byte[] table = $$a;
    byte[] out = new byte[length];
    int outIndex = 0;
    if (table == null) {
      value += -tableIndex;
    }
    while (true) {
      tableIndex++;
      int nextIndex = outIndex + 1;
      out[outIndex] = (byte) value;
      if (nextIndex == length) {
        result[0] = new String(out, 0);
        return;
      }
      // Each later byte subtracts the next table entry from the running value, which starts at
      // valueSeed * 4 + 73.
      value += -table[tableIndex];
      outIndex = nextIndex;
    }
  }

  private static void c(byte valueSeed, byte lengthSeed, byte tableSeed, Object[] result) {
    byte[] table = $$d;
    // The length is 31 - 15 * lengthSeed: lengthSeed 1 gives 16 bytes and 0 gives 31.
    int scaledLength = lengthSeed * 15;
    int tableIndex = 18 - tableSeed * 15;
    int value = 111 - valueSeed * 46;
    byte[] out = new byte[31 - scaledLength];
    int lastIndex = 30 - scaledLength;
    int outIndex = 0;
    if (table == null) {
      value = value + -lastIndex - 4;
    }
    while (true) {
      tableIndex++;
      out[outIndex] = (byte) value;
      int nextIndex = outIndex + 1;
      if (outIndex == lastIndex) {
        result[0] = new String(out, 0);
        return;
      }
      // Each step subtracts the next table entry plus 4 from the running value, which starts at
      // 111 - 46 * valueSeed.
      value = value + -table[tableIndex] - 4;
      outIndex = nextIndex;
    }
  }

  /**
   * The unchecked cast to E lets any Throwable escape as if unchecked. The method never returns,
   * so callers write throw rethrow$(...) to satisfy the compiler.
   */
  private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
