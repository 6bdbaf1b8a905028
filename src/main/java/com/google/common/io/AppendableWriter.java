/*
 * Adapts any Appendable to the Writer API: each write, append and flush call first checks the
 * closed flag and then forwards to the target, and close sets that flag and forwards to the target
 * only when it is Closeable. append(char) alone first runs a reflective check against a state
 * array held in a static field of a class loaded through ReflectionCache. That state is rebuilt
 * from a checksum of this writer when its stored timestamp is -1 or too old, and the call ends
 * with an exception when two entries disagree. The static decode helpers build the class, field
 * and method names for those lookups from the byte and char tables, and sneakyRethrow lets checked
 * throwables escape methods that do not declare them.
 */
package com.google.common.io;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.BinaryUtils;
import runtime.ReflectionCache;

/**
 * A {@link java.io.Writer} that places all output on an {@link Appendable} target.
 * <li>{@link #flush()} calls {@code appendable}'s {@link Flushable#flush()} or
 *     does nothing if {@code appendable} isn't {@code Flushable}.
 * <li>{@link #close()} calls {@code appendable}'s {@link Closeable#close()} or
 *     does nothing if {@code appendable} isn't {@code Closeable}.
 * <li>{@link #write(char[], int, int)} has the semantics of Appendable's
 *     {@code append(CharSequence)}.
 */
@GwtIncompatible
@ElementTypesAreNonnullByDefault
class AppendableWriter extends Writer {
  /**
   * Table of steps read by decodeMethodName, each entry added to the running character value.
   */
  private static final byte[] keyBytes = new byte[]{
  };
  private static final int nameOffset = 160;
  /**
   * Table of steps read by decodeFieldName; append(char) also reads its entries at positions 43
   * and 39 as key bytes for those names.
   */
  private static final byte[] nameBytes = new byte[]{
  };
  /**
   * Used as the seed in append(char), where only its low bit (seed & 1) is passed on; for this odd
   * value that bit is 1.
   */
  private static final int nameKey = 175;
  /**
   * Table of steps read by decodeClassName; append(char) takes entry 5 as the base for both the
   * class and the method name of the checksum call.
   */
  private static final byte[] classBytes = new byte[]{
  };
  private static final int iconSize = 85 + 17;
  /**
   * Passed through a reflective int-to-int method in decodeText to give the key that is subtracted
   * from every looked-up table character.
   */
  private static int textSeed = -581587151;
  /**
   * Evaluates to true; decodeText only reaches the char-input branch when useByteInput is false.
   */
  private static boolean useCharInput = false | true;
  private static char[] charTable = new char[]{
  };
  /**
   * Evaluates to true and is never assigned in this class, so decodeText returns from the
   * byte-input branch.
   */
  private static boolean useByteInput = (true ? 1 : 0) == 1;
  /**
   * Receives all output; non-null because the constructor checks it.
   */
  private final Appendable target;
  /**
   * Set by close and never cleared, so a writer cannot be reopened; checkNotClosed reads it before
   * every write.
   */
  private boolean closed;

  /**
   * Preconditions.checkNotNull throws NullPointerException for a null target, so the writer never
   * holds null.
   */
  AppendableWriter(Appendable target) {
    this.target = Preconditions.checkNotNull(target);
  }

  /**
   * The String constructor copies the range and throws IndexOutOfBoundsException for a bad off or
   * len, before anything reaches the target.
   */
  @Override
  public void write(char[] cbuf, int off, int len) throws IOException {
    checkNotClosed();
    target.append(new String(cbuf, off, len));
  }

  /**
   * The cast keeps the low 16 bits as the Writer contract requires, so c = 0x10041 is written as
   * the char 0x0041.
   */
  @Override
  public void write(int c) throws IOException {
    checkNotClosed();
    target.append((char) c);
  }

