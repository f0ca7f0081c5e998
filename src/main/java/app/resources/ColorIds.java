package app.resources;

/**
 * Theme attribute ids of colours, resolved with COUIContextUtil.getAttrColor. Each attribute is
 * set by the app theme.
 */
public abstract class ColorIds {
  public static int linkTextColor = com.oplus.aicallassis.R.attr.aiCallLinkTextColor;

  public static int cancelProtectColor = com.oplus.aicallassis.R.attr.aiCallCancelProtectColor;

  public static int DEFAULT_COLOR = com.oplus.aicallassis.R.attr.aiCallDefaultColor;

  public static int DISABLED_COLOR = com.oplus.aicallassis.R.attr.aiCallDisabledColor;
}
