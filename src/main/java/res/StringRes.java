package res;

import com.oplus.aicallassis.R;

/**
 * Other apps' package names and the AI-call provider's URI, read by the feature gates.
 */
public abstract class StringRes {
    public static int telecomPackageName = R.string.telecom_packagename;
    public static int incallUiPackageName = R.string.incallui_packagename;
    public static int teleServicePackageName = R.string.tele_service_packagename;
    public static int aiCallProviderUri = R.string.ai_call_provider_uri;
    public static int teleservice_package = R.string.tele_service_packagename;
    public static int contacts_package = R.string.contract_packagename;
    public static int vdc_package = R.string.vdc_packagename;
    public static int incallui_package = R.string.incallui_packagename;
}
