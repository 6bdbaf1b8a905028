/*
 * Implements the library's JsonFactory on top of an internal JsonStreamFactory. Every
 * createJsonGenerator and createJsonParser overload asks that factory for a low-level generator or
 * parser and wraps it in a JacksonGenerator or JacksonParser that also holds this factory. Most
 * methods also advance the shared static counters stateA and stateB; the private decoders advance
 * mutationCounter and mutationIndex. The overload that takes an InputStream and a Charset first
 * runs a reflective step that reads, rebuilds or refreshes a cached state array and a timestamp
 * kept in static fields reached through ReflectionCache. It only then builds its parser. The names
 * of the classes, methods and fields used in that step come from the private decoders at the end
 * of the class.
 */
package com.google.api.client.json.jackson2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

import internal.JsonStreamEncoding;
import internal.PairCipherState;
import internal.KeyStreamState;
import internal.JsonStreamFactory;
import internal.JsonStreamGenerator;
import internal.ReflectionCache;

@Deprecated
public final class JacksonFactory extends JsonFactory {
    /**
     * The underlying stream factory, created in the constructor and shared by every generator and
     * parser this instance hands out.
     */
    private final JsonStreamFactory factory;

    /**
     * Clears only the AUTO_CLOSE_JSON_CONTENT bit, because &= ~mask leaves every other bit of
     * generatorFeatures unchanged.
     */
    public JacksonFactory() {
        this.factory = new JsonStreamFactory();
        JsonStreamGenerator.Feature mask = JsonStreamGenerator.Feature.AUTO_CLOSE_JSON_CONTENT;
        this.factory.generatorFeatures &= ~mask.getMask();
    }

    /**
     * The source byte arrays read by the decoders: emptyBytesC by decodeBytes, bytesA by
     * decodeLinear and bytesD by decodeSeries. Each is indexed at a position derived from the
     * decoder's arguments.
     */
    private static final byte[] emptyBytesC = {};
    /**
     * charTable and charKey are set by initTables and read by decodeTable, which maps each table
     * entry, and the key itself, through the same reflectively resolved method.
     */
    private static char[] charTable;
    private static char charKey;
    private static final byte[] bytesD;
    private static final byte[] bytesA;

    private static final int offsetB = 130;
    /**
     * Only its low bit is read, in the rebuild path of createJsonParser(InputStream, Charset): 79
     * & 1 is 1, and that value is passed to decodeSeries.
     */
    private static final int offsetE = 79;
    private static final int offsetF = 225;

    /**
     * Step counters advanced by arrayJoin and decodeTable. Each new value is taken % 128, so
     * starting from non-negative values both stay in 0..127.
     */
    private static int mutationCounter;
    private static int mutationIndex;
    /**
     * Step counters advanced by the public methods, also reduced % 128 so that, while
     * non-negative, they stay in 0..127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Set once in the static block. arrayJoin XORs it with a constant before preparing its key
     * stream, and passes it unchanged to the per-character method.
     */
    private static long seedValue;

    static {
        // The byte arrays are assigned before initTables and seedValue, so every static the
        // decoders read is set by the end of this block.
        mutationCounter = 0;
        mutationIndex = 1;
        bytesD = new byte[]{};
        bytesA = new byte[]{};
        stateA = 0;
        stateB = 1;
        initTables();
        seedValue = -2433852759846268233L;
        // Worked example: stateB is 1, so next is 40 and stateA becomes 40. Because 40 is even,
        // the branch below is skipped.
        int next = stateB + 39;
        stateA = next % 128;
        if (next % 2 != 0) {
            int unreachable = 12 / 0;
        }
    }

    /**
     * Holds the shared instance. The JVM initialises this nested class once, on first access, so
     * the instance is created lazily and every caller receives the same object.
     */
    static class InstanceHolder {
        static final JacksonFactory INSTANCE = new JacksonFactory();
    }

