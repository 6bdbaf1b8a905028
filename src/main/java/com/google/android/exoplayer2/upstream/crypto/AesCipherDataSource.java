/*
 * Wraps another DataSource and runs every chunk it reads through an AesFlushingCipher in decrypt
 * mode, transforming the caller's buffer in place. open() opens the upstream source and then
 * builds the cipher from the secret key, a hash of the spec's key and the spec's absolute
 * position, so open() must come before any non-empty read(). URI, header and listener calls go
 * straight to the upstream source. close() first obtains a result array, either reused from static
 * fields while a stored timestamp is recent or computed anew through reflectively loaded classes,
 * and compares two of its entries before dropping the cipher and closing upstream. The static
 * counters are shared by every instance and updated without synchronization.
 */
package com.google.android.exoplayer2.upstream.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import protection.DecodeCursor;
import protection.ReflectionCache;

public final class AesCipherDataSource implements DataSource {

  /**
   * Every DataSource call is forwarded here; read() also transforms the bytes this source writes
   * into the caller's buffer.
   */
  private final DataSource upstream;
  /**
   * Handed to each cipher built in open(); this class stores the caller's array reference as
   * given.
   */
  private final byte[] secretKey;
  /**
   * Set by open() and cleared by close(), so a non-empty read() outside an open/close pair has no
   * cipher to use.
   */
  private AesFlushingCipher cipher;
  /**
   * Table of byte deltas that decodeShortName walks to build reflective member names.
   */
  private static final byte[] shortNameBytes = {};
  private static final int shortNameSeed;
  // Rolling counters; their parity picks between equivalent and trapping branches.
  private static int decodeTick;
  private static int decodeTock;
  /**
   * Table of byte deltas that decodeName walks; close() also reads its element 14 and derives
   * decodeName's seeds from it.
   */
  private static final byte[] nameBytes;
  private static final int nameSeed;
  /**
   * Shared with callTock; each update takes a sum modulo 128, so both stay in the range 0 to 127.
   */
  private static int callTick;
  private static int callTock;
  /**
   * Source characters for decodeString, read at an index built from the offset and the character
   * position.
   */
  private static char[] encodedChars;
  /**
   * Passed unchanged as the seed argument of the per-character transform in decodeString.
   */
  private static long decodeKey;

  static {
    shortNameSeed = 175;
    decodeTick = 0;
    decodeTock = 1;
    nameBytes = new byte[]{};
    nameSeed = 92;
    callTick = 0;
    callTock = 1;
    encodedChars = new char[]{};
    decodeKey = -7093140389591348199L;
  }

