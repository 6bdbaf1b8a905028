package runtime;

/**
 * Stand-in for the obfuscator's decode-loop state objects (family F5 of ref/protection-helpers.md:
 * DecodeCursor, CharCursor, CipherState, KeyStreamState, IndexHolder, LoopCounter, BinaryUtils, ...):
 * plain mutable fields. Its static cipher helpers decode nothing.
 */
public final class DecodeCursor {
    public int index;
    public int position;
    public int length;
    public int offset;
    public int count;
    public int shift;
    public int key;
    public int dataIndex;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
    public char current;
    public char previous;
    public char first;
    public char second;
    public char firstChar;
    public char secondChar;
    public char currentChar;
    public char readValue;
    public char value;

    public static char[] decode(long key, char[] data, int offset) {
        throw new UnsupportedOperationException("obfuscator string tables not present: nothing is decoded");
    }

    public static char[] prepare(long key, char[] data, int offset) {
        return decode(key, data, offset);
    }

    public static char[] transform(long key, char[] data, int offset) {
        return decode(key, data, offset);
    }

    public static char[] decrypt(long key, char[] data, int offset) {
        return decode(key, data, offset);
    }

    public static void decodeString(int first, int second, int third, Object[] out) {
        decode(0, null, 0);
    }

    public static void decodeName(int first, int second, int third, Object[] out) {
        decode(0, null, 0);
    }
}
