/*
 * Holds one protocol buffer message whose oneof `source` can carry a GcsSource in field 1, and a
 * Builder that assembles it. Parsing goes through PARSER into the private stream constructor,
 * which reads tags until the input ends and keeps unrecognised tags as unknown fields.
 * Serialization, size, equality and hashing all branch on `sourceCase_`. The Builder keeps its own
 * copy of the oneof state and can hand the GcsSource over to a SingleFieldBuilderV3 once a nested
 * builder is requested; buildPartial then copies whichever of the two holds the value into a new
 * message. Builder methods also advance a pair of static rolling counters, and
 * Builder.getSourceCase runs a reflective state check before it answers.
 */
package com.google.cloud.translate.v3;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.protobuf.Descriptors;
import com.google.protobuf.SingleFieldBuilderV3;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.DecodeState;
import runtime.ReflectionCache;
import runtime.ReflectionStateMixer;

public final class BatchDocumentInputConfig extends com.google.protobuf.GeneratedMessageV3
    implements
    BatchDocumentInputConfigOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use BatchDocumentInputConfig.newBuilder() to construct.
  private BatchDocumentInputConfig(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The oneof fields are not set here; Builder.buildPartial assigns `source_` and `sourceCase_`
    // to the new instance after this constructor returns.
    super(builder);
  }

  /**
   * Leaves `sourceCase_` at 0 and `source_` null, which is the unset state that DEFAULT_INSTANCE
   * carries.
   */
  private BatchDocumentInputConfig() {}

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a fresh, empty instance without going through a builder.
    return new BatchDocumentInputConfig();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private BatchDocumentInputConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from the empty state so that a stream with no field 1 yields a message whose case is
    // SOURCE_NOT_SET.
    this();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reading continues until readTag returns 0 at end of input, or until parseUnknownField
      // reports an end-group tag.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10.
          case 10:
            {
              GcsSource.Builder subBuilder = null;
              // If field 1 has already been read, the earlier GcsSource becomes a builder and the
              // new occurrence is merged into it. Two occurrences therefore combine their fields
              // instead of the last one replacing the first.
              if (sourceCase_ == 1) {
                subBuilder = ((GcsSource) source_).toBuilder();
              }
              source_ = input.readMessage(GcsSource.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((GcsSource) source_);
                source_ = subBuilder.buildPartial();
              }
              sourceCase_ = 1;
              break;
            }
          default:
            {
              // Any other tag is copied into `unknownFields` so that writeTo can emit it again
              // unchanged.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching `this` lets a caller such as Builder.mergeFrom(CodedInputStream, ...) recover
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (com.google.protobuf.UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so that every failure leaves this constructor as an
      // InvalidProtocolBufferException that carries the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unknown fields read so far are attached even to an
      // unfinished message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    // The descriptor comes from the generated TranslationServiceProto file class; the Builder's
    // getDescriptor returns the same object.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors on first use and returns the
    // shared table that the reflective get and set calls rely on.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.google.cloud.translate.v3.BatchDocumentInputConfig.class,
            com.google.cloud.translate.v3.BatchDocumentInputConfig.Builder.class);
  }

  /**
   * Holds the field number of the oneof member that is set: 1 for GcsSource, 0 when nothing is
   * set. `source_` holds that member's value and is read as a GcsSource whenever this is 1.
   */
  private int sourceCase_ = 0;
  private java.lang.Object source_;

  public enum SourceCase
      implements
          com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    GCS_SOURCE(1),
    SOURCE_NOT_SET(0);
    private final int value;

    private SourceCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SourceCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0 or 1. The shown code assigns `sourceCase_` only 0
     * or 1, so getSourceCase gets one of the two constants.
     */
    public static SourceCase forNumber(int value) {
      switch (value) {
        case 1:
          return GCS_SOURCE;
        case 0:
          return SOURCE_NOT_SET;
        default:
          return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  };

  public SourceCase getSourceCase() {
    return SourceCase.forNumber(sourceCase_);
  }

  public static final int GCS_SOURCE_FIELD_NUMBER = 1;

  @java.lang.Override
  public boolean hasGcsSource() {
    return sourceCase_ == 1;
  }

  @java.lang.Override
  public com.google.cloud.translate.v3.GcsSource getGcsSource() {
    // When the oneof is unset, the default GcsSource is returned instead of null, so callers can
    // read fields without a null check.
    if (sourceCase_ == 1) {
      return (com.google.cloud.translate.v3.GcsSource) source_;
    }
    return com.google.cloud.translate.v3.GcsSource.getDefaultInstance();
  }

  @java.lang.Override
  public com.google.cloud.translate.v3.GcsSourceOrBuilder getGcsSourceOrBuilder() {
    // Returns the immutable GcsSource itself, because a built message has no nested builder.
    if (sourceCase_ == 1) {
      return (com.google.cloud.translate.v3.GcsSource) source_;
    }
    return com.google.cloud.translate.v3.GcsSource.getDefaultInstance();
  }

  /**
   * Caches the answer of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // The check has no required fields to inspect, so it stores 1 and answers true; later calls
    // return at the first test.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // The GcsSource is written only when it is the set member, and unknown fields follow it so
    // that they survive a parse-and-write round trip.
    if (sourceCase_ == 1) {
      output.writeMessage(1, (com.google.cloud.translate.v3.GcsSource) source_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // `memoizedSize` is -1 until the first call. The message does not change after construction,
    // so the cached value stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (sourceCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own bytes.
      size +=
          com.google.protobuf.CodedOutputStream.computeMessageSize(
              1, (com.google.cloud.translate.v3.GcsSource) source_);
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
    if (!(obj instanceof com.google.cloud.translate.v3.BatchDocumentInputConfig)) {
      // Objects of another type fall back to the superclass comparison.
      return super.equals(obj);
    }
    com.google.cloud.translate.v3.BatchDocumentInputConfig other =
        (com.google.cloud.translate.v3.BatchDocumentInputConfig) obj;

    // The cases are compared first, so a message with GcsSource set never equals one with nothing
    // set, even when that GcsSource is the default instance.
    if (!getSourceCase().equals(other.getSourceCase())) return false;
    switch (sourceCase_) {
      case 1:
        if (!getGcsSource().equals(other.getGcsSource())) return false;
        break;
      case 0:
      default:
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A value of 0 means the hash has not been computed yet. A hash that happens to compute to 0
    // is therefore recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // With nothing set, the hash is 29 * (19 * 41 + descriptorHash) + unknownFieldsHash. Setting
    // GcsSource adds the field number and that message's hash into the chain before the unknown
    // fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (sourceCase_) {
      case 1:
        hash = (37 * hash) + GCS_SOURCE_FIELD_NUMBER;
        hash = (53 * hash) + getGcsSource().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    // Each ByteBuffer, ByteString and byte[] overload hands off to PARSER, which throws
    // InvalidProtocolBufferException on malformed input.
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      java.io.InputStream input) throws java.io.IOException {
    // parseWithIOException unwraps the IOException inside a parse failure, so stream errors reach
    // the caller as IOException.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseDelimitedFrom(
      java.io.InputStream input) throws java.io.IOException {
    // The delimited form first reads a varint length prefix and then parses exactly that many
    // bytes, so several messages can be read back to back from one stream.
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseDelimitedFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig parseFrom(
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
    // Calling toBuilder on DEFAULT_INSTANCE returns a fresh empty Builder without copying
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(
      com.google.cloud.translate.v3.BatchDocumentInputConfig prototype) {
    // Starts empty and merges the prototype, so a GcsSource that is set in the prototype is copied
    // into the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Builder toBuilder() {
    // Merging the default instance would copy nothing, so that case goes straight to a new
    // Builder.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(BuilderParent parent) {
    // A builder with a parent notifies that parent when it changes; nested builders rely on this.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Its oneof state is in `sourceCase_` and `source_` until a
   * nested GcsSource builder is requested; after that, `gcsSourceBuilder_` holds the value and
   * `source_` is null.
   */
  public static final class Builder
      extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
      implements
      com.google.cloud.translate.v3.BatchDocumentInputConfigOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    // Besides returning the descriptor, this advances the static counters: `currentSlot` becomes
    // (nextSlot + 117) % 128, so with nextSlot at 1 it becomes 118.
    int zero = 2 % 2;
    int i = nextSlot + 117;
    currentSlot = i % 128;
    Descriptors.Descriptor internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
    if (i % 2 != 0) {
      internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
      int i2 = 92 / 0;
    } else {
      internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
    }
    int i3 = nextSlot + 37;
    currentSlot = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = 23 / 0;
    }
    return internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
    // Returns the same accessor table as the message class, bound to both the message and the
    // Builder classes so that reflective calls work on either.
    int zero = 2 % 2;
    int i = nextSlot + 43;
    currentSlot = i % 128;
    if (i % 2 != 0) {
      TranslationServiceProto.internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(BatchDocumentInputConfig.class,
          BatchDocumentInputConfig.Builder.class);
      throw null;
    }
    FieldAccessorTable ensureFieldAccessorsInitialized = TranslationServiceProto.internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(BatchDocumentInputConfig.class,
          BatchDocumentInputConfig.Builder.class);
    int i3 = currentSlot + 3;
    nextSlot = i3 % 128;
    int i4 = i3 % 2;
    return ensureFieldAccessorsInitialized;
    }

    // Construct using
    // com.google.cloud.translate.v3.BatchDocumentInputConfig.newBuilder()
    private Builder() {
      // No field builder is created here; `gcsSourceBuilder_` is created lazily in
      // getGcsSourceFieldBuilder.
      maybeForceBuilderInitialization();
    }

    /**
     * Builders created with a parent are the nested ones that the protobuf runtime creates for a
     * containing message.
     */
    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    int zero = 2 % 2;
    int i = nextSlot + 27;
    currentSlot = i % 128;
    int i2 = i % 2;
    // Reads the runtime flag, but the shown code makes no field builder from it.
    boolean alwaysUseFieldBuilders = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
    int i3 = nextSlot + 77;
    currentSlot = i3 % 128;
    if (i3 % 2 != 0) {
      throw null;
    }
    }

    @java.lang.Override
    public Builder clear() {
    int i = 2 % 2;
    int i2 = currentSlot + 101;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
    // super.clear resets the unknown fields; the two lines that follow return the oneof to the
    // unset state.
    super.clear();
    sourceCase_ = 0;
    source_ = null;
    int i4 = currentSlot + 59;
    nextSlot = i4 % 128;
    if (i4 % 2 == 0) {
      throw null;
    }
    return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
    int i = 2 % 2;
    int i2 = nextSlot + 107;
    currentSlot = i2 % 128;
    int i3 = i2 % 2;
    // Gives the same descriptor as the static getDescriptor, for callers that hold only a Builder
    // reference.
    Descriptors.Descriptor internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
    int i4 = currentSlot + 107;
    nextSlot = i4 % 128;
    if (i4 % 2 == 0) {
      throw null;
    }
    return internal_static_google_cloud_translation_v3_BatchDocumentInputConfig_descriptor;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.BatchDocumentInputConfig getDefaultInstanceForType() {
    int zero = 2 % 2;
    int i = nextSlot + 21;
    currentSlot = i % 128;
    if (i % 2 != 0) {
      BatchDocumentInputConfig.getDefaultInstance();
      throw null;
    }
    // The default instance is the shared empty message, not a snapshot of this builder.
    BatchDocumentInputConfig defaultInstance = BatchDocumentInputConfig.getDefaultInstance();
    int i2 = nextSlot + 27;
    currentSlot = i2 % 128;
    int i3 = i2 % 2;
    return defaultInstance;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.BatchDocumentInputConfig build() {
    int i = 2 % 2;
    int i2 = currentSlot + 19;
    nextSlot = i2 % 128;
    if (i2 % 2 == 0) {
      buildPartial().isInitialized();
      throw null;
    }
    // The message's isInitialized answers true, so the uninitialized-message exception is not
    // reached through field content.
    BatchDocumentInputConfig buildPartial = buildPartial();
    if (!buildPartial.isInitialized()) {
      throw newUninitializedMessageException((com.google.protobuf.Message) buildPartial);
    } else {
      int i3 = currentSlot + 31;
      nextSlot = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
    }
    return buildPartial;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.BatchDocumentInputConfig buildPartial() {
    int zero = 2 % 2;
    // The superclass constructor takes what it needs from this builder; the oneof fields are
    // copied onto the new message below.
    BatchDocumentInputConfig batchDocumentInputConfig = new BatchDocumentInputConfig(this);
    // When the case is not 1, the new message keeps `source_` null, which matches its unset case.
    if (sourceCase_ == 1) {
      SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
      if (singleFieldBuilderV3 == null) {
        int i = currentSlot + 57;
        nextSlot = i % 128;
        int i2 = i % 2;
        // Without a field builder, the GcsSource held in `source_` is shared with the built
        // message, because GcsSource values are immutable.
        batchDocumentInputConfig.source_ = source_;
      } else {
        // With a field builder, build() produces the GcsSource from the builder's current state.
        batchDocumentInputConfig.source_ = singleFieldBuilderV3.build();
        int i3 = currentSlot + 77;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
      }
    }
    batchDocumentInputConfig.sourceCase_ = sourceCase_;
    // onBuilt marks the builder as clean so that later edits notify a parent again.
    onBuilt();
    return batchDocumentInputConfig;
    }

    @java.lang.Override
    public Builder clone() {
    int zero = 2 % 2;
    int i = currentSlot + 27;
    nextSlot = i % 128;
    int i2 = i % 2;
    // super.clone produces the copy; the result is cast back so that calls can keep chaining on
    // Builder.
    Builder builder = (Builder) super.clone();
    int i3 = nextSlot + 123;
    currentSlot = i3 % 128;
    int i4 = i3 % 2;
    return builder;
    }

    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
    int i = 2 % 2;
    int i2 = nextSlot + 23;
    currentSlot = i2 % 128;
    int i3 = i2 % 2;
    // The reflective setters below all go through the accessor table from
    // internalGetFieldAccessorTable, so a FieldDescriptor for field 1 reaches the same oneof state
    // as setGcsSource.
    Builder builder = (Builder) super.setField(field, value);
    int i4 = nextSlot + 19;
    currentSlot = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return builder;
    }

    @java.lang.Override
    public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
    int i = 2 % 2;
    int i2 = currentSlot + 15;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
    Builder builder = (Builder) super.clearField(field);
    if (i3 == 0) {
      throw null;
    }
    int i4 = nextSlot + 111;
    currentSlot = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return builder;
    }

    @java.lang.Override
    public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
    int i = 2 % 2;
    int i2 = currentSlot + 61;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
    // Clearing the `source` oneof by descriptor goes through the superclass and the accessor
    // table.
    Builder builder = (Builder) super.clearOneof(oneof);
    int i4 = currentSlot + 53;
    nextSlot = i4 % 128;
    int i5 = i4 % 2;
    return builder;
    }

    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, int index, java.lang.Object value) {
    int i = 2 % 2;
    int i2 = nextSlot + 59;
    currentSlot = i2 % 128;
    int i3 = i2 % 2;
    Builder builder = (Builder) super.setRepeatedField(field, index, value);
    int i4 = currentSlot + 49;
    nextSlot = i4 % 128;
    int i5 = i4 % 2;
    return builder;
    }

    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
    int zero = 2 % 2;
    int i = nextSlot + 101;
    currentSlot = i % 128;
    int i2 = i % 2;
    // This message has no repeated fields, so the superclass decides what happens for the
    // descriptor it is given.
    Builder builder = (Builder) super.addRepeatedField(field, value);
    if (i2 != 0) {
      throw null;
    }
    return builder;
    }

    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
    int i = 2 % 2;
    int i2 = currentSlot + 91;
    nextSlot = i2 % 128;
    if (i2 % 2 == 0) {
      // An instance of this class takes the typed merge path; any other Message is merged
      // reflectively by the superclass.
      boolean isConfig = other instanceof BatchDocumentInputConfig;
      int i3 = 42 / 0;
      if (isConfig) {
        return mergeFrom((BatchDocumentInputConfig) other);
      }
    } else if (other instanceof BatchDocumentInputConfig) {
      return mergeFrom((BatchDocumentInputConfig) other);
    }
    super.mergeFrom(other);
    int i3 = nextSlot + 1;
    currentSlot = i3 % 128;
    int i4 = i3 % 2;
    return this;
    }

    public Builder mergeFrom(com.google.cloud.translate.v3.BatchDocumentInputConfig other) {
    int zero = 2 % 2;
    // Merging the default instance would change nothing, so the method returns before touching any
    // state or calling onChanged.
    if (other == BatchDocumentInputConfig.getDefaultInstance()) {
      int i = currentSlot + 13;
      nextSlot = i % 128;
      int i2 = i % 2;
      return this;
    }
    // A set GcsSource in `other` is merged into this builder's GcsSource; SOURCE_NOT_SET leaves
    // the current value in place.
    switch (other.getSourceCase()) {
      case GCS_SOURCE:
        {
          int i3 = nextSlot + 113;
          currentSlot = i3 % 128;
          if (i3 % 2 != 0) {
            mergeGcsSource(other.getGcsSource());
            int i4 = 5 / 0;
            break;
          } else {
            mergeGcsSource(other.getGcsSource());
            break;
          }
        }
      case SOURCE_NOT_SET:
        {
          break;
        }
    }
    // Unknown fields from `other` are added to this builder's own, and onChanged tells any parent
    // builder about the edit.
    this.mergeUnknownFields(other.unknownFields);
    onChanged();
    return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
    int i = 2 % 2;
      int i2 = nextSlot + 109;
      currentSlot = i2 % 128;
      int i3 = i2 % 2;
      int i4 = currentSlot + 101;
      nextSlot = i4 % 128;
      int i5 = i4 % 2;
      // The builder has no required fields to check, so the answer is true.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int zero = 2 % 2;
      BatchDocumentInputConfig parsedMessage = null;
      BatchDocumentInputConfig result;
      try {
        try {
          // parsePartialFrom runs the message's stream constructor without an initialization
          // check.
          result =
              PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly read message is taken from the exception so that what was parsed before the
          // error still reaches this builder.
          parsedMessage = (BatchDocumentInputConfig) e.getUnfinishedMessage();
          // unwrapIOException gives back the underlying IOException if there is one, so the caller
          // sees the original stream error.
          throw e.unwrapIOException();
        }
      } catch (Throwable e) {
        if (parsedMessage != null) {
          int i = nextSlot + 67;
          currentSlot = i % 128;
          if (i % 2 != 0) {
            // The partial content is merged before rethrowing, so the builder keeps the fields
            // read up to the failure.
            mergeFrom(parsedMessage);
            throw null;
          } else {
            mergeFrom(parsedMessage);
          }
        }
        throw e;
      }
      if (result != null) {
        int i2 = currentSlot + 51;
        nextSlot = i2 % 128;
        int i3 = i2 % 2;
        // On normal completion the parsed message is merged with the typed mergeFrom, which merges
        // GcsSource instead of replacing it.
        mergeFrom(result);
      }
      return this;
    }

    /**
     * These fields are separate from the message's fields of the same name; buildPartial copies
     * them across.
     */
    private int sourceCase_ = 0;
    private java.lang.Object source_;

    // Checks the stored integrity state against this builder before answering; throws on a mismatch.
    @java.lang.Override
    public SourceCase getSourceCase() {
      try {
        // A static long is read through a cached reflective Field. While it is not -1 and a clock
        // reading, taken by invoking a method on a class named by decipher, is no more than 1964
        // past it, the stored state array is reused. Otherwise a new state is read through
        // ReflectionStateMixer and stored, along with a new clock value. Either way, the method
        // ends by comparing state[0] with state[1].
        int zero = 2 % 2;
        int i = nextSlot + 23;
        currentSlot = i % 128;
        int i2 = i % 2;
        // Looked up by a fixed key in ReflectionCache; on the first call it is resolved with a
        // name built by decodeFieldName.
        Object stampField = ReflectionCache.getCached(-2142321903);
        if (stampField == null) {
          int i3 = TextUtils.indexOf("", "") + 27;
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          // The three-way comparison folds the platform value into -1, 0 or 1 before the offset is
          // added; the same pattern feeds the other resolve and decipher arguments.
          int i4 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 937;
          char c = (char) View.combineMeasuredStates(0, 0);
          byte[] data = fieldNameData;
          byte b = (byte) data[32];
          byte b1 = (byte) -data[25];
          Object[] name = new Object[1];
          decodeFieldName(b, b1, (byte) b1, name);
          stampField = ReflectionCache.resolve(i3, i4, c, -578176401, false, (String) name[0], null);
        }
        long stamp = ((Field) stampField).getLong(null);
        Object[] state;
        check:
        {
          if (stamp != -1L) {
            // The stored state stays valid for 1964 clock units after the stamp; once the clock
            // passes that limit, the state is rebuilt below.
            long limit = stamp + 1964L;
            char[] cs = {};
            char[] cs1 = {};
            char[] cs2 = {};
            float length = PointF.length(0.0F, 0.0F);
            char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            int resolveOpacity = Drawable.resolveOpacity(0, 0);
            Object[] className = new Object[1];
            decipher(cs, cs1, cs2, c, resolveOpacity, className);
            Class<?> clockClass = Class.forName((String) className[0]);
            char[] cs3 = {};
            char[] cs4 = {};
            char[] cs5 = {};
            char c2 = (char) (40207 - View.combineMeasuredStates(0, 0));
            int i3 = ImageFormat.getBitsPerPixel(0) - 88412597;
            Object[] methodName = new Object[1];
            decipher(cs3, cs4, cs5, c2, i3, methodName);
            if (limit >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              int i4 = nextSlot + 57;
              currentSlot = i4 % 128;
              int i5 = i4 % 2;
              Object stateField = ReflectionCache.getCached(-1961733624);
              if (stateField == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i6 = 27 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int i7 = (ViewConfiguration.getEdgeSlop() >> 16) + 936;
                char c3 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte[] data = fieldNameData;
                byte b = (byte) -data[25];
                byte b1 = (byte) data[32];
                Object[] name = new Object[1];
                decodeFieldName(b, b1, (byte) b1, name);
                stateField = ReflectionCache.resolve(i6, i7, c3, -690672778, false, (String) name[0], null);
              }
              // The cached array holds two one-element int arrays and a string; they are copied
              // into a new four-slot array whose last slot gets a mixed value.
              Object[] cached = (Object[]) ((Field) stateField).get(null);
              state = new Object[4];
              int[] first = (int[]) (state[0] = new int[1]);
              int[] second = (int[]) (state[1] = new int[1]);
              state[3] = new int[1];
              int i6 = ((int[]) cached[0])[0];
              int i7 = ((int[]) cached[1])[0];
              String s = (String) cached[2];
              first[0] = i6;
              second[0] = i7;
              state[2] = s;
              // The identity hash of this builder is combined with constant masks and then run
              // through a xorshift step (shifts of 13, 17 and 5) to give state[3].
              int identityHashCode = System.identityHashCode(this);
              int i8 = 1591804338 + (~(~identityHashCode | 0xcb8dd0a) | 0x2412281) * 529
                  + (~(identityHashCode | 0xcb8dd0a) | 0x2e1fa81) * 529 + 1660538757;
              int i9 = i8 << 13 ^ i8;
              int i10 = i9 ^ i9 >>> 17;
              ((int[]) state[3])[0] = i10 ^ i10 << 5;
              break check;
            }
          }
          char[] cs = {};
          char[] cs1 = {};
          char[] cs2 = {};
          char c = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28285);
          int i3 = -1 - TextUtils.indexOf("", '0');
          Object[] className = new Object[1];
          decipher(cs, cs1, cs2, c, i3, className);
          Class<?> hashClass = Class.forName((String) className[0]);
          char[] cs3 = {};
          char[] cs4 = {};
          char[] cs5 = {};
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          char c2 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 58444);
          int i4 = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
          Object[] methodName = new Object[1];
          decipher(cs3, cs4, cs5, c2, i4, methodName);
          // The seed comes from a static method, named by decipher, that takes this builder as its
          // single argument.
          int seed = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
          Object mixer;
          try {
            // The mixer is built through a cached int constructor. If construction fails, the
            // underlying cause is rethrown instead of the reflection wrapper.
            Object[] args = {-55431064};
            Object constructor = ReflectionCache.getCached(-1315781875);
            mixer = ((Constructor) (constructor == null
                ? ReflectionCache.resolve(14 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    MotionEvent.axisFromString("") + 923,
                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 64740), -329926029, false, null,
                    new Class[]{int.class})
                : constructor)).newInstance(args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // readState turns the seed and the mixer into the four-slot state array that is checked
          // below.
          state = ReflectionStateMixer.readState(seed, mixer, 1660538757);
          Object stateField = ReflectionCache.getCached(-1961733624);
          if (stateField == null) {
            int i5 = (KeyEvent.getMaxKeyCode() >> 16) + 27;
            int i6 = TextUtils.getOffsetBefore("", 0) + 936;
            char c3 = (char) TextUtils.indexOf("", "", 0, 0);
            byte[] data = fieldNameData;
            byte b = (byte) -data[25];
            byte b1 = (byte) data[32];
            Object[] name = new Object[1];
            decodeFieldName(b, b1, (byte) b1, name);
            stateField = ReflectionCache.resolve(i5, i6, c3, -690672778, false, (String) name[0], null);
          }
          ((Field) stateField).set(null, state);
          long longValue;
          try {
            char[] cs6 = {};
            char[] cs7 = {};
            char[] cs8 = {};
            char c3 = (char) (android.os.Process.getGidForName("") + 1);
            int indexOf = TextUtils.indexOf("", "", 0, 0);
            Object[] clockClassName = new Object[1];
            decipher(cs6, cs7, cs8, c3, indexOf, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            char[] cs9 = {};
            char[] cs10 = {};
            char[] cs11 = {};
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char c5 = (char) (40208 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            int i5 = -88412598 - Color.red(0);
            Object[] clockMethodName = new Object[1];
            decipher(cs9, cs10, cs11, c5, i5, clockMethodName);
            // Any failure while reading the clock becomes a RuntimeException with no message.
            longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long stampValue = longValue;
          Object stampTarget = ReflectionCache.getCached(-2142321903);
          if (stampTarget == null) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int i5 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 26;
            int i6 = TextUtils.lastIndexOf("", '0', 0, 0) + 937;
            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
            char c3 = (char) ((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) - 1);
            byte[] data = fieldNameData;
            byte b = (byte) data[32];
            byte b1 = (byte) -data[25];
            Object[] name = new Object[1];
            decodeFieldName(b, b1, (byte) b1, name);
            stampTarget = ReflectionCache.resolve(i5, i6, c3, -578176401, false, (String) name[0], null);
          }
          ((Field) stampTarget).set(null, stampValue);
        }
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        // When the two stored integers differ, a RuntimeException carrying the first value as its
        // message is thrown instead of an answer.
        if (actual != expected) {
          new ArrayList<>().add((String) state[2]);
          throw new RuntimeException(String.valueOf(actual));
        }
        int i5 = currentSlot + 1;
        nextSlot = i5 % 128;
        int i6 = i5 % 2;
        Object[] nextState = new Object[4];
        int[] first = (int[]) (nextState[0] = new int[1]);
        int[] second = (int[]) (nextState[1] = new int[1]);
        nextState[3] = new int[1];
        int i7 = ((int[]) state[3])[0];
        int i8 = ((int[]) state[0])[0];
        int i9 = ((int[]) state[1])[0];
        String s = (String) state[2];
        first[0] = i8;
        second[0] = i9;
        nextState[2] = s;
        int identityHashCode = System.identityHashCode(this);
        int i10 = ~identityHashCode;
        int i11 = i7 + (1114262296 + (~(0x1b25e303 | i10) | ~(0xdb033a73 | identityHashCode)) * -370
            + (~(identityHashCode | 0x1b25e303) | ~(i10 | 0xdb033a73) | 0x1b012203) * -370 + 128133206);
        int i12 = i11 << 13 ^ i11;
        int i13 = i12 ^ i12 >>> 17;
        ((int[]) nextState[3])[0] = i13 ^ i13 << 5;
        // The answer itself depends only on `sourceCase_`, as in the message class.
        return SourceCase.forNumber(sourceCase_);
      } catch (Throwable undeclared) {
        // rethrow lets the checked exceptions from reflection leave this method without being
        // declared.
        throw rethrow(undeclared);
      }
    }

    public Builder clearSource() {
    int zero = 2 % 2;
    int i = nextSlot + 125;
    currentSlot = i % 128;
    int i2 = i % 2;
    // Resets the oneof to unset and notifies any parent builder.
    sourceCase_ = 0;
    source_ = null;
    onChanged();
    int i3 = currentSlot + 35;
    nextSlot = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return this;
    }

    /**
     * Null until getGcsSourceFieldBuilder runs. While it exists, it owns the GcsSource value and
     * `source_` is null.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.google.cloud.translate.v3.GcsSource,
            com.google.cloud.translate.v3.GcsSource.Builder,
            com.google.cloud.translate.v3.GcsSourceOrBuilder>
        gcsSourceBuilder_;

    @java.lang.Override
    public boolean hasGcsSource() {
    int zero = 2 % 2;
    int i = currentSlot + 115;
    int i2 = i % 128;
    nextSlot = i2;
    int i3 = i % 2;
    boolean z = true;
    // The answer is true exactly when `sourceCase_` is 1; the rest of the method only moves the
    // counters.
    if (sourceCase_ != 1) {
      i2 += 87;
      currentSlot = i2 % 128;
      z = false;
    }
    int i4 = currentSlot + 15;
    nextSlot = i4 % 128;
    int i5 = i4 % 2;
    return z;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.GcsSource getGcsSource() {
    int zero = 2 % 2;
    SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
    // Without a field builder the value is read from `source_`. With one, getMessage builds it
    // from the nested builder's current state.
    if (singleFieldBuilderV3 == null) {
      if (sourceCase_ == 1) {
        return (com.google.cloud.translate.v3.GcsSource) source_;
      }
      GcsSource defaultInstance = com.google.cloud.translate.v3.GcsSource.getDefaultInstance();
      int i = currentSlot + 57;
      nextSlot = i % 128;
      int i2 = i % 2;
      return defaultInstance;
    }
    if (sourceCase_ == 1) {
      int i3 = currentSlot + 91;
      nextSlot = i3 % 128;
      if (i3 % 2 == 0) {
        GcsSource message = (GcsSource) singleFieldBuilderV3.getMessage();
        int i4 = 83 / 0;
        return message;
      }
      return (GcsSource) singleFieldBuilderV3.getMessage();
    }
    return com.google.cloud.translate.v3.GcsSource.getDefaultInstance();
    }

    /**
     * The new value replaces any earlier GcsSource completely; use mergeGcsSource to combine
     * fields instead.
     */
    public Builder setGcsSource(com.google.cloud.translate.v3.GcsSource value) {
    int zero = 2 % 2;
    int i = currentSlot + 43;
    nextSlot = i % 128;
    SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3;
    if (i % 2 == 0) {
        singleFieldBuilderV3 = gcsSourceBuilder_;
        int i2 = 70 / 0;
        if (singleFieldBuilderV3 != null) {
            singleFieldBuilderV3.setMessage(value);
        } else {
            source_ = value;
            onChanged();
        }
    } else {
        singleFieldBuilderV3 = gcsSourceBuilder_;
        if (singleFieldBuilderV3 != null) {
            singleFieldBuilderV3.setMessage(value);
        } else {
            source_ = value;
            onChanged();
        }
    }
    // The case is set after the value is stored, on both the field-builder path and the plain
    // path.
    sourceCase_ = 1;
    int i3 = currentSlot + 69;
    nextSlot = i3 % 128;
    int i4 = i3 % 2;
    return this;
    }

    public Builder setGcsSource(
        com.google.cloud.translate.v3.GcsSource.Builder builderForValue) {
    int i = 2 % 2;
    int i2 = currentSlot + 91;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
    SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
    if (singleFieldBuilderV3 == null) {
      // The builder argument is built right away, so later edits to that builder do not reach this
      // one.
      source_ = builderForValue.build();
      onChanged();
    } else {
      singleFieldBuilderV3.setMessage(builderForValue.build());
    }
    sourceCase_ = 1;
    int i4 = currentSlot + 95;
    nextSlot = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 51 / 0;
    }
    return this;
    }

    /**
     * Merges `value` into the current GcsSource when one is set, and otherwise makes `value` the
     * GcsSource. For example, if the stored message sets field A and `value` sets field B, the
     * result has both, and singular fields set in `value` overwrite the stored ones.
     */
    public Builder mergeGcsSource(com.google.cloud.translate.v3.GcsSource value) {
    int zero = 2 % 2;
    int i = currentSlot + 1;
    int i2 = i % 128;
    nextSlot = i2;
    if (i % 2 == 0) {
      throw null;
    }
    SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV32 = gcsSourceBuilder_;
    if (singleFieldBuilderV32 == null) {
      if (sourceCase_ == 1) {
        int i3 = i2 + 45;
        currentSlot = i3 % 128;
        int i4 = i3 % 2;
        // An identity comparison with the default instance means there is nothing to merge into,
        // so `value` is stored directly and no new builder is needed.
        if (source_ != com.google.cloud.translate.v3.GcsSource.getDefaultInstance()) {
          source_ = com.google.cloud.translate.v3.GcsSource.newBuilder((com.google.cloud.translate.v3.GcsSource) source_)
              .mergeFrom(value).buildPartial();
        } else {
          source_ = value;
        }
      } else {
        // When the oneof is unset, `value` is taken as it is.
        source_ = value;
      }
      onChanged();
    } else if (sourceCase_ == 1) {
      // With a field builder, mergeFrom combines the fields when GcsSource is already the set
      // member; setMessage replaces whatever the builder held before.
      singleFieldBuilderV32.mergeFrom(value);
    } else {
      singleFieldBuilderV32.setMessage(value);
    }
    sourceCase_ = 1;
    return this;
    }

    public Builder clearGcsSource() {
    int zero = 2 % 2;
    SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
    if (singleFieldBuilderV3 == null) {
      // Without a field builder, the oneof is reset only when GcsSource is the set member, so
      // clearing an unset GcsSource leaves the state and any parent untouched.
      if (sourceCase_ == 1) {
        sourceCase_ = 0;
        source_ = null;
        onChanged();
        int i = nextSlot + 3;
        currentSlot = i % 128;
        int i2 = i % 2;
      }
    } else {
      if (sourceCase_ == 1) {
        int i3 = currentSlot + 19;
        nextSlot = i3 % 128;
        sourceCase_ = 0;
        source_ = null;
      }
      // With a field builder, the nested builder's contents are cleared even when the case was not
      // 1.
      singleFieldBuilderV3.clear();
    }
    return this;
    }

    public com.google.cloud.translate.v3.GcsSource.Builder getGcsSourceBuilder() {
    int zero = 2 % 2;
    int i = currentSlot + 69;
    nextSlot = i % 128;
    int i2 = i % 2;
    // Requesting the nested builder creates it if needed and marks GcsSource as set, even if the
    // caller never edits it.
    com.google.cloud.translate.v3.GcsSource.Builder builder = getGcsSourceFieldBuilder().getBuilder();
    int i3 = nextSlot + 69;
    currentSlot = i3 % 128;
    int i4 = i3 % 2;
    return builder;
    }

    @java.lang.Override
    public com.google.cloud.translate.v3.GcsSourceOrBuilder getGcsSourceOrBuilder() {
    int i = 2 % 2;
    int i2 = currentSlot + 89;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
      // While a field builder exists, it gives the live view, which may be a builder; otherwise
      // the stored immutable message or the default instance is returned.
      if (sourceCase_ == 1) {
        SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
        if (singleFieldBuilderV3 != null) {
          int i4 = (i2 % 128) + 95;
          currentSlot = i4 % 128;
          if (i4 % 2 == 0) {
            return singleFieldBuilderV3.getMessageOrBuilder();
          }
          GcsSourceOrBuilder messageOrBuilder = singleFieldBuilderV3.getMessageOrBuilder();
          throw null;
        }
      }
    if (sourceCase_ == 1) {
      return (com.google.cloud.translate.v3.GcsSource) source_;
    }
    return com.google.cloud.translate.v3.GcsSource.getDefaultInstance();
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            com.google.cloud.translate.v3.GcsSource,
            com.google.cloud.translate.v3.GcsSource.Builder,
            com.google.cloud.translate.v3.GcsSourceOrBuilder>
        getGcsSourceFieldBuilder() {
    int zero = 2 % 2;
    int i = currentSlot;
    int i2 = i + 7;
    nextSlot = i2 % 128;
    if (i2 % 2 == 0) {
      SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder> singleFieldBuilderV3 = gcsSourceBuilder_;
      int i3 = 86 / 0;
      if (singleFieldBuilderV3 != null) {
        sourceCase_ = 1;
        onChanged();
        return gcsSourceBuilder_;
      }
    }
    // Created on first request from the current GcsSource, or from the default instance when the
    // oneof held something else or nothing.
    if (gcsSourceBuilder_ == null) {
      if (sourceCase_ != 1) {
        int i3 = i + 109;
        nextSlot = i3 % 128;
        if (i3 % 2 == 0) {
          source_ = GcsSource.getDefaultInstance();
          throw null;
        }
        source_ = GcsSource.getDefaultInstance();
      }
      // The field builder receives this builder's parent link and clean flag, so edits to the
      // nested builder mark this one as changed.
      gcsSourceBuilder_ =
          new com.google.protobuf.SingleFieldBuilderV3<
              com.google.cloud.translate.v3.GcsSource,
              com.google.cloud.translate.v3.GcsSource.Builder,
              com.google.cloud.translate.v3.GcsSourceOrBuilder>(
              (com.google.cloud.translate.v3.GcsSource) source_,
              getParentForChildren(),
              isClean());
      // From here on the field builder owns the value; `source_` is nulled so that there are not
      // two copies.
      source_ = null;
    }
    // The case is set and onChanged called on every call, including when the field builder already
    // existed.
    sourceCase_ = 1;
    onChanged();
    return gcsSourceBuilder_;
    }

    @java.lang.Override
    public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
    int i = 2 % 2;
    int i2 = nextSlot + 67;
    currentSlot = i2 % 128;
    int i3 = i2 % 2;
    // Replaces all unknown fields at once through the superclass and returns this Builder for
    // chaining.
    Builder builder = (Builder) super.setUnknownFields(unknownFields);
    if (i3 != 0) {
      throw null;
    }
    int i4 = currentSlot + 93;
    nextSlot = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 89 / 0;
    }
    return builder;
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
    int i = 2 % 2;
    int i2 = currentSlot + 41;
    nextSlot = i2 % 128;
    int i3 = i2 % 2;
    // Adds to the existing unknown fields instead of replacing them; the typed mergeFrom relies on
    // this.
    Builder builder = (Builder) super.mergeUnknownFields(unknownFields);
    if (i3 == 0) {
      int i4 = 4 / 0;
    }
    int i5 = nextSlot + 101;
    currentSlot = i5 % 128;
    int i6 = i5 % 2;
    return builder;
    }

    // Encoded name tables and rolling counters used by the obfuscated lookups above.
    private static final byte[] methodNameData = {};
    /**
     * The counter pairs are reduced modulo 128, so `currentSlot`, `nextSlot`, `decodeSlot` and
     * `decodeNextSlot` stay in 0..127 after each update. The cipher key fields are combined with a
     * constant inside decipher.
     */
    private static final int methodNameSeed;
    private static int decodeSlot;
    private static int decodeNextSlot;
    private static final byte[] fieldNameData;
    private static final int fieldNameSeed;
    private static int currentSlot;
    private static int nextSlot;
    private static long cipherKey;
    private static int cipherIntKey;
    private static char cipherCharKey;

    static {
      // Both counter pairs start at 0 and 1 when the class is initialised; the tables and keys are
      // fixed at the same time.
      methodNameSeed = 88;
      decodeSlot = 0;
      decodeNextSlot = 1;
      fieldNameData = new byte[]{};
      fieldNameSeed = 116;
      currentSlot = 0;
      nextSlot = 1;
      cipherKey = 1799665417246311046L;
      cipherIntKey = 1971683974;
      cipherCharKey = '\uaa48';
    }

    // Restores an encoded string from the given character tables into out[0].
    private static void decipher(char[] table, char[] input, char[] seed, char seedMask, int tableOffset, Object[] out) {
      // Works on copies of `seed` and `table`, so the caller's arrays are never changed. The first
      // seed character is masked and the third table entry is offset before the loop starts.
      try {
        int zero = 2 % 2;
        DecodeState decodeState = new DecodeState();
        int seedLength = seed.length;
        char[] seedCopy = new char[seedLength];
        int tableLength = table.length;
        char[] tableCopy = new char[tableLength];
        System.arraycopy(seed, 0, seedCopy, 0, seedLength);
        System.arraycopy(table, 0, tableCopy, 0, tableLength);
        seedCopy[0] ^= seedMask;
        tableCopy[2] += (char) tableOffset;
        int inputLength = input.length;
        char[] output = new char[inputLength];
        decodeState.index = 0;
        int i2 = decodeNextSlot + 99;
        decodeSlot = i2 % 128;
        int i3 = i2 % 2;
        // One output character is produced for each input character. Each pass gets two indices
        // from reflective calls on `decodeState`, then updates the table and the seed at the
        // second index before decoding.
        while (decodeState.index < inputLength) {
          int i4 = decodeNextSlot + 93;
          decodeSlot = i4 % 128;
          int i5 = i4 % 2;
          int first;
          try {
            Object[] args = {decodeState};
            Object method = ReflectionCache.getCached(-633007995);
            if (method == null) {
              float length3 = PointF.length(0.0F, 0.0F);
              int i6 = 29 - (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1);
              long uptimeMillis = SystemClock.uptimeMillis();
              int i7 = 993 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
              char c1 = (char) KeyEvent.keyCodeFromString("");
              byte b = (byte) -1;
              byte b1 = (byte) (b + 1);
              method = ReflectionCache.resolve(i6, i7, c1, -2021496325, false, decodeMethodName(b, b1, (byte) b1),
                  new Class[]{Object.class});
            }
            // The cached Method takes the shared decode state and returns an int that indexes
            // `tableCopy`. If the call fails, the underlying cause is rethrown.
            first = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int second;
          try {
            Object[] args = {decodeState};
            Object method = ReflectionCache.getCached(1502175816);
            if (method == null) {
              int i6 = 22 - TextUtils.getOffsetBefore("", 0);
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int i7 = 567 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
              char c1 = (char) (46199 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
              byte b = (byte) -1;
              byte b1 = (byte) (b + 1);
              method = ReflectionCache.resolve(i6, i7, c1, 72227638, false, decodeMethodName(b, b1, (byte) (b1 + 3)),
                  new Class[]{Object.class});
            }
            second = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // `decodeState.index % 4` cycles over the first four seed positions, for example indices
          // 0, 1, 2, 3, 0 for a five-character input.
          int i6 = seedCopy[decodeState.index % 4] * 32718;
          char c1 = tableCopy[first];
          try {
            Object[] args = new Object[3];
            args[2] = (int) c1;
            args[1] = i6;
            args[0] = decodeState;
            Object method = ReflectionCache.getCached(587725920);
            if (method == null) {
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              int i7 = 47 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
              int i8 = ExpandableListView.getPackedPositionChild(0L) + 1613;
              char c2 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
              byte b = (byte) -1;
              byte b1 = (byte) (b + 1);
              method = ReflectionCache.resolve(i7, i8, c2, 2126546206, false, decodeMethodName(b, b1, (byte) (b1 + 2)),
                  new Class[]{Object.class, int.class, int.class});
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int i7 = seedCopy[second] * 32718;
          char c2 = tableCopy[first];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int) c2;
            args[0] = i7;
            Object method = ReflectionCache.getCached(-740272382);
            if (method == null) {
              int i8 = 54 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              int i9 = 107 - Color.green(0);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              method = ReflectionCache.resolve(i8, i9,
                  (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                  -1910034820, false, "", new Class[]{int.class, int.class});
            }
            // The returned character replaces the table entry at the second index, so each step
            // affects the later ones.
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          tableCopy[second] = charValue;
          // `decodeState.key` is written back into the seed after the reflective call has updated
          // it.
          seedCopy[second] = decodeState.key;
          int i8 = decodeState.index;
          char c3 = input[decodeState.index];
          // The character is the updated seed entry XORed with the input character and with three
          // key-derived terms. The cast to char keeps the low 16 bits.
          output[i8] = (char) (int) (seedCopy[second] ^ c3 ^ (cipherKey ^ 0x18f9b22975858286L)
              ^ (int) (cipherIntKey ^ 0x18f9b22975858286L)
              ^ (char) (int) (cipherCharKey ^ 0x18f9b22975858286L));
          decodeState.index++;
          int i9 = decodeSlot + 99;
          decodeNextSlot = i9 % 128;
          if (i9 % 2 == 0) {
            int i10 = 2 / 3;
          }
        }
        // The whole decoded string is handed back through `out[0]`, because the method returns
        // void.
        out[0] = new String(output);
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    // Builds a reflective method name from methodNameData.
    private static String decodeMethodName(byte b, byte b1, byte b2) {
      // The output length is b1 * 4 + 1, so b1 = 0 gives one byte, and the loop returns after
      // writing it without reading the table. Each later byte adds the next table byte, starting
      // at index b + 5, to the running value.
      int i = 68 - b2;
      int i1 = b + 4;
      int i2 = b1 * 4 + 1;
      byte[] bs = methodNameData;
      byte[] bs1 = new byte[i2];
      int i3;
      if (bs == null) {
        i3 = 0;
        i = i1 + i2;
      } else {
        i3 = 0;
      }
      while (true) {
        i1++;
        int i4 = i3 + 1;
        bs1[i3] = (byte) i;
        if (i4 == i2) {
          // `new String(bytes, 0)` turns each byte into a character with a zero high byte.
          return new String(bs1, 0);
        }
        byte b3 = bs[i1];
        i3 = i4;
        i += b3;
      }
    }

    // Builds a reflective field name from fieldNameData into out[0].
    private static void decodeFieldName(int i, int i1, int i2, Object[] out) {
      byte[] bs = fieldNameData;
      // The output length is i * 26 + 5, the first value is i2 * 54 + 65, and each later value
      // subtracts the next table byte and adds 2. Table reading starts at index 8 - i1 * 4.
      int i3 = i * 26 + 5;
      int i4 = 7 - i1 * 4;
      int i5 = i2 * 54 + 65;
      byte[] bs1 = new byte[i3];
      int i6;
      if (bs == null) {
        i6 = 0;
        i5 = i5 + -i4 + 2;
      } else {
        i6 = 0;
      }
      while (true) {
        int i7 = i6 + 1;
        bs1[i6] = (byte) i5;
        i4++;
        if (i7 == i3) {
          out[0] = new String(bs1, 0);
          return;
        }
        byte b = bs[i4];
        i6 = i7;
        i5 = i5 + -b + 2;
      }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to the inferred type lets any Throwable pass the compiler as unchecked.
      // The declared RuntimeException is never returned, so callers write `throw rethrow(e)` to
      // end the method.
      throw (T) thrown;
    }

  }

  private static final com.google.cloud.translate.v3.BatchDocumentInputConfig DEFAULT_INSTANCE;

  static {
    // Created once, when the class is initialised; newBuilder, toBuilder and getDefaultInstance
    // all compare against or hand out this instance.
    DEFAULT_INSTANCE = new com.google.cloud.translate.v3.BatchDocumentInputConfig();
  }

  public static com.google.cloud.translate.v3.BatchDocumentInputConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Delegates to the stream constructor; AbstractParser adds the byte[], ByteString and
   * InputStream overloads and the initialization check on top of parsePartialFrom.
   */
  private static final com.google.protobuf.Parser<BatchDocumentInputConfig> PARSER =
      new com.google.protobuf.AbstractParser<BatchDocumentInputConfig>() {
        @java.lang.Override
        public BatchDocumentInputConfig parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          // A failure inside the constructor propagates with the partly built message attached.
          return new BatchDocumentInputConfig(input, extensionRegistry);
        }
      };

  public static com.google.protobuf.Parser<BatchDocumentInputConfig> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<BatchDocumentInputConfig> getParserForType() {
    // Returns the same shared parser as the static parser().
    return PARSER;
  }

  @java.lang.Override
  public com.google.cloud.translate.v3.BatchDocumentInputConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
