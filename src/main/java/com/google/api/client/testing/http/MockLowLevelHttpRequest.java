/*
 * A test double for a low-level HTTP request. It records headers under lowercase Locale.US keys,
 * keeps a URL, and hands back a stored response from execute. getContentAsString turns the
 * streamed body into text, unzipping gzip first and picking the charset from the content type.
 * getResponse returns the same stored response, but first runs a reflective check: it reuses state
 * cached in static fields while a stored clock value is recent, and otherwise recomputes and
 * stores it. decodeString, decodeFieldName and decodeMethodName build the class member names those
 * reflective calls need.
 */
package com.google.api.client.testing.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import support.IndexHolder;
import support.ReflectionCache;

/** Mock for {@link LowLevelHttpRequest}. */
public class MockLowLevelHttpRequest extends LowLevelHttpRequest {
  /**
   * Delta bytes for decodeMethodName, which adds each byte in turn to a running character value
   * starting from an index derived from its key arguments.
   */
  private static final byte[] METHOD_NAME_DATA = {};
  /**
   * Delta bytes for decodeFieldName, which subtracts each byte in turn; getResponse also reads
   * single entries at fixed positions here to derive the keys it passes to that method.
   */
  private static final byte[] FIELD_NAME_DATA = {};
  /**
   * Character table that decodeString slices from; when it is non-null, every char is first mapped
   * through a reflectively resolved one-argument static method.
   */
  private static char[] encodedChars = {};
  private String url;
  /**
   * addHeader always lowercases keys with Locale.US, so getFirstHeaderValue and getHeaderValues
   * must lowercase the same way; each list keeps insertion order and keeps duplicate values.
   */
  private final Map<String, List<String>> headersMap = new HashMap<>();
  /**
   * Starts as a fresh empty mock, so execute never returns null unless setResponse(null) has been
   * called.
   */
  private MockLowLevelHttpResponse response = new MockLowLevelHttpResponse();

  /** Default constructor. */
  public MockLowLevelHttpRequest() {
  }

  /**
   * Creates a new mock for {@link LowLevelHttpRequest}.
   *
   * @param url URL of the HTTP Request
   */
  public MockLowLevelHttpRequest(String url) {
    this.url = url;
  }

  @Override
  public void addHeader(String name, String value) throws IOException {
    // Locale.US makes lowercasing independent of the default locale, so a Turkish default locale
    // cannot turn "TITLE" into a key with a dotless i.
    String lowerCaseName = name.toLowerCase(Locale.US);
    List<String> headerValues = headersMap.get(lowerCaseName);
    // The first value for a name creates its list; later calls with the same name in any letter
    // case append to it. For example, addHeader("Accept","a") then addHeader("ACCEPT","b") gives
    // accept -> [a, b].
    if (headerValues == null) {
      headerValues = new ArrayList<>();
      headersMap.put(lowerCaseName, headerValues);
    }
    headerValues.add(value);
  }

  @Override
  public LowLevelHttpResponse execute() throws IOException {
    // Returns the field directly rather than calling getResponse, so the reflective check in
    // getResponse does not run on execute.
    return response;
  }

  /** Returns the URL of the HTTP Request. */
  public String getUrl() {
    return url;
  }

  /** Returns an unmodifiable map of the HTTP headers of the request. */
  public Map<String, List<String>> getHeaders() {
    // Only the map itself is read-only; the value lists inside are the live ones, so later
    // addHeader calls show through the returned view.
    return Collections.unmodifiableMap(headersMap);
  }

  /** Returns the first header value of the given name or {@code null} if there are none. */
  public String getFirstHeaderValue(String name) {
    List<String> list = headersMap.get(name.toLowerCase(Locale.US));
    // A list is only created when a value is added to it, so any list found here has at least one
    // element for get(0).
    return list == null ? null : list.get(0);
  }

  /**
   * Returns an unmodifiable list of header values of the given name. If there are none, this method
   * returns an empty list.
   */
  public List<String> getHeaderValues(String name) {
    List<String> list = headersMap.get(name.toLowerCase(Locale.US));
    // The wrapper is over the live list, so values added later by addHeader appear in the returned
    // list.
    return list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(list);
  }

