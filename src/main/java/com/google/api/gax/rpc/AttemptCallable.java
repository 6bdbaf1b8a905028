/*
 * Runs one attempt of an API call and reports its outcome through a shared retrying future, after
 * a reflective check that runs when that future is handed over. setExternalFuture must run before
 * call, because call reads the external future and its attempt settings. setExternalFuture reuses
 * or builds a checker object through classes found by ClassLocator and names decoded from the two
 * byte tables. It caches the checker with a timestamp in static fields of a located class, then
 * compares two integers the checker returns and dispatches an AlarmChangeEvent when they differ.
 * call applies the attempt's RPC timeout, resets the attempt future and starts the call.
 */
package com.google.api.gax.rpc;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.api.core.ApiFuture;
import com.google.api.core.ApiFutures;
import com.google.api.gax.retrying.NonCancellableFuture;
import com.google.api.gax.retrying.RetryingFuture;

import java.util.concurrent.Callable;

import integrity.AlarmChangeEvent;
import integrity.ChangeEventDispatcher;
import integrity.ClassLocator;

/**
 * A {@link Callable} that will attempt to perform an API call once.
 */
class AttemptCallable<RequestT, ResponseT> implements Callable<ResponseT> {
  /**
   * Delta table read by decodeName: each entry is subtracted from the running byte value, and 2 is
   * then added.
   */
  private static byte[] nameTable = {2, 78, -125, 34, 7, 1, -7, -4, 13, -9, -3, 51, -23, -16, 13, 39, -42, 13, 1, 11,
      -19, 23, 53, -60, 13, -11, 9, 59, -35, -36, 8, 1, 17, -6};
  public static final int NAME_KEY;
  /**
   * Delta table read by decodeString, filled in the static initializer: each entry is subtracted
   * from the running byte value along with 7.
   */
  private static byte[] stringTable;
  public static final int STRING_KEY;
  private final UnaryCallable<RequestT, ResponseT> callable;
  private final RequestT request;
  /**
   * Set by setExternalFuture and read by call; volatile so a future published on one thread is
   * seen by the thread that runs the attempt.
   */
  private volatile RetryingFuture<ResponseT> externalFuture;
  /**
   * May be null, in which case call applies no per-attempt timeout; otherwise call replaces it
   * with a copy carrying the attempt's RPC timeout.
   */
  private volatile ApiCallContext callContext;

  static {
    NAME_KEY = 69;
    stringTable = new byte[]{10, 6, -100, -59, -20, 3, -21, -4, -1, -2, 47, -58, -22, -7, 59, -26,
        -41, -24, 4, -20, 6, -18, -12, 30, -27, -17, 6, -3, -10, -25, -4, -7, 6, -16, -13, 44, -54, -7, -3, -4,
        -1, -5, -26, 4, -13, -6};
    STRING_KEY = 5;
  }

  /**
   * Stores the inputs only; the external future must still be supplied through setExternalFuture
   * before call runs.
   */
  AttemptCallable(
      UnaryCallable<RequestT, ResponseT> callable, RequestT request, ApiCallContext callContext) {
    this.callable = callable;
    this.request = request;
    this.callContext = callContext;
  }

