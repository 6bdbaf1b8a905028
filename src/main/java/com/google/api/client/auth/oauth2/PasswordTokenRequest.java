/*
 * Builds an OAuth 2 token request for the password grant. The constructor fixes the grant type and
 * stores a username and a password, which are sent as request fields. The overridden setters
 * narrow the superclass return type so calls can chain. Setting the token server URL first runs a
 * reflective check: it reuses or recomputes a cached pair of ints held in static fields of a class
 * loaded through ReflectionCache, and the call only proceeds when the two ints are equal. The
 * private decoders build the class, field and method names that this reflection needs from static
 * tables, and the helper methods they resolve are cached in ReflectionCache.members under fixed
 * int keys.
 */
package com.google.api.client.auth.oauth2;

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

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collection;

import internal.LoopCounter;
import internal.ReflectionCache;

public class PasswordTokenRequest extends TokenRequest {
  /**
   * The library's data mapping picks up Key fields, so the username travels in the token request
   * content next to the grant type.
   */
  @Key
  private String username;

  /**
   * Likewise sent as a request field; it is kept as a plain String for as long as this request
   * object lives.
   */
  @Key
  private String password;

  /**
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param tokenServerUrl token server URL
   * @param username username
   * @param password password
   */
  public PasswordTokenRequest(HttpTransport transport, JsonFactory jsonFactory,
      GenericUrl tokenServerUrl, String username, String password) {
    // Fixes the grant type to "password"; setGrantType can still replace it afterwards.
    super(transport, jsonFactory, tokenServerUrl, "password");
    // Going through the setters applies their null checks, so a null username or password makes
    // construction fail with NullPointerException.
    setUsername(username);
    setPassword(password);
  }

  @Override
  public PasswordTokenRequest setRequestInitializer(HttpRequestInitializer requestInitializer) {
    // Narrows the return type for chaining; the cast relies on the superclass setter returning
    // this instance.
    return (PasswordTokenRequest) super.setRequestInitializer(requestInitializer);
  }

