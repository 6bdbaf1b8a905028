/*
 * Splits a header map into one user-agent value and a set of static headers, and adds headers to
 * outgoing calls. The constructor parses each raw header name into a key, keeps the user-agent
 * entry apart and freezes the rest into an immutable map. interceptCall asks the next channel for
 * a call and wraps it, so that start first writes the static headers, then the per-call headers
 * taken from the call options, and only then hands off. Two private helpers rebuild strings from
 * encoded arrays using static methods found by reflection, and they share the static counters and
 * key fields with the public methods.
 */
package com.google.api.gax.grpc;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.core.InternalApi;
import com.google.common.collect.ImmutableMap;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import internal.BlockCipherState;
import internal.CharCipherState;
import internal.ReflectionCache;
import o.CreationContext;
import o.CreationContextFactory;
import o.ExecutionModule_ExecutorFactoryInstanceHolder;
import o.SendRequest;
import o.SendRequestBuilder;
import o.getEvents;
import o.sendBlocking;

/** A grpc interceptor to add headers to gRPC requests. */
@InternalApi
public class GrpcHeaderInterceptor implements SendRequest {

  private static final byte[] lookupTable = {};
  private static final int lookupBase;
  // Counters that drive the branch checks in the decoders and accessors.
  private static int cursorA;
  private static int cursorB;
  private static final byte[] decodeTable;
  private static final int decodeBase;
  private static int readIndex;
  private static int writeIndex;
  /**
   * Source of the round keys for decipherBlocks; when not null, each entry is mapped through a
   * reflectively resolved int-to-int method before use, and the field itself is never replaced.
   */
  private static int[] blockTable;
  /**
   * Mixed with a second constant and then XORed into every long value produced in decodeString's
   * first pass.
   */
  private static long seedKey;

  /**
   * Every header except user-agent, keyed by the parsed name; built once in the constructor and
   * only read afterwards, by the wrapped call's start.
   */
  private final Map<CreationContext.AudioAttributesImplBaseParcelizer<String>, String> staticHeaders;
  /**
   * Value of the last entry, in the input map's iteration order, whose parsed key has read equal
   * to user-agent, or null when there is none.
   */
  private final String userAgentHeader;

  static {
    // Assigned once when the class loads; the counters then change on every constructor pass and
    // on every call to the accessors and helpers.
    lookupBase = 96;
    cursorA = 0;
    cursorB = 1;
    decodeTable = new byte[]{};
    decodeBase = 161;
    readIndex = 0;
    writeIndex = 1;
    blockTable = new int[]{};
    seedKey = -4879202383392515000L;
  }

  /**
   * The match on user-agent compares the parsed key's read field, not the raw map key.
   * ImmutableMap.Builder.build throws IllegalArgumentException if two entries parse to equal keys,
   * so such input fails here.
   */
  public GrpcHeaderInterceptor(Map<String, String> headers) {
    ImmutableMap.Builder<CreationContext.AudioAttributesImplBaseParcelizer<String>, String> builder =
        ImmutableMap.builder();
    String userAgentHeader = null;
    int i0 = 2 % 2;
    Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
    while (iterator.hasNext()) {
      int i1 = readIndex + 111;
      // The counters are static, so every instance and both helpers advance the same values;
      // reducing modulo 128 keeps them in 0..127.
      writeIndex = i1 % 128;
      int i = i1 % 2;
      Map.Entry<String, String> next = iterator.next();
      CreationContext.AudioAttributesImplBaseParcelizer key =
          CreationContext.AudioAttributesImplBaseParcelizer.read(next.getKey(), CreationContext.read);
      // A matching entry is set aside rather than put into the builder; with several matches each
      // later one overwrites the earlier, so the last one wins.
      if ("user-agent".equals(key.read)) {
        int i2 = readIndex + 119;
        writeIndex = i2 % 128;
        int i3 = i2 % 2;
        userAgentHeader = next.getValue();
      } else {
        builder.put(key, next.getValue());
        int i4 = writeIndex + 113;
        readIndex = i4 % 128;
        int i5 = i4 % 2;
      }
    }
    this.staticHeaders = builder.build();
    this.userAgentHeader = userAgentHeader;
  }

