package com.google.android.exoplayer2.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.soldeno.lysn.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.zip.ZipFile;

import internal.ByteWriter;
import internal.IndexHolder;
import internal.MethodCache;
import internal.MethodLookup;
import internal.StreamFactory;
import internal.StringHolder;

/**
 * Configurable loader for native libraries.
 */
public final class LibraryLoader {

  private static final String TAG = "LibraryLoader";

  private String[] nativeLibraries;
  private boolean loadAttempted;
  private boolean isAvailable;

  /**
   * @param nativeLibraries The names of the libraries to load.
   */
  public LibraryLoader(String... nativeLibraries) {
    this.nativeLibraries = nativeLibraries;
  }

  /**
   * Overrides the names of the libraries to load.
   */
  public final void setLibraries(String... nativeLibraries) {
    synchronized (this) {
      Assertions.checkState(!loadAttempted, "Cannot set libraries after loading");
      this.nativeLibraries = nativeLibraries;
    }
  }

  /**
   * Loads the libraries and returns whether this was successful.
   */
  public final boolean isAvailable() {
    synchronized (this) {
      if (loadAttempted) {
        return isAvailable;
      }
      loadAttempted = true;
      try {
        for (String lib : nativeLibraries) {
          loadLibrary(lib);
        }
        isAvailable = true;
      } catch (UnsatisfiedLinkError | Exception exception) {
        // Exception: loadLibrary rethrows a failed copy of the library (I/O, index) undeclared.
        Log.w(TAG, "Failed to load " + Arrays.toString(nativeLibraries));
      }
      return isAvailable;
    }
  }

  private static char[] charBuffer;
  private static int keyValue;
  private static boolean useCharIndices;
  private static boolean useByteIndices;
  private static char[] charTable;
  private static final byte[] payloadBytesB;
  private static final byte[] payloadBytesA;
  private static long longKey;
  private static final byte[] emptyByteKey = {};
  private static final int payloadShiftB;
  private static final int payloadShiftA;
  private static final int shiftConstant;

  static {
    payloadShiftA = 191;
    payloadBytesB = new byte[]{};
    payloadShiftB = 55;
    payloadBytesA = new byte[]{};
    shiftConstant = 140;
    charTable = new char[]{};
    keyValue = 1432434309;
    useCharIndices = true;
    useByteIndices = true;
    charBuffer = new char[]{};
    longKey = -5571950974276451360L;
  }

