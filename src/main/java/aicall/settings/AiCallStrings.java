/*
 * Holds the string ids for the voice page's labels: five speed levels and two voice-type titles.
 */
package aicall.settings;

import com.oplus.aicallassis.R;

/**
 * String ids of the voice page.
 */
public abstract class AiCallStrings {
    /**
     * One label per speed level, 0 through 4.
     */
    public static int voice_speed_level_0 = R.string.voice_speed_level_0;
    public static int voice_speed_level_1 = R.string.voice_speed_level_1;
    public static int voice_speed_level_2 = R.string.voice_speed_level_2;
    public static int voice_speed_level_3 = R.string.voice_speed_level_3;
    public static int voice_speed_level_4 = R.string.voice_speed_level_4;
    public static int voice_setting_title_type_0 = R.string.voice_setting_title_type_0;
    public static int voice_setting_title_type_1 = R.string.voice_setting_title_type_1;
}
