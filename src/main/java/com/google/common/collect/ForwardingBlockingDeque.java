/*
 * Provides an abstract BlockingDeque whose blocking, timed and draining operations forward to the
 * deque returned by delegateBlockingDeque(), and hands that same object to the parent class as its
 * Collection, Queue and Deque views. Around most forwards the code advances two static counters,
 * flowIndex and flowState, modulo 128 and branches on their parity. delegateDeque() also runs a
 * reflective check before it returns the delegate. It reads a stored timestamp and checksum array
 * from static fields, recomputes both when the timestamp is unset or stale, and throws when two
 * checksum entries differ. decodeString1, decodeString2 and decodeChars rebuild the class, method
 * and field names that this check looks up.
 */
package com.google.common.collect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Deque;
import java.util.Queue;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.TimeUnit;

import runtime.ClassResolver;
import runtime.IndexHolder;

/**
 * Subclasses supply only delegateBlockingDeque(), and every other method here is derived from it.
 * If that method returned different deques on different calls, the views and operations would act
 * on different objects.
 */
@ElementTypesAreNonnullByDefault
@Deprecated
public abstract class ForwardingBlockingDeque<E> extends ForwardingDeque<E> implements BlockingDeque<E> {
    /**
     * Byte deltas read by decodeString2, where each step adds the next entry to the running
     * character value.
     */
    private static final byte[] methodNameTable = {};
    private static final int nameSeed;
    /**
     * Parity counters stepped only inside decodeChars. decodeIndex and decodeState take turns
     * holding the latest value modulo 128.
     */
    private static int decodeIndex;
    private static int decodeState;
    /**
     * Byte deltas read by decodeString1, which subtracts each entry from the running value.
     * delegateDeque also reads entries 6, 9 and 19 directly as start arguments.
     */
    private static final byte[] nameTable;
    /**
     * All ones in its low eight bits, so mask & 0x12 and mask & 0x20 in delegateDeque yield those
     * constants unchanged.
     */
    private static final int nameMask;
    /**
     * Counters shared by every instance and every forwarding method. Each method adds a fixed step
     * to one counter, stores the result modulo 128 in the other, then branches on parity.
     */
    private static int flowIndex;
    private static int flowState;
    /**
     * Source characters for decodeChars. When the array is non-null, each entry is first mapped
     * through a reflectively resolved method before slicing.
     */
    private static char[] charTable;

    static {
        // Starting values: flowIndex is 0 and flowState is 1, so the first remainingCapacity call
        // computes 0 + 83 = 83, stores 83 in flowState and takes the odd branch.
        nameSeed = 16;
        decodeIndex = 0;
        decodeState = 1;
        nameTable = new byte[]{};
        nameMask = 255;
        flowIndex = 0;
        flowState = 1;
        charTable = new char[]{};
    }

