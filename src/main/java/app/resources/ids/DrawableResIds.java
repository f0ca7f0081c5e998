/*
 * Holds eight int drawable identifiers as static, non-final fields; drawableA to drawableD are the
 * consecutive values 0x7f080356 to 0x7f080359.
 */
package app.resources.ids;

public abstract class DrawableResIds {
    public static int drawableA = 0x7f080356;
    public static int drawableB = 0x7f080357;
    public static int drawableC = 0x7f080358;
    public static int drawableD = 0x7f080359;
    public static int drawableE = 0x7f080379;
    public static int drawableF = 0x7f080393;
    /**
     * These two fields take their values from the R.drawable fields named here instead of from
     * literals.
     */
    public static int defaultIcon = com.oplus.aicallassis.R.drawable.search_default_icon;
    public static int topTipsIcon = com.oplus.aicallassis.R.drawable.top_tips_icon;
}
