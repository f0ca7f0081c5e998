// Stand-in for the vendor OS build information (not available off-device).
// The OS version is settable; 0 by default, older than every version the app checks for.
package com.oplus.os;

public final class OplusBuild {
    public static int osVersion = 0;

    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return osVersion;
    }
}
