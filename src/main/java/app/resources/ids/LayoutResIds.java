/*
 * Holds two int layout identifiers as static, non-final fields read by name.
 */
package app.resources.ids;

public abstract class LayoutResIds {
    public static int layoutIdFirst = 0x7f03000e;
    public static int layoutIdSecond = 0x7f030010;
}