  /** Sets the URL of the HTTP Request. */
  public MockLowLevelHttpRequest setUrl(String url) {
    this.url = url;
    return this;
  }

  /**
   * Gets the content of the HTTP request from {@link #getStreamingContent()}.
   *
   * @return content of the HTTP request or {@code ""} for none
   * @throws IOException I/O exception
  */
  public String getContentAsString() throws IOException {
    // A null streaming content means there is no body and yields an empty string rather than an
    // exception.
    if (getStreamingContent() == null) {
      return "";
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The whole body is buffered in memory before any decoding; this is a second
    // getStreamingContent call, separate from the null check above.
    getStreamingContent().writeTo(out);
    String contentEncoding = getContentEncoding();
    // Any encoding string containing "gzip", such as "gzip" or "x-gzip", makes the buffered bytes
    // be decompressed into a new buffer, which replaces out before the text is decoded.
    if (contentEncoding != null && contentEncoding.contains("gzip")) {
      GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(out.toByteArray()));
      out = new ByteArrayOutputStream();
      IOUtils.copy(in, out);
    }
    String contentType = getContentType();
    HttpMediaType mediaType = contentType == null ? null : new HttpMediaType(contentType);
    // The charset parameter of the Content-Type wins, so "text/plain; charset=UTF-8" gives UTF-8.
    // With no Content-Type or no charset parameter, it falls back to ISO-8859-1, which maps each
    // byte to exactly one char.
    Charset charset = mediaType != null && mediaType.getCharsetParameter() != null
        ? mediaType.getCharsetParameter()
        : StandardCharsets.ISO_8859_1;
    return out.toString(charset.name());
  }

