package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the S3 buckets that the app uploads to and the CDNs that serve them (part of
 * BackendServer), in memory. The sign-in settings name its buckets and point the app's S3 client
 * (AWS_PROFILE_HOST, path-style addresses) and each bucket's CDN at this server:
 * <ul>
 * <li>PUT /{bucket}/{key}: keeps the body as the object (an aws-chunked body, as the SDK's signer
 * streams it, is decoded) and answers its MD5 as ETag, which the SDK checks.</li>
 * <li>GET and HEAD /{bucket}/{key}: the object's bytes; 404 when there is none.</li>
 * <li>DELETE /{bucket}/{key}: drops the object.</li>
 * </ul>
 * Multipart uploads (files over 5 MB) are not served.
 */
public class FileEndpoints {
    static final String PROFILE_BUCKET = "lysn-profile";
    static final String FILEBOX_BUCKET = "lysn-filebox";
    static final String MOIM_POSTS_BUCKET = "lysn-moimposts";
    static final String CALENDAR_BUCKET = "lysn-calendar";
    private static final List<String> BUCKETS = Arrays.asList(PROFILE_BUCKET, FILEBOX_BUCKET, MOIM_POSTS_BUCKET, CALENDAR_BUCKET);

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The object kept under that bucket and key, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Keeps the bytes as that bucket's object under that key, as a PUT does. */
    void put(String bucket, String key, byte[] body) {
        objects.put(bucket + "/" + key, body);
    }

    /** Answers the exchange when its path lies in one of the buckets; tells whether it did. */
    boolean handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        if (slash < 0 || !BUCKETS.contains(path.substring(1, slash))) return false;
        String name = path.substring(1);
        switch (exchange.getRequestMethod()) {
            case "PUT": {
                byte[] body = exchange.getRequestBody().readAllBytes();
                if (exchange.getRequestHeaders().containsKey("x-amz-decoded-content-length")) body = decodeChunks(body);
                objects.put(name, body);
                exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                exchange.sendResponseHeaders(200, -1);
                break;
            }
            case "GET":
            case "HEAD": {
                byte[] body = objects.get(name);
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                    break;
                }
                exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                boolean head = "HEAD".equals(exchange.getRequestMethod());
                if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                // An empty object is answered with Content-Length 0, as S3 does (a 0 here would send it chunked).
                exchange.sendResponseHeaders(200, head || body.length == 0 ? -1 : body.length);
                if (!head) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                break;
            }
            case "DELETE":
                objects.remove(name);
                exchange.sendResponseHeaders(204, -1);
                break;
            default:
                exchange.sendResponseHeaders(405, -1);
        }
        exchange.close();
        return true;
    }

    /** The data of an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n" + data + "\r\n", the last of size 0. */
    private static byte[] decodeChunks(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return data.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
