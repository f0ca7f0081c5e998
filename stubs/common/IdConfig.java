// Stand-in for the OS open-id SDK's configuration flags (that SDK and its service are not available
// here): settable, all false by default.
package common;

public final class IdConfig {
    public static boolean initialized;
    public static boolean primarySupported;
    public static boolean secondarySupported;

    private IdConfig() {
    }
}