  public void setExternalFuture(RetryingFuture<ResponseT> externalFuture) {
    // Integrity check: a reflectively located checker object is created (or reused while recent)
    // and its two reported values are compared; a mismatch is dispatched as an event.
    try {
      char locatorKey = (char) ExpandableListView.getPackedPositionGroup(0L);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      // The located class keeps the last check time in a static long field; the second and third
      // arguments each shift by the sign of a platform value, which is -1, 0 or 1.
      long lastCheckTime = ((Class) ClassLocator.locate(locatorKey,
          202 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
          (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 13))
          .getField("RemoteActionCompatParcelizer").getLong(null);
      Object checker;
      // A cached checker is reused only if a time was recorded (-1 marks none) and at most 1955 ms
      // of elapsed realtime have passed; a time of 10000 stays valid until elapsedRealtime reaches
      // 11955.
      if (lastCheckTime != -1L && lastCheckTime + 1955L >= SystemClock.elapsedRealtime()) {
        float complexValue = TypedValue.complexToFloat(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long uptimeMillis = SystemClock.uptimeMillis();
        checker = ((Class) ClassLocator.locate((char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 200,
            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12)).getField("write").get(null);
      } else {
        // Otherwise a new checker is built, starting from a class name decoded out of stringTable,
        // whose static no-argument method is invoked to obtain a Context.
        byte[] classTable = stringTable;
        byte classSeed = (byte) -classTable[8];
        byte classOffset = (byte) classTable[8];
        Object[] className = new Object[1];
        decodeString(classSeed, classOffset, (byte) (classOffset + 1), className);
        Class<?> contextHolder = Class.forName((String) className[0]);
        // With STRING_KEY at 5 this seed is 0.
        byte methodSeed = (byte) (STRING_KEY - 5);
        byte[] methodTable = stringTable;
        byte methodOffset = (byte) -methodTable[17];
        byte methodLengthKey = (byte) -methodTable[8];
        Object[] methodName = new Object[1];
        decodeString(methodSeed, methodOffset, methodLengthKey, methodName);
        Context context = (Context) contextHolder.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Without a context no checker can be built, so the future is stored and the method
        // returns without comparing anything.
        if (context == null) {
          this.externalFuture = externalFuture;
          return;
        }
        int checkValue;
        try {
          Object[] checkArgs = {this};
          // A static method on a class named by nameTable is called with this instance, and its
          // int result is passed to the checker factory.
          byte checkClassOffset = (byte) (nameTable[8] + 1);
          byte checkClassLengthKey = (byte) (nameTable[5] - 1);
          byte checkClassSeed = (byte) nameTable[5];
          Object[] checkClassName = new Object[1];
          decodeName(checkClassOffset, checkClassLengthKey, checkClassSeed, checkClassName);
          Class<?> checkClass = Class.forName((String) checkClassName[0]);
          byte checkMethodOffset = (byte) -nameTable[5];
          byte checkMethodKey = (byte) (checkMethodOffset + 1);
          Object[] checkMethodName = new Object[1];
          decodeName(checkMethodOffset, checkMethodKey, (byte) checkMethodKey, checkMethodName);
          checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
              .invoke(null, checkArgs);
        } catch (Throwable e) {
          // Reflection wraps exceptions thrown by the invoked method, so the cause is rethrown
          // when present to surface the original failure.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The checker comes from a static factory on a located class that takes the application
        // context and the check value.
        try {
          Object[] factoryArgs = new Object[2];
          factoryArgs[1] = checkValue;
          factoryArgs[0] = context;
          char factoryKey = (char) KeyEvent.getDeadChar(0, 0);
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          checker = ((Class) ClassLocator.locate(factoryKey,
              (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 200,
              ExpandableListView.getPackedPositionChild(0L) + 14))
              .getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, int.class)
              .invoke(null, factoryArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The new checker goes into the same static field that the reuse branch reads.
        char storeKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        ((Class) ClassLocator.locate(storeKey, 202 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
            (ViewConfiguration.getLongPressTimeout() >> 16) + 13)).getField("write").set(null, checker);
        // The timestamp is written after the checker, so the reuse branch can only see a fresh
        // time once the checker it belongs to is already stored.
        Long checkTime = SystemClock.elapsedRealtime();
        char timeKey = (char) (android.os.Process.myPid() >> 22);
        int timeIndex = 201 - View.combineMeasuredStates(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        ((Class) ClassLocator.locate(timeKey, timeIndex, 14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
            .getField("RemoteActionCompatParcelizer").set(null, checkTime);
      }
      // Both branches arrive here with a checker; two of its no-argument methods supply the
      // expected and the actual integer.
      int expected;
      try {
        expected = (Integer) ((Class) ClassLocator.locate((char) Color.blue(0),
            894 - ExpandableListView.getPackedPositionType(0L),
            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21))
            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(checker, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int actual;
      try {
        float maxVolume = AudioTrack.getMaxVolume();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        actual = (Integer) ((Class) ClassLocator.locate((char) ((maxVolume > 0.0F ? 1
            : maxVolume == 0.0F ? 0 : -1) - 1),
            894 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 22))
            .getMethod("RemoteActionCompatParcelizer", null).invoke(checker, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // A mismatch is reported with both values and the code 4; in either case the future is
      // stored afterwards.
      if (actual != expected) {
        ChangeEventDispatcher.dispatch(new AlarmChangeEvent(actual, expected, 4));
      }
      this.externalFuture = externalFuture;
    } catch (Throwable ex) {
      // Lets checked throwables from reflection leave a method that declares none, unchanged and
      // unwrapped.
      throw rethrow(ex);
    }
  }

  @Override
  public ResponseT call() {
    try {
      // The timeout comes from the external future's current attempt settings, so each retry can
      // run with a different RPC timeout.
      if (callContext != null) {
        callContext =
            callContext.withTimeout(externalFuture.getAttemptSettings().getRpcTimeout());
      }

      // Clear the status of the previous attempt.
      externalFuture.setAttemptFuture(new NonCancellableFuture<>());

      // Stop here if the external future is already done
      if (externalFuture.isDone()) {
        // Returning null is enough because results only ever reach callers through the external
        // future.
        return null;
      }

      ApiFuture<ResponseT> internalFuture = callable.futureCall(request, callContext);

      // Hand the attempt's future to the external future
      externalFuture.setAttemptFuture(internalFuture);
    } catch (Throwable ex) {
      // If the attempt throws directly, instead of setting it on the future
      externalFuture.setAttemptFuture(ApiFutures.immediateFailedFuture(ex));
    }
    // The result is delivered through the external future.
    return null;
  }

  // Decodes a string from nameTable into out[0].
  private static void decodeName(short offset, int lengthKey, byte seed, Object[] out) {
    // Output length is 16 minus twice lengthKey, so a key of 0 gives 16 bytes and a key of 1 gives
    // 14.
    int length = 16 - lengthKey * 2;
    // The first byte is seed plus 105; each later byte comes from the previous one, with table
    // entries read from offset plus 5 onward.
    int value = seed + 105;
    byte[] table = AttemptCallable.nameTable;
    int index = offset + 4;
    byte[] chars = new byte[length];
    int position;
    // Only a null table alters the starting value; with the table present the seed-based value is
    // used as is.
    if (table == null) {
      position = 0;
      value = value - index + 2;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      index++;
      chars[position] = (byte) value;
      if (next == length) {
        // This String constructor puts each byte in the low half of a char with a zero high half,
        // so bytes map to chars 0 to 255.
        out[0] = new String(chars, 0);
        return;
      }
      byte delta = table[index];
      position = next;
      value = value - delta + 2;
    }
  }

  // Decodes a string from stringTable into out[0].
  private static void decodeString(int seed, short offset, byte lengthKey, Object[] out) {
    int index = offset + 4;
    // Length is 26 minus 8 times lengthKey, so a key of 0 gives 26 bytes and a key of 1 gives 18;
    // the first byte is 99 minus twice the seed.
    int length = 26 - (lengthKey << 3);
    byte[] table = stringTable;
    int value = 99 - seed * 2;
    byte[] chars = new byte[length];
    int last = length - 1;
    int position;
    if (table == null) {
      value = index - last - 7;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      chars[position] = (byte) value;
      int next = position + 1;
      // The loop stops right after writing the last position, so it reads exactly length minus 1
      // table entries.
      if (position == last) {
        out[0] = new String(chars, 0);
        return;
      }
      value = value - table[index] - 7;
      position = next;
    }
  }

  /**
   * The unchecked cast to a type variable lets any Throwable be thrown without being declared; the
   * RuntimeException return type only lets callers write throw rethrow(ex).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
    throw (T) x;
  }
}
