/*
 * Holds a role string, an immutable list of member names and an optional condition, and a nested
 * builder checks the required properties before creating an instance. getRole and getCondition
 * return their fields directly. getMembers first runs a reflective step: it reads a state array
 * and a timestamp from static fields of classes resolved through ReflectionCache, rebuilds and
 * stores them when absent or expired, and checks the state before returning the list. The three
 * private decode helpers produce the member, field and class names for these lookups and write
 * them to out[0]. Several methods also update the static counters, which all instances share.
 */
package com.google.cloud;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.CharCursor;
import runtime.ReflectionCache;

final class AutoValue_Binding extends Binding {
   /**
    * Passed as the second int argument to the reflective mixing call in decodeChars, for every
    * decoded character.
    */
   private static int keyValue = 1807359227;
   /**
    * Like stateA, advanced modulo 128 inside decodeChars; the parities taken from these counters
    * never change the decoded text.
    */
   private static int stateB = 1;
   /**
    * Table that decodeBytes walks; getMembers also indexes it directly to pick the seed arguments
    * for decodeBytes.
    */
   private static final byte[] keyBytes = new byte[]{};
   private static int stateA = 0;
   /**
    * Difference table walked by decodeSecondary; each step subtracts one entry from the running
    * byte value.
    */
   private static final byte[] emptyBytes = new byte[]{};
   /**
    * Never null once built through Builder.build, which refuses to create an instance without a
    * role or members.
    */
   private final String role;
   private final ImmutableList<String> members;
   /**
    * May be null; equals, hashCode and toString each handle the null case explicitly.
    */
   private final Condition condition;
   private static final int seedA = 183;
   private static int cursor = 0;
   /**
    * Masked with 0x6c to give the first decodeBytes argument for the index method's name: 186 &
    * 0x6c is 40.
    */
   private static final int seedB = 186;
   /**
    * Counter shared with cursor; accessors step each other's value modulo 128. Only getMembers and
    * equals use the resulting parity to choose a path.
    */
   private static int cursorA = 1;

   // Builds a string from the emptyBytes table; the result goes to out[0].
   private static void decodeSecondary(int lengthSeed, int valueSeed, short offsetSeed, Object[] out) {
      byte[] table = emptyBytes;
      // The output holds last + 1 bytes. For example, lengthSeed 2 gives last 8 and a nine-byte
      // result; valueSeed 1 starts value at 69, and offsetSeed 1 starts offset at 0.
      int last = lengthSeed * 4;
      int value = 73 - valueSeed * 4;
      int offset = 3 - offsetSeed * 3;
      byte[] bytes = new byte[last + 1];
      int position;
      // Both branches start at position 0; only a null table changes the start value, which
      // becomes last minus value.
      if (table == null) {
         value = -value + last;
         position = 0;
      } else {
         position = 0;
      }

      // Each pass writes the current value and stops right after writing index last. Otherwise it
      // moves offset forward and subtracts table[offset], so a value of 73 followed by a table
      // entry of 2 gives a next byte of 71.
      while (true) {
         bytes[position] = (byte) value;
         if (position == last) {
            // The String(byte[], int) constructor makes each char from one byte as its low eight
            // bits, with the given high byte of 0.
            out[0] = new String(bytes, 0);
            return;
         }

         ++offset;
         ++position;
         value = -table[offset] + value;
      }
   }

