/*
 * Holds two int dimension identifiers as static, non-final fields read by name.
 */
package app.resources.ids;

public abstract class DimenResIds {
    public static int dimenA = 0x7f05000b;
    public static int dimenB = 0x7f050015;
}
