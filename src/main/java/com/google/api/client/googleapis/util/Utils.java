package com.google.api.client.googleapis.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import internal.DecodeState;
import internal.DynamicLoader;

public final class Utils {

  private static final byte[] emptyKeyBytes = new byte[] {};
  private static final int seedA = 0xA2;
  private static int flipStateA = 0;
  private static int flipStateB = 1;
  private static final byte[] lookupBytes = new byte[] {};
  private static final int lookupSeed = 0xEA;
  private static int stateA = 0;
  private static int stateB = 1;
  private static char[] charTable = new char[] {};
  private static int magicSeed = 0x55F8372F;
  private static boolean forwardMode = true;
  private static boolean useSpacing = true;

  /** Returns the default {@link JsonFactory} to use. */
  public static JsonFactory getDefaultJsonFactory() {
    int zero = 2 % 2;
    // Counter update; an odd value ends in an ArithmeticException.
    int counter = stateB + 115;
    stateA = counter % 128;
    JsonFactory factory;
    if (counter % 2 != 0) {
      factory = JsonFactoryInstanceHolder.INSTANCE;
      int trap = 12 / 0;
    } else {
      factory = JsonFactoryInstanceHolder.INSTANCE;
    }
    int nextCounter = stateA + 107;
    stateB = nextCounter % 128;
    int parity = nextCounter % 2;
    return factory;
  }