    /**
     * Returns the holder's instance and sets stateB to (stateA + 103) % 128. Right after class
     * initialisation stateA is 40, so next is 143 and stateB becomes 15; 143 is odd, so the branch
     * is skipped.
     */
    public static JacksonFactory getDefaultInstance() {
        int unused = 2 % 2;
        int next = stateA + 103;
        stateB = next % 128;
        int parity = next % 2;
        JacksonFactory instance = InstanceHolder.INSTANCE;
        if (parity == 0) {
            int unreachable = 74 / 0;
        }
        return instance;
    }

    /**
     * The charset argument is never read; the stream factory always receives
     * JsonStreamEncoding.UTF8. The generator is built before the counter update, so that update
     * never affects which object is returned.
     */
    @Override
    public final JsonGenerator createJsonGenerator(OutputStream outputStream, Charset charset) throws IOException {
        int unused = 2 % 2;
        JsonStreamFactory streamFactory = this.factory;
        JsonStreamEncoding encoding = JsonStreamEncoding.UTF8;
        JacksonGenerator generator = new JacksonGenerator(this, streamFactory.createGenerator(outputStream, encoding));
        int next = stateA + 19;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return generator;
    }

    /**
     * No null check is made on writer here, unlike the parser overloads. The argument is passed
     * straight to the stream factory.
     */
    @Override
    public final JsonGenerator createJsonGenerator(Writer writer) throws IOException {
        int unused = 2 % 2;
        JacksonGenerator generator = new JacksonGenerator(this, factory.createGenerator(writer));
        int next = stateB + 85;
        stateA = next % 128;
        int parity = next % 2;
        return generator;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null reader before any parser
     * is created. stateA is then set to (stateB + 9) % 128.
     */
    @Override
    public final JsonParser createJsonParser(Reader reader) throws IOException {
        int unused = 2 % 2;
        Preconditions.checkNotNull(reader);
        JacksonParser parser = new JacksonParser(this, factory.createParser(reader));
        int next = stateB + 9;
        stateA = next % 128;
        int parity = next % 2;
        return parser;
    }

    /**
     * Same pattern as the Reader overload: a null stream fails at checkNotNull, otherwise the
     * stream parser is wrapped. This overload sets stateB from stateA + 125.
     */
    @Override
    public final JsonParser createJsonParser(InputStream in) throws IOException {
        int unused = 2 % 2;
        Preconditions.checkNotNull(in);
        JacksonParser parser = new JacksonParser(this, factory.createParser(in));
        int next = stateA + 125;
        stateB = next % 128;
        int parity = next % 2;
        return parser;
    }

    /**
     * Called only from the static initializer. It replaces both statics that decodeTable reads, so
     * it must run before decodeTable is first used.
     */
    static void initTables() {
        charTable = new char[]{};
        charKey = '\u7396';
    }

    /**
     * Same null check as the other stream overload, followed by a reflective step before the
     * parser is built. That step reuses or rebuilds a cached state array and then derives a
     * refreshed copy. The charset is not passed on; the parser comes from factory.createParser(in)
     * just as in the single-argument overload.
     */
    @Override
    public final JsonParser createJsonParser(InputStream in, Charset charset) throws IOException {
        try {
            int unused = 2 % 2;
            Preconditions.checkNotNull(in);
            // ReflectionCache.get returns the entry already cached under this id. Only when it is
            // null is the name built with decodeLinear and passed to ReflectionCache.resolve. The
            // result is used as a static long Field.
            Object stampField = ReflectionCache.get(-1324246429);
            if (stampField == null) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // These expressions take fixed values on the platform. complexToFraction(0, 0, 0)
                // is 0, so the sign term is 0 and nameLength is 22. The later lookups of the same
                // ids build matching values in other ways; for example, Color.rgb(0, 0, 0) is
                // 0xFF000000, so -16776549 - Color.rgb(0, 0, 0) is 667.
                int nameLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22;
                float maxVolume = AudioTrack.getMaxVolume();
                int typeId = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 666;
                char keyChar = (char) View.getDefaultSize(0, 0);
                byte first = (byte) bytesA[10];
                byte second = (byte) -first;
                Object[] name = new Object[1];
                decodeLinear(first, second, (byte) (second + 1), name);
                stampField = ReflectionCache.resolve(nameLength, typeId, keyChar, -321461475, false, (String) name[0], null);
            }
            // The stored stamp, read statically. A value of -1 skips the reuse test entirely and
            // goes to the rebuild path.
            long stamp = ((Field) stampField).getLong(null);
            Object[] state;
            verify: {
                // The class and the no-argument static getter named by decodeTable supply a long.
                // The cached state is reused only when that long is at most the stamp plus 1915.
                if (stamp != -1L) {
                    byte sourceOffset = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 110);
                    char[] sourceChars = {};
                    int sourceLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] sourceName = new Object[1];
                    decodeTable(sourceOffset, sourceChars, sourceLength, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    byte getterOffset = (byte) (ImageFormat.getBitsPerPixel(0) + 81);
                    char[] getterChars = {};
                    int getterLength = 15 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] getterName = new Object[1];
                    decodeTable(getterOffset, getterChars, getterLength, getterName);
                    // Reuse the cached state while the stored stamp is still recent enough
                    if (stamp + 1915L >= ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue()) {
                        int next = stateA + 79;
                        stateB = next % 128;
                        int parity = next % 2;
                        Object stateField = ReflectionCache.get(-1229331604);
                        if (stateField == null) {
                            int nameLength = 22 - ExpandableListView.getPackedPositionType(0L);
                            int typeId = -16776549 - Color.rgb(0, 0, 0);
                            char keyChar = (char) KeyEvent.normalizeMetaState(0);
                            byte[] source = bytesA;
                            byte first = source[10];
                            byte second = (byte) source[23];
                            Object[] name = new Object[1];
                            decodeLinear((byte) (first - 1), second, (byte) first, name);
                            stateField = ReflectionCache.resolve(nameLength, typeId, keyChar, -344024558, false, (String) name[0], null);
                        }
                        // The cached array has four slots: int[1], int[1], String and int[1]. The
                        // two counters are copied into new int[1] holders, so later writes to
                        // state's counters do not reach the cached array.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        int[] firstCounter = (int[]) (state[0] = new int[1]);
                        int[] secondCounter = (int[]) (state[1] = new int[1]);
                        state[3] = new int[1];
                        int firstValue = ((int[]) cached[0])[0];
                        int secondValue = ((int[]) cached[1])[0];
                        String label = (String) cached[2];
                        firstCounter[0] = firstValue;
                        secondCounter[0] = secondValue;
                        state[2] = label;
                        // Mixes this object's identity hash with constants and then applies one
                        // 32-bit xorshift step (shifts 13, 17, 5). The result is a per-instance
                        // seed stored in state[3].
                        int masked = ~(~System.identityHashCode(this) | 0x49d0df34);
                        int mixed = (0x4880d700 | masked) * -970 + 472938594 + (masked | 0x1500834) * 970 + 2008770455;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        // Leaves the verify block with state already filled, which skips the
                        // rebuild path below.
                        break verify;
                    }
                }
                // Rebuild path, reached when the stamp is -1 or older than the window. A Context
                // is obtained by invoking a no-argument static method on a class, both named by
                // decodeTable.
                double quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                byte classOffset = (byte) ((quarterSeconds > 0.0 ? 1 : quarterSeconds == 0.0 ? 0 : -1)
                        + 87);
                char[] classChars = {};
                float length = PointF.length(0.0F, 0.0F);
                int classLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 26;
                Object[] className = new Object[1];
                decodeTable(classOffset, classChars, classLength, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                byte methodOffset = (byte) (View.resolveSize(0, 0) + 66);
                char[] methodChars = {};
                int methodLength = TextUtils.lastIndexOf("", '0') + 19;
                Object[] methodName = new Object[1];
                decodeTable(methodOffset, methodChars, methodLength, methodName);
                Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, null);
                // A ContextWrapper with no base context is treated as absent. Any other non-null
                // context is replaced by its application context. A null context still lets state
                // be built, but the block at the end of this path then stores nothing.
                if (context != null) {
                    if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                        context = null;
                    } else {
                        context = context.getApplicationContext();
                        int next = stateB + 123;
                        stateA = next % 128;
                        int parity = next % 2;
                    }
                }
                byte hashClassOffset = (byte) (83 - (KeyEvent.getMaxKeyCode() >> 16));
                char[] hashClassChars = {};
                int hashClassLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16;
                Object[] hashClassName = new Object[1];
                decodeTable(hashClassOffset, hashClassChars, hashClassLength, hashClassName);
                Class<?> hashClass = Class.forName((String) hashClassName[0]);
                byte hashMethodOffset = (byte) (Color.alpha(0) + 54);
                char[] hashMethodChars = {};
                int hashMethodLength = 15 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] hashMethodName = new Object[1];
                decodeTable(hashMethodOffset, hashMethodChars, hashMethodLength, hashMethodName);
                // The hash comes from a static method, named through decodeTable, that takes an
                // Object; it is invoked with this instance.
                int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
                try {
                    // The arguments are the context, the hash and the constant 2008770455, which
                    // also appears in the mixing of the reuse path. The first parameter type is a
                    // class named by arrayJoin; the other two are int.
                    Object[] args = new Object[3];
                    args[2] = 2008770455;
                    args[1] = hash;
                    args[0] = context;
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    Object[] checkClassName = new Object[1];
                    decodeSeries(zero, one, (byte) one, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte flag = (byte) (offsetE & 1);
                    byte flagBelow = (byte) (flag - 1);
                    Object[] checkMethodName = new Object[1];
                    decodeSeries(flag, flagBelow, (byte) flagBelow, checkMethodName);
                    String checkMethod = (String) checkMethodName[0];
                    Class[] parameterTypes = new Class[3];
                    long elapsed = SystemClock.elapsedRealtimeNanos();
                    int sign = elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1;
                    char[] typeChars = {};
                    Object[] typeName = new Object[1];
                    arrayJoin(sign, typeChars, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only when a context was found is the new state stored in the static field and
                // the stamp set to the getter's current value. A later call within the 1915 window
                // then takes the reuse path.
                if (context != null) {
                    Object stateField = ReflectionCache.get(-1229331604);
                    if (stateField == null) {
                        int nameLength = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int typeId = 666 - TextUtils.indexOf("", '0');
                        char keyChar = (char) ExpandableListView.getPackedPositionType(0L);
                        byte[] source = bytesA;
                        byte first = source[10];
                        byte second = (byte) source[23];
                        Object[] name = new Object[1];
                        decodeLinear((byte) (first - 1), second, (byte) first, name);
                        // This is the same cache id and the same decodeLinear arguments as in the
                        // reuse path, so both paths resolve the same static field.
                        stateField = ReflectionCache.resolve(nameLength, typeId, keyChar, -344024558, false, (String) name[0], null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    try {
                        byte sourceOffset = (byte) (110 - Color.green(0));
                        char[] sourceChars = {};
                        int sourceLength = TextUtils.indexOf("", '0', 0, 0) + 23;
                        Object[] sourceName = new Object[1];
                        decodeTable(sourceOffset, sourceChars, sourceLength, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        byte getterOffset = (byte) (TextUtils.indexOf("", '0') + 81);
                        char[] getterChars = {};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int getterLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15;
                        Object[] getterName = new Object[1];
                        decodeTable(getterOffset, getterChars, getterLength, getterName);
                        now = ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long current = now;
                    Object stampSetter = ReflectionCache.get(-1324246429);
                    if (stampSetter == null) {
                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int nameLength = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 21;
                        int typeId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 667;
                        char keyChar = (char) TextUtils.indexOf("", "");
                        byte first = (byte) bytesA[10];
                        byte second = (byte) -first;
                        Object[] name = new Object[1];
                        decodeLinear(first, second, (byte) (second + 1), name);
                        stampSetter = ReflectionCache.resolve(nameLength, typeId, keyChar, -321461475, false, (String) name[0], null);
                    }
                    ((Field) stampSetter).set(null, current);
                }
            }
            // Both branches copy state into a fresh four-slot array. They then derive slot 3 from
            // the old seed plus a mix of this object's identity hash, using the same xorshift
            // step. Only the mixing constants differ between the equal-counter and unequal-counter
            // cases.
            int secondCount = ((int[]) state[1])[0];
            int firstCount = ((int[]) state[0])[0];
            if (firstCount == secondCount) {
                Object[] updated = new Object[4];
                int[] firstCounter = (int[]) (updated[0] = new int[1]);
                int[] secondCounter = (int[]) (updated[1] = new int[1]);
                updated[3] = new int[1];
                int seed = ((int[]) state[3])[0];
                int firstValue = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[1])[0];
                String label = (String) state[2];
                firstCounter[0] = firstValue;
                secondCounter[0] = secondValue;
                updated[2] = label;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                // Worked example of the final step: if mixed is 1, then shifted is 8193 (1 << 13 ^
                // 1). folded keeps 8193 because 8193 >>> 17 is 0. The stored value is then 8193 ^
                // 262176, which is 270369.
                int mixed = seed + (865780128 + (~(0xc72fa91e | inverted) | 0x24709089) * 226
                        + (~(inverted | 0xe77fb99f) | (~(0xdb8f6f76 | identityHashCode) | 0x4208008)) * -113
                        + ~(identityHashCode | 0xc72fa91e) * 113);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) updated[3])[0] = folded ^ folded << 5;
            } else {
                Toast.makeText(null, firstCount / ((firstCount - 1) * firstCount % 2), 0).show();
                Object[] updated = new Object[4];
                int[] firstCounter = (int[]) (updated[0] = new int[1]);
                int[] secondCounter = (int[]) (updated[1] = new int[1]);
                updated[3] = new int[1];
                int seed = ((int[]) state[3])[0];
                int firstValue = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[1])[0];
                String label = (String) state[2];
                firstCounter[0] = firstValue;
                secondCounter[0] = secondValue;
                updated[2] = label;
                int identityHashCode = System.identityHashCode(this);
                int mixed = seed + (274668950 + (~(~identityHashCode | 0x30c93ca0) | 0xc3004115) * 529
                        + (~(identityHashCode | 0x30c93ca0) | 0xd3885535) * 529);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) updated[3])[0] = folded ^ folded << 5;
            }
            // Built exactly as in the single-argument InputStream overload, after the reflective
            // step has finished without throwing.
            return new JacksonParser(this, factory.createParser(in));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final JsonParser createJsonParser(String value) throws IOException {
        int unused = 2 % 2;
        Preconditions.checkNotNull(value);
        JacksonParser parser = new JacksonParser(this, factory.createParser(value));
        int next = stateA + 63;
        stateB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return parser;
    }

    /**
     * Builds length = count * 3 + 1 bytes, starting from seed + 67 and adding one source byte per
     * further position. Every call site passes count 0, so length is 1: the loop stores seed + 67
     * once and returns before any read of source. new String(bytes, 0) maps each byte to the char
     * with high byte 0.
     */
    private static String decodeBytes(short index, byte seed, int count) {
        byte[] source = emptyBytesC;
        int length = count * 3 + 1;
        int sourceIndex = 3 - index * 2;
        int value = seed + 67;
        byte[] decoded = new byte[length];
        int position;
        if (source == null) {
            value = length + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            sourceIndex++;
            if (next == length) {
                return new String(decoded, 0);
            }
            value += source[sourceIndex];
            position = next;
        }
    }

    /**
     * Produces 20 - rate * 15 chars, so rate 1 yields 5 and rate 0 yields 20. The first char is
     * 119 - buffers * 46. Each further char subtracts the next source byte, and the index is
     * pre-incremented, so the first read is at bytes + 5. The result goes into playerArray[0].
     */
    private static void decodeLinear(int rate, int bytes, short buffers, Object[] playerArray) {
        int length = 20 - rate * 15;
        byte[] source = bytesA;
        int value = 119 - buffers * 46;
        int sourceIndex = bytes + 4;
        byte[] decoded = new byte[length];
        int position;
        if (source == null) {
            position = 0;
            value = -sourceIndex + length;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                playerArray[0] = new String(decoded, 0);
                return;
            }
            sourceIndex++;
            byte delta = source[sourceIndex];
            position = next;
            value = -delta + value;
        }
    }

    /**
     * Produces 28 - beats * 8 chars, so beats 1 yields 20. The first char is decay * 29 + 82, and
     * each next char is the previous one minus the source byte and minus 18. Reads begin at tempo
     * * 19 + 4. The string is written to arrayWorks[0].
     */
    private static void decodeSeries(byte tempo, short beats, short decay, Object[] arrayWorks) {
        byte[] source = bytesD;
        int value = decay * 29 + 82;
        int sourceIndex = tempo * 19 + 4;
        int shift = beats * 8;
        byte[] decoded = new byte[28 - shift];
        int last = 27 - shift;
        int position = -1;
        if (source == null) {
            sourceIndex++;
            value = last + -value - 18;
            position = -1;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                arrayWorks[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[sourceIndex];
            sourceIndex++;
            value = value + -delta - 18;
        }
    }

    /**
     * The cast to T is erased at runtime, so this throws t itself without wrapping, even when it
     * is checked. The RuntimeException return type lets callers write throw rethrowUnchecked(t) so
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Builds a string from a key stream: KeyStreamState.prepare returns a char array whose first
     * four chars act as a key. Each later char is XORed with key char index % 4, then replaced by
     * a reflective method given that value, its offset from 4 and seedValue. The result skips the
     * four key chars.
     */
    private static void arrayJoin(int testing, char[] report, Object[] results) {
        try {
            int unused = 2 % 2;
            KeyStreamState state = new KeyStreamState();
            char[] chars = KeyStreamState.prepare(seedValue ^ 0x9b5172f4e1ae55fcL, report, testing);
            state.index = 4;
            while (state.index < chars.length) {
                int next = mutationCounter + 125;
                mutationIndex = next % 128;
                int parity = next % 2;
                // offset is the char's position in the output: for index 4 it is 0, for index 5 it
                // is 1.
                state.offset = state.index - 4;
                int position = state.index;
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long offset = state.offset;
                long seed = seedValue;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = seed;
                    args[1] = offset;
                    args[0] = mixed;
                    Object method = ReflectionCache.get(784441582);
                    if (method == null) {
                        int nameLength = 19 - TextUtils.indexOf("", '0');
                        int typeId = TextUtils.indexOf("", "") + 792;
                        char keyChar = (char) (-1 - TextUtils.indexOf("", '0'));
                        byte zero = (byte) 0;
                        // The method is resolved once and cached under this id. Its name comes
                        // from decodeBytes, and its parameter types are three longs matching args.
                        method = ReflectionCache.resolve(nameLength, typeId, keyChar, 1929828752, false, decodeBytes(zero, (byte) (zero | 0x1f), zero),
                                new Class[]{long.class, long.class, long.class});
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The decoded char is written back into chars before the state-advancing call
                // below. The final string is taken from this same array.
                chars[position] = decoded;
                try {
                    // Nothing else in this loop changes state.index. The loop therefore ends only
                    // if this reflective call, which receives state twice, advances it.
                    Object[] args = {state, state};
                    Object method = ReflectionCache.get(996332818);
                    if (method == null) {
                        int nameLength = 46 - View.MeasureSpec.getMode(0);
                        float length = PointF.length(0.0F, 0.0F);
                        int typeId = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1612;
                        char keyChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(nameLength, typeId, keyChar, 1722133612, false, decodeBytes(zero, (byte) (zero | 0x21), zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = mutationCounter + 71;
                mutationIndex = after % 128;
                int afterParity = after % 2;
            }
            // chars.length - 4 chars from position 4. If prepare returns exactly four chars, the
            // loop never runs and the result is empty.
            results[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a string with a digraph substitution over the character table.
    private static void decodeTable(byte offset, char[] source, int length, Object[] out) {
        try {
            int unused = 2 % 2;
            PairCipherState state = new PairCipherState();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // When charTable is null, the mapping is skipped and table stays null. The pair
                // lookups below then index a null table.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int position = 0;
                    while (position < tableLength) {
                        char entry = table[position];
                        char mappedChar;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.get(-138941553);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 14;
                                int typeId = 1584 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                char keyChar = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24563);
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(nameLength, typeId, keyChar, -1435462927, false, decodeBytes(zero, (byte) (zero | 0x35), zero),
                                        new Class[]{int.class});
                            }
                            // Each table entry is passed as an int to the method cached under
                            // -138941553, and the returned char replaces it. The original
                            // charTable is left unchanged, because the mapped copy is only
                            // assigned to the local table.
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // A reflective failure leaves the labelled block. The code after it
                            // rethrows the failure's cause, or the failure itself.
                            break decode;
                        }
                        mapped[position] = mappedChar;
                        position++;
                        int next = mutationIndex + 3;
                        mutationCounter = next % 128;
                        int parity = next % 2;
                    }
                    int next = mutationIndex + 57;
                    mutationCounter = next % 128;
                    int parity = next % 2;
                    table = mapped;
                }
                char key = charKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.get(-138941553);
                    if (method == null) {
                        int nameLength = 14 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        int typeId = 1584 - KeyEvent.getDeadChar(0, 0);
                        char keyChar = (char) (24563 - Color.alpha(0));
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(nameLength, typeId, keyChar, -1435462927, false, decodeBytes(zero, (byte) (zero | 0x35), zero),
                                new Class[]{int.class});
                    }
                    // The key goes through the same int-to-char method. Its result is used as the
                    // row width of the table, so a char index is row * width + column.
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairedLength;
                // For an odd length, the last char has no partner. It is only shifted down by
                // offset; for length 5, pairedLength is 4 and result[4] is source[4] - offset.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    result[pairedLength] = (char) (source[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    state.position = 0;
                    while (state.position < pairedLength) {
                        state.first = source[state.position];
                        state.second = source[state.position + 1];
                        // Two equal chars in a pair cannot be substituted as a pair. Each is only
                        // shifted down by offset.
                        if (state.first == state.second) {
                            int next = mutationCounter + 83;
                            mutationIndex = next % 128;
                            int parity = next % 2;
                            result[state.position] = (char) (state.first - offset);
                            result[state.position + 1] = (char) (state.second - offset);
                        } else {
                            int lookupColumn;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.get(1447777145);
                                if (method == null) {
                                    int nameLength = 29 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    int typeId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 963;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char keyChar = (char) (14883 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(nameLength, typeId, keyChar, 193735175, false, decodeBytes(zero, (byte) (zero | 0x37), zero),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The returned column is compared with state.secondColumn. The row
                                // and column fields of state are read by the three cases below, so
                                // this call is expected to fill them.
                                lookupColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // Same-column case: the first index comes from a further reflective
                            // call. The second index is taken directly from secondRow and
                            // secondColumn.
                            if (lookupColumn == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.get(-1781539278);
                                    if (method == null) {
                                        int nameLength = 58 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                        int typeId = 1184 - TextUtils.getCapsMode("", 0, 0);
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        char keyChar = (char) ((packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1) + 58028);
                                        byte zero = (byte) 0;
                                        byte step = (byte) zero;
                                        method = ReflectionCache.resolve(nameLength, typeId, keyChar, -938956980, false, decodeBytes(zero, step, (byte) step),
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.position] = table[firstIndex];
                                result[state.position + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int next = mutationIndex + 39;
                                mutationCounter = next % 128;
                                int parity = next % 2;
                                // Same-row case: each column moves one step left and wraps around.
                                // With width 5, column 0 becomes (0 + 5 - 1) % 5, which is 4, and
                                // column 3 becomes 2.
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.position] = table[firstIndex];
                                result[state.position + 1] = table[secondIndex];
                            } else {
                                // Other pairs use the opposite corners of their rectangle: each
                                // char keeps its own row and takes the other char's column.
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                result[state.position] = table[firstIndex];
                                result[state.position + 1] = table[secondIndex];
                            }
                        }
                        // Pairs are read two at a time, so position must stay below pairedLength.
                        // That is why a trailing odd char was handled before this loop.
                        state.position += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // Every output char, including an odd trailing one and chars from equal pairs,
                    // is XORed with 0x359a last, after substitution.
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Reached only through a break from one of the reflective calls above, so failure is
            // always set here.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
