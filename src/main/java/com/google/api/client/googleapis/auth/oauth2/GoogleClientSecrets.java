/*
 * Holds OAuth client credentials read from JSON, where the top-level object carries either an
 * installed-application or a web-application block, each parsed into a nested Details. The static
 * load method hands the whole reader to a JsonFactory, which fills the two @Key fields; getDetails
 * then returns whichever block is set and rejects input with both or neither. Details keeps the
 * per-client fields, and every one of its accessors, setters and clone or set entry points also
 * advances two shared static counters, stateA and stateB, kept in 0..127. All of its clone entry
 * points end in clone_4, which runs a reflective check before copying; that check builds class,
 * method and field names at run time with decodeWithState, decodeStringA and decodeStringB.
 * Checked throwables from reflection leave through rethrow without being declared.
 */
package com.google.api.client.googleapis.auth.oauth2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import runtime.DecodeState;
import runtime.ReflectionCache;
import runtime.StateResolver;

/**
 * Google client secrets loaded from JSON.
 */
public final class GoogleClientSecrets extends GenericJson {

    @Key
    private Details installed;

    /**
     * Filled from the JSON key of the same name; getDetails prefers it, but only when installed is
     * null, because that method demands exactly one of the two.
     */
    @Key
    private Details web;

    /**
     * Routes this clone variant through clone_2, so each of the three clone entry points ends in
     * the same superclass copy and yields a GoogleClientSecrets.
     */
    @Override
    public GenericData clone_3() {
        return clone_2();
    }

    /**
     * Delegates to clone_2 rather than Object.clone, so the copy comes from the superclass clone_2
     * and is cast back to this type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_2();
    }

    /**
     * Forwards to the covariant set override below, so both setter entry points share one path
     * into the superclass map.
     */
    @Override
    public GenericData set_3(String fieldName, Object value) {
        return set(fieldName, value);
    }

    /** Installed application client details. */
    public Details getInstalled() {
        return installed;
    }

    /** Installed application client details. */
    public GoogleClientSecrets setInstalled(Details installed) {
        // Setting installed while web is also set is allowed here; the conflict only surfaces
        // later, when getDetails runs its precondition.
        this.installed = installed;
        // Returning this lets setters chain, e.g. new GoogleClientSecrets().setWeb(w) followed by
        // getDetails() returns w.
        return this;
    }

    /** Web application client details. */
    public Details getWeb() {
        return web;
    }

    /** Web application client details. */
    public GoogleClientSecrets setWeb(Details web) {
        // Like setInstalled, this performs no exclusivity check, so calling both setters leaves an
        // object whose getDetails throws.
        this.web = web;
        return this;
    }

    /**
     * Either the web or installed information.
     *
     * @throws IllegalArgumentException unless exactly one of the web and installed details is set.
     */
    public Details getDetails() {
        // The two null tests must differ: web set and installed null gives false != true, which
        // passes; both null gives true != true, which fails with IllegalArgumentException, as does
        // both set.
        Preconditions.checkArgument((web == null) != (installed == null));
        // Once the precondition holds, a null web implies a non-null installed, so the method
        // never returns null.
        return web == null ? installed : web;
    }

    @Override
    public GoogleClientSecrets set(String fieldName, Object value) {
        // Narrows the return type so chained set calls keep GoogleClientSecrets; the cast expects
        // the superclass set to hand back this same instance.
        return (GoogleClientSecrets) super.set(fieldName, value);
    }

    @Override
    public GoogleClientSecrets clone_2() {
        // Casts the superclass copy back; it holds because the copy is made from this runtime
        // class.
        return (GoogleClientSecrets) super.clone_2();
    }

    public static GoogleClientSecrets load(JsonFactory jsonFactory, Reader reader) throws IOException {
        return jsonFactory.fromReader(reader, GoogleClientSecrets.class);
    }

    public static final class Details extends GenericJson {

        /**
         * Read by decodeWithState only when encodedTableC is null; this class never assigns it, so
         * it keeps whatever value the static field holds.
         */
        private static short[] encodedShortTable;
        private static final byte[] encodedTableB = {};
        private static final int tableBSize;
        // Branch counters updated by the string decoder.
        private static int decodeStateA;
        private static int decodeStateB;
        private static final byte[] encodedTableA;
        private static final int tableASize;
        // Branch counters updated on each accessor call.
        private static int stateA;
        private static int stateB;
        /**
         * XORed with the long constant in decodeWithState to offset the start index and passed as
         * the second argument when the read position is resolved reflectively.
         */
        private static int keyA;
        /**
         * Passed with lengthKey to the reflective length lookup and XORed into the length derived
         * from the byte table, so it shifts how many characters decodeWithState emits.
         */
        private static int keyB;
        /**
         * Passed as the seed key to the per-character reflective step in decodeWithState,
         * alongside the caller's seed.
         */
        private static int keyC;
        /**
         * Chooses the path in decodeWithState: non-null reads bytes from this array, null falls
         * back to encodedShortTable.
         */
        private static byte[] encodedTableC;

