/*
 * Holds four int color identifiers, colorA to colorD, as static, non-final fields.
 */
package app.resources.ids;

public abstract class ColorResIds {
    public static int colorA = 0x7f06058c;
    public static int colorB = 0x7f06058e;
    public static int colorC = 0x7f060590;
    public static int colorD = 0x7f0605ba;
}
