package app.res;

import com.oplus.aicallassis.R;

/**
 * Banner images per form factor and the top-tips type of the call-translate page.
 */
public abstract class AiCallFeatureKeys {
    public static int tabletBanner = R.drawable.banner_translate_phone;
    public static int foldBanner = R.drawable.banner_translate_fold;
    public static int defaultBanner = R.drawable.banner_translate_default;
    public static int topTipsType = R.integer.ai_call_translate_top_tips_type;
}
