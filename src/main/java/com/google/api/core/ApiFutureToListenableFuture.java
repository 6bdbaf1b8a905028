package com.google.api.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import guard.CharDecodeState;
import guard.CipherState;
import guard.MemberCache;

/**
 * Class to convert {@link ApiFuture api future} to {@link ListenableFuture listenable future}.
 */
@InternalApi
public class ApiFutureToListenableFuture<V> implements ListenableFuture<V> {

  // Encoded character table read by decodeChars.
  private static char[] encodedChars;
  private static long decodeKey;
  private static final byte[] memberNameBytes = {};
  private static final int memberNameSeed;
  private static int decodeStateA;
  private static int decodeStateB;
  private static final byte[] classNameBytes;
  private static final int classNameSeed;
  private static final byte[] fieldNameBytes;
  private static final int fieldNameSeed;
  private static int stateA;
  private static int stateB;
  private static long longStateA;
  private static int intStateB;
  private static char charState;

  private final ApiFuture<V> apiFuture;

  static {
    memberNameSeed = 31;
    decodeStateA = 0;
    decodeStateB = 1;
    classNameBytes = new byte[]{};
    classNameSeed = 88;
    fieldNameBytes = new byte[]{};
    fieldNameSeed = 75;
    stateA = 0;
    stateB = 1;
    loadEncodedChars();
    longStateA = 1799665417246311046L;
    intStateB = 1595351705;
    charState = '\u8286';
    int step = stateB + 85;
    stateA = step % 128;
    int parity = step % 2;
  }

  public ApiFutureToListenableFuture(final ApiFuture<V> apiFuture) {
    this.apiFuture = apiFuture;
  }

  @Override
  public void addListener(final Runnable listener, final Executor executor) {
    int zero = 2 % 2;
    int step = stateB + 91;
    stateA = step % 128;
    int parity = step % 2;
    this.apiFuture.addListener(listener, executor);
    if (parity != 0) {
      int crash = 3 / 0;
    }
  }

