/*
 * Defines the protobuf message that carries one string field, name, with field number 1, together
 * with its parser and its builder. Bytes reach the message through PARSER, which runs the
 * streaming constructor, or through Builder.mergeFrom. writeTo and getSerializedSize emit the name
 * only when it is non-empty, followed by any unknown fields. The name is held as either a String
 * or a ByteString and is converted lazily the first time the other form is asked for. Most Builder
 * methods advance two shared static counters. Builder.getDefaultInstanceForType runs a reflective
 * check over names decoded from static tables and caches the resulting state with a timestamp
 * before it returns the shared default instance.
 */
package com.google.cloud.translate.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.lang.reflect.Method;

import guard.DecryptBuffer;
import guard.DecryptCursor;
import guard.ReflectionHelper;

/**
 * Protobuf type {@code com.google.cloud.translate.v3.GetGlossaryRequest}
 */
public final class GetGlossaryRequest extends GeneratedMessageV3
    implements
    GetGlossaryRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use GetGlossaryRequest.newBuilder() to construct.
  private GetGlossaryRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial; the superclass takes the builder's unknown fields, and
    // buildPartial then copies name_ across itself.
    super(builder);
  }

  private GetGlossaryRequest() {
    // An unset name reads as the empty string, which is also the proto3 default, so getName never
    // sees a null here.
    name_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected final java.lang.Object newInstance(UnusedPrivateParameter unused) {
    // Called reflectively by the protobuf runtime when it needs a blank instance of this type; the
    // parameter only selects this overload.
    return new GetGlossaryRequest();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Streaming parse: reads tags until the end of input (tag 0) and fills name_ as it goes; every
   * other tag is kept as an unknown field, so data from newer schemas survives a round trip.
   */
  private GetGlossaryRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited form that a
          // string uses; a repeated tag 10 overwrites the earlier value, so the last one wins.
          case 10:
            {
              // Rejects bytes that are not valid UTF-8 with an InvalidProtocolBufferException
              // instead of storing a damaged string.
              java.lang.String s = input.readStringRequireUtf8();

              name_ = s;
              break;
            }
          default:
            {
              // parseUnknownField returns false on an end-group tag, which ends this message just
              // as tag 0 does.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can still recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (com.google.protobuf.UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so that callers only ever see
      // InvalidProtocolBufferException from this constructor.
      throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so the unknown fields gathered so far are attached even when parsing
      // throws.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_GetGlossaryRequest_descriptor;
  }

  @java.lang.Override
  protected final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the descriptor's fields to this class and its Builder;
    // the reflective getField and setField paths depend on that binding.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_GetGlossaryRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.google.cloud.translate.v3.GetGlossaryRequest.class,
            com.google.cloud.translate.v3.GetGlossaryRequest.Builder.class);
  }

  /**
   * Matches the tag arithmetic in the parser and the field number passed to writeString and
   * computeStringSize.
   */
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters below swap in whichever form was last asked
   * for, and volatile makes that swap visible to other threads reading the same message.
   */
  private volatile java.lang.Object name_;

  @java.lang.Override
  public final java.lang.String getName() {
    // Reads the field once into a local so a concurrent swap between the type test and the cast
    // cannot mix the two forms.
    java.lang.Object ref = name_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // Caches the decoded String so later getName calls skip the UTF-8 decoding.
      name_ = s;
      return s;
    }
  }

  @java.lang.Override
  public final com.google.protobuf.ByteString getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      // Caches the encoded bytes so serialisation and later getNameBytes calls reuse them.
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Three-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the check always succeeds and the answer is
    // remembered as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // An empty name is the proto3 default and is left out of the output, which keeps the encoding
    // of an empty request to just its unknown fields.
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(name_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public final int getSerializedSize() {
    // memoizedSize is -1 until the first call; a message is immutable once built, so the cached
    // size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(name_)) {
      // Counts the tag, the length varint and the UTF-8 bytes; for the name "abc" that is 1 + 1 +
      // 3 = 5 bytes.
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public final boolean equals(final java.lang.Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.cloud.translate.v3.GetGlossaryRequest)) {
      // Another message type is handed to the superclass, which compares through descriptors.
      return super.equals(obj);
    }
    com.google.cloud.translate.v3.GetGlossaryRequest other =
        (com.google.cloud.translate.v3.GetGlossaryRequest) obj;

    // Compares through getName so that a name held as a String and one held as a ByteString still
    // compare equal.
    if (!getName().equals(other.getName())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public final int hashCode() {
    // Zero marks a hash that has not been computed; a hash that happens to come out as zero is
    // simply recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with equal contents from hashing
    // alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload goes through PARSER, which ends in the streaming constructor and
    // rejects input that does not form a complete message.
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The IOException variants let stream failures surface as IOException instead of being wrapped
    // in a protocol exception.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseDelimitedFrom(
      java.io.InputStream input) throws java.io.IOException {
    // Delimited form: reads a varint length first and then exactly that many bytes, so several
    // messages can follow each other on one stream.
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseDelimitedFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public final Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // Every new builder starts from the default instance, so its name begins empty.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(com.google.cloud.translate.v3.GetGlossaryRequest prototype) {
    // Copies the prototype's non-empty name and its unknown fields into the fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public final Builder toBuilder() {
    // The default instance holds nothing to copy, so merging it would be wasted work.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected final Builder newBuilderForType(BuilderParent parent) {
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Protobuf type {@code com.google.cloud.translate.v3.GetGlossaryRequest}
   */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
      implements
      com.google.cloud.translate.v3.GetGlossaryRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      int zero = 2 % 2;
      // Adds a fixed step to one shared counter and stores the sum mod 128 in the other; from the
      // starting values stateB 0 and stateA 1 this gives stateA = 97.
      int entry = stateB + 97;
      stateA = entry % 128;
      int entryParity = entry % 2;
      Descriptors.Descriptor descriptor = com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_GetGlossaryRequest_descriptor;
      if (entryParity == 0) {
        int fault = 95 / 0;
      }
      return descriptor;
    }

    @java.lang.Override
    protected final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      int zero = 2 % 2;
      // Same counter update as getDescriptor, with a different step; the table lookup itself is
      // the message's own accessor table.
      int entry = stateB + 107;
      stateA = entry % 128;
      int entryParity = entry % 2;
      GeneratedMessageV3.FieldAccessorTable table = com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_GetGlossaryRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.google.cloud.translate.v3.GetGlossaryRequest.class,
              com.google.cloud.translate.v3.GetGlossaryRequest.Builder.class);
      int exit = stateB + 71;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        int fault = 46 / 0;
      }
      return table;
    }

    // Construct using com.google.cloud.translate.v3.GetGlossaryRequest.newBuilder()
    private Builder() {
      // Both constructors call this; with alwaysUseFieldBuilders set, sub-field builders would be
      // created eagerly, but this message has no message-typed fields, so there is nothing to
      // create.
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      // Passing the parent lets edits made here mark the enclosing builder as changed.
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      int zero = 2 % 2;
      int entry = stateB + 37;
      stateA = entry % 128;
      int entryParity = entry % 2;
      if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {}
      int exit = stateB + 23;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        int fault = 5 / 0;
      }
    }

    @java.lang.Override
    public final Builder clear() {
      int zero = 2 % 2;
      int entry = stateA + 65;
      stateB = entry % 128;
      if (entry % 2 != 0) {
        super.clear();
        name_ = "";
        ((Object) null).hashCode();
        throw null;
      }
      // super.clear drops the unknown fields and resets the base state; the name must then be
      // reset by hand because the base class knows nothing of name_.
      super.clear();
      name_ = "";

      return this;
    }

    @java.lang.Override
    public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      int zero = 2 % 2;
      int entry = stateB + 5;
      stateA = entry % 128;
      int entryParity = entry % 2;
      // Returns the same descriptor as the static getDescriptor, read again from the generated
      // proto class.
      Descriptors.Descriptor descriptor = com.google.cloud.translate.v3.TranslationServiceProto
          .internal_static_google_cloud_translation_v3_GetGlossaryRequest_descriptor;
      int exit = stateB + 117;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        throw null;
      }
      return descriptor;
    }

    // Runs a reflective state check first; a state mismatch ends in an ArithmeticException.
    @java.lang.Override
    public final com.google.cloud.translate.v3.GetGlossaryRequest getDefaultInstanceForType() {
      // Flow: read a stored timestamp; if it is set and still fresh, load the cached state array;
      // otherwise obtain a Context and an int from this builder, call a reflectively loaded check
      // method and store its state and the current time. The first two slots of the state are then
      // compared and the third is handed to a helper before the default instance is returned.
      try {
        int zero = 2 % 2;
        // Class ids and keys come from platform calls that return fixed values for these
        // arguments; for example Color.rgb(0, 0, 0) is opaque black, 0xFF000000, so classKey
        // evaluates to 55205, the same key used for the later class lookups.
        int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1031;
        char classKey = (char) (-16722011 - Color.rgb(0, 0, 0));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // A positive zoom controls timeout makes the third argument 25 - 1 = 24.
        Class stateClass = (Class) ReflectionHelper.read(classId, classKey,
            25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        byte[] fieldTable = cipherBytesA;
        byte fieldSeed = fieldTable[14];
        byte negatedSeed = (byte) -fieldSeed;
        Object[] fieldName = new Object[1];
        // These decryptInt arguments match those at the store near the end, so both name the same
        // timestamp field.
        decryptInt(negatedSeed, (byte) (negatedSeed - 1), (byte) -fieldSeed, fieldName);
        // A static long; -1 marks that no result has been cached yet.
        long timestamp = stateClass.getField((String) fieldName[0]).getLong(null);
        Throwable failure;
        checking: {
          Object[] state;
          loaded: {
            if (timestamp != -1L) {
              int cacheStep = stateA + 55;
              stateB = cacheStep % 128;
              int cacheParity = cacheStep % 2;
              // The cached state counts as fresh while the clock value is at most 1954 units past
              // the stored timestamp; the unit is whatever the decoded clock method returns.
              long expiry = timestamp + 1954L;
              int clockLengthSeed = -47 - (ViewConfiguration.getLongPressTimeout() >> 16);
              int clockStartSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) - 130702628;
              int clockOffset = -1401938968 - (ViewConfiguration.getScrollBarSize() >> 8);
              byte clockMask = (byte) (-91 - TextUtils.lastIndexOf("", '0'));
              short clockShift = (short) (KeyEvent.normalizeMetaState(0) - 21);
              Object[] clockClassName = new Object[1];
              decryptString(clockLengthSeed, clockStartSeed, clockOffset, clockMask, clockShift, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              int timeLengthSeed = View.MeasureSpec.getMode(0) - 54;
              int timeStartSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 130702624;
              float complexToFloat = TypedValue.complexToFloat(0);
              int timeOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1401938947;
              byte timeMask = (byte) (TextUtils.lastIndexOf("", '0') - 22);
              long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
              short timeShift = (short) (40
                  - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
              Object[] timeMethodName = new Object[1];
              decryptString(timeLengthSeed, timeStartSeed, timeOffset, timeMask, timeShift, timeMethodName);
              // Reflectively calls the decoded no-argument static method on the decoded class and
              // unboxes its Long result for the freshness comparison.
              if (expiry >= ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                int cacheClassId = 1030 - ImageFormat.getBitsPerPixel(0);
                char cacheClassKey = (char) (55205 - View.MeasureSpec.getMode(0));
                float maxVolume = AudioTrack.getMaxVolume();
                Class cacheClass = (Class) ReflectionHelper.read(cacheClassId, cacheClassKey,
                    25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte cacheSeed = fieldTable[14];
                byte negatedCacheSeed = (byte) -cacheSeed;
                Object[] cacheFieldName = new Object[1];
                // These arguments match those of the store after a fresh check, so this reads back
                // the state array saved there.
                decryptInt((byte) (cacheSeed + 1), negatedCacheSeed, (byte) (negatedCacheSeed - 1), cacheFieldName);
                Object cached = cacheClass.getField((String) cacheFieldName[0]).get(null);
                try {
                  Object[] args = new Object[3];
                  // Argument order is (cached object, 1407887063, 0); the helper is resolved once
                  // and then reused from methodCache under the key -825251198.
                  args[2] = 0;
                  args[1] = 1407887063;
                  args[0] = cached;
                  Object method = ReflectionHelper.methodCache.get(-825251198);
                  if (method == null) {
                    method = ((Class) ReflectionHelper.read(1954 - TextUtils.getCapsMode("", 0, 0),
                        (char) (51452 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        KeyEvent.keyCodeFromString("") + 14))
                        .getMethod("read", Object[].class, int.class, int.class);
                    ReflectionHelper.methodCache.put(-825251198, method);
                  }
                  // A fresh cached result skips the Context lookup and the check method
                  // altogether.
                  state = (Object[]) ((Method) method).invoke(null, args);
                  break loaded;
                } catch (Throwable e) {
                  failure = e;
                  break checking;
                }
              }
            }
            // Reached when no timestamp is stored or the stored one has expired.
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int contextLengthSeed = -42 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int contextStartSeed = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 130702628;
            int contextOffset = -1401938933 - Color.alpha(0);
            byte contextMask = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 110);
            short contextShift = (short) (93 - TextUtils.indexOf("", "", 0));
            Object[] contextClassName = new Object[1];
            decryptString(contextLengthSeed, contextStartSeed, contextOffset, contextMask, contextShift,
                contextClassName);
            Class<?> contextClass = Class.forName((String) contextClassName[0]);
            int getterLengthSeed = View.MeasureSpec.getMode(0) - 51;
            int getterStartSeed = -130702626 - (ViewConfiguration.getTapTimeout() >> 16);
            long getterZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int getterOffset = (getterZoomTimeout < 0L ? -1 : getterZoomTimeout == 0L ? 0 : 1) - 1401938909;
            byte getterMask = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 48);
            short getterShift = (short) (-31 - TextUtils.getTrimmedLength(""));
            Object[] getterName = new Object[1];
            decryptString(getterLengthSeed, getterStartSeed, getterOffset, getterMask, getterShift, getterName);
            // A static no-argument method on the decoded class supplies the Context; passing null
            // as the varargs array means no arguments.
            Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, null);
            if (context != null) {
              // The application context belongs to the process rather than to a single screen, so
              // it is this form that gets passed on.
              context = context.getApplicationContext();
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int codeLengthSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 54;
            int codeStartSeed = Color.argb(0, 0, 0, 0) - 130702619;
            long codeZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int codeOffset = (codeZoomTimeout < 0L ? -1 : codeZoomTimeout == 0L ? 0 : 1) - 1401938892;
            byte codeMask = (byte) (Color.argb(0, 0, 0, 0) + 14);
            long codePackedPosition = ExpandableListView.getPackedPositionForGroup(0);
            short codeShift = (short) (-51
                - (codePackedPosition < 0L ? -1 : codePackedPosition == 0L ? 0 : 1));
            Object[] codeClassName = new Object[1];
            decryptString(codeLengthSeed, codeStartSeed, codeOffset, codeMask, codeShift, codeClassName);
            Class<?> codeClass = Class.forName((String) codeClassName[0]);
            int codeMethodLengthSeed = TextUtils.getTrimmedLength("") - 53;
            int codeMethodStartSeed = (ViewConfiguration.getFadingEdgeLength() >> 16) - 130702620;
            long uptimeMillis = SystemClock.uptimeMillis();
            int codeMethodOffset = -1401938875 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            long codeElapsedRealtime = SystemClock.elapsedRealtime();
            byte codeMethodMask = (byte) (108
                - (codeElapsedRealtime < 0L ? -1 : codeElapsedRealtime == 0L ? 0 : 1));
            short codeMethodShift = (short) (ExpandableListView.getPackedPositionGroup(0L) + 41);
            Object[] codeMethodName = new Object[1];
            decryptString(codeMethodLengthSeed, codeMethodStartSeed, codeMethodOffset, codeMethodMask,
                codeMethodShift, codeMethodName);
            // An int derived from this builder by a decoded static method that takes one Object;
            // it becomes the second argument of the check.
            int objectCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                .invoke(null, this)).intValue();
            int counterStep = stateA + 111;
            stateB = counterStep % 128;
            int counterParity = counterStep % 2;
            try {
              Object[] checkArgs = new Object[3];
              // Argument order is (context, objectCode, 1407887063); the same constant also
              // appears in the cached-state branch.
              checkArgs[2] = 1407887063;
              checkArgs[1] = objectCode;
              checkArgs[0] = context;
              byte[] nameTable = cipherBytesD;
              byte firstNameSeed = nameTable[76];
              byte secondNameSeed = (byte) nameTable[37];
              Object[] checkClassName = new Object[1];
              decryptData((byte) firstNameSeed, secondNameSeed, (byte) firstNameSeed, checkClassName);
              Class<?> checkClass = Class.forName((String) checkClassName[0]);
              byte methodFirstSeed = nameTable[37];
              byte methodSecondSeed = (byte) nameTable[76];
              Object[] checkMethodName = new Object[1];
              decryptData((byte) methodFirstSeed, methodSecondSeed, (byte) methodFirstSeed, checkMethodName);
              String checkMethod = (String) checkMethodName[0];
              Class[] parameterTypes = new Class[3];
              char[] seedChars = {};
              char[] keyChars = {};
              char keyMask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
              char[] encodedChars = {};
              int seedShift = -1494460332 - TextUtils.lastIndexOf("", '0', 0);
              Object[] parameterTypeName = new Object[1];
              decryptChars(seedChars, keyChars, keyMask, encodedChars, seedShift, parameterTypeName);
              // The first parameter type is loaded by name, so the method signature is (that type,
              // int, int).
              parameterTypes[0] = Class.forName((String) parameterTypeName[0]);
              parameterTypes[1] = int.class;
              parameterTypes[2] = int.class;
              // The check returns an Object array whose slots 0, 1 and 2 each hold an int array
              // read below.
              state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
            } catch (Throwable e) {
              // Reflection wraps a target's exception in InvocationTargetException; rethrowing the
              // cause lets callers see the original exception.
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // The result is cached only when a Context was obtained, so a null context forces a
            // fresh check on every call.
            if (context != null) {
              int storeStep = stateA + 13;
              stateB = storeStep % 128;
              int storeParity = storeStep % 2;
              int storeClassId = TextUtils.indexOf("", "", 0) + 1031;
              char storeClassKey = (char) (55205 - (ViewConfiguration.getTouchSlop() >> 8));
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              Class storeClass = (Class) ReflectionHelper.read(storeClassId, storeClassKey,
                  25 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
              byte storeSeed = fieldTable[14];
              byte negatedStoreSeed = (byte) -storeSeed;
              Object[] stateFieldName = new Object[1];
              decryptInt((byte) (storeSeed + 1), negatedStoreSeed, (byte) (negatedStoreSeed - 1), stateFieldName);
              // Saves the state in the static field that the cached-state branch reads.
              storeClass.getField((String) stateFieldName[0]).set(null, state);
              long now;
              try {
                int clockLengthSeed = (ViewConfiguration.getTapTimeout() >> 16) - 47;
                int clockStartSeed = Color.blue(0) - 130702628;
                float maxVolume = AudioTrack.getMaxVolume();
                int clockOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1401938969;
                byte clockMask = (byte) (-90 - (ViewConfiguration.getLongPressTimeout() >> 16));
                short clockShift = (short) (TextUtils.indexOf("", '0', 0, 0) - 20);
                Object[] clockClassName = new Object[1];
                decryptString(clockLengthSeed, clockStartSeed, clockOffset, clockMask, clockShift, clockClassName);
                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                int timeLengthSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 54;
                int timeStartSeed = -130702624 - (ViewConfiguration.getScrollBarSize() >> 8);
                float pointLength = PointF.length(0.0F, 0.0F);
                int timeOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 1401938947;
                byte timeMask = (byte) (View.resolveSizeAndState(0, 0, 0) - 23);
                short timeShift = (short) (40 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                Object[] timeMethodName = new Object[1];
                decryptString(timeLengthSeed, timeStartSeed, timeOffset, timeMask, timeShift, timeMethodName);
                // Takes the current value from the same clock method as the freshness check, so
                // stored and compared times share one unit.
                now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
              } catch (Exception e) {
                // Any failure to reach the clock becomes an unchecked exception with no cause
                // attached.
                throw new RuntimeException();
              }
              Long boxedNow = now;
              int timeClassId = 1031 - (ViewConfiguration.getWindowTouchSlop() >> 8);
              char timeClassKey = (char) (55205 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
              float maxVolume = AudioTrack.getMaxVolume();
              Class timeClass = (Class) ReflectionHelper.read(timeClassId, timeClassKey,
                  (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 23);
              byte timeSeed = fieldTable[14];
              byte negatedTimeSeed = (byte) -timeSeed;
              Object[] timeFieldName = new Object[1];
              decryptInt(negatedTimeSeed, (byte) (negatedTimeSeed - 1), (byte) -timeSeed, timeFieldName);
              // Stores the time in the field read at the start, which starts a new freshness
              // window.
              timeClass.getField((String) timeFieldName[0]).set(null, boxedNow);
            }
          }
          // Slot 1 holds the expected value and slot 0 the actual one; each is the first element
          // of an int array.
          int expected = ((int[]) state[1])[0];
          int actual = ((int[]) state[0])[0];
          if (actual == expected) {
            int matchStep = stateA + 109;
            stateB = matchStep % 128;
            int matchParity = matchStep % 2;
            // Slot 2 carries a code that the cached helper receives together with the whole state
            // array.
            int code = ((int[]) state[2])[0];
            try {
              Object[] args = new Object[3];
              args[2] = 0;
              args[1] = code;
              args[0] = state;
              // Same cached reflective helper and key as in the cached-state branch; the first
              // call to reach it resolves and stores it.
              Object method = ReflectionHelper.methodCache.get(-825251198);
              if (method == null) {
                method = ((Class) ReflectionHelper.read(1954 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) (51452 - (ViewConfiguration.getTouchSlop() >> 8)),
                    14 - View.combineMeasuredStates(0, 0)))
                    .getMethod("read", Object[].class, int.class, int.class);
                ReflectionHelper.methodCache.put(-825251198, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break checking;
            }
          } else {
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            int code = ((int[]) state[2])[0];
            try {
              Object[] args = new Object[3];
              args[2] = 0;
              args[1] = code;
              args[0] = state;
              Object method = ReflectionHelper.methodCache.get(-825251198);
              if (method == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                method = ((Class) ReflectionHelper.read(1954
                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                    + 51452), TextUtils.indexOf("", '0', 0, 0) + 15))
                    .getMethod("read", Object[].class, int.class, int.class);
                ReflectionHelper.methodCache.put(-825251198, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break checking;
            }
          }
          // Reached only after the check and the helper call return normally.
          return lookupDefaultInstance();
        }
        // Failures from the reflective helpers are unwrapped to their cause before being rethrown.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      } catch (Throwable thrown) {
        // Rethrows checked exceptions unchanged, even though this method declares none.
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Returns the message's shared default instance while advancing the counters.
     */
    private com.google.cloud.translate.v3.GetGlossaryRequest lookupDefaultInstance() {
      int zero = 2 % 2;
      int entry = stateA + 21;
      stateB = entry % 128;
      int entryParity = entry % 2;
      com.google.cloud.translate.v3.GetGlossaryRequest defaultInstance =
          com.google.cloud.translate.v3.GetGlossaryRequest.getDefaultInstance();
      int exit = stateB + 59;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        throw null;
      }
      return defaultInstance;
    }

    /**
     * Builds and then verifies; this message's isInitialized is always true, so the uninitialized
     * exception cannot be raised for it.
     */
    @java.lang.Override
    public final com.google.cloud.translate.v3.GetGlossaryRequest build() {
      int zero = 2 % 2;
      int entry = stateA + 23;
      stateB = entry % 128;
      if (entry % 2 != 0) {
        buildPartial().isInitialized();
        ((Object) null).hashCode();
        throw null;
      }
      // buildPartial shares name_ with the new message; String and ByteString are both immutable,
      // so later builder edits do not affect it.
      com.google.cloud.translate.v3.GetGlossaryRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      int exit = stateB + 107;
      stateA = exit % 128;
      int exitParity = exit % 2;
      return result;
    }

    @java.lang.Override
    public final com.google.cloud.translate.v3.GetGlossaryRequest buildPartial() {
      int zero = 2 % 2;
      com.google.cloud.translate.v3.GetGlossaryRequest result =
          new com.google.cloud.translate.v3.GetGlossaryRequest(this);
      // Copies the reference in whichever form it is currently held; no conversion happens here.
      result.name_ = name_;
      // onBuilt tells the base builder that a message was produced from its current state.
      onBuilt();
      int exit = stateA + 109;
      stateB = exit % 128;
      if (exit % 2 != 0) {
        throw null;
      }
      return result;
    }

    @java.lang.Override
    public final Builder clone() {
      int zero = 2 % 2;
      int entry = stateA + 3;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // The base clone copies the builder's state, including name_ and unknown fields.
      Builder builder = (Builder) super.clone();
      int exit = stateB + 103;
      stateA = exit % 128;
      int exitParity = exit % 2;
      return builder;
    }

    @java.lang.Override
    public final Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
      int zero = 2 % 2;
      int entry = stateA + 99;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // Descriptor-based setter used by reflective callers; it goes through the field accessor
      // table bound above.
      Builder builder = (Builder) super.setField(field, value);
      if (entryParity != 0) {
        int fault = 63 / 0;
      }
      return builder;
    }

    @java.lang.Override
    public final Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
      int zero = 2 % 2;
      int entry = stateA + 55;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // Resets the given field through the accessor table; for the name field the result matches
      // clearName.
      Builder builder = (Builder) super.clearField(field);
      if (entryParity != 0) {
        throw null;
      }
      int exit = stateB + 97;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return builder;
    }

    @java.lang.Override
    public final Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      int zero = 2 % 2;
      int entry = stateA + 51;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // The message defines no oneofs, so the base call finds nothing of this type to clear.
      Builder builder = (Builder) super.clearOneof(oneof);
      int exit = stateA + 79;
      stateB = exit % 128;
      int exitParity = exit % 2;
      return builder;
    }

    @java.lang.Override
    public final Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index,
        java.lang.Object value) {
      int zero = 2 % 2;
      int entry = stateA + 99;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // No field of this message is repeated; the call is handed to the base class unchanged.
      Builder builder = (Builder) super.setRepeatedField(field, index, value);
      if (entryParity != 0) {
        int fault = 76 / 0;
      }
      return builder;
    }

    @java.lang.Override
    public final Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, java.lang.Object value) {
      int zero = 2 % 2;
      int entry = stateA + 93;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // As with setRepeatedField, this only delegates to the base builder.
      Builder builder = (Builder) super.addRepeatedField(field, value);
      if (entryParity != 0) {
        int fault = 71 / 0;
      }
      return builder;
    }

    @java.lang.Override
    public final Builder mergeFrom(com.google.protobuf.Message other) {
      int zero = 2 % 2;
      int seed = stateA;
      int entry = seed + 107;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // A message of this same type takes the typed merge below; any other message goes through
      // the slower descriptor-based merge in the superclass.
      if (other instanceof com.google.cloud.translate.v3.GetGlossaryRequest) {
        seed += 125;
        stateB = seed % 128;
        int matchParity = seed % 2;
        return mergeFrom((com.google.cloud.translate.v3.GetGlossaryRequest) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge rules: a non-empty name in other replaces this one, and an empty name leaves it
     * alone; for example a builder holding "a" merged with an empty-named message keeps "a".
     */
    public final Builder mergeFrom(com.google.cloud.translate.v3.GetGlossaryRequest other) {
      int zero = 2 % 2;
      // Merging the default instance can change nothing, so it returns at once.
      if (other == com.google.cloud.translate.v3.GetGlossaryRequest.getDefaultInstance())
        return this;
      if (!other.getName().isEmpty()) {
        int entry = stateB + 3;
        stateA = entry % 128;
        int entryParity = entry % 2;
        // Copies the raw field, so whichever form other holds, String or ByteString, carries over
        // without conversion.
        name_ = other.name_;
        onChanged();
        int exit = stateA + 25;
        stateB = exit % 128;
        int exitParity = exit % 2;
      }
      // Unknown fields are merged, not replaced, so both sides' unknown data is kept.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      int zero = 2 % 2;
      int seed = stateA;
      int entry = seed + 5;
      stateB = entry % 128;
      int entryParity = entry % 2;
      int exit = seed + 15;
      stateB = exit % 128;
      if (exit % 2 != 0) {
        int fault = 65 / 0;
      }
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it into this builder.
     */
    @java.lang.Override
    public final Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int zero = 2 % 2;
      int entry = stateB + 35;
      stateA = entry % 128;
      int entryParity = entry % 2;
      com.google.cloud.translate.v3.GetGlossaryRequest unfinished = null;
      com.google.cloud.translate.v3.GetGlossaryRequest parsedMessage;
      try {
        try {
          // parsePartialFrom skips the initialization check, which changes nothing here since no
          // field is required.
          parsedMessage =
              PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly parsed message is kept so the fields read before the error can still be
          // merged.
          unfinished = (com.google.cloud.translate.v3.GetGlossaryRequest) e.getUnfinishedMessage();
          // unwrapIOException returns the underlying IOException when the protocol exception wraps
          // one, so callers see the original I/O error.
          throw e.unwrapIOException();
        }
      } catch (Throwable e) {
        if (unfinished != null) {
          int failStep = stateA + 5;
          stateB = failStep % 128;
          if (failStep % 2 != 0) {
            mergeFrom(unfinished);
            throw null;
          }
          // Merges what was read before the failure, then rethrows, so the builder reflects the
          // data that came before the error.
          mergeFrom(unfinished);
        }
        throw e;
      }
      if (parsedMessage != null) {
        int mergeStep = stateB + 87;
        stateA = mergeStep % 128;
        if (mergeStep % 2 == 0) {
          mergeFrom(parsedMessage);
          throw null;
        }
        // A successful parse is merged with the usual proto3 rule: an empty name does not
        // overwrite the current one.
        mergeFrom(parsedMessage);
      }
      return this;
    }

    /**
     * Like the message field, holds either a String or a ByteString and is swapped to the
     * requested form on demand.
     */
    private java.lang.Object name_ = "";

    @java.lang.Override
    public final java.lang.String getName() {
      int zero = 2 % 2;
      int entry = stateB + 89;
      stateA = entry % 128;
      java.lang.Object ref;
      if (entry % 2 == 0) {
        ref = name_;
        boolean isString = ref instanceof java.lang.String;
        int fault = 55 / 0;
        if (isString) {
          return (java.lang.String) ref;
        }
      } else {
        ref = name_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        }
      }
      // Reached only when name_ is not a String; the decoded text replaces the bytes so the next
      // call returns it directly.
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      name_ = s;
      int exit = stateB + 15;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        throw null;
      }
      return s;
    }

    @java.lang.Override
    public final com.google.protobuf.ByteString getNameBytes() {
      int zero = 2 % 2;
      int entry = stateA + 107;
      int next = entry % 128;
      stateB = next;
      if (entry % 2 != 0) {
        boolean isString = name_ instanceof java.lang.String;
        ((Object) null).hashCode();
        throw null;
      }
      // A String is encoded to UTF-8 once and the bytes are cached in its place.
      java.lang.Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        name_ = b;
        return b;
      }
      com.google.protobuf.ByteString b = (com.google.protobuf.ByteString) ref;
      next += 61;
      stateA = next % 128;
      int exitParity = next % 2;
      return b;
    }

    /**
     * Stores the given String as is; onChanged notifies a parent builder, if any.
     */
    public final Builder setName(java.lang.String value) {
      int zero = 2 % 2;
      int entry = stateA + 15;
      stateB = entry % 128;
      if (entry % 2 != 0) {
        name_ = value;
        onChanged();
        throw null;
      }
      name_ = value;
      onChanged();
      int exit = stateB + 25;
      stateA = exit % 128;
      if (exit % 2 == 0) {
        throw null;
      }
      return this;
    }

    public final Builder clearName() {
      int zero = 2 % 2;
      int entry = stateA + 41;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // Resets to the default instance's name, the empty string.
      name_ = getDefaultInstance().getName();
      onChanged();
      int exit = stateA + 11;
      stateB = exit % 128;
      int exitParity = exit % 2;
      return this;
    }

    public final Builder setNameBytes(com.google.protobuf.ByteString value) {
      int zero = 2 % 2;
      int entry = stateB + 47;
      stateA = entry % 128;
      int entryParity = entry % 2;
      // Rejects bytes that are not valid UTF-8 with an IllegalArgumentException before anything is
      // stored, so the builder is left unchanged.
      checkByteStringIsUtf8(value);

      name_ = value;
      onChanged();
      int exit = stateA + 109;
      stateB = exit % 128;
      if (exit % 2 != 0) {
        throw null;
      }
      return this;
    }

    @java.lang.Override
    public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
      int zero = 2 % 2;
      int entry = stateB + 109;
      stateA = entry % 128;
      int entryParity = entry % 2;
      // Replaces the whole unknown-field set, unlike mergeUnknownFields below.
      Builder builder = (Builder) super.setUnknownFields(unknownFields);
      if (entryParity == 0) {
        throw null;
      }
      int exit = stateA + 11;
      stateB = exit % 128;
      int exitParity = exit % 2;
      return builder;
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      int zero = 2 % 2;
      int entry = stateA + 45;
      stateB = entry % 128;
      int entryParity = entry % 2;
      // Adds the given unknown fields to those already held; the typed mergeFrom uses this for the
      // other message's unknown data.
      Builder builder = (Builder) super.mergeUnknownFields(unknownFields);
      if (entryParity != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      int exit = stateB + 7;
      stateA = exit % 128;
      int exitParity = exit % 2;
      return builder;
    }

    // Keys and tables for the name decoders below.
    private static int FIELD_ACCESSOR_TABLE;
    /**
     * XORed with 0x5b864ffbc5044504 and passed as keys to the decoding helpers; this one seeds the
     * start of each decoded name.
     */
    private static int UNKNOWN_FIELDS;
    /**
     * Byte table for decryptString; when null, the decoder reads cipherShorts instead.
     */
    private static byte[] TYPE;
    /**
     * Short table that decryptString uses when TYPE is null.
     */
    private static short[] cipherShorts;
    /**
     * Offset key: its XOR with 0x5b864ffbc5044504 shifts indexes into the tables.
     */
    private static int VIEW;
    private static final byte[] cipherBytesC = {};
    private static final int cipherLengthF;
    /**
     * decodeCounter and decodeSeed are the decoders' own pair of counters, kept apart from stateA
     * and stateB.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    private static final byte[] cipherBytesD;
    private static final int cipherLengthE;
    /**
     * Source of the field names read by decryptInt and of the seeds taken from index 14 in
     * getDefaultInstanceForType.
     */
    private static final byte[] cipherBytesA;
    private static final int cipherLengthB;
    // Counters driving the obfuscated control flow.
    private static int stateB;
    /**
     * stateA starts at 1 and stateB at 0; each builder method adds a fixed step to one and stores
     * the sum mod 128 in the other, so their values depend on the order of earlier calls.
     */
    private static int stateA;
    /**
     * keyA, keyB and keyC are XORed with 0xdc8f8fca81809e72 and folded into every character that
     * decryptChars produces.
     */
    private static long keyA;
    private static int keyB;
    private static char keyC;

    static {
      // The tables and counters are assigned before decryptStatements6 runs, and the keys
      // afterwards; each is in place before any decoder can be called.
      cipherLengthF = 240;
      decodeCounter = 0;
      decodeSeed = 1;
      cipherBytesD = new byte[]{};
      cipherLengthE = 118;
      cipherBytesA = new byte[]{};
      cipherLengthB = 179;
      stateB = 0;
      stateA = 1;
      decryptStatements6();
      keyA = -8702606625946378041L;
      keyB = -2122277262;
      keyC = '\u9e72';
      int step = stateA + 1;
      stateB = step % 128;
      int parity = step % 2;
    }

    /**
     * Sets the keys and the byte table read by decryptString; it runs once, from the static
     * initializer.
     */
    static void decryptStatements6() {
      VIEW = -1769234148;
      FIELD_ACCESSOR_TABLE = -989575871;
      UNKNOWN_FIELDS = -1026680703;
      TYPE = new byte[]{};
    }

    // Decodes a char-encoded name into out[0], mixing keys through reflectively loaded helpers.
    private static void decryptChars(char[] seed, char[] key, char keyMask, char[] input, int seedShift,
        Object[] out) {
      // Each output character is the input character XORed with a key entry and three fixed keys;
      // the key and seed arrays change as the loop runs, so every character depends on those
      // before it.
      try {
        int zero = 2 % 2;
        DecryptBuffer buffer = new DecryptBuffer();
        int keyLength = key.length;
        char[] keyCopy = new char[keyLength];
        int seedLength = seed.length;
        char[] seedCopy = new char[seedLength];
        // Works on copies, so the caller's seed and key arrays are not mutated.
        System.arraycopy(key, 0, keyCopy, 0, keyLength);
        System.arraycopy(seed, 0, seedCopy, 0, seedLength);
        // Perturbs the first key and the third seed entry before decoding starts; this needs at
        // least one key entry and three seed entries.
        keyCopy[0] ^= keyMask;
        seedCopy[2] += (char) seedShift;
        int inputLength = input.length;
        char[] output = new char[inputLength];
        // buffer.index is the loop position and is read by the reflective helpers, which is why
        // the buffer object is passed to them.
        buffer.index = 0;
        while (buffer.index < inputLength) {
          int step = decodeSeed + 95;
          decodeCounter = step % 128;
          int parity = step % 2;
          Throwable failure;
          attempt: {
            int seedIndex;
            int keyIndex;
            try {
              Object[] seedArgs = {buffer};
              // Helper methods are looked up once and stored in methodCache under fixed int keys;
              // later iterations and later calls reuse them.
              Object seedMethod = ReflectionHelper.methodCache.get(963142528);
              if (seedMethod == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                Class type = (Class) ReflectionHelper.read((complexToFloat > 0.0F ? 1
                    : complexToFloat == 0.0F ? 0 : -1) + 913,
                    (char) TextUtils.getCapsMode("", 0, 0), KeyEvent.getDeadChar(0, 0) + 19);
                byte nameId = (byte) 3;
                byte nameOffset = (byte) (nameId - 3);
                seedMethod = type.getMethod(decryptLiteral(nameId, nameOffset, (byte) nameOffset), Object.class);
                ReflectionHelper.methodCache.put(963142528, seedMethod);
              }
              // The helper derives a seed-array index from the buffer's current state.
              seedIndex = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
              Object[] keyArgs = {buffer};
              Object keyMethod = ReflectionHelper.methodCache.get(-610923309);
              if (keyMethod == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int classId = 1032 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char classKey = (char) (55205 - KeyEvent.keyCodeFromString(""));
                float minVolume = AudioTrack.getMinVolume();
                Class type = (Class) ReflectionHelper.read(classId, classKey,
                    24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                byte nameId = (byte) 0;
                byte nameOffset = (byte) nameId;
                keyMethod = type.getMethod(decryptLiteral(nameId, nameOffset, (byte) nameOffset), Object.class);
                ReflectionHelper.methodCache.put(-610923309, keyMethod);
              }
              keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            } catch (Throwable e) {
              failure = e;
              break attempt;
            }
            // Picks a key by cycling through four entries; for example position 5 uses keyCopy[1].
            int keyProduct = keyCopy[buffer.index % 4] * 32718;
            char seedChar = seedCopy[seedIndex];
            try {
              Object[] mixArgs = new Object[3];
              mixArgs[2] = (int) seedChar;
              mixArgs[1] = keyProduct;
              mixArgs[0] = buffer;
              Object mixMethod = ReflectionHelper.methodCache.get(-1708017764);
              if (mixMethod == null) {
                int classId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 932;
                char classKey = (char) (25995 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class type = (Class) ReflectionHelper.read(classId, classKey,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                    + 23);
                byte nameId = (byte) cipherBytesC.length;
                byte nameOffset = (byte) (nameId - 4);
                mixMethod = type.getMethod(decryptLiteral(nameId, nameOffset, (byte) nameOffset), Object.class,
                    int.class, int.class);
                ReflectionHelper.methodCache.put(-1708017764, mixMethod);
              }
              ((Method) mixMethod).invoke(null, mixArgs);
            } catch (Throwable e) {
              failure = e;
              break attempt;
            }
            int nextKeyProduct = keyCopy[keyIndex] * 32718;
            char nextSeedChar = seedCopy[seedIndex];
            char mixed;
            try {
              Object[] charArgs = new Object[2];
              charArgs[1] = (int) nextSeedChar;
              charArgs[0] = nextKeyProduct;
              Object charMethod = ReflectionHelper.methodCache.get(1593489276);
              if (charMethod == null) {
                float minVolume = AudioTrack.getMinVolume();
                Class type = (Class) ReflectionHelper.read((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                    + 308, (char) (9013 - KeyEvent.getDeadChar(0, 0)),
                    (android.os.Process.myPid() >> 22) + 15);
                byte nameId = (byte) 1;
                byte nameOffset = (byte) (nameId - 1);
                charMethod = type.getMethod(decryptLiteral(nameId, nameOffset, (byte) nameOffset), int.class,
                    int.class);
                ReflectionHelper.methodCache.put(1593489276, charMethod);
              }
              // A second helper combines the key product with the seed character and returns a
              // char that replaces one seed entry.
              mixed = (Character) ((Method) charMethod).invoke(null, charArgs);
            } catch (Throwable e) {
              failure = e;
              break attempt;
            }
            // Writes the mixed char back into the seed array and the buffer's value into the key
            // array, so the next character sees updated keys.
            seedCopy[keyIndex] = mixed;
            keyCopy[keyIndex] = buffer.value;
            output[buffer.index] = (char) (int) (input[buffer.index] ^ keyCopy[keyIndex]
                ^ (keyA ^ 0xdc8f8fca81809e72L) ^ (int) (keyB ^ 0xdc8f8fca81809e72L)
                ^ (char) (int) (keyC ^ 0xdc8f8fca81809e72L));
            buffer.index++;
            continue;
          }
          // Any helper failure ends decoding; the underlying cause is rethrown when reflection
          // wrapped it.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
        String result = new String(output);
        int step = decodeSeed + 33;
        decodeCounter = step % 128;
        int parity = step % 2;
        // The decoded text is handed back through out[0], since a void method has no return value.
        out[0] = result;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    // Decodes a name from the byte or short tables into out[0].
    private static void decryptString(int lengthSeed, int startSeed, int offset, byte mask, short shift,
        Object[] out) {
      // Gets the character count from a helper, picks the TYPE or cipherShorts table, emits the
      // first character through a helper and derives each further character from the one before it
      // while reading the table backwards.
      try {
        int zero = 2 % 2;
        DecryptCursor cursor = new DecryptCursor();
        StringBuilder builder = new StringBuilder();
        int lengthKey = FIELD_ACCESSOR_TABLE;
        int charCount;
        try {
          Object[] args = new Object[2];
          args[1] = lengthKey;
          args[0] = lengthSeed;
          Object method = ReflectionHelper.methodCache.get(1647517600);
          if (method == null) {
            int classId = 1520 - TextUtils.indexOf("", '0', 0, 0);
            char classKey = (char) (12138 - KeyEvent.getDeadChar(0, 0));
            float pointLength = PointF.length(0.0F, 0.0F);
            Class type = (Class) ReflectionHelper.read(classId, classKey,
                11 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
            byte nameOffset = (byte) 0;
            method = type.getMethod(decryptLiteral((byte) 9, nameOffset, (byte) nameOffset), int.class, int.class);
            ReflectionHelper.methodCache.put(1647517600, method);
          }
          // The helper returns the character count; -1 means the count must itself be read from a
          // table.
          charCount = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int fromTable;
        // With a count of -1, the counter parity picks whether the count comes from the tables;
        // otherwise fromTable stays 0.
        if (charCount == -1) {
          int step = decodeSeed + 89;
          decodeCounter = step % 128;
          if (step % 2 == 0) {
            fromTable = 1;
          } else {
            fromTable = 0;
          }
        } else {
          fromTable = 0;
        }
        Throwable failure;
        decoding: {
          if (fromTable != 0) {
            byte[] table = TYPE;
            if (table != null) {
              int tableLength = table.length;
              // Each TYPE byte is passed through a helper into a scratch copy, leaving TYPE itself
              // untouched.
              byte[] decoded = new byte[tableLength];
              for (int i = 0; i < tableLength; i++) {
                byte value = table[i];
                byte decodedByte;
                try {
                  Object[] args = {(int) value};
                  Object method = ReflectionHelper.methodCache.get(1621267346);
                  if (method == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class type = (Class) ReflectionHelper.read(894
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (21751 - (android.os.Process.myPid() >> 22)),
                        19 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    byte nameOffset = (byte) 0;
                    method = type.getMethod(decryptLiteral((byte) 7, nameOffset, (byte) nameOffset), int.class);
                    ReflectionHelper.methodCache.put(1621267346, method);
                  }
                  decodedByte = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  failure = e;
                  break decoding;
                }
                decoded[i] = decodedByte;
              }
              table = decoded;
            }
            if (table != null) {
              byte[] source = TYPE;
              int offsetKey = VIEW;
              int index;
              try {
                Object[] args = new Object[2];
                args[1] = offsetKey;
                args[0] = offset;
                Object method = ReflectionHelper.methodCache.get(1647517600);
                if (method == null) {
                  Class type = (Class) ReflectionHelper.read(1521
                      - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                      (char) (KeyEvent.getDeadChar(0, 0) + 12138),
                      11 - View.resolveSizeAndState(0, 0, 0));
                  byte nameOffset = (byte) 0;
                  method = type.getMethod(decryptLiteral((byte) 9, nameOffset, (byte) nameOffset), int.class,
                      int.class);
                  ReflectionHelper.methodCache.put(1647517600, method);
                }
                index = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break decoding;
              }
              // The count is taken from the table entry at the helper-supplied index, offset by
              // the length key.
              charCount = (byte) ((byte) (int) (source[index] ^ 0x5b864ffbc5044504L)
                  + (int) (FIELD_ACCESSOR_TABLE ^ 0x5b864ffbc5044504L));
            } else {
              charCount = (short) ((short) (int) (cipherShorts[offset
                  + (int) (VIEW ^ 0x5b864ffbc5044504L)]
                  ^ 0x5b864ffbc5044504L)
                  + (int) (FIELD_ACCESSOR_TABLE ^ 0x5b864ffbc5044504L));
            }
          }
          // A count of zero or less produces an empty string.
          if (charCount > 0) {
            // Points the cursor at the last table entry of this name; reading proceeds toward
            // lower indexes.
            cursor.position = offset + charCount - 2
                + (int) (VIEW ^ 0x5b864ffbc5044504L) + fromTable;
            int startKey = UNKNOWN_FIELDS;
            Object result;
            try {
              Object[] args = new Object[4];
              args[3] = builder;
              args[2] = startKey;
              args[1] = startSeed;
              args[0] = cursor;
              Object method = ReflectionHelper.methodCache.get(-2137317819);
              if (method == null) {
                int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 531;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class type = (Class) ReflectionHelper.read(classId,
                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                    + 44960), (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21);
                byte nameOffset = (byte) 0;
                method = type.getMethod(decryptLiteral((byte) 8, nameOffset, (byte) nameOffset), Object.class,
                    int.class, int.class, Object.class);
                ReflectionHelper.methodCache.put(-2137317819, method);
              }
              // The helper appends to the builder it receives and returns it; the first character
              // is taken from cursor.current.
              result = ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decoding;
            }
            ((StringBuilder) result).append(cursor.current);
            // cursor.previous drives the running sum in the loop below.
            cursor.previous = cursor.current;
            byte[] table = TYPE;
            if (table != null) {
              int tableLength = table.length;
              byte[] decoded = new byte[tableLength];
              int i = 0;
              while (i < tableLength) {
                int step = decodeCounter + 97;
                decodeSeed = step % 128;
                if (step % 2 == 0) {
                  decoded[i] = (byte) (int) (table[i] - 6595046647091447044L);
                  continue;
                }
                decoded[i] = (byte) (int) (table[i] ^ 0x5b864ffbc5044504L);
                i++;
              }
              table = decoded;
            }
            // Chooses the byte table when TYPE exists and the short table when it does not,
            // matching the choice made for the count.
            int useBytes = table != null ? 1 : 0;
            cursor.count = 1;
            int step = decodeSeed + 115;
            decodeCounter = step % 128;
            int parity = step % 2;
            while (cursor.count < charCount) {
              if (useBytes != 0) {
                int loopStep = decodeCounter + 49;
                decodeSeed = loopStep % 128;
                int loopParity = loopStep % 2;
                byte value = (byte) (int) (TYPE[cursor.position--]
                    ^ 0x5b864ffbc5044504L);
                // Each character is the previous one plus ((entry + shift) XOR mask); for example
                // previous 100, entry 3, shift 2 and mask 1 give 100 + (5 ^ 1) = 104.
                cursor.current = (char) (cursor.previous + ((byte) (value + shift) ^ mask));
              } else {
                short value = (short) (int) (cipherShorts[cursor.position--]
                    ^ 0x5b864ffbc5044504L);
                cursor.current = (char) (cursor.previous + ((short) (value + shift) ^ mask));
              }
              builder.append(cursor.current);
              cursor.previous = cursor.current;
              cursor.count++;
            }
          }
          // Hands back whatever was appended, which is the empty string when the count was not
          // positive.
          out[0] = builder.toString();
          return;
        }
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    // Decodes a reflective method name from cipherBytesC.
    private static String decryptLiteral(short seed, byte start, byte length) {
      // Produces length * 4 + 1 characters: the first is seed + 102 and each later one subtracts
      // the next table entry from the running value.
      int index = 4 - start * 4;
      int value = seed + 102;
      byte[] table = cipherBytesC;
      int end = length * 4;
      byte[] bytes = new byte[end + 1];
      int position = -1;
      if (table == null) {
        value = index + -end;
        index++;
      }
      while (true) {
        position++;
        bytes[position] = (byte) value;
        if (position == end) {
          // The deprecated String(byte[], int hibyte) constructor with a high byte of 0 maps each
          // byte straight to one char.
          return new String(bytes, 0);
        }
        value += -table[index];
        index++;
      }
    }

    // Decodes a reflective field name from cipherBytesA into out[0].
    private static void decryptInt(byte lengthSeed, byte valueSeed, int indexSeed, Object[] out) {
      // Produces lengthSeed * 23 + 5 characters, starting at valueSeed * 37 + 82 and adding one
      // table entry per step; indexSeed picks where reading starts.
      byte[] table = cipherBytesA;
      int value = valueSeed * 37 + 82;
      int index = 30 - indexSeed * 27;
      int scaled = lengthSeed * 23;
      byte[] bytes = new byte[scaled + 5];
      int end = scaled + 4;
      int position = 0;
      if (table == null) {
        // With no table the start value is shifted by the length instead.
        value = end + value;
      }
      while (true) {
        index++;
        bytes[position] = (byte) value;
        if (position == end) {
          out[0] = new String(bytes, 0);
          return;
        }
        position++;
        value += table[index];
      }
    }

    // Decodes a class or method name from cipherBytesD into out[0].
    private static void decryptData(short indexSeed, byte lengthSeed, short valueSeed, Object[] out) {
      // Produces 72 - lengthSeed * 68 characters; each one after the first is the previous value
      // minus the next table entry minus 3.
      byte[] table = cipherBytesD;
      int value = 114 - valueSeed * 15;
      int scaled = lengthSeed * 68;
      int index = 75 - indexSeed * 71;
      byte[] bytes = new byte[72 - scaled];
      int end = 71 - scaled;
      int position = -1;
      decoding: {
        int delta;
        // With no table, the length takes the place of the first delta and no first character is
        // written before the loop.
        if (table == null) {
          delta = end;
        } else {
          position++;
          bytes[position] = (byte) value;
          if (position == end) {
            break decoding;
          }
          delta = table[index];
        }
        while (true) {
          index++;
          value = value + -delta - 3;
          position++;
          bytes[position] = (byte) value;
          if (position == end) {
            break;
          }
          delta = table[index];
        }
      }
      // Bytes become chars with a zero high byte, as in decryptLiteral.
      out[0] = new String(bytes, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure, the cast to T is never checked at run time, so a checked exception
      // passes through undeclared; the RuntimeException return type lets callers write throw
      // sneakyThrow(e) so the compiler sees the statement cannot finish.
      throw (T) thrown;
    }
  }

  /**
   * One shared empty message, created in the static block below; newBuilder, clearName and the
   * typed mergeFrom all compare against or read from it.
   */
  private static final com.google.cloud.translate.v3.GetGlossaryRequest DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new com.google.cloud.translate.v3.GetGlossaryRequest();
  }

  public static com.google.cloud.translate.v3.GetGlossaryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path funnels into the streaming constructor, which attaches partial results when
   * it throws.
   */
  private static final com.google.protobuf.Parser<GetGlossaryRequest> PARSER =
      new com.google.protobuf.AbstractParser<GetGlossaryRequest>() {
        @java.lang.Override
        public final GetGlossaryRequest parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new GetGlossaryRequest(input, extensionRegistry);
        }
      };

  public static com.google.protobuf.Parser<GetGlossaryRequest> parser() {
    return PARSER;
  }

  @java.lang.Override
  public final com.google.protobuf.Parser<GetGlossaryRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public final com.google.cloud.translate.v3.GetGlossaryRequest getDefaultInstanceForType() {
    // The message-side counterpart returns the default instance directly, without the builder's
    // reflective check.
    return DEFAULT_INSTANCE;
  }
}
