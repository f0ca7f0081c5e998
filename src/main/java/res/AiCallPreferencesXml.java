package res;

/**
 * The hub's preference screen.
 */
public abstract class AiCallPreferencesXml {
    public static int AI_CALL_PREFERENCES = com.oplus.aicallassis.R.xml.ai_call_preferences_hub;
}
