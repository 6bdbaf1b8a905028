/*
 * Builds an OAuth 2.0 token request for the authorization-code grant. The constructor passes the
 * grant type "authorization_code" to TokenRequest and stores a required code, and the redirect URI
 * is optional. Each overridden TokenRequest setter delegates to a matching *Internal method, which
 * calls super and casts the result back so chained calls keep this subclass's type. Most methods
 * also step the static counters stateA and stateB. set goes through setField, which uses
 * reflection to read and rewrite static state and a stored reading before it hands the value to
 * TokenRequest.set. Member names come from the byte tables, rebuilt by the decode helpers, and
 * resolved members are cached in MemberCache by integer id.
 */
package com.google.api.client.auth.oauth2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import guard.DecoderState;
import guard.MemberCache;

public class AuthorizationCodeTokenRequest extends TokenRequest {
    /**
     * 16-bit table that decodeDynamic reads when byteData is null. Each entry is XORed with the
     * shared long constant and truncated to a short, and the table is read backwards from
     * decoder.position.
     */
    private static short[] shortData;
    /**
     * Step table for decodeMethodName, which adds each entry to the running byte value of the name
     * it builds.
     */
    private static final byte[] methodNameBytes = {};
    private static final int methodNameSeed = 229;
    /**
     * Counters that only decodeDynamic steps. Each step stores a sum mod 128, so the values stay
     * in 0..127.
     */
    private static int decodeStateA = 0;
    private static int decodeStateB = 1;
    /**
     * Step table for decodeReflectionName. setField also reads entry 27 to seed the class and
     * method names it builds.
     */
    private static final byte[] payloadBytes = {};
    private static final int payloadSeed = 148;
    /**
     * Step table for decodeFieldName. setField reads entry 8, and sometimes entry 8 minus one, as
     * the seed bytes for the field names it resolves.
     */
    private static final byte[] nameBytes = {};
    private static final int nameSeed = 6;
    /**
     * Counters shared by every instance method of this class. Each method adds a constant to one
     * counter and stores the result mod 128 in the other, so after the first call both stay in
     * 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * XORed with the shared long constant and truncated to int, this becomes an offset added to
     * i1. decodeDynamic uses it to index shortData and to compute its start position, and also
     * passes the raw value to a resolved method.
     */
    private static int offsetKey = 151254220;
    /**
     * decodeDynamic passes the raw value with i2 to the resolved method that returns the length.
     * On the table paths it adds the XORed, truncated value to the length.
     */
    private static int writeKey = 1750887857;
    /**
     * Passed as the third argument to the resolved method that produces the first decoded
     * character.
     */
    private static int seedKey = 298931990;
    /**
     * 8-bit table. When non-null, decodeDynamic reads from it instead of shortData.
     */
    private static byte[] byteData = {};
    /**
     * Authorization code. The constructor and setCode both go through Preconditions.checkNotNull,
     * so these setters never store null here.
     */
    @Key
    private String code;
    /**
     * Optional redirect URI. setRedirectUri stores whatever it is given, null included, so this
     * can stay null.
     */
    @Key("redirect_uri")
    private String redirectUri;

    @Override
    public TokenRequest set(String fieldName, Object value) {
        int i = 2 % 2;
        int i2 = stateB + 121;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest request = setField(fieldName, value);
        int i4 = stateB + 109;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return request;
    }

