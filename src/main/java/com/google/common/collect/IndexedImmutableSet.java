/*
 * Provides a set base class whose elements are reached by integer position through the abstract
 * get, and derives the list view, spliterator, forEach and array copy from that one accessor. The
 * list view built in createAsList forwards get, size and isPartialView back to the set, and
 * iterator and copyIntoArray reach elements through that view via asList. Before iterator returns,
 * it reads a stored long and compares it with a fresh reading. It then either reuses a stored
 * state array or rebuilds it with StateCheck.compute, and the first int of its slots 0 and 1 must
 * match. iterator, spliterator, forEach, copyIntoArray and createAsList each update the shared
 * branchSeed and branchState counters. decryptString, decodeName and decodeShortName produce the
 * class, method and field names for the reflective calls.
 */
package com.google.common.collect;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.base.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Spliterator;
import java.util.function.Consumer;

import guard.CipherCursor;
import guard.ClassTable;
import guard.StateCheck;

@ElementTypesAreNonnullByDefault
abstract class IndexedImmutableSet<E> extends ImmutableSet.CachingAsList<E> {
  /**
   * Delta table read by decodeShortName; each output byte is the running sum of a start value and
   * the entries read so far.
   */
  private static final byte[] SHORT_NAME_TABLE = {};
  private static final int SHORT_NAME_SEED;
  /**
   * Counters advanced by decryptString; each update stores (decryptSeed + constant) % 128 in
   * decryptState, so decryptState stays in 0..127.
   */
  private static int decryptSeed;
  private static int decryptState;
  /**
   * Delta table for decodeName; every decodeName call in iterator takes its key byte from entry 24
   * of this table.
   */
  private static final byte[] NAME_TABLE;
  private static final int NAME_SEED;
  /**
   * Shared counters: each update writes (other counter + constant) % 128, and the parity of the
   * intermediate sum picks which path the method takes.
   */
  private static int branchSeed;
  private static int branchState;
  /**
   * firstRoundKey and firstRoundMixKey feed the step in decryptString that rewrites block[1] from
   * block[0]; the secondRound pair feeds the step that rewrites block[0] from the new block[1].
   */
  private static char secondRoundKey;
  private static char secondRoundMixKey;
  private static char firstRoundKey;
  private static char firstRoundMixKey;

  static {
    SHORT_NAME_SEED = 60;
    decryptSeed = 0;
    decryptState = 1;
    NAME_TABLE = new byte[]{};
    NAME_SEED = 82;
    branchSeed = 0;
    branchState = 1;
    secondRoundKey = '\u7f5e';
    secondRoundMixKey = '\u4380';
    firstRoundKey = '\u6dbb';
    firstRoundMixKey = '\u42e7';
  }

  /**
   * Returns the element at index, for 0 to size() - 1; forEach, spliterator and the list view from
   * createAsList read elements only through this method.
   */
  abstract E get(int index);

