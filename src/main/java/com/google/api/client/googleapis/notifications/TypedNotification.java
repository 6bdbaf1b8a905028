/*
 * Holds a notification together with a content value of type T and keeps the fluent setters of the
 * base notification returning this subtype. Each override delegates to a matching ...Typed method,
 * which calls the superclass setter and casts the result back to TypedNotification. Every method
 * advances the shared static counters flowState and flowCounter by a sum modulo 128. toString
 * either reuses a result stored in static fields of a reflectively resolved class or recomputes it
 * through a checker built from the application Context. It then unpacks that result and adds
 * content to the superclass string helper, using names produced by decode and buildName.
 */
package com.google.api.client.googleapis.notifications;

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

import com.google.api.client.util.Objects;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import runtime.DecodeState;
import runtime.Reflector;

/**
 * Notification with typed content.
 *
 * @param <T> Content type for this notification.
 */
public class TypedNotification<T> extends AbstractNotification {
    /**
     * Counters shared by every decode call; each update takes a sum modulo 128, so both stay in
     * 0..127.
     */
    private static int decodeRound;
    private static int decodeTurn = 1;
    /**
     * Short table that decode reads when cipherBytes is null, indexed from start plus the derived
     * offset and walked downwards.
     */
    private static short[] cipherShorts;
    /**
     * Source bytes for buildName; toString also reads the entry at index 14 before each buildName
     * call.
     */
    private static final byte[] nameBytes = {};
    private static final int nameSeed;
    /**
     * Counters advanced by every instance method and by toString; every write is a non-negative
     * sum modulo 128, so both stay in 0..127, and each call's parity depends on the calls made
     * before it.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Offset, key and seed read by decode; no method writes them, so they keep the values set in
     * the static block.
     */
    private static int cipherOffset;
    private static int cipherKey;
    private static int cipherSeed;
    /**
     * Byte table for decode; whether it is null decides between the byte path and the short path.
     */
    private static byte[] cipherBytes;
    /**
     * Typed payload; null until setContent stores a value, and toString adds it to the helper
     * output.
     */
    private T content;

    static {
        nameSeed = 202;
        flowCounter = 0;
        flowState = 1;
        cipherOffset = -216422522;
        cipherKey = 777116752;
        cipherSeed = -1359654462;
        cipherBytes = new byte[]{};
    }

  /**
   * Passes every header value to the superclass unchanged; content starts as null.
   */
  public TypedNotification(long timestamp, String systemAddress, String callerAddress,
      String channelToken, String httpHeaders) {
    super(timestamp, systemAddress, callerAddress, channelToken, httpHeaders);
  }
  
  /**
   * Copy constructor from {@link UnparsedNotification}.
   * @param other the original notification
   */
  public TypedNotification(UnparsedNotification other){
    // Copies the base fields through the superclass; content is not set here and stays null until
    // setContent is called.
    super(other);
  }

  /**
   * Returns the content or {@code null} for none.
   */
  public final T getContent() {
    int i = 2 % 2;
    // Trace: with the initial flowState of 1 the sum is 60, so flowCounter becomes 60 and the even
    // sum lets the method return content.
    int step = flowState + 59;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return this.content;
  }

  /**
  * Sets the content or {@code null} for none.
  */
  public TypedNotification<T> setContent(T content) {
    int i = 2 % 2;
    // Reads flowCounter and writes flowState; from the initial flowCounter of 0 the sum is 91, so
    // flowState becomes 91 and parity is 1.
    int step = flowCounter + 91;
    int counter = step % 128;
    flowState = counter;
    int parity = step % 2;
    // The field is assigned before either parity check, so the new content is stored on every path
    // through the method.
    this.content = content;
    if (parity == 0) {
      throw null;
    }
    // Continuing the trace, 91 + 23 = 114, so flowCounter becomes 114 and the even result lets the
    // method return.
    counter += 23;
    flowCounter = counter % 128;
    if (counter % 2 != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    // Returns the same instance so calls can be chained.
    return this;
  }

  /**
   * Overrides the base setter so a call made through the AbstractNotification type still goes
   * through setMessageNumberTyped and updates the shared counters.
   */
  @Override
  public AbstractNotification setMessageNumber(long messageNumber) {
    int i = 2 % 2;
    int step = flowState + 5;
    flowCounter = step % 128;
    int parity = step % 2;
    // Delegates to the typed variant; the object returned is whatever the superclass setter
    // returned, after the cast done there.
    TypedNotification<T> typedNotification = setMessageNumberTyped(messageNumber);
    if (parity != 0) {
      int trap = 8 / 0;
    }
    // Reads the flowCounter written at the start of this method; the typed call only writes
    // flowState, which this line then overwrites.
    int nextStep = flowCounter + 75;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return typedNotification;
  }

  /**
   * Same shape as setMessageNumber: advance the counters, delegate to the typed variant, then
   * advance them again and return its result.
   */
  @Override
  public AbstractNotification setResourceState(String resourceState) {
    int i = 2 % 2;
    int step = flowState + 101;
    flowCounter = step % 128;
    int parity = step % 2;
    // The superclass field is set by this call before the second counter update.
    TypedNotification<T> typedNotification = setResourceStateTyped(resourceState);
    int nextStep = flowCounter + 35;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return typedNotification;
  }

  /**
   * Reads flowCounter and writes flowState, the opposite direction to setResourceState, before
   * delegating to setResourceIdTyped.
   */
  @Override
  public AbstractNotification setResourceId(String resourceId) {
    int i = 2 % 2;
    int step = flowCounter + 73;
    flowState = step % 128;
    int parity = step % 2;
    TypedNotification<T> typedNotification = setResourceIdTyped(resourceId);
    int nextStep = flowState + 63;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      int trap = 84 / 0;
    }
    return typedNotification;
  }

