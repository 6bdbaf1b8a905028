/*
 * Chooses the proxy for a request target by asking a java.net.ProxySelector, either the one passed
 * to the constructor or the JVM-wide default. Only the first DIRECT or HTTP entry the selector
 * returns counts, and only an HTTP entry with an InetSocketAddress becomes an HttpHost. Before the
 * proxy host name is produced, getHost resolves classes, methods and fields by reflection, calls
 * them, and checks the array they return. The static helpers decodeRotated, decodeTable,
 * methodName, fieldName and className build the names that getHost passes to Class.forName,
 * getMethod and getField. Most methods also update the shared static counters routeCounter,
 * routeStep, decodeCounter and decodeStep, which stay within 0 to 127 because of the modulo.
 */
package cz.msebera.android.httpclient.impl.conn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.conn.SchemePortResolver;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import decoder.ReflectionCache;
import decoder.RotationState;
import decoder.TableState;

/**
 * Keeps the ProxySelector for the planner's lifetime; everything else here is static and shared by
 * all instances.
 */
public class SystemDefaultRoutePlanner extends DefaultRoutePlanner {
    /**
     * Set only by initTables; when true, decodeTable reads its input from the byte array.
     */
    private static boolean byteInput;
    /**
     * Character table used by decodeTable; each entry is passed through a reflected method before
     * it is indexed.
     */
    private static char[] tableChars;
    private static boolean read;
    /**
     * Key passed to the reflected method that gives decodeTable its per-call shift.
     */
    private static int write;
    /**
     * Byte table read by methodName after the first output byte; nothing is read from it when the
     * requested length is one.
     */
    private static final byte[] methodNameBytes = {};
    private static final int methodNameKey;
    /**
     * decodeCounter and decodeStep are recomputed from each other throughout the decode helpers,
     * each time reduced modulo 128.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * Table read by className; the index of the first delta depends on the seed passed in.
     */
    private static final byte[] classNameBytes;
    private static final int classNameKey;
    /**
     * Table read by fieldName. getHost also reads its entry at position 18 and uses it as the seed
     * for every field-name lookup.
     */
    private static final byte[] fieldNameBytes;
    private static final int fieldNameKey;
    /**
     * Route counters are updated in the same way as the decode counters by determineProxy,
     * chooseProxy, getHost and the static initialiser.
     */
    private static int routeCounter;
    private static int routeStep;
    /**
     * Key passed, together with each character, to the reflected per-character method in
     * decodeRotated.
     */
    private static int scroll;
    /**
     * May be null; determineProxy then falls back to ProxySelector.getDefault() at each call
     * instead of caching it.
     */
    private final ProxySelector proxySelector;

