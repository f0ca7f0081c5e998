/*
 * Public static, non-final ids; the hub test finds the pager by banner_view_pager and counts its
 * pages.
 */
package res;

/**
 * Views of the banner row and its pages.
 */
public abstract class ViewIds {
    public static int VIEW_PAGER = com.oplus.aicallassis.R.id.banner_view_pager;
    public static int INDICATOR = com.oplus.aicallassis.R.id.banner_indicator;
    public static int ICON = com.oplus.aicallassis.R.id.banner_icon;
    public static int TITLE = com.oplus.aicallassis.R.id.banner_title;
    public static int SUBTITLE = com.oplus.aicallassis.R.id.banner_subtitle;
}
