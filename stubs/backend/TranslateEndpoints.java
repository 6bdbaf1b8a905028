package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the translation service behind TranslateApi (no real translation engine here):
 * GET /api/translate/v1/translateContext/{appGroup}/{langCode}/{c_hash} (and …/translateContextPPG/…)
 * with the X-API-KEY that sign-in gave (issueKey). The texts it knows are those the server kept
 * (keep gives each its c_hash, which text talks carry). It translates word by word through a small
 * table of romanized Korean words and marks every answer "[stand-in ko→lang]", so nobody takes it
 * for a real translation; a word the table lacks stays as it is.
 */
public class TranslateEndpoints {
    private static final Map<String, Map<String, String>> WORDS = Map.of(
            "annyeong", Map.of("en", "hello", "ja", "こんにちは"),
            "gamsahamnida", Map.of("en", "thank you", "ja", "ありがとう"),
            "saranghae", Map.of("en", "I love you", "ja", "愛してる"),
            "ne", Map.of("en", "yes", "ja", "はい"),
            "aniyo", Map.of("en", "no", "ja", "いいえ"),
            "bap", Map.of("en", "rice", "ja", "ご飯"),
            "chingu", Map.of("en", "friend", "ja", "友達"));

    private final Map<String, String> texts = new ConcurrentHashMap<>();
    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    /** A new key for the translate calls, handed out at sign-in (xApiKey). */
    String issueKey() {
        String key = UUID.randomUUID().toString();
        keys.add(key);
        return key;
    }

    /** Keeps a text the server holds and answers its content hash (c_hash). */
    String keep(String text) {
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) hash.append(String.format("%02x", b));
            texts.put(hash.toString(), text);
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a translate call, or null when the path is none. */
    JsonObject handle(HttpExchange exchange, String path) {
        String[] parts = path.split("/");
        if (parts.length != 8 || !path.startsWith("/api/translate/v1/translateContext")) return null;
        String lang = parts[6];
        String text = texts.get(parts[7]);
        JsonObject response = new JsonObject();
        if (text == null || !keys.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-API-KEY")))) {
            response.addProperty("isSuccess", false);
            response.addProperty("errorCode", text == null ? "404" : "401");
            return response;
        }
        StringBuilder translated = new StringBuilder("[stand-in ko→" + lang + "]");
        for (String word : text.split(" ")) {
            Map<String, String> meanings = WORDS.get(word.toLowerCase());
            translated.append(' ').append(meanings != null && meanings.containsKey(lang) ? meanings.get(lang) : word);
        }
        JsonObject data = new JsonObject();
        data.addProperty("translatedText", translated.toString());
        data.addProperty("translatedLangCode", lang);
        data.addProperty("sourceLang", "ko");
        data.addProperty("translatedBy", "0");
        response.addProperty("isSuccess", true);
        response.addProperty("c_hash", parts[7]);
        response.add("data", data);
        return response;
    }
}
