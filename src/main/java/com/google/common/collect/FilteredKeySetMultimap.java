/*
 * Presents a SetMultimap restricted to the keys a predicate accepts: FilteredKeyMultimap does the
 * filtering, and each override here narrows the superclass result to a Set, which rests on the
 * constructor taking only a SetMultimap. Before removeAll delegates, it loads a class and method
 * by names decoded from static tables and invokes them reflectively with a Context (or null), 39
 * decoded strings and an identity hash, then compares two ints from the returned array; a mismatch
 * throws instead of removing. The returned array and a clock reading are kept in static fields, so
 * a call soon after can reuse them instead of repeating the run. Private static decoders rebuild
 * the names from byte and char tables, and many methods also advance the shared counters
 * stateIndex, stateRead, stateA and stateB.
 */
package com.google.common.collect;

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

import com.google.common.base.Predicate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;

import guard.BlockCipherState;
import guard.DecodeCursor;
import guard.MemberCache;

/**
 * Narrows FilteredKeyMultimap to the SetMultimap contract, so get, removeAll, replaceValues and
 * entries hand back Sets; the constructor accepting only a SetMultimap is what the cast in
 * unfilteredSetMultimap relies on.
 */
@ElementTypesAreNonnullByDefault
final class FilteredKeySetMultimap<K, V> extends FilteredKeyMultimap<K, V>
    implements FilteredSetMultimap<K, V> {
  /**
   * Passes the SetMultimap and key predicate on to FilteredKeyMultimap; unfilteredSetMultimap
   * later casts the inherited field back to SetMultimap.
   */
  FilteredKeySetMultimap(SetMultimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
    super(unfiltered, keyPredicate);
  }

  /**
   * Returns the backing SetMultimap through unfilteredSetMultimap; each call also moves the shared
   * counters stateRead and stateIndex.
   */
  @Override
  public SetMultimap<K, V> unfiltered() {
    int i = 2 % 2;
    // stateRead becomes (stateIndex + 89) mod 128: from the initial stateIndex of 0 it becomes 89,
    // and from 100 it becomes 189 - 128 = 61.
    int step = stateIndex + 89;
    stateRead = step % 128;
    if (step % 2 == 0) {
      unfilteredSetMultimap();
      ((Object) null).hashCode();
      throw null;
    }
    SetMultimap<K, V> multimap = unfilteredSetMultimap();
    // Runs after the callee has rewritten stateIndex: starting from stateIndex 0 and stateRead 1,
    // stateRead becomes 89, the callee leaves stateIndex at 34, and this line sets stateRead to
    // 145 mod 128 = 17.
    int next = stateIndex + 111;
    stateRead = next % 128;
    int parity = next % 2;
    return multimap;
  }

  /**
   * Reads the inherited unfiltered field typed as SetMultimap; it updates stateIndex from
   * stateRead, the mirror of what unfiltered does.
   */
  private SetMultimap<K, V> unfilteredSetMultimap() {
    int i = 2 % 2;
    int step = stateRead + 93;
    stateIndex = step % 128;
    int parity = step % 2;
    // The cast to SetMultimap is checked at run time and holds for instances built by this class's
    // constructor; the type arguments are not checked.
    SetMultimap<K, V> sm = (SetMultimap<K, V>) this.unfiltered;
    int next = stateRead + 73;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return sm;
  }

  /**
   * Returns the key's values as a Set through getFiltered, moving the counters before and after
   * the call.
   */
  @Override
  public Set<V> get(@ParametricNullness K key) {
    int i = 2 % 2;
    int step = stateRead + 91;
    stateIndex = step % 128;
    int parity = step % 2;
    // getFiltered moves stateIndex itself, so the update below reads the value the callee left.
    Set<V> set = getFiltered(key);
    if (parity != 0) {
      int unused = 22 / 0;
    }
    int next = stateIndex + 3;
    stateRead = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return set;
  }

  /**
   * Delegates to FilteredKeyMultimap.get and narrows its collection to Set<V>.
   */
  private Set<V> getFiltered(@ParametricNullness K key) {
    int i = 2 % 2;
    int step = stateRead + 55;
    stateIndex = step % 128;
    int parity = step % 2;
    // The cast to Set is checked at run time, so a non-Set collection from the superclass would
    // fail here with ClassCastException; its element type is not checked.
    Set<V> set = (Set<V>) super.get(key);
    if (parity != 0) {
      throw null;
    }
    return set;
  }

  /** Runs the integrity check before removing the values of the key. */
  @Override
  public Set<V> removeAll(Object key) {
    // Everything runs inside one try so that checked exceptions from reflection leave through
    // sneakyThrow, letting the method keep the unchecked signature of removeAll.
    try {
      int i = 2 % 2;
      int step = stateIndex + 1;
      stateRead = step % 128;
      if (step % 2 == 0) {
        Object timeField = MemberCache.lookup(-596690653);
        if (timeField == null) {
          int length = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
          float floatValue = TypedValue.complexToFloat(0);
          int offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 536;
          char nameKey = (char) (11045 - (android.os.Process.myPid() >> 22));
          byte base = stringDataA[25];
          byte start = base;
          Object[] decoded = new Object[1];
          decodeStringA(base, start, start, decoded);
          timeField = MemberCache.resolve(length, offset, nameKey, -2119679907, false, (String) decoded[0], null);
        }
        ((Field) timeField).getLong(null);
        throw null;
      }
      // The static Field under id -596690653 holds the long written at the end of the last full
      // run; lookup is tried first, and the name is decoded and resolved only when it gives null.
      Object timeField = MemberCache.lookup(-596690653);
      if (timeField == null) {
        int length = 15 - TextUtils.indexOf("", '0');
        long longValue = android.os.Process.getElapsedCpuTime();
        int offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 535;
        char nameKey = (char) (11044 - TextUtils.indexOf("", '0', 0));
        byte base = stringDataA[25];
        byte start = base;
        Object[] decoded = new Object[1];
        decodeStringA(base, start, start, decoded);
        timeField = MemberCache.resolve(length, offset, nameKey, -2119679907, false, (String) decoded[0], null);
      }
      // Reads that long with a null receiver, which requires the resolved field to be static.
      long lastCheck = ((Field) timeField).getLong(null);
      Object[] result;
      // The labeled block ends either by break check after copying a recently stored array, or by
      // falling through after the full reflective run; either way result then holds int[1] cells
      // at indexes 0 and 1 for the comparison below.
      check: {
        // A stored value of -1 never takes the reuse path, so the full run below is forced.
        if (lastCheck != -1L) {
          int counter = stateIndex + 87;
          stateRead = counter % 128;
          int parity = counter % 2;
          int length = TextUtils.indexOf("", '0') + 23;
          long longValue = ExpandableListView.getPackedPositionForChild(0, 0);
          int offset = -1 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
          char nameKey = (char) (53353 - TextUtils.indexOf("", '0', 0));
          Object[] decoded = new Object[1];
          decodeCharsB(length, offset, nameKey, decoded);
          // Loads, by a name decoded from the char table, the class whose static no-argument
          // method supplies the long compared with the stored value; that method's name is decoded
          // next.
          Class<?> clockClass = Class.forName((String) decoded[0]);
          double doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          length = 15 - (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1);
          offset = 22 - (ViewConfiguration.getTouchSlop() >> 8);
          float floatValue = TypedValue.complexToFloat(0);
          nameKey = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 28141);
          decoded = new Object[1];
          decodeCharsB(length, offset, nameKey, decoded);
          // A recent check is reused instead of running it again.
          if (lastCheck + 2020L >= ((Long) clockClass.getDeclaredMethod((String) decoded[0]).invoke(null)).longValue()) {
            // Reached when stored + 2020 is at least the current reading: a value stored at 5000
            // is reused for readings up to 7020 and ignored from 7021 on.
            counter = stateIndex + 79;
            stateRead = counter % 128;
            parity = counter % 2;
            // Finds the static Field holding the last stored result array under its own id,
            // resolving it from a decoded name only when lookup gives null; a full run writes the
            // same id at its end.
            Object resultField = MemberCache.lookup(1688106394);
            if (resultField == null) {
              length = View.resolveSize(0, 0) + 16;
              offset = 535 - MotionEvent.axisFromString("");
              nameKey = (char) (11045 - TextUtils.getOffsetBefore("", 0));
              byte base = stringDataA[32];
              byte start = base;
              decoded = new Object[1];
              decodeStringA(base, start, start, decoded);
              resultField = MemberCache.resolve(length, offset, nameKey, 962137316, false, (String) decoded[0], null);
            }
            // The stored array is read as int[1] cells, expected at index 0 and actual at index 1,
            // the layout a full run stores.
            Object[] cached = (Object[]) ((Field) resultField).get(null);
            // Fresh cells receive copies of the two ints, so nothing later written into result
            // reaches the stored array.
            result = new Object[]{new int[1], new int[1], new int[1]};
            int expected = ((int[]) cached[0])[0];
            int actual = ((int[]) cached[1])[0];
            ((int[]) result[0])[0] = expected;
            ((int[]) result[1])[0] = actual;
            // Cell 2 is derived from the bitwise complement of this object's identity hash, mixed
            // with fixed masks and multipliers; int overflow wraps silently.
            int inverted = ~System.identityHashCode(this);
            int mixed = (~(0xcfd4b28c | inverted) | 0x30230120) * -241 + 89357747
                + (~(inverted | 0xfff7b3ac) | 0xcd843200) * 241 + 878075006;
            // Three shift-and-xor steps, left by 13, unsigned right by 17 and left by 5, spread
            // the mixed bits across the word before it goes into cell 2.
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) result[2])[0] = folded ^ folded << 5;
            // Skips the full run and goes straight to comparing cells 0 and 1.
            break check;
          }
        }
        // Full run: the class loaded from this decoded name supplies, through a decoded
        // no-argument static method, the Context handed to the reflective call below.
        int length = 26 - TextUtils.indexOf("", "", 0, 0);
        long longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        int offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 36;
        char nameKey = (char) Gravity.getAbsoluteGravity(0, 0);
        Object[] decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        Class<?> appClass = Class.forName((String) decoded[0]);
        length = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
        longValue = android.os.Process.getElapsedCpuTime();
        offset = 64 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        nameKey = (char) (51196 - (KeyEvent.getMaxKeyCode() >> 16));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        Context context = (Context) appClass.getMethod((String) decoded[0]).invoke(null, (Object[]) null);
        // Normalizes the Context: a ContextWrapper without a base context is treated as null, any
        // other becomes its application context, and null stays null; a null context later skips
        // storing the result.
        if (context != null) {
          if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            context = null;
          } else {
            context = context.getApplicationContext();
          }
        }
        length = 15 - TextUtils.lastIndexOf("", '0', 0);
        offset = 81 - (ViewConfiguration.getPressedStateDuration() >> 16);
        nameKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        // Loads a class and calls its decoded static method that takes one Object, passing this;
        // the returned Integer is sent along as hash.
        Class<?> hashClass = Class.forName((String) decoded[0]);
        length = View.getDefaultSize(0, 0) + 16;
        offset = 97 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        nameKey = (char) (52026 - TextUtils.indexOf("", "", 0, 0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        int hash = ((Integer) hashClass.getMethod((String) decoded[0], Object.class).invoke(null, this)).intValue();

        length = 64 - ExpandableListView.getPackedPositionType(0L);
        float floatValue = AudioTrack.getMinVolume();
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 113;
        nameKey = (char) (TextUtils.getOffsetBefore("", 0) + 48972);
        // Builds the 39 strings passed to the reflective call; each entry calls decodeCharsB with
        // its own length, offset into the char table and key, each computed from platform calls on
        // fixed arguments.
        String[] signatures = new String[39];
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[0] = (String) decoded[0];

        floatValue = AudioTrack.getMaxVolume();
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 63;
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 176;
        floatValue = AudioTrack.getMaxVolume();
        nameKey = (char) (1 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[1] = (String) decoded[0];

        length = View.MeasureSpec.getMode(0) + 64;
        offset = 241 - View.MeasureSpec.makeMeasureSpec(0, 0);
        nameKey = (char) (15844 - Color.blue(0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[2] = (String) decoded[0];

        longValue = SystemClock.currentThreadTimeMillis();
        length = (longValue < -1L ? -1 : longValue == -1L ? 0 : 1) + 63;
        offset = 305 - TextUtils.indexOf("", "");
        nameKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 19529);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[3] = (String) decoded[0];

        length = 64 - (KeyEvent.getMaxKeyCode() >> 16);
        offset = 369 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        longValue = SystemClock.currentThreadTimeMillis();
        nameKey = (char) (6267 - (longValue < -1L ? -1 : longValue == -1L ? 0 : 1));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[4] = (String) decoded[0];

        length = 64 - (ViewConfiguration.getPressedStateDuration() >> 16);
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 433;
        floatValue = AudioTrack.getMaxVolume();
        nameKey = (char) (1 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[5] = (String) decoded[0];

        length = 64 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        offset = Color.red(0) + 497;
        nameKey = (char) View.combineMeasuredStates(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[6] = (String) decoded[0];

        length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 64;
        offset = 561 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        nameKey = (char) (36318 - TextUtils.indexOf("", "", 0, 0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[7] = (String) decoded[0];

        length = 63 - TextUtils.lastIndexOf("", '0', 0);
        longValue = android.os.Process.getElapsedCpuTime();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 624;
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        nameKey = (char) (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[8] = (String) decoded[0];

        length = TextUtils.indexOf("", "") + 64;
        floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        offset = 689 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        nameKey = (char) View.getDefaultSize(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[9] = (String) decoded[0];

        floatValue = AudioTrack.getMinVolume();
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 64;
        offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 753;
        longValue = android.os.Process.getElapsedCpuTime();
        nameKey = (char) (46221 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[10] = (String) decoded[0];

        longValue = SystemClock.elapsedRealtimeNanos();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 63;
        offset = View.MeasureSpec.getSize(0) + 817;
        nameKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[11] = (String) decoded[0];

        length = 64 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        offset = 880 - TextUtils.indexOf("", '0');
        nameKey = (char) (22578 - View.MeasureSpec.makeMeasureSpec(0, 0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[12] = (String) decoded[0];

        length = (byte) KeyEvent.getModifierMetaStateMask() + 65;
        offset = 945 - Color.argb(0, 0, 0, 0);
        nameKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[13] = (String) decoded[0];

        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 63;
        offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1009;
        floatValue = TypedValue.complexToFloat(0);
        nameKey = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[14] = (String) decoded[0];

        length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 64;
        offset = 1073 - View.resolveSizeAndState(0, 0, 0);
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        nameKey = (char) (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[15] = (String) decoded[0];

        length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 64;
        longValue = SystemClock.currentThreadTimeMillis();
        offset = 1138 - (longValue < -1L ? -1 : longValue == -1L ? 0 : 1);
        nameKey = (char) TextUtils.getTrimmedLength("");
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[16] = (String) decoded[0];

        length = 64 - (ViewConfiguration.getTapTimeout() >> 16);
        offset = 1201 - View.combineMeasuredStates(0, 0);
        nameKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[17] = (String) decoded[0];

        length = (android.os.Process.myTid() >> 22) + 64;
        longValue = SystemClock.uptimeMillis();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 1264;
        nameKey = (char) KeyEvent.getDeadChar(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[18] = (String) decoded[0];

        length = View.resolveSize(0, 0) + 64;
        offset = 1328 - (byte) KeyEvent.getModifierMetaStateMask();
        nameKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 50559);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[19] = (String) decoded[0];

        length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 64;
        offset = 1393 - (ViewConfiguration.getEdgeSlop() >> 16);
        nameKey = (char) (-16777216 - Color.rgb(0, 0, 0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[20] = (String) decoded[0];

        length = 64 - View.resolveSizeAndState(0, 0, 0);
        offset = 1457 - KeyEvent.keyCodeFromString("");
        nameKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 43777);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[21] = (String) decoded[0];

        length = View.getDefaultSize(0, 0) + 64;
        offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1521;
        floatValue = AudioTrack.getMinVolume();
        nameKey = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 62848);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[22] = (String) decoded[0];

        length = 64 - TextUtils.getCapsMode("", 0, 0);
        offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 305;
        nameKey = (char) (TextUtils.indexOf("", "", 0, 0) + 19529);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[23] = (String) decoded[0];

        length = (ViewConfiguration.getScrollBarSize() >> 8) + 64;
        longValue = SystemClock.currentThreadTimeMillis();
        offset = 1586 - (longValue < -1L ? -1 : longValue == -1L ? 0 : 1);
        nameKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 26231);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[24] = (String) decoded[0];

        length = 64 - View.MeasureSpec.getMode(0);
        offset = TextUtils.lastIndexOf("", '0', 0) + 1650;
        nameKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 31736);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[25] = (String) decoded[0];

        longValue = ExpandableListView.getPackedPositionForGroup(0);
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 64;
        floatValue = PointF.length(0.0F, 0.0F);
        offset = 1713 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        nameKey = (char) TextUtils.indexOf("", "");
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[26] = (String) decoded[0];

        length = View.resolveSizeAndState(0, 0, 0) + 64;
        floatValue = PointF.length(0.0F, 0.0F);
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 1777;
        nameKey = (char) Drawable.resolveOpacity(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[27] = (String) decoded[0];

        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 63;
        offset = 1841 - Color.green(0);
        nameKey = (char) (61346 - View.resolveSize(0, 0));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[28] = (String) decoded[0];

        length = TextUtils.getTrimmedLength("") + 64;
        offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1905;
        nameKey = (char) View.combineMeasuredStates(0, 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[29] = (String) decoded[0];

        length = TextUtils.indexOf("", '0') + 65;
        offset = 1969 - Drawable.resolveOpacity(0, 0);
        nameKey = (char) (View.MeasureSpec.getSize(0) + 11289);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[30] = (String) decoded[0];

        length = 64 - (android.os.Process.myTid() >> 22);
        offset = android.os.Process.getGidForName("") + 2034;
        nameKey = (char) (KeyEvent.getDeadChar(0, 0) + 2793);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[31] = (String) decoded[0];

        floatValue = AudioTrack.getMaxVolume();
        length = 65 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        offset = TextUtils.getOffsetAfter("", 0) + 2097;
        nameKey = (char) Color.blue(0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[32] = (String) decoded[0];

        length = 64 - View.resolveSizeAndState(0, 0, 0);
        offset = 2161 - ExpandableListView.getPackedPositionGroup(0L);
        nameKey = (char) (-1 - TextUtils.indexOf("", '0'));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[33] = (String) decoded[0];

        length = View.MeasureSpec.getSize(0) + 64;
        floatValue = AudioTrack.getMinVolume();
        offset = 2225 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        longValue = ViewConfiguration.getZoomControlsTimeout();
        nameKey = (char) (1 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[34] = (String) decoded[0];

        length = (ViewConfiguration.getLongPressTimeout() >> 16) + 64;
        offset = 2289 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        nameKey = (char) (KeyEvent.normalizeMetaState(0) + 52876);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[35] = (String) decoded[0];

        length = 64 - TextUtils.indexOf("", "");
        offset = 2353 - View.MeasureSpec.getMode(0);
        nameKey = (char) TextUtils.indexOf("", "", 0);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[36] = (String) decoded[0];

        length = 112 - AndroidCharacter.getMirror('0');
        floatValue = TypedValue.complexToFloat(0);
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 2417;
        nameKey = (char) (4660 - (byte) KeyEvent.getModifierMetaStateMask());
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[37] = (String) decoded[0];

        // Last entry: when both shifted timeouts are 0 it reads 64 chars from offset 2481, ending
        // exactly at char 2544, the last of the 2545-char table, so a larger length or offset
        // would run past it.
        length = 64 - (ViewConfiguration.getTapTimeout() >> 16);
        offset = 2481 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        nameKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        decoded = new Object[1];
        decodeCharsB(length, offset, nameKey, decoded);
        signatures[38] = (String) decoded[0];

        // Advances stateIndex from stateRead before the reflective call; the chain of counter
        // updates is shared with every other method on this class.
        int counter = stateRead + 107;
        stateIndex = counter % 128;
        int parity = counter % 2;
        try {
          // Argument order must match parameterTypes below: the Context (possibly null), the 39
          // strings, the hash, then two fixed ints.
          Object[] args = new Object[5];
          args[4] = 878075006;
          args[3] = 1;
          args[2] = hash;
          args[1] = signatures;
          args[0] = context;
          // The class and method names are decoded from stringDataD with factors taken from bytes
          // 30 and 1 of that same table.
          byte[] data = stringDataD;
          byte base = data[30];
          byte first = (byte) (base + 1);
          decoded = new Object[1];
          decodeStringC(first, first, base, decoded);
          Class<?> checkerClass = Class.forName((String) decoded[0]);
          byte negated = (byte) -data[30];
          byte second = data[1];
          decoded = new Object[1];
          decodeStringC(negated, negated, second, decoded);
          String methodName = (String) decoded[0];
          // The first parameter type is itself a class name produced by decryptIntBlocks; the
          // other four are fixed to match args.
          Class<?>[] parameterTypes = new Class<?>[5];
          length = TextUtils.indexOf("", "") + 23;
          int[] blocks = {};
          decoded = new Object[1];
          decryptIntBlocks(length, blocks, decoded);
          parameterTypes[0] = Class.forName((String) decoded[0]);
          parameterTypes[1] = String[].class;
          parameterTypes[2] = int.class;
          parameterTypes[3] = int.class;
          parameterTypes[4] = int.class;
          // The static method is invoked with a null receiver, and its Object[] return becomes
          // result, read with the same int[1] cell layout as the stored array.
          result = (Object[]) checkerClass.getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int storedActual = ((int[]) result[1])[0];
        int storedExpected = ((int[]) result[0])[0];
        // A null context, including a wrapper with no base, skips storing anything, so the next
        // call runs the full reflective run again.
        if (context != null) {
          // Stores the result and the time of this check.
          Object resultField = MemberCache.lookup(1688106394);
          if (resultField == null) {
            length = 16 - KeyEvent.keyCodeFromString("");
            offset = 536 - View.MeasureSpec.getSize(0);
            nameKey = (char) (KeyEvent.keyCodeFromString("") + 11045);
            byte base = stringDataA[32];
            byte start = base;
            decoded = new Object[1];
            decodeStringA(base, start, start, decoded);
            resultField = MemberCache.resolve(length, offset, nameKey, 962137316, false, (String) decoded[0], null);
          }
          ((Field) resultField).set(null, result);
          long now;
          // Reads the current clock value through the same decoded class and method as the reuse
          // test, so the stored and compared values share one scale.
          try {
            floatValue = AudioTrack.getMaxVolume();
            length = 23 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
            offset = Color.argb(0, 0, 0, 0);
            longValue = SystemClock.elapsedRealtime();
            nameKey = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 53353);
            decoded = new Object[1];
            decodeCharsB(length, offset, nameKey, decoded);
            Class<?> clockClass = Class.forName((String) decoded[0]);
            longValue = SystemClock.elapsedRealtime();
            length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 14;
            offset = (byte) KeyEvent.getModifierMetaStateMask() + 23;
            nameKey = (char) (28141 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            decoded = new Object[1];
            decodeCharsB(length, offset, nameKey, decoded);
            now = ((Long) clockClass.getDeclaredMethod((String) decoded[0]).invoke(null)).longValue();
          } catch (Exception e) {
            // Any failure here becomes a RuntimeException with no message or cause, and the time
            // is left unstored although the result field was already set.
            throw new RuntimeException();
          }
          Long nowValue = now;
          // Stores the reading in the same static field read at the top of removeAll, opening the
          // reuse window for the next call.
          Object storedTimeField = MemberCache.lookup(-596690653);
          if (storedTimeField == null) {
            length = 16 - TextUtils.getTrimmedLength("");
            offset = 535 - android.os.Process.getGidForName("");
            nameKey = (char) (11045 - Color.argb(0, 0, 0, 0));
            byte base = stringDataA[25];
            byte start = base;
            decoded = new Object[1];
            decodeStringA(base, start, start, decoded);
            storedTimeField = MemberCache.resolve(length, offset, nameKey, -2119679907, false, (String) decoded[0], null);
          }
          ((Field) storedTimeField).set(null, nowValue);
        }
      }
      // Both paths meet here: cell 0 holds the expected int and cell 1 the actual one.
      Object actualSlot = result[1];
      int actual = ((int[]) actualSlot)[0];
      Object expectedSlot = result[0];
      int expected = ((int[]) expectedSlot)[0];
      // A mismatch throws RuntimeException carrying the expected value as its message, and the
      // multimap is left unchanged; expected 7 and actual 9 give the message "7".
      if (expected != actual) {
        throw new RuntimeException(String.valueOf(expected));
      }
      // verified copies cells 0 and 1 and fills cell 2 from result's cell 2 plus a fresh mix of
      // this object's identity hash, using the same three shift-and-xor steps.
      Object[] verified = {new int[1], new int[1], new int[1]};
      int seedValue = ((int[]) result[2])[0];
      int first = ((int[]) expectedSlot)[0];
      int second = ((int[]) actualSlot)[0];
      ((int[]) verified[0])[0] = first;
      ((int[]) verified[1])[0] = second;
      int identityHashCode = System.identityHashCode(this);
      int mixed = seedValue + (348205833 + (0xcd2bfdff | ~identityHashCode) * -490
          + (~(identityHashCode | 0x503a96d) | 0xc8285492) * 490 - 1307338708);
      int shifted = mixed << 13 ^ mixed;
      int folded = shifted ^ shifted >>> 17;
      ((int[]) verified[2])[0] = folded ^ folded << 5;
      int counter = stateIndex + 107;
      stateRead = counter % 128;
      int parity = counter % 2;
      // The removal runs only after cells 0 and 1 matched.
      Set<V> set = removeFiltered(key);
      counter = stateIndex + 15;
      stateRead = counter % 128;
      parity = counter % 2;
      return set;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Delegates to FilteredKeyMultimap.removeAll and narrows the removed collection to Set<V>,
   * moving the counters around the call.
   */
  private Set<V> removeFiltered(Object key) {
    int i = 2 % 2;
    int step = stateIndex + 73;
    stateRead = step % 128;
    int parity = step % 2;
    // The cast succeeds only if the superclass returns a Set; the element type is not checked at
    // run time.
    Set<V> set = (Set<V>) super.removeAll(key);
    int next = stateIndex + 33;
    stateRead = next % 128;
    if (next % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return set;
  }

  /**
   * Replaces the key's values through replaceFiltered and returns the superclass's collection
   * narrowed to Set.
   */
  @Override
  public Set<V> replaceValues(@ParametricNullness K key, Iterable<? extends V> values) {
    int i = 2 % 2;
    int step = stateIndex + 125;
    stateRead = step % 128;
    int parity = step % 2;
    Set<V> set = replaceFiltered(key, values);
    int next = stateIndex + 43;
    stateRead = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return set;
  }

  private Set<V> replaceFiltered(@ParametricNullness K key, Iterable<? extends V> values) {
    int i = 2 % 2;
    int step = stateIndex + 43;
    stateRead = step % 128;
    int parity = step % 2;
    // The values iterable is passed on unchanged; the cast to Set is checked at run time.
    Set<V> set = (Set<V>) super.replaceValues(key, values);
    if (parity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return set;
  }

  /**
   * Returns the entry view as a Set through filteredEntries, updating stateIndex from stateRead
   * after the call.
   */
  @Override
  public Set<Map.Entry<K, V>> entries() {
    int i = 2 % 2;
    int step = stateIndex + 79;
    stateRead = step % 128;
    if (step % 2 == 0) {
      filteredEntries();
      throw null;
    }
    Set<Map.Entry<K, V>> set = filteredEntries();
    int next = stateRead + 121;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return set;
  }

  private Set<Map.Entry<K, V>> filteredEntries() {
    int i = 2 % 2;
    int step = stateRead + 35;
    stateIndex = step % 128;
    int parity = step % 2;
    // Narrows the superclass entries collection to a Set; an EntrySet from createEntries satisfies
    // the cast.
    Set<Map.Entry<K, V>> set = (Set<Map.Entry<K, V>>) super.entries();
    if (parity != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return set;
  }

  /**
   * Builds the entry view as an EntrySet, which is both the superclass's Entries collection and a
   * Set.
   */
  @Override
  Set<Map.Entry<K, V>> createEntries() {
    int i = 2 % 2;
    int step = stateRead + 33;
    stateIndex = step % 128;
    if (step % 2 != 0) {
      createEntrySet();
      ((Object) null).hashCode();
      throw null;
    }
    return createEntrySet();
  }

  private Set<Map.Entry<K, V>> createEntrySet() {
    int i = 2 % 2;
    // A new EntrySet is made on each call; it is an inner class, so it reads this multimap's
    // current contents.
    EntrySet s = new EntrySet();
    int step = stateIndex + 27;
    stateRead = step % 128;
    if (step % 2 == 0) {
      int unused = 48 / 0;
    }
    return s;
  }

  /**
   * Gives the superclass's Entries collection Set semantics for equality and hashing, which the
   * Set return types of entries require.
   */
  class EntrySet extends FilteredKeyMultimap<K, V>.Entries implements Set<Map.Entry<K, V>> {
    EntrySet() {
      super();
    }

    /**
     * Sums the entries' hash codes via Sets.hashCodeImpl, so equal sets of entries hash alike
     * whatever their order.
     */
    @Override
    public int hashCode() {
      return Sets.hashCodeImpl(this);
    }

    /**
     * Equal to any Set of the same size whose elements are all contained here, per
     * Sets.equalsImpl; a non-Set is never equal.
     */
    @Override
    public boolean equals(Object o) {
      return Sets.equalsImpl(this, o);
    }
  }

  /**
   * Source chars for decodeCharsB, filled once by initCharTable and read at offset plus position.
   */
  private static char[] charTable;
  /**
   * Passed unchanged with every char decoded by decodeCharsB.
   */
  private static long seed;
  /**
   * Delta bytes read by decodeStringG; its length also serves as a value base in decryptIntBlocks.
   */
  private static final byte[] stringDataC = {};
  /**
   * Used only shifted right by 2, giving 7, as the value base for one decodeStringG name.
   */
  private static final int stringDataFLength = 28;
  /**
   * stateA and stateB are counters advanced by the static decoders; like stateIndex and stateRead,
   * each is only ever set to a nonnegative sum mod 128, so it stays between 0 and 127.
   */
  private static int stateA = 0;
  private static int stateB = 1;
  /**
   * Byte table read by decodeStringC and, at indexes 30 and 1, directly by removeAll.
   */
  private static final byte[] stringDataD = {};
  private static final int stringDataELength = 89;
  /**
   * Byte table read by decodeStringA and, at indexes 25 and 32, directly by removeAll.
   */
  private static final byte[] stringDataA = {};
  private static final int stringDataBLength = 185;
  /**
   * Counters advanced by the instance methods, each update reading the other counter.
   */
  private static int stateIndex = 0;
  private static int stateRead = 1;
  /**
   * Key words that decryptIntBlocks maps through a reflective call before use; assigned by the
   * static initializer.
   */
  private static int[] keyWords;

  static {
    // initCharTable runs first, so charTable and seed are set before any decodeCharsB call;
    // keyWords is assigned after it.
    initCharTable();
    keyWords = new int[]{};
    int step = stateIndex + 75;
    stateRead = step % 128;
    if (step % 2 == 0) {
      int unused = 98 / 0;
    }
  }

  /** Decrypts pairs of ints in 16 rounds with the decoded key words and stores the chars. */
  private static void decryptIntBlocks(int length, int[] blocks, Object[] out) {
    // Any Throwable, checked ones from reflection included, is rethrown through sneakyThrow.
    try {
      int i = 2 % 2;
      // state carries index, left and right between this method and the reflectively called round
      // and advance methods, which receive it as an argument.
      BlockCipherState state = new BlockCipherState();
      char[] halves = new char[4];
      // Each block int yields two chars, so chars is twice as long as blocks; the final string
      // keeps only the first length of them, so length may not exceed that.
      char[] chars = new char[blocks.length * 2];
      int[] words = keyWords;
      Throwable error;
      decode: {
        // Each key word is first passed through the static method under id 303811501, which maps
        // an int to an int; words then refers to the mapped copy.
        if (words != null) {
          int count = words.length;
          int[] decoded = new int[count];
          int index = 0;
          while (index < count) {
            int step = stateB + 105;
            stateA = step % 128;
            if (step % 2 != 0) {
              int word = words[index];
              int value;
              try {
                Object[] args = {word};
                Object method = MemberCache.lookup(303811501);
                if (method == null) {
                  int nameLength = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  long longValue = SystemClock.elapsedRealtime();
                  int nameOffset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 1298;
                  char nameKey = (char) (TextUtils.indexOf("", "", 0, 0) + 43692);
                  byte base = (byte) 1;
                  byte start = (byte) (base - 1);
                  method = MemberCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                      decodeStringG(base, start, start), new Class[]{int.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                // A failed mapping call stores its throwable and leaves the whole decode block, to
                // be rethrown after its cause is unwrapped.
                error = t;
                break decode;
              }
              decoded[index] = value;
              index >>>= 1;
              continue;
            }
            int word = words[index];
            int value;
            try {
              Object[] args = {word};
              Object method = MemberCache.lookup(303811501);
              if (method == null) {
                float floatValue = PointF.length(0.0F, 0.0F);
                int nameLength = 18 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
                int nameOffset = TextUtils.getOffsetAfter("", 0) + 1299;
                char nameKey = (char) (TextUtils.indexOf("", "") + 43692);
                byte base = (byte) 1;
                byte start = (byte) (base - 1);
                method = MemberCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                    decodeStringG(base, start, start), new Class[]{int.class});
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decode;
            }
            decoded[index] = value;
            index++;
          }
          words = decoded;
        }
        // key is sized from the mapped words; the second pass below maps keyWords again and copies
        // its first count values into key.
        int count = words.length;
        int[] key = new int[count];
        int[] source = keyWords;
        if (source != null) {
          int step = stateA + 107;
          stateB = step % 128;
          int[] result;
          int sourceLength;
          if (step % 2 == 0) {
            sourceLength = source.length;
            result = new int[sourceLength];
          } else {
            sourceLength = source.length;
            result = new int[sourceLength];
          }
          int index = 0;
          while (index < sourceLength) {
            int next = stateB + 53;
            stateA = next % 128;
            if (next % 2 != 0) {
              int word = source[index];
              int value;
              try {
                Object[] args = {word};
                Object method = MemberCache.lookup(303811501);
                if (method == null) {
                  int nameLength = 18 - View.getDefaultSize(0, 0);
                  int nameOffset = 1299 - (android.os.Process.myPid() >> 22);
                  char nameKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 43692);
                  byte base = (byte) 1;
                  byte start = (byte) (base - 1);
                  method = MemberCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                      decodeStringG(base, start, start), new Class[]{int.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decode;
              }
              result[index] = value;
            } else {
              int word = source[index];
              int value;
              try {
                Object[] args = {word};
                Object method = MemberCache.lookup(303811501);
                if (method == null) {
                  int nameLength = View.combineMeasuredStates(0, 0) + 18;
                  int nameOffset = 1299 - View.resolveSize(0, 0);
                  char nameKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 43693);
                  byte base = (byte) 1;
                  byte start = (byte) (base - 1);
                  method = MemberCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                      decodeStringG(base, start, start), new Class[]{int.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decode;
              }
              result[index] = value;
              index++;
            }
          }
          int last = stateA + 65;
          stateB = last % 128;
          if (last % 2 == 0) {
            int unused = 3 / 2;
          }
          source = result;
        }
        // Copies count mapped values; source and words both come from keyWords, so their lengths
        // agree.
        System.arraycopy(source, 0, key, 0, count);
        state.index = 0;
        int step = stateB + 123;
        stateA = step % 128;
        int parity = step % 2;
        while (true) {
          // Processes blocks two ints at a time, reading blocks[index] and blocks[index + 1], so
          // index + 1 must stay within blocks.
          if (state.index < blocks.length) {
            int round = stateB + 99;
            stateA = round % 128;
            int roundParity = round % 2;
            // Each int is split into its high and low 16-bit chars and then rejoined into left and
            // right; 0x12345678 gives 0x1234 and 0x5678 and rebuilds 0x12345678.
            halves[0] = (char) (blocks[state.index] >> 16);
            halves[1] = (char) blocks[state.index];
            halves[2] = (char) (blocks[state.index + 1] >> 16);
            halves[3] = (char) blocks[state.index + 1];
            state.left = (halves[0] << 16) + halves[1];
            state.right = (halves[2] << 16) + halves[3];
            // The key is transformed by the same helper before the rounds and again after them, so
            // each block sees a different key state.
            BlockCipherState.transformKey(key);
            // Sixteen Feistel-style rounds: left is xored with key[r] and mixed, and the round
            // method's result becomes the new right while the old right moves to left; with
            // key[16] and key[17] used afterwards, key needs at least 18 entries.
            for (int r = 0; r < 16; r++) {
              state.left ^= key[r];
              int mixed = BlockCipherState.mix(state.left);
              int value;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = mixed;
                args[0] = state;
                // The round function is resolved under id 1204195509 and receives state three
                // times plus the mixed value; its exceptions are unwrapped and rethrown at once
                // rather than stored in error.
                Object method = MemberCache.lookup(1204195509);
                if (method == null) {
                  int nameLength = Drawable.resolveOpacity(0, 0) + 16;
                  int nameOffset = 1263 - View.resolveSizeAndState(0, 0, 0);
                  long longValue = SystemClock.uptimeMillis();
                  char nameKey = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) - 1);
                  byte base = (byte) stringDataC.length;
                  byte start = (byte) (base - 4);
                  method = MemberCache.resolve(nameLength, nameOffset, nameKey, 436333003, false,
                      decodeStringG(base, start, start),
                      new Class[]{Object.class, int.class, Object.class, Object.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw t;
              }
              state.left = state.right;
              state.right = value;
            }
            // After the last round the halves are swapped back, then right is xored with key[16]
            // and left with key[17].
            int temp = state.left;
            state.left = state.right;
            state.right = temp;
            state.right ^= key[16];
            state.left ^= key[17];
            int leftOut = state.left;
            int rightOut = state.right;
            // The output halves are split with unsigned shifts into four chars written at
            // positions index*2 to index*2+3.
            halves[0] = (char) (state.left >>> 16);
            halves[1] = (char) state.left;
            halves[2] = (char) (state.right >>> 16);
            halves[3] = (char) state.right;
            BlockCipherState.transformKey(key);
            chars[state.index * 2] = halves[0];
            chars[state.index * 2 + 1] = halves[1];
            chars[state.index * 2 + 2] = halves[2];
            chars[state.index * 2 + 3] = halves[3];
            try {
              // The advance method resolved under id 16207797 moves state on; the loop has no
              // increment of its own, so progress depends on it, and its failure ends the loop to
              // be rethrown.
              Object[] args = {state, state};
              Object advance = MemberCache.lookup(16207797);
              if (advance == null) {
                int nameLength = 14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int nameOffset = 1584 - TextUtils.getTrimmedLength("");
                char nameKey = (char) (View.combineMeasuredStates(0, 0) + 24563);
                byte base = (byte) (stringDataFLength >>> 2);
                byte start = (byte) 0;
                advance = MemberCache.resolve(nameLength, nameOffset, nameKey, 1563440843, false,
                    decodeStringG(base, start, start), new Class[]{Object.class, Object.class});
              }
              ((Method) advance).invoke(null, args);
              continue;
            } catch (Throwable t) {
              error = t;
              break;
            }
          }
          // Runs once index reaches blocks.length; length must not exceed chars.length.
          out[0] = new String(chars, 0, length);
          return;
        }
      }
      // Reached only after a mapping or advance call failed; a wrapped failure is unwrapped to its
      // cause.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void decodeStringA(byte lengthFactor, short indexFactor, short valueFactor, Object[] out) {
    // The first byte is valueFactor * 54 + 65; each later byte adds the next table delta plus 2,
    // wrapping to a byte.
    int value = valueFactor * 54 + 65;
    // The string has 31 - lengthFactor * 26 bytes, so lengthFactor 1 gives 5 and 0 gives 31;
    // position runs from 0 to last, one less than that.
    int count = lengthFactor * 26;
    byte[] data = stringDataA;
    // Reading begins at 8 - indexFactor * 4, since index is incremented before use; with
    // indexFactor 0 the first delta is stringDataA[8].
    int index = 7 - indexFactor * 4;
    byte[] bytes = new byte[31 - count];
    int last = 30 - count;
    int position = 0;
    if (data == null) {
      value = value + last + 2;
    }
    while (true) {
      index++;
      bytes[position] = (byte) value;
      if (position == last) {
        // String(byte[], int) puts the given high byte, here 0, above each byte, so each char is
        // its byte's unsigned value from 0 to 255.
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = data[index];
      position++;
      // A first byte of 65 and a delta of 3 give 70 as the second byte.
      value = value + delta + 2;
    }
  }

  private static void decodeStringC(byte valueFactor, short lengthFactor, int indexBase, Object[] out) {
    // The first byte is valueFactor * 20 + 99; each later byte subtracts the next stringDataD byte
    // from the running value.
    int value = valueFactor * 20 + 99;
    byte[] data = stringDataD;
    // Length is 51 - lengthFactor * 46, so lengthFactor 1 gives 5 bytes; reads start at indexBase
    // + 5 because index is incremented before use.
    int count = lengthFactor * 46;
    int index = indexBase + 4;
    byte[] bytes = new byte[51 - count];
    int last = 50 - count;
    int position;
    if (data == null) {
      value = -value + last;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      bytes[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      // A running value of 99 and a table byte of 4 give 95; a negative table byte raises the
      // value instead.
      value = -data[index] + value;
      position = next;
    }
  }

  /** Decodes {@code length} chars of the char table starting at {@code offset}. */
  private static void decodeCharsB(int length, int offset, char key, Object[] out) {
    try {
      int i = 2 % 2;
      // cursor.index is shared with the reflective advance method, which receives the cursor;
      // neither loop increments it directly, so progress depends on that method.
      DecodeCursor cursor = new DecodeCursor();
      // The first loop fills values, the second narrows them to chars; both run while cursor.index
      // < length, with the index reset to 0 in between.
      long[] values = new long[length];
      cursor.index = 0;
      Throwable error;
      while (true) {
        if (cursor.index >= length) {
          char[] chars = new char[length];
          cursor.index = 0;
          while (true) {
            if (cursor.index >= length) {
              // Reached only after every char was narrowed and advanced without failure.
              out[0] = new String(chars);
              return;
            }
            int step = stateB + 99;
            stateA = step % 128;
            int parity = step % 2;
            // The cast keeps only the low 16 bits; a value of 0x10041 becomes char 0x41.
            chars[cursor.index] = (char) (int) values[cursor.index];
            try {
              Object[] args = {cursor, cursor};
              Object advance = MemberCache.lookup(-1547129386);
              if (advance == null) {
                int nameLength = ExpandableListView.getPackedPositionGroup(0L) + 20;
                int nameOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1279;
                char nameKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58551);
                byte base = (byte) 3;
                byte start = (byte) (base - 3);
                advance = MemberCache.resolve(nameLength, nameOffset, nameKey, -32516952, false,
                    decodeStringG(base, start, start), new Class[]{Object.class, Object.class});
              }
              ((Method) advance).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              // A failed advance leaves both loops and is rethrown below after its cause is
              // unwrapped.
              break;
            }
          }
          break;
        }
        int step = stateB + 43;
        stateA = step % 128;
        int parity = step % 2;
        // index captures this char's position before the advance call moves the cursor, so the
        // decoded long lands in the matching slot.
        int index = cursor.index;
        // Reads char offset + index of charTable, so offset + length must not exceed the table's
        // 2545 chars.
        char encoded = charTable[offset + cursor.index];
        long scrambled;
        try {
          // The char, widened to int, is turned into a long by the method under id 711139588.
          Object[] args = {(int) encoded};
          Object method = MemberCache.lookup(711139588);
          if (method == null) {
            int nameLength = KeyEvent.keyCodeFromString("") + 20;
            double doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int nameOffset = (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1) + 812;
            char nameKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
            byte base = (byte) 2;
            byte start = (byte) (base - 2);
            method = MemberCache.resolve(nameLength, nameOffset, nameKey, 2007259258, false,
                decodeStringG(base, start, start), new Class[]{int.class});
          }
          scrambled = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break;
        }
        // That long, the position, the static seed and the key go to the method under id
        // 2029808967, whose long result is stored in values.
        long position = cursor.index;
        long seedValue = seed;
        long decoded;
        try {
          Object[] args = new Object[4];
          args[3] = (int) key;
          args[2] = seedValue;
          args[1] = position;
          args[0] = scrambled;
          Object method = MemberCache.lookup(2029808967);
          if (method == null) {
            long longValue = ExpandableListView.getPackedPositionForChild(0, 0);
            int nameLength = 11 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
            int nameOffset = TextUtils.getTrimmedLength("") + 1691;
            char nameKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 19156);
            byte base = (byte) 0;
            byte start = base;
            method = MemberCache.resolve(nameLength, nameOffset, nameKey, 624628793, false,
                decodeStringG(base, start, start),
                new Class[]{long.class, long.class, long.class, int.class});
          }
          decoded = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable t) {
          error = t;
          break;
        }
        values[index] = decoded;
        try {
          Object[] args = {cursor, cursor};
          Object advance = MemberCache.lookup(-1547129386);
          if (advance == null) {
            int nameLength = 19 - ImageFormat.getBitsPerPixel(0);
            int nameOffset = 1279 - (android.os.Process.myPid() >> 22);
            char nameKey = (char) (58551 - TextUtils.getOffsetBefore("", 0));
            byte base = (byte) 3;
            byte start = (byte) (base - 3);
            advance = MemberCache.resolve(nameLength, nameOffset, nameKey, -32516952, false,
                decodeStringG(base, start, start), new Class[]{Object.class, Object.class});
          }
          ((Method) advance).invoke(null, args);
          // continue moves to the next char; a failure in any of the three calls stores error and
          // exits, and the error is rethrown after its cause is unwrapped.
          continue;
        } catch (Throwable t) {
          error = t;
        }
        break;
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeStringG(short valueBase, short indexBase, byte lengthFactor) {
    // Reads deltas from stringDataC starting at indexBase * 2 + 4; the first byte is valueBase +
    // 112 and each later byte adds the next delta.
    int index = indexBase * 2 + 4;
    int value = valueBase + 112;
    int count = lengthFactor * 4;
    byte[] data = stringDataC;
    // Length is 1 - lengthFactor * 4: lengthFactor 0 gives a single byte and the table is not
    // read, while negative factors give longer strings, -1 giving 5.
    byte[] bytes = new byte[1 - count];
    int last = 0 - count;
    int position;
    if (data == null) {
      position = 0;
      value += last;
      index++;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      if (position == last) {
        // Returns through String(byte[], int) with high byte 0, one char per byte.
        return new String(bytes, 0);
      }
      byte delta = data[index];
      position++;
      value += delta;
      index++;
    }
  }

  static void initCharTable() {
    try {
      char[] cArr = new char[2545];
      // Each char is built from two consecutive ISO-8859-1 bytes, high byte first, because a
      // wrapped ByteBuffer is big-endian; the 2545 chars need 5090 bytes.
      ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 2545);
      charTable = cArr;
      // seed is stored once here and passed with every char decoded by decodeCharsB.
      seed = 5913223730549470550L;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable leaves unchanged without a checked declaration;
    // the method never returns, and its RuntimeException return type lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }

}
