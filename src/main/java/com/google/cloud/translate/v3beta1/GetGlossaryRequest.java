/*
 * Defines a request message with a single string field, name (field number 1), together with a
 * builder, a wire-format parser and the serialization and equality methods. A caller sets name on
 * a Builder, and build_3 or buildPartial_3 copies it into a new GetGlossaryRequest. Parsing runs
 * the private stream constructor through PARSER, reading tag by tag, and writeTo and
 * getSerializedSize mirror that layout, writing name only when it is non-empty. Both the message
 * and the builder hold name_ as either a String or a ByteString and convert it on demand, caching
 * the converted form. The Builder also carries static helpers that rebuild strings from byte and
 * char tables, and clone_6 uses them to read and update static fields on reflectively loaded
 * classes before it returns a copy of the builder.
 */
package com.google.cloud.translate.v3beta1;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.Toast;

import com.google.protobuf.AbstractMessage;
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
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import runtime.KeyState;
import runtime.ReflectionCache;
import runtime.XorState;

/**
 * <pre>
 * Request message for GetGlossary.
 * </pre>
 *
 * Protobuf type {@code com.google.cloud.translate.v3beta1.GetGlossaryRequest}
 */
public final class GetGlossaryRequest extends GeneratedMessageV3 implements GetGlossaryRequestOrBuilder {
  private static final long serialVersionUID = 0L;

  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   * Only isInitialized writes it, and it writes only 1, so the value moves from -1 to 1 at most
   * once.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Field 1 of the message; hashCode mixes this number in, and writeTo and computeStringSize are
   * passed the literal 1 for the same field.
   */
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. getName and getNameBytes each replace it with the form
   * they return, so repeated calls for the same form skip the conversion. Because the field is
   * volatile, a replacement written by one thread is visible to reads on other threads.
   */
  private volatile Object name_;

  /**
   * Mutable counterpart of the message. Each protobuf operation has one implementation with the
   * highest numeric suffix (clear_5, clone_7, mergeFrom_7 and so on), and the other overloads
   * delegate to it while returning it as the supertype their interface expects. Several methods
   * also advance the shared static counters flowState and flowStep.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetGlossaryRequestOrBuilder {

    /**
     * stringKeyLong, keyChar and keyInt are assigned in initKeys and read only by xorDecrypt,
     * where each one is XORed with the same 64-bit constant before it is folded into an output
     * char.
     */
    private static long stringKeyLong;
    private static char keyChar;
    private static int keyInt;
    /**
     * Delta table read by decodeName: each byte after the first output value is added to a running
     * total to give the next output byte.
     */
    private static final byte[] methodNameData = {};
    private static final int methodNameSeed;
    /**
     * decodeState and decodeStep are updated only by the two decryption helpers. Each update takes
     * a sum modulo 128, which keeps both values in 0..127.
     */
    private static int decodeState;
    private static int decodeStep;
    /**
     * Delta table read by decodeReflectionName and indexed directly in clone_6, which takes bytes
     * 40 and 51 as offsets and lengths for decoding.
     */
    private static final byte[] reflectionNameData;
    private static final int reflectionNameSeed;
    /**
     * Delta table read by decodeFieldName. Byte 18 is the seed clone_6 uses to build the names of
     * two static fields.
     */
    private static final byte[] fieldNameData;
    private static final int fieldNameSeed;
    /**
     * Counters shared by most Builder methods. Each method adds a constant and reduces modulo 128,
     * and several methods branch on the parity of the result.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Mask for decryptWithKey. Every long produced for an input char is XORed with longKey ^
     * 0xa7ad490572381787L before it is narrowed to a char.
     */
    private static long longKey;
    /**
     * Builder-side copy of the name field. It starts as the empty string, the proto3 default, so
     * an untouched builder builds a message whose name is "".
     */
    private Object name_ = "";

    static {
      methodNameSeed = 170;
      decodeState = 0;
      decodeStep = 1;
      reflectionNameData = new byte[]{};
      reflectionNameSeed = 188;
      fieldNameData = new byte[]{};
      fieldNameSeed = 250;
      flowState = 0;
      flowStep = 1;
      // initKeys must run inside this static initializer, before any static method of the class
      // can run, so that xorDecrypt never sees the three key fields at their zero defaults.
      initKeys();
      longKey = -6634478091031745122L;
      // Starting from flowState 0, this gives 0 + 77 = 77, and 77 % 128 = 77 becomes flowStep.
      int step = flowState + 77;
      flowStep = step % 128;
      int parity = step % 2;
    }

