/*
 * Role wraps a single role string and adds the ROLE_PREFIX to bare names, with factory methods,
 * value equality and a hash built from that string. Every public method also updates the shared
 * static counters flagA and flagB. The parity of those counters picks between alternative code
 * paths, so the order of calls changes which branch runs next. verifyContext resolves classes and
 * methods by names that decodeText and decodeChars produce at runtime, invokes them on a supplied
 * Context, and compares their results with two reference objects it builds first. Both decoders
 * find their helper methods through ReflectionHelper, which caches them by numeric id, and
 * exceptions raised along the reflective path end in a default result array instead of escaping.
 */
package com.google.cloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import com.google.common.base.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Objects;

import support.Cursor;
import support.StringBuilderState;
import support.ReflectionHelper;

/**
 * Final and Serializable, holding one immutable string. The constructor is private, so instances
 * come only from of() and the three named factories, and each of those goes through of().
 */
public final class Role implements Serializable {

  /**
   * of() prepends this to any name that contains no slash, so "viewer" becomes "roles/viewer"
   * while "roles/viewer" is kept as given.
   */
  private static final String ROLE_PREFIX = "roles/";

  /**
   * decodeText reads this table only when encodedBytes is null, both for the length and for the
   * per-character deltas.
   */
  private static short[] encodedShorts;

  /**
   * Fixes the serialization version so it is not computed from the class structure. Changing it
   * makes previously serialized Role instances fail to deserialize with an InvalidClassException.
   */
  private static final long serialVersionUID = -7779252712160972508L;

  /**
   * Delta table walked by decodeLiteral. Each byte after the first is subtracted from the running
   * character value, though a one-byte result returns before any entry is read.
   */
  private static final byte[] nameBytes = {};

  private static final int nameOffset;

  // Counters that only feed the opaque branch conditions.
  private static int stateA;
  private static int stateB;
  /**
   * flagA and flagB are rewritten as the other counter (or themselves) plus a constant, reduced
   * mod 128, so after an update they stay in 0..127 for non-negative input. The parity of the
   * unreduced sum picks the branch. Example: flagB starts at 1, so viewer() computes 1 + 83 = 84,
   * takes the even path and sets flagA to 84.
   */
  private static int flagA;
  private static int flagB;

  /**
   * keyB goes with count into the first reflected call in decodeText, keyA goes with offset into
   * the second, and keyC goes with the builder state into the per-character step. keyA and keyB
   * are also XORed with a long constant and truncated to int to adjust positions and lengths.
   */
  private static int keyA;
  private static int keyB;
  private static int keyC;

  /**
   * Main encoded source for decodeText. It starts as an empty array. While it is non-null, the
   * length is read from it and the byte path of the character loop is used.
   */
  private static byte[] encodedBytes;

  /**
   * Source table for decodeChars. Entries from offset to offset + length - 1 are read, so callers
   * must keep that range inside the array.
   */
  private static char[] encodedChars;

  /**
   * Passed to the mixing call in decodeChars together with each character position and the
   * caller's key, so the same encoded char decodes differently at different positions.
   */
  private static long longKey;

  /**
   * The role string exactly as of() produced it, prefix included. It is final, so a Role never
   * changes after construction, which keeps hashCode stable for use as a map key.
   */
  private final String value;

  static {
    // These starting values decide the first branches taken. With flagA at 0 and flagB at 1, the
    // first calls to the factories, getValue and toString follow their normal return paths.
    nameOffset = 90;
    stateA = 0;
    stateB = 1;
    flagA = 0;
    flagB = 1;
    keyA = -1248640739;
    keyB = 1750887816;
    keyC = -334573064;
    encodedBytes = new byte[]{};
    encodedChars = new char[]{};
    longKey = -2345762949158936337L;
  }

  /**
   * No validation happens here. The null check and prefixing are done by of(), the only caller.
   */
  private Role(String value) {
    this.value = value;
  }

  /**
   * Returns the stored string unchanged and updates flagA twice from flagB. With flagB at its
   * initial 1, i3 is 66 so flagA becomes 66, and i6 is 76, which is even, so the plain return path
   * runs.
   */
  public final String getValue() {
    int i = 2 % 2;
    int i2 = flagB;
    int i3 = i2 + 65;
    flagA = i3 % 128;
    int i4 = i3 % 2;
    String str = this.value;
    int i6 = i2 + 75;
    flagA = i6 % 128;
    if (i6 % 2 != 0) {
      int i7 = 29 / 0;
    }
    return str;
  }

  /**
   * Builds the role through of("viewer"). The name has no slash, so the value becomes
   * "roles/viewer". The branch depends on flagB + 83: at startup that is 84 and even, so the role
   * is returned and flagA is then set to (flagB + 111) % 128, which is 112.
   */
  public static Role viewer() {
    int i = 2 % 2;
    int i1 = flagB + 83;
    flagA = i1 % 128;
    if (i1 % 2 != 0) {
      of("viewer");
      throw null;
    }
    Role of = of("viewer");
    int i2 = flagB + 111;
    flagA = i2 % 128;
    int i3 = i2 % 2;
    return of;
  }

  /**
   * Returns of("editor"), whose value is "roles/editor". Both counter updates read flagA, so flagB
   * ends as (flagA + 79) % 128 no matter what the first update wrote; with flagA at 0 that is 79.
   */
  public static Role editor() {
    int i = 2 % 2;
    int i2 = flagA + 39;
    flagB = i2 % 128;
    int i3 = i2 % 2;
    Role of = of("editor");
    int i4 = flagA + 79;
    flagB = i4 % 128;
    int i5 = i4 % 2;
    return of;
  }

