package app.resources;

/**
 * The settings activities' theme. Static but not final, like the other holders.
 */
public abstract class ThemeRes {
  public static int theme = com.oplus.aicallassis.R.style.AppTheme;
}