        /** Client ID. */
        @Key("client_id")
        private String clientId;

        /** Client secret. */
        @Key("client_secret")
        private String clientSecret;

        /** Redirect URIs. */
        @Key("redirect_uris")
        private List<String> redirectUris;

        /** Authorization server URI. */
        @Key("auth_uri")
        private String authUri;

        /** Token server URI. */
        @Key("token_uri")
        private String tokenUri;

        static {
            // Only static initialisation assigns these final sizes and keys; the shared counters
            // also get their starting values here, before any accessor runs.
            tableBSize = 130;
            decodeStateA = 0;
            decodeStateB = 1;
            encodedTableA = new byte[]{};
            tableASize = 110;
            // stateA starts at 0 and stateB at 1; every accessor adds an odd constant to one of
            // them and keeps the remainder mod 128, so the first call's parity is fixed, e.g.
            // getClientId first sees 0 + 45 = 45.
            stateA = 0;
            stateB = 1;
            keyA = 832280411;
            keyB = 1453335312;
            keyC = -411303051;
            encodedTableC = new byte[]{};
        }

        @Override
        public GenericJson clone_2() {
            // zero is always 0 and is not read again; the same line opens most methods of this
            // class.
            int zero = 2 % 2;
            // With stateB at its initial 1, step is 104, stateA becomes 104, and the even step
            // skips the throwing branch and returns clone_4's copy.
            int step = stateB + 103;
            stateA = step % 128;
            if (step % 2 != 0) {
                clone_4();
                throw null;
            }
            return clone_4();
        }

        @Override
        public GenericData clone_3() {
            // Both parity values in this method are computed and never tested, so it always
            // returns clone_4's result; it only leaves the counters moved.
            int zero = 2 % 2;
            int step = stateB + 113;
            stateA = step % 128;
            int parity = step % 2;
            Details details = clone_4();
            int nextStep = stateB + 1;
            stateA = nextStep % 128;
            int nextParity = nextStep % 2;
            return details;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            int zero = 2 % 2;
            // With stateA at its initial 0, step is 27, an odd value, so clone_4 runs once on the
            // non-throwing path.
            int step = stateA + 27;
            stateB = step % 128;
            if (step % 2 == 0) {
                clone_4();
                throw null;
            }
            Details details = clone_4();
            // stateA is read again after clone_4, and clone_4 itself rewrites stateA, so this
            // second parity depends on which path clone_4 took.
            int nextStep = stateA + 89;
            stateB = nextStep % 128;
            if (nextStep % 2 == 0) {
                throw null;
            }
            return details;
        }

        @Override
        public GenericJson set(String fieldName, Object value) {
            // Delegates to set_2, which does the real superclass set; the counter updates around
            // it leave the returned object unchanged.
            int zero = 2 % 2;
            int step = stateA + 97;
            stateB = step % 128;
            int parity = step % 2;
            Details details = set_2(fieldName, value);
            int nextStep = stateA + 37;
            stateB = nextStep % 128;
            int nextParity = nextStep % 2;
            return details;
        }

