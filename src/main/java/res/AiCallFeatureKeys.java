/*
 * Maps each of three banners, summary, translate and Cyrara, to three drawable ids, one per device
 * kind, and maps TOP_TIPS_KEY to a view id rather than a drawable. Every field is public static
 * and not final, so its value is read at the point of use and any code may reassign it.
 */
package res;

/**
 * The hub's banner images per device kind (phone-style for tablets, fold, default) and the tip's key.
 */
public abstract class AiCallFeatureKeys {
    public static int SUMMARY_PHONE = com.oplus.aicallassis.R.drawable.banner_summary_phone;
    public static int SUMMARY_FOLD = com.oplus.aicallassis.R.drawable.banner_summary_fold;
    public static int SUMMARY_DEFAULT = com.oplus.aicallassis.R.drawable.banner_summary_default;
    public static int TRANSLATE_PHONE = com.oplus.aicallassis.R.drawable.banner_translate_phone;
    public static int TRANSLATE_FOLD = com.oplus.aicallassis.R.drawable.banner_translate_fold;
    public static int TRANSLATE_DEFAULT = com.oplus.aicallassis.R.drawable.banner_translate_default;
    public static int CYRARA_PHONE = com.oplus.aicallassis.R.drawable.banner_cyrara_phone;
    public static int CYRARA_FOLD = com.oplus.aicallassis.R.drawable.banner_cyrara_fold;
    public static int CYRARA_DEFAULT = com.oplus.aicallassis.R.drawable.banner_cyrara_default;
    public static int TOP_TIPS_KEY = com.oplus.aicallassis.R.id.top_tips_key;
}
