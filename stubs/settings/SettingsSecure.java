// Stand-in for the vendor secure-settings flag reader of the OS (not available off-device).
// The flags that read true form a settable set, empty by default.
package settings;

import android.content.ContentResolver;

import java.util.HashSet;
import java.util.Set;

public final class SettingsSecure {
    public static final Set<String> ENABLED = new HashSet<>();

    private SettingsSecure() {
    }

    public static boolean getBoolean(ContentResolver cr, String key) {
        return ENABLED.contains(key);
    }
}
