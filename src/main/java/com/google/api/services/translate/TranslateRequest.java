package com.google.api.services.translate;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.GenericData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cipher.KeyCursor;
import cipher.MemberCache;
import cipher.PairCursor;

/**
 * Base class for all Translate requests.
 */
public abstract class TranslateRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  // Counters and tables used by the string decoders below.
  private static long seedValue;
  private static final byte[] cipherBytesA = {};
  private static final int cipherLengthA;
  private static int cursorA;
  private static int cursorB;
  private static final byte[] cipherBytesB;
  private static final int cipherLengthB;
  private static final byte[] cipherBytesC;
  private static final int cipherLengthC;
  private static int stateA;
  private static int stateB;
  private static char[] cipherChars;
  private static char keyChar;
  static {
    cipherLengthA = 159;
    cursorA = 0;
    cursorB = 1;
    cipherBytesB = new byte[] {};
    cipherLengthB = 72;
    cipherBytesC = new byte[] {};
    cipherLengthC = 240;
    stateA = 0;
    stateB = 1;
    initSeedValue();
    cipherChars = new char[] {};
    keyChar = '\u7394';
    int firstStep = stateA + 77;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
  }

  @Override
  public AbstractGoogleClient getAbstractGoogleClient() {
    int zero = 2 % 2;
    int firstStep = stateA + 47;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    Translate abstractGoogleClient = getAbstractGoogleClient_3();
    if (firstParity == 0) {
      int trap = 92 / 0;
    }
    return abstractGoogleClient;
  }
  @Override
  public AbstractGoogleJsonClient getAbstractGoogleClient_2() {
    int zero = 2 % 2;
    int firstStep = stateB + 19;
    stateA = firstStep % 128;
    if (firstStep % 2 != 0) {
      getAbstractGoogleClient_3();
      ((Object) null).hashCode();
      throw null;
    }
    Translate abstractGoogleClient = getAbstractGoogleClient_3();
    int secondStep = stateA + 87;
    stateB = secondStep % 128;
    int secondParity = secondStep % 2;
    return abstractGoogleClient;
  }
  @Override
  public AbstractGoogleClientRequest set_4(java.lang.String fieldName, java.lang.Object value) {
    int zero = 2 % 2;
    int firstStep = stateB + 49;
    stateA = firstStep % 128;
    if (firstStep % 2 != 0) {
      set(fieldName, value);
      ((Object) null).hashCode();
      throw null;
    }
    TranslateRequest<T> translateRequest = set(fieldName, value);
    int secondStep = stateA + 123;
    stateB = secondStep % 128;
    if (secondStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return translateRequest;
  }
  @Override
  public AbstractGoogleJsonClientRequest set_2(java.lang.String parameterName, java.lang.Object value) {
    int zero = 2 % 2;
    int firstStep = stateB + 19;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    TranslateRequest<T> translateRequest = set(parameterName, value);
    int secondStep = stateA + 53;
    stateB = secondStep % 128;
    int secondParity = secondStep % 2;
    return translateRequest;
  }
  @Override
  public GenericData set_5(java.lang.String parameterName, java.lang.Object value) {
    int zero = 2 % 2;
    int firstStep = stateB + 69;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    TranslateRequest<T> translateRequest = set(parameterName, value);
    if (firstParity != 0) {
      int trap = 16 / 0;
    }
    return translateRequest;
  }
  @Override
  public AbstractGoogleClientRequest setDisableGZipContent(boolean disableGZipContent) {
    int zero = 2 % 2;
    int firstStep = stateA + 3;
    stateB = firstStep % 128;
    if (firstStep % 2 == 0) {
      setDisableGZipContent_3(disableGZipContent);
      throw null;
    }
    return setDisableGZipContent_3(disableGZipContent);
  }
  @Override
  public AbstractGoogleJsonClientRequest setDisableGZipContent_2(boolean disableGZipContent) {
    int zero = 2 % 2;
    int firstStep = stateB + 39;
    stateA = firstStep % 128;
    if (firstStep % 2 != 0) {
      setDisableGZipContent_3(disableGZipContent);
      throw null;
    }
    return setDisableGZipContent_3(disableGZipContent);
  }
  @Override
  public AbstractGoogleClientRequest setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    int zero = 2 % 2;
    int firstStep = stateB + 13;
    stateA = firstStep % 128;
    if (firstStep % 2 != 0) {
      setRequestHeaders_3(headers);
      throw null;
    }
    TranslateRequest<T> requestHeaders = setRequestHeaders_3(headers);
    int secondStep = stateB + 65;
    stateA = secondStep % 128;
    if (secondStep % 2 != 0) {
      throw null;
    }
    return requestHeaders;
  }
  @Override
  public AbstractGoogleJsonClientRequest setRequestHeaders_2(com.google.api.client.http.HttpHeaders headers) {
    int zero = 2 % 2;
    int firstStep = stateA + 123;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    TranslateRequest<T> requestHeaders = setRequestHeaders_3(headers);
    int secondStep = stateB + 31;
    stateA = secondStep % 128;
    if (secondStep % 2 != 0) {
      throw null;
    }
    return requestHeaders;
  }

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content request content or {@code null} for none
   * @param responseClass response class to parse into
   */
  public TranslateRequest(Translate client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  // Decodes an obfuscated name into ret[0].
  private static void decodeNameWithKey(int charCount, char[] chars, Object[] ret) {
    try {
      int zero = 2 % 2;
      KeyCursor cursor = new KeyCursor();
      cursor.key = charCount;
      int length = chars.length;
      long[] decoded = new long[length];
      cursor.index = 0;
      while (cursor.index < chars.length) {
        int firstStep = cursorA + 109;
        cursorB = firstStep % 128;
        int firstParity = firstStep % 2;
        int index = cursor.index;
        char current = chars[cursor.index];
        long value;
        try {
          Object[] args = new Object[3];
          args[2] = cursor;
          args[1] = cursor;
          args[0] = (int) current;
          Object method = MemberCache.find(1651691625);
          if (method == null) {
            int first = TextUtils.getTrimmedLength("") + 30;
            int second = (ViewConfiguration.getPressedStateDuration() >> 16) + 1343;
            char third = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 34696);
            byte seed = (byte) (cipherLengthA & 0x74);
            byte size = (byte) 0;
            method = MemberCache.load(first, second, third, 1068869911, false, decodeSegmentC(seed, size, (byte) size),
                new Class[] {int.class, Object.class, Object.class});
          }
          value = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        decoded[index] = value ^ (seedValue ^ 0x3efdbd30b7d24d3cL);
        try {
          Object[] args = {cursor, cursor};
          Object method = MemberCache.find(410351779);
          if (method == null) {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            method = MemberCache.load((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 54,
                (byte) KeyEvent.getModifierMetaStateMask() + 108,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 1169293789, false, "",
                new Class[] {Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int secondStep = cursorA + 103;
        cursorB = secondStep % 128;
        int secondParity = secondStep % 2;
      }
      char[] result = new char[length];
      cursor.index = 0;
      while (cursor.index < chars.length) {
        int firstStep = cursorB + 37;
        cursorA = firstStep % 128;
        int firstParity = firstStep % 2;
        result[cursor.index] = (char) decoded[cursor.index];
        try {
          Object[] args = {cursor, cursor};
          Object method = MemberCache.find(410351779);
          if (method == null) {
            method = MemberCache.load(54 - KeyEvent.normalizeMetaState(0),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 107,
                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), 1169293789, false, "",
                new Class[] {Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      ret[0] = new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes obfuscated text into ret[0] using the character table.
  private static void decodeCipherText(byte shift, char[] chs, int chsLength, Object[] ret) {
    try {
      int zero = 2 % 2;
      PairCursor info = new PairCursor();
      char[] charMap = TranslateRequest.cipherChars;
      if (charMap != null) {
        int firstStep = cursorA + 107;
        cursorB = firstStep % 128;
        int firstParity = firstStep % 2;
        int length = charMap.length;
        char[] tmpMap = new char[length];
        int index = 0;
        while (index < length) {
          char current = charMap[index];
          char mapped;
          try {
            Object[] args = {(int) current};
            Object method = MemberCache.find(-138941553);
            if (method == null) {
              int first = 14 - ExpandableListView.getPackedPositionGroup(0L);
              int second = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1584;
              char third = (char) (TextUtils.getOffsetBefore("", 0) + 24563);
              byte seed = (byte) (cipherLengthA & 2);
              byte size = (byte) (seed - 2);
              method = MemberCache.load(first, second, third, -1435462927, false, decodeSegmentC(seed, size, (byte) size),
                  new Class[] {int.class});
            }
            mapped = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          tmpMap[index] = mapped;
          index++;
          int secondStep = cursorA + 79;
          cursorB = secondStep % 128;
          int secondParity = secondStep % 2;
        }
        charMap = tmpMap;
      }
      char current = keyChar;
      char keyCharVar;
      try {
        Object[] args = {(int) current};
        Object method = MemberCache.find(-138941553);
        if (method == null) {
          int first = TextUtils.indexOf("", '0', 0, 0) + 15;
          int second = TextUtils.getTrimmedLength("") + 1584;
          char third = (char) (Color.argb(0, 0, 0, 0) + 24563);
          byte seed = (byte) (cipherLengthA & 2);
          byte size = (byte) (seed - 2);
          method = MemberCache.load(first, second, third, -1435462927, false, decodeSegmentC(seed, size, (byte) size),
              new Class[] {int.class});
        }
        keyCharVar = (Character) ((Method) method).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      char[] textDst = new char[chsLength];
      int pairedLength;
      if (chsLength % 2 != 0) {
        pairedLength = chsLength - 1;
        textDst[pairedLength] = (char) (chs[pairedLength] - shift);
      } else {
        pairedLength = chsLength;
      }
      if (pairedLength > 1) {
        info.position = 0;
        while (info.position < pairedLength) {
          info.first = chs[info.position];
          info.second = chs[info.position + 1];
          if (info.first == info.second) {
            textDst[info.position] = (char) (info.first - shift);
            textDst[info.position + 1] = (char) (info.second - shift);
          } else {
            int column;
            try {
              Object[] args = {info, info, (int) keyCharVar, info, info, (int) keyCharVar, info, info,
                  (int) keyCharVar, info, info, (int) keyCharVar, info};
              Object method = MemberCache.find(1447777145);
              if (method == null) {
                int first = 29 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int second = TextUtils.getOffsetBefore("", 0) + 963;
                char third = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 14883);
                byte seed = (byte) 0;
                byte size = (byte) seed;
                method = MemberCache.load(first, second, third, 193735175, false, decodeSegmentC(seed, size, (byte) size),
                    new Class[] {Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                        Object.class, Object.class, int.class, Object.class, Object.class, int.class, Object.class});
              }
              column = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            if (column == info.secondColumn) {
              int firstStep = cursorA + 81;
              cursorB = firstStep % 128;
              int firstParity = firstStep % 2;
              int firstIndex;
              try {
                Object[] args = {info, info, (int) keyCharVar, (int) keyCharVar, info, info, (int) keyCharVar,
                    (int) keyCharVar, info, (int) keyCharVar, info};
                Object method = MemberCache.find(-1781539278);
                if (method == null) {
                  int first = (ViewConfiguration.getTouchSlop() >> 8) + 58;
                  int second = KeyEvent.normalizeMetaState(0) + 1184;
                  char third = (char) (android.os.Process.getGidForName("") + 58028);
                  byte size = (byte) 0;
                  method = MemberCache.load(first, second, third, -938956980, false,
                      decodeSegmentC((byte) 55, size, (byte) size),
                      new Class[] {Object.class, Object.class, int.class, int.class, Object.class, Object.class,
                          int.class, int.class, Object.class, int.class, Object.class});
                }
                firstIndex = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              int secondIndex = info.secondRow * keyCharVar + info.secondColumn;
              textDst[info.position] = charMap[firstIndex];
              textDst[info.position + 1] = charMap[secondIndex];
            } else if (info.firstRow == info.secondRow) {
              info.firstColumn = ((info.firstColumn + keyCharVar) - 1) % keyCharVar;
              info.secondColumn = ((info.secondColumn + keyCharVar) - 1) % keyCharVar;
              int firstIndex = info.firstRow * keyCharVar + info.firstColumn;
              int secondIndex = info.secondRow * keyCharVar + info.secondColumn;
              textDst[info.position] = charMap[firstIndex];
              textDst[info.position + 1] = charMap[secondIndex];
            } else {
              int firstIndex = info.firstRow * keyCharVar + info.secondColumn;
              int secondIndex = info.secondRow * keyCharVar + info.firstColumn;
              textDst[info.position] = charMap[firstIndex];
              textDst[info.position + 1] = charMap[secondIndex];
              int firstStep = cursorA + 117;
              cursorB = firstStep % 128;
              int firstParity = firstStep % 2;
            }
          }
          info.position += 2;
        }
      }
      for (int i = 0; i < chsLength; i++) {
        textDst[i] ^= 0x359a;
      }
      ret[0] = new String(textDst);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /** Value of the {@code $.xgafv} parameter. */
  @Key("$.xgafv")
  private String $Xgafv;

  /**
   * Value of the {@code $.xgafv} parameter.
   */
  public String get$Xgafv() {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 125;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    String str = $Xgafv;
    int secondStep = counter + 69;
    stateB = secondStep % 128;
    if (secondStep % 2 == 0) {
      int trap = 74 / 0;
    }
    return str;
  }

  /**
   * Value of the {@code $.xgafv} parameter.
   */
  public TranslateRequest<T> set$Xgafv(String $Xgafv) {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 121;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.$Xgafv = $Xgafv;
    if (firstParity == 0) {
      throw null;
    }
    counter += 49;
    stateB = counter % 128;
    int secondParity = counter % 2;
    return this;
  }

  /** OAuth access token. */
  @Key("access_token")
  private String accessToken;

  /**
   * OAuth access token.
   */
  public String getAccessToken() {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 27;
    stateB = firstStep % 128;
    if (firstStep % 2 == 0) {
      throw null;
    }
    String accessToken = this.accessToken;
    counter += 41;
    stateB = counter % 128;
    int secondParity = counter % 2;
    return accessToken;
  }

  /**
   * OAuth access token.
   */
  public TranslateRequest<T> setAccessToken(String accessToken) {
    int zero = 2 % 2;
    int firstStep = stateB + 19;
    int counter = firstStep % 128;
    stateA = counter;
    int firstParity = firstStep % 2;
    this.accessToken = accessToken;
    if (firstParity != 0) {
      int trap = 77 / 0;
    }
    counter += 79;
    stateB = counter % 128;
    if (counter % 2 == 0) {
      int trap = 19 / 0;
    }
    return this;
  }

  /** Value of the {@code alt} parameter. */
  @Key
  private String alt;

  /**
   * Value of the {@code alt} parameter.
   */
  public String getAlt() {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 115;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    String str = this.alt;
    int secondStep = counter + 3;
    stateB = secondStep % 128;
    int secondParity = secondStep % 2;
    return str;
  }

  /**
   * Value of the {@code alt} parameter.
   */
  public TranslateRequest<T> setAlt(String alt) {
    int zero = 2 % 2;
    int firstStep = stateB + 93;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    this.alt = alt;
    if (firstParity != 0) {
      throw null;
    }
    return this;
  }

  /** OAuth bearer token. */
  @Key("bearer_token")
  private String bearerToken;

  /**
   * OAuth bearer token.
   */
  public String getBearerToken() {
    int zero = 2 % 2;
    int firstStep = stateB + 41;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    String str = this.bearerToken;
    if (firstParity != 0) {
      int trap = 73 / 0;
    }
    return str;
  }

  /**
   * OAuth bearer token.
   */
  public TranslateRequest<T> setBearerToken(String bearerToken) {
    int zero = 2 % 2;
    int counter = stateB;
    int firstStep = counter + 23;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    this.bearerToken = bearerToken;
    int secondStep = counter + 71;
    stateA = secondStep % 128;
    if (secondStep % 2 != 0) {
      int trap = 11 / 0;
    }
    return this;
  }

  /** Value of the {@code callback} parameter. */
  @Key
  private String callback;

  /**
   * Value of the {@code callback} parameter.
   */
  public String getCallback() {
    int zero = 2 % 2;
    int firstStep = stateA + 59;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    String callback = this.callback;
    if (firstParity == 0) {
      int trap = 16 / 0;
    }
    return callback;
  }

  /**
   * Value of the {@code callback} parameter.
   */
  public TranslateRequest<T> setCallback(String callback) {
    int zero = 2 % 2;
    int firstStep = stateB + 121;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    this.callback = callback;
    if (firstParity != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this;
  }

  /** Value of the {@code fields} parameter. */
  @Key
  private String fields;

  /**
   * Value of the {@code fields} parameter.
   */
  public String getFields() {
    int zero = 2 % 2;
    int firstStep = stateA + 27;
    int counter = stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    String str = this.fields;
    int secondStep = counter + 51;
    stateA = secondStep % 128;
    int secondParity = secondStep % 2;
    return str;
  }

  /**
   * Value of the {@code fields} parameter.
   */
  public TranslateRequest<T> setFields(String fields) {
    int zero = 2 % 2;
    int firstStep = stateA + 3;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.fields = fields;
    if (firstParity == 0) {
      int trap = 72 / 0;
    }
    return this;
  }

  /**
   * API key.
   */
  @Key
  private String key;

  /**
   * API key.
   */
  public String getKey() {
    int zero = 2 % 2;
    int firstStep = stateA + 13;
    int counter = firstStep % 128;
    stateB = counter;
    String key;
    if (firstStep % 2 == 0) {
      key = this.key;
      int trap = 62 / 0;
    } else {
      key = this.key;
    }
    counter += 5;
    stateA = counter % 128;
    if (counter % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return key;
  }

  /**
   * API key.
   */
  public TranslateRequest<T> setKey(String key) {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 55;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.key = key;
    int secondStep = counter + 81;
    stateB = secondStep % 128;
    if (secondStep % 2 == 0) {
      int trap = 18 / 0;
    }
    return this;
  }

  /** OAuth token. */
  @Key("oauth_token")
  private String oauthToken;

  /**
   * OAuth token.
   */
  public String getOauthToken() {
    int zero = 2 % 2;
    int firstStep = stateA + 91;
    int counter = firstStep % 128;
    stateB = counter;
    if (firstStep % 2 == 0) {
      throw null;
    }
    String str = this.oauthToken;
    counter += 7;
    stateA = counter % 128;
    int secondParity = counter % 2;
    return str;
  }

  /**
   * OAuth token.
   */
  public TranslateRequest<T> setOauthToken(String oauthToken) {
    int zero = 2 % 2;
    int firstStep = stateB + 15;
    int counter = firstStep % 128;
    stateA = counter;
    int firstParity = firstStep % 2;
    this.oauthToken = oauthToken;
    if (firstParity != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    counter += 123;
    stateB = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
    return this;
  }

  /** Value of the {@code pp} parameter. */
  @Key
  private Boolean pp;

  /** Value of the {@code pp} parameter. */
  public Boolean getPp() {
    int zero = 2 % 2;
    int firstStep = stateA + 57;
    stateB = firstStep % 128;
    if (firstStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return pp;
  }

  /** Value of the {@code pp} parameter. */
  public TranslateRequest<T> setPp(Boolean pp) {
    int zero = 2 % 2;
    int counter = stateB;
    int firstStep = counter + 99;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    this.pp = pp;
    int secondStep = counter + 51;
    stateA = secondStep % 128;
    int secondParity = secondStep % 2;
    return this;
  }

  /**
   * Value of the {@code prettyPrint} parameter. Runs an integrity check before returning it.
   */
  public Boolean getPrettyPrint() {
    try {
      int zero = 2 % 2;
      int firstStep = stateB + 87;
      stateA = firstStep % 128;
      int firstParity = firstStep % 2;
      Object timestampField = MemberCache.find(1798536927);
      if (timestampField == null) {
        int first = 63 - AndroidCharacter.getMirror('0');
        int second = 552 - View.getDefaultSize(0, 0);
        char third = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 37107);
        byte[] bytes = cipherBytesC;
        byte offset = bytes[6];
        byte size = (byte) bytes[31];
        Object[] name = new Object[1];
        decodeSegmentA((byte) -offset, (byte) offset, size, name);
        timestampField = MemberCache.load(first, second, third, 921962401, false, (String) name[0], null);
      }
      long timestamp = ((Field) timestampField).getLong(null);
      Object[] state;
      check: {
        if (timestamp != -1L) {
          int classKey = 8039 - KeyEvent.normalizeMetaState(0);
          char[] classChars = {};
          Object[] className = new Object[1];
          decodeNameWithKey(classKey, classChars, className);
          Class<?> timeSource = Class.forName((String) className[0]);
          int methodKey = 10356 - TextUtils.indexOf("", '0');
          char[] methodChars = {};
          Object[] methodName = new Object[1];
          decodeNameWithKey(methodKey, methodChars, methodName);
          if (timestamp + 1904L >= ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
            int step = stateA + 11;
            stateB = step % 128;
            int parity = step % 2;
            Object stateField = MemberCache.find(-1502130021);
            if (stateField == null) {
              int first = 15 - TextUtils.getCapsMode("", 0, 0);
              int second = (KeyEvent.getMaxKeyCode() >> 16) + 552;
              char third = (char) (Color.argb(0, 0, 0, 0) + 37107);
              byte[] bytes = cipherBytesC;
              byte seed = (byte) bytes[31];
              byte offset = (byte) bytes[13];
              byte size = (byte) -bytes[6];
              Object[] name = new Object[1];
              decodeSegmentA(seed, offset, size, name);
              stateField = MemberCache.load(first, second, third, -72341019, false, (String) name[0], null);
            }
            Object[] cached = (Object[]) ((Field) stateField).get(null);
            state = new Object[] {new int[1], new int[1], new int[1]};
            int cachedFirst = ((int[]) cached[0])[0];
            int cachedSecond = ((int[]) cached[1])[0];
            ((int[]) state[0])[0] = cachedFirst;
            ((int[]) state[1])[0] = cachedSecond;
            int identityHashCode = System.identityHashCode(this);
            int mixed = (~(0xb233acf3 | identityHashCode) | 0x6649c5bc) * 398 - 1600448212
                + (~(~identityHashCode | 0xb233acf3) | 0x6649c5bc) * 398 - 113368295;
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) state[2])[0] = folded ^ folded << 5;
            int nextStep = stateA + 81;
            stateB = nextStep % 128;
            int nextParity = nextStep % 2;
            break check;
          }
        }
        int providerKey = 2202 - (byte) KeyEvent.getModifierMetaStateMask();
        char[] providerChars = {};
        Object[] providerName = new Object[1];
        decodeNameWithKey(providerKey, providerChars, providerName);
        Class<?> contextProvider = Class.forName((String) providerName[0]);
        int getterKey = 10247 - Color.alpha(0);
        char[] getterChars = {};
        Object[] getterName = new Object[1];
        decodeNameWithKey(getterKey, getterChars, getterName);
        Context context = (Context) contextProvider.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          if (context instanceof ContextWrapper) {
            int step = stateA + 13;
            stateB = step % 128;
            int parity = step % 2;
            if (((ContextWrapper) context).getBaseContext() == null) {
              context = null;
            } else {
              context = context.getApplicationContext();
            }
          } else {
            context = context.getApplicationContext();
          }
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int hashClassKey = 23539 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        char[] hashClassChars = {};
        Object[] hashClassName = new Object[1];
        decodeNameWithKey(hashClassKey, hashClassChars, hashClassName);
        Class<?> hashClass = Class.forName((String) hashClassName[0]);
        int hashMethodKey = View.MeasureSpec.makeMeasureSpec(0, 0) + 38953;
        char[] hashMethodChars = {};
        Object[] hashMethodName = new Object[1];
        decodeNameWithKey(hashMethodKey, hashMethodChars, hashMethodName);
        int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
        int step = stateA + 17;
        stateB = step % 128;
        int parity = step % 2;
        try {
          Object[] args = new Object[3];
          args[2] = -113368295;
          args[1] = hash;
          args[0] = context;
          byte[] bytes = cipherBytesB;
          byte count = (byte) bytes[15];
          byte start = (byte) bytes[41];
          byte offset = (byte) bytes[78];
          Object[] builderName = new Object[1];
          decodeSegmentB(count, start, offset, builderName);
          Class<?> builderClass = Class.forName((String) builderName[0]);
          byte methodCount = (byte) bytes[41];
          byte methodStart = (byte) bytes[15];
          Object[] builderMethodName = new Object[1];
          decodeSegmentB(methodCount, methodStart, (byte) (methodStart | 0x40), builderMethodName);
          String builderMethod = (String) builderMethodName[0];
          Class[] parameterTypes = new Class[3];
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          byte typeShift = (byte) (48 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
          char[] typeChars = {};
          int typeLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 23;
          Object[] typeName = new Object[1];
          decodeCipherText(typeShift, typeChars, typeLength, typeName);
          parameterTypes[0] = Class.forName((String) typeName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          state = (Object[]) builderClass.getMethod(builderMethod, parameterTypes).invoke(null, args);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        if (context != null) {
          Object stateField = MemberCache.find(-1502130021);
          if (stateField == null) {
            int first = 15 - TextUtils.getOffsetBefore("", 0);
            int second = TextUtils.getOffsetBefore("", 0) + 552;
            char third = (char) (TextUtils.getCapsMode("", 0, 0) + 37107);
            byte[] bytes = cipherBytesC;
            byte seed = (byte) bytes[31];
            byte offset = (byte) bytes[13];
            byte size = (byte) -bytes[6];
            Object[] name = new Object[1];
            decodeSegmentA(seed, offset, size, name);
            stateField = MemberCache.load(first, second, third, -72341019, false, (String) name[0], null);
          }
          ((Field) stateField).set(null, state);
          long timeValue;
          try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int classKey = 8040 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            char[] classChars = {};
            Object[] className = new Object[1];
            decodeNameWithKey(classKey, classChars, className);
            Class<?> timeSource = Class.forName((String) className[0]);
            int methodKey = 10357 - (ViewConfiguration.getLongPressTimeout() >> 16);
            char[] methodChars = {};
            Object[] methodName = new Object[1];
            decodeNameWithKey(methodKey, methodChars, methodName);
            timeValue = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
          } catch (Exception e2) {
            throw new RuntimeException();
          }
          Long boxedTime = timeValue;
          Object timestampTarget = MemberCache.find(1798536927);
          if (timestampTarget == null) {
            int first = 15 - Gravity.getAbsoluteGravity(0, 0);
            int second = (KeyEvent.getMaxKeyCode() >> 16) + 552;
            char third = (char) (View.combineMeasuredStates(0, 0) + 37107);
            byte[] bytes = cipherBytesC;
            byte offset = bytes[6];
            byte size = (byte) bytes[31];
            Object[] name = new Object[1];
            decodeSegmentA((byte) -offset, (byte) offset, size, name);
            timestampTarget = MemberCache.load(first, second, third, 921962401, false, (String) name[0], null);
          }
          ((Field) timestampTarget).set(null, boxedTime);
        }
      }
      Object second = state[1];
      int secondValue = ((int[]) second)[0];
      Object first = state[0];
      int firstValue = ((int[]) first)[0];
      if (firstValue != secondValue) {
        throw new RuntimeException(String.valueOf(firstValue));
      }
      Object[] copy = {new int[1], new int[1], new int[1]};
      int seedHash = ((int[]) state[2])[0];
      int copiedFirst = ((int[]) first)[0];
      int copiedSecond = ((int[]) second)[0];
      ((int[]) copy[0])[0] = copiedFirst;
      ((int[]) copy[1])[0] = copiedSecond;
      int identityHashCode = System.identityHashCode(this);
      int inverted = ~identityHashCode;
      int mixed = seedHash + (688900470 + (~(0xdb5bd124 | inverted) | 0xab52451e) * -865
          + ~(identityHashCode | 0x24a42edb) * 865
          + (~(0xab52451e | inverted) | ~(inverted | 0x24a42edb)) * 865);
      int shifted = mixed << 13 ^ mixed;
      int folded = shifted ^ shifted >>> 17;
      ((int[]) copy[2])[0] = folded ^ folded << 5;
      Boolean bool = prettyPrint;
      int lastStep = stateA + 67;
      stateB = lastStep % 128;
      int lastParity = lastStep % 2;
      return bool;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Value of the {@code prettyPrint} parameter. */
  public TranslateRequest<T> setPrettyPrint(Boolean prettyPrint) {
    int zero = 2 % 2;
    int firstStep = stateB + 91;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    this.prettyPrint = prettyPrint;
    if (!(firstParity == 0)) {
      throw null;
    }
    return this;
  }

  /** Value of the {@code prettyPrint} parameter. */
  @Key
  private Boolean prettyPrint;

  /** An opaque string that represents a user for quota purposes. */
  @Key
  private String quotaUser;

  /**
   * An opaque string that represents a user for quota purposes.
   */
  public String getQuotaUser() {
    int zero = 2 % 2;
    int counter = stateB;
    int firstStep = counter + 85;
    stateA = firstStep % 128;
    String quotaUser;
    if (firstStep % 2 != 0) {
      quotaUser = this.quotaUser;
      int trap = 68 / 0;
    } else {
      quotaUser = this.quotaUser;
    }
    counter += 125;
    stateA = counter % 128;
    int secondParity = counter % 2;
    return quotaUser;
  }

  /**
   * An opaque string that represents a user for quota purposes.
   */
  public TranslateRequest<T> setQuotaUser(String quotaUser) {
    int zero = 2 % 2;
    int firstStep = stateA + 29;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.quotaUser = quotaUser;
    if (firstParity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this;
  }

  /** Value of the {@code uploadType} parameter. */
  @Key
  private String uploadType;

  /**
   * Value of the {@code uploadType} parameter.
   */
  public String getUploadType() {
    int zero = 2 % 2;
    int firstStep = stateA + 7;
    int counter = stateB = firstStep % 128;
    String uploadType;
    if (firstStep % 2 == 0) {
      uploadType = this.uploadType;
      int trap = 53 / 0;
    } else {
      uploadType = this.uploadType;
    }
    int secondStep = counter + 53;
    stateA = secondStep % 128;
    int secondParity = secondStep % 2;
    return uploadType;
  }

  /**
   * Value of the {@code uploadType} parameter.
   */
  public TranslateRequest<T> setUploadType(String uploadType) {
    int zero = 2 % 2;
    int firstStep = stateA + 37;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.uploadType = uploadType;
    if (firstParity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this;
  }

  /** Value of the {@code upload_protocol} parameter. */
  @Key("upload_protocol")
  private String uploadProtocol;

  /**
   * Value of the {@code upload_protocol} parameter.
   */
  public String getUploadProtocol() {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 125;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    String str = this.uploadProtocol;
    int secondStep = counter + 91;
    stateB = secondStep % 128;
    if (secondStep % 2 == 0) {
      throw null;
    }
    return str;
  }

  /**
   * Value of the {@code upload_protocol} parameter.
   */
  public TranslateRequest<T> setUploadProtocol(String uploadProtocol) {
    int zero = 2 % 2;
    int counter = stateA;
    int firstStep = counter + 31;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    this.uploadProtocol = uploadProtocol;
    int secondStep = counter + 65;
    stateB = secondStep % 128;
    if (secondStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this;
  }

  public final Translate getAbstractGoogleClient_3() {
    int zero = 2 % 2;
    int firstStep = stateA + 1;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    Translate client = (Translate) super.getAbstractGoogleClient_2();
    int secondStep = stateA + 93;
    stateB = secondStep % 128;
    int secondParity = secondStep % 2;
    return client;
  }

  public TranslateRequest<T> setDisableGZipContent_3(boolean disable) {
    TranslateRequest<T> val;
    int zero = 2 % 2;
    int firstStep = stateA + 103;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    val = (TranslateRequest<T>) super.setDisableGZipContent_2(disable);
    if (firstParity == 0) {
      throw null;
    }
    int secondStep = stateB + 83;
    stateA = secondStep % 128;
    int secondParity = secondStep % 2;
    return val;
  }

  public TranslateRequest<T> setRequestHeaders_3(HttpHeaders val) {
    TranslateRequest<T> val2;
    int zero = 2 % 2;
    int firstStep = stateB + 75;
    stateA = firstStep % 128;
    int firstParity = firstStep % 2;
    val2 = (TranslateRequest<T>) super.setRequestHeaders_2(val);
    if (firstParity == 0) {
      return val2;
    }
    throw null;
  }

  public TranslateRequest<T> set(java.lang.String parameterName, java.lang.Object value) {
    int zero = 2 % 2;
    int firstStep = stateA + 67;
    stateB = firstStep % 128;
    int firstParity = firstStep % 2;
    TranslateRequest<T> translateRequest = (TranslateRequest<T>) super.set_2(parameterName, value);
    int secondStep = stateB + 59;
    stateA = secondStep % 128;
    int secondParity = secondStep % 2;
    return translateRequest;
  }

  static void initSeedValue() {
    seedValue = (-8704910524116967642L);
  }

  // Builds a decoded name from cipherBytesA.
  private static String decodeSegmentC(int seed, short size, int index) {
    int value = 122 - seed;
    int position = 4 - index * 3;
    byte[] source = cipherBytesA;
    int doubled = size * 2;
    byte[] out = new byte[1 - doubled];
    int last = 0 - doubled;
    int written;
    if (source == null) {
      position++;
      value = last + value;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      out[written] = (byte) value;
      int nextWritten = written + 1;
      if (written == last) {
        return new String(out, 0);
      }
      byte delta = source[position];
      position++;
      value += delta;
      written = nextWritten;
    }
  }

  // Builds a decoded name from cipherBytesC into ret[0].
  private static void decodeSegmentA(int charCount, byte BytesIndex, int size, Object[] ret) {
    int length = size * 27 + 4;
    int value = charCount * 49 + 65;
    byte[] source = cipherBytesC;
    int position = BytesIndex + 4;
    byte[] out = new byte[length];
    int written;
    if (source == null) {
      value = value + -position + 2;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      int nextWritten = written + 1;
      out[written] = (byte) value;
      if (nextWritten == length) {
        ret[0] = new String(out, 0);
        return;
      }
      position++;
      value = value + -source[position] + 2;
      written = nextWritten;
    }
  }

  // Builds a decoded name from cipherBytesB into ret[0].
  private static void decodeSegmentB(int charCount, int start, short offset, Object[] ret) {
    int length = charCount * 36 + 31;
    int value = 99 - start * 34;
    int position = offset + 4;
    byte[] source = cipherBytesB;
    byte[] out = new byte[length];
    int written;
    if (source == null) {
      value = length + position - 8;
      written = 0;
    } else {
      written = 0;
    }
    while (true) {
      out[written] = (byte) value;
      written++;
      position++;
      if (written == length) {
        ret[0] = new String(out, 0);
        return;
      }
      value = value + source[position] - 8;
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