  @Override
  public <ReqT, RespT> SendRequestBuilder<ReqT, RespT> interceptCall(
      CreationContextFactory<ReqT, RespT> creationContextFactory,
      final ExecutionModule_ExecutorFactoryInstanceHolder callOptions,
      sendBlocking channel) {
    int i = 2 % 2;
    // The real call comes from the next channel in the chain; the wrapper changes only what start
    // does with the headers.
    SendRequestBuilder sendRequestBuilder = channel.newCall(creationContextFactory, callOptions);
    SendRequestBuilder<ReqT, RespT> sendRequestBuilder2 = new getEvents.read<ReqT, RespT>(sendRequestBuilder) {
      @Override
      public void start(SendRequestBuilder.read<RespT> listener, CreationContext headers) {
        // Static headers are written first and the dynamic ones from callOptions second, both into
        // the same headers object passed in by the caller.
        for (Map.Entry entry : staticHeaders.entrySet()) {
          headers.RemoteActionCompatParcelizer((CreationContext.AudioAttributesImplBaseParcelizer) entry.getKey(), (String) entry.getValue());
        }
        for (Map.Entry<CreationContext.AudioAttributesImplBaseParcelizer<String>, String> entry :
            CallOptionsUtil.getDynamicHeadersOption(callOptions).entrySet()) {
          headers.RemoteActionCompatParcelizer(entry.getKey(), (String) entry.getValue());
        }
        // Must stay after both loops so the delegate receives headers that are already filled in.
        super.start(listener, headers);
      }
    };
    int i2 = readIndex + 65;
    writeIndex = i2 % 128;
    if (i2 % 2 == 0) {
      int i3 = 18 / 0;
    }
    return sendRequestBuilder2;
  }

  /**
   * Returns the value captured in the constructor, or null when the input map had no user-agent
   * entry.
   */
  public String getUserAgentHeader() {
    int i0 = 2 % 2;
    int i = writeIndex + 111;
    readIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return this.userAgentHeader;
  }

