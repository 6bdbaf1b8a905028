/*
 * Holds a protocol buffer message whose one-of source has a single case, a GcsSource in field 1,
 * with its Builder, a PARSER that parses through the private stream constructor, and size, write,
 * equality and hash methods built on sourceCase_ and source_. The Builder keeps the value either
 * in source_ or in a nested SingleFieldBuilderV3, and buildPartial copies it into a new message.
 * Before their own work, hasGcsSource on the message and setRepeatedField on the Builder run a
 * check that reads a stamp and a stored state from static fields of classes loaded through
 * ReflectionCache. While the stamp is recent they reuse that state; otherwise they recompute and
 * store both, then compare two counters in the state. The class, field and method names for this
 * check are rebuilt at run time by the local decode and decrypt helpers, and each resolved method
 * is cached in ReflectionCache.cache under a fixed integer key that several call sites share.
 */
package com.google.cloud.translate.v3beta1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import guard.CipherCursor;
import guard.CipherState;
import guard.ReflectionCache;

import org.welsaza.boxes.iso14496.part15.AvcDecoderConfigurationRecord;

/**
 * Input configuration for glossaries.
 *
 * Protobuf type {@code com.google.cloud.translate.v3beta1.GlossaryInputConfig}
 */
public final class GlossaryInputConfig extends com.google.protobuf.GeneratedMessageV3
    implements GlossaryInputConfigOrBuilder {
  private static final long serialVersionUID = 0L;

  // Keys of the pair cipher used by decryptString.
  private static char firstShiftLeftKey;
  /**
   * Only initCipherKeys sets these four keys. Inside decryptString each left key is XORed with a
   * 64-bit constant and cut back to 16 bits by the (char)(int) casts, while each right key goes to
   * the reflective step as it is.
   */
  private static char firstShiftRightKey;
  private static char secondShiftLeftKey;
  private static char secondShiftRightKey;

  // Encoded data for the reflective member and method names.
  private static final byte[] methodNameBytes = {};
  private static final int methodNameSeed = 137;
  /**
   * Delta table for decodeMemberName, which starts reading at the index its indexSeed selects and
   * adds one entry per output byte after the first.
   */
  private static final byte[] memberNameBytes = {};
  /**
   * hasGcsSource reads this as its seed, and every decodeMemberName call there derives its three
   * arguments from it, so a change here changes every name that method rebuilds.
   */
  private static final int memberNameSeed = 1;

  /**
   * Shared empty message, returned by getDefaultInstance and recognised by toBuilder and
   * Builder.mergeFrom so they can skip copying.
   */
  private static final GlossaryInputConfig DEFAULT_INSTANCE;
  /**
   * Every static parseFrom and parseDelimitedFrom below ends in this parser.
   */
  private static final Parser<GlossaryInputConfig> PARSER;

  static {
    // Runs first during class initialization, so the four cipher keys hold their values before any
    // instance exists or decryptString can be reached.
    initCipherKeys();
    DEFAULT_INSTANCE = new GlossaryInputConfig();
    // parsePartialFrom builds the message through the stream constructor. The inherited parseFrom
    // variants then check isInitialized, which this message passes.
    PARSER = new AbstractParser<GlossaryInputConfig>() {
      @Override
      public GlossaryInputConfig parsePartialFrom(
          CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Any InvalidProtocolBufferException from the constructor already carries the partly built
        // message.
        return new GlossaryInputConfig(input, extensionRegistry);
      }
    };
  }

  // Use GlossaryInputConfig.newBuilder() to construct.
  private GlossaryInputConfig(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // buildPartial uses this constructor and then assigns source_ and sourceCase_ itself, because
    // the superclass constructor copies only the builder's unknown fields.
    super(builder);
  }

  /**
   * Leaves sourceCase_ at 0, so DEFAULT_INSTANCE and each new parse target start with no source
   * set.
   */
  private GlossaryInputConfig() {}

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    // The protobuf runtime calls this to create empty instances; the parameter type only limits
    // who can call it.
    return new GlossaryInputConfig();
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    // Contains the fields whose tags this class does not recognise. writeTo writes them back after
    // the known field, so they survive a round trip.
    return this.unknownFields;
  }

  private GlossaryInputConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() runs the field initializers, so sourceCase_ is 0 before any tag is read.
    this();
    // Gathers unrecognised fields during the loop. It is built in the finally block, so a failed
    // parse still leaves them on the unfinished message.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or the current limit, which is the only normal
        // way out of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
          case 10:
            {
              GcsSource.Builder subBuilder = null;
              // If gcs_source already appeared earlier in the same stream, the new occurrence is
              // merged into the earlier value instead of replacing it, as protobuf requires for a
              // singular message field seen twice.
              if (sourceCase_ == 1) {
                subBuilder = ((GcsSource) source_).toBuilder();
              }
              source_ =
                  input.readMessage(GcsSource.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((GcsSource) source_);
                // buildPartial skips the initialization check, which is left to the caller of the
                // parser.
                source_ = subBuilder.buildPartial();
              }
              // The case is set after source_ holds the parsed value, so the one-of reports the
              // last field read.
              sourceCase_ = 1;
              break;
            }
          default:
            {
              // parseUnknownField returns false on an end-group tag, which ends this message as
              // well.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this message lets callers recover the fields parsed before the error;
      // Builder.mergeFrom relies on that.
      throw e.setUnfinishedMessage(this);
    } catch (UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so every parse failure leaves this constructor as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so unknown fields are set and extensions frozen on every
      // path.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  // Pair cipher: each two-char block runs 16 rounds whose mixing steps are resolved reflectively.
  private static void decryptString(int length, char[] encrypted, Object[] out) {
    // Every failure, including checked exceptions from reflection, leaves through sneakyThrow at
    // the end without being wrapped.
    try {
      CipherCursor cursor = new CipherCursor();
      // The output matches the input size. Each block reads position and position + 1, so
      // encrypted must have an even length.
      char[] decrypted = new char[encrypted.length];
      // Position is only set here. The loop ends only when the reflective call after each block
      // changes cursor.position, because no other line in this method changes it.
      cursor.position = 0;
      char[] pair = new char[2];
      while (cursor.position < encrypted.length) {
        pair[0] = encrypted[cursor.position];
        pair[1] = encrypted[cursor.position + 1];
        // sum starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping as an int.
        // After one round it is 17721 and after two it is -22782, the same sequence for every
        // block.
        int sum = 58224;
        for (int round = 0; round < 16; round++) {
          char right = pair[1];
          char left = pair[0];
          // Java precedence makes this (left + sum) ^ ((left << 4) + k), where k is the low 16
          // bits of the key XORed with the constant.
          int leftMix = left + sum
              ^ (left << 4) + (char) (int) (firstShiftLeftKey ^ 0x9e9cf6a63e951a86L);
          // An unsigned shift of a 16-bit value, so leftShift lies between 0 and 2047.
          int leftShift = left >>> 5;
          char rightKey = firstShiftRightKey;
          char newRight;
          try {
            // The reflective step gets the old right half and the three mixing values as ints, and
            // its Character result becomes the new right half.
            Object[] args = {(int) right, leftMix, leftShift, (int) rightKey};
            // The method is looked up once under key 1557006422. Both half-rounds use the same
            // key, so whichever lookup runs first fills the cache for the other.
            Object method = ReflectionCache.cache.get(1557006422);
            if (method == null) {
              // The three loadClass arguments come from platform calls with fixed inputs, and the
              // result is cast to Class.
              Class loader = (Class) ReflectionCache.loadClass(
                  (char) (53963 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                  View.MeasureSpec.getMode(0) + 569,
                  (ViewConfiguration.getEdgeSlop() >> 16) + 11);
              byte seed = (byte) 0;
              byte offset = (byte) (seed + 1);
              Object[] methodName = new Object[1];
              // Builds the name passed to getMethod. The first argument fixes the length at
              // lengthSeed * 4 + 1 bytes, and the lookup needs a public static method taking four
              // ints.
              decodeMethodName(seed, offset, (byte) (offset - 1), methodName);
              method = loader.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
              ReflectionCache.cache.put(1557006422, method);
            }
            newRight = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            // Method.invoke wraps a target's exception in InvocationTargetException. Rethrowing
            // the cause keeps the original exception type, and exceptions that have no cause are
            // rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The new right half is stored before rightMix is computed, so the second half-round
          // mixes the updated value.
          pair[1] = newRight;
          char currentLeft = pair[0];
          // Same shape as leftMix, (newRight + sum) ^ ((newRight << 4) + k), with the second pair
          // of keys.
          int rightMix = newRight + sum ^ (newRight << 4)
              + (char) (int) (secondShiftLeftKey ^ 0x9e9cf6a63e951a86L);
          int rightShift = newRight >>> 5;
          char leftKey = secondShiftRightKey;
          char newLeft;
          try {
            Object[] args = {(int) currentLeft, rightMix, rightShift, (int) leftKey};
            // Usually already filled by the first half-round. The branch below runs only on an
            // empty cache and resolves the same key.
            Object method = ReflectionCache.cache.get(1557006422);
            if (method == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              char loaderKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                  + 53963);
              int loaderIndex = 569 - (ViewConfiguration.getPressedStateDuration() >> 16);
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              Class loader = (Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                  11 - (convertQuartSecToDecDegrees > 0.0 ? 1
                  : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
              byte seed = (byte) 0;
              byte offset = (byte) (seed + 1);
              Object[] methodName = new Object[1];
              decodeMethodName(seed, offset, (byte) (offset - 1), methodName);
              method = loader.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
              ReflectionCache.cache.put(1557006422, method);
            }
            newLeft = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          pair[0] = newLeft;
          sum -= 40503;
        }
        // The 16-round result goes back to the same two positions the block was read from.
        decrypted[cursor.position] = pair[0];
        decrypted[cursor.position + 1] = pair[1];
        try {
          // Runs once per block, after the block is stored, and gets the cursor twice. The while
          // loop needs this call to move cursor.position forward.
          Object[] args = {cursor, cursor};
          Object method = ReflectionCache.cache.get(864885359);
          if (method == null) {
            Class loader = (Class) ReflectionCache.loadClass(
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                651 - (ViewConfiguration.getPressedStateDuration() >> 16),
                Color.red(0) + 11);
            byte seed = (byte) 0;
            byte offset = (byte) seed;
            Object[] methodName = new Object[1];
            decodeMethodName(seed, offset, (byte) offset, methodName);
            method = loader.getMethod((String) methodName[0], Object.class, Object.class);
            ReflectionCache.cache.put(864885359, method);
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
      // Only the first length chars are kept, so length must not exceed encrypted.length, and any
      // chars after it are dropped.
      out[0] = new String(decrypted, 0, length);
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the original Throwable, so callers see checked reflection exceptions
      // undeclared.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The descriptor comes from the generated TranslationServiceProto file class and drives the
   * reflective field access set up below.
   */
  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return com.google.cloud.translate.v3beta1.TranslationServiceProto
        .internal_static_google_cloud_translation_v3beta1_GlossaryInputConfig_descriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the accessor table to this class and its Builder on
    // first use and returns the same table afterwards.
    return com.google.cloud.translate.v3beta1.TranslationServiceProto
        .internal_static_google_cloud_translation_v3beta1_GlossaryInputConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.google.cloud.translate.v3beta1.GlossaryInputConfig.class,
            com.google.cloud.translate.v3beta1.GlossaryInputConfig.Builder.class);
  }

  /**
   * 0 means no source and 1 means source_ holds a GcsSource. In the message, only the stream
   * constructor and buildPartial write it.
   */
  private int sourceCase_ = 0;
  /**
   * Typed Object because a one-of can hold different member types. Only GcsSource is stored here,
   * and every getter casts only after checking sourceCase_ == 1.
   */
  private Object source_;

  public enum SourceCase
      implements
      com.google.protobuf.Internal.EnumLite,
      AbstractMessageLite.InternalOneOfEnum {
    /**
     * Each constant carries its field number, so forNumber and getNumber map between the enum and
     * sourceCase_.
     */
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
    @Deprecated
    public static SourceCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Unknown numbers return null rather than throwing, so getSourceCase yields null for any
     * sourceCase_ other than 0 or 1.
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
  }

  /**
   * Converts the stored int case on each call; nothing is cached.
   */
  public SourceCase getSourceCase() {
    return SourceCase.forNumber(sourceCase_);
  }

  /**
   * hashCode mixes this number in whenever the source is set.
   */
  public static final int GCS_SOURCE_FIELD_NUMBER = 1;

  /**
   * Runs the runtime integrity check before reporting whether the gcsSource field is set;
   * a failed check crashes deliberately.
   *
   * @return Whether the gcsSource field is set.
   */
  public boolean hasGcsSource() {
    // The outer try sends every failure through sneakyThrow. Stamp and clock failures are first
    // replaced by bare RuntimeExceptions.
    try {
      boolean result;
      int seed;
      long stamp;
      try {
        // holderKey, holderIndex and the expression below are the three loadClass arguments,
        // computed from platform calls with fixed inputs.
        char holderKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int holderIndex = 676 - (ViewConfiguration.getPressedStateDuration() >> 16);
        // result starts false and becomes true only at the comparison near the end of the method.
        result = false;
        float complexToFloat = TypedValue.complexToFloat(0);
        Class holder = (Class) ReflectionCache.loadClass(holderKey, holderIndex,
            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24);
        // seed is reused by every later decodeMemberName call in this method, so it must be set
        // before either branch runs.
        seed = memberNameSeed;
        byte seedByte = (byte) seed;
        Object[] stampName = new Object[1];
        // Rebuilds the name of the static long field that holds the time the state was last
        // recomputed.
        decodeMemberName((byte) (seed - 1), seedByte, (byte) (seedByte - 1), stampName);
        // getLong(null) reads a static field. The value -1 means no stamp has been stored yet.
        stamp = holder.getField((String) stampName[0]).getLong(null);
      } catch (Exception e) {
        // Any failure while resolving the stamp becomes a RuntimeException with no message and no
        // cause, so the original reason is lost.
        throw new RuntimeException();
      }
      boolean fresh = false;
      // With no stamp, fresh stays false and the state is recomputed below.
      if (stamp != -1L) {
        // The stored state counts as fresh for 1982 clock units after it was stamped. For example,
        // a stamp of 1000 stays fresh while now is 2982 or less.
        long expiry = stamp + 1982L;
        long now;
        try {
          // decryptString returns the clock class and method names for the lengths computed here.
          // The method is called with no arguments and must return a Long.
          int clockNameLength = KeyEvent.keyCodeFromString("") + 22;
          char[] encryptedClock = {};
          Object[] clockName = new Object[1];
          decryptString(clockNameLength, encryptedClock, clockName);
          Class<?> clockClass = Class.forName((String) clockName[0]);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int clockMethodLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
          char[] encryptedClockMethod = {};
          Object[] clockMethodName = new Object[1];
          decryptString(clockMethodLength, encryptedClockMethod, clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // Equality still counts as fresh, so the window includes its last unit.
        fresh = expiry >= now;
      }
      Object[] state;
      if (fresh) {
        // Reuse the stored check state.
        Class holder = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("",
            "", 0, 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 676,
            24 - (KeyEvent.getMaxKeyCode() >> 16));
        byte seedByte = (byte) seed;
        Object[] stateName = new Object[1];
        decodeMemberName(seedByte, (byte) (seedByte - 1), (byte) seed, stateName);
        // Reads the state object that the recompute branch of an earlier call stored.
        Object stored = holder.getField((String) stateName[0]).get(null);
        try {
          // The key method takes three ints. Its Integer result is passed, together with the
          // stored object, to the decoder below.
          Object[] keyArgs = {1960041723, 0, 11};
          // Key 449622403 is shared with the two key lookups later in this method, so only the
          // first of them resolves the method.
          Object keyMethod = ReflectionCache.cache.get(449622403);
          if (keyMethod == null) {
            float minVolume = AudioTrack.getMinVolume();
            Class loader = (Class) ReflectionCache.loadClass((char) (minVolume
                > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 676 - Color.green(0),
                KeyEvent.getDeadChar(0, 0) + 24);
            byte keySeed = (byte) seed;
            Object[] keyName = new Object[1];
            decodeMemberName(keySeed, (byte) (keySeed - 1), (byte) seed, keyName);
            keyMethod = loader.getMethod((String) keyName[0], int.class, int.class, int.class);
            ReflectionCache.cache.put(449622403, keyMethod);
          }
          int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
          Object[] decodeArgs = {stored, key};
          // The decoder is the static method RemoteActionCompatParcelizer(Object[], int) of the
          // loaded class, cached under -1443285100. The stored object must be an Object[] or
          // invoke throws IllegalArgumentException.
          Object decoder = ReflectionCache.cache.get(-1443285100);
          if (decoder == null) {
            decoder = ((Class) ReflectionCache.loadClass((char) (22434
                - View.combineMeasuredStates(0, 0)),
                1878 - (ViewConfiguration.getScrollBarSize() >> 8),
                (byte) KeyEvent.getModifierMetaStateMask() + 18))
                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
            ReflectionCache.cache.put(-1443285100, decoder);
          }
          // The decoded Object[] becomes state. Its slots 0, 1 and 2 are read below as single-int
          // arrays.
          state = (Object[]) ((Method) decoder).invoke(null, decodeArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } else {
        // Recompute the check state and store it together with the current time.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Both names come from decryptString. The resolved method takes one Object, receives this
        // message and must return an Integer.
        int hashClassLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15;
        char[] encryptedHashClass = {};
        Object[] hashClassName = new Object[1];
        decryptString(hashClassLength, encryptedHashClass, hashClassName);
        Class<?> hashClass = Class.forName((String) hashClassName[0]);
        int hashMethodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16;
        char[] encryptedHashMethod = {};
        Object[] hashMethodName = new Object[1];
        decryptString(hashMethodLength, encryptedHashMethod, hashMethodName);
        int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
            .intValue();
        Object generator;
        try {
          // The generator comes from a declared int constructor cached under 1375398869 and is
          // called with a fixed argument.
          Object[] generatorArgs = {-491762484};
          Object constructor = ReflectionCache.cache.get(1375398869);
          if (constructor == null) {
            constructor = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0,
                0, 0), KeyEvent.normalizeMetaState(0) + 662,
                14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                .getDeclaredConstructor(int.class);
            ReflectionCache.cache.put(1375398869, constructor);
          }
          generator = ((Constructor) constructor).newInstance(generatorArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The new state must be an Object[] whose slots 0, 1 and 2 hold int arrays, as the code
        // after the branch reads them.
        state = AvcDecoderConfigurationRecord.MediaBrowserCompatCustomActionResultReceiver$6bcbc75d(hash,
            generator, 1960041723);
        Class stateHolder = (Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 676,
            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24);
        byte stateSeed = (byte) seed;
        Object[] stateName = new Object[1];
        decodeMemberName(stateSeed, (byte) (stateSeed - 1), (byte) seed, stateName);
        // The state is stored before the stamp, so if reading the clock fails below, the new state
        // stays paired with the previous stamp.
        stateHolder.getField((String) stateName[0]).set(null, state);
        long now;
        try {
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          // The clock is resolved the same way as in the freshness check, using lengths computed
          // from other platform calls.
          int clockNameLength = 22 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
          char[] encryptedClock = {};
          Object[] clockName = new Object[1];
          decryptString(clockNameLength, encryptedClock, clockName);
          Class<?> clockClass = Class.forName((String) clockName[0]);
          long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
          int clockMethodLength = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 15;
          char[] encryptedClockMethod = {};
          Object[] clockMethodName = new Object[1];
          decryptString(clockMethodLength, encryptedClockMethod, clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // Boxed because Field.set takes an Object. For a long field it is unboxed again on
        // assignment.
        Long stampValue = now;
        Class stampHolder = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
            676 - View.MeasureSpec.getSize(0), 24 - KeyEvent.keyCodeFromString(""));
        byte stampSeed = (byte) seed;
        Object[] stampName = new Object[1];
        decodeMemberName((byte) (seed - 1), stampSeed, (byte) (stampSeed - 1), stampName);
        // Later calls within the freshness window take the reuse branch instead of recomputing.
        stampHolder.getField((String) stampName[0]).set(null, stampValue);
      }
      // Slots 0 and 1 each hold a one-element int array. Equal values take the first branch; any
      // difference ends in an exception in the else branch.
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      Object[] checked;
      if (actual == expected) {
        // The token in slot 2 feeds the key method. The decoded result becomes checked, and its
        // own slot 2 drives the final comparison.
        int token = ((int[]) state[2])[0];
        try {
          Object[] keyArgs = {token, 0, 11};
          Object keyMethod = ReflectionCache.cache.get(449622403);
          if (keyMethod == null) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class loader = (Class) ReflectionCache.loadClass((char) (complexToFraction
                > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                TextUtils.indexOf("", '0', 0) + 677, 24 - TextUtils.indexOf("", ""));
            byte keySeed = (byte) seed;
            Object[] keyName = new Object[1];
            decodeMemberName(keySeed, (byte) (keySeed - 1), (byte) seed, keyName);
            keyMethod = loader.getMethod((String) keyName[0], int.class, int.class, int.class);
            ReflectionCache.cache.put(449622403, keyMethod);
          }
          int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
          Object[] decodeArgs = {state, key};
          Object decoder = ReflectionCache.cache.get(-1443285100);
          if (decoder == null) {
            char loaderKey = (char) (View.resolveSizeAndState(0, 0, 0) + 22434);
            int loaderIndex = 1877 - ExpandableListView.getPackedPositionChild(0L);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            decoder = ((Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16))
                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
            ReflectionCache.cache.put(-1443285100, decoder);
          }
          checked = (Object[]) ((Method) decoder).invoke(null, decodeArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } else {
        // Index -1 is always out of bounds, so a mismatch crashes here.
        int[] crash = new int[actual];
        int last = actual - 1;
        crash[last] = 1;
        Toast.makeText(null, crash[actual * last % 2 - 1], 1).show();
        int token = ((int[]) state[2])[0];
        try {
          Object[] keyArgs = {token, 0, 11};
          Object keyMethod = ReflectionCache.cache.get(449622403);
          if (keyMethod == null) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char loaderKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int loaderIndex = TextUtils.lastIndexOf("", '0', 0) + 677;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Class loader = (Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23);
            byte keySeed = (byte) seed;
            Object[] keyName = new Object[1];
            decodeMemberName(keySeed, (byte) (keySeed - 1), (byte) seed, keyName);
            keyMethod = loader.getMethod((String) keyName[0], int.class, int.class, int.class);
            ReflectionCache.cache.put(449622403, keyMethod);
          }
          int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
          Object[] decodeArgs = {state, key};
          Object decoder = ReflectionCache.cache.get(-1443285100);
          if (decoder == null) {
            decoder = ((Class) ReflectionCache.loadClass((char) (22434 - Color.alpha(0)),
                1877 - android.os.Process.getGidForName(""), 17 - View.resolveSize(0, 0)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
            ReflectionCache.cache.put(-1443285100, decoder);
          }
          checked = (Object[]) ((Method) decoder).invoke(null, decodeArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      // Reads the one-of case before the arithmetic. The method reports true only when this equals
      // the value derived from the checked token.
      int currentCase = this.sourceCase_;
      int checkToken = ((int[]) checked[2])[0];
      // Every product here wraps as a 32-bit int.
      int tokenSquare = checkToken * checkToken;
      int tokenProduct = -(1791193141 * checkToken);
      // (a ^ b) + ((a & b) << 1) equals a + b, and -~-q - 1 equals -q. So polynomial is checkToken
      // squared minus 1791193141 times checkToken minus 56999023 times checkToken. Example of the
      // first identity: a = 5, b = 3 gives 6 + 2 = 8.
      int polynomial = (tokenSquare ^ tokenProduct) + ((tokenSquare & tokenProduct) << 1) - ~-(checkToken * 56999023) - 1;
      // (a & c) + (a | c) equals a + c, so offsetValue is polynomial + 0x11143244 with int
      // wrapping.
      int offsetValue = (polynomial & 0x11143244) + (0x11143244 | polynomial);
      int upperBits = offsetValue >> 22;
      // ~0x7fe equals 0xfffff801, so the sum is upperBits - 2047, and the division truncates
      // toward zero. Example: upperBits 3071 gives 1024 / 1024 + 1 = 2.
      int upperTerm = ((upperBits ^ 0xfffff801) + ((upperBits & ~0x7fe) << 1)) / 1024 + 1;
      // The signed shift keeps the sign of offsetValue, so middleTerm can be negative.
      int middleTerm = ((offsetValue >> 21) - 4095) / 2048;
      // 2 * (a | b) - (a ^ b) equals a + b, and additive operators bind tighter than ^. So
      // combined is -((offsetValue + upperTerm) ^ (middleTerm + 1)).
      int combined = -(((offsetValue | upperTerm) << 1) - (upperTerm ^ offsetValue) ^ ((middleTerm | 1) << 1) - (middleTerm ^ 1));
      // The same XOR and AND form adds 8: shiftedCombined is combined + 8.
      int shiftedCombined = (combined ^ 8) + ((combined & 8) << 1);
      int topBits = shiftedCombined >> 18;
      // ~0x7ffe equals 0xffff8001, so topTerm is (topBits - 32767) / 16384, truncated toward zero.
      int topTerm = ((topBits ^ 0xffff8001) + ((topBits & ~0x7ffe) << 1)) / 16384;
      // The same form again, so adjusted is topTerm + 1.
      int adjusted = (topTerm ^ 1) + ((topTerm & 1) << 1);
      // The divisor is (-(adjusted + 1) & shiftedCombined) * 1412. A zero divisor throws
      // ArithmeticException, which leaves through sneakyThrow.
      if (currentCase == 11296 / ((-((adjusted ^ 1) + ((adjusted & 1) << 1)) & shiftedCombined) * 1412)) {
        result = true;
      }
      // Reached only after the counters matched, and true only if the derived value equals
      // sourceCase_.
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * <code>.google.cloud.translation.v3beta1.GcsSource gcs_source = 1;</code>
   *
   * @return The gcsSource.
   */
  public com.google.cloud.translate.v3beta1.GcsSource getGcsSource() {
    // Never returns null; an unset source gives the shared GcsSource default instance.
    if (sourceCase_ == 1) {
      return (com.google.cloud.translate.v3beta1.GcsSource) source_;
    }
    return com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
  }

  /**
   * <code>.google.cloud.translation.v3beta1.GcsSource gcs_source = 1;</code>
   */
  public com.google.cloud.translate.v3beta1.GcsSourceOrBuilder getGcsSourceOrBuilder() {
    // A built message is its own OrBuilder, so this returns the same object as getGcsSource.
    if (sourceCase_ == 1) {
      return (com.google.cloud.translate.v3beta1.GcsSource) source_;
    }
    return com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false. Only 1 is ever stored, because
   * isInitialized checks nothing before storing it.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Stored so later calls return from the first test without repeating the work.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Field 1 is written only when the one-of is set, so an unset source adds no bytes.
    if (sourceCase_ == 1) {
      output.writeMessage(1, (com.google.cloud.translate.v3beta1.GcsSource) source_);
    }
    // Unknown fields come after the known field, keeping data this class does not model.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is inherited and starts at -1. The size is computed once and reused, which
    // works because the message never changes after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (sourceCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested bytes. For example, a
      // nested size of 20 gives 1 + 1 + 20 = 22.
      size +=
          CodedOutputStream.computeMessageSize(
              1, (com.google.cloud.translate.v3beta1.GcsSource) source_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.cloud.translate.v3beta1.GlossaryInputConfig)) {
      // Other types go to the inherited comparison.
      return super.equals(obj);
    }
    com.google.cloud.translate.v3beta1.GlossaryInputConfig other =
        (com.google.cloud.translate.v3beta1.GlossaryInputConfig) obj;

    // Cases are compared first, so a set source never equals an unset one, even when the set
    // GcsSource equals the default instance.
    if (!getSourceCase().equals(other.getSourceCase())) return false;
    switch (sourceCase_) {
      case 1:
        if (!getGcsSource().equals(other.getGcsSource())) return false;
        break;
      case 0:
      default:
    }
    // Messages with equal known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that works out to 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with the same field values apart.
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (sourceCase_) {
      case 1:
        // With running value h, a set source gives 53 * (37 * h + 1) plus the GcsSource hash,
        // before the unknown fields are folded in with 29.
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

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each ByteBuffer, ByteString and byte[] variant delegates to PARSER, which throws
    // InvalidProtocolBufferException for malformed input.
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      InputStream input) throws IOException {
    // parseWithIOException turns an InvalidProtocolBufferException caused by an IOException back
    // into that IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseDelimitedFrom(
      InputStream input) throws IOException {
    // Reads a varint length prefix and then exactly that many bytes. It returns null if the stream
    // is already at its end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseDelimitedFrom(
      InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static com.google.cloud.translate.v3beta1.GlossaryInputConfig parseFrom(
      CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // Every new builder starts from the default instance, which toBuilder turns into an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(
      com.google.cloud.translate.v3beta1.GlossaryInputConfig prototype) {
    // Copies the prototype's source and unknown fields into the new builder through mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(BuilderParent parent) {
    // With a parent, the builder tells the parent when it changes, which nested builders need.
    Builder builder = new Builder(parent);
    return builder;
  }

  public static GlossaryInputConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GlossaryInputConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<GlossaryInputConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public GlossaryInputConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Called first in the static initializer. These fields are assigned nowhere else, so
   * decryptString always sees these values.
   */
  static void initCipherKeys() {
    secondShiftLeftKey = '\uc936';
    secondShiftRightKey = '\u5976';
    firstShiftLeftKey = '\u8140';
    firstShiftRightKey = '\ueed5';
  }

  // Rebuilds a reflective member name from memberNameBytes.
  private static void decodeMemberName(short lengthSeed, int indexSeed, byte valueSeed, Object[] out) {
    // Decoding is cumulative: the first byte is the start value, and each later byte adds the next
    // delta from source, so every char depends on all earlier deltas.
    byte[] source = memberNameBytes;
    // Example: valueSeed 2 gives a start value of 87, lengthSeed 1 gives 28 bytes, and indexSeed 1
    // starts reading at index 4.
    int value = valueSeed * 5 + 77;
    int index = 47 - indexSeed * 43;
    int length = 44 - lengthSeed * 16;
    byte[] decoded = new byte[length];
    int position;
    if (source == null) {
      int previousIndex = index;
      index++;
      value += previousIndex;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      decoded[position] = (byte) value;
      if (next == length) {
        // The String(byte[], int) constructor puts the given 0 in each char's high byte and the
        // byte in its low byte, so values map to chars 0 through 255 without a charset.
        out[0] = new String(decoded, 0);
        return;
      }
      // Reads length - 1 deltas starting at index, so source must reach index + length - 2.
      byte delta = source[index];
      index++;
      value += delta;
      position = next;
    }
  }

  // Rebuilds a reflective method name from methodNameBytes.
  private static void decodeMethodName(short lengthSeed, int valueSeed, int indexSeed, Object[] out) {
    // Same cumulative scheme, but the index moves before each read, so the first delta used is at
    // 4 - indexSeed * 3.
    byte[] source = methodNameBytes;
    int index = 3 - indexSeed * 3;
    // last is the final position, so the name has lengthSeed * 4 + 1 bytes; lengthSeed 2 gives 9.
    int last = lengthSeed * 4;
    // Example: valueSeed 3 starts the name at byte value 94.
    int value = 106 - valueSeed * 4;
    byte[] decoded = new byte[last + 1];
    int position = 0;
    if (source == null) {
      value = last + value;
    }
    while (true) {
      index++;
      decoded[position] = (byte) value;
      if (position == last) {
        out[0] = new String(decoded, 0);
        return;
      }
      position++;
      value += source[index];
    }
  }

  /**
   * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is rethrown
   * unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Input configuration for glossaries.
   *
   * Protobuf type {@code com.google.cloud.translate.v3beta1.GlossaryInputConfig}
   */
  public static final class Builder
      extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
      implements
      com.google.cloud.translate.v3beta1.GlossaryInputConfigOrBuilder {
    // Keys of decryptName.
    private static int nameKeyInt;
    /**
     * Only initNameKeys sets these. decryptName XORs all three into every output char.
     */
    private static long nameKeyLong;
    private static char nameKeyChar;

    // Encoded data for the reflective names.
    private static final byte[] builderMethodNameBytes = {};
    private static final int builderMethodNameSeed = 76;
    /**
     * setRepeatedField reads entries 30 and 48 as seeds before decoding, so this table serves as
     * both seed source and delta source for decodeReflectionName.
     */
    private static final byte[] reflectionNameBytes = {};
    private static final int reflectionNameSeed = 150;
    /**
     * setRepeatedField reads entries 5, 7, 12, 14, 15 and 17 as seeds for decodeBuilderMemberName,
     * which also reads its deltas from here.
     */
    private static final byte[] builderMemberNameBytes = {};
    private static final int builderMemberNameSeed = 73;

    // Keys of decryptTypeName.
    private static long typeKeyLong;
    /**
     * Set in the static block and read only by decryptTypeName for its final XOR.
     */
    private static int typeKeyInt;
    private static char typeKeyChar;

    /**
     * When non-null, this nested builder owns the GcsSource value and source_ is null.
     * getGcsSourceFieldBuilder switches the Builder into this mode.
     */
    private SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder>
        gcsSourceBuilder_;
    private Object source_;
    private int sourceCase_ = 0;

    static {
      // Both key groups are set during class initialization, before decryptName or decryptTypeName
      // can run.
      initNameKeys();
      typeKeyLong = 5726133903600851657L;
      typeKeyInt = -1051021044;
      typeKeyChar = '\ub10c';
    }

    // Stream cipher whose state steps are resolved reflectively.
    private static void decryptName(int tableOffset, char[] tableSource, char[] encrypted, char[] keySource,
        char keyMask, Object[] out) {
      // Every failure, including reflection errors, is rethrown unchanged through sneakyThrow.
      try {
        CipherState state = new CipherState();
        int keyLength = keySource.length;
        char[] key = new char[keyLength];
        int tableLength = tableSource.length;
        char[] table = new char[tableLength];
        // The working copies leave the caller's arrays untouched, because key and table are
        // rewritten while decrypting.
        System.arraycopy(keySource, 0, key, 0, keyLength);
        System.arraycopy(tableSource, 0, table, 0, tableLength);
        // The mask and offset change the copies, so the same arrays decrypt differently under
        // different arguments. key needs at least 4 entries and table at least 3.
        key[0] ^= keyMask;
        table[2] += (char) tableOffset;
        int length = encrypted.length;
        char[] decrypted = new char[length];
        state.position = 0;
        while (state.position < length) {
          int first;
          int second;
          try {
            // Two reflective calls on the shared state give the indexes first and second for this
            // char. first indexes table, and second indexes both key and table.
            Object[] firstArgs = {state};
            Object firstMethod = ReflectionCache.cache.get(409948076);
            if (firstMethod == null) {
              char loaderKey = (char) (18046 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
              int loaderIndex = View.resolveSizeAndState(0, 0, 0) + 966;
              long uptimeMillis = SystemClock.uptimeMillis();
              Class loader = (Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                  (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20);
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              // The third argument sets the name's start value, so offset | 0x37 here and offset |
              // 0x36 below resolve different methods.
              decodeBuilderMethodName(seed, offset, (byte) (offset | 0x37), methodName);
              firstMethod = loader.getMethod((String) methodName[0], Object.class);
              ReflectionCache.cache.put(409948076, firstMethod);
            }
            first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
            Object[] secondArgs = {state};
            Object secondMethod = ReflectionCache.cache.get(141763877);
            if (secondMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                  >> 16), Color.rgb(0, 0, 0) + 16777916, 26 - Color.green(0));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) (offset | 0x36), methodName);
              secondMethod = loader.getMethod((String) methodName[0], Object.class);
              ReflectionCache.cache.put(141763877, secondMethod);
            }
            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The key entry used cycles through positions 0 to 3 and is scaled by 32718 as an int.
          int scaledKey = key[state.position % 4] * 32718;
          char tableChar = table[first];
          try {
            // The step call updates state from the scaled key and the table entry; its return
            // value is not used.
            Object[] stepArgs = {state, scaledKey, (int) tableChar};
            Object stepMethod = ReflectionCache.cache.get(-1589296968);
            if (stepMethod == null) {
              float maxVolume = AudioTrack.getMaxVolume();
              Class loader = (Class) ReflectionCache.loadClass((char) (1
                  - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                  -16776175 - Color.rgb(0, 0, 0), 16 - View.MeasureSpec.getSize(0));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) (offset + 1), methodName);
              stepMethod = loader.getMethod((String) methodName[0], Object.class, int.class, int.class);
              ReflectionCache.cache.put(-1589296968, stepMethod);
            }
            ((Method) stepMethod).invoke(null, stepArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int scaledSecond = key[second] * 32718;
          char tableChar2 = table[first];
          char mixed;
          try {
            Object[] mixArgs = {scaledSecond, (int) tableChar2};
            Object mixMethod = ReflectionCache.cache.get(55111987);
            if (mixMethod == null) {
              char loaderKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              int loaderIndex = 1200 - View.MeasureSpec.makeMeasureSpec(0, 0);
              long elapsedRealtime = SystemClock.elapsedRealtime();
              Class loader = (Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                  18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) offset, methodName);
              mixMethod = loader.getMethod((String) methodName[0], int.class, int.class);
              ReflectionCache.cache.put(55111987, mixMethod);
            }
            // The mixing method takes two ints and must return a Character.
            mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Rewriting table and key here means every later char depends on all earlier steps, so
          // chars cannot be decrypted out of order.
          table[second] = mixed;
          key[second] = state.lastChar;
          int position = state.position;
          char encryptedChar = encrypted[state.position];
          // The long, int and char terms combine as a long, and the outer casts keep the low 16
          // bits. The result is key[second] XOR the input char XOR that fixed 16-bit value.
          decrypted[position] = (char) (int) (key[second] ^ encryptedChar
              ^ (nameKeyLong ^ 0x349c943bc15ab10cL)
              ^ (int) (nameKeyInt ^ 0x349c943bc15ab10cL)
              ^ (char) (int) (nameKeyChar ^ 0x349c943bc15ab10cL));
          state.position++;
        }
        // The output has one char for each input char, with no truncation.
        out[0] = new String(decrypted);
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    // Same cipher as decryptName, keyed with the type keys.
    private static void decryptTypeName(char[] encrypted, char keyMask, char[] keySource, int tableOffset,
        char[] tableSource, Object[] out) {
      // Same steps as decryptName, with a different parameter order and the type keys in the final
      // XOR. The cache keys are shared, so methods resolved by either routine serve both.
      try {
        CipherState state = new CipherState();
        int keyLength = keySource.length;
        char[] key = new char[keyLength];
        int tableLength = tableSource.length;
        char[] table = new char[tableLength];
        System.arraycopy(keySource, 0, key, 0, keyLength);
        System.arraycopy(tableSource, 0, table, 0, tableLength);
        // As in decryptName, key needs at least 4 entries and table at least 3.
        key[0] ^= keyMask;
        table[2] += (char) tableOffset;
        int length = encrypted.length;
        char[] decrypted = new char[length];
        state.position = 0;
        while (state.position < length) {
          int first;
          int second;
          try {
            Object[] firstArgs = {state};
            Object firstMethod = ReflectionCache.cache.get(409948076);
            if (firstMethod == null) {
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              char loaderKey = (char) (18046 - (convertQuartSecToDecDegrees > 0.0 ? 1
                  : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
              int loaderIndex = TextUtils.lastIndexOf("", '0') + 967;
              long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
              Class loader = (Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                  20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) (offset | 0x37), methodName);
              firstMethod = loader.getMethod((String) methodName[0], Object.class);
              ReflectionCache.cache.put(409948076, firstMethod);
            }
            first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
            Object[] secondArgs = {state};
            Object secondMethod = ReflectionCache.cache.get(141763877);
            if (secondMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
                  0), 699 - ExpandableListView.getPackedPositionChild(0L),
                  26 - View.resolveSizeAndState(0, 0, 0));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) (offset | 0x36), methodName);
              secondMethod = loader.getMethod((String) methodName[0], Object.class);
              ReflectionCache.cache.put(141763877, secondMethod);
            }
            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int scaledKey = key[state.position % 4] * 32718;
          char tableChar = table[first];
          try {
            Object[] stepArgs = {state, scaledKey, (int) tableChar};
            Object stepMethod = ReflectionCache.cache.get(-1589296968);
            if (stepMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("",
                  ""), 1041 - TextUtils.getOffsetAfter("", 0),
                  16 - ExpandableListView.getPackedPositionType(0L));
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) (offset + 1), methodName);
              stepMethod = loader.getMethod((String) methodName[0], Object.class, int.class, int.class);
              ReflectionCache.cache.put(-1589296968, stepMethod);
            }
            ((Method) stepMethod).invoke(null, stepArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int scaledSecond = key[second] * 32718;
          char tableChar2 = table[first];
          char mixed;
          try {
            Object[] mixArgs = {scaledSecond, (int) tableChar2};
            Object mixMethod = ReflectionCache.cache.get(55111987);
            if (mixMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                  1199 - TextUtils.lastIndexOf("", '0'), Color.green(0) + 17);
              byte seed = (byte) 0;
              byte offset = (byte) seed;
              Object[] methodName = new Object[1];
              decodeBuilderMethodName(seed, offset, (byte) offset, methodName);
              mixMethod = loader.getMethod((String) methodName[0], int.class, int.class);
              ReflectionCache.cache.put(55111987, mixMethod);
            }
            mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          table[second] = mixed;
          key[second] = state.lastChar;
          int position = state.position;
          char encryptedChar = encrypted[state.position];
          // Only the typeKey fields differ from decryptName's final XOR.
          decrypted[position] = (char) (int) (key[second] ^ encryptedChar ^ (typeKeyLong ^ 0x349c943bc15ab10cL)
              ^ (int) (typeKeyInt ^ 0x349c943bc15ab10cL)
              ^ (char) (int) (typeKeyChar ^ 0x349c943bc15ab10cL));
          state.position++;
        }
        out[0] = new String(decrypted);
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return com.google.cloud.translate.v3beta1.TranslationServiceProto
          .internal_static_google_cloud_translation_v3beta1_GlossaryInputConfig_descriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.google.cloud.translate.v3beta1.TranslationServiceProto
          .internal_static_google_cloud_translation_v3beta1_GlossaryInputConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.google.cloud.translate.v3beta1.GlossaryInputConfig.class,
              com.google.cloud.translate.v3beta1.GlossaryInputConfig.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // The parent receives change notifications, for builders nested in other builders.
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {}
    }

    @Override
    public Builder clear() {
      // super.clear() resets the unknown fields; the one-of is reset here.
      super.clear();
      sourceCase_ = 0;
      source_ = null;
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return com.google.cloud.translate.v3beta1.TranslationServiceProto
          .internal_static_google_cloud_translation_v3beta1_GlossaryInputConfig_descriptor;
    }

    @Override
    public com.google.cloud.translate.v3beta1.GlossaryInputConfig getDefaultInstanceForType() {
      return com.google.cloud.translate.v3beta1.GlossaryInputConfig.getDefaultInstance();
    }

    @Override
    public com.google.cloud.translate.v3beta1.GlossaryInputConfig build() {
      com.google.cloud.translate.v3beta1.GlossaryInputConfig result = buildPartial();
      // build differs from buildPartial only by this check, which this message passes.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.google.cloud.translate.v3beta1.GlossaryInputConfig buildPartial() {
      com.google.cloud.translate.v3beta1.GlossaryInputConfig result =
          new com.google.cloud.translate.v3beta1.GlossaryInputConfig(this);
      // If a nested builder exists it owns the value and is built. Otherwise source_ already holds
      // the GcsSource.
      if (sourceCase_ == 1) {
        if (gcsSourceBuilder_ == null) {
          result.source_ = source_;
        } else {
          result.source_ = gcsSourceBuilder_.build();
        }
      }
      // Copied even when it is 0, so the result reports no source.
      result.sourceCase_ = sourceCase_;
      // Marks this builder clean after a message is built from it.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    /** Runs the runtime integrity check before setting the repeated field value. */
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
      // Every failure, including the mismatch exception at the end, leaves through sneakyThrow.
      try {
        byte[] nameBytes;
        boolean fresh;
        try {
          // The holder class comes from loadClass with arguments computed from platform calls on
          // fixed inputs.
          Class holder = (Class) ReflectionCache.loadClass((char) (53963
              - (ViewConfiguration.getScrollBarSize() >> 8)),
              (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 569,
              TextUtils.indexOf("", "", 0, 0) + 11);
          nameBytes = builderMemberNameBytes;
          // The seeds are fixed entries of builderMemberNameBytes, so editing that table changes
          // both the seeds and the deltas.
          byte stampSeed = (byte) nameBytes[17];
          byte stampOffset = (byte) nameBytes[15];
          Object[] stampName = new Object[1];
          decodeBuilderMemberName(stampSeed, (byte) (stampSeed - 2), stampOffset, stampName);
          // -1 means no stamp has been stored, which forces recomputation.
          long stamp = holder.getField((String) stampName[0]).getLong(null);
          fresh = false;
          if (stamp != -1L) {
            // The window is 1999 clock units. For example, a stamp of 500 stays fresh while now is
            // 2499 or less.
            long expiry = stamp + 1999L;
            int clockTableOffset = Gravity.getAbsoluteGravity(0, 0);
            char[] clockTable = {};
            char[] clockData = {};
            char[] clockKey = {};
            char clockMask = (char) View.MeasureSpec.getMode(0);
            Object[] clockName = new Object[1];
            // decryptName yields the clock class name. The method name is decrypted the same way
            // below and invoked with no arguments, and it must return a Long.
            decryptName(clockTableOffset, clockTable, clockData, clockKey, clockMask, clockName);
            Class<?> clockClass = Class.forName((String) clockName[0]);
            float length = PointF.length(0.0F, 0.0F);
            int methodTableOffset = -607296240 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            char[] methodTable = {};
            char[] methodData = {};
            char[] methodKey = {};
            char methodMask = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 34415);
            Object[] clockMethodName = new Object[1];
            decryptName(methodTableOffset, methodTable, methodData, methodKey, methodMask, clockMethodName);
            fresh = expiry >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                .longValue();
          }
        } catch (Exception e) {
          // Any failure here becomes a RuntimeException with no message or cause.
          throw new RuntimeException();
        }
        Object[] state;
        if (fresh) {
          // Reuse the stored check state.
          Class holder = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
              + 53964), View.MeasureSpec.makeMeasureSpec(0, 0) + 569,
              (KeyEvent.getMaxKeyCode() >> 16) + 11);
          byte stateSeed = (byte) -nameBytes[14];
          byte stateOffset = (byte) nameBytes[12];
          Object[] stateName = new Object[1];
          decodeBuilderMemberName((byte) 23, stateSeed, stateOffset, stateName);
          // Reads the state that an earlier recomputation stored.
          Object stored = holder.getField((String) stateName[0]).get(null);
          Object decoded;
          try {
            // The key method takes three ints and is cached under 732677191, a key shared with the
            // passing branch below.
            Object[] keyArgs = {-909322409, 0, 17};
            Object keyMethod = ReflectionCache.cache.get(732677191);
            if (keyMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getTapTimeout()
                  >> 16) + 53963), 568 - ExpandableListView.getPackedPositionChild(0L),
                  11 - TextUtils.indexOf("", ""));
              byte keySeed = nameBytes[5];
              byte keyOffset = (byte) nameBytes[7];
              Object[] keyName = new Object[1];
              decodeBuilderMemberName((byte) (keySeed - 1), keyOffset, (byte) (keySeed - 1), keyName);
              keyMethod = loader.getMethod((String) keyName[0], int.class, int.class, int.class);
              ReflectionCache.cache.put(732677191, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] decodeArgs = {stored, key};
            Object decoder = ReflectionCache.cache.get(382085428);
            if (decoder == null) {
              // The decoder is the static read(Object[], int) method of the loaded class, cached
              // under 382085428. The stored object must be an Object[].
              decoder = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                  ExpandableListView.getPackedPositionGroup(0L) + 1804,
                  22 - android.os.Process.getGidForName("")))
                  .getMethod("read", Object[].class, int.class);
              ReflectionCache.cache.put(382085428, decoder);
            }
            decoded = ((Method) decoder).invoke(null, decodeArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          state = (Object[]) decoded;
        } else {
          // Recompute the check state and store it together with the current time.
          int contextTableOffset = Color.argb(0, 0, 0, 0);
          char[] contextTable = {};
          char[] contextData = {};
          char[] contextKey = {};
          char contextMask = (char) (View.MeasureSpec.getMode(0) + 27596);
          Object[] contextClassName = new Object[1];
          // decryptName names both the context class and its no-argument static method, which may
          // return null.
          decryptName(contextTableOffset, contextTable, contextData, contextKey, contextMask, contextClassName);
          Class<?> contextClass = Class.forName((String) contextClassName[0]);
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int contextMethodOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
          char[] contextMethodTable = {};
          char[] contextMethodData = {};
          char[] contextMethodKey = {};
          char contextMethodMask = (char) (7269 - Color.alpha(0));
          Object[] contextMethodName = new Object[1];
          decryptName(contextMethodOffset, contextMethodTable, contextMethodData, contextMethodKey,
              contextMethodMask, contextMethodName);
          Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
              .invoke(null, (Object[]) null);
          // A null context is passed on as null instead of calling getApplicationContext on it.
          Context appContext = context != null ? context.getApplicationContext() : context;
          try {
            // The index argument of setRepeatedField is one of the check arguments, so it can
            // affect the state.
            Object[] checkArgs = {appContext, index, 0, -909322409};
            byte[] reflectionBytes = reflectionNameBytes;
            byte classSeed = (byte) reflectionBytes[48];
            byte classOffset = (byte) -reflectionBytes[30];
            Object[] checkerName = new Object[1];
            // The class name and the method name use the same two seed bytes, with their roles
            // swapped.
            decodeReflectionName(classSeed, classOffset, (byte) classOffset, checkerName);
            Class<?> checkerClass = Class.forName((String) checkerName[0]);
            byte methodSeed = (byte) -reflectionBytes[30];
            byte methodOffset = (byte) reflectionBytes[48];
            Object[] checkName = new Object[1];
            decodeReflectionName(methodSeed, methodOffset, (byte) methodOffset, checkName);
            String checkMethod = (String) checkName[0];
            // The parameter types must match the checker exactly. The first type name comes from
            // decryptTypeName and the other three are int.
            Class[] parameterTypes = new Class[4];
            char[] encryptedType = {};
            char typeMask = (char) KeyEvent.keyCodeFromString("");
            char[] typeKey = {};
            int typeTableOffset = TextUtils.getOffsetAfter("", 0) + 307416977;
            char[] typeTable = {};
            Object[] typeName = new Object[1];
            decryptTypeName(encryptedType, typeMask, typeKey, typeTableOffset, typeTable, typeName);
            parameterTypes[0] = Class.forName((String) typeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            parameterTypes[3] = int.class;
            // getMethod finds only public methods, and invoking with a null receiver requires the
            // checker to be static.
            state = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          char stateKey = (char) (MotionEvent.axisFromString("") + 53964);
          int stateIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 569;
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          Class stateHolder = (Class) ReflectionCache.loadClass(stateKey, stateIndex,
              (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12);
          byte stateSeed = (byte) -nameBytes[14];
          byte stateOffset = (byte) nameBytes[12];
          Object[] stateName = new Object[1];
          decodeBuilderMemberName((byte) 23, stateSeed, stateOffset, stateName);
          // The state is stored before the stamp, so a clock failure below leaves the new state
          // paired with the previous stamp.
          stateHolder.getField((String) stateName[0]).set(null, state);
          long now;
          try {
            float maxVolume = AudioTrack.getMaxVolume();
            int clockTableOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
            char[] clockTable = {};
            char[] clockData = {};
            char[] clockKey = {};
            char clockMask = (char) View.getDefaultSize(0, 0);
            Object[] clockName = new Object[1];
            decryptName(clockTableOffset, clockTable, clockData, clockKey, clockMask, clockName);
            Class<?> clockClass = Class.forName((String) clockName[0]);
            int methodTableOffset = -607296240 - TextUtils.indexOf("", "", 0);
            char[] methodTable = {};
            char[] methodData = {};
            char[] methodKey = {};
            char methodMask = (char) (TextUtils.indexOf("", '0') + 34416);
            Object[] clockMethodName = new Object[1];
            decryptName(methodTableOffset, methodTable, methodData, methodKey, methodMask, clockMethodName);
            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // Boxed for Field.set and unboxed again for the long field.
          Long stampValue = now;
          Class stampHolder = (Class) ReflectionCache.loadClass((char) (53963
              - View.combineMeasuredStates(0, 0)), MotionEvent.axisFromString("") + 570,
              TextUtils.getCapsMode("", 0, 0) + 11);
          byte stampSeed = (byte) nameBytes[17];
          byte stampOffset = (byte) nameBytes[15];
          Object[] stampName = new Object[1];
          decodeBuilderMemberName(stampSeed, (byte) (stampSeed - 2), stampOffset, stampName);
          stampHolder.getField((String) stampName[0]).set(null, stampValue);
        }
        // Slots 0 and 1 decide the outcome. This path takes its token from slot 4, while
        // hasGcsSource takes it from slot 2.
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        if (actual == expected) {
          int token = ((int[]) state[4])[0];
          try {
            Object[] keyArgs = {token, 0, 17};
            Object keyMethod = ReflectionCache.cache.get(732677191);
            if (keyMethod == null) {
              Class loader = (Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionType(0L)
                  + 53963), TextUtils.getTrimmedLength("") + 569,
                  11 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
              byte keySeed = nameBytes[5];
              byte keyOffset = (byte) nameBytes[7];
              Object[] keyName = new Object[1];
              decodeBuilderMemberName((byte) (keySeed - 1), keyOffset, (byte) (keySeed - 1), keyName);
              keyMethod = loader.getMethod((String) keyName[0], int.class, int.class, int.class);
              ReflectionCache.cache.put(732677191, keyMethod);
            }
            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
            Object[] decodeArgs = {state, key};
            Object decoder = ReflectionCache.cache.get(382085428);
            if (decoder == null) {
              decoder = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                  >> 16), TextUtils.indexOf("", '0') + 1805,
                  View.combineMeasuredStates(0, 0) + 23))
                  .getMethod("read", Object[].class, int.class);
              ReflectionCache.cache.put(382085428, decoder);
            }
            ((Method) decoder).invoke(null, decodeArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The normal setter is reached only when the counters match.
          return super.setRepeatedField(field, index, value);
        }
        // On a mismatch, the state goes to write and then
        // MediaBrowserCompatCustomActionResultReceiver, and both results are added to report
        // before the exception below.
        List<Object> report = new ArrayList<>();
        Object firstPart;
        try {
          Object[] args = {state};
          Object method = ReflectionCache.cache.get(1453571036);
          if (method == null) {
            char loaderKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long uptimeMillis = SystemClock.uptimeMillis();
            method = ((Class) ReflectionCache.loadClass(loaderKey,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1803,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 22))
                .getMethod("write", Object[].class);
            ReflectionCache.cache.put(1453571036, method);
          }
          firstPart = ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(firstPart);
        Object secondPart;
        try {
          Object[] args = {state};
          Object method = ReflectionCache.cache.get(-1397636690);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) Color.alpha(0),
                1804 - TextUtils.getTrimmedLength(""), TextUtils.indexOf("", "", 0, 0) + 23))
                .getMethod("MediaBrowserCompatCustomActionResultReceiver", Object[].class);
            ReflectionCache.cache.put(-1397636690, method);
          }
          secondPart = ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(secondPart);
        // The message is the actual counter value. sneakyThrow passes the RuntimeException on
        // unchanged.
        throw new RuntimeException(String.valueOf(actual));
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      // No check runs here, unlike in setRepeatedField.
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Uses the typed merge when possible; any other message goes through the inherited
      // descriptor-based merge.
      if (other instanceof com.google.cloud.translate.v3beta1.GlossaryInputConfig) {
        return mergeFrom((com.google.cloud.translate.v3beta1.GlossaryInputConfig) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.google.cloud.translate.v3beta1.GlossaryInputConfig other) {
      // Merging the default instance changes nothing and skips onChanged.
      if (other == com.google.cloud.translate.v3beta1.GlossaryInputConfig.getDefaultInstance())
        return this;
      switch (other.getSourceCase()) {
        case GCS_SOURCE:
          {
            // Merges into any existing GcsSource rather than replacing it.
            mergeGcsSource(other.getGcsSource());
            break;
          }
        default:
          break;
      }
      // Unknown fields are merged too, so merging a parsed message keeps its unrecognised data.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Returns true without checking any field.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      com.google.cloud.translate.v3beta1.GlossaryInputConfig parsedMessage = null;
      try {
        // If parsing fails, the partly parsed message is still merged in the finally block, and
        // then the underlying exception is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage =
            (com.google.cloud.translate.v3beta1.GlossaryInputConfig) e.getUnfinishedMessage();
        // unwrapIOException returns the IOException that caused the parse error if there is one,
        // otherwise the parse error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public SourceCase getSourceCase() {
      return SourceCase.forNumber(sourceCase_);
    }

    public Builder clearSource() {
      // onChanged informs a parent builder that this builder changed.
      sourceCase_ = 0;
      source_ = null;
      onChanged();
      return this;
    }

    /**
     * <code>.google.cloud.translation.v3beta1.GcsSource gcs_source = 1;</code>
     *
     * @return Whether the gcsSource field is set.
     */
    public boolean hasGcsSource() {
      return sourceCase_ == 1;
    }

    /**
     * <code>.google.cloud.translation.v3beta1.GcsSource gcs_source = 1;</code>
     *
     * @return The gcsSource.
     */
    public com.google.cloud.translate.v3beta1.GcsSource getGcsSource() {
      // There are two storage modes: without a nested builder the value lives in source_,
      // otherwise the nested builder holds it and source_ is null.
      if (gcsSourceBuilder_ == null) {
        if (sourceCase_ == 1) {
          return (com.google.cloud.translate.v3beta1.GcsSource) source_;
        }
        return com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
      } else {
        if (sourceCase_ == 1) {
          return gcsSourceBuilder_.getMessage();
        }
        return com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
      }
    }

    public Builder setGcsSource(com.google.cloud.translate.v3beta1.GcsSource value) {
      if (gcsSourceBuilder_ == null) {
        source_ = value;
        onChanged();
      } else {
        gcsSourceBuilder_.setMessage(value);
      }
      // Setting any value switches the one-of to GCS_SOURCE in both storage modes.
      sourceCase_ = 1;
      return this;
    }

    public Builder setGcsSource(
        com.google.cloud.translate.v3beta1.GcsSource.Builder builderForValue) {
      if (gcsSourceBuilder_ == null) {
        // The given builder is built immediately, so later edits to it do not reach this builder.
        source_ = builderForValue.build();
        onChanged();
      } else {
        gcsSourceBuilder_.setMessage(builderForValue.build());
      }
      sourceCase_ = 1;
      return this;
    }

    public Builder mergeGcsSource(com.google.cloud.translate.v3beta1.GcsSource value) {
      if (gcsSourceBuilder_ == null) {
        // Merging happens only when a non-default value is already present. Otherwise the new
        // value is taken as it is, which gives the same result as merging into the default.
        if (sourceCase_ == 1
            && source_ != com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance()) {
          source_ =
              com.google.cloud.translate.v3beta1.GcsSource.newBuilder(
                      (com.google.cloud.translate.v3beta1.GcsSource) source_)
                  .mergeFrom(value)
                  .buildPartial();
        } else {
          source_ = value;
        }
        onChanged();
      } else {
        if (sourceCase_ == 1) {
          // With a nested builder, the value is merged if the case is already GCS_SOURCE;
          // otherwise it replaces whatever the nested builder held from before.
          gcsSourceBuilder_.mergeFrom(value);
        } else {
          gcsSourceBuilder_.setMessage(value);
        }
      }
      sourceCase_ = 1;
      return this;
    }

    public Builder clearGcsSource() {
      if (gcsSourceBuilder_ == null) {
        // onChanged runs only when something was actually cleared.
        if (sourceCase_ == 1) {
          sourceCase_ = 0;
          source_ = null;
          onChanged();
        }
      } else {
        if (sourceCase_ == 1) {
          sourceCase_ = 0;
          source_ = null;
        }
        // The nested builder is cleared even when the case was not GCS_SOURCE.
        gcsSourceBuilder_.clear();
      }
      return this;
    }

    public com.google.cloud.translate.v3beta1.GcsSource.Builder getGcsSourceBuilder() {
      // Calling this switches the one-of to GCS_SOURCE even when it was unset, because
      // getGcsSourceFieldBuilder sets the case.
      return getGcsSourceFieldBuilder().getBuilder();
    }

    public com.google.cloud.translate.v3beta1.GcsSourceOrBuilder getGcsSourceOrBuilder() {
      if ((sourceCase_ == 1) && (gcsSourceBuilder_ != null)) {
        return gcsSourceBuilder_.getMessageOrBuilder();
      } else {
        if (sourceCase_ == 1) {
          return (com.google.cloud.translate.v3beta1.GcsSource) source_;
        }
        return com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
      }
    }

    private SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder>
        getGcsSourceFieldBuilder() {
      if (gcsSourceBuilder_ == null) {
        if (!(sourceCase_ == 1)) {
          // Gives the nested builder the default instance when no GcsSource is set, so getBuilder
          // returns an empty GcsSource builder.
          source_ = com.google.cloud.translate.v3beta1.GcsSource.getDefaultInstance();
        }
        gcsSourceBuilder_ =
            new SingleFieldBuilderV3<GcsSource, GcsSource.Builder, GcsSourceOrBuilder>(
                (com.google.cloud.translate.v3beta1.GcsSource) source_,
                getParentForChildren(),
                isClean());
        // From here on the nested builder owns the value, and source_ stays null.
        source_ = null;
      }
      sourceCase_ = 1;
      onChanged();
      return gcsSourceBuilder_;
    }

    @Override
    public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * Called first in the Builder's static block. decryptName reads these keys for every char and
     * nothing else assigns them.
     */
    static void initNameKeys() {
      nameKeyLong = 3791067970707042572L;
      nameKeyInt = -1051021044;
      nameKeyChar = '\ub8e6';
    }

    // Rebuilds a reflective member name from builderMemberNameBytes.
    private static void decodeBuilderMemberName(byte valueSeed, short lengthSeed, byte indexSeed, Object[] out) {
      // Example: valueSeed 3 starts the name at byte value 79.
      int value = valueSeed * 2 + 73;
      byte[] source = builderMemberNameBytes;
      // The name has 44 - 3 * lengthSeed bytes, so lengthSeed 4 gives 32.
      int scaledLength = lengthSeed * 3;
      // index moves before each read, so the first delta comes from 51 - indexSeed.
      int index = 50 - indexSeed;
      byte[] decoded = new byte[44 - scaledLength];
      int last = 43 - scaledLength;
      int position;
      if (source == null) {
        value = -value + last;
        position = 0;
      } else {
        position = 0;
      }
      while (true) {
        index++;
        decoded[position] = (byte) value;
        if (position == last) {
          out[0] = new String(decoded, 0);
          return;
        }
        byte delta = source[index];
        position++;
        // Deltas are subtracted here, while the other decoders add them.
        value = -delta + value;
      }
    }

    // Rebuilds a reflective class or method name from reflectionNameBytes.
    private static void decodeReflectionName(int valueSeed, int indexSeed, byte lengthSeed, Object[] out) {
      byte[] source = reflectionNameBytes;
      // Example: valueSeed 1 starts the name at byte value 114.
      int value = valueSeed * 15 + 99;
      int scaledLength = lengthSeed * 39;
      // index does not move before the first read, so the first delta comes from 46 - indexSeed *
      // 42.
      int index = 46 - indexSeed * 42;
      // The name has lengthSeed * 39 + 4 bytes, so lengthSeed 1 gives 43.
      byte[] decoded = new byte[scaledLength + 4];
      int last = scaledLength + 3;
      int position = -1;
      if (source == null) {
        int nextIndex = index;
        nextIndex++;
        value = index + last + 3;
        index = nextIndex;
      }
      while (true) {
        position++;
        decoded[position] = (byte) value;
        if (position == last) {
          out[0] = new String(decoded, 0);
          return;
        }
        byte delta = source[index];
        index++;
        // Each step adds the delta plus 3, so a zero delta still raises the value by 3.
        value = value + delta + 3;
      }
    }

    // Rebuilds a reflective method name from builderMethodNameBytes.
    private static void decodeBuilderMethodName(short lengthSeed, int indexSeed, int valueSeed, Object[] out) {
      // The first delta is read at indexSeed * 3 + 4, and index moves after each read.
      int index = indexSeed * 3 + 4;
      int value = valueSeed + 66;
      byte[] source = builderMethodNameBytes;
      int last = lengthSeed * 4;
      byte[] decoded = new byte[last + 1];
      int position;
      if (source == null) {
        value = index + value;
        index++;
        position = 0;
      } else {
        position = 0;
      }
      while (true) {
        decoded[position] = (byte) value;
        int next = position + 1;
        if (position == last) {
          out[0] = new String(decoded, 0);
          return;
        }
        value += source[index];
        index++;
        position = next;
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
