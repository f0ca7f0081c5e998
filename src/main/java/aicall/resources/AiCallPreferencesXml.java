package aicall.resources;

/**
 * Preference screens of the statement page. Static but not final, like the other holders.
 */
public abstract class AiCallPreferencesXml {
  public static int getStatementPreferences = com.oplus.aicallassis.R.xml.preferences_statement;
}
