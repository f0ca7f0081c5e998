// Stand-in for the account SDK's server-key decoder (the SDK is not available here): the key is
// the trimmed UTF-8 text of the bytes; no text means no key ("").
package util;

import java.nio.charset.StandardCharsets;

public final class ServerKeyDecoder {
    private ServerKeyDecoder() {
    }

    public static String decode(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
    }
}
