// Stand-in for the vendor app-feature lookup of the OS (not available off-device).
// The supported feature names form a settable set; by default call translation is supported.
package feature;

import android.content.ContentResolver;

import java.util.HashSet;
import java.util.Set;

public final class SettingsSecure {
    public static final Set<String> SUPPORTED = new HashSet<>();

    static {
        SUPPORTED.add("com.oplus.aicall.call_translate");
    }

    private SettingsSecure() {
    }

    public static boolean isFeatureSupported(ContentResolver cr, String name) {
        return SUPPORTED.contains(name);
    }
}
