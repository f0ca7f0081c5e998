// Stands in for the vendor OS build info: the OS version code is settable (37 by default).
package com.oplus.os;

public final class OplusBuild {
    public static volatile int osVersion = 37;

    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return osVersion;
    }
}
