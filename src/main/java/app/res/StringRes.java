package app.res;

import com.oplus.aicallassis.R;

/**
 * Package names read by AiCallSettingsUtils, and the AI-authorisation page the hub opens.
 */
public abstract class StringRes {
    public static int incallui_package_name = R.string.incallui_packagename;
    public static int aigc_package_name = R.string.aigc_packagename;
    public static int ai_auth_package = R.string.ai_auth_package;
    public static int ai_auth_action = R.string.ai_auth_action;
}
