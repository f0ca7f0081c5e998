package statementres;

/**
 * The tips row's text view. Static but not final, like the other holders.
 */
public abstract class ViewIds {
  public static int TIPS_TEXT = com.oplus.aicallassis.R.id.tips_text;
}
