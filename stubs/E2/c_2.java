// Stand-in for the vendor UI library's attribute ids: the enabled (w) and disabled (y) text
// colour attributes, here the platform's primary and secondary text colours.
package E2;

public abstract class c_2 {
    public static int w = android.R.attr.textColorPrimary;
    public static int y = android.R.attr.textColorSecondary;
}