  /**
   * Only stores the references; no cipher exists until open() is called.
   */
  public AesCipherDataSource(byte[] secretKey, DataSource upstream) {
    this.upstream = upstream;
    this.secretKey = secretKey;
  }

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    int parity = 2 % 2;
    int next = callTick + 51;
    callTock = next % 128;
    int branch = next % 2;
    // Listener registration is passed through; this class adds no transfer events of its own.
    upstream.addTransferListener(transferListener);
    int after = callTock + 65;
    callTick = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
  }

  @Override
  public final long open(DataSpec dataSpec) throws IOException {
    int parity = 2 % 2;
    // The upstream source is opened first, so if it throws, no new cipher is built and the field
    // keeps its previous value.
    long open = upstream.open(dataSpec);
    // The nonce depends only on dataSpec.key, so reopening the same key yields the same keystream
    // and different keys get different ones.
    long fnv64Hash = CryptoUtil.getFNV64Hash(dataSpec.key);
    // Mode 2 is Cipher.DECRYPT_MODE; the absolute position lets the cipher start its keystream at
    // that offset, so opening at byte 1000 transforms data as if 1000 bytes had already passed.
    cipher = new AesFlushingCipher(2, secretKey, fnv64Hash, dataSpec.absoluteStreamPosition);
    int next = callTock + 95;
    callTick = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    // The cipher does not change the data size, so the upstream length is returned as is.
    return open;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    int parity = 2 % 2;
    // A zero-length request returns 0 without touching upstream or the cipher, as the DataSource
    // contract allows.
    if (length == 0) {
      int next = callTock + 107;
      callTick = next % 128;
      if (next % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return 0;
    }
    // Upstream may fill fewer bytes than requested; only the count it reports is transformed
    // below.
    int read = upstream.read(buffer, offset, length);
    // End of input is passed through without advancing the cipher.
    if (read == -1) {
      return -1;
    }
    // Exactly the bytes just filled are transformed in place, and the cipher state advances by
    // that count; reads of 100 then 50 bytes cover stream bytes 0 to 99 and then 100 to 149 past
    // the open position.
    cipher.updateInPlace(buffer, offset, read);
    int next = callTock + 9;
    callTick = next % 128;
    int branch = next % 2;
    return read;
  }

  @Override
  public final Uri getUri() {
    int parity = 2 % 2;
    int next = callTick + 39;
    callTock = next % 128;
    int branch = next % 2;
    // The URI comes straight from the upstream source; decryption does not change it.
    Uri uri = upstream.getUri();
    int after = callTock + 99;
    callTick = after % 128;
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return uri;
  }

  // Decodes an obfuscated string from encodedChars into out[0].
  private static void decodeString(int length, char key, int offset, Object[] out) {
    try {
      int parity = 2 % 2;
      DecodeCursor cursor = new DecodeCursor();
      // Holds the transformed values until every position is filled; characters are built only
      // afterwards.
      long[] values = new long[length];
      cursor.index = 0;
      Throwable failure;
      outer: while (true) {
        // Reaching length means the first pass is complete and the string can be assembled.
        if (cursor.index >= length) {
          char[] chars = new char[length];
          cursor.index = 0;
          while (cursor.index < length) {
            int next = decodeTock + 109;
            decodeTick = next % 128;
            if (next % 2 != 0) {
              // The cast keeps only the low 16 bits of the stored long.
              chars[cursor.index] = (char) (int) values[cursor.index];
              try {
                Object[] args = {cursor, cursor};
                Object advance = ReflectionCache.methodCache.get(-1923202327);
                if (advance == null) {
                  advance = ((Class) ReflectionCache.loadClass(427
                      - android.os.Process.getGidForName(""),
                      (android.os.Process.myTid() >> 22) + 22,
                      (char) (-1 - TextUtils.indexOf("", '0'))))
                      .getMethod("", Object.class, Object.class);
                  ReflectionCache.methodCache.put(-1923202327, advance);
                }
                ((Method) advance).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break outer;
              }
              int crash = 8 / 0;
            } else {
              // Each character is copied before the cursor is advanced by the reflective call that
              // receives the cursor twice.
              chars[cursor.index] = (char) (int) values[cursor.index];
              try {
                Object[] args = {cursor, cursor};
                Object advance = ReflectionCache.methodCache.get(-1923202327);
                if (advance == null) {
                  int classIndex = 428 - View.MeasureSpec.makeMeasureSpec(0, 0);
                  int classLength = 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  advance = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                      (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                      .getMethod("", Object.class, Object.class);
                  ReflectionCache.methodCache.put(-1923202327, advance);
                }
                ((Method) advance).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break outer;
              }
            }
            int step = decodeTick + 95;
            decodeTock = step % 128;
            int stepParity = step % 2;
          }
          // The result goes to out[0]; every caller reads that slot right after the call.
          String result = new String(chars);
          int done = decodeTick + 13;
          decodeTock = done % 128;
          int doneParity = done % 2;
          out[0] = result;
          return;
        }
        int next = decodeTick + 31;
        decodeTock = next % 128;
        if (next % 2 == 0) {
          int position = cursor.index;
          // This branch reads at cursor.index * offset, whereas the other branch reads at offset +
          // cursor.index.
          char encoded = encodedChars[cursor.index * offset];
          long charValue;
          try {
            Object[] args = {(int) encoded};
            // A hit in the method cache skips both the class load and the name building below.
            Object toLong = ReflectionCache.methodCache.get(-853972277);
            if (toLong == null) {
              Class target = (Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                  >> 16) + 1362, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17,
                  (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 5841));
              byte zero = (byte) 0;
              byte minusOne = (byte) (zero - 1);
              Object[] name = new Object[1];
              // Seeds 0, -1 and 1 select the name of the one-argument conversion method.
              decodeShortName(zero, minusOne, (byte) -minusOne, name);
              toLong = target.getMethod((String) name[0], int.class);
              ReflectionCache.methodCache.put(-853972277, toLong);
            }
            charValue = (Long) ((Method) toLong).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          long index = cursor.index;
          long seed = decodeKey;
          long decoded;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = seed;
            args[1] = index;
            args[0] = charValue;
            Object transform = ReflectionCache.methodCache.get(1763194945);
            if (transform == null) {
              Class target = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0)
                  + 1867, 16 - (android.os.Process.myPid() >> 22),
                  (char) TextUtils.getOffsetBefore("", 0));
              byte zero = (byte) 0;
              byte minusOne = (byte) (zero - 1);
              Object[] name = new Object[1];
              // Seeds 0, -1 and 0 select a different name, that of the four-argument transform.
              decodeShortName(zero, minusOne, (byte) (minusOne + 1), name);
              transform = target.getMethod((String) name[0], long.class, long.class, long.class, int.class);
              ReflectionCache.methodCache.put(1763194945, transform);
            }
            decoded = (Long) ((Method) transform).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          // Stored by the position captured before the call, so the later cursor advance cannot
          // shift where it lands.
          values[position] = decoded;
          try {
            Object[] args = {cursor, cursor};
            Object advance = ReflectionCache.methodCache.get(-1923202327);
            if (advance == null) {
              advance = ((Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                  >> 16) + 428, View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                  (char) (MotionEvent.axisFromString("") + 1)))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(-1923202327, advance);
            }
            ((Method) advance).invoke(null, args);
            // Goes back to the top of the outer loop for the next position; only a caught failure
            // falls through to the break.
            continue;
          } catch (Throwable thrown) {
            failure = thrown;
          }
        } else {
          int position = cursor.index;
          char encoded = encodedChars[offset + cursor.index];
          long charValue;
          try {
            Object[] args = {(int) encoded};
            Object toLong = ReflectionCache.methodCache.get(-853972277);
            if (toLong == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              Class target = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                  : complexToFloat == 0.0F ? 0 : -1) + 1362,
                  17 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) (View.MeasureSpec.getSize(0) + 5841));
              byte zero = (byte) 0;
              byte minusOne = (byte) (zero - 1);
              Object[] name = new Object[1];
              decodeShortName(zero, minusOne, (byte) -minusOne, name);
              toLong = target.getMethod((String) name[0], int.class);
              ReflectionCache.methodCache.put(-853972277, toLong);
            }
            charValue = (Long) ((Method) toLong).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          long index = cursor.index;
          long seed = decodeKey;
          long decoded;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = seed;
            args[1] = index;
            args[0] = charValue;
            Object transform = ReflectionCache.methodCache.get(1763194945);
            if (transform == null) {
              Class target = (Class) ReflectionCache.loadClass(1866
                  - (ViewConfiguration.getJumpTapTimeout() >> 16),
                  16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                  (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
              byte zero = (byte) 0;
              byte minusOne = (byte) (zero - 1);
              Object[] name = new Object[1];
              decodeShortName(zero, minusOne, (byte) (minusOne + 1), name);
              transform = target.getMethod((String) name[0], long.class, long.class, long.class, int.class);
              ReflectionCache.methodCache.put(1763194945, transform);
            }
            decoded = (Long) ((Method) transform).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          values[position] = decoded;
          try {
            Object[] args = {cursor, cursor};
            Object advance = ReflectionCache.methodCache.get(-1923202327);
            if (advance == null) {
              int classIndex = 428 - (ViewConfiguration.getJumpTapTimeout() >> 16);
              int classLength = (KeyEvent.getMaxKeyCode() >> 16) + 22;
              float scrollFriction = ViewConfiguration.getScrollFriction();
              advance = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                  (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(-1923202327, advance);
            }
            ((Method) advance).invoke(null, args);
            continue;
          } catch (Throwable thrown) {
            failure = thrown;
          }
        }
        // Reached only after a catch block has set failure.
        break;
      }
      // Reflective calls wrap the callee's exception in InvocationTargetException; unwrapping lets
      // the caller see the original.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // Rethrows without wrapping; sneakyThrow itself throws, so nothing is ever returned here.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final Map<String, List<String>> getResponseHeaders() {
    int parity = 2 % 2;
    int next = callTock + 81;
    callTick = next % 128;
    int branch = next % 2;
    // Headers come straight from the upstream source.
    Map<String, List<String>> map = upstream.getResponseHeaders();
    if (branch != 0) {
      int crash = 42 / 0;
    }
    return map;
  }

  // Runs a reflective integrity check (cached for a while) before closing the upstream source.
  @Override
  public final void close() throws IOException {
    // The labeled blocks choose a path: "fresh" reuses a stored result, "stale" builds a new one
    // and stores it, "resolved" checks the result, and "failed" unwraps and rethrows any
    // reflective failure. The cipher is cleared and the upstream source closed only after the
    // check passes.
    try {
      int parity = 2 % 2;
      int next = callTick + 49;
      callTock = next % 128;
      int branch = next % 2;
      Throwable failure;
      failed: {
        byte[] nameSource;
        Object[] result;
        resolved: {
          stale: {
            fresh: {
              broken: {
                Exception trapped;
                try {
                  if (branch != 0) {
                    Class holder = (Class) ReflectionCache.loadClass(745
                        - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        View.MeasureSpec.getSize(0) + 10,
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    nameSource = nameBytes;
                    byte first = (byte) -nameSource[14];
                    byte second = (byte) first;
                    Object[] fieldName = new Object[1];
                    decodeName(first, second, (byte) (second - 1), fieldName);
                    // A stored value of -1 means no timestamp has been saved, which sends control
                    // to the recompute path.
                    long cachedAt = holder.getField((String) fieldName[0]).getLong(null);
                    if (cachedAt != -1L) {
                      int clockClassLength = Color.rgb(0, 0, 0) + 16777238;
                      char clockClassKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                      int clockClassOffset = KeyEvent.normalizeMetaState(0);
                      Object[] clockClassName = new Object[1];
                      decodeString(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
                      Class<?> clockClass = Class.forName((String) clockClassName[0]);
                      int clockMethodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
                      char clockMethodKey = (char) KeyEvent.getDeadChar(0, 0);
                      int clockMethodOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
                      Object[] clockMethodName = new Object[1];
                      decodeString(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
                      // The stored result is reused while the stored time plus 1977 is at least
                      // the current clock value; with a stored 10000, a clock of 11500 reuses it
                      // and 12000 recomputes.
                      if (cachedAt + 1977L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                          .longValue()) {
                        break fresh;
                      }
                    }
                    break stale;
                  }
                  float complexToFloat = TypedValue.complexToFloat(0);
                  float secondComplexToFloat = TypedValue.complexToFloat(0);
                  Class holder = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                      : complexToFloat == 0.0F ? 0 : -1) + 745,
                      10 - (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1),
                      (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                  byte first = (byte) -nameBytes[14];
                  byte second = (byte) first;
                  Object[] fieldName = new Object[1];
                  decodeName(first, second, (byte) (second - 1), fieldName);
                  holder.getField((String) fieldName[0]).getLong(null);
                } catch (Exception thrown) {
                  trapped = thrown;
                  break broken;
                }
                try {
                  try {
                    ((Object) null).hashCode();
                    throw null;
                  } catch (Exception thrown) {
                    trapped = thrown;
                  }
                } catch (Throwable thrown) {
                  throw thrown;
                }
              }
              throw new RuntimeException();
            }
            // Fresh path: the stored object is read from a static field and turned into the result
            // array below.
            Class holder = (Class) ReflectionCache.loadClass(745 - View.combineMeasuredStates(0, 0),
                (byte) KeyEvent.getModifierMetaStateMask() + 11, (char) Color.red(0));
            byte first = nameSource[14];
            byte second = (byte) (first + 1);
            Object[] fieldName = new Object[1];
            decodeName(second, (byte) second, (byte) -first, fieldName);
            Object cached = holder.getField((String) fieldName[0]).get(null);
            try {
              Object[] args = new Object[2];
              args[1] = 0;
              args[0] = 1695380622;
              Object mix = ReflectionCache.methodCache.get(-1504629934);
              if (mix == null) {
                Class mixClass = (Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0)
                    + 20 >> 6) + 745, 10 - (android.os.Process.myTid() >> 22),
                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte base = nameSource[14];
                byte start = (byte) (base + 1);
                Object[] mixName = new Object[1];
                decodeName(start, (byte) start, (byte) -base, mixName);
                mix = mixClass.getMethod((String) mixName[0], int.class, int.class);
                ReflectionCache.methodCache.put(-1504629934, mix);
              }
              // The same two-int method with a second argument of 0 is also used after the check,
              // with a seed taken from the result.
              int mixed = (Integer) ((Method) mix).invoke(null, args);
              Object[] lookupArgs = new Object[2];
              lookupArgs[1] = mixed;
              lookupArgs[0] = cached;
              Object lookup = ReflectionCache.methodCache.get(-1150509780);
              if (lookup == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                lookup = ((Class) ReflectionCache.loadClass(2341
                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), Color.green(0) + 15,
                    (char) TextUtils.getTrimmedLength("")))
                    .getMethod("IconCompatParcelizer", Object[].class, int.class);
                ReflectionCache.methodCache.put(-1150509780, lookup);
              }
              // The lookup receives the stored object and the mixed int and returns the array that
              // the check below inspects.
              result = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
              break resolved;
            } catch (Throwable thrown) {
              failure = thrown;
              break failed;
            }
          }
          // Stale path: a Context is fetched from a static getter and passed to a checker's
          // constructor.
          int contextClassLength = 25 - TextUtils.indexOf("", '0');
          char contextClassKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
          int contextClassOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
          Object[] contextClassName = new Object[1];
          decodeString(contextClassLength, contextClassKey, contextClassOffset, contextClassName);
          Class<?> contextHolder = Class.forName((String) contextClassName[0]);
          int getterLength = (byte) KeyEvent.getModifierMetaStateMask() + 19;
          char getterKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
          int getterOffset = KeyEvent.keyCodeFromString("") + 63;
          Object[] getterName = new Object[1];
          decodeString(getterLength, getterKey, getterOffset, getterName);
          // The getter takes no arguments; a null Context is passed on to the checker unchanged.
          Context context = (Context) contextHolder.getMethod((String) getterName[0]).invoke(null, null);
          if (context != null) {
            // The application context is used so the checker holds no reference to a shorter-lived
            // context.
            context = context.getApplicationContext();
            int tick = callTock + 71;
            callTick = tick % 128;
            int tickParity = tick % 2;
          }
          Object checker;
          try {
            Object[] constructorArgs = {context};
            Object constructor = ReflectionCache.methodCache.get(-1757229899);
            if (constructor == null) {
              constructor = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                  + 746, 10 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                  (char) (MotionEvent.axisFromString("") + 1))).getDeclaredConstructor(Context.class);
              ReflectionCache.methodCache.put(-1757229899, constructor);
            }
            // The constructor is cached like the methods, so it is looked up only on the first
            // recompute.
            checker = ((Constructor) constructor).newInstance(constructorArgs);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          int codeClassLength = 16 - KeyEvent.getDeadChar(0, 0);
          char codeClassKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
          int codeClassOffset = TextUtils.getCapsMode("", 0, 0) + 81;
          Object[] codeClassName = new Object[1];
          decodeString(codeClassLength, codeClassKey, codeClassOffset, codeClassName);
          Class<?> codeClass = Class.forName((String) codeClassName[0]);
          int codeMethodLength = 16 - (ViewConfiguration.getFadingEdgeLength() >> 16);
          char codeMethodKey = (char) (MotionEvent.axisFromString("") + 34912);
          int codeMethodOffset = TextUtils.indexOf("", '0') + 98;
          Object[] codeMethodName = new Object[1];
          decodeString(codeMethodLength, codeMethodKey, codeMethodOffset, codeMethodName);
          // A method applied to this instance yields an int, which becomes one of the check's
          // arguments.
          int instanceCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, this)).intValue();
          // These asset paths are handed to the check together with the int above and the same
          // constant used on the fresh path.
          String[] files = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
          try {
            Object[] checkArgs = new Object[3];
            checkArgs[2] = 1695380622;
            checkArgs[1] = instanceCode;
            checkArgs[0] = files;
            Object check = ReflectionCache.methodCache.get(1882499831);
            if (check == null) {
              Class checkClass = (Class) ReflectionCache.loadClass(745
                  - (android.os.Process.myTid() >> 22),
                  10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                  (char) View.combineMeasuredStates(0, 0));
              byte base = nameSource[14];
              byte start = (byte) (base + 1);
              Object[] checkName = new Object[1];
              decodeName(start, (byte) start, (byte) -base, checkName);
              check = checkClass.getMethod((String) checkName[0], String[].class, int.class, int.class);
              ReflectionCache.methodCache.put(1882499831, check);
            }
            // The check runs on the new checker instance and its result feeds the comparison after
            // the blocks.
            result = (Object[]) ((Method) check).invoke(checker, checkArgs);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          // The new result and its timestamp are stored only when a Context was found, so without
          // one every close() recomputes.
          if (context != null) {
            int tick = callTick + 91;
            callTock = tick % 128;
            int tickParity = tick % 2;
            Class resultHolder = (Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength("") + 745,
                TextUtils.lastIndexOf("", '0') + 11, (char) Color.green(0));
            byte base = nameSource[14];
            byte start = (byte) (base + 1);
            Object[] resultField = new Object[1];
            decodeName(start, (byte) start, (byte) -base, resultField);
            // The result is saved in the static field that the fresh path reads.
            resultHolder.getField((String) resultField[0]).set(null, result);
            long now;
            try {
              int clockClassLength = 22 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
              float pointLength = PointF.length(0.0F, 0.0F);
              char clockClassKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
              int clockClassOffset = ViewConfiguration.getTouchSlop() >> 8;
              Object[] clockClassName = new Object[1];
              decodeString(clockClassLength, clockClassKey, clockClassOffset, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              int clockMethodLength = 15 - View.MeasureSpec.getMode(0);
              char clockMethodKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
              long elapsedRealtime = SystemClock.elapsedRealtime();
              int clockMethodOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21;
              Object[] clockMethodName = new Object[1];
              decodeString(clockMethodLength, clockMethodKey, clockMethodOffset, clockMethodName);
              // The current clock value is read here, and its failure becomes a RuntimeException
              // rather than being unwrapped.
              now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
            } catch (Exception thrown) {
              throw new RuntimeException();
            }
            Long stamp = now;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class stampHolder = (Class) ReflectionCache.loadClass(746
                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 11,
                (char) (decDegrees > 0.0 ? 1
                : decDegrees == 0.0 ? 0 : -1));
            byte negated = (byte) -nameSource[14];
            byte negatedStart = (byte) negated;
            Object[] stampField = new Object[1];
            decodeName(negated, negatedStart, (byte) (negatedStart - 1), stampField);
            // The stored timestamp is the value the next close() compares against 1977 on the
            // fresh path.
            stampHolder.getField((String) stampField[0]).set(null, stamp);
          }
        }
        // Entries 0 and 1 each hold an int array; when their first elements differ, close() ends
        // with an exception and the upstream source stays open.
        int expected = ((int[]) result[1])[0];
        if (((int[]) result[0])[0] != expected) {
          new ArrayList<>().add((String) result[2]);
          throw null;
        }
        int tick = callTock + 49;
        callTick = tick % 128;
        int tickParity = tick % 2;
        // Entry 3 supplies the seed for the same mixing call used on the fresh path; the lookup's
        // return value is not used here.
        int seed = ((int[]) result[3])[0];
        try {
          Object[] args = new Object[2];
          args[1] = 0;
          args[0] = seed;
          Object mix = ReflectionCache.methodCache.get(-1504629934);
          if (mix == null) {
            Class mixClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarSize()
                >> 8) + 745, ExpandableListView.getPackedPositionType(0L) + 10,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            byte base = nameSource[14];
            byte start = (byte) (base + 1);
            Object[] mixName = new Object[1];
            decodeName(start, (byte) start, (byte) -base, mixName);
            mix = mixClass.getMethod((String) mixName[0], int.class, int.class);
            ReflectionCache.methodCache.put(-1504629934, mix);
          }
          int mixed = (Integer) ((Method) mix).invoke(null, args);
          Object[] lookupArgs = new Object[2];
          lookupArgs[1] = mixed;
          lookupArgs[0] = result;
          Object lookup = ReflectionCache.methodCache.get(-1150509780);
          if (lookup == null) {
            lookup = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0) + 2340,
                14 - MotionEvent.axisFromString(""),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                .getMethod("IconCompatParcelizer", Object[].class, int.class);
            ReflectionCache.methodCache.put(-1150509780, lookup);
          }
          ((Method) lookup).invoke(null, lookupArgs);
        } catch (Throwable thrown) {
          failure = thrown;
          break failed;
        }
        int closing = callTick + 103;
        callTock = closing % 128;
        if (closing % 2 == 0) {
          cipher = null;
          upstream.close();
          ((Object) null).hashCode();
          throw null;
        }
        // The cipher is cleared before the upstream close, so even if that close throws, this
        // source has no cipher until the next open().
        cipher = null;
        upstream.close();
        return;
      }
      // Reached by any reflective failure above; the cause, when present, is rethrown in place of
      // the wrapper.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds a member name from nameBytes into out[0].
  private static void decodeName(int lengthSeed, int offsetSeed, int valueSeed, Object[] out) {
    // The output has lengthSeed * 23 + 5 bytes. The first byte is valueSeed * 37 + 82 and each
    // later byte adds the next entry of nameBytes, starting at index 31 - offsetSeed * 27. With
    // all seeds 0 that gives 5 bytes, the deltas coming from indices 31 to 34.
    int index = 30 - offsetSeed * 27;
    int value = valueSeed * 37 + 82;
    int scaled = lengthSeed * 23;
    byte[] source = nameBytes;
    byte[] bytes = new byte[scaled + 5];
    int last = scaled + 4;
    int position;
    if (source == null) {
      position = 0;
      value = index + last;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      index++;
      if (position == last) {
        // The two-argument String constructor uses 0 as the high byte, so each char is the byte's
        // unsigned value from 0 to 255.
        out[0] = new String(bytes, 0);
        return;
      }
      // The index was advanced before this read, so the first delta comes from one past the
      // starting index.
      byte delta = source[index];
      position++;
      value = delta + value;
    }
  }

  // Builds a member name from shortNameBytes into out[0].
  private static void decodeShortName(byte lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
    // The output has lengthSeed * 4 + 1 bytes. The first byte is 104 - valueSeed * 7, and each
    // later one subtracts the next entry of shortNameBytes, starting at index offsetSeed + 5. A
    // lengthSeed of 0, as every caller passes, gives a single character and reads no entry of the
    // table.
    int value = 104 - valueSeed * 7;
    byte[] source = shortNameBytes;
    int size = lengthSeed * 4 + 1;
    int index = offsetSeed + 4;
    byte[] bytes = new byte[size];
    int position = 0;
    if (source == null) {
      value += -size;
    }
    while (true) {
      bytes[position] = (byte) value;
      position++;
      index++;
      if (position == size) {
        // Each byte becomes one char with a high byte of 0, as in decodeName.
        out[0] = new String(bytes, 0);
        return;
      }
      value += -source[index];
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so checked exceptions escape without being declared. The
    // return type lets callers write throw sneakyThrow(t) to end a path.
    throw (T) thrown;
  }
}