  /** Decodes an encoded char array into a string stored in {@code objArr[0]}. */
  private static void decodeString(int i, char[] cArr, Object[] objArr) {
    try {
      int i2 = 2 % 2;
      CharCipherState state = new CharCipherState();
      state.seed = i;
      int length = cArr.length;
      long[] jArr = new long[length];
      state.index = 0;
      // First pass: each char goes, with the shared state, to a resolved static method whose Long
      // result is stored. Nothing in this loop changes state.index, so the loop ends only if the
      // second method called below moves it forward.
      while (state.index < cArr.length) {
        int i3 = state.index;
        char c = cArr[state.index];
        long longValue;
        try {
          Object[] objArr2 = new Object[3];
          objArr2[2] = state;
          objArr2[1] = state;
          objArr2[0] = (int) c;
          Object method = ReflectionCache.lookup(1651691625);
          if (method == null) {
            int i4 = 30 - (ViewConfiguration.getScrollBarSize() >> 8);
            int i5 = 1343 - (ViewConfiguration.getTapTimeout() >> 16);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char c1 = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 34695);
            byte b = (byte) 0;
            byte b1 = (byte) b;
            method = ReflectionCache.resolve(i4, i5, c1, 1068869911, false, decodeBytes(b, b1, (byte) b1),
                new Class[]{int.class, Object.class, Object.class});
          }
          // A null receiver means the target is a static method; a result that is not a Long makes
          // the cast throw ClassCastException.
          longValue = (Long) ((Method) method).invoke((Object) null, objArr2);
        } catch (Throwable th) {
          // Reflection wraps what the target throws in InvocationTargetException, and getCause
          // recovers the target's own exception. A Throwable with no cause, such as a failed
          // lookup or access error, is rethrown as it is.
          Throwable cause = th.getCause();
          if (cause == null) {
            throw th;
          }
          throw cause;
        }
        // The slot is i3, the index read before the call, so each value lands at its own char's
        // position even if the call changes the shared state.
        jArr[i3] = longValue ^ (seedKey ^ 0x3efdbd30b7d24d3cL);
        try {
          Object[] objArr2 = {state, state};
          Object method = ReflectionCache.lookup(410351779);
          if (method == null) {
            int i4 = 54 - (ViewConfiguration.getPressedStateDuration() >> 16);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            method = ReflectionCache.resolve(i4,
                108 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                1169293789, false, "", new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke((Object) null, objArr2);
        } catch (Throwable th2) {
          Throwable cause2 = th2.getCause();
          if (cause2 == null) {
            throw th2;
          }
          throw cause2;
        }
      }
      // The output has the same length as the input; an empty input skips both loops and yields an
      // empty string.
      char[] cArr2 = new char[length];
      state.index = 0;
      int i6 = cursorB + 111;
      cursorA = i6 % 128;
      while (true) {
        int i7 = i6 % 2;
        if (state.index >= cArr.length) {
          objArr[0] = new String(cArr2);
          return;
        }
        // Narrowing keeps only the low 16 bits of each long; for example, a value of 0x10041
        // becomes the char 0x0041.
        cArr2[state.index] = (char) ((int) jArr[state.index]);
        try {
          Object[] objArr2 = {state, state};
          Object method = ReflectionCache.lookup(410351779);
          if (method == null) {
            method = ReflectionCache.resolve(16777270 + Color.rgb(0, 0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 107, (char) (1 + TextUtils.indexOf((CharSequence) "", '0', 0)), 1169293789, false, "", new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke((Object) null, objArr2);
        } catch (Throwable th3) {
          Throwable cause3 = th3.getCause();
          if (cause3 == null) {
            throw th3;
          }
          throw cause3;
        }
        i6 = cursorB + 11;
        cursorA = i6 % 128;
      }
    } catch (Throwable thrown) {
      // Every failure, including checked exceptions from reflection, is passed to rethrow, and
      // what it returns is thrown.
      throw rethrow(thrown);
    }
  }

  /** Deciphers pairs of packed ints block by block into a string of length {@code i} stored in {@code objArr[0]}. */
  private static void decipherBlocks(int i, int[] iArr, Object[] objArr) {
    try {
      int i2 = 2 % 2;
      BlockCipherState state = new BlockCipherState();
      char[] cArr = new char[4];
      char[] cArr2 = new char[(iArr.length * 2)];
      // The table is copied into a fresh array with every entry mapped; blockTable itself is left
      // untouched.
      int[] iArr2 = blockTable;
      if (iArr2 != null) {
        int length = iArr2.length;
        int[] iArr3 = new int[length];
        for (int i3 = 0; i3 < length; i3++) {
          int i5 = iArr2[i3];
          try {
            Object[] objArr2 = {Integer.valueOf(i5)};
            Object method = ReflectionCache.lookup(303811501);
            if (method == null) {
              method = ReflectionCache.resolve(18 + KeyEvent.getDeadChar(0, 0), 1299 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), (char) (43692 + View.combineMeasuredStates(0, 0)), 1339863763, false, decodeBytes((byte) 11, (byte) 0, (byte) 0), new Class[]{Integer.TYPE});
            }
            iArr3[i3] = ((Integer) ((Method) method).invoke((Object) null, objArr2)).intValue();
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
              throw th;
            }
            throw cause;
          }
        }
        iArr2 = iArr3;
      }
      // The mapping is done a second time and copied into iArr4, which acts as the round-key
      // array. Indexes 0 to 17 are read below, so at least 18 keys are needed.
      int length2 = iArr2.length;
      int[] iArr4 = new int[length2];
      int[] iArr5 = blockTable;
      if (iArr5 != null) {
        int length3 = iArr5.length;
        int[] iArr6 = new int[length3];
        for (int i6 = 0; i6 < length3; i6++) {
          int i8 = iArr5[i6];
          try {
            Object[] objArr3 = {Integer.valueOf(i8)};
            Object method2 = ReflectionCache.lookup(303811501);
            if (method2 == null) {
              method2 = ReflectionCache.resolve(17 + (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1)), 1300 - (android.os.Process.getElapsedCpuTime() > 0 ? 1 : (android.os.Process.getElapsedCpuTime() == 0 ? 0 : -1)), (char) (43692 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), 1339863763, false, decodeBytes((byte) 11, (byte) 0, (byte) 0), new Class[]{Integer.TYPE});
            }
            iArr6[i6] = ((Integer) ((Method) method2).invoke((Object) null, objArr3)).intValue();
          } catch (Throwable th2) {
            Throwable cause2 = th2.getCause();
            if (cause2 == null) {
              throw th2;
            }
            throw cause2;
          }
        }
        iArr5 = iArr6;
      }
      System.arraycopy(iArr5, 0, iArr4, 0, length2);
      state.index = 0;
      // Each block reads iArr[index] and iArr[index + 1], so iArr is consumed in pairs and an odd
      // length ends in ArrayIndexOutOfBoundsException. The index moves only through the resolved
      // method called at the end of the block.
      while (state.index < iArr.length) {
        // Each int is split into its high and low 16-bit halves and joined again; 0x00410042 gives
        // the chars 0x0041 and 0x0042, and left becomes 0x00410042.
        cArr[0] = (char) (iArr[state.index] >> 16);
        cArr[1] = (char) iArr[state.index];
        cArr[2] = (char) (iArr[state.index + 1] >> 16);
        cArr[3] = (char) iArr[state.index + 1];
        state.left = (cArr[0] << 16) + cArr[1];
        state.right = (cArr[2] << 16) + cArr[3];
        // Applied to the key array before the rounds of every block and again after its output is
        // taken, so each block sees keys in the same condition.
        BlockCipherState.transformKeys(iArr4);
        int i13 = 0;
        while (i13 < 16) {
          int i9 = cursorA + 113;
          cursorB = i9 % 128;
          if (i9 % 2 == 0) {
            state.left ^= iArr4[i13];
            int f = BlockCipherState.mix(state.left);
            int intValue;
            try {
              Object[] objArr4 = {state, Integer.valueOf(f), state, state};
              Object method3 = ReflectionCache.lookup(1204195509);
              if (method3 == null) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i17 = 16 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int i18 = 1263 - View.combineMeasuredStates(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte b = (byte) 0;
                method3 = ReflectionCache.resolve(i17, i18, c, 436333003, false, decodeBytes((byte) 14, b, (byte) b),
                    new Class[]{Object.class, int.class, Object.class, Object.class});
              }
              intValue = ((Integer) ((Method) method3).invoke((Object) null, objArr4)).intValue();
            } catch (Throwable th3) {
              Throwable cause3 = th3.getCause();
              if (cause3 == null) {
                throw th3;
              }
              throw cause3;
            }
            state.left = state.right;
            state.right = intValue;
            i13 += 78;
          } else {
            // One round: left is XORed with key i13, passed through mix, and combined by a
            // resolved method with the state; then the halves rotate so the old right becomes left
            // and the new value becomes right.
            state.left ^= iArr4[i13];
            int f = BlockCipherState.mix(state.left);
            int intValue;
            try {
              Object[] objArr4 = {state, Integer.valueOf(f), state, state};
              Object method3 = ReflectionCache.lookup(1204195509);
              if (method3 == null) {
                int i17 = 16 - View.combineMeasuredStates(0, 0);
                int i18 = KeyEvent.keyCodeFromString("") + 1263;
                float complexToFloat = TypedValue.complexToFloat(0);
                char c = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte b = (byte) 0;
                method3 = ReflectionCache.resolve(i17, i18, c, 436333003, false, decodeBytes((byte) 14, b, (byte) b),
                    new Class[]{Object.class, int.class, Object.class, Object.class});
              }
              intValue = ((Integer) ((Method) method3).invoke((Object) null, objArr4)).intValue();
            } catch (Throwable th3) {
              Throwable cause3 = th3.getCause();
              if (cause3 == null) {
                throw th3;
              }
              throw cause3;
            }
            state.left = state.right;
            state.right = intValue;
            i13++;
          }
          int i11 = cursorB + 21;
          cursorA = i11 % 128;
          int i12 = i11 % 2;
        }
        // The final swap undoes the one made in the last round before keys 16 and 17 are applied
        // to right and left.
        int i14 = state.left;
        state.left = state.right;
        state.right = i14;
        state.right ^= iArr4[16];
        state.left ^= iArr4[17];
        int i15 = state.left;
        int i16 = state.right;
        // Unsigned shifts split each half back into two 16-bit chars without sign extension.
        cArr[0] = (char) (state.left >>> 16);
        cArr[1] = (char) state.left;
        cArr[2] = (char) (state.right >>> 16);
        cArr[3] = (char) state.right;
        BlockCipherState.transformKeys(iArr4);
        // Four chars are written per pair of ints starting at index * 2; index 0 fills slots 0 to
        // 3 and index 2 fills slots 4 to 7, which is why cArr2 holds iArr.length * 2 chars.
        cArr2[state.index * 2] = cArr[0];
        cArr2[(state.index * 2) + 1] = cArr[1];
        cArr2[(state.index * 2) + 2] = cArr[2];
        cArr2[(state.index * 2) + 3] = cArr[3];
        try {
          Object[] objArr5 = {state, state};
          Object method4 = ReflectionCache.lookup(16207797);
          if (method4 == null) {
            int i19 = 14 - (ViewConfiguration.getTouchSlop() >> 8);
            int i20 = android.os.Process.getGidForName("") + 1585;
            char c = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 24563);
            byte b = (byte) 0;
            method4 = ReflectionCache.resolve(i19, i20, c, 1563440843, false, decodeBytes((byte) 17, b, (byte) b),
                new Class[]{Object.class, Object.class});
          }
          ((Method) method4).invoke((Object) null, objArr5);
        } catch (Throwable th4) {
          Throwable cause4 = th4.getCause();
          if (cause4 == null) {
            throw th4;
          }
          throw cause4;
        }
      }
      // Only the first i chars form the string, dropping any trailing chars of the last block; an
      // i larger than iArr.length * 2 makes the String constructor throw.
      objArr[0] = new String(cArr2, 0, i);
    } catch (Throwable th5) {
      throw rethrow(th5);
    }
  }
}
