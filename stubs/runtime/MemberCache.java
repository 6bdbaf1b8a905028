package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the obfuscator's runtime member (Field/Method) resolver cache (family F2 of
 * ref/protection-helpers.md: MemberCache, MethodCache, MemberResolver, ...). The class-name table
 * it resolves against is not part of this program, so nothing is decoded: resolving fails, and the
 * protection block that asks for it stops there. The cache is a plain map that nothing fills.
 */
public final class MemberCache {
    private static final Map<Integer, Object> members = new HashMap<>();

    private MemberCache() {
    }

    public static Object get(int id) {
        return members.get(id);
    }

    public static Object lookup(int id) {
        return get(id);
    }

    public static Object find(int id) {
        return get(id);
    }

    public static Object resolve(int length, int start, char key, int id, boolean isMethod, String name,
            Class<?>[] paramTypes) {
        throw new UnsupportedOperationException("obfuscator class-name table not present: nothing is decoded");
    }

    public static Object load(int length, int start, char key, int id, boolean isMethod, String name,
            Class<?>[] paramTypes) {
        return resolve(length, start, key, id, isMethod, name, paramTypes);
    }
}
