/*
 * Holds four int style identifiers, styleA to styleD, as static, non-final fields.
 */
package app.resources.ids;

public abstract class StyleResIds {
    public static int styleA = 0x7f100041;
    public static int styleB = 0x7f1000aa;
    public static int styleC = 0x7f1000ab;
    public static int styleD = 0x7f1000b1;
}
