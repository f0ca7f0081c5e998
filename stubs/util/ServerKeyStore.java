// Stand-in for the account SDK's server-key store (the SDK is not available here): kept in memory.
package util;

import android.content.Context;

public final class ServerKeyStore {
    private static volatile String key;

    private ServerKeyStore() {
    }

    public static void save(Context context, String serverKey) {
        key = serverKey;
    }

    public static String get() {
        return key;
    }
}
