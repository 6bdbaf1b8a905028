package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the obfuscator's runtime class-name table and reflective method cache (family F1 of
 * ref/protection-helpers.md: ReflectionCache, ClassLocator, ClassResolver, RequestPostRedbell, ...).
 * The class-name table is not part of this program, so nothing is decoded: every class lookup fails,
 * and the protection block that asks for it stops there. The method cache is a plain map.
 */
public final class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object loadClass(int start, int length, char key) {
        throw new UnsupportedOperationException("obfuscator class-name table not present: nothing is decoded");
    }

    public static Object resolveClass(int start, int length, char key) {
        return loadClass(start, length, key);
    }

    public static Object IconCompatParcelizer(int start, int length, char key) {
        return loadClass(start, length, key);
    }

    public static Object load(char key, int start, int length) {
        return loadClass(start, length, key);
    }

    public static Object locate(char key, int start, int length) {
        return loadClass(start, length, key);
    }

    public static Object loadClass(int start, char key, int length) {
        return loadClass(start, length, key);
    }

    public static Object loadClass(char key, int start, int length) {
        return loadClass(start, length, key);
    }

    /**
     * Hands on what a reflective call threw: unchecked throwables as they are, checked ones wrapped.
     */
    public static RuntimeException rethrow(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw new RuntimeException(thrown);
    }

    public static RuntimeException sneakyThrow(Throwable thrown) {
        return rethrow(thrown);
    }

    public static RuntimeException rethrowUnchecked(Throwable thrown) {
        return rethrow(thrown);
    }
}
