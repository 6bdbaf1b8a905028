/*
 * Holds a request with four fields (parent, page size, page token and filter) and converts it
 * between Java objects and the protobuf wire format. The three string fields are typed Object so
 * each can hold either a String or a ByteString; the getters convert on demand and cache whichever
 * form was last asked for. Parsing goes through PARSER, which runs the stream constructor, while
 * the nested Builder collects values and buildPartial copies them into a new message through the
 * static accessors. newBuilderWithParent first gets a three-slot int state, either reused from
 * static fields or returned by a reflectively called verifier, and the string decoders it calls
 * depend on the static initializer having set charTable, keyChars and the seeds. Most methods also
 * advance the shared static counters stateA and stateB modulo 128.
 */
package com.google.cloud.translate.v3;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import decoder.BoundedCursor;
import decoder.Cursor;
import decoder.MemberCache;

/**
 * Protobuf type {@code com.google.cloud.translate.v3.ListGlossariesRequest}
 */
public final class ListGlossariesRequest extends GeneratedMessageV3 implements ListGlossariesRequestOrBuilder {
    /**
     * Seed handed to a reflectively loaded method in decodeWithKey. That method's result is the
     * delta subtracted from every character the decoder picks. initKeyChars sets it during class
     * initialization.
     */
    private static int seedC;
    /**
     * Seed passed to the mixer method for every character in decodeIndirectString, together with
     * the value, the position and the caller's key. initCharTable sets it at the same time as
     * charTable.
     */
    private static long seedD;
    /**
     * These constants match the tags used when parsing and writing. A tag is the field number
     * times 8 plus the wire type. Filter, field 4, is length-delimited (type 2), so its tag is 34.
     * Page size, field 2, is a varint (type 0), so its tag is 16.
     */
    public static final int FILTER_FIELD_NUMBER = 4;
    /**
     * When flagA is false and this flag is true, decodeWithKey reads its indices from the
     * charIndices argument. initKeyChars assigns it the same value as flagA.
     */
    private static boolean flagB;
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
    public static final int PARENT_FIELD_NUMBER = 1;
    /**
     * Source characters for decodeIndirectString, which reads one slice of this array per call,
     * given by an offset and a length. initCharTable fills it with 2545 chars.
     */
    private static char[] charTable;
    /**
     * When true, decodeWithKey takes its indices from byteIndices and adds the shift to each
     * index. This flag is tested before flagB.
     */
    private static boolean flagA;
    private static final long serialVersionUID = 0L;
    /**
     * Alphabet used by decodeWithKey. Each char is first replaced through a reflective int-to-char
     * method, and the replaced copy is then indexed with the caller's indices. initKeyChars sets
     * it.
     */
    private static char[] keyChars;
    /**
     * Delta table read by decodeMethodName. Each entry is added to the running value to produce
     * the next output byte.
     */
    private static final byte[] methodNameBytes = {};
    private static final int methodNameSeed = 215;
    /**
     * Counters advanced inside the string decoders, kept apart from stateA and stateB, which the
     * message methods use.
     */
    private static int stateCounterA = 0;
    private static int stateCounterB = 1;
    /**
     * Delta table read by decodeRotatedC. Each step subtracts the entry and then a further 5 from
     * the running value.
     */
    private static final byte[] classNameBytes = {};
    private static final int classNameSeed = 136;
    /**
     * Delta table read by decodeRotatedA. newBuilderWithParent also reads entries 25 and 32 of
     * this array to build the seed bytes it passes to that decoder.
     */
    private static final byte[] fieldNameBytes = {};
    private static final int fieldNameSeed = 93;
    /**
     * Counters that most message methods advance by a fixed odd step and reduce modulo 128, which
     * keeps them in the range 0 to 127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Shared empty message built in the static initializer. newBuilder starts from it,
     * toBuilderTyped recognises it by identity and skips merging, and Builder.mergeFrom returns
     * early when given it.
     */
    private static final ListGlossariesRequest DEFAULT_INSTANCE;
    /**
     * Parser whose parsePartialFrom runs the stream constructor. Every static parseFrom and
     * parseDelimitedFrom overload in this class reaches it, either directly or through the
     * GeneratedMessageV3 helpers.
     */
    private static final Parser<ListGlossariesRequest> PARSER;
    /**
     * Memo for isInitialized. -1 means not yet checked, 1 means initialized and 0 means not
     * initialized. isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. The field is volatile so a form cached by one
     * thread's getter call is visible to others. pageToken_ and filter_ below follow the same
     * pattern.
     */
    private volatile Object parent_;
    private volatile Object pageToken_;
    private volatile Object filter_;
    /**
     * Plain int. The default 0 counts as unset, so writeTo and getSerializedSize leave it out of
     * the wire form.
     */
    private int pageSize_;

    /**
     * Called by Builder.setParentBytes. checkByteStringIsUtf8 throws IllegalArgumentException when
     * the bytes are not valid UTF-8, so a bad ByteString is rejected before it can be stored and
     * later decoded by getParent.
     */
    static void checkParentUtf8(ByteString value) throws IllegalArgumentException {
        int i = 2 % 2;
        int step = stateB + 61;
        stateA = step % 128;
        int parity = step % 2;
        checkByteStringIsUtf8(value);
        int step2 = stateA + 83;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Same UTF-8 check, used by Builder.setPageTokenBytes. The builder stores the ByteString only
     * after this call returns normally.
     */
    static void checkPageTokenUtf8(ByteString value) throws IllegalArgumentException {
        int i = 2 % 2;
        int step = stateA + 11;
        stateB = step % 128;
        int parity = step % 2;
        checkByteStringIsUtf8(value);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int step2 = stateA + 83;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Same UTF-8 check, used by Builder.setFilterBytes before it stores the bytes.
     */
    static void checkFilterUtf8(ByteString value) throws IllegalArgumentException {
        int i = 2 % 2;
        int step = stateB + 67;
        stateA = step % 128;
        int parity = step % 2;
        checkByteStringIsUtf8(value);
        int step2 = stateA + 119;
        stateB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Exposes the inherited static alwaysUseFieldBuilders flag to the nested Builder, which reads
     * it from maybeForceBuilderInitialization.
     */
    static boolean readAlwaysUseFieldBuilders() {
        int i = 2 % 2;
        int step = stateB + 89;
        stateA = step % 128;
        int parity = step % 2;
        boolean alwaysUseFieldBuilders = ListGlossariesRequest.alwaysUseFieldBuilders;
        int step2 = stateA + 1;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return alwaysUseFieldBuilders;
    }

    /**
     * Returns the stored parent object as is, whether String or ByteString, with no conversion, so
     * Builder.mergeFrom can copy it without encoding or decoding.
     */
    static Object parentOf(ListGlossariesRequest request) {
        int i = 2 % 2;
        int step = stateA + 101;
        stateB = step % 128;
        int parity = step % 2;
        Object parent = request.parent_;
        if (parity == 0) {
            int trap = 93 / 0;
        }
        return parent;
    }

    /**
     * Writes the parent slot of a message under construction and returns the stored value.
     * Builder.buildPartial calls this and the other three setters in field-number order.
     */
    static Object setParentOf(ListGlossariesRequest request, Object parent) {
        int i = 2 % 2;
        int step = stateA + 9;
        stateB = step % 128;
        int parity = step % 2;
        request.parent_ = parent;
        if (parity == 0) {
            throw null;
        }
        return parent;
    }

    /**
     * Stores the page size into the message under construction and returns the same int.
     */
    static int setPageSizeOf(ListGlossariesRequest request, int pageSize) {
        int i = 2 % 2;
        int step = stateB + 93;
        int next = step % 128;
        stateA = next;
        int parity = step % 2;
        request.pageSize_ = pageSize;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        next += 109;
        stateB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pageSize;
    }

    /**
     * Raw page-token read for Builder.mergeFrom. It keeps whichever form the message currently
     * holds.
     */
    static Object pageTokenOf(ListGlossariesRequest request) {
        int i = 2 % 2;
        int step = stateA + 53;
        stateB = step % 128;
        int parity = step % 2;
        Object pageToken = request.pageToken_;
        int step2 = stateB + 85;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return pageToken;
    }

    /**
     * Stores the builder's raw page-token object, String or ByteString, into the new message.
     */
    static Object setPageTokenOf(ListGlossariesRequest request, Object pageToken) {
        int i = 2 % 2;
        int step = stateB + 27;
        stateA = step % 128;
        int parity = step % 2;
        request.pageToken_ = pageToken;
        if (parity != 0) {
            int trap = 73 / 0;
        }
        int step2 = stateB + 101;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return pageToken;
    }

    /**
     * Raw filter read for Builder.mergeFrom, without converting between String and ByteString.
     */
    static Object filterOf(ListGlossariesRequest request) {
        int i = 2 % 2;
        int step = stateB + 105;
        stateA = step % 128;
        int parity = step % 2;
        Object filter = request.filter_;
        int step2 = stateA + 81;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return filter;
    }

    /**
     * Stores the builder's raw filter object into the message built by buildPartial.
     */
    static Object setFilterOf(ListGlossariesRequest request, Object filter) {
        int i = 2 % 2;
        int step = stateB + 93;
        stateA = step % 128;
        int parity = step % 2;
        request.filter_ = filter;
        int step2 = stateA + 113;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            int trap = 36 / 0;
        }
        return filter;
    }

    /**
     * Gives the Builder access to this message's unknown fields so mergeFrom can fold them into
     * its own set.
     */
    static UnknownFieldSet unknownFieldsOf(ListGlossariesRequest request) {
        int i = 2 % 2;
        int step = stateB + 125;
        stateA = step % 128;
        int parity = step % 2;
        UnknownFieldSet unknownFields = request.unknownFields;
        if (parity != 0) {
            int trap = 20 / 0;
        }
        int step2 = stateA + 95;
        stateB = step2 % 128;
        int parity2 = step2 % 2;
        return unknownFields;
    }

    /**
     * Returns the shared PARSER. Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite)
     * reaches the parser through this method.
     */
    static Parser parserInstance() {
        int i = 2 % 2;
        int step = stateB + 23;
        stateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return PARSER;
    }

    /**
     * Message-typed view of getDefaultInstanceTyped. The _2 variant below returns the same shared
     * instance as a MessageLite.
     */
    @Override
    public final Message getDefaultInstanceForType() {
        int i = 2 % 2;
        int step = stateB + 45;
        stateA = step % 128;
        if (step % 2 != 0) {
            getDefaultInstanceTyped();
            throw null;
        }
        ListGlossariesRequest defaultInstanceTyped = getDefaultInstanceTyped();
        int step2 = stateB + 81;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return defaultInstanceTyped;
    }

    /**
     * MessageLite-typed variant that returns the shared default instance.
     */
    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        int i = 2 % 2;
        int step = stateB + 63;
        stateA = step % 128;
        if (step % 2 != 0) {
            getDefaultInstanceTyped();
            ((Object) null).hashCode();
            throw null;
        }
        ListGlossariesRequest defaultInstanceTyped = getDefaultInstanceTyped();
        int step2 = stateA + 71;
        stateB = step2 % 128;
        int parity = step2 % 2;
        return defaultInstanceTyped;
    }

    /**
     * A builder for a new, empty message comes from newBuilderTyped, which starts from
     * DEFAULT_INSTANCE and therefore begins with all four fields at their defaults.
     */
    @Override
    public final Message.Builder newBuilderForType() {
        int i = 2 % 2;
        int step = stateB + 39;
        stateA = step % 128;
        int parity = step % 2;
        Builder builder = newBuilderTyped();
        int step2 = stateB + 29;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
        return builder;
    }

    /**
     * The base class calls this when the message is edited as part of an enclosing builder. The
     * parent is handed on so the new builder's onChanged calls reach it, and the builder is only
     * returned after the state step in newBuilderWithParent.
     */
    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        int i = 2 % 2;
        int step = stateB + 41;
        stateA = step % 128;
        int parity = step % 2;
        Builder newBuilderWithParent = newBuilderWithParent(builderParent);
        if (parity != 0) {
            int trap = 71 / 0;
        }
        return newBuilderWithParent;
    }

