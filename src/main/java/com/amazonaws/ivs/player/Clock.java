/*
 * Provides a sleep that survives interruption and a monotonic nanosecond clock. When Thread.sleep
 * is interrupted, sleep rebuilds a class name and a method name from encodedNames with
 * decodeString, calls that static no-argument method through reflection, and interrupts the Thread
 * it returns. Any failure on that path, including the real cause inside a reflection wrapper,
 * leaves sleep unchecked through rethrow.
 */
package com.amazonaws.ivs.player;

import android.os.SystemClock;

class Clock {
    // Encoded class and method names, decoded at runtime by decodeString
    private static final byte[] encodedNames = {};
    private static final int nameKey;

    static {
        nameKey = 47;
    }

    private Clock() {
    }

    /**
     * Thread.sleep clears the interrupted flag when it throws, so the catch branch is the only
     * place an interrupt is raised again, and sleep then returns normally.
     */
    static void sleep(long timeMs) {
        try {
            try {
                Thread.sleep(timeMs);
            } catch (InterruptedException ignored) {
                Thread thread;
                try {
                    // Both keys come from byte 15 of encodedNames, and the class key is one less
                    // than that byte.
                    byte classKey = (byte) (encodedNames[15] - 1);
                    byte lengthKey = (byte) encodedNames[15];
                    Object[] className = new Object[1];
                    decodeString(classKey, (byte) classKey, lengthKey, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) encodedNames[15];
                    byte methodIndexKey = (byte) methodKey;
                    Object[] methodName = new Object[1];
                    decodeString(methodKey, methodIndexKey, (byte) (methodIndexKey - 1), methodName);
                    // Looks up the thread to interrupt through reflection
                    thread = (Thread) holderClass.getMethod((String) methodName[0], null).invoke(null, null);
                } catch (Throwable e) {
                    // Method.invoke wraps errors from the called method in an
                    // InvocationTargetException, so throwing its cause surfaces the real error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                thread.interrupt();
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    static long getNanoTime() {
        // elapsedRealtimeNanos keeps counting through deep sleep and ignores wall-clock changes,
        // so differences between two calls measure elapsed time.
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Builds lengthKey*3+13 bytes, so lengthKey 1 gives 16 bytes at positions 0 to 15. The first
     * byte is 106 - valueKey*7, and each later byte adds the next encoded byte plus 2, reading
     * from index 16 - indexKey*12 upward. Each byte wraps to 8 bits, and new String(chars, 0)
     * turns each byte into one char with a zero high byte.
     */
    private static void decodeString(byte indexKey, byte valueKey, short lengthKey, Object[] out) {
        int index = 15 - indexKey * 12;
        int length = lengthKey * 3;
        byte[] encoded = Clock.encodedNames;
        int value = 106 - valueKey * 7;
        byte[] chars = new byte[length + 13];
        int last = length + 12;
        int position = -1;
        if (encoded == null) {
            value = index + last + 2;
        }
        while (true) {
            position++;
            index++;
            chars[position] = (byte) value;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            value = value + encoded[index] + 2;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
