/*
 * Reports whether any entry reached through a chain of reflective calls has a name starting with
 * "org.junit.". A static no-argument method yields a source object, and a second no-argument
 * method on that object yields an Object array. A name-returning method is then called on each
 * entry. All class and method names are rebuilt from encodedNames by decodeString, and failures
 * propagate unchecked with reflection wrappers removed.
 */
package com.amazonaws.logging;

public final class Environment {
    // Encoded class and method names, decoded at runtime by decodeString
    private static final byte[] encodedNames = {};
    private static final int nameKey;

    static {
        nameKey = 226;
    }

    /**
     * Returns true at the first matching entry and false when none match, including when the array
     * is empty. A null name from any entry throws at startsWith.
     */
    public static boolean isRunningUnderJUnit() {
        try {
            byte[] encoded;
            Object source;
            try {
                encoded = Environment.encodedNames;
                // These keys match the ones at the second lookup below, so both lookups decode the
                // same class name. The first method is invoked statically, the second on source.
                byte indexKey = (byte) (encoded[23] - 1);
                byte valueKey = (byte) encoded[21];
                byte lengthKey = (byte) encoded[28];
                Object[] className = new Object[1];
                decodeString(indexKey, valueKey, lengthKey, className);
                Class<?> holderClass = Class.forName((String) className[0]);
                byte methodIndexKey = (byte) encoded[21];
                byte methodValueKey = (byte) -encoded[8];
                Object[] methodName = new Object[1];
                decodeString(methodIndexKey, methodValueKey, (byte) (methodValueKey << 1), methodName);
                source = holderClass.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object[] entries;
            try {
                byte indexKey = (byte) (encoded[23] - 1);
                byte valueKey = (byte) encoded[21];
                byte lengthKey = (byte) encoded[28];
                Object[] className = new Object[1];
                decodeString(indexKey, valueKey, lengthKey, className);
                Class<?> holderClass = Class.forName((String) className[0]);
                byte methodIndexKey = (byte) (encoded[33] - 1);
                byte methodLengthKey = (byte) (encoded[7] - 1);
                Object[] methodName = new Object[1];
                // The byte is widened to int before the unsigned shift and truncated back
                // afterwards, so a key of 64 gives 16.
                decodeString(methodIndexKey, (byte) (methodIndexKey >>> 2), methodLengthKey, methodName);
                entries = (Object[]) holderClass.getMethod((String) methodName[0], null).invoke(source, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            for (Object entry : entries) {
                String name;
                try {
                    byte[] entryEncoded = Environment.encodedNames;
                    byte indexKey = (byte) entryEncoded[76];
                    byte valueKey = (byte) entryEncoded[21];
                    Object[] className = new Object[1];
                    // The same byte serves as both the value key and the length key here.
                    decodeString(indexKey, valueKey, (byte) valueKey, className);
                    Class<?> entryClass = Class.forName((String) className[0]);
                    byte methodValueKey = (byte) (entryEncoded[16] - 1);
                    byte methodLengthKey = (byte) entryEncoded[7];
                    Object[] methodName = new Object[1];
                    // With a fixed index key of 65, decodeString starts reading encoded bytes at
                    // index 69.
                    decodeString((byte) 65, methodValueKey, methodLengthKey, methodName);
                    name = (String) entryClass.getMethod((String) methodName[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The trailing dot makes this match whole package segments, so "org.junit.Test"
                // matches and "org.junitx.Foo" does not.
                if (name.startsWith("org.junit.")) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds 27 - lengthKey bytes, so lengthKey 10 gives 17 bytes at positions 0 to 16. The first
     * byte is 106 - valueKey, and each later byte subtracts the next encoded byte and adds 2.
     * Reading starts at index indexKey + 4. valueKey and lengthKey are wider than byte, so callers
     * pass bytes that widen with their sign.
     */
    private static void decodeString(byte indexKey, short valueKey, int lengthKey, Object[] out) {
        int value = 106 - valueKey;
        byte[] encoded = Environment.encodedNames;
        int index = indexKey + 4;
        byte[] chars = new byte[27 - lengthKey];
        int last = 26 - lengthKey;
        int position;
        if (encoded == null) {
            int next = index;
            next++;
            position = 0;
            value = value - index + 2;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            // The step is read before index advances, so reads run from indexKey + 4 upward with
            // one read per extra byte.
            byte step = encoded[index];
            index++;
            value = value - step + 2;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
