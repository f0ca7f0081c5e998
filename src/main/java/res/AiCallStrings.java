/*
 * Holds the hub's string resource ids as public static, non-final ints. Field names and resource
 * names differ: SUMMARY_ICON holds ai_call_summary_title and SUMMARY_TITLE holds
 * ai_call_summary_banner_text, and translate and Cyrara follow the same pattern.
 */
package res;

/**
 * The hub's texts: banner titles (*_ICON) and subtitles (*_TITLE), the sign-in tip, On/Off, the page title.
 */
public abstract class AiCallStrings {
    public static int SUMMARY_ICON = com.oplus.aicallassis.R.string.ai_call_summary_title;
    public static int TRANSLATE_ICON = com.oplus.aicallassis.R.string.ai_call_translate_title;
    public static int CYRARA_ICON = com.oplus.aicallassis.R.string.ai_call_cyrara_title;
    public static int SUMMARY_TITLE = com.oplus.aicallassis.R.string.ai_call_summary_banner_text;
    public static int TRANSLATE_TITLE = com.oplus.aicallassis.R.string.ai_call_translate_banner_text;
    public static int CYRARA_TITLE = com.oplus.aicallassis.R.string.ai_call_cyrara_banner_text;
    public static int TOP_TIPS_SUMMARY = com.oplus.aicallassis.R.string.ai_call_top_tips_summary;
    /**
     * The hub test waits for a feature row's assignment text to equal the string behind
     * ASSIGNMENT_ON.
     */
    public static int ASSIGNMENT_ON = com.oplus.aicallassis.R.string.ai_call_assignment_on;
    public static int ASSIGNMENT_OFF = com.oplus.aicallassis.R.string.ai_call_assignment_off;
    /**
     * The search provider test expects this page title in column 6 of the translate row.
     */
    public static int TITLE = com.oplus.aicallassis.R.string.ai_call_assistant_title;
}
