package statement;

/**
 * String resource ids of the statement pages. Static but not final, like the other holders.
 */
public abstract class StringRes {
  // Intent action of the system's statement viewer.
  public static int AI_CALL_STATEMENT_VIEWER = com.oplus.aicallassis.R.string.ai_call_statement_viewer_action;
}