        @Override
        public GenericData set_3(String fieldName, Object value) {
            int zero = 2 % 2;
            // With stateA at 0, step is 121 and stateB becomes 121; the value is stored by set_2
            // before the second counter test runs, so a throw there still leaves the field set.
            int step = stateA + 121;
            stateB = step % 128;
            int parity = step % 2;
            Details details = set_2(fieldName, value);
            int nextStep = stateB + 65;
            stateA = nextStep % 128;
            if (nextStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return details;
        }

        public String getClientId() {
            int zero = 2 % 2;
            // With stateA at 0, step is 45, odd, so the stored clientId is returned; an even step
            // would throw before the field is read.
            int step = stateA + 45;
            stateB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return clientId;
        }

        public Details setClientId(String clientId) {
            int zero = 2 % 2;
            // With stateB at 1, step is 64, stateA becomes 64 and parity is 0; then next = 64 + 77
            // = 141, stateB = 141 % 128 = 13, and 141 is odd, so this is returned.
            int step = stateB + 63;
            int next = step % 128;
            stateA = next;
            int parity = step % 2;
            // The field is assigned before either counter test, so the new client id is stored
            // even on paths that throw afterwards.
            this.clientId = clientId;
            if (parity != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            next += 77;
            stateB = next % 128;
            if (next % 2 == 0) {
                int crash = 73 / 0;
            }
            return this;
        }

        public String getClientSecret() {
            int zero = 2 % 2;
            // With stateB at 1, step is 86 and stateA becomes 86; then 86 + 115 = 201, stateB =
            // 201 % 128 = 73, and 201 is odd, so the secret is returned.
            int step = stateB + 85;
            int next = stateA = step % 128;
            int parity = step % 2;
            String clientSecret = this.clientSecret;
            int nextStep = next + 115;
            stateB = nextStep % 128;
            if (nextStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return clientSecret;
        }

        public Details setClientSecret(String clientSecret) {
            int zero = 2 % 2;
            // With stateA at 0, step is 107 and stateB becomes 107; the odd parity skips the
            // division, and the secret is already stored before that test.
            int step = stateA + 107;
            stateB = step % 128;
            int parity = step % 2;
            this.clientSecret = clientSecret;
            if (parity == 0) {
                int crash = 50 / 0;
            }
            return this;
        }

        public List<String> getRedirectUris() {
            int zero = 2 % 2;
            // stateB is read once into current, so both updates below derive from the same
            // starting value: with current 1, stateA becomes 126 and then 54, the second write
            // winning.
            int current = stateB;
            int step = current + 125;
            stateA = step % 128;
            int parity = step % 2;
            List<String> redirectUris = this.redirectUris;
            int nextStep = current + 53;
            stateA = nextStep % 128;
            // 54 is even, so the list held in the field is returned as is; callers get that same
            // list object, not a copy.
            if (nextStep % 2 != 0) {
                int crash = 96 / 0;
            }
            return redirectUris;
        }

        public Details setRedirectUris(List<String> redirectUris) {
            int zero = 2 % 2;
            // With stateB at 1, step is 50 and stateA becomes 50; the even parity returns this,
            // and the list is already stored before the test.
            int step = stateB + 49;
            stateA = step % 128;
            int parity = step % 2;
            this.redirectUris = redirectUris;
            if (parity != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return this;
        }

        public String getAuthUri() {
            int zero = 2 % 2;
            // With stateB at 1, step is 36, even, so the field is read; next then becomes 36 + 111
            // = 147 and stateB = 147 % 128 = 19.
            int step = stateB + 35;
            int next = step % 128;
            stateA = next;
            if (step % 2 != 0) {
                throw null;
            }
            String authUri = this.authUri;
            next += 111;
            stateB = next % 128;
            int nextParity = next % 2;
            return authUri;
        }

        public Details setAuthUri(String authUri) {
            int zero = 2 % 2;
            // With stateA at 0, step is 85 and stateB becomes 85; the odd parity skips the throw,
            // and the field is assigned before the test either way.
            int step = stateA + 85;
            stateB = step % 128;
            int parity = step % 2;
            this.authUri = authUri;
            if (parity == 0) {
                throw null;
            }
            return this;
        }

        public String getTokenUri() {
            int zero = 2 % 2;
            // With stateB at 1, step is 48, even, so the field is read; next = 48 + 13 = 61 is
            // odd, stateB becomes 61, and the token URI is returned.
            int step = stateB + 47;
            int next = step % 128;
            stateA = next;
            if (step % 2 != 0) {
                throw null;
            }
            String tokenUri = this.tokenUri;
            next += 13;
            stateB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return tokenUri;
        }

        public Details setTokenUri(String tokenUri) {
            int zero = 2 % 2;
            // With stateB at 1, step is 118 and stateA becomes 118; even parity passes, next = 118
            // + 77 = 195, and stateB = 195 % 128 = 67.
            int step = stateB + 117;
            int next = step % 128;
            stateA = next;
            int parity = step % 2;
            this.tokenUri = tokenUri;
            if (parity != 0) {
                throw null;
            }
            next += 77;
            stateB = next % 128;
            int nextParity = next % 2;
            return this;
        }

        public Details set_2(String fieldName, Object value) {
            int zero = 2 % 2;
            // Both covariant set entry points end here; with stateA at 0, step is 39, odd, so the
            // superclass result is cast to Details and returned.
            int step = stateA + 39;
            stateB = step % 128;
            int parity = step % 2;
            // The superclass set performs the actual store; the cast expects it to return this
            // same instance.
            Details details = (Details) super.set(fieldName, value);
            if (parity == 0) {
                throw null;
            }
            int nextStep = stateA + 37;
            stateB = nextStep % 128;
            int nextParity = nextStep % 2;
            return details;
        }

        /** Decodes a string from the encoded tables into {@code result[0]}. */
        private static void decodeWithState(int seed, short offset, byte mask, int index, int lengthKey,
                Object[] result) {
            // The whole body sits in one try so that checked throwables, including unwrapped
            // causes, leave through rethrow without a throws clause.
            try {
                int zero = 2 % 2;
                // state carries index, current, previous and count between this method and the
                // reflective per-character step, which reads and writes them.
                DecodeState state = new DecodeState();
                StringBuilder builder = new StringBuilder();
                int sizeKey = Details.keyB;
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = sizeKey;
                    args[0] = lengthKey;
                    // The length method is cached in ReflectionCache.entries under a fixed key; on
                    // a miss its owner class is resolved from arguments folded from platform
                    // calls, its name comes from decodeStringB, and the Method is stored for later
                    // calls.
                    Object method = ReflectionCache.entries.get(-1336982544);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class loadedClass = (Class) ReflectionCache.resolveClass(20
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                + 62699), TextUtils.getOffsetAfter("", 0) + 619);
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeStringB(first, second, (byte) second, name);
                        method = loadedClass.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.entries.put(-1336982544, method);
                    }
                    // Invoked as a static method with (lengthKey, keyB); its Integer result is the
                    // character count, or -1 to request the byte-table path.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception, so its cause is rethrown when
                    // present and the original failure surfaces instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int useTable;
                // useTable is 1 only for the -1 sentinel; besides choosing the table path, it is
                // added to the start index at the end of the index calculation below.
                if (length == -1) {
                    useTable = 1;
                } else {
                    useTable = 0;
                }
                Throwable error;
                // Any failure inside this labelled block records the throwable in error and breaks
                // out to the unwrapping code after it, instead of returning a result.
                failed: {
                    if (useTable != 0) {
                        // When encodedTableC exists, each byte is passed through a cached
                        // reflective method into a new array; both arms of the parity test
                        // allocate the same length.
                        byte[] table = Details.encodedTableC;
                        if (table != null) {
                            int step = decodeStateB + 71;
                            decodeStateA = step % 128;
                            int tableLength;
                            byte[] decoded;
                            if (step % 2 != 0) {
                                tableLength = table.length;
                                decoded = new byte[tableLength];
                            } else {
                                tableLength = table.length;
                                decoded = new byte[tableLength];
                            }
                            for (int i = 0; i < tableLength; i++) {
                                byte value = table[i];
                                byte decodedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Object method = ReflectionCache.entries.get(-1429720484);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        Class loadedClass = (Class) ReflectionCache.resolveClass(12
                                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (char) (13315 - TextUtils.getTrimmedLength("")),
                                                ExpandableListView.getPackedPositionType(0L) + 1701);
                                        byte first = (byte) -1;
                                        byte second = (byte) (first + 1);
                                        Object[] name = new Object[1];
                                        decodeStringB(first, second, (byte) (second + 1), name);
                                        method = loadedClass.getMethod((String) name[0], int.class);
                                        ReflectionCache.entries.put(-1429720484, method);
                                    }
                                    decodedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                decoded[i] = decodedValue;
                            }
                            // Only the local variable is replaced; the static encodedTableC is
                            // untouched, so the reads below index the stored bytes again.
                            table = decoded;
                        }
                        if (table != null) {
                            byte[] source = Details.encodedTableC;
                            // The read position is resolved through the same cached method as the
                            // length, this time with (index, keyA).
                            int indexKey = Details.keyA;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = indexKey;
                                args[0] = index;
                                Object method = ReflectionCache.entries.get(-1336982544);
                                if (method == null) {
                                    Class loadedClass = (Class) ReflectionCache.resolveClass(
                                            ExpandableListView.getPackedPositionType(0L) + 19,
                                            (char) (62700 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 619);
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    decodeStringB(first, second, (byte) second, name);
                                    method = loadedClass.getMethod((String) name[0], int.class, int.class);
                                    ReflectionCache.entries.put(-1336982544, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            // Casting byte XOR long to byte keeps only the constant's low 8 bits;
                            // the sum is cast to byte again, so the length falls in -128..127.
                            length = (byte) ((byte) (int) (source[position] ^ 0xdd24eef856a0236dL)
                                    + (int) (Details.keyB ^ 0xdd24eef856a0236dL));
                        } else {
                            // Without a byte table, the length comes from the short table at index
                            // plus the low 32 bits of keyA XOR the constant, truncated to short.
                            length = (short) ((short) (int) (encodedShortTable[index
                                    + (int) (Details.keyA ^ 0xdd24eef856a0236dL)] ^ 0xdd24eef856a0236dL)
                                    + (int) (Details.keyB ^ 0xdd24eef856a0236dL));
                        }
                    }
                    // A length of zero or below skips the loop entirely, and result[0] receives an
                    // empty string.
                    if (length > 0) {
                        // Decoding walks backwards from this start index: for index i and length L
                        // it starts at i + L - 2, plus the keyA term, plus 1 when the byte table
                        // is used.
                        state.index = index + length - 2
                                + (int) (Details.keyA ^ 0xdd24eef856a0236dL) + useTable;
                        int seedKey = Details.keyC;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = seedKey;
                            args[1] = seed;
                            args[0] = state;
                            // The per-character step is another cached static method; it takes
                            // (state, seed, keyC, builder), sets state.current, and returns the
                            // builder, which receives that first character.
                            Object method = ReflectionCache.entries.get(1424191234);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(ImageFormat.getBitsPerPixel(0)
                                        + 25, (char) (KeyEvent.normalizeMetaState(0) + 61663),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 493))
                                        .getMethod("", Object.class, int.class, int.class, Object.class);
                                ReflectionCache.entries.put(1424191234, method);
                            }
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        ((StringBuilder) appended).append(state.current);
                        // previous anchors the running sum: each later character is built as
                        // previous plus a masked delta.
                        state.previous = state.current;
                        byte[] table = Details.encodedTableC;
                        // The XOR loop fills a local copy that is not read later; hasTable below
                        // only records whether encodedTableC is non-null.
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            int step = decodeStateA + 25;
                            decodeStateB = step % 128;
                            int parity = step % 2;
                            for (int i = 0; i < tableLength; i++) {
                                decoded[i] = (byte) (int) (table[i] ^ 0xdd24eef856a0236dL);
                            }
                            table = decoded;
                        }
                        int hasTable;
                        if (table != null) {
                            int step = decodeStateB + 95;
                            decodeStateA = step % 128;
                            int parity = step % 2;
                            hasTable = 1;
                        } else {
                            hasTable = 0;
                        }
                        // count starts at 1 because the first character was appended above, so the
                        // loop adds length - 1 more, e.g. a length of 3 reads two table entries at
                        // index and index - 1.
                        state.count = 1;
                        while (state.count < length) {
                            if (hasTable != 0) {
                                // Each byte is XORed with the constant, then offset is added and
                                // mask XORed; the result is added to the previous character, so an
                                // error carries into later characters.
                                byte value = (byte) (int) (Details.encodedTableC[state.index--] ^ 0xdd24eef856a0236dL);
                                state.current = (char) (state.previous
                                        + ((byte) (value + offset) ^ mask));
                            } else {
                                short value = (short) (int) (encodedShortTable[state.index--]
                                        ^ 0xdd24eef856a0236dL);
                                state.current = (char) (state.previous
                                        + ((short) (value + offset) ^ mask));
                                int step = decodeStateA + 89;
                                decodeStateB = step % 128;
                                int parity = step % 2;
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                    }
                    // The decoded text travels back through the one-element array, because this
                    // method returns void.
                    result[0] = builder.toString();
                    return;
                }
                // A failure recorded in the labelled block is unwrapped the same way as the length
                // lookup's.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /** Runs the reflective state check, then clones these details. */
        public Details clone_4() {
            // Three labelled blocks steer the flow: leaving refresh recomputes the states, leaving
            // resolved skips recomputation, and leaving failed carries a throwable to the unwrap
            // at the end.
            try {
                int zero = 2 % 2;
                Throwable error;
                failed: {
                    byte[] table;
                    Object[] states;
                    resolved: {
                        refresh: {
                            try {
                                // A static long field, named by decodeStringA, holds the last
                                // stored time; -1 means nothing is stored yet, so the states are
                                // recomputed.
                                Class loadedClass = (Class) ReflectionCache.resolveClass(18
                                        - TextUtils.indexOf("", "", 0, 0),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16),
                                        KeyEvent.getDeadChar(0, 0) + 843);
                                table = encodedTableA;
                                byte marker = table[33];
                                byte negated = (byte) -marker;
                                Object[] name = new Object[1];
                                decodeStringA(negated, (byte) (negated - 1), (byte) -marker, name);
                                long stored = loadedClass.getField((String) name[0]).getLong(null);
                                if (stored == -1L) {
                                    break refresh;
                                }
                                // The stored time plus 1857 is compared with a static clock method
                                // whose class and method names come from decodeWithState; a
                                // current reading above the threshold also forces recomputation.
                                long threshold = stored + 1857L;
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                int classSeed = 1310974026 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                                short classOffset = (short) (TextUtils.getOffsetBefore("", 0) + 59);
                                byte classMask = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
                                int classIndex = TextUtils.getOffsetBefore("", 0) - 1731966006;
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                int classLengthKey = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 126;
                                Object[] className = new Object[1];
                                decodeWithState(classSeed, classOffset, classMask, classIndex, classLengthKey, className);
                                Class<?> clockClass = Class.forName((String) className[0]);
                                int methodSeed = (ViewConfiguration.getEdgeSlop() >> 16) + 1310974029;
                                short methodOffset = (short) (TextUtils.lastIndexOf("", '0', 0, 0) - 53);
                                byte methodMask = (byte) (AndroidCharacter.getMirror('0') - 48);
                                int methodIndex = -1731965984 - (ViewConfiguration.getTouchSlop() >> 8);
                                int methodLengthKey = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 126;
                                Object[] methodName = new Object[1];
                                decodeWithState(methodSeed, methodOffset, methodMask, methodIndex, methodLengthKey,
                                        methodName);
                                if (threshold < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                                        .invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                // Any reflective failure in this window becomes a RuntimeException
                                // without a cause, so the underlying error is not carried along.
                                throw new RuntimeException();
                            }
                            // Reached when the stored time is still within the threshold: the
                            // cached states are fetched from a static field instead of being
                            // recomputed.
                            int step = stateB + 97;
                            stateA = step % 128;
                            int parity = step % 2;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int fieldOwnerKey = 19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char fieldOwnerSeed = (char) KeyEvent.keyCodeFromString("");
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class loadedClass = (Class) ReflectionCache.resolveClass(fieldOwnerKey,
                                    fieldOwnerSeed, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 842);
                            byte first = (byte) (table[33] + 1);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeStringA(first, second, (byte) second, name);
                            Object cached = loadedClass.getField((String) name[0]).get(null);
                            try {
                                // A position is obtained from the cached method under key
                                // -1841932545, called with (710531237, 0, 11), and passed with the
                                // cached object to setObjects, whose Object[] return becomes
                                // states.
                                Object[] args = new Object[3];
                                args[2] = 11;
                                args[1] = 0;
                                args[0] = 710531237;
                                Object method = ReflectionCache.entries.get(-1841932545);
                                if (method == null) {
                                    Class methodOwner = (Class) ReflectionCache.resolveClass(TextUtils.getOffsetBefore("",
                                            0) + 18, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 843);
                                    byte marker = table[33];
                                    byte negated = (byte) -marker;
                                    Object[] methodName = new Object[1];
                                    decodeStringA(negated, (byte) (negated - 1), (byte) -marker, methodName);
                                    method = methodOwner.getMethod((String) methodName[0], int.class, int.class, int.class);
                                    ReflectionCache.entries.put(-1841932545, method);
                                }
                                int position = (Integer) ((Method) method).invoke(null, args);
                                Object[] lookupArgs = new Object[2];
                                lookupArgs[1] = position;
                                lookupArgs[0] = cached;
                                Object lookup = ReflectionCache.entries.get(787437565);
                                if (lookup == null) {
                                    int ownerKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17;
                                    long realtime = SystemClock.elapsedRealtime();
                                    lookup = ((Class) ReflectionCache.resolveClass(ownerKey,
                                            (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                                            2350 - KeyEvent.keyCodeFromString("")))
                                            .getMethod("setObjects", Object[].class, int.class);
                                    ReflectionCache.entries.put(787437565, lookup);
                                }
                                states = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
                                break resolved;
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                        }
                        // Recompute path: a class and a static method, both named by
                        // decodeWithState, are resolved, and the method is called with this to
                        // produce an int hash.
                        int classKey = ImageFormat.getBitsPerPixel(0) + 1310974035;
                        short offset = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 64);
                        byte mask = (byte) KeyEvent.normalizeMetaState(0);
                        int index = Color.green(0) - 1731965969;
                        int lengthKey = TextUtils.getCapsMode("", 0, 0) - 126;
                        Object[] className = new Object[1];
                        decodeWithState(classKey, offset, mask, index, lengthKey, className);
                        Class<?> hashClass = Class.forName((String) className[0]);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int methodKey = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1310974033;
                        short methodOffset = (short) (-73 - (ViewConfiguration.getEdgeSlop() >> 16));
                        byte methodMask = (byte) TextUtils.indexOf("", "", 0, 0);
                        int methodIndex = -1731965953 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int methodLengthKey = Color.green(0) - 126;
                        Object[] methodName = new Object[1];
                        decodeWithState(methodKey, methodOffset, methodMask, methodIndex, methodLengthKey, methodName);
                        int hash = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, this))
                                .intValue();
                        Object instance;
                        try {
                            // An instance is built through a cached int constructor, which is
                            // itself resolved once and kept in ReflectionCache.entries.
                            Object[] args = {-1523043890};
                            Object constructor = ReflectionCache.entries.get(-844509085);
                            if (constructor == null) {
                                int ownerKey = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                constructor = ((Class) ReflectionCache.resolveClass(ownerKey,
                                        (char) (19368
                                        - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)),
                                        827 - TextUtils.lastIndexOf("", '0', 0))).getDeclaredConstructor(int.class);
                                ReflectionCache.entries.put(-844509085, constructor);
                            }
                            instance = ((Constructor) constructor).newInstance(args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // StateResolver.resolve combines the hash, the new instance and a fixed
                        // int into the states array that the comparison below reads.
                        states = StateResolver.resolve(hash, instance, 710531237);
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class loadedClass = (Class) ReflectionCache.resolveClass((actionTimeout
                                < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 17,
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                843 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte first = (byte) (table[33] + 1);
                        byte second = (byte) first;
                        Object[] fieldName = new Object[1];
                        decodeStringA(first, second, (byte) second, fieldName);
                        // The fresh states are written back to the static field read on the reuse
                        // path, so the next call within the time window can skip recomputation.
                        loadedClass.getField((String) fieldName[0]).set(null, states);
                        long current;
                        try {
                            float clockFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int clockSeed = (clockFraction > 0.0F ? 1 : clockFraction == 0.0F ? 0 : -1) + 1310974025;
                            short clockOffset = (short) (59 - View.MeasureSpec.getMode(0));
                            byte clockMask = (byte) (TextUtils.indexOf("", '0') + 1);
                            int clockIndex = MotionEvent.axisFromString("") - 1731966005;
                            int clockLengthKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 126;
                            Object[] clockClassName = new Object[1];
                            decodeWithState(clockSeed, clockOffset, clockMask, clockIndex, clockLengthKey, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int readSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1310974029;
                            float readFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            short readOffset = (short) (-54
                                    - (readFraction > 0.0F ? 1 : readFraction == 0.0F ? 0 : -1));
                            byte readMask = (byte) (48 - AndroidCharacter.getMirror('0'));
                            int readIndex = Color.rgb(0, 0, 0) - 1715188768;
                            int readLengthKey = -126 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            Object[] readMethodName = new Object[1];
                            decodeWithState(readSeed, readOffset, readMask, readIndex, readLengthKey, readMethodName);
                            // The clock is read again through decodeWithState names; the next
                            // statements store this reading as the new stored time.
                            current = ((Long) clockClass.getDeclaredMethod((String) readMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long boxed = current;
                        Class timeOwner = (Class) ReflectionCache.resolveClass(18
                                - KeyEvent.normalizeMetaState(0), (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                ImageFormat.getBitsPerPixel(0) + 844);
                        byte marker = table[33];
                        byte negated = (byte) -marker;
                        Object[] timeFieldName = new Object[1];
                        decodeStringA(negated, (byte) (negated - 1), (byte) -marker, timeFieldName);
                        // Boxing is required because Field.set takes an Object; this long is what
                        // the -1 and threshold checks above read on the next call.
                        timeOwner.getField((String) timeFieldName[0]).set(null, boxed);
                        int step = stateB + 3;
                        stateA = step % 128;
                        int parity = step % 2;
                    }
                    // The first int of states[1] and of states[0] are compared; a match takes the
                    // upper branch, and any difference takes the else branch.
                    int expected = ((int[]) states[1])[0];
                    int actual = ((int[]) states[0])[0];
                    if (actual == expected) {
                        int step = stateB + 35;
                        stateA = step % 128;
                        // The counter parity decides which entry is passed on: states[4][1] with
                        // 84, or states[2][0] with 11; either way the position method and
                        // setObjects run on states, and their results are discarded.
                        if (step % 2 != 0) {
                            int value = ((int[]) states[4])[1];
                            try {
                                Object[] args = new Object[3];
                                args[2] = 84;
                                args[1] = 0;
                                args[0] = value;
                                Object method = ReflectionCache.entries.get(-1841932545);
                                if (method == null) {
                                    int ownerKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class methodOwner = (Class) ReflectionCache.resolveClass(ownerKey,
                                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            843 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    byte marker = table[33];
                                    byte negated = (byte) -marker;
                                    Object[] methodName = new Object[1];
                                    decodeStringA(negated, (byte) (negated - 1), (byte) -marker, methodName);
                                    method = methodOwner.getMethod((String) methodName[0], int.class, int.class, int.class);
                                    ReflectionCache.entries.put(-1841932545, method);
                                }
                                int position = (Integer) ((Method) method).invoke(null, args);
                                Object[] updateArgs = new Object[2];
                                updateArgs[1] = position;
                                updateArgs[0] = states;
                                Object update = ReflectionCache.entries.get(787437565);
                                if (update == null) {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    update = ((Class) ReflectionCache.resolveClass(18
                                            - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                            (char) (1
                                            - (zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1)),
                                            2350 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                            .getMethod("setObjects", Object[].class, int.class);
                                    ReflectionCache.entries.put(787437565, update);
                                }
                                ((Method) update).invoke(null, updateArgs);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                        } else {
                            int value = ((int[]) states[2])[0];
                            try {
                                Object[] args = new Object[3];
                                args[2] = 11;
                                args[1] = 0;
                                args[0] = value;
                                Object method = ReflectionCache.entries.get(-1841932545);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class methodOwner = (Class) ReflectionCache.resolveClass((uptimeMillis
                                            < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17,
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            TextUtils.getTrimmedLength("") + 843);
                                    byte marker = table[33];
                                    byte negated = (byte) -marker;
                                    Object[] methodName = new Object[1];
                                    decodeStringA(negated, (byte) (negated - 1), (byte) -marker, methodName);
                                    method = methodOwner.getMethod((String) methodName[0], int.class, int.class, int.class);
                                    ReflectionCache.entries.put(-1841932545, method);
                                }
                                int position = (Integer) ((Method) method).invoke(null, args);
                                Object[] updateArgs = new Object[2];
                                updateArgs[1] = position;
                                updateArgs[0] = states;
                                Object update = ReflectionCache.entries.get(787437565);
                                if (update == null) {
                                    int ownerKey = (ViewConfiguration.getJumpTapTimeout() >> 16) + 17;
                                    char ownerSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    update = ((Class) ReflectionCache.resolveClass(ownerKey, ownerSeed,
                                            (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 2349))
                                            .getMethod("setObjects", Object[].class, int.class);
                                    ReflectionCache.entries.put(787437565, update);
                                }
                                ((Method) update).invoke(null, updateArgs);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                        }
                    } else {
                        // (actual - 1) * actual is a product of consecutive integers and stays
                        // even even after int overflow, so the % 2 divisor is zero for every
                        // actual, and ArithmeticException leaves through the outer catch before
                        // the Toast is built.
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        int value = ((int[]) states[2])[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = 11;
                            args[1] = 0;
                            args[0] = value;
                            Object method = ReflectionCache.entries.get(-1841932545);
                            if (method == null) {
                                int ownerKey = View.combineMeasuredStates(0, 0) + 18;
                                float minVolume = AudioTrack.getMinVolume();
                                Class methodOwner = (Class) ReflectionCache.resolveClass(ownerKey,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 843);
                                byte marker = table[33];
                                byte negated = (byte) -marker;
                                Object[] methodName = new Object[1];
                                decodeStringA(negated, (byte) (negated - 1), (byte) -marker, methodName);
                                method = methodOwner.getMethod((String) methodName[0], int.class, int.class, int.class);
                                ReflectionCache.entries.put(-1841932545, method);
                            }
                            int position = (Integer) ((Method) method).invoke(null, args);
                            Object[] updateArgs = new Object[2];
                            updateArgs[1] = position;
                            updateArgs[0] = states;
                            Object update = ReflectionCache.entries.get(787437565);
                            if (update == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                update = ((Class) ReflectionCache.resolveClass((maxVolume
                                        > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                                        (char) View.resolveSizeAndState(0, 0, 0), Color.alpha(0) + 2350))
                                        .getMethod("setObjects", Object[].class, int.class);
                                ReflectionCache.entries.put(787437565, update);
                            }
                            ((Method) update).invoke(null, updateArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                    }
                    // Only after a check branch completes without throwing is the copy made by the
                    // superclass clone_2 and cast to Details.
                    Details details = (Details) super.clone_2();
                    int step = stateB + 19;
                    stateA = step % 128;
                    if (step % 2 != 0) {
                        int crash = 98 / 0;
                    }
                    return details;
                }
                // A recorded failure is unwrapped so that the callee's exception, not its
                // reflective wrapper, reaches the caller.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /** Decodes a string from {@code encodedTableA} into {@code result[0]}. */
        private static void decodeStringA(int offset, byte length, byte seed, Object[] result) {
            // The first output byte is seed * 12 + 105, and reading starts at table index 20 -
            // offset * 16; each later byte is the previous byte plus the next table entry minus 1.
            int current = seed * 12 + 105;
            int position = 20 - offset * 16;
            byte[] table = encodedTableA;
            int doubled = length * 2;
            // The buffer holds length * 2 + 17 bytes, e.g. a length of 0 gives 17; last is the
            // final slot, and the loop stops after writing it.
            byte[] bytes = new byte[doubled + 17];
            int last = doubled + 16;
            int i;
            if (table == null) {
                i = 0;
                position++;
                current = current + last - 1;
            } else {
                i = 0;
            }
            while (true) {
                bytes[i] = (byte) current;
                if (i == last) {
                    // The deprecated String(byte[], int) constructor uses 0 as each char's high
                    // byte, so every byte becomes a char in 0..255.
                    result[0] = new String(bytes, 0);
                    return;
                }
                i++;
                int next = current + table[position];
                position++;
                current = next - 1;
            }
        }

        /** Decodes a string from {@code encodedTableB} into {@code result[0]}. */
        private static void decodeStringB(byte offset, byte length, short seed, Object[] result) {
            // The output size is 1 - length * 3, so only lengths of zero or below give a usable
            // size, e.g. -2 gives 7 bytes.
            int size = 1 - length * 3;
            byte[] table = encodedTableB;
            // The first byte is seed * 3 + 108; each later byte subtracts the next table entry,
            // read from index offset + 5 onward because position is incremented before each read.
            int current = seed * 3 + 108;
            int position = offset + 4;
            byte[] bytes = new byte[size];
            int i;
            if (table == null) {
                i = 0;
                current = -position + current;
            } else {
                i = 0;
            }
            while (true) {
                position++;
                int next = i + 1;
                bytes[i] = (byte) current;
                // The length check comes after the write, so size 1 returns a single byte without
                // reading the table at all.
                if (next == size) {
                    result[0] = new String(bytes, 0);
                    return;
                }
                byte value = table[position];
                i = next;
                current = -value + current;
            }
        }

        /** Throws the given throwable without declaring it. */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is erased, so the cast is never checked at run time and the original throwable
            // propagates; callers write throw rethrow(e) so the compiler sees the statement end
            // there, although this method never returns normally.
            throw (T) thrown;
        }
    }
}
