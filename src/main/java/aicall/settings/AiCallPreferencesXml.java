package aicall.settings;

import com.oplus.aicallassis.R;

/**
 * Preference screen of the voice page.
 */
public abstract class AiCallPreferencesXml {
    public static int aicall_voice_translate_settings = R.xml.ai_call_voice_settings_translate;
}