  /** Returns the default {@link HttpTransport} to use. */
  public static HttpTransport getDefaultTransport() {
    int zero = 2 % 2;
    // Counter update; an odd value ends in a NullPointerException.
    int counter = stateB + 5;
    stateA = counter % 128;
    int parity = counter % 2;
    HttpTransport transport = TransportInstanceHolder.INSTANCE;
    if (parity != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return transport;
  }

  /** Class to initialize only when needed using the initialization-on-demand holder idiom. */
  static class TransportInstanceHolder {

    static final HttpTransport INSTANCE = new NetHttpTransport();

    private TransportInstanceHolder() {}
  }

  /** Class to initialize only when needed using the initialization-on-demand holder idiom. */
  static class JsonFactoryInstanceHolder {

    static final JsonFactory INSTANCE = new GsonFactory();

    private JsonFactoryInstanceHolder() {}
  }

  /** Prevents instantiation. */
  private Utils() {}

  private static void decodeString(int offset, char[] charIndices, byte[] byteIndices, int[] intIndices, Object[] out) {
    try {
      int zero = 2 % 2;
      DecodeState state = new DecodeState();
      char[] table = charTable;
      Throwable error;
      failed: {
        if (table != null) {
          int length = table.length;
          char[] mapped = new char[length];
          for (int position = 0; position < length; position++) {
            char original = table[position];
            char converted;
            try {
              Object[] args = {(int) original};
              Object handle = DynamicLoader.methodCache.get(-557152956);
              if (handle == null) {
                Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1279 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (char) ((android.os.Process.myTid() >> 22) + 21921),
                    18 - TextUtils.lastIndexOf("", '0'));
                byte zeroByte = (byte) 0;
                handle = loaded.getMethod(buildKeyName(zeroByte, emptyKeyBytes[2], zeroByte), int.class);
                DynamicLoader.methodCache.put(-557152956, handle);
              }
              converted = (Character) ((Method) handle).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
            mapped[position] = converted;
          }
          table = mapped;
        }
        int seedValue = magicSeed;
        int key;
        try {
          Object[] args = {seedValue};
          Object handle = DynamicLoader.methodCache.get(-2097967046);
          if (handle == null) {
            Class<?> loaded = (Class<?>) DynamicLoader.loadClass(TextUtils.indexOf("", "", 0) + 862,
                (char) (KeyEvent.normalizeMetaState(0) + 37292),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32);
            byte zeroByte = (byte) 0;
            byte sameByte = zeroByte;
            handle = loaded.getMethod(buildKeyName(zeroByte, sameByte, sameByte), int.class);
            DynamicLoader.methodCache.put(-2097967046, handle);
          }
          key = (Integer) ((Method) handle).invoke(null, args);
        } catch (Throwable thrown) {
          error = thrown;
          break failed;
        }
        if (useSpacing) {
          state.length = byteIndices.length;
          char[] decoded = new char[state.length];
          state.index = 0;
          while (true) {
            if (state.index >= state.length) {
              out[0] = new String(decoded);
              return;
            }
            int counter = flipStateA + 35;
            flipStateB = counter % 128;
            if (counter % 2 == 0) {
              decoded[state.index] = (char) (table[byteIndices[state.length % 1
                  >> state.index] >> offset] % key);
              try {
                Object[] args = {state, state};
                Object handle = DynamicLoader.methodCache.get(422006249);
                if (handle == null) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1202
                      - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                      (char) (3338 - Color.alpha(0)), View.MeasureSpec.makeMeasureSpec(0, 0) + 29);
                  byte zeroByte = (byte) 0;
                  byte oneByte = (byte) (zeroByte + 1);
                  handle = loaded.getMethod(buildKeyName(zeroByte, oneByte, (byte) (oneByte - 1)), Object.class, Object.class);
                  DynamicLoader.methodCache.put(422006249, handle);
                }
                ((Method) handle).invoke(null, args);
                continue;
              } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw thrown;
              }
            }
            decoded[state.index] = (char) (table[byteIndices[state.length - 1
                - state.index] + offset] - key);
            try {
              Object[] args = {state, state};
              Object handle = DynamicLoader.methodCache.get(422006249);
              if (handle == null) {
                Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1201 - Color.red(0),
                    (char) (3338 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    29 - View.combineMeasuredStates(0, 0));
                byte zeroByte = (byte) 0;
                byte oneByte = (byte) (zeroByte + 1);
                handle = loaded.getMethod(buildKeyName(zeroByte, oneByte, (byte) (oneByte - 1)), Object.class, Object.class);
                DynamicLoader.methodCache.put(422006249, handle);
              }
              ((Method) handle).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
          }
        }
        if (forwardMode) {
          int counter = flipStateB + 73;
          flipStateA = counter % 128;
          int length;
          if (counter % 2 != 0) {
            state.length = charIndices.length;
            length = state.length;
          } else {
            state.length = charIndices.length;
            length = state.length;
          }
          char[] decoded = new char[length];
          state.index = 0;
          while (state.index < state.length) {
            int step = flipStateB + 109;
            flipStateA = step % 128;
            if (step % 2 != 0) {
              decoded[state.index] = (char) (table[charIndices[state.length / 0
                  >>> state.index] % offset] >> key);
              try {
                Object[] args = {state, state};
                Object handle = DynamicLoader.methodCache.get(422006249);
                if (handle == null) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1202
                      - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                      (char) (3338 - Color.alpha(0)), 29 - (android.os.Process.myTid() >> 22));
                  byte zeroByte = (byte) 0;
                  byte oneByte = (byte) (zeroByte + 1);
                  handle = loaded.getMethod(buildKeyName(zeroByte, oneByte, (byte) (oneByte - 1)), Object.class, Object.class);
                  DynamicLoader.methodCache.put(422006249, handle);
                }
                ((Method) handle).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
            } else {
              decoded[state.index] = (char) (table[charIndices[state.length - 1
                  - state.index] - offset] - key);
              try {
                Object[] args = {state, state};
                Object handle = DynamicLoader.methodCache.get(422006249);
                if (handle == null) {
                  int classId = Color.argb(0, 0, 0, 0) + 1201;
                  char classKey = (char) (3338 - TextUtils.getOffsetAfter("", 0));
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  Class<?> loaded = (Class<?>) DynamicLoader.loadClass(classId, classKey,
                      29
                      - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                  byte zeroByte = (byte) 0;
                  byte oneByte = (byte) (zeroByte + 1);
                  handle = loaded.getMethod(buildKeyName(zeroByte, oneByte, (byte) (oneByte - 1)), Object.class, Object.class);
                  DynamicLoader.methodCache.put(422006249, handle);
                }
                ((Method) handle).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
            }
          }
          out[0] = new String(decoded);
          return;
        }
        state.length = intIndices.length;
        char[] decoded = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
          decoded[state.index] = (char) (table[intIndices[state.length - 1
              - state.index] - offset] - key);
          state.index++;
        }
        out[0] = new String(decoded);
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

  public static Object[] resolveHandles(int input, int seed) {
    try {
      int zero = 2 % 2;
      Throwable error;
      failed: {
        Object[] result;
        probed: {
          fallback: {
            String[] checkNames;
            try {
              checkNames = new String[2];
              int firstId = 126 - ~-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
              byte[] firstBytes = {};
              Object[] firstOut = new Object[1];
              decodeString(firstId, null, firstBytes, null, firstOut);
              checkNames[0] = (String) firstOut[0];
              int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
              byte[] secondBytes = {};
              Object[] secondOut = new Object[1];
              decodeString(((bitsPerPixel | 0x80) << 1) - (bitsPerPixel ^ 0x80), null, secondBytes, null, secondOut);
              checkNames[1] = (String) secondOut[0];
            } catch (Exception ignored) {
              break fallback;
            }
            int counter = stateB + 31;
            stateA = counter % 128;
            int parity = counter % 2;
            int checkIndex = 0;
            while (true) {
              String checkName;
              int longPressTimeout;
              candidate: {
                int[] inputSlot;
                int[] checkSlot;
                int[] firstSlot;
                try {
                  if (checkIndex < 2) {
                    checkName = checkNames[checkIndex];
                    longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    break candidate;
                  }
                  result = new Object[4];
                  inputSlot = new int[1];
                  result[0] = inputSlot;
                  checkSlot = (int[]) (result[1] = new int[1]);
                  result[3] = new int[1];
                  firstSlot = inputSlot;
                } catch (Exception ignored) {
                  break;
                }
                int mixed = stateA;
                int next = ((mixed | 0x3f) << 1) - (mixed ^ 0x3f);
                stateB = next % 128;
                int branch = next % 2;
                int status;
                try {
                  int[] target;
                  if (branch == 0) {
                    firstSlot[0] = input;
                    target = inputSlot;
                  } else {
                    firstSlot[0] = input;
                    target = checkSlot;
                  }
                  target[0] = input;
                  result[2] = null;
                  int inverted = ~input;
                  int argument = -600829806 + (~(0xd114a276 | inverted) | ~(0xd53f6648 | input)) * 210
                      + (~(inverted | 0xffff7fc9) | ~(0xfbd4bbf7 | input)) * 210;
                  try {
                    Object[] args = new Object[3];
                    args[2] = argument;
                    args[1] = 0;
                    args[0] = seed;
                    Object handle = DynamicLoader.methodCache.get(629631742);
                    if (handle == null) {
                      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                      long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                      Class<?> loaded = (Class<?>) DynamicLoader.loadClass((degrees > 0.0 ? 1
                          : degrees == 0.0 ? 0 : -1) + 1521,
                          (char) ((keyTimeout < 0L ? -1
                          : keyTimeout == 0L ? 0 : 1) + 12137),
                          View.resolveSizeAndState(0, 0, 0) + 11);
                      byte[] names = lookupBytes;
                      byte first = names[28];
                      byte second = names[21];
                      Object[] nameOut = new Object[1];
                      buildLookupName(first, second, second, nameOut);
                      handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
                      DynamicLoader.methodCache.put(629631742, handle);
                    }
                    status = (Integer) ((Method) handle).invoke(null, args);
                  } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw thrown;
                  }
                } catch (Exception ignored) {
                  break;
                }
                int current = stateB;
                int updated = ((current | 0x5d) << 1) - (current ^ 0x5d);
                stateA = updated % 128;
                int updatedParity = updated % 2;
                try {
                  ((int[]) result[3])[0] = status;
                  break probed;
                } catch (Exception ignored) {
                  break;
                }
              }
              int shiftedTimeout = longPressTimeout >> 16;
              int scaled = shiftedTimeout * 677;
              int partial = (scaled & ~0x14edc) + (scaled | 0xfffeb123);
              int combined = shiftedTimeout | input;
              int weighted = (combined ^ 0xffffff80 | combined & ~0x7f) * -676;
              int sum = (partial & weighted) + (partial | weighted);
              int counterBase = stateA;
              int step = counterBase + 17;
              stateB = step % 128;
              int classId;
              if (step % 2 == 0) {
                try {
                  int lowBits = ~(0xffffff80 ^ shiftedTimeout | ~0x7f & shiftedTimeout);
                  int invertedInput = ~input;
                  int overlap = ~(invertedInput ^ shiftedTimeout | invertedInput & shiftedTimeout);
                  classId = sum * (676 / (lowBits ^ overlap | lowBits & overlap));
                } catch (Exception ignored) {
                  break;
                }
              } else {
                int lowBits = ~(0xffffff80 ^ shiftedTimeout | ~0x7f & shiftedTimeout);
                int invertedInput = ~input;
                int overlap = ~(invertedInput ^ shiftedTimeout | invertedInput & shiftedTimeout);
                int weightedOverlap = (lowBits ^ overlap | lowBits & overlap) * 676;
                classId = (sum ^ weightedOverlap) + ((sum & weightedOverlap) << 1);
              }
              int highBits = ~(~shiftedTimeout | 0xffffff80);
              int invertedInput = ~input;
              int maskedInverted = ~0x7f & invertedInput | 0xffffff80 ^ invertedInput;
              int nextStep = (counterBase ^ 0x1d) + ((counterBase & 0x1d) << 1);
              stateB = nextStep % 128;
              int nextParity = nextStep % 2;
              boolean detected;
              try {
                int lowMask = shiftedTimeout ^ 0x7f | shiftedTimeout & 0x7f;
                byte[] classBytes = {};
                Object[] classOut = new Object[1];
                decodeString(classId - ~(676 * (highBits | ~maskedInverted | ~(lowMask & input | lowMask ^ input))) - 1, null, classBytes, null, classOut);
                Class<?> checkClass = Class.forName((String) classOut[0]);
                detected = (Boolean) checkClass.getMethod(checkName).invoke(checkClass, null);
              } catch (Exception ignored) {
                break;
              }
              if (!detected) {
                int advanced = (checkIndex & 0x6b) + (checkIndex | 0x6b);
                checkIndex = (advanced & ~0x69) + (advanced | 0xffffff96);
                int skipStep = stateA + 123;
                stateB = skipStep % 128;
                int skipParity = skipStep % 2;
                continue;
              }
              int base = stateA;
              int hitStep = ((base | 0x1b) << 1) - (base ^ 0x1b);
              stateB = hitStep % 128;
              int hitParity = hitStep % 2;
              int status;
              Object statusSlot;
              try {
                int flipped = input ^ 1;
                if (hitParity == 0) {
                  result = new Object[3];
                  result[1] = new int[0];
                } else {
                  result = new Object[4];
                  result[0] = new int[1];
                }
                int[] checkSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) result[0])[0] = input;
                checkSlot[0] = flipped;
                result[2] = null;
                int masked = ~(0xfbbef7fb | input);
                int argument = 276396016 + (0x11020038 | masked) * -476 + masked * 952 + ~(~input | 0xfbbef7fb) * 476;
                try {
                  Object[] args = new Object[3];
                  args[2] = argument;
                  args[1] = 16;
                  args[0] = seed;
                  Object handle = DynamicLoader.methodCache.get(629631742);
                  if (handle == null) {
                    Class<?> loaded = (Class<?>) DynamicLoader.loadClass((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 1521, (char) (12138 - Color.alpha(0)),
                        10 - ExpandableListView.getPackedPositionChild(0L));
                    byte[] names = lookupBytes;
                    byte first = names[28];
                    byte second = names[21];
                    Object[] nameOut = new Object[1];
                    buildLookupName(first, second, second, nameOut);
                    handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
                    DynamicLoader.methodCache.put(629631742, handle);
                  }
                  status = (Integer) ((Method) handle).invoke(null, args);
                } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw thrown;
                }
                statusSlot = result[3];
              } catch (Exception ignored) {
                break;
              }
              int afterBase = stateB;
              int afterStep = (afterBase ^ 0x31) + ((afterBase & 0x31) << 1);
              stateA = afterStep % 128;
              int afterParity = afterStep % 2;
              try {
                ((int[]) statusSlot)[0] = status;
                break probed;
              } catch (Exception ignored) {
                break;
              }
            }
          }
          int invertedInput = ~input;
          result = new Object[4];
          int[] inputSlot = (int[]) (result[0] = new int[1]);
          int[] checkSlot = (int[]) (result[1] = new int[1]);
          result[3] = new int[1];
          inputSlot[0] = input;
          checkSlot[0] = input & ~2 | invertedInput & 2;
          result[2] = null;
          int status;
          try {
            Object[] args = new Object[3];
            args[2] = 538129856 + (~(0xd88e07d4 | invertedInput) | 0x2231f801) * 446
                + (~(0xfabfffd5 | input) | 0x10080714) * 446 - 1827794498;
            args[1] = 16;
            args[0] = seed;
            Object handle = DynamicLoader.methodCache.get(629631742);
            if (handle == null) {
              Class<?> loaded = (Class<?>) DynamicLoader.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 1521,
                  (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12138),
                  10 - (byte) KeyEvent.getModifierMetaStateMask());
              byte[] names = lookupBytes;
              byte first = names[28];
              byte second = names[21];
              Object[] nameOut = new Object[1];
              buildLookupName(first, second, second, nameOut);
              handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
              DynamicLoader.methodCache.put(629631742, handle);
            }
            status = (Integer) ((Method) handle).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          ((int[]) result[3])[0] = status;
        }
        if (input != ((int[]) result[1])[0]) {
          int base = stateA;
          int step = (base ^ 0x2d) + ((base & 0x2d) << 1);
          stateB = step % 128;
          int parity = step % 2;
          return result;
        }
        long probeValue;
        try {
          Object handle = DynamicLoader.methodCache.get(-649167844);
          if (handle == null) {
            Class<?> loaded = (Class<?>) DynamicLoader.loadClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1376,
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 40447),
                24 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            byte[] names = lookupBytes;
            byte first = names[21];
            byte second = names[28];
            Object[] nameOut = new Object[1];
            buildLookupName(first, second, second, nameOut);
            handle = loaded.getMethod((String) nameOut[0], null);
            DynamicLoader.methodCache.put(-649167844, handle);
          }
          probeValue = (Long) ((Method) handle).invoke(null, null);
        } catch (Throwable thrown) {
          error = thrown;
          break failed;
        }
        long constant = -1683654017;
        long factor = 988;
        long allOnes = -1;
        long invertedValue = probeValue ^ allOnes;
        long widenedInput = input;
        long invertedWidened = widenedInput ^ allOnes;
        long mixedValue = 989 * constant + -987 * probeValue
            + ((invertedValue | invertedWidened | constant) ^ allOnes | (constant | probeValue | widenedInput) ^ allOnes) * factor
            + -988 * (constant | invertedValue)
            + factor * ((constant ^ allOnes | invertedValue) ^ allOnes | (invertedValue | widenedInput) ^ allOnes
            | (probeValue | (invertedWidened | constant)) ^ allOnes)
            + 1810325356;
        int invertedInput = ~input;
        int step = stateB + 31;
        stateA = step % 128;
        int branch = step % 2;
        int highWord = (int) (mixedValue >> 32)
            & -491952790 + (~(0xf567f57d | input) | 0x6042602d) * -756 + (0xf567f57d | invertedInput) * 756;
        Object[] verdict;
        built: {
          clean: {
            if (branch != 0) {
              int maskedHigh = ~(0x2ff496b1 | input);
              if ((highWord | (int) mixedValue & -692881427 + (~(0xd59fed5f | invertedInput) | ~(0x7a6113a4 | input)) * 520
                  + (~(0x859eec5b | invertedInput) | maskedHigh) * -1040
                  + (~(0xd00b694e | invertedInput) | 0x50010104 | maskedHigh) * 520)
                  != 0) {
                break clean;
              }
            } else {
              int lowWord = (int) mixedValue & 818885255 + (0xc61ac58 | invertedInput) * 1324
                  + (~(0x8ce1bc59 | input) | ~(0x1d73edfc | input)) * -1324 + 1885282478;
              if ((highWord & lowWord | highWord ^ lowWord) != 1) {
                break clean;
              }
            }
            int toggled = ~(input & 0xa) & (input | 0xa);
            verdict = new Object[4];
            int[] inputSlot = (int[]) (verdict[0] = new int[1]);
            int[] checkSlot = (int[]) (verdict[1] = new int[1]);
            verdict[3] = new int[1];
            inputSlot[0] = input;
            checkSlot[0] = toggled;
            verdict[2] = null;
            int status;
            try {
              Object[] args = new Object[3];
              args[2] = -1765824704 + (~(0xb53ba4b5 | input) | 0xac41b42) * 576
                  + (~(0xbfffbff7 | invertedInput) | 0x42380b4) * 576 + 960320640;
              args[1] = 16;
              args[0] = seed;
              Object handle = DynamicLoader.methodCache.get(629631742);
              if (handle == null) {
                long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1522
                    - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1),
                    (char) (12138 - Gravity.getAbsoluteGravity(0, 0)),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11);
                byte[] names = lookupBytes;
                byte first = names[28];
                byte second = names[21];
                Object[] nameOut = new Object[1];
                buildLookupName(first, second, second, nameOut);
                handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
                DynamicLoader.methodCache.put(629631742, handle);
              }
              status = (Integer) ((Method) handle).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
            ((int[]) verdict[3])[0] = status;
            break built;
          }
          verdict = new Object[4];
          int[] inputSlot = (int[]) (verdict[0] = new int[1]);
          int[] checkSlot = (int[]) (verdict[1] = new int[1]);
          verdict[3] = new int[1];
          inputSlot[0] = input;
          checkSlot[0] = input;
          verdict[2] = null;
          int status;
          try {
            int maskedInput = ~(0xca8a5d98 | input);
            Object[] args = new Object[3];
            args[2] = -616484826 + (~(0xca8a5d98 | invertedInput) | 0x1141a226) * -245 + maskedInput * -245
                + (maskedInput | 0x243654d9) * 245;
            args[1] = 0;
            args[0] = seed;
            Object handle = DynamicLoader.methodCache.get(629631742);
            if (handle == null) {
              Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1521 - (KeyEvent.getMaxKeyCode() >> 16),
                  (char) (Gravity.getAbsoluteGravity(0, 0) + 12138), Color.blue(0) + 11);
              byte[] names = lookupBytes;
              byte first = names[28];
              byte second = names[21];
              Object[] nameOut = new Object[1];
              buildLookupName(first, second, second, nameOut);
              handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
              DynamicLoader.methodCache.put(629631742, handle);
            }
            status = (Integer) ((Method) handle).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          ((int[]) verdict[3])[0] = status;
        }
        if (input != ((int[]) verdict[1])[0]) {
          return verdict;
        }
        String firstLine;
        lineKept: {
          lineDropped: {
            lineFailed: {
              unreadable: {
                try {
                  int missingIndex = TextUtils.indexOf("", '0', 0);
                  int scaledIndex = missingIndex * -520;
                  int invertedIndex = ~missingIndex;
                  int indexMask = invertedIndex & 0x80 | invertedIndex ^ 0x80;
                  int partialId = (scaledIndex & 0x10500) + (scaledIndex | 0x10500) + ~(indexMask & input | indexMask ^ input) * 521;
                  int correction = -(-(~(0xffffff7f | missingIndex) * -1042));
                  int combinedId = (partialId ^ correction) + ((correction & partialId) << 1);
                  int eitherInverted = ~missingIndex | ~input;
                  int adjustment = -(-((~(~0x80 & missingIndex | 0xffffff7f ^ missingIndex)
                      | ~(eitherInverted & 0x80 | eitherInverted ^ 0x80)) * 521));
                  byte[] pathBytes = {};
                  Object[] pathOut = new Object[1];
                  decodeString(((combinedId | adjustment) << 1) - (adjustment ^ combinedId), null, pathBytes, null, pathOut);
                  String path = (String) pathOut[0];
                  File file = new File(path);
                  if (!file.canRead()) {
                    break unreadable;
                  }
                  Reader reader = new FileReader(file);
                  BufferedReader bufferedReader = new BufferedReader(reader);
                  boolean matches;
                  try {
                    firstLine = bufferedReader.readLine();
                    int expectedId = -TextUtils.indexOf("", '0', 0);
                    byte[] expectedBytes = {};
                    Object[] expectedOut = new Object[1];
                    decodeString((expectedId ^ 0x7e) + ((expectedId & 0x7e) << 1), null, expectedBytes, null, expectedOut);
                    matches = firstLine.equals((String) expectedOut[0]);
                  } catch (Throwable thrown) {
                    reader.close();
                    bufferedReader.close();
                    throw thrown;
                  }
                  if (matches) {
                    reader.close();
                    bufferedReader.close();
                    break lineDropped;
                  }
                  reader.close();
                  bufferedReader.close();
                } catch (Exception ignored) {
                  break lineFailed;
                }
                int lineBase = stateB;
                int lineStep = ((lineBase | 0x35) << 1) - (lineBase ^ 0x35);
                stateA = lineStep % 128;
                int lineParity = lineStep % 2;
                break lineKept;
              }
              int missingBase = stateB;
              int missingStep = ((missingBase | 0x39) << 1) - (missingBase ^ 0x39);
              stateA = missingStep % 128;
              if (missingStep % 2 != 0) {
                try {
                  // Throws a NullPointerException that is swallowed below.
                  ((Object) null).hashCode();
                  throw null;
                } catch (Exception ignored) {
                }
              }
            }
          }
          firstLine = null;
        }
        fileChecksDone: {
          fileCheckFailed: {
            File flagFile;
            try {
              int measureSpec = -(-View.MeasureSpec.makeMeasureSpec(0, 0));
              byte[] flagBytes = {};
              Object[] flagOut = new Object[1];
              decodeString((measureSpec ^ 0x7f) + ((measureSpec & 0x7f) << 1), null, flagBytes, null, flagOut);
              String flagPath = (String) flagOut[0];
              flagFile = new File(flagPath);
            } catch (Exception ignored) {
              break fileCheckFailed;
            }
            int openBase = stateA;
            int openStep = (openBase & 0x37) + (openBase | 0x37);
            stateB = openStep % 128;
            int openParity = openStep % 2;
            flagUnreadable: {
              Reader reader;
              BufferedReader bufferedReader;
              Throwable readError;
              readFailed: {
                String flagLine;
                int resolvedSize;
                try {
                  if (!flagFile.canRead()) {
                    break flagUnreadable;
                  }
                  reader = new FileReader(flagFile);
                  bufferedReader = new BufferedReader(reader);
                  try {
                    flagLine = bufferedReader.readLine();
                    resolvedSize = View.resolveSizeAndState(0, 0, 0);
                  } catch (Throwable thrown) {
                    readError = thrown;
                    break readFailed;
                  }
                } catch (Exception ignored) {
                  break fileCheckFailed;
                }
                int flagBase = stateA;
                int flagStep = flagBase + 5;
                stateB = flagStep % 128;
                int flagParity = flagStep % 2;
                int scaledSize = resolvedSize * -445;
                int sizeTerm = ((scaledSize | 0xffff233d) << 1) - (scaledSize ^ 0xffff233d);
                int branchStep = flagBase + 111;
                stateB = branchStep % 128;
                if (branchStep % 2 != 0) {
                  int sizeHigh = ~(~resolvedSize | 0xffffff80);
                  int inputHigh = ~(~0x7f & invertedInput | 0xffffff80 ^ invertedInput);
                  int invertedSize = ~resolvedSize;
                  int sizeLow = ~(invertedSize ^ 0x7f | invertedSize & 0x7f);
                  flagBase += 85;
                  int rotated = flagBase % 128;
                  stateB = rotated;
                  int rotatedParity = flagBase % 2;
                  int sizeMask = 0xffffff80 ^ resolvedSize | ~0x7f & resolvedSize;
                  int sizeInput = ~(sizeMask & input | sizeMask ^ input);
                  int valueId = sizeTerm + 446 * (sizeHigh & inputHigh | sizeHigh ^ inputHigh) - ~(446 * (sizeLow & sizeInput | sizeLow ^ sizeInput)) - 1;
                  int compareStep = (rotated & 0x53) + (rotated | 0x53);
                  stateA = compareStep % 128;
                  int compareParity = compareStep % 2;
                  boolean flagMatches;
                  try {
                    String expected;
                    if (compareParity != 0) {
                      int invertedResolved = ~resolvedSize;
                      int divisorBase = -~(invertedResolved & ~0x7f | invertedResolved ^ 0xffffff80);
                      int reducedId = valueId % (((divisorBase | 0x1be) << 1) - (divisorBase ^ 0x1be));
                      byte[] expectedBytes = {-102};
                      Object[] expectedOut = new Object[1];
                      decodeString(reducedId, null, expectedBytes, null, expectedOut);
                      expected = (String) expectedOut[0];
                    } else {
                      byte[] expectedBytes = {-102};
                      Object[] expectedOut = new Object[1];
                      decodeString(valueId + ~(~0x7f & invertedSize | invertedSize ^ 0xffffff80) * 446, null, expectedBytes, null, expectedOut);
                      expected = (String) expectedOut[0];
                    }
                    flagMatches = flagLine.equals(expected);
                  } catch (Throwable thrown) {
                    readError = thrown;
                    break readFailed;
                  }
                  try {
                    reader.close();
                    bufferedReader.close();
                  } catch (Exception ignored) {
                    break fileCheckFailed;
                  }
                  int closeBase = stateA;
                  int closeStep = (closeBase ^ 0x63) + ((closeBase & 0x63) << 1);
                  stateB = closeStep % 128;
                  int closeParity = closeStep % 2;
                  if (flagMatches) {
                    Reader secondReader;
                    BufferedReader secondBufferedReader;
                    try {
                      int missingOffset = -TextUtils.lastIndexOf("", '0');
                      int scaledOffset = missingOffset * -405;
                      int offsetTerm = (scaledOffset ^ 0xc852) + ((scaledOffset & 0xc852) << 1);
                      int inputLow = ~(0xffffff81 ^ input | ~0x7e & input);
                      int offsetInput = invertedInput | missingOffset;
                      int offsetLow = ~(offsetInput & 0x7e | offsetInput ^ 0x7e);
                      int lowTerm = (inputLow & offsetLow | inputLow ^ offsetLow) * -406;
                      int invertedLow = ~0x7e & invertedInput | 0xffffff81 ^ invertedInput;
                      int invertedOffset = ~missingOffset;
                      int offsetMask = ~(invertedOffset & input | invertedOffset ^ input);
                      int notInput = ~input;
                      int notInputLow = ~(notInput & 0x7e | notInput ^ 0x7e);
                      byte[] secondBytes = {};
                      Object[] secondOut = new Object[1];
                      decodeString((offsetTerm & lowTerm) + (lowTerm | offsetTerm)
                          - ~-(-(~(invertedLow & missingOffset | invertedLow ^ missingOffset) * -406)) - 1
                          + (offsetMask & notInputLow | offsetMask ^ notInputLow) * 406, null, secondBytes, null, secondOut);
                      String secondPath = (String) secondOut[0];
                      File secondFile = new File(secondPath);
                      if (!secondFile.canRead()) {
                        break fileChecksDone;
                      }
                      secondReader = new FileReader(secondFile);
                      secondBufferedReader = new BufferedReader(secondReader);
                    } catch (Exception ignored) {
                      break fileCheckFailed;
                    }
                    int secondBase = stateA;
                    int secondStep = (secondBase & 0x23) + (secondBase | 0x23);
                    stateB = secondStep % 128;
                    int secondParity = secondStep % 2;
                    Throwable secondError;
                    secondReadFailed: {
                      String secondLine;
                      int packedGroup;
                      try {
                        secondLine = secondBufferedReader.readLine();
                        packedGroup = ExpandableListView.getPackedPositionGroup(0L);
                      } catch (Throwable thrown) {
                        secondError = thrown;
                        break secondReadFailed;
                      }
                      int secondId = 126 - ~-packedGroup;
                      int secondCompareStep = stateB + 123;
                      stateA = secondCompareStep % 128;
                      int secondCompareParity = secondCompareStep % 2;
                      boolean secondMatches;
                      try {
                        byte[] expectedBytes = {-102};
                        Object[] expectedOut = new Object[1];
                        decodeString(secondId, null, expectedBytes, null, expectedOut);
                        secondMatches = secondLine.equals((String) expectedOut[0]);
                      } catch (Throwable thrown) {
                        secondError = thrown;
                        break secondReadFailed;
                      }
                      try {
                        secondReader.close();
                        secondBufferedReader.close();
                        if (!secondMatches) {
                          break fileChecksDone;
                        }
                      } catch (Exception ignored) {
                        break fileCheckFailed;
                      }
                      int resultBase = stateA;
                      int resultStep = (resultBase & 0x3b) + (resultBase | 0x3b);
                      int resultCounter = resultStep % 128;
                      stateB = resultCounter;
                      int resultParity = resultStep % 2;
                      if (firstLine != null) {
                        Object[] report = new Object[4];
                        int[] inputSlot = (int[]) (report[0] = new int[1]);
                        int[] checkSlot = (int[]) (report[1] = new int[1]);
                        report[3] = new int[1];
                        inputSlot[0] = input;
                        checkSlot[0] = input & ~0x14 | invertedInput & 0x14;
                        report[2] = firstLine;
                        resultCounter += 7;
                        stateA = resultCounter % 128;
                        int reportParity = resultCounter % 2;
                        int status;
                        Object statusSlot;
                        slotChosen: {
                          slotOutOfRange: {
                            try {
                              if (reportParity != 0) {
                                Object[] args = new Object[3];
                                args[2] = 1333701240 + (~(0xe62fff7e | invertedInput) | 0xc0240940
                                    | ~(input | 0x1dda14a9)) * -68
                                    + ~(0xddfe1de9 | invertedInput) * -68
                                    + (~(0xe225eb56 | invertedInput) | 0xc42e1d68) * 68;
                                args[1] = 16;
                                args[0] = seed;
                                Object handle = DynamicLoader.methodCache.get(629631742);
                                if (handle == null) {
                                  Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1521
                                      - ExpandableListView.getPackedPositionGroup(0L),
                                      (char) ((ViewConfiguration.getKeyRepeatDelay()
                                      >> 16) + 12138),
                                      11 - (ViewConfiguration.getKeyRepeatDelay()
                                      >> 16));
                                  byte[] names = lookupBytes;
                                  byte first = names[28];
                                  byte second = names[21];
                                  Object[] nameOut = new Object[1];
                                  buildLookupName(first, second, second, nameOut);
                                  handle = loaded.getMethod((String) nameOut[0], int.class,
                                      int.class, int.class);
                                  DynamicLoader.methodCache.put(629631742, handle);
                                }
                                status = (Integer) ((Method) handle).invoke(null, args);
                                break slotOutOfRange;
                              }
                              Object[] args = new Object[3];
                              args[2] = 706596288
                                  + (~(0xf3cffffb | invertedInput) | ~(0x4d7bf73c | input)) * -272
                                  + (~(0xf2c7eceb | input) | 0x1081310) * -272
                                  + (~(0xd381314 | input) | 0x4c73e42c) * 272;
                              args[1] = 16;
                              args[0] = seed;
                              Object handle = DynamicLoader.methodCache.get(629631742);
                              if (handle == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                Class<?> loaded = (Class<?>) DynamicLoader.loadClass((length > 0.0F ? 1
                                    : length == 0.0F ? 0 : -1) + 1521,
                                    (char) (12137 - TextUtils.lastIndexOf("", '0')),
                                    11 - View.MeasureSpec.getSize(0));
                                byte[] names = lookupBytes;
                                byte first = names[28];
                                byte second = names[21];
                                Object[] nameOut = new Object[1];
                                buildLookupName(first, second, second, nameOut);
                                handle = loaded.getMethod((String) nameOut[0], int.class, int.class,
                                    int.class);
                                DynamicLoader.methodCache.put(629631742, handle);
                              }
                              status = (Integer) ((Method) handle).invoke(null, args);
                            } catch (Throwable thrown) {
                              error = thrown;
                              break failed;
                            }
                            statusSlot = report[3];
                            break slotChosen;
                          }
                          statusSlot = report[4];
                        }
                        int[] statusArray = (int[]) statusSlot;
                        int finalBase = stateB;
                        int finalStep = (finalBase ^ 1) + ((finalBase & 1) << 1);
                        stateA = finalStep % 128;
                        int finalParity = finalStep % 2;
                        statusArray[0] = status;
                        return report;
                      }
                      break fileChecksDone;
                    }
                    try {
                      secondReader.close();
                      secondBufferedReader.close();
                      throw secondError;
                    } catch (Exception ignored) {
                    }
                  }
                  break fileChecksDone;
                }
                try {
                  throw null;
                } catch (Throwable thrown) {
                  readError = thrown;
                }
              }
              try {
                reader.close();
                bufferedReader.close();
                throw readError;
              } catch (Exception ignored) {
                break fileCheckFailed;
              }
            }
            int unreadableBase = stateA;
            int unreadableStep = ((unreadableBase | 0x47) << 1) - (unreadableBase ^ 0x47);
            stateB = unreadableStep % 128;
            int unreadableParity = unreadableStep % 2;
          }
        }
        Object[] fallbackResult = new Object[4];
        int[] inputSlot = (int[]) (fallbackResult[0] = new int[1]);
        int[] checkSlot = (int[]) (fallbackResult[1] = new int[1]);
        fallbackResult[3] = new int[1];
        inputSlot[0] = input;
        checkSlot[0] = input;
        fallbackResult[2] = null;
        int status;
        try {
          Object[] args = new Object[3];
          args[2] = 1917923937 + (~(0xb183e23a | invertedInput) | 0x44500484) * 98
              + (~(invertedInput | 0xf4d02684) | 0xb183e23a | ~(0xb2fd97b | input)) * -49
              + (~(input | 0xb183e23a) | 0xb0802200) * 49;
          args[1] = 0;
          args[0] = seed;
          Object handle = DynamicLoader.methodCache.get(629631742);
          if (handle == null) {
            Class<?> loaded = (Class<?>) DynamicLoader.loadClass(1521 - TextUtils.getOffsetBefore("", 0),
                (char) (12138 - View.resolveSizeAndState(0, 0, 0)), TextUtils.indexOf("", "") + 11);
            byte[] names = lookupBytes;
            byte first = names[28];
            byte second = names[21];
            Object[] nameOut = new Object[1];
            buildLookupName(first, second, second, nameOut);
            handle = loaded.getMethod((String) nameOut[0], int.class, int.class, int.class);
            DynamicLoader.methodCache.put(629631742, handle);
          }
          status = (Integer) ((Method) handle).invoke(null, args);
        } catch (Throwable thrown) {
          error = thrown;
          break failed;
        }
        int endStep = stateB + 45;
        stateA = endStep % 128;
        if (endStep % 2 != 0) {
          ((int[]) fallbackResult[3])[0] = status;
          return fallbackResult;
        }
        ((int[]) fallbackResult[3])[0] = status;
        return fallbackResult;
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

  private static String buildKeyName(short offsetSeed, int valueSeed, byte lengthSeed) {
    int value = valueSeed + 65;
    int scaledLength = lengthSeed * 3;
    byte[] source = emptyKeyBytes;
    int sourceIndex = 4 - offsetSeed * 3;
    byte[] result = new byte[1 - scaledLength];
    int lastIndex = 0 - scaledLength;
    int index = -1;
    if (source == null) {
      int nextIndex = sourceIndex;
      nextIndex++;
      value = sourceIndex + -value;
      sourceIndex = nextIndex;
    }
    while (true) {
      index++;
      result[index] = (byte) value;
      if (index == lastIndex) {
        return new String(result, 0);
      }
      byte delta = source[sourceIndex];
      sourceIndex++;
      value += -delta;
    }
  }

  private static void buildLookupName(int valueSeed, short offsetSeed, byte lengthSeed, Object[] str) {
    int sourceIndex = 34 - offsetSeed * 30;
    int scaledLength = lengthSeed * 28;
    int value = valueSeed * 32 + 65;
    byte[] source = lookupBytes;
    byte[] result = new byte[scaledLength + 3];
    int lastIndex = scaledLength + 2;
    int index;
    if (source == null) {
      int previousIndex = sourceIndex;
      index = 0;
      sourceIndex++;
      value = previousIndex + lastIndex + 2;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      if (index == lastIndex) {
        str[0] = new String(result, 0);
        return;
      }
      byte delta = source[sourceIndex];
      index++;
      sourceIndex++;
      value = value + delta + 2;
    }
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
