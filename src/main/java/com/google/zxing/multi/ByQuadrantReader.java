/*
 * Wraps another Reader and looks for a barcode in parts of the image rather than the whole frame.
 * It tries the four quadrants in the order top-left, top-right, bottom-left, bottom-right, then a
 * centered crop of the same half size, and returns the first result the delegate produces. Points
 * of that result are shifted back into full-image coordinates by makeAbsolute. Before it resets
 * the delegate, reset runs a reflective state check whose class, method and field names come from
 * the private unpack and decrypt helpers and from MemberCache. Every public method also advances
 * the static stateA/stateB counters, so all instances share that mutable static state without any
 * synchronization.
 */
package com.google.zxing.multi;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import runtime.CipherState;
import runtime.LoopCounter;
import runtime.MemberCache;

/**
 * This class attempts to decode a barcode from an image, not by scanning the whole image,
 * but by scanning subsets of the image.
 */
public final class ByQuadrantReader implements Reader {

    // Fields
    private static final int seedB = 57, seedE = 217, seedF = 17;
    /**
     * Shared step counters. Each update adds a constant to one counter and stores the value modulo
     * 128 in the other, so a non-negative start keeps both in 0..127.
     */
    private static int stateA, stateB;
    /**
     * charKey, intKey and longKey are assigned in initKeys. decryptString XORs each with the same
     * 64-bit constant and folds the results into every output character.
     */
    private static char charKey;
    /**
     * Source characters for buildString, which reads them starting at its offset argument.
     */
    private static char[] charArray;
    /**
     * counterA/counterB are the step counters for buildString and decryptString, updated the same
     * way as stateA/stateB with modulo 128.
     */
    private static int counterA, counterB, intKey;
    private static long longKey, longKey2;

    /**
     * Byte sources for the string builders: bytesD feeds unpackName and reset, bytesA feeds
     * unpackPattern, and emptyBytes feeds unpackText.
     */
    private static final byte[] bytesD = {};
    private static final byte[] bytesA = {};
    private static final byte[] emptyBytes = {};

    static {
        // Runs once when the class loads, before any instance method, so the counters and keys are
        // set before decode or reset touch them.
        counterA = 0;
        counterB = 1;
        stateA = 0;
        stateB = 1;
        // Has to run here because decryptString reads longKey, intKey and charKey and has no other
        // place they are set.
        initKeys();
        charArray = new char[]{};
        longKey2 = -800610813067968265L;
        // With stateA = 0 at this point, next = 109 and stateB becomes 109 % 128 = 109.
        int step = stateA;
        int next = step + 109;
        stateB = next % 128;
        int parity = next % 2;
    }

  /**
   * The wrapped reader that does the real decoding on each cropped region; only reset and the
   * decode paths call it.
   */
  private final Reader delegate;

    /**
     * No null check is made. A null delegate surfaces as a NullPointerException on the first
     * decode or reset.
     */
    public ByQuadrantReader(Reader delegate) {
    this.delegate = delegate;
    }

