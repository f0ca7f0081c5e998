package app.res;

import com.oplus.aicallassis.R;

/**
 * Preference screen of the call-translate page.
 */
public abstract class AiCallPreferencesXml {
    public static int translatePreferences = R.xml.ai_call_preferences_translate;
}
