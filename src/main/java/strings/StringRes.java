package strings;

/**
 * The AI-call (Cyrara) deep link opened by the hub.
 */
public abstract class StringRes {
    public static int CYRARA_URL = com.oplus.aicallassis.R.string.ai_call_cyrara_url;
}
