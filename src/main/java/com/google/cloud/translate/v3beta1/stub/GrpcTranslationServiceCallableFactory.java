/*
 * Supplies the gRPC callables for a stub by passing each request for a unary, paged, batching,
 * long-running operation, bidirectional, server-streaming or client-streaming callable to
 * GrpcCallableFactory with the same arguments. Each of those methods also steps the static
 * counters flowState and flowStep, storing a sum modulo 128 taken from one of them into the other.
 * The client-streaming method first runs a reflective check. It loads helper classes through
 * ReflectionCache, gets member names from decodeMemberName and decodeShortName and class, method
 * and string values from decodeString, and compares two ints that a verifier returns before it
 * delegates. decodeString reads encodedChars, so the static initializer must fill that table
 * before any check runs.
 */
package com.google.cloud.translate.v3beta1.stub;

import android.content.Context;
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

import com.google.api.core.BetaApi;
import com.google.api.gax.grpc.GrpcCallSettings;
import com.google.api.gax.grpc.GrpcCallableFactory;
import com.google.api.gax.grpc.GrpcStubCallableFactory;
import com.google.api.gax.rpc.BatchingCallSettings;
import com.google.api.gax.rpc.BidiStreamingCallable;
import com.google.api.gax.rpc.ClientContext;
import com.google.api.gax.rpc.ClientStreamingCallable;
import com.google.api.gax.rpc.OperationCallSettings;
import com.google.api.gax.rpc.OperationCallable;
import com.google.api.gax.rpc.PagedCallSettings;
import com.google.api.gax.rpc.ServerStreamingCallSettings;
import com.google.api.gax.rpc.ServerStreamingCallable;
import com.google.api.gax.rpc.StreamingCallSettings;
import com.google.api.gax.rpc.UnaryCallSettings;
import com.google.api.gax.rpc.UnaryCallable;
import com.google.longrunning.Operation;
import com.google.longrunning.stub.OperationsStub;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import support.IndexHolder;
import support.ReflectionCache;

/**
 * Implements GrpcStubCallableFactory, so the stub hands these methods the per-method
 * GrpcCallSettings, the call settings it built and the shared ClientContext. Where a method
 * returns, it returns the GrpcCallableFactory result as is, with no wrapping or extra settings.
 */
@BetaApi
public class GrpcTranslationServiceCallableFactory implements GrpcStubCallableFactory {
    /**
     * Byte source for decodeShortName. The field is non-null, so the null branch in
     * decodeShortName is not taken. All three callers pass a half of 0, so the decoding loop stops
     * after the first byte without indexing this array.
     */
    private static final byte[] methodNameBytes = {};
    /**
     * Set to 1 in the static initializer. Callers negate it to get the offset and key bytes for
     * decodeShortName. For example, -1 & 7 gives 7 as the seed, and 1 - 1 gives 0 as the half,
     * which asks for a one-character name.
     */
    private static final int methodNameKey;
    /**
     * Written only by decodeString, as (decodeStep + constant) % 128, so it stays within 0..127
     * for the non-negative sums that occur here.
     */
    private static int decodeState;
    /**
     * Read by decodeString as the base for each decodeState update. The shown code does not write
     * it after the static initializer sets it to 1.
     */
    private static int decodeStep;
    /**
     * Byte source for decodeMemberName. createClientStreamingCallable also reads its entries 24,
     * 43, 56 and 60 as the length, seed and offset arguments for each member-name lookup.
     */
    private static final byte[] fieldNameBytes;
    /**
     * Masked with 0xf0 in createClientStreamingCallable to give the offset for the verifier's
     * method name. 44 is binary 101100, so the mask leaves 100000, which is 32.
     */
    private static final int fieldNameMask;
    /**
     * One of two shared static counters. The factory methods read one counter, add a constant and
     * store the sum modulo 128 in the other. The parity of the sum picks the branch in several
     * methods, so the branch depends on earlier calls.
     */
    private static int flowState;
    /**
     * Partner of flowState. The two counters are updated in turn, so each method's branch depends
     * on the order in which earlier create calls ran.
     */
    private static int flowStep;
    /**
     * Passed as the third argument to the four-argument reflective transform that decodeString
     * applies to every character.
     */
    private static long charKey;
    /**
     * Holds the 2289 characters that decodeString indexes as encodedChars[offset + i], so a
     * caller's offset plus length must not exceed 2289. For example, the last verifier entry uses
     * offset 2225 and length 64 when its shifted platform terms are 0, which reaches exactly 2289.
     */
    private static char[] encodedChars;

    // Loads the encoded character table used by decodeString.
    static {
        // The final fields must be assigned exactly once here. Any throwable is passed to rethrow,
        // so a failure while loading the table surfaces as an ExceptionInInitializerError when the
        // class first loads.
        try {
            methodNameKey = 1;
            decodeState = 0;
            decodeStep = 1;
            fieldNameBytes = new byte[]{};
            fieldNameMask = 44;
            flowState = 0;
            flowStep = 1;
            // This fixed key is fed into every character transform, so the table content and this
            // value must match for decodeString to give usable text.
            charKey = -3260861417046033624L;
            // asCharBuffer reads big-endian byte pairs, so filling 2289 chars needs 4578 source
            // bytes. With fewer bytes, get throws BufferUnderflowException, which the catch below
            // rethrows.
            char[] chars = new char[2289];
            // ISO-8859-1 maps each char of the source string to exactly one byte with the same
            // value, so the byte pairs follow the string's characters one to one.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2289);
            // Published only after the buffer copy succeeds, so decodeString never sees a partly
            // filled table through this field.
            encodedChars = chars;
        } catch (Throwable undeclared) {
            // Throws the original throwable unchecked, since a static initializer cannot declare
            // checked exceptions.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a plain request-response callable. The counter steps around the call do not change
     * the arguments given to GrpcCallableFactory.
     */
    @Override
    public <RequestT, ResponseT> UnaryCallable<RequestT, ResponseT> createUnaryCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            UnaryCallSettings<RequestT, ResponseT> callSettings, ClientContext clientContext) {
        int zero = 2 % 2;
        // Adds 87 to flowStep and keeps the remainder modulo 128 in flowState. For example,
        // flowStep 1 gives 88.
        int step = flowStep + 87;
        flowState = step % 128;
        int parity = step % 2;
        // Delegates with the three arguments unchanged. The raw UnaryCallable type is returned
        // under the generic signature without any check.
        UnaryCallable callable = GrpcCallableFactory.createUnaryCallable(grpcCallSettings, callSettings, clientContext);
        // Second counter step, from the new flowState back into flowStep. Continuing the example,
        // 88 + 29 = 117, stored as 117.
        int nextStep = flowState + 29;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return callable;
    }

    /**
     * Builds a callable whose response is the paged list type. The PagedCallSettings carry the
     * page-streaming logic that GrpcCallableFactory attaches.
     */
    @Override
    public <RequestT, ResponseT, PagedListResponseT> UnaryCallable<RequestT, PagedListResponseT> createPagedCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            PagedCallSettings<RequestT, ResponseT, PagedListResponseT> callSettings, ClientContext clientContext) {
        int zero = 2 % 2;
        // Only flowStep is updated here, from flowState plus 1 modulo 128. Its parity chooses
        // between the two delegation paths below.
        int step = flowState + 1;
        flowStep = step % 128;
        if (step % 2 == 0) {
            GrpcCallableFactory.createPagedCallable(grpcCallSettings, callSettings, clientContext);
            throw null;
        }
        // Returns the paged callable built from the caller's settings without modifying it.
        return GrpcCallableFactory.createPagedCallable(grpcCallSettings, callSettings, clientContext);
    }