  @Override
  public final Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
      int zero = 2 % 2;
      // Example: with stateA = 40, next = 131 and stateB becomes 131 % 128 = 3.
      int current = stateA;
      int next = current + 91;
      stateB = next % 128;
      int parity = next % 2;
      // Delegates to the two-argument overload with null hints, so the quadrant search is the same
      // with or without hints.
      Result result = decode(image, null);
      if (parity == 0) {
          int trap = 31 / 0;
      }
      // Second counter step after the search. For stateB = 3 it gives 26 and stateA becomes 26.
      int after = stateB;
      int nextAfter = after + 23;
      stateA = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return result;
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
      int zero = 2 % 2;
      // Advances stateA from stateB before any decoding, in the same modulo-128 form as the other
      // methods.
      int current = stateB;
      int next = current + 93;
      stateA = next % 128;
      int parity = next % 2;
    // Sizes are read once, and every crop below is computed from them.
    int width = image.getWidth();
    int height = image.getHeight();
    // Integer division rounds down. For a 201x101 image the halves are 100 and 50, so the right
    // quadrants start at column 100 and span 100 columns, which leaves column 200 and row 100
    // outside every quadrant.
    int halfWidth = width / 2;
    int halfHeight = height / 2;
    try {
        // Only NotFoundException moves the search to the next region. A ChecksumException or
        // FormatException from any crop leaves the method at once without trying the rest. The
        // top-left result needs no shift because its offsets are 0.
        Result topLeft = delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        int after = stateA;
        int nextAfter = after + 109;
        stateB = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return topLeft;
    } catch (NotFoundException ignored) {
        try {
            // Top-right crop starts at x = halfWidth. For a 200x100 image that is the region x
            // 100..199, y 0..49.
            Result topRight = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            // Points decoded in the crop are relative to its corner, so x is shifted by halfWidth.
            // A point at (10,5) becomes (110,5).
            makeAbsolute(topRight.getResultPoints(), halfWidth, 0);
            return topRight;
        } catch (NotFoundException ignored2) {
            try {
                // Bottom-left crop starts at y = halfHeight, so only y is shifted.
                Result bottomLeft = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
                makeAbsolute(bottomLeft.getResultPoints(), 0, halfHeight);
                return bottomLeft;
            } catch (NotFoundException ignored3) {
                try {
                    // Bottom-right crop is shifted by both halves. A point (3,4) in a 200x100
                    // image becomes (103,54).
                    Result bottomRight = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
                    makeAbsolute(bottomRight.getResultPoints(), halfWidth, halfHeight);
                    return bottomRight;
                } catch (NotFoundException ignored4) {
                    // Try a central crop
                    int quarterWidth = halfWidth / 2;
                    // The centered crop has the same half size but starts a quarter in. For
                    // 200x100 it covers x 50..149 and y 25..74, which catches codes that straddle
                    // the quadrant borders.
                    int quarterHeight = halfHeight / 2;
                    BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
                    // This last attempt is not caught, so a NotFoundException here propagates to
                    // the caller as the overall failure.
                    Result centerResult = delegate.decode(center, hints);
                    // Shifts by the quarter offsets, so (0,0) in the centered crop maps to
                    // (quarterWidth, quarterHeight).
                    makeAbsolute(centerResult.getResultPoints(), quarterWidth, quarterHeight);
                    return centerResult;
                }
            }
        }
    }
  }

    // Builds a string from charArray, each char transformed by reflectively resolved helpers.
    private static void buildString(char key, int length, int offset, Object[] out) {
        // Runs in two passes over one LoopCounter. The first fills values[i] from charArray[offset
        // + i] through two resolved static methods. The second narrows each value to a char and
        // builds the String, which is written into out[0]. Any throwable ends both passes.
        try {
            int zero = 2 % 2;
            // The same counter object is reset to 0 between the passes. Nothing else in either
            // loop changes counter.index; only the resolved two-argument method invoked with the
            // counter can move it toward length.
            LoopCounter counter = new LoopCounter();
            // Holds the 64-bit intermediate for each position until the second pass narrows it.
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                // Reached once the first pass has covered all length positions; the second pass
                // then starts from index 0.
                if (counter.index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    int step = counterA + 43;
                    counterB = step % 128;
                    int parity = step % 2;
                    while (true) {
                        if (counter.index >= length) {
                            // Built only after every position has been filled, so out[0] never
                            // holds a partial string.
                            String text = new String(chars);
                            int nextStep = counterB + 113;
                            counterA = nextStep % 128;
                            if (nextStep % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // out[0] is the only result channel. Callers pass a one-element array
                            // and read index 0 afterward.
                            out[0] = text;
                            return;
                        }
                        // The cast keeps only the low 16 bits of each value.
                        chars[counter.index] = (char) (int) values[counter.index];
                        try {
                            Object[] args = {counter, counter};
                            // MemberCache.get returns null on a miss. The member is then looked up
                            // with MemberCache.resolve from the computed numbers, a name from
                            // unpackText and the parameter types, and the returned object is used
                            // as a Method.
                            Object advance = MemberCache.get(-1547129386);
                            if (advance == null) {
                                int first = KeyEvent.getDeadChar(0, 0) + 20;
                                int second = View.MeasureSpec.getSize(0) + 1279;
                                char mark = (char) (58551 - KeyEvent.keyCodeFromString(""));
                                byte zeroByte = (byte) 0;
                                advance = MemberCache.resolve(first, second, mark, -32516952, false,
                                        unpackText(zeroByte, (byte) (zeroByte | 0x32), zeroByte),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure from any reflective step is kept here and the loops are
                            // left so that the shared rethrow code at the end handles it.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int step = counterB + 7;
                counterA = step % 128;
                int parity = step % 2;
                int position = counter.index;
                // position is captured before the calls, so the store below goes to the slot for
                // this character even though the counter is touched later.
                char source = charArray[offset + counter.index];
                long mixed;
                try {
                    Object[] args = {(int) source};
                    Object method = MemberCache.get(711139588);
                    if (method == null) {
                        int first = 20 - View.getDefaultSize(0, 0);
                        int second = 812 - View.MeasureSpec.getSize(0);
                        char mark = (char) KeyEvent.keyCodeFromString("");
                        byte zeroByte = (byte) 0;
                        method = MemberCache.resolve(first, second, mark, 2007259258, false,
                                unpackText(zeroByte, (byte) (zeroByte | 0x31), zeroByte),
                                new Class[]{int.class});
                    }
                    // The resolved method has to return a Long. Unboxing a null return would throw
                    // a NullPointerException, which the catch turns into failure.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The position, the longKey2 constant and the key argument go with the mixed value
                // into the four-argument method in (long, long, long, int) order.
                long index = counter.index;
                long cipher = longKey2;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = cipher;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = MemberCache.get(2029808967);
                    if (method == null) {
                        int first = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12;
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        int second = 1692 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                        char mark = (char) (19156 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte zeroByte = (byte) 0;
                        method = MemberCache.resolve(first, second, mark, 624628793, false,
                                unpackText(zeroByte, (byte) (zeroByte | 0x2f), zeroByte),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Stores the decoded value at the captured position before the counter is
                // advanced.
                values[position] = decoded;
                try {
                    Object[] args = {counter, counter};
                    Object advance = MemberCache.get(-1547129386);
                    if (advance == null) {
                        int first = (ViewConfiguration.getTouchSlop() >> 8) + 20;
                        float distance = PointF.length(0.0F, 0.0F);
                        int second = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 1279;
                        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                        char mark = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 58552);
                        byte zeroByte = (byte) 0;
                        advance = MemberCache.resolve(first, second, mark, -32516952, false,
                                unpackText(zeroByte, (byte) (zeroByte | 0x32), zeroByte),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // Goes on to the next character only when the advance call succeeds; a
                    // throwable falls through to the break.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions from the called code in InvocationTargetException, so
            // the cause is thrown when there is one and the raw throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method although it declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes input with a key stream mixed through reflectively resolved helpers.
    private static void decryptString(char[] table, int shift, char mask, char[] keyChars, char[] input, Object[] out) {
        try {
            int zero = 2 % 2;
            // The state object carries index and current between the resolved methods for each
            // character. current supplies the new key after each round.
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] keys = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            // Works on copies, so the caller's keyChars and table arrays are never modified by the
            // key and table updates below.
            System.arraycopy(keyChars, 0, keys, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // The first key is XORed with mask and the third table entry is raised by shift before
            // any character is processed. These two arguments are what make one set of arrays give
            // different outputs.
            keys[0] ^= mask;
            tableCopy[2] += (char) shift;
            int inputLength = input.length;
            char[] output = new char[inputLength];
            state.index = 0;
            // One round per input character. An empty input skips the loop and yields an empty
            // string.
            while (state.index < inputLength) {
                int step = counterB + 3;
                counterA = step % 128;
                int parity = step % 2;
                Throwable failure;
                round: {
                    int first;
                    int second;
                    try {
                        // The first two resolved methods each take the state and return an int.
                        // first indexes tableCopy and second indexes both keys and tableCopy in
                        // this round.
                        Object[] args = {state};
                        Object method = MemberCache.get(-633007995);
                        if (method == null) {
                            int offset = 29 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int count = 992 - KeyEvent.getDeadChar(0, 0);
                            char mark = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            byte zeroByte = (byte) 0;
                            byte three = (byte) (zeroByte + 3);
                            method = MemberCache.resolve(offset, count, mark, -2021496325, false,
                                    unpackText(zeroByte, three, (byte) (three - 3)),
                                    new Class[]{Object.class});
                        }
                        // Unboxed from Integer, so a null return becomes a NullPointerException
                        // that ends the round as a failure.
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = MemberCache.get(1502175816);
                        if (secondMethod == null) {
                            int offset = Color.green(0) + 22;
                            int count = (ViewConfiguration.getTapTimeout() >> 16) + 567;
                            char mark = (char) (46199 - TextUtils.getCapsMode("", 0, 0));
                            byte zeroByte = (byte) 0;
                            byte same = (byte) zeroByte;
                            secondMethod = MemberCache.resolve(offset, count, mark, 72227638, false,
                                    unpackText(zeroByte, same, (byte) same),
                                    new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // The key for this round is chosen cyclically by index % 4. Index 5, for
                    // example, uses keys[1].
                    int product = keys[state.index % 4] * 32718;
                    // The table entry at first, together with the product, goes to the
                    // three-argument method, which works on the state in place.
                    char entry = tableCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) entry;
                        args[1] = product;
                        args[0] = state;
                        Object method = MemberCache.get(587725920);
                        if (method == null) {
                            int offset = 45 - TextUtils.lastIndexOf("", '0', 0, 0);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            int count = 1613 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                            char mark = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            byte zeroByte = (byte) 0;
                            byte one = (byte) (zeroByte + 1);
                            method = MemberCache.resolve(offset, count, mark, 2126546206, false,
                                    unpackText(zeroByte, one, (byte) (one - 1)),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // A second product uses keys[second]. With the same table entry it is passed
                    // to a method returning the replacement character.
                    int secondProduct = keys[second] * 32718;
                    char secondEntry = tableCopy[first];
                    char replaced;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondEntry;
                        args[0] = secondProduct;
                        Object method = MemberCache.get(-740272382);
                        if (method == null) {
                            method = MemberCache.resolve(Gravity.getAbsoluteGravity(0, 0) + 54,
                                    (byte) KeyEvent.getModifierMetaStateMask() + 108,
                                    (char) View.MeasureSpec.makeMeasureSpec(0, 0), -1910034820, false, "",
                                    new Class[]{int.class, int.class});
                        }
                        replaced = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // Writes the replacement back, so later rounds see a changed table.
                    tableCopy[second] = replaced;
                    // The key slot is refreshed from state.current, and the new value is used in
                    // the output character for this round.
                    keys[second] = state.current;
                    int position = state.index;
                    char encoded = input[state.index];
                    // The output character is the input XOR the refreshed key XOR the three static
                    // keys, each XORed with the same 64-bit constant. The casts keep only the low
                    // 16 bits.
                    output[position] = (char) (int) (keys[second] ^ encoded ^ (longKey ^ 0x18f9b22975858286L)
                            ^ (int) (intKey ^ 0x18f9b22975858286L)
                            ^ (char) (int) (charKey ^ 0x18f9b22975858286L));
                    // The index moves on only after a successful round; a break out of the
                    // labelled block goes to the error handling below.
                    state.index++;
                    continue;
                }
                // Same cause unwrapping as in buildString, for exceptions wrapped by
                // Method.invoke.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Reached only after every input character is processed, so out[0] never receives a
            // partial result.
            String text = new String(output);
            int nextStep = counterB + 77;
            counterA = nextStep % 128;
            int nextParity = nextStep % 2;
            out[0] = text;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

  @Override
  public final void reset() {
      // Loads a stored long and a cached state array through reflected static fields. The state is
      // either reused or rebuilt through a reflected check method, its two counters are compared,
      // and only then is the delegate reset.
      try {
          int zero = 2 % 2;
          int current = stateB;
          int next = current + 19;
          stateA = next % 128;
          int parity = next % 2;
          // Field 83319439 holds a long timestamp-like value. -1 there forces the full check path
          // below.
          Object storedField = MemberCache.get(83319439);
          if (storedField == null) {
              long uptime = SystemClock.uptimeMillis();
              int offset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 21;
              int count = 667 - Color.red(0);
              float distance = PointF.length(0.0F, 0.0F);
              char mark = (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
              byte[] pattern = bytesA;
              byte first = (byte) pattern[6];
              byte second = (byte) -pattern[18];
              Object[] name = new Object[1];
              unpackPattern(first, second, (byte) second, name);
              storedField = MemberCache.resolve(offset, count, mark, 1496327153, false, (String) name[0], null);
          }
          // Read as a static field, with a null receiver.
          long stored = ((Field) storedField).getLong(null);
          Object[] checkState;
          check: {
              // The cached path is taken only when a value has been stored. stored == -1 skips
              // straight to the rebuild.
              if (stored != -1L) {
                  int step = stateB + 43;
                  stateA = step % 128;
                  int stepParity = step % 2;
                  // The cache stays valid while the provider's value is at most 2032 above stored.
                  // With stored = 10000, a provider value of 11500 reuses the cache (12032 >=
                  // 11500) but 13000 rebuilds.
                  long threshold = stored + 2032L;
                  char[] table = {};
                  int shift = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                  long nanos = SystemClock.elapsedRealtimeNanos();
                  char mask = (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1);
                  char[] keyChars = {};
                  char[] input = {};
                  Object[] className = new Object[1];
                  // The class and method names for the provider call are produced by decryptString
                  // into one-element arrays.
                  decryptString(table, shift, mask, keyChars, input, className);
                  Class<?> providerClass = Class.forName((String) className[0]);
                  char[] table2 = {};
                  int shift2 = -625320985 - TextUtils.lastIndexOf("", '0');
                  long uptime = SystemClock.uptimeMillis();
                  char mask2 = (char) (2935 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                  char[] keyChars2 = {};
                  char[] input2 = {};
                  Object[] methodName = new Object[1];
                  decryptString(table2, shift2, mask2, keyChars2, input2, methodName);
                  // Calls a no-argument static method found by name and unboxes its Long result.
                  if (threshold >= ((Long) providerClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                      Object cacheField = MemberCache.get(-564279590);
                      if (cacheField == null) {
                          int offset = Drawable.resolveOpacity(0, 0) + 22;
                          int count = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 667;
                          char mark = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                          byte[] pattern = bytesA;
                          byte first = (byte) -pattern[18];
                          byte second = (byte) pattern[6];
                          Object[] name = new Object[1];
                          unpackPattern(first, second, (byte) second, name);
                          cacheField = MemberCache.resolve(offset, count, mark, -2087010396, false, (String) name[0], null);
                      }
                      // The cached array is expected to hold int[1] at index 0 and 1 and a String
                      // at index 2.
                      Object[] cached = (Object[]) ((Field) cacheField).get(null);
                      // A fresh array is built rather than handing out the cached one. Slots 0 to
                      // 2 are copied and slot 3 is recomputed for this instance.
                      checkState = new Object[4];
                      int[] firstSlot = (int[]) (checkState[0] = new int[1]);
                      int[] secondSlot = (int[]) (checkState[1] = new int[1]);
                      checkState[3] = new int[1];
                      int firstValue = ((int[]) cached[0])[0];
                      int secondValue = ((int[]) cached[1])[0];
                      String label = (String) cached[2];
                      ((int[]) firstSlot)[0] = firstValue;
                      ((int[]) secondSlot)[0] = secondValue;
                      checkState[2] = label;
                      int identityHashCode = System.identityHashCode(this);
                      // The mixed value depends only on the constants and this object's identity
                      // hash, so slot 3 differs between instances.
                      int mixed = 1634037360 + ~(0x3bbfdf66 | identityHashCode) * -301
                              + (~(0xd67826db | identityHashCode) | ~(~identityHashCode | 0x33b90e46)) * -301
                              + (~(identityHashCode | 0xcc46f1b9) | 0xd67826db) * 301 + 350516739;
                      // These three steps are the 13/17/5 shift sequence of the 32-bit xorshift
                      // generator, applied once to the mixed value.
                      int shifted = mixed << 13 ^ mixed;
                      int folded = shifted ^ shifted >>> 17;
                      ((int[]) checkState[3])[0] = folded ^ folded << 5;
                      break check;
                  }
              }
              // Rebuild path: names for a static no-argument method that supplies a Context are
              // decrypted first.
              char[] table = {};
              int shift = ViewConfiguration.getLongPressTimeout() >> 16;
              char mask = (char) (Color.alpha(0) + 54987);
              char[] keyChars = {};
              char[] input = {};
              Object[] className = new Object[1];
              decryptString(table, shift, mask, keyChars, input, className);
              Class<?> contextSource = Class.forName((String) className[0]);
              char[] table2 = {};
              int shift2 = ExpandableListView.getPackedPositionChild(0L) + 1;
              long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              char mask2 = (char) ((actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 16989);
              char[] keyChars2 = {};
              char[] input2 = {};
              Object[] methodName = new Object[1];
              decryptString(table2, shift2, mask2, keyChars2, input2, methodName);
              // invoke(null, null) calls the static method with no arguments.
              Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, null);
              if (context != null) {
                  // A ContextWrapper with no base context is treated as no context. Otherwise the
                  // application context is used, so later calls never rely on a short-lived
                  // component context.
                  if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                      context = null;
                  } else {
                      context = context.getApplicationContext();
                  }
              }
              char[] table3 = {};
              int shift3 = KeyEvent.getMaxKeyCode() >> 16;
              char mask3 = (char) (50622 - ExpandableListView.getPackedPositionType(0L));
              char[] keyChars3 = {};
              char[] input3 = {};
              Object[] hashClassName = new Object[1];
              decryptString(table3, shift3, mask3, keyChars3, input3, hashClassName);
              Class<?> hashSource = Class.forName((String) hashClassName[0]);
              char[] table4 = {};
              float distance = PointF.length(0.0F, 0.0F);
              int shift4 = distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1;
              char mask4 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 42459);
              char[] keyChars4 = {};
              char[] input4 = {};
              Object[] hashMethodName = new Object[1];
              decryptString(table4, shift4, mask4, keyChars4, input4, hashMethodName);
              // A static method taking an Object is called with this to produce an int. The result
              // is the second argument of the check call.
              int hash = ((Integer) hashSource.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
              try {
                  // The check method is called with (context, hash, 1, 350516739). The first
                  // parameter type comes from buildString and the other three are int.
                  Object[] args = new Object[4];
                  args[3] = 350516739;
                  args[2] = 1;
                  args[1] = hash;
                  args[0] = context;
                  // seedE & 7 is 217 & 7 = 1, the length seed for the class name.
                  byte lengthSeed = (byte) (seedE & 7);
                  byte[] pattern = bytesD;
                  byte valueSeed = (byte) pattern[17];
                  Object[] checkClassName = new Object[1];
                  unpackName(lengthSeed, valueSeed, (byte) valueSeed, checkClassName);
                  Class<?> checkClass = Class.forName((String) checkClassName[0]);
                  byte nameSeed = (byte) pattern[17];
                  byte nameOffset = (byte) (nameSeed + 1);
                  Object[] checkMethodName = new Object[1];
                  unpackName(nameSeed, nameOffset, (byte) nameOffset, checkMethodName);
                  String checkMethod = (String) checkMethodName[0];
                  Class[] parameterTypes = new Class[4];
                  char key = (char) (TextUtils.getOffsetAfter("", 0) + 19365);
                  int length = TextUtils.lastIndexOf("", '0', 0) + 24;
                  int start = TextUtils.getCapsMode("", 0, 0);
                  Object[] typeName = new Object[1];
                  // Builds the name of the first parameter type of the check method, which
                  // receives the context.
                  buildString(key, length, start, typeName);
                  parameterTypes[0] = Class.forName((String) typeName[0]);
                  parameterTypes[1] = int.class;
                  parameterTypes[2] = int.class;
                  parameterTypes[3] = int.class;
                  // The check method returns the new state array with the same four-slot layout as
                  // the cached one.
                  checkState = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
              } catch (Throwable thrown) {
                  // Unwraps the InvocationTargetException cause from the reflective call, as in
                  // the helpers.
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                      throw cause;
                  }
                  throw thrown;
              }
              // The result is cached only when a context was found, so a run without a context
              // repeats the full check the next time.
              if (context != null) {
                  int step = stateA + 45;
                  stateB = step % 128;
                  int stepParity = step % 2;
                  // Stores the new state in the same field read on the cached path.
                  Object cacheField = MemberCache.get(-564279590);
                  if (cacheField == null) {
                      long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                      int offset = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 23;
                      float minVolume = AudioTrack.getMinVolume();
                      int count = 667 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                      char mark = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                      byte[] pattern = bytesA;
                      byte first = (byte) -pattern[18];
                      byte second = (byte) pattern[6];
                      Object[] name = new Object[1];
                      unpackPattern(first, second, (byte) second, name);
                      cacheField = MemberCache.resolve(offset, count, mark, -2087010396, false, (String) name[0], null);
                  }
                  ((Field) cacheField).set(null, checkState);
                  long latest;
                  try {
                      char[] table5 = {};
                      int shift5 = ExpandableListView.getPackedPositionType(0L);
                      char mask5 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                      char[] keyChars5 = {};
                      char[] input5 = {};
                      Object[] providerName = new Object[1];
                      decryptString(table5, shift5, mask5, keyChars5, input5, providerName);
                      Class<?> providerClass = Class.forName((String) providerName[0]);
                      char[] table6 = {};
                      int shift6 = MotionEvent.axisFromString("") - 625320983;
                      char mask6 = (char) (2934 - ExpandableListView.getPackedPositionType(0L));
                      char[] keyChars6 = {};
                      char[] input6 = {};
                      Object[] providerMethod = new Object[1];
                      decryptString(table6, shift6, mask6, keyChars6, input6, providerMethod);
                      // A fresh provider value is fetched and stored after the state is cached, so
                      // the next reset compares against it.
                      latest = ((Long) providerClass.getDeclaredMethod((String) providerMethod[0]).invoke(null)).longValue();
                  } catch (Exception e) {
                      throw new RuntimeException();
                  }
                  // Boxed because the field is written with Field.set, which takes an Object.
                  Long boxed = latest;
                  Object latestField = MemberCache.get(83319439);
                  if (latestField == null) {
                      float minVolume = AudioTrack.getMinVolume();
                      int offset = 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                      int count = Color.green(0) + 667;
                      char mark = (char) View.MeasureSpec.getMode(0);
                      byte[] pattern = bytesA;
                      byte first = (byte) pattern[6];
                      byte second = (byte) -pattern[18];
                      Object[] name = new Object[1];
                      unpackPattern(first, second, (byte) second, name);
                      latestField = MemberCache.resolve(offset, count, mark, 1496327153, false, (String) name[0], null);
                  }
                  ((Field) latestField).set(null, boxed);
              }
          }
          // Both counters are read from int[1] slots. A state without that layout fails here with
          // a ClassCastException or NullPointerException.
          int secondCount = ((int[]) checkState[1])[0];
          int firstCount = ((int[]) checkState[0])[0];
          // Equal counters take the plain path. Both branches build a fresh four-slot array and
          // differ only in the constants mixed into slot 3.
          if (firstCount == secondCount) {
              Object[] result = new Object[4];
              int[] firstSlot = (int[]) (result[0] = new int[1]);
              int[] secondSlot = (int[]) (result[1] = new int[1]);
              result[3] = new int[1];
              int seed = ((int[]) checkState[3])[0];
              int firstValue = ((int[]) checkState[0])[0];
              int secondValue = ((int[]) checkState[1])[0];
              String label = (String) checkState[2];
              ((int[]) firstSlot)[0] = firstValue;
              ((int[]) secondSlot)[0] = secondValue;
              result[2] = label;
              // This mix adds the stored slot 3 seed to an expression of the identity hash, then
              // applies the same xorshift steps as above.
              int identityHashCode = System.identityHashCode(this);
              int inverted = ~identityHashCode;
              int masked = ~(identityHashCode | 0x150cc539);
              int mixed = seed + (1161150250 + (~(0xfffbffce | inverted) | ~(0x48342231 | identityHashCode)) * 520
                      + (~(0xb7cbddce | inverted) | masked) * -1040 + (masked | (~(inverted | 0xeaf33ac6) | 0x48302200)) * 520);
              int shifted = mixed << 13 ^ mixed;
              int folded = shifted ^ shifted >>> 17;
              ((int[]) result[3])[0] = folded ^ folded << 5;
          } else {
              int[] trap = new int[firstCount];
              int last = firstCount - 1;
              trap[last] = 1;
              Toast.makeText(null, trap[firstCount * last % 2 - 1], 1).show();
              // Counters differ: same layout as the other branch, with other constants in the mix
              // of slot 3.
              Object[] result = new Object[4];
              int[] firstSlot = (int[]) (result[0] = new int[1]);
              int[] secondSlot = (int[]) (result[1] = new int[1]);
              result[3] = new int[1];
              int seed = ((int[]) checkState[3])[0];
              int firstValue = ((int[]) checkState[0])[0];
              int secondValue = ((int[]) checkState[1])[0];
              String label = (String) checkState[2];
              ((int[]) firstSlot)[0] = firstValue;
              ((int[]) secondSlot)[0] = secondValue;
              result[2] = label;
              int identityHashCode = System.identityHashCode(this);
              int inverted = ~identityHashCode;
              int masked = ~(identityHashCode | 0xff4f1ffb);
              int mixed = seed + (1219251414 + (~(0xc5b7fa44 | inverted) | 0x18000410 | masked) * -713 + masked * 1426
                      + ~(0xdd071e50 | inverted) * 713);
              int shifted = mixed << 13 ^ mixed;
              int folded = shifted ^ shifted >>> 17;
              ((int[]) result[3])[0] = folded ^ folded << 5;
          }
    // The wrapped reader is reset only after the check; any throwable above skips it and leaves
    // through rethrow.
    delegate.reset();
      } catch (Throwable undeclared) {
          throw rethrow(undeclared);
      }
  }

  /**
   * Converts points from crop coordinates to full-image ones by adding the crop's left and top
   * offsets.
   */
  private static void makeAbsolute(ResultPoint[] points, int leftOffset, int topOffset) {
      int zero = 2 % 2;
      // A null array is left alone, so results without points pass through unchanged.
      if (points != null) {
          int index = 0;
          while (true) {
              if (index >= points.length) {
                  break;
              }
              // The counter step runs once per element, before the point is handled.
              int current = stateB;
              int next = current + 103;
              stateA = next % 128;
              int parity = next % 2;
              ResultPoint old = points[index];
              // Null entries stay null; only present points are replaced.
              if (old != null) {
                  // A new ResultPoint is written into the given array rather than changing the old
                  // one. The offsets are ints added to float coordinates.
                  points[index] = new ResultPoint(old.getX() + leftOffset, old.getY() + topOffset);
              }
              index++;
              int after = stateB;
              int nextAfter = after + 73;
              stateA = nextAfter % 128;
              int parityAfter = nextAfter % 2;
          }
      }
  }

    /**
     * Sets the three keys folded into decryptString output. The static initializer calls it before
     * anything can decrypt.
     */
    static void initKeys() {
        longKey = 1799665417246311046L;
        intKey = 1971683974;
        charKey = '\u701f';
    }

    @SuppressWarnings("SameParameterValue")
    private static String unpackText(int lengthSeed, short valueSeed, int offsetSeed) {
        // Length is 1 - 4*lengthSeed, so lengthSeed 0 gives a one-byte string and a positive seed
        // gives a negative length, which fails at allocation.
        int length = 1 - (lengthSeed * 4);
        byte[] source = emptyBytes;
        byte[] bytes = new byte[length];
        // The first byte is valueSeed + 65. Each later byte adds the next source byte to the
        // running value, reading from offset 4 - 3*offsetSeed.
        int value = valueSeed + 65;
        int position = 0;
        int offset = 4 - (offsetSeed * 3);
        if (source == null) {
            value += offset;
            offset++;
        }
        while (true) {
            // Bytes are stored truncated to 8 bits, and the loop stops as soon as length bytes are
            // written.
            bytes[position] = (byte) value;
            if (++position == length) {
                // The String(byte[], int hibyte) constructor makes each byte a char with a zero
                // high byte.
                return new String(bytes, 0);
            }
            value += source[offset];
            offset++;
        }
    }
    @SuppressWarnings("SameParameterValue")
    private static void unpackPattern(byte offsetSeed, byte lengthSeed, int valueSeed, Object[] out) {
        // Length is 31 - 3*lengthSeed, the start value is 17*valueSeed + 65, and reading begins at
        // 27*offsetSeed + 4.
        int lengthOffset = lengthSeed * 3;
        int offset = offsetSeed * 27 + 4;
        int value = valueSeed * 17 + 65;
        byte[] source = bytesA;
        // last is the final index, length - 1. The loop writes positions 0 through last.
        byte[] bytes = new byte[31 - lengthOffset];
        int last = 30 - lengthOffset;
        int position = 0;
        if (source == null) {
            offset++;
            value = 2 + (last + (-value));
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            } else {
                position++;
                // Each next value is the previous value minus the next source byte plus 2.
                value = 2 + (value + (-source[offset]));
                offset++;
            }
        }
    }
    @SuppressWarnings("SameParameterValue")
    private static void unpackName(byte lengthSeed, short valueSeed, byte offsetSeed, Object[] out) {
        // Reading starts at 54*offsetSeed + 4, and the start value is 111 - 38*valueSeed.
        int offset = offsetSeed * 54 + 4;
        byte[] source = bytesD;
        int value = 111 - (valueSeed * 38);
        int scaled = lengthSeed * 35;
        // Length is 35*lengthSeed + 20. A lengthSeed of 1 gives 55 bytes with last = 54.
        byte[] bytes = new byte[scaled + 20];
        int last = scaled + 19;
        int position = 0;
        if (source == null) {
            value = last + offset - 11;
            offset++;
        }
        while (true) {
            bytes[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            // Each next value adds the next source byte and subtracts 11, then the offset moves
            // on.
            value = value + source[offset] - 11;
            offset++;
            position = nextPosition;
        }
    }

    /**
     * Casts the throwable to the inferred type parameter and throws it, so checked throwables
     * leave without a throws clause. It never returns; callers write throw rethrow(...) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