    @Override
    public TokenRequest setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
        int i = 2 % 2;
        int i2 = stateA + 39;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest request = setClientAuthenticationInternal(clientAuthentication);
        int i4 = stateB + 17;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return request;
    }

    @Override
    public TokenRequest setGrantType(String grantType) {
        int i = 2 % 2;
        int i2 = stateA + 21;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            setGrantTypeInternal(grantType);
            throw null;
        }
        AuthorizationCodeTokenRequest grantTypeInternal = setGrantTypeInternal(grantType);
        int i3 = stateB + 115;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 73 / 0;
        }
        return grantTypeInternal;
    }

    @Override
    public TokenRequest setRequestInitializer(HttpRequestInitializer requestInitializer) {
        int i = 2 % 2;
        int i2 = stateA + 11;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            setRequestInitializerInternal(requestInitializer);
            throw null;
        }
        AuthorizationCodeTokenRequest requestInitializerInternal = setRequestInitializerInternal(requestInitializer);
        int i3 = stateB + 67;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return requestInitializerInternal;
    }

    @Override
    public TokenRequest setResponseClass(Class cls) {
        int i = 2 % 2;
        int i2 = stateA + 45;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            setResponseClassInternal(cls);
            throw null;
        }
        AuthorizationCodeTokenRequest responseClassInternal = setResponseClassInternal(cls);
        int i3 = stateB + 97;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return responseClassInternal;
    }

    @Override
    public TokenRequest setScopes(Collection collection) {
        int i = 2 % 2;
        int i2 = stateA + 105;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            setScopesInternal(collection);
            throw null;
        }
        AuthorizationCodeTokenRequest scopesInternal = setScopesInternal(collection);
        int i3 = stateB + 93;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return scopesInternal;
    }

    @Override
    public TokenRequest setTokenServerUrl(GenericUrl tokenServerUrl) {
        int i = 2 % 2;
        int i2 = stateA + 119;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            setTokenServerUrlInternal(tokenServerUrl);
            throw null;
        }
        AuthorizationCodeTokenRequest tokenServerUrlInternal = setTokenServerUrlInternal(tokenServerUrl);
        int i3 = stateB + 105;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 67 / 0;
        }
        return tokenServerUrlInternal;
    }

    /**
     * The grant type is fixed to "authorization_code" by super before setCode runs. A null code
     * makes checkNotNull throw a NullPointerException, so no instance is built with a null code.
     */
    public AuthorizationCodeTokenRequest(HttpTransport httpTransport, JsonFactory jsonFactory, GenericUrl tokenServerUrl, String code) {
        super(httpTransport, jsonFactory, tokenServerUrl, "authorization_code");
        setCode(code);
    }

    /**
     * Calls TokenRequest.setRequestInitializer and casts the result back. The cast succeeds only
     * if the base setter returns this object; any other object raises ClassCastException.
     */
    public AuthorizationCodeTokenRequest setRequestInitializerInternal(HttpRequestInitializer requestInitializer) {
        int i = 2 % 2;
        int i2 = stateB + 75;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setRequestInitializer(requestInitializer);
        int i4 = stateA + 125;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 84 / 0;
        }
        return authorizationCodeTokenRequest;
    }

    /**
     * Same pattern as the other Internal setters: super stores the URL, and the cast restores the
     * subclass type for chaining.
     */
    public AuthorizationCodeTokenRequest setTokenServerUrlInternal(GenericUrl tokenServerUrl) {
        int i = 2 % 2;
        int i2 = stateB + 89;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setTokenServerUrl(tokenServerUrl);
        int i4 = stateA + 85;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return authorizationCodeTokenRequest;
    }

    /**
     * Hands the scope collection to TokenRequest.setScopes and casts the returned request back to
     * this type.
     */
    public AuthorizationCodeTokenRequest setScopesInternal(Collection<String> collection) {
        int i = 2 % 2;
        int i2 = stateA + 23;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setScopes(collection);
        if (i3 == 0) {
            throw null;
        }
        int i4 = stateA + 93;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 29 / 0;
        }
        return authorizationCodeTokenRequest;
    }

    /**
     * Hands the grant type to TokenRequest.setGrantType and casts the returned request back to
     * this type.
     */
    public AuthorizationCodeTokenRequest setGrantTypeInternal(String grantType) {
        int i = 2 % 2;
        int i2 = stateA + 17;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setGrantType(grantType);
        int i4 = stateB + 113;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return authorizationCodeTokenRequest;
    }

    /**
     * Hands the interceptor to TokenRequest.setClientAuthentication and casts the returned request
     * back to this type.
     */
    public AuthorizationCodeTokenRequest setClientAuthenticationInternal(HttpExecuteInterceptor clientAuthentication) {
        int i = 2 % 2;
        int i2 = stateB + 125;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setClientAuthentication(clientAuthentication);
        if (i3 != 0) {
            throw null;
        }
        int i4 = stateA + 41;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return authorizationCodeTokenRequest;
    }

    /**
     * Hands the response class to TokenRequest.setResponseClass and casts the returned request
     * back to this type.
     */
    public AuthorizationCodeTokenRequest setResponseClassInternal(Class<? extends TokenResponse> responseClass) {
        int i = 2 % 2;
        int i2 = stateB + 19;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        AuthorizationCodeTokenRequest authorizationCodeTokenRequest = (AuthorizationCodeTokenRequest) super.setResponseClass(responseClass);
        int i4 = stateA + 65;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return authorizationCodeTokenRequest;
    }

    /**
     * Returns the stored code. The counter updates around the read do not affect the value
     * returned.
     */
    public final String getCode() {
        int i = 2 % 2;
        int i2 = stateB + 117;
        int i3 = stateA = i2 % 128;
        int i4 = i2 % 2;
        String str = this.code;
        int i5 = i3 + 1;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * checkNotNull runs before the assignment, so a null argument throws and leaves the previous
     * code in place. Returns this so calls can be chained.
     */
    public AuthorizationCodeTokenRequest setCode(String code) {
        int i = 2 % 2;
        int i2 = stateB + 119;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        String checkNotNull = Preconditions.checkNotNull(code);
        if (i3 != 0) {
            this.code = checkNotNull;
            throw null;
        }
        this.code = checkNotNull;
        int i4 = stateB + 117;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 12 / 0;
        }
        return this;
    }

    /**
     * Returns the stored redirect URI, which is null until setRedirectUri is called with a value.
     */
    public final String getRedirectUri() {
        int i = 2 % 2;
        int i2 = stateB + 71;
        int i3 = stateA = i2 % 128;
        int i4 = i2 % 2;
        String str = this.redirectUri;
        int i5 = i3 + 19;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * Stores the value as given, with no null check, and returns this for chaining.
     */
    public AuthorizationCodeTokenRequest setRedirectUri(String redirectUri) {
        int i = 2 % 2;
        int i2 = stateA + 61;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        this.redirectUri = redirectUri;
        int i4 = stateB + 37;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return this;
    }

    /* Decodes an obfuscated string from the byte or short table and stores it in result[0]. */
    private static void decodeDynamic(int i, int i1, int i2, short s, byte b, Object[] result) {
        try {
            int i3 = 2 % 2;
            // decoder carries position, current, previous and index between the first-character
            // call and the loop below.
            DecoderState decoder = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int key = writeKey;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = i2;
                    // Looks up a member already resolved under this id. On a miss it resolves one
                    // from arguments built by platform calls and a name from decodeMethodName, and
                    // the result is cast to Method.
                    Object member = MemberCache.get(1638171080);
                    if (member == null) {
                        int i4 = (android.os.Process.myPid() >> 22) + 22;
                        int i5 = 712 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        char c = (char) (TextUtils.getOffsetBefore("", 0) + 19749);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        member = MemberCache.resolve(i4, i5, c, 1013184694, false, decodeMethodName(b1, b2, (byte) b2),
                                new Class[]{int.class, int.class});
                    }
                    // The returned length decides the path: -1 means the real length must be read
                    // from a table, and any other value is used directly.
                    length = (Integer) ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                int encoded;
                // encoded marks the table path. Later it also adds 1 to the start position.
                if (length == -1) {
                    encoded = 1;
                } else {
                    encoded = 0;
                }
                if (encoded != 0) {
                    // When byteData exists, each byte goes through a second resolved method into a
                    // new array of the same length. Only whether that array is null decides the
                    // next branch.
                    byte[] bArr = byteData;
                    if (bArr != null) {
                        int count = bArr.length;
                        byte[] bArr2 = new byte[count];
                        for (int i5 = 0; i5 < count; i5++) {
                            byte b1 = bArr[i5];
                            byte byteValue;
                            try {
                                Object[] args = {(int) b1};
                                Object member = MemberCache.get(581602673);
                                if (member == null) {
                                    int i6 = 29 - Color.red(0);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int i7 = 963 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    char c = (char) (ExpandableListView.getPackedPositionChild(0L) + 14883);
                                    byte b2 = (byte) 0;
                                    byte b3 = (byte) (b2 + 2);
                                    member = MemberCache.resolve(i6, i7, c, 2137912335, false, decodeMethodName(b2, b3, (byte) (b3 - 2)),
                                            new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) member).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            bArr2[i5] = byteValue;
                        }
                        bArr = bArr2;
                    }
                    // Byte path: a resolved method maps i1 and offsetKey to an index into
                    // byteData. The length is the XORed entry plus the XORed writeKey, truncated
                    // to a byte, so it falls in -128..127.
                    if (bArr != null) {
                        byte[] bArr3 = byteData;
                        int offset = offsetKey;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = i1;
                            Object member = MemberCache.get(1638171080);
                            if (member == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int i6 = 23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int i7 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 711;
                                char c = (char) (19749 - (ViewConfiguration.getTouchSlop() >> 8));
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                member = MemberCache.resolve(i6, i7, c, 1013184694, false, decodeMethodName(b1, b2, (byte) b2),
                                        new Class[]{int.class, int.class});
                            }
                            index = (Integer) ((Method) member).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (bArr3[index] ^ 0x5af71db6685c6dd1L)
                                + (int) (writeKey ^ 0x5af71db6685c6dd1L));
                    } else {
                        // Short path: the index is i1 plus the XORed offsetKey. The length is
                        // truncated to a short.
                        length = (short) ((short) (int) (shortData[i1
                                + (int) (offsetKey ^ 0x5af71db6685c6dd1L)] ^ 0x5af71db6685c6dd1L)
                                + (int) (writeKey ^ 0x5af71db6685c6dd1L));
                    }
                }
                // A length of zero or less skips all decoding, so result[0] becomes the empty
                // string.
                if (length > 0) {
                    // The last table slot is read first. For example, if i1 plus the XORed offset
                    // is 10 and length is 5, start is 13 on the short path and 14 on the byte
                    // path.
                    int start = i1 + length - 2 + (int) (offsetKey ^ 0x5af71db6685c6dd1L);
                    int adjust;
                    if (encoded != 0) {
                        int i7 = decodeStateA + 47;
                        decodeStateB = i7 % 128;
                        int i8 = i7 % 2;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    decoder.position = start + adjust;
                    int seed = seedKey;
                    Object appended;
                    try {
                        // The first character comes from a resolved method given the decoder, i,
                        // seedKey and the builder. That method is expected to leave it in
                        // decoder.current, and its return value is used as the StringBuilder.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = i;
                        args[0] = decoder;
                        Object member = MemberCache.get(2046841642);
                        if (member == null) {
                            int i8 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 22;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int i9 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 712;
                            char c = (char) (TextUtils.indexOf("", "") + 19749);
                            byte b1 = (byte) 0;
                            byte b2 = (byte) (b1 + 1);
                            member = MemberCache.resolve(i8, i9, c, 667363924, false, decodeMethodName(b1, b2, (byte) (b2 - 1)),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        appended = ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(decoder.current);
                    // Each later character is a delta from the previous one, so previous must hold
                    // the character just written.
                    decoder.previous = decoder.current;
                    // This XORed copy only decides hasBytes; the loop reads byteData itself and
                    // applies its own XOR.
                    byte[] bArr4 = byteData;
                    if (bArr4 != null) {
                        int count = bArr4.length;
                        byte[] bArr5 = new byte[count];
                        for (int i8 = 0; i8 < count; i8++) {
                            bArr5[i8] = (byte) (int) (bArr4[i8] ^ 0x5af71db6685c6dd1L);
                        }
                        bArr4 = bArr5;
                    }
                    int hasBytes;
                    if (bArr4 != null) {
                        int i9 = decodeStateA + 77;
                        decodeStateB = i9 % 128;
                        int i10 = i9 % 2;
                        hasBytes = 1;
                    } else {
                        hasBytes = 0;
                    }
                    // The loop adds length minus 1 characters, decrementing position after each
                    // read. Each one is previous + ((entry + s) ^ b) cast to char, so it wraps mod
                    // 65536. For example, previous 65 with entry 3, s 0 and b 0 gives 68.
                    decoder.index = 1;
                    while (decoder.index < length) {
                        int i9 = decodeStateA + 55;
                        int i10 = i9 % 128;
                        decodeStateB = i10;
                        int i11 = i9 % 2;
                        if (hasBytes != 0) {
                            i10 += 97;
                            decodeStateA = i10 % 128;
                            int i12 = i10 % 2;
                            byte b1 = (byte) (int) (byteData[decoder.position--] ^ 0x5af71db6685c6dd1L);
                            decoder.current = (char) (decoder.previous + ((byte) (b1 + s) ^ b));
                        } else {
                            short s1 = (short) (int) (shortData[decoder.position--] ^ 0x5af71db6685c6dd1L);
                            decoder.current = (char) (decoder.previous + ((short) (s1 + s) ^ b));
                            int i12 = decodeStateA + 11;
                            decodeStateB = i12 % 128;
                            if (i12 % 2 == 0) {
                                int i13 = 3 % 3;
                            }
                        }
                        builder.append(decoder.current);
                        decoder.previous = decoder.current;
                        decoder.index++;
                    }
                }
                // Callers read the decoded text from result[0], which is why the method takes an
                // array instead of returning the string.
                String decoded = builder.toString();
                int i5 = decodeStateA + 51;
                decodeStateB = i5 % 128;
                if (i5 % 2 == 0) {
                    throw null;
                }
                result[0] = decoded;
                return;
            }
            // Failures of reflective calls arrive wrapped. The cause is rethrown when present,
            // otherwise the error itself, and sneakyThrow passes checked types through unchanged.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Before delegating to TokenRequest.set, this keeps a four-slot state array in a static field.
     * The array is reused while a static long reading is recent and is otherwise rebuilt from the
     * field name's length. Class, method and field names are rebuilt from the byte tables on every
     * call, and resolved fields are cached by id in MemberCache.
     */
    public AuthorizationCodeTokenRequest setField(String fieldName, Object value) {
        try {
            int i = 2 % 2;
            int i1 = stateB + 61;
            stateA = i1 % 128;
            Object[] state;
            // Leaving the resolved block means state came from the cache. Leaving the refresh
            // block means state must be recomputed and the stored reading renewed.
            resolved: {
                refresh: {
                    long stamp;
                    if (i1 % 2 != 0) {
                        Object member = MemberCache.get(105700352);
                        if (member == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int i2 = 23 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            int i3 = (ViewConfiguration.getTapTimeout() >> 16) + 667;
                            char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            byte b = (byte) (nameBytes[8] - 1);
                            byte b1 = (byte) b;
                            Object[] name = new Object[1];
                            decodeFieldName(b, b1, (byte) b1, name);
                            member = MemberCache.resolve(i2, i3, c, 1535878526, false, (String) name[0], null);
                        }
                        // A stored reading of -1 means no state has been saved yet, so control
                        // goes straight to the refresh path.
                        stamp = ((Field) member).getLong(null);
                        int i2 = 14 / 0;
                        if (stamp == -1L) {
                            break refresh;
                        }
                    } else {
                        Object member = MemberCache.get(105700352);
                        if (member == null) {
                            int i2 = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int i3 = TextUtils.indexOf("", "") + 667;
                            char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte b = (byte) (nameBytes[8] - 1);
                            byte b1 = (byte) b;
                            Object[] name = new Object[1];
                            decodeFieldName(b, b1, (byte) b1, name);
                            member = MemberCache.resolve(i2, i3, c, 1535878526, false, (String) name[0], null);
                        }
                        stamp = ((Field) member).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                    }
                    // The cached state is reused only while the current reading is at most stamp
                    // plus 1981. For example, with a stamp of 10000 it is reused up to 11981 and
                    // rebuilt at 11982.
                    long deadline = stamp + 1981L;
                    int i2 = Color.argb(0, 0, 0, 0) - 2039298662;
                    int i3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1633655069;
                    int i4 = View.resolveSizeAndState(0, 0, 0) - 97;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    short s1 = (short) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    byte b = (byte) (70 - Color.green(0));
                    Object[] className = new Object[1];
                    // Class and method names are decoded again on each call instead of being
                    // cached. The method is then invoked with no arguments for a long reading.
                    decodeDynamic(i2, i3, i4, s1, b, className);
                    Class<?> cls = Class.forName((String) className[0]);
                    int i5 = -2039298658 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int i6 = TextUtils.getTrimmedLength("") - 1633655047;
                    int i7 = -97 - TextUtils.getCapsMode("", 0, 0);
                    short s2 = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                    byte b1 = (byte) (54 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    Object[] methodName = new Object[1];
                    decodeDynamic(i5, i6, i7, s2, b1, methodName);
                    if (deadline >= ((Long) cls.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        Object member = MemberCache.get(-168365998);
                        if (member == null) {
                            int i8 = Gravity.getAbsoluteGravity(0, 0) + 22;
                            int i9 = 667 - Drawable.resolveOpacity(0, 0);
                            char c1 = (char) View.resolveSizeAndState(0, 0, 0);
                            byte b2 = (byte) nameBytes[8];
                            byte b3 = (byte) b2;
                            Object[] name = new Object[1];
                            decodeFieldName(b2, b3, (byte) b3, name);
                            member = MemberCache.resolve(i8, i9, c1, -1473148628, false, (String) name[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) member).get(null);
                        // The copy gets fresh int[1] holders, so later writes to it do not change
                        // the cached arrays. The string in slot 2 is shared.
                        state = new Object[4];
                        int[] first = (int[]) (state[0] = new int[1]);
                        int[] second = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int i8 = ((int[]) cached[0])[0];
                        int i9 = ((int[]) cached[1])[0];
                        String s3 = (String) cached[2];
                        first[0] = i8;
                        second[0] = i9;
                        state[2] = s3;
                        // Slot 3 is derived from this object's identity hash and then mixed with
                        // xorshift steps (13, 17, 5), so its value differs between instances.
                        int identityHashCode = System.identityHashCode(this);
                        int i10 = 1855528970 + (~(0xc8c87e28 | identityHashCode) | 0x26010193) * 1504
                                + ~(identityHashCode | 0xeec97fbb) * -1504 - 330719660;
                        int i11 = i10 << 13 ^ i10;
                        int i12 = i11 ^ i11 >>> 17;
                        ((int[]) state[3])[0] = i12 ^ i12 << 5;
                        break resolved;
                    }
                }
                int length;
                // A null field name counts as length 0 and does not throw here. Whether null is
                // accepted is left to TokenRequest.set.
                if (fieldName != null) {
                    length = fieldName.length();
                } else {
                    int i2 = stateB + 75;
                    stateA = i2 % 128;
                    int i3 = i2 % 2;
                    length = 0;
                }
                int i2 = stateB + 5;
                stateA = i2 % 128;
                int i3 = i2 % 2;
                try {
                    Object[] args = new Object[2];
                    args[1] = 1133188756;
                    args[0] = length;
                    byte[] bArr = payloadBytes;
                    byte b = bArr[27];
                    byte b1 = (byte) b;
                    Object[] className = new Object[1];
                    decodeReflectionName((byte) (b + 1), b1, (byte) b1, className);
                    Class<?> cls = Class.forName((String) className[0]);
                    byte b2 = (byte) bArr[27];
                    byte b3 = (byte) (b2 + 1);
                    Object[] methodName = new Object[1];
                    decodeReflectionName(b2, b3, (byte) b3, methodName);
                    // The new state comes from a reflectively found static method given the name
                    // length and a constant. The class and method names come from
                    // decodeReflectionName.
                    state = (Object[]) cls.getMethod((String) methodName[0], int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object member = MemberCache.get(-168365998);
                if (member == null) {
                    int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int i5 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 666;
                    char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    byte b = (byte) nameBytes[8];
                    byte b1 = (byte) b;
                    Object[] name = new Object[1];
                    decodeFieldName(b, b1, (byte) b1, name);
                    member = MemberCache.resolve(i4, i5, c, -1473148628, false, (String) name[0], null);
                }
                ((Field) member).set(null, state);
                long longValue;
                try {
                    int i4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 2039298662;
                    int i5 = -1633655069 - TextUtils.indexOf("", "", 0);
                    int i6 = -97 - View.combineMeasuredStates(0, 0);
                    short s1 = (short) (AndroidCharacter.getMirror('0') - 48);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    byte b = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 70);
                    Object[] className = new Object[1];
                    decodeDynamic(i4, i5, i6, s1, b, className);
                    Class<?> cls = Class.forName((String) className[0]);
                    int i7 = -2039298658 - TextUtils.getTrimmedLength("");
                    int i8 = View.MeasureSpec.makeMeasureSpec(0, 0) - 1633655047;
                    int i9 = (ViewConfiguration.getPressedStateDuration() >> 16) - 97;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    short s2 = (short) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    byte b1 = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 54);
                    Object[] methodName = new Object[1];
                    decodeDynamic(i7, i8, i9, s2, b1, methodName);
                    // Any exception while reading the current value is replaced by a new
                    // RuntimeException with no message.
                    longValue = ((Long) cls.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                Object timeMember = MemberCache.get(105700352);
                if (timeMember == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i4 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23;
                    int i5 = 667 - ExpandableListView.getPackedPositionType(0L);
                    char c = (char) TextUtils.indexOf("", "", 0, 0);
                    byte b = (byte) (nameBytes[8] - 1);
                    byte b1 = (byte) b;
                    Object[] name = new Object[1];
                    decodeFieldName(b, b1, (byte) b1, name);
                    timeMember = MemberCache.resolve(i4, i5, c, 1535878526, false, (String) name[0], null);
                }
                ((Field) timeMember).set(null, timestamp);
            }
            int i2 = ((int[]) state[1])[0];
            int i3 = ((int[]) state[0])[0];
            // Both branches copy state into a fresh four-slot array. Slot 3 becomes the old slot 3
            // plus a value mixed from the identity hash, passed through the same 13, 17, 5 shift
            // steps.
            if (i3 == i2) {
                int i4 = stateA + 77;
                stateB = i4 % 128;
                int i5 = i4 % 2;
                Object[] next = new Object[4];
                int[] first = (int[]) (next[0] = new int[1]);
                int[] second = (int[]) (next[1] = new int[1]);
                next[3] = new int[1];
                int i6 = ((int[]) state[3])[0];
                int i7 = ((int[]) state[0])[0];
                int i8 = ((int[]) state[1])[0];
                String s1 = (String) state[2];
                first[0] = i7;
                second[0] = i8;
                next[2] = s1;
                int identityHashCode = System.identityHashCode(this);
                int i9 = ~identityHashCode;
                int i10 = ~(identityHashCode | 0xbde77bbf);
                int i11 = i6 + (360768844 + (~(0xf218c561 | i9) | 0xa61212 | i10) * -713 + i10 * 1426
                        + ~(0xb0a65333 | i9) * 713);
                int i12 = i11 << 13 ^ i11;
                int i13 = i12 ^ i12 >>> 17;
                ((int[]) next[3])[0] = i13 ^ i13 << 5;
            } else {
                new ArrayList<>().add((String) state[2]);
                Toast.makeText(null, i3 / ((i3 - 1) * i3 % 2), Toast.LENGTH_SHORT).show();
                Object[] next = new Object[4];
                int[] first = (int[]) (next[0] = new int[1]);
                int[] second = (int[]) (next[1] = new int[1]);
                next[3] = new int[1];
                int i4 = ((int[]) state[3])[0];
                int i5 = ((int[]) state[0])[0];
                int i6 = ((int[]) state[1])[0];
                String s1 = (String) state[2];
                first[0] = i5;
                second[0] = i6;
                next[2] = s1;
                int identityHashCode = System.identityHashCode(this);
                int i7 = ~identityHashCode;
                int i8 = ~(0x9f808 | i7);
                int i9 = i4 + (-2108630598 + (0x5d360762 | i8) * -712
                        + (~(identityHashCode | 0x5d3fff6a) | ~(i7 | 0xa2c9f89d)) * -712 + (0xa2c9109d | i8) * 712);
                int i10 = i9 << 13 ^ i9;
                int i11 = i10 ^ i10 >>> 17;
                ((int[]) next[3])[0] = i11 ^ i11 << 5;
            }
            // The state bookkeeping never changes the field itself; the assignment is left to
            // TokenRequest.set, and the cast assumes it returns this object.
            return (AuthorizationCodeTokenRequest) super.set(fieldName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /* Builds a member name from the method name table. */
    private static String decodeMethodName(int i, int i2, byte b) {
        // The name has b*3+1 bytes. The first byte is i2*2+97, and each later byte adds
        // methodNameBytes[i4], where i4 starts at 3-2*i and is incremented before each read.
        int i3 = i2 * 2 + 97;
        int i4 = 3 - i * 2;
        byte[] bArr2 = methodNameBytes;
        // With b equal to 0 the name has a single byte and the table is never read.
        int last = b * 3;
        byte[] bArr = new byte[last + 1];
        int i5 = -1;
        if (bArr2 == null) {
            i3 = i4 + i3;
        }
        while (true) {
            i5++;
            bArr[i5] = (byte) i3;
            i4++;
            if (i5 == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                // becomes a char in 0..255.
                return new String(bArr, 0);
            }
            i3 += bArr2[i4];
        }
    }

    /* Builds a field name from the name table and stores it in result[0]. */
    private static void decodeFieldName(byte b, int i, short s, Object[] result) {
        // The first byte is 114 - s*37. Each later byte subtracts nameBytes at an index starting
        // from b*3+4, and the name has i*26+4 bytes.
        int i2 = 114 - s * 37;
        byte[] bArr2 = nameBytes;
        int size = i * 26 + 4;
        int i3 = b * 3 + 4;
        byte[] bArr = new byte[size];
        fill: {
            int step;
            int i4;
            if (bArr2 == null) {
                step = size;
                i4 = 0;
            } else {
                int i5 = 0;
                i4 = i5 + 1;
                bArr[i5] = (byte) i2;
                if (i4 == size) {
                    break fill;
                }
                step = bArr2[i3];
            }
            while (true) {
                i2 += -step;
                i3++;
                int i5 = i4;
                i4 = i5 + 1;
                bArr[i5] = (byte) i2;
                if (i4 == size) {
                    break;
                }
                step = bArr2[i3];
            }
        }
        // Callers take the name from result[0] and pass it to MemberCache.resolve.
        result[0] = new String(bArr, 0);
    }

    /* Builds a class or method name from the payload table and stores it in result[0]. */
    private static void decodeReflectionName(int i, byte b, byte b2, Object[] result) {
        // The name has i*10+20 bytes and starts at 111 - b*38. Each later byte adds
        // payloadBytes[i2] - 11, reading from b2*29+4 onward.
        int i2 = b2 * 29 + 4;
        int i3 = 111 - b * 38;
        byte[] bArr2 = payloadBytes;
        int i4 = i * 10;
        byte[] bArr = new byte[i4 + 20];
        int last = i4 + 19;
        int i5 = 0;
        if (bArr2 == null) {
            i2++;
            i3 = last + i3 - 11;
        }
        while (true) {
            bArr[i5] = (byte) i3;
            // With i equal to 0 the loop writes exactly 20 bytes and reads 19 table entries.
            if (i5 == last) {
                result[0] = new String(bArr, 0);
                return;
            }
            i5++;
            byte b3 = bArr2[i2];
            i2++;
            i3 = i3 + b3 - 11;
        }
    }

    /* Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at runtime, so any
        // Throwable is thrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(t), so the compiler sees the path end.
        throw (T) thrown;
    }
}