    /**
     * Builds a callable that groups requests according to the BatchingCallSettings. Both counter
     * steps below read flowStep and write flowState.
     */
    @Override
    public <RequestT, ResponseT> UnaryCallable<RequestT, ResponseT> createBatchingCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            BatchingCallSettings<RequestT, ResponseT> callSettings, ClientContext clientContext) {
        int zero = 2 % 2;
        // flowState becomes (flowStep + 51) % 128. For example, flowStep 117 gives 168 % 128 = 40.
        int step = flowStep + 51;
        flowState = step % 128;
        int parity = step % 2;
        // Delegation happens between the two counter steps. If GrpcCallableFactory throws, the
        // second step is skipped.
        UnaryCallable callable = GrpcCallableFactory.createBatchingCallable(grpcCallSettings, callSettings, clientContext);
        // This step reads flowStep again, not the flowState just written, so the first step's
        // result is overwritten.
        int nextStep = flowStep + 57;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return callable;
    }

    // Decodes a string of the given length from the encoded character table through reflective helpers.
    private static void decodeString(int length, char key, int offset, Object[] out) {
        // Decodes length characters starting at encodedChars[offset] into a String placed in
        // out[0]. It makes two passes over an IndexHolder. The first pass sends each table
        // character through a one-int reflective method and then through a four-argument method
        // that also takes the index, charKey and key, and stores the long result. The second pass
        // narrows each long to a char. The index advances only through a reflective two-Object
        // call on the holder, never through ++. A failure in any reflective step is unwrapped to
        // its cause and rethrown.
        try {
            int zero = 2 % 2;
            // The index lives in an IndexHolder so that the reflective helper can advance it. Each
            // loop ends only when holder.index reaches length, so the helper must raise the index
            // on every call for the loop to finish.
            IndexHolder holder = new IndexHolder();
            // One slot per output character. A length of 0 skips both passes and yields a
            // zero-length string, and a negative length throws NegativeArraySizeException, which
            // is rethrown.
            long[] values = new long[length];
            holder.index = 0;
            Throwable failure;
            while (true) {
                // Once the first pass has filled every slot, the second pass starts on the same
                // holder.
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    // Resets the shared index so that the second pass walks the slots from 0
                    // again.
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            // Builds the result from the narrowed characters. The caller reads it
                            // from out[0].
                            String text = new String(chars);
                            int step = decodeStep + 53;
                            decodeState = step % 128;
                            if (step % 2 != 0) {
                                int divideByZero = 6 / 0;
                                out[0] = text;
                                return;
                            }
                            out[0] = text;
                            return;
                        }
                        // Steps decodeState from decodeStep by 123 modulo 128 before each
                        // character of the second pass.
                        int step = decodeStep + 123;
                        decodeState = step % 128;
                        int parity = step % 2;
                        // The cast keeps only the low 16 bits of the transformed long. For
                        // example, a value of 0x10041 becomes char 0x0041.
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            // The advance method is looked up once under this cache key and reused
                            // by later characters and later calls. Both passes use the same key,
                            // so whichever pass resolves it first fills the cache for the other.
                            Object cached = ReflectionCache.methodCache.get(-1374206624);
                            if (cached == null) {
                                int classArg = TextUtils.getCapsMode("", 0, 0) + 17;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                // The class arguments are computed from platform calls combined
                                // with constants. The sign expression maps the timeout to -1, 0 or
                                // 1 before 1 is subtracted.
                                Class helperClass = (Class) ReflectionCache.loadClass(classArg,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                        View.resolveSizeAndState(0, 0, 0) + 1552);
                                int keyValue = methodNameKey;
                                byte nameKey = (byte) -keyValue;
                                Object[] nameOut = new Object[1];
                                // With a half of 0, decodeShortName returns a one-character method
                                // name and does not read methodNameBytes.
                                decodeShortName(nameKey, (byte) (nameKey & 7), (byte) (keyValue - 1), nameOut);
                                // Only public methods taking two Object parameters match. A
                                // missing method throws NoSuchMethodException, which is recorded
                                // as the failure.
                                cached = helperClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1374206624, cached);
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Records the throwable and leaves both loops. The unwrapping after
                            // the outer loop then decides what is thrown.
                            failure = thrown;
                            break;
                        }
                    }
                    // Reached only after the inner loop breaks on a failure, because the inner
                    // loop's normal end returns.
                    break;
                }
                // Steps decodeState from decodeStep by 31 modulo 128 for each character of the
                // first pass.
                int step = decodeStep + 31;
                decodeState = step % 128;
                int parity = step % 2;
                // Captures the slot before the reflective calls, so the result is stored at the
                // position being decoded even though the holder is shared with the helpers.
                int position = holder.index;
                // Reads the table character for this position. An offset plus index beyond 2288
                // throws ArrayIndexOutOfBoundsException, which the outer catch rethrows.
                char encoded = encodedChars[offset + holder.index];
                long mixed;
                try {
                    // The char is widened to int and boxed, matching the getMethod signature that
                    // takes a single int.
                    Object[] args = {(int) encoded};
                    Object cached = ReflectionCache.methodCache.get(494093283);
                    if (cached == null) {
                        Class helperClass = (Class) ReflectionCache.loadClass(15
                                - TextUtils.indexOf("", '0'), (char) Gravity.getAbsoluteGravity(0, 0),
                                (android.os.Process.myPid() >> 22) + 1685);
                        byte nameKey = (byte) -methodNameKey;
                        byte nameStep = (byte) (nameKey + 3);
                        Object[] nameOut = new Object[1];
                        // Here nameStep is -1 + 3 = 2, and the half passed is 2 - 2 = 0, so the
                        // name again has one character.
                        decodeShortName(nameKey, nameStep, (byte) (nameStep - 2), nameOut);
                        cached = helperClass.getMethod((String) nameOut[0], int.class);
                        ReflectionCache.methodCache.put(494093283, cached);
                    }
                    // The helper's Object result is unboxed as a Long. A different return type
                    // throws ClassCastException inside the try and becomes the recorded failure.
                    mixed = (Long) ((Method) cached).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The index and charKey are read into locals so that they are boxed as Long values
                // for the long parameters of the next method.
                long index = holder.index;
                long currentKey = GrpcTranslationServiceCallableFactory.charKey;
                long decoded;
                try {
                    // The argument order must match the lookup signature (long, long, long, int):
                    // the first mapped value, then the index, then charKey, then the key.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = currentKey;
                    args[1] = index;
                    args[0] = mixed;
                    Object cached = ReflectionCache.methodCache.get(-1436100598);
                    if (cached == null) {
                        // complexToFraction on zero input feeds a sign expression, -1, 0 or 1,
                        // that adjusts the class argument 26.
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class helperClass = (Class) ReflectionCache.loadClass(26
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (18665 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                1503 - TextUtils.getCapsMode("", 0, 0));
                        byte nameKey = (byte) -methodNameKey;
                        byte nameStep = (byte) (nameKey + 1);
                        Object[] nameOut = new Object[1];
                        // nameStep is -1 + 1 = 0, so the half is 0 and the name is a single
                        // character, read without indexing methodNameBytes.
                        decodeShortName(nameKey, nameStep, (byte) nameStep, nameOut);
                        cached = helperClass.getMethod((String) nameOut[0], long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1436100598, cached);
                    }
                    decoded = (Long) ((Method) cached).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Stores the transformed value. The second pass narrows it to a char only after
                // every slot is filled.
                values[position] = decoded;
                try {
                    Object[] args = {holder, holder};
                    Object cached = ReflectionCache.methodCache.get(-1374206624);
                    if (cached == null) {
                        // The same advance method as in the second pass, cached under the same
                        // key. Different platform expressions build the class arguments here.
                        Class helperClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 17, (char) (48 - AndroidCharacter.getMirror('0')),
                                1552 - KeyEvent.normalizeMetaState(0));
                        int keyValue = methodNameKey;
                        byte nameKey = (byte) -keyValue;
                        Object[] nameOut = new Object[1];
                        decodeShortName(nameKey, (byte) (nameKey & 7), (byte) (keyValue - 1), nameOut);
                        cached = helperClass.getMethod((String) nameOut[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1374206624, cached);
                    }
                    ((Method) cached).invoke(null, args);
                    // Moves on to the next character after the helper has advanced the index. The
                    // break below is reached only after a failure.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Every path that leaves the loop sets failure first. Method.invoke wraps exceptions
            // from the helper in InvocationTargetException, so the cause is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passes checked throwables out of this method, which declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a callable for a long-running operation. The OperationsStub is handed on so that the
     * callable can poll the returned Operation until it completes.
     */
    @Override
    public <RequestT, ResponseT, MetadataT> OperationCallable<RequestT, ResponseT, MetadataT> createOperationCallable(GrpcCallSettings<RequestT, Operation> grpcCallSettings,
            OperationCallSettings<RequestT, ResponseT, MetadataT> callSettings, ClientContext clientContext, OperationsStub operationsStub) {
        int zero = 2 % 2;
        // flowState becomes (flowStep + 29) % 128.
        int step = flowStep + 29;
        flowState = step % 128;
        int parity = step % 2;
        // Delegates with all four arguments unchanged.
        OperationCallable callable = GrpcCallableFactory.createOperationCallable(grpcCallSettings, callSettings, clientContext, operationsStub);
        // The second step again reads flowStep, so it replaces the flowState written by the first
        // step.
        int nextStep = flowStep + 77;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return callable;
    }

    /**
     * Builds a bidirectional streaming callable from the StreamingCallSettings.
     */
    @Override
    public <RequestT, ResponseT> BidiStreamingCallable<RequestT, ResponseT> createBidiStreamingCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            StreamingCallSettings<RequestT, ResponseT> callSettings, ClientContext clientContext) {
        int zero = 2 % 2;
        // flowState becomes (flowStep + 75) % 128.
        int step = flowStep + 75;
        flowState = step % 128;
        int parity = step % 2;
        // Delegates before the second counter step, so a delegation failure leaves flowStep
        // unchanged.
        BidiStreamingCallable callable = GrpcCallableFactory.createBidiStreamingCallable(grpcCallSettings, callSettings, clientContext);
        // flowStep is taken from the flowState just written plus 13, modulo 128.
        int nextStep = flowState + 13;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            int divideByZero = 87 / 0;
        }
        return callable;
    }

    /**
     * Builds a server-streaming callable. Both the branch before delegation and the branch after
     * it follow the counters' parity.
     */
    @Override
    public <RequestT, ResponseT> ServerStreamingCallable<RequestT, ResponseT> createServerStreamingCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            ServerStreamingCallSettings<RequestT, ResponseT> callSettings, ClientContext clientContext) {
        int zero = 2 % 2;
        // flowStep becomes (flowState + 49) % 128, and its parity chooses the path that follows.
        int step = flowState + 49;
        flowStep = step % 128;
        if (step % 2 == 0) {
            GrpcCallableFactory.createServerStreamingCallable(grpcCallSettings, callSettings, clientContext);
            throw null;
        }
        // Builds the callable that is returned, using the caller's settings unchanged.
        ServerStreamingCallable callable = GrpcCallableFactory.createServerStreamingCallable(grpcCallSettings, callSettings,
                clientContext);
        // flowState becomes (flowStep + 5) % 128, and its parity chooses the following branch.
        int nextStep = flowStep + 5;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return callable;
    }

    // Runs a reflective integrity check before delegating to the gRPC factory.
    @Override
    public <RequestT, ResponseT> ClientStreamingCallable<RequestT, ResponseT> createClientStreamingCallable(GrpcCallSettings<RequestT, ResponseT> grpcCallSettings,
            StreamingCallSettings<RequestT, ResponseT> callSettings, ClientContext clientContext) {
        // The labeled blocks route control. Leaving loaded goes to the stored-value test, leaving
        // checked goes to the result comparison, leaving rethrowCause unwraps a reflective
        // failure, and leaving failed throws a plain RuntimeException. The whole body is wrapped
        // so that checked throwables leave through rethrow.
        try {
            int zero = 2 % 2;
            // The counter is read once into a local, so both steps below start from the same
            // flowState value.
            int state = GrpcTranslationServiceCallableFactory.flowState;
            int step = state + 41;
            flowStep = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            // The parity of flowState + 95 decides whether the stored long is kept as storedValue
            // (odd) or read and discarded (even).
            state += 95;
            flowStep = state % 128;
            int branch = state % 2;
            failed: {
                byte[] nameBytes;
                long storedValue;
                Exception failure;
                loaded: {
                    try {
                        if (branch != 0) {
                            // Color.rgb(0, 0, 0) is 0xFF000000, so adding 16777216 gives 0 as the
                            // char argument.
                            Class holderClass = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                    0) + 27, (char) (Color.rgb(0, 0, 0) + 16777216),
                                    591 - ExpandableListView.getPackedPositionChild(0L));
                            nameBytes = fieldNameBytes;
                            byte nameLength = (byte) nameBytes[24];
                            byte nameSeed = (byte) nameBytes[60];
                            Object[] nameOut = new Object[1];
                            decodeMemberName(nameLength, nameSeed, (byte) (nameSeed - 1), nameOut);
                            // Reads a static long field of the holder class. This field is the one
                            // written at the end of a full check when a Context was available, and
                            // the later test compares against it.
                            storedValue = holderClass.getField((String) nameOut[0]).getLong(null);
                            break loaded;
                        }
                        Class holderClass = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("",
                                '0', 0) + 28, (char) Color.green(0), ImageFormat.getBitsPerPixel(0) + 593);
                        byte[] otherBytes = fieldNameBytes;
                        byte nameLength = (byte) otherBytes[24];
                        byte nameSeed = (byte) otherBytes[60];
                        Object[] nameOut = new Object[1];
                        decodeMemberName(nameLength, nameSeed, (byte) (nameSeed - 1), nameOut);
                        // Reads the same kind of field as the odd branch, but the value is not
                        // kept.
                        holderClass.getField((String) nameOut[0]).getLong(null);
                    } catch (Exception thrown) {
                        // Any lookup or read exception ends at the failed label, which throws a
                        // new RuntimeException without the original exception.
                        failure = thrown;
                        break failed;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception thrown) {
                            failure = thrown;
                            break failed;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                Throwable invokeFailure;
                rethrowCause: {
                    Object[] checkResult;
                    checked: {
                        // A stored value of -1 skips the reuse path and forces the full check
                        // below.
                        if (storedValue != -1L) {
                            int next = flowStep + 3;
                            GrpcTranslationServiceCallableFactory.flowState = next % 128;
                            int nextParity = next % 2;
                            long limit;
                            long current;
                            try {
                                // The reuse window is the stored value plus 1906. For example, a
                                // stored 1000 gives a limit of 2906, so a current value of 2906 or
                                // less reuses the earlier result.
                                limit = storedValue + 1906L;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int classLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22;
                                char classKey = (char) (Color.rgb(0, 0, 0) + 16800707);
                                int classOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
                                Object[] classOut = new Object[1];
                                // The class name is decoded from the table on every call. Nothing
                                // caches it between calls.
                                decodeString(classLength, classKey, classOffset, classOut);
                                Class<?> decodedClass = Class.forName((String) classOut[0]);
                                int methodLength = -16777201 - Color.rgb(0, 0, 0);
                                char methodKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                int methodOffset = Color.red(0) + 22;
                                Object[] methodOut = new Object[1];
                                decodeString(methodLength, methodKey, methodOffset, methodOut);
                                // Calls a declared no-argument static method of the decoded class
                                // and unboxes its Long result as the current value.
                                current = ((Long) decodedClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                            } catch (Exception thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // Within the window, the earlier result array held in a static field
                            // is checked again instead of running the full verification.
                            if (limit >= current) {
                                int classArg = Color.red(0) + 27;
                                char classKey = (char) View.MeasureSpec.getSize(0);
                                float minVolume = AudioTrack.getMinVolume();
                                Class holderClass = (Class) ReflectionCache.loadClass(classArg,
                                        classKey, 592 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte nameLength = (byte) (nameBytes[24] - 1);
                                byte nameSeed = (byte) nameBytes[43];
                                byte nameOffset = (byte) nameBytes[56];
                                Object[] nameOut = new Object[1];
                                decodeMemberName(nameLength, nameSeed, nameOffset, nameOut);
                                // Reads the stored result array from the field that a full check
                                // with a non-null Context writes later in this method.
                                Object cachedResult = holderClass.getField((String) nameOut[0]).get(null);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = 0;
                                    // The pair (9471222, 0) goes through the cached two-int
                                    // method. Its int result is the second argument to
                                    // isValidPerfMetric.
                                    args[0] = 9471222;
                                    Object cached = ReflectionCache.methodCache.get(506158437);
                                    if (cached == null) {
                                        int cacheArg = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        Class cacheClass = (Class) ReflectionCache.loadClass(cacheArg,
                                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 592);
                                        byte innerLength = (byte) (nameBytes[24] - 1);
                                        byte innerSeed = (byte) nameBytes[43];
                                        byte innerOffset = (byte) nameBytes[56];
                                        Object[] innerOut = new Object[1];
                                        decodeMemberName(innerLength, innerSeed, innerOffset, innerOut);
                                        cached = cacheClass.getMethod((String) innerOut[0], int.class, int.class);
                                        ReflectionCache.methodCache.put(506158437,
                                                cached);
                                    }
                                    // The mixed int is unboxed from the reflective result, and a
                                    // non-Integer return throws ClassCastException, which is
                                    // handled as a reflective failure.
                                    int mixed = (Integer) ((Method) cached).invoke(null, args);
                                    Object[] checkArgs = new Object[2];
                                    checkArgs[1] = mixed;
                                    checkArgs[0] = cachedResult;
                                    // isValidPerfMetric is looked up by its plain name with
                                    // (Object[], int) parameters and cached under its own key.
                                    Object checker = ReflectionCache.methodCache.get(-493998137);
                                    if (checker == null) {
                                        checker = ((Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                                >> 16) + 17,
                                                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 57042),
                                                2216 - ImageFormat.getBitsPerPixel(0)))
                                                .getMethod("isValidPerfMetric", Object[].class, int.class);
                                        ReflectionCache.methodCache.put(-493998137,
                                                checker);
                                    }
                                    // The reused result goes through the same expected-and-actual
                                    // comparison as a fresh one, because breaking checked skips
                                    // only the full verification.
                                    checkResult = (Object[]) ((Method) checker).invoke(null, checkArgs);
                                    // Leaves checked with checkResult assigned, so the comparison
                                    // below sees the reused array.
                                    break checked;
                                } catch (Throwable thrown) {
                                    // Reflective failures on the reuse path are unwrapped and
                                    // rethrown, not turned into the plain RuntimeException.
                                    invokeFailure = thrown;
                                    break rethrowCause;
                                }
                            }
                        }
                        // Full check, reached when storedValue is -1 or the current value has
                        // passed the limit.
                        int sourceLength = 26 - (ViewConfiguration.getTapTimeout() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char sourceKey = (char) (27946 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int sourceOffset = TextUtils.indexOf("", '0') + 38;
                        Object[] sourceOut = new Object[1];
                        decodeString(sourceLength, sourceKey, sourceOffset, sourceOut);
                        Class<?> contextSource = Class.forName((String) sourceOut[0]);
                        int getterLength = KeyEvent.getDeadChar(0, 0) + 18;
                        char getterKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 54927);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int getterOffset = 63 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        Object[] getterOut = new Object[1];
                        decodeString(getterLength, getterKey, getterOffset, getterOut);
                        // Calls a static no-argument getter on the decoded class to obtain a
                        // Context. A null result is kept as null and handed to the verifier.
                        Context appContext = (Context) contextSource.getMethod((String) getterOut[0]).invoke(null, null);
                        if (appContext != null) {
                            // Uses the application context, not the object returned, so a
                            // longer-lived context is passed to the verifier and its presence
                            // decides whether the result is stored.
                            appContext = appContext.getApplicationContext();
                        }
                        int idClassLength = 16 - ExpandableListView.getPackedPositionType(0L);
                        char idClassKey = (char) (View.resolveSizeAndState(0, 0, 0) + 4517);
                        int idClassOffset = 81 - View.combineMeasuredStates(0, 0);
                        Object[] idClassOut = new Object[1];
                        decodeString(idClassLength, idClassKey, idClassOffset, idClassOut);
                        Class<?> idClass = Class.forName((String) idClassOut[0]);
                        int idMethodLength = (ViewConfiguration.getTouchSlop() >> 8) + 16;
                        char idMethodKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        int idMethodOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 97;
                        Object[] idMethodOut = new Object[1];
                        decodeString(idMethodLength, idMethodKey, idMethodOffset, idMethodOut);
                        // A static method of another decoded class receives this factory instance
                        // and returns the int that the verifier receives as its third argument.
                        int instanceValue = ((Integer) idClass.getMethod((String) idMethodOut[0], Object.class).invoke(null, this))
                                .intValue();
                        int entryLength0 = 63 - TextUtils.indexOf("", '0', 0);
                        char entryKey0 = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        int entryOffset0 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 113;
                        // The verifier takes exactly 35 strings, each decoded afresh on every full
                        // check with its own length, key and offset.
                        String[] entries = new String[35];
                        Object[] entryOut0 = new Object[1];
                        // TextUtils.indexOf returns -1 when nothing is found, so this entry has
                        // length 64 from offset 113. Entry 1 then starts at 177 and entry 2 at
                        // 241, so these segments follow each other in the table.
                        decodeString(entryLength0, entryKey0, entryOffset0, entryOut0);
                        entries[0] = (String) entryOut0[0];
                        int entryLength1 = 64 - Color.green(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char entryKey1 = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 32305);
                        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int entryOffset1 = (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1)
                                + 177;
                        Object[] entryOut1 = new Object[1];
                        decodeString(entryLength1, entryKey1, entryOffset1, entryOut1);
                        entries[1] = (String) entryOut1[0];
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int entryLength2 = 65 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char entryKey2 = (char) (10825 - TextUtils.getTrimmedLength(""));
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int entryOffset2 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 241;
                        Object[] entryOut2 = new Object[1];
                        decodeString(entryLength2, entryKey2, entryOffset2, entryOut2);
                        entries[2] = (String) entryOut2[0];
                        int entryLength3 = 63 - TextUtils.lastIndexOf("", '0', 0);
                        char entryKey3 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        int entryOffset3 = 305 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] entryOut3 = new Object[1];
                        decodeString(entryLength3, entryKey3, entryOffset3, entryOut3);
                        entries[3] = (String) entryOut3[0];
                        int entryLength4 = View.MeasureSpec.getMode(0) + 64;
                        char entryKey4 = (char) View.MeasureSpec.getSize(0);
                        int entryOffset4 = TextUtils.lastIndexOf("", '0', 0, 0) + 370;
                        Object[] entryOut4 = new Object[1];
                        decodeString(entryLength4, entryKey4, entryOffset4, entryOut4);
                        entries[4] = (String) entryOut4[0];
                        float minVolume = AudioTrack.getMinVolume();
                        int entryLength5 = 64 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        float minVolume1 = AudioTrack.getMinVolume();
                        char entryKey5 = (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int entryOffset5 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 432;
                        Object[] entryOut5 = new Object[1];
                        decodeString(entryLength5, entryKey5, entryOffset5, entryOut5);
                        entries[5] = (String) entryOut5[0];
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int entryLength6 = 65 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char entryKey6 = (char) (TextUtils.lastIndexOf("", '0', 0) + 38038);
                        int entryOffset6 = View.MeasureSpec.getSize(0) + 497;
                        Object[] entryOut6 = new Object[1];
                        decodeString(entryLength6, entryKey6, entryOffset6, entryOut6);
                        entries[6] = (String) entryOut6[0];
                        int entryLength7 = 64 - TextUtils.indexOf("", "");
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char entryKey7 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                        int entryOffset7 = 561 - Color.alpha(0);
                        Object[] entryOut7 = new Object[1];
                        decodeString(entryLength7, entryKey7, entryOffset7, entryOut7);
                        entries[7] = (String) entryOut7[0];
                        int entryLength8 = 63 - MotionEvent.axisFromString("");
                        char entryKey8 = (char) (37239 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        int entryOffset8 = 625 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] entryOut8 = new Object[1];
                        decodeString(entryLength8, entryKey8, entryOffset8, entryOut8);
                        entries[8] = (String) entryOut8[0];
                        int entryLength9 = 64 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        char entryKey9 = (char) TextUtils.getOffsetAfter("", 0);
                        int entryOffset9 = 689 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] entryOut9 = new Object[1];
                        decodeString(entryLength9, entryKey9, entryOffset9, entryOut9);
                        entries[9] = (String) entryOut9[0];
                        int entryLength10 = Color.blue(0) + 64;
                        char entryKey10 = (char) (android.os.Process.getGidForName("") + 1);
                        int entryOffset10 = 752 - (byte) KeyEvent.getModifierMetaStateMask();
                        Object[] entryOut10 = new Object[1];
                        decodeString(entryLength10, entryKey10, entryOffset10, entryOut10);
                        entries[10] = (String) entryOut10[0];
                        int entryLength11 = -16777152 - Color.rgb(0, 0, 0);
                        char entryKey11 = (char) (Color.blue(0) + 15014);
                        int entryOffset11 = TextUtils.indexOf("", '0') + 818;
                        Object[] entryOut11 = new Object[1];
                        decodeString(entryLength11, entryKey11, entryOffset11, entryOut11);
                        entries[11] = (String) entryOut11[0];
                        int entryLength12 = Color.alpha(0) + 64;
                        char entryKey12 = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 402);
                        float minVolume2 = AudioTrack.getMinVolume();
                        int entryOffset12 = 881 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1);
                        Object[] entryOut12 = new Object[1];
                        decodeString(entryLength12, entryKey12, entryOffset12, entryOut12);
                        entries[12] = (String) entryOut12[0];
                        int entryLength13 = 64 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char entryKey13 = (char) Color.red(0);
                        int entryOffset13 = 945 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] entryOut13 = new Object[1];
                        decodeString(entryLength13, entryKey13, entryOffset13, entryOut13);
                        entries[13] = (String) entryOut13[0];
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int entryLength14 = 65 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char entryKey14 = (char) (30913 - AndroidCharacter.getMirror('0'));
                        int entryOffset14 = 1009 - TextUtils.getOffsetBefore("", 0);
                        Object[] entryOut14 = new Object[1];
                        decodeString(entryLength14, entryKey14, entryOffset14, entryOut14);
                        entries[14] = (String) entryOut14[0];
                        int entryLength15 = KeyEvent.keyCodeFromString("") + 64;
                        char entryKey15 = (char) (AndroidCharacter.getMirror('0') + 49876);
                        int entryOffset15 = (byte) KeyEvent.getModifierMetaStateMask() + 1074;
                        Object[] entryOut15 = new Object[1];
                        decodeString(entryLength15, entryKey15, entryOffset15, entryOut15);
                        entries[15] = (String) entryOut15[0];
                        int entryLength16 = 64 - (ViewConfiguration.getEdgeSlop() >> 16);
                        char entryKey16 = (char) (TextUtils.getCapsMode("", 0, 0) + 7146);
                        int entryOffset16 = Drawable.resolveOpacity(0, 0) + 1137;
                        Object[] entryOut16 = new Object[1];
                        decodeString(entryLength16, entryKey16, entryOffset16, entryOut16);
                        entries[16] = (String) entryOut16[0];
                        int entryLength17 = ExpandableListView.getPackedPositionChild(0L) + 65;
                        char entryKey17 = (char) (ImageFormat.getBitsPerPixel(0) + 58576);
                        int entryOffset17 = Drawable.resolveOpacity(0, 0) + 1201;
                        Object[] entryOut17 = new Object[1];
                        decodeString(entryLength17, entryKey17, entryOffset17, entryOut17);
                        entries[17] = (String) entryOut17[0];
                        int entryLength18 = 64 - TextUtils.indexOf("", "", 0);
                        char entryKey18 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int entryOffset18 = Gravity.getAbsoluteGravity(0, 0) + 1265;
                        Object[] entryOut18 = new Object[1];
                        decodeString(entryLength18, entryKey18, entryOffset18, entryOut18);
                        entries[18] = (String) entryOut18[0];
                        float pointLength1 = PointF.length(0.0F, 0.0F);
                        int entryLength19 = 64 - (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1);
                        char entryKey19 = (char) TextUtils.getCapsMode("", 0, 0);
                        int entryOffset19 = MotionEvent.axisFromString("") + 1330;
                        Object[] entryOut19 = new Object[1];
                        decodeString(entryLength19, entryKey19, entryOffset19, entryOut19);
                        entries[19] = (String) entryOut19[0];
                        int entryLength20 = 64 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char entryKey20 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int entryOffset20 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1392;
                        Object[] entryOut20 = new Object[1];
                        decodeString(entryLength20, entryKey20, entryOffset20, entryOut20);
                        entries[20] = (String) entryOut20[0];
                        int entryLength21 = 64 - TextUtils.getTrimmedLength("");
                        long elapsedRealtime1 = SystemClock.elapsedRealtime();
                        char entryKey21 = (char) (1 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1));
                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                        int entryOffset21 = 1458 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1);
                        Object[] entryOut21 = new Object[1];
                        decodeString(entryLength21, entryKey21, entryOffset21, entryOut21);
                        entries[21] = (String) entryOut21[0];
                        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int entryLength22 = 64 - (convertQuartSecToDecDegrees2 > 0.0 ? 1
                                : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1);
                        char entryKey22 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                        int entryOffset22 = 1521 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] entryOut22 = new Object[1];
                        decodeString(entryLength22, entryKey22, entryOffset22, entryOut22);
                        entries[22] = (String) entryOut22[0];
                        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                        int entryLength23 = (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 63;
                        char entryKey23 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int entryOffset23 = 305 - (ViewConfiguration.getTapTimeout() >> 16);
                        Object[] entryOut23 = new Object[1];
                        decodeString(entryLength23, entryKey23, entryOffset23, entryOut23);
                        entries[23] = (String) entryOut23[0];
                        float pointLength2 = PointF.length(0.0F, 0.0F);
                        int entryLength24 = 64 - (pointLength2 > 0.0F ? 1 : pointLength2 == 0.0F ? 0 : -1);
                        char entryKey24 = (char) (KeyEvent.normalizeMetaState(0) + 31112);
                        int entryOffset24 = ExpandableListView.getPackedPositionGroup(0L) + 1585;
                        Object[] entryOut24 = new Object[1];
                        decodeString(entryLength24, entryKey24, entryOffset24, entryOut24);
                        entries[24] = (String) entryOut24[0];
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int entryLength25 = 63 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        long uptimeMillis1 = SystemClock.uptimeMillis();
                        char entryKey25 = (char) (24011 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1));
                        int entryOffset25 = 1649 - TextUtils.indexOf("", "", 0);
                        Object[] entryOut25 = new Object[1];
                        decodeString(entryLength25, entryKey25, entryOffset25, entryOut25);
                        entries[25] = (String) entryOut25[0];
                        int entryLength26 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 64;
                        char entryKey26 = (char) (34596 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        int entryOffset26 = Color.green(0) + 1713;
                        Object[] entryOut26 = new Object[1];
                        decodeString(entryLength26, entryKey26, entryOffset26, entryOut26);
                        entries[26] = (String) entryOut26[0];
                        int entryLength27 = TextUtils.getCapsMode("", 0, 0) + 64;
                        char entryKey27 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                        int entryOffset27 = 1778 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                        Object[] entryOut27 = new Object[1];
                        decodeString(entryLength27, entryKey27, entryOffset27, entryOut27);
                        entries[27] = (String) entryOut27[0];
                        int entryLength28 = 64 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char entryKey28 = (char) (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
                        int entryOffset28 = 1841 - TextUtils.getOffsetBefore("", 0);
                        Object[] entryOut28 = new Object[1];
                        decodeString(entryLength28, entryKey28, entryOffset28, entryOut28);
                        entries[28] = (String) entryOut28[0];
                        int entryLength29 = AndroidCharacter.getMirror('0') + 16;
                        long elapsedRealtime2 = SystemClock.elapsedRealtime();
                        char entryKey29 = (char) (39873 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1));
                        int entryOffset29 = ExpandableListView.getPackedPositionChild(0L) + 1906;
                        Object[] entryOut29 = new Object[1];
                        decodeString(entryLength29, entryKey29, entryOffset29, entryOut29);
                        entries[29] = (String) entryOut29[0];
                        long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                        int entryLength30 = 65 - (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1);
                        char entryKey30 = (char) (-1 - android.os.Process.getGidForName(""));
                        int entryOffset30 = 1968 - TextUtils.lastIndexOf("", '0');
                        Object[] entryOut30 = new Object[1];
                        decodeString(entryLength30, entryKey30, entryOffset30, entryOut30);
                        entries[30] = (String) entryOut30[0];
                        int entryLength31 = KeyEvent.normalizeMetaState(0) + 64;
                        float minVolume3 = AudioTrack.getMinVolume();
                        char entryKey31 = (char) (59550 - (minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1));
                        int entryOffset31 = TextUtils.getOffsetBefore("", 0) + 2033;
                        Object[] entryOut31 = new Object[1];
                        decodeString(entryLength31, entryKey31, entryOffset31, entryOut31);
                        entries[31] = (String) entryOut31[0];
                        int entryLength32 = View.MeasureSpec.getMode(0) + 64;
                        char entryKey32 = (char) (39831 - AndroidCharacter.getMirror('0'));
                        float pointLength3 = PointF.length(0.0F, 0.0F);
                        int entryOffset32 = 2097 - (pointLength3 > 0.0F ? 1 : pointLength3 == 0.0F ? 0 : -1);
                        Object[] entryOut32 = new Object[1];
                        decodeString(entryLength32, entryKey32, entryOffset32, entryOut32);
                        entries[32] = (String) entryOut32[0];
                        int entryLength33 = 64 - (KeyEvent.getMaxKeyCode() >> 16);
                        char entryKey33 = (char) TextUtils.getTrimmedLength("");
                        int entryOffset33 = (ViewConfiguration.getTouchSlop() >> 8) + 2161;
                        Object[] entryOut33 = new Object[1];
                        decodeString(entryLength33, entryKey33, entryOffset33, entryOut33);
                        entries[33] = (String) entryOut33[0];
                        int entryLength34 = TextUtils.getTrimmedLength("") + 64;
                        char entryKey34 = (char) (Color.rgb(0, 0, 0) + 16828426);
                        int entryOffset34 = 2225 - (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] entryOut34 = new Object[1];
                        decodeString(entryLength34, entryKey34, entryOffset34, entryOut34);
                        entries[34] = (String) entryOut34[0];
                        try {
                            // The argument order must match the lookup: Context, String[], then
                            // three ints, namely the instance value, 1 and 9471222.
                            Object[] verifyArgs = new Object[5];
                            verifyArgs[4] = 9471222;
                            verifyArgs[3] = 1;
                            verifyArgs[2] = instanceValue;
                            verifyArgs[1] = entries;
                            verifyArgs[0] = appContext;
                            Object verifier = ReflectionCache.methodCache.get(-1342960938);
                            if (verifier == null) {
                                Class verifierClass = (Class) ReflectionCache.loadClass(27
                                        - (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.indexOf("", ""),
                                        592 - TextUtils.indexOf("", "", 0));
                                byte nameLength = (byte) nameBytes[60];
                                byte nameSeed = (byte) nameBytes[24];
                                // The mask gives 32 as the offset for this method name, taken from
                                // fieldNameMask.
                                byte nameOffset = (byte) (fieldNameMask & 0xf0);
                                Object[] nameOut = new Object[1];
                                decodeMemberName(nameLength, nameSeed, nameOffset, nameOut);
                                verifier = verifierClass.getMethod((String) nameOut[0], Context.class, String[].class,
                                        int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(-1342960938, verifier);
                            }
                            // The verifier returns an Object[] whose first three elements are int
                            // arrays, which are read as actual, expected and seed below.
                            checkResult = (Object[]) ((Method) verifier).invoke(null, verifyArgs);
                        } catch (Throwable thrown) {
                            invokeFailure = thrown;
                            break rethrowCause;
                        }
                        int expected = ((int[]) checkResult[1])[0];
                        int actual = ((int[]) checkResult[0])[0];
                        // The result and the current value are stored only when a Context was
                        // obtained. Without one, every call repeats the full check.
                        if (appContext != null) {
                            int storeStep = GrpcTranslationServiceCallableFactory.flowState + 81;
                            flowStep = storeStep % 128;
                            int storeParity = storeStep % 2;
                            int holderArg = TextUtils.getCapsMode("", 0, 0) + 27;
                            char holderKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            float minVolume4 = AudioTrack.getMinVolume();
                            Class holderClass = (Class) ReflectionCache.loadClass(holderArg,
                                    holderKey, (minVolume4 > 0.0F ? 1 : minVolume4 == 0.0F ? 0 : -1) + 592);
                            byte nameLength = (byte) (nameBytes[24] - 1);
                            byte nameSeed = (byte) nameBytes[43];
                            byte nameOffset = (byte) nameBytes[56];
                            Object[] nameOut = new Object[1];
                            decodeMemberName(nameLength, nameSeed, nameOffset, nameOut);
                            // Saves the fresh result array in the field that the reuse path reads.
                            holderClass.getField((String) nameOut[0]).set(null, checkResult);
                            long currentValue;
                            try {
                                int classLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                                char classKey = (char) (KeyEvent.normalizeMetaState(0) + 23491);
                                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                Object[] classOut = new Object[1];
                                decodeString(classLength, classKey, packedPositionGroup, classOut);
                                Class<?> valueClass = Class.forName((String) classOut[0]);
                                int methodLength = TextUtils.indexOf("", "", 0, 0) + 15;
                                float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char methodKey = (char) (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
                                int methodOffset = ExpandableListView.getPackedPositionType(0L) + 22;
                                Object[] methodOut = new Object[1];
                                decodeString(methodLength, methodKey, methodOffset, methodOut);
                                // Reads the current long again, in the same way as the earlier
                                // reading, and this value becomes the new stored value.
                                currentValue = ((Long) valueClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                            } catch (Exception thrown) {
                                // A failure while reading the value throws a RuntimeException
                                // without its cause, after the result array has already been
                                // stored.
                                throw new RuntimeException();
                            }
                            Long boxedValue = currentValue;
                            long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                            Class valueHolderClass = (Class) ReflectionCache.loadClass((elapsedCpuTime2
                                    < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 26,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    MotionEvent.axisFromString("") + 593);
                            byte valueNameLength = (byte) nameBytes[24];
                            byte valueNameSeed = (byte) nameBytes[60];
                            Object[] valueNameOut = new Object[1];
                            decodeMemberName(valueNameLength, valueNameSeed, (byte) (valueNameSeed - 1), valueNameOut);
                            // Stores the boxed current value in the long field read at the start,
                            // so the reuse window for later calls counts from this value.
                            valueHolderClass.getField((String) valueNameOut[0]).set(null, boxedValue);
                        }
                    }
                    int expected = ((int[]) checkResult[1])[0];
                    int actual = ((int[]) checkResult[0])[0];
                    // Element 0 of the first array must equal element 0 of the second. Otherwise
                    // the call fails with the actual value as the exception message.
                    if (actual != expected) {
                        throw new RuntimeException(String.valueOf(actual));
                    }
                    // Element 0 of the third array is the seed that replaces 9471222 when the
                    // mixed int for the final check is formed.
                    int seed = ((int[]) checkResult[2])[0];
                    try {
                        Object[] args = new Object[2];
                        args[1] = 0;
                        args[0] = seed;
                        Object cached = ReflectionCache.methodCache.get(506158437);
                        if (cached == null) {
                            int classArg = View.combineMeasuredStates(0, 0) + 27;
                            char classKey = (char) KeyEvent.normalizeMetaState(0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class holderClass = (Class) ReflectionCache.loadClass(classArg,
                                    classKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 592);
                            byte nameLength = (byte) (nameBytes[24] - 1);
                            byte nameSeed = (byte) nameBytes[43];
                            byte nameOffset = (byte) nameBytes[56];
                            Object[] nameOut = new Object[1];
                            decodeMemberName(nameLength, nameSeed, nameOffset, nameOut);
                            cached = holderClass.getMethod((String) nameOut[0], int.class, int.class);
                            ReflectionCache.methodCache.put(506158437, cached);
                        }
                        // Mixes the seed with 0 through the same cached two-int method used on the
                        // reuse path.
                        int mixed = (Integer) ((Method) cached).invoke(null, args);
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = mixed;
                        checkArgs[0] = checkResult;
                        Object checker = ReflectionCache.methodCache.get(-493998137);
                        if (checker == null) {
                            int classArg = 17 - TextUtils.indexOf("", "");
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            checker = ((Class) ReflectionCache.loadClass(classArg,
                                    (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 57042),
                                    2216 - TextUtils.indexOf("", '0', 0, 0)))
                                    .getMethod("isValidPerfMetric", Object[].class, int.class);
                            ReflectionCache.methodCache.put(-493998137, checker);
                        }
                        ((Method) checker).invoke(null, checkArgs);
                    } catch (Throwable thrown) {
                        invokeFailure = thrown;
                        break rethrowCause;
                    }
                    // Reached only when the comparison passed and the final check returned
                    // normally.
                    return GrpcCallableFactory.createClientStreamingCallable(grpcCallSettings, callSettings, clientContext);
                }
                // Unwraps the InvocationTargetException from a failed reflective call and throws
                // its cause when there is one.
                Throwable cause = invokeFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeFailure;
            }
            // Reached from failed, which is where lookup and read exceptions end up, and from
            // there the original exception is not kept.
            throw new RuntimeException();
        } catch (Throwable undeclared) {
            // Lets checked throwables, including those thrown from unwrapped causes, leave the
            // method unchecked.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a member name of 27 - length bytes. The first byte is 117 - 4 * seed, and each next
     * byte is the previous one plus data[position] - 9, with position starting at offset + 5. For
     * example, a length of 24 gives three bytes and reads data at offset + 5 and offset + 6. The
     * String(byte[], int) constructor with hibyte 0 maps each byte to the char with the same low
     * eight bits. A length above 26 gives a zero-size array or a negative size, and storing the
     * first byte then throws.
     */
    private static void decodeMemberName(byte length, short seed, int offset, Object[] out) {
        int position = offset + 4;
        byte[] data = fieldNameBytes;
        int value = 117 - seed * 4;
        byte[] result = new byte[27 - length];
        int last = 26 - length;
        int index;
        if (data == null) {
            // Used only when there is no data array. It folds the start position into the first
            // byte instead.
            value = position + value - 9;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            // Stops once the slot at index 26 - length has been written, so the data is read
            // exactly 26 - length times.
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = data[position];
            index++;
            // Each data byte acts as a delta biased by 9, so a stored 9 repeats the previous byte.
            value = value + delta - 9;
        }
    }

    /**
     * Builds a name of 2 * half + 1 bytes. The first byte is seed + 107, and each next byte adds
     * data[position], with position starting at offset + 5. With a half of 0, as every caller
     * passes, the loop stores one byte and returns before it reads data. With a half of 1, it
     * reads offset + 5 and offset + 6 and returns three bytes.
     */
    private static void decodeShortName(int offset, byte seed, short half, Object[] out) {
        int position = offset + 4;
        byte[] data = methodNameBytes;
        int last = half * 2;
        int value = seed + 107;
        byte[] result = new byte[last + 1];
        int index;
        if (data == null) {
            index = 0;
            // Used only when there is no data array, and then the start value comes from position
            // and last.
            value = position + last;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            int nextIndex = index + 1;
            // Returns once the last slot is written. Because the comparison comes before the read,
            // the final byte needs no data entry.
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = data[position];
            index = nextIndex;
            value = delta + value;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is erased, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...), so
        // the compiler sees every path end.
        throw (T) thrown;
    }
}