  /** Decodes an obfuscated string into {@code out[0]}. */
  private static void decodeString(int[] params, boolean reverse, byte[] mask, Object[] out) {
    try {
      IndexHolder cursor = new IndexHolder();
      // params needs at least four ints: offset and length of the slice taken from the table, a
      // shift subtracted from every char, and a left-rotation count.
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = encodedChars;
      Throwable failure;
      failed: {
        // A null table skips the mapping pass, and the slice is then taken from null.
        if (table != null) {
          int tableLength = table.length;
          char[] decoded = new char[tableLength];
          for (int i = 0; i < tableLength; i++) {
            char encoded = table[i];
            char value;
            try {
              Object[] args = {(int) encoded};
              // Resolved Method objects are memoised in ReflectionCache.methodCache under a fixed
              // int key, so the class load and name decoding happen only on the first miss for
              // that key.
              Object method = ReflectionCache.methodCache.get(1546107638);
              if (method == null) {
                Class decoderClass = (Class) ReflectionCache.loadClass((char) (5322
                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                    TextUtils.getCapsMode("", 0, 0) + 1279,
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 13);
                byte zero = (byte) 0;
                Object[] methodName = new Object[1];
                decodeMethodName((byte) 19, zero, (byte) zero, methodName);
                method = decoderClass.getMethod((String) methodName[0], int.class);
                ReflectionCache.methodCache.put(1546107638, method);
              }
              value = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              // Any failure leaves the labelled block, and the code after it rethrows the
              // underlying exception.
              break failed;
            }
            decoded[i] = value;
          }
          table = decoded;
        }
        char[] chars = new char[length];
        // offset + length must lie within the table, or arraycopy throws.
        System.arraycopy(table, offset, chars, 0, length);
        // A null mask skips this pass. Otherwise, mask must be at least length long, and each char
        // is replaced by the result of a two-argument static method given the current char and the
        // previous output char, so each output depends on the one before it.
        if (mask != null) {
          char[] masked = new char[length];
          cursor.index = 0;
          char previous = '\0';
          while (cursor.index < length) {
            // A mask value of 1 selects one transform method and any other value selects a
            // different one; both receive the same argument pair.
            if (mask[cursor.index] == 1) {
              int position = cursor.index;
              char current = chars[cursor.index];
              char value;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(-1329865859);
                if (method == null) {
                  Class decoderClass = (Class) ReflectionCache.loadClass((char) (604
                      - android.os.Process.getGidForName("")),
                      1028 - ExpandableListView.getPackedPositionGroup(0L),
                      (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13);
                  byte zero = (byte) 0;
                  Object[] methodName = new Object[1];
                  decodeMethodName((byte) 18, zero, (byte) zero, methodName);
                  method = decoderClass.getMethod((String) methodName[0], int.class, int.class);
                  ReflectionCache.methodCache.put(-1329865859, method);
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break failed;
              }
              masked[position] = value;
            } else {
              int position = cursor.index;
              char current = chars[cursor.index];
              char value;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(-1835371575);
                if (method == null) {
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  Class decoderClass = (Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout
                      < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                      (ViewConfiguration.getTapTimeout() >> 16) + 676,
                      24 - Drawable.resolveOpacity(0, 0));
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] methodName = new Object[1];
                  decodeMethodName(zero, zeroCopy, (byte) zeroCopy, methodName);
                  method = decoderClass.getMethod((String) methodName[0], int.class, int.class);
                  ReflectionCache.methodCache.put(-1835371575, method);
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break failed;
              }
              masked[position] = value;
            }
            // previous is the transformed char just written, which chains the transforms along the
            // string; it starts as '\0' for the first char.
            previous = masked[cursor.index];
            try {
              // The loop index is advanced only by this reflective call, which receives the cursor
              // twice; nothing else in this loop changes cursor.index, so the loop depends on the
              // call to make progress.
              Object[] args = {cursor, cursor};
              Object method = ReflectionCache.methodCache.get(-1951167709);
              if (method == null) {
                Class advanceClass = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollDefaultDelay()
                    >> 16) + 38985), 1243 - (android.os.Process.myPid() >> 22),
                    36 - KeyEvent.keyCodeFromString(""));
                byte zero = (byte) 0;
                Object[] methodName = new Object[1];
                decodeMethodName((byte) 17, zero, (byte) zero, methodName);
                method = advanceClass.getMethod((String) methodName[0], Object.class, Object.class);
                ReflectionCache.methodCache.put(-1951167709, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break failed;
            }
          }
          chars = masked;
        }
        int next = 0;
        // Left rotation by rotation places. For example, length 5 and rotation 2 turn "abcde" into
        // "cdeab": "cde" moves to positions 0 to 2 and "ab" to positions 3 and 4.
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(chars, 0, copy, 0, length);
          int split = length - rotation;
          System.arraycopy(copy, 0, chars, split, rotation);
          System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after the rotation, so "cdeab" would become "baedc".
        if (reverse) {
          char[] reversed = new char[length];
          while (true) {
            cursor.index = next;
            if (cursor.index >= length) {
              break;
            }
            reversed[cursor.index] = chars[length - cursor.index - 1];
            next = cursor.index + 1;
          }
          chars = reversed;
        }
        // The shift is applied last. For example, shift 3 turns 'd' (100) into 'a' (97).
        if (shift > 0) {
          int i = 0;
          while (true) {
            cursor.index = i;
            if (cursor.index >= length) {
              break;
            }
            chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
            i = cursor.index + 1;
          }
        }
        out[0] = new String(chars);
        return;
      }
      // Method.invoke wraps exceptions thrown by the target in InvocationTargetException; throwing
      // its cause surfaces the target's own exception instead.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable e) {
      // Lets checked throwables escape even though the method declares none.
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns the configured response after running the reflective state check, which is refreshed
   * when it is missing or stale.
   */
  public MockLowLevelHttpResponse getResponse() {
    // The returned response is the same field execute uses. An exception here comes from the
    // check, not from the response.
    try {
      checkFailed: {
        byte[] fieldNameData;
        byte timeFieldKey;
        long lastCheckTime;
        try {
          Class timeHolderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration()
              >> 16), View.resolveSizeAndState(0, 0, 0) + 1217, MotionEvent.axisFromString("") + 14);
          fieldNameData = FIELD_NAME_DATA;
          byte timeFieldStart = (byte) (fieldNameData[56] + 1);
          timeFieldKey = (byte) 65;
          byte timeFieldLength = (byte) fieldNameData[25];
          Object[] timeFieldName = new Object[1];
          decodeFieldName(timeFieldStart, timeFieldKey, timeFieldLength, timeFieldName);
          // The stored check time is a static long field on a reflectively loaded class; a value
          // of -1 means no time is stored.
          lastCheckTime = timeHolderClass.getField((String) timeFieldName[0]).getLong(null);
        } catch (Exception e) {
          // Failing to read the time field jumps past the check blocks to the bare
          // RuntimeException at the end.
          break checkFailed;
        }
        Throwable invokeError;
        invokeFailed: {
          Object[] checkState;
          stateLoaded: {
            if (lastCheckTime != -1L) {
              // Cached state is reused only while the current clock value is at most 1997 above
              // the stored one. For example, stored 10000 and now 11500 gives 11997 >= 11500, so
              // the cache is used; now 12000 forces a fresh check.
              long nextCheckTime = lastCheckTime + 1997L;
              long now;
              try {
                Object[] clockClassName = new Object[1];
                decodeString(new int[] {}, false, new byte[] {}, clockClassName);
                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                Object[] clockMethodName = new Object[1];
                decodeString(new int[] {}, true, null, clockMethodName);
                now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                // Failing to read the clock also ends in the bare RuntimeException.
                break checkFailed;
              }
              if (nextCheckTime >= now) {
                Class stateHolderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop()
                    >> 16), 1217 - TextUtils.getOffsetAfter("", 0), 13 - View.resolveSize(0, 0));
                byte stateFieldKey = (byte) (fieldNameData[64] + 1);
                byte stateFieldLength = (byte) fieldNameData[17];
                Object[] stateFieldName = new Object[1];
                decodeFieldName((byte) 41, stateFieldKey, stateFieldLength, stateFieldName);
                // Cached state lives in a static field of the loaded class and is set by the fresh
                // path below.
                Object cachedState = stateHolderClass.getField((String) stateFieldName[0]).get(null);
                try {
                  Object[] keyArgs = new Object[2];
                  keyArgs[1] = 0;
                  keyArgs[0] = 656093767;
                  Object keyMethod = ReflectionCache.methodCache.get(1037005597);
                  if (keyMethod == null) {
                    Class keyClass = (Class) ReflectionCache.loadClass((char) (7781
                        - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        (android.os.Process.myTid() >> 22) + 423,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16);
                    byte keyNameStart = (byte) (fieldNameData[5] - 1);
                    byte keyNameIndex = (byte) fieldNameData[10];
                    Object[] keyMethodName = new Object[1];
                    decodeFieldName(keyNameStart, keyNameIndex, (byte) (keyNameIndex - 3), keyMethodName);
                    keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
                    ReflectionCache.methodCache.put(1037005597, keyMethod);
                  }
                  // The key comes from a reflective two-int static method called with fixed
                  // arguments; the same method is used again below with a value taken from the
                  // state.
                  int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                  Object[] readArgs = new Object[2];
                  readArgs[1] = key;
                  readArgs[0] = cachedState;
                  Object readMethod = ReflectionCache.methodCache.get(-1420270794);
                  if (readMethod == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    readMethod = ((Class) ReflectionCache.loadClass((char) (41026
                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        1895 - Color.green(0), 19 - KeyEvent.normalizeMetaState(0)))
                        .getMethod("read", Object[].class, int.class);
                    ReflectionCache.methodCache.put(-1420270794, readMethod);
                  }
                  // read returns the Object[] state used by the comparison below, and the break
                  // skips the fresh check.
                  checkState = (Object[]) ((Method) readMethod).invoke(null, readArgs);
                  break stateLoaded;
                } catch (Throwable e) {
                  invokeError = e;
                  break invokeFailed;
                }
              }
            }
            // The fresh path runs when no time is stored, the stored time is stale, or neither of
            // those applies but the cache could not be used.
            Object[] contextClassName = new Object[1];
            decodeString(new int[] {}, true, new byte[] {}, contextClassName);
            Class<?> contextClass = Class.forName((String) contextClassName[0]);
            Object[] contextMethodName = new Object[1];
            decodeString(new int[] {}, true, null, contextMethodName);
            Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                .invoke(null, (Object[]) null);
            // getApplicationContext is called only on a non-null context; a null context is passed
            // to the checker unchanged.
            if (context != null) {
              context = context.getApplicationContext();
            }
            Object[] hashClassName = new Object[1];
            decodeString(new int[] {}, false,
                new byte[] {1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0}, hashClassName);
            Class<?> hashClass = Class.forName((String) hashClassName[0]);
            Object[] hashMethodName = new Object[1];
            decodeString(new int[] {}, true,
                new byte[] {1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1}, hashMethodName);
            // The hash is taken from this request object by a reflectively resolved static method
            // that takes an Object.
            int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                .intValue();
            try {
              Object[] checkArgs = new Object[3];
              checkArgs[2] = 656093767;
              checkArgs[1] = hash;
              checkArgs[0] = context;
              Object checkMethod = ReflectionCache.methodCache.get(-1523128143);
              if (checkMethod == null) {
                Class checkerClass = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
                    + 1), 1217 - TextUtils.indexOf("", "", 0, 0),
                    13 - KeyEvent.keyCodeFromString(""));
                byte checkNameStart = (byte) (fieldNameData[8] + 1);
                byte checkNameIndex = (byte) (fieldNameData[5] - 1);
                byte checkNameLength = (byte) fieldNameData[10];
                Object[] checkMethodName = new Object[1];
                decodeFieldName(checkNameStart, checkNameIndex, checkNameLength, checkMethodName);
                checkMethod = checkerClass.getMethod((String) checkMethodName[0], Context.class, int.class, int.class);
                ReflectionCache.methodCache.put(-1523128143, checkMethod);
              }
              // The checker receives the context, the hash and a fixed int, and returns the
              // Object[] state checked below.
              checkState = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
            } catch (Throwable e) {
              invokeError = e;
              break invokeFailed;
            }
            // State and time are written back only when a context was found. Without one, the
            // stored time is left unchanged, so a stale time stays stale and the check is repeated
            // on the next call.
            if (context != null) {
              Class stateHolderClass = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0,
                  0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 1217, 13 - Color.red(0));
              byte stateFieldKey = (byte) (fieldNameData[64] + 1);
              byte stateFieldLength = (byte) fieldNameData[17];
              Object[] stateFieldName = new Object[1];
              decodeFieldName((byte) 41, stateFieldKey, stateFieldLength, stateFieldName);
              stateHolderClass.getField((String) stateFieldName[0]).set(null, checkState);
              long now;
              try {
                Object[] clockClassName = new Object[1];
                decodeString(new int[] {}, false, new byte[] {}, clockClassName);
                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                Object[] clockMethodName = new Object[1];
                decodeString(new int[] {}, true, null, clockMethodName);
                now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                // Unlike the clock failure above, a clock failure here throws a RuntimeException
                // directly.
                throw new RuntimeException();
              }
              Long checkTime = now;
              Class timeHolderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
                  >> 16), 1217 - View.combineMeasuredStates(0, 0),
                  13 - Gravity.getAbsoluteGravity(0, 0));
              byte timeFieldStart = (byte) (fieldNameData[56] + 1);
              byte timeFieldLength = (byte) fieldNameData[25];
              Object[] timeFieldName = new Object[1];
              decodeFieldName(timeFieldStart, timeFieldKey, timeFieldLength, timeFieldName);
              timeHolderClass.getField((String) timeFieldName[0]).set(null, checkTime);
            }
          }
          // Each state element is an int[], and only its first int is read; elements 0 and 1 must
          // match, and element 2 feeds the key method.
          int expected = ((int[]) checkState[1])[0];
          if (((int[]) checkState[0])[0] != expected) {
            // throw null raises a NullPointerException, which is not caught by any inner block and
            // reaches the outer handler unchanged.
            throw null;
          }
          int stateValue = ((int[]) checkState[2])[0];
          try {
            Object[] keyArgs = new Object[2];
            keyArgs[1] = 0;
            keyArgs[0] = stateValue;
            Object keyMethod = ReflectionCache.methodCache.get(1037005597);
            if (keyMethod == null) {
              Class keyClass = (Class) ReflectionCache.loadClass((char) (7781
                  - TextUtils.indexOf("", "", 0, 0)),
                  (ViewConfiguration.getFadingEdgeLength() >> 16) + 423,
                  16 - View.MeasureSpec.makeMeasureSpec(0, 0));
              byte keyNameStart = (byte) (fieldNameData[5] - 1);
              byte keyNameIndex = (byte) fieldNameData[10];
              Object[] keyMethodName = new Object[1];
              decodeFieldName(keyNameStart, keyNameIndex, (byte) (keyNameIndex - 3), keyMethodName);
              keyMethod = keyClass.getMethod((String) keyMethodName[0], int.class, int.class);
              ReflectionCache.methodCache.put(1037005597, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] readArgs = new Object[2];
            readArgs[1] = key;
            readArgs[0] = checkState;
            Object readMethod = ReflectionCache.methodCache.get(-1420270794);
            if (readMethod == null) {
              char readClassKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 41026);
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              readMethod = ((Class) ReflectionCache.loadClass(readClassKey,
                  1895 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                  19 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                  .getMethod("read", Object[].class, int.class);
              ReflectionCache.methodCache.put(-1420270794, readMethod);
            }
            ((Method) readMethod).invoke(null, readArgs);
          } catch (Throwable e) {
            invokeError = e;
            break invokeFailed;
          }
          // Reached only when the state comparison passes and every reflective call succeeds.
          return response;
        }
        Throwable cause = invokeError.getCause();
        if (cause != null) {
          throw cause;
        }
        throw invokeError;
      }
      // Reached only from the checkFailed breaks, that is, when the stored time or the clock could
      // not be read.
      throw new RuntimeException();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Replaces the response returned by later execute and getResponse calls, and returns this for
   * chaining.
   */
  public MockLowLevelHttpRequest setResponse(MockLowLevelHttpResponse response) {
    this.response = response;
    return this;
  }

  /** Decodes a name from {@link #FIELD_NAME_DATA} into {@code out[0]}. */
  private static void decodeFieldName(int valueKey, int indexKey, byte lengthKey, Object[] out) {
    // Reading starts one past index 68 - indexKey, the first byte is 114 - valueKey, and the
    // result has lengthKey * 8 + 4 bytes. Each later byte is the previous byte minus the next data
    // byte. For example, lengthKey 1 gives 12 bytes, and valueKey 10 gives a first byte of 104.
    int index = 68 - indexKey;
    int value = 114 - valueKey;
    int length = lengthKey * 8 + 4;
    byte[] data = FIELD_NAME_DATA;
    byte[] result = new byte[length];
    int position = 0;
    if (data == null) {
      value = length - index;
    }
    while (true) {
      index++;
      int nextPosition = position + 1;
      result[position] = (byte) value;
      if (nextPosition == length) {
        // new String(byte[], int) with hibyte 0 makes each byte the low half of a char, so the
        // result does not depend on the default charset.
        out[0] = new String(result, 0);
        return;
      }
      value += -data[index];
      position = nextPosition;
    }
  }

  /** Decodes a name from {@link #METHOD_NAME_DATA} into {@code out[0]}. */
  private static void decodeMethodName(byte valueKey, int indexKey, byte lengthKey, Object[] out) {
    // Reading starts at 4 - 4 * indexKey, the first value is 122 - 3 * valueKey, and the result
    // has 1 - 4 * lengthKey bytes, so lengthKey must be zero or negative. With lengthKey 0, as
    // every call here passes, the result is a single byte computed from valueKey alone, and no
    // data is read.
    int index = 4 - indexKey * 4;
    int lengthFactor = lengthKey * 4;
    int value = 122 - valueKey * 3;
    byte[] data = METHOD_NAME_DATA;
    byte[] result = new byte[1 - lengthFactor];
    int last = 0 - lengthFactor;
    int position = 0;
    if (data == null) {
      int previousIndex = index;
      index++;
      value += previousIndex;
    }
    while (true) {
      result[position] = (byte) value;
      int nextPosition = position + 1;
      // Stops after writing position last, which means after 1 - 4 * lengthKey bytes.
      if (position == last) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = data[index];
      index++;
      value += delta;
      position = nextPosition;
    }
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is rethrown unchanged. The
    // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler accepts
    // the path as ending.
    throw (T) thrown;
  }
}