  // Decodes payloadLength characters of charBuffer, starting at charBufferOffset, into resultContainer[0].
  private static void decodeString(int charBufferOffset, int payloadLength, char keyArg, Object[] resultContainer) {
    try {
      IndexHolder holder = new IndexHolder();
      long[] longArray = new long[payloadLength];
      holder.index = 0;
      Throwable error;
      while (true) {
        if (holder.index >= payloadLength) {
          char[] charArray = new char[payloadLength];
          holder.index = 0;
          while (true) {
            if (holder.index >= payloadLength) {
              resultContainer[0] = new String(charArray);
              return;
            }
            charArray[holder.index] = (char) longArray[holder.index];
            try {
              Object[] args = {holder, holder};
              Object method = MethodLookup.getCached(-1547129386);
              if (method == null) {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int first = 20 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                int second = 1278 - TextUtils.lastIndexOf("", '0', 0, 0);
                long threadTime = android.os.SystemClock.currentThreadTimeMillis();
                char third = (char) (58552 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                byte seed = (byte) 0;
                byte seedCopy = seed;
                method = MethodLookup.resolve(first, second, third, -32516952, false,
                    decodeLiteral(seed, seedCopy, (byte) (seedCopy + 3)), new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break;
            }
          }
          break;
        }
        int position = holder.index;
        char encoded = charBuffer[charBufferOffset + holder.index];
        long expanded;
        try {
          Object[] args = {(int) encoded};
          Object method = MethodLookup.getCached(711139588);
          if (method == null) {
            int first = 19 - ImageFormat.getBitsPerPixel(0);
            int second = View.resolveSizeAndState(0, 0, 0) + 812;
            char third = (char) View.combineMeasuredStates(0, 0);
            byte seed = (byte) 0;
            method = MethodLookup.resolve(first, second, third, 2007259258, false,
                decodeLiteral(seed, seed, emptyByteKey[0]), new Class[]{int.class});
          }
          expanded = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break;
        }
        long indexValue = holder.index;
        long key = longKey;
        long decoded;
        try {
          Object[] args = new Object[4];
          args[3] = (int) keyArg;
          args[2] = key;
          args[1] = indexValue;
          args[0] = expanded;
          Object method = MethodLookup.getCached(2029808967);
          if (method == null) {
            int first = View.resolveSizeAndState(0, 0, 0) + 12;
            float complexValue = TypedValue.complexToFloat(0);
            int second = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 1691;
            char third = (char) (19156 - (ViewConfiguration.getFadingEdgeLength() >> 16));
            byte seed = (byte) 0;
            byte seedCopy = seed;
            method = MethodLookup.resolve(first, second, third, 624628793, false,
                decodeLiteral(seed, seedCopy, seedCopy),
                new Class[]{long.class, long.class, long.class, int.class});
          }
          decoded = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break;
        }
        longArray[position] = decoded;
        try {
          Object[] args = {holder, holder};
          Object method = MethodLookup.getCached(-1547129386);
          if (method == null) {
            int first = 20 - ExpandableListView.getPackedPositionType(0L);
            float friction = ViewConfiguration.getScrollFriction();
            int second = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 1278;
            char third = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 58551);
            byte seed = (byte) 0;
            byte seedCopy = seed;
            method = MethodLookup.resolve(first, second, third, -32516952, false,
                decodeLiteral(seed, seedCopy, (byte) (seedCopy + 3)), new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          continue;
        } catch (Throwable t) {
          error = t;
        }
        break;
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Decodes a string by looking up the given indices, in reverse order, in charTable.
  private static void decodeWithTable(byte[] byteArray, int[] intArray, int keyArg, char[] charArray, Object[] resultContainer) {
    try {
      StringHolder holder = new StringHolder();
      char[] table = charTable;
      Throwable error;
      decode: {
        if (table != null) {
          int tableLength = table.length;
          char[] decodedTable = new char[tableLength];
          for (int i = 0; i < tableLength; i++) {
            char entry = table[i];
            char mapped;
            try {
              Object[] args = {(int) entry};
              Object method = MethodLookup.getCached(1150940016);
              if (method == null) {
                int first = View.MeasureSpec.getMode(0) + 15;
                int second = 777 - (android.os.Process.myPid() >> 22);
                char third = (char) (android.os.Process.myTid() >> 22);
                byte seed = (byte) 0;
                byte seedCopy = seed;
                method = MethodLookup.resolve(first, second, third, 425626126, false,
                    decodeLiteral(seed, seedCopy, (byte) (seedCopy + 5)), new Class[]{int.class});
              }
              mapped = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            decodedTable[i] = mapped;
          }
          table = decodedTable;
        }
        int key = keyValue;
        int offset;
        try {
          Object[] args = {key};
          Object method = MethodLookup.getCached(2117662485);
          if (method == null) {
            long threadTime = android.os.SystemClock.currentThreadTimeMillis();
            int first = 23 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            int second = Color.red(0) + 567;
            char third = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 46199);
            byte seed = (byte) 0;
            byte seedCopy = seed;
            method = MethodLookup.resolve(first, second, third, 603950699, false,
                decodeLiteral(seed, seedCopy, (byte) (seedCopy | 9)), new Class[]{int.class});
          }
          offset = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break decode;
        }
        if (useByteIndices) {
          holder.length = byteArray.length;
          char[] chars = new char[holder.length];
          holder.index = 0;
          while (holder.index < holder.length) {
            chars[holder.index] = (char) (table[byteArray[holder.length - 1 - holder.index] + keyArg] - offset);
            try {
              Object[] args = {holder, holder};
              Object method = MethodLookup.getCached(216945376);
              if (method == null) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                method = MethodLookup.resolve((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 58,
                    TextUtils.getOffsetAfter("", 0) + 354,
                    (char) (5296 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), 1361652638,
                    false, "", new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
          }
          resultContainer[0] = new String(chars);
          return;
        }
        if (useCharIndices) {
          holder.length = charArray.length;
          char[] chars = new char[holder.length];
          holder.index = 0;
          while (holder.index < holder.length) {
            chars[holder.index] = (char) (table[charArray[holder.length - 1 - holder.index] - keyArg] - offset);
            try {
              Object[] args = {holder, holder};
              Object method = MethodLookup.getCached(216945376);
              if (method == null) {
                int first = (ViewConfiguration.getEdgeSlop() >> 16) + 58;
                int second = 353 - TextUtils.lastIndexOf("", '0', 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                method = MethodLookup.resolve(first, second,
                    (char) (5296 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), 1361652638,
                    false, "", new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
          }
          resultContainer[0] = new String(chars);
          return;
        }
        int next = 0;
        holder.length = intArray.length;
        char[] chars = new char[holder.length];
        while (true) {
          holder.index = next;
          if (holder.index >= holder.length) {
            break;
          }
          chars[holder.index] = (char) (table[intArray[holder.length - 1 - holder.index] - keyArg] - offset);
          next = holder.index + 1;
        }
        resultContainer[0] = new String(chars);
        return;
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Builds a string from running sums over payloadBytesA.
  private static void decodeShortTable(short indexValue, int sizeByte, int sizeA, Object[] resultContainer) {
    int position = 3 - sizeA * 3;
    int value = 102 - sizeByte * 4;
    byte[] byteArray = payloadBytesA;
    int scaled = indexValue * 4;
    byte[] resultBytes = new byte[11 - scaled];
    int last = 10 - scaled;
    int index = 0;
    if (byteArray == null) {
      value = position + last + 2;
    }
    while (true) {
      resultBytes[index] = (byte) value;
      if (index == last) {
        resultContainer[0] = new String(resultBytes, 0);
        return;
      }
      position++;
      index++;
      value = value + byteArray[position] + 2;
    }
  }

  // Builds a string from running sums over emptyByteKey.
  private static String decodeLiteral(byte literalIntCast, short literalShortCast, byte firstLiteralIndex) {
    int value = firstLiteralIndex + 112;
    byte[] literalBytes = emptyByteKey;
    int length = literalIntCast * 4 + 1;
    int position = 3 - literalShortCast * 3;
    byte[] resultByteArray = new byte[length];
    int index = 0;
    if (literalBytes == null) {
      value = position + length;
    }
    while (true) {
      int next = index + 1;
      resultByteArray[index] = (byte) value;
      position++;
      if (next == length) {
        return new String(resultByteArray, 0);
      }
      byte delta = literalBytes[position];
      index = next;
      value += delta;
    }
  }

  // Builds a string from running sums over payloadBytesB.
  private static void decodeAltString(int keyArg, int payloadLengthArg, byte arrLengthArg, Object[] resultContainer) {
    byte[] altByteArray = payloadBytesB;
    int length = 1 - arrLengthArg * 4;
    int value = payloadLengthArg * 3 + 97;
    int position = 3 - keyArg * 2;
    byte[] altResultBytes = new byte[length];
    int index = 0;
    if (altByteArray == null) {
      value += length;
    }
    while (true) {
      int next = index + 1;
      altResultBytes[index] = (byte) value;
      position++;
      if (next == length) {
        resultContainer[0] = new String(altResultBytes, 0);
        return;
      }
      value += altByteArray[position];
      index = next;
    }
  }

  // Loads the library directly, or copies it out of the application package into a writable directory
  // and loads the copy.
  private static void loadLibrary(String libraryName) {
    try {
      String currentName = libraryName;
      int rangeOffset = 43 - ExpandableListView.getPackedPositionChild(0L);
      int rangeLength = (ViewConfiguration.getScrollBarSize() >> 8) + 9;
      char rangeKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
      Object[] rangeResult = new Object[1];
      decodeString(rangeOffset, rangeLength, rangeKey, rangeResult);
      String rangeMethodName = (String) rangeResult[0];
      int accessorOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 60;
      int accessorLength = TextUtils.getOffsetBefore("", 0) + 10;
      char accessorKey = (char) (View.combineMeasuredStates(0, 0) + 8066);
      Object[] accessorResult = new Object[1];
      decodeString(accessorOffset, accessorLength, accessorKey, accessorResult);
      String runtimeAccessorName = (String) accessorResult[0];
      byte[] charsetBytes = {};
      int charsetKey = 127 - View.getDefaultSize(0, 0);
      Object[] charsetResult = new Object[1];
      decodeWithTable(charsetBytes, null, charsetKey, null, charsetResult);
      String charsetName = (String) charsetResult[0];
      byte[] nameBytes;
      try {
        Object[] args = {charsetName};
        nameBytes = (byte[]) String.class.getMethod("getBytes", String.class).invoke(libraryName, args);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      ByteWriter.write(nameBytes);
      String[] noNames = new String[0];
      String[] candidates = new String[1];
      System.arraycopy(noNames, 0, candidates, 0, 0);
      candidates[0] = libraryName;
      int attempt = 0;
      while (attempt <= 0) {
        String candidate = candidates[attempt];
        handled: {
          Exception error;
          failed: {
            Object targetDir;
            boolean dirUsable;
            try {
              int pathOffset = Color.alpha(0);
              int pathLength = 33 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
              char pathKey = (char) (Drawable.resolveOpacity(0, 0) + 51572);
              Object[] pathResult = new Object[1];
              decodeString(pathOffset, pathLength, pathKey, pathResult);
              String dirPath = (String) pathResult[0];
              try {
                Object[] args = {dirPath};
                targetDir = File.class.getDeclaredConstructor(String.class).newInstance(args);
              } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw t;
              }
              try {
                byte[] checkBytes = {};
                int checkKey = 127 - Color.argb(0, 0, 0, 0);
                Object[] checkResult = new Object[1];
                decodeWithTable(checkBytes, null, checkKey, null, checkResult);
                dirUsable = (Boolean) File.class.getMethod((String) checkResult[0], null).invoke(targetDir, null);
              } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw t;
              }
            } catch (Exception ex) {
              error = ex;
              break failed;
            }
            located: {
              if (!dirUsable) {
                try {
                  byte[] propertyBytes = {};
                  long cpuTime = android.os.Process.getElapsedCpuTime();
                  int propertyKey = 128 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                  Object[] propertyResult = new Object[1];
                  decodeWithTable(propertyBytes, null, propertyKey, null, propertyResult);
                  String propertyName = (String) propertyResult[0];
                  String property = System.getProperty(propertyName, propertyName);
                  try {
                    Object[] args = {property};
                    targetDir = File.class.getDeclaredConstructor(String.class).newInstance(args);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  boolean propertyDirUsable;
                  try {
                    byte[] checkBytes = {};
                    int checkKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                    Object[] checkResult = new Object[1];
                    decodeWithTable(checkBytes, null, checkKey, null, checkResult);
                    propertyDirUsable = (Boolean) File.class.getMethod((String) checkResult[0], null)
                        .invoke(targetDir, null);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  if (!propertyDirUsable) {
                    try {
                      ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                      byte seed = (byte) 0;
                      byte seedCopy = seed;
                      Object[] loaderArgResult = new Object[1];
                      decodeAltString(seed, seedCopy, seedCopy, loaderArgResult);
                      String loaderArg = (String) loaderArgResult[0];
                      Object loaderValue;
                      try {
                        Object[] args = {loaderArg};
                        byte tableIndex = (byte) (payloadBytesA[4] - 1);
                        byte tableIndexCopy = tableIndex;
                        Object[] loaderMethodResult = new Object[1];
                        decodeShortTable(tableIndex, tableIndexCopy, tableIndexCopy, loaderMethodResult);
                        Method declaredMethod = ClassLoader.class
                            .getDeclaredMethod((String) loaderMethodResult[0], String.class);
                        declaredMethod.setAccessible(true);
                        loaderValue = declaredMethod.invoke(classLoader, args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      int markerOffset = 33 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                      int markerLength = 4 - View.resolveSizeAndState(0, 0, 0);
                      char markerKey = (char) View.combineMeasuredStates(0, 0);
                      Object[] markerResult = new Object[1];
                      decodeString(markerOffset, markerLength, markerKey, markerResult);
                      String marker = (String) markerResult[0];
                      int markerIndex;
                      int precedingIndex;
                      try {
                        Object[] args = {marker};
                        int searchOffset = 37 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int searchLength = 7 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        char searchKey = (char) (TextUtils.indexOf("", "", 0) + 50149);
                        Object[] searchResult = new Object[1];
                        decodeString(searchOffset, searchLength, searchKey, searchResult);
                        markerIndex = ((Integer) String.class
                            .getMethod((String) searchResult[0], String.class).invoke(loaderValue, args))
                            .intValue();
                        precedingIndex = markerIndex - 2;
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      char precedingChar;
                      try {
                        Object[] args = {precedingIndex};
                        byte[] charBytes = {};
                        int charKey = View.getDefaultSize(0, 0) + 127;
                        Object[] charResult = new Object[1];
                        decodeWithTable(charBytes, null, charKey, null, charResult);
                        precedingChar = (Character) String.class
                            .getMethod((String) charResult[0], int.class).invoke(loaderValue, args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      if (precedingChar == '-') {
                        markerIndex = precedingIndex;
                      }
                      Object prefix;
                      try {
                        Object[] args = new Object[2];
                        args[1] = markerIndex;
                        args[0] = 0;
                        prefix = String.class.getMethod(rangeMethodName, int.class, int.class).invoke(loaderValue, args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      int targetOffset = 53 - TextUtils.getCapsMode("", 0, 0);
                      int targetLength = 7 - Drawable.resolveOpacity(0, 0);
                      char targetKey = (char) View.combineMeasuredStates(0, 0);
                      Object[] targetResult = new Object[1];
                      decodeString(targetOffset, targetLength, targetKey, targetResult);
                      String target = (String) targetResult[0];
                      byte[] replacementBytes = {};
                      int replacementKey = 126 - ImageFormat.getBitsPerPixel(0);
                      Object[] replacementResult = new Object[1];
                      decodeWithTable(replacementBytes, null, replacementKey, null, replacementResult);
                      String replacement = (String) replacementResult[0];
                      Object candidatePath;
                      try {
                        Object[] args = {target, replacement};
                        byte[] replaceBytes = {};
                        int replaceKey = 127 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] replaceResult = new Object[1];
                        decodeWithTable(replaceBytes, null, replaceKey, null, replaceResult);
                        candidatePath = String.class
                            .getMethod((String) replaceResult[0], CharSequence.class, CharSequence.class)
                            .invoke(prefix, args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      try {
                        Object[] args = {candidatePath};
                        targetDir = File.class.getDeclaredConstructor(String.class).newInstance(args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      boolean candidateUsable;
                      try {
                        byte[] checkBytes = {};
                        int checkKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
                        Object[] checkResult = new Object[1];
                        decodeWithTable(checkBytes, null, checkKey, null, checkResult);
                        candidateUsable = (Boolean) File.class.getMethod((String) checkResult[0], null)
                            .invoke(targetDir, null);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      if (candidateUsable) {
                        break located;
                      }
                    } catch (Exception ignored) {
                    }
                    targetDir = MyApplication.getAppContext().getFilesDir();
                  }
                } catch (Exception ex) {
                  error = ex;
                  break failed;
                }
              }
            }
            String lookupName = attempt >= 0 ? currentName : candidate;
            String resourcePath;
            try {
              try {
                Object[] args = {LibraryLoader.class, lookupName};
                Object method = MethodCache.getCached(-519856902);
                if (method == null) {
                  method = MethodCache.resolve(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                      16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                      (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 1542414919, false,
                      "read", new Class[]{Class.class, String.class});
                }
                resourcePath = (String) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw t;
              }
            } catch (Exception ex) {
              error = ex;
              break failed;
            }
            if (resourcePath == null) {
              Object runtime;
              try {
                try {
                  runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw t;
                }
              } catch (Exception ex) {
                error = ex;
                break failed;
              }
              if (attempt >= 0) {
                candidate = currentName;
              }
              try {
                try {
                  Object[] args = {candidate};
                  int loadOffset = (byte) KeyEvent.getModifierMetaStateMask() + 71;
                  int loadLength = 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  char loadKey = (char) Color.blue(0);
                  Object[] loadResult = new Object[1];
                  decodeString(loadOffset, loadLength, loadKey, loadResult);
                  Runtime.class.getMethod((String) loadResult[0], String.class).invoke(runtime, args);
                  return;
                } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw t;
                }
              } catch (Exception ex) {
                error = ex;
              }
            } else {
              Object outputFile;
              InputStream inputStream;
              opened: {
                boolean nestedPath;
                try {
                  int nameStart;
                  try {
                    Object[] args = {47};
                    int slashOffset = View.MeasureSpec.getSize(0) + 81;
                    int slashLength = 10 - ImageFormat.getBitsPerPixel(0);
                    char slashKey = (char) (29657 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    Object[] slashResult = new Object[1];
                    decodeString(slashOffset, slashLength, slashKey, slashResult);
                    nameStart = ((Integer) String.class.getMethod((String) slashResult[0], int.class)
                        .invoke(resourcePath, args)).intValue() + 1;
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  Object fileName;
                  try {
                    Object[] args = {nameStart};
                    fileName = String.class.getMethod(rangeMethodName, int.class).invoke(resourcePath, args);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  try {
                    Object[] args = {targetDir, fileName};
                    outputFile = File.class.getDeclaredConstructor(File.class, String.class).newInstance(args);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  URL resource = LibraryLoader.class.getClassLoader().getResource(resourcePath);
                  if (resource != null) {
                    String path = resource.getPath();
                    String entrySuffix = "!/".concat(String.valueOf(resourcePath));
                    int suffixIndex;
                    try {
                      Object[] args = {entrySuffix};
                      int suffixOffset = Color.alpha(0) + 81;
                      int suffixLength = (byte) KeyEvent.getModifierMetaStateMask() + 12;
                      char suffixKey = (char) (KeyEvent.getDeadChar(0, 0) + 29657);
                      Object[] suffixResult = new Object[1];
                      decodeString(suffixOffset, suffixLength, suffixKey, suffixResult);
                      suffixIndex = ((Integer) String.class.getMethod((String) suffixResult[0], String.class)
                          .invoke(path, args)).intValue();
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    String archivePath;
                    try {
                      Object[] args = new Object[2];
                      args[1] = suffixIndex;
                      args[0] = 5;
                      Class[] parameterTypes = {int.class, int.class};
                      archivePath = (String) String.class.getMethod(rangeMethodName, parameterTypes).invoke(path, args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    ZipFile archive = new ZipFile(archivePath);
                    inputStream = archive.getInputStream(archive.getEntry(resourcePath));
                    break opened;
                  }
                  try {
                    Object[] args = {"!"};
                    byte[] containsBytes = {};
                    int containsKey = ExpandableListView.getPackedPositionChild(0L) + 128;
                    Object[] containsResult = new Object[1];
                    decodeWithTable(containsBytes, null, containsKey, null, containsResult);
                    nestedPath = (Boolean) String.class
                        .getMethod((String) containsResult[0], CharSequence.class).invoke(resourcePath, args);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                } catch (Exception ex) {
                  error = ex;
                  break failed;
                }
                if (nestedPath) {
                  try {
                    StringBuilder builder = new StringBuilder();
                    byte[] schemeBytes = {};
                    long uptime = android.os.SystemClock.elapsedRealtime();
                    int schemeKey = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 126;
                    Object[] schemeResult = new Object[1];
                    decodeWithTable(schemeBytes, null, schemeKey, null, schemeResult);
                    String url = builder.append((String) schemeResult[0]).append(resourcePath).toString();
                    String path = new URL(url).getPath();
                    int separatorIndex;
                    try {
                      Object[] args = {"!/"};
                      int separatorOffset = (KeyEvent.getMaxKeyCode() >> 16) + 81;
                      long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                      int separatorLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 11;
                      char separatorKey = (char) (View.combineMeasuredStates(0, 0) + 29657);
                      Object[] separatorResult = new Object[1];
                      decodeString(separatorOffset, separatorLength, separatorKey, separatorResult);
                      separatorIndex = ((Integer) String.class.getMethod((String) separatorResult[0], String.class)
                          .invoke(path, args)).intValue();
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    String archivePath;
                    try {
                      Object[] args = new Object[2];
                      args[1] = separatorIndex;
                      args[0] = 5;
                      archivePath = (String) String.class.getMethod(rangeMethodName, int.class, int.class)
                          .invoke(path, args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    ZipFile archive = new ZipFile(archivePath);
                    int entryIndex;
                    try {
                      Object[] args = {"!/"};
                      int entryOffset = 81 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                      int entryLength = (android.os.Process.myPid() >> 22) + 11;
                      char entryKey = (char) (29657 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                      Object[] entryResult = new Object[1];
                      decodeString(entryOffset, entryLength, entryKey, entryResult);
                      entryIndex = ((Integer) String.class.getMethod((String) entryResult[0], String.class)
                          .invoke(resourcePath, args)).intValue();
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    Object entryWithSeparator;
                    try {
                      Object[] args = {entryIndex};
                      entryWithSeparator = String.class.getMethod(rangeMethodName, int.class).invoke(resourcePath, args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    String entryName;
                    try {
                      Object[] args = {2};
                      entryName = (String) String.class.getMethod(rangeMethodName, int.class)
                          .invoke(entryWithSeparator, args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    inputStream = archive.getInputStream(archive.getEntry(entryName));
                  } catch (Exception ex) {
                    error = ex;
                    break failed;
                  }
                } else {
                  try {
                    try {
                      Object[] args = {resourcePath};
                      inputStream = (InputStream) FileInputStream.class
                          .getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                  } catch (Exception ex) {
                    error = ex;
                    break failed;
                  }
                }
              }
              BufferedInputStream bufferedInput;
              InputStream sourceStream;
              try {
                bufferedInput = new BufferedInputStream(inputStream);
                try {
                  Object[] args = {bufferedInput};
                  Object method = StreamFactory.getCached(1492786013);
                  if (method == null) {
                    method = StreamFactory.resolve((char) (52957 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        21 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.blue(0),
                        -2011411040, false, "RemoteActionCompatParcelizer", new Class[]{InputStream.class});
                  }
                  sourceStream = (InputStream) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw t;
                }
              } catch (Exception ex) {
                error = ex;
                break failed;
              }
              if (bufferedInput != sourceStream) {
                // Copy the library to outputFile and load the copy.
                loaded: {
                  synchronizedLoad: {
                    int sdkInt;
                    try {
                      OutputStream fileOutput;
                      try {
                        Object[] args = {outputFile};
                        fileOutput = (OutputStream) FileOutputStream.class
                            .getDeclaredConstructor(File.class).newInstance(args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      OutputStream bufferedOutput = new BufferedOutputStream(fileOutput);
                      byte[] buffer = new byte[1024];
                      while (true) {
                        int count = sourceStream.read(buffer);
                        if (count >= 0) {
                          bufferedOutput.write(buffer, 0, count);
                          continue;
                        }
                        bufferedOutput.flush();
                        Object descriptor;
                        try {
                          byte[] descriptorBytes = {};
                          int descriptorKey = TextUtils.getTrimmedLength("") + 127;
                          Object[] descriptorResult = new Object[1];
                          decodeWithTable(descriptorBytes, null, descriptorKey, null, descriptorResult);
                          descriptor = FileOutputStream.class.getMethod((String) descriptorResult[0], null)
                              .invoke(fileOutput, null);
                        } catch (Throwable t) {
                          Throwable cause = t.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw t;
                        }
                        try {
                          int descriptorOffset = 91 - TextUtils.lastIndexOf("", '0', 0);
                          int descriptorLength = Drawable.resolveOpacity(0, 0) + 4;
                          char descriptorKey = (char) (TextUtils.indexOf("", '0') + 1);
                          Object[] descriptorResult = new Object[1];
                          decodeString(descriptorOffset, descriptorLength, descriptorKey, descriptorResult);
                          String descriptorMethodName = (String) descriptorResult[0];
                          FileDescriptor.class.getMethod(descriptorMethodName, null).invoke(descriptor, null);
                        } catch (Throwable t) {
                          Throwable cause = t.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw t;
                        }
                        bufferedOutput.close();
                        sourceStream.close();
                        try {
                          Object runtime;
                          try {
                            runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                          } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw t;
                          }
                          Object libraryPath;
                          try {
                            byte[] pathBytes = {};
                            int pathKey = 127 - View.getDefaultSize(0, 0);
                            Object[] pathResult = new Object[1];
                            decodeWithTable(pathBytes, null, pathKey, null, pathResult);
                            libraryPath = File.class.getMethod((String) pathResult[0], null).invoke(outputFile, null);
                          } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw t;
                          }
                          ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                          try {
                            Object[] args = {libraryPath, classLoader};
                            byte[] loadBytes = {};
                            int loadKey = View.MeasureSpec.getSize(0) + 127;
                            Object[] loadResult = new Object[1];
                            decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                            Method declaredMethod = Runtime.class
                                .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(runtime, args);
                            break loaded;
                          } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                              throw cause;
                            }
                            throw t;
                          }
                        } catch (Exception loadFailure) {
                          sdkInt = Build.VERSION.SDK_INT;
                          break;
                        }
                      }
                    } catch (Exception ex) {
                      error = ex;
                      break failed;
                    }
                    if (sdkInt > 27) {
                      break synchronizedLoad;
                    }
                    try {
                      try {
                        Object runtime;
                        try {
                          runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                        } catch (Throwable t) {
                          Throwable cause = t.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw t;
                        }
                        Object libraryPath;
                        try {
                          byte[] pathBytes = {};
                          long uptimeNanos = android.os.SystemClock.elapsedRealtimeNanos();
                          int pathKey = (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1) + 126;
                          Object[] pathResult = new Object[1];
                          decodeWithTable(pathBytes, null, pathKey, null, pathResult);
                          libraryPath = File.class.getMethod((String) pathResult[0], null).invoke(outputFile, null);
                        } catch (Throwable t) {
                          Throwable cause = t.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw t;
                        }
                        ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                        try {
                          Object[] args = {libraryPath, classLoader};
                          byte[] loadBytes = {};
                          int loadKey = View.resolveSizeAndState(0, 0, 0) + 127;
                          Object[] loadResult = new Object[1];
                          decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                          Method declaredMethod = Runtime.class
                              .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                          declaredMethod.setAccessible(true);
                          declaredMethod.invoke(runtime, args);
                          break loaded;
                        } catch (Throwable t) {
                          Throwable cause = t.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw t;
                        }
                      } catch (NoSuchMethodException ignored) {
                      }
                    } catch (Exception ex) {
                      error = ex;
                      break failed;
                    }
                  }
                  try {
                    Object runtime;
                    try {
                      runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    Object libraryPath;
                    try {
                      byte[] pathBytes = {};
                      int pathKey = TextUtils.getOffsetBefore("", 0) + 127;
                      Object[] pathResult = new Object[1];
                      decodeWithTable(pathBytes, null, pathKey, null, pathResult);
                      libraryPath = File.class.getMethod((String) pathResult[0], null).invoke(outputFile, null);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                    synchronized (runtime) {
                      String loadError;
                      try {
                        Object[] args = {libraryPath, classLoader};
                        byte[] loadBytes = {};
                        int loadKey = 126 - MotionEvent.axisFromString("");
                        Object[] loadResult = new Object[1];
                        decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                        String loadMethodName = (String) loadResult[0];
                        Method declaredMethod = Runtime.class
                            .getDeclaredMethod(loadMethodName, String.class, ClassLoader.class);
                        declaredMethod.setAccessible(true);
                        loadError = (String) declaredMethod.invoke(runtime, args);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      if (loadError != null) {
                        throw new UnsatisfiedLinkError(loadError);
                      }
                    }
                  } catch (Exception ex) {
                    error = ex;
                    break failed;
                  }
                }
                try {
                  int cleanupOffset = TextUtils.getOffsetBefore("", 0) + 96;
                  int cleanupLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
                  char cleanupKey = (char) (Color.argb(0, 0, 0, 0) + 53636);
                  Object[] cleanupResult = new Object[1];
                  decodeString(cleanupOffset, cleanupLength, cleanupKey, cleanupResult);
                  String cleanupMethodName = (String) cleanupResult[0];
                  File.class.getMethod(cleanupMethodName, null).invoke(outputFile, null);
                  break handled;
                } catch (Throwable t) {
                  try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  } catch (Exception ignored) {
                    break handled;
                  }
                }
              }
              try {
                sourceStream.close();
                try {
                  Object runtime;
                  try {
                    runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                  try {
                    Object[] args = {resourcePath, classLoader};
                    byte[] loadBytes = {};
                    int loadKey = android.os.Process.getGidForName("") + 128;
                    Object[] loadResult = new Object[1];
                    decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                    Method declaredMethod = Runtime.class
                        .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(runtime, args);
                    break handled;
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                } catch (Exception loadFailure) {
                  try {
                    if (Build.VERSION.SDK_INT <= 27) {
                      Object runtime;
                      try {
                        runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                      ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                      try {
                        Object[] args = {resourcePath, classLoader};
                        byte[] loadBytes = {};
                        int loadKey = KeyEvent.keyCodeFromString("") + 127;
                        Object[] loadResult = new Object[1];
                        decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                        Method declaredMethod = Runtime.class
                            .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(runtime, args);
                        break handled;
                      } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                          throw cause;
                        }
                        throw t;
                      }
                    }
                  } catch (NoSuchMethodException ignored) {
                  }
                  Object runtime;
                  try {
                    runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                  } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  ClassLoader classLoader = LibraryLoader.class.getClassLoader();
                  synchronized (runtime) {
                    String loadError;
                    try {
                      Object[] args = {resourcePath, classLoader};
                      byte[] loadBytes = {};
                      int loadKey = 127 - TextUtils.getCapsMode("", 0, 0);
                      Object[] loadResult = new Object[1];
                      decodeWithTable(loadBytes, null, loadKey, null, loadResult);
                      Method declaredMethod = Runtime.class
                          .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                      declaredMethod.setAccessible(true);
                      loadError = (String) declaredMethod.invoke(runtime, args);
                    } catch (Throwable t) {
                      Throwable cause = t.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw t;
                    }
                    if (loadError != null) {
                      throw new UnsatisfiedLinkError(loadError);
                    }
                    break handled;
                  }
                }
              } catch (Exception ex) {
                error = ex;
              }
            }
          }
          if (attempt >= 0) {
            throw error;
          }
        }
        attempt++;
        currentName = libraryName;
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
