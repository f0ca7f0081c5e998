// Stand-in for the vendor backup SDK's progress-bundle keys, shared by plug-ins and the host.
package com.oplus.backup.sdk.host.listener;

import android.os.Bundle;

public final class ProgressHelper {
    public static final String MAX_COUNT = "max_count";
    public static final String COMPLETED_COUNT = "completed_count";
    public static final String PREVIEW_DATA_SIZE = "preview_data_size";
    /** 1 ok, 2 failed, 3 cancelled. */
    public static final String BR_RESULT = "br_result";
    public static final String FAIL_REASON = "fail_reason";
    public static final String FAIL_MESSAGE = "fail_message";
    public static final String FAIL_DESCRIPTION = "fail_description";

    private ProgressHelper() {
    }

    public static void putMaxCount(Bundle bundle, int count) {
        bundle.putInt(MAX_COUNT, count);
    }

    public static void putCompletedCount(Bundle bundle, int count) {
        bundle.putInt(COMPLETED_COUNT, count);
    }

    public static void putPreviewDataSize(Bundle bundle, long size) {
        bundle.putLong(PREVIEW_DATA_SIZE, size);
    }

    public static void putBRResult(Bundle bundle, int result) {
        bundle.putInt(BR_RESULT, result);
    }

    public static void putFailedInfo(Bundle bundle, int reason, String message, String description) {
        bundle.putInt(FAIL_REASON, reason);
        bundle.putString(FAIL_MESSAGE, message);
        bundle.putString(FAIL_DESCRIPTION, description);
    }
}