  // Runs an integrity check against stored values before delegating to the superclass.
  @Override
  public TokenRequest setTokenServerUrl(GenericUrl tokenServerUrl) {
    // Any throwable from the block, checked ones included, leaves unchanged through rethrow.
    try {
      Object[] checkValues;
      // The labeled blocks choose the path. Breaking out of refresh (no stored stamp, or a stale
      // one) recomputes the pair. Falling through to the end of refresh reads the stored pair and
      // then breaks computed to skip the recomputation.
      computed: {
        byte[] table;
        refresh: {
          try {
            // Every path loads the same holder class. Its field named from table entries 10, 27
            // and 24 holds the timestamp, and the one named from entries 12, 10 and 5 holds the
            // Object[] pair.
            Class holderClass = (Class) ReflectionCache.loadClass(3 - View.resolveSize(0, 0),
                TextUtils.lastIndexOf("", '0', 0) + 96, (char) (Color.argb(0, 0, 0, 0) + 24882));
            table = lookupBytesA;
            byte seed = (byte) -table[10];
            byte lengthOffset = (byte) -table[27];
            byte offset = (byte) table[24];
            Object[] fieldName = new Object[1];
            decodeBytesA(seed, lengthOffset, offset, fieldName);
            // getLong(null) reads a static field; a value of -1 means no stamp is stored and
            // forces a recompute.
            long timestamp = holderClass.getField((String) fieldName[0]).getLong(null);
            if (timestamp == -1L) {
              break refresh;
            }
            int classOffset = Gravity.getAbsoluteGravity(0, 0);
            char classKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 7164);
            int classLength = 22 - Drawable.resolveOpacity(0, 0);
            Object[] className = new Object[1];
            decodeChars(classOffset, classKey, classLength, className);
            // The current reading comes from a no-argument static method, invoked reflectively;
            // both its class name and its method name come from decodeChars.
            Class<?> clockClass = Class.forName((String) className[0]);
            int methodOffset = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char methodKey = (char) (View.getDefaultSize(0, 0) + 28044);
            long uptimeMillis = SystemClock.uptimeMillis();
            int methodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14;
            Object[] methodName = new Object[1];
            decodeChars(methodOffset, methodKey, methodLength, methodName);
            // The stored pair is kept only while stamp + 2037 is not below the current reading.
            // For example, stamp 1000 and reading 3100 give 3037 < 3100, so the pair is
            // recomputed.
            if (timestamp + 2037L < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                .invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any reflection failure during the freshness test turns into a bare RuntimeException
            // with no cause attached.
            throw new RuntimeException();
          }
          Class holderClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 3,
              (ViewConfiguration.getScrollDefaultDelay() >> 16) + 95,
              (char) (24882 - Color.argb(0, 0, 0, 0)));
          byte seed = (byte) table[12];
          byte lengthOffset = (byte) -table[10];
          byte offset = (byte) table[5];
          Object[] fieldName = new Object[1];
          decodeBytesA(seed, lengthOffset, offset, fieldName);
          // Fast path: takes the previously stored pair without running the check method again.
          checkValues = (Object[]) holderClass.getField((String) fieldName[0]).get(null);
          break computed;
        }
        Object instance;
        try {
          // The no-argument constructor is looked up on the first miss and reused from
          // ReflectionCache.members under this key afterwards.
          Object constructor = ReflectionCache.members.get(-808805229);
          if (constructor == null) {
            constructor = ((Class) ReflectionCache.loadClass(22 - (KeyEvent.getMaxKeyCode() >> 16),
                157 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (64257 - (android.os.Process.myPid() >> 22)))).getDeclaredConstructor(null);
            ReflectionCache.members.put(-808805229, constructor);
          }
          instance = ((Constructor) constructor).newInstance(null);
        } catch (Throwable t) {
          // Reflection wraps exceptions thrown by invoked code, so rethrowing the cause surfaces
          // the original exception; a throwable with no cause is rethrown as it is.
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        int expected;
        try {
          Object[] arguments = {instance};
          Object method = ReflectionCache.members.get(-467962337);
          if (method == null) {
            Class holderClass = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0) + 3,
                TextUtils.lastIndexOf("", '0', 0, 0) + 96,
                (char) (24882 - TextUtils.indexOf("", "", 0)));
            byte seed = (byte) table[12];
            byte lengthOffset = (byte) seed;
            Object[] methodName = new Object[1];
            decodeBytesA(seed, lengthOffset, (byte) lengthOffset, methodName);
            method = holderClass.getMethod((String) methodName[0],
                (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 14,
                    97 - TextUtils.lastIndexOf("", '0', 0),
                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 42644)));
            ReflectionCache.members.put(-467962337, method);
          }
          // The static method gets the new instance as its only argument. Its result is cast to
          // Integer and unboxed, so a null return fails with NullPointerException.
          expected = (Integer) ((Method) method).invoke(null, arguments);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        // The fresh pair is {0} and {expected}, so the comparison further down passes only when
        // the invoked method returned 0.
        checkValues = new Object[] {new int[1], new int[1]};
        ((int[]) checkValues[0])[0] = 0;
        ((int[]) checkValues[1])[0] = expected;
        Class holderClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 4,
            95 - (android.os.Process.myPid() >> 22), (char) (Color.argb(0, 0, 0, 0) + 24882));
        byte seed = (byte) table[12];
        byte lengthOffset = (byte) -table[10];
        byte offset = (byte) table[5];
        Object[] fieldName = new Object[1];
        decodeBytesA(seed, lengthOffset, offset, fieldName);
        // Stores the pair for later calls. It is written before the timestamp, so if reading the
        // clock then fails, the new pair stays next to the old stamp.
        holderClass.getField((String) fieldName[0]).set(null, checkValues);
        long now;
        try {
          int classOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
          char classKey = (char) (7164 - View.combineMeasuredStates(0, 0));
          int classLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
          Object[] className = new Object[1];
          decodeChars(classOffset, classKey, classLength, className);
          Class<?> clockClass = Class.forName((String) className[0]);
          int methodOffset = 21 - ExpandableListView.getPackedPositionChild(0L);
          char methodKey = (char) (28044 - KeyEvent.getDeadChar(0, 0));
          float distance = PointF.length(0.0F, 0.0F);
          int methodLength = 15 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
          Object[] methodName = new Object[1];
          decodeChars(methodOffset, methodKey, methodLength, methodName);
          now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long boxedNow = now;
        Class timestampHolder = (Class) ReflectionCache.loadClass(3 - KeyEvent.getDeadChar(0, 0),
            95 - View.MeasureSpec.getSize(0),
            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24882));
        byte timestampSeed = (byte) -table[10];
        byte timestampLengthOffset = (byte) -table[27];
        byte timestampOffset = (byte) table[24];
        Object[] timestampField = new Object[1];
        decodeBytesA(timestampSeed, timestampLengthOffset, timestampOffset, timestampField);
        // Recording the current reading lets later calls inside the window take the fast path.
        timestampHolder.getField((String) timestampField[0]).set(null, boxedNow);
      }
      int stored = ((int[]) checkValues[1])[0];
      if (((int[]) checkValues[0])[0] != stored) {
        // throw null raises a NullPointerException, which stops the call before the URL is
        // changed.
        throw null;
      }
      // Reached only after the pair matched; the URL is actually assigned in the unchecked setter.
      return setTokenServerUrlUnchecked(tokenServerUrl);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Assigns the URL through the superclass with no check; the overriding setTokenServerUrl ends
   * here once its check has passed.
   */
  public PasswordTokenRequest setTokenServerUrlUnchecked(GenericUrl tokenServerUrl) {
    return (PasswordTokenRequest) super.setTokenServerUrl(tokenServerUrl);
  }

  @Override
  public PasswordTokenRequest setScopes(Collection<String> scopes) {
    return (PasswordTokenRequest) super.setScopes(scopes);
  }

  @Override
  public PasswordTokenRequest setGrantType(String grantType) {
    return (PasswordTokenRequest) super.setGrantType(grantType);
  }

  @Override
  public PasswordTokenRequest setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
    return (PasswordTokenRequest) super.setClientAuthentication(clientAuthentication);
  }

  @Override
  public PasswordTokenRequest setResponseClass(Class<? extends TokenResponse> responseClass) {
    return (PasswordTokenRequest) super.setResponseClass(responseClass);
  }

  public final String getUsername() {
    return username;
  }

  /**
   * checkNotNull throws NullPointerException for a null username; the setter returns this for
   * chaining.
   */
  public PasswordTokenRequest setUsername(String username) {
    this.username = Preconditions.checkNotNull(username);
    return this;
  }

  public final String getPassword() {
    return password;
  }

  /**
   * Same rule as setUsername: a null password throws NullPointerException, and the setter returns
   * this.
   */
  public PasswordTokenRequest setPassword(String password) {
    this.password = Preconditions.checkNotNull(password);
    return this;
  }

  @Override
  public PasswordTokenRequest set(String fieldName, Object value) {
    // Generic field setter from the superclass; it only narrows the return type like the other
    // overrides.
    return (PasswordTokenRequest) super.set(fieldName, value);
  }

  private static final int offsetB = 137;
  private static char[] lookupChars = new char[] {};
  /**
   * Passed as the seed argument to the second helper in decodeChars, once for every character
   * decoded.
   */
  private static long lookupLong = 1101271644233226675L;

  private static final byte[] lookupBytesA = new byte[] {};

  private static final byte[] lookupBytesD = new byte[] {};

  private static final int offsetE = 30;

  // Builds a string from lookupBytesD by running differences.
  private static void decodeBytesD(byte lengthSeed, short startSeed, byte valueSeed, Object[] result) {
    byte[] source = lookupBytesD;
    // The output length is lengthSeed * 4 + 1 and the first byte is 116 - valueSeed. Each later
    // byte subtracts the next source entry, starting at index 4 - 2 * startSeed. With lengthSeed 0
    // the loop returns after one byte and never reads the table.
    int value = 116 - valueSeed;
    int sourceIndex = 4 - startSeed * 2;
    int length = lengthSeed * 4 + 1;
    byte[] decoded = new byte[length];
    int index;
    if (source == null) {
      int next = sourceIndex;
      next++;
      index = 0;
      value = -sourceIndex + value;
      sourceIndex = next;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      decoded[index] = (byte) value;
      if (next == length) {
        // String(byte[], int) combines each byte with the given high byte, here 0, so every char
        // lies in the range 0 to 255.
        result[0] = new String(decoded, 0);
        return;
      }
      byte delta = source[sourceIndex];
      sourceIndex++;
      index = next;
      value = -delta + value;
    }
  }

  // Builds a string from lookupBytesA by running differences.
  private static void decodeBytesA(int seed, byte lengthOffset, byte startOffset, Object[] result) {
    // The first byte is seed * 10 + 105 and each next byte is the previous one plus source[i] - 1,
    // with reads starting at index 29 - startOffset. For example, seed 0 with lengthOffset 16
    // gives two bytes: 105, then 105 + source[29] - 1.
    int position = 29 - startOffset;
    int value = seed * 10 + 105;
    byte[] source = lookupBytesA;
    // lengthOffset must stay at most 17. At 18 the array is empty and the first store fails; above
    // 18 the allocation throws NegativeArraySizeException.
    byte[] decoded = new byte[18 - lengthOffset];
    int last = 17 - lengthOffset;
    int sourceIndex;
    int index;
    if (source == null) {
      sourceIndex = position;
      index = -1;
      sourceIndex++;
      value = position + last - 1;
    } else {
      index = -1;
      sourceIndex = position;
    }
    while (true) {
      index++;
      decoded[index] = (byte) value;
      if (index == last) {
        result[0] = new String(decoded, 0);
        return;
      }
      int next = value + source[sourceIndex];
      sourceIndex++;
      value = next - 1;
    }
  }

  // Decodes a string from lookupChars through reflectively resolved helper methods.
  private static void decodeChars(int offset, char key, int length, Object[] result) {
    try {
      // The index lives in a LoopCounter so the reflected step helper can change it. Neither loop
      // increments counter.index itself, so each iteration depends on that call to make progress.
      LoopCounter counter = new LoopCounter();
      long[] decoded = new long[length];
      counter.index = 0;
      while (counter.index < length) {
        int position = counter.index;
        // Reads lookupChars starting at offset, so offset + length must not exceed the table
        // length.
        char encoded = lookupChars[offset + counter.index];
        long mixed;
        try {
          Object[] arguments = {(int) encoded};
          Object method = ReflectionCache.members.get(-81456689);
          if (method == null) {
            float distance = PointF.length(0.0F, 0.0F);
            int classIndex = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 17;
            int classOffset = 459 - ImageFormat.getBitsPerPixel(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Class helperClass = (Class) ReflectionCache.loadClass(classIndex, classOffset,
                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
            byte zero = (byte) 0;
            byte startSeed = (byte) zero;
            Object[] methodName = new Object[1];
            decodeBytesD(zero, startSeed, (byte) (startSeed + 3), methodName);
            method = helperClass.getMethod((String) methodName[0], int.class);
            ReflectionCache.members.put(-81456689, method);
          }
          // The first helper maps the char's code to a long; after the first lookup the helper
          // comes from the cache under its key.
          mixed = (Long) ((Method) method).invoke(null, arguments);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        long step = counter.index;
        long seed = lookupLong;
        long value;
        try {
          // The arguments are passed in order: the mixed value, the position, lookupLong and the
          // key. The long result becomes the decoded code at this position.
          Object[] arguments = new Object[4];
          arguments[3] = (int) key;
          arguments[2] = seed;
          arguments[1] = step;
          arguments[0] = mixed;
          Object method = ReflectionCache.members.get(-48838786);
          if (method == null) {
            Class helperClass = (Class) ReflectionCache.loadClass(
                3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 1091 - Color.argb(0, 0, 0, 0),
                (char) TextUtils.getCapsMode("", 0, 0));
            byte zero = (byte) 0;
            byte startSeed = (byte) zero;
            Object[] methodName = new Object[1];
            decodeBytesD(zero, startSeed, (byte) startSeed, methodName);
            method = helperClass.getMethod((String) methodName[0], long.class, long.class, long.class,
                int.class);
            ReflectionCache.members.put(-48838786, method);
          }
          value = (Long) ((Method) method).invoke(null, arguments);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        decoded[position] = value;
        try {
          // Passing the counter twice to the cached two-argument helper is what moves the loop to
          // the next position.
          Object[] arguments = {counter, counter};
          Object method = ReflectionCache.members.get(-2074637061);
          if (method == null) {
            int classIndex = TextUtils.indexOf("", '0', 0, 0) + 18;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Class helperClass = (Class) ReflectionCache.loadClass(classIndex,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1126,
                (char) (38102 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
            byte zero = (byte) 0;
            byte valueSeed = (byte) lookupBytesD.length;
            Object[] methodName = new Object[1];
            decodeBytesD(zero, (byte) zero, valueSeed, methodName);
            method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
            ReflectionCache.members.put(-2074637061, method);
          }
          ((Method) method).invoke(null, arguments);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
      }
      // The second pass narrows each long to a char, keeping only its low 16 bits.
      char[] chars = new char[length];
      counter.index = 0;
      while (counter.index < length) {
        chars[counter.index] = (char) (int) decoded[counter.index];
        try {
          Object[] arguments = {counter, counter};
          // The same cache key serves here, so after the first loop this normally hits. On a miss,
          // the helper is resolved from this block's own loadClass arguments.
          Object method = ReflectionCache.members.get(-2074637061);
          if (method == null) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int classIndex = 16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            int classOffset = 1175 - AndroidCharacter.getMirror('0');
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Class helperClass = (Class) ReflectionCache.loadClass(classIndex, classOffset,
                (char) (38102 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
            byte zero = (byte) 0;
            byte valueSeed = (byte) lookupBytesD.length;
            Object[] methodName = new Object[1];
            decodeBytesD(zero, (byte) zero, valueSeed, methodName);
            method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
            ReflectionCache.members.put(-2074637061, method);
          }
          ((Method) method).invoke(null, arguments);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
      }
      // The result is handed back through result[0], as the other decoders do.
      result[0] = new String(chars);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * The unchecked cast to the erased T lets any Throwable, checked or not, escape without a throws
   * clause. The method never returns; its RuntimeException return type only lets callers write
   * throw rethrow(t) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
