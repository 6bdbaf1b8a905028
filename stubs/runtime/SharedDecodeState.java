package runtime;

/**
 * Stand-in for the obfuscator's shared decode-loop state (family F5 of ref/protection-helpers.md,
 * held in static fields under a lock; o.onFling in ManageSetting): plain fields under the names
 * its caller uses. It decodes nothing.
 */
public final class SharedDecodeState {
    public static final Object RemoteActionCompatParcelizer = new Object();
    public static int MediaBrowserCompat$CustomActionResultReceiver;
    public static char IconCompatParcelizer;
    public static char write;
    public static int read;

    private SharedDecodeState() {
    }
}