   // Builds a string from the given chars, optionally rotated and reversed; the result goes to out[0].
   private static void decodeChars(int offset, int shift, boolean reverse, int length, char[] source, Object[] out) {
      try {
         // These parity calculations only update stateB; their results are never read.
         int ignored = 2 % 2;
         CharCursor charCursor = new CharCursor();
         char[] chars = new char[length];
         charCursor.index = 0;
         int step = stateA + 121;
         stateB = step % 128;
         if (step % 2 == 0) {
            int filler = 4 % 3;
         }

         Throwable error;
         decode:
         while (true) {
            // Once every position is filled, the text is first rotated by shift and then reversed
            // if asked; shift must not exceed length, or arraycopy throws.
            if (charCursor.index >= length) {
               if (shift > 0) {
                  charCursor.shift = shift;
                  char[] copy = new char[length];
                  System.arraycopy(chars, 0, copy, 0, length);
                  // Rotates left by shift. With length 5, "abcde" and shift 2, the first copy puts
                  // "ab" at positions 3 and 4, and the second copy puts "cde" at positions 0 to 2,
                  // giving "cdeab".
                  System.arraycopy(copy, 0, chars, length - charCursor.shift, charCursor.shift);
                  System.arraycopy(copy, charCursor.shift, chars, 0, length - charCursor.shift);
                  int rotateStep = stateA + 111;
                  stateB = rotateStep % 128;
                  int rotateParity = rotateStep % 2;
               }

               if (reverse) {
                  char[] reversed = new char[length];
                  charCursor.index = 0;
                  int reverseStep = stateB + 113;
                  stateA = reverseStep % 128;
                  int reverseParity = reverseStep % 2;

                  // The index is advanced only through the reflective call below, so this loop
                  // ends only if that call moves charCursor.index forward.
                  while (charCursor.index < length) {
                     int loopStep = stateB + 93;
                     stateA = loopStep % 128;
                     int loopParity = loopStep % 2;
                     reversed[charCursor.index] = chars[length - charCursor.index - 1];

                     try {
                        Object[] advanceArgs = new Object[]{charCursor, charCursor};
                        // The Method is looked up once, with its name built by decodeSecondary,
                        // and cached in ReflectionCache.methodCache under a fixed key so later
                        // calls skip the lookup.
                        Object advanceMethod = ReflectionCache.methodCache.get(106975979);
                        if (advanceMethod == null) {
                           Class advanceClass = (Class) ReflectionCache.loadClass(1806 - (ViewConfiguration.getWindowTouchSlop() >> 8), Color.red(0) + 13, (char) KeyEvent.getDeadChar(0, 0));
                           byte zero = (byte) 0;
                           byte zeroCopy = (byte) zero;
                           Object[] advanceName = new Object[1];
                           decodeSecondary(zero, zeroCopy, (byte) zeroCopy, advanceName);
                           advanceMethod = advanceClass.getMethod((String) advanceName[0], Object.class, Object.class);
                           ReflectionCache.methodCache.put(106975979, advanceMethod);
                        }

                        ((Method) advanceMethod).invoke(null, advanceArgs);
                     } catch (Throwable e) {
                        error = e;
                        // Leaves the whole loop; the code after it throws the failure, or the
                        // exception that caused it.
                        break decode;
                     }
                  }

                  chars = reversed;
               }

               out[0] = new String(chars);
               return;
            }

            charCursor.current = source[charCursor.index];
            // Each output char starts as offset plus the source char and is then replaced by the
            // mixing call's result for that char and keyValue.
            chars[charCursor.index] = (char) (offset + charCursor.current);
            int position = charCursor.index;
            char value = chars[position];
            int keyCopy = keyValue;
            char mixed;

            try {
               Object[] mixArgs = new Object[2];
               mixArgs[1] = keyCopy;
               mixArgs[0] = (int) value;
               Object mixMethod = ReflectionCache.methodCache.get(-1979922539);
               if (mixMethod == null) {
                  mixMethod = ((Class) ReflectionCache.loadClass(469 - (android.os.Process.myTid() >> 22), View.getDefaultSize(0, 0) + 19, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("", int.class, int.class);
                  ReflectionCache.methodCache.put(-1979922539, mixMethod);
               }

               mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
            } catch (Throwable e) {
               error = e;
               break;
            }

            chars[position] = mixed;

            try {
               Object[] advanceArgs = new Object[]{charCursor, charCursor};
               Object advanceMethod = ReflectionCache.methodCache.get(106975979);
               if (advanceMethod == null) {
                  int advanceOffset = 1806 - (ViewConfiguration.getTouchSlop() >> 8);
                  long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                  float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  Class advanceClass = (Class) ReflectionCache.loadClass(advanceOffset, 13 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1), (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] advanceName = new Object[1];
                  decodeSecondary(zero, zeroCopy, (byte) zeroCopy, advanceName);
                  advanceMethod = advanceClass.getMethod((String) advanceName[0], Object.class, Object.class);
                  ReflectionCache.methodCache.put(106975979, advanceMethod);
               }

               ((Method) advanceMethod).invoke(null, advanceArgs);
               // After a successful advance, the next position is decoded; any exception falls
               // through to the break below instead.
               continue;
            } catch (Throwable e) {
               error = e;
            }

            break;
         }

         // Method.invoke wraps the called code's exception in an InvocationTargetException, so the
         // underlying cause is thrown when present.
         Throwable cause = error.getCause();
         if (cause != null) {
            throw cause;
         }

         throw error;
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves this method unchanged through rethrow.
         throw rethrow(thrown);
      }
   }

   // Builds a string from the keyBytes table; the result goes to out[0].
   private static void decodeBytes(short offsetSeed, int valueSeed, byte lengthSeed, Object[] out) {
      // For example, lengthSeed 2 gives 38 bytes, offsetSeed 0 starts offset at 4, and valueSeed 1
      // starts value at 77. A lengthSeed of 15 or more makes length negative, and the array
      // allocation throws.
      int length = 44 - lengthSeed * 3;
      int offset = offsetSeed + 4;
      int value = 119 - valueSeed * 42;
      byte[] table = keyBytes;
      byte[] bytes = new byte[length];
      int position;
      if (table == null) {
         value = offset + length;
         position = 0;
      } else {
         position = 0;
      }

      // Offset is incremented before each table read, so with offsetSeed 0 the first entry added
      // is table[5]; each byte is the previous byte plus the next table entry.
      while (true) {
         ++offset;
         int next = position + 1;
         bytes[position] = (byte) value;
         // Stops after writing exactly length bytes, because next counts the bytes written so far.
         if (next == length) {
            out[0] = new String(bytes, 0);
            return;
         }

         value += table[offset];
         position = next;
      }
   }

   /**
    * Only Builder.build calls this, after checking that role and members are non-null; the values
    * are stored as given.
    */
   private AutoValue_Binding(String role, ImmutableList<String> members, Condition condition) {
      this.role = role;
      this.members = members;
      this.condition = condition;
   }

   /**
    * Returns role directly; the counter steps around it change only cursorA.
    */
   public String getRole() {
      int ignored = 2 % 2;
      int current = cursor;
      int step = current + 81;
      cursorA = step % 128;
      int parity = step % 2;
      String role = this.role;
      int nextStep = current + 95;
      cursorA = nextStep % 128;
      int nextParity = nextStep % 2;
      return role;
   }

   /**
    * Returns members only after the reflective state step below succeeds. A failure to read the
    * timestamp field or the clock ends in a RuntimeException, and other reflective failures are
    * rethrown through their cause.
    */
   public ImmutableList<String> getMembers() {
      try {
         int ignored = 2 % 2;
         int step = cursor + 23;
         cursorA = step % 128;
         int parity = step % 2;
         fetch:
         {
            byte[] key;
            long storedTime;
            Exception failure;
            try {
               Class holderClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 692, 23 - Color.blue(0), (char) (ViewConfiguration.getTapTimeout() >> 16));
               key = keyBytes;
               byte first = (byte) key[9];
               byte last = (byte) key[18];
               Object[] name = new Object[1];
               decodeBytes(first, (byte) (first + 1), last, name);
               // Reads a static long timestamp from the holder class. The field name comes from
               // decodeBytes with keyBytes[9] and keyBytes[18] as seeds, and the second argument
               // is the first seed plus one.
               storedTime = holderClass.getField((String) name[0]).getLong(null);
            } catch (Exception e) {
               failure = e;
               // Jumps to the final throw, which raises a new RuntimeException without attaching
               // this exception.
               break fetch;
            }

            Throwable error;
            invoke:
            {
               Object[] state;
               ready:
               {
                  // A stored time of -1 skips the read path and goes straight to rebuilding the
                  // state.
                  if (storedTime != -1L) {
                     int checkStep = cursorA + 13;
                     cursor = checkStep % 128;
                     int checkParity = checkStep % 2;
                     // The stored state counts as current until 1900 units, in the clock read
                     // below, after the stored time.
                     long expiry = storedTime + 1900L;
                     long now;
                     try {
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int classOffset = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 110;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int classShift = 17 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        int classLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22;
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        decodeChars(classOffset, classShift, true, classLength, classChars, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodOffset = TextUtils.indexOf("", "", 0) + 113;
                        int methodShift = 14 - View.MeasureSpec.getSize(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int methodLength = 16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        decodeChars(methodOffset, methodShift, true, methodLength, methodChars, methodName);
                        // The clock is a static no-argument method, found by decoding both the
                        // class name and the method name with reversal, that returns a Long.
                        now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                     } catch (Exception e) {
                        failure = e;
                        break fetch;
                     }

                     // A stored state that has not expired is read back from its holder.
                     if (expiry >= now) {
                        int holderOffset = 692 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class holderClass = (Class) ReflectionCache.loadClass(holderOffset, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 22, (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                        byte first = (byte) key[22];
                        byte middle = (byte) key[65];
                        byte last = (byte) key[34];
                        Object[] name = new Object[1];
                        decodeBytes(first, middle, last, name);
                        // Reads the stored state object from a static field whose name uses the
                        // same decodeBytes arguments as the field written when the state is
                        // rebuilt.
                        Object cached = holderClass.getField((String) name[0]).get(null);

                        try {
                           Object[] indexArgs = new Object[2];
                           indexArgs[1] = 0;
                           indexArgs[0] = 327387294;
                           Object indexMethod = ReflectionCache.methodCache.get(-1145673102);
                           if (indexMethod == null) {
                              Class lookupClass = (Class) ReflectionCache.loadClass(692 - (ViewConfiguration.getFadingEdgeLength() >> 16), Color.green(0) + 23, (char) (ViewConfiguration.getScrollBarSize() >> 8));
                              byte lookupFirst = (byte) (seedB & 0x6c);
                              byte lookupSecond = (byte) key[65];
                              Object[] lookupName = new Object[1];
                              decodeBytes(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupName);
                              indexMethod = lookupClass.getMethod((String) lookupName[0], int.class, int.class);
                              ReflectionCache.methodCache.put(-1145673102, indexMethod);
                           }

                           // The index method is called with 327387294 and 0, and its int result
                           // selects an element of the stored state through the read method.
                           int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                           Object[] readArgs = new Object[2];
                           readArgs[1] = index;
                           readArgs[0] = cached;
                           Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                           if (readMethod == null) {
                              readMethod = ((Class) ReflectionCache.loadClass(2367 - ExpandableListView.getPackedPositionChild(0L), 14 - View.getDefaultSize(0, 0), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 54286))).getMethod("read", Object[].class, int.class);
                              ReflectionCache.methodCache.put(-1018672537, readMethod);
                           }

                           state = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                           // Skips the rebuild and goes straight to the integrity check with the
                           // state just read.
                           break ready;
                        } catch (Throwable e) {
                           error = e;
                           break invoke;
                        }
                     }
                  }

                  // The state is missing or expired: rebuild it and store it with the current time.
                  int classOffset = 108 - (android.os.Process.myTid() >> 22);
                  int classShift = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
                  int classLength = 16 - (ViewConfiguration.getEdgeSlop() >> 16);
                  char[] classChars = {};
                  Object[] className = new Object[1];
                  decodeChars(classOffset, classShift, false, classLength, classChars, className);
                  Class<?> probeClass = Class.forName((String) className[0]);
                  float complexValue = TypedValue.complexToFloat(0);
                  int methodOffset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 112;
                  long uptime = SystemClock.uptimeMillis();
                  int methodShift = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 9;
                  int methodLength = Color.red(0) + 16;
                  char[] methodChars = {};
                  Object[] methodName = new Object[1];
                  decodeChars(methodOffset, methodShift, false, methodLength, methodChars, methodName);
                  // The probe method takes this instance as its only argument and returns an int,
                  // which seeds the rebuild.
                  int probeValue = ((Integer) probeClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();

                  try {
                     Object[] buildArgs = new Object[2];
                     buildArgs[1] = 327387294;
                     buildArgs[0] = probeValue;
                     Object buildMethod = ReflectionCache.methodCache.get(430121682);
                     if (buildMethod == null) {
                        Class lookupClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 692, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23, (char) View.MeasureSpec.getMode(0));
                        byte first = (byte) key[9];
                        byte last = (byte) key[18];
                        Object[] lookupName = new Object[1];
                        decodeBytes(first, (byte) (first + 1), last, lookupName);
                        // The decodeBytes arguments match those for the timestamp field, so this
                        // method has the same name as that field.
                        buildMethod = lookupClass.getMethod((String) lookupName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(430121682, buildMethod);
                     }

                     // The rebuilt state is the Object[] returned for the probe value and the
                     // constant 327387294.
                     state = (Object[]) ((Method) buildMethod).invoke(null, buildArgs);
                  } catch (Throwable e) {
                     error = e;
                     break invoke;
                  }

                  int holderOffset = 691 - TextUtils.lastIndexOf("", '0', 0);
                  float maxVolume = AudioTrack.getMaxVolume();
                  Class holderClass = (Class) ReflectionCache.loadClass(holderOffset, 24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                  byte first = (byte) key[22];
                  byte middle = (byte) key[65];
                  byte last = (byte) key[34];
                  Object[] stateName = new Object[1];
                  decodeBytes(first, middle, last, stateName);
                  // Stores the new state where the read path looks for it, before the timestamp is
                  // written.
                  holderClass.getField((String) stateName[0]).set(null, state);

                  long now;
                  try {
                     int clockOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 109;
                     int clockShift = 17 - (ViewConfiguration.getPressedStateDuration() >> 16);
                     int clockLength = Color.alpha(0) + 22;
                     char[] clockChars = {};
                     Object[] clockName = new Object[1];
                     decodeChars(clockOffset, clockShift, true, clockLength, clockChars, clockName);
                     Class<?> clockClass = Class.forName((String) clockName[0]);
                     int nowOffset = KeyEvent.keyCodeFromString("") + 113;
                     double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     int nowShift = 14 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                     float secondComplex = TypedValue.complexToFloat(0);
                     int nowLength = 15 - (secondComplex > 0.0F ? 1 : secondComplex == 0.0F ? 0 : -1);
                     char[] nowChars = {};
                     Object[] nowName = new Object[1];
                     decodeChars(nowOffset, nowShift, true, nowLength, nowChars, nowName);
                     now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                  } catch (Exception e) {
                     // A clock failure here raises a RuntimeException with no message and no
                     // cause.
                     throw new RuntimeException();
                  }

                  Long storedNow = now;
                  Class timeHolder = (Class) ReflectionCache.loadClass(692 - View.MeasureSpec.getMode(0), 23 - View.getDefaultSize(0, 0), (char) TextUtils.getCapsMode("", 0, 0));
                  byte timeFirst = (byte) key[9];
                  byte timeLast = (byte) key[18];
                  Object[] timeName = new Object[1];
                  decodeBytes(timeFirst, (byte) (timeFirst + 1), timeLast, timeName);
                  // Writing the current time to the field read at the start lets calls within the
                  // next 1900 units take the read path instead of rebuilding.
                  timeHolder.getField((String) timeName[0]).set(null, storedNow);
               }

               // Integrity check on the state.
               int expected = ((int[]) state[1])[0];
               // State slots 0 and 1 must each hold an int[] whose first elements match; otherwise
               // this block ends by throwing a NullPointerException.
               if (((int[]) state[0])[0] != expected) {
                  new ArrayList<>().add((String) state[2]);
                  throw null;
               }

               int branchStep = cursor + 65;
               cursorA = branchStep % 128;
               // The counter's parity picks which slot seeds the index call and whether its second
               // argument is 1 or 0. Both branches then call the read method and discard its
               // result, so only a thrown exception changes the outcome.
               if (branchStep % 2 == 0) {
                  int seed = ((int[]) state[2])[1];

                  try {
                     Object[] indexArgs = new Object[2];
                     indexArgs[1] = 1;
                     indexArgs[0] = seed;
                     Object indexMethod = ReflectionCache.methodCache.get(-1145673102);
                     if (indexMethod == null) {
                        int lookupOffset = TextUtils.indexOf("", '0', 0) + 693;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class lookupClass = (Class) ReflectionCache.loadClass(lookupOffset, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 22, (char) TextUtils.getTrimmedLength(""));
                        byte lookupFirst = (byte) (seedB & 0x6c);
                        byte lookupSecond = (byte) key[65];
                        Object[] lookupName = new Object[1];
                        decodeBytes(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupName);
                        indexMethod = lookupClass.getMethod((String) lookupName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1145673102, indexMethod);
                     }

                     int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                     Object[] readArgs = new Object[2];
                     readArgs[1] = index;
                     readArgs[0] = state;
                     Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                     if (readMethod == null) {
                        readMethod = ((Class) ReflectionCache.loadClass(2368 - TextUtils.indexOf("", "", 0, 0), 14 - (android.os.Process.myTid() >> 22), (char) (View.MeasureSpec.getMode(0) + 54286))).getMethod("read", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-1018672537, readMethod);
                     }

                     ((Method) readMethod).invoke(null, readArgs);
                  } catch (Throwable e) {
                     error = e;
                     break invoke;
                  }
               } else {
                  int seed = ((int[]) state[3])[0];

                  try {
                     Object[] indexArgs = new Object[2];
                     indexArgs[1] = 0;
                     indexArgs[0] = seed;
                     Object indexMethod = ReflectionCache.methodCache.get(-1145673102);
                     if (indexMethod == null) {
                        Class lookupClass = (Class) ReflectionCache.loadClass(692 - (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.getCapsMode("", 0, 0) + 23, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte lookupFirst = (byte) (seedB & 0x6c);
                        byte lookupSecond = (byte) key[65];
                        Object[] lookupName = new Object[1];
                        decodeBytes(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupName);
                        indexMethod = lookupClass.getMethod((String) lookupName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-1145673102, indexMethod);
                     }

                     int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                     Object[] readArgs = new Object[2];
                     readArgs[1] = index;
                     readArgs[0] = state;
                     Object readMethod = ReflectionCache.methodCache.get(-1018672537);
                     if (readMethod == null) {
                        float friction = ViewConfiguration.getScrollFriction();
                        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        readMethod = ((Class) ReflectionCache.loadClass(2369 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), 15 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1), (char) (54286 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))).getMethod("read", Object[].class, int.class);
                        ReflectionCache.methodCache.put(-1018672537, readMethod);
                     }

                     ((Method) readMethod).invoke(null, readArgs);
                  } catch (Throwable e) {
                     error = e;
                     break invoke;
                  }
               }

               // The list is returned as stored; nothing from the state step changes it.
               return this.members;
            }

            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }

            throw error;
         }

         // Reached only after a failure to read the timestamp field or the clock.
         throw new RuntimeException();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns condition, which may be null; only the static counters change.
    */
   public Condition getCondition() {
      int ignored = 2 % 2;
      int step = cursor + 31;
      int current = cursorA = step % 128;
      int parity = step % 2;
      Condition condition = this.condition;
      int nextStep = current + 41;
      cursor = nextStep % 128;
      int nextParity = nextStep % 2;
      return condition;
   }

   public String toString() {
      int ignored = 2 % 2;
      // A null condition prints as "null". For example, role "r", members [a] and no condition
      // give "Binding{role=r, members=[a], condition=null}".
      String text = "Binding{role=" + this.role + ", members=" + this.members + ", condition=" + this.condition + "}";
      int step = cursor + 75;
      cursorA = step % 128;
      int parity = step % 2;
      return text;
   }

   public boolean equals(Object other) {
      int ignored = 2 % 2;
      boolean result = true;
      if (other == this) {
         return true;
      }
      // Any Binding can compare equal, because the other object's values are read through its
      // getters; for an AutoValue_Binding, getMembers also runs its reflective step.
      if (other instanceof Binding) {
         int step = cursorA + 21;
         cursor = step % 128;
         int parity = step % 2;
         Binding binding = (Binding) other;
         if (this.role.equals(binding.getRole()) && this.members.equals(binding.getMembers())) {
            int checkStep = cursor + 63;
            cursorA = checkStep % 128;
            Condition condition;
            compare:
            {
               if (checkStep % 2 == 0) {
                  condition = this.condition;
                  int trap = 51 / 0;
                  if (condition != null) {
                     break compare;
                  }
               } else {
                  condition = this.condition;
                  if (condition != null) {
                     break compare;
                  }
               }

               // With a null condition here, the two are equal only if the other condition is also
               // null.
               if (binding.getCondition() == null) {
                  return result;
               }

               return false;
            }

            // With a non-null condition here, the other condition must be equal to it as well.
            if (condition.equals(binding.getCondition())) {
               return result;
            }
         }

         return false;
      }

      return false;
   }

   public int hashCode() {
      int ignored = 2 % 2;
      int roleHash = this.role.hashCode();
      int membersHash = this.members.hashCode();
      Condition condition = this.condition;
      int conditionHash;
      if (condition == null) {
         int step = cursorA + 11;
         int current = cursor = step % 128;
         int parity = step % 2;
         int nextStep = current + 5;
         cursorA = nextStep % 128;
         int nextParity = nextStep % 2;
         conditionHash = 0;
      } else {
         conditionHash = condition.hashCode();
      }

      // Uses the multiply-and-xor scheme with 1000003 (0xf4243): (roleHash ^ 1000003) * 1000003 ^
      // membersHash, times 1000003, then xor conditionHash. A null condition contributes 0, which
      // matches equals.
      return conditionHash ^ ((roleHash ^ 0xf4243) * 1000003 ^ membersHash) * 1000003;
   }

   public Binding.Builder toBuilder() {
      int ignored = 2 % 2;
      // The new builder starts with this instance's three properties, read through its getters.
      AutoValue_Binding.Builder builder = new AutoValue_Binding.Builder(this);
      int step = cursorA + 43;
      cursor = step % 128;
      int parity = step % 2;
      return builder;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, and T is inferred as an unchecked type at each call
      // site, so checked throwables escape without a throws clause. The RuntimeException return
      // type lets callers write throw rethrow(e).
      throw (T) thrown;
   }

    /**
     * Mutable and unvalidated until build, except that setRole rejects null immediately.
     */
    static final class Builder extends Binding.Builder {
      private ImmutableList<String> members;
      private String role;
      private Condition condition;

      Builder() {
      }

      /**
       * Copies the properties through the getters, so copying an AutoValue_Binding runs its
       * getMembers state step.
       */
      private Builder(Binding binding) {
         this.role = binding.getRole();
         this.members = binding.getMembers();
         this.condition = binding.getCondition();
      }

      public Binding.Builder setRole(String role) {
         if (role == null) {
            // A null role is rejected here with the message "Null role" rather than waiting for
            // build.
            throw new NullPointerException("Null role");
         } else {
            this.role = role;
            return this;
         }
      }

      public Binding.Builder setMembers(Iterable<String> members) {
         // ImmutableList.copyOf throws NullPointerException for a null iterable or any null
         // element, so a list containing nulls is never stored.
         this.members = ImmutableList.copyOf(members);
         return this;
      }

      /**
       * Unlike the other properties, members can be read before build, but only after it has been
       * set.
       */
      ImmutableList<String> getMembers() {
         if (this.members == null) {
            throw new IllegalStateException("Property \"members\" has not been set");
         } else {
            return this.members;
         }
      }

      public Binding.Builder setCondition(Condition condition) {
         // Null is accepted and clears any condition set earlier.
         this.condition = condition;
         return this;
      }

      /**
       * A built instance needs role and members; condition is passed through as is, including
       * null.
       */
      public Binding build() {
         String role = this.role;
         if (role != null) {
            ImmutableList<String> members = this.members;
            if (members != null) {
               return new AutoValue_Binding(role, members, this.condition);
            }
         }

         // Each missing name is added with a leading space, so when both are missing the message
         // is "Missing required properties: role members".
         StringBuilder missing = new StringBuilder();
         if (this.role == null) {
            missing.append(" role");
         }

         if (this.members == null) {
            missing.append(" members");
         }

         StringBuilder message = new StringBuilder().append("Missing required properties:").append((Object) missing);
         throw new IllegalStateException(message.toString());
      }
   }
}