    /**
     * MessageLite-typed variant of newBuilderForType. It builds through newBuilderTyped.
     */
    @Override
    public final MessageLite.Builder newBuilderForType_2() {
        int i = 2 % 2;
        int step = stateA + 63;
        stateB = step % 128;
        int parity = step % 2;
        Builder builder = newBuilderTyped();
        int step2 = stateA + 111;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Returns a builder pre-filled with this message's values via toBuilderTyped. The default
     * instance instead gets a fresh builder with nothing to merge.
     */
    @Override
    public final Message.Builder toBuilder() {
        int i = 2 % 2;
        int step = stateA + 95;
        stateB = step % 128;
        if (step % 2 == 0) {
            toBuilderTyped();
            ((Object) null).hashCode();
            throw null;
        }
        return toBuilderTyped();
    }

    /**
     * MessageLite-typed variant of toBuilder. It returns the same kind of pre-filled builder.
     */
    @Override
    public final MessageLite.Builder toBuilder_2() {
        int i = 2 % 2;
        int step = stateB + 65;
        stateA = step % 128;
        int parity = step % 2;
        Builder builder = toBuilderTyped();
        int step2 = stateA + 19;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return builder;
    }

    /**
     * Used by Builder.buildPartial. The base constructor takes over the builder's unknown fields,
     * and the four field values are set afterwards through the static setters.
     */
    private ListGlossariesRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts all three string fields as empty Strings, while pageSize_ keeps the int default 0.
     * DEFAULT_INSTANCE, newInstance and the first step of the stream constructor all use this
     * constructor.
     */
    private ListGlossariesRequest() {
        this.parent_ = "";
        this.pageToken_ = "";
        this.filter_ = "";
    }

    /**
     * Hook that lets the protobuf runtime create a blank instance. The parameter exists only to
     * select this overload and is not read.
     */
    protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        int i = 2 % 2;
        ListGlossariesRequest listGlossariesRequest = new ListGlossariesRequest();
        int step = stateA + 75;
        stateB = step % 128;
        int parity = step % 2;
        return listGlossariesRequest;
    }

    /**
     * Unknown fields kept from parsing or taken from the builder. writeTo emits them after the
     * known fields, and equals and hashCode include them.
     */
    public final UnknownFieldSet getUnknownFields() {
        UnknownFieldSet unknownFieldSet;
        int i = 2 % 2;
        int step = stateB + 43;
        stateA = step % 128;
        if (step % 2 != 0) {
            unknownFieldSet = this.unknownFields;
            int trap = 91 / 0;
        } else {
            unknownFieldSet = this.unknownFields;
        }
        int step2 = stateB + 29;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return unknownFieldSet;
    }

