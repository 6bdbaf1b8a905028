/*
 * Defines a lite protobuf message that wraps a single boolean in field number 1, with a nested
 * Builder for creating and changing it. All static parse entry points hand DEFAULT_INSTANCE to the
 * GeneratedMessageLite runtime, which calls back into dynamicMethod for the schema, a fresh
 * instance, a builder or the shared parser. The Builder changes its working copy only after
 * copyOnWrite. Its getValue first reads or refreshes a cached state array through reflected calls
 * and compares two ints in it before returning the wrapped value. The Builder's static counters
 * and decoding helpers hold shared state. The static initializers must run before any parse,
 * builder or decode call, because every path reads DEFAULT_INSTANCE, decodeKey or the name tables.
 */
package com.google.protobuf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import support.CipherState;
import support.KeyedCipherState;
import support.ReflectionCache;

/**
 * A wrapper message type used to represent a {@code bool}.
 *
 *
 * Protobuf type {@code com.google.protobuf.BoolValue}
 */
public final class BoolValue extends
        GeneratedMessageLite<BoolValue, BoolValue.Builder> implements
        // @@protoc_insertion_point(message_implements:com.google.protobuf.BoolValue)
        BoolValueOrBuilder {
    /**
     * Only code in this class can create instances: dynamicMethod for NEW_MUTABLE_INSTANCE and the
     * static initializer. value_ starts as false, so a new instance already equals the default
     * message.
     */
    private BoolValue() {
    }

    /**
     * Filled lazily by the GET_PARSER case using double-checked locking. volatile makes sure a
     * thread that reads a non-null value sees a parser that is fully constructed.
     */
    private static volatile Parser<BoolValue> PARSER;
    /**
     * The tag number of the single field. The BUILD_MESSAGE_INFO case lists value_ as the only
     * entry in its field array.
     */
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * false is both the starting value and the value after clearValue, so a cleared message cannot
     * be told apart from one that was never set.
     */
    private boolean value_;

    /**
     * <pre>
     * The bool value.
     * </pre>
     * <p>
     * <code>bool value = 1;</code>
     */
    @java.lang.Override
    public final boolean getValue() {
        // Returns the field directly with no presence check: an unset field and an explicit false
        // both give false.
        return value_;
    }

    /**
     * <pre>
     * The bool value.
     * </pre>
     * <p>
     * <code>bool value = 1;</code>
     */
    private void setValue(boolean value) {

        // Private, so the only path that changes it is Builder.setValue, which calls copyOnWrite
        // first so that a message already built is not changed under its holder.
        value_ = value;
    }

    /**
     * <pre>
     * The bool value.
     * </pre>
     * <p>
     * <code>bool value = 1;</code>
     */
    private void clearValue() {

        // Resets to the default rather than tracking absence; after this call the message
        // serializes like the default instance.
        value_ = false;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the matching GeneratedMessageLite static
     * helper, which uses it for the schema and for a new instance to fill. Malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static BoolValue parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Same as the overload above, with an extension registry for the runtime to consult while
     * parsing. A message with no extension ranges has nothing to look up in it.
     */
    public static BoolValue parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses the whole ByteString as one message. Trailing garbage or a truncated field makes the
     * call throw instead of returning a partial value.
     */
    public static BoolValue parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BoolValue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses the entire array as one message. An empty array yields a message equal to the
     * default, with value false.
     */
    public static BoolValue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BoolValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message, so the stream must not carry further data after
     * this message.
     */
    public static BoolValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BoolValue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream when they were written with a matching delimited writer.
     */
    public static BoolValue parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BoolValue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses from the CodedInputStream's current position, using that stream's own limits and
     * settings.
     */
    public static BoolValue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BoolValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * createBuilder calls back into dynamicMethod with NEW_BUILDER. The cast narrows the generic
     * builder type that the runtime returns.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts the builder from DEFAULT_INSTANCE and then merges the prototype into it, so the
     * builder begins with the prototype's value.
     */
    public static Builder newBuilder(BoolValue prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * The single dispatch point that the lite runtime uses for per-type operations. arg0 and arg1
     * are ignored by every case shown here.
     */
    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Used by the runtime when it needs a blank mutable copy, for example before
                // parsing into it or during copyOnWrite.
                return new BoolValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime reads field names from this array in the order the info string
                // refers to them, so the entries must match the declared fields.
                java.lang.Object[] objects = new java.lang.Object[]{
                        "value_",
                };
                String info =
                        "";
                // Builds the schema that the runtime uses to serialize, parse and compare value_.
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile field is read once into a local, so the fast path does one volatile
                // read and does not take the lock.
                com.google.protobuf.Parser<BoolValue> parser = PARSER;
                if (parser == null) {
                    // Locks on the class object and checks again, so two racing threads cannot
                    // each build and publish a separate parser.
                    synchronized (BoolValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BoolValue>(
                                            DEFAULT_INSTANCE);
                            // Published only after construction is complete; the volatile write
                            // pairs with the unlocked read above.
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1 in every case. The message has no required fields, so it always counts
                // as initialized and build never fails on a missing field.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is stored, because the answer above is constant.
                return null;
            }
        }
        // Reached by any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.google.protobuf.BoolValue)
    private static final BoolValue DEFAULT_INSTANCE;

    static {
        // Creates the shared default instance. Every parseFrom and newBuilder call depends on it,
        // so it must exist before any of them run.
        BoolValue defaultInstance = new BoolValue();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the default instance so the runtime can find it by class, for example when a
        // message of this type appears as a field inside another message.
        GeneratedMessageLite.registerDefaultInstance(
                BoolValue.class, defaultInstance);
    }

    /**
     * Always returns the same shared instance, with value false.
     */
    public static BoolValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builds through Builder.setValue and then build. Because flowCounter stays 0, setValue takes
     * its plain branch, as traced in that method.
     */
    public static BoolValue of(final boolean value) {
        return newBuilder().setValue(value).build();
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case, so every caller gets the
     * one lazily created parser.
     */
    public static com.google.protobuf.Parser<BoolValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Changes a private working copy of BoolValue, held by the base builder as instance. It also
     * holds static counters and string-building helpers, which are shared by all builders in all
     * threads.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<
            BoolValue, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.google.protobuf.BoolValue)
            BoolValueOrBuilder {
        /**
         * Set only by initDecodeKey, which is called from this class's static block. decodeString
         * mixes it into every element it produces, so it must be set before that helper runs.
         */
        private static long decodeKey;
        /**
         * The byte table that decodeCipherName reads when it builds reflected method names.
         */
        private static final byte[] cipherNameData = {};
        private static final int cipherNameSeed;
        /**
         * Together with predicateState, this field is changed by decodeString and
         * decodeKeyedString on each pass. The parity of a sum built from these two fields picks
         * the branch in decodeString, and the state is shared by all threads.
         */
        private static int predicateCounter;
        private static int predicateState;
        /**
         * Read by decodeCheckName, and read directly by getValue (element 32) to derive that
         * helper's seeds.
         */
        private static final byte[] checkNameData;
        private static final int checkNameSeed;
        /**
         * Read by decodeMemberName, and read directly by getValue at fixed indices to derive that
         * helper's seeds.
         */
        private static final byte[] memberNameData;
        private static final int memberNameSeed;
        /**
         * flowCounter is assigned only in the static block below, where it is set to 0. Every
         * later read therefore sees 0, and each method's "flowCounter + n" is just n.
         */
        private static int flowCounter;
        private static int flowState;
        /**
         * The three masks are set once in the static block. decodeKeyedString XORs each one with
         * the same constant when it computes every output character.
         */
        private static long longMask;
        private static int intMask;
        private static char charMask;

        static {
            // The initializer sets the seeds and counters first, then decodeKey, then the masks.
            // No helper runs before all of them are in place.
            cipherNameSeed = 231;
            predicateCounter = 0;
            predicateState = 1;
            checkNameData = new byte[]{};
            checkNameSeed = 187;
            memberNameData = new byte[]{};
            memberNameSeed = 55;
            flowCounter = 0;
            flowState = 1;
            // Must come before any call to decodeString, which reads decodeKey on every element.
            initDecodeKey();
            longMask = 3791067970707042572L;
            intMask = -238963464;
            charMask = '\ub10c';
            // With flowCounter 0, flow is 125: flowState becomes 125 % 128 = 125, and 125 % 2 is
            // 1, so the throwing branch is skipped and class initialization completes.
            int flow = flowCounter + 125;
            flowState = flow % 128;
            if (flow % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Decodes {@code encoded} with the given key through reflected helpers and stores the result in {@code out[0]}.
         */
        private static void decodeString(int key, char[] encoded, Object[] out) {
            // Any Throwable raised below, checked or not, goes out unchanged through rethrow, so
            // callers do not have to declare it.
            try {
                int unused = 2 % 2;
                // Carries the key and the current index into the reflected mix and advance
                // methods. This method never increments state.index itself, so the loop relies on
                // the advance call to move it forward.
                CipherState state = new CipherState();
                state.key = key;
                int length = encoded.length;
                // Keeps one long per input character. The first phase fills it, and the second
                // phase narrows each entry to a char.
                long[] decoded = new long[length];
                state.index = 0;
                Throwable error;
                decoding:
                while (true) {
                    // The first phase ends once the index reaches the end of the input. The second
                    // phase resets the index and turns the longs into characters.
                    if (state.index >= encoded.length) {
                        char[] chars = new char[length];
                        state.index = 0;
                        while (state.index < encoded.length) {
                            // Narrowing through int to char keeps only the low 16 bits of each
                            // mixed long.
                            chars[state.index] = (char) (int) decoded[state.index];
                            try {
                                Object[] advanceArgs = {state, state};
                                // A reflected Method is looked up once and then stored in
                                // ReflectionCache.methodCache under a fixed integer key. All three
                                // advance lookups in this method use key 2096789030, so whichever
                                // path runs first fills the cache for the others.
                                Object advanceMethod = ReflectionCache.methodCache.get(2096789030);
                                if (advanceMethod == null) {
                                    advanceMethod = ((Class) ReflectionCache.resolveClass((char) (45612
                                            - TextUtils.getTrimmedLength("")),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 1729,
                                            (KeyEvent.getMaxKeyCode() >> 16) + 20))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(2096789030, advanceMethod);
                                }
                                ((java.lang.reflect.Method) advanceMethod).invoke(null, advanceArgs);
                            } catch (Throwable caught) {
                                // A failure in the second phase leaves the whole labelled loop and
                                // goes to the shared unwrap-and-rethrow path at the end.
                                error = caught;
                                break decoding;
                            }
                            int step = predicateCounter + 33;
                            predicateState = step % 128;
                            int parity = step % 2;
                        }
                        // The result goes back through the caller's one-slot array instead of a
                        // return value. Every caller reads out[0] right after the call.
                        out[0] = new String(chars);
                        return;
                    }
                    // With predicateState at its initial 1, next is 106. predicateCounter becomes
                    // 106, and 106 is even, so the XOR branch below runs. decodeKeyedString can
                    // change predicateState between calls and so change this choice.
                    int next = predicateState + 105;
                    predicateCounter = next % 128;
                    if (next % 2 != 0) {
                        // The position is captured before the reflected calls because the advance
                        // call changes state.index. The mixed value must go into the slot of the
                        // character that was read.
                        int position = state.index;
                        char current = encoded[state.index];
                        long mixed;
                        try {
                            Object[] mixArgs = new Object[3];
                            mixArgs[2] = state;
                            mixArgs[1] = state;
                            mixArgs[0] = (int) current;
                            // The mix method is cached under key 461186772. Its name comes from
                            // decodeCipherName with seeds 0, 0 and 6; there lengthSeed 0 gives a
                            // length of 0*3+1 = 1, so the name is built without reading the table.
                            Object mixMethod = ReflectionCache.methodCache.get(461186772);
                            if (mixMethod == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class mixClass = (Class) ReflectionCache.resolveClass((char) (pointLength > 0.0F
                                        ? 1 : pointLength == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1432,
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) (zeroCopy | 6), nameOut);
                                mixMethod = mixClass.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(461186772, mixMethod);
                            }
                            // The reflected method returns a boxed Long, which is unboxed here. If
                            // it returned null, the unboxing would throw and the catch below would
                            // pick that up.
                            mixed = (Long) ((java.lang.reflect.Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        // + binds tighter than |, so decodeKey plus the constant is computed first
                        // (wrapping on overflow) and the sum is then ORed with mixed.
                        decoded[position] = mixed | decodeKey + -5650747886976035176L;
                        try {
                            Object[] advanceArgs = {state, state};
                            Object advanceMethod = ReflectionCache.methodCache.get(2096789030);
                            if (advanceMethod == null) {
                                char advanceKey = (char) (45612 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                advanceMethod = ((Class) ReflectionCache.resolveClass(advanceKey,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1727,
                                        19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(2096789030, advanceMethod);
                            }
                            ((java.lang.reflect.Method) advanceMethod).invoke(null, advanceArgs);
                            // The loop continues only after the advance succeeds. A failure falls
                            // through to the break below with error already set.
                            continue;
                        } catch (Throwable caught) {
                            error = caught;
                        }
                    } else {
                        int position = state.index;
                        char current = encoded[state.index];
                        long mixed;
                        try {
                            Object[] mixArgs = new Object[3];
                            mixArgs[2] = state;
                            mixArgs[1] = state;
                            mixArgs[0] = (int) current;
                            Object mixMethod = ReflectionCache.methodCache.get(461186772);
                            if (mixMethod == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                char mixKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                int mixOffset = KeyEvent.normalizeMetaState(0) + 1432;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class mixClass = (Class) ReflectionCache.resolveClass(mixKey, mixOffset,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) (zeroCopy | 6), nameOut);
                                mixMethod = mixClass.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(461186772, mixMethod);
                            }
                            mixed = (Long) ((java.lang.reflect.Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        // In this branch, mixed is XORed with decodeKey XOR a constant. Because
                        // XOR undoes itself, applying this branch twice with the same inputs would
                        // give back the original mixed value.
                        decoded[position] = mixed ^ (decodeKey ^ 0xb19482bc59811698L);
                        try {
                            Object[] advanceArgs = {state, state};
                            Object advanceMethod = ReflectionCache.methodCache.get(2096789030);
                            if (advanceMethod == null) {
                                advanceMethod = ((Class) ReflectionCache.resolveClass((char) ((android.os.Process.myPid()
                                        >> 22) + 45612), -16775488 - Color.rgb(0, 0, 0),
                                        20 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(2096789030, advanceMethod);
                            }
                            ((java.lang.reflect.Method) advanceMethod).invoke(null, advanceArgs);
                            continue;
                        } catch (Throwable caught) {
                            error = caught;
                        }
                    }
                    // Reached only after a caught failure, because both successful paths continue
                    // the loop.
                    break;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. The cause is rethrown when present, so callers see
                // the target's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                // rethrow only throws and never returns; the throw keyword keeps the compiler's
                // flow analysis satisfied.
                throw rethrow(undeclared);
            }
        }

        /**
         * Decodes {@code encoded} with a rolling key and lookup table and stores the result in {@code out[0]}.
         */
        private static void decodeKeyedString(char[] encoded, char xorKey, char[] keySeed, int shift, char[] tableSeed,
                Object[] out) {
            try {
                int unused = 2 % 2;
                KeyedCipherState state = new KeyedCipherState();
                // Both seed arrays are copied first, so the in-place edits below and the rolling
                // updates in the loop never change the caller's arrays.
                int keyLength = keySeed.length;
                char[] keys = new char[keyLength];
                int tableLength = tableSeed.length;
                char[] table = new char[tableLength];
                System.arraycopy(keySeed, 0, keys, 0, keyLength);
                System.arraycopy(tableSeed, 0, table, 0, tableLength);
                // These edits require keySeed to have at least one element and tableSeed at least
                // three; shorter arrays throw ArrayIndexOutOfBoundsException here. The cast of
                // shift to char keeps only its low 16 bits.
                keys[0] ^= xorKey;
                table[2] += (char) shift;
                int length = encoded.length;
                char[] decoded = new char[length];
                state.index = 0;
                // Unlike decodeString, this loop advances state.index itself at the end of each
                // successful iteration.
                while (state.index < length) {
                    // Updates the shared predicate state. A predicateCounter of 106 left by
                    // decodeString gives 147 here, so predicateState becomes 19.
                    int next = predicateCounter + 41;
                    predicateState = next % 128;
                    int parity = next % 2;
                    Throwable error;
                    // Every "break failure" inside jumps to the unwrap-and-rethrow code after this
                    // block. A successful pass reaches the continue instead and never runs that
                    // code.
                    failure: {
                        int tableIndex;
                        int keyIndex;
                        try {
                            Object[] tableArgs = {state};
                            // The table index and key index both come from reflected methods that
                            // read the current state. Their results are used as array indices
                            // without range checks, so out-of-range values throw outside the try.
                            Object tableMethod = ReflectionCache.methodCache.get(409948076);
                            if (tableMethod == null) {
                                Class tableClass = (Class) ReflectionCache.resolveClass((char) (Color.alpha(0)
                                        + 18046), TextUtils.getOffsetBefore("", 0) + 966,
                                        21 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                                tableMethod = tableClass.getMethod((String) nameOut[0], Object.class);
                                ReflectionCache.methodCache.put(409948076, tableMethod);
                            }
                            tableIndex = (Integer) ((java.lang.reflect.Method) tableMethod).invoke(null, tableArgs);
                            Object[] keyArgs = {state};
                            Object keyMethod = ReflectionCache.methodCache.get(141763877);
                            if (keyMethod == null) {
                                Class keyClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getWindowTouchSlop()
                                        >> 8), TextUtils.getOffsetBefore("", 0) + 700,
                                        25 - ExpandableListView.getPackedPositionChild(0L));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
                                keyMethod = keyClass.getMethod((String) nameOut[0], Object.class);
                                ReflectionCache.methodCache.put(141763877, keyMethod);
                            }
                            keyIndex = (Integer) ((java.lang.reflect.Method) keyMethod).invoke(null, keyArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        // keys[state.index % 4] requires at least four keys once the index reaches
                        // 3. The char is widened to int before the multiplication; for example,
                        // key 2 gives 65436, which is passed as an int and not truncated.
                        int scaled = keys[state.index % 4] * 32718;
                        char tableChar = table[tableIndex];
                        try {
                            Object[] stepArgs = new Object[3];
                            // The step call gets the state, the scaled key and the table
                            // character. Of the state fields read below, only state.value comes
                            // from these reflected calls, since this method never assigns it.
                            stepArgs[2] = (int) tableChar;
                            stepArgs[1] = scaled;
                            stepArgs[0] = state;
                            Object stepMethod = ReflectionCache.methodCache.get(-1589296968);
                            if (stepMethod == null) {
                                Class stepClass = (Class) ReflectionCache.resolveClass((char) (android.os.Process.getGidForName("")
                                        + 1), 1041 - View.MeasureSpec.getSize(0),
                                        16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) (zeroCopy | 0x36), nameOut);
                                stepMethod = stepClass.getMethod((String) nameOut[0], Object.class, int.class, int.class);
                                ReflectionCache.methodCache.put(-1589296968, stepMethod);
                            }
                            ((java.lang.reflect.Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        // A second scaled value, this time from the key at keyIndex rather than at
                        // the position modulo 4, is passed to the mix call.
                        int scaledKey = keys[keyIndex] * 32718;
                        char tableValue = table[tableIndex];
                        char mixed;
                        try {
                            Object[] mixArgs = new Object[2];
                            mixArgs[1] = (int) tableValue;
                            mixArgs[0] = scaledKey;
                            Object mixMethod = ReflectionCache.methodCache.get(55111987);
                            if (mixMethod == null) {
                                char mixKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class mixClass = (Class) ReflectionCache.resolveClass(mixKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1199,
                                        17 - (ViewConfiguration.getTouchSlop() >> 8));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeCipherName(zero, zeroCopy, (byte) (zeroCopy | 0x37), nameOut);
                                mixMethod = mixClass.getMethod((String) nameOut[0], int.class, int.class);
                                ReflectionCache.methodCache.put(55111987, mixMethod);
                            }
                            // The reflected mix returns a boxed Character, which is unboxed into
                            // mixed.
                            mixed = (Character) ((java.lang.reflect.Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        // Writing back into table and keys at keyIndex makes each output character
                        // depend on the ones before it, so the input must be decoded from start to
                        // end in one pass.
                        table[keyIndex] = mixed;
                        keys[keyIndex] = state.value;
                        int position = state.index;
                        char current = encoded[state.index];
                        // The whole expression is computed as a long. Each mask is XORed with the
                        // same constant and then narrowed (int for intMask, char for charMask)
                        // before joining. The final (char) (int) cast keeps the low 16 bits.
                        decoded[position] = (char) (int) (keys[keyIndex] ^ current
                                ^ (longMask ^ 0x349c943bc15ab10cL)
                                ^ (int) (intMask ^ 0x349c943bc15ab10cL)
                                ^ (char) (int) (charMask ^ 0x349c943bc15ab10cL));
                        // Moves to the next input character; the reflected calls above read the
                        // updated index on the next pass.
                        state.index++;
                        continue;
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Builds the output from every decoded character. An empty input skips the loop
                // and still reaches this line.
                String result = new String(decoded);
                int tail = predicateCounter + 45;
                predicateState = tail % 128;
                int tailParity = tail % 2;
                // Passed back through the one-slot array, as in decodeString.
                out[0] = result;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Starts from DEFAULT_INSTANCE, so a new builder reads false until setValue changes the
         * working copy.
         */
        private Builder() {
            super(BoolValue.DEFAULT_INSTANCE);
        }

        /**
         * Checks a reflected runtime state before returning the value; a mismatch ends in a division by zero.
         */
        @Override
        public final boolean getValue() {
            // All failures, including the RuntimeException thrown by the clock blocks, leave
            // through rethrow unchanged.
            try {
                int unused = 2 % 2;
                // With flowCounter 0, flow is 13 and therefore odd, so the division in the next
                // branch never runs on this path.
                int flow = flowCounter + 13;
                flowState = flow % 128;
                if (flow % 2 == 0) {
                    int trap = 72 / 0;
                }
                Throwable error;
                // The labels give three exits. "break refresh" rebuilds the state, "break checked"
                // goes straight to the comparison with a cached state, and "break failure" goes to
                // the error unwrapping.
                failure: {
                    byte[] names;
                    Object[] state;
                    checked: {
                        refresh: {
                            try {
                                // Reads a static long timestamp from a reflected holder class. The
                                // field name comes from decodeMemberName, with seeds taken from
                                // memberNameData elements 14 and 17.
                                Class timeHolder = (Class) ReflectionCache.resolveClass((char) (53963
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 569,
                                        Color.argb(0, 0, 0, 0) + 11);
                                names = memberNameData;
                                byte timeFirst = (byte) -names[14];
                                byte timeSecond = (byte) names[17];
                                Object[] timeField = new Object[1];
                                decodeMemberName(timeFirst, timeSecond, (byte) (timeSecond - 2), timeField);
                                long timestamp = timeHolder.getField((String) timeField[0]).getLong(null);
                                // The value -1 forces a rebuild, as on the first call before any
                                // timestamp has been stored.
                                if (timestamp == -1L) {
                                    break refresh;
                                }
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int clockClassKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 64780;
                                char[] clockClassName = {};
                                Object[] clockClassOut = new Object[1];
                                decodeString(clockClassKey, clockClassName, clockClassOut);
                                Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                                int clockMethodKey = 3967 - TextUtils.getTrimmedLength("");
                                char[] clockMethodName = {};
                                Object[] clockMethodOut = new Object[1];
                                decodeString(clockMethodKey, clockMethodName, clockMethodOut);
                                // The cached state is used only if the stored timestamp plus 1945
                                // is not less than the reflected clock's value. For example,
                                // stored 10000 and a clock reading of 12000 give 11945 < 12000, so
                                // the state is rebuilt; a reading of 11000 keeps the cache.
                                if (timestamp + 1945L < ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception caught) {
                                // Any reflective failure here is replaced by a bare
                                // RuntimeException, so the original cause is not passed on.
                                throw new RuntimeException();
                            }
                            // Cached path: the holder class is resolved again to read the stored
                            // state object. The member-name seeds come from memberNameData
                            // elements 5 and 54, the same ones the refresh path uses when it
                            // writes that field.
                            char cacheKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 53963);
                            int cacheOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 569;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class cacheHolder = (Class) ReflectionCache.resolveClass(cacheKey, cacheOffset,
                                    12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            byte cacheFirst = (byte) (names[5] - 1);
                            byte cacheSecond = (byte) names[54];
                            Object[] cacheField = new Object[1];
                            decodeMemberName(cacheFirst, (byte) (cacheFirst | 0x17), cacheSecond, cacheField);
                            Object cached = cacheHolder.getField((String) cacheField[0]).get(null);
                            try {
                                Object[] slotArgs = new Object[3];
                                slotArgs[2] = 17;
                                slotArgs[1] = 0;
                                // The constant 343762643 passed here is also the last argument to
                                // the check call on the refresh path, so the cached read and the
                                // rebuild use the same value.
                                slotArgs[0] = 343762643;
                                Object slotMethod = ReflectionCache.methodCache.get(732677191);
                                if (slotMethod == null) {
                                    char slotKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 53964);
                                    int slotOffset = 569 - Color.red(0);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class slotClass = (Class) ReflectionCache.resolveClass(slotKey, slotOffset,
                                            11 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    byte nameFirst = (byte) names[25];
                                    byte nameSecond = (byte) names[15];
                                    Object[] nameOut = new Object[1];
                                    decodeMemberName(nameFirst, (byte) (nameFirst - 5), nameSecond, nameOut);
                                    slotMethod = slotClass.getMethod((String) nameOut[0], int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(732677191, slotMethod);
                                }
                                int slot = (Integer) ((java.lang.reflect.Method) slotMethod).invoke(null, slotArgs);
                                Object[] readArgs = new Object[2];
                                readArgs[1] = slot;
                                readArgs[0] = cached;
                                Object readMethod = ReflectionCache.methodCache.get(382085428);
                                if (readMethod == null) {
                                    char readKey = (char) View.resolveSize(0, 0);
                                    int readOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1804;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    readMethod = ((Class) ReflectionCache.resolveClass(readKey, readOffset,
                                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23))
                                            .getMethod("read", Object[].class, int.class);
                                    ReflectionCache.methodCache.put(382085428, readMethod);
                                }
                                // The reflected read gives back the Object[] state that the
                                // comparison below indexes.
                                state = (Object[]) ((java.lang.reflect.Method) readMethod).invoke(null, readArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break failure;
                            }
                            int next = flowCounter + 7;
                            flowState = next % 128;
                            int parity = next % 2;
                            // Skips the rebuild block and goes straight to comparing the state.
                            break checked;
                        }
                        // Rebuild path: a Context is obtained from a reflected static method whose
                        // class and method names come from decodeString.
                        int contextClassKey = Color.rgb(0, 0, 0) + 16833747;
                        char[] contextClassName = {};
                        Object[] contextClassOut = new Object[1];
                        decodeString(contextClassKey, contextClassName, contextClassOut);
                        Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                        int contextMethodKey = AndroidCharacter.getMirror('0') + 49943;
                        char[] contextMethodName = {};
                        Object[] contextMethodOut = new Object[1];
                        decodeString(contextMethodKey, contextMethodName, contextMethodOut);
                        // A null argument array passed to invoke counts as no arguments. The
                        // result is switched to its application context only when it is non-null.
                        Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int identityClassKey = 60757 - (android.os.Process.myTid() >> 22);
                        char[] identityClassName = {};
                        Object[] identityClassOut = new Object[1];
                        decodeString(identityClassKey, identityClassName, identityClassOut);
                        Class<?> identitySource = Class.forName((String) identityClassOut[0]);
                        int identityMethodKey = ExpandableListView.getPackedPositionChild(0L) + 31958;
                        char[] identityMethodName = {};
                        Object[] identityMethodOut = new Object[1];
                        decodeString(identityMethodKey, identityMethodName, identityMethodOut);
                        // An int is computed from this builder by a reflected static method that
                        // takes an Object, and it is passed to the check below as its second
                        // argument.
                        int identity = ((Integer) identitySource.getMethod((String) identityMethodOut[0], Object.class).invoke(null, this))
                                .intValue();
                        try {
                            // The check receives the context, the computed int, 0 and 343762643.
                            // The arguments are filled by index to match the four parameter types
                            // built below.
                            Object[] checkArgs = new Object[4];
                            checkArgs[3] = 343762643;
                            checkArgs[2] = 0;
                            checkArgs[1] = identity;
                            checkArgs[0] = context;
                            byte[] checkNames = checkNameData;
                            byte classFirst = (byte) -checkNames[32];
                            byte classSecond = (byte) classFirst;
                            Object[] checkClassOut = new Object[1];
                            // The check's class name and method name both come from
                            // decodeCheckName, using seeds derived from checkNameData element 32
                            // and its negation.
                            decodeCheckName(classFirst, classSecond, (byte) (classSecond - 1), checkClassOut);
                            Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                            byte base = checkNames[32];
                            byte methodFirst = (byte) (base + 1);
                            Object[] checkMethodOut = new Object[1];
                            decodeCheckName(methodFirst, (byte) methodFirst, (byte) -base, checkMethodOut);
                            String checkMethodName = (String) checkMethodOut[0];
                            Class[] parameterTypes = new Class[4];
                            char[] typeName = {};
                            char typeXor = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            char[] typeKey = {};
                            int typeShift = 1693272509 - TextUtils.getCapsMode("", 0, 0);
                            char[] typeTable = {};
                            Object[] typeOut = new Object[1];
                            // Only the first parameter type needs a decoded class name; the other
                            // three are fixed as int.
                            decodeKeyedString(typeName, typeXor, typeKey, typeShift, typeTable, typeOut);
                            parameterTypes[0] = Class.forName((String) typeOut[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = int.class;
                            // The check returns the Object[] that the comparison below reads as
                            // its state.
                            state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable caught) {
                            // Unwraps InvocationTargetException so the exception from the check
                            // itself reaches the caller.
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        float storeFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class stateHolder = (Class) ReflectionCache.resolveClass((char) ((storeFraction > 0.0F
                                ? 1 : storeFraction == 0.0F ? 0 : -1) + 53963),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 569,
                                59 - AndroidCharacter.getMirror('0'));
                        byte stateFirst = (byte) (names[5] - 1);
                        byte stateSecond = (byte) names[54];
                        Object[] stateField = new Object[1];
                        decodeMemberName(stateFirst, (byte) (stateFirst | 0x17), stateSecond, stateField);
                        // Stores the new state in the same static field that the cached path
                        // reads, so later calls can skip the rebuild while the timestamp stays
                        // fresh.
                        stateHolder.getField((String) stateField[0]).set(null, state);
                        long now;
                        try {
                            int clockClassKey = 64781 - View.resolveSize(0, 0);
                            char[] clockClassName = {};
                            Object[] clockClassOut = new Object[1];
                            decodeString(clockClassKey, clockClassName, clockClassOut);
                            Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int clockMethodKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3966;
                            char[] clockMethodName = {};
                            Object[] clockMethodOut = new Object[1];
                            decodeString(clockMethodKey, clockMethodName, clockMethodOut);
                            // The clock is read through decodeString-built names, as in the
                            // staleness test, and any failure again becomes a bare
                            // RuntimeException.
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                        } catch (Exception caught) {
                            throw new RuntimeException();
                        }
                        Long refreshedAt = now;
                        Class refreshHolder = (Class) ReflectionCache.resolveClass((char) (53963
                                - (android.os.Process.myTid() >> 22)), (byte) KeyEvent.getModifierMetaStateMask() + 570,
                                11 - KeyEvent.getDeadChar(0, 0));
                        byte refreshFirst = (byte) -names[14];
                        byte refreshSecond = (byte) names[17];
                        Object[] refreshField = new Object[1];
                        decodeMemberName(refreshFirst, refreshSecond, (byte) (refreshSecond - 2), refreshField);
                        // Writes the new timestamp into the field that the staleness test reads,
                        // which starts a new 1945-unit window for the cached state.
                        refreshHolder.getField((String) refreshField[0]).set(null, refreshedAt);
                    }
                    // The state must hold int arrays at indices 0, 1 and 4; a shorter array or
                    // other element types throw here or below. Only element 0 of each array is
                    // compared.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    // When the two ints match, a slot is derived from state[4][0] and a read is
                    // made on the state. That read's result is discarded, and the method goes on
                    // to return the value.
                    if (actual == expected) {
                        int slotSeed = ((int[]) state[4])[0];
                        try {
                            Object[] slotArgs = new Object[3];
                            slotArgs[2] = 17;
                            slotArgs[1] = 0;
                            slotArgs[0] = slotSeed;
                            Object slotMethod = ReflectionCache.methodCache.get(732677191);
                            if (slotMethod == null) {
                                Class slotClass = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16) + 53963), TextUtils.lastIndexOf("", '0', 0) + 570,
                                        11 - View.MeasureSpec.getMode(0));
                                byte nameFirst = (byte) names[25];
                                byte nameSecond = (byte) names[15];
                                Object[] nameOut = new Object[1];
                                decodeMemberName(nameFirst, (byte) (nameFirst - 5), nameSecond, nameOut);
                                slotMethod = slotClass.getMethod((String) nameOut[0], int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(732677191, slotMethod);
                            }
                            // The slot method gets the seed together with the constants 0 and 17.
                            // The same cached Method serves both the cached-state path and this
                            // branch.
                            int slot = (Integer) ((java.lang.reflect.Method) slotMethod).invoke(null, slotArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = slot;
                            readArgs[0] = state;
                            Object readMethod = ReflectionCache.methodCache.get(382085428);
                            if (readMethod == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char readKey = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                int readOffset = Drawable.resolveOpacity(0, 0) + 1804;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                readMethod = ((Class) ReflectionCache.resolveClass(readKey, readOffset,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 24))
                                        .getMethod("read", Object[].class, int.class);
                                ReflectionCache.methodCache.put(382085428, readMethod);
                            }
                            ((java.lang.reflect.Method) readMethod).invoke(null, readArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                    } else {
                        // When the ints differ, the results of two reflected calls on the state
                        // are collected into a local list before the Toast line below.
                        List list = new ArrayList<>();
                        Object written;
                        try {
                            Object[] writeArgs = {state};
                            Object writeMethod = ReflectionCache.methodCache.get(1453571036);
                            if (writeMethod == null) {
                                writeMethod = ((Class) ReflectionCache.resolveClass((char) View.getDefaultSize(0,
                                        0), 1804 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        23 - View.MeasureSpec.getMode(0))).getMethod("write", Object[].class);
                                ReflectionCache.methodCache.put(1453571036, writeMethod);
                            }
                            written = ((java.lang.reflect.Method) writeMethod).invoke(null, writeArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        // The list is kept only in this local, so its contents go nowhere once the
                        // method exits.
                        list.add(written);
                        Object summary;
                        try {
                            Object[] summaryArgs = {state};
                            Object summaryMethod = ReflectionCache.methodCache.get(-1397636690);
                            if (summaryMethod == null) {
                                char summaryKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                summaryMethod = ((Class) ReflectionCache.resolveClass(summaryKey,
                                        (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1804,
                                        23 - (android.os.Process.myTid() >> 22)))
                                        .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class);
                                ReflectionCache.methodCache.put(-1397636690, summaryMethod);
                            }
                            summary = ((java.lang.reflect.Method) summaryMethod).invoke(null, summaryArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                        list.add(summary);
                        // (actual - 1) * actual is always even, so this divides by zero
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        int slotSeed = ((int[]) state[4])[0];
                        try {
                            Object[] slotArgs = new Object[3];
                            slotArgs[2] = 17;
                            slotArgs[1] = 0;
                            slotArgs[0] = slotSeed;
                            Object slotMethod = ReflectionCache.methodCache.get(732677191);
                            if (slotMethod == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class slotClass = (Class) ReflectionCache.resolveClass((char) ((elapsedRealtimeNanos
                                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 53962),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 569,
                                        11 - KeyEvent.normalizeMetaState(0));
                                byte nameFirst = (byte) names[25];
                                byte nameSecond = (byte) names[15];
                                Object[] nameOut = new Object[1];
                                decodeMemberName(nameFirst, (byte) (nameFirst - 5), nameSecond, nameOut);
                                slotMethod = slotClass.getMethod((String) nameOut[0], int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(732677191, slotMethod);
                            }
                            int slot = (Integer) ((java.lang.reflect.Method) slotMethod).invoke(null, slotArgs);
                            Object[] readArgs = new Object[2];
                            readArgs[1] = slot;
                            readArgs[0] = state;
                            Object readMethod = ReflectionCache.methodCache.get(382085428);
                            if (readMethod == null) {
                                readMethod = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTouchSlop()
                                        >> 8), 1803 - android.os.Process.getGidForName(""),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23))
                                        .getMethod("read", Object[].class, int.class);
                                ReflectionCache.methodCache.put(382085428, readMethod);
                            }
                            ((java.lang.reflect.Method) readMethod).invoke(null, readArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failure;
                        }
                    }
                    // Reads from the builder's working copy, so it reflects any setValue or
                    // clearValue made on this builder.
                    return ((BoolValue) instance).getValue();
                }
                // Shared error exit for every "break failure": the cause of an
                // InvocationTargetException is rethrown when present, otherwise the caught
                // Throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Returns the builder so calls can be chained, as in BoolValue.of.
         */
        public final BoolValue.Builder setValue(boolean value) {
            int unused = 2 % 2;
            // With flowCounter 0, flow is 99 and therefore odd, so the else branch runs:
            // copyOnWrite and then the assignment, with no division.
            int flow = flowCounter + 99;
            flowState = flow % 128;
            if (flow % 2 == 0) {
                copyOnWrite();
                ((BoolValue) instance).setValue(value);
                int trap = 98 / 0;
            } else {
                // copyOnWrite first gives the builder a private copy, so a message already
                // returned by build keeps its old value.
                copyOnWrite();
                ((BoolValue) instance).setValue(value);
            }
            return this;
        }

        public final BoolValue.Builder clearValue() {
            int unused = 2 % 2;
            // Both sums here, 51 and 59, are odd while flowCounter is 0, so neither throwing
            // branch runs and the method returns the builder.
            int flow = flowCounter + 51;
            flowState = flow % 128;
            if (flow % 2 == 0) {
                copyOnWrite();
                ((BoolValue) instance).clearValue();
                throw null;
            }
            // The copy is made before clearing, for the same reason as in setValue.
            copyOnWrite();
            ((BoolValue) instance).clearValue();
            int next = flowCounter + 59;
            flowState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * Package-private and called once from the static block. Calling it again would only store
         * the same constant.
         */
        static void initDecodeKey() {
            decodeKey = 9154034375390978317L;
        }

        /**
         * Builds a reflected member name from {@code memberNameData} and stores it in {@code out[0]}.
         */
        private static void decodeMemberName(short lengthSeed, byte valueSeed, byte offsetSeed, Object[] out) {
            // Each seed is scaled into a start index, a first byte value and a length; for
            // example, lengthSeed 1 gives a length of 1*3+5 = 8. Each later byte is the previous
            // byte minus the next table entry.
            int index = offsetSeed + 4;
            byte[] data = memberNameData;
            int value = valueSeed * 2 + 73;
            int length = lengthSeed * 3 + 5;
            byte[] bytes = new byte[length];
            int position;
            // When the table is null, the start value and index are adjusted. The loop still reads
            // the table from the second byte onward, so only a one-byte name avoids touching it.
            if (data == null) {
                value = -value + length;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                int nextPosition = position + 1;
                bytes[position] = (byte) value;
                if (nextPosition == length) {
                    // The String constructor with a high byte of 0 maps each byte to the char with
                    // the same low 8 bits, so negative bytes become chars 128 to 255.
                    out[0] = new String(bytes, 0);
                    return;
                }
                value = -data[index] + value;
                index++;
                position = nextPosition;
            }
        }

        /**
         * Builds a reflected class or method name from {@code checkNameData} and stores it in {@code out[0]}.
         */
        private static void decodeCheckName(int lengthSeed, byte indexSeed, short valueSeed, Object[] out) {
            // The seeds are mapped linearly. For example, indexSeed 1 gives a start index of 25-21
            // = 4, and lengthSeed 1 gives a length of 44-22 = 22. A lengthSeed of 2 gives a length
            // of 0, and writing the first byte then throws ArrayIndexOutOfBoundsException.
            int value = 111 - valueSeed * 34;
            byte[] data = checkNameData;
            int index = 25 - indexSeed * 21;
            int length = 44 - lengthSeed * 22;
            byte[] bytes = new byte[length];
            done: {
                int delta;
                int position;
                if (data == null) {
                    delta = value;
                    position = 0;
                    value = index;
                } else {
                    int first = 0;
                    position = first + 1;
                    bytes[first] = (byte) value;
                    if (position == length) {
                        break done;
                    }
                    delta = data[index];
                }
                while (true) {
                    index++;
                    // Each step adds the table delta plus 9 to the running value. Only the low 8
                    // bits of the sum are kept when it is stored as a byte.
                    value = value + delta + 9;
                    int current = position;
                    position = current + 1;
                    bytes[current] = (byte) value;
                    if (position == length) {
                        break;
                    }
                    delta = data[index];
                }
            }
            out[0] = new String(bytes, 0);
        }

        /**
         * Builds a reflected method name from {@code cipherNameData} and stores it in {@code out[0]}.
         */
        private static void decodeCipherName(byte lengthSeed, int indexSeed, int valueSeed, Object[] out) {
            // The index is incremented before each table read, so the first byte read is at
            // index+1. With indexSeed 0, the reads begin at element 4.
            int index = 3 - indexSeed * 3;
            int length = lengthSeed * 3 + 1;
            byte[] data = cipherNameData;
            int value = 121 - valueSeed;
            byte[] bytes = new byte[length];
            int position = 0;
            if (data == null) {
                // The null-table branch only shifts the start value; a name longer than one byte
                // still reads the table in the loop.
                value += length;
            }
            while (true) {
                bytes[position] = (byte) value;
                if (++position == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                index++;
                value += data[index];
            }
        }

        /**
         * T is erased at runtime, so the unchecked cast never fails, and any Throwable, checked or
         * not, is thrown without a throws clause. The RuntimeException return type lets callers
         * write "throw rethrow(x)" so the compiler sees the path end.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