    // Builds a name from nameTable, starting at the given offset.
    private static void decodeString1(short s, byte b, short s2, Object[] objArr) {
        // Reading starts after index b + 4, and the output is s * 8 + 4 bytes long. For example, s
        // = 1 and b = 0 give 12 output bytes built from table entries 5 through 15.
        int index = b + 4;
        int value = 114 - s2;
        int length = s * 8 + 4;
        byte[] table = nameTable;
        byte[] out = new byte[length];
        int pos;
        // With no table, the first byte becomes length minus the start index instead of 114 - s2.
        if (table == null) {
            pos = 0;
            value = -index + length;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // Each byte is written before the next delta is fetched. So the first output byte is
            // the seed value itself, and the entry at the start index b + 4 is never read.
            out[pos] = (byte) value;
            index++;
            if (next == length) {
                // The two-argument String constructor treats each byte as the low eight bits of a
                // char whose high byte is zero, so every char lands in 0 to 255.
                objArr[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            pos = next;
            value = -delta + value;
        }
    }

    // Builds a method name from methodNameTable.
    private static void decodeString2(short s, int i, short s2, Object[] objArr) {
        // The output is s2 * 2 + 1 characters, which is always odd, read forward from 4 - s * 3.
        // For example, s2 = 2 gives 5 characters: the start value i + 112 plus four successive
        // deltas.
        int value = i + 112;
        int length = s2 * 2 + 1;
        byte[] table = methodNameTable;
        int index = 4 - s * 3;
        byte[] out = new byte[length];
        int pos;
        // Without a table, the start value gains the start index and the read position moves one
        // further. With a table, reading begins at 4 - s * 3 itself.
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            pos = 0;
            value = index + value;
            index = nextIndex;
        } else {
            pos = 0;
        }
        while (true) {
            // Unlike decodeString1, the delta is added rather than subtracted, and the read
            // position advances only after the fetch.
            out[pos] = (byte) value;
            if (++pos == length) {
                objArr[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = delta + value;
        }
    }

    protected ForwardingBlockingDeque() {
    }

    /**
     * Single source of the delegate. Every forwarding method, and each of delegate(),
     * delegateCollection(), delegateQueue() and delegateDeque(), ends by calling this.
     */
    protected abstract BlockingDeque<E> delegateBlockingDeque();

    @Override
    public int remainingCapacity() {
        int zero = 2 % 2;
        // The counter update runs before the forward. With the initial values, flowState becomes
        // 83 here, and after the delegate answers flowIndex becomes (83 + 123) % 128 = 78.
        int before = flowIndex + 83;
        flowState = before % 128;
        int remainingCapacity;
        if (before % 2 == 0) {
            remainingCapacity = delegateBlockingDeque().remainingCapacity();
            int broken = 85 / 0;
        } else {
            remainingCapacity = delegateBlockingDeque().remainingCapacity();
        }
        int after = flowState + 123;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return remainingCapacity;
    }

    @Override
    public void putFirst(E element) throws InterruptedException {
        int zero = 2 % 2;
        // Steps flowState by 89 into flowIndex. The parity is taken before the delegate call, so
        // the element is already at the head when that parity is examined.
        int before = flowState + 89;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        // Blocks in the delegate until space is available or the thread is interrupted, and the
        // InterruptedException propagates unchanged.
        delegateBlockingDeque().putFirst(element);
        if (beforeParity != 0) {
            throw null;
        }
    }

    @Override
    public void putLast(E element) throws InterruptedException {
        int zero = 2 % 2;
        // Both parity branches hand the element to the delegate's putLast before anything else, so
        // the insert always happens first.
        int before = flowIndex + 75;
        flowState = before % 128;
        if (before % 2 == 0) {
            delegateBlockingDeque().putLast(element);
            ((Object) null).hashCode();
            throw null;
        }
        delegateBlockingDeque().putLast(element);
        // A second step, from flowIndex by 13, refreshes flowState after the insert.
        int after = flowIndex + 13;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean offerFirst(E element, long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // Timeout and unit pass through untouched, so a zero or negative timeout behaves as the
        // delegate defines. The boolean reports whether the element went in before time ran out.
        int before = flowState + 67;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        boolean offerFirst = delegateBlockingDeque().offerFirst(element, timeout, unit);
        // This counter update is skipped if the delegate throws, because the call comes before it.
        int after = flowState + 29;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return offerFirst;
    }

    @Override
    public boolean offerLast(E element, long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // Steps flowIndex by 105 into flowState and keeps the parity for the check after the
        // forward.
        int before = flowIndex + 105;
        flowState = before % 128;
        int beforeParity = before % 2;
        boolean offerLast = delegateBlockingDeque().offerLast(element, timeout, unit);
        if (beforeParity == 0) {
            int broken = 11 / 0;
        }
        return offerLast;
    }

    @Override
    public E takeFirst() throws InterruptedException {
        // The delegate is fetched once and reused, so each take makes only one call to
        // delegateBlockingDeque().
        int zero = 2 % 2;
        int before = flowState + 83;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        BlockingDeque<E> deque = delegateBlockingDeque();
        if (beforeParity != 0) {
            deque.takeFirst();
            throw null;
        }
        // Waits on the delegate until a head element exists.
        return deque.takeFirst();
    }

    @Override
    public E takeLast() throws InterruptedException {
        int zero = 2 % 2;
        // Takes the tail from the delegate first, then advances flowState by 97 into flowIndex.
        // With flowState at 83, that gives 180 % 128 = 52.
        int before = flowIndex + 99;
        flowState = before % 128;
        int beforeParity = before % 2;
        E result = delegateBlockingDeque().takeLast();
        int after = flowState + 97;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public E pollFirst(long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // When the timeout elapses with nothing to remove, the delegate returns null, and that
        // null is passed back as is.
        int before = flowState + 5;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        E result = delegateBlockingDeque().pollFirst(timeout, unit);
        int after = flowIndex + 75;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public E pollLast(long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // Steps flowState by 101 before the timed tail poll and by 121 after it, both stored in
        // flowIndex.
        int before = flowState + 101;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        E result = delegateBlockingDeque().pollLast(timeout, unit);
        int after = flowState + 121;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public void put(E element) throws InterruptedException {
        int zero = 2 % 2;
        // Forwards to the delegate's put rather than putLast, so a delegate that defines the two
        // differently keeps its own behaviour.
        int before = flowIndex + 95;
        flowState = before % 128;
        if (before % 2 == 0) {
            delegateBlockingDeque().put(element);
            ((Object) null).hashCode();
            throw null;
        }
        delegateBlockingDeque().put(element);
        int after = flowState + 47;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            int broken = 75 / 0;
        }
    }

    @Override
    public boolean offer(E element, long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // The timed tail offer is forwarded unchanged. The counters step by 37 before the call and
        // by 97 after it.
        int before = flowState + 37;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        boolean offer = delegateBlockingDeque().offer(element, timeout, unit);
        int after = flowIndex + 97;
        flowState = after % 128;
        int afterParity = after % 2;
        return offer;
    }

    @Override
    public E take() throws InterruptedException {
        int zero = 2 % 2;
        // Blocks in the delegate's take until a head element is available.
        int before = flowState + 45;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        E result = delegateBlockingDeque().take();
        int after = flowState + 107;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        int zero = 2 % 2;
        // Same as take but bounded by the timeout. A null result from the delegate means nothing
        // arrived in time.
        int before = flowState + 115;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        E result = delegateBlockingDeque().poll(timeout, unit);
        int after = flowState + 93;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    @Override
    public int drainTo(Collection<? super E> collection) {
        int zero = 2 % 2;
        // Moves the available elements into the collection and returns the count reported by the
        // delegate. Rejecting null, or the deque itself as target, is left to the delegate.
        int before = flowState + 77;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        int drainTo = delegateBlockingDeque().drainTo(collection);
        int after = flowIndex + 125;
        flowState = after % 128;
        int afterParity = after % 2;
        return drainTo;
    }

    @Override
    public int drainTo(Collection<? super E> collection, int maxElements) {
        int zero = 2 % 2;
        // The cap is passed unchanged, so how zero or negative values are handled is up to the
        // delegate.
        int before = flowState + 15;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        int drainTo = delegateBlockingDeque().drainTo(collection, maxElements);
        int after = flowIndex + 95;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return drainTo;
    }

    @Override
    protected Object delegate() {
        int zero = 2 % 2;
        // Gives the parent's Object-typed delegate the same blocking deque, so any parent method
        // that goes through delegate() reaches the same object.
        int before = flowState + 125;
        flowIndex = before % 128;
        int beforeParity = before % 2;
        BlockingDeque<E> deque = delegateBlockingDeque();
        int after = flowIndex + 111;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return deque;
    }

    @Override
    protected Collection delegateCollection() {
        int zero = 2 % 2;
        // The collection view is the blocking deque itself, not a separate collection.
        int before = flowIndex + 11;
        flowState = before % 128;
        if (before % 2 == 0) {
            delegateBlockingDeque();
            ((Object) null).hashCode();
            throw null;
        }
        return delegateBlockingDeque();
    }

    // Runs the stored integrity check (refreshing it when due) before handing out the delegate.
    @Override
    protected Deque delegateDeque() {
        // Every throwable, checked or not, reaches the outer catch and leaves through sneakyThrow.
        // Callers therefore see the original exception type even though this method declares none.
        try {
            int zero = 2 % 2;
            failed: {
                byte[] table;
                long lastCheck;
                try {
                    // First reads the time of the last check from a static long field. If the
                    // class or field cannot be found, control breaks to the end and a bare
                    // RuntimeException is thrown.
                    Class stateClass = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 846, 11 - (android.os.Process.myTid() >> 22), (char) View.MeasureSpec.getMode(0));
                    // table is captured here and reused by every later name lookup in this method,
                    // including on the recompute path.
                    table = nameTable;
                    byte start = (byte) table[9];
                    byte offset = (byte) -table[6];
                    Object[] fieldName = new Object[1];
                    decodeString1(start, offset, (byte) (offset & 0x29), fieldName);
                    lastCheck = stateClass.getField((String) fieldName[0]).getLong(null);
                } catch (Exception e) {
                    break failed;
                }
                Throwable failure;
                rethrow: {
                    Object[] checksums;
                    verified: {
                        // -1 marks an unset timestamp and skips straight to recomputing. Any other
                        // value is tested for staleness.
                        if (lastCheck != -1L) {
                            int tick = flowIndex + 99;
                            flowState = tick % 128;
                            int tickParity = tick % 2;
                            // Stored checksums stay valid for 1913 clock units after the last
                            // check. With lastCheck at 1000, they are reused while the clock reads
                            // up to 2913 and recomputed from 2914 on.
                            long nextCheck = lastCheck + 1913L;
                            long now;
                            try {
                                byte[] clockFlags = {};
                                int[] clockParams = {};
                                Object[] clockClassName = new Object[1];
                                decodeChars(false, clockFlags, clockParams, clockClassName);
                                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                                byte[] timeFlags = {};
                                int[] timeParams = {};
                                Object[] timeMethodName = new Object[1];
                                decodeChars(true, timeFlags, timeParams, timeMethodName);
                                // The clock method is static and must return a Long, since the
                                // result is cast and unboxed.
                                now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                        .longValue();
                            } catch (Exception e) {
                                break failed;
                            }
                            // Only the fresh-enough case reads stored checksums here. Otherwise
                            // control falls out of both ifs into the recompute block below.
                            if (nextCheck >= now) {
                                Class stateClass = (Class) ClassResolver.resolve(846
                                        - View.getDefaultSize(0, 0), KeyEvent.getDeadChar(0, 0) + 11,
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                byte start = (byte) table[19];
                                int mask = nameMask;
                                Object[] fieldName = new Object[1];
                                decodeString1(start, (byte) (mask & 0x12), (byte) (mask & 0x20), fieldName);
                                // Reads the checksum array that an earlier recompute wrote into
                                // this same field. The name is built from the same table[19] start
                                // and masked constants used by the store below.
                                Object stored = stateClass.getField((String) fieldName[0]).get(null);
                                try {
                                    // Arguments are boxed into the array by index. The seed method
                                    // takes three ints, and its result is passed to the transform.
                                    Object[] seedArgs = new Object[3];
                                    seedArgs[2] = 11;
                                    seedArgs[1] = 0;
                                    seedArgs[0] = 333215089;
                                    // Resolved methods are cached in ClassResolver.methodCache
                                    // under fixed int keys. The reflective lookup therefore runs
                                    // once, and later calls, including the second use below, reuse
                                    // the cached method.
                                    Object seedMethod = ClassResolver.methodCache.get(-1666068306);
                                    if (seedMethod == null) {
                                        Class seedClass = (Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                                                >> 24) + 846, 11 - (KeyEvent.getMaxKeyCode() >> 16),
                                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                                        byte base = table[6];
                                        byte nameStart = (byte) (base - 1);
                                        Object[] methodName = new Object[1];
                                        decodeString1(nameStart, (byte) (nameStart | 0x2d), (byte) (base - 1), methodName);
                                        seedMethod = seedClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                                        ClassResolver.methodCache.put(-1666068306, seedMethod);
                                    }
                                    // Invoked statically with null as receiver, and the unboxing
                                    // cast requires an Integer result.
                                    int seed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                                    Object[] transformArgs = new Object[2];
                                    transformArgs[1] = seed;
                                    transformArgs[0] = stored;
                                    Object transformMethod = ClassResolver.methodCache.get(267076314);
                                    if (transformMethod == null) {
                                        int classIndex = KeyEvent.getDeadChar(0, 0) + 2382;
                                        int classSize = -16777194 - Color.rgb(0, 0, 0);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        transformMethod = ((Class) ClassResolver.resolve(classIndex, classSize,
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1)))
                                                .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                                        ClassResolver.methodCache.put(267076314, transformMethod);
                                    }
                                    // The transform's return value becomes the checksums used by
                                    // the comparison below. Breaking out of verified skips the
                                    // recompute and the store.
                                    checksums = (Object[]) ((Method) transformMethod).invoke(null, transformArgs);
                                    break verified;
                                } catch (Throwable t) {
                                    failure = t;
                                    break rethrow;
                                }
                            }
                        }
                        // Recompute path. For each character of the class name, the flag bytes
                        // choose which of decodeChars's two combine methods builds it.
                        byte[] targetFlags = {0, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0};
                        int[] targetParams = {};
                        Object[] targetClassName = new Object[1];
                        decodeChars(false, targetFlags, targetParams, targetClassName);
                        Class<?> targetClass = Class.forName((String) targetClassName[0]);
                        byte[] codeFlags = {1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1};
                        int[] codeParams = {};
                        Object[] codeMethodName = new Object[1];
                        decodeChars(true, codeFlags, codeParams, codeMethodName);
                        // The method receives this deque wrapper, so the int it returns ties the
                        // checksum to this object.
                        int objectCode = ((Integer) targetClass.getMethod((String) codeMethodName[0], Object.class)
                                .invoke(null, this)).intValue();
                        Object seedObject;
                        try {
                            // The seed object comes from a constructor that takes one int. Like
                            // the methods, it is fetched once and cached.
                            Object[] constructorArgs = {-991794805};
                            Object constructor = ClassResolver.methodCache.get(857920314);
                            if (constructor == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int classIndex = 814 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                int classSize = 33 - TextUtils.indexOf("", "", 0, 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                constructor = ((Class) ClassResolver.resolve(classIndex, classSize,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                        .getDeclaredConstructor(int.class);
                                ClassResolver.methodCache.put(857920314, constructor);
                            }
                            seedObject = ((Constructor) constructor).newInstance(constructorArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break rethrow;
                        }
                        // Builds a fresh checksum array from the object's code, the seed object,
                        // and the same constant the cached path passes as its seed argument.
                        checksums = Multisets$$ExternalSyntheticLambda1.computeChecksums(objectCode, seedObject, 333215089);
                        int classIndex = 846 - KeyEvent.keyCodeFromString("");
                        int classSize = Color.blue(0) + 11;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class stateClass = (Class) ClassResolver.resolve(classIndex, classSize,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                        byte start = (byte) table[19];
                        int mask = nameMask;
                        Object[] checksumField = new Object[1];
                        decodeString1(start, (byte) (mask & 0x12), (byte) (mask & 0x20), checksumField);
                        // Stores the new array in the static field read on the cached path, so
                        // later calls within the window can skip this work.
                        stateClass.getField((String) checksumField[0]).set(null, checksums);
                        long now;
                        // Unlike the earlier clock read, a failure here throws a bare
                        // RuntimeException directly, after the checksums have already been stored.
                        try {
                            byte[] clockFlags = {};
                            int[] clockParams = {};
                            Object[] clockClassName = new Object[1];
                            decodeChars(false, clockFlags, clockParams, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            byte[] timeFlags = {};
                            int[] timeParams = {};
                            Object[] timeMethodName = new Object[1];
                            decodeChars(true, timeFlags, timeParams, timeMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long checkTime = now;
                        int timeClassIndex = ExpandableListView.getPackedPositionGroup(0L) + 846;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class timeClass = (Class) ClassResolver.resolve(timeClassIndex,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10,
                                (char) Color.red(0));
                        byte timeStart = (byte) table[9];
                        byte timeOffset = (byte) -table[6];
                        Object[] timeField = new Object[1];
                        decodeString1(timeStart, timeOffset, (byte) (timeOffset & 0x29), timeField);
                        // Writes the time back into the same field read at the start, which
                        // restarts the 1913-unit window.
                        timeClass.getField((String) timeField[0]).set(null, checkTime);
                    }
                    // Both paths meet here. Entry 0 of the first and second int arrays must match;
                    // otherwise a RuntimeException carrying the computed value stops the call
                    // before the delegate is returned.
                    int expected = ((int[]) checksums[1])[0];
                    int actual = ((int[]) checksums[0])[0];
                    if (actual != expected) {
                        throw new RuntimeException(String.valueOf(actual));
                    }
                    // The third array supplies a seed for a follow-up transform of the same
                    // checksum array, and the transform's return value is not kept.
                    int nextSeed = ((int[]) checksums[2])[0];
                    try {
                        Object[] seedArgs = new Object[3];
                        seedArgs[2] = 11;
                        seedArgs[1] = 0;
                        seedArgs[0] = nextSeed;
                        Object seedMethod = ClassResolver.methodCache.get(-1666068306);
                        if (seedMethod == null) {
                            Class seedClass = (Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0)
                                    + 846, (ViewConfiguration.getTouchSlop() >> 8) + 11,
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8));
                            byte base = table[6];
                            byte nameStart = (byte) (base - 1);
                            Object[] methodName = new Object[1];
                            decodeString1(nameStart, (byte) (nameStart | 0x2d), (byte) (base - 1), methodName);
                            seedMethod = seedClass.getMethod((String) methodName[0], int.class, int.class, int.class);
                            ClassResolver.methodCache.put(-1666068306, seedMethod);
                        }
                        int seed = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                        Object[] transformArgs = new Object[2];
                        transformArgs[1] = seed;
                        transformArgs[0] = checksums;
                        Object transformMethod = ClassResolver.methodCache.get(267076314);
                        if (transformMethod == null) {
                            transformMethod = ((Class) ClassResolver.resolve(2381
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 23,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
                            ClassResolver.methodCache.put(267076314, transformMethod);
                        }
                        ((Method) transformMethod).invoke(null, transformArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break rethrow;
                    }
                    // The counters advance only on success, just before the delegate is returned.
                    int tick = flowIndex + 121;
                    flowState = tick % 128;
                    int tickParity = tick % 2;
                    return delegateBlockingDeque();
                }
                // Reflective calls wrap errors, so one level of cause is unwrapped before
                // rethrowing. A throwable with no cause is rethrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Reached only when the first timestamp read or the staleness clock read fails.
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from charTable: maps the table, slices it, chains the flagged characters,
    // then rotates, optionally reverses and shifts the result.
    private static void decodeChars(boolean reverse, byte[] flags, int[] params, Object[] out) {
        try {
            int zero = 2 % 2;
            // cursor holds the loop position and is passed to a reflective advance call, which is
            // why it is an object rather than a local int.
            IndexHolder cursor = new IndexHolder();
            // params needs at least four entries. offset and length select the slice, params[2]
            // feeds the subtracting shift step, and params[3] is both the rotation and the divisor
            // in that step.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = charTable;
            Throwable failure;
            failed: {
                // Mapping runs over the whole charTable on every call before slicing. The mapped
                // copy replaces the source only for this call, and charTable itself is never
                // modified.
                if (source != null) {
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    for (int k = 0; k < sourceLength; k++) {
                        char ch = source[k];
                        char mappedChar;
                        try {
                            Object[] mapArgs = {(int) ch};
                            Object mapMethod = ClassResolver.methodCache.get(-1831288732);
                            if (mapMethod == null) {
                                Class mapClass = (Class) ClassResolver.resolve(947
                                        - MotionEvent.axisFromString(""),
                                        34 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                                byte start = (byte) 0;
                                byte size = (byte) (start + 2);
                                Object[] methodName = new Object[1];
                                decodeString2(start, size, (byte) (size - 2), methodName);
                                mapMethod = mapClass.getMethod((String) methodName[0], int.class);
                                ClassResolver.methodCache.put(-1831288732, mapMethod);
                            }
                            mappedChar = (Character) ((Method) mapMethod).invoke(null, mapArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        mapped[k] = mappedChar;
                    }
                    source = mapped;
                }
                char[] chars = new char[length];
                // offset + length must lie within the mapped table; otherwise arraycopy throws
                // IndexOutOfBoundsException, which the outer catch rethrows.
                System.arraycopy(source, offset, chars, 0, length);
                // With flags, each output character depends on the one decoded before it, starting
                // from '\0', so characters must be produced strictly in order.
                if (flags != null) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    char previous = '\0';
                    // Nothing in this loop body increments cursor.index directly. The loop relies
                    // on the reflective advance call at its end to move it forward.
                    while (cursor.index < length) {
                        int tick = decodeIndex + 13;
                        decodeState = tick % 128;
                        int tickParity = tick % 2;
                        // Flag 1 and flag 0 pick different combine methods, cached under separate
                        // keys. Each takes the current and previous characters as ints.
                        if (flags[cursor.index] == 1) {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char result;
                            try {
                                Object[] combineArgs = new Object[2];
                                combineArgs[1] = (int) previous;
                                combineArgs[0] = (int) current;
                                Object combineMethod = ClassResolver.methodCache.get(-1305054220);
                                if (combineMethod == null) {
                                    int classIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1759;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class combineClass = (Class) ClassResolver.resolve(classIndex,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 22,
                                            (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                                    byte start = (byte) 0;
                                    byte size = (byte) (start + 1);
                                    Object[] methodName = new Object[1];
                                    decodeString2(start, size, (byte) (size - 1), methodName);
                                    combineMethod = combineClass.getMethod((String) methodName[0], int.class, int.class);
                                    ClassResolver.methodCache.put(-1305054220, combineMethod);
                                }
                                result = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            decoded[position] = result;
                        } else {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char result;
                            try {
                                Object[] combineArgs = new Object[2];
                                combineArgs[1] = (int) previous;
                                combineArgs[0] = (int) current;
                                Object combineMethod = ClassResolver.methodCache.get(-154132933);
                                if (combineMethod == null) {
                                    int classIndex = android.os.Process.getGidForName("") + 847;
                                    int classSize = 10 - TextUtils.lastIndexOf("", '0', 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class combineClass = (Class) ClassResolver.resolve(classIndex, classSize,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    byte start = (byte) 0;
                                    byte size = (byte) start;
                                    Object[] methodName = new Object[1];
                                    decodeString2(start, size, (byte) size, methodName);
                                    combineMethod = combineClass.getMethod((String) methodName[0], int.class, int.class);
                                    ClassResolver.methodCache.put(-154132933, combineMethod);
                                }
                                result = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            decoded[position] = result;
                        }
                        // The character just decoded becomes the previous value for the next
                        // position.
                        previous = decoded[cursor.index];
                        try {
                            Object[] advanceArgs = {cursor, cursor};
                            Object advanceMethod = ClassResolver.methodCache.get(-624522449);
                            if (advanceMethod == null) {
                                advanceMethod = ((Class) ClassResolver.resolve((android.os.Process.myTid() >> 22)
                                        + 450, View.MeasureSpec.makeMeasureSpec(0, 0) + 19,
                                        (char) (34137 - (android.os.Process.getThreadPriority(0) + 20 >> 6))))
                                        .getMethod("", Object.class, Object.class);
                                ClassResolver.methodCache.put(-624522449, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    chars = decoded;
                }
                int start;
                // Rotation moves the first rotation characters to the end. For example, length 5
                // with rotation 2 turns abcde into cdeab: the copy's first two characters land at
                // index 3 and the rest start at 0. rotation larger than length makes split
                // negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    start = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    start = 0;
                }
                // Reversal writes chars[length - i - 1] into position i, so cdeab becomes baedc.
                // start carries the index, and cursor.index is reset from it on each pass.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        cursor.index = start;
                        if (cursor.index >= length) {
                            break;
                        }
                        reversed[cursor.index] = chars[length
                                - cursor.index - 1];
                        start = cursor.index + 1;
                    }
                    chars = reversed;
                }
                // The shift pass starts at index 1 or 0 depending on parity. At each position it
                // either subtracts params[2] or divides by params[3], depending on the parity of a
                // counter step. A params[3] of zero in a dividing step throws ArithmeticException.
                if (shift > 0) {
                    int tick = decodeState + 89;
                    decodeIndex = tick % 128;
                    if (tick % 2 != 0) {
                        cursor.index = 1;
                    } else {
                        cursor.index = 0;
                    }
                    while (cursor.index < length) {
                        int step = decodeState + 99;
                        decodeIndex = step % 128;
                        if (step % 2 != 0) {
                            chars[cursor.index] = (char) (chars[cursor.index]
                                    / params[3]);
                        } else {
                            chars[cursor.index] = (char) (chars[cursor.index]
                                    - params[2]);
                        }
                        cursor.index++;
                        int next = decodeIndex + 95;
                        decodeState = next % 128;
                        int nextParity = next % 2;
                    }
                }
                // The result is returned through out[0] rather than as a return value, matching
                // decodeString1 and decodeString2.
                out[0] = new String(chars);
                return;
            }
            // As in delegateDeque, one level of reflective wrapping is removed before the
            // throwable is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected Queue delegateQueue() {
        int zero = 2 % 2;
        // The queue view given to the parent is the same blocking deque as the other views. The
        // counter step here is 49, from flowState into flowIndex.
        int before = flowState + 49;
        flowIndex = before % 128;
        if (before % 2 != 0) {
            delegateBlockingDeque();
            ((Object) null).hashCode();
            throw null;
        }
        return delegateBlockingDeque();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged whatever T is
        // inferred to be. Callers write throw sneakyThrow(x) so the compiler knows control stops
        // there.
        throw (T) thrown;
    }
}