    static {
        methodNameKey = 137;
        decodeCounter = 0;
        decodeStep = 1;
        classNameBytes = new byte[]{};
        classNameKey = 204;
        fieldNameBytes = new byte[]{};
        fieldNameKey = 118;
        routeCounter = 0;
        routeStep = 1;
        // initTables must run here, before any decode helper, so that tableChars, write, read and
        // byteInput are set before decodeTable reads them.
        initTables();
        scroll = -457285109;
        // With routeStep set to 1 just above, step is 50, routeCounter becomes 50, and the parity
        // test is false, so class initialisation completes.
        int step = routeStep + 49;
        routeCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * A null SchemePortResolver is passed to the superclass unchanged, and so is a null selector,
     * which is resolved later in determineProxy.
     */
    public SystemDefaultRoutePlanner(SchemePortResolver schemePortResolver, ProxySelector proxySelector) {
        super(schemePortResolver);
        this.proxySelector = proxySelector;
    }

    /**
     * Delegates with a null port resolver, leaving the choice of default port handling to the
     * superclass.
     */
    public SystemDefaultRoutePlanner(ProxySelector proxySelector) {
        this(null, proxySelector);
    }

    /**
     * Gets the proxy host for a target by building a URI from the host, asking the selector, and
     * turning the chosen HTTP proxy's socket address into an HttpHost. Returns null when there is
     * no selector or when the chosen entry is not an HTTP proxy, for example DIRECT or
     * Proxy.NO_PROXY.
     */
    @Override
    protected HttpHost determineProxy(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws HttpException {
        int check = 2 % 2;
        URI uri;
        try {
            uri = new URI(httpHost.toURI());
        } catch (URISyntaxException e) {
            throw new HttpException("Cannot convert host to URI: " + httpHost, e);
        }
        // Uses a local copy so that the default selector found below is used for this call only
        // and never stored in the field.
        ProxySelector proxySelector = this.proxySelector;
        if (proxySelector == null) {
            int step = routeCounter + 119;
            routeStep = step % 128;
            int parity = step % 2;
            proxySelector = ProxySelector.getDefault();
        }
        // ProxySelector.getDefault() can itself return null, so the absent-selector case is
        // checked again after the fallback.
        if (proxySelector == null) {
            int step = routeStep + 115;
            routeCounter = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // select may return an empty list; chooseProxy then yields Proxy.NO_PROXY, whose type is
        // DIRECT, so this method returns null.
        Proxy chooseProxy = chooseProxy(proxySelector.select(uri));
        if (chooseProxy.type() != Proxy.Type.HTTP) {
            return null;
        }
        // A proxy's address is typed as a SocketAddress, and only the InetSocketAddress subtype
        // carries a host and port that HttpHost can use.
        if (!(chooseProxy.address() instanceof InetSocketAddress)) {
            throw new HttpException("Unable to handle non-Inet proxy address: " + chooseProxy.address());
        }
        InetSocketAddress inetSocketAddress = (InetSocketAddress) chooseProxy.address();
        // The port is the proxy's own socket port, not the target's; getHost decides between the
        // literal IP address and the unresolved host name.
        return new HttpHost(getHost(inetSocketAddress), inetSocketAddress.getPort());
    }

    /**
     * Decodes a string from shifted characters, optionally rotated and reversed.
     */
    private static void decodeRotated(boolean reverse, int offset, int length, char[] data, int rotation, Object[] out) {
        try {
            int check = 2 % 2;
            // RotationState carries the shared loop position (write), the current input char
            // (current) and the rotation amount (read) between this method and the reflected step
            // calls.
            RotationState state = new RotationState();
            char[] chars = new char[length];
            state.write = 0;
            Throwable error;
            decode: while (true) {
                // The main loop fills chars one position at a time; once write reaches length the
                // post-processing below runs and the method returns.
                if (state.write >= length) {
                    if (rotation > 0) {
                        int step = decodeCounter + 55;
                        decodeStep = step % 128;
                        int parity = step % 2;
                        // The rotation moves the first rotation chars to the end. For example,
                        // with "abcde" and rotation 2, positions 0 to 2 take "cde" from copy[2..5]
                        // and positions 3 to 4 take "ab", giving "cdeab".
                        state.read = rotation;
                        // A copy is needed because both arraycopy calls write into chars while
                        // reading source positions that the other call overwrites.
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - state.read, state.read);
                        System.arraycopy(copy, state.read, chars, 0, length - state.read);
                    }
                    // Reversal runs after rotation, so "cdeab" from the example above would become
                    // "baedc".
                    if (reverse) {
                        int step = decodeCounter + 23;
                        decodeStep = step % 128;
                        int parity = step % 2;
                        char[] reversed = new char[length];
                        state.write = 0;
                        int step2 = decodeCounter + 17;
                        decodeStep = step2 % 128;
                        int parity2 = step2 % 2;
                        // Nothing in this loop increments state.write, so the loop ends only if
                        // the reflected call advances it.
                        while (state.write < length) {
                            int step3 = decodeStep + 11;
                            decodeCounter = step3 % 128;
                            int parity3 = step3 % 2;
                            reversed[state.write] = chars[length - state.write - 1];
                            try {
                                Object[] args = {state, state};
                                // The Method is resolved once per integer key and kept in
                                // ReflectionCache.methods; later calls and loops reuse it without
                                // another getMethod.
                                Object method = ReflectionCache.methods.get(-1076589163);
                                if (method == null) {
                                    int classId = 1183 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class counterClass = (Class) ReflectionCache.read(classId,
                                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            18 - (android.os.Process.myTid() >> 22));
                                    byte zero = (byte) 0;
                                    method = counterClass.getMethod(methodName(zero, (byte) (zero | 0x2f), zero), Object.class, Object.class);
                                    ReflectionCache.methods.put(-1076589163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                        chars = reversed;
                    }
                    // The result is returned through out[0] because the method is void; callers
                    // then cast it to String.
                    out[0] = new String(chars);
                    return;
                }
                int step = decodeCounter + 37;
                decodeStep = step % 128;
                int parity = step % 2;
                // Each input char is first offset (for example offset 3 turns 'a', value 97, into
                // 100), then replaced by the reflected method's result for that value and the
                // scroll key.
                state.current = data[state.write];
                chars[state.write] = (char) (offset + state.current);
                int position = state.write;
                char current = chars[position];
                int key = scroll;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    // Same cache-or-resolve pattern as above; the resolved method takes two ints
                    // and returns a boxed Character.
                    Object method = ReflectionCache.methods.get(-1796947962);
                    if (method == null) {
                        method = ((Class) ReflectionCache.read(AndroidCharacter.getMirror('0') + 128,
                                (char) (TextUtils.indexOf("", '0', 0) + 1), (android.os.Process.myPid() >> 22) + 17))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-1796947962, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // Overwrites the offset value computed a few lines earlier; only the reflected
                // result ends up in the string.
                chars[position] = charValue;
                // This call is again the only place where state.write can move forward; on success
                // the loop continues with the next position.
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(-1076589163);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class counterClass = (Class) ReflectionCache.read((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1183,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.getMode(0) + 18);
                        byte zero = (byte) 0;
                        method = counterClass.getMethod(methodName(zero, (byte) (zero | 0x2f), zero), Object.class, Object.class);
                        ReflectionCache.methods.put(-1076589163, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                // Reached only after a failed reflected call, which stops the decode loop.
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present so that callers see the target's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable, checked ones included, without declaring it, so the
            // method keeps its empty throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the proxy host string only after a reflective sequence succeeds. If the stamp is not
     * -1 and is recent enough, a cached object is handed to a reflected method. Otherwise a
     * Context and an identity-derived int are passed to a loader method, and the result and a new
     * stamp are stored when a Context exists. The returned array must then have equal first ints
     * in its entries 0 and 1 before the final reflected call runs.
     */
    private String getHost(InetSocketAddress inetSocketAddress) {
        try {
            int check = 2 % 2;
            int step = routeStep + 89;
            routeCounter = step % 128;
            int parity = step % 2;
            // ReflectionCache.read returns an Object that is used here as the Class holding the
            // stamp field; the three arguments select which class.
            Class holderClass = (Class) ReflectionCache.read(410 - TextUtils.lastIndexOf("", '0', 0),
                    (char) KeyEvent.normalizeMetaState(0), Color.alpha(0) + 17);
            byte[] fieldBytes = fieldNameBytes;
            byte seed = fieldBytes[18];
            byte seedCopy = (byte) seed;
            Object[] stampName = new Object[1];
            fieldName((byte) (seed - 1), seedCopy, (byte) seedCopy, stampName);
            // The stamp is a static long read from that class; -1 marks that no cached value is
            // available and forces the rebuild path below.
            long stamp = holderClass.getField((String) stampName[0]).getLong(null);
            Throwable error;
            failed: {
                Object[] result;
                loaded: {
                    // The labelled blocks route control: leaving loaded means result is ready for
                    // the checks at the end, and leaving failed means a reflected call threw.
                    if (stamp != -1L) {
                        byte[] valueClassBytes = {};
                        int valueClassOffset = TextUtils.lastIndexOf("", '0') + 128;
                        Object[] valueClassName = new Object[1];
                        decodeTable(valueClassBytes, valueClassOffset, null, null, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte[] valueMethodBytes = {};
                        int valueMethodOffset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
                        Object[] valueMethodName = new Object[1];
                        decodeTable(valueMethodBytes, valueMethodOffset, null, null, valueMethodName);
                        // The cache is reused while the stamp is no more than 1947 below the
                        // reflected method's current value. With stamp 1000, a value of 2500
                        // passes (2947 >= 2500), but a value of 3000 fails and falls through to
                        // the rebuild.
                        if (stamp + 1947L >= ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue()) {
                            int step2 = routeCounter + 39;
                            routeStep = step2 % 128;
                            int parity2 = step2 % 2;
                            Class cachedClass = (Class) ReflectionCache.read(MotionEvent.axisFromString("") + 412,
                                    (char) TextUtils.indexOf("", ""),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17);
                            byte nameSeed = (byte) fieldBytes[18];
                            byte nameSeedLess = (byte) (nameSeed - 1);
                            Object[] cachedName = new Object[1];
                            fieldName(nameSeed, nameSeedLess, (byte) nameSeedLess, cachedName);
                            // Reads the static object stored in the same field that the rebuild
                            // path writes with set(null, result) further down.
                            Object cached = cachedClass.getField((String) cachedName[0]).get(null);
                            try {
                                Object[] args = new Object[3];
                                args[2] = 0;
                                args[1] = 1540919484;
                                args[0] = cached;
                                Object method = ReflectionCache.methods.get(1916945071);
                                if (method == null) {
                                    int classId = TextUtils.lastIndexOf("", '0', 0) + 1904;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) ReflectionCache.read(classId,
                                            (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 27843), 26 - Color.blue(0)))
                                            .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
                                            int.class);
                                    ReflectionCache.methods.put(1916945071, method);
                                }
                                // On this cached path, result comes straight from the reflected
                                // call and the Context lookup below is skipped.
                                result = (Object[]) ((Method) method).invoke(null, args);
                                break loaded;
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                    }
                    // The rebuild path, reached when the stamp is -1 or too old.
                    byte[] providerClassBytes = {};
                    int providerClassOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
                    Object[] providerClassName = new Object[1];
                    decodeTable(providerClassBytes, providerClassOffset, null, null, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    byte[] providerMethodBytes = {};
                    int providerMethodOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
                    Object[] providerMethodName = new Object[1];
                    decodeTable(providerMethodBytes, providerMethodOffset, null, null, providerMethodName);
                    // The reflected static method is called with a null argument array, which
                    // Method.invoke accepts for a method without parameters.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, null);
                    if (context != null) {
                        int step2 = routeStep + 105;
                        routeCounter = step2 % 128;
                        if (step2 % 2 != 0) {
                            context.getApplicationContext();
                            throw null;
                        }
                        // Switches to the application context, whose lifetime is that of the
                        // process rather than of the object that supplied it.
                        context = context.getApplicationContext();
                    }
                    byte[] codeClassBytes = {};
                    int codeClassOffset = 127 - KeyEvent.getDeadChar(0, 0);
                    Object[] codeClassName = new Object[1];
                    decodeTable(codeClassBytes, codeClassOffset, null, null, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte[] codeMethodBytes = {};
                    int codeMethodOffset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] codeMethodName = new Object[1];
                    decodeTable(codeMethodBytes, codeMethodOffset, null, null, codeMethodName);
                    // The int comes from a reflected static method applied to this planner
                    // instance, and is passed to the loader as its second argument.
                    int objectCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, this)).intValue();
                    try {
                        Object[] args = new Object[3];
                        args[2] = 1540919484;
                        args[1] = objectCode;
                        args[0] = context;
                        byte[] classBytes = classNameBytes;
                        byte classSeed = (byte) classBytes[3];
                        byte classSeedCopy = (byte) classSeed;
                        Object[] loaderClassName = new Object[1];
                        // className builds both the loader class name and, from the entry at
                        // position 18, its method name, from the same byte table.
                        className(classSeed, classSeedCopy, (byte) classSeedCopy, loaderClassName);
                        Class<?> loaderClass = Class.forName((String) loaderClassName[0]);
                        byte methodSeed = (byte) classBytes[18];
                        byte methodSeedCopy = (byte) methodSeed;
                        Object[] loaderMethodName = new Object[1];
                        className(methodSeed, methodSeedCopy, (byte) methodSeedCopy, loaderMethodName);
                        String loaderMethod = (String) loaderMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        int firstTypeOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 106;
                        int firstTypeLength = 23 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char[] firstTypeChars = {};
                        int firstTypeRotation = 21 - TextUtils.getOffsetAfter("", 0);
                        Object[] firstTypeName = new Object[1];
                        // The first parameter type of the loader method is obtained through
                        // decodeRotated; the other two are int.class, matching the int arguments
                        // in args.
                        decodeRotated(false, firstTypeOffset, firstTypeLength, firstTypeChars, firstTypeRotation, firstTypeName);
                        parameterTypes[0] = Class.forName((String) firstTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // Argument order must match parameterTypes: context first, then
                        // objectCode, then the constant.
                        result = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Unlike the failed label, a failure here propagates directly, with the
                        // InvocationTargetException cause unwrapped.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Without a Context the fresh result is used for this call only; neither the
                    // cached object nor the stamp is updated, so the next call rebuilds again.
                    if (context != null) {
                        int targetClassId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 411;
                        char targetClassKey = (char) TextUtils.indexOf("", "");
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class targetClass = (Class) ReflectionCache.read(targetClassId, targetClassKey,
                                18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte resultSeed = (byte) fieldBytes[18];
                        byte resultSeedLess = (byte) (resultSeed - 1);
                        Object[] resultFieldName = new Object[1];
                        fieldName(resultSeed, resultSeedLess, (byte) resultSeedLess, resultFieldName);
                        // Stores the fresh result where the cached path reads it, so later calls
                        // within the time window can skip the rebuild.
                        targetClass.getField((String) resultFieldName[0]).set(null, result);
                        long longValue;
                        try {
                            byte[] currentClassBytes = {};
                            int currentClassOffset = TextUtils.indexOf("", '0') + 128;
                            Object[] currentClassName = new Object[1];
                            decodeTable(currentClassBytes, currentClassOffset, null, null, currentClassName);
                            Class<?> currentClass = Class.forName((String) currentClassName[0]);
                            byte[] currentMethodBytes = {};
                            int currentMethodOffset = 126 - TextUtils.indexOf("", '0', 0);
                            Object[] currentMethodName = new Object[1];
                            decodeTable(currentMethodBytes, currentMethodOffset, null, null, currentMethodName);
                            longValue = ((Long) currentClass.getDeclaredMethod((String) currentMethodName[0]).invoke(null)).longValue();
                        } catch (Exception ignored) {
                            // Any failure while reading the current value is replaced by a bare
                            // RuntimeException, without the original as its cause.
                            throw new RuntimeException();
                        }
                        Long storedValue = longValue;
                        Class stampClass = (Class) ReflectionCache.read((ViewConfiguration.getEdgeSlop() >> 16) + 411,
                                (char) Color.green(0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17);
                        byte stampSeed = fieldBytes[18];
                        byte stampSeedCopy = (byte) stampSeed;
                        Object[] stampFieldName = new Object[1];
                        fieldName((byte) (stampSeed - 1), stampSeedCopy, (byte) stampSeedCopy, stampFieldName);
                        // The new stamp is written after the cached object, so a stamp other than
                        // -1 is set only once a result has been stored.
                        stampClass.getField((String) stampFieldName[0]).set(null, storedValue);
                    }
                }
                // result must hold int arrays at entries 0, 1 and 3; only their first elements are
                // read.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                // The exception message is the actual value, so a mismatch can be told apart from
                // other RuntimeExceptions thrown here.
                if (actual != expected) {
                    throw new RuntimeException(String.valueOf(actual));
                }
                // The first int of entry 3 is passed back, together with the whole array, to the
                // same reflected method used on the cached path.
                int releaseKey = ((int[]) result[3])[0];
                try {
                    Object[] args = new Object[3];
                    args[2] = 0;
                    args[1] = releaseKey;
                    args[0] = result;
                    Object method = ReflectionCache.methods.get(1916945071);
                    if (method == null) {
                        method = ((Class) ReflectionCache.read((byte) KeyEvent.getModifierMetaStateMask() + 1904,
                                (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 27843),
                                26 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
                        ReflectionCache.methods.put(1916945071, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                int step3 = routeCounter + 41;
                routeStep = step3 % 128;
                int parity3 = step3 % 2;
                // An unresolved address has no InetAddress, so its host name is used as given; a
                // resolved one gives its numeric address, which avoids a second name lookup.
                return inetSocketAddress.isUnresolved() ? inetSocketAddress.getHostName() : inetSocketAddress.getAddress().getHostAddress();
            }
            // Reached only through break failed; the target's own exception is rethrown when
            // Method.invoke wrapped it.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Decodes a string by looking up indices from the given byte, char or int data in the character table.
     */
    private static void decodeTable(byte[] bytes, int offset, char[] chars, int[] ints, Object[] out) {
        try {
            int check = 2 % 2;
            // TableState carries the loop index and the input length shared with the reflected
            // step method.
            TableState state = new TableState();
            char[] table = tableChars;
            Throwable error;
            failed: {
                // When tableChars is set, every table entry is first replaced by the reflected
                // method's result, and later lookups index that mapped copy rather than the static
                // array.
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int step = decodeStep + 125;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    for (int index = 0; index < length; index++) {
                        int step2 = decodeStep + 19;
                        decodeCounter = step2 % 128;
                        int parity2 = step2 % 2;
                        char current = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = ReflectionCache.methods.get(-557152956);
                            if (method == null) {
                                int classId = TextUtils.getTrimmedLength("") + 1279;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class decoderClass = (Class) ReflectionCache.read(classId,
                                        (char) (21921 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1)),
                                        18 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = decoderClass.getMethod(methodName(zero, zeroCopy, (byte) zeroCopy), int.class);
                                ReflectionCache.methods.put(-557152956, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                // A single shift is computed once from the write key and subtracted from every
                // output char below.
                int key = write;
                int shift;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.methods.get(-2097967046);
                    if (method == null) {
                        Class keyClass = (Class) ReflectionCache.read((ViewConfiguration.getScrollDefaultDelay() >> 16) + 862,
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37292),
                                32 - View.MeasureSpec.getSize(0));
                        byte zero = (byte) 0;
                        method = keyClass.getMethod(methodName(zero, (byte) (zero | 0x35), zero), int.class);
                        ReflectionCache.methods.put(-2097967046, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                // The input kind is chosen by flags rather than by which array is non-null. After
                // initTables, byteInput is true, so the byte path runs and the chars and ints
                // arguments, which callers pass as null, are not read.
                if (byteInput) {
                    state.read = bytes.length;
                    char[] decoded = new char[state.read];
                    state.index = 0;
                    while (state.index < state.read) {
                        // Input is read back to front: with three bytes, output 0 uses bytes[2],
                        // output 1 uses bytes[1], and so on. Each byte plus offset selects a table
                        // entry before the shift is removed.
                        decoded[state.index] = (char) (table[bytes[state.read - 1
                                - state.index] + offset] - shift);
                        // Nothing in this loop increments state.index, so it ends only if the
                        // reflected call advances it.
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(422006249);
                            if (method == null) {
                                Class counterClass = (Class) ReflectionCache.read(View.MeasureSpec.getMode(0) + 1201,
                                        (char) (3338 - TextUtils.getCapsMode("", 0, 0)), Color.rgb(0, 0, 0) + 16777245);
                                byte zero = (byte) 0;
                                method = counterClass.getMethod(methodName(zero, (byte) (zero | 0x34), zero), Object.class, Object.class);
                                ReflectionCache.methods.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    // As in decodeRotated, the string is returned through out[0].
                    out[0] = new String(decoded);
                    return;
                }
                // The char path, taken only when byteInput is false and read is true.
                if (read) {
                    state.read = chars.length;
                    char[] decoded = new char[state.read];
                    state.index = 0;
                    int step = decodeCounter + 37;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    while (state.index < state.read) {
                        int step2 = decodeCounter + 63;
                        decodeStep = step2 % 128;
                        if (step2 % 2 == 0) {
                            decoded[state.index] = (char) (table[chars[state.read / 0
                                    % state.index] * offset] * shift);
                            try {
                                Object[] args = {state, state};
                                Object method = ReflectionCache.methods.get(422006249);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class counterClass = (Class) ReflectionCache.read((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) + 1200,
                                            (char) (3338 - (KeyEvent.getMaxKeyCode() >> 16)),
                                            29 - (android.os.Process.myPid() >> 22));
                                    byte zero = (byte) 0;
                                    method = counterClass.getMethod(methodName(zero, (byte) (zero | 0x34), zero), Object.class, Object.class);
                                    ReflectionCache.methods.put(422006249, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                        decoded[state.index] = (char) (table[chars[state.read - 1
                                - state.index] - offset] - shift);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(422006249);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class counterClass = (Class) ReflectionCache.read((elapsedCpuTime < 0L ? -1
                                        : elapsedCpuTime == 0L ? 0 : 1) + 1200,
                                        (char) (3339 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 29);
                                byte zero = (byte) 0;
                                method = counterClass.getMethod(methodName(zero, (byte) (zero | 0x34), zero), Object.class, Object.class);
                                ReflectionCache.methods.put(422006249, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The int path, reached only when both flags are false; here the index is advanced
                // directly rather than through a reflected call.
                state.read = ints.length;
                char[] decoded = new char[state.read];
                state.index = 0;
                while (state.index < state.read) {
                    int step = decodeStep + 37;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    // Reads ints back to front and subtracts offset from each before the table
                    // lookup, for example ints {5, 9} with offset 2 look up table[7] and then
                    // table[3].
                    decoded[state.index] = (char) (table[ints[state.read - 1
                            - state.index] - offset] - shift);
                    state.index++;
                }
                out[0] = new String(decoded);
                return;
            }
            // Same cause unwrapping as in decodeRotated, for a failed reflected call in any of the
            // loops.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the first DIRECT or HTTP entry in the list, or Proxy.NO_PROXY when there is none.
     * For example, from [SOCKS, HTTP a, DIRECT] it returns HTTP a.
     */
    private Proxy chooseProxy(List<Proxy> proxies) {
        int check = 2 % 2;
        Proxy proxy = null;
        int i = 0;
        // The loop ends when a proxy has been taken or, through the break below, when the list
        // runs out.
        while (proxy == null) {
            int step = routeStep + 31;
            routeCounter = step % 128;
            if (step % 2 != 0) {
                proxies.size();
                throw null;
            }
            if (i >= proxies.size()) {
                break;
            }
            Proxy candidate = proxies.get(i);
            // There is no break, so the two cases fall through to i++; the index still advances
            // after a match, but the while condition stops the loop.
            switch (candidate.type()) {
                case DIRECT:
                case HTTP:
                    // A DIRECT entry ahead of any HTTP entry wins, which makes determineProxy
                    // return null even if an HTTP proxy follows.
                    proxy = candidate;
                default:
                    // Entries of any other type, such as SOCKS, are skipped because HttpHost can
                    // only describe an HTTP proxy.
                    i++;
            }
        }
        if (proxy == null) {
            int step = routeCounter + 113;
            routeStep = step % 128;
            if (step % 2 == 0) {
                Proxy noProxy = Proxy.NO_PROXY;
                throw null;
            }
            // An empty list, or one with only unusable entries, is reported as a direct connection
            // rather than as null, so callers can always call type().
            proxy = Proxy.NO_PROXY;
        }
        int step = routeCounter + 89;
        routeStep = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return proxy;
    }

    /**
     * Sets the state that decodeTable reads; the static initialiser calls it before any decode
     * helper can run.
     */
    static void initTables() {
        tableChars = new char[]{};
        write = 1442330448;
        read = true;
        byteInput = true;
    }

    /**
     * Builds a string of length 1 - 2 * lengthSeed. The first char is 118 - valueSeed, and each
     * later char is the previous value minus the next byte of methodNameBytes, starting after
     * position 3 - 4 * indexSeed.
     */
    private static String methodName(byte lengthSeed, byte valueSeed, int indexSeed) {
        byte[] bytes = methodNameBytes;
        int value = 118 - valueSeed;
        // The callers in this class pass 0 as lengthSeed, giving length 1, so the loop returns
        // after the first byte and methodNameBytes is not read.
        int length = 1 - lengthSeed * 2;
        int index = 3 - indexSeed * 4;
        byte[] result = new byte[length];
        int count = 0;
        if (bytes == null) {
            value = index + -length;
        }
        while (true) {
            // The value is narrowed to a byte, so results outside -128 to 127 wrap around.
            result[count] = (byte) value;
            if (++count == length) {
                // The hibyte constructor with 0 turns each byte into a char with a zero high byte;
                // a negative byte becomes a char from 128 to 255.
                return new String(result, 0);
            }
            index++;
            // index is incremented before it is read, so the first delta comes from position 4 - 4
            // * indexSeed.
            value += -bytes[index];
        }
    }

    /**
     * Builds a string of length 28 - 23 * lengthSeed. The first byte is 119 - 37 * valueSeed, and
     * each later byte subtracts the next entry of fieldNameBytes, starting at position 8 - 4 *
     * indexSeed.
     */
    private static void fieldName(int valueSeed, int lengthSeed, byte indexSeed, Object[] out) {
        int current = 8 - indexSeed * 4;
        int value = 119 - valueSeed * 37;
        int length = 28 - lengthSeed * 23;
        byte[] bytes = fieldNameBytes;
        byte[] result = new byte[length];
        build: {
            int delta;
            int position;
            int count;
            // With a null table the first delta is the length itself, and no table position is
            // read before the loop.
            if (bytes == null) {
                delta = length;
                position = current;
                count = 0;
            } else {
                int slot = 0;
                position = current;
                current = value;
                count = slot + 1;
                // The first byte is written before any table read, so a length of one needs no
                // table entry.
                result[slot] = (byte) current;
                if (count == length) {
                    break build;
                }
                // The delta is read at the current position, and position is incremented only in
                // the loop, so the deltas come from consecutive entries starting at 8 - 4 *
                // indexSeed.
                delta = bytes[position];
            }
            while (true) {
                // For example, a start value of 82 and deltas 2 and 3 give the bytes 82, 80 and
                // 77.
                current += -delta;
                position++;
                int slot = count;
                count = slot + 1;
                result[slot] = (byte) current;
                if (count == length) {
                    break;
                }
                delta = bytes[position];
            }
        }
        // The bytes become chars as in methodName: zero high byte, with negative bytes mapped to
        // 128 to 255.
        out[0] = new String(result, 0);
    }

    /**
     * Builds a string of 20 + 72 * lengthSeed chars, starting at 73 + 26 * valueSeed. Each later
     * value adds the next table byte minus 3, with the first delta at position 95 - 91 *
     * indexSeed.
     */
    private static void className(short indexSeed, byte valueSeed, short lengthSeed, Object[] out) {
        int extra = lengthSeed * 72;
        int index = 94 - indexSeed * 91;
        int value = valueSeed * 26 + 73;
        byte[] bytes = classNameBytes;
        // last is the final index, one below the array length, so the loop writes exactly extra +
        // 20 bytes.
        byte[] result = new byte[extra + 20];
        int last = extra + 19;
        int count;
        if (bytes == null) {
            count = 0;
            value = value + index - 3;
        } else {
            count = 0;
        }
        while (true) {
            result[count] = (byte) value;
            index++;
            int next = count + 1;
            // The end test uses count before it is advanced, so the byte at last is written before
            // the method returns.
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = bytes[index];
            count = next;
            // For example, a value of 100 followed by a delta of 5 gives 102, since 3 is
            // subtracted at every step.
            value = value + delta - 3;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the exception is thrown as it is, checked
     * or not. The RuntimeException return type lets callers write throw rethrow$(e) so the
     * compiler treats that branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
