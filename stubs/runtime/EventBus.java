package runtime;

/**
 * Stand-in for the obfuscator's tamper reporting entry point (family F4 of ref/protection-helpers.md:
 * EventBus, EventPoster, EventDispatcher, IntegrityReporter, ...). A posted report ends the job that
 * failed the check.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(Object event) {
        throw new IllegalStateException(String.valueOf(event));
    }

    public static void report(Object event) {
        post(event);
    }
}
