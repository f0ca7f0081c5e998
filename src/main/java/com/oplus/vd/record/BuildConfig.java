package com.oplus.vd.record;

public final class BuildConfig {
    public static final String BUILD_INFO = "(15.0.0 25/03/05 14:37:48)";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.oplus.vd.record";
}
