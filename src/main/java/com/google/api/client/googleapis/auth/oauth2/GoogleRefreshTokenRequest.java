/*
 * Builds and sends an OAuth 2.0 refresh-token request to a fixed token endpoint and parses the
 * reply into a GoogleTokenResponse. Each inherited setter is overridden by a thin wrapper that
 * forwards to a matching `_3` or `_2` method. That method calls the superclass setter and casts
 * the result, so chained calls keep returning this subclass. Parameter writes through `set_4`
 * first run a reflective runtime check, which caches its result and a timestamp in static fields
 * of another class, and then store the value through the superclass. Class, method and field names
 * for that check are produced at runtime by the static decoders at the bottom of the class. All
 * methods share the static counters `flowCounter` and `flowState`, which are rewritten modulo 128
 * on each call and so stay within 0..127.
 */
package com.google.api.client.googleapis.auth.oauth2;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.RefreshTokenRequest;
import com.google.api.client.auth.oauth2.TokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;

import cipher.CipherState;
import cipher.LongCipherState;
import cipher.ReflectionCache;

/**
 * OAuth 2.0 request for a new access token using a previously-received refresh token.
 */
public class GoogleRefreshTokenRequest extends RefreshTokenRequest {

  /** Key used by {@link #decryptString}. */
  private static long cipherKey;
  /**
   * Byte table read by decodeMethodName; each byte read is added to the running character value.
   */
  private static final byte[] methodNameData = {};
  private static final int methodNameConst;
  /** Control-flow counters used by the string decoders. */
  private static int decodeFlowCounter;
  private static int decodeFlowState;
  /**
   * Byte table read by decodeMemberName. `set_4` also reads its element 20 as the seed for both
   * the check class name and the check method name.
   */
  private static final byte[] memberNameData;
  private static final int memberNameConst;
  /**
   * Byte table read by decodeFieldName, whose bytes are subtracted from the running value. `set_4`
   * reads element 18 as the seed for the timestamp field name, and that seed minus one for the
   * cached-state field name.
   */
  private static final byte[] fieldNameData;
  private static final int fieldNameConst;
  /** Control-flow counters used by the request methods. */
  private static int flowCounter;
  private static int flowState;
  /** Mask applied by {@link #decodeString}. */
  private static long longCipherMask;

