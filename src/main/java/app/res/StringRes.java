package app.res;

import com.oplus.aicallassis.R;

/**
 * Package names read by AiCallSettingsUtils.
 */
public abstract class StringRes {
    public static int incallui_package_name = R.string.incallui_packagename;
    public static int aigc_package_name = R.string.aigc_packagename;
}
