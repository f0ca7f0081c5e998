/*
 * Picks an activity's requested orientation from a feature flag, a tablet check and a folding-mode
 * value read from global settings.
 */
package aicall.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import app.base.AppContextHolder;

public final class OrientationUtil {

    public static final OrientationUtil instance = new OrientationUtil();

    private OrientationUtil() {
    }

    public static final void lockOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        if (FeatureUtils.isFoldRemapDisplayDisabled()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // With remapping enabled, only folding mode 1 or a tablet gets user-controlled
            // rotation. A missing setting reads as -1 and, on a non-tablet, stays portrait.
            if (getFoldingMode() != 1 && !FeatureUtils.isTablet()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    public static final int getFoldingMode() {
        // Uses the application context from AppContextHolder, so no activity is needed.
        return Settings.Global.getInt(AppContextHolder.Companion.getContext().getContentResolver(), "oplus_system_folding_mode", -1);
    }
}
