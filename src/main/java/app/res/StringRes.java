package app.res;

/**
 * The AI-authorisation page and the packages whose meta-data allow caching AI-unit answers.
 */
public abstract class StringRes {
    public static int ai_auth_package = com.oplus.aicallassis.R.string.ai_auth_package;
    public static int ai_auth_action = com.oplus.aicallassis.R.string.ai_auth_action;
    public static int incallui_package_name = com.oplus.aicallassis.R.string.incallui_packagename;
    public static int aigc_package_name = com.oplus.aicallassis.R.string.aigc_packagename;
}