    /**
     * Reads tags until the input ends or parseUnknownField reports an end-group tag. Known tags
     * set their field directly, and any other tag is kept in the unknown-field builder. A repeated
     * tag overwrites the earlier value, so parent sent as "a" and then "b" ends as "b".
     */
    private ListGlossariesRequest(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                int readTag = codedInputStream.readTag();
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 10) {
                    this.parent_ = codedInputStream.readStringRequireUtf8();
                } else {
                    int step = stateB + 49;
                    int next = step % 128;
                    stateA = next;
                    int parity = step % 2;
                    // Tag 16 is field 2 sent as a varint. readInt32 keeps the low 32 bits, so a
                    // negative page size written as a ten-byte varint reads back as the same
                    // negative int.
                    if (readTag == 16) {
                        this.pageSize_ = codedInputStream.readInt32();
                    } else {
                        next += 7;
                        int next2 = next % 128;
                        stateB = next2;
                        if (next % 2 == 0 ? readTag == 28 : readTag == 26) {
                            this.pageToken_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.filter_ = codedInputStream.readStringRequireUtf8();
                        } else {
                            next2 += 17;
                            stateA = next2 % 128;
                            if (next2 % 2 != 0) {
                                parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // parseUnknownField stores the field in newBuilder and returns false
                            // for an end-group tag, which ends this message.
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers such as
            // Builder.mergeFrom can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (UninitializedMessageException e2) {
            // Converted to InvalidProtocolBufferException so the constructor reports a single
            // exception type that carries the partial message.
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
        } catch (IOException e3) {
            // Any other IO error is wrapped the same way and also carries the partial message.
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message handed out with an
            // exception also holds the unknown fields read up to that point.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
        int tail = stateA + 85;
        stateB = tail % 128;
        int tailParity = tail % 2;
    }

    /**
     * Decodes a string from {@link #charTable} with reflectively resolved helpers.
     */
    private static void decodeIndirectString(int length, int offset, char key, Object[] out) {
        // Produces length chars from charTable[offset] to charTable[offset + length - 1] and
        // returns the String in out[0]. Each source char passes through a reflectively loaded
        // int-to-long method, then through a mixer that takes that value, the position, seedD and
        // key. The low 16 bits of the mixer's result become the output char.
        try {
            int i = 2 % 2;
            Cursor cursor = new Cursor();
            // The first pass stores one mixed long per position, and the second pass narrows each
            // long to a char.
            long[] values = new long[length];
            cursor.index = 0;
            int step = stateCounterA + 39;
            stateCounterB = step % 128;
            int parity = step % 2;
            try {
                // The loop relies on the reflectively loaded step method, which is called with the
                // cursor as both arguments, to move cursor.index forward.
                while (cursor.index < length) {
                    int index = cursor.index;
                    // charTable holds 2545 chars, so offset + length must stay within that bound
                    // or the read throws ArrayIndexOutOfBoundsException.
                    char encoded = charTable[offset + cursor.index];
                    Object[] charArgs = {(int) encoded};
                    // MemberCache.lookup returns null when nothing is cached under the id. In that
                    // case MemberCache.load resolves the member from a name built by
                    // decodeMethodName and the listed parameter types.
                    Object charMethod = MemberCache.lookup(711139588);
                    if (charMethod == null) {
                        int nameLength = 20 - View.MeasureSpec.getSize(0);
                        int nameOffset = KeyEvent.normalizeMetaState(0) + 812;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char nameKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        charMethod = MemberCache.load(nameLength, nameOffset, nameKey, 2007259258, false,
                                decodeMethodName(first, second, (byte) (second | 7)), new Class[]{int.class});
                    }
                    // Method.invoke returns a boxed value, so it is unboxed here. An exception
                    // thrown by the target arrives wrapped, and the catch below rethrows its
                    // cause.
                    long charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                    long position = cursor.index;
                    long seed = seedD;
                    Object[] mixArgs = new Object[4];
                    // The array is filled from the end, but the order passed is value, position,
                    // seedD, key, which matches the long, long, long, int parameter list given to
                    // MemberCache.load.
                    mixArgs[3] = (int) key;
                    mixArgs[2] = seed;
                    mixArgs[1] = position;
                    mixArgs[0] = charValue;
                    Object mixMethod = MemberCache.lookup(2029808967);
                    if (mixMethod == null) {
                        int nameLength = 11 - ExpandableListView.getPackedPositionChild(0L);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameOffset = 1692 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char nameKey = (char) (19156 - View.getDefaultSize(0, 0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        mixMethod = MemberCache.load(nameLength, nameOffset, nameKey, 624628793, false,
                                decodeMethodName(first, second, (byte) (second | 9)),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    long mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                    values[index] = mixed;
                    Object[] stepArgs = {cursor, cursor};
                    Object stepMethod = MemberCache.lookup(-1547129386);
                    if (stepMethod == null) {
                        int nameLength = Color.rgb(0, 0, 0) + 16777236;
                        int nameOffset = TextUtils.getOffsetAfter("", 0) + 1279;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char nameKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 58550);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        stepMethod = MemberCache.load(nameLength, nameOffset, nameKey, -32516952, false,
                                decodeMethodName(first, second, (byte) (second | 6)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }
                char[] chars = new char[length];
                cursor.index = 0;
                int step2 = stateCounterA + 9;
                stateCounterB = step2 % 128;
                int parity2 = step2 % 2;
                while (cursor.index < length) {
                    // Casting long to char keeps the low 16 bits, so a mixed value of 0x10041
                    // becomes 0x0041.
                    chars[cursor.index] = (char) values[cursor.index];
                    Object[] stepArgs = {cursor, cursor};
                    Object stepMethod = MemberCache.lookup(-1547129386);
                    if (stepMethod == null) {
                        int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 20;
                        int nameOffset = 1279 - View.resolveSize(0, 0);
                        char nameKey = (char) (58551 - View.resolveSizeAndState(0, 0, 0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        stepMethod = MemberCache.load(nameLength, nameOffset, nameKey, -32516952, false,
                                decodeMethodName(first, second, (byte) (second | 6)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }
                // The result is returned through out[0] because the method itself returns void.
                out[0] = new String(chars);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so when
                // a cause is present it is rethrown in place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets checked Throwables leave this method even though it declares
            // none.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns the descriptor owned by TranslationServiceProto. hashCode mixes the hash of this
     * descriptor into every message hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        int i = 2 % 2;
        int step = stateB + 37;
        stateA = step % 128;
        Descriptors.Descriptor descriptor;
        if (step % 2 != 0) {
            descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_descriptor;
            int trap = 81 / 0;
        } else {
            descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_descriptor;
        }
        int step2 = stateB + 61;
        stateA = step2 % 128;
        int parity = step2 % 2;
        return descriptor;
    }

    /**
     * Decodes a string by indexing into the transformed {@link #keyChars}.
     */
    private static void decodeWithKey(char[] charIndices, int shift, byte[] byteIndices, int[] intIndices, Object[] out) {
        // Returns a String in out[0] built by picking chars from a transformed copy of keyChars.
        // Every key char is first replaced through a reflective int-to-char method, and a delta is
        // obtained from seedC through another reflective method. Indices are read from last to
        // first, so output position i uses index length - 1 - i.
        try {
            int i = 2 % 2;
            BoundedCursor cursor = new BoundedCursor();
            char[] key = ListGlossariesRequest.keyChars;
            try {
                // When keyChars is null the mapping step is skipped and key keeps that value.
                if (key != null) {
                    int step = stateCounterB + 49;
                    stateCounterA = step % 128;
                    int parity = step % 2;
                    int length = key.length;
                    // The mapped copy replaces only the local key. keyChars itself is left
                    // unchanged, so every call maps the original again.
                    char[] mapped = new char[length];
                    for (int pos = 0; pos < length; pos++) {
                        char original = key[pos];
                        Object[] mapArgs = {(int) original};
                        Object mapMethod = MemberCache.lookup(1150940016);
                        if (mapMethod == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int nameOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 776;
                            char nameKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            byte first = (byte) 0;
                            mapMethod = MemberCache.load(nameLength, nameOffset, nameKey, 425626126, false,
                                    decodeMethodName(first, (byte) first, (byte) methodNameBytes.length),
                                    new Class[]{int.class});
                        }
                        char mappedChar = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                        mapped[pos] = mappedChar;
                    }
                    key = mapped;
                }
                // The delta is recomputed on each call from seedC, and every picked char has it
                // subtracted.
                int seed = seedC;
                Object[] seedArgs = {seed};
                Object seedMethod = MemberCache.lookup(2117662485);
                if (seedMethod == null) {
                    int nameLength = 22 - View.resolveSizeAndState(0, 0, 0);
                    int nameOffset = Color.alpha(0) + 567;
                    char nameKey = (char) (Color.blue(0) + 46199);
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    seedMethod = MemberCache.load(nameLength, nameOffset, nameKey, 603950699, false,
                            decodeMethodName(first, second, (byte) second), new Class[]{int.class});
                }
                int delta = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                // With flagA set, output char i is key[byteIndices[len - 1 - i] + shift] - delta.
                // For example, byteIndices {5, 2} with shift 1 gives char 0 from key[3] and char 1
                // from key[6], each minus the delta.
                if (flagA) {
                    cursor.length = byteIndices.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    int step = stateCounterB + 11;
                    stateCounterA = step % 128;
                    if (step % 2 != 0) {
                        int unused = 5 % 3;
                    }
                    while (cursor.index < cursor.length) {
                        int step2 = stateCounterB + 105;
                        stateCounterA = step2 % 128;
                        int parity2 = step2 % 2;
                        // The subtraction is done in int, and the cast back to char wraps modulo
                        // 65536.
                        decoded[cursor.index] = (char) (key[byteIndices[cursor.length - 1 - cursor.index] + shift] - delta);
                        Object[] stepArgs = {cursor, cursor};
                        Object stepMethod = MemberCache.lookup(216945376);
                        if (stepMethod == null) {
                            stepMethod = MemberCache.load(View.combineMeasuredStates(0, 0) + 58,
                                    354 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) (5296 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), 1361652638,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The flagB path reads charIndices and subtracts the shift instead of adding it.
                // For example, charIndices {9, 4} with shift 2 picks key[2] and then key[7].
                if (flagB) {
                    cursor.length = charIndices.length;
                    char[] decoded = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int step = stateCounterA + 67;
                        stateCounterB = step % 128;
                        int parity = step % 2;
                        decoded[cursor.index] = (char) (key[charIndices[cursor.length - 1 - cursor.index] - shift] - delta);
                        Object[] stepArgs = {cursor, cursor};
                        Object stepMethod = MemberCache.lookup(216945376);
                        if (stepMethod == null) {
                            stepMethod = MemberCache.load(58 - Color.alpha(0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 354,
                                    (char) (5296 - TextUtils.indexOf("", "")), 1361652638, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The remaining path uses intIndices, again walking them backwards and subtracting
                // the shift.
                int nextIndex = 0;
                cursor.length = intIndices.length;
                char[] decoded = new char[cursor.length];
                while (true) {
                    cursor.index = nextIndex;
                    if (cursor.index >= cursor.length) {
                        break;
                    }
                    int step = stateCounterB + 39;
                    stateCounterA = step % 128;
                    if (step % 2 != 0) {
                        decoded[cursor.index] = (char) (key[intIndices[cursor.length - cursor.index] % shift] * delta);
                        nextIndex = cursor.index - 1;
                        continue;
                    }
                    // For example, intIndices {10, 20} with shift 3 picks key[17] and then key[7],
                    // each minus the delta.
                    decoded[cursor.index] = (char) (key[intIndices[cursor.length - 1 - cursor.index] - shift] - delta);
                    nextIndex = cursor.index + 1;
                }
                // The same cause-unwrapping and unchecked rethrow as in decodeIndirectString apply
                // to errors from the reflective calls.
                out[0] = new String(decoded);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The accessor table lets descriptor-based reflective access reach this class and its Builder.
     * ensureFieldAccessorsInitialized fills the table on first use and returns it.
     */
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        int i = 2 % 2;
        int step = stateB + 95;
        stateA = step % 128;
        int parity = step % 2;
        GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ListGlossariesRequest.class, Builder.class);
        int step2 = stateB + 29;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
        return ensureFieldAccessorsInitialized;
    }

    /**
     * If parent_ holds a ByteString, it is decoded as UTF-8 and the String replaces it, so later
     * calls return the cached String directly.
     */
    @Override
    public final String getParent() {
        int i = 2 % 2;
        int step = stateB + 43;
        stateA = step % 128;
        int parity = step % 2;
        Object parent = this.parent_;
        if (parent instanceof String) {
            int step2 = stateA + 93;
            stateB = step2 % 128;
            String str;
            if (step2 % 2 == 0) {
                str = (String) parent;
                int trap = 37 / 0;
            } else {
                str = (String) parent;
            }
            return str;
        }
        String stringUtf8 = ((ByteString) parent).toStringUtf8();
        this.parent_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Reverse of getParent: a String is encoded to UTF-8 once and the ByteString is cached in its
     * place. Callers that alternate between the two getters convert back and forth on each switch.
     */
    @Override
    public final ByteString getParentBytes() {
        int i = 2 % 2;
        int step = stateB + 53;
        stateA = step % 128;
        int parity = step % 2;
        Object parent = this.parent_;
        if (!(parent instanceof String)) {
            return (ByteString) parent;
        }
        int step2 = stateB + 61;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) parent);
        this.parent_ = copyFromUtf8;
        int step3 = stateB + 105;
        stateA = step3 % 128;
        if (step3 % 2 != 0) {
            throw null;
        }
        return copyFromUtf8;
    }

    /**
     * Returns the stored int. 0 is the unset value, and a negative number is returned unchanged.
     */
    @Override
    public final int getPageSize() {
        int i = 2 % 2;
        int base = stateB;
        int step = base + 83;
        stateA = step % 128;
        int parity = step % 2;
        int pageSize = this.pageSize_;
        int step2 = base + 51;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 0 / 0;
        }
        return pageSize;
    }

    /**
     * String view of the page token. A ByteString is decoded once and replaced by the String, just
     * as getParent does for parent_.
     */
    @Override
    public final String getPageToken() {
        int i = 2 % 2;
        int step = stateA + 91;
        stateB = step % 128;
        Object pageToken;
        if (step % 2 == 0) {
            pageToken = this.pageToken_;
            boolean isString = pageToken instanceof String;
            int trap = 67 / 0;
            if (isString) {
                return (String) pageToken;
            }
        } else {
            pageToken = this.pageToken_;
            if (pageToken instanceof String) {
                return (String) pageToken;
            }
        }
        String stringUtf8 = ((ByteString) pageToken).toStringUtf8();
        this.pageToken_ = stringUtf8;
        int step2 = stateB + 113;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return stringUtf8;
    }

    /**
     * ByteString view of the page token. A String is encoded to UTF-8 once and the bytes are
     * cached in pageToken_.
     */
    @Override
    public final ByteString getPageTokenBytes() {
        int i = 2 % 2;
        int step = stateB + 67;
        stateA = step % 128;
        if (step % 2 != 0) {
            boolean isString = this.pageToken_ instanceof String;
            ((Object) null).hashCode();
            throw null;
        }
        Object pageToken = this.pageToken_;
        if (pageToken instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) pageToken);
            this.pageToken_ = copyFromUtf8;
            int step2 = stateA + 3;
            stateB = step2 % 128;
            int parity = step2 % 2;
            return copyFromUtf8;
        }
        return (ByteString) pageToken;
    }

    /**
     * String view of the filter. The UTF-8 decode happens at most once per ByteString stored,
     * because the result replaces it.
     */
    @Override
    public final String getFilter() {
        int i = 2 % 2;
        int step = stateB + 113;
        stateA = step % 128;
        if (step % 2 != 0) {
            boolean isString = this.filter_ instanceof String;
            throw null;
        }
        Object filter = this.filter_;
        if (filter instanceof String) {
            String str = (String) filter;
            int step2 = stateA + 41;
            stateB = step2 % 128;
            if (step2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return str;
        }
        String stringUtf8 = ((ByteString) filter).toStringUtf8();
        this.filter_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * ByteString view of the filter. The encoded form replaces the String in filter_ so the next
     * bytes request needs no work.
     */
    @Override
    public final ByteString getFilterBytes() {
        int i = 2 % 2;
        int step = stateA + 15;
        stateB = step % 128;
        if (step % 2 == 0) {
            boolean isString = this.filter_ instanceof String;
            ((Object) null).hashCode();
            throw null;
        }
        Object filter = this.filter_;
        if (filter instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) filter);
            this.filter_ = copyFromUtf8;
            int step2 = stateB + 27;
            stateA = step2 % 128;
            if (step2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return copyFromUtf8;
        }
        return (ByteString) filter;
    }

    /**
     * No field is required, so nothing is checked. The first call stores 1 and returns true, and
     * later calls return from the memo.
     */
    @Override
    public final boolean isInitialized() {
        int i = 2 % 2;
        int base = stateB;
        int step = base + 85;
        stateA = step % 128;
        int parity = step % 2;
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            base += 67;
            stateA = base % 128;
            if (base % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the known fields in field-number order, skipping each one that holds its default (an
     * empty string or 0), then appends the unknown fields. The byte count must match
     * getSerializedSize, which applies the same skips.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int i = 2 % 2;
        // isStringEmpty accepts either stored form, String or ByteString, so no conversion is
        // needed before the test.
        if (!GeneratedMessageV3.isStringEmpty(this.parent_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.parent_);
        }
        int pageSize = this.pageSize_;
        if (pageSize != 0) {
            int step = stateB + 29;
            stateA = step % 128;
            if (step % 2 != 0) {
                codedOutputStream.writeInt32(3, pageSize);
            } else {
                codedOutputStream.writeInt32(2, pageSize);
            }
        }
        // Field 3 is written with tag 26 from whichever form pageToken_ currently holds.
        if (!GeneratedMessageV3.isStringEmpty(this.pageToken_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.pageToken_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.filter_)) {
            int step = stateA + 49;
            stateB = step % 128;
            if (step % 2 == 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.filter_);
            } else {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.filter_);
            }
        }
        // Unknown fields go last, in the form they were read or merged.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * The size is cached in memoizedSize, where -1 means not yet computed. For example, parent
     * "ab" with page size 10 costs 1 tag byte, 1 length byte and 2 data bytes = 4, plus 1 tag byte
     * and 1 varint byte = 2, for 6 bytes before unknown fields.
     */
    @Override
    public final int getSerializedSize() {
        int i = 2 % 2;
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!GeneratedMessageV3.isStringEmpty(this.parent_)) {
            size = GeneratedMessageV3.computeStringSize(1, this.parent_);
            int step = stateB + 125;
            stateA = step % 128;
            int parity = step % 2;
        }
        int pageSize = this.pageSize_;
        if (pageSize != 0) {
            // computeInt32Size counts a negative int as a ten-byte varint, so a page size of -1
            // adds 11 bytes including its tag.
            size += CodedOutputStream.computeInt32Size(2, pageSize);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.pageToken_)) {
            int step = stateA + 9;
            stateB = step % 128;
            int parity = step % 2;
            size += GeneratedMessageV3.computeStringSize(3, this.pageToken_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.filter_)) {
            size += GeneratedMessageV3.computeStringSize(4, this.filter_);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        // The total is stored for later calls, which return it through the early exit at the top.
        this.memoizedSize = serializedSize;
        int step = stateB + 57;
        stateA = step % 128;
        if (step % 2 != 0) {
            int trap = 3 / 0;
        }
        return serializedSize;
    }

    /**
     * Compares field by field through the getters, so a message holding a ByteString equals one
     * holding the same text as a String. Unknown fields must match too. A different object type
     * falls back to the base class equals.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = 2 % 2;
        if (obj == this) {
            int step = stateB + 55;
            stateA = step % 128;
            int parity = step % 2;
            return true;
        }
        if (!(obj instanceof ListGlossariesRequest)) {
            int step = stateA + 25;
            stateB = step % 128;
            if (step % 2 == 0) {
                super.equals(obj);
                throw null;
            }
            return super.equals(obj);
        }
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) obj;
        // getParent can convert and cache the String form on both messages as a side effect of
        // comparing them.
        if (!getParent().equals(listGlossariesRequest.getParent())) {
            return false;
        }
        if (getPageSize() != listGlossariesRequest.getPageSize()) {
            return false;
        }
        if (!getPageToken().equals(listGlossariesRequest.getPageToken())) {
            return false;
        }
        if (!getFilter().equals(listGlossariesRequest.getFilter())) {
            int step = stateB + 91;
            stateA = step % 128;
            int parity = step % 2;
            return false;
        }
        if (!this.unknownFields.equals(listGlossariesRequest.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * The hash starts at 779 (19 * 41) plus the descriptor hash. Each field then applies h * 37 +
     * its number followed by h * 53 + its value's hash, and the unknown fields close with h * 29.
     * For example, starting from h, field 1 yields (h * 37 + 1) * 53 + the parent hash.
     */
    @Override
    public final int hashCode() {
        int i = 2 % 2;
        int step = stateB + 63;
        stateA = step % 128;
        if (step % 2 != 0) {
            int memoized = this.memoizedHashCode;
            ((Object) null).hashCode();
            throw null;
        }
        // 0 marks a hash not yet computed, so a message whose hash happens to be 0 is recomputed
        // on every call.
        if (this.memoizedHashCode != 0) {
            int step2 = stateB + 39;
            stateA = step2 % 128;
            if (step2 % 2 != 0) {
                int memoized = this.memoizedHashCode;
                ((Object) null).hashCode();
                throw null;
            }
            return this.memoizedHashCode;
        }
        return this.memoizedHashCode = (((((((((getDescriptor().hashCode() + 779) * 37 + 1) * 53
                + getParent().hashCode()) * 37 + 2) * 53 + getPageSize()) * 37 + 3) * 53 + getPageToken().hashCode())
                * 37 + 4) * 53 + getFilter().hashCode()) * 29 + this.unknownFields.hashCode();
    }

    /**
     * Parses one whole message from the buffer's remaining bytes through PARSER. The overloads
     * below do the same for other sources, with or without an extension registry.
     */
    public static ListGlossariesRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateA + 15;
        stateB = step % 128;
        ListGlossariesRequest parseFrom;
        if (step % 2 == 0) {
            parseFrom = PARSER.parseFrom(byteBuffer);
            int trap = 48 / 0;
        } else {
            parseFrom = PARSER.parseFrom(byteBuffer);
        }
        int step2 = stateB + 1;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return parseFrom;
    }

    /**
     * The registry is handed to the stream constructor. This class extends plain
     * GeneratedMessageV3, so the registry can matter only for unknown-field handling.
     */
    public static ListGlossariesRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateB + 15;
        stateA = step % 128;
        int parity = step % 2;
        ListGlossariesRequest parseFrom = PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        int step2 = stateB + 29;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return parseFrom;
    }

    /**
     * Parses from a ByteString. InvalidProtocolBufferException reports malformed input or invalid
     * UTF-8 in any of the three string fields.
     */
    public static ListGlossariesRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateB + 109;
        stateA = step % 128;
        if (step % 2 != 0) {
            ListGlossariesRequest parseFrom = PARSER.parseFrom(byteString);
            ((Object) null).hashCode();
            throw null;
        }
        ListGlossariesRequest parseFrom2 = PARSER.parseFrom(byteString);
        int step2 = stateA + 85;
        stateB = step2 % 128;
        int parity = step2 % 2;
        return parseFrom2;
    }

    /**
     * ByteString source with an extension registry, passed on to the stream constructor.
     */
    public static ListGlossariesRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateB + 119;
        stateA = step % 128;
        if (step % 2 != 0) {
            ListGlossariesRequest parseFrom = PARSER.parseFrom(byteString, extensionRegistryLite);
            ((Object) null).hashCode();
            throw null;
        }
        ListGlossariesRequest parseFrom2 = PARSER.parseFrom(byteString, extensionRegistryLite);
        int step2 = stateB + 29;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 10 / 0;
        }
        return parseFrom2;
    }

    /**
     * Parses from a byte array. The whole array must hold exactly one message, since parsing runs
     * to its end.
     */
    public static ListGlossariesRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateA + 109;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest parseFrom = PARSER.parseFrom(bytes);
        int step2 = stateB + 35;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
        return parseFrom;
    }

    /**
     * Byte-array source with an extension registry.
     */
    public static ListGlossariesRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int i = 2 % 2;
        int step = stateA + 3;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest parseFrom = PARSER.parseFrom(bytes, extensionRegistryLite);
        int step2 = stateA + 7;
        stateB = step2 % 128;
        int parity2 = step2 % 2;
        return parseFrom;
    }

    /**
     * Reads the stream to its end. parseWithIOException unwraps IO failures so the caller sees the
     * original IOException rather than InvalidProtocolBufferException.
     */
    public static ListGlossariesRequest parseFrom(InputStream inputStream) throws IOException {
        int i = 2 % 2;
        int step = stateB + 95;
        stateA = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        int step2 = stateA + 121;
        stateB = step2 % 128;
        int parity2 = step2 % 2;
        return listGlossariesRequest;
    }

    /**
     * InputStream source with an extension registry, using the same IOException unwrapping.
     */
    public static ListGlossariesRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        int i = 2 % 2;
        int step = stateB + 49;
        stateA = step % 128;
        if (step % 2 != 0) {
            ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            ((Object) null).hashCode();
            throw null;
        }
        ListGlossariesRequest listGlossariesRequest2 = (ListGlossariesRequest) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        int step2 = stateA + 65;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return listGlossariesRequest2;
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. It returns null when the stream is already at its end.
     */
    public static ListGlossariesRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        int i = 2 % 2;
        int step = stateA + 75;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        if (parity == 0) {
            throw null;
        }
        return listGlossariesRequest;
    }

    /**
     * Length-prefixed read with an extension registry.
     */
    public static ListGlossariesRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        int i = 2 % 2;
        int step = stateA + 49;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        int step2 = stateA + 19;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return listGlossariesRequest;
    }

    /**
     * Parses from an existing CodedInputStream, reading until its end or its current limit.
     */
    public static ListGlossariesRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        int i = 2 % 2;
        int step = stateB + 113;
        stateA = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        int step2 = stateB + 31;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 84 / 0;
        }
        return listGlossariesRequest;
    }

    /**
     * CodedInputStream source with an extension registry.
     */
    public static ListGlossariesRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        int i = 2 % 2;
        int step = stateB + 95;
        stateA = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = (ListGlossariesRequest) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        int step2 = stateA + 25;
        stateB = step2 % 128;
        if (step2 % 2 == 0) {
            int trap = 34 / 0;
        }
        return listGlossariesRequest;
    }

    /**
     * Instance-side route to the static newBuilder, used by newBuilderForType and its MessageLite
     * variant.
     */
    public final Builder newBuilderTyped() {
        Builder newBuilder;
        int i = 2 % 2;
        int step = stateB + 61;
        stateA = step % 128;
        if (step % 2 != 0) {
            newBuilder = newBuilder();
            int trap = 56 / 0;
        } else {
            newBuilder = newBuilder();
        }
        int step2 = stateB + 85;
        stateA = step2 % 128;
        int parity = step2 % 2;
        return newBuilder;
    }

    /**
     * Starts from DEFAULT_INSTANCE, which toBuilderTyped turns into a fresh empty Builder without
     * any merge.
     */
    public static Builder newBuilder() {
        int i = 2 % 2;
        int step = stateA + 9;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest defaultInstance = DEFAULT_INSTANCE;
        if (parity == 0) {
            defaultInstance.toBuilderTyped();
            throw null;
        }
        return defaultInstance.toBuilderTyped();
    }

    /**
     * Returns a builder pre-filled from the given message by merging it into a fresh one. Fields
     * at their default in the prototype are not copied, which gives the same result as copying
     * them.
     */
    public static Builder newBuilder(ListGlossariesRequest listGlossariesRequest) {
        int i = 2 % 2;
        int step = stateA + 35;
        stateB = step % 128;
        int parity = step % 2;
        Builder mergeFrom = DEFAULT_INSTANCE.toBuilderTyped().mergeFrom(listGlossariesRequest);
        int step2 = stateB + 101;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
        return mergeFrom;
    }

    /**
     * The identity check against DEFAULT_INSTANCE skips a merge that would copy nothing. Any other
     * message is merged into a new Builder.
     */
    public final Builder toBuilderTyped() {
        int i = 2 % 2;
        int step = stateA + 119;
        stateB = step % 128;
        int parity = step % 2;
        Builder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder().mergeFrom(this);
            int step2 = stateB + 75;
            stateA = step2 % 128;
            if (step2 % 2 != 0) {
                int unused = 4 / 3;
            }
        }
        return builder;
    }

    /**
     * Runs the cached integrity check before creating a builder attached to {@code builderParent}.
     */
    protected final Builder newBuilderWithParent(GeneratedMessageV3.BuilderParent builderParent) {
        // Returns a Builder bound to builderParent after producing a state of three int[1] slots,
        // either reused from a static field or returned by a reflectively called verifier. A
        // cached stamp and the current value of a reflectively called static method decide which
        // path runs. A new state and stamp are stored only when a Context was found.
        try {
            int i = 2 % 2;
            // A static long field holding the stamp of the last refresh. The value -1 skips the
            // reuse test and forces the full path.
            Object stampField = MemberCache.lookup(-596690653);
            if (stampField == null) {
                int nameLength = TextUtils.lastIndexOf("", '0', 0) + 17;
                int nameOffset = 536 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char nameKey = (char) (android.os.Process.getGidForName("") + 11046);
                byte[] table = fieldNameBytes;
                byte first = (byte) -table[25];
                byte second = (byte) table[32];
                Object[] nameOut = new Object[1];
                decodeRotatedA(first, second, (byte) second, nameOut);
                stampField = MemberCache.load(nameLength, nameOffset, nameKey, -2119679907, false, (String) nameOut[0], null);
            }
            long stamp = ((Field) stampField).getLong(null);
            Object[] state;
            computeState: {
                // Reuse requires stamp + 2023 to be at least the current value from the decoded
                // method. For example, stamp 1000 and current 2500 give 3023 >= 2500, so the
                // cached state is reused. A current value of 4000 fails the test and the full path
                // runs.
                if (stamp != -1L) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                    int classOffset = TextUtils.indexOf("", "", 0, 0);
                    char classKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8618);
                    Object[] classOut = new Object[1];
                    decodeIndirectString(classLength, classOffset, classKey, classOut);
                    // The class and method names come from decodeIndirectString. The method is
                    // called as static with no arguments and must return a Long.
                    Class<?> sourceClass = Class.forName((String) classOut[0]);
                    int methodLength = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int methodOffset = 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    char methodKey = (char) (27172 - TextUtils.indexOf("", '0', 0));
                    Object[] methodOut = new Object[1];
                    decodeIndirectString(methodLength, methodOffset, methodKey, methodOut);
                    if (stamp + 2023L >= ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                        Object stateField = MemberCache.lookup(1688106394);
                        if (stateField == null) {
                            int fieldLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 16;
                            int fieldOffset = (android.os.Process.myPid() >> 22) + 536;
                            char fieldKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 11045);
                            byte[] table = fieldNameBytes;
                            byte first = (byte) table[32];
                            byte second = (byte) -table[25];
                            Object[] fieldOut = new Object[1];
                            decodeRotatedA(first, second, (byte) second, fieldOut);
                            stateField = MemberCache.load(fieldLength, fieldOffset, fieldKey, 962137316, false, (String) fieldOut[0], null);
                        }
                        // The cached state is an Object[] of three int[1] slots. Only the first
                        // two values are copied, and the third is derived fresh from this
                        // message's identity hash.
                        Object[] cachedState = (Object[]) ((Field) stateField).get(null);
                        state = new Object[]{new int[1], new int[1], new int[1]};
                        int cachedFirst = ((int[]) cachedState[0])[0];
                        int cachedSecond = ((int[]) cachedState[1])[0];
                        ((int[]) state[0])[0] = cachedFirst;
                        ((int[]) state[1])[0] = cachedSecond;
                        // The identity hash is combined with fixed masks and then put through
                        // three xorshift steps: left 13, unsigned right 17 and left 5.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = (~(identityHashCode | 0x3e7e0907) | 0xef54778c) * 56 + 192038891
                                + (~(~identityHashCode | 0xef54778c) | 0x3e7e0907) * 56 - 67624646;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[2])[0] = folded ^ folded << 5;
                        // Leaves the labelled block, skipping the verifier and going straight to
                        // the comparison of the first two slots.
                        break computeState;
                    }
                }
                // Full path: find a Context through a reflectively located static no-argument
                // method, then gather the verifier's other arguments.
                int contextClassLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 26;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int contextClassOffset = 37 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char contextClassKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] contextClassOut = new Object[1];
                decodeIndirectString(contextClassLength, contextClassOffset, contextClassKey, contextClassOut);
                Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                float maxVolume = AudioTrack.getMaxVolume();
                int contextMethodLength = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int contextMethodOffset = 63 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char contextMethodKey = (char) (9355 - TextUtils.indexOf("", '0'));
                Object[] contextMethodOut = new Object[1];
                decodeIndirectString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodOut);
                Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                resolveContext: {
                    // A ContextWrapper whose base context is null counts as no Context. Otherwise
                    // the application context is used in its place.
                    if (context != null) {
                        int base = stateB;
                        int step = base + 13;
                        stateA = step % 128;
                        int parity = step % 2;
                        if (context instanceof ContextWrapper) {
                            base += 109;
                            stateA = base % 128;
                            if (base % 2 != 0) {
                                ((ContextWrapper) context).getBaseContext();
                                ((Object) null).hashCode();
                                throw null;
                            }
                            if (((ContextWrapper) context).getBaseContext() == null) {
                                context = null;
                                break resolveContext;
                            }
                        }
                        context = context.getApplicationContext();
                        int step2 = stateB + 51;
                        stateA = step2 % 128;
                        int parity2 = step2 % 2;
                    }
                }
                // A second decoded class supplies the probe method used for the verifier's third
                // argument.
                int probeClassLength = 16 - TextUtils.getCapsMode("", 0, 0);
                float maxVolume1 = AudioTrack.getMaxVolume();
                int probeClassOffset = (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 80;
                char probeClassKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] probeClassOut = new Object[1];
                decodeIndirectString(probeClassLength, probeClassOffset, probeClassKey, probeClassOut);
                Class<?> probeClass = Class.forName((String) probeClassOut[0]);
                int probeMethodLength = 16 - (android.os.Process.myPid() >> 22);
                int probeMethodOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 97;
                char probeMethodKey = (char) (54507 - View.MeasureSpec.makeMeasureSpec(0, 0));
                Object[] probeMethodOut = new Object[1];
                decodeIndirectString(probeMethodLength, probeMethodOffset, probeMethodKey, probeMethodOut);
                // The probe method takes this message as its single Object argument and must
                // return an Integer.
                int probeValue = ((Integer) probeClass.getMethod((String) probeMethodOut[0], Object.class).invoke(null, this)).intValue();
                int len0 = 64 - ExpandableListView.getPackedPositionType(0L);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int off0 = 114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                char key0 = (char) Color.green(0);
                // Thirty-nine strings are decoded in turn, each from its own slice of charTable
                // with its own length, offset and key.
                String[] names = new String[39];
                Object[] out0 = new Object[1];
                decodeIndirectString(len0, off0, key0, out0);
                names[0] = (String) out0[0];
                // Each entry repeats the same three steps: compute length, offset and key from
                // platform calls with fixed arguments, decode, and store at the next index.
                int len1 = 64 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int off1 = Color.rgb(0, 0, 0) + 16777393;
                float length = PointF.length(0.0F, 0.0F);
                char key1 = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] out1 = new Object[1];
                decodeIndirectString(len1, off1, key1, out1);
                names[1] = (String) out1[0];
                int len2 = TextUtils.indexOf("", "", 0, 0) + 64;
                int off2 = TextUtils.indexOf("", '0', 0, 0) + 242;
                char key2 = (char) (MotionEvent.axisFromString("") + 65456);
                Object[] out2 = new Object[1];
                decodeIndirectString(len2, off2, key2, out2);
                names[2] = (String) out2[0];
                int len3 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 64;
                int off3 = Color.argb(0, 0, 0, 0) + 305;
                char key3 = (char) (9300 - View.getDefaultSize(0, 0));
                Object[] out3 = new Object[1];
                decodeIndirectString(len3, off3, key3, out3);
                names[3] = (String) out3[0];
                int len4 = Gravity.getAbsoluteGravity(0, 0) + 64;
                int off4 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 369;
                char key4 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] out4 = new Object[1];
                decodeIndirectString(len4, off4, key4, out4);
                names[4] = (String) out4[0];
                int len5 = android.os.Process.getGidForName("") + 65;
                int off5 = 433 - KeyEvent.getDeadChar(0, 0);
                char key5 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                Object[] out5 = new Object[1];
                decodeIndirectString(len5, off5, key5, out5);
                names[5] = (String) out5[0];
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int len6 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 65;
                int off6 = 497 - View.MeasureSpec.getMode(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                char key6 = (char) (7201 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] out6 = new Object[1];
                decodeIndirectString(len6, off6, key6, out6);
                names[6] = (String) out6[0];
                int len7 = ExpandableListView.getPackedPositionGroup(0L) + 64;
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                int off7 = 562 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                float minVolume = AudioTrack.getMinVolume();
                char key7 = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37425);
                Object[] out7 = new Object[1];
                decodeIndirectString(len7, off7, key7, out7);
                names[7] = (String) out7[0];
                // The offsets grow entry by entry through charTable, so each name comes from a
                // different region of the table.
                int len8 = 64 - View.getDefaultSize(0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int off8 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 624;
                char key8 = (char) (44639 - TextUtils.indexOf("", ""));
                Object[] out8 = new Object[1];
                decodeIndirectString(len8, off8, key8, out8);
                names[8] = (String) out8[0];
                int len9 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 64;
                int off9 = TextUtils.lastIndexOf("", '0') + 690;
                char key9 = (char) (62074 - Color.argb(0, 0, 0, 0));
                Object[] out9 = new Object[1];
                decodeIndirectString(len9, off9, key9, out9);
                names[9] = (String) out9[0];
                int len10 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 64;
                int off10 = 753 - View.combineMeasuredStates(0, 0);
                char key10 = (char) (58966 - (ViewConfiguration.getScrollBarSize() >> 8));
                Object[] out10 = new Object[1];
                decodeIndirectString(len10, off10, key10, out10);
                names[10] = (String) out10[0];
                int len11 = 64 - TextUtils.indexOf("", "", 0);
                int off11 = (KeyEvent.getMaxKeyCode() >> 16) + 817;
                char key11 = (char) (13191 - View.MeasureSpec.makeMeasureSpec(0, 0));
                Object[] out11 = new Object[1];
                decodeIndirectString(len11, off11, key11, out11);
                names[11] = (String) out11[0];
                int len12 = 63 - TextUtils.lastIndexOf("", '0');
                int off12 = 880 - TextUtils.indexOf("", '0', 0, 0);
                float length1 = PointF.length(0.0F, 0.0F);
                char key12 = (char) (26934 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
                Object[] out12 = new Object[1];
                decodeIndirectString(len12, off12, key12, out12);
                names[12] = (String) out12[0];
                int len13 = TextUtils.indexOf("", "", 0) + 64;
                int off13 = 945 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char key13 = (char) (33421 - (ViewConfiguration.getEdgeSlop() >> 16));
                Object[] out13 = new Object[1];
                decodeIndirectString(len13, off13, key13, out13);
                names[13] = (String) out13[0];
                int len14 = (ViewConfiguration.getLongPressTimeout() >> 16) + 64;
                int off14 = 1009 - (ViewConfiguration.getTouchSlop() >> 8);
                float length2 = PointF.length(0.0F, 0.0F);
                char key14 = (char) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                Object[] out14 = new Object[1];
                decodeIndirectString(len14, off14, key14, out14);
                names[14] = (String) out14[0];
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int len15 = 65 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int off15 = View.MeasureSpec.getSize(0) + 1073;
                float maxVolume2 = AudioTrack.getMaxVolume();
                char key15 = (char) (1 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1));
                Object[] out15 = new Object[1];
                decodeIndirectString(len15, off15, key15, out15);
                names[15] = (String) out15[0];
                int len16 = 64 - (android.os.Process.myTid() >> 22);
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                int off16 = 1138 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
                char key16 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] out16 = new Object[1];
                decodeIndirectString(len16, off16, key16, out16);
                names[16] = (String) out16[0];
                int len17 = 64 - Color.red(0);
                float scrollFriction2 = ViewConfiguration.getScrollFriction();
                int off17 = (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) + 1200;
                char key17 = (char) TextUtils.indexOf("", "");
                Object[] out17 = new Object[1];
                decodeIndirectString(len17, off17, key17, out17);
                names[17] = (String) out17[0];
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int len18 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 64;
                int off18 = 1264 - TextUtils.indexOf("", '0', 0);
                char key18 = (char) (11782 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                Object[] out18 = new Object[1];
                decodeIndirectString(len18, off18, key18, out18);
                names[18] = (String) out18[0];
                int len19 = View.MeasureSpec.getSize(0) + 64;
                int off19 = 1329 - (ViewConfiguration.getEdgeSlop() >> 16);
                char key19 = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52747);
                Object[] out19 = new Object[1];
                decodeIndirectString(len19, off19, key19, out19);
                names[19] = (String) out19[0];
                // The names are placed into the array in index order from 0 to 38, matching the
                // order of the decode calls.
                int len20 = (ViewConfiguration.getTapTimeout() >> 16) + 64;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int off20 = 1394 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char key20 = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                Object[] out20 = new Object[1];
                decodeIndirectString(len20, off20, key20, out20);
                names[20] = (String) out20[0];
                int len21 = 64 - View.MeasureSpec.getSize(0);
                int off21 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1457;
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                char key21 = (char) (13564
                        - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1));
                Object[] out21 = new Object[1];
                decodeIndirectString(len21, off21, key21, out21);
                names[21] = (String) out21[0];
                int len22 = ExpandableListView.getPackedPositionGroup(0L) + 64;
                int off22 = 1521 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char key22 = (char) (android.os.Process.myTid() >> 22);
                Object[] out22 = new Object[1];
                decodeIndirectString(len22, off22, key22, out22);
                names[22] = (String) out22[0];
                int len23 = 64 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int off23 = TextUtils.indexOf("", "", 0) + 305;
                char key23 = (char) (TextUtils.indexOf("", "") + 9300);
                Object[] out23 = new Object[1];
                decodeIndirectString(len23, off23, key23, out23);
                names[23] = (String) out23[0];
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int len24 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 64;
                int off24 = 1584 - TextUtils.indexOf("", '0', 0);
                char key24 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                Object[] out24 = new Object[1];
                decodeIndirectString(len24, off24, key24, out24);
                names[24] = (String) out24[0];
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int len25 = 65 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                int off25 = 1650 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                float scrollFriction3 = ViewConfiguration.getScrollFriction();
                char key25 = (char) ((scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1) - 1);
                Object[] out25 = new Object[1];
                decodeIndirectString(len25, off25, key25, out25);
                names[25] = (String) out25[0];
                int len26 = 63 - TextUtils.lastIndexOf("", '0');
                int off26 = 1713 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char key26 = (char) TextUtils.getTrimmedLength("");
                Object[] out26 = new Object[1];
                decodeIndirectString(len26, off26, key26, out26);
                names[26] = (String) out26[0];
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                int len27 = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 64;
                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                int off27 = (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 1778;
                char key27 = (char) (Color.green(0) + 3667);
                Object[] out27 = new Object[1];
                decodeIndirectString(len27, off27, key27, out27);
                names[27] = (String) out27[0];
                // Any decode failure here propagates out through rethrowUnchecked from
                // decodeIndirectString, and no Builder is returned.
                int len28 = 64 - TextUtils.getCapsMode("", 0, 0);
                int off28 = 1840 - TextUtils.lastIndexOf("", '0', 0, 0);
                char key28 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 8437);
                Object[] out28 = new Object[1];
                decodeIndirectString(len28, off28, key28, out28);
                names[28] = (String) out28[0];
                int len29 = TextUtils.lastIndexOf("", '0', 0, 0) + 65;
                int off29 = 1905 - (KeyEvent.getMaxKeyCode() >> 16);
                char key29 = (char) Drawable.resolveOpacity(0, 0);
                Object[] out29 = new Object[1];
                decodeIndirectString(len29, off29, key29, out29);
                names[29] = (String) out29[0];
                int len30 = (ViewConfiguration.getPressedStateDuration() >> 16) + 64;
                int off30 = TextUtils.indexOf("", "", 0, 0) + 1969;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char key30 = (char) (5332 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                Object[] out30 = new Object[1];
                decodeIndirectString(len30, off30, key30, out30);
                names[30] = (String) out30[0];
                float minVolume1 = AudioTrack.getMinVolume();
                int len31 = (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 64;
                int off31 = 2033 - TextUtils.getTrimmedLength("");
                char key31 = (char) View.MeasureSpec.getSize(0);
                Object[] out31 = new Object[1];
                decodeIndirectString(len31, off31, key31, out31);
                names[31] = (String) out31[0];
                int len32 = 64 - KeyEvent.normalizeMetaState(0);
                long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
                int off32 = 2096 - (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1);
                char key32 = (char) (-1 - android.os.Process.getGidForName(""));
                Object[] out32 = new Object[1];
                decodeIndirectString(len32, off32, key32, out32);
                names[32] = (String) out32[0];
                int len33 = 64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int off33 = 2161 - (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
                char key33 = (char) (android.os.Process.myPid() >> 22);
                Object[] out33 = new Object[1];
                decodeIndirectString(len33, off33, key33, out33);
                names[33] = (String) out33[0];
                float minVolume2 = AudioTrack.getMinVolume();
                int len34 = 64 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1);
                int off34 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2225;
                char key34 = (char) (35620 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                Object[] out34 = new Object[1];
                decodeIndirectString(len34, off34, key34, out34);
                names[34] = (String) out34[0];
                int len35 = Drawable.resolveOpacity(0, 0) + 64;
                float complexToFloat1 = TypedValue.complexToFloat(0);
                int off35 = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 2289;
                char key35 = (char) TextUtils.indexOf("", "", 0);
                Object[] out35 = new Object[1];
                decodeIndirectString(len35, off35, key35, out35);
                names[35] = (String) out35[0];
                // The last entries follow the same pattern. All 39 slots are filled before the
                // verifier is called.
                int len36 = 112 - AndroidCharacter.getMirror('0');
                int off36 = TextUtils.lastIndexOf("", '0') + 2354;
                char key36 = (char) (43824 - ImageFormat.getBitsPerPixel(0));
                Object[] out36 = new Object[1];
                decodeIndirectString(len36, off36, key36, out36);
                names[36] = (String) out36[0];
                int len37 = Color.rgb(0, 0, 0) + 16777280;
                int off37 = 2417 - Color.alpha(0);
                char key37 = (char) (24749 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                Object[] out37 = new Object[1];
                decodeIndirectString(len37, off37, key37, out37);
                names[37] = (String) out37[0];
                int len38 = android.os.Process.getGidForName("") + 65;
                int off38 = 2481 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char key38 = (char) View.combineMeasuredStates(0, 0);
                Object[] out38 = new Object[1];
                decodeIndirectString(len38, off38, key38, out38);
                names[38] = (String) out38[0];
                // The whole array is passed as the verifier's second argument.
                String[] checkNames = names;
                try {
                    // The verifier's arguments, in parameter order, are the context (possibly
                    // null), the name array, probeValue, 1 and -67624646.
                    Object[] args = new Object[5];
                    args[4] = -67624646;
                    args[3] = 1;
                    args[2] = probeValue;
                    args[1] = checkNames;
                    args[0] = context;
                    Object[] callArgs = args;
                    byte first = (byte) 0;
                    byte second = (byte) (first + 1);
                    Object[] verifierClassOut = new Object[1];
                    // The verifier's class and method names come from decodeRotatedC, called with
                    // two different seed triples.
                    decodeRotatedC(first, second, (byte) (second - 1), verifierClassOut);
                    Class<?> verifierClass = Class.forName((String) verifierClassOut[0]);
                    byte third = (byte) 1;
                    byte fourth = (byte) (third - 1);
                    Object[] verifierMethodOut = new Object[1];
                    decodeRotatedC(third, fourth, (byte) (fourth + 1), verifierMethodOut);
                    String verifierMethod = (String) verifierMethodOut[0];
                    Class[] parameterTypes = new Class[5];
                    // The first parameter type is decoded by decodeWithKey. The other four are
                    // fixed as String[], int, int, int, so getMethod finds the five-parameter
                    // overload.
                    int shift = 126 - ImageFormat.getBitsPerPixel(0);
                    byte[] indices = {};
                    Object[] contextTypeOut = new Object[1];
                    decodeWithKey(null, shift, indices, null, contextTypeOut);
                    parameterTypes[0] = Class.forName((String) contextTypeOut[0]);
                    parameterTypes[1] = String[].class;
                    parameterTypes[2] = int.class;
                    parameterTypes[3] = int.class;
                    parameterTypes[4] = int.class;
                    // The verifier's Object[] result becomes the state and is read below in the
                    // same way as the cached one.
                    state = (Object[]) verifierClass.getMethod(verifierMethod, parameterTypes).invoke(null, callArgs);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException so the verifier's own exception propagates
                    // instead of the reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int verifiedSecond = ((int[]) state[1])[0];
                int verifiedFirst = ((int[]) state[0])[0];
                // Caching happens only when a Context exists. Without one, the stamp is left as it
                // was and the next call runs the full path again.
                if (context != null) {
                    int step = stateB + 93;
                    stateA = step % 128;
                    int parity = step % 2;
                    // Stores the new state in the same static field that the reuse path reads.
                    Object stateField = MemberCache.lookup(1688106394);
                    if (stateField == null) {
                        int fieldLength = -16777200 - Color.rgb(0, 0, 0);
                        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                        int fieldOffset = (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 535;
                        char fieldKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11045);
                        byte[] table = fieldNameBytes;
                        byte first = (byte) table[32];
                        byte second = (byte) -table[25];
                        Object[] fieldOut = new Object[1];
                        decodeRotatedA(first, second, (byte) second, fieldOut);
                        stateField = MemberCache.load(fieldLength, fieldOffset, fieldKey, 962137316, false, (String) fieldOut[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    // The current value is read from the same decoded class and method as the
                    // reuse test and saved as the new stamp. Any failure becomes a
                    // RuntimeException with no message or cause.
                    try {
                        int classLength = 22 - View.MeasureSpec.getMode(0);
                        int size = View.MeasureSpec.getSize(0);
                        char classKey = (char) (TextUtils.indexOf("", "", 0) + 8618);
                        Object[] classOut = new Object[1];
                        decodeIndirectString(classLength, size, classKey, classOut);
                        Class<?> sourceClass = Class.forName((String) classOut[0]);
                        int methodLength = 15 - (KeyEvent.getMaxKeyCode() >> 16);
                        int methodOffset = TextUtils.getOffsetBefore("", 0) + 22;
                        char methodKey = (char) ((android.os.Process.myPid() >> 22) + 27173);
                        Object[] methodOut = new Object[1];
                        decodeIndirectString(methodLength, methodOffset, methodKey, methodOut);
                        now = ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object newStampField = MemberCache.lookup(-596690653);
                    if (newStampField == null) {
                        int nameLength = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        int nameOffset = 536 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        char nameKey = (char) (-16766171 - Color.rgb(0, 0, 0));
                        byte[] table = fieldNameBytes;
                        byte first = (byte) -table[25];
                        byte second = (byte) table[32];
                        Object[] nameOut = new Object[1];
                        decodeRotatedA(first, second, (byte) second, nameOut);
                        newStampField = MemberCache.load(nameLength, nameOffset, nameKey, -2119679907, false, (String) nameOut[0], null);
                    }
                    ((Field) newStampField).set(null, boxedNow);
                }
            }
            // Compares the first two state slots, whichever path produced them.
            Object secondSlot = state[1];
            int secondValue = ((int[]) secondSlot)[0];
            Object firstSlot = state[0];
            int firstValue = ((int[]) firstSlot)[0];
            // When the two slots match, a check array is filled from the state. Its third slot is
            // mixed from the state's seed slot and the identity hash through the same three
            // xorshift steps.
            if (firstValue == secondValue) {
                Object[] check = {new int[1], new int[1], new int[1]};
                int seed = ((int[]) state[2])[0];
                int checkFirst = ((int[]) firstSlot)[0];
                int checkSecond = ((int[]) secondSlot)[0];
                ((int[]) check[0])[0] = checkFirst;
                ((int[]) check[1])[0] = checkSecond;
                int identityHashCode = System.identityHashCode(this);
                int masked = ~(0xc97b5c9e | identityHashCode) | 0x36048120;
                int mixed = seed + (1710842819 + masked * 992 + (masked | ~(~identityHashCode | 0xf7cdff73)) * -496
                        + (identityHashCode | 0xf74ddd32) * 496);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) check[2])[0] = folded ^ folded << 5;
            } else {
                int[] trap = new int[firstValue];
                int last = firstValue - 1;
                trap[last] = 1;
                Toast.makeText(null, trap[firstValue * last % 2 - 1], 1).show();
                Object[] check = {new int[1], new int[1], new int[1]};
                int seed = ((int[]) state[2])[0];
                int checkFirst = ((int[]) state[0])[0];
                int checkSecond = ((int[]) state[1])[0];
                ((int[]) check[0])[0] = checkFirst;
                ((int[]) check[1])[0] = checkSecond;
                int identityHashCode = System.identityHashCode(this);
                int masked = ~(0xdf7f9dfe | identityHashCode);
                int mixed = seed + (556851279 + (0x1481c4a | masked) * -476 + masked * 952 + ~(~identityHashCode | 0xdf7f9dfe) * 476);
                int shifted = mixed ^ mixed << 13;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) check[2])[0] = folded ^ folded << 5;
            }
            // The Builder gets builderParent, so its onChanged calls are reported to the enclosing
            // builder.
            return new Builder(builderParent);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns the shared empty instance. Builder.mergeFrom compares against this same instance by
     * identity.
     */
    public static ListGlossariesRequest getDefaultInstance() {
        ListGlossariesRequest listGlossariesRequest;
        int i = 2 % 2;
        int step = stateB + 29;
        int next = step % 128;
        stateA = next;
        if (step % 2 != 0) {
            listGlossariesRequest = DEFAULT_INSTANCE;
            int trap = 99 / 0;
        } else {
            listGlossariesRequest = DEFAULT_INSTANCE;
        }
        next += 45;
        stateB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return listGlossariesRequest;
    }

    /**
     * Static access to PARSER for callers that need a Parser<ListGlossariesRequest>.
     */
    public static Parser<ListGlossariesRequest> parser() {
        int i = 2 % 2;
        int base = stateB;
        int step = base + 65;
        stateA = step % 128;
        int parity = step % 2;
        Parser<ListGlossariesRequest> parser = PARSER;
        int step2 = base + 109;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 46 / 0;
        }
        return parser;
    }

    /**
     * Per-instance route to the same PARSER.
     */
    @Override
    public final Parser<ListGlossariesRequest> getParserForType() {
        int i = 2 % 2;
        int step = stateB + 93;
        stateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return PARSER;
    }

    /**
     * Typed default instance, used by getDefaultInstanceForType and its MessageLite variant.
     */
    public final ListGlossariesRequest getDefaultInstanceTyped() {
        int i = 2 % 2;
        int base = stateA;
        int step = base + 67;
        stateB = step % 128;
        int parity = step % 2;
        ListGlossariesRequest listGlossariesRequest = DEFAULT_INSTANCE;
        int step2 = base + 81;
        stateB = step2 % 128;
        int parity2 = step2 % 2;
        return listGlossariesRequest;
    }

    /**
     * Turns the embedded string into bytes, one per char, with ISO-8859-1. It then reads those
     * bytes as big-endian chars, two bytes each, so the 2545 chars come from the first 5090 bytes.
     */
    static void initCharTable() {
        try {
            char[] chars = new char[2545];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2545);
            charTable = chars;
            // seedD is set here so it is ready before any decodeIndirectString call, since those
            // calls happen only after class initialization.
            seedD = -6233450885103344484L;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sets keyChars, seedC and both mode flags. Both branches assign the same key and seed, and
     * flagA and flagB end up equal, chosen by the parity of stateA + 51.
     */
    static void initKeyChars() {
        boolean enabled;
        int i = 2 % 2;
        int step = stateA + 51;
        int next = step % 128;
        stateB = next;
        if (step % 2 == 0) {
            keyChars = new char[]{};
            seedC = 1432434533;
            enabled = false;
        } else {
            keyChars = new char[]{};
            seedC = 1432434533;
            enabled = true;
        }
        flagB = enabled;
        flagA = enabled;
        next += 117;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * Builds a byte string whose first byte is 121 - valueSeed; each following byte adds the next
     * entry of methodNameBytes, starting at index 4 * indexSeed + 4. The length is 1 - 4 *
     * lengthSeed, so lengthSeed 0 gives one byte and no table read.
     */
    private static String decodeMethodName(short lengthSeed, byte indexSeed, byte valueSeed) {
        int index = indexSeed * 4 + 4;
        int value = 121 - valueSeed;
        int length = 1 - lengthSeed * 4;
        byte[] table = methodNameBytes;
        byte[] decoded = new byte[length];
        int pos;
        if (table == null) {
            index++;
            value = length + value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            decoded[pos] = (byte) value;
            if (nextPos == length) {
                // new String(bytes, 0) uses 0 as the high byte, so each byte b becomes the char b
                // & 0xFF.
                return new String(decoded, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
            pos = nextPos;
        }
    }

    /**
     * The length is 26 * lengthSeed + 5, the first value is 54 * valueSeed + 65, and the table is
     * read from index 4 * indexSeed + 4. Each next byte is the previous value minus the table
     * entry plus 2, so an entry of 10 after a value of 70 gives 62.
     */
    private static void decodeRotatedA(byte valueSeed, int indexSeed, byte lengthSeed, Object[] out) {
        int length = lengthSeed * 26 + 5;
        int index = indexSeed * 4 + 4;
        int value = valueSeed * 54 + 65;
        byte[] table = fieldNameBytes;
        byte[] decoded = new byte[length];
        int pos;
        if (table == null) {
            value = length + -index + 2;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            decoded[pos] = (byte) value;
            // A byte is written before the length test, so a length of 1 produces one byte without
            // reading the table. The table is read only from the second byte on.
            if (++pos == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            value = value + -table[index] + 2;
            index++;
        }
    }

    /**
     * The length is 4 * lengthSeed + 16 and the first value is 111 - 38 * valueSeed. The index
     * starts at 18 - 15 * indexSeed but is incremented before each read, so the first entry used
     * is at 19 - 15 * indexSeed. Each next byte is the previous value minus the entry minus 5.
     */
    private static void decodeRotatedC(short lengthSeed, short indexSeed, short valueSeed, Object[] out) {
        byte[] table = classNameBytes;
        int index = 18 - indexSeed * 15;
        int length = lengthSeed * 4 + 16;
        int value = 111 - valueSeed * 38;
        byte[] decoded = new byte[length];
        int pos;
        if (table == null) {
            value = index + -value - 5;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            index++;
            decoded[pos] = (byte) value;
            if (nextPos == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            value = value + -table[index] - 5;
            pos = nextPos;
        }
    }

    /**
     * The generic cast makes the compiler treat the Throwable as unchecked, so checked exceptions
     * pass through methods that do not declare them. The RuntimeException return type lets callers
     * write throw rethrowUnchecked(e), though the method itself always throws.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The decoder tables and seeds are set first, then the default instance and the parser,
        // all before any other static method of the class can run.
        initCharTable();
        initKeyChars();
        // The shared default is built with the no-argument constructor, so its strings are empty
        // and its page size is 0.
        DEFAULT_INSTANCE = new ListGlossariesRequest();
        // Each parse creates a new message through the stream constructor. AbstractParser's parse
        // methods call parsePartialFrom and then check the result.
        PARSER = new AbstractParser<ListGlossariesRequest>() {
            @Override
            public final ListGlossariesRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ListGlossariesRequest(codedInputStream, extensionRegistryLite);
            }
        };
        int step = stateA + 91;
        stateB = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Mutable counterpart of the message, holding the same four values in the same
     * String-or-ByteString slots. build and buildPartial turn it into a message, and every setter
     * calls onChanged so a parent builder, if any, is notified.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ListGlossariesRequestOrBuilder {
        private int pageSize_;
        private Object parent_ = "";
        private Object pageToken_ = "";
        private Object filter_ = "";

        /**
         * The overrides with _2 and higher suffixes forward to the typed methods so that each base
         * interface gets its declared return type.
         */
        @Override
        public final Message.Builder addRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public final MessageLite build_2() {
            return build();
        }

        @Override
        public final MessageLite buildPartial_2() {
            return buildPartial();
        }

        @Override
        public final GeneratedMessageV3.Builder clear_2() {
            return clear();
        }

        @Override
        public final Message.Builder clear_3() {
            return clear();
        }

        @Override
        public final MessageLite.Builder clear_4() {
            return clear();
        }

        @Override
        public final Message.Builder clearField_2(Descriptors.FieldDescriptor fieldDescriptor) {
            return clearField(fieldDescriptor);
        }

        @Override
        public final GeneratedMessageV3.Builder clearOneof_2(Descriptors.OneofDescriptor oneofDescriptor) {
            return clearOneof(oneofDescriptor);
        }

        @Override
        public final Message.Builder clearOneof_3(Descriptors.OneofDescriptor oneofDescriptor) {
            return clearOneof(oneofDescriptor);
        }

        /**
         * Every clone variant ends in clone_6, which copies through the base class and casts the
         * copy back to Builder.
         */
        @Override
        public final AbstractMessageLite.Builder clone_2() {
            return clone_6();
        }

        @Override
        public final GeneratedMessageV3.Builder clone_3() {
            return clone_6();
        }

        @Override
        public final Message.Builder clone_4() {
            return clone_6();
        }

        @Override
        public final MessageLite.Builder clone_5() {
            return clone_6();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return clone_6();
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFrom(codedInputStream, extensionRegistryLite);
        }

        @Override
        public final Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFrom(codedInputStream, extensionRegistryLite);
        }

        @Override
        public final Message.Builder mergeFrom_4(Message message) {
            return mergeFrom(message);
        }

        @Override
        public final MessageLite.Builder mergeFrom_5(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFrom(codedInputStream, extensionRegistryLite);
        }

        @Override
        public final GeneratedMessageV3.Builder mergeUnknownFields_2(UnknownFieldSet unknownFieldSet) {
            return mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public final Message.Builder mergeUnknownFields_3(UnknownFieldSet unknownFieldSet) {
            return mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public final Message.Builder setField_2(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return setField(fieldDescriptor, obj);
        }

        @Override
        public final Message.Builder setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return setRepeatedField(fieldDescriptor, index, obj);
        }

        @Override
        public final Message.Builder setUnknownFields_2(UnknownFieldSet unknownFieldSet) {
            return setUnknownFields(unknownFieldSet);
        }

        /**
         * Returns the same descriptor as the message's getDescriptor.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_descriptor;
        }

        /**
         * Returns the same accessor table the message uses, initialised for both the message class
         * and the Builder class.
         */
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ListGlossariesRequest.class, Builder.class);
        }

        /**
         * Builder with no parent, used by newBuilder and toBuilderTyped.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Builder whose onChanged calls reach builderParent. newBuilderWithParent creates it.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        /**
         * The message has no nested message fields, so there are no field builders to create and
         * the flag read here is not acted on.
         */
        private void maybeForceBuilderInitialization() {
            ListGlossariesRequest.readAlwaysUseFieldBuilders();
        }

        /**
         * After the base clear, resets the four fields to the same values the no-argument message
         * constructor uses.
         */
        @Override
        public final Builder clear() {
            super.clear_2();
            this.parent_ = "";
            this.pageSize_ = 0;
            this.pageToken_ = "";
            this.filter_ = "";
            return this;
        }

        public final Descriptors.Descriptor getDescriptorForType() {
            return TranslationServiceProto.internal_static_google_cloud_translation_v3_ListGlossariesRequest_descriptor;
        }

        @Override
        public final ListGlossariesRequest getDefaultInstanceForType() {
            return ListGlossariesRequest.getDefaultInstance();
        }

        /**
         * Calls buildPartial, then isInitialized. With no required fields the check passes and the
         * new message is returned.
         */
        @Override
        public final ListGlossariesRequest build() {
            ListGlossariesRequest buildPartial = buildPartial();
            if (!buildPartial.isInitialized()) {
                throw newUninitializedMessageException((Message) buildPartial);
            }
            return buildPartial;
        }

        /**
         * Copies the raw field objects, so ByteStrings stay ByteStrings in the message. onBuilt
         * then lets the base class mark the builder clean.
         */
        @Override
        public final ListGlossariesRequest buildPartial() {
            ListGlossariesRequest listGlossariesRequest = new ListGlossariesRequest(this);
            ListGlossariesRequest.setParentOf(listGlossariesRequest, this.parent_);
            ListGlossariesRequest.setPageSizeOf(listGlossariesRequest, this.pageSize_);
            ListGlossariesRequest.setPageTokenOf(listGlossariesRequest, this.pageToken_);
            ListGlossariesRequest.setFilterOf(listGlossariesRequest, this.filter_);
            onBuilt();
            return listGlossariesRequest;
        }

        @Override
        public final Builder clone_6() {
            return (Builder) super.clone_3();
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof_2(oneofDescriptor);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * The typed merge handles this message class. Any other Message goes through the base
         * reflective merge.
         */
        @Override
        public final Builder mergeFrom(Message message) {
            if (message instanceof ListGlossariesRequest) {
                return mergeFrom((ListGlossariesRequest) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Only non-default fields in the source overwrite. For example, builder parent "p" merged
         * with a source holding parent "" and page size 5 keeps parent "p" and sets page size 5. A
         * source page size of 0 cannot clear a set value. Unknown fields are merged, not replaced.
         */
        public final Builder mergeFrom(ListGlossariesRequest listGlossariesRequest) {
            // Identity shortcut: the default instance has nothing to merge.
            if (listGlossariesRequest == ListGlossariesRequest.getDefaultInstance()) {
                return this;
            }
            if (!listGlossariesRequest.getParent().isEmpty()) {
                // Copies the raw object, so a ByteString parent stays a ByteString.
                this.parent_ = ListGlossariesRequest.parentOf(listGlossariesRequest);
                onChanged();
            }
            if (listGlossariesRequest.getPageSize() != 0) {
                setPageSize(listGlossariesRequest.getPageSize());
            }
            if (!listGlossariesRequest.getPageToken().isEmpty()) {
                this.pageToken_ = ListGlossariesRequest.pageTokenOf(listGlossariesRequest);
                onChanged();
            }
            if (!listGlossariesRequest.getFilter().isEmpty()) {
                this.filter_ = ListGlossariesRequest.filterOf(listGlossariesRequest);
                onChanged();
            }
            mergeUnknownFields(ListGlossariesRequest.unknownFieldsOf(listGlossariesRequest));
            onChanged();
            return this;
        }

        /**
         * Parses a full message from the stream and merges it. On a parse error, the partly read
         * message is merged before the exception is rethrown, so the builder keeps whatever was
         * read.
         */
        @Override
        public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            ListGlossariesRequest unfinished = null;
            ListGlossariesRequest parsed;
            try {
                try {
                    parsed = (ListGlossariesRequest) ListGlossariesRequest.parserInstance().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (ListGlossariesRequest) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the failure came
                    // from IO, and otherwise the exception itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }

        /**
         * Builder getters cache the converted form in the same way as the message getters.
         */
        @Override
        public final String getParent() {
            Object parent = this.parent_;
            if (!(parent instanceof String)) {
                String stringUtf8 = ((ByteString) parent).toStringUtf8();
                this.parent_ = stringUtf8;
                return stringUtf8;
            }
            return (String) parent;
        }

        @Override
        public final ByteString getParentBytes() {
            Object parent = this.parent_;
            if (parent instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) parent);
                this.parent_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) parent;
        }

        /**
         * Stores the String as given and notifies the parent builder through onChanged.
         */
        public final Builder setParent(String str) {
            this.parent_ = str;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's parent, which is the empty string.
         */
        public final Builder clearParent() {
            this.parent_ = ListGlossariesRequest.getDefaultInstance().getParent();
            onChanged();
            return this;
        }

        /**
         * Checks the bytes for valid UTF-8 before storing them. An invalid sequence throws
         * IllegalArgumentException and leaves the builder unchanged.
         */
        public final Builder setParentBytes(ByteString byteString) {
            ListGlossariesRequest.checkParentUtf8(byteString);
            this.parent_ = byteString;
            onChanged();
            return this;
        }

        @Override
        public final int getPageSize() {
            return this.pageSize_;
        }

        /**
         * Any int is accepted, negatives included. 0 means unset and is left out when the message
         * is written.
         */
        public final Builder setPageSize(int pageSize) {
            this.pageSize_ = pageSize;
            onChanged();
            return this;
        }

        public final Builder clearPageSize() {
            this.pageSize_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final String getPageToken() {
            Object pageToken = this.pageToken_;
            if (!(pageToken instanceof String)) {
                String stringUtf8 = ((ByteString) pageToken).toStringUtf8();
                this.pageToken_ = stringUtf8;
                return stringUtf8;
            }
            return (String) pageToken;
        }

        @Override
        public final ByteString getPageTokenBytes() {
            Object pageToken = this.pageToken_;
            if (pageToken instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) pageToken);
                this.pageToken_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) pageToken;
        }

        /**
         * Stores the page token String as given and notifies the parent builder.
         */
        public final Builder setPageToken(String str) {
            this.pageToken_ = str;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's page token, the empty string.
         */
        public final Builder clearPageToken() {
            this.pageToken_ = ListGlossariesRequest.getDefaultInstance().getPageToken();
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before the page token slot is touched.
         */
        public final Builder setPageTokenBytes(ByteString byteString) {
            ListGlossariesRequest.checkPageTokenUtf8(byteString);
            this.pageToken_ = byteString;
            onChanged();
            return this;
        }

        @Override
        public final String getFilter() {
            Object filter = this.filter_;
            if (!(filter instanceof String)) {
                String stringUtf8 = ((ByteString) filter).toStringUtf8();
                this.filter_ = stringUtf8;
                return stringUtf8;
            }
            return (String) filter;
        }

        @Override
        public final ByteString getFilterBytes() {
            Object filter = this.filter_;
            if (filter instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) filter);
                this.filter_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) filter;
        }

        /**
         * Stores the filter String as given and notifies the parent builder.
         */
        public final Builder setFilter(String str) {
            this.filter_ = str;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's filter, the empty string.
         */
        public final Builder clearFilter() {
            this.filter_ = ListGlossariesRequest.getDefaultInstance().getFilter();
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before the filter slot is touched.
         */
        public final Builder setFilterBytes(ByteString byteString) {
            ListGlossariesRequest.checkFilterUtf8(byteString);
            this.filter_ = byteString;
            onChanged();
            return this;
        }

        /**
         * Replaces the whole unknown-field set through the base class.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        /**
         * Merges the given set into the existing unknown fields through the base class.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields_2(unknownFieldSet);
        }

        /**
         * No field is required, so this returns true unconditionally.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
