/*
 * Stores a ConfigContainer in an app-private file by writing its string form, and reads it back by
 * parsing the file as JSON and copying it into a new container. getInstance hands out one client
 * per file name from a static map guarded by the class lock, and write, read and clear each lock
 * on the client so calls on one file don't interleave. Before encoding or decoding the bytes, both
 * write and read get the charset name from decodeString. decodeString assembles that name from the
 * static key fields and tables through helper methods loaded by reflection and cached by numeric
 * id. decodeLabel supplies the names of those methods.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import runtime.DecodeCursor;
import runtime.ReflectionCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A disk storage client that saves and reads a {@link ConfigContainer} as JSON in a private file.
 */
public class ConfigStorageClient {

    private static final String JSON_STRING_ENCODING = "UTF-8";
    /**
     * Maps a file name to its single client; it is read and changed only while holding the class
     * lock in getInstance and clearInstancesForTest.
     */
    private static final Map<String, ConfigStorageClient> clientInstances;
    /**
     * Context kept from the first getInstance call for this file name; it opens, reads and deletes
     * the file in the app's private files directory.
     */
    private final Context context;
    private final String fileName;
    /**
     * writeKey, readKey and charKey are set by initStatics and passed into the reflective helpers
     * in decodeString.
     */
    private static int writeKey;
    private static int readKey;
    private static int charKey;
    /**
     * Step table walked by decodeLabel, which adds its bytes one by one to a running key; its
     * entry at index 3 also seeds the key arguments passed to decodeLabel.
     */
    private static final byte[] labelBytes = {};
    /**
     * Byte table decodeString reads characters from when it is non-null; otherwise it falls back
     * to dataShorts.
     */
    private static byte[] dataBytes;
    private static final int byteMask;
    private static short[] dataShorts;
    /**
     * Counters stepped modulo 128 at several points; the parity of each new value picks between
     * branches.
     */
    private static int stateIndex;
    private static int stateIndexAlt;
    private static int stateCounter;
    private static int stateCounterAlt;

