package statementres;

/**
 * The tips row's three lines. Static but not final, like the other holders.
 */
public abstract class AiCallStrings {
  public static int TIPS_LINE_1 = com.oplus.aicallassis.R.string.statement_tips_line_1;

  public static int TIPS_LINE_2 = com.oplus.aicallassis.R.string.statement_tips_line_2;

  public static int TIPS_LINE_3 = com.oplus.aicallassis.R.string.statement_tips_line_3;
}