  /**
   * The null check runs before the closed check, so a null str on a closed writer gives
   * NullPointerException rather than IOException.
   */
  @Override
  public void write(String str) throws IOException {
    Preconditions.checkNotNull(str);
    checkNotClosed();
    target.append(str);
  }

  /**
   * Turns Writer's (off, len) into Appendable's (start, end); off 2 and len 3 append the
   * characters at indices 2, 3 and 4.
   */
  @Override
  public void write(String str, int off, int len) throws IOException {
    Preconditions.checkNotNull(str);
    checkNotClosed();
    target.append(str, off, off + len);
  }

  /**
   * Throws on a closed writer; a target that is not Flushable makes this a no-op after the check.
   */
  @Override
  public void flush() throws IOException {
    checkNotClosed();
    if (target instanceof Flushable) {
      ((Flushable) target).flush();
    }
  }

  /**
   * The flag is set before the target is closed, so the writer counts as closed even if the
   * target's close throws. A second close is not guarded and closes the target again.
   */
  @Override
  public void close() throws IOException {
    closed = true;
    if (target instanceof Closeable) {
      ((Closeable) target).close();
    }
  }

  // Runs a reflective state check first; the state is reloaded when its stored timestamp is
  // unset or stale, and a mismatch between its first two entries aborts the call.
  @Override
  public Writer append(char c) throws IOException {
    // Any throwable from the reflective steps, checked or not, reaches the outer catch and is
    // rethrown unchanged through sneakyRethrow.
    try {
      Object[] state;
      // Leaving this block means state holds the array to compare, either read from the static
      // field or freshly rebuilt and stored.
      resolved: {
        int seed;
        byte[] nameData;
        // Breaking out of this block leads to the rebuild path below; reaching its end means the
        // stored timestamp is still current.
        refresh: {
          try {
            int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
            int classOffset = TextUtils.lastIndexOf("", '0', 0) + 113;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Class holder = (Class) ReflectionCache.loadClass(classId,
                classOffset, (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1));
            seed = nameKey;
            byte first = (byte) (seed & 1);
            nameData = nameBytes;
            byte second = (byte) nameData[43];
            Object[] name = new Object[1];
            decodeFieldName(first, (byte) -first, second, name);
            // Reads a static long timestamp from the loaded class; -1 marks it as unset and forces
            // a rebuild.
            long timestamp = holder.getField((String) name[0]).getLong(null);
            if (timestamp == -1L) {
              break refresh;
            }
            byte[] classData = {};
            int classKey = KeyEvent.getDeadChar(0, 0) + 127;
            Object[] className = new Object[1];
            decodeText(null, null, classData, classKey, className);
            Class<?> clockClass = Class.forName((String) className[0]);
            byte[] methodData = {};
            int methodKey = ExpandableListView.getPackedPositionGroup(0L) + 127;
            Object[] methodName = new Object[1];
            decodeText(null, null, methodData, methodKey, methodName);
            // The state is stale when timestamp + 1876 is below the current clock reading: stored
            // 10000 and now 11900 gives 11876 < 11900, so it is rebuilt, while now 11876 keeps it.
            if (timestamp + 1876L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // The state is current, so it is read from a static Object[] field; that field's name is
          // decoded from nameData[43] and nameData[39].
          int classId = 11 - TextUtils.getOffsetBefore("", 0);
          int classOffset = (KeyEvent.getMaxKeyCode() >> 16) + 112;
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          Class holder = (Class) ReflectionCache.loadClass(classId, classOffset,
              (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
          byte first = (byte) nameData[43];
          byte second = (byte) nameData[39];
          Object[] name = new Object[1];
          decodeFieldName(first, second, (byte) (second & 1), name);
          state = (Object[]) holder.getField((String) name[0]).get(null);
          break resolved;
        }
        // Rebuild path: a static method that takes one Object is called with this writer, and its
        // Integer result becomes the checksum.
        int checksum;
        try {
          Object[] args = {this};
          byte[] classData = classBytes;
          byte base = classData[5];
          byte next = (byte) (base + 1);
          Object[] className = new Object[1];
          decodeClassName(next, (byte) next, (byte) -base, className);
          Class<?> checkClass = Class.forName((String) className[0]);
          byte methodBase = classData[5];
          byte negated = (byte) -methodBase;
          Object[] methodName = new Object[1];
          decodeClassName((byte) (methodBase + 1), negated, (byte) (negated - 1), methodName);
          checksum = ((Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] args = {checksum};
          // The Method is resolved once and kept in ReflectionCache.cache under a fixed key; later
          // calls skip the class load and name decoding.
          Object cached = ReflectionCache.cache.get(-1002728219);
          if (cached == null) {
            int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 11;
            int classOffset = Color.alpha(0) + 112;
            float maxVolume = AudioTrack.getMaxVolume();
            Class holder = (Class) ReflectionCache.loadClass(classId,
                classOffset, (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
            byte first = (byte) (seed & 1);
            byte second = (byte) nameData[43];
            Object[] methodName = new Object[1];
            decodeFieldName(first, (byte) -first, second, methodName);
            cached = holder.getMethod((String) methodName[0], int.class);
            ReflectionCache.cache.put(-1002728219, cached);
          }
          // The state array is produced from the checksum by a static method that takes an int.
          state = (Object[]) ((Method) cached).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class holder = (Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0,
            0) + 11, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 112,
            (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
        byte first = (byte) nameData[43];
        byte second = (byte) nameData[39];
        Object[] name = new Object[1];
        decodeFieldName(first, second, (byte) (second & 1), name);
        // Stores the rebuilt array in the same static field that the current-state path reads, so
        // later calls can reuse it.
        holder.getField((String) name[0]).set(null, state);
        long now;
        try {
          byte[] classData = {};
          int classKey = TextUtils.indexOf("", '0') + 128;
          Object[] className = new Object[1];
          decodeText(null, null, classData, classKey, className);
          Class<?> clockClass = Class.forName((String) className[0]);
          byte[] methodData = {};
          int methodKey = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
          Object[] methodName = new Object[1];
          decodeText(null, null, methodData, methodKey, methodName);
          // Reads the same clock as the freshness test, so the new timestamp and later comparisons
          // use one time base.
          now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long timestamp = now;
        int classId = 11 - Color.green(0);
        int classOffset = 112 - TextUtils.getOffsetAfter("", 0);
        float maxVolume = AudioTrack.getMaxVolume();
        Class timestampHolder = (Class) ReflectionCache.loadClass(classId, classOffset,
            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
        byte third = (byte) (seed & 1);
        byte fourth = (byte) nameData[43];
        Object[] timestampName = new Object[1];
        decodeFieldName(third, (byte) -third, fourth, timestampName);
        // Stores the current clock value as the new timestamp; calls within the next 1876 units
        // take the current-state path.
        timestampHolder.getField((String) timestampName[0]).set(null, timestamp);
      }
      // state[0] and state[1] must be int arrays; only their first elements are compared.
      int expected = ((int[]) state[1])[0];
      // On a mismatch, state[2] is cast to String (which can throw ClassCastException) and throw
      // null then raises NullPointerException, so nothing is appended.
      if (((int[]) state[0])[0] != expected) {
        new ArrayList<>().add((String) state[2]);
        throw null;
      }
      // The closed check comes after the state check, so a closed writer still runs the check
      // before it throws IOException.
      checkNotClosed();
      target.append(c);
      return this;
    } catch (Throwable thrown) {
      throw sneakyRethrow(thrown);
    }
  }

  /**
   * Unlike append(char), this overload forwards directly with no state check and returns this so
   * calls can be chained.
   */
  @Override
  public Writer append(CharSequence charSeq) throws IOException {
    checkNotClosed();
    target.append(charSeq);
    return this;
  }

  /**
   * The range uses the target's (start, end) semantics, with end exclusive.
   */
  @Override
  public Writer append(CharSequence charSeq, int start, int end) throws IOException {
    checkNotClosed();
    target.append(charSeq, start, end);
    return this;
  }

  /**
   * Shared guard for every method except close.
   */
  private void checkNotClosed() throws IOException {
    if (closed) {
      throw new IOException("Cannot write to a closed writer.");
    }
  }

  // Decodes a string from one of the given arrays, read backwards, through the character table.
  private static void decodeText(int[] intData, char[] charData, byte[] byteData, int offset, Object[] out) {
    try {
      // Holds the loop index and length; the byte and char loops never change counter.index
      // themselves, so they advance only through the reflective call made with counter.
      BinaryUtils counter = new BinaryUtils();
      char[] table = charTable;
      // A null table is used unmapped.
      if (table != null) {
        int length = table.length;
        char[] decodedTable = new char[length];
        for (int index = 0; index < length; index++) {
          char entry = table[index];
          char mapped;
          try {
            Object[] args = {(int) entry};
            Object cached = ReflectionCache.cache.get(-1243805189);
            if (cached == null) {
              Class holder = (Class) ReflectionCache.loadClass(3
                  - Color.alpha(0), 1124 - (ViewConfiguration.getTapTimeout() >> 16),
                  (char) View.getDefaultSize(0, 0));
              byte first = (byte) 0;
              byte second = (byte) first;
              Object[] methodName = new Object[1];
              decodeMethodName(first, second, (byte) second, methodName);
              cached = holder.getMethod((String) methodName[0], int.class);
              ReflectionCache.cache.put(-1243805189, cached);
            }
            mapped = (Character) ((Method) cached).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          decodedTable[index] = mapped;
        }
        table = decodedTable;
      }
      int seed = textSeed;
      int key;
      try {
        Object[] args = {seed};
        Object cached = ReflectionCache.cache.get(2138356038);
        if (cached == null) {
          int classId = 42 - TextUtils.getTrimmedLength("");
          long threadTime = SystemClock.currentThreadTimeMillis();
          Class holder = (Class) ReflectionCache.loadClass(classId,
              (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 482,
              (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
          byte first = (byte) 2;
          byte second = (byte) (first - 2);
          Object[] methodName = new Object[1];
          decodeMethodName(first, second, (byte) second, methodName);
          cached = holder.getMethod((String) methodName[0], int.class);
          ReflectionCache.cache.put(2138356038, cached);
        }
        key = (Integer) ((Method) cached).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Only one input array is read per call, chosen by the flags in this order: bytes, then
      // chars, then ints.
      if (useByteInput) {
        counter.length = byteData.length;
        char[] result = new char[counter.length];
        counter.index = 0;
        while (counter.index < counter.length) {
          result[counter.index] = (char) (table[byteData[counter.length - 1
              - counter.index] + offset] - key);
          try {
            Object[] args = {counter, counter};
            Object cached = ReflectionCache.cache.get(330984684);
            if (cached == null) {
              float pointLength = PointF.length(0.0F, 0.0F);
              float complexValue = TypedValue.complexToFloat(0);
              Class holder = (Class) ReflectionCache.loadClass(3
                  - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                  1091 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                  (char) (-16777216 - Color.rgb(0, 0, 0)));
              byte first = (byte) 1;
              byte second = (byte) (first - 1);
              Object[] methodName = new Object[1];
              decodeMethodName(first, second, (byte) second, methodName);
              cached = holder.getMethod((String) methodName[0], Object.class, Object.class);
              ReflectionCache.cache.put(330984684, cached);
            }
            ((Method) cached).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        out[0] = new String(result);
        return;
      }
      // The int branch advances its own index through next instead of a reflective call.
      int next = 0;
      if (useCharInput) {
        counter.length = charData.length;
        char[] result = new char[counter.length];
        counter.index = 0;
        while (counter.index < counter.length) {
          result[counter.index] = (char) (table[charData[counter.length - 1
              - counter.index] - offset] - key);
          try {
            Object[] args = {counter, counter};
            Object cached = ReflectionCache.cache.get(330984684);
            if (cached == null) {
              Class holder = (Class) ReflectionCache.loadClass(-16777213
                  - Color.rgb(0, 0, 0), 1091 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                  (char) KeyEvent.normalizeMetaState(0));
              byte first = (byte) 1;
              byte second = (byte) (first - 1);
              Object[] methodName = new Object[1];
              decodeMethodName(first, second, (byte) second, methodName);
              cached = holder.getMethod((String) methodName[0], Object.class, Object.class);
              ReflectionCache.cache.put(330984684, cached);
            }
            ((Method) cached).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        out[0] = new String(result);
        return;
      }
      counter.length = intData.length;
      char[] result = new char[counter.length];
      while (true) {
        counter.index = next;
        if (counter.index >= counter.length) {
          break;
        }
        result[counter.index] = (char) (table[intData[counter.length - 1
            - counter.index] - offset] - key);
        next = counter.index + 1;
      }
      out[0] = new String(result);
    } catch (Throwable thrown) {
      throw sneakyRethrow(thrown);
    }
  }

  /**
   * Builds lengthKey*10 + 17 bytes; the first is valueKey*40 + 77 and each later one adds
   * data[position] - 9, starting at data[offset + 5] because position is incremented before the
   * first read. new String(result, 0) turns each byte into a char with a zero high byte, so
   * negative bytes become 128 to 255.
   */
  private static void decodeFieldName(int valueKey, byte offset, byte lengthKey, Object[] out) {
    byte[] data = nameBytes;
    int value = valueKey * 40 + 77;
    int position = offset + 4;
    int scaled = lengthKey * 10;
    byte[] result = new byte[scaled + 17];
    int last = scaled + 16;
    int index;
    if (data == null) {
      value = last + position - 9;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      position++;
      result[index] = (byte) value;
      if (index == last) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = data[position];
      index++;
      value = value + delta - 9;
    }
  }

  /**
   * Builds 16 - lengthKey*4 bytes; the first is valueKey + 105 and each later one adds the next
   * data entry plus 2, starting at data[19 - offset*15]. index starts at -1 because it is
   * incremented before each store.
   */
  private static void decodeClassName(short lengthKey, int offset, short valueKey, Object[] out) {
    int value = valueKey + 105;
    int position = 19 - offset * 15;
    byte[] data = classBytes;
    int scaled = lengthKey * 4;
    byte[] result = new byte[16 - scaled];
    int last = 15 - scaled;
    int index = -1;
    if (data == null) {
      int sum = value + position;
      position++;
      value = sum + 2;
      index = -1;
    }
    while (true) {
      index++;
      result[index] = (byte) value;
      if (index == last) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = data[position];
      position++;
      value = value + delta + 2;
    }
  }

  /**
   * Builds 1 - lengthKey*3 bytes, the first being 101 - valueKey*2; each later one adds the next
   * keyBytes entry, starting at data[4 - offset*4]. Every call in this class passes lengthKey 0,
   * so the result is one character and keyBytes is not read.
   */
  private static void decodeMethodName(short valueKey, int offset, byte lengthKey, Object[] out) {
    int position = 3 - offset * 4;
    int scaled = lengthKey * 3;
    byte[] data = keyBytes;
    int value = 101 - valueKey * 2;
    byte[] result = new byte[1 - scaled];
    int last = 0 - scaled;
    int index;
    if (data == null) {
      value += position;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      int nextIndex = index + 1;
      if (index == last) {
        out[0] = new String(result, 0);
        return;
      }
      position++;
      value = data[position] + value;
      index = nextIndex;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