    static {
        byteMask = 251;
        stateCounter = 0;
        stateCounterAlt = 1;
        stateIndex = 0;
        stateIndexAlt = 1;
        // Must run before any decodeString call, because the key fields and dataBytes it assigns
        // are read there.
        initStatics();
        clientInstances = new HashMap<>();
        // With stateIndex at 0 this stores 85 % 128 = 85 in stateIndexAlt; nothing reads the
        // parity.
        int counter = stateIndex + 85;
        stateIndexAlt = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Private so that instances come only from getInstance and stay unique per file name.
     */
    private ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Returns null typed as Void; an IOException from opening, encoding or writing reaches the
     * caller after the stream is closed.
     */
    public Void write(ConfigContainer configContainer) throws IOException {
        synchronized (this) {
            // MODE_PRIVATE replaces any existing file, so the file holds only the most recently
            // written container.
            OutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                String jsonString = configContainer.toString();
                // The charset name is decoded at runtime.
                int size = -37140305 - (KeyEvent.getMaxKeyCode() >> 16);
                short version = (short) ((android.os.Process.myPid() >> 22) - 58);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                byte maxIterations = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 80);
                int inputText = View.resolveSize(0, 0) + 418198369;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int seed = -66 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] output = new Object[1];
                decodeString(size, version, maxIterations, inputText, seed, output);
                // getBytes with a charset name throws UnsupportedEncodingException, an
                // IOException, if the decoded name is not a known charset.
                outputStream.write(jsonString.getBytes(((String) output[0]).intern()));
            } finally {
                // Closing in finally releases the descriptor even when encoding or writing fails.
                outputStream.close();
            }
        }
        return null;
    }

    /**
     * Returns null when the file does not exist or does not hold valid JSON; other I/O errors
     * propagate after the stream is closed.
     */
    public ConfigContainer read() throws IOException {
        synchronized (this) {
            InputStream inputStream = null;
            try {
                inputStream = context.openFileInput(fileName);
                // The buffer size comes from available(), and one read call fills the buffer.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer, 0, size);
                // The charset name is decoded at runtime.
                int offset = -37140305 - Color.green(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                short version = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 59);
                byte maxIterations = (byte) (78 - TextUtils.indexOf("", '0'));
                int inputText = 418198369 - TextUtils.getCapsMode("", 0, 0);
                int seed = -67 - Gravity.getAbsoluteGravity(0, 0);
                Object[] output = new Object[1];
                decodeString(offset, version, maxIterations, inputText, seed, output);
                String charsetName = ((String) output[0]).intern();
                // Decodes the bytes with the same runtime-decoded charset name that write used to
                // encode them.
                String json = new String(buffer, charsetName);
                // copyOf builds the container from the parsed object, so any structural problem
                // surfaces as JSONException and yields null.
                return ConfigContainer.copyOf(new JSONObject(json));
            } catch (JSONException | FileNotFoundException exception) {
                // Null tells the caller that no usable stored config exists, so a missing file and
                // a corrupt file are handled alike.
                return null;
            } finally {
                // The null check is needed because openFileInput can throw before inputStream is
                // assigned.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }

    /**
     * deleteFile's boolean result is ignored, so clearing a file that does not exist is not an
     * error; returns null typed as Void.
     */
    public Void clear() {
        synchronized (this) {
            context.deleteFile(fileName);
        }
        return null;
    }

    /**
     * Only the first caller's context is kept for a file name, and later calls with another
     * context get that existing client.
     */
    public static ConfigStorageClient getInstance(Context context, String fileName) {
        synchronized (ConfigStorageClient.class) {
            if (!clientInstances.containsKey(fileName)) {
                clientInstances.put(fileName, new ConfigStorageClient(context, fileName));
            }
            return clientInstances.get(fileName);
        }
    }

    /** Clear the instances HashMap. For tests only. */
    public static void clearInstancesForTest() {
        synchronized (ConfigStorageClient.class) {
            // Dropping the cached clients makes the next getInstance create fresh ones; the files
            // on disk are left as they are.
            clientInstances.clear();
        }
    }

    /**
     * Returns the stored name and also advances stateIndex from stateIndexAlt. With stateIndexAlt
     * at 85 from the static initializer, stateIndex becomes (85+97)%128 = 54 and then (85+49)%128
     * = 6. Because 134 is even, the name is returned.
     */
    String getFileName() {
        int zero = 2 % 2;
        int current = stateIndexAlt;
        int counter = current + 97;
        stateIndex = counter % 128;
        int parity = counter % 2;
        String fileName = this.fileName;
        int nextCounter = current + 49;
        stateIndex = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return fileName;
    }

    /**
     * Decodes an obfuscated string and stores it in {@code output[0]}.
     */
    private static void decodeString(int size, short version, byte maxIterations, int inputText, int seed, Object[] output) {
        // Builds one string in three stages: a reflective call gives the length, a second
        // reflective call produces the first character, and a loop derives each later character
        // from the one before and a table entry read backwards. Any failure leaves output
        // untouched and is rethrown unchecked.
        try {
            int zero = 2 % 2;
            // Cursor shared with the reflective character helper: dataIndex, currentChar,
            // readValue and position carry state between the helper and the loop below.
            DecodeCursor decodeState = new DecodeCursor();
            StringBuilder result = new StringBuilder();
            int readKey = ConfigStorageClient.readKey;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = readKey;
                    lengthArgs[0] = seed;
                    // Methods are cached by integer id, so class loading and name decoding happen
                    // only on the first lookup for each id.
                    Object lengthMethod = ReflectionCache.methodCache.get(-378500347);
                    if (lengthMethod == null) {
                        Class<?> lengthClass = (Class<?>) ReflectionCache.loadClass(1437
                                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte labelKey = (byte) (labelBytes[3] + 1);
                        byte labelLength = (byte) labelKey;
                        Object[] label = new Object[1];
                        decodeLabel(labelKey, labelLength, (byte) labelLength, label);
                        // The helper takes two ints and is called statically, with a null
                        // receiver.
                        lengthMethod = lengthClass.getMethod((String) label[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-378500347, lengthMethod);
                    }
                    // A result of -1 means the length must be taken from the data tables instead.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int fromData;
                if (length == -1) {
                    fromData = 1;
                } else {
                    fromData = 0;
                }
                if (fromData != 0) {
                    int counter = stateCounter + 85;
                    stateCounterAlt = counter % 128;
                    if (counter % 2 == 0) {
                        throw null;
                    }
                    // Each byte passes through a reflective helper into a new array, so dataBytes
                    // itself is not modified.
                    byte[] bytes = dataBytes;
                    if (bytes != null) {
                        int byteCount = bytes.length;
                        byte[] decodedBytes = new byte[byteCount];
                        for (int index = 0; index < byteCount; index++) {
                            byte value = bytes[index];
                            byte decodedValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = ReflectionCache.methodCache.get(-1556601181);
                                if (byteMethod == null) {
                                    int classIndex = 450 - TextUtils.getCapsMode("", 0, 0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    byteMethod = ((Class<?>) ReflectionCache.loadClass(classIndex,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19,
                                            (char) (-16743079 - Color.rgb(0, 0, 0)))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(-1556601181, byteMethod);
                                }
                                decodedValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedBytes[index] = decodedValue;
                        }
                        bytes = decodedBytes;
                    }
                    // With byte data the length comes from a dataBytes entry at an index a
                    // reflective call returns; without it, the length comes from dataShorts at
                    // size plus the unmasked writeKey.
                    if (bytes != null) {
                        int branchCounter = stateCounter + 75;
                        stateCounterAlt = branchCounter % 128;
                        int decodedLength;
                        if (branchCounter % 2 == 0) {
                            byte[] source = dataBytes;
                            int writeKey = ConfigStorageClient.writeKey;
                            int lengthIndex;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = writeKey;
                                indexArgs[0] = size;
                                Object indexMethod = ReflectionCache.methodCache.get(-378500347);
                                if (indexMethod == null) {
                                    Class<?> indexClass = (Class<?>) ReflectionCache.loadClass(1437
                                            - (ViewConfiguration.getScrollBarSize() >> 8),
                                            18 - TextUtils.indexOf("", "", 0, 0),
                                            (char) (-16777216 - Color.rgb(0, 0, 0)));
                                    byte labelKey = (byte) (labelBytes[3] + 1);
                                    byte labelLength = (byte) labelKey;
                                    Object[] label = new Object[1];
                                    decodeLabel(labelKey, labelLength, (byte) labelLength, label);
                                    indexMethod = indexClass.getMethod((String) label[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(-378500347, indexMethod);
                                }
                                lengthIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedLength = (byte) (int) (source[lengthIndex] & 0x22829dbba1fcfb5dL)
                                    << (int) (ConfigStorageClient.readKey % 2486723373464091485L);
                        } else {
                            byte[] source = dataBytes;
                            int writeKey = ConfigStorageClient.writeKey;
                            int lengthIndex;
                            try {
                                Object[] indexArgs = new Object[2];
                                indexArgs[1] = writeKey;
                                indexArgs[0] = size;
                                Object indexMethod = ReflectionCache.methodCache.get(-378500347);
                                if (indexMethod == null) {
                                    Class<?> indexClass = (Class<?>) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout()
                                            >> 16) + 1437, 18 - (KeyEvent.getMaxKeyCode() >> 16),
                                            (char) View.resolveSizeAndState(0, 0, 0));
                                    byte labelKey = (byte) (labelBytes[3] + 1);
                                    byte labelLength = (byte) labelKey;
                                    Object[] label = new Object[1];
                                    decodeLabel(labelKey, labelLength, (byte) labelLength, label);
                                    indexMethod = indexClass.getMethod((String) label[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(-378500347, indexMethod);
                                }
                                lengthIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedLength = (byte) (int) (source[lengthIndex] ^ 0x22829dbba1fcfb5dL)
                                    + (int) (ConfigStorageClient.readKey ^ 0x22829dbba1fcfb5dL);
                        }
                        // Narrowing to byte caps the length at 127; an entry with the high bit set
                        // gives a negative length, which the check below turns into an empty
                        // result.
                        length = (byte) decodedLength;
                    } else {
                        length = (short) ((short) (int) (dataShorts[size
                                + (int) (ConfigStorageClient.writeKey ^ 0x22829dbba1fcfb5dL)] ^ 0x22829dbba1fcfb5dL)
                                + (int) (ConfigStorageClient.readKey ^ 0x22829dbba1fcfb5dL));
                    }
                }
                // A length of zero or less skips all character work, and decodeString then outputs
                // an empty string.
                if (length > 0) {
                    int counter = stateCounter + 41;
                    stateCounterAlt = counter % 128;
                    int start;
                    int adjust;
                    if (counter % 2 == 0) {
                        start = (size % length << 5) / (int) (ConfigStorageClient.writeKey ^ 0x22829dbba1fcfb5dL);
                        if (fromData == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = size + length - 2 + (int) (ConfigStorageClient.writeKey ^ 0x22829dbba1fcfb5dL);
                        if (fromData == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    // The start index gains 1 only when the length came from the tables (fromData
                    // set).
                    decodeState.dataIndex = start + adjust;
                    int charKey = ConfigStorageClient.charKey;
                    Object firstCharResult;
                    try {
                        Object[] charArgs = new Object[4];
                        charArgs[3] = result;
                        charArgs[2] = charKey;
                        charArgs[1] = inputText;
                        charArgs[0] = decodeState;
                        Object charMethod = ReflectionCache.methodCache.get(586820300);
                        if (charMethod == null) {
                            int classIndex = View.combineMeasuredStates(0, 0) + 1759;
                            int nameLength = TextUtils.indexOf("", '0', 0) + 24;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class<?> charClass = (Class<?>) ReflectionCache.loadClass(classIndex, nameLength,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                            byte labelKey = (byte) -labelBytes[3];
                            byte labelLength = (byte) (labelKey - 1);
                            Object[] label = new Object[1];
                            decodeLabel(labelKey, labelLength, (byte) labelLength, label);
                            charMethod = charClass.getMethod((String) label[0], Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(586820300, charMethod);
                        }
                        // The helper fills decodeState.currentChar from the cursor, inputText and
                        // charKey and returns the builder it was given.
                        firstCharResult = ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) firstCharResult).append(decodeState.currentChar);
                    // readValue keeps the previous character, because each next character is
                    // computed relative to it.
                    decodeState.readValue = decodeState.currentChar;
                    byte[] bytes = dataBytes;
                    if (bytes != null) {
                        int copyCounter = stateCounterAlt + 109;
                        stateCounter = copyCounter % 128;
                        int copyParity = copyCounter % 2;
                        int byteCount = bytes.length;
                        byte[] decodedBytes = new byte[byteCount];
                        for (int index = 0; index < byteCount; index++) {
                            decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x22829dbba1fcfb5dL);
                        }
                        bytes = decodedBytes;
                    }
                    int useBytes;
                    // useBytes records whether the byte table exists; the loop reads from
                    // dataBytes when it is set and from dataShorts otherwise.
                    if (bytes != null) {
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Counting starts at 1 because the first character has already been appended,
                    // so the loop adds length - 1 more.
                    decodeState.position = 1;
                    int loopCounter = stateCounterAlt + 59;
                    stateCounter = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    // dataIndex is decremented on each read, so the table is consumed from the
                    // start index downward.
                    while (decodeState.position < length) {
                        int stepCounter = stateCounterAlt + 55;
                        stateCounter = stepCounter % 128;
                        byte byteValue;
                        short shortValue;
                        if (stepCounter % 2 != 0) {
                            int trap = 79 / 0;
                            if (useBytes == 0) {
                                shortValue = (short) (int) (dataShorts[decodeState.dataIndex--] ^ 0x22829dbba1fcfb5dL);
                                decodeState.currentChar = (char) (decodeState.readValue
                                        + ((short) (shortValue + version) ^ maxIterations));
                            } else {
                                byteValue = (byte) (int) (dataBytes[decodeState.dataIndex--] ^ 0x22829dbba1fcfb5dL);
                                decodeState.currentChar = (char) (decodeState.readValue
                                        + ((byte) (byteValue + version) ^ maxIterations));
                            }
                        } else if (useBytes == 0) {
                            shortValue = (short) (int) (dataShorts[decodeState.dataIndex--] ^ 0x22829dbba1fcfb5dL);
                            // The next character is the previous one plus the unmasked entry
                            // shifted by version and XORed with maxIterations. For example, with a
                            // previous character of 100, an unmasked value of 10, version 0 and
                            // maxIterations 1, it is 100 + (10 ^ 1) = 111.
                            decodeState.currentChar = (char) (decodeState.readValue + ((short) (shortValue + version) ^ maxIterations));
                        } else {
                            byteValue = (byte) (int) (dataBytes[decodeState.dataIndex--] ^ 0x22829dbba1fcfb5dL);
                            decodeState.currentChar = (char) (decodeState.readValue + ((byte) (byteValue + version) ^ maxIterations));
                        }
                        result.append(decodeState.currentChar);
                        decodeState.readValue = decodeState.currentChar;
                        decodeState.position++;
                    }
                }
                String outputString = result.toString();
                int endCounter = stateCounter + 49;
                stateCounterAlt = endCounter % 128;
                if (endCounter % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // The result goes back through output[0], because the method returns void.
                output[0] = outputString;
                return;
            }
            // Method.invoke wraps exceptions thrown by the helper in InvocationTargetException, so
            // the cause is rethrown when present and callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables escape without a throws clause; its
            // RuntimeException return type lets this be written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Assigns the three keys and an empty dataBytes; the static initializer calls it before the
     * client map is created.
     */
    static void initStatics() {
        writeKey = -1547023348;
        readKey = -1577256171;
        charKey = 1190016937;
        dataBytes = new byte[]{};
    }

    /**
     * Builds a method name from {@link #labelBytes} and stores it in {@code output[0]}.
     */
    private static void decodeLabel(byte repMul, byte repBase, byte initialKey, Object[] output) {
        // Produces initialKey*3+1 bytes. The first byte is repMul*3+102, and each later byte adds
        // the next labelBytes entry starting at index 4 - repBase*2. For example, with all three
        // arguments 1, the key starts at 105, reading starts at index 2, and four bytes are made.
        byte[] bytes = labelBytes;
        int i = 4 - repBase * 2;
        int key = repMul * 3 + 102;
        int toAdd = initialKey * 3;
        byte[] decodeBytes = new byte[toAdd + 1];
        int position = -1;
        // When the table is null, the start offset is folded into the key and the index moves
        // forward by one.
        if (bytes == null) {
            key += i++;
        }
        while (true) {
            position++;
            decodeBytes[position] = (byte) key;
            if (position == toAdd) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char with the same low eight bits, so the name is built without any charset.
                output[0] = new String(decodeBytes, 0);
                return;
            }
            byte step = bytes[i];
            i++;
            key += step;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler needs no throws
        // clause, while the actual throwable keeps its own type at run time.
        throw (T) thrown;
    }
}
