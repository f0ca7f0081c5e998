package app.resources;

/**
 * Colour resource ids (resolve them through Resources before painting).
 */
public abstract class ColorRes {
  public static int defaultBottomColor = com.oplus.aicallassis.R.color.default_bottom_color;
}
