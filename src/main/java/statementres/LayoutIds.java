package statementres;

/**
 * The tips row's layout. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
  public static int TIPS_LAYOUT = com.oplus.aicallassis.R.layout.tips_statement;
}
