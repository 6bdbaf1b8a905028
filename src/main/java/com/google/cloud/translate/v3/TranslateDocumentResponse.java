/*
 * Holds a translate-document reply with two optional DocumentTranslation sub-messages (fields 1
 * and 2), a model string (field 3) and an optional TranslateTextGlossaryConfig (field 4), and
 * converts it to and from the protobuf wire format. Bytes enter through PARSER, which calls the
 * private stream constructor; writeTo and getSerializedSize produce bytes from the immutable
 * result. The nested Builder keeps each sub-message either as a plain value or in a lazily created
 * SingleFieldBuilderV3, and buildPartial copies whichever is active into a new message. Before
 * parsing, the Builder's stream mergeFrom obtains a four-slot result array, either cached through
 * reflection or freshly computed, and throws unless its first two integers match. Most Builder
 * methods also rewrite four static counters shared by every Builder instance.
 */
package com.google.cloud.translate.v3;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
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

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import guard.KeyedCipherState;
import guard.ReflectionCache;
import guard.ShiftCipherState;

/**
 * Immutable once built: its fields are assigned only by the parsing constructor or by
 * Builder.buildPartial, and nothing changes them afterwards, which is what lets getSerializedSize
 * and hashCode cache their results.
 */
public final class TranslateDocumentResponse extends GeneratedMessageV3
    implements TranslateDocumentResponseOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use TranslateDocumentResponse.newBuilder() to construct.
  private TranslateDocumentResponse(GeneratedMessageV3.Builder<?> builder) {
    // The superclass keeps the builder's parent link; this message's own fields are filled in by
    // buildPartial right after this returns.
    super(builder);
  }

  private TranslateDocumentResponse() {
    // Only model_ needs a value here; the three sub-message fields stay null, and null is how
    // every has* method recognises an unset field, so a fresh instance reports all of them absent.
    model_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected final Object newInstance(UnusedPrivateParameter unused) {
    // The protobuf runtime uses this hook to create empty instances reflectively; the parameter
    // only selects this overload.
    return new TranslateDocumentResponse();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Returns the set that the parsing constructor builds in its finally block, so fields with
    // unrecognised tags survive a parse and are written back out by writeTo.
    return unknownFields;
  }

  /**
   * Reads fields until the end of input or an end-group tag. Each tag is (field number << 3) |
   * wire type, and all four known fields are length-delimited (type 2), so field 1 arrives as tag
   * 10, field 2 as 18, field 3 as 26 and field 4 as 34.
   */
  private TranslateDocumentResponse(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first so model_ is "" when the input has no field 3.
    this();
    // Unknown fields are gathered into a local builder and only published in the finally block, so
    // the message is never seen with a half-built set.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which is what the case 0 branch relies on
        // to stop the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 = (1 << 3) | 2: field 1, DocumentTranslation, length-delimited.
          case 10:
            {
              // When field 1 appears more than once, the later copy is merged into the earlier one
              // instead of replacing it, following the protobuf rule for repeated singular message
              // fields; on the first occurrence subBuilder stays null and the parsed message is
              // kept as is.
              DocumentTranslation.Builder subBuilder = null;
              if (documentTranslation_ != null) {
                subBuilder = documentTranslation_.toBuilder();
              }
              documentTranslation_ =
                  input.readMessage(DocumentTranslation.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(documentTranslation_);
                // buildPartial is used so a merged value is stored without an initialization
                // check.
                documentTranslation_ = subBuilder.buildPartial();
              }

              break;
            }
          // Tag 18 = (2 << 3) | 2: field 2, the glossary DocumentTranslation, with the same
          // merge-on-repeat rule as field 1.
          case 18:
            {
              DocumentTranslation.Builder subBuilder = null;
              if (glossaryDocumentTranslation_ != null) {
                subBuilder = glossaryDocumentTranslation_.toBuilder();
              }
              glossaryDocumentTranslation_ =
                  input.readMessage(DocumentTranslation.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(glossaryDocumentTranslation_);
                glossaryDocumentTranslation_ = subBuilder.buildPartial();
              }

              break;
            }
          case 26:
            {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
              // model_ only ever receives valid text from here; for this scalar field a later
              // occurrence simply overwrites an earlier one.
              String s = input.readStringRequireUtf8();

              model_ = s;
              break;
            }
          // Tag 34 = (4 << 3) | 2: field 4, TranslateTextGlossaryConfig, merged on repeat like
          // fields 1 and 2.
          case 34:
            {
              TranslateTextGlossaryConfig.Builder subBuilder = null;
              if (glossaryConfig_ != null) {
                subBuilder = glossaryConfig_.toBuilder();
              }
              glossaryConfig_ =
                  input.readMessage(TranslateTextGlossaryConfig.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(glossaryConfig_);
                glossaryConfig_ = subBuilder.buildPartial();
              }

              break;
            }
          default:
            {
              // parseUnknownField stores any unrecognised field in unknownFields; it returns false
              // on an end-group tag, which ends the loop just as tag 0 does.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can still keep
      // whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (UninitializedMessageException e) {
      // A missing required part is reported as the same exception type as malformed bytes, again
      // carrying the partial message.
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so callers of this constructor only ever see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on every failure path, so even an unfinished message handed out
      // through the exception has a complete unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The descriptor comes from the generated file descriptor holder and drives reflection-based
   * access, equals fallbacks and hashing.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return TranslationServiceProto
        .internal_static_google_cloud_translation_v3_TranslateDocumentResponse_descriptor;
  }

  @Override
  protected final FieldAccessorTable internalGetFieldAccessorTable() {
    // The accessor table is initialised lazily on first use and ties descriptor fields to this
    // class and its Builder for reflective get and set.
    return TranslationServiceProto
        .internal_static_google_cloud_translation_v3_TranslateDocumentResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TranslateDocumentResponse.class, TranslateDocumentResponse.Builder.class);
  }

  public static final int DOCUMENT_TRANSLATION_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is absent; the getters below never hand this null to callers.
   */
  private DocumentTranslation documentTranslation_;

  @Override
  public final boolean hasDocumentTranslation() {
    return documentTranslation_ != null;
  }

  @Override
  public final DocumentTranslation getDocumentTranslation() {
    // Returns the shared default instance when unset, so callers must use hasDocumentTranslation
    // to tell "absent" apart from "present but empty".
    return documentTranslation_ == null
        ? DocumentTranslation.getDefaultInstance()
        : documentTranslation_;
  }

  @Override
  public final DocumentTranslationOrBuilder getDocumentTranslationOrBuilder() {
    // The immutable message doubles as its own OrBuilder view.
    return getDocumentTranslation();
  }

  public static final int GLOSSARY_DOCUMENT_TRANSLATION_FIELD_NUMBER = 2;
  /**
   * Null means field 2 is absent; the getters follow the same default-instance rule as field 1.
   */
  private DocumentTranslation glossaryDocumentTranslation_;

  @Override
  public final boolean hasGlossaryDocumentTranslation() {
    return glossaryDocumentTranslation_ != null;
  }

  @Override
  public final DocumentTranslation getGlossaryDocumentTranslation() {
    return glossaryDocumentTranslation_ == null
        ? DocumentTranslation.getDefaultInstance()
        : glossaryDocumentTranslation_;
  }

  @Override
  public final DocumentTranslationOrBuilder getGlossaryDocumentTranslationOrBuilder() {
    return getGlossaryDocumentTranslation();
  }

  public static final int MODEL_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString and is converted lazily in whichever direction is
   * requested; the converted form is cached back into this field, and volatile makes that cached
   * reference visible to other threads.
   */
  private volatile Object model_;

  @Override
  public final String getModel() {
    // After parsing this is already a String, but buildPartial may copy a ByteString here when the
    // Builder was filled through setModelBytes.
    Object ref = model_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      // Decodes once and caches the String, so later calls take the instanceof fast path.
      String s = bs.toStringUtf8();
      model_ = s;
      return s;
    }
  }

  @Override
  public final ByteString getModelBytes() {
    Object ref = model_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes; a later getModel then decodes them again, so the cache
      // flips with the form last asked for.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      model_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int GLOSSARY_CONFIG_FIELD_NUMBER = 4;
  /**
   * Null means field 4 is absent.
   */
  private TranslateTextGlossaryConfig glossaryConfig_;

  @Override
  public final boolean hasGlossaryConfig() {
    return glossaryConfig_ != null;
  }

  @Override
  public final TranslateTextGlossaryConfig getGlossaryConfig() {
    // Returns the shared default config when unset, never null.
    return glossaryConfig_ == null
        ? TranslateTextGlossaryConfig.getDefaultInstance()
        : glossaryConfig_;
  }

  @Override
  public final TranslateTextGlossaryConfigOrBuilder getGlossaryConfigOrBuilder() {
    return getGlossaryConfig();
  }

  /**
   * Tri-state cache: -1 not yet computed, 0 false, 1 true. This message has no required fields, so
   * the first call stores 1 and the method returns true every time.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in ascending field-number order and unset sub-messages are skipped
    // entirely, so an empty message produces no known-field bytes.
    if (documentTranslation_ != null) {
      output.writeMessage(1, getDocumentTranslation());
    }
    if (glossaryDocumentTranslation_ != null) {
      output.writeMessage(2, getGlossaryDocumentTranslation());
    }
    // An empty model is treated as unset and omitted, so "" and a missing field 3 serialize
    // identically; isStringEmpty accepts either the String or the ByteString form.
    if (!GeneratedMessageV3.isStringEmpty(model_)) {
      GeneratedMessageV3.writeString(output, 3, model_);
    }
    if (glossaryConfig_ != null) {
      output.writeMessage(4, getGlossaryConfig());
    }
    // Unknown fields go last, so bytes parsed from a newer schema round-trip without loss.
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSize starts at -1; because the fields never change after construction, the first
    // computed size is reused on every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize counts the tag, the length prefix and the nested message bytes, matching
    // exactly what writeTo emits.
    if (documentTranslation_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getDocumentTranslation());
    }
    if (glossaryDocumentTranslation_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getGlossaryDocumentTranslation());
    }
    if (!GeneratedMessageV3.isStringEmpty(model_)) {
      size += GeneratedMessageV3.computeStringSize(3, model_);
    }
    if (glossaryConfig_ != null) {
      size += CodedOutputStream.computeMessageSize(4, getGlossaryConfig());
    }
    // Adding the unknown-field size keeps this total equal to what writeTo actually writes.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // A non-matching type is handed to the superclass, which compares through descriptors instead
    // of these typed getters.
    if (!(obj instanceof TranslateDocumentResponse)) {
      return super.equals(obj);
    }
    TranslateDocumentResponse other = (TranslateDocumentResponse) obj;

    // Presence is compared before content, so an absent field never equals a field that is set to
    // the default instance.
    if (hasDocumentTranslation() != other.hasDocumentTranslation()) return false;
    if (hasDocumentTranslation()) {
      if (!getDocumentTranslation().equals(other.getDocumentTranslation())) return false;
    }
    if (hasGlossaryDocumentTranslation() != other.hasGlossaryDocumentTranslation()) return false;
    if (hasGlossaryDocumentTranslation()) {
      if (!getGlossaryDocumentTranslation().equals(other.getGlossaryDocumentTranslation())) {
        return false;
      }
    }
    // The model is always compared as a String, so an instance holding a ByteString equals one
    // holding the same text as a String.
    if (!getModel().equals(other.getModel())) return false;
    if (hasGlossaryConfig() != other.hasGlossaryConfig()) return false;
    if (hasGlossaryConfig()) {
      if (!getGlossaryConfig().equals(other.getGlossaryConfig())) return false;
    }
    // Two messages with the same known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 0 means "not computed"; a hash that really works out to 0 is simply recomputed on each call
    // and stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes with fixed multipliers: 41 seed, 19 for the descriptor, then for each present field 37
    // times the running hash plus the field number, followed by 53 times that plus the value hash.
    // With only model set, hash = 29*(53*(37*(19*41 + d) + 3) + m) + u, where d, m and u are the
    // descriptor, model and unknown-field hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDocumentTranslation()) {
      hash = (37 * hash) + DOCUMENT_TRANSLATION_FIELD_NUMBER;
      hash = (53 * hash) + getDocumentTranslation().hashCode();
    }
    if (hasGlossaryDocumentTranslation()) {
      hash = (37 * hash) + GLOSSARY_DOCUMENT_TRANSLATION_FIELD_NUMBER;
      hash = (53 * hash) + getGlossaryDocumentTranslation().hashCode();
    }
    // The model is mixed in even when empty, in step with equals, which compares it
    // unconditionally.
    hash = (37 * hash) + MODEL_FIELD_NUMBER;
    hash = (53 * hash) + getModel().hashCode();
    if (hasGlossaryConfig()) {
      hash = (37 * hash) + GLOSSARY_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getGlossaryConfig().hashCode();
    }
    // Unknown fields enter last, matching the last check in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-source overload forwards to PARSER, so all of them run the same stream constructor;
   * parse errors surface as InvalidProtocolBufferException.
   */
  public static TranslateDocumentResponse parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static TranslateDocumentResponse parseFrom(
      ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TranslateDocumentResponse parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static TranslateDocumentResponse parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TranslateDocumentResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static TranslateDocumentResponse parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The stream variants rethrow the underlying IOException rather than wrapping it, letting
   * callers tell I/O failures from malformed data.
   */
  public static TranslateDocumentResponse parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static TranslateDocumentResponse parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and parses just that many bytes, so several messages can be
   * read one after another from the same stream.
   */
  public static TranslateDocumentResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static TranslateDocumentResponse parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Parses from an existing CodedInputStream that the caller keeps using afterwards.
   */
  public static TranslateDocumentResponse parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static TranslateDocumentResponse parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public final Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // toBuilder on the default instance yields a fresh empty Builder without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Returns a Builder pre-filled with a copy of prototype's fields through the typed mergeFrom.
   */
  public static Builder newBuilder(TranslateDocumentResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public final Builder toBuilder() {
    // Skips the merge for the default instance, since merging an empty message would change
    // nothing.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected final Builder newBuilderForType(BuilderParent parent) {
    // Used when this message is nested in another builder, so edits here can mark the parent
    // builder as changed.
    return new Builder(parent);
  }

  /**
   * Mutable counterpart of the message. Each sub-message field lives either in a plain field or,
   * once a nested builder has been requested, in a SingleFieldBuilderV3 while the plain field is
   * nulled, and every accessor checks the field builder first. The static members below are shared
   * by every instance.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements TranslateDocumentResponseOrBuilder {
    /**
     * Read by the char-decoding routine; it is assigned by initKeyLong from the static
     * initializer, so it is set before any decoding call can run.
     */
    private static long keyLong;
    private static final byte[] emptyKeyBytes = {};
    private static final int keyLengthF;
    /**
     * stateA to stateD are class-wide counters kept modulo 128 by nearly every method; several
     * methods branch on their parity, and because they are static, calls on one Builder shift the
     * values another Builder sees.
     */
    private static int stateA;
    private static int stateB;
    private static final byte[] keyBytesD;
    private static final int keyLengthE;
    private static final byte[] keyBytesA;
    private static final int keyLengthB;
    private static int stateC;
    private static int stateD;
    /**
     * Read by decodeNameE and passed as the second argument to its per-character reflective call.
     */
    private static int seed;

    static {
      keyLengthF = 201;
      stateA = 0;
      stateB = 1;
      keyBytesD = new byte[] {};
      keyLengthE = 211;
      keyBytesA = new byte[] {};
      keyLengthB = 112;
      stateC = 0;
      stateD = 1;
      // Must run inside the static initializer so keyLong holds its constant before decodeNameB
      // reads it.
      initKeyLong();
      seed = 1800693687;
      int i = stateC + 125;
      stateD = i % 128;
      int i2 = i % 2;
    }

    // Decodes an obfuscated string into outResult[0].
    private static void decodeNameB(int offset, char[] input, Object[] outResult) {
      // Turns a char array into a String stored in outResult[0]. KeyedCipherState.prepare returns
      // chars whose first four act as a rolling key; each later char is XORed with chars[index %
      // 4] and then sent, together with its zero-based position and keyLong, to a reflectively
      // resolved static method that returns the replacement char. The result drops the first four
      // chars.
      try {
        int a = 2 % 2;
        KeyedCipherState state = new KeyedCipherState();
        // The key passed to prepare is keyLong XOR a fixed mask, so prepare and the per-char step
        // are seeded differently from the same constant.
        char[] chars = KeyedCipherState.prepare(keyLong ^ 0x9b5172f4e1ae55fcL, input, offset);
        // Processing starts at index 4 because slots 0–3 hold the key chars used in the XOR.
        state.index = 4;
        // Nothing in this loop body increments state.index; the second reflective call receives
        // the state object, and only its progress on index lets the loop finish.
        while (state.index < chars.length) {
          int i = stateB + 81;
          stateA = i % 128;
          int i2 = i % 2;
          // position counts from zero for the first payload char, e.g. index 4 gives position 0
          // and index 7 gives position 3.
          state.position = state.index - 4;
          int target = state.index;
          // Slots repeat every four payload chars: index 4 uses key slot 0, index 5 slot 1, index
          // 8 slot 0 again.
          long value = chars[state.index] ^ chars[state.index % 4];
          long position = state.position;
          long key = keyLong;
          char decoded;
          try {
            Object[] args = {value, position, key};
            // ReflectionCache.lookup returns the method cached under this id, or null on the first
            // use, in which case resolve computes it from the numeric arguments and a name
            // returned by decodeNameG.
            Object method = ReflectionCache.lookup(784441582);
            if (method == null) {
              int i3 = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
              int i4 = 791 - MotionEvent.axisFromString("");
              char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
              byte zero = (byte) 0;
              method =
                  ReflectionCache.resolve(
                      i3,
                      i4,
                      c,
                      1929828752,
                      false,
                      decodeNameG(zero, zero, zero),
                      new Class[] {long.class, long.class, long.class});
            }
            // invoke wraps failures in InvocationTargetException; the catch below rethrows its
            // cause, so callers see the decoding method's own exception.
            decoded = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The decoded char is written back in place, so the key slots and the already decoded
          // chars share one array.
          chars[target] = decoded;
          try {
            Object[] args = {state, state};
            // Second per-char call, looked up under its own cache id; it takes the state object as
            // both arguments.
            Object method = ReflectionCache.lookup(996332818);
            if (method == null) {
              int i3 = (byte) KeyEvent.getModifierMetaStateMask() + 47;
              int i4 = 1612 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
              char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
              byte zero = (byte) 0;
              method =
                  ReflectionCache.resolve(
                      i3,
                      i4,
                      c,
                      1722133612,
                      false,
                      decodeNameG(zero, zero, (byte) (zero + 1)),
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
          int i5 = stateA + 99;
          stateB = i5 % 128;
          int i6 = i5 % 2;
        }
        // The String skips the four key chars, so an input of length n yields n - 4 characters.
        outResult[0] = new String(chars, 4, chars.length - 4);
      } catch (Throwable undeclared) {
        // rethrow lets checked Throwables escape a method that declares none; the throw keyword
        // only satisfies the compiler.
        throw rethrow(undeclared);
      }
    }

    // Decodes an obfuscated string into outResult[0].
    private static void decodeNameE(
        boolean reverse, char[] chars, int shift, int length, int rotation, Object[] outResult) {
      // Builds a String of exactly length chars into outResult[0]: each source char is raised by
      // shift, passed with seed to a reflectively resolved method, and the result is then
      // optionally rotated and reversed.
      try {
        int a = 2 % 2;
        // state.index is the loop cursor; as in decodeNameB, it is advanced only by the second
        // reflective call in the loop body.
        ShiftCipherState state = new ShiftCipherState();
        // The output length comes from the length argument, not from chars.length, so chars must
        // hold at least length elements.
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
          int i = stateA + 97;
          stateB = i % 128;
          int i2 = i % 2;
          state.current = chars[state.index];
          // The shift is applied before the reflective step: with shift 5 and source char code 60,
          // the method receives 65.
          result[state.index] = (char) (shift + state.current);
          int target = state.index;
          char c = result[target];
          int key = seed;
          char decoded;
          try {
            Object[] args = {(int) c, key};
            // Looked up under its own cache id and resolved on first use with a name from
            // decodeNameG, taking (int, int).
            Object method = ReflectionCache.lookup(458612817);
            if (method == null) {
              int i3 = Color.alpha(0) + 18;
              int i4 = KeyEvent.keyCodeFromString("") + 1673;
              char c1 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              byte zero = (byte) 0;
              method =
                  ReflectionCache.resolve(
                      i3,
                      i4,
                      c1,
                      1184012591,
                      false,
                      decodeNameG(zero, zero, (byte) (zero + 3)),
                      new Class[] {int.class, int.class});
            }
            decoded = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Each decoded char replaces the shifted one in place before the cursor moves.
          result[target] = decoded;
          try {
            Object[] args = {state, state};
            Object method = ReflectionCache.lookup(1850550911);
            if (method == null) {
              method =
                  ReflectionCache.resolve(
                      47 - ExpandableListView.getPackedPositionGroup(0L),
                      209 - AndroidCharacter.getMirror('0'),
                      (char) (59705 - View.getDefaultSize(0, 0)),
                      864703233,
                      false,
                      "",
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
        // Rotates left by rotation places: for "abcde" with rotation 2, copy[0..1] ("ab") lands at
        // result[3..4] and copy[2..4] ("cde") at result[0..2], giving "cdeab". A rotation of 0 or
        // less skips this step.
        if (rotation > 0) {
          int i = stateA + 85;
          stateB = i % 128;
          int i2 = i % 2;
          state.rotation = rotation;
          char[] copy = new char[length];
          // A copy is needed because both arraycopy calls read from the original order while
          // writing into result.
          System.arraycopy(result, 0, copy, 0, length);
          System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
          System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
        }
        // When reverse is set, a new array is filled and then swapped in for result; the cursor
        // again moves only through the reflective call.
        if (reverse) {
          int i = stateB + 91;
          stateA = i % 128;
          int i2 = i % 2;
          char[] reversed = new char[length];
          state.index = 0;
          while (state.index < length) {
            int i3 = stateB + 37;
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
              reversed[state.index] = result[state.index + length >>> 1];
              try {
                Object[] args = {state, state};
                Object method = ReflectionCache.lookup(1850550911);
                if (method == null) {
                  method =
                      ReflectionCache.resolve(
                          (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47,
                          TextUtils.indexOf("", '0', 0, 0) + 162,
                          (char) (59705 - KeyEvent.getDeadChar(0, 0)),
                          864703233,
                          false,
                          "",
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
            } else {
              // This branch mirrors positions: for length 5, index 0 reads result[4] and index 4
              // reads result[0].
              reversed[state.index] = result[length - state.index - 1];
              try {
                Object[] args = {state, state};
                Object method = ReflectionCache.lookup(1850550911);
                if (method == null) {
                  method =
                      ReflectionCache.resolve(
                          (byte) KeyEvent.getModifierMetaStateMask() + 48,
                          161 - (ViewConfiguration.getScrollBarSize() >> 8),
                          (char) ((byte) KeyEvent.getModifierMetaStateMask() + 59706),
                          864703233,
                          false,
                          "",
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
          }
          // Replacing the reference leaves the rotated array untouched, though nothing reads it
          // afterwards.
          result = reversed;
        }
        // Every char slot becomes part of the String, so its length is the length argument.
        outResult[0] = new String(result);
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    /**
     * Static accessor that returns the same descriptor as the message class.
     */
    @SuppressWarnings("all")
    public static final Descriptors.Descriptor getDescriptor() {
      int a = 2 % 2;
      int i = stateC + 83;
      stateD = i % 128;
      int i2 = i % 2;
      Descriptors.Descriptor descriptor =
          TranslationServiceProto
              .internal_static_google_cloud_translation_v3_TranslateDocumentResponse_descriptor;
      int i3 = stateD + 101;
      stateC = i3 % 128;
      if (i3 % 2 != 0) {
        throw null;
      }
      return descriptor;
    }

    /**
     * Same lazily initialised accessor table as the message, keyed by both the message and Builder
     * classes.
     */
    @Override
    @SuppressWarnings("all")
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
      int a = 2 % 2;
      int i = stateC + 87;
      stateD = i % 128;
      int i2 = i % 2;
      FieldAccessorTable ensureFieldAccessorsInitialized = TranslationServiceProto
          .internal_static_google_cloud_translation_v3_TranslateDocumentResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TranslateDocumentResponse.class, TranslateDocumentResponse.Builder.class);
      int i3 = stateC + 73;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return ensureFieldAccessorsInitialized;
    }

    // Construct using com.google.cloud.translate.v3.TranslateDocumentResponse.newBuilder()
    private Builder() {
      // Starts with every field unset: plain fields null or "" and no nested field builders.
      maybeForceBuilderInitialization();
    }

    /**
     * The parent is notified through onChanged when this builder is modified while nested in
     * another builder.
     */
    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Field builders are not created here; each get*FieldBuilder method creates its own on first
     * demand.
     */
    private void maybeForceBuilderInitialization() {
      int a = 2 % 2;
      int i = stateC + 69;
      stateD = i % 128;
      int i2 = i % 2;
      // The flag is read but does not lead to any builder being created in this method.
      boolean z = TranslateDocumentResponse.alwaysUseFieldBuilders;
      if (i2 == 0) {
        throw null;
      }
      int i3 = stateD + 41;
      stateC = i3 % 128;
      int i4 = i3 % 2;
    }

    @Override
    public final Builder clear() {
      int a = 2 % 2;
      int i = stateD + 79;
      stateC = i % 128;
      if (i % 2 != 0) {
        super.clear();
        throw null;
      }
      // super.clear resets unknown fields and base state before the fields below are reset.
      super.clear();
      // Both plain value and field builder are dropped, so the next nested-builder request starts
      // from the default instance.
      if (documentTranslationBuilder_ == null) {
        documentTranslation_ = null;
      } else {
        documentTranslation_ = null;
        documentTranslationBuilder_ = null;
        int i2 = stateC + 25;
        stateD = i2 % 128;
        int i3 = i2 % 2;
      }
      if (glossaryDocumentTranslationBuilder_ == null) {
        glossaryDocumentTranslation_ = null;
      } else {
        glossaryDocumentTranslation_ = null;
        glossaryDocumentTranslationBuilder_ = null;
      }
      // Resets to "" rather than null so getModel never faces a null reference.
      model_ = "";
      if (glossaryConfigBuilder_ == null) {
        int i4 = stateD + 49;
        stateC = i4 % 128;
        int i5 = i4 % 2;
        glossaryConfig_ = null;
      } else {
        glossaryConfig_ = null;
        glossaryConfigBuilder_ = null;
      }
      return this;
    }

    /**
     * Instance form of the descriptor accessor, used by reflection-based superclass methods.
     */
    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
      int a = 2 % 2;
      int i = stateD + 125;
      stateC = i % 128;
      int i2 = i % 2;
      Descriptors.Descriptor descriptor =
          TranslationServiceProto
              .internal_static_google_cloud_translation_v3_TranslateDocumentResponse_descriptor;
      int i3 = stateD + 51;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return descriptor;
    }

    /**
     * Returns the shared default message, the same instance newBuilder starts from.
     */
    @Override
    public final TranslateDocumentResponse getDefaultInstanceForType() {
      int a = 2 % 2;
      int i = stateC + 45;
      stateD = i % 128;
      TranslateDocumentResponse defaultInstance;
      if (i % 2 == 0) {
        defaultInstance = TranslateDocumentResponse.getDefaultInstance();
        int i2 = 72 / 0;
      } else {
        defaultInstance = TranslateDocumentResponse.getDefaultInstance();
      }
      int i2 = stateC + 61;
      stateD = i2 % 128;
      int i3 = i2 % 2;
      return defaultInstance;
    }

    /**
     * Builds and then checks initialization; this message type has no required fields, so the
     * check itself never fails.
     */
    @Override
    public final TranslateDocumentResponse build() {
      int a = 2 % 2;
      int i = stateC + 57;
      stateD = i % 128;
      int i2 = i % 2;
      // buildPartial does all the copying; build only adds the check.
      TranslateDocumentResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      int i3 = stateD + 77;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return result;
    }

    /**
     * Creates the message and copies each field from whichever holder is active, building any
     * nested field builder into an immutable sub-message.
     */
    @Override
    public final TranslateDocumentResponse buildPartial() {
      int a = 2 % 2;
      // The private constructor stores the builder's parent link; field values are assigned right
      // after.
      TranslateDocumentResponse result = new TranslateDocumentResponse(this);
      // When a field builder exists it is the only source of truth, because the plain field was
      // nulled when it was created.
      if (documentTranslationBuilder_ == null) {
        result.documentTranslation_ = documentTranslation_;
      } else {
        result.documentTranslation_ = documentTranslationBuilder_.build();
        int i = stateD + 23;
        stateC = i % 128;
        int i2 = i % 2;
      }
      if (glossaryDocumentTranslationBuilder_ == null) {
        result.glossaryDocumentTranslation_ = glossaryDocumentTranslation_;
      } else {
        result.glossaryDocumentTranslation_ = glossaryDocumentTranslationBuilder_.build();
      }
      // Copied as-is, so the message may hold either the String or the ByteString form and
      // converts lazily.
      result.model_ = model_;
      if (glossaryConfigBuilder_ == null) {
        result.glossaryConfig_ = glossaryConfig_;
        int i3 = stateD + 91;
        stateC = i3 % 128;
        int i4 = i3 % 2;
      } else {
        result.glossaryConfig_ = glossaryConfigBuilder_.build();
      }
      // onBuilt tells the superclass a message was produced, affecting how later edits report
      // changes to a parent.
      onBuilt();
      return result;
    }

    /**
     * Shallow clone via the superclass; any nested field builders are whatever super.clone
     * produces.
     */
    @Override
    public final Builder clone() {
      int a = 2 % 2;
      int i = stateC + 85;
      stateD = i % 128;
      if (i % 2 == 0) {
        Builder builder = (Builder) super.clone();
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      Builder builder2 = (Builder) super.clone();
      int i2 = stateD + 87;
      stateC = i2 % 128;
      int i3 = i2 % 2;
      return builder2;
    }

    @Override
    public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
      int a = 2 % 2;
      int i = stateD + 13;
      stateC = i % 128;
      int i2 = i % 2;
      // Reflective setter, dispatched by descriptor to the right typed field.
      Builder field3 = super.setField(field, value);
      int i3 = stateC + 45;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return field3;
    }

    /**
     * Reflective clear of one field by descriptor.
     */
    @Override
    public final Builder clearField(Descriptors.FieldDescriptor field) {
      int a = 2 % 2;
      int i = stateD + 3;
      stateC = i % 128;
      int i2 = i % 2;
      Builder clearField = super.clearField(field);
      int i3 = stateC + 47;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return clearField;
    }

    /**
     * Delegates to the superclass; this message declares no oneof groups among its four fields.
     */
    @Override
    public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      int a = 2 % 2;
      int i = stateD + 43;
      stateC = i % 128;
      int i2 = i % 2;
      Builder clearOneof = super.clearOneof(oneof);
      int i3 = stateD + 103;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return clearOneof;
    }

    /**
     * Delegates to the superclass; none of this message's fields is repeated.
     */
    @Override
    public final Builder setRepeatedField(
        Descriptors.FieldDescriptor field, int index, Object value) {
      int a = 2 % 2;
      int i = stateD + 19;
      stateC = i % 128;
      int i2 = i % 2;
      Builder repeatedField = super.setRepeatedField(field, index, value);
      int i3 = stateC + 53;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return repeatedField;
    }

    /**
     * Reflective append handled by the superclass.
     */
    @Override
    public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      int a = 2 % 2;
      int i = stateC + 23;
      stateD = i % 128;
      int i2 = i % 2;
      Builder addRepeatedField = super.addRepeatedField(field, value);
      if (i2 == 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      return addRepeatedField;
    }

    /**
     * Same-type input goes to the typed merge below; any other Message is merged field by field
     * through descriptors in the superclass.
     */
    @Override
    public final Builder mergeFrom(Message other) {
      int a = 2 % 2;
      int i = stateD + 57;
      stateC = i % 128;
      if (i % 2 != 0) {
        boolean z = other instanceof TranslateDocumentResponse;
        throw null;
      }
      if (other instanceof TranslateDocumentResponse) {
        Builder mergeFrom = mergeFrom((TranslateDocumentResponse) other);
        int i2 = stateC + 37;
        stateD = i2 % 128;
        int i3 = i2 % 2;
        return mergeFrom;
      }
      super.mergeFrom(other);
      return this;
    }

    /**
     * Applies protobuf merge rules: set sub-messages are merged recursively, a non-empty model
     * overwrites, unknown fields are combined, and unset or empty fields in other leave this
     * builder unchanged.
     */
    public final Builder mergeFrom(TranslateDocumentResponse other) {
      int a = 2 % 2;
      // Identity check on the default instance returns early, since it carries nothing to merge.
      if (other == TranslateDocumentResponse.getDefaultInstance()) {
        int i = stateC + 17;
        stateD = i % 128;
        int i2 = i % 2;
        return this;
      }
      // Presence is checked first, so an unset field in other never overwrites a value here.
      if (other.hasDocumentTranslation()) {
        int i = stateD + 121;
        stateC = i % 128;
        if (i % 2 != 0) {
          mergeDocumentTranslation(other.getDocumentTranslation());
          throw null;
        }
        mergeDocumentTranslation(other.getDocumentTranslation());
      }
      if (other.hasGlossaryDocumentTranslation()) {
        int i = stateD + 123;
        stateC = i % 128;
        if (i % 2 != 0) {
          mergeGlossaryDocumentTranslation(other.getGlossaryDocumentTranslation());
          throw null;
        }
        mergeGlossaryDocumentTranslation(other.getGlossaryDocumentTranslation());
      }
      // Proto3 treats an empty string as unset, so only a non-empty model replaces the current
      // one: merging "" into "x" keeps "x".
      if (!other.getModel().isEmpty()) {
        // Takes the raw field, not the getter result, so a ByteString form in other is copied
        // without decoding.
        model_ = other.model_;
        onChanged();
      }
      if (other.hasGlossaryConfig()) {
        mergeGlossaryConfig(other.getGlossaryConfig());
      }
      // Unknown fields are merged whether or not any known field changed.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      int a = 2 % 2;
      int i = stateD + 77;
      stateC = i % 128;
      return i % 2 == 0;
    }

    // Runs a cached runtime integrity check through reflection before parsing.
    @Override
    public final Builder mergeFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // Before any bytes are read, obtains a four-slot array through reflection (slots 0, 1 and 3
      // are int[1], slot 2 a String), throws if slots 0 and 1 differ, and only then parses from
      // the stream into this builder.
      try {
        int a = 2 % 2;
        // A static long field found by reflection holds the time of the last computation; -1 marks
        // that none has been stored.
        Object timestampField = ReflectionCache.lookup(83319439);
        if (timestampField == null) {
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int i1 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21;
          int i2 = (ViewConfiguration.getEdgeSlop() >> 16) + 667;
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
          byte[] bs = keyBytesA;
          byte b = (byte) bs[6];
          byte b1 = (byte) bs[18];
          Object[] os = new Object[1];
          decodeNameA(b, (byte) b, b1, os);
          timestampField =
              ReflectionCache.resolve(i1, i2, c, 1496327153, false, (String) os[0], null);
        }
        // Static field, so null is passed as the receiver.
        long lastCheck = ((Field) timestampField).getLong(null);
        Object[] checkResult;
        check:
        {
          // The cached array is reused only when a time was stored and it plus 1881 is at least
          // the value returned by a no-argument static method on a class loaded by name; otherwise
          // the full computation below runs.
          if (lastCheck != -1L) {
            int i1 = stateD + 71;
            stateC = i1 % 128;
            int i2 = i1 % 2;
            int i3 = -TextUtils.lastIndexOf("", '0', 0);
            char[] cs = {};
            Object[] os1 = new Object[1];
            decodeNameB(i3, cs, os1);
            Class<?> clockClass = Class.forName((String) os1[0]);
            int i4 = Color.blue(0) + 1;
            char[] cs1 = {};
            Object[] os2 = new Object[1];
            decodeNameB(i4, cs1, os2);
            // Example: a stored time of 10000 and a current reading of 11500 give 11881 >= 11500,
            // so the cache is used; a reading of 12000 falls outside and the array is recomputed.
            if (lastCheck + 1881L
                >= ((Long) clockClass.getDeclaredMethod((String) os2[0]).invoke(null))
                    .longValue()) {
              int i5 = stateC + 59;
              stateD = i5 % 128;
              int i6 = i5 % 2;
              // A second static field found by reflection holds the cached Object[] from the last
              // full computation.
              Object cacheField = ReflectionCache.lookup(-564279590);
              if (cacheField == null) {
                int i7 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
                int i8 = 666 - (byte) KeyEvent.getModifierMetaStateMask();
                float minVolume = AudioTrack.getMinVolume();
                char c1 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte[] bs = keyBytesA;
                byte b = (byte) bs[18];
                byte b1 = (byte) bs[6];
                Object[] os3 = new Object[1];
                decodeNameA(b, (byte) b, b1, os3);
                cacheField =
                    ReflectionCache.resolve(i7, i8, c1, -2087010396, false, (String) os3[0], null);
              }
              // Slots 0 and 1 are copied into fresh int[1] arrays, so later writes to the returned
              // array cannot alter the cached one.
              Object[] cached = (Object[]) ((Field) cacheField).get(null);
              checkResult = new Object[4];
              int[] is = (int[]) (checkResult[0] = new int[1]);
              int[] is1 = (int[]) (checkResult[1] = new int[1]);
              checkResult[3] = new int[1];
              int i7 = ((int[]) cached[0])[0];
              int i8 = ((int[]) cached[1])[0];
              String s = (String) cached[2];
              is[0] = i7;
              is1[0] = i8;
              checkResult[2] = s;
              // Slot 3 is recomputed from this builder's identity hash instead of being copied, so
              // it differs between builder instances even when the cache is used.
              int identityHashCode = System.identityHashCode(this);
              int i9 = ~identityHashCode;
              int i10 =
                  1868323062
                      + (~(0xffa2528d | identityHashCode) | 0xa31cc607) * -318
                      + (~(0xa31cc607 | identityHashCode) | ~(0x5cffbdfa | i9)) * 318
                      + (~(identityHashCode | 0x5cffbdfa) | ~(0xa35def77 | i9)) * 318
                      - 638737539;
              // Three xorshift steps, left 13, right 17 unsigned, left 5, scramble the mixed value
              // before it is stored in slot 3.
              int i11 = i10 << 13 ^ i10;
              int i12 = i11 ^ i11 >>> 17;
              ((int[]) checkResult[3])[0] = i12 ^ i12 << 5;
              break check;
            }
          }
          // Full path: a static method on a class loaded by name supplies a Context, which is
          // normalised before use.
          int i1 = -TextUtils.lastIndexOf("", '0', 0);
          char[] cs = {};
          Object[] os1 = new Object[1];
          decodeNameB(i1, cs, os1);
          Class<?> contextClass = Class.forName((String) os1[0]);
          int i2 = 1 - TextUtils.getOffsetBefore("", 0);
          char[] cs1 = {};
          Object[] os2 = new Object[1];
          decodeNameB(i2, cs1, os2);
          Context context =
              (Context) contextClass.getMethod((String) os2[0]).invoke(null, (Object[]) null);
          if (context != null) {
            // A ContextWrapper without a base context is discarded, because calling
            // getApplicationContext on it would fail; any other context is replaced by its
            // application context.
            if (context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() == null) {
              context = null;
            } else {
              context = context.getApplicationContext();
              int i3 = stateD + 61;
              stateC = i3 % 128;
              int i4 = i3 % 2;
            }
          }
          float minVolume = AudioTrack.getMinVolume();
          int i3 = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
          char[] cs2 = {};
          Object[] os3 = new Object[1];
          decodeNameB(i3, cs2, os3);
          Class<?> hashClass = Class.forName((String) os3[0]);
          int i4 = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
          char[] cs3 = {};
          Object[] os4 = new Object[1];
          decodeNameB(i4, cs3, os4);
          // An int derived from this builder by a static one-argument method becomes the second
          // argument of the computing call below.
          int intValue =
              ((Integer) hashClass.getMethod((String) os4[0], Object.class).invoke(null, this))
                  .intValue();
          int i5 = stateD + 103;
          stateC = i5 % 128;
          if (i5 % 2 != 0) {
            int i6 = 4 / 3;
          }
          try {
            // Arguments in order: the context (possibly null), that int, 1 and a fixed constant,
            // matching the parameter types assembled below.
            Object[] os5 = new Object[4];
            os5[3] = -638737539;
            os5[2] = 1;
            os5[1] = intValue;
            os5[0] = context;
            byte[] bs = keyBytesD;
            byte b = bs[63];
            byte b1 = (byte) -bs[10];
            Object[] os6 = new Object[1];
            decodeNameC((byte) b, b1, (byte) b, os6);
            // The class and method names come from decodeNameC, and the first parameter type from
            // decodeNameE; the remaining three are int.
            Class<?> checkerClass = Class.forName((String) os6[0]);
            byte b2 = bs[10];
            Object[] os7 = new Object[1];
            decodeNameC((byte) b2, (byte) 50, (byte) b2, os7);
            String s = (String) os7[0];
            Class[] parameterTypes = new Class[4];
            char[] cs5 = {};
            int i6 = TextUtils.indexOf("", '0') + 122;
            int i7 = TextUtils.indexOf("", '0', 0) + 24;
            float complexToFloat = TypedValue.complexToFloat(0);
            int i8 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15;
            Object[] os8 = new Object[1];
            decodeNameE(false, cs5, i6, i7, i8, os8);
            parameterTypes[0] = Class.forName((String) os8[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            parameterTypes[3] = int.class;
            checkResult = (Object[]) checkerClass.getMethod(s, parameterTypes).invoke(null, os5);
          } catch (Throwable e) {
            // Reflection wraps the callee's failure; its cause is rethrown so the real exception
            // reaches the caller.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The result and the current time are cached only when a context was available; with a
          // null context the array is used once and the next call computes again.
          if (context != null) {
            Object cacheField = ReflectionCache.lookup(-564279590);
            if (cacheField == null) {
              int i6 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
              int i7 = (byte) KeyEvent.getModifierMetaStateMask() + 668;
              char c2 = (char) ExpandableListView.getPackedPositionType(0L);
              byte[] bs = keyBytesA;
              byte b = (byte) bs[18];
              byte b1 = (byte) bs[6];
              Object[] os5 = new Object[1];
              decodeNameA(b, (byte) b, b1, os5);
              cacheField =
                  ReflectionCache.resolve(i6, i7, c2, -2087010396, false, (String) os5[0], null);
            }
            ((Field) cacheField).set(null, checkResult);
            // The current time is read through the same reflectively loaded clock as the freshness
            // check above.
            long longValue;
            try {
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              int i6 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
              char[] cs4 = {};
              Object[] os5 = new Object[1];
              decodeNameB(i6, cs4, os5);
              Class<?> clockClass = Class.forName((String) os5[0]);
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int i7 =
                  (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1;
              char[] cs5 = {};
              Object[] os6 = new Object[1];
              decodeNameB(i7, cs5, os6);
              longValue =
                  ((Long) clockClass.getDeclaredMethod((String) os6[0]).invoke(null)).longValue();
            } catch (Exception e) {
              // Any failure in loading or calling the clock becomes a RuntimeException without a
              // message.
              throw new RuntimeException();
            }
            // Boxed because the reflective Field.set expects an Object.
            Long now = longValue;
            // Writing this field arms the freshness window used by the check at the top of the
            // method.
            Object timestamp = ReflectionCache.lookup(83319439);
            if (timestamp == null) {
              int i6 = TextUtils.getCapsMode("", 0, 0) + 22;
              int i7 = 667 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
              char c2 = (char) (48 - AndroidCharacter.getMirror('0'));
              byte[] bs = keyBytesA;
              byte b = (byte) bs[6];
              byte b1 = (byte) bs[18];
              Object[] os5 = new Object[1];
              decodeNameA(b, (byte) b, b1, os5);
              timestamp =
                  ReflectionCache.resolve(i6, i7, c2, 1496327153, false, (String) os5[0], null);
            }
            ((Field) timestamp).set(null, now);
          }
        }
        // Slot 1 holds the expected value and slot 0 the actual one; they must be equal before any
        // input is consumed.
        int expected = ((int[]) checkResult[1])[0];
        int actual = ((int[]) checkResult[0])[0];
        if (actual != expected) {
          // The actual value becomes the exception message, and the stream is left unread.
          throw new RuntimeException(String.valueOf(actual));
        }
        Object[] verified = new Object[4];
        int[] is = (int[]) (verified[0] = new int[1]);
        int[] is1 = (int[]) (verified[1] = new int[1]);
        verified[3] = new int[1];
        int i3 = ((int[]) checkResult[3])[0];
        int i4 = ((int[]) checkResult[0])[0];
        int i5 = ((int[]) checkResult[1])[0];
        String s = (String) checkResult[2];
        is[0] = i4;
        is1[0] = i5;
        verified[2] = s;
        int i6 = ~System.identityHashCode(this);
        int i7 =
            i3
                + (1452970810
                    + (~(i6 | 0xdfcb2fed) | ~(0xfff5ff7f | i6)) * -184
                    + (0x1e810b6c | ~(0xe174f413 | i6) | ~(0xc14a2481 | i6)) * 184
                    + 434511504);
        int i8 = i7 << 13 ^ i7;
        int i9 = i8 ^ i8 >>> 17;
        ((int[]) verified[3])[0] = i9 ^ i9 << 5;

        TranslateDocumentResponse partialMessage = null;
        TranslateDocumentResponse parsedMessage;
        try {
          try {
            // parsePartialFrom runs the message's stream constructor and skips the initialization
            // check, as merging requires.
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // The partly parsed message attached by the constructor is kept so its fields can
            // still be merged below.
            partialMessage = (TranslateDocumentResponse) e.getUnfinishedMessage();
            // unwrapIOException hands back the underlying IOException when one caused the failure,
            // so callers see the original I/O error.
            throw e.unwrapIOException();
          }
        } catch (Throwable e) {
          if (partialMessage != null) {
            // Whatever was parsed before the failure is merged into this builder before the
            // exception propagates.
            mergeFrom(partialMessage);
            int i10 = stateD + 35;
            stateC = i10 % 128;
            int i11 = i10 % 2;
          }
          throw e;
        }
        if (parsedMessage != null) {
          int i10 = stateC + 3;
          stateD = i10 % 128;
          int i11 = i10 % 2;
          // A successful parse is merged with the typed merge rules, so repeated calls accumulate
          // rather than replace.
          mergeFrom(parsedMessage);
        }
        int i12 = stateC + 39;
        stateD = i12 % 128;
        if (i12 % 2 == 0) {
          Object obj = null;
          obj.hashCode();
          throw null;
        }
        return this;
      } catch (Throwable undeclared) {
        // Checked exceptions from reflection and class loading escape through rethrow even though
        // only IOException is declared.
        throw rethrow(undeclared);
      }
    }

    /**
     * Holder for field 1 once a nested builder is requested; while it is non-null,
     * documentTranslation_ stays null and every read and write goes through it.
     */
    private SingleFieldBuilderV3<
            DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
        documentTranslationBuilder_;
    /**
     * Plain storage for field 1, used only while no field builder exists; null means unset.
     */
    private DocumentTranslation documentTranslation_;

    @Override
    public final boolean hasDocumentTranslation() {
      int a = 2 % 2;
      boolean z;
      if (documentTranslationBuilder_ == null) {
        int i = stateC + 71;
        stateD = i % 128;
        if (i % 2 == 0) {
          Object obj = null;
          obj.hashCode();
          throw null;
        }
        // Without a field builder, presence is simply whether a value was stored.
        z = documentTranslation_ != null;
      } else {
        // An existing field builder counts as set even if nothing has been written into it,
        // because requesting a nested builder marks the field present.
        z = true;
      }
      int i2 = stateC + 73;
      stateD = i2 % 128;
      if (i2 % 2 == 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      return z;
    }

    @Override
    public final DocumentTranslation getDocumentTranslation() {
      int a = 2 % 2;
      int i = stateC + 37;
      int i2 = i % 128;
      stateD = i2;
      if (i % 2 == 0) {
        throw null;
      }
      // Reads the plain value unless a field builder exists; an unset field yields the default
      // instance, never null.
      if (documentTranslationBuilder_ == null) {
        i2 += 65;
        stateC = i2 % 128;
        DocumentTranslation documentTranslation;
        if (i2 % 2 != 0) {
          documentTranslation = documentTranslation_;
          int i3 = 85 / 0;
          if (documentTranslation != null) {
            return documentTranslation;
          }
        } else {
          documentTranslation = documentTranslation_;
          if (documentTranslation != null) {
            return documentTranslation;
          }
        }
        documentTranslation = DocumentTranslation.getDefaultInstance();
        int i3 = stateD + 43;
        stateC = i3 % 128;
        int i4 = i3 % 2;
        return documentTranslation;
      }
      // getMessage builds the current builder state, so edits made through
      // getDocumentTranslationBuilder are visible here.
      return documentTranslationBuilder_.getMessage();
    }

    public final Builder setDocumentTranslation(DocumentTranslation value) {
      int a = 2 % 2;
      int i = stateD + 3;
      stateC = i % 128;
      if (i % 2 != 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      // Writes to whichever holder is active; with a field builder, setMessage replaces its
      // content and handles change notification itself.
      if (documentTranslationBuilder_ == null) {
        documentTranslation_ = value;
        onChanged();
      } else {
        documentTranslationBuilder_.setMessage(value);
        int i2 = stateD + 71;
        stateC = i2 % 128;
        int i3 = i2 % 2;
      }
      return this;
    }

    public final Builder setDocumentTranslation(DocumentTranslation.Builder builderForValue) {
      int a = 2 % 2;
      int i = stateC + 27;
      stateD = i % 128;
      int i2 = i % 2;
      if (documentTranslationBuilder_ == null) {
        // builderForValue is built once here, so later edits to it do not reach this field.
        documentTranslation_ = builderForValue.build();
        onChanged();
      } else {
        documentTranslationBuilder_.setMessage(builderForValue.build());
      }
      int i3 = stateD + 103;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return this;
    }

    public final Builder mergeDocumentTranslation(DocumentTranslation value) {
      int a = 2 % 2;
      int i1 = stateD;
      int i = i1 + 107;
      stateC = i % 128;
      if (i % 2 != 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      // Without a field builder, an existing value is merged through a fresh builder; otherwise
      // value is adopted directly. Example: existing with field A set and value with field B set
      // gives both; fields set in both take value's.
      if (documentTranslationBuilder_ == null) {
        DocumentTranslation documentTranslation = documentTranslation_;
        if (documentTranslation != null) {
          i1 += 113;
          stateC = i1 % 128;
          int i3 = i1 % 2;
          // buildPartial skips the initialization check, matching how parsed sub-messages are
          // merged.
          documentTranslation_ =
              DocumentTranslation.newBuilder(documentTranslation).mergeFrom(value).buildPartial();
        } else {
          documentTranslation_ = value;
        }
        onChanged();
      } else {
        // With a field builder, the merge happens in place so builders already handed out see the
        // change.
        documentTranslationBuilder_.mergeFrom(value);
        int i4 = stateD + 113;
        stateC = i4 % 128;
        int i5 = i4 % 2;
      }
      return this;
    }

    public final Builder clearDocumentTranslation() {
      int a = 2 % 2;
      int i1 = stateD;
      int i = i1 + 61;
      stateC = i % 128;
      int i2 = i % 2;
      // Dropping the field builder as well returns the field to plain-storage mode, so a later
      // getDocumentTranslationBuilder starts from the default instance.
      if (documentTranslationBuilder_ == null) {
        i1 += 117;
        stateC = i1 % 128;
        int i4 = i1 % 2;
        documentTranslation_ = null;
        onChanged();
      } else {
        documentTranslation_ = null;
        documentTranslationBuilder_ = null;
      }
      int i5 = stateD + 51;
      stateC = i5 % 128;
      int i6 = i5 % 2;
      return this;
    }

    public final DocumentTranslation.Builder getDocumentTranslationBuilder() {
      int a = 2 % 2;
      int i = stateD + 29;
      stateC = i % 128;
      int i2 = i % 2;
      // Marks this builder changed first, since the caller is expected to edit the returned nested
      // builder.
      onChanged();
      // Creating the field builder makes hasDocumentTranslation report true from now on, even if
      // the caller never edits it.
      DocumentTranslation.Builder builder =
          (DocumentTranslation.Builder) getDocumentTranslationFieldBuilder().getBuilder();
      int i3 = stateC + 45;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return builder;
    }

    @Override
    public final DocumentTranslationOrBuilder getDocumentTranslationOrBuilder() {
      int a = 2 % 2;
      int i1 = stateC;
      int i = i1 + 53;
      stateD = i % 128;
      int i2 = i % 2;
      // Returns a live view without building: the field builder's message-or-builder if one
      // exists, otherwise the stored value or the default instance.
      if (documentTranslationBuilder_ != null) {
        return documentTranslationBuilder_.getMessageOrBuilder();
      }
      DocumentTranslation documentTranslation = documentTranslation_;
      if (documentTranslation == null) {
        i1 += 89;
        stateD = i1 % 128;
        if (i1 % 2 == 0) {
          documentTranslation = DocumentTranslation.getDefaultInstance();
          int i4 = 86 / 0;
        } else {
          documentTranslation = DocumentTranslation.getDefaultInstance();
        }
        int i4 = stateC + 7;
        stateD = i4 % 128;
        int i5 = i4 % 2;
      }
      return documentTranslation;
    }

    private SingleFieldBuilderV3<
            DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
        getDocumentTranslationFieldBuilder() {
      int a = 2 % 2;
      int i = stateC + 89;
      stateD = i % 128;
      if (i % 2 == 0) {
        throw null;
      }
      // Created at most once and seeded with the current value (the default instance when unset);
      // the parent link and isClean let edits inside it mark this builder changed.
      if (documentTranslationBuilder_ == null) {
        documentTranslationBuilder_ =
            new SingleFieldBuilderV3<>(getDocumentTranslation(), getParentForChildren(), isClean());
        // Nulling the plain field upholds the rule that only one holder is active, so no stale
        // copy can be read later.
        documentTranslation_ = null;
        int i2 = stateC + 51;
        stateD = i2 % 128;
        if (i2 % 2 == 0) {
          int i3 = 4 / 4;
        }
      }
      return documentTranslationBuilder_;
    }

    /**
     * Holder for field 2 once a nested builder is requested; same one-active-holder rule as field
     * 1.
     */
    private SingleFieldBuilderV3<
            DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
        glossaryDocumentTranslationBuilder_;
    /**
     * Plain storage for field 2 while no field builder exists.
     */
    private DocumentTranslation glossaryDocumentTranslation_;

    @Override
    public final boolean hasGlossaryDocumentTranslation() {
      int a = 2 % 2;
      boolean z = true;
      if (glossaryDocumentTranslationBuilder_ == null) {
        int i = stateD + 1;
        int i2 = i % 128;
        stateC = i2;
        if (i % 2 != 0) {
          Object obj = null;
          obj.hashCode();
          throw null;
        }
        if (glossaryDocumentTranslation_ == null) {
          i2 += 119;
          stateD = i2 % 128;
          if (i2 % 2 != 0) {
            z = false;
          }
        }
      }
      return z;
    }

    @Override
    public final DocumentTranslation getGlossaryDocumentTranslation() {
      int a = 2 % 2;
      int i = stateC + 15;
      int i2 = i % 128;
      stateD = i2;
      SingleFieldBuilderV3<
              DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
          fieldBuilder;
      if (i % 2 == 0) {
        fieldBuilder = glossaryDocumentTranslationBuilder_;
        int i3 = 30 / 0;
      } else {
        fieldBuilder = glossaryDocumentTranslationBuilder_;
      }
      // Prefers the field builder; otherwise returns the stored value or the default instance,
      // never null.
      if (fieldBuilder == null) {
        DocumentTranslation documentTranslation = glossaryDocumentTranslation_;
        if (documentTranslation == null) {
          i2 += 91;
          stateC = i2 % 128;
          int i3 = i2 % 2;
          documentTranslation = DocumentTranslation.getDefaultInstance();
          int i4 = stateC + 69;
          stateD = i4 % 128;
          if (i4 % 2 == 0) {
            int i5 = 4 % 4;
          }
        }
        return documentTranslation;
      }
      // Builds from the nested builder's current state, so pending edits are included.
      DocumentTranslation message = fieldBuilder.getMessage();
      int i3 = stateC + 91;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return message;
    }

    /**
     * Sets field 2 in whichever holder is active, with the same semantics as
     * setDocumentTranslation.
     */
    public final Builder setGlossaryDocumentTranslation(DocumentTranslation value) {
      int a = 2 % 2;
      int i = stateD + 69;
      int i2 = i % 128;
      stateC = i2;
      int i3 = i % 2;
      if (glossaryDocumentTranslationBuilder_ == null) {
        i2 += 97;
        stateD = i2 % 128;
        int i5 = i2 % 2;
        glossaryDocumentTranslation_ = value;
        onChanged();
      } else {
        glossaryDocumentTranslationBuilder_.setMessage(value);
      }
      int i6 = stateC + 77;
      stateD = i6 % 128;
      int i7 = i6 % 2;
      return this;
    }

    /**
     * Builds builderForValue immediately; later edits to it are not seen here.
     */
    public final Builder setGlossaryDocumentTranslation(
        DocumentTranslation.Builder builderForValue) {
      int a = 2 % 2;
      int i = stateD + 113;
      stateC = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      if (glossaryDocumentTranslationBuilder_ == null) {
        glossaryDocumentTranslation_ = builderForValue.build();
        onChanged();
      } else {
        glossaryDocumentTranslationBuilder_.setMessage(builderForValue.build());
      }
      int i2 = stateD + 93;
      stateC = i2 % 128;
      if (i2 % 2 != 0) {
        throw null;
      }
      return this;
    }

    public final Builder mergeGlossaryDocumentTranslation(DocumentTranslation value) {
      int a = 2 % 2;
      // With a field builder, merges in place; otherwise merges into the stored value or adopts
      // value when nothing is stored.
      if (glossaryDocumentTranslationBuilder_ != null) {
        glossaryDocumentTranslationBuilder_.mergeFrom(value);
      } else {
        DocumentTranslation documentTranslation = glossaryDocumentTranslation_;
        if (documentTranslation != null) {
          int i = stateD + 35;
          stateC = i % 128;
          if (i % 2 != 0) {
            glossaryDocumentTranslation_ =
                DocumentTranslation.newBuilder(documentTranslation)
                    .mergeFrom(value)
                    .buildPartial();
            Object obj = null;
            obj.hashCode();
            throw null;
          }
          glossaryDocumentTranslation_ =
              DocumentTranslation.newBuilder(documentTranslation)
                  .mergeFrom(value)
                  .buildPartial();
          int i2 = stateC + 99;
          stateD = i2 % 128;
          int i3 = i2 % 2;
        } else {
          // When nothing was stored, value is adopted as the whole field rather than merged.
          glossaryDocumentTranslation_ = value;
        }
        onChanged();
      }
      int i4 = stateC + 13;
      stateD = i4 % 128;
      int i5 = i4 % 2;
      return this;
    }

    /**
     * Clears field 2 and, when present, drops its field builder so the next builder request starts
     * from the default instance.
     */
    public final Builder clearGlossaryDocumentTranslation() {
      int a = 2 % 2;
      int i = stateD + 25;
      int i2 = i % 128;
      stateC = i2;
      if (i % 2 != 0) {
        SingleFieldBuilderV3<
                DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
            singleFieldBuilderV3 = glossaryDocumentTranslationBuilder_;
        int i3 = 5 / 0;
        if (singleFieldBuilderV3 == null) {
          glossaryDocumentTranslation_ = null;
          onChanged();
          return this;
        }
      } else if (glossaryDocumentTranslationBuilder_ == null) {
        glossaryDocumentTranslation_ = null;
        onChanged();
        return this;
      }
      glossaryDocumentTranslation_ = null;
      glossaryDocumentTranslationBuilder_ = null;
      i2 += 89;
      stateD = i2 % 128;
      int i5 = i2 % 2;
      return this;
    }

    /**
     * Marks the builder changed and returns the nested builder for field 2, which also makes field
     * 2 count as present.
     */
    public final DocumentTranslation.Builder getGlossaryDocumentTranslationBuilder() {
      int a = 2 % 2;
      int i = stateC + 55;
      stateD = i % 128;
      if (i % 2 == 0) {
        onChanged();
        DocumentTranslation.Builder builder =
            (DocumentTranslation.Builder)
                getGlossaryDocumentTranslationFieldBuilder().getBuilder();
        throw null;
      }
      onChanged();
      DocumentTranslation.Builder builder2 =
          (DocumentTranslation.Builder)
              getGlossaryDocumentTranslationFieldBuilder().getBuilder();
      int i2 = stateD + 33;
      stateC = i2 % 128;
      int i3 = i2 % 2;
      return builder2;
    }

    /**
     * Read-only view of field 2 that avoids building when a field builder exists.
     */
    @Override
    public final DocumentTranslationOrBuilder getGlossaryDocumentTranslationOrBuilder() {
      int a = 2 % 2;
      int i1 = stateD;
      int i = i1 + 105;
      int i2 = i % 128;
      stateC = i2;
      int i3 = i % 2;
      if (glossaryDocumentTranslationBuilder_ != null) {
        i2 += 35;
        stateD = i2 % 128;
        if (i2 % 2 == 0) {
          DocumentTranslationOrBuilder messageOrBuilder =
              glossaryDocumentTranslationBuilder_.getMessageOrBuilder();
          int i5 = 65 / 0;
          return messageOrBuilder;
        }
        return glossaryDocumentTranslationBuilder_.getMessageOrBuilder();
      }
      DocumentTranslation documentTranslation = glossaryDocumentTranslation_;
      if (documentTranslation == null) {
        i1 += 15;
        stateC = i1 % 128;
        int i5 = i1 % 2;
        documentTranslation = DocumentTranslation.getDefaultInstance();
      }
      int i6 = stateC + 63;
      stateD = i6 % 128;
      if (i6 % 2 == 0) {
        int i7 = 84 / 0;
      }
      return documentTranslation;
    }

    /**
     * Lazily creates the field-2 holder seeded with the current value; created at most once per
     * builder.
     */
    private SingleFieldBuilderV3<
            DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
        getGlossaryDocumentTranslationFieldBuilder() {
      int a = 2 % 2;
      int i = stateD + 45;
      stateC = i % 128;
      int i2 = i % 2;
      if (glossaryDocumentTranslationBuilder_ == null) {
        glossaryDocumentTranslationBuilder_ =
            new SingleFieldBuilderV3<>(
                getGlossaryDocumentTranslation(), getParentForChildren(), isClean());
        // Nulled so reads cannot bypass the newly created holder.
        glossaryDocumentTranslation_ = null;
      }
      SingleFieldBuilderV3<
              DocumentTranslation, DocumentTranslation.Builder, DocumentTranslationOrBuilder>
          fieldBuilder = glossaryDocumentTranslationBuilder_;
      int i3 = stateD + 121;
      stateC = i3 % 128;
      if (i3 % 2 != 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      return fieldBuilder;
    }

    /**
     * Holds a String or a ByteString and starts as "", so getModel never sees null on a fresh
     * builder.
     */
    private Object model_ = "";

    @Override
    public final String getModel() {
      int a = 2 % 2;
      int i = stateC + 7;
      stateD = i % 128;
      Object ref;
      if (i % 2 == 0) {
        ref = model_;
        boolean z = ref instanceof String;
        int i2 = 13 / 0;
        if (z) {
          return (String) ref;
        }
      } else {
        ref = model_;
        if (ref instanceof String) {
          return (String) ref;
        }
      }
      // Reached only when model_ holds a ByteString, i.e. after setModelBytes; the decoded text is
      // cached back as a String.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      model_ = s;
      int i3 = stateD + 93;
      stateC = i3 % 128;
      if (i3 % 2 != 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      return s;
    }

    @Override
    public final ByteString getModelBytes() {
      int a = 2 % 2;
      // A String is encoded to UTF-8 once and cached; a stored ByteString is returned as is.
      Object ref = model_;
      if (ref instanceof String) {
        int i = stateD + 21;
        stateC = i % 128;
        if (i % 2 != 0) {
          model_ = ByteString.copyFromUtf8((String) ref);
          throw null;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        model_ = b;
        return b;
      }
      ByteString b2 = (ByteString) ref;
      int i2 = stateD + 27;
      stateC = i2 % 128;
      if (i2 % 2 != 0) {
        int length = 25 / 0;
      }
      return b2;
    }

    /**
     * Stores the String directly and calls onChanged so a parent builder learns of the edit.
     */
    public final Builder setModel(String value) {
      int a = 2 % 2;
      int i = stateD + 103;
      stateC = i % 128;
      int i2 = i % 2;
      model_ = value;
      onChanged();
      int i3 = stateD + 35;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return this;
    }

    /**
     * Resets to the default instance's model, which is "" because its constructor sets it so.
     */
    public final Builder clearModel() {
      int a = 2 % 2;
      int i = stateC + 83;
      stateD = i % 128;
      if (i % 2 == 0) {
        model_ = TranslateDocumentResponse.getDefaultInstance().getModel();
        onChanged();
        int i2 = 12 / 0;
      } else {
        model_ = TranslateDocumentResponse.getDefaultInstance().getModel();
        onChanged();
      }
      int i2 = stateD + 17;
      stateC = i2 % 128;
      if (i2 % 2 != 0) {
        int i3 = 50 / 0;
      }
      return this;
    }

    public final Builder setModelBytes(ByteString value) {
      int a = 2 % 2;
      int i = stateD + 109;
      stateC = i % 128;
      int i2 = i % 2;
      // Rejects bytes that are not valid UTF-8 before storing them, so a later getModel always
      // decodes successfully.
      TranslateDocumentResponse.checkByteStringIsUtf8(value);
      model_ = value;
      onChanged();
      int i3 = stateC + 85;
      stateD = i3 % 128;
      int i4 = i3 % 2;
      return this;
    }

    /**
     * Holder for field 4 once getGlossaryConfigBuilder is called; while non-null, glossaryConfig_
     * stays null.
     */
    private SingleFieldBuilderV3<
            TranslateTextGlossaryConfig,
            TranslateTextGlossaryConfig.Builder,
            TranslateTextGlossaryConfigOrBuilder>
        glossaryConfigBuilder_;
    /**
     * Plain storage for field 4 while no field builder exists; null means unset.
     */
    private TranslateTextGlossaryConfig glossaryConfig_;

    @Override
    public final boolean hasGlossaryConfig() {
      int a = 2 % 2;
      boolean z;
      // Unset only when neither holder has anything; an existing field builder counts as present.
      if (glossaryConfigBuilder_ == null && glossaryConfig_ == null) {
        int i = stateC + 73;
        stateD = i % 128;
        int i2 = i % 2;
        int i3 = stateD + 73;
        stateC = i3 % 128;
        int i4 = i3 % 2;
        z = false;
      } else {
        z = true;
      }
      return z;
    }

    @Override
    public final TranslateTextGlossaryConfig getGlossaryConfig() {
      int a = 2 % 2;
      int i = stateD + 33;
      int i2 = i % 128;
      stateC = i2;
      int i3 = i % 2;
      if (glossaryConfigBuilder_ == null) {
        TranslateTextGlossaryConfig translateTextGlossaryConfig = glossaryConfig_;
        if (translateTextGlossaryConfig == null) {
          i2 += 93;
          stateD = i2 % 128;
          if (i2 % 2 == 0) {
            translateTextGlossaryConfig = TranslateTextGlossaryConfig.getDefaultInstance();
            int length = 70 / 0;
          } else {
            translateTextGlossaryConfig = TranslateTextGlossaryConfig.getDefaultInstance();
          }
        }
        return translateTextGlossaryConfig;
      }
      // Builds the nested builder's current state so in-progress edits are returned.
      return glossaryConfigBuilder_.getMessage();
    }

    /**
     * Writes field 4 to whichever holder is active.
     */
    public final Builder setGlossaryConfig(TranslateTextGlossaryConfig value) {
      int a = 2 % 2;
      if (glossaryConfigBuilder_ == null) {
        int i = stateD + 15;
        stateC = i % 128;
        if (i % 2 != 0) {
          glossaryConfig_ = value;
          onChanged();
          Object obj = null;
          obj.hashCode();
          throw null;
        }
        glossaryConfig_ = value;
        onChanged();
        int i2 = stateD + 19;
        stateC = i2 % 128;
        int i3 = i2 % 2;
      } else {
        glossaryConfigBuilder_.setMessage(value);
      }
      return this;
    }

    public final Builder setGlossaryConfig(TranslateTextGlossaryConfig.Builder builderForValue) {
      int a = 2 % 2;
      if (glossaryConfigBuilder_ == null) {
        int i = stateC + 119;
        stateD = i % 128;
        int i2 = i % 2;
        // builderForValue is built immediately; it is not linked to this builder afterwards.
        glossaryConfig_ = builderForValue.build();
        onChanged();
      } else {
        glossaryConfigBuilder_.setMessage(builderForValue.build());
      }
      int i3 = stateC + 29;
      stateD = i3 % 128;
      if (i3 % 2 == 0) {
        int length = 90 / 0;
      }
      return this;
    }

    public final Builder mergeGlossaryConfig(TranslateTextGlossaryConfig value) {
      int a = 2 % 2;
      int i1 = stateD;
      int i = i1 + 39;
      stateC = i % 128;
      if (i % 2 != 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      // Merges into the stored config when one exists, otherwise adopts value; with a field
      // builder the merge happens in place.
      if (glossaryConfigBuilder_ == null) {
        i1 += 35;
        stateC = i1 % 128;
        TranslateTextGlossaryConfig translateTextGlossaryConfig;
        if (i1 % 2 != 0) {
          translateTextGlossaryConfig = glossaryConfig_;
          int i3 = 54 / 0;
          if (translateTextGlossaryConfig == null) {
            glossaryConfig_ = value;
          } else {
            glossaryConfig_ = TranslateTextGlossaryConfig.newBuilder(translateTextGlossaryConfig)
                .mergeFrom(value)
                .buildPartial();
          }
        } else {
          translateTextGlossaryConfig = glossaryConfig_;
          if (translateTextGlossaryConfig == null) {
            glossaryConfig_ = value;
          } else {
            glossaryConfig_ = TranslateTextGlossaryConfig.newBuilder(translateTextGlossaryConfig)
                .mergeFrom(value)
                .buildPartial();
          }
        }
        onChanged();
      } else {
        // In-place merge keeps any nested builder already handed to a caller in sync.
        glossaryConfigBuilder_.mergeFrom(value);
        int i3 = stateD + 95;
        stateC = i3 % 128;
        int i4 = i3 % 2;
      }
      return this;
    }

    public final Builder clearGlossaryConfig() {
      int a = 2 % 2;
      int i1 = stateD;
      int i = i1 + 57;
      stateC = i % 128;
      int i2 = i % 2;
      if (glossaryConfigBuilder_ == null) {
        i1 += 91;
        stateC = i1 % 128;
        if (i1 % 2 != 0) {
          glossaryConfig_ = null;
          onChanged();
          throw null;
        }
        glossaryConfig_ = null;
        onChanged();
      } else {
        // Dropping the field builder returns field 4 to plain-storage mode.
        glossaryConfig_ = null;
        glossaryConfigBuilder_ = null;
      }
      return this;
    }

    /**
     * Returns the nested builder for field 4 after marking this builder changed; the field then
     * counts as present.
     */
    public final TranslateTextGlossaryConfig.Builder getGlossaryConfigBuilder() {
      TranslateTextGlossaryConfig.Builder builder;
      int a = 2 % 2;
      int i = stateD + 51;
      stateC = i % 128;
      if (i % 2 != 0) {
        onChanged();
        builder =
            (TranslateTextGlossaryConfig.Builder)
                getGlossaryConfigFieldBuilder().getBuilder();
        int i2 = 18 / 0;
      } else {
        onChanged();
        builder =
            (TranslateTextGlossaryConfig.Builder)
                getGlossaryConfigFieldBuilder().getBuilder();
      }
      return builder;
    }

    /**
     * View of field 4 that avoids building when a nested builder exists and never returns null.
     */
    @Override
    public final TranslateTextGlossaryConfigOrBuilder getGlossaryConfigOrBuilder() {
      int a = 2 % 2;
      int i1 = stateC;
      int i = i1 + 9;
      int i2 = i % 128;
      stateD = i2;
      int i3 = i % 2;
      if (glossaryConfigBuilder_ != null) {
        int i4 = i2 + 17;
        stateC = i4 % 128;
        if (i4 % 2 != 0) {
          TranslateTextGlossaryConfigOrBuilder messageOrBuilder =
              glossaryConfigBuilder_.getMessageOrBuilder();
          throw null;
        }
        return glossaryConfigBuilder_.getMessageOrBuilder();
      }
      TranslateTextGlossaryConfig translateTextGlossaryConfig = glossaryConfig_;
      if (translateTextGlossaryConfig == null) {
        i1 += 75;
        stateD = i1 % 128;
        int i5 = i1 % 2;
        translateTextGlossaryConfig = TranslateTextGlossaryConfig.getDefaultInstance();
      }
      return translateTextGlossaryConfig;
    }

    private SingleFieldBuilderV3<
            TranslateTextGlossaryConfig,
            TranslateTextGlossaryConfig.Builder,
            TranslateTextGlossaryConfigOrBuilder>
        getGlossaryConfigFieldBuilder() {
      int a = 2 % 2;
      int i = stateC + 5;
      stateD = i % 128;
      int i2 = i % 2;
      if (glossaryConfigBuilder_ == null) {
        // Seeded with the current config or the default instance; the parent link routes change
        // notifications back here.
        glossaryConfigBuilder_ =
            new SingleFieldBuilderV3<>(getGlossaryConfig(), getParentForChildren(), isClean());
        // Keeps the one-active-holder rule for field 4.
        glossaryConfig_ = null;
        int i3 = stateD + 37;
        stateC = i3 % 128;
        int i4 = i3 % 2;
      }
      return glossaryConfigBuilder_;
    }

    /**
     * Replaces the unknown-field set wholesale through the superclass.
     */
    @Override
    public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
      int a = 2 % 2;
      int i = stateC + 111;
      stateD = i % 128;
      int i2 = i % 2;
      Builder unknownFields2 = super.setUnknownFields(unknownFields);
      int i3 = stateD + 93;
      stateC = i3 % 128;
      int i4 = i3 % 2;
      return unknownFields2;
    }

    /**
     * Combines unknown fields through the superclass; the typed mergeFrom relies on this to carry
     * them over.
     */
    @Override
    public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
      int a = 2 % 2;
      int i = stateC + 59;
      stateD = i % 128;
      int i2 = i % 2;
      Builder mergeUnknownFields = super.mergeUnknownFields(unknownFields);
      if (i2 == 0) {
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      return mergeUnknownFields;
    }

    /**
     * Called from the static initializer so keyLong is assigned before decodeNameB first reads it.
     */
    static void initKeyLong() {
      keyLong = 3994924378732983885L;
    }

    // Decodes an obfuscated string from emptyKeyBytes.
    private static String decodeNameG(short start, int count, int base) {
      // The output length is count*4 + 1, so a count of 0 yields a single char and the loop
      // returns before ever indexing data.
      int length = count * 4 + 1;
      byte[] data = emptyKeyBytes;
      // The index is incremented before each read, so the first byte read is at 4 - start*4.
      int index = 3 - start * 4;
      // The first output byte is base*2 + 98; each following one is the previous value minus the
      // next data byte, truncated to a byte.
      int value = base * 2 + 98;
      byte[] out = new byte[length];
      int pos;
      if (data == null) {
        value += -length;
        pos = 0;
      } else {
        pos = 0;
      }
      while (true) {
        index++;
        int next = pos + 1;
        out[pos] = (byte) value;
        if (next == length) {
          // The two-argument String constructor puts 0 in the high byte of every char, so each
          // output char equals its unsigned byte value.
          return new String(out, 0);
        }
        value += -data[index];
        pos = next;
      }
    }

    // Decodes an obfuscated string from keyBytesA into outResult[0].
    private static void decodeNameA(byte start, short count, byte base, Object[] outResult) {
      // Data is read from keyBytesA starting at start*27 + 4 and advancing one byte per output
      // char.
      int index = start * 27 + 4;
      // The output length is count*3 + 28, e.g. 28 chars for count 0 and 31 for count 1.
      int length = count * 3 + 28;
      byte[] data = keyBytesA;
      // The first byte is base*17 + 65; each following one adds the next data byte plus 2,
      // truncated to a byte.
      int value = base * 17 + 65;
      byte[] out = new byte[length];
      int pos;
      if (data == null) {
        int next = index;
        next++;
        pos = 0;
        value = value + index + 2;
        index = next;
      } else {
        pos = 0;
      }
      while (true) {
        int next = pos + 1;
        out[pos] = (byte) value;
        if (next == length) {
          outResult[0] = new String(out, 0);
          return;
        }
        // A byte is read only when another output char is still needed, so a string of length n
        // reads n - 1 data bytes.
        byte b = data[index];
        index++;
        pos = next;
        value = value + b + 2;
      }
    }

    // Decodes an obfuscated string from keyBytesD into outResult[0].
    private static void decodeNameC(int count, short start, byte base, Object[] outResult) {
      // Reads keyBytesD; the output length is 52 - count*21, e.g. 52 for count 0 and 31 for count
      // 1.
      byte[] data = keyBytesD;
      // The first byte is 99 - base*34; each following one adds the next data byte minus 9.
      int value = 99 - base * 34;
      // The index is incremented before each read, so the first byte read is at start + 5.
      int index = start + 4;
      int scaled = count * 21;
      byte[] out = new byte[52 - scaled];
      int last = 51 - scaled;
      int pos;
      if (data == null) {
        pos = 0;
        value = index + last - 9;
      } else {
        pos = 0;
      }
      while (true) {
        out[pos] = (byte) value;
        int next = pos + 1;
        // Stops after writing position last, which is one less than the output length, so the
        // array is completely filled.
        if (pos == last) {
          outResult[0] = new String(out, 0);
          return;
        }
        index++;
        byte b = data[index];
        pos = next;
        value = value + b - 9;
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast is erased at runtime, so any Throwable, checked or not, is thrown
      // unchanged; the RuntimeException return type only lets callers write "throw rethrow(e)".
      throw (T) thrown;
    }
  }

  /**
   * Built with the no-argument constructor, so every field is unset; Builder.mergeFrom compares
   * against it by identity and newBuilder starts from it.
   */
  private static final TranslateDocumentResponse DEFAULT_INSTANCE =
      new TranslateDocumentResponse();

  public static TranslateDocumentResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser for this type; every static parseFrom and the Builder's stream merge go
   * through it.
   */
  private static final Parser<TranslateDocumentResponse> PARSER =
      new AbstractParser<TranslateDocumentResponse>() {
        @Override
        public final TranslateDocumentResponse parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Returns the message even if required parts are missing; AbstractParser's non-partial
          // entry points add that check on top.
          return new TranslateDocumentResponse(input, extensionRegistry);
        }
      };

  /**
   * Shared parser instance for code that parses this type generically, such as enclosing messages.
   */
  public static Parser<TranslateDocumentResponse> parser() {
    return PARSER;
  }

  @Override
  public final Parser<TranslateDocumentResponse> getParserForType() {
    return PARSER;
  }

  /**
   * Same shared default instance as getDefaultInstance, used by the runtime for type-generic code.
   */
  @Override
  public final TranslateDocumentResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