  // Runs the reflective state check before handing out the list view's iterator.
  @Override
  public UnmodifiableIterator<E> iterator() {
    // Every throwable raised below ends in rethrow, which passes it on unchecked, so the method
    // needs no throws clause.
    try {
      int junk = 2 % 2;
      // step is branchSeed + 41; its low 7 bits go to branchState and its parity selects the path.
      // With branchSeed 0, step is 41, which is odd, so execution continues past the if.
      int step = branchSeed + 41;
      branchState = step % 128;
      if (step % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      // Leaving the block labelled failed jumps to the RuntimeException at its end; this happens
      // when the first field read or the first fresh reading fails.
      failed: {
        byte[] nameTable;
        long lastCheck;
        try {
          char classKey = (char) TextUtils.getOffsetBefore("", 0);
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          // The arguments to ClassTable.resolve combine platform calls with constants; the
          // returned Class holds the static long field whose name decodeName builds from the key
          // byte.
          Class holder = (Class) ClassTable.resolve(classKey,
              (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 677,
              24 - (ViewConfiguration.getLongPressTimeout() >> 16));
          nameTable = NAME_TABLE;
          byte key = nameTable[24];
          Object[] fieldName = new Object[1];
          decodeName((byte) (key - 1), key, (byte) (key - 1), fieldName);
          // lastCheck is the stored long; the value -1 sends execution straight to the rebuild
          // path.
          lastCheck = holder.getField((String) fieldName[0]).getLong(null);
        } catch (Exception e) {
          break failed;
        }
        Throwable failure;
        invocationFailed: {
          Object[] state;
          stateReady: {
            // A stored value other than -1 is compared with a fresh reading. If the fresh value is
            // at most lastCheck + 1904, the stored state is fetched and used; otherwise execution
            // falls through to rebuild it. Example: lastCheck 10000 and current 11000 give 11904
            // >= 11000, so the stored state is reused.
            if (lastCheck != -1L) {
              int nextStep = branchState + 83;
              branchSeed = nextStep % 128;
              int parity = nextStep % 2;
              long nextCheck = lastCheck + 1904L;
              long current;
              try {
                int classLength = 70 - AndroidCharacter.getMirror('0');
                char[] encryptedClass = {};
                Object[] className = new Object[1];
                decryptString(classLength, encryptedClass, className);
                Class<?> sourceClass = Class.forName((String) className[0]);
                int methodLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15;
                char[] encryptedMethod = {};
                Object[] methodName = new Object[1];
                decryptString(methodLength, encryptedMethod, methodName);
                // current is the long returned by a static no-argument method whose class and
                // method names come from decryptString.
                current = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                break failed;
              }
              if (nextCheck >= current) {
                int branchStep = branchSeed + 101;
                branchState = branchStep % 128;
                Object result;
                // Both branches look up the same cached methods and fields. They differ in the
                // third checksum argument (75 or 11) and in how the resolve arguments are formed.
                if (branchStep % 2 == 0) {
                  float zero = PointF.length(0.0F, 0.0F);
                  float friction = ViewConfiguration.getScrollFriction();
                  Class holder = (Class) ClassTable.resolve((char) (zero > 0.0F
                      ? 1 : zero == 0.0F ? 0 : -1),
                      677 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                      Color.red(0) + 24);
                  byte key = nameTable[24];
                  Object[] fieldName = new Object[1];
                  decodeName(key, (byte) (key - 1), key, fieldName);
                  Object target = holder.getField((String) fieldName[0]).get(null);
                  try {
                    Object[] args = new Object[3];
                    args[2] = 75;
                    args[1] = 0;
                    args[0] = -1357892474;
                    // Reflective lookups are cached in ClassTable.cache under fixed integer keys,
                    // so resolve and getMethod run only on a cache miss and later calls reuse the
                    // stored Method.
                    Object checksumMethod = ClassTable.cache.get(449622403);
                    if (checksumMethod == null) {
                      Class checksumHolder = (Class) ClassTable.resolve((char) (-1
                          - TextUtils.indexOf("", '0', 0)), 676 - View.MeasureSpec.getSize(0),
                          24 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                      byte methodKey = nameTable[24];
                      Object[] methodName = new Object[1];
                      decodeName(methodKey, (byte) (methodKey - 1), methodKey, methodName);
                      checksumMethod = checksumHolder.getMethod((String) methodName[0], int.class, int.class, int.class);
                      ClassTable.cache.put(449622403, checksumMethod);
                    }
                    // checksum is the int returned by a static three-int method. It is passed
                    // together with the field value to the static
                    // RemoteActionCompatParcelizer(Object[], int) method, whose result becomes the
                    // state array.
                    int checksum = (Integer) ((Method) checksumMethod).invoke(null, args);
                    Object[] callArgs = new Object[2];
                    callArgs[1] = checksum;
                    callArgs[0] = target;
                    Object stateMethod = ClassTable.cache.get(-1443285100);
                    if (stateMethod == null) {
                      stateMethod = ((Class) ClassTable.resolve((char) ((ViewConfiguration.getScrollBarFadeDuration()
                          >> 16) + 22434), -16775338 - Color.rgb(0, 0, 0),
                          android.os.Process.getGidForName("") + 18))
                          .getMethod("RemoteActionCompatParcelizer", Object[].class,
                          int.class);
                      ClassTable.cache.put(-1443285100, stateMethod);
                    }
                    result = ((Method) stateMethod).invoke(null, callArgs);
                  } catch (Throwable e) {
                    failure = e;
                    break invocationFailed;
                  }
                } else {
                  Class holder = (Class) ClassTable.resolve((char) (ViewConfiguration.getTouchSlop()
                      >> 8), ImageFormat.getBitsPerPixel(0) + 677,
                      (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24);
                  byte key = nameTable[24];
                  Object[] fieldName = new Object[1];
                  decodeName(key, (byte) (key - 1), key, fieldName);
                  Object target = holder.getField((String) fieldName[0]).get(null);
                  try {
                    Object[] args = new Object[3];
                    args[2] = 11;
                    args[1] = 0;
                    args[0] = -1357892474;
                    Object checksumMethod = ClassTable.cache.get(449622403);
                    if (checksumMethod == null) {
                      Class checksumHolder = (Class) ClassTable.resolve((char) KeyEvent.normalizeMetaState(0),
                          View.MeasureSpec.getSize(0) + 676,
                          24 - Gravity.getAbsoluteGravity(0, 0));
                      byte methodKey = nameTable[24];
                      Object[] methodName = new Object[1];
                      decodeName(methodKey, (byte) (methodKey - 1), methodKey, methodName);
                      checksumMethod = checksumHolder.getMethod((String) methodName[0], int.class, int.class, int.class);
                      ClassTable.cache.put(449622403, checksumMethod);
                    }
                    int checksum = (Integer) ((Method) checksumMethod).invoke(null, args);
                    Object[] callArgs = new Object[2];
                    callArgs[1] = checksum;
                    callArgs[0] = target;
                    Object stateMethod = ClassTable.cache.get(-1443285100);
                    if (stateMethod == null) {
                      char stateKey = (char) (22434 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                      float zero = PointF.length(0.0F, 0.0F);
                      stateMethod = ((Class) ClassTable.resolve(stateKey,
                          1878 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1),
                          (KeyEvent.getMaxKeyCode() >> 16) + 17))
                          .getMethod("RemoteActionCompatParcelizer", Object[].class,
                          int.class);
                      ClassTable.cache.put(-1443285100, stateMethod);
                    }
                    result = ((Method) stateMethod).invoke(null, callArgs);
                  } catch (Throwable e) {
                    failure = e;
                    break invocationFailed;
                  }
                }
                try {
                  // The cast sits inside a try, so a ClassCastException takes the same
                  // invocationFailed route as an invocation error.
                  state = (Object[]) result;
                  break stateReady;
                } catch (Throwable e) {
                  failure = e;
                  break invocationFailed;
                }
              }
            }
            // Rebuild path, reached when lastCheck is -1 or when the fresh reading is larger than
            // lastCheck + 1904.
            int hashClassLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 16;
            char[] encryptedHashClass = {};
            Object[] hashClassName = new Object[1];
            decryptString(hashClassLength, encryptedHashClass, hashClassName);
            Class<?> hashClass = Class.forName((String) hashClassName[0]);
            int hashMethodLength = 16 - View.combineMeasuredStates(0, 0);
            char[] encryptedHashMethod = {};
            Object[] hashMethodName = new Object[1];
            decryptString(hashMethodLength, encryptedHashMethod, hashMethodName);
            // hash is the int returned by a static one-Object method called with this set as its
            // argument.
            int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                .intValue();
            Object seedObject;
            try {
              // The seed object comes from an int constructor, cached under 1375398869, invoked
              // with a fixed value.
              Object[] constructorArgs = {416647585};
              Object constructor = ClassTable.cache.get(1375398869);
              if (constructor == null) {
                constructor = ((Class) ClassTable.resolve((char) View.MeasureSpec.makeMeasureSpec(0,
                    0), 662 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (ViewConfiguration.getTouchSlop() >> 8) + 14)).getDeclaredConstructor(int.class);
                ClassTable.cache.put(1375398869, constructor);
              }
              seedObject = ((Constructor) constructor).newInstance(constructorArgs);
            } catch (Throwable e) {
              failure = e;
              break invocationFailed;
            }
            // StateCheck.compute builds the state array. It is then stored in a static field of a
            // resolved class, where the reuse branch above reads it on later calls.
            state = StateCheck.compute(hash, seedObject, -1357892474);
            char stateHolderKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
            int stateHolderId = 675 - TextUtils.indexOf("", '0', 0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Class stateHolder = (Class) ClassTable.resolve(stateHolderKey, stateHolderId,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23);
            byte stateKey = nameTable[24];
            Object[] stateFieldName = new Object[1];
            decodeName(stateKey, (byte) (stateKey - 1), stateKey, stateFieldName);
            stateHolder.getField((String) stateFieldName[0]).set(null, state);
            long checkedAt;
            try {
              int timeClassLength = 22 - View.resolveSize(0, 0);
              char[] encryptedTimeClass = {};
              Object[] timeClassName = new Object[1];
              decryptString(timeClassLength, encryptedTimeClass, timeClassName);
              Class<?> timeClass = Class.forName((String) timeClassName[0]);
              int timeMethodLength = Drawable.resolveOpacity(0, 0) + 15;
              char[] encryptedTimeMethod = {};
              Object[] timeMethodName = new Object[1];
              decryptString(timeMethodLength, encryptedTimeMethod, timeMethodName);
              // checkedAt is read the same way as current. The seeds passed to decodeName below
              // match the first read, so it replaces the stored long that the next call compares
              // against.
              checkedAt = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
              // Unlike the first reading, a failure here throws a RuntimeException with no cause
              // instead of leaving through the failed label.
              throw new RuntimeException();
            }
            Long boxedCheckedAt = checkedAt;
            Class checkHolder = (Class) ClassTable.resolve((char) (KeyEvent.getMaxKeyCode()
                >> 16), TextUtils.getTrimmedLength("") + 676,
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 24);
            byte checkKey = nameTable[24];
            Object[] checkFieldName = new Object[1];
            decodeName((byte) (checkKey - 1), checkKey, (byte) (checkKey - 1), checkFieldName);
            checkHolder.getField((String) checkFieldName[0]).set(null, boxedCheckedAt);
          }
          // state[0] and state[1] each hold an int array; if their first entries differ, throwing
          // null raises a NullPointerException.
          int expected = ((int[]) state[1])[0];
          if (((int[]) state[0])[0] != expected) {
            throw null;
          }
          // The first int of state[2] seeds the checksum call, and the whole state array is then
          // passed with that checksum to RemoteActionCompatParcelizer.
          int seed = ((int[]) state[2])[0];
          try {
            Object[] args = new Object[3];
            args[2] = 11;
            args[1] = 0;
            args[0] = seed;
            Object checksumMethod = ClassTable.cache.get(449622403);
            if (checksumMethod == null) {
              char holderKey = (char) (android.os.Process.myTid() >> 22);
              int holderId = 676 - TextUtils.indexOf("", "", 0, 0);
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              Class checksumHolder = (Class) ClassTable.resolve(holderKey, holderId,
                  (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 23);
              byte methodKey = nameTable[24];
              Object[] methodName = new Object[1];
              decodeName(methodKey, (byte) (methodKey - 1), methodKey, methodName);
              checksumMethod = checksumHolder.getMethod((String) methodName[0], int.class, int.class, int.class);
              ClassTable.cache.put(449622403, checksumMethod);
            }
            int checksum = (Integer) ((Method) checksumMethod).invoke(null, args);
            Object[] callArgs = new Object[2];
            callArgs[1] = checksum;
            callArgs[0] = state;
            Object stateMethod = ClassTable.cache.get(-1443285100);
            if (stateMethod == null) {
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              char stateMethodKey = (char) (22435
                  - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
              int stateMethodId = 1878 - TextUtils.getTrimmedLength("");
              float friction = ViewConfiguration.getScrollFriction();
              stateMethod = ((Class) ClassTable.resolve(stateMethodKey, stateMethodId,
                  18 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)))
                  .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
              ClassTable.cache.put(-1443285100, stateMethod);
            }
            ((Method) stateMethod).invoke(null, callArgs);
          } catch (Throwable e) {
            failure = e;
            break invocationFailed;
          }
          // The iterator comes from the list view that createAsList builds, so elements are read
          // through get in index order.
          return asList().iterator();
        }
        // Method.invoke wraps errors from the called method in InvocationTargetException, so its
        // cause is rethrown when present, otherwise the throwable itself.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      throw new RuntimeException();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decrypts the char pairs over 16 rounds and stores the first length chars as a string in out[0].
  private static void decryptString(int length, char[] encrypted, Object[] out) {
    try {
      int junk = 2 % 2;
      CipherCursor cursor = new CipherCursor();
      // decrypted has one slot per input char, and only the first length chars become the result,
      // so length must not exceed encrypted.length.
      char[] decrypted = new char[encrypted.length];
      cursor.position = 0;
      char[] block = new char[2];
      int step = decryptSeed + 107;
      decryptState = step % 128;
      int parity = step % 2;
      // Chars are handled in pairs, so encrypted needs an even length; an odd length makes the
      // read of encrypted[cursor.position + 1] go out of bounds.
      while (cursor.position < encrypted.length) {
        int roundStep = decryptSeed + 55;
        decryptState = roundStep % 128;
        int roundParity = roundStep % 2;
        block[0] = encrypted[cursor.position];
        block[1] = encrypted[cursor.position + 1];
        // sum starts at 58224 and drops by 40503 after each of the 16 rounds with no masking, so
        // it turns negative: 17721 after round one, -22782 after round two.
        int sum = 58224;
        int round = 0;
        while (true) {
          Throwable failure;
          invocationFailed: {
            if (round < 16) {
              char right = block[1];
              char left = block[0];
              // The update mixes the other half: (left + sum) XOR ((left << 4) + the low 16 bits
              // of the round key XORed with a 64-bit constant). The char cast keeps only those low
              // 16 bits.
              int mixed = left + sum
                  ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x9e9cf6a63e951a86L);
              int shifted = left >>> 5;
              char mixKey = firstRoundMixKey;
              char newRight;
              try {
                Object[] args = new Object[4];
                args[3] = (int) mixKey;
                args[2] = shifted;
                args[1] = mixed;
                args[0] = (int) right;
                // The combining method takes (half, mixed, shifted, mixKey) and returns the new
                // char. It is cached under 1557006422 and shared by both half updates.
                Object mixMethod = ClassTable.cache.get(1557006422);
                if (mixMethod == null) {
                  Class holder = (Class) ClassTable.resolve((char) (53963
                      - View.getDefaultSize(0, 0)), 569 - (ViewConfiguration.getTouchSlop() >> 8),
                      11 - TextUtils.getTrimmedLength(""));
                  byte first = (byte) -1;
                  byte second = (byte) -first;
                  Object[] methodName = new Object[1];
                  decodeShortName(first, second, (byte) (second - 1), methodName);
                  mixMethod = holder.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
                  ClassTable.cache.put(1557006422, mixMethod);
                }
                newRight = (Character) ((Method) mixMethod).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break invocationFailed;
              }
              // block[1] is replaced before the second update, so the left half is mixed with the
              // new right value, not the old one.
              block[1] = newRight;
              char oldLeft = block[0];
              int mixedRight = newRight + sum
                  ^ (newRight << 4) + (char) (int) (secondRoundKey ^ 0x9e9cf6a63e951a86L);
              int shiftedRight = newRight >>> 5;
              char rightMixKey = IndexedImmutableSet.secondRoundMixKey;
              char newLeft;
              try {
                Object[] args = new Object[4];
                args[3] = (int) rightMixKey;
                args[2] = shiftedRight;
                args[1] = mixedRight;
                args[0] = (int) oldLeft;
                Object mixMethod = ClassTable.cache.get(1557006422);
                if (mixMethod == null) {
                  Class holder = (Class) ClassTable.resolve((char) (ExpandableListView.getPackedPositionGroup(0L)
                      + 53963), 569 - TextUtils.getOffsetAfter("", 0),
                      10 - TextUtils.indexOf("", '0'));
                  byte first = (byte) -1;
                  byte second = (byte) -first;
                  Object[] methodName = new Object[1];
                  decodeShortName(first, second, (byte) (second - 1), methodName);
                  mixMethod = holder.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
                  ClassTable.cache.put(1557006422, mixMethod);
                }
                newLeft = (Character) ((Method) mixMethod).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break invocationFailed;
              }
              block[0] = newLeft;
              sum -= 40503;
              round++;
              continue;
            }
            // After 16 rounds the pair is written at the cursor's position, and the advance call
            // then ends the inner loop through break.
            decrypted[cursor.position] = block[0];
            decrypted[cursor.position + 1] = block[1];
            try {
              // The cursor is passed as both arguments. The outer loop depends on this call to
              // move cursor.position forward, since no other code here changes it.
              Object[] args = {cursor, cursor};
              Object advanceMethod = ClassTable.cache.get(864885359);
              if (advanceMethod == null) {
                Class holder = (Class) ClassTable.resolve((char) View.MeasureSpec.makeMeasureSpec(0,
                    0), 650 - TextUtils.indexOf("", '0', 0),
                    11 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte first = (byte) -1;
                byte second = (byte) (first + 1);
                Object[] methodName = new Object[1];
                decodeShortName(first, second, second, methodName);
                advanceMethod = holder.getMethod((String) methodName[0], Object.class, Object.class);
                ClassTable.cache.put(864885359, advanceMethod);
              }
              ((Method) advanceMethod).invoke(null, args);
              break;
            } catch (Throwable e) {
              failure = e;
            }
          }
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
      }
      // Example: with length 3 and six decrypted chars, only the first three chars form the
      // string.
      String result = new String(decrypted, 0, length);
      int endStep = decryptSeed + 57;
      decryptState = endStep % 128;
      if (endStep % 2 == 0) {
        int unused = 93 / 0;
        out[0] = result;
        return;
      }
      out[0] = result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Spliterator<E> spliterator() {
    int junk = 2 % 2;
    // CollectSpliterators.indexed builds a spliterator over indices 0 to size() - 1 that reads
    // each element through get. 1297 is passed as its characteristics bits.
    Spliterator<E> spliterator = CollectSpliterators.indexed(size(), 1297, this::get);
    // Counter update: branchSeed becomes (branchState + 13) % 128.
    int step = branchState + 13;
    branchSeed = step % 128;
    if (step % 2 != 0) {
      int unused = 28 / 0;
    }
    return spliterator;
  }

  @Override
  public void forEach(Consumer<? super E> consumer) {
    int junk = 2 % 2;
    // A null consumer fails here, before size() or get is called.
    Preconditions.checkNotNull(consumer);
    // size is read once, so the loop bound is fixed before any element is passed on.
    int size = size();
    int step = branchState + 9;
    branchSeed = step % 128;
    if (step % 2 != 0) {
      int unused = 5 / 4;
    }
    int index = 0;
    while (index < size) {
      // The parity of branchSeed + 81 chooses the index step: 104 on the even path, 1 on the odd
      // path.
      int loopStep = branchSeed + 81;
      branchState = loopStep % 128;
      if (loopStep % 2 == 0) {
        consumer.accept(get(index));
        index += 104;
        continue;
      }
      // Odd path: each index in turn is passed to the consumer, starting at 0.
      consumer.accept(get(index));
      index++;
    }
  }

  @Override
  int copyIntoArray(Object[] dst, int offset) {
    int i = 2 % 2;
    int i2 = branchState + 117;
    branchSeed = i2 % 128;
    int parity = i2 % 2;
    // Copying is delegated to the list view. The int returned is what the list's copyIntoArray
    // returns, which in ImmutableCollection is the next free offset in dst.
    int copyIntoArray = asList().copyIntoArray(dst, offset);
    int endStep = branchState + 97;
    branchSeed = endStep % 128;
    if (endStep % 2 != 0) {
      int unused = 49 / 0;
    }
    return copyIntoArray;
  }

  @Override
  ImmutableList<E> createAsList() {
    int i = 2 % 2;
    // The anonymous ImmutableAsList forwards get, size and isPartialView to this set and reports
    // it as delegateCollection, so the view stores no elements of its own.
    ImmutableList<E> view = new ImmutableAsList<E>() {
      @Override
      public E get(int index) {
        return IndexedImmutableSet.this.get(index);
      }

      @Override
      boolean isPartialView() {
        return IndexedImmutableSet.this.isPartialView();
      }

      @Override
      public int size() {
        return IndexedImmutableSet.this.size();
      }

      @Override
      ImmutableCollection<E> delegateCollection() {
        return IndexedImmutableSet.this;
      }
    };
    int step = branchSeed + 39;
    branchState = step % 128;
    if (step % 2 == 0) {
      int unused = 30 / 0;
    }
    return view;
  }

  // Builds a name by summing bytes of NAME_TABLE from a derived start index.
  private static void decodeName(byte offsetSeed, int lengthSeed, short valueSeed, Object[] out) {
    // Start index, first value and output length all derive from the seeds: index = offsetSeed *
    // 43 + 4, value = valueSeed * 5 + 77, length = lengthSeed * 16 + 28. Example: seeds 1, 2, 1
    // give index 47, value 82 and 60 bytes.
    int index = offsetSeed * 43 + 4;
    int extra = lengthSeed * 16;
    int value = valueSeed * 5 + 77;
    byte[] table = NAME_TABLE;
    byte[] bytes = new byte[extra + 28];
    int last = extra + 27;
    int position;
    if (table == null) {
      int next = index;
      next++;
      position = 0;
      value = index + value;
      index = next;
    } else {
      position = 0;
    }
    // Each pass writes the low 8 bits of the running value, then adds the next table byte. The
    // loop stops after writing position last, so it reads last table entries starting at index.
    while (true) {
      bytes[position] = (byte) value;
      if (position == last) {
        // The String(byte[], int hibyte) constructor sets each char's high byte to 0, so each char
        // equals one output byte.
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      position++;
      index++;
      value = delta + value;
    }
  }

  // Builds a short name by summing bytes of SHORT_NAME_TABLE from a derived start index.
  private static void decodeShortName(int offsetSeed, byte valueSeed, byte lengthSeed, Object[] out) {
    // index = offsetSeed + 4, value = 106 - valueSeed * 4, last = lengthSeed * 3. Both call sites
    // in decryptString pass lengthSeed 0, so each name there is a single char and the table is
    // never read.
    int index = offsetSeed + 4;
    byte[] table = SHORT_NAME_TABLE;
    int value = 106 - valueSeed * 4;
    int last = lengthSeed * 3;
    byte[] bytes = new byte[last + 1];
    int position;
    if (table == null) {
      position = 0;
      value = index + last;
    } else {
      position = 0;
    }
    while (true) {
      // index is incremented before the table read, so the first delta used sits at offsetSeed +
      // 5.
      index++;
      bytes[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      position = next;
      value = delta + value;
    }
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates unchanged. Callers
    // write throw rethrow(...) only so that flow analysis sees the method end.
    throw (T) thrown;
  }
}
