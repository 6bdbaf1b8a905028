/*
 * Converts between strings and zlib-format deflated bytes using java.util.zip. compressString
 * encodes the text as UTF-8 and hands it to compress; decompressToString runs decompress and
 * decodes the result as UTF-8. Every call creates and ends its own Deflater or Inflater, so an
 * instance keeps no state between calls. Encoding and format errors are printed and come back as a
 * null result.
 */
package app.network;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class JsonCompressor {

    public JsonCompressor() {
    }

    public byte[] compressString(String text) {
        byte[] compressedText = null;
        try {
            byte[] textInBytes = text.getBytes("UTF-8");
            compressedText = compress(textInBytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return compressedText;
    }

    public byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);

        deflater.finish();
        // The scratch buffer is the input length plus 1000 bytes, and a single deflate call fills
        // it. For example, a 10-byte input gets a 1010-byte buffer, and only the number of bytes
        // deflate reports is copied into the returned array.
        byte[] tmp = new byte[data.length + 1000];
        int size = deflater.deflate(tmp);
        deflater.end();
        byte[] output = new byte[size];
        System.arraycopy(tmp, 0, output, 0, size);
        return output;
    }

    public byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, 0, data.length);
        byte[] decompressedData = null;

        // Inflated bytes are boxed into this list one by one, then copied into an array of exactly
        // the right size. An empty input needs more input at once, so the loop is skipped and an
        // empty array is returned.
        List<Byte> byteArray = new ArrayList<Byte>();
        try {
            // inflate chunk by chunk until all input has been consumed
            while (!inflater.needsInput()) {
                // A fresh buffer as long as the compressed input is used on each pass. A 200-byte
                // input that expands to 1000 bytes is therefore read back in chunks of at most 200
                // bytes.
                byte[] tmp = new byte[data.length];
                int size = inflater.inflate(tmp);
                for (int i = 0; i < size; i++){
                    byteArray.add(tmp[i]);
                }
            }
            decompressedData = new byte[byteArray.size()];
            for (int i = 0; i < decompressedData.length; i++){
                decompressedData[i] = byteArray.get(i);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }

        // This releases the Inflater's native memory. It runs both on success and after a
        // DataFormatException; in the failure case the result stays null.
        inflater.end();
        return decompressedData;
    }

    public String decompressToString(byte[] compressedData) {
        byte[] bytesInBytes = decompress(compressedData);
        if (bytesInBytes == null){
            return null;
        }
        String rawText = null;
        try {
            rawText = new String(bytesInBytes, 0, bytesInBytes.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return rawText;
    }


}