    // Decrypts input through reflectively resolved key-mixing steps.
    private static void xorDecrypt(char[] keyMix, char[] keyTable, char[] input, int shift, char seed, Object[] result) {
      // Works on copies of keyMix and keyTable, so the caller's arrays are not modified. The seed
      // is XORed into mix[0] and shift is added to table[2] before the loop, so table needs at
      // least three entries. The loop also reads mix[index % 4], so mix needs at least four. Each
      // pass produces one output char, and the finished string goes to result[0].
      try {
          int b = 2 % 2;
          XorState state = new XorState();
          int mixLength = keyMix.length;
          char[] mix = new char[mixLength];
          int tableLength = keyTable.length;
          char[] table = new char[tableLength];
          // The copies are what the loop mutates: table[mixIndex] and mix[mixIndex] are
          // overwritten on each pass, so the key material evolves as the input is consumed.
          System.arraycopy(keyMix, 0, mix, 0, mixLength);
          System.arraycopy(keyTable, 0, table, 0, tableLength);
          mix[0] ^= seed;
          table[2] += (char) shift;
          int inputLength = input.length;
          char[] output = new char[inputLength];
          state.index = 0;
          // For each position, the loop makes two reflective calls that read tableIndex and
          // mixIndex from state, one call that updates state from a product and a table char, and
          // one call that combines a second product with a table char. Any failure jumps to the
          // unwrapping code after the labeled block.
          while (state.index < inputLength) {
              Throwable failure;
              failed: {
                  int tableIndex;
                  int mixIndex;
                  try {
                      Object[] args = {state};
                      // Methods are cached in ReflectionCache.methodCache under a fixed int key.
                      // The class is loaded and getMethod is called only on a cache miss, and the
                      // arguments to loadClass are built from Android API calls on fixed inputs.
                      Object method = ReflectionCache.methodCache.get(963142528);
                      if (method == null) {
                          long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                          int id = 913 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                          char key = (char) (48 - AndroidCharacter.getMirror('0'));
                          float scrollFriction = ViewConfiguration.getScrollFriction();
                          Class type = (Class) ReflectionCache.loadClass(id, key,
                                  20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                          byte zero = (byte) 0;
                          byte same = (byte) zero;
                          method = type.getMethod(decodeName(zero, same, (byte) (same | 0xa)), Object.class);
                          ReflectionCache.methodCache.put(963142528, method);
                      }
                      tableIndex = (Integer) ((Method) method).invoke(null, args);
                      Object[] args2 = {state};
                      Object method2 = ReflectionCache.methodCache.get(-610923309);
                      if (method2 == null) {
                          int id = 1031 - TextUtils.getOffsetBefore("", 0);
                          char key = (char) (55205 - Gravity.getAbsoluteGravity(0, 0));
                          float zeroLength = PointF.length(0.0F, 0.0F);
                          Class type = (Class) ReflectionCache.loadClass(id, key,
                                  24 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                          byte zero = (byte) 0;
                          method2 = type.getMethod(decodeName(zero, (byte) zero, (byte) methodNameData[2]), Object.class);
                          ReflectionCache.methodCache.put(-610923309, method2);
                      }
                      mixIndex = (Integer) ((Method) method2).invoke(null, args2);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
                  // Uses position index % 4 of mix, not mixIndex. For index 6 this reads mix[2],
                  // multiplies it by 32718, and passes the product to the state-update call.
                  int product = mix[state.index % 4] * 32718;
                  char tableChar = table[tableIndex];
                  try {
                      Object[] args = new Object[3];
                      args[2] = (int) tableChar;
                      args[1] = product;
                      args[0] = state;
                      Object method = ReflectionCache.methodCache.get(-1708017764);
                      if (method == null) {
                          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                          Class type = (Class) ReflectionCache.loadClass((zoomTimeout < 0L ? -1
                                  : zoomTimeout == 0L ? 0 : 1) + 931,
                                  (char) (25995 - Drawable.resolveOpacity(0, 0)),
                                  24 - TextUtils.indexOf("", "", 0));
                          byte zero = (byte) 0;
                          byte same = (byte) zero;
                          method = type.getMethod(decodeName(zero, same, (byte) (same | 9)), Object.class, int.class, int.class);
                          ReflectionCache.methodCache.put(-1708017764, method);
                      }
                      ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
                  // The second product uses mix[mixIndex], chosen by the reflective call above.
                  // The char returned for it is written back into table[mixIndex] two steps later.
                  int mixProduct = mix[mixIndex] * 32718;
                  char mixTableChar = table[tableIndex];
                  char mixed;
                  try {
                      Object[] args = new Object[2];
                      args[1] = (int) mixTableChar;
                      args[0] = mixProduct;
                      Object method = ReflectionCache.methodCache.get(1593489276);
                      if (method == null) {
                          int id = 308 - (ViewConfiguration.getScrollBarSize() >> 8);
                          long threadTime = SystemClock.currentThreadTimeMillis();
                          Class type = (Class) ReflectionCache.loadClass(id,
                                  (char) ((threadTime < -1L ? -1
                                  : threadTime == -1L ? 0 : 1) + 9012),
                                  15 - TextUtils.indexOf("", ""));
                          byte zero = (byte) 0;
                          byte same = (byte) zero;
                          method = type.getMethod(decodeName(zero, same, (byte) (same | 0xc)), int.class, int.class);
                          ReflectionCache.methodCache.put(1593489276, method);
                      }
                      mixed = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
                  table[mixIndex] = mixed;
                  // state.value is set by the reflective state update, and storing it in
                  // mix[mixIndex] is what the output XOR on the next line reads.
                  mix[mixIndex] = state.value;
                  int position = state.index;
                  char inputChar = input[state.index];
                  // The XOR is computed in long. Casting to int and then to char keeps only the
                  // low 16 bits, so only the low 16 bits of each key term affect the output char.
                  output[position] = (char) (int) (mix[mixIndex] ^ inputChar
                          ^ (stringKeyLong ^ 0xdc8f8fca81809e72L)
                          ^ (int) (keyInt ^ 0xdc8f8fca81809e72L)
                          ^ (char) (int) (keyChar ^ 0xdc8f8fca81809e72L));
                  state.index++;
                  int next = decodeState + 83;
                  decodeStep = next % 128;
                  int nextParity = next % 2;
                  continue;
              }
              // Reflective calls wrap the callee's exception in an InvocationTargetException.
              // Rethrowing the cause surfaces the real exception, and when no cause exists the
              // original throwable is rethrown.
              Throwable cause = failure.getCause();
              if (cause != null) {
                  throw cause;
              }
              throw failure;
          }
          // An empty input skips the loop entirely and yields the empty string in result[0].
          String decrypted = new String(output);
          int step = decodeStep + 25;
          decodeState = step % 128;
          int parity = step % 2;
          result[0] = decrypted;
      } catch (Throwable th) {
          // sneakyThrow lets checked throwables leave this method even though it declares none.
          throw sneakyThrow(th);
      }
    }

    // Decrypts input with a key through reflectively resolved steps.
    private static void decryptWithKey(int key, char[] input, Object[] result) {
      // Runs two passes over input using a KeyState seeded with key. The first pass turns each
      // char into a masked long through a reflective call and then advances state with a second
      // call. The second pass narrows each long to a char. For an empty input both loops are
      // skipped and result[0] becomes "".
      try {
          int b = 2 % 2;
          KeyState state = new KeyState();
          state.key = key;
          int length = input.length;
          long[] decoded = new long[length];
          state.index = 0;
          while (state.index < input.length) {
              int step = decodeState + 107;
              decodeStep = step % 128;
              int parity = step % 2;
              int position = state.index;
              char current = input[state.index];
              Throwable failure;
              failed: {
                  long mixed;
                  try {
                      Object[] args = new Object[3];
                      args[2] = state;
                      args[1] = state;
                      // The char is passed as an int, with state given twice, to match the (int,
                      // Object, Object) signature looked up below.
                      args[0] = (int) current;
                      Object method = ReflectionCache.methodCache.get(-742635504);
                      if (method == null) {
                          Class type = (Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString("") + 1686,
                                  (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 63987),
                                  View.getDefaultSize(0, 0) + 32);
                          byte zero = (byte) 0;
                          byte same = (byte) zero;
                          method = type.getMethod(decodeName(zero, same, (byte) (same + 2)), int.class, Object.class, Object.class);
                          ReflectionCache.methodCache.put(-742635504, method);
                      }
                      mixed = (Long) ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
                  // The mask is fixed for the whole string, so any change in the output from one
                  // char to the next comes from the reflective call and the state it updates.
                  decoded[position] = mixed ^ (longKey ^ 0xa7ad490572381787L);
                  try {
                      Object[] args = {state, state};
                      Object method = ReflectionCache.methodCache.get(645261644);
                      if (method == null) {
                          int id = KeyEvent.normalizeMetaState(0) + 1153;
                          long cpuTime = android.os.Process.getElapsedCpuTime();
                          Class type = (Class) ReflectionCache.loadClass(id,
                                  (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                  View.combineMeasuredStates(0, 0) + 30);
                          byte zero = (byte) 0;
                          byte same = (byte) zero;
                          // This state-advancing method is cached under 645261644, and the second
                          // loop uses the same key, so that loop normally hits the cache.
                          method = type.getMethod(decodeName(zero, same, (byte) same), Object.class, Object.class);
                          ReflectionCache.methodCache.put(645261644, method);
                      }
                      ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
                  int next = decodeState + 73;
                  decodeStep = next % 128;
                  if (next % 2 == 0) {
                      int unused = 3 % 4;
                  }
                  continue;
              }
              Throwable cause = failure.getCause();
              if (cause != null) {
                  throw cause;
              }
              throw failure;
          }
          // The second pass restarts state.index at 0 because the first pass left it equal to
          // input.length.
          char[] output = new char[length];
          state.index = 0;
          while (state.index < input.length) {
              int step = decodeStep + 95;
              decodeState = step % 128;
              int parity = step % 2;
              // Narrowing through int to char keeps the low 16 bits of each decoded long. For
              // example, 0x1_0041L becomes 0x0041.
              output[state.index] = (char) (int) decoded[state.index];
              try {
                  Object[] args = {state, state};
                  Object method = ReflectionCache.methodCache.get(645261644);
                  if (method == null) {
                      int id = 1153 - (ViewConfiguration.getScrollBarSize() >> 8);
                      float minVolume = AudioTrack.getMinVolume();
                      float zeroLength = PointF.length(0.0F, 0.0F);
                      Class type = (Class) ReflectionCache.loadClass(id,
                              (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                              30 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                      byte zero = (byte) 0;
                      byte same = (byte) zero;
                      method = type.getMethod(decodeName(zero, same, (byte) same), Object.class, Object.class);
                      ReflectionCache.methodCache.put(645261644, method);
                  }
                  ((Method) method).invoke(null, args);
              } catch (Throwable th) {
                  // This pass rethrows directly inside the catch, unlike the first pass, which
                  // routes failures through the labeled block; both surface the cause when there
                  // is one.
                  Throwable cause = th.getCause();
                  if (cause != null) {
                      throw cause;
                  }
                  throw th;
              }
              int next = decodeState + 51;
              decodeStep = next % 128;
              int nextParity = next % 2;
          }
          result[0] = new String(output);
      } catch (Throwable th) {
          throw sneakyThrow(th);
      }
    }

    /**
     * Returns the same descriptor object as the outer class's static getDescriptor, taken from
     * TranslationServiceProto.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      int b = 2 % 2;
      int step = flowState + 97;
      flowStep = step % 128;
      int parity = step % 2;
      Descriptors.Descriptor descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_descriptor;
      int after = flowStep + 87;
      flowState = after % 128;
      if (after % 2 != 0) {
          throw null;
      }
      return descriptor;
    }

    // Rebuilds a reflected method name from methodNameData.
    private static String decodeName(short offset, int length, int seed) {
      // Delta decoding: the first byte is 115 - seed, and each later byte adds data[index] to the
      // running value, starting at index 4 - offset * 4. The output holds length * 4 + 1 bytes.
      // With length 0 it holds one byte, and the method returns before reading data.
      int value = 115 - seed;
      int index = 4 - offset * 4;
      int last = length * 4;
      byte[] data = methodNameData;
      byte[] out = new byte[last + 1];
      int pos;
      // When the table is null, the start shifts by last and the read position moves forward by
      // one.
      if (data == null) {
          pos = 0;
          index++;
          value = last + value;
      } else {
          pos = 0;
      }
      while (true) {
          out[pos] = (byte) value;
          if (pos == last) {
              // The String(byte[], int hibyte) constructor forms each char as (hibyte << 8) | (b &
              // 0xff). With hibyte 0, each byte maps to a char in 0..255.
              return new String(out, 0);
          }
          pos++;
          byte delta = data[index];
          index++;
          value += delta;
      }
    }

    // Rebuilds a reflected field name from fieldNameData.
    private static void decodeFieldName(short seed, int length, short offset, Object[] result) {
      // The output holds length * 23 + 5 bytes. The first byte is seed * 37 + 82, and each later
      // byte subtracts data[index] from the running value, starting at offset * 4 + 4. For length
      // 0 this writes 5 bytes and reads 4 table entries.
      int index = offset * 4 + 4;
      int size = length * 23 + 5;
      int value = seed * 37 + 82;
      byte[] data = fieldNameData;
      byte[] out = new byte[size];
      int pos;
      if (data == null) {
          value = -value + size;
          index++;
          pos = 0;
      } else {
          pos = 0;
      }
      while (true) {
          out[pos] = (byte) value;
          // The position is incremented before the comparison, so exactly size bytes are written,
          // unlike decodeName and decodeReflectionName, which write last + 1.
          if (++pos == size) {
              result[0] = new String(out, 0);
              return;
          }
          value = -data[index] + value;
          index++;
      }
    }

    // Rebuilds a reflected class or method name from reflectionNameData.
    private static void decodeReflectionName(int offset, byte length, short seed, Object[] result) {
      // The read position starts at 52 - offset * 48 and the output holds 49 - length * 29 bytes.
      // For example, length 1 gives 20 bytes and offset 1 starts at index 4. Each later byte is
      // the previous value plus data[index] plus 3.
      byte[] data = reflectionNameData;
      int index = 52 - offset * 48;
      int scaled = length * 29;
      int value = 99 - seed * 26;
      byte[] out = new byte[49 - scaled];
      int last = 48 - scaled;
      int pos;
      // With a null table, the start value is rebuilt from index and last and the read position
      // moves forward by one.
      if (data == null) {
          pos = 0;
          value = index + last + 3;
          index++;
      } else {
          pos = 0;
      }
      while (true) {
          out[pos] = (byte) value;
          if (pos == last) {
              result[0] = new String(out, 0);
              return;
          }
          pos++;
          value = value + data[index] + 3;
          index++;
      }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Under erasure the cast to T is unchecked, so the throwable is rethrown unchanged. The
      // RuntimeException return type lets callers write throw sneakyThrow(th) so that the compiler
      // sees the path end.
      throw (T) thrown;
    }

    /**
     * AbstractMessage.Builder view of clear; the work happens in clear_5.
     */
    @Override
    public final AbstractMessage.Builder clear() {
      int b = 2 % 2;
      int step = flowStep + 57;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clear_5();
      int after = flowStep + 19;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of clear; delegates to clear_5 and returns the same builder.
     */
    @Override
    public final GeneratedMessageV3.Builder clear_2() {
      int b = 2 % 2;
      int step = flowState + 53;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clear_5();
      int after = flowState + 113;
      flowStep = after % 128;
      if (after % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * Message.Builder view of clear; delegates to clear_5.
     */
    @Override
    public final Message.Builder clear_3() {
      int b = 2 % 2;
      int step = flowStep + 45;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clear_5();
      int after = flowStep + 25;
      flowState = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * MessageLite.Builder view of clear; delegates to clear_5.
     */
    @Override
    public final MessageLite.Builder clear_4() {
      int b = 2 % 2;
      int step = flowState + 11;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clear_5();
      int after = flowState + 67;
      flowStep = after % 128;
      if (after % 2 == 0) {
          throw null;
      }
      return builder;
    }

    /**
     * Runs the parent builder's clear first and then resets name_ to "", the value a new Builder
     * starts with. Callers keep using the same instance, which is returned.
     */
    public final GetGlossaryRequest.Builder clear_5() {
      int b = 2 % 2;
      int step = flowState + 107;
      flowStep = step % 128;
      int parity = step % 2;
      super.clear_2();
      name_ = "";
      int after = flowStep + 61;
      flowState = after % 128;
      int afterParity = after % 2;
      return this;
    }

    /**
     * Instance form of getDescriptor; returns the same descriptor from TranslationServiceProto.
     */
    public final Descriptors.Descriptor getDescriptorForType() {
      int b = 2 % 2;
      int step = flowStep + 87;
      flowState = step % 128;
      int parity = step % 2;
      Descriptors.Descriptor descriptor = TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_descriptor;
      int after = flowStep + 111;
      flowState = after % 128;
      int afterParity = after % 2;
      return descriptor;
    }

    /**
     * Message view of the default instance; delegates to getDefaultInstanceForType_3.
     */
    @Override
    public final Message getDefaultInstanceForType() {
      int b = 2 % 2;
      int step = flowStep + 89;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest defaultInstance = getDefaultInstanceForType_3();
      int after = flowState + 85;
      flowStep = after % 128;
      int afterParity = after % 2;
      return defaultInstance;
    }

    /**
     * MessageLite view of the default instance; delegates to getDefaultInstanceForType_3.
     */
    @Override
    public final MessageLite getDefaultInstanceForType_2() {
      int b = 2 % 2;
      int step = flowState + 47;
      flowStep = step % 128;
      if (step % 2 == 0) {
          getDefaultInstanceForType_3();
          throw null;
      }
      return getDefaultInstanceForType_3();
    }

    /**
     * Returns the shared DEFAULT_INSTANCE of the outer class, not a new object.
     */
    public final GetGlossaryRequest getDefaultInstanceForType_3() {
      int b = 2 % 2;
      int step = flowState + 109;
      flowStep = step % 128;
      if (step % 2 == 0) {
          GetGlossaryRequest.getDefaultInstance();
          throw null;
      }
      return GetGlossaryRequest.getDefaultInstance();
    }

    /**
     * Message view of build; delegates to build_3.
     */
    @Override
    public final Message build() {
      int b = 2 % 2;
      int step = flowState + 3;
      flowStep = step % 128;
      if (step % 2 == 0) {
          build_3();
          ((Object) null).hashCode();
          throw null;
      }
      return build_3();
    }

    /**
     * MessageLite view of build; delegates to build_3.
     */
    @Override
    public final MessageLite build_2() {
      int b = 2 % 2;
      int step = flowState + 75;
      flowStep = step % 128;
      if (step % 2 == 0) {
          build_3();
          ((Object) null).hashCode();
          throw null;
      }
      GetGlossaryRequest request = build_3();
      int after = flowState + 79;
      flowStep = after % 128;
      if (after % 2 == 0) {
          int crash = 51 / 0;
      }
      return request;
    }

    /**
     * Builds first and then validates. GetGlossaryRequest.isInitialized can only return true,
     * because memoizedIsInitialized is set only to 1, so the uninitialized exception is not raised
     * for this message type.
     */
    public final GetGlossaryRequest build_3() {
      int b = 2 % 2;
      GetGlossaryRequest request = buildPartial_3();
      if (!request.isInitialized()) {
          throw Builder.newUninitializedMessageException((Message) request);
      }
      int step = flowState + 13;
      int afterState = flowStep = step % 128;
      int parity = step % 2;
      int after = afterState + 79;
      flowState = after % 128;
      int afterParity = after % 2;
      return request;
    }

    /**
     * Message view of buildPartial; delegates to buildPartial_3 without the initialization check
     * that build_3 performs.
     */
    @Override
    public final Message buildPartial() {
      int b = 2 % 2;
      int step = flowState + 29;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest request = buildPartial_3();
      int after = flowState + 47;
      flowStep = after % 128;
      int afterParity = after % 2;
      return request;
    }

    /**
     * MessageLite view of buildPartial; delegates to buildPartial_3.
     */
    @Override
    public final MessageLite buildPartial_2() {
      int b = 2 % 2;
      int step = flowStep + 119;
      flowState = step % 128;
      if (step % 2 != 0) {
          buildPartial_3();
          ((Object) null).hashCode();
          throw null;
      }
      GetGlossaryRequest request = buildPartial_3();
      int after = flowState + 27;
      flowStep = after % 128;
      if (after % 2 == 0) {
          throw null;
      }
      return request;
    }

    /**
     * The builder constructor hands the builder to the GeneratedMessageV3 base, and name_ is then
     * copied as a reference. String and ByteString are both immutable, so later setName calls on
     * this builder do not alter the built message. onBuilt runs after the copy.
     */
    public final GetGlossaryRequest buildPartial_3() {
      int b = 2 % 2;
      GetGlossaryRequest request = new GetGlossaryRequest(this);
      request.name_ = name_;
      onBuilt();
      int step = flowStep + 9;
      flowState = step % 128;
      int parity = step % 2;
      return request;
    }

    /**
     * Object.clone override; returns the copy made by clone_7.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
      int b = 2 % 2;
      int step = flowStep + 57;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clone_7();
      int after = flowState + 57;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * AbstractMessageLite.Builder view of clone; delegates to clone_7.
     */
    @Override
    public final AbstractMessageLite.Builder clone_2() {
      int b = 2 % 2;
      int step = flowStep + 121;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clone_7();
      int after = flowStep + 119;
      flowState = after % 128;
      if (after % 2 != 0) {
          throw null;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of clone; delegates to clone_7.
     */
    @Override
    public final GeneratedMessageV3.Builder clone_3() {
      int b = 2 % 2;
      int step = flowStep + 11;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clone_7();
      int after = flowState + 57;
      flowStep = after % 128;
      if (after % 2 == 0) {
          throw null;
      }
      return builder;
    }

    /**
     * Message.Builder view of clone; delegates to clone_7.
     */
    @Override
    public final Message.Builder clone_4() {
      int b = 2 % 2;
      int step = flowStep + 9;
      flowState = step % 128;
      if (step % 2 != 0) {
          clone_7();
          throw null;
      }
      GetGlossaryRequest.Builder builder = clone_7();
      int after = flowState + 9;
      flowStep = after % 128;
      if (after % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * MessageLite.Builder view of clone; delegates to clone_7.
     */
    @Override
    public final MessageLite.Builder clone_5() {
      int b = 2 % 2;
      int step = flowStep + 111;
      flowState = step % 128;
      if (step % 2 != 0) {
          clone_7();
          throw null;
      }
      GetGlossaryRequest.Builder builder = clone_7();
      int after = flowStep + 87;
      flowState = after % 128;
      if (after % 2 != 0) {
          int crash = 52 / 0;
      }
      return builder;
    }

    // Refreshes and checks a reflectively cached guard state before cloning.
    @Override
    public final AbstractMessage.Builder clone_6() {
      // Reads a static long stamp through a field name decoded from fieldNameData[18]. A stamp of
      // -1 goes straight to rebuilding the guard array. Otherwise stamp + 2023 is compared with a
      // long from a reflectively named static method, and while the deadline has not passed the
      // cached guard field is reused. The guard's first two int cells are then compared before
      // clone_7 makes the copy.
      try {
          int b = 2 % 2;
          int step = flowState + 103;
          flowStep = step % 128;
          Throwable failure;
          failed: {
              Object[] guard;
              loaded: {
                  refresh: {
                      long stamp;
                      if (step % 2 == 0) {
                          Class holder = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                                  + 913, (char) (ViewConfiguration.getTapTimeout() >> 16),
                                  MotionEvent.axisFromString("") + 20);
                          // Passing (seed, seed - 1) selects the stamp field. The guard field
                          // below is decoded with the arguments swapped as (seed - 1, seed), so
                          // one table byte yields both names.
                          byte nameSeed = (byte) fieldNameData[18];
                          byte nameLength = (byte) (nameSeed - 1);
                          Object[] fieldName = new Object[1];
                          decodeFieldName(nameSeed, nameLength, (byte) nameLength, fieldName);
                          stamp = holder.getField((String) fieldName[0]).getLong(null);
                          int crash = 19 / 0;
                          if (stamp == -1L) {
                              break refresh;
                          }
                      } else {
                          Class holder = (Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0) + 913, (char) Color.blue(0),
                                  TextUtils.getTrimmedLength("") + 19);
                          byte nameSeed = (byte) fieldNameData[18];
                          byte nameLength = (byte) (nameSeed - 1);
                          Object[] fieldName = new Object[1];
                          decodeFieldName(nameSeed, nameLength, (byte) nameLength, fieldName);
                          stamp = holder.getField((String) fieldName[0]).getLong(null);
                          if (stamp == -1L) {
                              break refresh;
                          }
                      }
                      // Worked example: a stored stamp of 1000 gives a deadline of 3023. If the
                      // reflective call returns 3000, the cached guard is reused; if it returns
                      // 3100, control falls through to the rebuild path after the refresh block.
                      long deadline = stamp + 2023L;
                      char[] stampMix = {};
                      char[] stampTable = {};
                      char[] stampInput = {};
                      int capsMode = TextUtils.getCapsMode("", 0, 0);
                      long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                      char stampSeed = (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)
                              + 1);
                      Object[] stampClassName = new Object[1];
                      xorDecrypt(stampMix, stampTable, stampInput, capsMode, stampSeed, stampClassName);
                      Class<?> stampClass = Class.forName((String) stampClassName[0]);
                      char[] methodMix = {};
                      char[] methodTable = {};
                      char[] methodInput = {};
                      int methodShift = android.os.Process.getGidForName("") + 576611212;
                      char methodSeed = (char) (TextUtils.indexOf("", "", 0) + 10353);
                      Object[] stampMethodName = new Object[1];
                      xorDecrypt(methodMix, methodTable, methodInput, methodShift, methodSeed, stampMethodName);
                      // Only when the deadline has not passed is the cached guard read from its
                      // static field and passed through the method cached under 1342538681, whose
                      // result becomes guard.
                      if (deadline >= ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue()) {
                          Class holder = (Class) ReflectionCache.loadClass(913 - TextUtils.indexOf("", "", 0),
                                  (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                  19 - (android.os.Process.myTid() >> 22));
                          byte nameSeed = fieldNameData[18];
                          byte nameLength = (byte) nameSeed;
                          Object[] fieldName = new Object[1];
                          decodeFieldName((byte) (nameSeed - 1), nameLength, (byte) nameLength, fieldName);
                          Object cached = holder.getField((String) fieldName[0]).get(null);
                          try {
                              Object[] args = new Object[3];
                              args[2] = 0;
                              args[1] = 856962453;
                              args[0] = cached;
                              Object method = ReflectionCache.methodCache.get(1342538681);
                              if (method == null) {
                                  int id = 1968 - Drawable.resolveOpacity(0, 0);
                                  char key = (char) (43089 - KeyEvent.keyCodeFromString(""));
                                  long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                  method = ((Class) ReflectionCache.loadClass(id, key,
                                          (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)
                                          + 14))
                                          .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                          int.class);
                                  ReflectionCache.methodCache.put(1342538681, method);
                              }
                              guard = (Object[]) ((Method) method).invoke(null, args);
                              // Leaving through loaded skips the rebuild and the store-back, so a
                              // reused guard does not change the stored stamp.
                              break loaded;
                          } catch (Throwable th) {
                              failure = th;
                              break failed;
                          }
                      }
                  }
                  // Rebuild path: obtains a Context from a reflectively named static getter and
                  // moves to its application context when it is non-null.
                  char[] contextMix = {};
                  char[] contextTable = {};
                  char[] contextInput = {};
                  int contextShift = -1 - TextUtils.lastIndexOf("", '0');
                  char contextSeed = (char) (38786 - (byte) KeyEvent.getModifierMetaStateMask());
                  Object[] contextClassName = new Object[1];
                  xorDecrypt(contextMix, contextTable, contextInput, contextShift, contextSeed, contextClassName);
                  Class<?> contextClass = Class.forName((String) contextClassName[0]);
                  char[] getterMix = {};
                  char[] getterTable = {};
                  char[] getterInput = {};
                  int offsetAfter = TextUtils.getOffsetAfter("", 0);
                  char getterSeed = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 28178);
                  Object[] getterName = new Object[1];
                  xorDecrypt(getterMix, getterTable, getterInput, offsetAfter, getterSeed, getterName);
                  Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, null);
                  if (context != null) {
                      context = context.getApplicationContext();
                  }
                  char[] hashMix = {};
                  char[] hashTable = {};
                  char[] hashInput = {};
                  int alpha = Color.alpha(0);
                  char hashSeed = (char) (12614 - ExpandableListView.getPackedPositionGroup(0L));
                  Object[] hashClassName = new Object[1];
                  xorDecrypt(hashMix, hashTable, hashInput, alpha, hashSeed, hashClassName);
                  Class<?> hashClass = Class.forName((String) hashClassName[0]);
                  char[] hashMethodMix = {};
                  char[] hashMethodTable = {};
                  char[] hashMethodInput = {};
                  int hashShift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                  char hashMethodSeed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 45786);
                  Object[] hashMethodName = new Object[1];
                  xorDecrypt(hashMethodMix, hashMethodTable, hashMethodInput, hashShift, hashMethodSeed, hashMethodName);
                  // An int is computed by a reflectively named static method applied to this
                  // builder, and it is passed as the second argument when the new guard is
                  // produced.
                  int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
                          .intValue();
                  try {
                      Object[] args = new Object[4];
                      args[3] = 856962453;
                      args[2] = 0;
                      args[1] = hash;
                      args[0] = context;
                      // The target class and method names are decoded from reflectionNameData
                      // bytes 51 and 40, used once as offset and length and once swapped. The
                      // first parameter type comes from decryptWithKey, and the other three are
                      // int.
                      byte[] data = reflectionNameData;
                      byte classOffset = (byte) -data[51];
                      byte classLength = (byte) data[40];
                      Object[] targetClassName = new Object[1];
                      decodeReflectionName(classOffset, classLength, (byte) classLength, targetClassName);
                      Class<?> targetClass = Class.forName((String) targetClassName[0]);
                      byte methodOffset = (byte) data[40];
                      byte methodLength = (byte) -data[51];
                      Object[] targetMethodName = new Object[1];
                      decodeReflectionName(methodOffset, methodLength, (byte) methodLength, targetMethodName);
                      String methodName = (String) targetMethodName[0];
                      Class[] parameterTypes = new Class[4];
                      int key = (ViewConfiguration.getEdgeSlop() >> 16) + 36629;
                      char[] parameterInput = {};
                      Object[] parameterClassName = new Object[1];
                      decryptWithKey(key, parameterInput, parameterClassName);
                      parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                      parameterTypes[1] = int.class;
                      parameterTypes[2] = int.class;
                      parameterTypes[3] = int.class;
                      guard = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                  } catch (Throwable th) {
                      Throwable cause = th.getCause();
                      if (cause != null) {
                          throw cause;
                      }
                      throw th;
                  }
                  // The new guard and a fresh stamp are written back only when a Context was
                  // found. With a null Context the guard is still used for this call, but the
                  // stored stamp is left unchanged.
                  if (context != null) {
                      int next = flowStep + 41;
                      flowState = next % 128;
                      int nextParity = next % 2;
                      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                      Class holder = (Class) ReflectionCache.loadClass(913
                              - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                              (char) KeyEvent.keyCodeFromString(""), View.MeasureSpec.getMode(0) + 19);
                      byte[] data = fieldNameData;
                      byte nameSeed = data[18];
                      byte nameLength = (byte) nameSeed;
                      Object[] fieldName = new Object[1];
                      decodeFieldName((byte) (nameSeed - 1), nameLength, (byte) nameLength, fieldName);
                      // Stores the freshly built guard into the same static field that the reuse
                      // path reads.
                      holder.getField((String) fieldName[0]).set(null, guard);
                      long current;
                      try {
                          char[] nowMix = {};
                          char[] nowTable = {};
                          char[] nowInput = {};
                          int nowShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                          char nowSeed = (char) View.MeasureSpec.getSize(0);
                          Object[] nowClassName = new Object[1];
                          xorDecrypt(nowMix, nowTable, nowInput, nowShift, nowSeed, nowClassName);
                          Class<?> nowClass = Class.forName((String) nowClassName[0]);
                          char[] nowMethodMix = {};
                          char[] nowMethodTable = {};
                          char[] nowMethodInput = {};
                          long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                          int nowMethodShift = 576611211
                                  - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                          char nowMethodSeed = (char) (10353 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                          Object[] nowMethodName = new Object[1];
                          xorDecrypt(nowMethodMix, nowMethodTable, nowMethodInput, nowMethodShift, nowMethodSeed, nowMethodName);
                          current = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                      } catch (Exception e) {
                          // Any exception from the reflective time lookup is replaced by a
                          // RuntimeException with no message or cause.
                          throw new RuntimeException();
                      }
                      Long boxed = current;
                      Class stampHolder = (Class) ReflectionCache.loadClass(913
                              - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                              (char) View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 20);
                      byte stampSeed = (byte) data[18];
                      byte stampLength = (byte) (stampSeed - 1);
                      Object[] stampFieldName = new Object[1];
                      decodeFieldName(stampSeed, stampLength, (byte) stampLength, stampFieldName);
                      // The new stamp uses the (seed, seed - 1) field name again, so the next call
                      // compares its deadline against this value.
                      stampHolder.getField((String) stampFieldName[0]).set(null, boxed);
                  }
              }
              // Cells 0 and 1 of the guard hold int arrays whose first elements are compared. Cell
              // 4 supplies the int passed to method 1342538681 on both branches.
              int expected = ((int[]) guard[1])[0];
              int actual = ((int[]) guard[0])[0];
              if (actual == expected) {
                  int release = ((int[]) guard[4])[0];
                  try {
                      Object[] args = new Object[3];
                      args[2] = 0;
                      args[1] = release;
                      args[0] = guard;
                      Object method = ReflectionCache.methodCache.get(1342538681);
                      if (method == null) {
                          method = ((Class) ReflectionCache.loadClass(1968 - TextUtils.getOffsetAfter("", 0),
                                  (char) (TextUtils.indexOf("", '0', 0, 0) + 43090),
                                  14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                  .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                  int.class);
                          ReflectionCache.methodCache.put(1342538681, method);
                      }
                      ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
              } else {
                  // Mismatch branch: reads guard cells 2 and 3 as strings before making the same
                  // call with guard cell 4.
                  List details = new ArrayList<>();
                  details.add((String) guard[2]);
                  details.add((String) guard[3]);
                  int[] values = new int[actual];
                  int lastIndex = actual - 1;
                  values[lastIndex] = 1;
                  Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                  int release = ((int[]) guard[4])[0];
                  try {
                      Object[] args = new Object[3];
                      args[2] = 0;
                      args[1] = release;
                      args[0] = guard;
                      Object method = ReflectionCache.methodCache.get(1342538681);
                      if (method == null) {
                          method = ((Class) ReflectionCache.loadClass(1968 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                  (char) (43089 - (ViewConfiguration.getTapTimeout() >> 16)),
                                  14 - TextUtils.indexOf("", "", 0, 0)))
                                  .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                  int.class);
                          ReflectionCache.methodCache.put(1342538681, method);
                      }
                      ((Method) method).invoke(null, args);
                  } catch (Throwable th) {
                      failure = th;
                      break failed;
                  }
              }
              // The copy is made only after the guard handling finishes; a failure in the
              // reflective steps above ends the method before clone_7 runs.
              GetGlossaryRequest.Builder builder = clone_7();
              int after = flowStep + 113;
              flowState = after % 128;
              if (after % 2 != 0) {
                  ((Object) null).hashCode();
                  throw null;
              }
              return builder;
          }
          // Shared exit for failures routed through the failed label; the wrapped cause is
          // rethrown when present.
          Throwable cause = failure.getCause();
          if (cause != null) {
              throw cause;
          }
          throw failure;
      } catch (Throwable th) {
          throw sneakyThrow(th);
      }
    }

    /**
     * Copies the builder through the parent clone and casts the result back to this Builder type.
     */
    public final GetGlossaryRequest.Builder clone_7() {
      int b = 2 % 2;
      int step = flowState + 57;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.clone_3();
      if (parity == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of setField; delegates to setField_3.
     */
    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowStep + 11;
      flowState = step % 128;
      if (step % 2 != 0) {
          setField_3(field, value);
          ((Object) null).hashCode();
          throw null;
      }
      return setField_3(field, value);
    }

    /**
     * Message.Builder view of setField; delegates to setField_3.
     */
    @Override
    public final Message.Builder setField_2(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowState + 3;
      flowStep = step % 128;
      if (step % 2 == 0) {
          setField_3(field, value);
          throw null;
      }
      GetGlossaryRequest.Builder builder = setField_3(field, value);
      int after = flowStep + 57;
      flowState = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Descriptor-driven setter: the parent implementation writes the field through the accessor
     * table from internalGetFieldAccessorTable, and the result is cast back to this Builder.
     */
    public final GetGlossaryRequest.Builder setField_3(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowStep + 7;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.setField(field, value);
      if (parity != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      int after = flowState + 57;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of clearField; delegates to clearField_3.
     */
    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
      int b = 2 % 2;
      int step = flowState + 65;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clearField_3(field);
      if (parity == 0) {
          int crash = 92 / 0;
      }
      return builder;
    }

    /**
     * Message.Builder view of clearField; delegates to clearField_3.
     */
    @Override
    public final Message.Builder clearField_2(Descriptors.FieldDescriptor field) {
      int b = 2 % 2;
      int step = flowState + 53;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clearField_3(field);
      int after = flowStep + 93;
      flowState = after % 128;
      if (after % 2 != 0) {
          throw null;
      }
      return builder;
    }

    /**
     * Resets one field by descriptor through the parent implementation and returns this builder.
     */
    public final GetGlossaryRequest.Builder clearField_3(Descriptors.FieldDescriptor field) {
      int b = 2 % 2;
      int step = flowStep + 1;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.clearField(field);
      if (parity != 0) {
          throw null;
      }
      return builder;
    }

    /**
     * AbstractMessage.Builder view of clearOneof; delegates to clearOneof_4.
     */
    @Override
    public final AbstractMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      int b = 2 % 2;
      int step = flowStep + 65;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = clearOneof_4(oneof);
      if (parity != 0) {
          int crash = 55 / 0;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of clearOneof; delegates to clearOneof_4.
     */
    @Override
    public final GeneratedMessageV3.Builder clearOneof_2(Descriptors.OneofDescriptor oneof) {
      int b = 2 % 2;
      int step = flowStep + 5;
      flowState = step % 128;
      if (step % 2 != 0) {
          clearOneof_4(oneof);
          throw null;
      }
      GetGlossaryRequest.Builder builder = clearOneof_4(oneof);
      int after = flowState + 1;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Message.Builder view of clearOneof; delegates to clearOneof_4.
     */
    @Override
    public final Message.Builder clearOneof_3(Descriptors.OneofDescriptor oneof) {
      int b = 2 % 2;
      int step = flowState + 41;
      flowStep = step % 128;
      if (step % 2 == 0) {
          clearOneof_4(oneof);
          ((Object) null).hashCode();
          throw null;
      }
      GetGlossaryRequest.Builder builder = clearOneof_4(oneof);
      int after = flowState + 105;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Delegates to the parent clearOneof and returns this builder.
     */
    public final GetGlossaryRequest.Builder clearOneof_4(Descriptors.OneofDescriptor oneof) {
      int b = 2 % 2;
      int step = flowState + 11;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.clearOneof_2(oneof);
      int after = flowStep + 117;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of setRepeatedField; delegates to setRepeatedField_3.
     */
    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      int b = 2 % 2;
      int step = flowStep + 101;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = setRepeatedField_3(field, index, value);
      int after = flowStep + 63;
      flowState = after % 128;
      if (after % 2 != 0) {
          int crash = 26 / 0;
      }
      return builder;
    }

    /**
     * Message.Builder view of setRepeatedField; delegates to setRepeatedField_3.
     */
    @Override
    public final Message.Builder setRepeatedField_2(Descriptors.FieldDescriptor field, int index, Object value) {
      int b = 2 % 2;
      int step = flowState + 63;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = setRepeatedField_3(field, index, value);
      int after = flowStep + 109;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * Passes through to the parent implementation. This message declares only the singular name
     * field, so there is no repeated field of its own to target.
     */
    public final GetGlossaryRequest.Builder setRepeatedField_3(Descriptors.FieldDescriptor field, int index, Object value) {
      int b = 2 % 2;
      int step = flowStep + 53;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.setRepeatedField(field, index, value);
      int after = flowState + 81;
      flowStep = after % 128;
      if (after % 2 == 0) {
          throw null;
      }
      return builder;
    }

    /**
     * GeneratedMessageV3.Builder view of addRepeatedField; delegates to addRepeatedField_3.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowStep + 99;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = addRepeatedField_3(field, value);
      int after = flowState + 111;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Message.Builder view of addRepeatedField; delegates to addRepeatedField_3.
     */
    @Override
    public final Message.Builder addRepeatedField_2(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowState + 49;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = addRepeatedField_3(field, value);
      int after = flowState + 27;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Passes through to the parent addRepeatedField and casts the result back.
     */
    public final GetGlossaryRequest.Builder addRepeatedField_3(Descriptors.FieldDescriptor field, Object value) {
      int b = 2 % 2;
      int step = flowStep + 65;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.addRepeatedField(field, value);
      if (parity != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * AbstractMessage.Builder view of mergeFrom(Message); delegates to mergeFrom_6.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
      int b = 2 % 2;
      int step = flowStep + 35;
      flowState = step % 128;
      if (step % 2 != 0) {
          mergeFrom_6(other);
          ((Object) null).hashCode();
          throw null;
      }
      GetGlossaryRequest.Builder builder = mergeFrom_6(other);
      int after = flowState + 103;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Typed merge. Merging the default instance is detected by identity and returns without any
     * change or onChanged call. Otherwise name is copied only when the other message's name is
     * non-empty, so an empty name in other does not erase a value already in this builder. Unknown
     * fields are merged in every case that gets past the identity check.
     */
    public final GetGlossaryRequest.Builder mergeFrom(GetGlossaryRequest other) {
      int b = 2 % 2;
      int step = flowState + 19;
      flowStep = step % 128;
      if (step % 2 == 0) {
          GetGlossaryRequest.getDefaultInstance();
          ((Object) null).hashCode();
          throw null;
      }
      if (other == GetGlossaryRequest.getDefaultInstance()) {
          return (GetGlossaryRequest.Builder) this;
      }
      // Under proto3 rules an empty string means not set. For example, merging {name: ""} into a
      // builder holding "a" leaves "a", while merging {name: "b"} replaces it with "b".
      if (!other.getName().isEmpty()) {
          int inner = flowStep + 3;
          flowState = inner % 128;
          if (inner % 2 != 0) {
              name_ = other.name_;
              onChanged();
              int crash = 39 / 0;
          } else {
              name_ = other.name_;
              onChanged();
          }
          int after = flowStep + 23;
          flowState = after % 128;
          int afterParity = after % 2;
      }
      // Unknown fields are merged rather than replaced, so entries already on this builder survive
      // alongside those from other.
      mergeUnknownFields_4(other.unknownFields);
      onChanged();
      return (GetGlossaryRequest.Builder) this;
    }

    /**
     * AbstractMessage.Builder view of stream merging; delegates to mergeFrom_7.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      int b = 2 % 2;
      int step = flowStep + 11;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeFrom_7(input, extensionRegistry);
      int after = flowStep + 23;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * AbstractMessageLite.Builder view of stream merging; delegates to mergeFrom_7.
     */
    @Override
    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      int b = 2 % 2;
      int step = flowState + 19;
      flowStep = step % 128;
      if (step % 2 == 0) {
          mergeFrom_7(input, extensionRegistry);
          throw null;
      }
      GetGlossaryRequest.Builder builder = mergeFrom_7(input, extensionRegistry);
      int after = flowStep + 63;
      flowState = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Message.Builder view of stream merging; delegates to mergeFrom_7.
     */
    @Override
    public final Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      int b = 2 % 2;
      int step = flowStep + 37;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeFrom_7(input, extensionRegistry);
      int after = flowStep + 101;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * Message.Builder view of mergeFrom(Message); delegates to mergeFrom_6.
     */
    @Override
    public final Message.Builder mergeFrom_4(Message other) {
      int b = 2 % 2;
      int step = flowState + 73;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeFrom_6(other);
      int after = flowState + 111;
      flowStep = after % 128;
      if (after % 2 == 0) {
          int crash = 73 / 0;
      }
      return builder;
    }

    /**
     * MessageLite.Builder view of stream merging; delegates to mergeFrom_7.
     */
    @Override
    public final MessageLite.Builder mergeFrom_5(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      int b = 2 % 2;
      int step = flowStep + 111;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeFrom_7(input, extensionRegistry);
      int after = flowState + 3;
      flowStep = after % 128;
      if (after % 2 == 0) {
          int crash = 29 / 0;
      }
      return builder;
    }

    /**
     * Another GetGlossaryRequest takes the typed merge with its empty-name rule. Any other Message
     * goes to the parent's descriptor-based merge.
     */
    public final GetGlossaryRequest.Builder mergeFrom_6(Message other) {
      int b = 2 % 2;
      int step = flowStep + 89;
      flowState = step % 128;
      int parity = step % 2;
      if (other instanceof GetGlossaryRequest) {
          GetGlossaryRequest.Builder builder = mergeFrom((GetGlossaryRequest) other);
          int after = flowState + 87;
          flowStep = after % 128;
          int afterParity = after % 2;
          return builder;
      } else {
          super.mergeFrom(other);
          return (GetGlossaryRequest.Builder) this;
      }
    }

    /**
     * Parses a whole message with PARSER and merges it. If parsing fails, whatever the parser had
     * read is merged before the exception propagates, so fields read before the error stay in this
     * builder.
     */
    public final GetGlossaryRequest.Builder mergeFrom_7(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      int b = 2 % 2;
      GetGlossaryRequest unfinishedMessage = null;
      GetGlossaryRequest parsedMessage;
      try {
          try {
              parsedMessage = (GetGlossaryRequest) GetGlossaryRequest.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
              // The parsing constructor attaches itself as the unfinished message before throwing.
              // unwrapIOException then rethrows the underlying IOException when one caused the
              // failure.
              unfinishedMessage = (GetGlossaryRequest) e.getUnfinishedMessage();
              throw e.unwrapIOException();
          }
      } catch (Throwable th) {
          if (unfinishedMessage != null) {
              mergeFrom(unfinishedMessage);
          }
          throw th;
      }
      // A successful parse goes through the typed mergeFrom, so the empty-name rule applies here
      // too.
      if (parsedMessage != null) {
          int step = flowStep + 107;
          flowState = step % 128;
          if (step % 2 != 0) {
              mergeFrom(parsedMessage);
              throw null;
          }
          mergeFrom(parsedMessage);
      }
      int after = flowStep + 59;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return (GetGlossaryRequest.Builder) this;
    }

    /**
     * Converts a stored ByteString to a String with toStringUtf8 on first access and caches the
     * String in name_. Later calls return the cached String directly.
     */
    @Override
    public final String getName() {
      int b = 2 % 2;
      int step = flowStep + 3;
      int afterState = step % 128;
      flowState = afterState;
      if (step % 2 != 0) {
          boolean isString = name_ instanceof String;
          throw null;
      }
      Object ref = name_;
      if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          name_ = s;
          return s;
      } else {
          String s = (String) ref;
          afterState += 69;
          flowStep = afterState % 128;
          if (afterState % 2 == 0) {
              throw null;
          }
          return s;
      }
    }

    /**
     * Mirror of getName: converts a stored String to UTF-8 bytes and caches the ByteString in
     * name_.
     */
    @Override
    public final ByteString getNameBytes() {
      int b = 2 % 2;
      Object ref = name_;
      if (ref instanceof String) {
          int step = flowStep + 11;
          flowState = step % 128;
          int parity = step % 2;
          ByteString bytes = ByteString.copyFromUtf8((String) ref);
          name_ = bytes;
          return bytes;
      } else {
          ByteString bytes = (ByteString) ref;
          int step = flowStep + 3;
          flowState = step % 128;
          if (step % 2 != 0) {
              throw null;
          }
          return bytes;
      }
    }

    /**
     * Stores the value as given, with no check in this method, and calls onChanged so a parent
     * builder can learn of the edit.
     */
    public final GetGlossaryRequest.Builder setName(String value) {
      int b = 2 % 2;
      int step = flowStep + 7;
      flowState = step % 128;
      if (step % 2 != 0) {
          name_ = value;
          onChanged();
          throw null;
      }
      name_ = value;
      onChanged();
      int after = flowState + 61;
      flowStep = after % 128;
      int afterParity = after % 2;
      return (GetGlossaryRequest.Builder) this;
    }

    /**
     * Resets to the default instance's name, which is "" because the no-argument constructor sets
     * it.
     */
    public final GetGlossaryRequest.Builder clearName() {
      int b = 2 % 2;
      int step = flowState + 115;
      flowStep = step % 128;
      if (step % 2 == 0) {
          name_ = GetGlossaryRequest.getDefaultInstance().getName();
          onChanged();
          throw null;
      }
      name_ = GetGlossaryRequest.getDefaultInstance().getName();
      onChanged();
      return (GetGlossaryRequest.Builder) this;
    }

    /**
     * checkByteStringIsUtf8 runs before the assignment, so bytes that fail validation are never
     * stored in name_.
     */
    public final GetGlossaryRequest.Builder setNameBytes(ByteString value) {
      int b = 2 % 2;
      int step = flowState + 93;
      flowStep = step % 128;
      if (step % 2 == 0) {
          GetGlossaryRequest.checkByteStringIsUtf8(value);
          name_ = value;
          onChanged();
          throw null;
      }
      GetGlossaryRequest.checkByteStringIsUtf8(value);
      name_ = value;

      onChanged();
      int after = flowStep + 55;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return (GetGlossaryRequest.Builder) this;
    }

    /**
     * GeneratedMessageV3.Builder view of setUnknownFields; delegates to setUnknownFields_3.
     */
    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 9;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = setUnknownFields_3(unknownFields);
      if (parity == 0) {
          int crash = 20 / 0;
      }
      int after = flowState + 83;
      flowStep = after % 128;
      if (after % 2 == 0) {
          int crash = 50 / 0;
      }
      return builder;
    }

    /**
     * Message.Builder view of setUnknownFields; delegates to setUnknownFields_3.
     */
    @Override
    public final Message.Builder setUnknownFields_2(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 37;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = setUnknownFields_3(unknownFields);
      int after = flowState + 103;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * Replaces this builder's unknown fields through the parent implementation, unlike
     * mergeUnknownFields_4, which combines them.
     */
    public final GetGlossaryRequest.Builder setUnknownFields_3(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 77;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.setUnknownFields(unknownFields);
      if (parity == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      int after = flowState + 29;
      flowStep = after % 128;
      int afterParity = after % 2;
      return builder;
    }

    /**
     * AbstractMessage.Builder view of mergeUnknownFields; delegates to mergeUnknownFields_4.
     */
    @Override
    public final AbstractMessage.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 119;
      flowStep = step % 128;
      if (step % 2 == 0) {
          mergeUnknownFields_4(unknownFields);
          throw null;
      }
      return mergeUnknownFields_4(unknownFields);
    }

    /**
     * GeneratedMessageV3.Builder view of mergeUnknownFields; delegates to mergeUnknownFields_4.
     */
    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields_2(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 119;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeUnknownFields_4(unknownFields);
      int after = flowStep + 85;
      flowState = after % 128;
      if (after % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * Message.Builder view of mergeUnknownFields; delegates to mergeUnknownFields_4.
     */
    @Override
    public final Message.Builder mergeUnknownFields_3(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowState + 99;
      flowStep = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = mergeUnknownFields_4(unknownFields);
      int after = flowState + 81;
      flowStep = after % 128;
      if (after % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
      }
      return builder;
    }

    /**
     * Used by the typed mergeFrom to combine the other message's unknown fields with this
     * builder's.
     */
    public final GetGlossaryRequest.Builder mergeUnknownFields_4(UnknownFieldSet unknownFields) {
      int b = 2 % 2;
      int step = flowStep + 7;
      flowState = step % 128;
      int parity = step % 2;
      GetGlossaryRequest.Builder builder = (GetGlossaryRequest.Builder) super.mergeUnknownFields_2(unknownFields);
      if (parity != 0) {
          int crash = 92 / 0;
      }
      return builder;
    }

    /**
     * Assigns the three key fields that xorDecrypt XORs into each output char. It is called from
     * the Builder's static initializer.
     */
    static void initKeys() {
      stringKeyLong = -2553664363776926094L;
      keyInt = -2122277262;
      keyChar = '\u5f1f';
    }

    /**
     * Used by newBuilder and toBuilder in the outer class; creates a builder with no parent.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Used by newBuilderForType(BuilderParent); the parent receives change notifications through
     * onChanged.
     */
    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Only reads alwaysUseFieldBuilders. With no nested message fields in this type, there is no
     * field builder to create.
     */
    private void maybeForceBuilderInitialization() {
      int b = 2 % 2;
      int step = flowState + 1;
      flowStep = step % 128;
      int parity = step % 2;
      boolean alwaysUse = GetGlossaryRequest.alwaysUseFieldBuilders;
      int after = flowStep + 79;
      flowState = after % 128;
      int afterParity = after % 2;
    }

    /**
     * ensureFieldAccessorsInitialized binds the descriptor's field accessors to GetGlossaryRequest
     * and Builder on first use and returns the table that the descriptor-based setters use.
     */
    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      int b = 2 % 2;
      int step = flowStep + 51;
      flowState = step % 128;
      if (step % 2 != 0) {
          TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetGlossaryRequest.class, Builder.class);
          throw null;
      }
      return TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetGlossaryRequest.class, Builder.class);
    }

    /**
     * No field in this message is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      int b = 2 % 2;
      int step = flowState + 49;
      flowStep = step % 128;
      int parity = step % 2;
      return true;
    }
  }

  /**
   * The base constructor takes state from the builder. name_ is not set here; buildPartial_3
   * assigns it right after construction.
   */
  private GetGlossaryRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Gives name_ its proto3 default. DEFAULT_INSTANCE and the parsing constructor both start from
   * this state.
   */
  private GetGlossaryRequest() {
    name_ = "";
  }

  /**
   * Hook for the GeneratedMessageV3 base to create an empty instance; the parameter only selects
   * this overload.
   */
  @Override
  protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new GetGlossaryRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until tag 0, which means end of input, or until parseUnknownField returns false.
   * Tag 10 is field 1 with wire type 2 ((1 << 3) | 2 = 10). A repeated field 1 overwrites the
   * earlier value, so the last one wins. Any other tag is kept in unknownFields.
   */
  private GetGlossaryRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    while (!done) {
        try {
            try {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // readStringRequireUtf8 rejects invalid UTF-8 with an
                        // InvalidProtocolBufferException, which the catch below tags with this
                        // partial message.
                        String s = input.readStringRequireUtf8();
                        name_ = s;
                        continue;
                    }
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                }
                done = true;
            } catch (InvalidProtocolBufferException e) {
                // Each failure is turned into an InvalidProtocolBufferException carrying this
                // partly filled message, which is how the builder's mergeFrom_7 recovers the
                // fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
        } catch (Throwable th) {
            // The unknown fields gathered so far are built and stored even on failure, so the
            // unfinished message handed out with the exception is complete up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
            throw th;
        }
    }

    // Normal completion: freezes the collected unknown fields into this message.
    this.unknownFields = unknownFields.build();
    makeExtensionsImmutable();
  }

  /**
   * Static access to the descriptor from TranslationServiceProto; hashCode mixes its hash into the
   * result.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_descriptor;
  }

  @Override
  protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return TranslationServiceProto.internal_static_google_cloud_translation_v3beta1_GetGlossaryRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetGlossaryRequest.class, Builder.class);
  }

  /**
   * With no required fields, the first call stores 1 and returns true. Every later call returns
   * early through the cached value.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
        return true;
    }
    if (isInitialized == 0) {
        return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Lazily decodes a ByteString, for example one set by the parser's readStringRequireUtf8, and
   * caches the String so the decode happens once.
   */
  @Override
  public final String getName() {
    Object ref = name_;
    if (ref instanceof String) {
        return (String) ref;
    } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
    }
  }

  /**
   * Encodes the String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize take
   * name_ in whichever form it is currently held.
   */
  @Override
  public final ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        name_ = b;

        return b;
    } else {
        return (ByteString) ref;
    }
  }

  /**
   * Writes field 1 only when name is non-empty, then the unknown fields. getSerializedSize counts
   * exactly these parts, so the two methods must change together.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    if (!GeneratedMessageV3.isStringEmpty(name_)) {
        GeneratedMessageV3.writeString(output, 1, name_);
    }

    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize is -1 until the first call. Worked example: name "ab" costs 1 tag byte + 1 length
   * byte + 2 data bytes = 4, so with no unknown fields the result is 4. An empty name contributes
   * 0.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
        return size;
    }

    size = 0;

    if (!GeneratedMessageV3.isStringEmpty(name_)) {
        size += GeneratedMessageV3.computeStringSize(1, name_);
    }

    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two requests are equal when both names and both unknown field sets are equal. Another message
   * type is left to the parent's equals.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
        return true;
    }
    if (!(obj instanceof GetGlossaryRequest)) {
        return super.equals(obj);
    }
    GetGlossaryRequest other = (GetGlossaryRequest) obj;

    // getName is used on both sides so that a String and a ByteString holding the same text
    // compare equal.
    if (!getName().equals(other.getName())) {
        return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
        return false;
    }
    return true;
  }

  /**
   * The hash combines the descriptor, the field number, the name and the unknown fields with fixed
   * multipliers. 0 doubles as the "not computed" marker, so a result of exactly 0 would be
   * recomputed on each call.
   */
  @Override
  public final int hashCode() {
    if (memoizedHashCode != 0) {
        return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses one complete message from the buffer's remaining bytes through PARSER.
   */
  public static GetGlossaryRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  /**
   * Returns the shared PARSER instance.
   */
  @Override
  public final Parser<GetGlossaryRequest> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared DEFAULT_INSTANCE.
   */
  @Override
  public final GetGlossaryRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * MessageLite view of the default instance.
   */
  @Override
  public final MessageLite getDefaultInstanceForType_2() {
    return getDefaultInstanceForType();
  }

  /**
   * MessageLite.Builder view; delegates to newBuilderForType.
   */
  @Override
  public final MessageLite.Builder newBuilderForType_2() {
    return newBuilderForType();
  }

  /**
   * MessageLite.Builder view; delegates to toBuilder.
   */
  @Override
  public final MessageLite.Builder toBuilder_2() {
    return toBuilder();
  }

  /**
   * Same as the static newBuilder: an empty builder.
   */
  @Override
  public final Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * DEFAULT_INSTANCE.toBuilder takes its identity branch and returns a fresh Builder without
   * running a merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts from an empty builder and merges the prototype, so an empty name in the prototype
   * leaves the builder's name at "".
   */
  public static Builder newBuilder(GetGlossaryRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * The default instance maps to a plain new Builder. Any other instance is merged into a new
   * builder, which copies its name when non-empty and its unknown fields.
   */
  @Override
  public final Builder toBuilder() {
    return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder attached to a parent, so that its onChanged calls reach that parent.
   */
  @Override
  protected final Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * Returns the single shared empty message. mergeFrom compares against it by identity.
   */
  public static GetGlossaryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GetGlossaryRequest> parser() {
    return PARSER;
  }

  /**
   * Created once in the static initializer. Its name is "", and it serves as the identity marker
   * in mergeFrom and toBuilder.
   */
  private static final GetGlossaryRequest DEFAULT_INSTANCE;
  /**
   * Each parsePartialFrom call builds a new message with the stream constructor, so the parser
   * holds no per-message state.
   */
  private static final Parser<GetGlossaryRequest> PARSER;

  static {
    // DEFAULT_INSTANCE is created before PARSER, and both are assigned inside this single static
    // block.
    DEFAULT_INSTANCE = new GetGlossaryRequest();
    PARSER = new AbstractParser<GetGlossaryRequest>() {
      @Override
      public final GetGlossaryRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return new GetGlossaryRequest(input, extensionRegistry);
      }
    };
  }

  /**
   * Like parseFrom(ByteBuffer), with a registry passed through for extension lookup.
   */
  public static GetGlossaryRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Parses one complete message from the ByteString through PARSER.
   */
  public static GetGlossaryRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  /**
   * ByteString form with an extension registry.
   */
  public static GetGlossaryRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Parses one complete message from the whole byte array.
   */
  public static GetGlossaryRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  /**
   * Byte-array form with an extension registry.
   */
  public static GetGlossaryRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * parseWithIOException rethrows an IOException from the stream as an IOException rather than
   * wrapping it in InvalidProtocolBufferException.
   */
  public static GetGlossaryRequest parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  /**
   * InputStream form with an extension registry.
   */
  public static GetGlossaryRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read one after another from one stream.
   */
  public static GetGlossaryRequest parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  /**
   * Length-delimited form with an extension registry.
   */
  public static GetGlossaryRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Parses from an existing CodedInputStream, reading until tag 0 or an end-group tag.
   */
  public static GetGlossaryRequest parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  /**
   * CodedInputStream form with an extension registry.
   */
  public static GetGlossaryRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
}
