/*
 * Defines a protocol buffer message whose single oneof, destination, can hold a GcsDestination. It
 * comes with its Builder, a case enum, a shared default instance and a parser. Bytes enter through
 * the parseFrom family, which all reach PARSER and the stream constructor. Messages are made by
 * newBuilder or toBuilder, edited, then produced by buildPartial. The oneof is kept as a pair: an
 * int case (0 unset, 1 set) and an Object holding the value. The builder mirrors that pair, and a
 * lazily created nested builder may own the value instead. buildPartial and mergeUnknownFields
 * each run a reflective check, cached in static fields with a clock stamp, before doing their
 * protobuf work, and a mismatch stops them with an exception.
 */
package com.google.cloud.translate.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import runtime.ReflectionCache;
import runtime.IndexHolder;

/**
 * Protobuf type {@code com.google.cloud.translate.v3.OutputConfig}
 */
public final class OutputConfig extends com.google.protobuf.GeneratedMessageV3
    implements
    OutputConfigOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use OutputConfig.newBuilder() to construct.
  private OutputConfig(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields; buildPartial sets the oneof pair on
    // the result afterwards, so a message made by this constructor alone has no destination.
    super(builder);
  }

  /**
   * Leaves destinationCase_ at 0, so this form backs DEFAULT_INSTANCE and the start of the parsing
   * constructor with no destination set.
   */
  private OutputConfig() {}

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(UnusedPrivateParameter unused) {
    // Used by the protobuf runtime to create a blank instance; the parameter exists only to select
    // this overload.
    return new OutputConfig();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private OutputConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from the empty state, so the oneof reads as unset until a field 1 tag is met.
    this();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the first case turns into the end of
        // the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field number 1 shifted left three bits (8) plus wire type 2 for a
          // length-delimited value, so it marks gcs_destination.
          case 10:
            {
              GcsDestination.Builder subBuilder = null;
              // If field 1 already appeared earlier in the same input, the earlier value goes into
              // a builder so the new occurrence is merged into it rather than replacing it; two
              // occurrences that each set a different subfield end with both set.
              if (destinationCase_ == 1) {
                subBuilder = ((GcsDestination) destination_).toBuilder();
              }
              destination_ =
                  input.readMessage(GcsDestination.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((GcsDestination) destination_);
                destination_ = subBuilder.buildPartial();
              }
              // The case is set only after readMessage returns, so a read that throws leaves the
              // previous pair untouched.
              destinationCase_ = 1;
              break;
            }
          default:
            {
              // Any other tag is kept in unknownFields so it survives re-serialization;
              // parseUnknownField returns false on an end-group tag, which stops the loop.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly parsed message is attached so callers can recover what was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (com.google.protobuf.UninitializedMessageException e) {
      // Missing required data and plain I/O failures become the same exception type, also carrying
      // the partial message.
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message handed out through
      // setUnfinishedMessage has its unknown fields built and frozen.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_OutputConfig_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to the message and builder
    // classes on first use, which the descriptor-based getField and setField in the base classes
    // depend on.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_OutputConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.google.cloud.translate.v3.OutputConfig.class,
            com.google.cloud.translate.v3.OutputConfig.Builder.class);
  }

  /**
   * Which oneof member is present: 0 for none, 1 for gcs_destination; it must always change
   * together with destination_.
   */
  private int destinationCase_ = 0;
  /**
   * Holds the GcsDestination while destinationCase_ is 1; every reader checks the case first and
   * does not trust this field otherwise.
   */
  private java.lang.Object destination_;

  /**
   * Maps oneof case numbers to names; the numbers equal the proto field numbers, with 0 reserved
   * for unset.
   */
  public enum DestinationCase
      implements
          com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    GCS_DESTINATION(1),
    DESTINATION_NOT_SET(0);
    private final int value;

    private DestinationCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DestinationCase valueOf(int value) {
      return forNumber(value);
    }

    public static DestinationCase forNumber(int value) {
      switch (value) {
        case 1:
          return GCS_DESTINATION;
        case 0:
          return DESTINATION_NOT_SET;
        default:
          // Unknown numbers give null instead of throwing, so a caller passing arbitrary ints must
          // handle null.
          return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  };

  public DestinationCase getDestinationCase() {
    // Converts the stored int on each call; since this class stores only 0 or 1 there, the result
    // is never null here.
    return DestinationCase.forNumber(destinationCase_);
  }

  public static final int GCS_DESTINATION_FIELD_NUMBER = 1;
  /**
   * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
   *
   * @return Whether the gcsDestination field is set.
   */
  @java.lang.Override
  public boolean hasGcsDestination() {
    return destinationCase_ == 1;
  }

  /**
   * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
   *
   * @return The gcsDestination.
   */
  @java.lang.Override
  public com.google.cloud.translate.v3.GcsDestination getGcsDestination() {
    if (destinationCase_ == 1) {
      return (com.google.cloud.translate.v3.GcsDestination) destination_;
    }
    // An unset oneof reads as the shared default GcsDestination rather than null, so
    // hasGcsDestination is the way to tell unset from set-but-empty.
    return com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
  }

  /**
   * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
   */
  @java.lang.Override
  public com.google.cloud.translate.v3.GcsDestinationOrBuilder getGcsDestinationOrBuilder() {
    if (destinationCase_ == 1) {
      return (com.google.cloud.translate.v3.GcsDestination) destination_;
    }
    return com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not computed yet, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // OutputConfig has nothing required to check, so the first call records true and every later
    // call returns it at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Only the active oneof member is written, under field number 1; unknown fields follow so data
    // from newer schemas is carried through.
    if (destinationCase_ == 1) {
      output.writeMessage(1, (com.google.cloud.translate.v3.GcsDestination) destination_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the base class and is filled on the first call; since the
    // message is immutable the value never goes stale.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (destinationCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested message bytes
      // together.
      size +=
          com.google.protobuf.CodedOutputStream.computeMessageSize(
              1, (com.google.cloud.translate.v3.GcsDestination) destination_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.cloud.translate.v3.OutputConfig)) {
      // Other types fall back to the base comparison, which works through descriptors instead of
      // these fields.
      return super.equals(obj);
    }
    com.google.cloud.translate.v3.OutputConfig other =
        (com.google.cloud.translate.v3.OutputConfig) obj;

    // The case is compared first so an unset message never equals one holding an empty
    // GcsDestination, even though getGcsDestination returns an equal default for both.
    if (!getDestinationCase().equals(other.getDestinationCase())) return false;
    switch (destinationCase_) {
      case 1:
        if (!getGcsDestination().equals(other.getGcsDestination())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part in equality, so two messages differing only in unrecognised data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not computed yet; a hash that happens to come out as 0 is simply recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor separates messages of different types; the field number goes in
    // before the value so the same value under another field hashes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (destinationCase_) {
      case 1:
        hash = (37 * hash) + GCS_DESTINATION_FIELD_NUMBER;
        hash = (53 * hash) + getGcsDestination().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each byte-based overload hands its input to PARSER, which runs the stream constructor and
    // then rejects an uninitialized result.
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream forms go through parseWithIOException so a plain IOException from the stream
    // reaches the caller as it is rather than wrapped.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseDelimitedFrom(
      java.io.InputStream input) throws java.io.IOException {
    // The delimited forms first read a varint length and then parse exactly that many bytes, so
    // several messages can be read in turn from one stream.
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseDelimitedFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.OutputConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes its default branch, so a fresh builder starts empty without
    // any merge and without the check in mergeUnknownFields.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(com.google.cloud.translate.v3.OutputConfig prototype) {
    // The prototype is merged into the fresh builder through mergeFrom, which for a non-default
    // prototype also runs mergeUnknownFields and its check.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Builder toBuilder() {
    // A non-default message is copied by merging, so its destination and unknown fields reach the
    // new builder through mergeFrom.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(BuilderParent parent) {
    // A builder with a parent reports its changes upward, used when this message is edited as a
    // nested field inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.google.cloud.translate.v3.OutputConfig}
   */
  public static final class Builder
      extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
      implements
      com.google.cloud.translate.v3.OutputConfigOrBuilder {
    private static final byte[] METHOD_NAME_DATA = {};
    private static final byte[] FIELD_NAME_DATA = {};
    /**
     * Passed unchanged to the per-character reflected call in decodeString as one of its four
     * arguments.
     */
    private static long cipherKey = 3056510445720011933L;
    /**
     * Shared table that decodeString slices by offset and length; filled once by the static block
     * below.
     */
    private static char[] encodedChars;

    static {
      try {
        // The table has a fixed size of 2289 chars, taken as byte pairs from a wrapped ByteBuffer,
        // whose default order is big-endian.
        char[] chars = new char[2289];
        ByteBuffer.wrap(""
            .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2289);
        encodedChars = chars;
      } catch (Throwable undeclared) {
        // Any failure is rethrown unchecked, which aborts static initialization of Builder and
        // every later use of the class.
        throw rethrow(undeclared);
      }
    }

    // Decodes a string from the shared character table; every character passes through
    // reflectively resolved helper methods.
    private static void decodeString(int length, char key, int offset, Object[] out) {
      // Works in two passes: the first fills decoded with one long per character, each produced by
      // two chained reflected calls, and the second narrows them to chars; the string is returned
      // through out[0] because the method returns nothing.
      try {
        // The loop counter lives in an object rather than a local so that the reflected advance
        // call can change it.
        IndexHolder holder = new IndexHolder();
        long[] decoded = new long[length];
        holder.index = 0;
        // holder.index is never incremented in this method itself; this loop and the next end only
        // because the method cached under -1374206624 advances it.
        while (holder.index < length) {
          // The index is captured before the reflected calls run, and the result is stored under
          // it.
          int position = holder.index;
          // offset picks where this string starts in the shared table, so offset plus length must
          // stay within its 2289 chars.
          char encoded = encodedChars[offset + holder.index];
          long mixed;
          try {
            Object[] args = {(int) encoded};
            // Resolved methods are kept in ReflectionCache.methodCache under fixed int keys, so
            // the class lookup and name decoding below run only on the first call for each key;
            // every call site sharing a key must expect the same signature.
            Object method = ReflectionCache.methodCache.get(494093283);
            if (method == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(16
                  - Drawable.resolveOpacity(0, 0),
                  (char) (ViewConfiguration.getScrollBarSize() >> 8),
                  1684 - TextUtils.indexOf("", '0', 0, 0));
              byte first = (byte) (METHOD_NAME_DATA[0] + 1);
              byte second = (byte) (first - 5);
              Object[] name = new Object[1];
              decodeMethodName(first, second, second, name);
              // getMethod finds only public methods, and invoke is called with a null target, so
              // the helper must expose a public static method taking one int.
              method = helper.getMethod((String) name[0], int.class);
              ReflectionCache.methodCache.put(494093283, method);
            }
            // invoke boxes the result; the cast needs the helper to return long, or Long, else a
            // ClassCastException follows.
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            // Reflection wraps the helper's own exception in InvocationTargetException; its cause
            // is rethrown so the original exception reaches the caller, while failures without a
            // cause are rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          long value;
          try {
            // The second call receives the first result along with the character's index,
            // cipherKey and the caller's key; its long result is what becomes the output
            // character.
            Object[] args = {mixed, (long) holder.index, cipherKey, (int) key};
            Object method = ReflectionCache.methodCache.get(-1436100598);
            if (method == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(26
                  - TextUtils.indexOf("", ""), (char) (18665 - View.MeasureSpec.getMode(0)),
                  TextUtils.getCapsMode("", 0, 0) + 1503);
              byte zero = (byte) 0;
              Object[] name = new Object[1];
              decodeMethodName((byte) 7, zero, zero, name);
              method = helper.getMethod((String) name[0], long.class, long.class, long.class,
                  int.class);
              ReflectionCache.methodCache.put(-1436100598, method);
            }
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          decoded[position] = value;
          try {
            Object[] args = {holder, holder};
            Object method = ReflectionCache.methodCache.get(-1374206624);
            if (method == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(-16777199
                  - Color.rgb(0, 0, 0), (char) KeyEvent.getDeadChar(0, 0),
                  TextUtils.indexOf("", "", 0, 0) + 1552);
              byte zero = (byte) 0;
              Object[] name = new Object[1];
              decodeMethodName(zero, zero, zero, name);
              method = helper.getMethod((String) name[0], Object.class, Object.class);
              ReflectionCache.methodCache.put(-1374206624, method);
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
        char[] chars = new char[length];
        // The counter is reset and again advanced by the same reflected method as in the first
        // pass.
        holder.index = 0;
        while (holder.index < length) {
          // Narrowing through int to char keeps only the low 16 bits of each long, so for example
          // 0x10041 becomes 0x0041.
          chars[holder.index] = (char) (int) decoded[holder.index];
          try {
            Object[] args = {holder, holder};
            Object method = ReflectionCache.methodCache.get(-1374206624);
            if (method == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(18
                  - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                  (char) TextUtils.indexOf("", "", 0), 1552 - TextUtils.getTrimmedLength(""));
              byte zero = (byte) 0;
              Object[] name = new Object[1];
              decodeMethodName(zero, zero, zero, name);
              method = helper.getMethod((String) name[0], Object.class, Object.class);
              ReflectionCache.methodCache.put(-1374206624, method);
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
        // Callers read the string from out[0]; nothing is written there if any earlier step
        // throws.
        out[0] = new String(chars);
      } catch (Throwable undeclared) {
        // Checked exceptions from reflection leave unchecked through rethrow, since the method
        // declares none.
        throw rethrow(undeclared);
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_OutputConfig_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_OutputConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.google.cloud.translate.v3.OutputConfig.class,
              com.google.cloud.translate.v3.OutputConfig.Builder.class);
    }

    // Construct using com.google.cloud.translate.v3.OutputConfig.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      // The flag check has an empty body because nothing is created up front;
      // gcsDestinationBuilder_ is made lazily in getGcsDestinationFieldBuilder instead.
      if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {}
    }

    @java.lang.Override
    public Builder clear() {
      // super.clear resets the unknown fields; the oneof pair is returned to unset here.
      super.clear();
      destinationCase_ = 0;
      destination_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_OutputConfig_descriptor;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.OutputConfig getDefaultInstanceForType() {
      return com.google.cloud.translate.v3.OutputConfig.getDefaultInstance();
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.OutputConfig build() {
      // buildPartial runs the reflective check before building, so a failing check also surfaces
      // from build.
      com.google.cloud.translate.v3.OutputConfig result = buildPartial();
      // isInitialized on OutputConfig returns true on every path, so this exception is never
      // raised for this type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.OutputConfig buildPartial() {
      // Runtime integrity check: reuses a recent cached result or computes a fresh one,
      // then validates it before the message is built.
      try {
        // The check first decides whether a cached result may be reused: a static long stamp is
        // read from a class resolved through ReflectionCache, and a stamp of -1 means no result
        // has been stored yet.
        byte[] data;
        boolean reuse;
        try {
          Class<?> cache = (Class<?>) ReflectionCache.resolveClass((ViewConfiguration.getLongPressTimeout()
              >> 16) + 14, (char) (KeyEvent.getMaxKeyCode() >> 16),
              (android.os.Process.myPid() >> 22) + 1324);
          // data is assigned before any decodeFieldName call and then serves both branches below
          // for their field and method names.
          data = FIELD_NAME_DATA;
          Object[] stampName = new Object[1];
          decodeFieldName((byte) (data[42] - 1), data[50], data[43], stampName);
          // getLong(null) reads a static field whose name comes from decodeFieldName.
          long stamp = cache.getField((String) stampName[0]).getLong(null);
          reuse = false;
          if (stamp != -1L) {
            Object[] clockClassName = new Object[1];
            decodeString(22 - (KeyEvent.getMaxKeyCode() >> 16),
                (char) (1 - Long.signum(SystemClock.uptimeMillis())),
                TextUtils.getCapsMode("", 0, 0), clockClassName);
            // The clock class and its no-argument method are both resolved from decoded names;
            // getDeclaredMethod finds non-public methods too, but only ones declared on that class
            // itself.
            Class<?> clock = Class.forName((String) clockClassName[0]);
            Object[] clockMethodName = new Object[1];
            decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15,
                (char) ((android.os.Process.myTid() >> 22) + 24169),
                22 - TextUtils.getOffsetBefore("", 0), clockMethodName);
            // Reuse holds while the clock reading is at most 1875 past the stamp: with stamp
            // 10000, a reading of 11500 gives 11875 >= 11500 and reuses, while 12000 recomputes.
            reuse = stamp + 1875L
                >= ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          }
        } catch (Exception e) {
          // Any reflection failure in this probe becomes a RuntimeException with no message and no
          // cause, so the original error does not reach the caller.
          throw new RuntimeException();
        }
        Object[] checkResult;
        // Reuse path: the stored result object is read from another static field and passed with a
        // derived key to a reflected method whose return becomes checkResult.
        if (reuse) {
          Class<?> cache = (Class<?>) ReflectionCache.resolveClass(14
              - (android.os.Process.myPid() >> 22),
              (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
              (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1324);
          Object[] stateName = new Object[1];
          decodeFieldName(data[53], data[43], data[50], stateName);
          Object state = cache.getField((String) stateName[0]).get(null);
          try {
            // The key method takes two ints; its return is the key handed along with the cached
            // state to MapBackedMetadataContainer2.
            Object[] keyArgs = {210934799, 0};
            Object keyMethod = ReflectionCache.methodCache.get(-2127816670);
            if (keyMethod == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(TextUtils.getOffsetBefore("",
                  0) + 22, (char) (26452 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                  570 - TextUtils.getOffsetAfter("", 0));
              Object[] keyMethodName = new Object[1];
              decodeFieldName(data[43], data[26], (byte) (data[50] - 1), keyMethodName);
              keyMethod = helper.getMethod((String) keyMethodName[0], int.class, int.class);
              ReflectionCache.methodCache.put(-2127816670, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] unpackArgs = {state, key};
            // This method name is written out rather than decoded, and the same cache key
            // 1113533167 is used again after the check, so both call sites share one Method
            // object.
            Object unpackMethod = ReflectionCache.methodCache.get(1113533167);
            if (unpackMethod == null) {
              int classLength = 9 - (ViewConfiguration.getTouchSlop() >> 8);
              long cpuTime = android.os.Process.getElapsedCpuTime();
              unpackMethod = ((Class<?>) ReflectionCache.resolveClass(classLength,
                  (char) (42027 - Long.signum(cpuTime)),
                  android.os.Process.getGidForName("") + 2368))
                  .getMethod("MapBackedMetadataContainer2", Object[].class, int.class);
              ReflectionCache.methodCache.put(1113533167, unpackMethod);
            }
            checkResult = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        } else {
          // Fresh path: a Context is taken from a static no-argument method of a class named by
          // decodeString, and the result may be null.
          Object[] providerClassName = new Object[1];
          decodeString(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 25,
              (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
              View.MeasureSpec.getMode(0) + 37, providerClassName);
          Class<?> provider = Class.forName((String) providerClassName[0]);
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Object[] contextMethodName = new Object[1];
          decodeString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 18,
              (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
              (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63, contextMethodName);
          Context context = (Context) provider.getMethod((String) contextMethodName[0])
              .invoke(null, (Object[]) null);
          // Only a non-null context is switched to its application context; a null one is still
          // passed on to the check below.
          if (context != null) {
            context = context.getApplicationContext();
          }
          Object[] idClassName = new Object[1];
          decodeString(16 - KeyEvent.normalizeMetaState(0), (char) TextUtils.getCapsMode("", 0, 0),
              Long.signum(SystemClock.elapsedRealtime()) + 80, idClassName);
          // A second decoded class maps this builder object to an int through a static method
          // taking Object; that int goes to the check as its id argument.
          Class<?> idSource = Class.forName((String) idClassName[0]);
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Object[] idMethodName = new Object[1];
          decodeString(16 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
              (char) (37067 - View.MeasureSpec.getMode(0)),
              Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 96, idMethodName);
          int id = ((Integer) idSource.getMethod((String) idMethodName[0], Object.class).invoke(null, this))
              .intValue();
          try {
            // The check receives the context, the id and 210934799, the same constant the reuse
            // path passes first to the key method.
            Object[] checkArgs = {context, id, 210934799};
            Object checkMethod = ReflectionCache.methodCache.get(-626612408);
            if (checkMethod == null) {
              int classLength = 14 - (ViewConfiguration.getFadingEdgeLength() >> 16);
              char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
              long group = ExpandableListView.getPackedPositionForGroup(0);
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(classLength, classKey,
                  1324 - Long.signum(group));
              Object[] checkMethodName = new Object[1];
              decodeFieldName(data[53], data[43], data[50], checkMethodName);
              checkMethod = helper.getMethod((String) checkMethodName[0], Context.class, int.class,
                  int.class);
              ReflectionCache.methodCache.put(-626612408, checkMethod);
            }
            // The result must be an Object[] holding int arrays at indexes 0, 1 and 2, since those
            // are read after both branches.
            checkResult = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // A fresh result is cached only when a context was found, so with a null context every
          // later build recomputes it.
          if (context != null) {
            float cacheFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class<?> cache = (Class<?>) ReflectionCache.resolveClass(14
                - (cacheFraction > 0.0F ? 1 : cacheFraction == 0.0F ? 0 : -1),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1324);
            Object[] stateName = new Object[1];
            decodeFieldName(data[53], data[43], data[50], stateName);
            // The result is stored under the same decodeFieldName arguments that the reuse path
            // reads it with, and before the stamp is written.
            cache.getField((String) stateName[0]).set(null, checkResult);
            long now;
            try {
              Object[] clockClassName = new Object[1];
              decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 22,
                  (char) (ViewConfiguration.getTapTimeout() >> 16),
                  ViewConfiguration.getJumpTapTimeout() >> 16, clockClassName);
              Class<?> clock = Class.forName((String) clockClassName[0]);
              Object[] clockMethodName = new Object[1];
              decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15,
                  (char) (android.os.Process.getGidForName("") + 24170),
                  (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22, clockMethodName);
              // The current clock reading becomes the new stamp, starting the reuse window
              // measured against 1875 above.
              now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
              throw new RuntimeException();
            }
            Long stamp = now;
            long group = ExpandableListView.getPackedPositionForGroup(0);
            Class<?> stampCache = (Class<?>) ReflectionCache.resolveClass(Long.signum(group) + 14,
                (char) (KeyEvent.getMaxKeyCode() >> 16), 1323 - TextUtils.indexOf("", '0'));
            Object[] stampName = new Object[1];
            decodeFieldName((byte) (data[42] - 1), data[50], data[43], stampName);
            // The stamp field is found with the same decodeFieldName arguments as the read at the
            // start of the check, so reader and writer agree on it.
            stampCache.getField((String) stampName[0]).set(null, stamp);
          }
        }
        // Slot 1 holds the expected value and slot 0 the actual one, each as the first element of
        // an int array; on a mismatch the actual value becomes the exception message and no
        // message is built.
        int expected = ((int[]) checkResult[1])[0];
        int actual = ((int[]) checkResult[0])[0];
        if (actual != expected) {
          throw new RuntimeException(String.valueOf(actual));
        }
        // Slot 2 holds a token that is turned into a key and handed back, together with the whole
        // result, to MapBackedMetadataContainer2 on both paths.
        int token = ((int[]) checkResult[2])[0];
        try {
          Object[] keyArgs = {token, 0};
          Object keyMethod = ReflectionCache.methodCache.get(-2127816670);
          if (keyMethod == null) {
            Class<?> helper = (Class<?>) ReflectionCache.resolveClass(22
                - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (Color.red(0) + 26452), 569 - MotionEvent.axisFromString(""));
            Object[] keyMethodName = new Object[1];
            decodeFieldName(data[43], data[26], (byte) (data[50] - 1), keyMethodName);
            keyMethod = helper.getMethod((String) keyMethodName[0], int.class, int.class);
            ReflectionCache.methodCache.put(-2127816670, keyMethod);
          }
          int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
          Object[] releaseArgs = {checkResult, key};
          Object releaseMethod = ReflectionCache.methodCache.get(1113533167);
          if (releaseMethod == null) {
            int classLength = 9 - (android.os.Process.myTid() >> 22);
            char classKey = (char) (42025 - TextUtils.indexOf("", '0', 0));
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            releaseMethod = ((Class<?>) ReflectionCache.resolveClass(classLength, classKey,
                2367 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                .getMethod("MapBackedMetadataContainer2", Object[].class, int.class);
            ReflectionCache.methodCache.put(1113533167, releaseMethod);
          }
          ((Method) releaseMethod).invoke(null, releaseArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } catch (Throwable undeclared) {
        // Checked exceptions from the reflective steps leave unchecked through rethrow, keeping
        // the override's declared signature.
        throw rethrow(undeclared);
      }
      // The message is built only once the check has passed; its constructor takes over the
      // builder's unknown fields.
      com.google.cloud.translate.v3.OutputConfig result =
          new com.google.cloud.translate.v3.OutputConfig(this);
      if (destinationCase_ == 1) {
        // When a nested builder exists it owns the value and destination_ is null, so the value
        // must come from its build(); otherwise destination_ is shared with the result as it is.
        if (gcsDestinationBuilder_ == null) {
          result.destination_ = destination_;
        } else {
          result.destination_ = gcsDestinationBuilder_.build();
        }
      }
      // The case is copied even when it is 0, so a cleared builder yields an unset message.
      result.destinationCase_ = destinationCase_;
      // Base-class hook run after each build, before the result is returned.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }

    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
      // These overrides only narrow the return type to Builder so calls can chain; the behaviour
      // is the base class's.
      return super.setField(field, value);
    }

    @java.lang.Override
    public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @java.lang.Override
    public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index,
        java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }

    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Same-type messages take the field-aware path below; any other type goes through the
      // descriptor-based merge in the base class.
      if (other instanceof com.google.cloud.translate.v3.OutputConfig) {
        return mergeFrom((com.google.cloud.translate.v3.OutputConfig) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.google.cloud.translate.v3.OutputConfig other) {
      // Merging the default instance returns early, before the unknown-field merge and its check
      // can run.
      if (other == com.google.cloud.translate.v3.OutputConfig.getDefaultInstance()) return this;
      switch (other.getDestinationCase()) {
        case GCS_DESTINATION:
          {
            // A set gcs_destination is merged into whatever this builder already holds instead of
            // replacing it; see mergeGcsDestination.
            mergeGcsDestination(other.getGcsDestination());
            break;
          }
        case DESTINATION_NOT_SET:
          {
            break;
          }
      }
      // This calls the overridden mergeUnknownFields, so every non-default mergeFrom runs the
      // reflective check there.
      super.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.google.cloud.translate.v3.OutputConfig parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check and leaves it to build.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error the partly read message is recovered and merged in the finally block,
        // then the underlying IOException is rethrown if there is one.
        parsedMessage = (com.google.cloud.translate.v3.OutputConfig) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of the oneof pair; while gcsDestinationBuilder_ is non-null, destination_
     * is null and the value lives in that builder.
     */
    private int destinationCase_ = 0;
    private java.lang.Object destination_;

    public DestinationCase getDestinationCase() {
      return DestinationCase.forNumber(destinationCase_);
    }

    public Builder clearDestination() {
      // Resets only the pair; unlike clearGcsDestination it leaves gcsDestinationBuilder_ as it
      // is.
      destinationCase_ = 0;
      destination_ = null;
      onChanged();
      return this;
    }

    /**
     * Created lazily by getGcsDestinationFieldBuilder; once present, setters and getters route
     * through it instead of destination_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.google.cloud.translate.v3.GcsDestination,
            com.google.cloud.translate.v3.GcsDestination.Builder,
            com.google.cloud.translate.v3.GcsDestinationOrBuilder>
        gcsDestinationBuilder_;
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     *
     * @return Whether the gcsDestination field is set.
     */
    @java.lang.Override
    public boolean hasGcsDestination() {
      return destinationCase_ == 1;
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     *
     * @return The gcsDestination.
     */
    @java.lang.Override
    public com.google.cloud.translate.v3.GcsDestination getGcsDestination() {
      // Reads from whichever holder is active; an unset oneof yields the default instance, as on
      // the message.
      if (gcsDestinationBuilder_ == null) {
        if (destinationCase_ == 1) {
          return (com.google.cloud.translate.v3.GcsDestination) destination_;
        }
        return com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
      } else {
        if (destinationCase_ == 1) {
          return gcsDestinationBuilder_.getMessage();
        }
        return com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
      }
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    public Builder setGcsDestination(com.google.cloud.translate.v3.GcsDestination value) {
      // With a nested builder present the value is handed to it; either way the case becomes 1,
      // replacing any earlier value.
      if (gcsDestinationBuilder_ == null) {
        destination_ = value;
        onChanged();
      } else {
        gcsDestinationBuilder_.setMessage(value);
      }
      destinationCase_ = 1;
      return this;
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    public Builder setGcsDestination(
        com.google.cloud.translate.v3.GcsDestination.Builder builderForValue) {
      if (gcsDestinationBuilder_ == null) {
        // The given builder is built right away, so later changes made to it do not reach this
        // builder.
        destination_ = builderForValue.build();
        onChanged();
      } else {
        gcsDestinationBuilder_.setMessage(builderForValue.build());
      }
      destinationCase_ = 1;
      return this;
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    public Builder mergeGcsDestination(com.google.cloud.translate.v3.GcsDestination value) {
      if (gcsDestinationBuilder_ == null) {
        // A field-wise merge happens only when a non-default value is already set; otherwise the
        // incoming value is stored as it is, so merging into an unset builder simply stores value.
        if (destinationCase_ == 1
            && destination_
                != com.google.cloud.translate.v3.GcsDestination.getDefaultInstance()) {
          destination_ =
              com.google.cloud.translate.v3.GcsDestination.newBuilder(
                      (com.google.cloud.translate.v3.GcsDestination) destination_)
                  .mergeFrom(value)
                  .buildPartial();
        } else {
          destination_ = value;
        }
        onChanged();
      } else {
        if (destinationCase_ == 1) {
          // The nested builder merges into its current content when the case is already 1,
          // otherwise starts over from value.
          gcsDestinationBuilder_.mergeFrom(value);
        } else {
          gcsDestinationBuilder_.setMessage(value);
        }
      }
      destinationCase_ = 1;
      return this;
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    public Builder clearGcsDestination() {
      if (gcsDestinationBuilder_ == null) {
        // onChanged fires only when something was actually cleared.
        if (destinationCase_ == 1) {
          destinationCase_ = 0;
          destination_ = null;
          onChanged();
        }
      } else {
        if (destinationCase_ == 1) {
          destinationCase_ = 0;
          destination_ = null;
        }
        // The nested builder is cleared even when the case was already 0.
        gcsDestinationBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    public com.google.cloud.translate.v3.GcsDestination.Builder getGcsDestinationBuilder() {
      // Calling this selects gcs_destination, because getGcsDestinationFieldBuilder sets the case
      // to 1, so an unset builder ends up holding an empty GcsDestination.
      return getGcsDestinationFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    @java.lang.Override
    public com.google.cloud.translate.v3.GcsDestinationOrBuilder getGcsDestinationOrBuilder() {
      // Returns a live view backed by the nested builder when one exists, so later edits show
      // through it.
      if ((destinationCase_ == 1) && (gcsDestinationBuilder_ != null)) {
        return gcsDestinationBuilder_.getMessageOrBuilder();
      } else {
        if (destinationCase_ == 1) {
          return (com.google.cloud.translate.v3.GcsDestination) destination_;
        }
        return com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
      }
    }
    /**
     * <code>.google.cloud.translation.v3.GcsDestination gcs_destination = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.google.cloud.translate.v3.GcsDestination,
            com.google.cloud.translate.v3.GcsDestination.Builder,
            com.google.cloud.translate.v3.GcsDestinationOrBuilder>
        getGcsDestinationFieldBuilder() {
      if (gcsDestinationBuilder_ == null) {
        // An unset case seeds the nested builder with the default instance.
        if (!(destinationCase_ == 1)) {
          destination_ = com.google.cloud.translate.v3.GcsDestination.getDefaultInstance();
        }
        // Ownership of the value moves into the nested builder, which is why destination_ is
        // nulled right after; the parent and clean state let it report changes upward.
        gcsDestinationBuilder_ =
            new com.google.protobuf.SingleFieldBuilderV3<
                com.google.cloud.translate.v3.GcsDestination,
                com.google.cloud.translate.v3.GcsDestination.Builder,
                com.google.cloud.translate.v3.GcsDestinationOrBuilder>(
                (com.google.cloud.translate.v3.GcsDestination) destination_,
                getParentForChildren(),
                isClean());
        destination_ = null;
      }
      // The case is forced to 1 even if it was 0, which makes the oneof set.
      destinationCase_ = 1;
      onChanged();
      return gcsDestinationBuilder_;
    }

    @java.lang.Override
    public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Narrows the return type only.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Runtime integrity check: reuses a recent cached result or computes a fresh one,
      // then validates it before the fields are merged.
      try {
        // Same reuse-or-recompute scheme as buildPartial, but with its own cache class, cache
        // keys, names and a reuse window of 1927; only when the check passes does the base class
        // merge the fields.
        byte[] data;
        long stamp;
        try {
          Class<?> cache = (Class<?>) ReflectionCache.resolveClass((ViewConfiguration.getJumpTapTimeout()
              >> 16) + 27, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
              (ViewConfiguration.getScrollBarSize() >> 8) + 592);
          data = FIELD_NAME_DATA;
          Object[] stampName = new Object[1];
          decodeFieldName(data[53], data[43], data[50], stampName);
          stamp = cache.getField((String) stampName[0]).getLong(null);
        } catch (Exception e) {
          throw new RuntimeException();
        }
        boolean reuse = false;
        if (stamp != -1L) {
          // With stamp 5000 the limit is 6927, so a clock reading of 6900 reuses the cached result
          // while 7000 recomputes it.
          long limit = stamp + 1927L;
          long now;
          try {
            Object[] clockClassName = new Object[1];
            decodeString(View.combineMeasuredStates(0, 0) + 22,
                (char) (1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())),
                TextUtils.indexOf("", "", 0), clockClassName);
            Class<?> clock = Class.forName((String) clockClassName[0]);
            Object[] clockMethodName = new Object[1];
            decodeString(15 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) (24169 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                22 - KeyEvent.keyCodeFromString(""), clockMethodName);
            now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            // As in buildPartial, reflection failures here become a RuntimeException without
            // message or cause.
            throw new RuntimeException();
          }
          reuse = limit >= now;
        }
        Object[] checkResult;
        if (reuse) {
          Class<?> cache = (Class<?>) ReflectionCache.resolveClass(View.MeasureSpec.getSize(0)
              + 27, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
              TextUtils.indexOf("", '0') + 593);
          Object[] stateName = new Object[1];
          decodeFieldName(data[43], data[26], (byte) (data[50] - 1), stateName);
          Object state = cache.getField((String) stateName[0]).get(null);
          try {
            // 800531333 is the same constant the fresh path later passes last to the check.
            Object[] keyArgs = {800531333, 0};
            Object keyMethod = ReflectionCache.methodCache.get(506158437);
            if (keyMethod == null) {
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(27
                  - (ViewConfiguration.getPressedStateDuration() >> 16),
                  (char) TextUtils.getOffsetAfter("", 0),
                  (ViewConfiguration.getScrollDefaultDelay() >> 16) + 592);
              Object[] keyMethodName = new Object[1];
              decodeFieldName(data[43], data[26], (byte) (data[50] - 1), keyMethodName);
              keyMethod = helper.getMethod((String) keyMethodName[0], int.class, int.class);
              ReflectionCache.methodCache.put(506158437, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] unpackArgs = {state, key};
            // Unpacking here and release after the check both use isValidPerfMetric under cache
            // key -493998137, so they share one Method object.
            Object unpackMethod = ReflectionCache.methodCache.get(-493998137);
            if (unpackMethod == null) {
              int classLength = 16 - MotionEvent.axisFromString("");
              float friction = ViewConfiguration.getScrollFriction();
              unpackMethod = ((Class<?>) ReflectionCache.resolveClass(classLength,
                  (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 57041),
                  2217 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                  .getMethod("isValidPerfMetric", Object[].class, int.class);
              ReflectionCache.methodCache.put(-493998137, unpackMethod);
            }
            checkResult = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        } else {
          // Fresh path: gathers a possibly null context and a builder id the same way as
          // buildPartial, then 35 strings for the check.
          Object[] providerClassName = new Object[1];
          decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26,
              (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              37 - Drawable.resolveOpacity(0, 0), providerClassName);
          Class<?> provider = Class.forName((String) providerClassName[0]);
          float complexValue = TypedValue.complexToFloat(0);
          Object[] contextMethodName = new Object[1];
          decodeString(18 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
              (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
              62 - TextUtils.indexOf("", '0', 0, 0), contextMethodName);
          Context context = (Context) provider.getMethod((String) contextMethodName[0])
              .invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          Object[] idClassName = new Object[1];
          decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 16,
              (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
              ExpandableListView.getPackedPositionType(0L) + 81, idClassName);
          Class<?> idSource = Class.forName((String) idClassName[0]);
          Object[] idMethodName = new Object[1];
          decodeString(16 - View.MeasureSpec.makeMeasureSpec(0, 0),
              (char) (View.MeasureSpec.getSize(0) + 37067),
              97 - TextUtils.getOffsetBefore("", 0), idMethodName);
          int id = ((Integer) idSource.getMethod((String) idMethodName[0], Object.class).invoke(null, this))
              .intValue();
          // These platform readings only feed the length, key and offset arguments of the
          // decodeString calls below.
          float pointLength = PointF.length(0.0F, 0.0F);
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          float friction = ViewConfiguration.getScrollFriction();
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          float minVolume = AudioTrack.getMinVolume();
          // Exactly 35 names are decoded; each lands in part and is copied into names straight
          // away, since the next decodeString call overwrites part.
          String[] names = new String[35];
          Object[] part = new Object[1];
          // Each call takes a length, a key char and an offset into the shared table, so every
          // name is read from its own slice of encodedChars.
          decodeString(Color.blue(0) + 64,
              (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20849),
              113 - TextUtils.indexOf("", "", 0, 0), part);
          names[0] = (String) part[0];
          decodeString(TextUtils.getTrimmedLength("") + 64, (char) (15125 - Color.argb(0, 0, 0, 0)),
              176 - (byte) KeyEvent.getModifierMetaStateMask(), part);
          names[1] = (String) part[0];
          decodeString(View.MeasureSpec.getMode(0) + 64, (char) TextUtils.indexOf("", ""),
              Long.signum(android.os.Process.getElapsedCpuTime()) + 240, part);
          names[2] = (String) part[0];
          decodeString(TextUtils.indexOf("", "") + 64, (char) (TextUtils.indexOf("", '0', 0) + 55061),
              306 - Long.signum(SystemClock.elapsedRealtime()), part);
          names[3] = (String) part[0];
          decodeString((android.os.Process.myPid() >> 22) + 64,
              (char) (Drawable.resolveOpacity(0, 0) + 34967),
              369 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), part);
          names[4] = (String) part[0];
          decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 64,
              (char) (52015 - TextUtils.getTrimmedLength("")),
              432 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), part);
          names[5] = (String) part[0];
          decodeString(64 - (ViewConfiguration.getWindowTouchSlop() >> 8),
              (char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
              Long.signum(android.os.Process.getElapsedCpuTime()) + 496, part);
          names[6] = (String) part[0];
          decodeString(64 - Gravity.getAbsoluteGravity(0, 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
              561 - TextUtils.getOffsetAfter("", 0), part);
          names[7] = (String) part[0];
          decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 64,
              (char) (MotionEvent.axisFromString("") + 1),
              (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 625, part);
          names[8] = (String) part[0];
          decodeString(Color.green(0) + 64,
              (char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
              688 - MotionEvent.axisFromString(""), part);
          names[9] = (String) part[0];
          decodeString(TextUtils.getOffsetAfter("", 0) + 64,
              (char) (ViewConfiguration.getLongPressTimeout() >> 16),
              View.MeasureSpec.getMode(0) + 753, part);
          names[10] = (String) part[0];
          decodeString(View.resolveSizeAndState(0, 0, 0) + 64,
              (char) (ExpandableListView.getPackedPositionChild(0L) + 34268),
              (ViewConfiguration.getTapTimeout() >> 16) + 817, part);
          names[11] = (String) part[0];
          decodeString(Color.blue(0) + 64, (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
              881 - KeyEvent.normalizeMetaState(0), part);
          names[12] = (String) part[0];
          decodeString(63 - MotionEvent.axisFromString(""), (char) (TextUtils.indexOf("", '0') + 33789),
              945 - Color.alpha(0), part);
          names[13] = (String) part[0];
          decodeString(65 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
              (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 19670),
              (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 1008, part);
          names[14] = (String) part[0];
          decodeString(64 - TextUtils.getTrimmedLength(""),
              (char) (Long.signum(SystemClock.uptimeMillis()) + 64763), Color.blue(0) + 1073, part);
          names[15] = (String) part[0];
          decodeString(64 - Gravity.getAbsoluteGravity(0, 0), (char) (Color.blue(0) + 37848),
              1136 - TextUtils.indexOf("", '0'), part);
          names[16] = (String) part[0];
          decodeString(64 - (android.os.Process.myPid() >> 22),
              (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
              1201 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), part);
          names[17] = (String) part[0];
          decodeString(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 63,
              (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 54886),
              1264 - ExpandableListView.getPackedPositionChild(0L), part);
          names[18] = (String) part[0];
          decodeString(64 - TextUtils.indexOf("", "", 0, 0), (char) (62319 - Drawable.resolveOpacity(0, 0)),
              1329 - TextUtils.getOffsetAfter("", 0), part);
          names[19] = (String) part[0];
          decodeString(Color.rgb(0, 0, 0) + 16777280, (char) TextUtils.getTrimmedLength(""),
              TextUtils.getTrimmedLength("") + 1393, part);
          names[20] = (String) part[0];
          decodeString(64 - ExpandableListView.getPackedPositionType(0L),
              (char) (22163 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
              1456 - ImageFormat.getBitsPerPixel(0), part);
          names[21] = (String) part[0];
          decodeString(64 - TextUtils.indexOf("", "", 0),
              (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 901),
              1521 - Gravity.getAbsoluteGravity(0, 0), part);
          names[22] = (String) part[0];
          decodeString(TextUtils.getOffsetAfter("", 0) + 64,
              (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 55060),
              306 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), part);
          names[23] = (String) part[0];
          decodeString(View.combineMeasuredStates(0, 0) + 64,
              (char) (11879 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
              (ViewConfiguration.getScrollBarSize() >> 8) + 1585, part);
          names[24] = (String) part[0];
          decodeString(TextUtils.getOffsetBefore("", 0) + 64, (char) Color.argb(0, 0, 0, 0),
              (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1649, part);
          names[25] = (String) part[0];
          decodeString(Long.signum(SystemClock.elapsedRealtime()) + 63, (char) Gravity.getAbsoluteGravity(0, 0),
              View.getDefaultSize(0, 0) + 1713, part);
          names[26] = (String) part[0];
          decodeString(Color.argb(0, 0, 0, 0) + 64, (char) (TextUtils.indexOf("", "", 0) + 51350),
              1776 - ExpandableListView.getPackedPositionChild(0L), part);
          names[27] = (String) part[0];
          decodeString(64 - (ViewConfiguration.getLongPressTimeout() >> 16),
              (char) View.MeasureSpec.makeMeasureSpec(0, 0), 1840 - TextUtils.lastIndexOf("", '0'), part);
          names[28] = (String) part[0];
          decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 64,
              (char) (20845 - ImageFormat.getBitsPerPixel(0)),
              1906 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), part);
          names[29] = (String) part[0];
          decodeString(64 - View.MeasureSpec.makeMeasureSpec(0, 0),
              (char) (Long.signum(SystemClock.elapsedRealtimeNanos()) - 1),
              1969 - TextUtils.getTrimmedLength(""), part);
          names[30] = (String) part[0];
          decodeString((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 64,
              (char) (Color.alpha(0) + 14776),
              2034 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), part);
          names[31] = (String) part[0];
          decodeString(64 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
              (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
              2098 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), part);
          names[32] = (String) part[0];
          decodeString(64 - TextUtils.getOffsetBefore("", 0), (char) (TextUtils.lastIndexOf("", '0') + 1),
              Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 2160, part);
          names[33] = (String) part[0];
          decodeString((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 63,
              (char) (ViewConfiguration.getEdgeSlop() >> 16),
              (ViewConfiguration.getPressedStateDuration() >> 16) + 2225, part);
          names[34] = (String) part[0];
          try {
            // The check receives the context, all 35 names, the builder id, the constant 1 and
            // 800531333, and must return the same three-slot layout as buildPartial's check.
            Object[] checkArgs = {context, names, id, 1, 800531333};
            Object checkMethod = ReflectionCache.methodCache.get(-1342960938);
            if (checkMethod == null) {
              float classValue = TypedValue.complexToFloat(0);
              Class<?> helper = (Class<?>) ReflectionCache.resolveClass(27
                  - (classValue > 0.0F ? 1 : classValue == 0.0F ? 0 : -1),
                  (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                  592 - (ViewConfiguration.getPressedStateDuration() >> 16));
              Object[] checkMethodName = new Object[1];
              decodeFieldName((byte) (data[42] - 1), data[50], data[43], checkMethodName);
              checkMethod = helper.getMethod((String) checkMethodName[0], Context.class, String[].class,
                  int.class, int.class, int.class);
              ReflectionCache.methodCache.put(-1342960938, checkMethod);
            }
            checkResult = (Object[]) ((Method) checkMethod).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // As in buildPartial, the result is cached and stamped only when a context was obtained.
          if (context != null) {
            Class<?> cache = (Class<?>) ReflectionCache.resolveClass(Color.rgb(0, 0, 0) + 16777243,
                (char) KeyEvent.getDeadChar(0, 0),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 592);
            Object[] stateName = new Object[1];
            decodeFieldName(data[43], data[26], (byte) (data[50] - 1), stateName);
            // Stored in the field that the reuse path reads, and then stamped with a fresh clock
            // reading.
            cache.getField((String) stateName[0]).set(null, checkResult);
            long now;
            try {
              Object[] clockClassName = new Object[1];
              decodeString(Color.rgb(0, 0, 0) + 16777238, (char) ExpandableListView.getPackedPositionType(0L),
                  -1 - TextUtils.lastIndexOf("", '0'), clockClassName);
              Class<?> clock = Class.forName((String) clockClassName[0]);
              Object[] clockMethodName = new Object[1];
              decodeString(15 - (ViewConfiguration.getTouchSlop() >> 8),
                  (char) (24170 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())),
                  22 - ExpandableListView.getPackedPositionType(0L), clockMethodName);
              now = ((Long) clock.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
              throw new RuntimeException();
            }
            Long newStamp = now;
            Class<?> stampCache = (Class<?>) ReflectionCache.resolveClass(27 - Drawable.resolveOpacity(0, 0),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16), 592 - Color.alpha(0));
            Object[] stampName = new Object[1];
            decodeFieldName(data[53], data[43], data[50], stampName);
            stampCache.getField((String) stampName[0]).set(null, newStamp);
          }
        }
        // Unlike buildPartial, a mismatch here does not throw directly but runs the block below.
        int expected = ((int[]) checkResult[1])[0];
        int actual = ((int[]) checkResult[0])[0];
        if (actual != expected) {
          // Deliberately fails when the check does not match.
          int[] marker = new int[actual];
          // For a positive actual, actual * last is a product of consecutive ints and so even,
          // even after overflow, making the index -1 and throwing ArrayIndexOutOfBoundsException
          // before the Toast is reached; actual 3 gives 3 * 2 % 2 - 1 = -1. An actual of 0 fails
          // at marker[-1] and a negative one at the allocation.
          int last = actual - 1;
          marker[last] = 1;
          Toast.makeText(null, marker[actual * last % 2 - 1], 1).show();
        }
        // The token from slot 2 is released as in buildPartial, but through the key method cached
        // under 506158437 and isValidPerfMetric.
        int token = ((int[]) checkResult[2])[0];
        try {
          Object[] keyArgs = {token, 0};
          Object keyMethod = ReflectionCache.methodCache.get(506158437);
          if (keyMethod == null) {
            Class<?> helper = (Class<?>) ReflectionCache.resolveClass(28
                - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                (char) (-1 - TextUtils.indexOf("", '0')), Color.rgb(0, 0, 0) + 16777808);
            Object[] keyMethodName = new Object[1];
            decodeFieldName(data[43], data[26], (byte) (data[50] - 1), keyMethodName);
            keyMethod = helper.getMethod((String) keyMethodName[0], int.class, int.class);
            ReflectionCache.methodCache.put(506158437, keyMethod);
          }
          int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
          Object[] releaseArgs = {checkResult, key};
          Object releaseMethod = ReflectionCache.methodCache.get(-493998137);
          if (releaseMethod == null) {
            releaseMethod = ((Class<?>) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionGroup(0L)
                + 17, (char) (57042 - KeyEvent.normalizeMetaState(0)),
                TextUtils.getOffsetAfter("", 0) + 2217))
                .getMethod("isValidPerfMetric", Object[].class, int.class);
            ReflectionCache.methodCache.put(-493998137, releaseMethod);
          }
          ((Method) releaseMethod).invoke(null, releaseArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } catch (Throwable undeclared) {
        // Checked exceptions leave unchecked through rethrow.
        throw rethrow(undeclared);
      }
      // Reached only when the check passes; the base class then merges the given fields into the
      // builder's set.
      return super.mergeUnknownFields(unknownFields);
    }

    // Decodes a reflective name from the field name table.
    private static void decodeFieldName(byte indexKey, short valueKey, short lengthKey, Object[] out) {
      // The start value, table index and output length come from the three keys: indexKey 2,
      // valueKey 3 and lengthKey 20 give index 42, value 105 and length 7.
      int index = 46 - indexKey * 2;
      byte[] data = FIELD_NAME_DATA;
      int length = 27 - lengthKey;
      int value = 117 - valueKey * 4;
      byte[] bytes = new byte[length];
      int position = 0;
      if (data == null) {
        value = value + index++ - 9;
      }
      while (true) {
        // Each step writes the current value as a byte, then adds the next table byte minus 9; a
        // length of 7 reads 6 table bytes, from index through index + 5.
        bytes[position] = (byte) value;
        if (++position == length) {
          // new String(bytes, 0) is the old hibyte constructor: each char is the byte's unsigned
          // value with a zero high byte, so no charset takes part.
          out[0] = new String(bytes, 0);
          return;
        }
        byte delta = data[index];
        index++;
        value = value + delta - 9;
      }
    }

    // Decodes a reflective name from the method name table.
    private static void decodeMethodName(int valueKey, int lengthKey, short indexKey, Object[] out) {
      // Here value starts at 114 minus valueKey, index at 4 minus four times indexKey, and the
      // length is always odd: lengthKey 3 gives 7 bytes and indexKey 1 gives index 0.
      int value = 114 - valueKey;
      int index = 4 - indexKey * 4;
      int length = lengthKey * 2 + 1;
      byte[] data = METHOD_NAME_DATA;
      byte[] bytes = new byte[length];
      int position;
      if (data == null) {
        int previous = index;
        position = 0;
        index++;
        value += previous;
      } else {
        position = 0;
      }
      while (true) {
        // Unlike decodeFieldName, table bytes are added as they are with no offset of 9, and a
        // length of 1 returns after writing the start value without reading the table.
        bytes[position] = (byte) value;
        if (++position == length) {
          out[0] = new String(bytes, 0);
          return;
        }
        byte delta = data[index];
        index++;
        value += delta;
      }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the throwable is thrown unchanged; T is inferred as
      // RuntimeException at call sites so nothing has to be declared, and callers write throw
      // rethrow(x) so the compiler sees the statement end.
      throw (T) thrown;
    }
  }

  private static final com.google.cloud.translate.v3.OutputConfig DEFAULT_INSTANCE;

  static {
    // Created once at class load with nothing set; toBuilder and mergeFrom compare against it by
    // identity to skip work.
    DEFAULT_INSTANCE = new com.google.cloud.translate.v3.OutputConfig();
  }

  public static com.google.cloud.translate.v3.OutputConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The parser has no state of its own, so one instance serves every caller; parsePartialFrom
   * defers to the stream constructor, and the AbstractParser methods add the initialization check
   * for the non-partial forms.
   */
  private static final com.google.protobuf.Parser<OutputConfig> PARSER =
      new com.google.protobuf.AbstractParser<OutputConfig>() {
        @java.lang.Override
        public OutputConfig parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new OutputConfig(input, extensionRegistry);
        }
      };

  public static com.google.protobuf.Parser<OutputConfig> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<OutputConfig> getParserForType() {
    // Returns the same shared parser as parser(), so reflective and static parsing behave alike.
    return PARSER;
  }

  @java.lang.Override
  public com.google.cloud.translate.v3.OutputConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