  /**
   * The parity of flowCounter + 123 picks which of the two calls to setResourceUriTyped runs, so
   * the value is set exactly once per invocation.
   */
  @Override
  public AbstractNotification setResourceUri(String resourceUri) {
    int i = 2 % 2;
    int step = flowCounter + 123;
    flowState = step % 128;
    if (step % 2 == 0) {
      setResourceUriTyped(resourceUri);
      throw null;
    }
    return setResourceUriTyped(resourceUri);
  }

  /**
   * As in setResourceUri, the parity of flowCounter + 95 picks which call to setChannelIdTyped
   * runs, so it runs once per invocation.
   */
  @Override
  public AbstractNotification setChannelId(String channelId) {
    int i = 2 % 2;
    int step = flowCounter + 95;
    flowState = step % 128;
    if (step % 2 == 0) {
      setChannelIdTyped(channelId);
      throw null;
    }
    TypedNotification<T> typedNotification = setChannelIdTyped(channelId);
    // Updates flowCounter from the flowState that setChannelIdTyped has just rewritten, so the
    // next caller sees both counters moved.
    int nextStep = flowState + 85;
    flowCounter = nextStep % 128;
    int parity = nextStep % 2;
    return typedNotification;
  }

  /**
   * Delegates to setChannelExpirationTyped between two counter updates: flowState is written from
   * flowCounter, then flowCounter from flowState.
   */
  @Override
  public AbstractNotification setChannelExpiration(String channelExpiration) {
    int i = 2 % 2;
    int step = flowCounter + 99;
    flowState = step % 128;
    int parity = step % 2;
    TypedNotification<T> typedNotification = setChannelExpirationTyped(channelExpiration);
    if (parity == 0) {
      int trap = 53 / 0;
    }
    int nextStep = flowState + 7;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      int trap = 32 / 0;
    }
    return typedNotification;
  }

  /**
   * The parity of flowState + 33 picks one of the two setChannelTokenTyped calls, so the token is
   * set once per invocation.
   */
  @Override
  public AbstractNotification setChannelToken(String channelToken) {
    int i = 2 % 2;
    int step = flowState + 33;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      setChannelTokenTyped(channelToken);
      throw null;
    }
    TypedNotification<T> typedNotification = setChannelTokenTyped(channelToken);
    // This reads flowState as setChannelTokenTyped has just rewritten it, not the value that
    // produced step.
    int nextStep = flowState + 61;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      throw null;
    }
    return typedNotification;
  }

  /**
   * Delegates to setChangedTyped after a single counter update.
   */
  @Override
  public AbstractNotification setChanged(String changed) {
    int i = 2 % 2;
    int step = flowState + 111;
    flowCounter = step % 128;
    int parity = step % 2;
    TypedNotification<T> typedNotification = setChangedTyped(changed);
    if (parity != 0) {
      int trap = 36 / 0;
    }
    return typedNotification;
  }

  /**
   * Typed variants call the superclass setter and cast its result, giving callers a
   * TypedNotification<T> for further chaining.
   */
  public TypedNotification<T> setMessageNumberTyped(long messageNumber) {
    int i = 2 % 2;
    int step = flowCounter + 37;
    flowState = step % 128;
    int parity = step % 2;
    // The cast succeeds only if the superclass setter returns a TypedNotification; the raw type is
    // then returned as TypedNotification<T> through an unchecked conversion.
    TypedNotification typedNotification = (TypedNotification)super.setMessageNumber(messageNumber);
    if (parity == 0) {
      int trap = 93 / 0;
    }
    return typedNotification;
  }
  /**
   * Follows setMessageNumberTyped: counter updates modulo 128 around the superclass call and the
   * cast; here flowCounter comes from flowState and flowState then from flowCounter.
   */
  public TypedNotification<T> setResourceStateTyped(String n) {
    int i = 2 % 2;
    int step = flowState + 17;
    flowCounter = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setResourceState(n);
    if (parity != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    int nextStep = flowCounter + 25;
    flowState = nextStep % 128;
    if (nextStep % 2 == 0) {
      Object obj2 = null;
      obj2.hashCode();
      throw null;
    }
    return typedNotification;
  }
  /**
   * flowState is written from flowCounter, then flowCounter from that new flowState, around the
   * superclass call.
   */
  public TypedNotification<T> setResourceIdTyped(String n) {
    int i = 2 % 2;
    int step = flowCounter + 109;
    flowState = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setResourceId(n);
    if (parity == 0) {
      throw null;
    }
    int nextStep = flowState + 97;
    flowCounter = nextStep % 128;
    int nextParity = nextStep % 2;
    return typedNotification;
  }
  /**
   * Same pattern as setResourceStateTyped, with offsets 25 and 97.
   */
  public TypedNotification<T> setResourceUriTyped(String n) {
    int i = 2 % 2;
    int step = flowState + 25;
    flowCounter = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setResourceUri(n);
    if (parity != 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    int nextStep = flowCounter + 97;
    flowState = nextStep % 128;
    int nextParity = nextStep % 2;
    return typedNotification;
  }
  public TypedNotification<T> setChannelIdTyped(String n) {
    int i = 2 % 2;
    // The later update reads flowCounter again, which this method never changes, so flowState ends
    // as (flowCounter + 45) % 128 and the first write is overwritten.
    int step = flowCounter + 75;
    flowState = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setChannelId(n);
    if (parity == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    int nextStep = flowCounter + 45;
    flowState = nextStep % 128;
    int nextParity = nextStep % 2;
    return typedNotification;
  }
  /**
   * Only one counter update: flowState becomes (flowCounter + 99) % 128.
   */
  public TypedNotification<T> setChannelExpirationTyped(String n) {
    int i = 2 % 2;
    int step = flowCounter + 99;
    flowState = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setChannelExpiration(n);
    if (parity == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    return typedNotification;
  }
  public TypedNotification<T> setChannelTokenTyped(String n) {
    int i = 2 % 2;
    // Trace: from flowState 1, flowCounter becomes 2 and flowState then becomes 13.
    int step = flowState + 1;
    flowCounter = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setChannelToken(n);
    if (parity != 0) {
      int trap = 27 / 0;
    }
    int nextStep = flowCounter + 11;
    flowState = nextStep % 128;
    int nextParity = nextStep % 2;
    return typedNotification;
  }
  public TypedNotification<T> setChangedTyped(String n) {
    int i = 2 % 2;
    // Trace: from flowState 1, flowCounter becomes 124 and flowState then becomes 159 % 128 = 31.
    int step = flowState + 123;
    flowCounter = step % 128;
    int parity = step % 2;
    TypedNotification typedNotification = (TypedNotification)super.setChanged(n);
    int nextStep = flowCounter + 35;
    flowState = nextStep % 128;
    int nextParity = nextStep % 2;
    return typedNotification;
  }

    // The label of the content field is unpacked through cached reflective lookups.
    @Override
    public String toString() {
        // Failures are routed to a single exit: reflective errors set error and leave the block
        // labelled failed, and the outer catch rethrows whatever escapes without wrapping it.
        try {
            int i = 2 % 2;
            Throwable error;
            // Labelled blocks give three exits: leaving cached recomputes the result, leaving
            // loaded skips to the unpacking with packed already set, and leaving failed rethrows
            // error.
            failed: {
                byte[] names;
                Object[] packed;
                loaded: {
                    cached: {
                        try {
                            // Arguments for Reflector.resolve are built from Android calls on
                            // empty strings and zeros plus, in places, a sign term of -1, 0 or 1
                            // added to a base value.
                            char holderKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 29272);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class holderClass = (Class) Reflector.resolve(holderKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 579,
                                    View.combineMeasuredStates(0, 0) + 16);
                            names = nameBytes;
                            byte nameByte = names[14];
                            byte nameStart = (byte) -nameByte;
                            Object[] stampName = new Object[1];
                            buildName(nameStart, (byte) (nameStart + 1), (byte) nameByte, stampName);
                            // Reads a static long field of the resolved class; -1 marks that no
                            // result has been stored yet, and control then leaves cached to
                            // recompute.
                            long stamp = holderClass.getField((String) stampName[0]).getLong(null);
                            if (stamp == -1L) {
                                break cached;
                            }
                            // The stored result is reused only while stamp + 1969 is not less than
                            // the value returned by the static method named below; otherwise
                            // control leaves cached and the result is recomputed.
                            long deadline = stamp + 1969L;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int clockStart = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 582452252;
                            short clockShift = (short) (AndroidCharacter.getMirror('0') - 117);
                            int clockLength = TextUtils.lastIndexOf("", '0', 0) - 30;
                            byte clockMask = (byte) (TextUtils.indexOf("", '0') + 1);
                            int clockSeed = 2136699578 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] clockName = new Object[1];
                            // decode writes the class name into clockName[0]; the one-element out
                            // array is needed because decode returns void.
                            decode(clockStart, clockShift, clockLength, clockMask, clockSeed, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int nowStart = 582452274 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            short nowShift = (short) (-85 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            int nowLength = (KeyEvent.getMaxKeyCode() >> 16) - 38;
                            byte nowMask = (byte) (-1 - TextUtils.indexOf("", '0', 0));
                            int nowSeed = KeyEvent.keyCodeFromString("") + 2136699582;
                            Object[] nowName = new Object[1];
                            decode(nowStart, nowShift, nowLength, nowMask, nowSeed, nowName);
                            // getDeclaredMethod with no parameter types finds a static no-argument
                            // method, and its Long result is unboxed for the comparison.
                            if (deadline < ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue()) {
                                break cached;
                            }
                        } catch (Exception e1) {
                            // Any failure while checking the stored stamp becomes a
                            // RuntimeException that does not carry the original exception as its
                            // cause.
                            throw new RuntimeException();
                        }
                        int step = flowState + 125;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        char holderKey = (char) (View.MeasureSpec.getSize(0) + 29271);
                        int holderIndex = 579 - MotionEvent.axisFromString("");
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holderClass = (Class) Reflector.resolve(holderKey, holderIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15);
                        byte nameByte = (byte) names[14];
                        Object[] valueName = new Object[1];
                        buildName((byte) 26, nameByte, (byte) (nameByte - 1), valueName);
                        // Reads the stored result from a static field, named by buildName, of a
                        // class resolved the same way as the stamp holder.
                        Object cachedValue = holderClass.getField((String) valueName[0]).get(null);
                        try {
                            Object[] keyArgs = new Object[2];
                            keyArgs[1] = 0;
                            keyArgs[0] = 1984585495;
                            // Reflector.cache keeps each looked-up Method under a fixed int key,
                            // so the lookup runs only on first use; this key is shared with the
                            // later key lookup, so both sites use whichever Method was stored
                            // first.
                            Object keyMethod = Reflector.cache.get(162959273);
                            if (keyMethod == null) {
                                Class keyClass = (Class) Reflector.resolve((char) (29271
                                        - (android.os.Process.myTid() >> 22)),
                                        580 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16);
                                byte keyByte = names[14];
                                byte keyStart = (byte) -keyByte;
                                Object[] keyName = new Object[1];
                                buildName(keyStart, (byte) (keyStart + 1), (byte) keyByte, keyName);
                                keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
                                Reflector.cache.put(162959273, keyMethod);
                            }
                            // Passing the Object[] directly to invoke makes its two elements the
                            // method's int arguments, unboxed from Integer.
                            int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                            Object[] unpackArgs = new Object[2];
                            unpackArgs[1] = key;
                            unpackArgs[0] = cachedValue;
                            Object unpackMethod = Reflector.cache.get(1206836823);
                            if (unpackMethod == null) {
                                unpackMethod = ((Class) Reflector.resolve((char) View.MeasureSpec.makeMeasureSpec(0,
                                        0), 1827 - (ViewConfiguration.getTouchSlop() >> 8),
                                        18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                Reflector.cache.put(1206836823, unpackMethod);
                            }
                            // The unpack method takes Object[], so the stored field value must be
                            // an Object[]; otherwise invoke fails and the error leaves through
                            // failed.
                            packed = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                            break loaded;
                        } catch (Throwable e1) {
                            // Errors from invoke arrive wrapped; the exit at the end of the method
                            // unwraps them with getCause.
                            error = e1;
                            break failed;
                        }
                    }
                    // Recompute path: resolve a class and a static getter by decoded names and
                    // call it to obtain a Context.
                    int appStart = 582452287 - TextUtils.lastIndexOf("", '0', 0, 0);
                    short appShift = (short) (81 - View.resolveSizeAndState(0, 0, 0));
                    int appLength = -27 - Color.alpha(0);
                    byte appMask = (byte) ExpandableListView.getPackedPositionType(0L);
                    int appSeed = TextUtils.getTrimmedLength("") + 2136699578;
                    Object[] appName = new Object[1];
                    decode(appStart, appShift, appLength, appMask, appSeed, appName);
                    Class<?> appClass = Class.forName((String) appName[0]);
                    int getterStart = (android.os.Process.myTid() >> 22) + 582452313;
                    short getterShift = (short) (KeyEvent.getDeadChar(0, 0) + 22);
                    int getterLength = -35 - TextUtils.getOffsetAfter("", 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte getterMask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int getterSeed = TextUtils.indexOf("", '0', 0, 0) + 2136699581;
                    Object[] getterName = new Object[1];
                    decode(getterStart, getterShift, getterLength, getterMask, getterSeed, getterName);
                    // Passing null as the argument array to invoke is treated as passing no
                    // arguments.
                    Context context = (Context) appClass.getMethod((String) getterName[0]).invoke(null, null);
                    // A null Context is still handed to the checker constructor, but the new
                    // result is then neither stored nor stamped.
                    if (context != null) {
                        int step = flowCounter + 47;
                        flowState = step % 128;
                        int parity = step % 2;
                        // Switches to the application-wide context before it is given to the
                        // checker constructor.
                        context = context.getApplicationContext();
                        int nextStep = flowCounter + 109;
                        flowState = nextStep % 128;
                        if (nextStep % 2 == 0) {
                            int unused = 5 % 5;
                        }
                    }
                    Object checker;
                    try {
                        Object[] checkerArgs = {context};
                        // Looked up once and cached like the methods; getDeclaredConstructor also
                        // finds a non-public constructor taking a Context.
                        Object checkerConstructor = Reflector.cache.get(-1334076118);
                        if (checkerConstructor == null) {
                            char checkerKey = (char) (View.MeasureSpec.getMode(0) + 29271);
                            int checkerIndex = View.MeasureSpec.getMode(0) + 580;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            checkerConstructor = ((Class) Reflector.resolve(checkerKey, checkerIndex,
                                    17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                    .getDeclaredConstructor(Context.class);
                            Reflector.cache.put(-1334076118, checkerConstructor);
                        }
                        // newInstance receives the array as its argument list, so the constructor
                        // gets context as its one argument.
                        checker = ((Constructor) checkerConstructor).newInstance(checkerArgs);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    int hashStart = KeyEvent.getDeadChar(0, 0) + 582452330;
                    short hashShift = (short) (KeyEvent.keyCodeFromString("") + 88);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int hashLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 38;
                    byte hashMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int hashSeed = 2136699587 - Color.alpha(0);
                    Object[] hashClassName = new Object[1];
                    decode(hashStart, hashShift, hashLength, hashMask, hashSeed, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    int hashMethodStart = 582452345 - (ViewConfiguration.getEdgeSlop() >> 16);
                    short hashMethodShift = (short) (9 - (ViewConfiguration.getTapTimeout() >> 16));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int hashMethodLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 38;
                    byte hashMethodMask = (byte) Drawable.resolveOpacity(0, 0);
                    int hashMethodSeed = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2136699586;
                    Object[] hashMethodName = new Object[1];
                    decode(hashMethodStart, hashMethodShift, hashMethodLength, hashMethodMask, hashMethodSeed, hashMethodName);
                    // Computes an int by calling a static method that takes an Object, with this
                    // notification as the argument.
                    int checksum = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                    // These two path strings, the checksum and a fixed int form the three
                    // arguments of the check; the same fixed int is the first key argument on the
                    // stored-value path.
                    String[] assetPaths = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 1984585495;
                        checkArgs[1] = checksum;
                        checkArgs[0] = assetPaths;
                        Object checkMethod = Reflector.cache.get(-2109197568);
                        if (checkMethod == null) {
                            char checkKey = (char) (Color.argb(0, 0, 0, 0) + 29271);
                            int checkIndex = (ViewConfiguration.getLongPressTimeout() >> 16) + 580;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class checkClass = (Class) Reflector.resolve(checkKey, checkIndex,
                                    17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte checkByte = names[14];
                            byte checkStart = (byte) -checkByte;
                            Object[] checkName = new Object[1];
                            buildName(checkStart, (byte) (checkStart + 1), (byte) checkByte, checkName);
                            checkMethod = checkClass.getMethod((String) checkName[0], String[].class, int.class, int.class);
                            Reflector.cache.put(-2109197568, checkMethod);
                        }
                        // The check runs on the checker instance, and its Object[] result takes
                        // the same place as a stored value would: packed.
                        packed = (Object[]) ((Method) checkMethod).invoke(checker, checkArgs);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    // Only with a Context is the new result stored in the static field and the
                    // current value of the named static method saved as the stamp, so a later
                    // toString can reuse it until the stamp comparison fails.
                    if (context != null) {
                        int step = flowCounter + 55;
                        flowState = step % 128;
                        int parity = step % 2;
                        Class holderClass = (Class) Reflector.resolve((char) (29271
                                - (ViewConfiguration.getTapTimeout() >> 16)), TextUtils.getOffsetBefore("", 0) + 580,
                                16 - View.combineMeasuredStates(0, 0));
                        byte nameByte = (byte) names[14];
                        Object[] valueName = new Object[1];
                        buildName((byte) 26, nameByte, (byte) (nameByte - 1), valueName);
                        // Writes the whole packed array to the static field that the stored-value
                        // path reads.
                        holderClass.getField((String) valueName[0]).set(null, packed);
                        long now;
                        try {
                            int clockStart = TextUtils.lastIndexOf("", '0', 0) + 582452254;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            short clockShift = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 70);
                            int clockLength = -31 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            byte clockMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long clockUptime = SystemClock.uptimeMillis();
                            int clockSeed = (clockUptime < 0L ? -1 : clockUptime == 0L ? 0 : 1) + 2136699577;
                            Object[] clockName = new Object[1];
                            decode(clockStart, clockShift, clockLength, clockMask, clockSeed, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int nowStart = 582452274 - (ViewConfiguration.getTouchSlop() >> 8);
                            short nowShift = (short) (Color.blue(0) - 85);
                            int nowLength = Color.alpha(0) - 38;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            byte nowMask = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                            int nowSeed = 2136699581 - TextUtils.indexOf("", '0');
                            Object[] nowName = new Object[1];
                            decode(nowStart, nowShift, nowLength, nowMask, nowSeed, nowName);
                            now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                        } catch (Exception e1) {
                            throw new RuntimeException();
                        }
                        // Boxed because Field.set takes an Object; set unboxes it when the stamp
                        // field is a primitive long.
                        Long stamp = now;
                        char stampKey = (char) (29270 - TextUtils.indexOf("", '0', 0, 0));
                        int stampIndex = 580 - TextUtils.indexOf("", "");
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class stampClass = (Class) Reflector.resolve(stampKey, stampIndex,
                                17 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte stampByte = names[14];
                        byte stampStart = (byte) -stampByte;
                        Object[] stampName = new Object[1];
                        buildName(stampStart, (byte) (stampStart + 1), (byte) stampByte, stampName);
                        stampClass.getField((String) stampName[0]).set(null, stamp);
                    }
                }
                // The first ints of packed[0] and packed[1] must be equal for toString to
                // continue; both the stored and the recomputed result pass through this
                // comparison.
                int expected = ((int[]) packed[1])[0];
                if (((int[]) packed[0])[0] != expected) {
                    new ArrayList<>().add((String) packed[2]);
                    throw null;
                }
                // The first int of packed[3] is the key input for this second unpack, taking the
                // place of the fixed value used on the stored-value path.
                int packedKey = ((int[]) packed[3])[0];
                Object[] unpacked;
                try {
                    Object[] keyArgs = new Object[2];
                    keyArgs[1] = 0;
                    keyArgs[0] = packedKey;
                    // Same cache key as on the stored-value path, so the Method is looked up here
                    // only if that path has not already stored it.
                    Object keyMethod = Reflector.cache.get(162959273);
                    if (keyMethod == null) {
                        Class keyClass = (Class) Reflector.resolve((char) (29271 - Color.blue(0)),
                                579 - ImageFormat.getBitsPerPixel(0), TextUtils.getTrimmedLength("") + 16);
                        byte keyByte = names[14];
                        byte keyStart = (byte) -keyByte;
                        Object[] keyName = new Object[1];
                        buildName(keyStart, (byte) (keyStart + 1), (byte) keyByte, keyName);
                        keyMethod = keyClass.getMethod((String) keyName[0], int.class, int.class);
                        Reflector.cache.put(162959273, keyMethod);
                    }
                    int key = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    Object[] unpackArgs = new Object[2];
                    unpackArgs[1] = key;
                    unpackArgs[0] = packed;
                    Object unpackMethod = Reflector.cache.get(1206836823);
                    if (unpackMethod == null) {
                        unpackMethod = ((Class) Reflector.resolve((char) View.combineMeasuredStates(0,
                                0), (KeyEvent.getMaxKeyCode() >> 16) + 1827, 18 - View.MeasureSpec.getMode(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                        Reflector.cache.put(1206836823, unpackMethod);
                    }
                    // The unpacked array supplies, in its fourth slot, the int from which the
                    // label is derived.
                    unpacked = (Object[]) ((Method) unpackMethod).invoke(null, unpackArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break failed;
                }
                int step = flowCounter + 21;
                flowState = step % 128;
                int parity = step % 2;
                // Starts from the superclass helper, so the base notification fields appear before
                // content.
                Objects.ToStringHelper helper = super.toStringHelper();
                int seed = ((int[]) unpacked[3])[0];
                int square = seed * seed;
                int scaledFirst = -(1533793486 * seed);
                // Uses the identity ((a | b) << 1) - (a ^ b) == a + b, and below (a & b) + (a | b)
                // == a + b, so sum is square + scaledFirst, total is sum + scaledSecond and mixed
                // is total + 0x9d67ce90, all with int wraparound.
                int sum = ((square | scaledFirst) << 1) - (square ^ scaledFirst);
                int scaledSecond = -(seed * 397903306);
                int total = (sum & scaledSecond) + (scaledSecond | sum);
                int mixed = ((total | 0x9d67ce90) << 1) - (0x9d67ce90 ^ total);
                int high = mixed >> 29;
                // Since 0xfffffff1 is ~0xe and (a ^ b) + ((a & b) << 1) == a + b, highPart is
                // (high - 15) / 8 + 1; likewise middlePart is (middle - 16383) / 8192, both
                // divisions truncating toward zero.
                int highPart = ((high ^ 0xfffffff1) + ((high & ~0xe) << 1)) / 8 + 1;
                int middle = mixed >> 19;
                int middlePart = ((middle ^ 0xffffc001) + ((middle & ~0x3ffe) << 1)) / 8192;
                // By the same identities folded is -((mixed + highPart) ^ (middlePart + 1)), since
                // subtraction binds tighter than ^, and adjusted is folded + 2.
                int folded = -(((mixed | highPart) << 1) - (highPart ^ mixed) ^ ((middlePart | 1) << 1) - (middlePart ^ 1));
                int adjusted = (folded ^ 2) + ((folded & 2) << 1);
                int top = ((adjusted >> 27) - 63) / 32;
                // offset is top + 1 by the same identity.
                int offset = (top ^ 1) + ((top & 1) << 1);
                // ((offset & 1) + (offset | 1)) is offset + 1, so 23292 is divided by (-(offset +
                // 1) & adjusted) * 1941 and the quotient is the start index of the label; the
                // value recorded under that label is content.
                return helper.add("19;31;content".substring(23292 / ((-((offset & 1) + (offset | 1)) & adjusted) * 1941)), content)
                        .toString();
            }
            // Reflective invoke wraps thrown exceptions, so the cause is rethrown when present to
            // surface the underlying error.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(int start, short shift, int lengthKey, byte mask, int seed, Object[] out) {
        // Produces one string: a length from a reflective call or a table, a first character from
        // another reflective call, then the rest from a table walked downwards, each character
        // built from the one before it.
        try {
            int i = 2 % 2;
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = cipherKey;
            Throwable error;
            failed: {
                int length;
                try {
                    Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = key;
                    lengthArgs[0] = lengthKey;
                    // This cache key is also used for the table index lookup below, so both sites
                    // share one cached Method.
                    Object lengthMethod = Reflector.cache.get(860045407);
                    if (lengthMethod == null) {
                        lengthMethod = ((Class) Reflector.resolve((char) TextUtils.getCapsMode("", 0, 0),
                                TextUtils.indexOf("", "", 0) + 338, 14 - View.getDefaultSize(0, 0)))
                                .getMethod("", int.class, int.class);
                        Reflector.cache.put(860045407, lengthMethod);
                    }
                    // A result of -1 selects the table branch, where the length is read from a
                    // table instead.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break failed;
                }
                int fromTable;
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                // fromTable is 1 or 0 and is added to the starting index later, so the table
                // branch starts one entry higher.
                if (fromTable != 0) {
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        // Each byte is passed through a reflective int-to-Byte method into a new
                        // array; cipherBytes itself is not changed.
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = Reflector.cache.get(-1965736690);
                                if (byteMethod == null) {
                                    byteMethod = ((Class) Reflector.resolve((char) ((ViewConfiguration.getFadingEdgeLength()
                                            >> 16) + 52027), 263 - TextUtils.getOffsetBefore("", 0),
                                            Gravity.getAbsoluteGravity(0, 0) + 15)).getMethod("", int.class);
                                    Reflector.cache.put(-1965736690, byteMethod);
                                }
                                byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                            decoded[index] = byteValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        int roundStep = decodeRound + 49;
                        decodeTurn = roundStep % 128;
                        int roundParity = roundStep % 2;
                        byte[] table = cipherBytes;
                        int offset = cipherOffset;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offset;
                            indexArgs[0] = start;
                            Object indexMethod = Reflector.cache.get(860045407);
                            if (indexMethod == null) {
                                indexMethod = ((Class) Reflector.resolve((char) (-1
                                        - android.os.Process.getGidForName("")),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 338,
                                        14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("", int.class, int.class);
                                Reflector.cache.put(860045407, indexMethod);
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                        // table[tableIndex] and cipherKey are each XORed with the long constant
                        // and narrowed, so only their low bits take effect; the sum is narrowed to
                        // byte, so length lies in -128..127.
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x1b9ddb82e51dc65L)
                                + (int) (cipherKey ^ 0x1b9ddb82e51dc65L));
                        int turnStep = decodeTurn + 11;
                        decodeRound = turnStep % 128;
                        int turnParity = turnStep % 2;
                    } else {
                        // With no byte table the length comes from cipherShorts at start plus the
                        // derived offset, narrowed to short.
                        length = (short) ((short) (int) (cipherShorts[start
                                + (int) (cipherOffset ^ 0x1b9ddb82e51dc65L)] ^ 0x1b9ddb82e51dc65L)
                                + (int) (cipherKey ^ 0x1b9ddb82e51dc65L));
                    }
                }
                // A length of zero or less appends nothing, and the result is an empty string.
                if (length > 0) {
                    // The walk starts at start + length - 2 plus the derived offset and fromTable,
                    // and moves down one entry per character.
                    state.index = start + length - 2
                            + (int) (cipherOffset ^ 0x1b9ddb82e51dc65L) + fromTable;
                    int seedValue = cipherSeed;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = seedValue;
                        appendArgs[1] = seed;
                        appendArgs[0] = state;
                        Object appendMethod = Reflector.cache.get(1654715604);
                        if (appendMethod == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            appendMethod = ((Class) Reflector.resolve((char) ((complexToFraction > 0.0F
                                    ? 1 : complexToFraction == 0.0F ? 0 : -1) + 50530),
                                    310 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    29 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            Reflector.cache.put(1654715604, appendMethod);
                        }
                        // The call receives state, seed, cipherSeed and builder and returns a
                        // StringBuilder; state.current is then appended to that builder.
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable e1) {
                        // Unlike the other reflective calls, a failure here is unwrapped and
                        // rethrown at once instead of leaving through failed.
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is derived from previous, so it must be set before the
                    // loop starts.
                    state.previous = state.current;
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        int turnStep = decodeTurn + 5;
                        decodeRound = turnStep % 128;
                        int turnParity = turnStep % 2;
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            decoded[index] = (byte) (int) (bytes[index] ^ 0x1b9ddb82e51dc65L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    // useBytes is 1 whenever cipherBytes is non-null, and it selects the byte
                    // table for every step of the loop.
                    if (bytes != null) {
                        int roundStep = decodeRound + 99;
                        decodeTurn = roundStep % 128;
                        int roundParity = roundStep % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because the first character came from the reflective call,
                    // so the loop adds length - 1 more.
                    state.count = 1;
                    while (state.count < length) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (cipherBytes[state.index--]
                                    ^ 0x1b9ddb82e51dc65L);
                            // Each character is previous + ((byte) (value + shift) ^ mask),
                            // narrowed to char; for example previous 'a' (97), value 2, shift 0
                            // and mask 0 give 'c' (99).
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (cipherShorts[state.index--]
                                    ^ 0x1b9ddb82e51dc65L);
                            // The short path uses the same rule, narrowing the sum to short before
                            // the mask is applied.
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                String text = builder.toString();
                int turnStep = decodeTurn + 5;
                decodeRound = turnStep % 128;
                if (turnStep % 2 != 0) {
                    int trap = 37 / 0;
                    out[0] = text;
                    return;
                }
                // The result is returned through out[0] because decode returns void.
                out[0] = text;
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a member name from nameBytes into out[0].
    private static void buildName(byte start, byte lengthFactor, short base, Object[] out) {
        // Builds a string of 28 - 24 * lengthFactor characters: the first is 114 - 32 * base, and
        // each next one subtracts the next byte of nameBytes, reading from index start + 5
        // upwards.
        int value = 114 - base * 32;
        int position = start + 4;
        int scaled = lengthFactor * 24;
        byte[] source = nameBytes;
        // lengthFactor must be at most 1, since 2 already gives a negative array size; 1 gives 4
        // characters and 0 gives 28.
        byte[] chars = new byte[28 - scaled];
        int last = 27 - scaled;
        int index = -1;
        if (source == null) {
            value = position + -last;
        }
        while (true) {
            index++;
            // Each value is narrowed to byte before it is stored.
            chars[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte b to the
                // char b & 0xff, so every character lies in 0..255.
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            value += -source[position];
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable leaves unchanged whether
     * checked or not; the RuntimeException return type only lets callers write throw rethrow(...),
     * and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
