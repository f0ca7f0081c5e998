package res;

/**
 * The banner row and one banner page.
 */
public abstract class LayoutIds {
    public static int BANNER = com.oplus.aicallassis.R.layout.preference_banner_hub;
    public static int BANNER_ITEM = com.oplus.aicallassis.R.layout.item_banner_hub;
}
