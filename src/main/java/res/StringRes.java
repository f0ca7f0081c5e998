package res;

/**
 * Other apps' package names read by the AI-call and translation gates, and the AI-call provider.
 */
public abstract class StringRes {
    public static int telecomPackageName = com.oplus.aicallassis.R.string.telecom_packagename;
    public static int incallUiPackageName = com.oplus.aicallassis.R.string.incallui_packagename;
    public static int teleServicePackageName = com.oplus.aicallassis.R.string.tele_service_packagename;
    public static int aiCallProviderUri = com.oplus.aicallassis.R.string.ai_call_provider_uri;
    public static int teleservice_package = com.oplus.aicallassis.R.string.tele_service_packagename;
    public static int contacts_package = com.oplus.aicallassis.R.string.contract_packagename;
    public static int vdc_package = com.oplus.aicallassis.R.string.vdc_packagename;
    public static int incallui_package = com.oplus.aicallassis.R.string.incallui_packagename;
}
