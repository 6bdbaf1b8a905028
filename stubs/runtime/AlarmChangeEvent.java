package runtime;

import java.util.List;

/**
 * Stand-in for the obfuscator's tamper report (family F4 of ref/protection-helpers.md:
 * AlarmChangeEvent, MismatchReport): the checked value, the value it was expected to be, and flags.
 */
public final class AlarmChangeEvent {
    public final int actual;
    public final int expected;
    public final int flags;
    public final List<?> details;

    public AlarmChangeEvent(int actual, int expected, int flags) {
        this(actual, expected, flags, null);
    }

    public AlarmChangeEvent(int actual, int expected, int flags, List<?> details) {
        this.actual = actual;
        this.expected = expected;
        this.flags = flags;
        this.details = details;
    }

    @Override
    public String toString() {
        return "integrity check failed: " + actual + " != " + expected + " (flags " + flags + ")";
    }
}