  @Override
  public boolean cancel(final boolean mayInterruptIfRunning) {
    int zero = 2 % 2;
    int step = stateA + 11;
    stateB = step % 128;
    int parity = step % 2;
    boolean valid = this.apiFuture.cancel(mayInterruptIfRunning);
    int nextStep = stateA + 17;
    stateB = nextStep % 128;
    if (nextStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return valid;
  }

  @Override
  public boolean isCancelled() {
    int zero = 2 % 2;
    int step = stateB + 97;
    stateA = step % 128;
    if (step % 2 != 0) {
      this.apiFuture.isCancelled();
      ((Object) null).hashCode();
      throw null;
    }
    boolean valid = this.apiFuture.isCancelled();
    int nextStep = stateB + 85;
    stateA = nextStep % 128;
    int parity = nextStep % 2;
    return valid;
  }

  // Decodes a run of encodedChars into a string, stored in result[0].
  private static void decodeChars(int rotationValue, int indexToSwap, char sortableValue, Object[] result) {
    try {
      int zero = 2 % 2;
      CharDecodeState state = new CharDecodeState();
      long[] decoded = new long[rotationValue];
      state.index = 0;
      int step = decodeStateA + 29;
      decodeStateB = step % 128;
      int parity = step % 2;
      Throwable failure;
      while (true) {
        if (state.index >= rotationValue) {
          char[] chars = new char[rotationValue];
          state.index = 0;
          int copyStep = decodeStateA + 113;
          decodeStateB = copyStep % 128;
          int copyParity = copyStep % 2;
          while (true) {
            if (state.index >= rotationValue) {
              result[0] = new String(chars);
              return;
            }
            int loopStep = decodeStateA + 71;
            decodeStateB = loopStep % 128;
            int loopParity = loopStep % 2;
            chars[state.index] = (char) (int) decoded[state.index];
            try {
              Object[] args = {state, state};
              Object member = MemberCache.get(-1547129386);
              if (member == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int memberLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19;
                int memberOffset = ExpandableListView.getPackedPositionGroup(0L) + 1279;
                float complexToFloat = TypedValue.complexToFloat(0);
                char memberKey = (char) (58551 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                byte seed = (byte) 0;
                byte seedNext = (byte) seed;
                member = MemberCache.resolve(memberLength, memberOffset, memberKey, -32516952, false,
                    decodeMemberName(seed, seedNext, (byte) (seedNext - 1)),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) member).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
          break;
        }
        int index = state.index;
        char source = encodedChars[indexToSwap + state.index];
        long mixed;
        try {
          Object[] args = {(int) source};
          Object member = MemberCache.get(711139588);
          if (member == null) {
            float maxVolume = AudioTrack.getMaxVolume();
            int memberLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19;
            int memberOffset = TextUtils.lastIndexOf("", '0', 0) + 813;
            char memberKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            byte seed = (byte) 0;
            byte seedNext = (byte) (seed + 1);
            member = MemberCache.resolve(memberLength, memberOffset, memberKey, 2007259258, false,
                decodeMemberName(seed, seedNext, (byte) -seedNext),
                new Class[]{int.class});
          }
          mixed = (Long) ((Method) member).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        long position = state.index;
        long key = ApiFutureToListenableFuture.decodeKey;
        long scrambled;
        try {
          Object[] args = new Object[4];
          args[3] = (int) sortableValue;
          args[2] = key;
          args[1] = position;
          args[0] = mixed;
          Object member = MemberCache.get(2029808967);
          if (member == null) {
            int memberLength = 12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int memberOffset = TextUtils.indexOf("", '0') + 1692;
            char memberKey = (char) (19155 - ImageFormat.getBitsPerPixel(0));
            byte seed = (byte) 0;
            byte seedNext = (byte) (seed + 3);
            member = MemberCache.resolve(memberLength, memberOffset, memberKey, 624628793, false,
                decodeMemberName(seed, seedNext, (byte) (seedNext - 4)),
                new Class[]{long.class, long.class, long.class, int.class});
          }
          scrambled = (Long) ((Method) member).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        decoded[index] = scrambled;
        try {
          Object[] args = {state, state};
          Object member = MemberCache.get(-1547129386);
          if (member == null) {
            int memberLength = (byte) KeyEvent.getModifierMetaStateMask() + 21;
            int memberOffset = TextUtils.getOffsetBefore("", 0) + 1279;
            char memberKey = (char) (58550 - android.os.Process.getGidForName(""));
            byte seed = (byte) 0;
            byte seedNext = (byte) seed;
            member = MemberCache.resolve(memberLength, memberOffset, memberKey, -32516952, false,
                decodeMemberName(seed, seedNext, (byte) (seedNext - 1)),
                new Class[]{Object.class, Object.class});
          }
          ((Method) member).invoke(null, args);
          continue;
        } catch (Throwable thrown) {
          failure = thrown;
        }
        break;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isDone() {
    try {
      int zero = 2 % 2;
      Object stampField = MemberCache.get(-596690653);
      if (stampField == null) {
        int memberLength = KeyEvent.keyCodeFromString("") + 16;
        int memberOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 536;
        char memberKey = (char) (TextUtils.indexOf("", '0') + 11046);
        byte[] nameBytes = fieldNameBytes;
        byte first = (byte) nameBytes[25];
        byte second = (byte) nameBytes[32];
        Object[] nameOut = new Object[1];
        decodeFieldName(first, (byte) first, second, nameOut);
        stampField = MemberCache.resolve(memberLength, memberOffset, memberKey, -2119679907, false,
            (String) nameOut[0], null);
      }
      long stamp = ((Field) stampField).getLong(null);
      Object[] check;
      verify: {
        // Reuse the cached check result while it is still fresh.
        if (stamp != -1L) {
          int clockClassLength = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
          int clockClassOffset = AndroidCharacter.getMirror('0') - 48;
          char clockClassKey = (char) (android.os.Process.myPid() >> 22);
          Object[] clockClassOut = new Object[1];
          decodeChars(clockClassLength, clockClassOffset, clockClassKey, clockClassOut);
          Class<?> clockClass = Class.forName((String) clockClassOut[0]);
          int clockMethodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
          int clockMethodOffset = 21 - ExpandableListView.getPackedPositionChild(0L);
          char clockMethodKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
          Object[] clockMethodOut = new Object[1];
          decodeChars(clockMethodLength, clockMethodOffset, clockMethodKey, clockMethodOut);
          if (stamp + 1945L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue()) {
            Object resultField = MemberCache.get(1688106394);
            if (resultField == null) {
              int memberLength = View.MeasureSpec.getSize(0) + 16;
              long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
              int memberOffset = 535 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
              char memberKey = (char) (11045 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
              byte[] nameBytes = fieldNameBytes;
              byte first = (byte) nameBytes[32];
              byte second = (byte) nameBytes[25];
              Object[] nameOut = new Object[1];
              decodeFieldName(first, (byte) first, second, nameOut);
              resultField = MemberCache.resolve(memberLength, memberOffset, memberKey, 962137316, false,
                  (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) resultField).get(null);
            check = new Object[]{new int[1], new int[1], new int[1]};
            int cachedFirst = ((int[]) cached[0])[0];
            int cachedSecond = ((int[]) cached[1])[0];
            ((int[]) check[0])[0] = cachedFirst;
            ((int[]) check[1])[0] = cachedSecond;
            int identityHashCode = System.identityHashCode(this);
            int mixed = 1224417725 + (~(identityHashCode | 0x1c712063) | 0xee9e9fcf) * -465
                + (0x1c712063 | ~(0xee9e9fcf | identityHashCode)) * 930
                + (identityHashCode | 0xfeffbfef) * 465 + 1559041523;
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) check[2])[0] = folded ^ folded << 5;
            break verify;
          }
        }
        float maxVolume = AudioTrack.getMaxVolume();
        int contextClassLength = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int contextClassOffset = 37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char contextClassKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] contextClassOut = new Object[1];
        decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassOut);
        Class<?> contextClass = Class.forName((String) contextClassOut[0]);
        int contextMethodLength = 17 - ExpandableListView.getPackedPositionChild(0L);
        int contextMethodOffset = 63 - (ViewConfiguration.getScrollBarSize() >> 8);
        char contextMethodKey = (char) (TextUtils.getTrimmedLength("") + 19724);
        Object[] contextMethodOut = new Object[1];
        decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodOut);
        Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, null);
        if (context != null) {
          int contextStep = stateA + 107;
          stateB = contextStep % 128;
          int contextParity = contextStep % 2;
          if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            context = null;
          } else {
            context = context.getApplicationContext();
          }
        }
        int hashClassLength = 16 - ExpandableListView.getPackedPositionType(0L);
        int hashClassOffset = View.resolveSize(0, 0) + 81;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char hashClassKey = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] hashClassOut = new Object[1];
        decodeChars(hashClassLength, hashClassOffset, hashClassKey, hashClassOut);
        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
        int hashMethodLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
        float minVolume = AudioTrack.getMinVolume();
        int hashMethodOffset = 97 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char hashMethodKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 31390);
        Object[] hashMethodOut = new Object[1];
        decodeChars(hashMethodLength, hashMethodOffset, hashMethodKey, hashMethodOut);
        int hashValue = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, this)).intValue();
        int len0 = TextUtils.getOffsetAfter("", 0) + 64;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int off0 = 113 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        char key0 = (char) (Color.alpha(0) + 6112);
        String[] parts = new String[39];
        Object[] out0 = new Object[1];
        decodeChars(len0, off0, key0, out0);
        parts[0] = (String) out0[0];
        int len1 = MotionEvent.axisFromString("") + 65;
        int off1 = 177 - (ViewConfiguration.getPressedStateDuration() >> 16);
        char key1 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        Object[] out1 = new Object[1];
        decodeChars(len1, off1, key1, out1);
        parts[1] = (String) out1[0];
        int len2 = Color.green(0) + 64;
        int off2 = 241 - TextUtils.indexOf("", "", 0);
        char key2 = (char) (30651 - KeyEvent.normalizeMetaState(0));
        Object[] out2 = new Object[1];
        decodeChars(len2, off2, key2, out2);
        parts[2] = (String) out2[0];
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        int len3 = 65 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1);
        int off3 = 305 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char key3 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] out3 = new Object[1];
        decodeChars(len3, off3, key3, out3);
        parts[3] = (String) out3[0];
        int len4 = 64 - (android.os.Process.myTid() >> 22);
        int off4 = Color.argb(0, 0, 0, 0) + 369;
        char key4 = (char) (View.getDefaultSize(0, 0) + 21627);
        Object[] out4 = new Object[1];
        decodeChars(len4, off4, key4, out4);
        parts[4] = (String) out4[0];
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        int len5 = 65 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1);
        int off5 = android.os.Process.getGidForName("") + 434;
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        char key5 = (char) ((currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1)
            + 57653);
        Object[] out5 = new Object[1];
        decodeChars(len5, off5, key5, out5);
        parts[5] = (String) out5[0];
        int len6 = 63 - MotionEvent.axisFromString("");
        int off6 = 497 - TextUtils.getCapsMode("", 0, 0);
        char key6 = (char) (KeyEvent.getDeadChar(0, 0) + 28039);
        Object[] out6 = new Object[1];
        decodeChars(len6, off6, key6, out6);
        parts[6] = (String) out6[0];
        int len7 = 64 - Color.alpha(0);
        int off7 = 561 - Gravity.getAbsoluteGravity(0, 0);
        char key7 = (char) (-1 - TextUtils.indexOf("", '0'));
        Object[] out7 = new Object[1];
        decodeChars(len7, off7, key7, out7);
        parts[7] = (String) out7[0];
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int len8 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 63;
        int off8 = 624 - ExpandableListView.getPackedPositionChild(0L);
        char key8 = (char) (55016 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] out8 = new Object[1];
        decodeChars(len8, off8, key8, out8);
        parts[8] = (String) out8[0];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int len9 = 65 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int off9 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 689;
        char key9 = (char) (29043 - View.MeasureSpec.makeMeasureSpec(0, 0));
        Object[] out9 = new Object[1];
        decodeChars(len9, off9, key9, out9);
        parts[9] = (String) out9[0];
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int len10 = 65 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int off10 = 753 - ExpandableListView.getPackedPositionGroup(0L);
        char key10 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] out10 = new Object[1];
        decodeChars(len10, off10, key10, out10);
        parts[10] = (String) out10[0];
        int len11 = 64 - ExpandableListView.getPackedPositionType(0L);
        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int off11 = (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1) + 817;
        char key11 = (char) (47467 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] out11 = new Object[1];
        decodeChars(len11, off11, key11, out11);
        parts[11] = (String) out11[0];
        int len12 = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
        int off12 = (ViewConfiguration.getScrollBarSize() >> 8) + 881;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char key12 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 62218);
        Object[] out12 = new Object[1];
        decodeChars(len12, off12, key12, out12);
        parts[12] = (String) out12[0];
        int len13 = TextUtils.indexOf("", "", 0, 0) + 64;
        int off13 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 945;
        char key13 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] out13 = new Object[1];
        decodeChars(len13, off13, key13, out13);
        parts[13] = (String) out13[0];
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        int len14 = 65 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1);
        int off14 = AndroidCharacter.getMirror('0') + 961;
        char key14 = (char) KeyEvent.keyCodeFromString("");
        Object[] out14 = new Object[1];
        decodeChars(len14, off14, key14, out14);
        parts[14] = (String) out14[0];
        int len15 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 64;
        int off15 = 1073 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char key15 = (char) (TextUtils.lastIndexOf("", '0') + 1);
        Object[] out15 = new Object[1];
        decodeChars(len15, off15, key15, out15);
        parts[15] = (String) out15[0];
        int len16 = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        int off16 = (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 1136;
        float minVolume1 = AudioTrack.getMinVolume();
        char key16 = (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
        Object[] out16 = new Object[1];
        decodeChars(len16, off16, key16, out16);
        parts[16] = (String) out16[0];
        int len17 = 64 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int off17 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1201;
        char key17 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        Object[] out17 = new Object[1];
        decodeChars(len17, off17, key17, out17);
        parts[17] = (String) out17[0];
        int len18 = KeyEvent.normalizeMetaState(0) + 64;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int off18 = 1266 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char key18 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        Object[] out18 = new Object[1];
        decodeChars(len18, off18, key18, out18);
        parts[18] = (String) out18[0];
        int len19 = (ViewConfiguration.getLongPressTimeout() >> 16) + 64;
        int off19 = (ViewConfiguration.getEdgeSlop() >> 16) + 1329;
        char key19 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        Object[] out19 = new Object[1];
        decodeChars(len19, off19, key19, out19);
        parts[19] = (String) out19[0];
        int len20 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 64;
        int off20 = 1392 - ExpandableListView.getPackedPositionChild(0L);
        char key20 = (char) (15802 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] out20 = new Object[1];
        decodeChars(len20, off20, key20, out20);
        parts[20] = (String) out20[0];
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        int len21 = (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 63;
        int off21 = Drawable.resolveOpacity(0, 0) + 1457;
        char key21 = (char) (Color.red(0) + 22900);
        Object[] out21 = new Object[1];
        decodeChars(len21, off21, key21, out21);
        parts[21] = (String) out21[0];
        int len22 = 64 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int off22 = TextUtils.indexOf("", '0') + 1522;
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        char key22 = (char) (23442 - (globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1));
        Object[] out22 = new Object[1];
        decodeChars(len22, off22, key22, out22);
        parts[22] = (String) out22[0];
        int len23 = 64 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int off23 = 305 - (ViewConfiguration.getPressedStateDuration() >> 16);
        float maxVolume1 = AudioTrack.getMaxVolume();
        char key23 = (char) (1 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1));
        Object[] out23 = new Object[1];
        decodeChars(len23, off23, key23, out23);
        parts[23] = (String) out23[0];
        int len24 = 64 - View.MeasureSpec.getMode(0);
        long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
        int off24 = (globalActionKeyTimeout4 < 0L ? -1 : globalActionKeyTimeout4 == 0L ? 0 : 1) + 1584;
        char key24 = (char) TextUtils.getOffsetAfter("", 0);
        Object[] out24 = new Object[1];
        decodeChars(len24, off24, key24, out24);
        parts[24] = (String) out24[0];
        int len25 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 64;
        int off25 = 1649 - Color.red(0);
        char key25 = (char) (Color.blue(0) + 3810);
        Object[] out25 = new Object[1];
        decodeChars(len25, off25, key25, out25);
        parts[25] = (String) out25[0];
        int len26 = 64 - KeyEvent.keyCodeFromString("");
        int off26 = 1713 - (ViewConfiguration.getTapTimeout() >> 16);
        char key26 = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        Object[] out26 = new Object[1];
        decodeChars(len26, off26, key26, out26);
        parts[26] = (String) out26[0];
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        int len27 = (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 63;
        int off27 = TextUtils.indexOf("", '0', 0, 0) + 1778;
        char key27 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3942);
        Object[] out27 = new Object[1];
        decodeChars(len27, off27, key27, out27);
        parts[27] = (String) out27[0];
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int len28 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 64;
        int off28 = 1841 - Color.alpha(0);
        char key28 = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 27568);
        Object[] out28 = new Object[1];
        decodeChars(len28, off28, key28, out28);
        parts[28] = (String) out28[0];
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int len29 = 64 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
        int off29 = 1905 - (ViewConfiguration.getTapTimeout() >> 16);
        char key29 = (char) (TextUtils.indexOf("", "", 0, 0) + 52713);
        Object[] out29 = new Object[1];
        decodeChars(len29, off29, key29, out29);
        parts[29] = (String) out29[0];
        int len30 = 63 - MotionEvent.axisFromString("");
        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int off30 = (convertQuartSecToDecDegrees2 > 0.0 ? 1 : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1) + 1969;
        char key30 = (char) View.resolveSizeAndState(0, 0, 0);
        Object[] out30 = new Object[1];
        decodeChars(len30, off30, key30, out30);
        parts[30] = (String) out30[0];
        int len31 = KeyEvent.normalizeMetaState(0) + 64;
        int off31 = 2033 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char key31 = (char) Color.green(0);
        Object[] out31 = new Object[1];
        decodeChars(len31, off31, key31, out31);
        parts[31] = (String) out31[0];
        int len32 = 63 - (byte) KeyEvent.getModifierMetaStateMask();
        long globalActionKeyTimeout5 = ViewConfiguration.getGlobalActionKeyTimeout();
        int off32 = (globalActionKeyTimeout5 < 0L ? -1 : globalActionKeyTimeout5 == 0L ? 0 : 1) + 2096;
        char key32 = (char) (22048 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] out32 = new Object[1];
        decodeChars(len32, off32, key32, out32);
        parts[32] = (String) out32[0];
        int len33 = 64 - (KeyEvent.getMaxKeyCode() >> 16);
        int off33 = Color.red(0) + 2161;
        char key33 = (char) TextUtils.getOffsetBefore("", 0);
        Object[] out33 = new Object[1];
        decodeChars(len33, off33, key33, out33);
        parts[33] = (String) out33[0];
        int len34 = 64 - View.resolveSizeAndState(0, 0, 0);
        int off34 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2225;
        char key34 = (char) (android.os.Process.getGidForName("") + 47680);
        Object[] out34 = new Object[1];
        decodeChars(len34, off34, key34, out34);
        parts[34] = (String) out34[0];
        int len35 = ExpandableListView.getPackedPositionChild(0L) + 65;
        int off35 = 2289 - (ViewConfiguration.getPressedStateDuration() >> 16);
        char key35 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] out35 = new Object[1];
        decodeChars(len35, off35, key35, out35);
        parts[35] = (String) out35[0];
        int len36 = Color.rgb(0, 0, 0) + 16777280;
        int off36 = 2352 - MotionEvent.axisFromString("");
        char key36 = (char) (View.resolveSize(0, 0) + 6785);
        Object[] out36 = new Object[1];
        decodeChars(len36, off36, key36, out36);
        parts[36] = (String) out36[0];
        int len37 = (android.os.Process.myTid() >> 22) + 64;
        int off37 = 2417 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        char key37 = (char) (TextUtils.getOffsetAfter("", 0) + 49131);
        Object[] out37 = new Object[1];
        decodeChars(len37, off37, key37, out37);
        parts[37] = (String) out37[0];
        int len38 = View.resolveSize(0, 0) + 64;
        int off38 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2481;
        char key38 = (char) Color.alpha(0);
        Object[] out38 = new Object[1];
        decodeChars(len38, off38, key38, out38);
        parts[38] = (String) out38[0];
        String[] partList = parts;
        try {
          Object[] callArgs = new Object[5];
          callArgs[4] = 1559041523;
          callArgs[3] = 1;
          callArgs[2] = hashValue;
          callArgs[1] = partList;
          callArgs[0] = context;
          Object[] invokeArgs = callArgs;
          byte[] nameBytes = classNameBytes;
          byte first = (byte) nameBytes[47];
          byte second = (byte) nameBytes[26];
          Object[] classOut = new Object[1];
          decodeClassName(first, second, (byte) (second + 1), classOut);
          Class<?> checkerClass = Class.forName((String) classOut[0]);
          byte methodFirst = nameBytes[47];
          byte methodSecond = (byte) -nameBytes[31];
          Object[] methodOut = new Object[1];
          decodeClassName((byte) (methodFirst - 1), methodSecond, (byte) methodFirst, methodOut);
          String methodName = (String) methodOut[0];
          Class[] paramTypes = new Class[5];
          char[] typeData = {};
          char[] typeMap = {};
          char[] typeTable = {};
          long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
          char typeKey = (char) (1 - (zoomControlsTimeout3 < 0L ? -1 : zoomControlsTimeout3 == 0L ? 0 : 1));
          int typeShift = -330169521 - (ViewConfiguration.getFadingEdgeLength() >> 16);
          Object[] typeOut = new Object[1];
          decryptChars(typeData, typeMap, typeTable, typeKey, typeShift, typeOut);
          paramTypes[0] = Class.forName((String) typeOut[0]);
          paramTypes[1] = String[].class;
          paramTypes[2] = int.class;
          paramTypes[3] = int.class;
          paramTypes[4] = int.class;
          check = (Object[]) checkerClass.getMethod(methodName, paramTypes).invoke(null, invokeArgs);
        } catch (Throwable thrown) {
          Throwable cause = thrown.getCause();
          if (cause != null) {
            throw cause;
          }
          throw thrown;
        }
        int resultSecond = ((int[]) check[1])[0];
        int resultFirst = ((int[]) check[0])[0];
        if (context != null) {
          Object resultField = MemberCache.get(1688106394);
          if (resultField == null) {
            int memberLength = TextUtils.lastIndexOf("", '0', 0, 0) + 17;
            int memberOffset = 536 - TextUtils.getOffsetAfter("", 0);
            char memberKey = (char) (11044 - TextUtils.lastIndexOf("", '0', 0));
            byte[] nameBytes = fieldNameBytes;
            byte first = (byte) nameBytes[32];
            byte second = (byte) nameBytes[25];
            Object[] nameOut = new Object[1];
            decodeFieldName(first, (byte) first, second, nameOut);
            resultField = MemberCache.resolve(memberLength, memberOffset, memberKey, 962137316, false,
                (String) nameOut[0], null);
          }
          ((Field) resultField).set(null, check);
          long now;
          try {
            int nowClassLength = ExpandableListView.getPackedPositionChild(0L) + 23;
            int nowClassOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            float maxVolume2 = AudioTrack.getMaxVolume();
            char nowClassKey = (char) ((maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) - 1);
            Object[] nowClassOut = new Object[1];
            decodeChars(nowClassLength, nowClassOffset, nowClassKey, nowClassOut);
            Class<?> nowClass = Class.forName((String) nowClassOut[0]);
            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
            int nowMethodLength = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 15;
            int nowMethodOffset = 21 - (byte) KeyEvent.getModifierMetaStateMask();
            char nowMethodKey = (char) ExpandableListView.getPackedPositionType(0L);
            Object[] nowMethodOut = new Object[1];
            decodeChars(nowMethodLength, nowMethodOffset, nowMethodKey, nowMethodOut);
            now = ((Long) nowClass.getDeclaredMethod((String) nowMethodOut[0]).invoke(null)).longValue();
          } catch (Exception failure) {
            throw new RuntimeException();
          }
          Long boxedNow = now;
          Object stampTarget = MemberCache.get(-596690653);
          if (stampTarget == null) {
            int memberLength = 16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int memberOffset = 535 - TextUtils.lastIndexOf("", '0');
            char memberKey = (char) (Color.rgb(0, 0, 0) + 16788261);
            byte[] nameBytes = fieldNameBytes;
            byte first = (byte) nameBytes[25];
            byte second = (byte) nameBytes[32];
            Object[] nameOut = new Object[1];
            decodeFieldName(first, (byte) first, second, nameOut);
            stampTarget = MemberCache.resolve(memberLength, memberOffset, memberKey, -2119679907, false,
                (String) nameOut[0], null);
          }
          ((Field) stampTarget).set(null, boxedNow);
        }
      }
      Object expectedSlot;
      Object expectedRef = expectedSlot = check[1];
      int expected = ((int[]) expectedSlot)[0];
      Object actualSlot;
      Object actualRef = actualSlot = check[0];
      int actual = ((int[]) actualSlot)[0];
      if (actual == expected) {
        int matchStep = stateA + 55;
        stateB = matchStep % 128;
        int matchParity = matchStep % 2;
        Object[] next = {new int[1], new int[1], new int[1]};
        int previous = ((int[]) check[2])[0];
        int actualCopy = ((int[]) actualRef)[0];
        int expectedCopy = ((int[]) expectedRef)[0];
        ((int[]) next[0])[0] = actualCopy;
        ((int[]) next[1])[0] = expectedCopy;
        int inverted = ~System.identityHashCode(this);
        int mixed = previous + (1048975083 + (~(inverted | 0xd7ffbd9f) | ~(0xfa72c2f4 | inverted)) * -184
            + (0x228094 | ~(0xfa504260 | inverted) | ~(0xd7dd3d0b | inverted)) * 184 - 696254648);
        int shifted = mixed << 13 ^ mixed;
        int folded = shifted ^ shifted >>> 17;
        ((int[]) next[2])[0] = folded ^ folded << 5;
        int tailStep = stateA + 105;
        stateB = tailStep % 128;
        if (tailStep % 2 == 0) {
          int padding = 4 / 5;
        }
      } else {
        // Mismatch: deliberately fails with an out-of-range index.
        int[] trap = new int[actual];
        int lastIndex = actual - 1;
        trap[lastIndex] = 1;
        Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
        Object[] next = {new int[1], new int[1], new int[1]};
        int previous = ((int[]) check[2])[0];
        int actualCopy = ((int[]) check[0])[0];
        int expectedCopy = ((int[]) check[1])[0];
        ((int[]) next[0])[0] = actualCopy;
        ((int[]) next[1])[0] = expectedCopy;
        int identityHashCode = System.identityHashCode(this);
        int inverted = ~identityHashCode;
        int mixed = previous + (787093738 + ~(0x3b3d2c | inverted) * 979 + (identityHashCode | 0x2e0dbdc0) * -979
            + (~(identityHashCode | 0x3b3d2c) | ~(inverted | 0x2e0dbdc0)) * 979);
        int shifted = mixed ^ mixed << 13;
        int folded = shifted ^ shifted >>> 17;
        ((int[]) next[2])[0] = folded ^ folded << 5;
      }
      return this.apiFuture.isDone();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decrypts the characters of map into a string, stored in result[0].
  private static void decryptChars(char[] data, char[] map, char[] dataTable, char salt, int env_string, Object[] result) {
    try {
      int zero = 2 % 2;
      CipherState state = new CipherState();
      int tableLength = dataTable.length;
      char[] cache = new char[tableLength];
      int dataLength = data.length;
      char[] buffer = new char[dataLength];
      System.arraycopy(dataTable, 0, cache, 0, tableLength);
      System.arraycopy(data, 0, buffer, 0, dataLength);
      cache[0] ^= salt;
      buffer[2] += (char) env_string;
      int mapLength = map.length;
      char[] output = new char[mapLength];
      state.index = 0;
      while (state.index < mapLength) {
        int step = decodeStateA + 85;
        decodeStateB = step % 128;
        int parity = step % 2;
        Throwable failure;
        round: {
          int first;
          int second;
          try {
            Object[] args = {state};
            Object member = MemberCache.get(-633007995);
            if (member == null) {
              int memberLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 29;
              int memberOffset = 992 - KeyEvent.keyCodeFromString("");
              char memberKey = (char) Color.argb(0, 0, 0, 0);
              byte seed = (byte) 0;
              member = MemberCache.resolve(memberLength, memberOffset, memberKey, -2021496325, false,
                  decodeMemberName(seed, (byte) (seed | 0x2f), (byte) -1),
                  new Class[]{Object.class});
            }
            first = (Integer) ((Method) member).invoke(null, args);
            Object[] secondArgs = {state};
            Object secondMember = MemberCache.get(1502175816);
            if (secondMember == null) {
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              int memberLength = 23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
              int memberOffset = 567 - (ViewConfiguration.getJumpTapTimeout() >> 16);
              char memberKey = (char) (46199 - (ViewConfiguration.getTouchSlop() >> 8));
              byte seed = (byte) 0;
              secondMember = MemberCache.resolve(memberLength, memberOffset, memberKey, 72227638, false,
                  decodeMemberName(seed, (byte) (seed | 0x32), (byte) -1),
                  new Class[]{Object.class});
            }
            second = (Integer) ((Method) secondMember).invoke(null, secondArgs);
          } catch (Throwable thrown) {
            failure = thrown;
            break round;
          }
          int weighted = cache[state.index % 4] * 32718;
          char current = buffer[first];
          try {
            Object[] args = new Object[3];
            args[2] = (int) current;
            args[1] = weighted;
            args[0] = state;
            Object member = MemberCache.get(587725920);
            if (member == null) {
              int memberLength = 45 - android.os.Process.getGidForName("");
              int memberOffset = ImageFormat.getBitsPerPixel(0) + 1613;
              char memberKey = (char) (-1 - TextUtils.indexOf("", '0'));
              byte seed = (byte) 0;
              member = MemberCache.resolve(memberLength, memberOffset, memberKey, 2126546206, false,
                  decodeMemberName(seed, (byte) (seed | 0x31), (byte) -1),
                  new Class[]{Object.class, int.class, int.class});
            }
            ((Method) member).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break round;
          }
          int weightedSecond = cache[second] * 32718;
          char currentSecond = buffer[first];
          char swapped;
          try {
            Object[] args = new Object[2];
            args[1] = (int) currentSecond;
            args[0] = weightedSecond;
            Object member = MemberCache.get(-740272382);
            if (member == null) {
              int memberLength = Drawable.resolveOpacity(0, 0) + 54;
              int memberOffset = TextUtils.indexOf("", '0') + 108;
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              member = MemberCache.resolve(memberLength, memberOffset,
                  (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), -1910034820,
                  false, "", new Class[]{int.class, int.class});
            }
            swapped = (Character) ((Method) member).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break round;
          }
          buffer[second] = swapped;
          cache[second] = state.value;
          int position = state.index;
          char mapChar = map[state.index];
          output[position] = (char) (int) (cache[second] ^ mapChar ^ (longStateA ^ 0x18f9b22975858286L)
              ^ (int) (intStateB ^ 0x18f9b22975858286L)
              ^ (char) (int) (charState ^ 0x18f9b22975858286L));
          state.index++;
          int tailStep = decodeStateA + 43;
          decodeStateB = tailStep % 128;
          if (tailStep % 2 == 0) {
            int padding = 4 / 2;
          }
          continue;
        }
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      result[0] = new String(output);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public V get() throws InterruptedException, ExecutionException {
    int zero = 2 % 2;
    int step = stateB + 99;
    stateA = step % 128;
    int parity = step % 2;
    V o = this.apiFuture.get();
    int nextStep = stateB + 1;
    stateA = nextStep % 128;
    int nextParity = nextStep % 2;
    return o;
  }

  @Override
  public V get(final long timeout, final TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    int zero = 2 % 2;
    int step = stateA + 57;
    stateB = step % 128;
    int parity = step % 2;
    V o = this.apiFuture.get(timeout, unit);
    int nextStep = stateB + 51;
    stateA = nextStep % 128;
    if (nextStep % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return o;
  }

  static void loadEncodedChars() {
    try {
      char[] chars = new char[2545];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2545);
      encodedChars = chars;
      decodeKey = -3120939472733687402L;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds a member name from memberNameBytes.
  private static String decodeMemberName(int offset, int start, byte shift) {
    byte[] bytes = memberNameBytes;
    int index = shift + 4;
    int value = 115 - start;
    int scaled = offset * 3;
    byte[] out = new byte[1 - scaled];
    int last = 0 - scaled;
    int position;
    if (bytes == null) {
      value += last;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      out[position] = (byte) value;
      int nextPosition = position + 1;
      if (position == last) {
        return new String(out, 0);
      }
      value += bytes[index];
      position = nextPosition;
    }
  }

  // Builds a field name from fieldNameBytes, stored in result[0].
  private static void decodeFieldName(byte seed, short start, byte length, Object[] result) {
    byte[] bytes = fieldNameBytes;
    int scaled = length * 26;
    int index = 7 - start * 4;
    int value = seed * 54 + 65;
    byte[] out = new byte[scaled + 5];
    int last = scaled + 4;
    int position = -1;
    if (bytes == null) {
      value = last + index + 2;
      position = -1;
    }
    while (true) {
      position++;
      out[position] = (byte) value;
      if (position == last) {
        result[0] = new String(out, 0);
        return;
      }
      index++;
      value = value + bytes[index] + 2;
    }
  }

  // Builds a class or method name from classNameBytes, stored in result[0].
  private static void decodeClassName(byte length, byte start, byte seed, Object[] result) {
    int index = start + 4;
    byte[] bytes = classNameBytes;
    int scaled = length * 39;
    int value = seed * 8 + 111;
    byte[] out = new byte[scaled + 5];
    int last = scaled + 4;
    int position = 0;
    if (bytes == null) {
      value = index + last - 6;
    }
    while (true) {
      out[position] = (byte) value;
      index++;
      if (position == last) {
        result[0] = new String(out, 0);
        return;
      }
      position++;
      value = value + bytes[index] - 6;
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
