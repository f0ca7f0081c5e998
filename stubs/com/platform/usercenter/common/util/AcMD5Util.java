// Stand-in for the account SDK's MD5 helper (the SDK is not available here): lower-case hex MD5
// of the UTF-8 bytes, "" if the digest is unavailable.
package com.platform.usercenter.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class AcMD5Util {
    private AcMD5Util() {
    }

    public static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