  static {
    // The counters are given their starting values before initCipherKey runs, so everything below
    // sees flowState at 1.
    methodNameConst = 95;
    decodeFlowCounter = 0;
    decodeFlowState = 1;
    memberNameData = new byte[]{};
    memberNameConst = 36;
    fieldNameData = new byte[]{};
    fieldNameConst = 172;
    flowCounter = 0;
    flowState = 1;
    // cipherKey must be assigned before any call to decryptString, because every key that
    // decryptString derives starts from it.
    initCipherKey();
    // longCipherMask is only read by decodeString, so it must be set before the first decode of
    // that kind.
    longCipherMask = 8613319461549059979L;
    // Trace: flowState is 1 here, so step is 98 and flowCounter becomes 98; 98 is even, so the
    // branch below is not taken.
    int step = flowState + 97;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /** Decrypts an encoded string and stores it in {@code out[0]}. */
  private static void decryptString(int seed, char[] encoded, Object[] out) {
    // Works in two stages. CipherState.decrypt first produces a char array whose first four chars
    // act as a mixing prefix. Each later char is then replaced through a reflected three-long
    // method, and the state is advanced through a second reflected method. The result is the array
    // without its prefix, handed back in `out[0]`.
    try {
      int unused = 2 % 2;
      CipherState state = new CipherState();
      // The decrypt key is cipherKey XORed with a fixed constant, so changing either value changes
      // every string this method yields.
      char[] decoded = CipherState.decrypt(cipherKey ^ 0x70957a12685f91a1L, encoded, seed);
      // Starting at 4 skips the prefix. `index % 4` picks the prefix char to mix with each later
      // char: index 6, for example, mixes with `decoded[2]`.
      state.index = 4;
      while (state.index < decoded.length) {
        int step = decodeFlowCounter + 51;
        decodeFlowState = step % 128;
        int parity = step % 2;
        state.offset = state.index - 4;
        int position = state.index;
        // Mixed char, the offset past the prefix and the raw cipherKey become the three long
        // arguments, in reverse order of assignment into `args`.
        long mixed = decoded[state.index] ^ decoded[state.index % 4];
        long shift = state.offset;
        long key = cipherKey;
        Throwable failure;
        failed: {
          char decodedChar;
          try {
            Object[] args = new Object[3];
            args[2] = key;
            args[1] = shift;
            args[0] = mixed;
            // Reflected methods are cached by an int key. A lookup hit skips class loading, and on
            // a miss the method is resolved once and stored for later calls.
            Object method = ReflectionCache.methodCache.get(-856167960);
            if (method == null) {
              // For empty text, TextUtils.indexOf returns -1, so the class id evaluated here is
              // one more than the literal.
              int classId = 246 - TextUtils.indexOf("", '0', 0, 0);
              // For an edge slop below 65536 the shift yields 0, leaving the key at its literal
              // value.
              char classKey = (char) (29186 - (ViewConfiguration.getEdgeSlop() >> 16));
              // Only the sign of the uptime is used: 1 on a running device, which adds one to the
              // third loadClass argument.
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              method = ((Class) ReflectionCache.loadClass(classId, classKey,
                      (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 25))
                      .getMethod("", long.class, long.class, long.class);
              ReflectionCache.methodCache.put(-856167960, method);
            }
            decodedChar = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable error) {
            // Jumps out of the labelled block straight to the cause-unwrapping code, so the array
            // write below is skipped.
            failure = error;
            break failed;
          }
          // The replacement char is stored before the state advances, because the next pass reads
          // the array at the new index.
          decoded[position] = decodedChar;
          try {
            // The same CipherState is passed as both arguments. The loop ends only when this
            // reflected call moves state.index forward, since nothing in this method increments
            // it.
            Object[] args = {state, state};
            Object method = ReflectionCache.methodCache.get(-1363398356);
            if (method == null) {
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              Class stepClass = (Class) ReflectionCache.loadClass(669
                      - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                      (char) TextUtils.getTrimmedLength(""), 28 - Gravity.getAbsoluteGravity(0, 0));
              byte zero = (byte) 0;
              byte zeroOffset = (byte) zero;
              method = stepClass.getMethod(decodeMethodName(zero, zeroOffset, (byte) zeroOffset),
                      Object.class, Object.class);
              ReflectionCache.methodCache.put(-1363398356, method);
            }
            ((Method) method).invoke(null, args);
            // A successful step continues the loop. Only a caught failure falls through to the
            // shared handling below.
            continue;
          } catch (Throwable error) {
            failure = error;
          }
        }
        // Reflective invoke wraps exceptions thrown inside the target, so the cause is rethrown in
        // preference to the wrapper.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // The first four chars are the mixing prefix and are dropped. A decoded array shorter than
      // four chars would make this constructor throw.
      String result = new String(decoded, 4, decoded.length - 4);
      int endStep = decodeFlowCounter + 83;
      decodeFlowState = endStep % 128;
      int endParity = endStep % 2;
      // Callers pass a one-element array and read the string back from index 0, because this
      // method returns nothing.
      out[0] = result;
    } catch (Throwable thrown) {
      // Any throwable, checked ones included, escapes unwrapped through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /** Decodes an encoded string and stores it in {@code out[0]}. */
  private static void decodeString(int key, char[] encoded, Object[] out) {
    // Makes two passes. The first turns each input char into a long through a reflected mixing
    // method and unmasks it. The second narrows each long to a char. The resulting string is
    // handed back in `out[0]`.
    try {
      int unused = 2 % 2;
      LongCipherState state = new LongCipherState();
      // The key is stored in the shared state before any mixing, so the reflected mixing method
      // can read it through the state arguments.
      state.seed = key;
      int length = encoded.length;
      long[] values = new long[length];
      // Like decryptString, each loop here ends only if the reflected step method advances
      // state.position, because this method never increments it.
      state.position = 0;
      int step = decodeFlowCounter + 75;
      decodeFlowState = step % 128;
      int parity = step % 2;
      while (state.position < encoded.length) {
        int position = state.position;
        char current = encoded[state.position];
        long mixed;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          // The char is widened to int to match the reflected method's first parameter type.
          args[0] = (int) current;
          Object method = ReflectionCache.methodCache.get(-742635504);
          if (method == null) {
            Class mixClass = (Class) ReflectionCache.loadClass(Color.green(0) + 1686,
                    (char) (63987 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    View.resolveSizeAndState(0, 0, 0) + 32);
            byte zero = (byte) 0;
            method = mixClass.getMethod(decodeMethodName(zero, (byte) (zero | 9), zero),
                    int.class, Object.class, Object.class);
            ReflectionCache.methodCache.put(-742635504, method);
          }
          mixed = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable error) {
          // Same unwrapping rule as decryptString: the target's own exception is preferred over
          // the reflective wrapper.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        // The mask is longCipherMask XORed with a fixed constant, so decoding depends on the
        // static initializer having already run.
        values[position] = mixed ^ (longCipherMask ^ 0xa7ad490572381787L);
        try {
          Object[] args = {state, state};
          Object method = ReflectionCache.methodCache.get(645261644);
          if (method == null) {
            Class stepClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 1153,
                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    30 - View.MeasureSpec.makeMeasureSpec(0, 0));
            byte zero = (byte) 0;
            method = stepClass.getMethod(decodeMethodName(zero, (byte) (zero | 7), zero),
                    Object.class, Object.class);
            ReflectionCache.methodCache.put(645261644, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
      }
      // The position is reset because the first pass left it at the array length.
      char[] decoded = new char[length];
      state.position = 0;
      while (state.position < encoded.length) {
        int loopStep = decodeFlowCounter + 75;
        decodeFlowState = loopStep % 128;
        Throwable failure;
        failed: {
          if (loopStep % 2 == 0) {
            // The cast to int and then to char keeps only the low 16 bits of each long.
            decoded[state.position] = (char) (int) values[state.position];
            try {
              Object[] args = {state, state};
              Object method = ReflectionCache.methodCache.get(645261644);
              if (method == null) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int classId = 1154 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class stepClass = (Class) ReflectionCache.loadClass(classId, classKey,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29);
                byte zero = (byte) 0;
                method = stepClass.getMethod(decodeMethodName(zero, (byte) (zero | 7), zero),
                        Object.class, Object.class);
                ReflectionCache.methodCache.put(645261644, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable error) {
              failure = error;
              break failed;
            }
            throw null;
          }
          // Same narrowing as the other branch: each long contributes its low 16 bits as one char.
          decoded[state.position] = (char) (int) values[state.position];
          try {
            Object[] args = {state, state};
            Object method = ReflectionCache.methodCache.get(645261644);
            if (method == null) {
              Class stepClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                      + 1153, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                      ExpandableListView.getPackedPositionChild(0L) + 31);
              byte zero = (byte) 0;
              method = stepClass.getMethod(decodeMethodName(zero, (byte) (zero | 7), zero),
                      Object.class, Object.class);
              ReflectionCache.methodCache.put(645261644, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable error) {
            failure = error;
          }
        }
        // Shared exit for both branches' reflective failures: the cause is rethrown if present,
        // otherwise the wrapper itself.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // The string covers every char, with no prefix to skip, unlike decryptString.
      String result = new String(decoded);
      int endStep = decodeFlowState + 43;
      decodeFlowCounter = endStep % 128;
      int endParity = endStep % 2;
      // Result is returned through the caller's one-element array.
      out[0] = result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the token server URL.
   * {@inheritDoc}
   */
  @Override
  public TokenRequest setTokenServerUrl(GenericUrl tokenServerUrl) {
    // Override of the inherited setter that returns the wider TokenRequest type. The work is done
    // in setTokenServerUrl_3, which returns this subclass.
    int unused = 2 % 2;
    int step = flowCounter + 77;
    flowState = step % 128;
    if (step % 2 == 0) {
      setTokenServerUrl_3(tokenServerUrl);
      ((Object) null).hashCode();
      throw null;
    }
    // Delegating to the `_3` variant makes the superclass setter run exactly once.
    GoogleRefreshTokenRequest request = setTokenServerUrl_3(tokenServerUrl);
    int nextStep = flowState + 27;
    flowCounter = nextStep % 128;
    int parity = nextStep % 2;
    return request;
  }

  /**
   * Sets the scopes.
   * {@inheritDoc}
   */
  @Override
  public TokenRequest setScopes(Collection scopes) {
    // Same delegation pattern for scopes. The raw Collection is passed unchanged to the typed
    // setScopes_3.
    int unused = 2 % 2;
    int step = flowCounter + 49;
    flowState = step % 128;
    if (step % 2 == 0) {
      setScopes_3(scopes);
      ((Object) null).hashCode();
      throw null;
    }
    GoogleRefreshTokenRequest request = setScopes_3(scopes);
    int nextStep = flowState + 119;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      throw null;
    }
    return request;
  }

  /**
   * Sets the request initializer for the token server.
   */
  @Override
  public TokenRequest setRequestInitializer(HttpRequestInitializer requestInitializer) {
    // Delegates to setRequestInitializer_3, which calls the superclass setter and casts its
    // result.
    int unused = 2 % 2;
    int step = flowCounter + 43;
    flowState = step % 128;
    if (step % 2 == 0) {
      setRequestInitializer_3(requestInitializer);
      ((Object) null).hashCode();
      throw null;
    }
    return setRequestInitializer_3(requestInitializer);
  }

  /**
   * Sets the grant type.
   * {@inheritDoc}
   */
  @Override
  public TokenRequest setGrantType(String grantType) {
    // Delegates to setGrantType_3. The override exists only to route the inherited signature to
    // the typed method.
    int unused = 2 % 2;
    int step = flowState + 97;
    flowCounter = step % 128;
    int parity = step % 2;
    GoogleRefreshTokenRequest request = setGrantType_3(grantType);
    int nextStep = flowCounter + 93;
    flowState = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /**
   * Sets the client authentication.
   */
  @Override
  public TokenRequest setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
    // Delegates to setClientAuthentication_3, the same path the constructor uses to install client
    // credentials.
    int unused = 2 % 2;
    int step = flowCounter + 23;
    flowState = step % 128;
    int parity = step % 2;
    GoogleRefreshTokenRequest request = setClientAuthentication_3(clientAuthentication);
    int nextStep = flowState + 75;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      throw null;
    }
    return request;
  }

  /**
   * Sets the refresh token parameter.
   * {@inheritDoc}
   */
  @Override
  public RefreshTokenRequest setRefreshToken(String refreshToken) {
    // Delegates to setRefreshToken_2, which calls super.setRefreshToken directly, so this override
    // is not re-entered.
    int unused = 2 % 2;
    int step = flowState + 5;
    flowCounter = step % 128;
    int parity = step % 2;
    GoogleRefreshTokenRequest request = setRefreshToken_2(refreshToken);
    int nextStep = flowState + 105;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /**
   * Executes the request.
   */
  @Override
  public TokenResponse execute() throws IOException {
    // Sends the request through execute_2 and returns its GoogleTokenResponse under the inherited
    // TokenResponse return type.
    int unused = 2 % 2;
    int step = flowCounter + 119;
    flowState = step % 128;
    GoogleTokenResponse response;
    if (step % 2 == 0) {
      response = execute_2();
      int trap = 53 / 0;
    } else {
      response = execute_2();
    }
    int nextStep = flowState + 47;
    flowCounter = nextStep % 128;
    int parity = nextStep % 2;
    return response;
  }

  /**
   * Constructor with the required fields.
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param refreshToken refresh token issued to the user
   * @param clientId client identifier issued to the client during the registration process
   * @param clientSecret client secret
   */
  public GoogleRefreshTokenRequest(HttpTransport transport, JsonFactory jsonFactory,
      String refreshToken, String clientId, String clientSecret) {
    // The token endpoint is fixed here, and the refresh token goes straight to the superclass. A
    // later setTokenServerUrl call can replace the endpoint.
    super(transport, jsonFactory, new GenericUrl("https://oauth2.googleapis.com/token"), refreshToken);
    // Client id and secret are wrapped in ClientParametersAuthentication, which adds them as
    // request parameters, and installed through the typed setter rather than the overridable one.
    setClientAuthentication_3(new ClientParametersAuthentication(clientId, clientSecret));
  }

  /** Sets the request initializer for the token server. */
  public GoogleRefreshTokenRequest setRequestInitializer_3(
      HttpRequestInitializer requestInitializer) {
    int unused = 2 % 2;
    int step = flowCounter + 75;
    flowState = step % 128;
    int parity = step % 2;
    // The cast expects the superclass setter to return this same object. Any other type would
    // raise ClassCastException here.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setRequestInitializer_2(requestInitializer);
    int nextStep = flowState + 121;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /** Sets the token server URL. */
  public GoogleRefreshTokenRequest setTokenServerUrl_3(GenericUrl tokenServerUrl) {
    int unused = 2 % 2;
    int step = flowCounter + 101;
    flowState = step % 128;
    int parity = step % 2;
    // The superclass `_2` setter is called explicitly; a plain call would dispatch to this class's
    // override of setTokenServerUrl_2, which calls back into this method.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setTokenServerUrl_2(tokenServerUrl);
    if (parity == 0) {
      throw null;
    }
    int nextStep = flowCounter + 125;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /** Sets the scopes. */
  public GoogleRefreshTokenRequest setScopes_3(Collection<String> scopes) {
    int unused = 2 % 2;
    int step = flowCounter + 41;
    flowState = step % 128;
    int parity = step % 2;
    // Calls super.setScopes_2 explicitly, because this class overrides setScopes_2 to forward back
    // here.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setScopes_2(scopes);
    int nextStep = flowState + 45;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /** Sets the grant type. */
  public GoogleRefreshTokenRequest setGrantType_3(String grantType) {
    int unused = 2 % 2;
    int step = flowState + 23;
    flowCounter = step % 128;
    int parity = step % 2;
    // Explicit super call, which keeps setGrantType_2 and this method from calling each other
    // without end.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setGrantType_2(grantType);
    int nextStep = flowState + 35;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      int trap = 4 / 0;
    }
    return request;
  }

  /** Sets the client authentication. */
  public GoogleRefreshTokenRequest setClientAuthentication_3(
      HttpExecuteInterceptor clientAuthentication) {
    int unused = 2 % 2;
    int step = flowCounter + 57;
    flowState = step % 128;
    int parity = step % 2;
    // The superclass setter stores the interceptor, which is applied when the request executes.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setClientAuthentication_2(clientAuthentication);
    if (parity == 0) {
      int trap = 49 / 0;
    }
    int nextStep = flowCounter + 119;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /** Sets the refresh token parameter. */
  public GoogleRefreshTokenRequest setRefreshToken_2(String refreshToken) {
    int unused = 2 % 2;
    int step = flowCounter + 121;
    flowState = step % 128;
    int parity = step % 2;
    // Calls super.setRefreshToken, because this class's own setRefreshToken forwards to this
    // method.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.setRefreshToken(refreshToken);
    if (parity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /** Executes the request and parses the response as a {@link GoogleTokenResponse}. */
  public GoogleTokenResponse execute_2() throws IOException {
    int unused = 2 % 2;
    int step = flowCounter + 113;
    flowState = step % 128;
    int parity = step % 2;
    // executeUnparsed sends the POST to the token server, and parseAs maps the JSON body onto
    // GoogleTokenResponse fields.
    GoogleTokenResponse response = executeUnparsed().parseAs(GoogleTokenResponse.class);
    int nextStep = flowState + 41;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return response;
  }

  /** Sets the parameter with the specified name. */
  public GoogleRefreshTokenRequest set(String name, Object value) {
    int unused = 2 % 2;
    int step = flowCounter + 45;
    flowState = step % 128;
    int parity = step % 2;
    // Calls the superclass set_4 directly, so the reflective check in this class's set_4 is not
    // run again. That check ends by calling this method.
    GoogleRefreshTokenRequest request = (GoogleRefreshTokenRequest) super.set_4(name, value);
    if (parity == 0) {
      throw null;
    }
    int nextStep = flowCounter + 73;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /**
   * Sets the grant type.
   * {@inheritDoc}
   */
  @Override
  public RefreshTokenRequest setGrantType_2(String grantType) {
    int unused = 2 % 2;
    int step = flowState + 79;
    flowCounter = step % 128;
    int parity = step % 2;
    // Forwards to setGrantType_3, which in turn calls the superclass setGrantType_2.
    GoogleRefreshTokenRequest request = setGrantType_3(grantType);
    int nextStep = flowState + 47;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /**
   * Sets the client authentication.
   */
  @Override
  public RefreshTokenRequest setClientAuthentication_2(
      HttpExecuteInterceptor clientAuthentication) {
    int unused = 2 % 2;
    int step = flowCounter + 53;
    flowState = step % 128;
    int parity = step % 2;
    // Forwards to the typed setter, the same one the constructor uses.
    GoogleRefreshTokenRequest request = setClientAuthentication_3(clientAuthentication);
    int nextStep = flowCounter + 7;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      int trap = 68 / 0;
    }
    return request;
  }

  /**
   * Sets the token server URL.
   * {@inheritDoc}
   */
  @Override
  public RefreshTokenRequest setTokenServerUrl_2(GenericUrl tokenServerUrl) {
    int unused = 2 % 2;
    int step = flowCounter + 95;
    flowState = step % 128;
    int parity = step % 2;
    // Forwards to setTokenServerUrl_3, which calls the superclass version of this method.
    GoogleRefreshTokenRequest request = setTokenServerUrl_3(tokenServerUrl);
    int nextStep = flowState + 115;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /**
   * Sets the request initializer for the token server.
   */
  @Override
  public RefreshTokenRequest setRequestInitializer_2(
      HttpRequestInitializer requestInitializer) {
    int unused = 2 % 2;
    int step = flowState + 73;
    flowCounter = step % 128;
    int parity = step % 2;
    // Forwards to setRequestInitializer_3, which calls the superclass version of this method.
    GoogleRefreshTokenRequest request = setRequestInitializer_3(requestInitializer);
    int nextStep = flowState + 29;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /**
   * Sets the scopes.
   * {@inheritDoc}
   */
  @Override
  public RefreshTokenRequest setScopes_2(Collection scopes) {
    int unused = 2 % 2;
    int step = flowCounter + 43;
    flowState = step % 128;
    int parity = step % 2;
    // Forwards to setScopes_3, which calls the superclass version of this method.
    GoogleRefreshTokenRequest request = setScopes_3(scopes);
    int nextStep = flowState + 25;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return request;
  }

  /**
   * Runs a reflective runtime check, then sets the parameter with the specified name.
   */
  @Override
  public RefreshTokenRequest set_4(String name, Object value) {
    // First reads a stored timestamp from a static field of a loaded class. If that timestamp is
    // present and recent, a check result is rebuilt from a cached object. Otherwise the check runs
    // fresh against the application context and the parameter name's length, and its result and
    // the current time are stored. The two result values are then compared, and the name and value
    // are finally stored through set.
    try {
      int unused = 2 % 2;
      long uptimeMillis = SystemClock.uptimeMillis();
      Class holderClass = (Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 410,
              (char) (android.os.Process.myTid() >> 22), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17);
      byte[] fieldData = fieldNameData;
      // Element 18 of the field table seeds the timestamp field name. The same seed is used again
      // when the timestamp is written below, so reads and writes hit one field.
      byte seed = (byte) fieldData[18];
      byte offset = (byte) seed;
      Object[] lastCheckFieldName = new Object[1];
      decodeFieldName(seed, offset, (byte) offset, lastCheckFieldName);
      // getLong with a null target reads a static field.
      long lastCheck = holderClass.getField((String) lastCheckFieldName[0]).getLong(null);
      Throwable failure;
      failed: {
        Object[] checkState;
        ready: {
          // A stored value of -1 skips the cached path entirely and forces the fresh check.
          if (lastCheck != -1L) {
            int timeClassSeed = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
            char[] timeClassData = {};
            Object[] timeClassName = new Object[1];
            decryptString(timeClassSeed, timeClassData, timeClassName);
            Class<?> timeSourceClass = Class.forName((String) timeClassName[0]);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int timeMethodSeed = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1;
            char[] timeMethodData = {};
            Object[] timeMethodName = new Object[1];
            decryptString(timeMethodSeed, timeMethodData, timeMethodName);
            // Cached path taken when the stored value plus 2017 is at least the value returned
            // now. For example, stored 1000 and now 2500 gives 3017 >= 2500, so the cache is used.
            // With now at 4000 the fresh check runs instead.
            if (lastCheck + 2017L >= ((Long) timeSourceClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
              int classId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 411;
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              Class stateHolder = (Class) ReflectionCache.loadClass(classId,
                      (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                      : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 17 - Color.green(0));
              // Seed one below element 18 names the cached-state field, which the fresh path
              // writes.
              byte stateSeed = (byte) (fieldData[18] - 1);
              byte stateOffset = (byte) stateSeed;
              Object[] stateFieldName = new Object[1];
              decodeFieldName(stateSeed, stateOffset, (byte) stateOffset, stateFieldName);
              // Reads the object left there by an earlier fresh check and passes it as the first
              // argument to the reflected method.
              Object cachedState = stateHolder.getField((String) stateFieldName[0]).get(null);
              try {
                Object[] args = new Object[3];
                args[2] = 0;
                args[1] = 1390736871;
                args[0] = cachedState;
                Object method = ReflectionCache.methodCache.get(1916945071);
                if (method == null) {
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  method = ((Class) ReflectionCache.loadClass((elapsedRealtimeNanos < 0L ? -1
                          : elapsedRealtimeNanos == 0L ? 0 : 1) + 1902,
                          (char) (27842 - TextUtils.indexOf("", '0')), Color.rgb(0, 0, 0) + 16777242))
                          .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                          int.class);
                  ReflectionCache.methodCache.put(1916945071, method);
                }
                // The reflected method returns the array that the comparison below indexes at 0, 1
                // and 3.
                checkState = (Object[]) ((Method) method).invoke(null, args);
              } catch (Throwable error) {
                failure = error;
                break failed;
              }
              int step = flowCounter + 1;
              flowState = step % 128;
              if (step % 2 == 0) {
                int trap = 2 % 4;
              }
              // Leaves the `ready` block so that the fresh path below is skipped and checkState
              // goes straight to the comparison.
              break ready;
            }
          }
          // Fresh path, reached when no timestamp is stored or the stored one failed the
          // comparison above.
          float scrollFriction = ViewConfiguration.getScrollFriction();
          int contextClassSeed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
          char[] contextClassData = {};
          Object[] contextClassName = new Object[1];
          decryptString(contextClassSeed, contextClassData, contextClassName);
          Class<?> contextSourceClass = Class.forName((String) contextClassName[0]);
          int contextMethodSeed = Color.green(0) + 1;
          char[] contextMethodData = {};
          Object[] contextMethodName = new Object[1];
          decryptString(contextMethodSeed, contextMethodData, contextMethodName);
          // Passing null as the varargs array calls the decoded static method with no arguments.
          Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0]).invoke(null, null);
          if (context != null) {
            // The application context is taken from whatever context the static method returned. A
            // null result stays null.
            context = context.getApplicationContext();
          }
          // A null name counts as length 0, so it does not throw here.
          int nameLength = name != null ? name.length() : 0;
          int step = flowCounter + 125;
          flowState = step % 128;
          int parity = step % 2;
          try {
            Object[] args = new Object[3];
            args[2] = 1390736871;
            args[1] = nameLength;
            args[0] = context;
            byte[] memberData = memberNameData;
            // Element 20 of the member table seeds both names. The class name uses seed-1 as its
            // offset and length seed, and the method name uses seed-1 as its first argument.
            byte classSeed = (byte) memberData[20];
            byte classOffset = (byte) (classSeed - 1);
            Object[] checkClassName = new Object[1];
            decodeMemberName(classSeed, classOffset, (byte) classOffset, checkClassName);
            Class<?> checkClass = Class.forName((String) checkClassName[0]);
            byte methodSeed = memberData[20];
            byte methodOffset = (byte) methodSeed;
            Object[] checkMethodName = new Object[1];
            decodeMemberName((byte) (methodSeed - 1), methodOffset, (byte) methodOffset, checkMethodName);
            String methodName = (String) checkMethodName[0];
            Class[] parameterTypes = new Class[3];
            int typeKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 29297;
            char[] typeData = {};
            Object[] typeName = new Object[1];
            // The first parameter type name comes from decodeString, and the other two parameters
            // are plain ints.
            decodeString(typeKey, typeData, typeName);
            parameterTypes[0] = Class.forName((String) typeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            // Arguments are the context, the name length and a fixed int, matching the three
            // parameter types built above.
            checkState = (Object[]) checkClass.getMethod(methodName, parameterTypes).invoke(null, args);
          } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
              throw cause;
            }
            throw error;
          }
          // Results are cached only when a context was found. With a null context the result is
          // still compared below, but nothing is stored, so the next call repeats the fresh check.
          if (context != null) {
            Class stateHolder = (Class) ReflectionCache.loadClass(411 - KeyEvent.normalizeMetaState(0),
                    (char) (-1 - TextUtils.indexOf("", '0', 0)),
                    (ViewConfiguration.getTapTimeout() >> 16) + 17);
            byte stateSeed = (byte) (fieldData[18] - 1);
            byte stateOffset = (byte) stateSeed;
            Object[] stateFieldName = new Object[1];
            decodeFieldName(stateSeed, stateOffset, (byte) stateOffset, stateFieldName);
            // Stores the new result where the cached path reads it, under the same seed-minus-one
            // field name.
            stateHolder.getField((String) stateFieldName[0]).set(null, checkState);
            long now;
            try {
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              int timeClassSeed = 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
              char[] timeClassData = {};
              Object[] timeClassName = new Object[1];
              decryptString(timeClassSeed, timeClassData, timeClassName);
              Class<?> timeSourceClass = Class.forName((String) timeClassName[0]);
              int timeMethodSeed = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
              char[] timeMethodData = {};
              Object[] timeMethodName = new Object[1];
              decryptString(timeMethodSeed, timeMethodData, timeMethodName);
              now = ((Long) timeSourceClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
            } catch (Exception error) {
              // Any reflection failure while reading the time surfaces as a RuntimeException with
              // no cause attached.
              throw new RuntimeException();
            }
            // Boxed because Field.set takes an Object. The value becomes the timestamp compared on
            // the next call.
            Long boxedNow = now;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long globalActionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            Class timeHolder = (Class) ReflectionCache.loadClass(412
                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) (1 - (globalActionKeyTimeoutAgain < 0L ? -1 : globalActionKeyTimeoutAgain == 0L ? 0 : 1)),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17);
            byte timeSeed = (byte) fieldData[18];
            byte timeOffset = (byte) timeSeed;
            Object[] nowFieldName = new Object[1];
            decodeFieldName(timeSeed, timeOffset, (byte) timeOffset, nowFieldName);
            timeHolder.getField((String) nowFieldName[0]).set(null, boxedNow);
          }
        }
        // Index 1 holds the expected value and index 0 the actual one, each the first element of
        // an int array.
        int expected = ((int[]) checkState[1])[0];
        int actual = ((int[]) checkState[0])[0];
        if (actual == expected) {
          // Element 3 supplies the int passed, with the whole result array, to the reflected
          // method shared with the cached path.
          int handle = ((int[]) checkState[3])[0];
          try {
            Object[] args = new Object[3];
            args[2] = 0;
            args[1] = handle;
            args[0] = checkState;
            Object method = ReflectionCache.methodCache.get(1916945071);
            if (method == null) {
              int classId = 1902 - ExpandableListView.getPackedPositionChild(0L);
              char classKey = (char) (-16749373 - Color.rgb(0, 0, 0));
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              method = ((Class) ReflectionCache.loadClass(classId, classKey,
                      (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26))
                      .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
              ReflectionCache.methodCache.put(1916945071, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable error) {
            failure = error;
            break failed;
          }
        } else {
          int[] trap = new int[actual];
          int last = actual - 1;
          trap[last] = 1;
          Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
          int handle = ((int[]) checkState[3])[0];
          try {
            Object[] args = new Object[3];
            args[2] = 0;
            args[1] = handle;
            args[0] = checkState;
            Object method = ReflectionCache.methodCache.get(1916945071);
            if (method == null) {
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              method = ((Class) ReflectionCache.loadClass((packedPositionForGroup < 0L ? -1
                      : packedPositionForGroup == 0L ? 0 : 1) + 1903,
                      (char) (TextUtils.lastIndexOf("", '0', 0) + 27844), Color.green(0) + 26))
                      .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
              ReflectionCache.methodCache.put(1916945071, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable error) {
            failure = error;
            break failed;
          }
        }
        // Stores the parameter through set, which calls the superclass set_4 and so does not
        // re-enter this check.
        return set(name, value);
      }
      // Shared handler for failures that break out of `failed`: the cause is rethrown if present,
      // otherwise the throwable itself.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Sets the parameter with the specified name. */
  @Override
  public TokenRequest set_2(String name, Object value) {
    // Routes the inherited signature to set, which writes through the superclass set_4 and so
    // bypasses this class's check in set_4.
    int unused = 2 % 2;
    int step = flowState + 105;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      set(name, value);
      throw null;
    }
    GoogleRefreshTokenRequest request = set(name, value);
    int nextStep = flowState + 105;
    flowCounter = nextStep % 128;
    int parity = nextStep % 2;
    return request;
  }

  /** Sets the parameter with the specified name. */
  @Override
  public GenericData set_3(String name, Object value) {
    // Same route as set_2, returning the GenericData type declared by the superclass.
    int unused = 2 % 2;
    int step = flowCounter + 35;
    flowState = step % 128;
    int parity = step % 2;
    GoogleRefreshTokenRequest request = set(name, value);
    int nextStep = flowCounter + 37;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return request;
  }

  /** Decodes a method name from {@link #methodNameData}. */
  private static String decodeMethodName(short seed, int offset, int index) {
    // Result length is `1 - 3*seed`, so seed 0 gives one byte, and seed -2 gives seven. The first
    // byte is `122 - offset`, and each later byte adds the next table byte to the running value,
    // starting at `4 - 4*index`.
    int count = seed * 3;
    byte[] data = methodNameData;
    int position = 4 - index * 4;
    int current = 122 - offset;
    byte[] result = new byte[1 - count];
    int last = 0 - count;
    int written;
    if (data == null) {
      current = last + current;
      position++;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      // The loop ends after writing the byte at `last`, so exactly `1 - count` bytes are written.
      result[written] = (byte) current;
      int next = written + 1;
      if (written == last) {
        // The hibyte String constructor maps each byte to a char in 0..255 with no charset lookup.
        return new String(result, 0);
      }
      current += data[position];
      position++;
      written = next;
    }
  }

  /** Decodes a field name from {@link #fieldNameData} into {@code out[0]}. */
  private static void decodeFieldName(short seed, short offset, byte lengthSeed, Object[] out) {
    // Result length is `28 - 23*lengthSeed`: lengthSeed 1 gives 5 bytes. The first byte is `82 +
    // 37*offset`. Each later byte subtracts a table byte from the running value, starting after
    // index `7 - 4*seed`, because position advances before each read.
    int position = 7 - seed * 4;
    byte[] data = fieldNameData;
    int length = 28 - lengthSeed * 23;
    int current = offset * 37 + 82;
    byte[] result = new byte[length];
    int written;
    if (data == null) {
      current = position + -length;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      int next = written + 1;
      result[written] = (byte) current;
      position++;
      if (next == length) {
        // Every byte becomes a char in 0..255 through the hibyte String constructor.
        out[0] = new String(result, 0);
        return;
      }
      current += -data[position];
      written = next;
    }
  }

  /** Decodes a class or method name from {@link #memberNameData} into {@code out[0]}. */
  private static void decodeMemberName(int seed, short offset, int lengthSeed, Object[] out) {
    // Result length is `21 - 16*lengthSeed`: lengthSeed 1 gives 5 bytes. The first byte is `119 -
    // 8*seed`. Each later byte adds the next table byte minus 2, reading from index `20*offset +
    // 4`.
    int current = 119 - seed * 8;
    byte[] data = memberNameData;
    int position = offset * 20 + 4;
    int length = 21 - lengthSeed * 16;
    byte[] result = new byte[length];
    int written;
    if (data == null) {
      int start = position;
      written = 0;
      position++;
      current = start + length - 2;
    } else {
      written = 0;
    }
    while (true) {
      result[written] = (byte) current;
      if (++written == length) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = data[position];
      position++;
      current = current + delta - 2;
    }
  }

  /**
   * Called from the static initializer before any string decoding. It is the only assignment of
   * cipherKey shown.
   */
  static void initCipherKey() {
    cipherKey = 6822485890872894512L;
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is rethrown unchanged. The declared
    // RuntimeException return type lets callers write `throw sneakyThrow(x)` to satisfy the
    // compiler.
    throw (T) thrown;
  }
}
