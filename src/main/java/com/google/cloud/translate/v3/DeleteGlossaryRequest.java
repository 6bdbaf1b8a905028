/*
 * Defines a protocol buffer message with one string field, name (field 1), along with its parser
 * and a mutable Builder. The message parses wire data in a private constructor and keeps fields it
 * does not recognise in unknownFields. It memoizes its serialized size and hash, and name_
 * switches between String and ByteString form as each getter caches its converted value. Builders
 * start from DEFAULT_INSTANCE, copy name_ into a new message in buildPartial, and merge other
 * messages one field at a time. Merging from a CodedInputStream first runs a guard check through
 * reflectively loaded helpers, a cached state array and a stored stamp, and mergeFromStream parses
 * the input through PARSER only when that check passes.
 */
package com.google.cloud.translate.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.BlockCursor;
import guard.KeyedCursor;
import guard.ReflectionRegistry;

/** Request message for DeleteGlossary. */
public final class DeleteGlossaryRequest extends com.google.protobuf.GeneratedMessageV3
    implements DeleteGlossaryRequestOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use DeleteGlossaryRequest.newBuilder() to construct.
  private DeleteGlossaryRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only the base builder state is taken here; buildPartial assigns name_ on the new message
    // right after this constructor returns, so any field added later must be copied there as well.
    super(builder);
  }

  private DeleteGlossaryRequest() {
    // Starting name_ at the empty string means getName on an unset field returns "" rather than
    // null. DEFAULT_INSTANCE and the parsing constructor both begin from this state.
    name_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected final Object newInstance(UnusedPrivateParameter unused) {
    // Called reflectively by the protobuf runtime when it needs a fresh empty instance; the unused
    // parameter only selects this overload.
    return new DeleteGlossaryRequest();
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private DeleteGlossaryRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Delegating to the no-arg constructor first gives name_ its empty default, so a stream that
    // never carries field 1 still yields "".
    this();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field number 1 with wire type 2 (length-delimited), computed as (1 << 3) | 2
          // = 10. A name sent with any other wire type lands in the default branch and is kept as
          // an unknown field.
          case 10:
            {
              // readStringRequireUtf8 rejects bytes that are not valid UTF-8, so after parsing
              // name_ holds a String and never a ByteString.
              String s = input.readStringRequireUtf8();

              name_ = s;
              break;
            }
          default:
            {
              // parseUnknownField copies the field into unknownFields and returns false when it
              // meets an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as mergeFromStream recover whatever
      // fields were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (com.google.protobuf.UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other IOException is wrapped so that callers see a single exception type with the
      // partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so unknownFields is always set, even on an
      // unfinished message carried by an exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    // The descriptor is held as a static in the generated file descriptor class, and the builder
    // returns the same object.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_descriptor;
  }

  @Override
  protected final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors to this class and its Builder the
    // first time it is called, and later calls return the same table.
    return com.google.cloud.translate.v3.TranslationServiceProto
        .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.google.cloud.translate.v3.DeleteGlossaryRequest.class,
            com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder.class);
  }

  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. Each getter replaces it with the form it returns,
   * and volatile makes that swap visible to other threads. A race between threads only repeats the
   * conversion, because both forms carry the same text.
   */
  private volatile Object name_;

  /** @return The name. */
  @Override
  public final String getName() {
    // Reads the field once into a local variable, so a concurrent swap by getNameBytes cannot
    // change the type between the instanceof check and the cast.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caching the decoded String means repeated getName calls skip the UTF-8 decoding.
      name_ = s;
      return s;
    }
  }

  /** @return The bytes for name. */
  @Override
  public final com.google.protobuf.ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      // The String is encoded once and cached as bytes, so writeTo and getSerializedSize do not
      // have to encode it again. A following getName call converts it back.
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Uses -1 for not yet computed, 0 for false and 1 for true. The message has no required fields,
   * so the first call stores 1 and later calls return at the first check.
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
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // The empty string is the proto3 default, so it is left off the wire. A message with an empty
    // name and no unknown fields serializes to zero bytes.
    if (!GeneratedMessageV3.isStringEmpty(name_)) {
      GeneratedMessageV3.writeString(output, 1, name_);
    }
    // Unknown fields are written after the known field, so data read by an older or newer schema
    // survives a parse and re-serialize round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize comes from the base class with -1 meaning not computed. Reusing it is valid
    // because the field content does not change after construction; only its in-memory form
    // changes.
    if (size != -1) return size;

    size = 0;
    if (!GeneratedMessageV3.isStringEmpty(name_)) {
      // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes. For example,
      // a 20-character ASCII name costs 1 + 1 + 20 = 22 bytes.
      size += GeneratedMessageV3.computeStringSize(1, name_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.cloud.translate.v3.DeleteGlossaryRequest)) {
      // An object of another type goes to the base class comparison, which can still match another
      // Message with the same descriptor and field values.
      return super.equals(obj);
    }
    com.google.cloud.translate.v3.DeleteGlossaryRequest other =
        (com.google.cloud.translate.v3.DeleteGlossaryRequest) obj;

    // Comparing through getName lets a copy holding a String and a copy holding a ByteString with
    // the same text count as equal.
    if (!getName().equals(other.getName())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Zero means not computed yet, so a hash that happens to come out as exactly 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash mixes the descriptor, the field number, the name's text and the unknown fields,
    // each with its own multiplier. It therefore matches equals, which compares the name text and
    // the unknown fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands the data to PARSER, which runs the parsing constructor and then
   * checks initialization. For this message that check always passes.
   */
  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      java.io.InputStream input) throws java.io.IOException {
    // parseWithIOException unwraps the IOException that InvalidProtocolBufferException may carry,
    // so stream failures reach the caller as plain IOException.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseDelimitedFrom(
      java.io.InputStream input) throws java.io.IOException {
    // Delimited parsing reads a varint length prefix first and stops after that many bytes, so
    // several messages can be read one after another from one stream.
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  @Override
  public final com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder newBuilderForType() {
    // Returns a fresh empty builder for the type, without copying any values from this instance.
    return newBuilder();
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder newBuilder() {
    // Asking DEFAULT_INSTANCE for a builder takes the shortcut in toBuilder that skips merging,
    // since there is nothing to copy.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder newBuilder(
      com.google.cloud.translate.v3.DeleteGlossaryRequest prototype) {
    // Merging the prototype into an empty builder copies its name only when it is non-empty, and
    // always copies its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public final com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder toBuilder() {
    // The identity check avoids a pointless merge for the default instance. Any other instance is
    // copied through mergeFrom(DeleteGlossaryRequest).
    return this == DEFAULT_INSTANCE
        ? new com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder()
        : new com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder().mergeFrom(this);
  }

  @Override
  protected final com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent notifies that parent through onChanged whenever its name is set
    // or merged.
    com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder builder =
        new com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder(parent);
    return builder;
  }

  /** Request message for DeleteGlossary. */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder
      implements com.google.cloud.translate.v3.DeleteGlossaryRequestOrBuilder {
    /**
     * Set once by initCipherKey in the static initializer and read by decryptChars, which XORs
     * each decoded value with it.
     */
    private static long cipherKey;
    /**
     * Table of byte deltas that decodeMethodName walks to build a reflective method name.
     */
    private static final byte[] methodNameData = {};
    private static final int methodNameSeed;
    private static int cipherCounterBase;
    private static int cipherCounter;
    /**
     * Table of byte deltas read by decodeReflectName. The guarded mergeFrom also reads its element
     * 70 as the seed for the decode arguments.
     */
    private static final byte[] reflectNameData;
    private static final int reflectNameSeed;
    /**
     * Table of byte deltas read by decodeMemberName. The guarded mergeFrom reads its element 24 as
     * the seed for every member-name lookup.
     */
    private static final byte[] memberNameData;
    private static final int memberNameSeed;
    // Opaque-predicate counters: evenCounter always stays even and oddCounter odd,
    // so the branches guarded by their parity are never taken.
    private static int evenCounter;
    private static int oddCounter;
    /**
     * decryptCharPairs uses roundKeyA and roundKeyB in the first half of each round and roundKeyC
     * and roundKeyD in the second half.
     */
    private static char roundKeyC;
    private static char roundKeyD;
    private static char roundKeyA;
    private static char roundKeyB;
    /**
     * Like the message field, this holds a String or a ByteString. It starts empty so that a
     * builder that is never set builds a message with name "".
     */
    private Object name_ = "";

    static {
      methodNameSeed = 199;
      cipherCounterBase = 0;
      cipherCounter = 1;
      reflectNameData = new byte[] {};
      reflectNameSeed = 117;
      memberNameData = new byte[] {};
      memberNameSeed = 86;
      evenCounter = 0;
      oddCounter = 1;
      // initCipherKey must run before any decryptChars call because the XOR step reads cipherKey.
      // Placing it in the static initializer guarantees that order.
      initCipherKey();
      roundKeyC = '\ua703';
      roundKeyD = '\uc6c2';
      roundKeyA = '\u04ad';
      roundKeyB = '\ub87d';
      // With oddCounter at 1, step is 62, so evenCounter becomes 62 and step % 2 is 0.
      int step = oddCounter + 61;
      evenCounter = step % 128;
      if (step % 2 != 0) {
        int crash = 10 / 0;
      }
    }

    /** Decodes an encrypted character array with a keyed stream through the guard runtime. */
    private static void decryptChars(int key, char[] encrypted, Object[] out) {
      try {
        int unused = 2 % 2;
        // The cursor carries the key and the current index into the reflected helpers, which
        // receive it as their argument.
        KeyedCursor cursor = new KeyedCursor();
        cursor.key = key;
        // decoded keeps one long per input character, filled in the first pass and narrowed to
        // char in the second.
        int length = encrypted.length;
        long[] decoded = new long[length];
        cursor.index = 0;
        Throwable error;
        outer:
        while (true) {
          // The method works in two phases. While index is below the length, each character is
          // decoded into decoded[]. Once index reaches the end, index is reset to 0 and a second
          // loop copies the values into a char array.
          if (cursor.index >= encrypted.length) {
            char[] result = new char[length];
            cursor.index = 0;
            // Nothing in this loop increments cursor.index. The loop relies on the helper cached
            // under -2106393374, called with the cursor, to move it forward.
            while (cursor.index < encrypted.length) {
              result[cursor.index] = (char) (int) decoded[cursor.index];
              try {
                Object[] args = {cursor, cursor};
                // Each reflected Method is looked up once and then kept in
                // ReflectionRegistry.methodCache under a fixed int key. Both phases share the key
                // -2106393374, so whichever phase runs first fills the cache for the other.
                Object method = ReflectionRegistry.methodCache.get(-2106393374);
                if (method == null) {
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  Class owner =
                      (Class)
                          ReflectionRegistry.loadClass(
                              (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 565,
                              Drawable.resolveOpacity(0, 0) + 19,
                              (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] name = new Object[1];
                  // Passing zero for all three decode arguments makes decodeMethodName take its
                  // table offsets straight from its base constants.
                  decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                  method = owner.getMethod((String) name[0], Object.class, Object.class);
                  ReflectionRegistry.methodCache.put(-2106393374, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break outer;
              }
              int step = cipherCounterBase + 93;
              cipherCounter = step % 128;
              int parity = step % 2;
            }
            // The decoded chars become the result string in out[0], the output slot the caller
            // supplies.
            out[0] = new String(result);
            return;
          }
          int step = cipherCounterBase + 125;
          cipherCounter = step % 128;
          int parity = step % 2;
          int index = cursor.index;
          // The helper cached under -664581879 receives the character as an int, with the cursor
          // passed twice, and returns a long.
          char current = encrypted[cursor.index];
          long value;
          try {
            Object[] args = new Object[3];
            args[2] = cursor;
            args[1] = cursor;
            args[0] = (int) current;
            Object method = ReflectionRegistry.methodCache.get(-664581879);
            if (method == null) {
              Class owner =
                  (Class)
                      ReflectionRegistry.loadClass(
                          1726 - Color.argb(0, 0, 0, 0),
                          AndroidCharacter.getMirror('0') - 31,
                          (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
              byte zero = (byte) 0;
              Object[] name = new Object[1];
              decodeMethodName(zero, (byte) (zero | 6), zero, name);
              method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
              ReflectionRegistry.methodCache.put(-664581879, method);
            }
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break;
          }
          // The helper's long is XORed with cipherKey and a second constant; only the low 16 bits
          // survive the char cast in the second phase.
          decoded[index] = value ^ (cipherKey ^ 0x2bca1c6b59609022L);
          try {
            Object[] args = {cursor, cursor};
            Object method = ReflectionRegistry.methodCache.get(-2106393374);
            if (method == null) {
              int classIndex = TextUtils.indexOf("", '0', 0, 0) + 567;
              int nameLength = 19 - View.MeasureSpec.makeMeasureSpec(0, 0);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class owner =
                  (Class)
                      ReflectionRegistry.loadClass(
                          classIndex,
                          nameLength,
                          (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1));
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              Object[] name = new Object[1];
              decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
              method = owner.getMethod((String) name[0], Object.class, Object.class);
              ReflectionRegistry.methodCache.put(-2106393374, method);
            }
            ((Method) method).invoke(null, args);
            // A successful advance returns to the top of the loop. A failure falls through to the
            // break and then to the error handling below.
            continue;
          } catch (Throwable e) {
            error = e;
          }
          break;
        }
        // Reflective calls wrap exceptions in InvocationTargetException, so the cause is rethrown
        // when present and the caller sees the helper's own exception.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable thrown) {
        // sneakyThrow lets checked exceptions escape a method that declares none.
        throw sneakyThrow(thrown);
      }
    }

    /** Decodes an encrypted character array in two-character blocks over 16 rounds. */
    private static void decryptCharPairs(int length, char[] encrypted, Object[] out) {
      try {
        int unused = 2 % 2;
        BlockCursor cursor = new BlockCursor();
        // The input is read two chars at a time, so it is expected to have even length. The result
        // has the input's length and is cut to the length argument at the end.
        char[] result = new char[encrypted.length];
        cursor.index = 0;
        char[] block = new char[2];
        while (cursor.index < encrypted.length) {
          block[0] = encrypted[cursor.index];
          block[1] = encrypted[cursor.index + 1];
          int step = cipherCounterBase + 79;
          cipherCounter = step % 128;
          int parity = step % 2;
          // sum starts at 58224 and falls by 40503 each round. After round 1 it is 17721, and
          // after round 2 it is 17721 - 40503 = -22782.
          int sum = 58224;
          int round = 0;
          while (true) {
            Throwable error;
            roundFailed:
            {
              // Each pass through this loop body runs two half-rounds on the pair. After 16 passes
              // the code falls through to write the block back.
              if (round < 16) {
                int roundStep = cipherCounterBase + 5;
                cipherCounter = roundStep % 128;
                int roundParity = roundStep % 2;
                char right = block[1];
                char left = block[0];
                // Java evaluates + before ^, so this computes (left + sum) ^ ((left << 4) + k),
                // where k is the low 16 bits of roundKeyA XORed with a constant.
                int mixed =
                    left + sum ^ (left << 4) + (char) (int) (roundKeyA ^ 0x83c6e11be8314bb2L);
                int shifted = left >>> 5;
                char key = roundKeyB;
                char newRight;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) key;
                  args[2] = shifted;
                  args[1] = mixed;
                  args[0] = (int) right;
                  Object method = ReflectionRegistry.methodCache.get(-381771625);
                  if (method == null) {
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    float zeroLength2 = PointF.length(0.0F, 0.0F);
                    Class owner =
                        (Class)
                            ReflectionRegistry.loadClass(
                                (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 1845,
                                (zeroLength2 > 0.0F ? 1 : zeroLength2 == 0.0F ? 0 : -1) + 21,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte zero = (byte) 0;
                    Object[] name = new Object[1];
                    decodeMethodName(zero, (byte) (zero | 0x17), zero, name);
                    method =
                        owner.getMethod(
                            (String) name[0], int.class, int.class, int.class, int.class);
                    ReflectionRegistry.methodCache.put(-381771625, method);
                  }
                  // The helper cached under -381771625 combines the old right half with mixed,
                  // shifted and the round key and returns the new right half as a Character.
                  newRight = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break roundFailed;
                }
                // The new right half is stored before the second half-round, because mixed2 and
                // shifted2 are computed from it.
                block[1] = newRight;
                char currentLeft = block[0];
                // Mirrors the first half-round with the roles swapped: it mixes from the new right
                // half with roundKeyC and updates the left half using roundKeyD.
                int mixed2 =
                    newRight + sum
                        ^ (newRight << 4) + (char) (int) (roundKeyC ^ 0x83c6e11be8314bb2L);
                int shifted2 = newRight >>> 5;
                char key2 = roundKeyD;
                char newLeft;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) key2;
                  args[2] = shifted2;
                  args[1] = mixed2;
                  args[0] = (int) currentLeft;
                  // Uses the same cache key and method as the first half-round, so only one of the
                  // two lookup blocks ever fills the cache.
                  Object method = ReflectionRegistry.methodCache.get(-381771625);
                  if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float complexToFloat2 = TypedValue.complexToFloat(0);
                    Class owner =
                        (Class)
                            ReflectionRegistry.loadClass(
                                1845
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                21
                                    - (complexToFloat2 > 0.0F
                                        ? 1
                                        : complexToFloat2 == 0.0F ? 0 : -1),
                                (char) Drawable.resolveOpacity(0, 0));
                    byte zero = (byte) 0;
                    Object[] name = new Object[1];
                    decodeMethodName(zero, (byte) (zero | 0x17), zero, name);
                    method =
                        owner.getMethod(
                            (String) name[0], int.class, int.class, int.class, int.class);
                    ReflectionRegistry.methodCache.put(-381771625, method);
                  }
                  newLeft = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break roundFailed;
                }
                block[0] = newLeft;
                sum -= 40503;
                round++;
                continue;
              }
              // The finished pair goes into the same two positions it was read from.
              result[cursor.index] = block[0];
              result[cursor.index + 1] = block[1];
              try {
                Object[] args = {cursor, cursor};
                // As in decryptChars, the loop never advances cursor.index itself. The helper
                // cached under -1133138001 must move it forward, presumably by 2, for the outer
                // loop to reach the next pair.
                Object method = ReflectionRegistry.methodCache.get(-1133138001);
                if (method == null) {
                  int classIndex = android.os.Process.getGidForName("") + 511;
                  int nameLength = TextUtils.indexOf("", "") + 12;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  method =
                      ((Class)
                              ReflectionRegistry.loadClass(
                                  classIndex,
                                  nameLength,
                                  (char)
                                      (1
                                          - (globalActionKeyTimeout < 0L
                                              ? -1
                                              : globalActionKeyTimeout == 0L ? 0 : 1))))
                          .getMethod("", Object.class, Object.class);
                  ReflectionRegistry.methodCache.put(-1133138001, method);
                }
                ((Method) method).invoke(null, args);
                // This break leaves only the round loop, so the outer while moves on to the next
                // pair.
                break;
              } catch (Throwable e) {
                error = e;
              }
            }
            // Reached only after a failed reflective call. The cause is unwrapped the same way as
            // in decryptChars.
            Throwable cause = error.getCause();
            if (cause != null) {
              throw cause;
            }
            throw error;
          }
        }
        // Only the first length chars are kept, so padding in the last pair is dropped.
        out[0] = new String(result, 0, length);
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    public final boolean isInitialized() {
      int unused = 2 % 2;
      int step = oddCounter + 19;
      int next = evenCounter = step % 128;
      int parity = step % 2;
      int step2 = next + 47;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      // The message has no required fields, so the builder always reports itself initialized.
      return true;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      int unused = 2 % 2;
      int step = evenCounter + 105;
      oddCounter = step % 128;
      int parity = step % 2;
      // Returns the same static descriptor as the message's own getDescriptor.
      Descriptors.Descriptor descriptor =
          com.google.cloud.translate.v3.TranslationServiceProto
              .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_descriptor;
      if (parity == 0) {
        int crash = 11 / 0;
      }
      return descriptor;
    }

    @Override
    protected final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      int unused = 2 % 2;
      int step = oddCounter + 41;
      evenCounter = step % 128;
      if (step % 2 != 0) {
        com.google.cloud.translate.v3.TranslationServiceProto
            .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.google.cloud.translate.v3.DeleteGlossaryRequest.class,
                com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder.class);
        throw null;
      }
      // Returns the accessor table shared with the message class, so reflective field access works
      // the same on builders and messages.
      GeneratedMessageV3.FieldAccessorTable table =
          com.google.cloud.translate.v3.TranslationServiceProto
              .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.google.cloud.translate.v3.DeleteGlossaryRequest.class,
                  com.google.cloud.translate.v3.DeleteGlossaryRequest.Builder.class);
      int step2 = oddCounter + 109;
      evenCounter = step2 % 128;
      if (step2 % 2 != 0) {
        int crash = 72 / 0;
      }
      return table;
    }

    private Builder() {

      // maybeForceBuilderInitialization reads alwaysUseFieldBuilders, but with no message-typed
      // fields it creates no nested builders.
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);

      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      int unused = 2 % 2;
      int step = evenCounter + 83;
      oddCounter = step % 128;
      int parity = step % 2;
      boolean useFieldBuilders = com.google.cloud.translate.v3.DeleteGlossaryRequest.alwaysUseFieldBuilders;
      if (parity == 0) {
        throw null;
      }
    }

    @Override
    public final DeleteGlossaryRequest.Builder clear() {
      int unused = 2 % 2;
      int step = oddCounter + 117;
      evenCounter = step % 128;
      int parity = step % 2;
      // super.clear resets the unknown fields. name_ is reset here because the base class does not
      // know about it.
      super.clear();
      name_ = "";
      int step2 = evenCounter + 109;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        throw null;
      }
      return this;
    }

    @Override
    public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      int unused = 2 % 2;
      int step = evenCounter + 21;
      oddCounter = step % 128;
      int parity = step % 2;
      Descriptors.Descriptor descriptor =
          com.google.cloud.translate.v3.TranslationServiceProto
              .internal_static_google_cloud_translation_v3_DeleteGlossaryRequest_descriptor;
      int step2 = evenCounter + 63;
      oddCounter = step2 % 128;
      int parity2 = step2 % 2;
      return descriptor;
    }

    @Override
    public final DeleteGlossaryRequest getDefaultInstanceForType() {
      int unused = 2 % 2;
      int step = oddCounter + 99;
      evenCounter = step % 128;
      int parity = step % 2;
      // Returns the shared DEFAULT_INSTANCE, which has an empty name.
      DeleteGlossaryRequest defaultInstance = DeleteGlossaryRequest.getDefaultInstance();
      int step2 = evenCounter + 15;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return defaultInstance;
    }

    @Override
    public final DeleteGlossaryRequest build() {
      int unused = 2 % 2;
      int step = evenCounter + 17;
      oddCounter = step % 128;
      com.google.cloud.translate.v3.DeleteGlossaryRequest result;
      if (step % 2 == 0) {
        result = buildPartial();
        boolean initialized = result.isInitialized();
        int crash = 9 / 0;
        if (!initialized) {
          throw newUninitializedMessageException(result);
        }
      } else {
        // isInitialized on a new message always returns true, so this path never throws
        // newUninitializedMessageException.
        result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
      }
      int step2 = oddCounter + 35;
      evenCounter = step2 % 128;
      if (step2 % 2 != 0) {
        int crash = 71 / 0;
      }
      return result;
    }

    @Override
    public final com.google.cloud.translate.v3.DeleteGlossaryRequest buildPartial() {
      int unused = 2 % 2;
      // The constructor takes the base state, and name_ is copied as it stands, in String or
      // ByteString form, without conversion.
      com.google.cloud.translate.v3.DeleteGlossaryRequest result =
          new com.google.cloud.translate.v3.DeleteGlossaryRequest(this);
      result.name_ = name_;
      // onBuilt lets the base builder mark itself clean, so a later change is reported to a parent
      // builder again.
      onBuilt();
      int step = oddCounter + 113;
      evenCounter = step % 128;
      int parity = step % 2;
      return result;
    }

    @Override
    public final DeleteGlossaryRequest.Builder clone() {
      int unused = 2 % 2;
      int step = oddCounter + 37;
      evenCounter = step % 128;
      int parity = step % 2;
      // super.clone produces a builder of the same class; the name_ reference is shared, which is
      // fine because both String and ByteString are immutable.
      DeleteGlossaryRequest.Builder builder = (DeleteGlossaryRequest.Builder) super.clone();
      int step2 = oddCounter + 45;
      evenCounter = step2 % 128;
      int parity2 = step2 % 2;
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      int unused = 2 % 2;
      int step = oddCounter + 31;
      evenCounter = step % 128;
      int parity = step % 2;
      // The generic setter goes through the field accessor table, which for name ends in setName
      // or setNameBytes.
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.setField(field, value);
      if (parity != 0) {
        throw null;
      }
      int step2 = evenCounter + 23;
      oddCounter = step2 % 128;
      int parity2 = step2 % 2;
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      int unused = 2 % 2;
      int step = evenCounter + 49;
      oddCounter = step % 128;
      int parity = step % 2;
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.clearField(field);
      if (parity == 0) {
        throw null;
      }
      int step2 = evenCounter + 115;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      int unused = 2 % 2;
      int step = evenCounter + 7;
      oddCounter = step % 128;
      int parity = step % 2;
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.clearOneof(oneof);
      int step2 = oddCounter + 91;
      evenCounter = step2 % 128;
      if (step2 % 2 != 0) {
        throw null;
      }
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
      int unused = 2 % 2;
      int step = oddCounter + 31;
      evenCounter = step % 128;
      int parity = step % 2;
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.setRepeatedField(field, index, value);
      int step2 = evenCounter + 59;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      int unused = 2 % 2;
      int step = oddCounter + 47;
      evenCounter = step % 128;
      int parity = step % 2;
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.addRepeatedField(field, value);
      int step2 = evenCounter + 95;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        int crash = 17 / 0;
      }
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder mergeFrom(com.google.protobuf.Message other) {
      int unused = 2 % 2;
      int step = evenCounter + 123;
      int next = step % 128;
      oddCounter = next;
      if (step % 2 == 0) {
        boolean isRequest = other instanceof com.google.cloud.translate.v3.DeleteGlossaryRequest;
        throw null;
      }
      // A message of another type is merged by the base class through field descriptors. Only a
      // DeleteGlossaryRequest takes the typed path.
      if (!(other instanceof com.google.cloud.translate.v3.DeleteGlossaryRequest)) {
        super.mergeFrom(other);
        return this;
      }
      next += 43;
      evenCounter = next % 128;
      int parity = next % 2;
      return mergeFrom((com.google.cloud.translate.v3.DeleteGlossaryRequest) other);
    }

    public final DeleteGlossaryRequest.Builder mergeFrom(
        com.google.cloud.translate.v3.DeleteGlossaryRequest other) {
      int unused = 2 % 2;
      // Merging the default instance changes nothing, so the method returns at once without
      // calling onChanged.
      if (other == com.google.cloud.translate.v3.DeleteGlossaryRequest.getDefaultInstance()) {
        int step = evenCounter + 23;
        oddCounter = step % 128;
        if (step % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return this;
      }
      // Proto3 merge treats an empty name as unset, so merging a message whose name is "" keeps
      // the builder's current name. A non-empty name replaces it.
      if (!other.getName().isEmpty()) {
        int step = evenCounter + 113;
        oddCounter = step % 128;
        int parity = step % 2;
        // other.name_ is copied in whatever form it currently holds, which avoids any UTF-8
        // conversion.
        name_ = other.name_;
        onChanged();
      }
      // Unknown fields are always merged, even when the name was not copied.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Reads a cached guard state (refreshing it when missing or older than the allowed interval)
     * and only merges from the stream when the state checks out.
     */
    @Override
    public final DeleteGlossaryRequest.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      try {
        int unused = 2 % 2;
        int step = evenCounter + 43;
        oddCounter = step % 128;
        int parity = step % 2;
        Throwable error;
        failed:
        {
          byte[] nameData;
          Object[] state;
          stateReady:
          {
            // The block picks the state source. Leaving it with break useCache rebuilds and stores
            // a new state, while reaching its end reads the cached state instead.
            useCache:
            {
              try {
                Class holder =
                    (Class)
                        ReflectionRegistry.loadClass(
                            715 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            MotionEvent.axisFromString("") + 31,
                            (char) Color.alpha(0));
                nameData = memberNameData;
                byte seed = nameData[24];
                byte seedCopy = (byte) seed;
                Object[] name = new Object[1];
                decodeMemberName(seedCopy, (byte) (seedCopy - 1), (byte) seed, name);
                // A stored value of -1 sends control to the rebuild path.
                long storedStamp = holder.getField((String) name[0]).getLong(null);
                if (storedStamp == -1L) {
                  break useCache;
                }
                int stampKey = 2621 - ExpandableListView.getPackedPositionType(0L);
                char[] stampClassChars = {};
                Object[] stampClassName = new Object[1];
                decryptChars(stampKey, stampClassChars, stampClassName);
                Class<?> stampClass = Class.forName((String) stampClassName[0]);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int stampMethodKey =
                    15684 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char[] stampMethodChars = {};
                Object[] stampMethodName = new Object[1];
                decryptChars(stampMethodKey, stampMethodChars, stampMethodName);
                // The stored stamp is compared with a fresh value from a reflected static method.
                // If the stored stamp plus 1921 is still smaller, the cached state counts as stale
                // and is rebuilt.
                if (storedStamp + 1921L
                    < ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null))
                        .longValue()) {
                  break useCache;
                }
              } catch (Exception e) {
                // Any reflective failure while checking the stamp becomes a bare RuntimeException,
                // which the outer catch rethrows unchanged.
                throw new RuntimeException();
              }
              Class holder =
                  (Class)
                      ReflectionRegistry.loadClass(
                          -16776501 - Color.rgb(0, 0, 0),
                          (ViewConfiguration.getDoubleTapTimeout() >> 16) + 30,
                          (char) (-16777216 - Color.rgb(0, 0, 0)));
              byte seed = nameData[24];
              byte seedCopy = (byte) seed;
              Object[] name = new Object[1];
              decodeMemberName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), name);
              // The cached state is read from a static field whose name is decoded with the same
              // seed layout used when the state is stored later.
              Object cached = holder.getField((String) name[0]).get(null);
              try {
                Object[] args = new Object[3];
                args[2] = 17;
                args[1] = 0;
                args[0] = -2091645959;
                Object method = ReflectionRegistry.methodCache.get(1047786722);
                if (method == null) {
                  int classIndex = 715 - TextUtils.indexOf("", "", 0);
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  Class owner =
                      (Class)
                          ReflectionRegistry.loadClass(
                              classIndex,
                              (currentThreadTimeMillis < -1L
                                      ? -1
                                      : currentThreadTimeMillis == -1L ? 0 : 1)
                                  + 29,
                              (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                  byte methodSeed = nameData[24];
                  byte methodSeedCopy = (byte) methodSeed;
                  Object[] methodName = new Object[1];
                  decodeMemberName(
                      methodSeedCopy, (byte) (methodSeedCopy - 1), (byte) methodSeed, methodName);
                  method = owner.getMethod((String) methodName[0], int.class, int.class, int.class);
                  ReflectionRegistry.methodCache.put(1047786722, method);
                }
                // The helper cached under 1047786722 maps the three constants to an index, and the
                // helper cached under -58496120 uses that index to select from the cached object.
                // Its result becomes the state array.
                int index = (Integer) ((Method) method).invoke(null, args);
                Object[] selectArgs = new Object[2];
                selectArgs[1] = index;
                selectArgs[0] = cached;
                Object selectMethod = ReflectionRegistry.methodCache.get(-58496120);
                if (selectMethod == null) {
                  selectMethod =
                      ((Class)
                              ReflectionRegistry.loadClass(
                                  2331 - TextUtils.getTrimmedLength(""),
                                  9 - Gravity.getAbsoluteGravity(0, 0),
                                  (char) View.resolveSizeAndState(0, 0, 0)))
                          .getMethod(
                              "MediaBrowserCompatCustomActionResultReceiver",
                              Object[].class,
                              int.class);
                  ReflectionRegistry.methodCache.put(-58496120, selectMethod);
                }
                state = (Object[]) ((Method) selectMethod).invoke(null, selectArgs);
                break stateReady;
              } catch (Throwable e) {
                error = e;
                break failed;
              }
            }
            // Rebuild path: a Context is obtained through a reflected static call and narrowed to
            // its application context when it is not null.
            long uptimeMillis = SystemClock.uptimeMillis();
            int contextKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10938;
            char[] contextClassChars = {};
            Object[] contextClassName = new Object[1];
            decryptChars(contextKey, contextClassChars, contextClassName);
            Class<?> contextClass = Class.forName((String) contextClassName[0]);
            int contextMethodKey = (ViewConfiguration.getPressedStateDuration() >> 16) + 60859;
            char[] contextMethodChars = {};
            Object[] contextMethodName = new Object[1];
            decryptChars(contextMethodKey, contextMethodChars, contextMethodName);
            Context context =
                (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
            if (context != null) {
              context = context.getApplicationContext();
            }
            int codeKey = 27143 - View.MeasureSpec.getSize(0);
            char[] codeClassChars = {};
            Object[] codeClassName = new Object[1];
            decryptChars(codeKey, codeClassChars, codeClassName);
            Class<?> codeClass = Class.forName((String) codeClassName[0]);
            int codeMethodKey = 10079 - Color.green(0);
            char[] codeMethodChars = {};
            Object[] codeMethodName = new Object[1];
            decryptChars(codeMethodKey, codeMethodChars, codeMethodName);
            // A reflected static method turns this builder into an int code, which becomes the
            // second argument of the state call below.
            int instanceCode =
                ((Integer)
                        codeClass
                            .getMethod((String) codeMethodName[0], Object.class)
                            .invoke(null, this))
                    .intValue();
            int countStep = evenCounter + 33;
            oddCounter = countStep % 128;
            int countParity = countStep % 2;
            try {
              Object[] args = new Object[4];
              args[3] = -2091645959;
              args[2] = 0;
              args[1] = instanceCode;
              args[0] = context;
              byte[] reflectData = reflectNameData;
              byte seed = reflectData[70];
              byte seedCopy = (byte) seed;
              Object[] className = new Object[1];
              decodeReflectName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), className);
              // The state class and method names come from decodeReflectName, and the first
              // parameter type comes from decryptCharPairs. The other three parameters are ints.
              Class<?> stateClass = Class.forName((String) className[0]);
              byte methodSeed = reflectData[70];
              byte methodSeedCopy = (byte) methodSeed;
              Object[] methodName = new Object[1];
              decodeReflectName(
                  methodSeedCopy, (byte) (methodSeedCopy - 1), (byte) methodSeed, methodName);
              String stateMethodName = (String) methodName[0];
              Class[] parameterTypes = new Class[4];
              int typeLength = ImageFormat.getBitsPerPixel(0) + 24;
              char[] typeChars = {};
              Object[] typeName = new Object[1];
              decryptCharPairs(typeLength, typeChars, typeName);
              parameterTypes[0] = Class.forName((String) typeName[0]);
              parameterTypes[1] = int.class;
              parameterTypes[2] = int.class;
              parameterTypes[3] = int.class;
              state =
                  (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, args);
            } catch (Throwable e) {
              // Reflective failures are unwrapped to their cause and reach the outer catch, which
              // rethrows them through sneakyThrow.
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            Class stateHolder =
                (Class)
                    ReflectionRegistry.loadClass(
                        ImageFormat.getBitsPerPixel(0) + 716,
                        30 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)));
            byte stateSeed = nameData[24];
            byte stateSeedCopy = (byte) stateSeed;
            Object[] stateFieldName = new Object[1];
            decodeMemberName(
                (byte) (stateSeed - 1), stateSeedCopy, (byte) (stateSeedCopy - 1), stateFieldName);
            // Storing the new state in the holder field lets later calls within the stamp window
            // reuse it.
            stateHolder.getField((String) stateFieldName[0]).set(null, state);
            long currentStamp;
            try {
              float minVolume = AudioTrack.getMinVolume();
              int stampKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2621;
              char[] stampClassChars = {};
              Object[] stampClassName = new Object[1];
              decryptChars(stampKey, stampClassChars, stampClassName);
              Class<?> stampClass = Class.forName((String) stampClassName[0]);
              int stampMethodKey = 15683 - TextUtils.getOffsetAfter("", 0);
              char[] stampMethodChars = {};
              Object[] stampMethodName = new Object[1];
              decryptChars(stampMethodKey, stampMethodChars, stampMethodName);
              currentStamp =
                  ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null))
                      .longValue();
            } catch (Exception e) {
              throw new RuntimeException();
            }
            Long stamp = currentStamp;
            Class stampHolder =
                (Class)
                    ReflectionRegistry.loadClass(
                        714 - TextUtils.indexOf("", '0'),
                        Color.blue(0) + 30,
                        (char) ExpandableListView.getPackedPositionGroup(0L));
            byte stampSeed = nameData[24];
            byte stampSeedCopy = (byte) stampSeed;
            Object[] stampFieldName = new Object[1];
            decodeMemberName(stampSeedCopy, (byte) (stampSeedCopy - 1), (byte) stampSeed, stampFieldName);
            // The current stamp is stored next to the state, so the freshness check at the top
            // compares against the time of this rebuild.
            stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
          }
          // The guard passes when the first int of state[0] equals the first int of state[1]. For
          // example, state[0] = {7} and state[1] = {7} let the stream be parsed.
          int expected = ((int[]) state[1])[0];
          if (((int[]) state[0])[0] == expected) {
            int okStep = oddCounter + 27;
            evenCounter = okStep % 128;
            int okParity = okStep % 2;
            // On success the first int of state[4] goes through the same pair of helpers used to
            // read the cache, and the selection result is discarded.
            int stateCode = ((int[]) state[4])[0];
            try {
              Object[] args = new Object[3];
              args[2] = 17;
              args[1] = 0;
              args[0] = stateCode;
              Object method = ReflectionRegistry.methodCache.get(1047786722);
              if (method == null) {
                int classIndex = 715 - KeyEvent.getDeadChar(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class owner =
                    (Class)
                        ReflectionRegistry.loadClass(
                            classIndex,
                            31 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) TextUtils.indexOf("", ""));
                byte methodSeed = nameData[24];
                byte methodSeedCopy = (byte) methodSeed;
                Object[] methodName = new Object[1];
                decodeMemberName(
                    methodSeedCopy, (byte) (methodSeedCopy - 1), (byte) methodSeed, methodName);
                method = owner.getMethod((String) methodName[0], int.class, int.class, int.class);
                ReflectionRegistry.methodCache.put(1047786722, method);
              }
              int index = (Integer) ((Method) method).invoke(null, args);
              Object[] selectArgs = new Object[2];
              selectArgs[1] = index;
              selectArgs[0] = state;
              Object selectMethod = ReflectionRegistry.methodCache.get(-58496120);
              if (selectMethod == null) {
                selectMethod =
                    ((Class)
                            ReflectionRegistry.loadClass(
                                Color.rgb(0, 0, 0) + 16779547,
                                9 - TextUtils.getCapsMode("", 0, 0),
                                (char) (-1 - TextUtils.indexOf("", '0'))))
                        .getMethod(
                            "MediaBrowserCompatCustomActionResultReceiver",
                            Object[].class,
                            int.class);
                ReflectionRegistry.methodCache.put(-58496120, selectMethod);
              }
              ((Method) selectMethod).invoke(null, selectArgs);
            } catch (Throwable e) {
              error = e;
              break failed;
            }
            int doneStep = evenCounter + 29;
            oddCounter = doneStep % 128;
            int doneParity = doneStep % 2;
            // The input stream is only read on this path. Every other outcome throws before any
            // field is merged.
            return mergeFromStream(input, extensionRegistry);
          }
          // On a mismatch the state goes through the helpers named read and IconCompatParcelizer,
          // their results are collected, and a NullPointerException is thrown, so nothing is
          // merged.
          List list = new ArrayList<>();
          Object first;
          try {
            Object[] args = {state};
            Object method = ReflectionRegistry.methodCache.get(766328864);
            if (method == null) {
              int classIndex = View.resolveSizeAndState(0, 0, 0) + 2331;
              int nameLength = TextUtils.getOffsetAfter("", 0) + 9;
              long elapsedRealtime = SystemClock.elapsedRealtime();
              method =
                  ((Class)
                          ReflectionRegistry.loadClass(
                              classIndex,
                              nameLength,
                              (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                      .getMethod("read", Object[].class);
              ReflectionRegistry.methodCache.put(766328864, method);
            }
            first = ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break failed;
          }
          list.add(first);
          Object second;
          try {
            Object[] args = {state};
            Object method = ReflectionRegistry.methodCache.get(881479220);
            if (method == null) {
              float zeroLength = PointF.length(0.0F, 0.0F);
              method =
                  ((Class)
                          ReflectionRegistry.loadClass(
                              (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 2331,
                              (ViewConfiguration.getJumpTapTimeout() >> 16) + 9,
                              (char) View.resolveSize(0, 0)))
                      .getMethod("IconCompatParcelizer", Object[].class);
              ReflectionRegistry.methodCache.put(881479220, method);
            }
            second = ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break failed;
          }
          list.add(second);
          throw null;
        }
        // Each break failed arrives here with the caught exception. The cause is unwrapped so the
        // caller sees the underlying exception.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    private DeleteGlossaryRequest.Builder mergeFromStream(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      int unused = 2 % 2;
      com.google.cloud.translate.v3.DeleteGlossaryRequest parsedMessage = null;
      com.google.cloud.translate.v3.DeleteGlossaryRequest result;
      try {
        try {
          // parsePartialFrom builds a whole message from the remaining input, and that message is
          // then merged into this builder.
          result = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The unfinished message from the parsing constructor is kept so the fields read before
          // the error can be merged before rethrowing.
          parsedMessage =
              (com.google.cloud.translate.v3.DeleteGlossaryRequest) e.getUnfinishedMessage();
          // unwrapIOException returns the underlying IOException when there is one, so stream
          // failures surface as the original exception.
          throw e.unwrapIOException();
        }
      } catch (Throwable e) {
        // Merging the partial message here means that even on error the builder keeps the fields
        // that were read.
        if (parsedMessage != null) {
          int step = evenCounter + 5;
          oddCounter = step % 128;
          int parity = step % 2;
          mergeFrom(parsedMessage);
        }
        throw e;
      }
      if (result != null) {
        int step = evenCounter + 69;
        oddCounter = step % 128;
        if (step % 2 == 0) {
          mergeFrom(result);
          ((Object) null).hashCode();
          throw null;
        }
        // The typed mergeFrom applies proto3 rules, so an empty name in the input does not clear
        // the builder's name.
        mergeFrom(result);
      }
      return this;
    }

    /** @return The name. */
    @Override
    public final String getName() {
      int unused = 2 % 2;
      int step = oddCounter + 99;
      int next = step % 128;
      evenCounter = next;
      int parity = step % 2;
      // As in the message getter, the field is read once into a local, and a ByteString is decoded
      // and cached as a String.
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      }
      next += 79;
      oddCounter = next % 128;
      int parity2 = next % 2;
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      int step2 = evenCounter + 23;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return s;
    }

    /** @return The bytes for name. */
    @Override
    public final com.google.protobuf.ByteString getNameBytes() {
      int unused = 2 % 2;
      // A String is encoded to UTF-8 once and cached, so repeated calls return the same ByteString
      // instance.
      Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        name_ = b;
        int step = oddCounter + 59;
        evenCounter = step % 128;
        int parity = step % 2;
        return b;
      }
      com.google.protobuf.ByteString b = (com.google.protobuf.ByteString) ref;
      int step = evenCounter + 59;
      oddCounter = step % 128;
      int parity = step % 2;
      return b;
    }

    /**
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public final DeleteGlossaryRequest.Builder setName(String value) {
      int unused = 2 % 2;
      int step = evenCounter + 13;
      oddCounter = step % 128;
      int parity = step % 2;
      // The value is stored as given, and onChanged tells a parent builder that this one has
      // changed.
      name_ = value;
      onChanged();
      int step2 = evenCounter + 113;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        int crash = 33 / 0;
      }
      return this;
    }

    /** @return This builder for chaining. */
    public final DeleteGlossaryRequest.Builder clearName() {
      int unused = 2 % 2;
      int step = evenCounter + 51;
      oddCounter = step % 128;
      int parity = step % 2;
      // The default instance's name is "", so clearing makes build produce a message that leaves
      // field 1 off the wire.
      name_ = getDefaultInstance().getName();
      onChanged();
      int step2 = oddCounter + 77;
      evenCounter = step2 % 128;
      if (step2 % 2 != 0) {
        int crash = 72 / 0;
      }
      return this;
    }

    /**
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public final DeleteGlossaryRequest.Builder setNameBytes(com.google.protobuf.ByteString value) {
      int unused = 2 % 2;
      int step = evenCounter + 91;
      oddCounter = step % 128;
      if (step % 2 == 0) {
        DeleteGlossaryRequest.checkByteStringIsUtf8(value);
        name_ = value;
        onChanged();
        throw null;
      }
      // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, and it runs before
      // the assignment, so a rejected value leaves name_ as it was.
      DeleteGlossaryRequest.checkByteStringIsUtf8(value);
      name_ = value;
      onChanged();
      int step2 = evenCounter + 105;
      oddCounter = step2 % 128;
      if (step2 % 2 == 0) {
        throw null;
      }
      return this;
    }

    @Override
    public final DeleteGlossaryRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      int unused = 2 % 2;
      int step = oddCounter + 113;
      evenCounter = step % 128;
      int parity = step % 2;
      // Replaces the whole unknown-field set, unlike mergeUnknownFields, which combines the new
      // set with the existing one.
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.setUnknownFields(unknownFields);
      if (parity != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return builder;
    }

    @Override
    public final DeleteGlossaryRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      int unused = 2 % 2;
      int step = evenCounter + 57;
      oddCounter = step % 128;
      int parity = step % 2;
      // Merging combines the incoming unknown fields with those already held.
      // mergeFrom(DeleteGlossaryRequest) uses it for the other message's unknowns.
      DeleteGlossaryRequest.Builder builder =
          (DeleteGlossaryRequest.Builder) super.mergeUnknownFields(unknownFields);
      if (parity == 0) {
        int crash = 29 / 0;
      }
      return builder;
    }

    static void initCipherKey() {
      // Called only from the static initializer, before any decryptChars call can read the key.
      cipherKey = -6472667660877483372L;
    }

    /** Builds a reflection member name from the embedded byte table. */
    private static void decodeMemberName(short base, int lengthIndex, byte offsetIndex, Object[] out) {
      // The output length is 44 - 39 * lengthIndex, so lengthIndex 0 gives 44 bytes and
      // lengthIndex 1 gives 5. The first byte is 119 - 42 * base, and each next byte adds the
      // table entry after position, which is incremented before use.
      int position = 46 - offsetIndex * 43;
      byte[] data = memberNameData;
      int lengthStep = lengthIndex * 39;
      int value = 119 - base * 42;
      byte[] decoded = new byte[44 - lengthStep];
      int last = 43 - lengthStep;
      int index;
      if (data == null) {
        index = 0;
        value = last + value;
      } else {
        index = 0;
      }
      while (true) {
        position++;
        decoded[index] = (byte) value;
        if (index == last) {
          // The String(byte[], int) constructor puts the given high byte, here 0, above each byte,
          // so every byte becomes a char in the range 0 to 255.
          out[0] = new String(decoded, 0);
          return;
        }
        index++;
        value += data[position];
      }
    }

    /** Builds a class or method name from the embedded byte table. */
    private static void decodeReflectName(int lengthIndex, byte offsetIndex, byte base, Object[] out) {
      // The output length is 46 - 2 * lengthIndex, so lengthIndex 1 gives 44 bytes. The first byte
      // is 99 - 22 * base, and each next one adds the table entry minus 6.
      int length = 46 - lengthIndex * 2;
      int value = 99 - base * 22;
      byte[] data = reflectNameData;
      int position = 48 - offsetIndex * 45;
      byte[] decoded = new byte[length];
      int index = 0;
      if (data == null) {
        value = length + value - 6;
      }
      while (true) {
        decoded[index] = (byte) value;
        position++;
        // index is incremented before the comparison, so exactly length bytes are written before
        // the string is built.
        if (++index == length) {
          out[0] = new String(decoded, 0);
          return;
        }
        value = value + data[position] - 6;
      }
    }

    /** Builds a method name from the embedded byte table. */
    private static void decodeMethodName(byte lengthIndex, byte base, byte offsetIndex, Object[] out) {
      // The output length is 1 - 4 * lengthIndex, so lengthIndex -2 gives 9 bytes. The first byte
      // is 121 - base, and each next byte subtracts the table entry read from position, starting
      // at 3 - 4 * offsetIndex.
      int lengthStep = lengthIndex * 4;
      byte[] data = methodNameData;
      int position = 3 - offsetIndex * 4;
      int value = 121 - base;
      byte[] decoded = new byte[1 - lengthStep];
      int last = 0 - lengthStep;
      int index;
      if (data == null) {
        value = -value + last;
        index = 0;
      } else {
        index = 0;
      }
      while (true) {
        decoded[index] = (byte) value;
        position++;
        if (index == last) {
          out[0] = new String(decoded, 0);
          return;
        }
        index++;
        value = -data[position] + value;
      }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased at runtime, so the throwable is rethrown unchanged. The
      // declared return type lets callers write throw sneakyThrow(e) so the compiler sees the
      // method end.
      throw (T) thrown;
    }
  }

  private static final com.google.cloud.translate.v3.DeleteGlossaryRequest DEFAULT_INSTANCE;

  static {
    // The shared empty instance is created once in static initialization and returned by
    // getDefaultInstance, newBuilder and the builder's getDefaultInstanceForType.
    DEFAULT_INSTANCE = new com.google.cloud.translate.v3.DeleteGlossaryRequest();
  }

  /**
   * Each parse builds a new message through the parsing constructor. parsePartialFrom skips the
   * initialization check, which parseFrom runs afterwards.
   */
  private static final com.google.protobuf.Parser<DeleteGlossaryRequest> PARSER =
      new com.google.protobuf.AbstractParser<DeleteGlossaryRequest>() {
        @Override
        public final DeleteGlossaryRequest parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new DeleteGlossaryRequest(input, extensionRegistry);
        }
      };

  public static com.google.protobuf.Parser<DeleteGlossaryRequest> parser() {
    // The same PARSER instance is returned by both parser() and getParserForType.
    return PARSER;
  }

  @Override
  public final com.google.protobuf.Parser<DeleteGlossaryRequest> getParserForType() {
    return PARSER;
  }

  public static com.google.cloud.translate.v3.DeleteGlossaryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final com.google.cloud.translate.v3.DeleteGlossaryRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
