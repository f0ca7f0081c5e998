/*
 * Holds the shared integer codes for recording sources, results, failures, caller identities and
 * cross states. It also has two helpers: one tells whether a source is a track source, and one
 * asks the package manager whether the VDC package declares recording support.
 */
package com.oplus.vd.record;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Constants {
    /**
     * The groups reuse values: SUCCESS and CODE_STOPPED_NORMALLY are both 0, and
     * FAILURE_NO_PERMISSION and CODE_START_RECORDING_FAILED are both 1, so a code means something
     * only within its own group.
     */
    public static final int CODE_RELEASE_RESOURCES = 2;
    public static final int CODE_START_RECORDING_FAILED = 1;
    public static final int CODE_STOPPED_NORMALLY = 0;
    public static final int CROSS_STATE_FALSE = 0;
    public static final int CROSS_STATE_TRUE = 1;
    public static final int CROSS_STATE_UNKNOWN = -1;
    public static final int FAILURE_CONFLICT = 4;
    public static final int FAILURE_DUPLICATE_REQUEST = 3;
    public static final int FAILURE_NO_PERMISSION = 1;
    public static final int FAILURE_UNKNOWN = 2;
    public static final int IDENTITY_CALL_CENTER = 2;
    public static final int IDENTITY_INTERNAL = 0;
    public static final int IDENTITY_MOBILE_MANAGER = 1;
    public static final int SOURCE_SIM_CALL = 4;
    public static final int SOURCE_SIM_DOWNLINK = 3;
    public static final int SOURCE_SIM_UPLINK = 2;
    public static final int SOURCE_VOIP_DOWNLINK = 1;
    public static final int SOURCE_VOIP_UPLINK = 0;
    public static final int SUCCESS = 0;
    public static final int[] RECORD_SOURCES = {SOURCE_SIM_DOWNLINK, SOURCE_SIM_UPLINK,
            SOURCE_VOIP_DOWNLINK, SOURCE_VOIP_UPLINK, SOURCE_SIM_CALL};
    public static final String VDC_PKG = "com.oplus.vdc";
    public static final String VDC_SUPPORT_RECORD = "support_record";
    public static final int[] TRACK_SOURCES = {SOURCE_SIM_DOWNLINK, SOURCE_SIM_UPLINK};

    /**
     * Matches exactly the two members of TRACK_SOURCES; for example 4 (SIM call) and 0 (VoIP
     * uplink) both give false.
     */
    public static boolean isTrackSource(int source) {
        return source == SOURCE_SIM_UPLINK || source == SOURCE_SIM_DOWNLINK;
    }

    public static boolean supportRecord(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean supported = false;
        // Gives false when the VDC package is not installed, has no meta-data, or has no
        // support_record entry.
        try {
            Bundle metaData = packageManager.getApplicationInfo(VDC_PKG, PackageManager.GET_META_DATA).metaData;
            supported = metaData != null && metaData.getBoolean(VDC_SUPPORT_RECORD, false);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return supported;
    }
}
