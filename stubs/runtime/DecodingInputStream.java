package runtime;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for the obfuscator's decrypting stream wrapper (family F5 of ref/protection-helpers.md:
 * DecodingInputStream, KeyedInputStream). It decodes nothing: reading from it fails, and the
 * protection block that reads through it stops there.
 */
public final class DecodingInputStream extends FilterInputStream {
    public DecodingInputStream(InputStream in, int firstKey, int seedOne, int shift, int seedTwo, int secondKey) {
        super(in);
    }

    @Override
    public int read() {
        throw new UnsupportedOperationException("obfuscator stream keys not present: nothing is decoded");
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return read();
    }
}