  // Decodes length characters of encodedChars starting at offset into out[0].
  private static void decodeChars(int length, int offset, char key, Object[] out) {
    // Every Throwable, including checked exceptions from reflection, goes through rethrow
    // unchanged. Callers therefore see the original exception type without this method declaring
    // it.
    try {
      int i3 = 2 % 2;
      Cursor cursor = new Cursor();
      // Holds one long per output character, so the whole mixing pass finishes before any char is
      // built in the second loop.
      long[] decoded = new long[length];
      cursor.index = 0;
      // The loop body never increments cursor.index itself. Progress depends on the third
      // reflected call, which receives the cursor in both parameters, changing the index.
      while (cursor.index < length) {
        int i5 = stateB + 53;
        stateA = i5 % 128;
        int i6 = i5 % 2;
        int index = cursor.index;
        // Indexes relative to offset, so offset + length must not exceed encodedChars.length.
        // Otherwise an ArrayIndexOutOfBoundsException is raised, caught by the outer handler and
        // rethrown.
        char encoded = encodedChars[offset + cursor.index];
        Throwable e;
        failed: {
          long longValue;
          try {
            Object[] args = {(int) encoded};
            // The cache returns the Method already resolved for this id, or null on first use.
            // Only in the null case is resolveMethod called, so later calls skip resolution.
            Object method = ReflectionHelper.lookupCache(711139588);
            if (method == null) {
              long elapsedRealtime = SystemClock.elapsedRealtime();
              // The leading resolveMethod arguments are a small base number adjusted by platform
              // calls on empty strings or zero values. Together with the numeric id, the parameter
              // types and the name from decodeLiteral, they pick the helper method.
              int i7 = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
              int i8 = 812 - TextUtils.indexOf("", "", 0);
              char c2 = (char) (TextUtils.indexOf("", '0', 0) + 1);
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = ReflectionHelper.resolveMethod(i7, i8, c2, 2007259258, false, decodeLiteral(b, b1, (byte) (b1 + 1)),
                  new Class[]{int.class});
            }
            // First step: a static helper with one int parameter turns the char code into a long.
            // The Long result is unboxed here, so a null return would raise NullPointerException.
            longValue = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            e = e1;
            break failed;
          }
          // Second step: the long from the first step is mixed with the character position,
          // longKey and the caller's key. The args array is filled in reverse order, but each
          // value lands in its own parameter slot.
          long position = cursor.index;
          long key1 = longKey;
          long mixed;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = key1;
            args[1] = position;
            args[0] = longValue;
            Object method = ReflectionHelper.lookupCache(2029808967);
            if (method == null) {
              int i7 = 11 - TextUtils.lastIndexOf("", '0', 0);
              int i8 = 1691 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
              char c2 = (char) (19156 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = ReflectionHelper.resolveMethod(i7, i8, c2, 624628793, false, decodeLiteral(b, b1, (byte) (b1 + 3)),
                  new Class[]{long.class, long.class, long.class, int.class});
            }
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            e = e1;
            break failed;
          }
          // Stored at the index read before the advancing call, so the value lines up with the
          // character it came from even though cursor.index changes just after.
          decoded[index] = mixed;
          try {
            // Third step: the cursor object is passed as both arguments. It is the only code in
            // this loop that touches cursor.index, and continue then re-tests the loop bound.
            Object[] args = {cursor, cursor};
            Object method = ReflectionHelper.lookupCache(-1547129386);
            if (method == null) {
              int i7 = KeyEvent.getDeadChar(0, 0) + 20;
              int i8 = View.getDefaultSize(0, 0) + 1279;
              char c2 = (char) (58551 - (ViewConfiguration.getEdgeSlop() >> 16));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = ReflectionHelper.resolveMethod(i7, i8, c2, -32516952, false, decodeLiteral(b, b1, (byte) b1),
                  new Class[]{Object.class, Object.class});
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable e1) {
            e = e1;
          }
        }
        // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
        // Throwing the cause surfaces the helper's own exception, and a failure without a cause is
        // rethrown as is.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Second pass: each mixed long is narrowed to a char, which keeps only its low 16 bits.
      char[] cArr = new char[length];
      // The cursor is reset so the same advancing helper walks indices 0 to length - 1 again. It
      // is resolved through the same cache id as in the first loop.
      cursor.index = 0;
      int i9 = stateA + 121;
      stateB = i9 % 128;
      int i10 = i9 % 2;
      while (cursor.index < length) {
        cArr[cursor.index] = (char) (int) decoded[cursor.index];
        try {
          Object[] args = {cursor, cursor};
          Object method = ReflectionHelper.lookupCache(-1547129386);
          if (method == null) {
            int i7 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
            int i8 = 1279 - TextUtils.indexOf("", "", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            char c1 = (char) (58550
                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            byte b = (byte) 0;
            byte b1 = (byte) b;
            method = ReflectionHelper.resolveMethod(i7, i8, c1, -32516952, false, decodeLiteral(b, b1, (byte) b1),
                new Class[]{Object.class, Object.class});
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
      // The method is void, so the string is returned through out[0]. Every caller passes a fresh
      // one-element array and reads slot 0 afterwards.
      out[0] = new String(cArr);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the role built by of("owner"). With flagA at its initial 0, the sums 49 and 79 are
   * both odd, so the normal path returns "roles/owner" and flagB ends at 79.
   */
  public static Role owner() {
    int i = 2 % 2;
    int i2 = flagA + 49;
    flagB = i2 % 128;
    if (i2 % 2 == 0) {
      of("owner");
      throw null;
    }
    Role of = of("owner");
    int i4 = flagA + 79;
    flagB = i4 % 128;
    if (i4 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return of;
  }

  /**
   * Normalizes a role name. Preconditions.checkNotNull throws NullPointerException on null before
   * the string is used. Any slash anywhere keeps the name exactly as given, so "roles/viewer" and
   * "projects/p/roles/custom" stay unchanged, while "viewer" becomes "roles/viewer" and the empty
   * string becomes "roles/". With flagA at 0, i2 is 107, which is odd, so the else branch runs.
   */
  public static Role of(String str) {
    int i = 2 % 2;
    int i2 = flagA + 107;
    flagB = i2 % 128;
    hasPrefix: {
      if (i2 % 2 == 0) {
        Preconditions.checkNotNull(str);
        boolean contains = str.contains("/");
        int i3 = 97 / 0;
        if (contains) {
          break hasPrefix;
        }
      } else {
        Preconditions.checkNotNull(str);
        if (str.contains("/")) {
          break hasPrefix;
        }
      }
      // Reached only when no slash was found. The labeled break jumps past this block otherwise,
      // leaving str exactly as passed.
      str = ROLE_PREFIX + str;
      int i3 = flagA + 73;
      flagB = i3 % 128;
      int i4 = i3 % 2;
    }
    // A new instance on every call, with no caching or interning, so two calls with the same name
    // give distinct objects that are equal under equals.
    return new Role(str);
  }

  @Override
  public final int hashCode() {
    int i = 2 % 2;
    int i2 = flagA + 33;
    flagB = i2 % 128;
    int hash;
    if (i2 % 2 == 0) {
      String value = this.value;
      Object[] objArr = new Object[0];
      objArr[0] = value;
      hash = Objects.hash(objArr);
    } else {
      // Objects.hash with one element returns 31 plus that element's hashCode. This is consistent
      // with equals, which compares the same value field.
      hash = Objects.hash(this.value);
    }
    int i3 = flagA + 49;
    flagB = i3 % 128;
    int i4 = i3 % 2;
    return hash;
  }

  @Override
  public final String toString() {
    int i = 2 % 2;
    int i2 = flagA + 7;
    int i4 = flagB = i2 % 128;
    int i3 = i2 % 2;
    String str = this.value;
    int i5 = i4 + 103;
    flagA = i5 % 128;
    if (i5 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }

  @Override
  public final boolean equals(Object obj) {
    int i = 2 % 2;
    int i2 = flagA + 113;
    int i3 = i2 % 128;
    flagB = i3;
    int i4 = i2 % 2;
    boolean z = false;
    if (i4 == 0) {
      boolean isRole = obj instanceof Role;
      int i5 = 63 / 0;
      if (!isRole) {
        return z;
      }
    } else if (!(obj instanceof Role)) {
      return z;
    }
    i3 += 119;
    flagA = i3 % 128;
    int i5 = i3 % 2;
    // Reads the other role's value through getValue, which also advances the shared counters, so
    // comparing roles changes later branch choices.
    if (Objects.equals(value, ((Role) obj).getValue())) {
      int i6 = flagB + 65;
      flagA = i6 % 128;
      if (i6 % 2 == 0) {
        z = true;
      }
    }
    return z;
  }

  // Decodes a string from encodedBytes (or encodedShorts when absent) into out[0].
  private static void decodeText(int seed, int offset, int count, short shift, byte mask, Object[] out) {
    // Same error contract as decodeChars: every Throwable is passed through rethrow unchanged.
    try {
      int i3 = 2 % 2;
      StringBuilderState state = new StringBuilderState();
      StringBuilder sb = new StringBuilder();
      // The first reflected call combines count with keyB. A result of -1 means the length must be
      // read from the encoded tables; any other result is used directly as the number of
      // characters to produce.
      int i4 = keyB;
      Throwable e;
      failed: {
        int intValue;
        try {
          Object[] args = new Object[2];
          args[1] = i4;
          args[0] = count;
          Object method = ReflectionHelper.lookupCache(1638171080);
          if (method == null) {
            int i5 = TextUtils.indexOf("", "", 0, 0) + 22;
            int i6 = TextUtils.indexOf("", '0', 0) + 713;
            char c = (char) (19749 - Color.blue(0));
            byte b1 = (byte) 0;
            byte b2 = (byte) b1;
            method = ReflectionHelper.resolveMethod(i5, i6, c, 1013184694, false, decodeLiteral(b1, b2, (byte) (b2 | 0x12)),
                new Class[]{int.class, int.class});
          }
          intValue = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e1) {
          e = e1;
          break failed;
        }
        int i5;
        // i5 records whether the table-based length path was taken. Later it can add one to the
        // starting position, depending on parity.
        if (intValue == -1) {
          i5 = 1;
        } else {
          i5 = 0;
        }
        if (i5 != 0) {
          // While encodedBytes exists, a copy is built byte by byte through a reflected one-int
          // helper and assigned to the local bytes. The length read below indexes the static
          // encodedBytes directly.
          byte[] bytes = encodedBytes;
          if (bytes != null) {
            int i6 = stateA + 13;
            stateB = i6 % 128;
            int length;
            byte[] bs;
            int i7;
            if (i6 % 2 == 0) {
              length = bytes.length;
              bs = new byte[length];
              i7 = 1;
            } else {
              length = bytes.length;
              bs = new byte[length];
              i7 = 0;
            }
            while (i7 < length) {
              int i8 = stateB + 119;
              stateA = i8 % 128;
              if (i8 % 2 != 0) {
                byte b1 = bytes[i7];
                byte byteValue;
                try {
                  Object[] args = {(int) b1};
                  Object method = ReflectionHelper.lookupCache(581602673);
                  if (method == null) {
                    int i9 = (ViewConfiguration.getPressedStateDuration() >> 16) + 29;
                    int i10 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 963;
                    char c = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14882);
                    byte b2 = (byte) 0;
                    byte b3 = (byte) b2;
                    method = ReflectionHelper.resolveMethod(i9, i10, c, 2137912335, false,
                        decodeLiteral(b2, b3, (byte) (b3 | 0xe)), new Class[]{int.class});
                  }
                  byteValue = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  e = e1;
                  break failed;
                }
                bs[i7] = byteValue;
                continue;
              }
              // Each byte goes through the cached helper under id 581602673, and the result is
              // stored at the same index in the copy before i7 advances by one.
              byte b1 = bytes[i7];
              byte byteValue;
              try {
                Object[] args = {(int) b1};
                Object method = ReflectionHelper.lookupCache(581602673);
                if (method == null) {
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  int i9 = 30 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                  int i10 = 963 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                  char c = (char) (14882 - Color.argb(0, 0, 0, 0));
                  byte b2 = (byte) 0;
                  byte b3 = (byte) b2;
                  method = ReflectionHelper.resolveMethod(i9, i10, c, 2137912335, false, decodeLiteral(b2, b3, (byte) (b3 | 0xe)),
                      new Class[]{int.class});
                }
                byteValue = (Byte) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break failed;
              }
              bs[i7] = byteValue;
              i7++;
            }
            bytes = bs;
          }
          if (bytes != null) {
            int i6 = stateB + 25;
            stateA = i6 % 128;
            int i7 = i6 % 2;
            byte[] source = encodedBytes;
            int i8 = keyA;
            int intValue1;
            try {
              Object[] args = new Object[2];
              args[1] = i8;
              args[0] = offset;
              Object method = ReflectionHelper.lookupCache(1638171080);
              if (method == null) {
                int i9 = 70 - AndroidCharacter.getMirror('0');
                int i10 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 712;
                char c = (char) (19749 - TextUtils.indexOf("", ""));
                byte b1 = (byte) 0;
                byte b2 = (byte) b1;
                method = ReflectionHelper.resolveMethod(i9, i10, c, 1013184694, false, decodeLiteral(b1, b2, (byte) (b2 | 0x12)),
                    new Class[]{int.class, int.class});
              }
              intValue1 = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break failed;
            }
            // The length comes from the table entry at the index returned by the second reflected
            // call, masked with the long constant and offset by keyB. The cast to byte limits it
            // to -128..127, so a zero or negative outcome produces an empty string.
            intValue = (byte) ((byte) (int) (source[intValue1] ^ 0x5af71db6685c6dd1L)
                + (int) (keyB ^ 0x5af71db6685c6dd1L));
          } else {
            // Without encodedBytes, the length comes from encodedShorts at offset shifted by the
            // keyA adjustment and is narrowed to a short.
            intValue = (short) ((short) (int) (encodedShorts[offset
                + (int) (keyA ^ 0x5af71db6685c6dd1L)] ^ 0x5af71db6685c6dd1L)
                + (int) (keyB ^ 0x5af71db6685c6dd1L));
          }
        }
        // A length of zero or less skips building entirely, and out[0] receives "".
        if (intValue > 0) {
          // The start position is offset plus length minus 2 plus the keyA adjustment, near the
          // far end of the string's span, because later characters are read while state.pos
          // decreases.
          int i6 = offset + intValue - 2 + (int) (keyA ^ 0x5af71db6685c6dd1L);
          int i7;
          if (i5 != 0) {
            int i8 = stateA + 113;
            stateB = i8 % 128;
            if (i8 % 2 != 0) {
              i7 = 1;
            } else {
              i7 = 0;
            }
          } else {
            i7 = 0;
          }
          // state carries pos, current, prev and count between this method and the reflected
          // first-character step, which reads and updates the same object.
          state.pos = i6 + i7;
          int i8 = keyC;
          Object result;
          try {
            Object[] args = new Object[4];
            args[3] = sb;
            args[2] = i8;
            args[1] = seed;
            args[0] = state;
            // The reflected step receives state, seed, keyC and the builder. It sets
            // state.current, and its return value must be the StringBuilder, since it is cast and
            // appended to.
            Object method = ReflectionHelper.lookupCache(2046841642);
            if (method == null) {
              float maxVolume = AudioTrack.getMaxVolume();
              int i9 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21;
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int i10 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 712;
              char c = (char) (Gravity.getAbsoluteGravity(0, 0) + 19749);
              byte b1 = (byte) 0;
              byte b2 = (byte) b1;
              method = ReflectionHelper.resolveMethod(i9, i10, c, 667363924, false, decodeLiteral(b1, b2, (byte) (b2 | 0x10)),
                  new Class[]{Object.class, int.class, int.class, Object.class});
            }
            result = ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            e = e1;
            break failed;
          }
          ((StringBuilder) result).append(state.current);
          // prev seeds a running sum: each later character is the previous character plus a
          // transformed table entry.
          state.prev = state.current;
          // Bytes are XORed with the constant and truncated. Only whether this copy is null
          // matters, because it sets i9, which chooses between the byte and short tables.
          byte[] bytes = encodedBytes;
          if (bytes != null) {
            int length = bytes.length;
            byte[] bs = new byte[length];
            for (int i9 = 0; i9 < length; i9++) {
              bs[i9] = (byte) (int) (bytes[i9] ^ 0x5af71db6685c6dd1L);
            }
            bytes = bs;
          }
          int i9 = bytes != null ? 1 : 0;
          // count starts at 1 because the first character came from the reflected step. The loop
          // adds intValue - 1 more, so the output length equals intValue.
          state.count = 1;
          while (state.count < intValue) {
            int i10 = stateA;
            int i11 = i10 + 75;
            stateB = i11 % 128;
            int i12 = i11 % 2;
            if (i9 != 0) {
              i10 += 19;
              stateB = i10 % 128;
              char c;
              if (i10 % 2 == 0) {
                byte b1 = (byte) (int) (encodedBytes[state.pos = state.pos]
                    * 6554740451933187537L);
                c = (char) (state.prev >>> ((byte) (b1 >>> shift) ^ mask));
              } else {
                // Reads the entry at the current position, then decrements it, so the table is
                // walked backwards. Each character is the previous one plus (entry + shift) XOR
                // mask. Example: prev 97 with shift 0, mask 0 and a transformed entry of 1 gives
                // 98.
                byte b1 = (byte) (int) (encodedBytes[state.pos--]
                    ^ 0x5af71db6685c6dd1L);
                c = (char) (state.prev + ((byte) (b1 + shift) ^ mask));
              }
              state.current = c;
            } else {
              // Short-table path: the same running-sum recurrence, using 16-bit entries and also
              // moving state.pos backwards.
              short s1 = (short) (int) (encodedShorts[state.pos--] ^ 0x5af71db6685c6dd1L);
              state.current = (char) (state.prev + ((short) (s1 + shift) ^ mask));
            }
            sb.append(state.current);
            state.prev = state.current;
            state.count++;
          }
        }
        // The built text is returned through out[0]. Every caller passes a one-element array and
        // reads it immediately after.
        out[0] = sb.toString();
        return;
      }
      // Failures from any reflected call land here through the labeled break. The cause is thrown
      // if present, otherwise the original exception.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns {int[]{seed}, int[]{seed, bit 0 flipped on a reflected match}, null, int[]{mixed value}}.
  public static Object[] verifyContext(Context context, int seed, int salt) {
    int i2 = 2 % 2;
    // A null Context skips all reflection: slots 0 and 1 get seed, slot 2 is null and slot 3 gets
    // a value mixed from seed and salt. i4 equals flagA + 59; with flagA at 0 that is 59, which is
    // odd, so the four-slot array is built.
    if (context == null) {
      int i3 = flagA;
      int i4 = (i3 & 0x3b) + (i3 | 0x3b);
      int i5 = i4 % 128;
      flagB = i5;
      Object[] os;
      int[] is;
      if (i4 % 2 == 0) {
        os = new Object[2];
        os[0] = new int[1];
        os[0] = new int[1];
        is = new int[0];
      } else {
        os = new Object[4];
        os[0] = new int[1];
        os[1] = new int[1];
        is = new int[1];
      }
      os[3] = is;
      ((int[]) os[0])[0] = seed;
      ((int[]) os[1])[0] = seed;
      os[2] = null;
      // In this method, (x & y) + (x | y), (x ^ y) + ((x & y) << 1) and ((x | y) << 1) - (x ^ y)
      // each equal x + y, and (x | y) & ~(x & y) equals x ^ y. Read that way, these lines are
      // plain sums and products of seed, salt and constants.
      int i6 = ~(~seed | 0x4e9683c9);
      int i7 = (0x40148048 | i6) * -970 + 843952496 + (i6 | 0xe820381) * 970;
      int i8 = i7 * 624 - ~(salt * -622) - 1;
      int i9 = ~salt;
      int i10 = i9 & i7 | i9 ^ i7;
      int i11 = ~(i10 ^ seed | i10 & seed) * 623;
      int i12 = ((i8 | i11) << 1) - (i8 ^ i11);
      int i13 = ~seed;
      int i14 = ~i7;
      int i15 = ~(i14 & salt | i14 ^ salt);
      int i16 = (i13 & i15 | i13 ^ i15) * -623;
      int i17 = (i12 ^ i16) + ((i16 & i12) << 1);
      i5 += 117;
      flagA = i5 % 128;
      int i18 = i5 % 2;
      int i19 = ~i10;
      int i20 = ~salt;
      int i21 = ~(i20 & seed | i20 ^ seed);
      int i22 = i19 & i21 | i19 ^ i21;
      int i23 = ~(seed | i7);
      int i24 = 623 * (i22 & i23 | i22 ^ i23);
      int i25 = (i17 & i24) + (i24 | i17);
      // Lines through the store into is apply the xorshift steps x ^= x << 13, x ^= x >>> 17, x ^=
      // x << 5 to the mixed value. A zero input stays zero, and any other input gives a nonzero
      // result.
      int i26 = i25 ^ i25 << 13;
      int i27 = i26 >>> 17;
      int i28 = (i26 | i27) & ~(i26 & i27);
      int i29 = i28 << 5;
      ((int[]) is)[0] = ~i28 & i29 | ~i29 & i28;
      return os;
    }
    l1: {
      Throwable e;
      Throwable e1;
      l2: {
        Object[] os;
        Object[] os1;
        int i3;
        int i4;
        int i5;
        short s;
        int scrollDefaultDelay;
        try {
          // Non-null path, step one: a class name is decoded with decodeText, and an array of that
          // class with two slots is created. Those slots later hold the two reference objects that
          // results from the Context are compared with.
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int i6 = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
          int i7 = TextUtils.getTrimmedLength("") + 573625140;
          float length = PointF.length(0.0F, 0.0F);
          int i8 = -(-(length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
          short s1 = (short) Color.alpha(0);
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          byte b = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
          Object[] os2 = new Object[1];
          decodeText((i6 & 0x7bad4441) + (i6 | 0x7bad4441), i7, ((i8 & ~0x59) << 1) + (i8 ^ 0xffffffa6), s1, b, os2);
          // The component type comes from Class.forName. If the class is missing, the exception is
          // caught and the method falls through to the default result.
          os = (Object[]) Array.newInstance(Class.forName((String) os2[0]), 2);
          int i9 = -(-(ViewConfiguration.getWindowTouchSlop() >> 8));
          int i10 = ViewConfiguration.getTouchSlop() >> 8;
          int i11 = -ExpandableListView.getPackedPositionType(0L);
          Object[] os3 = new Object[1];
          // decodeChars produces s2, the single String argument later passed to the constructor of
          // the first reference object.
          decodeChars((i9 ^ 0x1f) + ((i9 & 0x1f) << 1), i10, (char) ((i11 & 0x56b9) + (i11 | 0x56b9)), os3);
          String s2 = (String) os3[0];
          try {
            os1 = new Object[]{s2};
            long uptimeMillis = SystemClock.uptimeMillis();
            int i12 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
            i3 = ((i12 | 0x7bad4440) << 1) - (0x7bad4440 ^ i12);
            int i13 = -Color.blue(0);
            i4 = (i13 & 0x2230d334) + (i13 | 0x2230d334);
            int i14 = ViewConfiguration.getPressedStateDuration() >> 16;
            i5 = (i14 ^ 0xffffffa6) + ((i14 & ~0x59) << 1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int i15 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            s = (short) ((i15 & 1) + (i15 | 1));
            scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
          } catch (Throwable e2) {
            e = e2;
            break l2;
          }
        } catch (Throwable e2) {
          e1 = e2;
          break l1;
        }
        byte b = (byte) (scrollDefaultDelay >> 16);
        int i6 = flagB;
        int i7 = ((i6 | 0x55) << 1) - (i6 ^ 0x55);
        flagA = i7 % 128;
        int i8 = i7 % 2;
        Object o1;
        try {
          Object[] os2 = new Object[1];
          decodeText(i3, i4, i5, s, b, os2);
          // The first reference object is built by a decoded class's constructor that takes one
          // String, called with s2.
          o1 = Class.forName((String) os2[0]).getDeclaredConstructor(String.class).newInstance(os1);
        } catch (Throwable e2) {
          e = e2;
          break l2;
        }
        int keyRepeatTimeout;
        try {
          // Storing into os raises ArrayStoreException if o1 is not an instance of the array's
          // component type. That is caught, and the default result follows.
          os[0] = o1;
          keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
        } catch (Throwable e2) {
          e1 = e2;
          break l1;
        }
        int i9 = keyRepeatTimeout >> 16;
        int i10 = flagA;
        int i11 = ((i10 | 0x4b) << 1) - (i10 ^ 0x4b);
        flagB = i11 % 128;
        int i12 = i11 % 2;
        int i13;
        int i14;
        int makeMeasureSpec;
        try {
          int i15 = -405 * i9;
          // i13 holds ~seed and is reused through the rest of the method, and i20 below holds the
          // same value. The arguments for the next decodes depend on seed, so a different seed
          // decodes different text.
          i13 = ~seed;
          int i16 = i13 ^ i9 | i13 & i9;
          int i17 = 0x8452bbe5 & i13 | 0x8452bbe5 ^ i13;
          int i18 = (i15 & 0xa0774556) + (i15 | 0xa0774556)
              + (~(0x8452bbe5 | seed) | ~(i16 ^ 0x7bad441a | i16 & 0x7bad441a)) * -406
              - ~(~(i17 & i9 | i17 ^ i9) * -406) - 1;
          int i19 = ~i9;
          int i20 = ~(i19 & seed | i19 ^ seed);
          int i21 = ~(i13 ^ 0x7bad441a | i13 & 0x7bad441a);
          int i22 = (i20 & i21 | i20 ^ i21) * 406;
          i14 = (i18 ^ i22) + ((i22 & i18) << 1);
          makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        } catch (Throwable e2) {
          e1 = e2;
          break l1;
        }
        int i15 = flagA;
        int i16 = ((i15 | 0x41) << 1) - (i15 ^ 0x41);
        flagB = i16 % 128;
        int i17 = i16 % 2;
        Throwable e2;
        l3: {
          Object[] os2;
          int i18;
          int i19;
          int i20;
          int i21;
          short s1;
          int tapTimeout;
          try {
            int i22 = makeMeasureSpec * 628 - 540641080;
            int i23 = 0x2230d35a | seed;
            int i24 = ~makeMeasureSpec;
            int i25 = (i23 ^ i24 | i23 & i24) * -627;
            int i26 = (i22 & i25) + (i22 | i25);
            int i27 = ~(0xddcf2ca5 & seed | 0xddcf2ca5 ^ seed);
            int i28 = -(-((i27 & makeMeasureSpec | makeMeasureSpec ^ i27) * -627));
            int i29 = (i26 ^ i28) + ((i28 & i26) << 1);
            int i30 = ~(i13 ^ 0x2230d35a | 0x2230d35a & i13);
            int i31 = ~(makeMeasureSpec & seed | makeMeasureSpec ^ seed);
            int i32 = (i31 & i30 | i30 ^ i31) * 627;
            int i33 = ((i29 | i32) << 1) - (i32 ^ i29);
            int i34 = -TextUtils.getTrimmedLength("");
            int i35 = i34 * 1773;
            int i36 = (i35 ^ 0x13722) + ((i35 & 0x13722) << 1);
            int i37 = ~i34;
            int i38 = ~(i37 & 0x59 | i37 ^ 0x59);
            int i39 = ~(0x59 ^ seed | 0x59 & seed);
            int i40 = i38 ^ i39 | i38 & i39;
            int i41 = i13 ^ i34 | i13 & i34;
            int i42 = ~(i41 ^ 0xffffffa6 | i41 & ~0x59);
            int i43 = -(-((i40 ^ i42 | i40 & i42) * 886));
            int i44 = ((i36 | i43) << 1) - (i43 ^ i36);
            int i45 = ~(i13 ^ 0xffffffa6 | i13 & ~0x59);
            int i46 = -(-((i45 & i34 | i34 ^ i45) * -1772));
            short s2 = (short) (ViewConfiguration.getTapTimeout() >> 16);
            byte b1 = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] os3 = new Object[1];
            // Decodes the String argument for the second reference object. Like the first, it goes
            // to a one-String constructor of a decoded class, and the result is stored in os[1].
            decodeText(i14, i33, ((i44 | i46) << 1) - (i46 ^ i44) + ~(i34 | i13) * 886, s2, b1, os3);
            String s3 = (String) os3[0];
            try {
              os2 = new Object[]{s3};
              int indexOf = TextUtils.indexOf("", "", 0, 0);
              i18 = (indexOf & 0x7bad4441) + (indexOf | 0x7bad4441);
              int i47 = -(ViewConfiguration.getEdgeSlop() >> 16);
              int i48 = i47 * 303;
              int i49 = ((i48 | 0xcc97abdc) << 1) - (i48 ^ 0xcc97abdc);
              int i50 = ~i47;
              int i51 = ~(i50 ^ i13 | i50 & i13 | 0x2230d334);
              int i52 = i47 ^ 0x2230d334 | i47 & 0x2230d334;
              int i53 = ~(i52 ^ seed | i52 & seed);
              int i54 = -(-((i51 ^ i53 | i53 & i51) * -302));
              int i55 = i50 ^ 0x2230d334 | i50 & 0x2230d334;
              int i56 = (i49 & i54) + (i49 | i54) + ~(i55 & seed | i55 ^ seed) * -604;
              int i57 = ~(i47 | 0xddcf2ccb);
              int i58 = ~(seed ^ 0x2230d334 | seed & 0x2230d334);
              int i59 = (i57 & i58 | i57 ^ i58) * 302;
              i19 = (i56 & i59) + (i59 | i56);
              int i60 = -(KeyEvent.getMaxKeyCode() >> 16);
              int i61 = i60 * -244;
              int i62 = (i61 ^ 0xffffa984) + ((i61 & ~0x567b) << 1);
              i20 = ~seed;
              int i63 = -(-((~(0x59 ^ i20 | 0x59 & i20) | ~(0x59 ^ i60 | 0x59 & i60)) * -245));
              int i64 = (i62 & i63) + (i62 | i63);
              int i65 = -(-(~(0x59 ^ seed | 0x59 & seed) * -245));
              int i66 = ((i64 | i65) << 1) - (i65 ^ i64);
              int i67 = -(-((i60 & i39 | i60 ^ i39) * 245));
              i21 = (i66 & i67) + (i67 | i66);
              s1 = (short) (KeyEvent.getMaxKeyCode() >> 16);
              tapTimeout = ViewConfiguration.getTapTimeout();
            } catch (Throwable e3) {
              e2 = e3;
              break l3;
            }
          } catch (Throwable e3) {
            e1 = e3;
            break l1;
          }
          int i22 = flagA + 61;
          flagB = i22 % 128;
          int i23 = i22 % 2;
          l4: {
            Object o2;
            l5: {
              Object o3;
              try {
                if (i23 == 0) {
                  Object[] os3 = new Object[1];
                  decodeText(i18, i19, i21, s1, (byte) (tapTimeout >>> 121), os3);
                  Class<?> c = Class.forName((String) os3[0]);
                  Class[] cs = new Class[0];
                  cs[0] = String.class;
                  o2 = c.getDeclaredConstructor(cs).newInstance(os2);
                  break l5;
                }
                Object[] os3 = new Object[1];
                // Normal path for the second reference object: the decoded class's one-String
                // constructor is called with s3 through os2.
                decodeText(i18, i19, i21, s1, (byte) (tapTimeout >> 16), os3);
                o3 = Class.forName((String) os3[0]).getDeclaredConstructor(String.class)
                    .newInstance(os2);
              } catch (Throwable e3) {
                e2 = e3;
                break l3;
              }
              try {
                os[1] = o3;
                break l4;
              } catch (Throwable e3) {
                e1 = e3;
                break l1;
              }
            }
            try {
              os[1] = o2;
            } catch (Throwable e3) {
              e1 = e3;
              break l1;
            }
          }
          Throwable e3;
          l6: {
            Class c;
            int i24;
            int i25;
            int doubleTapTimeout;
            try {
              try {
                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                int i26 = 573625208 - ~-(-Color.blue(0));
                float maxVolume = AudioTrack.getMaxVolume();
                int i27 = -(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                int i28 = -(-TextUtils.lastIndexOf("", '0'));
                byte b1 = (byte) TextUtils.indexOf("", "", 0);
                Object[] os3 = new Object[1];
                decodeText((indexOf ^ 0x7bad4439) + ((indexOf & 0x7bad4439) << 1), i26,
                    ((i27 | 0xffffffa5) << 1) - (i27 ^ 0xffffffa5),
                    (short) ((i28 ^ 1) + ((i28 & 1) << 1)), b1, os3);
                // The next decoded class gives c. Its no-argument method, named by decodeChars, is
                // invoked on context, and the result o2 becomes the receiver of the two-argument
                // call further down.
                c = Class.forName((String) os3[0]);
                int i29 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                i24 = (i29 ^ 0x11) + ((i29 & 0x11) << 1);
                int i30 = -TextUtils.indexOf("", '0', 0, 0);
                i25 = (i30 ^ 0x1e) + ((i30 & 0x1e) << 1);
                doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
              } catch (Throwable e4) {
                e3 = e4;
                break l6;
              }
            } catch (Throwable e4) {
              e1 = e4;
              break l1;
            }
            int i26 = flagA;
            int i27 = i26 + 89;
            flagB = i27 % 128;
            int i28 = i27 % 2;
            int i29 = doubleTapTimeout >> 16;
            int i30 = ~i29;
            int i31 = ~(i30 ^ 0xe80f | i30 & 0xe80f);
            int i32 = ~(0xffff17f0 | i29);
            int i33 = ((i26 | 0x4b) << 1) - (i26 ^ 0x4b);
            flagB = i33 % 128;
            int i34 = i33 % 2;
            int i35 = i29 * -523 - -15624041
                + 262 * (i31 ^ i32 | i32 & i31 | ~(0xffff17f0 ^ seed | ~0xe80f & seed));
            int i36 = -(-(~(0xffff17f0 ^ i29 | ~0xe80f & i29) * -786));
            int i37 = ((i35 | i36) << 1) - (i36 ^ i35);
            int i38 = ~(0xffff17f0 | i13);
            int i39 = i38 & i31 | i38 ^ i31;
            int i40 = i26 + 103;
            flagB = i40 % 128;
            int i41 = i40 % 2;
            Object o2;
            try {
              Method method;
              if (i41 == 0) {
                int i42 = ~(~0xe80f & i29 | 0xffff17f0 ^ i29);
                Object[] os3 = new Object[1];
                decodeChars(i24, i25, (char) (i37 << (262 >>> (i39 & i42 | i39 ^ i42))), os3);
                method = c.getMethod((String) os3[0], null);
              } else {
                int i42 = ~(~0xe80f & i29 | 0xffff17f0 ^ i29);
                Object[] os3 = new Object[1];
                decodeChars(i24, i25, (char) (i37 - ~((i39 & i42 | i39 ^ i42) * 262) - 1), os3);
                method = c.getMethod((String) os3[0], null);
              }
              // Method.invoke treats a null argument array as no arguments, so this calls the
              // no-argument method on context.
              o2 = method.invoke(context, null);
            } catch (Throwable e4) {
              e3 = e4;
              break l6;
            }
            Throwable e4;
            l7: {
              char mirror;
              try {
                mirror = AndroidCharacter.getMirror('0');
              } catch (Throwable e5) {
                e4 = e5;
                break l7;
              }
              int i42 = -mirror;
              int i43 = i42 * 714 + 102350528;
              int i44 = ~i42;
              int i45 = ~(i44 | i13);
              int i46 = flagA + 117;
              flagB = i46 % 128;
              int i47 = i46 % 2;
              Class c1;
              try {
                int i48;
                if (i47 == 0) {
                  int i49 = ~(i44 | 0x7bad4468);
                  int i50 = i49 & i45 | i45 ^ i49;
                  int i51 = i42 & 0x8452bb97 | 0x8452bb97 ^ i42;
                  int i52 = ~(i51 & seed | i51 ^ seed);
                  int i53 = i43 % (-713 << (i50 & i52 | i50 ^ i52));
                  int i54 = -(1426 % i52);
                  i48 = (i53 ^ i54) + ((i54 & i53) << 1);
                } else {
                  int i49 = 0x8452bb97 | i42;
                  int i50 = -(-((~(i44 & 0x7bad4468 | i44 ^ 0x7bad4468) | i45 | ~(i49 & seed | i49 ^ seed))
                      * -713));
                  int i51 = (i43 ^ i50) + ((i43 & i50) << 1);
                  int i52 = i42 | 0x8452bb97;
                  int i53 = -(-(~(i52 & seed | i52 ^ seed) * 1426));
                  i48 = ((i53 & i51) << 1) + (i51 ^ i53);
                }
                int i49 = i48 - ~(713 * ~(0x8452bb97 ^ i13 | 0x8452bb97 & i13)) - 1;
                int i50 = -TextUtils.indexOf("", "", 0, 0);
                int i51 = i50 * -574;
                int i52 = ~i50;
                int i53 = (i51 ^ 0x5685d6b2) + ((i51 & 0x5685d6b2) << 1)
                    - ~-(-((~(i52 ^ i20 | i52 & i20) | ~(0xddcf2c86 | seed)) * 1150)) - 1;
                int i54 = ~(0xddcf2c86 & seed | 0xddcf2c86 ^ seed);
                int i55 = ~(0x2230d379 & i20 | i20 ^ 0x2230d379);
                int i56 = -(-((i54 & i55 | i54 ^ i55) * -575));
                int i57 = (i53 ^ i56) + ((i56 & i53) << 1);
                int i58 = -(-((~(i50 & i13 | i13 ^ i50) | ~(i52 & seed | i52 ^ seed)) * 575));
                int i59 = -90 - TextUtils.getCapsMode("", 0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short s2 = (short) (packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1);
                float length = PointF.length(0.0F, 0.0F);
                byte b1 = (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] os3 = new Object[1];
                decodeText(i49, (i57 & i58) + (i58 | i57), i59, s2, b1, os3);
                // c1 is decoded here. Its no-argument method, invoked on context, yields o3, which
                // is passed as the String argument of the next call.
                c1 = Class.forName((String) os3[0]);
              } catch (Throwable e5) {
                e4 = e5;
                break l7;
              }
              int i48 = flagA + 89;
              flagB = i48 % 128;
              int i49 = i48 % 2;
              Object o3;
              try {
                int i50;
                int size;
                int i51;
                int i52;
                if (i49 == 0) {
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  i50 = 63 >>> (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
                  size = View.MeasureSpec.getSize(1);
                  i51 = -ImageFormat.getBitsPerPixel(1);
                  i52 = 70 % i51 << -67;
                } else {
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  i50 = 15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                  size = 47 - ~-View.MeasureSpec.getSize(0);
                  i51 = -ImageFormat.getBitsPerPixel(0);
                  i52 = i51 * 70 + 68;
                }
                int i53 = ~i51;
                int i54 = ~(i53 & seed | i53 ^ seed);
                int i55 = ~i51 | i51;
                int i56 = ~(i55 & seed | i55 ^ seed);
                int i57 = -(-((i54 & i56 | i54 ^ i56) * 69));
                int i58 = (i52 ^ i57) + ((i52 & i57) << 1);
                int i59 = ~i51;
                int i60 = ~(~i59 | i59);
                int i61 = ~(i59 & seed | i59 ^ seed);
                int i62 = i61 & i60 | i60 ^ i61;
                int i63 = ~(0xffffffff ^ seed | seed);
                int i64 = (i62 & i63 | i62 ^ i63) * -69;
                int i65 = (i58 & i64) + (i64 | i58);
                int i66 = ~i51 * 69;
                char c2 = (char) (((i65 | i66) << 1) - (i66 ^ i65));
                Object[] os3 = new Object[1];
                decodeChars(i50, size, c2, os3);
                o3 = c1.getMethod((String) os3[0], null).invoke(context, null);
              } catch (Throwable e5) {
                e4 = e5;
                break l7;
              }
              Throwable e5;
              l8: {
                Object[] os3;
                int i50;
                int i51;
                int i52;
                int mode;
                try {
                  os3 = new Object[2];
                  // The argument array for the (String, int) call holds the value from context in
                  // slot 0 and the fixed int 64 in slot 1.
                  os3[1] = 64;
                  os3[0] = o3;
                  int i53 = -Gravity.getAbsoluteGravity(0, 0);
                  i50 = (i53 & 0x7bad4438) + (i53 | 0x7bad4438);
                  i51 = TextUtils.indexOf("", "", 0, 0) + 573625232;
                  double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  int i54 = -(convertQuartSecToDecDegrees > 0.0 ? 1
                      : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                  i52 = ((i54 | 0xffffffa6) << 1) - (i54 ^ 0xffffffa6);
                  mode = View.MeasureSpec.getMode(0);
                } catch (Throwable e6) {
                  e5 = e6;
                  break l8;
                }
                short s2 = (short) mode;
                int i53 = flagA + 27;
                flagB = i53 % 128;
                int i54 = i53 % 2;
                Class c2;
                int i55;
                int i56;
                int i57;
                long currentThreadTimeMillis;
                try {
                  byte b1 = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                  Object[] os4 = new Object[1];
                  decodeText(i50, i51, i52, s2, b1, os4);
                  c2 = Class.forName((String) os4[0]);
                  int i58 = -TextUtils.indexOf("", "", 0, 0);
                  i55 = (i58 & 0x7bad443e) + (i58 | 0x7bad443e);
                  int capsMode = TextUtils.getCapsMode("", 0, 0);
                  i56 = ((capsMode | 0x2230d3b1) << 1) - (0x2230d3b1 ^ capsMode);
                  i57 = -91 - ~-(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                  currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                } catch (Throwable e6) {
                  e5 = e6;
                  break l8;
                }
                int i58 = flagA;
                int i59 = (i58 & 0x25) + (i58 | 0x25);
                flagB = i59 % 128;
                int i60 = i59 % 2;
                short s3 = (short) (-1
                    + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                Object o4;
                try {
                  byte b1 = (byte) (-(byte) KeyEvent.getModifierMetaStateMask() - 1);
                  Object[] os4 = new Object[1];
                  decodeText(i55, i56, i57, s3, b1, os4);
                  // c2's method taking (String, int) is invoked on o2 with o3 and 64, giving o4. A
                  // decoded name that does not match such a method raises NoSuchMethodException,
                  // and the default result follows.
                  o4 = c2.getMethod((String) os4[0], String.class, int.class).invoke(o2, os3);
                } catch (Throwable e6) {
                  e5 = e6;
                  break l8;
                }
                String s4;
                try {
                  char mirror1 = AndroidCharacter.getMirror('0');
                  int i61 = (mirror1 & ~0x11) + (mirror1 | 0xffffffee);
                  int axisFromString = MotionEvent.axisFromString("");
                  int i62 = axisFromString * 273;
                  int i63 = ((i62 | 0xffffbd4f) << 1) - (i62 ^ 0xffffbd4f);
                  int i64 = ~axisFromString;
                  int i65 = i64 ^ 0xffffffc0 | i64 & ~0x3f;
                  int i66 = ~(i65 & i13 | i65 ^ i13);
                  int i67 = axisFromString ^ 0x3f | axisFromString & 0x3f;
                  int i68 = ~(i67 & seed | i67 ^ seed);
                  int i69 = (i66 & i68 | i66 ^ i68) * -272;
                  int i70 = (i63 ^ i69) + ((i63 & i69) << 1);
                  int i71 = ~(i64 ^ 0x3f | i64 & 0x3f);
                  int i72 = ~(i64 & seed | i64 ^ seed);
                  int i73 = (i72 & i71 | i71 ^ i72) * -272;
                  int i74 = (i70 & i73) + (i73 | i70);
                  int i75 = -(-((~(axisFromString & seed | axisFromString ^ seed) | 0x3f) * 272));
                  long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                  int i76 = -(currentThreadTimeMillis1 < -1L ? -1
                      : currentThreadTimeMillis1 == -1L ? 0 : 1);
                  Object[] os4 = new Object[1];
                  decodeChars(i61, ((i74 | i75) << 1) - (i75 ^ i74), (char) ((i76 & 1) + (i76 | 1)), os4);
                  s4 = (String) os4[0];
                } catch (Throwable e6) {
                  e1 = e6;
                  break l1;
                }
                int i61 = flagA + 11;
                flagB = i61 % 128;
                int i62 = i61 % 2;
                int i63;
                Object[] os4;
                int length;
                try {
                  Class<?> c3 = Class.forName(s4);
                  int i64 = 2074952778 - (android.os.Process.myPid() >> 22);
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  int i65 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                  int i66 = i65 * -380;
                  int i67 = ((i66 | 0x4dbf702) << 1) - (0x4dbf702 ^ i66);
                  int i68 = seed ^ 0x2230d3bf | seed & 0x2230d3bf;
                  int i69 = ~i65;
                  int i70 = (i68 & i69 | i68 ^ i69) * -381;
                  int i71 = (i67 ^ i70) + ((i70 & i67) << 1);
                  int i72 = ~i65;
                  int i73 = ~(i72 & 0xddcf2c40 | i72 ^ 0xddcf2c40);
                  int i74 = ~(i13 ^ 0x2230d3bf | i13 & 0x2230d3bf);
                  int i75 = i73 & i74 | i73 ^ i74;
                  int i76 = ~(i65 & 0x2230d3bf | i65 ^ 0x2230d3bf);
                  int i77 = -(-((i76 & i75 | i75 ^ i76) * 381));
                  int i78 = (i71 & i77) + (i77 | i71);
                  int i79 = ~(0x2230d3bf & i69 | i69 ^ 0x2230d3bf) * 381;
                  int i80 = -(KeyEvent.getMaxKeyCode() >> 16);
                  short s5 = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                  float complexToFloat = TypedValue.complexToFloat(0);
                  byte b1 = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                  Object[] os5 = new Object[1];
                  decodeText(i64, (i78 ^ i79) + ((i79 & i78) << 1), (i80 ^ 0xffffffa6) + ((i80 & ~0x59) << 1),
                      s5, b1, os5);
                  // A public field of class c3, named by decodeText, is read from o4 and must hold
                  // an object array. Loop l9 visits its elements in order.
                  os4 = (Object[]) c3.getField((String) os5[0]).get(o4);
                  length = os4.length;
                  i63 = 0;
                } catch (Throwable e6) {
                  e1 = e6;
                  break l1;
                }
                // Loop l9 walks os4. Any exception inside it, including one from an element,
                // leaves the loop and ends in the default result rather than being rethrown.
                l9: while (true) {
                  try {
                    if (i63 >= length) {
                      break;
                    }
                  } catch (Throwable e6) {
                    e1 = e6;
                    break;
                  }
                  int i64 = flagB;
                  int i65 = (i64 & 3) + (i64 | 3);
                  flagA = i65 % 128;
                  int i66 = i65 % 2;
                  Throwable e6;
                  l10: {
                    Object o5;
                    Object[] os5;
                    Class c3;
                    int i67;
                    float complexToFloat;
                    try {
                      // For each element o5, a static one-String method on a decoded class is
                      // called with a decoded String to produce o6, which then reads the element's
                      // bytes.
                      o5 = os4[i63];
                      int indexOf = TextUtils.indexOf("", '0', 0);
                      int i68 = indexOf * 592;
                      int i69 = ~indexOf;
                      int i70 = (i68 ^ 0xfffff22c) + ((i68 & ~0xdd3) << 1)
                          - ~(~(i69 ^ 6 | i69 & 6) * -1182) - 1;
                      int i71 = ~(i69 ^ 0xfffffff9 | i69 & ~6 | i13);
                      int i72 = ~(indexOf | 6);
                      int i73 = (i72 & i71 | i71 ^ i72) * -591;
                      int i74 = (i70 ^ i73) + ((i70 & i73) << 1);
                      int i75 = i69 | seed;
                      int i76 = -(-((i75 & ~6 | i75 ^ 0xfffffff9) * 591));
                      char mirror1 = AndroidCharacter.getMirror('0');
                      char c4 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                      Object[] os6 = new Object[1];
                      decodeChars(((i74 | i76) << 1) - (i76 ^ i74),
                          (mirror1 ^ 0x2c) + ((mirror1 & 0x2c) << 1), c4, os6);
                      String s5 = (String) os6[0];
                      try {
                        os5 = new Object[]{s5};
                        int i77 = ImageFormat.getBitsPerPixel(0) + 38;
                        int i78 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                        char c5 = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16)
                            + 22990);
                        Object[] os7 = new Object[1];
                        decodeChars(i77, (i78 ^ 0x61) + ((i78 & 0x61) << 1), c5, os7);
                        c3 = Class.forName((String) os7[0]);
                        i67 = 2074952765 - ~-(ViewConfiguration.getScrollBarSize() >> 8);
                        complexToFloat = TypedValue.complexToFloat(0);
                      } catch (Throwable e7) {
                        e6 = e7;
                        break l10;
                      }
                    } catch (Throwable e7) {
                      e1 = e7;
                      break;
                    }
                    int i68 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                    int i69 = (i68 ^ 0x2230d3c9) + ((0x2230d3c9 & i68) << 1);
                    int i70 = flagB;
                    int i71 = (i70 & 0x2d) + (i70 | 0x2d);
                    flagA = i71 % 128;
                    int i72 = i71 % 2;
                    Object o6;
                    try {
                      long elapsedRealtime = SystemClock.elapsedRealtime();
                      int i73 = -89 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                      short s5 = (short) View.getDefaultSize(0, 0);
                      int lastIndexOf = TextUtils.lastIndexOf("", '0');
                      Object[] os6 = new Object[1];
                      decodeText(i67, i69, i73, s5, (byte) (((lastIndexOf | 1) << 1) - (lastIndexOf ^ 1)),
                          os6);
                      o6 = c3.getMethod((String) os6[0], String.class).invoke(null, os5);
                    } catch (Throwable e7) {
                      e6 = e7;
                      break l10;
                    }
                    Throwable e7;
                    l11: {
                      float maxVolume;
                      try {
                        try {
                          maxVolume = AudioTrack.getMaxVolume();
                        } catch (Throwable e8) {
                          e7 = e8;
                          break l11;
                        }
                      } catch (Throwable e8) {
                        e1 = e8;
                        break;
                      }
                      int i73 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                      int i74 = i73 * 471;
                      int i75 = (i74 & 0x8bc88131) + (0x8bc88131 | i74);
                      int i76 = -(-((i73 ^ 0x7bad4437 | i73 & 0x7bad4437) * -470));
                      int i77 = (i75 ^ i76) + ((i76 & i75) << 1);
                      int i78 = ~(~i73 | 0x8452bbc8);
                      int i79 = ~(0x8452bbc8 ^ seed | 0x8452bbc8 & seed);
                      int i80 = i20 ^ i73 | i20 & i73;
                      int i81 = (i78 ^ i79 | i79 & i78 | ~(i80 ^ 0x7bad4437 | i80 & 0x7bad4437))
                          * -470;
                      int i82 = ((i77 | i81) << 1) - (i77 ^ i81);
                      int i83 = 0x8452bbc8 ^ i73 | 0x8452bbc8 & i73;
                      int i84 = ~(i83 & seed | i83 ^ seed);
                      int i85 = i73 & i13 | i13 ^ i73;
                      int i86 = ~(i85 & 0x7bad4437 | i85 ^ 0x7bad4437);
                      int i87 = flagA;
                      int i88 = (i87 & 0xf) + (i87 | 0xf);
                      flagB = i88 % 128;
                      int i89 = i88 % 2;
                      Class c4;
                      int indexOf;
                      try {
                        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                            0);
                        int i90 = (packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) - 89;
                        short s5 = (short) View.resolveSize(0, 0);
                        byte b1 = (byte) TextUtils.indexOf("", "", 0, 0);
                        Object[] os6 = new Object[1];
                        decodeText(i82 - ~-(-(470 * (i86 & i84 | i84 ^ i86))) - 1,
                            (absoluteGravity & 0x2230d3d4) + (absoluteGravity | 0x2230d3d4),
                            i90, s5, b1, os6);
                        c4 = Class.forName((String) os6[0]);
                        indexOf = TextUtils.indexOf("", "", 0);
                      } catch (Throwable e8) {
                        e7 = e8;
                        break l11;
                      }
                      int i90 = -indexOf;
                      int i91 = flagA;
                      int i92 = (i91 & 0x55) + (i91 | 0x55);
                      int i93 = i92 % 128;
                      flagB = i93;
                      int i94 = i92 % 2;
                      int i95 = i90 * -947 + 10439;
                      int i96 = (~(0xfffffff4 | seed) | ~i90) * -948;
                      int i97 = (i95 & i96) + (i96 | i95);
                      int i98 = ~i90;
                      int i99 = ((i93 | 0x41) << 1) - (i93 ^ 0x41);
                      flagA = i99 % 128;
                      int i100 = i99 % 2;
                      byte[] bs;
                      try {
                        int i101;
                        int i102;
                        if (i100 != 0) {
                          int i103 = i98 & ~0xb | i98 ^ 0xfffffff4;
                          i101 = (i97 + (-948 >>> ~(i103 & i13 | i103 ^ i13)))
                              % (948 >> (i90 ^ 0xfffffff4 | i90 & ~0xb));
                          i102 = 28987 % TextUtils.indexOf("", '~', 1);
                        } else {
                          int i103 = i98 & ~0xb | i98 ^ 0xfffffff4;
                          int i104 = -(-(~(i103 & i20 | i103 ^ i20) * -948));
                          int i105 = ((i97 | i104) << 1) - (i104 ^ i97);
                          int i106 = -(-((i90 ^ 0xfffffff4 | i90 & ~0xb) * 948));
                          i101 = ((i105 | i106) << 1) - (i106 ^ i105);
                          int i107 = -TextUtils.indexOf("", '0', 0);
                          i102 = (i107 & 0x85) + (i107 | 0x85);
                        }
                        int i103 = ViewConfiguration.getScrollBarSize() >> 8;
                        Object[] os6 = new Object[1];
                        decodeChars(i101, i102, (char) ((0xbc3f & i103) + (i103 | 0xbc3f)), os6);
                        // c4's no-argument method on o5 must return byte[]. These bytes are
                        // wrapped in a ByteArrayInputStream for the next call.
                        bs = (byte[]) c4.getMethod((String) os6[0], null).invoke(o5, null);
                      } catch (Throwable e8) {
                        e7 = e8;
                        break l11;
                      }
                      Object o7;
                      int i101;
                      try {
                        ByteArrayInputStream stream = new ByteArrayInputStream(bs);
                        try {
                          Object[] os6 = {stream};
                          float length1 = PointF.length(0.0F, 0.0F);
                          int i102 = 36 - ~(length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                          int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                          int i103 = (packedPositionChild ^ 0x62)
                              + ((packedPositionChild & 0x62) << 1);
                          int i104 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                          int i105 = i104 * 70;
                          int i106 = ((i105 | 0xffe82548) << 1) - (i105 ^ 0xffe82548);
                          int i107 = ~i104;
                          int i108 = i107 | 0xffffa631;
                          int i109 = ~(i108 & seed | i108 ^ seed);
                          int i110 = ~(i104 & 0x59ce | i104 ^ 0x59ce | seed);
                          int i111 = -(-((i110 & i109 | i109 ^ i110) * 69));
                          int i112 = ~(i107 ^ 0x59ce | i107 & 0x59ce);
                          int i113 = ~(i107 & seed | i107 ^ seed);
                          int i114 = i112 & i113 | i112 ^ i113;
                          int i115 = ~(seed ^ 0x59ce | seed & 0x59ce);
                          Object[] os7 = new Object[1];
                          decodeChars(i102, i103,
                              (char) ((i106 ^ i111) + ((i111 & i106) << 1)
                                  + (i114 & i115 | i114 ^ i115) * -69
                                  + ~(0xffffa631 | i104) * 69), os7);
                          Class<?> c5 = Class.forName((String) os7[0]);
                          int i116 = 2074952766 - TextUtils.getOffsetAfter("", 0);
                          int indexOf1 = TextUtils.indexOf("", '0', 0);
                          int i117 = TextUtils.getCapsMode("", 0, 0) - 90;
                          long uptimeMillis = SystemClock.uptimeMillis();
                          short s5 = (short) (-(-(uptimeMillis < 0L ? -1
                              : uptimeMillis == 0L ? 0 : 1)) - 1);
                          byte b1 = (byte) Color.argb(0, 0, 0, 0);
                          Object[] os8 = new Object[1];
                          decodeText(i116, (indexOf1 ^ 0x2230d3f1) + ((indexOf1 & 0x2230d3f1) << 1),
                              i117, s5, b1, os8);
                          // o6's method that takes an InputStream turns the element's bytes into
                          // o7, whose no-argument method later supplies the value compared with
                          // the reference objects.
                          o7 = c5.getMethod((String) os8[0], InputStream.class)
                              .invoke(o6, os6);
                        } catch (Throwable e8) {
                          Throwable cause = e8.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw e8;
                        }
                        int length1 = os.length;
                        // i101 indexes the two reference objects in os, so each element of os4 is
                        // compared with os[0] and then os[1].
                        i101 = 0;
                      } catch (Throwable e8) {
                        e1 = e8;
                        break;
                      }
                      Throwable e8;
                      while (true) {
                        Object o8;
                        int i102;
                        int i103;
                        int axisFromString;
                        try {
                          // After both reference slots are tried without a match, i63 advances by
                          // one (the expression equals i63 + 1) and the next element is processed.
                          if (i101 >= 2) {
                            i63 = ((i63 | 1) << 1) - (i63 ^ 1);
                            continue l9;
                          }
                          o8 = os[i101];
                          try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F,
                                0.0F);
                            int i104 = -(-(complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1));
                            i102 = ((i104 | 0x22) << 1) - (i104 ^ 0x22);
                            i103 = 145 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            axisFromString = MotionEvent.axisFromString("");
                          } catch (Throwable e9) {
                            e8 = e9;
                            break;
                          }
                        } catch (Throwable e9) {
                          e1 = e9;
                          break l9;
                        }
                        int i104 = axisFromString * 866;
                        int i105 = ~axisFromString;
                        int i106 = ~(i105 ^ i20 | i105 & i20);
                        int i107 = (i104 ^ 0xfe4bbde0) + ((i104 & 0xfe4bbde0) << 1)
                            - ~((0xffff7ebc ^ i106 | ~0x8143 & i106) * -865) - 1;
                        int i108 = flagB + 71;
                        flagA = i108 % 128;
                        int i109 = i108 % 2;
                        int i110 = -(-(~(axisFromString ^ seed | axisFromString & seed) * 865));
                        char c5 = (char) ((i107 & i110) + (i107 | i110) + (~(0xffff7ebc | i20)
                            | ~(axisFromString & i13 | i13 ^ axisFromString)) * 865);
                        Object o9;
                        l13: {
                          Object o10;
                          try {
                            Object[] os6 = new Object[1];
                            decodeChars(i102, i103, c5, os6);
                            Class<?> c6 = Class.forName((String) os6[0]);
                            int i111 = -View.combineMeasuredStates(0, 0);
                            int i112 = -View.resolveSizeAndState(0, 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int i113 = scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1;
                            Object[] os7 = new Object[1];
                            decodeChars(((i111 | 0x17) << 1) - (i111 ^ 0x17),
                                (i112 & 0xb3) + (i112 | 0xb3),
                                (char) ((i113 ^ 0x6f8f) + ((i113 & 0x6f8f) << 1)), os7);
                            String s5 = (String) os7[0];
                            int i114 = 0x756b56bf & i20 | 0x756b56bf ^ i20;
                            int i115 = -(-(~(i114 & 0x15fb826 | i114 ^ 0x15fb826) * -783));
                            int i116 = ~(i13 ^ 0x15fb826 | 0x15fb826 & i13);
                            int i117 = -(-((~(0xe4fed4ff & seed | 0xe4fed4ff ^ seed)
                                | ~(0xdfcffff5 | seed)) * 69));
                            int i118 = (0xb9bd21d6 & i117) + (i117 | 0xb9bd21d6);
                            int i119 = ~(0x20be848e & seed | 0x20be848e ^ seed);
                            int i120 = 0xc4405071 ^ i119 | i119 & 0xc4405071;
                            int i121 = ~(0x1b8faf84 ^ seed | 0x1b8faf84 & seed);
                            int i122 = (i120 ^ i121 | i120 & i121) * -69;
                            int i123 = (i118 & i122) + (i118 | i122);
                            // Both sides of this comparison are computed from seed and constants.
                            // When it holds, the no-argument method on o7 named by s5 gives o9,
                            // which is compared with the current reference object.
                            if ((0x68a60f35 ^ i115) + ((i115 & 0x68a60f35) << 1)
                                - ~-(-((i116 & 0x756b56bf | 0x756b56bf ^ i116) * 783))
                                - 1 <= (i123 ^ 0x2669b794) + ((0x2669b794 & i123) << 1)) {
                              o9 = c6.getMethod(s5, null).invoke(o7, null);
                              break l13;
                            }
                            o10 = c6.getMethod(s5, null).invoke(o7, null);
                          } catch (Throwable e9) {
                            e8 = e9;
                            break;
                          }
                          try {
                            o8.equals(o10);
                            ((Object) null).hashCode();
                            throw null;
                          } catch (Throwable e9) {
                            e1 = e9;
                            break l9;
                          }
                        }
                        Object[] os6;
                        try {
                          // equals is called on the reference object with o9 as argument, so the
                          // reference class's equals decides the match. Without a match, i101
                          // moves to the next slot; the expression equals i101 + 1.
                          if (!o8.equals(o9)) {
                            i101 = ((i101 & 1) << 1) + (i101 ^ 1);
                            continue;
                          }
                          os6 = new Object[4];
                          int[] is = (int[]) (os6[0] = new int[1]);
                          int[] is1 = (int[]) (os6[1] = new int[1]);
                          int[] is2 = (int[]) (os6[3] = new int[1]);
                          ((int[]) is)[0] = seed;
                          ((int[]) is1)[0] = seed & ~1 | i13 & 1;
                          os6[2] = null;
                          int i111 = ~(0xbb457bbb | seed);
                          int i112 = -722804954
                              + (~(0xe7bace5c | i13) | 0x18040020 | i111) * -713
                              + i111 * 1426 + ~(0xbb044a38 | i13) * 713;
                          int i113 = -3905 - ~(i112 * 246);
                          int i114 = ~i112;
                          int i115 = ~(i114 ^ i13 | i114 & i13);
                          int i116 = ~(i114 ^ 0x10 | i114 & 0x10);
                          int i117 = -(-((i115 & i116 | i115 ^ i116) * -245));
                          int i118 = ((i113 | i117) << 1) - (i113 ^ i117);
                          int i119 = i114 ^ seed | i114 & seed;
                          int i120 = -(-(~i119 * -245));
                          int i121 = (i118 & i120) + (i120 | i118);
                          int i122 = (~i119 | 0x10) * 245;
                          // salt is added to a value derived from seed, and the three xorshift
                          // steps on the next lines produce slot 3 of the matched result.
                          int i123 = salt - ~-(-((i121 & i122) + (i122 | i121))) - 1;
                          int i124 = i123 << 13;
                          int i125 = ~i123 & i124 | ~i124 & i123;
                          int i126 = i125 >>> 17;
                          int i127 = (i125 | i126) & ~(i125 & i126);
                          ((int[]) is2)[0] = i127 ^ i127 << 5;
                        } catch (Throwable e9) {
                          e1 = e9;
                          break l9;
                        }
                        int i111 = flagA + 19;
                        flagB = i111 % 128;
                        if (i111 % 2 == 0) {
                          int i112 = 60 / 0;
                        }
                        // The first match returns at once, so later elements of os4 and the
                        // remaining reference slot are not examined.
                        return os6;
                      }
                      try {
                        Throwable cause = e8.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw e8;
                      } catch (Throwable e9) {
                        e1 = e9;
                        break;
                      }
                    }
                    try {
                      Throwable cause = e7.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw e7;
                    } catch (Throwable e8) {
                      e1 = e8;
                      break;
                    }
                  }
                  try {
                    Throwable cause = e6.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw e6;
                  } catch (Throwable e7) {
                    e1 = e7;
                    break;
                  }
                }
                break l1;
              }
              try {
                Throwable cause = e5.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e5;
              } catch (Throwable e6) {
                e1 = e6;
                break l1;
              }
            }
            try {
              Throwable cause = e4.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e4;
            } catch (Throwable e5) {
              e1 = e5;
              break l1;
            }
          }
          try {
            Throwable cause = e3.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e3;
          } catch (Throwable e4) {
            e1 = e4;
            break l1;
          }
        }
        try {
          Throwable cause = e2.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e2;
        } catch (Throwable e3) {
          e1 = e3;
          break l1;
        }
      }
      // Each of these handlers unwraps the cause, throws it inside its own try, catches it into e1
      // and breaks out of l1. Exceptions along the reflective path therefore do not escape and end
      // in the default result below.
      try {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      } catch (Throwable e2) {
        e1 = e2;
      }
    }
    // Default result for no match or any failure: seed in slots 0 and 1, null in slot 2, and a
    // mixed value in slot 3. Slot 1 equals slot 0 here, which a caller can use to tell this
    // outcome from a match, where they differ in bit 0.
    Object[] os = new Object[4];
    int[] is = new int[1];
    os[0] = is;
    int[] is1 = new int[1];
    os[1] = is1;
    int[] is2 = (int[]) (os[3] = new int[1]);
    int i3 = flagA;
    // i4 equals flagA + 65. When it is odd, slots 0 and 1 receive seed and slot 2 is set to null.
    int i4 = (i3 ^ 0x41) + ((i3 & 0x41) << 1);
    int i5 = i4 % 128;
    flagB = i5;
    if (i4 % 2 == 0) {
      ((int[]) is)[1] = seed;
      ((int[]) is1)[1] = seed;
      os[5] = null;
    } else {
      ((int[]) is)[0] = seed;
      ((int[]) is1)[0] = seed;
      os[2] = null;
    }
    int i6 = (i5 & 0x79) + (i5 | 0x79);
    flagA = i6 % 128;
    int i7;
    if (i6 % 2 != 0) {
      int i8 = ~seed;
      i7 = -793759852 + (~(0xd0e63488 | seed) | 0x2e010b73 | ~(0x2f3fdbf7 | i8)) * 886
          + (~(0x2f19cb77 | i8) | 0x2e271bf3) * -1772 + ~(i8 | 0x2e271bf3) * 886;
      int i9 = 64 / 0;
    } else {
      // On this path, i7 is derived from seed and constants only; salt enters later, at i21.
      int i8 = ~seed;
      i7 = 1452970810 + (~(i8 | 0xafdaffbf) | ~(0xf5e5f9db | i8)) * -184
          + (0x180f083 | ~(0xf4650958 | i8) | ~(0xae5a0f3c | i8)) * 184 - 235309560;
    }
    int i8 = ~i7;
    int i9 = ~i8;
    int i10 = ~seed;
    int i11 = ~i10;
    // The minus-one and complement terms cancel in pairs because ~x is -x - 1, so i12 reduces to a
    // weighted sum of i7, seed and their bitwise combinations.
    int i12 = -1 - ~-(-(i7 * -675)) - ~((seed ^ i8 | seed & i8) * -676) - 1 - ~-(-((i9 & i11 | i9 ^ i11) * 676)) - 1;
    int i13 = ((i5 | 0x6b) << 1) - (i5 ^ 0x6b);
    flagA = i13 % 128;
    int i14 = i13 % 2;
    int i15 = ~(i8 | 0xffffffff ^ i8);
    int i16 = ~i7;
    int i17 = ~(i16 & i10 | i16 ^ i10);
    int i18 = i15 & i17 | i15 ^ i17;
    int i19 = ~(seed & i7 | i7 ^ seed);
    int i20 = i12 + 676 * (i19 & i18 | i18 ^ i19);
    // salt is added to the mixed value (the expression equals salt + i20), and the following lines
    // apply the same xorshift steps to produce slot 3.
    int i21 = ((salt | i20) << 1) - (salt ^ i20);
    int i22 = i21 << 13;
    int i23 = (i21 | i22) & ~(i21 & i22);
    int i24 = i23 >>> 17;
    int i25 = (i23 | i24) & ~(i23 & i24);
    int i26 = i25 << 5;
    ((int[]) is2)[0] = (i25 | i26) & ~(i25 & i26);
    return os;
  }

  // Builds a method name from nameBytes for reflective lookup.
  private static String decodeLiteral(int index, short size, byte base) {
    // pos starts at 3 - 3 * index, the first output byte is 115 - base, and the result holds 1 - 4
    // * size bytes. Every caller passes 0 for index and size, so length is 1 and the loop returns
    // before reading any table entry.
    int pos = 3 - index * 3;
    int current = 115 - base;
    int length = 1 - size * 4;
    byte[] source = nameBytes;
    byte[] result = new byte[length];
    int written;
    // nameBytes is a non-null constant, so the else path runs: written starts at 0 and current
    // keeps its value.
    if (source == null) {
      written = 0;
      current = pos + -current;
    } else {
      written = 0;
    }
    while (true) {
      pos++;
      int next = written + 1;
      result[written] = (byte) current;
      if (next == length) {
        // The String(byte[], int hibyte) constructor sets each char's high byte to 0, so every
        // result byte becomes a char in 0..255.
        return new String(result, 0);
      }
      byte delta = source[pos];
      written = next;
      current += -delta;
    }
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, propagate without a throws clause.
   * The declared RuntimeException return type lets callers write throw rethrow(x), so the compiler
   * treats that statement as ending the block.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
