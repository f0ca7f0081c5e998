/*
 * Holds the string ids of the call-translate page: banner and top-tips text, two translate-mode
 * labels, two voice-assignment labels and two page titles.
 */
package app.res;

import com.oplus.aicallassis.R;

/**
 * String ids of the call-translate page.
 */
public abstract class AiCallStrings {
    public static int bannerText = R.string.ai_call_translate_banner_text;
    public static int topTipsText = R.string.ai_call_top_tips_summary;
    public static int translateAndPlayMode = R.string.ai_call_translate_mode_translate_and_play;
    public static int translateOnlyMode = R.string.ai_call_translate_mode_translate_only;
    public static int voiceAssignmentFirst = R.string.ai_call_translate_voice_first;
    public static int voiceAssignmentSecond = R.string.ai_call_translate_voice_second;
    /**
     * There are two titles: a voice-translate title and a default title.
     */
    public static int translateTitle = R.string.ai_call_voice_translate_title;
    public static int translateTitleDefault = R.string.ai_call_translate_title;
}
